/*
 * Presents a titled dialog for an order with view-invoice, reorder and cancel actions, each wired
 * to a listener class that receives this dialog. The invoice and reorder listeners report through
 * getCallback and then dismiss, while cancel only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drasafen.R;

public class OrderHistoryDialog extends Dialog{
    private OnHistoryDialogClick callback;
    private String title;
    /**
     * When false, the reorder button is shown disabled at half opacity and gets no click listener,
     * so onReorder cannot be reached from this dialog.
     */
    private boolean reorderEnabled;

    public OrderHistoryDialog(Context context, String title,boolean reorderEnabled, OnHistoryDialogClick onHistoryDialogClick) {
        super(context, R.style.AppBaseTheme1);
        this.callback = onHistoryDialogClick;
        this.title = title;
        this.reorderEnabled = reorderEnabled;
    }

    /**
     * Package-private accessor for the listener classes; with a null callback, invoice and reorder
     * taps do nothing and the dialog stays open.
     */
    OnHistoryDialogClick getCallback() {
        return callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND );
        setContentView(R.layout.dialog_order_history);

        TextView btnReorder = (TextView)findViewById(R.id.dialog_order_history_btn_reorder);
        if(reorderEnabled){
            btnReorder.setEnabled(true);
            btnReorder.setOnClickListener(new OrderHistoryReorderListener(this));
        }else{
            btnReorder.setEnabled(false);
            btnReorder.setAlpha(0.5f);
        }

        findViewById(R.id.dialog_order_history_btnCancel).setOnClickListener(new OrderHistoryCancelListener(this));
        findViewById(R.id.dialog_order_history_btn_view_invoice).setOnClickListener(new OrderHistoryInvoiceListener(this));

        ((TextView)findViewById(R.id.dialog_order_history_tv_title)).setText(title);
    }

    public interface OnHistoryDialogClick{
        void onViewInvoice();
        void onReorder();
    }
}
