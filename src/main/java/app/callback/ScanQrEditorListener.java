/*
 * Submits the manually typed code when the keyboard's search action fires. Input that is blank
 * after trimming shows a toast. Anything else hides the keyboard and passes the trimmed text to
 * submitCode.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drasafen.fragment.ScanQRCodeFragment;

import app.util.ToastHelper;

/**
 * Editor listener that handles the search action on the manual
 * code input field.
 */
public class ScanQrEditorListener implements TextView.OnEditorActionListener {
    public final ScanQRCodeFragment fragment;

    public ScanQrEditorListener(ScanQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false so the TextView handles them as usual.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        if (fragment.codeInput.getText().toString().trim().equalsIgnoreCase("")) {
            ToastHelper.showToastIfText("Please enter code");
        } else {
            fragment.hideKeyboard();
            fragment.submitCode(fragment.codeInput.getText().toString().trim());
        }
        // Returning true consumes the search action in both cases, empty input included.
        return true;
    }
}
