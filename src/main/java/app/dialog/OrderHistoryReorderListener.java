/*
 * Reports a reorder tap to the dialog's callback, then dismisses; with no callback set the tap is
 * ignored and the dialog stays open.
 */
package app.dialog;

import android.view.View;

public class OrderHistoryReorderListener implements View.OnClickListener{
    private final OrderHistoryDialog dialog;
    public OrderHistoryReorderListener(OrderHistoryDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if(dialog.getCallback()!=null){
            dialog.getCallback().onReorder();
            dialog.dismiss();
        }
    }
}
