/*
 * Click handler for the show-password checkbox built by LoginPageRenderTask. It passes the new
 * checked state to Bank.b and then runs the cb_toggle_field script from bank.i with "true" or
 * "false" to match the box.
 */
package app.bank.events;

import android.view.View;
import android.widget.CheckBox;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.R;

public class PasswordToggleListener implements View.OnClickListener {
    public final LoginPageRenderTask host;
    public final CheckBox checkBox;

    public PasswordToggleListener(LoginPageRenderTask task, CheckBox box) {
        this.host = task;
        this.checkBox = box;
    }

    @Override
    public void onClick(View v) {
        // The state goes to Bank.b before the script runs, so it is stored even when the script
        // call fails.
        Bank.b(this.host.bank, checkBox.isChecked());

        if (checkBox.isChecked()) {
            // A missing cb_toggle_field entry in bank.i throws and is only printed, so the page
            // field stays as it was.
            try {
                host.bank.s.loadUrl("javascript:" + host.bank.i.getString(host.bank.getString(R.string.cb_toggle_field)) + "(\"true\")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                host.bank.s.loadUrl("javascript:" + host.bank.i.getString(host.bank.getString(R.string.cb_toggle_field)) + "(\"false\")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
