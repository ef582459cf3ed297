/*
 * Receives the picked time and stores hour and minute on the adapter, so the next picker reopens
 * there. It then writes the time into the shared Calendar, shows it in the row and saves its
 * millis to app preferences.
 */
package app.adapter;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.session.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final TimePickerClickListener owner;
    public final Calendar calendar;

    public TimeSetListener(TimePickerClickListener owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        owner.holder.adapter.hour = hourOfDay;
        owner.holder.adapter.minute = minute;

        // Only hour and minute change; the date and seconds keep their click-time values, and
        // those feed into the saved millis.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, owner.holder.adapter.minute);

        // Formats the time as 12-hour with an AM/PM marker in the default locale; for example,
        // 14:05 gives "02:05 PM" in English.
        String selectedTime = new SimpleDateFormat("hh:mm a").format(calendar.getTime());
        owner.holder.showTimeText.setText(selectedTime);
        AppPrefs.getInstance(owner.holder.adapter.context).setShowTime(calendar.getTimeInMillis());
    }
}
