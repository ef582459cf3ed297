/*
 * Wraps a DatePickerDialog in a DialogFragment whose starting date comes from the year, month and
 * day that setArguments reads. When dayHidden is set, the day spinner is hidden so that only a
 * month and year can be chosen; otherwise dates after the present moment are blocked. Before
 * Lollipop the dialog gets no date-set listener, and its own OK and Cancel buttons with this
 * class's click listeners are installed instead.
 */
package com.drasafen.fragment;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import app.callback.DatePickerClickListener2;
import app.callback.DatePickerClickListener;

import java.util.Date;

public class DatePickerFragment extends DialogFragment {

    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * These values are passed to DatePickerDialog unchanged, so month follows its zero-based
     * convention, where 0 is January.
     */
    public int year, month, day;
    public boolean dayHidden = false;

    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static DatePickerDialog.OnDateSetListener dateSetListenerOf(DatePickerFragment fragment) {
        return fragment.dateSetListener;
    }

    public final DatePickerDialog.OnDateSetListener getDateSetListenerOrNull() {
        // Before Lollipop the dialog receives no listener, and the positive button installed in
        // onCreateDialog takes its place.
        return isPreLollipop() ? null : dateSetListener;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the date passed in the arguments as the initial date in the picker
        final DatePickerDialog datepicker = new DatePickerDialog(getActivity(), getDateSetListenerOrNull(), year, month, day);
        if (dayHidden) {
            // The day spinner is found through the platform's internal "day" id; if a device's
            // picker has no such view the lookup returns null and nothing is hidden.
            View dayView = datepicker.getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            if (dayView != null) {
                dayView.setVisibility(View.GONE);
            }
        }

        if (!dayHidden) {
            // The current time in milliseconds is set as the limit, so no future day can be
            // picked, but this applies only when the day spinner is visible.
            datepicker.getDatePicker().setMaxDate(new Date().getTime());
        }

        // Pre lollipop devices get explicit ok and cancel buttons
        if (isPreLollipop()) {
            datepicker.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok),
                    new DatePickerClickListener(this, datepicker));

            datepicker.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel),
                    new DatePickerClickListener2(this));
        }

        return datepicker;
    }

    @Override
    public void onDetach() {
        // The listener reference is dropped on detach so the fragment stops holding the caller's
        // listener.
        dateSetListener = null;
        super.onDetach();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must not be null, and Bundle.getInt returns 0 for any key that is missing.
        year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
    }

    public void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        // Must be called before onCreateDialog, because that method reads the listener when it
        // builds the dialog.
        dateSetListener = listener;
    }
}
