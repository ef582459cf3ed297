/*
 * Edits the restaurant filter: five toggle labels (veg, non-veg, jain, bar, sheesha) and a chips
 * field of cuisines taken from OrderDbHelper.getCuisineList. The filter is stored in Realm as one
 * CheckableItem row whose boolean fields map to the toggles and whose title and subtitle hold
 * comma-joined cuisine names and ids. setChipsAdapters restores the toggles and chips from that
 * row when the screen opens. Apply replaces the row and returns RESULT_OK, reset deletes it and
 * returns RESULT_CANCELED, and closing through the menu or back returns RESULT_OK without saving.
 * The apply button is visible only while at least one toggle or chip is chosen.
 */
package com.drasafen;

import android.support.v4.content.ContextCompat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;
import com.drasafen.custom.chips.CityChipsView;

import app.callbacks.RestaurantFilterAdapter;
import app.callbacks.RestaurantFilterRunnable;
import app.model.CheckableItem;
import app.model.CuisineItem;
import app.repository.OrderDbHelper;


import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;

public class RestaurantFilterActivity extends BaseActivity implements View.OnClickListener, TokenCompleteTextView.TokenListener<CuisineItem>, TextView.OnEditorActionListener {

    /**
     * Token field for cuisines; it holds CuisineItem objects rather than plain text.
     */
    public CityChipsView cuisineChipsView;
    /**
     * Created by showProgressDialog and closed by dismissProgressDialog.
     */
    public ProgressDialog pDialog;

    public LinearLayout llMenu;
    public RelativeLayout rlRefresh;
    /**
     * Each toggle label uses the View selected state as its on/off value, with white text when on
     * and color_4d4d4d when off.
     */
    public TextView tvTitle, tvVeg, tvNonVeg, tvJain, tvBar, tvSheesha;
    public ImageView ivMenuClose;
    public Button btnApply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_filter);
        initViews();
        prepareViews();
        setActionListener();
    }

    private void initViews() {
        cuisineChipsView = (CityChipsView) findViewById(R.id.cuisineChipsView);
        llMenu = (LinearLayout) findViewById(R.id.llMenu);
        rlRefresh = (RelativeLayout) findViewById(R.id.rlRefresh);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvVeg = (TextView) findViewById(R.id.tvVeg);
        tvNonVeg = (TextView) findViewById(R.id.tvNonVeg);
        tvJain = (TextView) findViewById(R.id.tvJain);
        tvBar = (TextView) findViewById(R.id.tvBar);
        tvSheesha = (TextView) findViewById(R.id.tvSheesha);
        ivMenuClose = (ImageView) findViewById(R.id.ivMenuClose);
        btnApply = (Button) findViewById(R.id.filter_btn_apply);

    }

    private void prepareViews() {
        tvTitle.setText(getString(R.string.title_filter_activity));

        llMenu.setVisibility(View.VISIBLE);
        rlRefresh.setVisibility(View.VISIBLE);
        ivMenuClose.setVisibility(View.VISIBLE);

        setChipsAdapters();

    }

    private void setActionListener() {
        llMenu.setOnClickListener(this);
        rlRefresh.setOnClickListener(this);
        tvVeg.setOnClickListener(this);
        tvNonVeg.setOnClickListener(this);
        tvJain.setOnClickListener(this);
        tvBar.setOnClickListener(this);
        tvSheesha.setOnClickListener(this);
        btnApply.setOnClickListener(this);

        cuisineChipsView.setOnEditorActionListener(this);
    }

    /**
     * Connects the cuisine adapter to the chips field, then restores the saved filter. It reads
     * the toggle views, so it must run after initViews.
     */
    private void setChipsAdapters() {

        ArrayList<CuisineItem> cuisineList = OrderDbHelper.getCuisineList();

        RestaurantFilterAdapter cuisineAdapter = new RestaurantFilterAdapter(this, this, R.layout.person_layout, cuisineList);
        cuisineChipsView.setAdapter(cuisineAdapter);
        cuisineChipsView.setTokenListener(this);
        // Clicking a chip deletes it, which fires onTokenRemoved and rechecks the apply button.
        cuisineChipsView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Delete);
        cuisineChipsView.allowCollapse(false);
        // With duplicates off, the same cuisine can't be added twice; threshold 1 shows
        // suggestions after one typed character, and ';' splits typed tokens.
        cuisineChipsView.allowDuplicates(false);
        cuisineChipsView.performBestGuess(false);
        cuisineChipsView.setMaxLines(3);
        cuisineChipsView.setThreshold(1);
        cuisineChipsView.setSplitChar(';');

        // Restore the previously saved filter, if any
        Realm database = Realm.getDefaultInstance();
        // Reads all stored CheckableItem rows but uses only the first, since apply deletes every
        // row before creating one.
        OrderedRealmCollection list = database.where(CheckableItem.class).findAll();

        if (list.size() > 0) {

            CheckableItem item = (CheckableItem) list.get(0);

            // Field-to-toggle mapping, which btnApply writes the same way: enabled is non-veg,
            // visible is veg, selected is jain, checked is bar, expanded is sheesha.
            if (item.isEnabled()) {
                tvNonVeg.setSelected(true);
                tvNonVeg.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            }
            if (item.isVisible()) {
                tvVeg.setSelected(true);
                tvVeg.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            }
            if (item.isSelected()) {
                tvJain.setSelected(true);
                tvJain.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            }
            if (item.isChecked()) {
                tvBar.setSelected(true);
                tvBar.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            }
            if (item.isExpanded()) {
                tvSheesha.setSelected(true);
                tvSheesha.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            }

            // Splits the saved names on commas and adds the first cuisine whose name matches,
            // ignoring case; a name that is no longer in cuisineList is skipped. Example:
            // "Thai,italian" restores the Thai and Italian items.
            StringTokenizer t = new StringTokenizer(item.getDisplayTitle(), ",");
            while (t.hasMoreTokens()) {
                String cuisineName = t.nextToken();
                for (int i = 0; i < cuisineList.size(); i++) {
                    if (((CuisineItem) cuisineList.get(i)).getName().equalsIgnoreCase(cuisineName)) {
                        cuisineChipsView.addObject(cuisineList.get(i));
                        break;
                    }
                }
            }

            // Updates the apply button once all restored toggles and chips are in place.
            showRestaurantButton();
        }
        // Closes the Realm instance opened above; the query results are not used after this point.
        database.close();
    }

    private void hideKeyboard() {
        // Posts RestaurantFilterRunnable, constructed with this activity, to run after 300 ms.
        new Handler().postDelayed(new RestaurantFilterRunnable(this), 300);
    }

    @Override
    public void onClick(View view) {

        // Closing from the menu leaves the stored filter unchanged and still reports RESULT_OK.
        if (llMenu == view) {
            hideKeyboard();
            setResult(RESULT_OK);
            finish();
        } else if (view == tvVeg) {
            setSelected(tvVeg);
            showRestaurantButton();
        } else if (view == tvNonVeg) {
            setSelected(tvNonVeg);
            showRestaurantButton();
        } else if (view == tvJain) {
            setSelected(tvJain);
            showRestaurantButton();
        } else if (view == tvBar) {
            setSelected(tvBar);
            showRestaurantButton();
        } else if (view == tvSheesha) {
            setSelected(tvSheesha);
            showRestaurantButton();
        } else if (view == rlRefresh) {
            // Reset clears the chips and toggles, deletes the stored filter and reports
            // RESULT_CANCELED, so the caller can tell it apart from an apply.
            cuisineChipsView.clear();
            tvVeg.setSelected(false);
            tvNonVeg.setSelected(false);
            tvJain.setSelected(false);
            tvBar.setSelected(false);
            tvSheesha.setSelected(false);

            tvVeg.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));
            tvNonVeg.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));
            tvJain.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));
            tvBar.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));
            tvSheesha.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));

            Realm database = Realm.getDefaultInstance();
            // Realm requires a write transaction around the delete.
            database.beginTransaction();
            database.delete(CheckableItem.class);
            database.commitTransaction();

            setResult(RESULT_CANCELED);
            finish();
        } else if (view == btnApply) {
            Realm database = Realm.getDefaultInstance();
            database.beginTransaction();
            // Old rows are deleted first, so at most one CheckableItem exists after the commit.
            database.delete(CheckableItem.class);

            CheckableItem checkBoxItem = database.createObject(CheckableItem.class);
            checkBoxItem.setChecked(tvBar.isSelected());
            checkBoxItem.setSelected(tvJain.isSelected());
            checkBoxItem.setEnabled(tvNonVeg.isSelected());
            checkBoxItem.setVisible(tvVeg.isSelected());
            checkBoxItem.setExpanded(tvSheesha.isSelected());

            List<CuisineItem> list = cuisineChipsView.getObjects();
            StringBuilder builder = new StringBuilder();
            // The ids go beside the names: the restaurant list filters on ids, this screen
            // restores its chips from names.
            StringBuilder ids = new StringBuilder();
            // Joins names and ids in the same order with no trailing comma: chips Thai (id 4) and
            // Italian (id 9) give the title "Thai,Italian" and the subtitle "4,9". An empty chip
            // list gives two empty strings.
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i).getName());
                ids.append(list.get(i).getId());
                if (list.size() - 1 != i) {
                    builder.append(",");
                    ids.append(",");
                }
            }

            checkBoxItem.setTitle(builder.toString());
            checkBoxItem.setSubtitle(ids.toString());

            database.commitTransaction();

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Flips one toggle: a selected label becomes unselected with gray text, and an unselected one
     * becomes selected with white text.
     */
    private void setSelected(TextView view) {

        if (view.isSelected()) {
            view.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));
            view.setSelected(false);
        } else {
            view.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            view.setSelected(true);
        }
    }

    private void showRestaurantButton() {
        // True if any of the five toggles is on.
        boolean isSelected = tvSheesha.isSelected() || tvBar.isSelected() || tvJain.isSelected() || tvNonVeg.isSelected() || tvVeg.isSelected();

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (cuisineChipsView.getObjects().size() > 0 || isSelected) {
            btnApply.setVisibility(View.VISIBLE);
        } else {
            btnApply.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK like the menu close and saves nothing.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onTokenAdded(CuisineItem token) {
        showRestaurantButton();
    }

    @Override
    public void onTokenRemoved(CuisineItem token) {
        showRestaurantButton();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action to the view's default handling.
        return false;
    }

    /**
     * Builds a new non-cancelable dialog on each call with the given message and stores it in
     * pDialog.
     */
    public void showProgressDialog(String title) {

        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        pDialog.setMessage(title);

        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Any exception thrown while dismissing is caught and printed, not rethrown.
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
