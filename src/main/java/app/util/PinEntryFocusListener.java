/*
 * Updates the digit-box highlights when a PinEntryView's input gains or loses focus, then forwards
 * the event.
 */
package app.util;

import android.view.View;

import com.drasafen.custom.PinEntryView;

public class PinEntryFocusListener implements View.OnFocusChangeListener {
    public final PinEntryView pinView;

    public PinEntryFocusListener(PinEntryView pinView) {this.pinView = pinView;}

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int textLength = PinEntryView.getEditText(pinView).getText().length();
        for (int index = 0; index < PinEntryView.getDigitCount(pinView); index++) {
            // When unfocused, no box is selected. Accent type 1 selects all boxes, and type 2
            // selects only the next box to fill, or the last box when full: with 4 digits and 2
            // typed, box index 2 is selected.
            pinView.getChildAt(index).setSelected((hasFocus && (PinEntryView
                    .getAccentType(pinView) == 1 || (PinEntryView
                    .getAccentType(pinView) == 2 && (index == textLength || (index == PinEntryView
                    .getDigitCount(pinView) - 1 && textLength == PinEntryView.getDigitCount(pinView)))))));
        }
        // Keeps the cursor at the end so new digits append.
        PinEntryView.getEditText(pinView).setSelection(textLength);

        if (PinEntryView.getFocusListener(pinView) != null) {
            // Reports the PinEntryView, not its inner EditText.
            PinEntryView.getFocusListener(pinView).onFocusChange(pinView, hasFocus);
        }
    }
}
