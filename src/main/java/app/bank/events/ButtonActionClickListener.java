/*
 * Click listener that passes the tapped button's label, prefixed with
 * StatusKeys.buttonInputPrefix, to bank.a under user_input, then loads through bank.s the script
 * found by the cb_btn_action key.
 */
package app.bank.events;

import android.view.View;
import android.widget.Button;

import app.bank.events.StatusKeys;

public class ButtonActionClickListener implements View.OnClickListener {
    public final Button button;

    public final LoginPageRenderTask holder;

    public ButtonActionClickListener(LoginPageRenderTask holder, Button button) {
        this.holder = holder;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        try {
            this.holder.bank.a("user_input", StatusKeys.buttonInputPrefix + this.button.getText());
            holder.bank.s.loadUrl("javascript:" + holder.bank.i.getString(holder.bank.getString(com.payu.custombrowser.R.string.cb_btn_action)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
