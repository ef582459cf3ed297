/*
 * On click, hides the keyboard opened from the row's car detail field and opens a 12-hour time
 * picker. The picker's result goes to a TimeSetListener that shares this same Calendar instance.
 */
package app.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;

public class TimePickerClickListener implements View.OnClickListener {
    public final ReviewOrderAdapter.ViewHolder holder;

    public TimePickerClickListener(ReviewOrderAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // This Calendar is created at click time; its date and seconds later end up in the saved
        // time.
        Calendar mcurrentTime = Calendar.getInstance();
        InputMethodManager imm = (InputMethodManager) holder.adapter.context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(holder.carDetailEdit.getWindowToken(), 0);
        // When no time is shown yet, the picker starts at the current hour and minute. Otherwise
        // it reopens at the hour and minute kept on the adapter from the last pick.
        if (holder.showTimeText.getText().toString().equalsIgnoreCase("")) {
            holder.adapter.hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            holder.adapter.minute = mcurrentTime.get(Calendar.MINUTE);
        }
        // The final false asks for a 12-hour clock rather than the 24-hour view.
        TimePickerDialog mTimePicker = new TimePickerDialog(holder.adapter.context, new
                TimeSetListener(this, mcurrentTime), holder.adapter.hour, holder.adapter.minute, false);
        mTimePicker.show();
    }
}
