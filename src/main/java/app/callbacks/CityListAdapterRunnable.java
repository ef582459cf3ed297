/*
 * Puts a ready-built city adapter onto the activity's list view when run. This lets the adapter
 * assignment be handed off as a Runnable and run later.
 */
package app.callbacks;

import com.drasafen.CityListActivity;

import app.adapter.CityListAdapter2;

public class CityListAdapterRunnable implements Runnable {
    public final CityListActivity activity;
    public final CityListAdapter2 adapter;

    public CityListAdapterRunnable(CityListActivity activity, CityListAdapter2 adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.listview.setAdapter(adapter);
    }
}
