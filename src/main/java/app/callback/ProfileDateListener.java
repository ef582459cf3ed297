/*
 * Receives the date picked in a DatePickerDialog for the profile screen. It stores the year, month
 * and day on the fragment and shows the date, formatted with AppConfig.dateFormat, in the
 * date-of-birth view.
 */
package app.callback;

import android.app.DatePickerDialog;
import android.support.v4.content.ContextCompat;
import android.widget.DatePicker;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;

import java.util.Calendar;

import app.session.AppConfig;

public class ProfileDateListener implements DatePickerDialog.OnDateSetListener {

    public final ProfileFragment fragment;

    public ProfileDateListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar newDate = Calendar.getInstance();
        // The picker's month is zero-based, the same as Calendar's, so it passes through
        // unchanged: month 0 sets January.
        newDate.set(year, month, day);
        fragment.pickedYear = year;
        fragment.pickedMonth = month;
        fragment.pickedDay = day;
        // The text colour is set on every pick, so the view changes from its initial colour to
        // txt_color once a date is chosen.
        ProfileFragment.getDobViewOf(fragment).setTextColor(ContextCompat.getColor(fragment.getHostActivity(), R.color.txt_color));
        ProfileFragment.getDobViewOf(fragment).setText(AppConfig.dateFormat.format(newDate.getTime()));
    }
}
