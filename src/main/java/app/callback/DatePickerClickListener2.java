/*
 * Dialog click listener that holds a DatePickerFragment. Its onClick ignores both the dialog and
 * the button index and does nothing.
 */
package app.callback;

import android.content.DialogInterface;

import com.drasafen.fragment.DatePickerFragment;

public class DatePickerClickListener2 implements DialogInterface.OnClickListener {

    public final DatePickerFragment fragment;

    public DatePickerClickListener2(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {}
}
