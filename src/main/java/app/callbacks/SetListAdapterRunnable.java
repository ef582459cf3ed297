/*
 * Installs the given CityListAdapter on the landmark list, then filters it right away by the
 * search box's trimmed text, so only entries matching what is already typed appear.
 */
package app.callbacks;

import com.drasafen.LandMarkListActivity;

import app.adapter.CityListAdapter;

public class SetListAdapterRunnable implements Runnable {
    public final LandMarkListActivity activity;
    public final CityListAdapter adapter;

    public SetListAdapterRunnable(LandMarkListActivity activity, CityListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.listview.setAdapter(adapter);
        ((CityListAdapter) activity.listview.getAdapter()).getFilter().filter(activity.etSearch.getText().toString().trim());
    }
}
