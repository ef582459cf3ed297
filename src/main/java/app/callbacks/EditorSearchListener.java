/*
 * Handles editor actions on the phone change screen. The Next action moves focus to the new phone
 * number field and is reported as handled. Other actions return false and fall through to the
 * default handling.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drasafen.ChangePhoneNoActivity;

public class EditorSearchListener implements TextView.OnEditorActionListener {
    public final ChangePhoneNoActivity activity;

    public EditorSearchListener(ChangePhoneNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.etNewPhoneNo.requestFocus();
            return true;
        }
        return false;
    }
}
