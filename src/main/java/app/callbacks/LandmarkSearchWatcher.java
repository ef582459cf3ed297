/*
 * Text watcher for the landmark search box that filters the activity's city list on every text
 * change.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasafen.LandMarkListActivity;

import app.adapter.CityListAdapter;

public class LandmarkSearchWatcher implements TextWatcher {

    public final LandMarkListActivity activity;

    public LandmarkSearchWatcher(LandMarkListActivity act) {
        this.activity = act;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering waits until the list view and its adapter exist, and the adapter is cast to
        // CityListAdapter. The query is trimmed, so " ab " filters as "ab".
        if (activity.listview != null && activity.listview.getAdapter() != null) {
            ((CityListAdapter) activity.listview.getAdapter()).getFilter().filter(s.toString().trim());
        }
    }
}
