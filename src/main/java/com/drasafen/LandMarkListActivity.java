/*
 * Lists the landmarks of the city kept in shared preferences, fetched from the API behind a
 * progress dialog, and reports the user's pick to the calling screen through preferences and the
 * activity result. onCreate finds the views, fills the title and starts the request, and only then
 * attaches listeners. The response is handled outside this class: parseGetCityList rebuilds
 * landMarks and setCityAdapter binds it to the list on the UI thread. Tapping the title opens a
 * city picker, and a city chosen there is written to preferences and triggers a new landmark
 * request. The city id captured at start lets the back action tell whether the city changed while
 * the screen was open.
 */
package com.drasafen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.LandMarkCallback;
import app.callbacks.LandmarkSearchWatcher;
import app.callbacks.SetListAdapterRunnable;
import app.adapter.CityListAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.model.Session;
import app.model.Tag;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.ImageUtils;
import app.session.SharedPrefs;

import java.util.ArrayList;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class LandMarkListActivity extends BaseActivity implements View.OnClickListener,
	AdapterView.OnItemClickListener {

    public ListView            listview;
    public TextView            tvNoResultFound, tvTitle, tvCurrentLocation;
    public EditText            etSearch;
    public ProgressDialog      pDialog;

    /**
     * Rebuilt on each parse; a landmark already saved in preferences always comes first, followed
     * by the response entries.
     */
    public ArrayList<Tag>      landMarks       = new ArrayList<Tag>();
    public TreeSet<Integer>    mSeparatorsSet  = new TreeSet<Integer>();

    public LinearLayout        llMain, llBack;
    /**
     * City id as it was when the screen opened; it is not updated when a new city is picked, so
     * onClick can detect the change.
     */
    public String              selectedCityId;
    public RelativeLayout      rlNoInternet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_landmark_list);
	initViews();
	prepareViews();
	setActionListener();
    }

    private void initViews() {

	llMain = (LinearLayout) findViewById(R.id.landmark_llMain);
	llBack = (LinearLayout) findViewById(R.id.llBack);

	etSearch = (EditText) findViewById(R.id.landmark_etSearch);

	listview = (ListView) findViewById(R.id.landmark_listview);
	tvNoResultFound = (TextView) findViewById(R.id.landmark_tv_noresultfound);
	tvCurrentLocation = (TextView) findViewById(R.id.landmark_tv_location);

	tvTitle = (TextView) findViewById(R.id.tvTitle);
	rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);

    }

    private void prepareViews() {

	// Read before any city change so the later comparison has a baseline.
	selectedCityId = SharedPrefs.getString("PREF_CITY_ID","");

	tvTitle.setText(SharedPrefs.getString("PREF_CITY_NAME",""));

	showArrow();

	// The progress dialog shown by this call cannot be cancelled, so the user waits for the
	// response before interacting.
	callForGetLandmarkList(SharedPrefs.getString("PREF_CITY_ID",""));

	llBack.setVisibility(View.VISIBLE);

    }

    private void setActionListener() {
	etSearch.addTextChangedListener(new LandmarkSearchWatcher(this));
	llBack.setOnClickListener(this);
	listview.setOnItemClickListener(this);
	tvTitle.setOnClickListener(this);
	tvCurrentLocation.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
	if (v == llBack) {
	    // Unchanged city finishes without a result; a changed city returns RESULT_OK so the caller
	    // can react to the new city.
	    if (selectedCityId.equalsIgnoreCase(SharedPrefs.getString("PREF_CITY_ID",""))) {
		ImageUtils.hideCurrentKeyboard(LandMarkListActivity.this);
		finish();
	    } else {
		setResult(RESULT_OK);
		finish();
	    }
	} else if (v == tvTitle) {
	    AnalyticsHelper.trackCity();
	    Intent intent = new Intent(LandMarkListActivity.this, CityListActivity.class);
	    // Request code 115 is the one onActivityResult handles.
	    startActivityForResult(intent, 115);
	} else if (tvCurrentLocation == v) {
	    Intent intent=new Intent();
	    // No landmark is saved here; the caller gets only the flag asking for the current
	    // location.
	    intent.putExtra("isCurrentLocation",true);
	    setResult(RESULT_OK,intent);
	    finish();
	}
    }

    @Override
    public void onBackPressed() {
	// Routes the hardware back key through the same city-change check as the on-screen back
	// button.
	llBack.performClick();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	ImageUtils.hideCurrentKeyboard(LandMarkListActivity.this);
	// The item comes from the adapter rather than landMarks, so it is the entry actually shown at
	// that position; a Tag's name holds the landmark id and its alias the display name.
	SharedPrefs.putString("PREF_LANDMARK_ID", ((Tag) parent.getItemAtPosition(position)).getName());
	SharedPrefs.putString("PREF_LANDMARK_NAME", ((Tag) parent.getItemAtPosition(position)).getAlias());

	AnalyticsHelper.logLandmark(SharedPrefs.getString("PREF_LANDMARK_ID",""),SharedPrefs.getString("PREF_LANDMARK_NAME",""));

	setResult(RESULT_OK);
	finish();
    }

    public final void setCityAdapter() {
	// A new adapter is built on each call, and it is attached on the UI thread so this method can
	// be called from a background thread.
	CityListAdapter adapter = new CityListAdapter(this, landMarks);
	runOnUiThread(new SetListAdapterRunnable(this, adapter));
    }

    private void callForGetLandmarkList(String cityId) {
	showProgressDialog(getString(R.string.message_progress));
	ApiClient.getApiService().getLandMarkList(ApiParams.buildCityParams(cityId)).enqueue(new LandMarkCallback(this));
    }

    public final void parseGetCityList(JSONObject response) {
	JSONArray jArray = response.optJSONArray("RESULT");

	// Clearing first keeps repeated responses, such as after a city change, from piling up
	// entries.
	landMarks.clear();

	// The previously selected landmark is listed first
	if(!SharedPrefs.getString("PREF_LANDMARK_ID","").equalsIgnoreCase("")){
	    Tag landMark = new Tag();
	    landMark.setAlias(SharedPrefs.getString("PREF_LANDMARK_NAME",""));
	    landMark.setName(SharedPrefs.getString("PREF_LANDMARK_ID",""));
	    landMarks.add(landMark);
	}

	for (int i = 0; i < jArray.length(); i++) {
	    JSONObject jObj = jArray.optJSONObject(i);
	    Tag landMark = new Tag();
	    landMark.setAlias(jObj.optString("landmark_name"));
	    landMark.setName(jObj.optString("landmark_id"));

	    // Skips the response entry that matches the saved landmark, ignoring case, so it is not
	    // listed twice. Example: saved id "12", response ids 10, 12, 15 gives the list 12 (from
	    // preferences), 10, 15.
	    if(!SharedPrefs.getString("PREF_LANDMARK_ID","").equalsIgnoreCase(landMark.getName()))
	    	this.landMarks.add(landMark);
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

    private void showProgressDialog(String message) {
	// Each call creates a new dialog and replaces the reference to any earlier one.
	pDialog = new ProgressDialog(this);
	pDialog.setTitle(null);
	pDialog.setCancelable(false);
	pDialog.setMessage(message);
	pDialog.show();
    }

    public final void dismissProgressDialog() {
	// pDialog is null until the first request, so the null check is needed.
	if (pDialog != null && pDialog.isShowing()) {
	    pDialog.dismiss();
	}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	if (resultCode == RESULT_OK) {
	    switch (requestCode) {
	    case 115:
		// The picked city is read back from the stored registration info: its user name becomes
		// the city name and its session id the city id.
		if (OrderDbHelper.getRegistrationInfo() != null) {
		    Session session = OrderDbHelper.getRegistrationInfo();
		    SharedPrefs.putString("PREF_CITY_NAME", session.getUserName());
		    SharedPrefs.putString("PREF_CITY_ID", session.getSessionId());
		    showArrow();
		    tvTitle.setText(session.getUserName());
		    // Reloads landmarks for the new city; selectedCityId still holds the old id, so
		    // leaving now reports RESULT_OK.
		    callForGetLandmarkList(SharedPrefs.getString("PREF_CITY_ID",""));
		}
		break;
	    }
	}
    }

    public void showArrow() {

	tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
		LandMarkListActivity.this, R.drawable.header_city_arrow), null);
	tvTitle.setTextColor(ContextCompat.getColor(LandMarkListActivity.this, R.color.color_positive));
	tvTitle.setTypeface(Typeface.createFromAsset(getAssets(),getResources().getString(R.string.font_reg)));
    }
}
