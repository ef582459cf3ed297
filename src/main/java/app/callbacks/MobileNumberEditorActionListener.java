/*
 * Hides the keyboard for the mobile number field when the IME Done action fires.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.session.ImageUtils;

import com.drasafen.MobileNumberActivity;

public class MobileNumberEditorActionListener implements TextView.OnEditorActionListener {
    public final MobileNumberActivity activity;
    public MobileNumberEditorActionListener(MobileNumberActivity a) { this.activity=a; }
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ImageUtils.hideKeyboardFor(activity.etMobileNumber, activity);
            // Returning true marks Done as consumed. Other actions return false, so default
            // handling still runs.
            return true;
        }
        return false;
    }
}
