/*
 * Passes a click on a TwoTextView to its registered listener; a click that comes before any
 * listener is set is dropped.
 */
package app.util;

import android.view.View;

import com.drasafen.custom.TwoTextView;

public class TwoTextViewClickListener implements View.OnClickListener {
    public final TwoTextView view;

    public TwoTextViewClickListener(TwoTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (TwoTextView.getListener(view) != null)
            TwoTextView.getListener(view).onTwoTextViewClick();
    }
}
