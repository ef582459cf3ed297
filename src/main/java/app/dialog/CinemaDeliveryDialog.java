/*
 * Shows a choice among three delivery options as radio buttons with labels, set up from a JSON
 * message and the saved option, both read from AppPrefs. onCreate fills the labels and greys out
 * options the message marks as not applicable. It then checks a starting option and finally
 * attaches click and checked-change listeners, each given this dialog. Those listeners reach the
 * buttons and the callback through the package-private getters, and selectOption leaves only the
 * given button checked.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.session.AppPrefs;

import com.drasafen.R;

import org.json.JSONObject;

public class CinemaDeliveryDialog extends Dialog {
    private RadioButton radioTake;
    private RadioButton radioNow;
    private RadioButton radioInterval;
    /**
     * Handed out through getCallback; nothing in this class calls it.
     */
    private OnDeliveryOptionSelection callback;

    public CinemaDeliveryDialog(Context context, OnDeliveryOptionSelection callback) {
        super(context, R.style.AppBaseTheme1);
        this.callback = callback;
    }

    /**
     * Package-private so listener classes in app.dialog, which are given this dialog, can read the
     * callback and the radio buttons.
     */
    OnDeliveryOptionSelection getCallback() {
        return callback;
    }

    RadioButton getRadioInterval() {
        return radioInterval;
    }

    RadioButton getRadioTake() {
        return radioTake;
    }

    RadioButton getRadioNow() {
        return radioNow;
    }

    public interface OnDeliveryOptionSelection {
        void onOptionSelected(DeliveryOption option);
    }

    public enum DeliveryOption{
        TAKE,NOW,INTERVAL;

        /**
         * Maps a stored string to an option and falls back to TAKE. valueOf matches constant names
         * exactly, so "NOW" gives NOW, but "now" throws and the catch returns TAKE. An empty
         * string returns TAKE directly, and a null value fails in equalsIgnoreCase and also ends
         * as TAKE.
         */
        public static DeliveryOption convertEnum(String value){
            try{
                if(value.equalsIgnoreCase(""))
                    return TAKE;
                return valueOf(value);
            }catch (Exception e){
                return TAKE;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND );
        setContentView(R.layout.dialog_cinema_delivery);

        Button btnCancel = (Button)findViewById(R.id.dialog_cinema_delivery_btn_cancel);
        Button btnDone = (Button)findViewById(R.id.dialog_cinema_delivery_btn_done);
        TextView tvDeliver = (TextView)findViewById(R.id.dialog_cinema_delivery_tv_deliver);

        TextView tvNow = (TextView)findViewById(R.id.dialog_cinema_delivery_tv_now);
        TextView tvInterval = (TextView)findViewById(R.id.dialog_cinema_delivery_tv_interval);
        TextView tvTake = (TextView)findViewById(R.id.dialog_cinema_delivery_tv_take);

        radioInterval = (RadioButton)findViewById(R.id.dialog_cinema_delivery_rb_interval);
        radioNow = (RadioButton)findViewById(R.id.dialog_cinema_delivery_rb_now);
        radioTake = (RadioButton)findViewById(R.id.dialog_cinema_delivery_rb_take);

        // An empty message means none is configured: all three options stay enabled and only the
        // saved choice is applied.
        String encodedOptions = AppPrefs.getInstance(getContext()).getDeliveryOptionMessage();

        // The stored JSON message sets the labels and which options are applicable
        boolean showOptions = false,takeVisible = false,nowVisible = false,intervalVisible = false;
        if(!encodedOptions.equalsIgnoreCase("")){
            showOptions = true;
            try{
                JSONObject jsonObject = new JSONObject(encodedOptions);
                tvTake.setText(jsonObject.optString("take_from_counter_text","Take from counter"));
                tvInterval.setText(jsonObject.optString("deliver_interval_text","Interval"));
                tvNow.setText(jsonObject.optString("deliver_now_text","Now"));
                tvDeliver.setText(jsonObject.optString("deliver_header_text","Deliver at your seat"));

                // An option is applicable only when its flag is the string "1"; a missing key
                // defaults to "0", so leaving out a flag disables that option.
                takeVisible = jsonObject.optString("take_from_counter_applicable","0").equalsIgnoreCase("1");
                nowVisible = jsonObject.optString("deliver_now_applicable","0").equalsIgnoreCase("1");
                intervalVisible = jsonObject.optString("deliver_interval_applicable","0").equalsIgnoreCase("1");

                // Non-applicable options stay visible but are disabled and drawn at half opacity.
                if(!takeVisible){
                    disableOption(radioTake,tvTake);
                }
                if(!nowVisible){
                    disableOption(radioNow,tvNow);
                }
                if(!intervalVisible){
                    disableOption(radioInterval,tvInterval);
                }
                // The starting pick is the first applicable option in the order take, now,
                // interval; the saved option below may replace it.
                if(takeVisible)
                    selectOption(radioTake);
                else if(nowVisible)
                    selectOption(radioNow);
                else if(intervalVisible)
                    selectOption(radioInterval);
            }catch (Exception e){
                // If parsing fails before the flags are read, showOptions stays true while all
                // three flags stay false, so nothing is disabled and no option is checked here or
                // below.
                e.printStackTrace();
            }
        }
        // Restore the saved option; with a message present only if it is applicable
        DeliveryOption option = DeliveryOption.convertEnum(AppPrefs.getInstance(getContext()).getDeliveryOption());
        // Example: with take=0, now=1, interval=1 and a saved TAKE, the first-applicable rule
        // checked Now, and TAKE is skipped here because take is not applicable, so Now stays
        // checked.
        if(showOptions){
            if(option==DeliveryOption.TAKE && takeVisible){
                selectOption(radioTake);
            }else if(option==DeliveryOption.NOW && nowVisible){
                selectOption(radioNow);
            }else if(option==DeliveryOption.INTERVAL && intervalVisible){
                selectOption(radioInterval);
            }
        }else {
            // Without a message every option is available, so the saved option is checked as is;
            // convertEnum always yields one of the three constants.
            if (option == DeliveryOption.TAKE) {
                selectOption(radioTake);
            } else if (option == DeliveryOption.NOW) {
                selectOption(radioNow);
            } else if (option == DeliveryOption.INTERVAL) {
                selectOption(radioInterval);
            } else {
                selectOption(radioTake);
            }
        }
        // Listeners are attached after the initial setChecked calls, so the checked-change
        // listeners are not registered during that setup.
        btnCancel.setOnClickListener(new DismissClickListener(this));

        btnDone.setOnClickListener(new DeliveryConfirmClickListener(this));
        tvInterval.setOnClickListener(new SelectIntervalOptionClickListener(this));
        tvNow.setOnClickListener(new SelectNowOptionClickListener(this));
        tvTake.setOnClickListener(new SelectTakeOptionClickListener(this));

        radioInterval.setOnCheckedChangeListener(new IntervalOptionCheckedListener(this));
        radioNow.setOnCheckedChangeListener(new NowOptionCheckedListener(this));
        radioTake.setOnCheckedChangeListener(new TakeOptionCheckedListener(this));
    }

    /**
     * Clears all three before checking the given one, so only that button is left checked whatever
     * state the others were in.
     */
    public final void selectOption(RadioButton option){
        radioInterval.setChecked(false);
        radioNow.setChecked(false);
        radioTake.setChecked(false);
        option.setChecked(true);
    }

    /**
     * Disables both the button and its label and halves their opacity; nothing in this class
     * re-enables them.
     */
    public final void disableOption(RadioButton option,TextView label){
        option.setEnabled(false);
        option.setAlpha(0.5f);
        label.setEnabled(false);
        label.setAlpha(0.5f);
    }
}
