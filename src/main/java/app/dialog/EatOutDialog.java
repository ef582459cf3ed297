/*
 * Borderless dialog that offers two order types, eat on table or cash and carry, with texts taken
 * from an OrderInfo. onCreate fills the labels and wires the clicks. The inner layout gets an
 * empty handler so taps inside it are consumed there. Each option row dismisses the dialog and
 * reports a Selection to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.OrderInfo;

import com.drasafen.R;

public class EatOutDialog extends Dialog {
    public OnEatOutSelection listener;
    public OrderInfo info;

    public enum Selection {
        EATOUT,
        CASH_CARRY
    }

    public interface OnEatOutSelection {
        void onSelected(Selection selection);
    }

    public EatOutDialog(Context context, OrderInfo info, OnEatOutSelection listener) {
        super(context, R.style.AppBaseTheme1);
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 removes the title bar, and it must be requested before setContentView. The
        // transparent background lets the layout's own shape show, and clearing flag 4 turns off
        // blur behind the window.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(4);
        setContentView(R.layout.dialog_eat_out);
        LinearLayout layEatOut = (LinearLayout) findViewById(R.id.dialog_eat_out_ll_on_table);
        LinearLayout layCash = (LinearLayout) findViewById(R.id.dialog_eat_out_ll_cash_carray);
        TextView tvCashCarryTitle = (TextView) findViewById(R.id.dialog_eat_out_tv_cash_carray);
        TextView tvDeliveryTitle = (TextView) findViewById(R.id.dialog_eat_out_tv_title);
        TextView tvEatOut = (TextView) findViewById(R.id.dialog_eat_out_tv_on_table);
        tvCashCarryTitle.setText(this.info.getCashAndCarryText());
        tvEatOut.setText(this.info.getOnTableText());
        tvDeliveryTitle.setText(this.info.getEatOutText());
        findViewById(R.id.dialog_eat_out_ll_main).setOnClickListener(new DialogCloseClickListener(this));
        findViewById(R.id.dialog_eat_out_ll_sub).setOnClickListener(new EatOutSubClickListener(this));
        layCash.setOnClickListener(new EatOutCashCarryClickListener(this));
        layEatOut.setOnClickListener(new EatOutOnTableClickListener(this));
    }

    /**
     * Static accessor used by the option-row listeners to read the listener. It returns null when
     * the dialog was built without one, and the callers check for that.
     */
    public static OnEatOutSelection getListener(EatOutDialog dialog) {
        return dialog.listener;
    }
}
