/*
 * Dialog button listener for DatePickerFragment. On click it reports the picker's current year,
 * month and day to the fragment's date-set listener. It then hides the platform day spinner when
 * dayHidden is set, or otherwise caps the maximum date at the current time.
 */
package app.callback;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import com.drasafen.fragment.DatePickerFragment;

import java.util.Date;

public class DatePickerClickListener implements DialogInterface.OnClickListener {

    public final DatePickerFragment fragment;
    public final DatePickerDialog dialog;

    public DatePickerClickListener(DatePickerFragment fragment, DatePickerDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatePicker datePicker = this.dialog.getDatePicker();
        // The month passed on is zero-based, as DatePicker.getMonth returns it.
        DatePickerFragment.dateSetListenerOf(fragment).onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (fragment.dayHidden) {
            // The day field is looked up through the framework's "day" id; when no such view is
            // found, the picker is left as it is.
            final View dayPicker = datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            if (dayPicker != null) {
                dayPicker.setVisibility(View.GONE);
            }
        }

        if (!fragment.dayHidden) {
            datePicker.setMaxDate(new Date().getTime());
        }

    }
}
