/*
 * Click listener that hands the checkbox's checked state to Bank.a, then reports y or n under
 * user_input, chosen by what Bank.c returns for the same bank.
 */
package app.bank.events;

import android.view.View;
import android.widget.CheckBox;

import app.bank.events.StatusKeys;

import com.payu.custombrowser.Bank;

public class SaveCheckboxClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final LoginPageRenderTask holder;

    public SaveCheckboxClickListener(LoginPageRenderTask holder, CheckBox checkBox) {
        this.holder = holder;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        Bank.a(this.holder.bank, this.checkBox.isChecked());
        // The suffix follows Bank.c rather than the checkbox, so it reflects the value read back
        // after Bank.a.
        if (Bank.c(this.holder.bank)) {
            this.holder.bank.a("user_input", StatusKeys.checkboxInputPrefix + "y");
        } else {
            this.holder.bank.a("user_input", StatusKeys.checkboxInputPrefix + "n");
        }
    }
}
