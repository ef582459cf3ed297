/*
 * Mirrors a PinEntryView's hidden input text into its digit boxes after every edit, refreshes the
 * highlight and reports a complete PIN. Only afterTextChanged does work; the other two callbacks
 * are empty.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.drasafen.custom.PinEntryView;

public class PinEntryTextWatcher implements TextWatcher {
    public final PinEntryView pinView;

    public PinEntryTextWatcher(PinEntryView pinView) {this.pinView = pinView;}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int textLength = s.length();
        for (int index = 0; index < PinEntryView.getDigitCount(pinView); index++) {
            if (s.length() > index) {
                // A null or empty mask shows the typed character. Otherwise each filled box shows
                // the whole mask string: mask "*" with text "12" on four boxes gives "*", "*", "",
                // "".
                String character = PinEntryView.getMask(pinView) == null || PinEntryView
                        .getMask(pinView).length() == 0 ? String.valueOf(s.charAt(index)) : PinEntryView
                        .getMask(pinView);
                ((TextView) pinView.getChildAt(index)).setText(character);
            } else {
                ((TextView) pinView.getChildAt(index)).setText("");
            }

            // Highlights change only while the input has focus, using the same accent rule as
            // PinEntryFocusListener.
            if (PinEntryView.getEditText(pinView).hasFocus())
                pinView.getChildAt(index).setSelected((PinEntryView.getAccentType(pinView) == 1 ||
                        (PinEntryView.getAccentType(pinView) == 2 && (index == textLength || (index ==
                                PinEntryView.getDigitCount(pinView) - 1 && textLength == PinEntryView
                                         .getDigitCount(pinView))))));
        }
        // Fires only at exactly digitCount characters. Longer text shows just the first digitCount
        // characters and does not fire.
        if (textLength == PinEntryView.getDigitCount(pinView) && PinEntryView.getPinEnteredListener(pinView) != null) {
            PinEntryView.getPinEnteredListener(pinView).onPinEntered(s.toString());
        }
    }
}
