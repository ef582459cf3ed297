/*
 * Forwards a click to the ClearTableDialog's listener as onCancel, skipping a null listener; the
 * dialog itself is not dismissed here.
 */
package app.dialog;

import android.view.View;

public class ListDialogClickListener implements View.OnClickListener {
    private final ClearTableDialog dialog;

    public ListDialogClickListener(ClearTableDialog proxyRowElement) {
        this.dialog = proxyRowElement;
    }

    @Override
    public void onClick(View v) {
        if(dialog.listener!=null)
            dialog.listener.onCancel();
    }
}
