/*
 * Sends the fragment's back press to its no button, so going back acts like tapping no.
 */
package app.callback;

import com.drasafen.fragment.TableOccupiedFragment;

public class TableOccupiedBackListener implements TableOccupiedFragment.OnBackClickListener {

    public final TableOccupiedFragment fragment;

    public TableOccupiedBackListener(TableOccupiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        fragment.noButton.performClick();
    }
}
