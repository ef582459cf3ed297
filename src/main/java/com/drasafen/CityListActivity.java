/*
 * Lets the user choose a city. onCreate requests the city master through CityListCallback.
 * parseGetCityList rebuilds the city list from the RESULT array, and setCityAdapter sorts it,
 * inserts section headers and hands a CityListAdapter2 to the UI thread. CityFilterWatcher
 * receives this activity to react to search typing, and showNoResults and hideNoResults switch
 * between the list and an empty message. Tapping a city saves it through OrderDbHelper and
 * SharedPrefs, clears the landmark, logs the choice and finishes with RESULT_OK.
 */
package com.drasafen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.CityFilterWatcher;
import app.callbacks.CityItemComparator;
import app.callbacks.CityListAdapterRunnable;
import app.callbacks.CityListCallback;
import app.adapter.CityListAdapter2;
import app.api.ApiClient;
import app.api.ApiParams;
import app.repository.OrderDbHelper;
import app.model.Session;
import app.session.ImageUtils;
import app.session.SharedPrefs;
import app.session.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds one Session per city, with userName as the city name and sessionId as its id; after
     * setCityAdapter it also holds the duplicated header entries.
     */
    public ArrayList<Session> cities = new ArrayList<>();
    public EditText etSearch;
    public ListView listview;
    public TextView tvNoResultFound, tvTitle;
    public LinearLayout llMain, llBack;
    public ProgressDialog pDialog;
    /**
     * Positions in cities that hold header entries, kept in ascending order without duplicates.
     */
    public TreeSet<Integer> mSeparatorsSet = new TreeSet<>();
    public RelativeLayout rlNoInternet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);

        initViews();
        prepareViews();
        setActionListener();

    }

    private void initViews() {
        llMain = (LinearLayout) findViewById(R.id.city_llMain);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etSearch = (EditText) findViewById(R.id.city_etSearch);
        listview = (ListView) findViewById(R.id.city_listview);
        tvNoResultFound = (TextView) findViewById(R.id.city_tv_noresultfound);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);

    }

    private void prepareViews() {
        tvTitle.setText(getString(R.string.select_city));
        callForGetCityList();
        llBack.setVisibility(View.VISIBLE);
    }

    private void setActionListener() {
        etSearch.addTextChangedListener(new CityFilterWatcher(this));
        llBack.setOnClickListener(this);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == llBack) {
            // Hides the search keyboard before leaving.
            ImageUtils.hideCurrentKeyboard(this);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ImageUtils.hideCurrentKeyboard(this);

        OrderDbHelper.saveSession(((Session) adapterView.getItemAtPosition(position)));
        SharedPrefs.putString("PREF_CITY_ID", ((Session) adapterView.getItemAtPosition(position)).getSessionId());
        SharedPrefs.putString("PREF_CITY_NAME", ((Session) adapterView.getItemAtPosition(position)).getUserName());
        // Landmark id and name are emptied so that no landmark from an earlier city stays paired
        // with the new one.
        SharedPrefs.putString("PREF_LANDMARK_ID", "");
        SharedPrefs.putString("PREF_LANDMARK_NAME", "");
        // Reads back the values just stored, so the log matches what was saved.
        AnalyticsHelper.logCity(SharedPrefs.getString("PREF_CITY_ID", ""), SharedPrefs.getString("PREF_CITY_NAME", ""));
        setResult(RESULT_OK);
        finish();
    }

    private void callForGetCityList() {
        showProgressDialog(getString(R.string.message_progress));
        ApiClient.getApiService()
                .getCityMaster(ApiParams.buildEmptyQueryParams())
                .enqueue(new CityListCallback(this));
    }

    public final void parseGetCityList(JSONObject response) {

        JSONArray jArrayResult = response.optJSONArray("RESULT");
        // Clearing first makes a repeated response replace the list instead of adding to it.
        cities.clear();
        for (int i = 0; i < jArrayResult.length(); i++) {
            JSONObject objResult = jArrayResult.optJSONObject(i);

            Session session = new Session();
            session.setUserName(objResult.optString("city_name"));
            session.setSessionId(objResult.optString("city_id"));
            cities.add(session);
        }
    }

    /**
     * Unlike a delayed display, this shows the dialog at once, and the user cannot cancel it.
     */
    private void showProgressDialog(String message) {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        pDialog.setMessage(message);
        pDialog.show();
    }

    public final void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public void showNoResults() {
        tvNoResultFound.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
    }

    public void hideNoResults() {
        tvNoResultFound.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts with CityItemComparator, then walks the list while it grows. When a name's first
     * letter differs, ignoring case, from the current header, that city is inserted again at its
     * own index and the index is recorded. Sorted Agra, Ahmedabad, Bhopal becomes Agra, Agra,
     * Ahmedabad, Bhopal, Bhopal, with separators 0 and 3.
     */
    public final void setCityAdapter() {
        Collections.sort(cities, new CityItemComparator(this));
        String header = "";
        // The first city of each initial letter is inserted once more as a section header
        for (int i = 0; i < cities.size(); i++) {
            Session item = cities.get(i);
            // The size is read again on every pass, so inserted entries are visited too; each one
            // is skipped because its letter now matches the header.
            if (!header.equalsIgnoreCase(item.getUserName().substring(0, 1))) {
                cities.add(i, item);
                header = item.getUserName().substring(0, 1);
                mSeparatorsSet.add(i);
            }
        }
        CityListAdapter2 adapter = new CityListAdapter2(this, cities, mSeparatorsSet);
        // The adapter is attached through a runnable on the UI thread, so the list view is only
        // touched there even when this method runs on another thread.
        runOnUiThread(new CityListAdapterRunnable(this, adapter));
    }
}
