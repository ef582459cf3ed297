/*
 * Clears focus from the item-detail notes field and then hides whatever soft keyboard is showing.
 */
package app.callbacks;

import com.drasafen.ItemDetailActivity;

import app.session.ImageUtils;

public class HideKeyboardRunnable implements Runnable {

    public final ItemDetailActivity activity;

    public HideKeyboardRunnable(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.etNotes.clearFocus();
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
