/*
 * Date-set listener for the registration date of birth. It stores year, zero-based month and day
 * on the activity, shows the date in tvDob formatted by AppConfig.dateFormat in the normal text
 * color, then passes that text to setDobValue.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drasafen.R;
import com.drasafen.RegistrationActivity;

import java.util.Calendar;

import android.support.v4.content.ContextCompat;

import app.session.AppConfig;

public class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final RegistrationActivity activity;

    public DobDateSetListener(RegistrationActivity c) {
        this.activity = c;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);

        activity.yyyy = year;
        activity.mm = monthOfYear;
        activity.dd = dayOfMonth;
        activity.tvDob.setTextColor(ContextCompat.getColor(activity, R.color.txt_color));
        activity.tvDob.setText(AppConfig.dateFormat.format(calendar.getTime()).toString());
        activity.setDobValue(activity.tvDob.getText().toString());
    }
}
