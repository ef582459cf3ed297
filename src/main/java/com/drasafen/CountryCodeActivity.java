package com.drasafen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.callbacks.CountryCodeRunnable;
import app.callbacks.CountryCodeTextWatcher;
import app.callbacks.CountryCodesCallback;
import app.adapter.CountryCodeAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.model.PersonName;
import app.repository.OrderDbHelper;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Activity to display Country Code
 */
public class CountryCodeActivity extends MasterActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    // Instance Declaration
    public TextView tvTitle, tvNoResultFound;
    public EditText etSearch;
    public ProgressDialog pDialog;
    public ListView lvCountryCode;
    public LinearLayout llBack;
    public CountryCodeAdapter countryCodeAdapterNew;
    public TreeSet<Integer> mSeparatorsSet = new TreeSet<>();

    /**
     * Initialize view
     */
    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etSearch = (EditText) findViewById(R.id.countrycode_etSearch);
        lvCountryCode = (ListView) findViewById(R.id.countrycode_lvCountryCode);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvNoResultFound = (TextView) findViewById(R.id.tv_noresultfound);
    }

    /**
     * Prepare views before performing any action.
     */
    private void prepareViews() {

        lvCountryCode.setDividerHeight(0);
        lvCountryCode.setDivider(null);

        tvTitle.setText(getString(R.string.title_country_code_activity));
        llBack.setVisibility(View.VISIBLE);

        callForGetCountryMaster();
    }

    /**
     * Handles click event on components.
     */
    private void setActionListener() {
        llBack.setOnClickListener(this);
        lvCountryCode.setOnItemClickListener(this);
        etSearch.addTextChangedListener(new CountryCodeTextWatcher(this));
    }

    /**
     * Get Country Code Master  & show result to country code list
     */
    private void callForGetCountryMaster() {

        // Get country code & name set to master table
        showProgressDialogCounty(getString(R.string.message_progress));
        ApiClient.getApiService().getCountryMaster(ApiParams.buildDefaultParams()).enqueue(new CountryCodesCallback(this));
    }

    /**
     * Sets data to alphabatically and display on country list
     */
    public final void setAdapter() {

        // Country rows are read from the local table, so this relies on the country master
        // response having been saved before this runs.
        ArrayList<PersonName> countryLists = OrderDbHelper.getCountries();

        String lastHeader = "";
        // The size is re-read on every pass because a header row is inserted into the same list.
        // After an insert, index i+1 holds the same country again, and its letter now matches
        // lastHeader, so each letter gets exactly one header.
        for (int i = 0; i < countryLists.size(); i++) {

            PersonName personName = countryLists.get(i);
            // A name must have at least one character, or substring(0, 1) throws. Letters are
            // compared ignoring case, so "a" and "A" share one header.
            String currentHeader = personName.getLastName().substring(0, 1);
            if (!lastHeader.equalsIgnoreCase(currentHeader)) {
                // The country is inserted again at its own index to act as the header row. The
                // adapter tells header rows apart only by the index recorded in mSeparatorsSet.
                countryLists.add(i, personName);
                // For example, with names Albania, Algeria and Bahamas, the list becomes [Albania,
                // Albania, Algeria, Bahamas, Bahamas] and the separators are {0, 3}.
                mSeparatorsSet.add(i);
                lastHeader = personName.getLastName().substring(0, 1);
            }
        }

        // mSeparatorsSet is a field and is never cleared here, so calling this again adds indices
        // on top of the earlier ones.
        countryCodeAdapterNew = new CountryCodeAdapter(this, countryLists, mSeparatorsSet);
        lvCountryCode.setAdapter(countryCodeAdapterNew);
    }

    /**
     * Hide keyboard
     */
    private void hideKeyboard() {
        // The keyboard is hidden after a short delay of 300 ms, posted to this thread's looper,
        // rather than straight away.
        new Handler().postDelayed(new CountryCodeRunnable(this), 300);
    }

    /**
     * Overrides methods
     */

    // Set Layout XML & Initialize all components
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setClassName and setContentView must run before initViews, because the lookups by view
        // id need the layout to be inflated.
        setClassName(getLocalClassName());
        setContentView(R.layout.activity_country_code);
        initViews();
        // prepareViews starts the network call, so the views must already be found. The text
        // watcher and item listener are attached only after that call is queued.
        prepareViews();
        setActionListener();
    }

    // Button click manage
    @Override
    public void onClick(View view) {
        if (view == llBack) {
            hideKeyboard();
            finish();
        }
    }

    /**
     * Send country code to last activity when user select any country code
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PersonName countryInfo = ((CountryCodeAdapter) lvCountryCode.getAdapter()).getItem(position);
        Intent backIntent = new Intent();
        // The caller reads the result extras "countrycode" and "countryName". Renaming either key
        // breaks the calling screen.
        backIntent.putExtra("countrycode", countryInfo.getMiddleName());
        backIntent.putExtra("countryName", countryInfo.getLastName());
        setResult(RESULT_OK, backIntent);
        finish();
    }

    /**
     * Callbacks methods
     */
    // Show Progress dialog while load country code & name set to master table and compare
    public void showProgressDialogCounty(String progressTxt) {
        // A new dialog replaces the field on every call, so only the most recently shown dialog
        // can be dismissed by dismissProgressDialogCounty.
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        // Not cancelable, so the user cannot dismiss it while the country list loads; only the
        // callback ends it.
        pDialog.setCancelable(false);
        pDialog.setMessage(progressTxt);
        pDialog.show();
    }

    // Dismiss progress dialog
    public void dismissProgressDialogCounty() {
        // The null and isShowing check makes this safe to call before any dialog was shown, or
        // more than once.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    // Show No Result found view
    public void showNoResults() {
        // These two views are always toggled as a pair, so exactly one of the message and the list
        // is visible.
        tvNoResultFound.setVisibility(View.VISIBLE);
        lvCountryCode.setVisibility(View.GONE);
    }

    // Hide No Result found view
    public void hideNoResults() {
        tvNoResultFound.setVisibility(View.GONE);
        lvCountryCode.setVisibility(View.VISIBLE);
    }
}
