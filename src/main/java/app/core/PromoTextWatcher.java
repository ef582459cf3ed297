package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasafen.MakeAPaymentActivity;

/**
 * Shows the clear icon at the right of the promo code field while it holds text; a tap on that
 * icon (PaymentTouchListener) empties the field.
 */
public class PromoTextWatcher implements TextWatcher {
    public final MakeAPaymentActivity activity;

    public PromoTextWatcher(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.etPromoCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_close_clear_cancel, 0);
        } else {
            activity.etPromoCode.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
