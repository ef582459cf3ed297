/*
 * Layout listener that detects an on-screen keyboard by comparing the root view's full height with
 * the visible window frame on every layout pass. On the first detection it toggles the soft input
 * with implicit and forced flags, but only while bank.j is 0, and then sets bank.j to 1 so later
 * passes skip the toggle.
 */
package app.bank.events;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.payu.custombrowser.Bank;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Bank bank;
    public final View rootView;
    /**
     * Reused on every layout pass so that no new Rect is allocated each time.
     */
    public final Rect visibleFrame;
    public final int minHeightDp;
    public final int keyboardThreshold;

    public KeyboardVisibilityListener(Bank bank, View rootView) {
        this.bank = bank;
        this.rootView = rootView;

        minHeightDp = 100;
        // Threshold in dp: 100, plus 48 on Lollipop and later, which gives 148 there.
        keyboardThreshold = minHeightDp + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

        visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {

        if (bank.f != null &&
                !bank.f.isFinishing() &&
                !bank.isRemoving() &&
                bank.isAdded()) {
            // Converts the dp threshold to pixels for the current density; for example, 148 dp at
            // density 2.0 gives 296 px.
            int heightThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyboardThreshold, rootView.getResources().getDisplayMetrics());

            rootView.getWindowVisibleDisplayFrame(visibleFrame);

            // The gap between the root height and the visible frame is taken as the keyboard
            // height. For example, a 1920 px root with 1000 px visible gives 920, which passes a
            // 296 px threshold.
            boolean isKeyboardVisible = rootView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top) >= heightThreshold;

            if (isKeyboardVisible) {
                if (bank.j == 0) {
                    InputMethodManager imm = (InputMethodManager) bank.f.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED,
                            0);
                    // Setting bank.j to 1 stops later layout passes from toggling the soft input
                    // again.
                    bank.j = 1;
                }
            }
        }
    }
}
