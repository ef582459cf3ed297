/*
 * OK-dialog handler for the table-occupied screen. It only closes the dialog and changes neither
 * the fragment nor any app state.
 */
package app.callback;

import com.drasafen.fragment.TableOccupiedFragment;

import app.dialog.OkDialog;

public class TableOccupiedInfoDialog implements OkDialog.IOkDialog {

    public final TableOccupiedFragment fragment;

    public TableOccupiedInfoDialog(TableOccupiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
