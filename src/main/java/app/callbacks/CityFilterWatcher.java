/*
 * Filters the city list as the user types by passing the trimmed text to the CityListAdapter2
 * filter of the activity's list view; the before and after hooks do nothing.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasafen.CityListActivity;

import app.adapter.CityListAdapter2;

public class CityFilterWatcher implements TextWatcher {
    public final CityListActivity activity;

    public CityFilterWatcher(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering is skipped until the list view and its adapter exist; the cast throws if the
        // adapter is not a CityListAdapter2.
        if (activity.listview != null && activity.listview.getAdapter() != null) {
            ((CityListAdapter2) activity.listview.getAdapter()).getFilter().filter(s.toString().trim());
        }
    }
}
