/*
 * Builds the helper panel for the NBLogin page from the JSON in jsonData. It first closes the
 * review order and any snooze window and records the page type and status. Then, when buttonLabel
 * and bank.f are both present, it inflates nb_layout and sets up the button and checkbox for the
 * label given: the cb_button label gets an optional save checkbox, and the cb_pwd_btn label gets a
 * show-password toggle. The panel replaces the contents of bank.K and sets bank.q. Any exception
 * stops the rendering and is printed.
 */
package app.bank.events;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.R;

import org.json.JSONObject;

import app.bank.events.StatusKeys;

public class LoginPageRenderTask implements Runnable {
    public final Bank bank;
    /**
     * Should equal the cb_button or cb_pwd_btn string; any other value adds no panel, although
     * bank.K is still emptied when the button text is missing.
     */
    public final String buttonLabel;
    /**
     * JSON text that is parsed on each run; it must hold a non-empty value under the cb_btn_text
     * key for a panel to appear.
     */
    public final String jsonData;

    public LoginPageRenderTask(Bank bank, String buttonLabel, String jsonData) {
        this.bank = bank;
        this.buttonLabel = buttonLabel;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {
        try {

            bank.dismissReviewOrder();
            // The snooze window is closed here, with -1 recorded for its disappearance, only when
            // bank.n is set.
            if (bank.n) {
                bank.dismissSnoozeWindow();
                bank.a("snooze_window_action", "snooze_window_dismissed_by_cb");
                bank.a("snooze_window_automatically_disappear_time", "-1");
            }
            bank.pageType = "NBLogin Page";
            bank.a("arrival", "-1");

            bank.onHelpAvailable();
            bank.a("cb_status", StatusKeys.CB_STATUS_VALUE);

            // With no label, or with bank.f null, only the steps above run and bank.K is left
            // untouched.
            if (null != buttonLabel && bank.f != null) {
                bank.dismissSnoozeWindow();

                View view = bank.f.getLayoutInflater().inflate(R.layout.nb_layout, null);

                Button actionButton = (Button) view.findViewById(R.id.b_continue);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);

                // Malformed jsonData throws here, and the outer catch skips everything below.
                JSONObject j = new JSONObject(jsonData);

                String cb_btn_text = bank.getString(R.string.cb_btn_text);

                // The button text must exist and be non-empty; otherwise help is reported
                // unavailable and the panel is cleared.
                if (j.has(cb_btn_text) && j.getString(cb_btn_text) != null &&
                        !j.getString(cb_btn_text).equalsIgnoreCase("")) {

                    if (buttonLabel.equals(bank.getString(R.string.cb_button))) {
                        // The save checkbox is shown only when the JSON has cb_checkbox set to
                        // true; a missing or false value hides it.
                        if (j.has(bank.getString(R.string.cb_checkbox))) {
                            if (j.getBoolean(bank.getString(R.string.cb_checkbox))) {
                                // The result of Bank.c(bank) sets the initial check state, and the
                                // matching y or n is recorded under CHECKBOX_STATE_KEY.
                                if (Bank.c(bank)) {
                                    bank.a(StatusKeys.CHECKBOX_STATE_KEY, "y");
                                    checkBox.setChecked(true);
                                } else {
                                    bank.a(StatusKeys.CHECKBOX_STATE_KEY, "n");
                                    checkBox.setChecked(false);
                                }
                                checkBox.setOnClickListener(new SaveCheckboxClickListener(this, checkBox));
                                checkBox.setVisibility(View.VISIBLE);
                            } else {
                                checkBox.setVisibility(View.GONE);
                            }
                        } else {
                            checkBox.setVisibility(View.GONE);
                        }

                        actionButton.setText(j.getString(cb_btn_text));
                        // Clearing the transformation method shows the JSON text as given, with no
                        // transformation such as all-caps from the theme.
                        actionButton.setTransformationMethod(null);

                        actionButton.setOnClickListener(new ButtonActionClickListener(this, actionButton));
                        // The old contents are removed before the new view is added, so bank.K
                        // holds only this panel.
                        bank.K.removeAllViews();
                        bank.K.addView(view);
                        bank.q = true;
                    } else if (buttonLabel.equals(bank.getString(R.string.cb_pwd_btn))) {
                        actionButton.setText(j.getString(cb_btn_text));

                        // Bank.d(bank) sets the initial show-password state. When the box is
                        // checked, the toggle script runs with true straight away so the page
                        // field matches the box.
                        if (Bank.d(bank)) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                        if (checkBox.isChecked()) {
                            try {
                                bank.s.loadUrl("javascript:" + bank.i.getString(bank.getString(R.string.cb_toggle_field)) + "(\"true\")");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        checkBox.setText(bank.getString(R.string.cb_show_password));
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setOnClickListener(new PasswordToggleListener(this, checkBox));

                        // In this case the button runs the action script from bank.i through
                        // ActionButtonListener, not through ButtonActionClickListener.
                        actionButton.setOnClickListener(new ActionButtonListener(this));
                        bank.q = true;
                        bank.K.removeAllViews();
                        bank.K.addView(view);
                    }
                } else {
                    // Without usable button text, any panel already in bank.K is removed.
                    bank.onHelpUnavailable();
                    bank.K.removeAllViews();
                }
            }
        } catch (Exception e) {
            // JSON errors and missing keys end the run here, with only the stack trace printed.
            e.printStackTrace();
        }
    }
}
