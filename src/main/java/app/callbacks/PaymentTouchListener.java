/*
 * Touch handler for the promo code field. A finger lift near the field's right edge, where the
 * right compound drawable sits, clears the code. It also removes the icons and hides the keyboard.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.drasafen.MakeAPaymentActivity;

import app.session.ImageUtils;

public class PaymentTouchListener implements View.OnTouchListener {

    public final MakeAPaymentActivity activity;

    public PaymentTouchListener(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // drawable.
        final int DRAWABLE_RIGHT = 2;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.activity.etPromoCode.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                // The hit zone spans twice the icon width back from the view's right edge.
                // Example: with getRight 1000 and an icon 48 wide, a raw X of 904 or more counts
                // as a tap.
                if (event.getRawX() >= (this.activity.etPromoCode.getRight() - this.activity.etPromoCode.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() * 2)) {
                    // Tap on the right-hand icon clears the promo code
                    if (this.activity.etPromoCode.getText().length() > 0) {
                        this.activity.etPromoCode.setCompoundDrawables(null, null, null, null);
                        this.activity.etPromoCode.setText(null);
                        ImageUtils.hideCurrentKeyboard(activity);
                    }

                    // The tap is consumed even when the field is already empty, so the text field
                    // does not also handle it.
                    return true;
                }
            }
        }
        // Other touches return false so the EditText keeps its normal cursor and focus handling.
        return false;
    }

}
