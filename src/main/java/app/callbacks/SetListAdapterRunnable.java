package app.callbacks;

import com.drasafen.LandMarkListActivity;

import app.adapter.LandMarkAdapter;

public class SetListAdapterRunnable implements Runnable {
    public final LandMarkListActivity activity;
    public final LandMarkAdapter adapter;

    public SetListAdapterRunnable(LandMarkListActivity activity, LandMarkAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The adapter is set before filtering so the current search text is applied at once; the
        // text is trimmed, so surrounding spaces do not affect matches.
        activity.listview.setAdapter(adapter);
        ((LandMarkAdapter) activity.listview.getAdapter()).getFilter().filter(activity.etSearch.getText().toString().trim());
    }
}
