/*
 * Receives the date picked for the profile's date of birth. It stores the year, month and day on
 * ProfileUpdateActivity. It then shows the date, formatted with the app's date format, in the date
 * field in the normal text colour.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import android.support.v4.content.ContextCompat;

import app.session.AppConfig;

import com.drasafen.ProfileUpdateActivity;
import com.drasafen.R;

import java.util.Calendar;

public class ProfileDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileUpdateActivity activity;

    public ProfileDateSetListener(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, monthOfYear, dayOfMonth);
        activity.yyyy = year;
        // monthOfYear is zero-based as DatePicker reports it, so January is stored as 0, matching
        // Calendar.set above.
        activity.mm = monthOfYear;
        activity.dd = dayOfMonth;
        activity.tvDob.setTextColor(ContextCompat.getColor(activity, R.color.txt_color));
        activity.tvDob.setText(AppConfig.dateFormat.format(newDate.getTime()));
    }
}
