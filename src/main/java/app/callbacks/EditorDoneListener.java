/*
 * Handles editor actions on the phone change screen. The Done action hides the keyboard and is
 * reported as handled. Any other action returns false, so the default handling still applies.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drasafen.ChangePhoneNoActivity;

public class EditorDoneListener implements TextView.OnEditorActionListener {
    public final ChangePhoneNoActivity activity;

    public EditorDoneListener(ChangePhoneNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideKeyboard();
            return true;
        }
        return false;
    }
}
