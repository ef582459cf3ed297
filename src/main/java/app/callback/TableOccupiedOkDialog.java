/*
 * When OK is pressed on the table-occupied screen's dialog, it closes the dialog and stops the
 * table dialog from showing again. It then removes the fragment and returns HomeActivity to an
 * enabled menu on category 10.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.TableOccupiedFragment;

import app.api.AppState;
import app.dialog.OkDialog;

public class TableOccupiedOkDialog implements OkDialog.IOkDialog {

    public final TableOccupiedFragment fragment;

    public TableOccupiedOkDialog(TableOccupiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
        // The flag is cleared before the fragment goes away, so code that reads AppState after
        // this sees it false.
        AppState.showTableDialog = false;
        fragment.removeFragment();
        ((HomeActivity) fragment.getHostActivity()).setMenuEnable(true);
        ((HomeActivity) fragment.getHostActivity()).replaceMenuCategory(10);
    }
}
