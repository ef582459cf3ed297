/*
 * Handles the header back tap for NewMenuFragment by asking it to schedule a layout pass and then
 * resetting its branch view, in that order.
 */
package app.callback;

import com.drasafen.fragment.NewMenuFragment;
import com.drasafen.fragment.TableOccupiedFragment;

/**
 * Header back-click listener for NewMenuFragment.
 */
public class NewMenuBackListener implements TableOccupiedFragment.OnBackClickListener {

    public final NewMenuFragment fragment;

    public NewMenuBackListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        fragment.scheduleLayout();
        fragment.resetBranchView();
    }
}
