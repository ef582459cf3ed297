/*
 * Runnable that reads the shared preference keyed by bank.D and, only when it is non-null and
 * non-empty, passes it, quoted by JSONObject.quote, to the script named cb_populate_user_id
 * through bank.s.
 */
package app.bank.events;

import com.payu.custombrowser.Bank;

import org.json.JSONObject;

public class PopulateUserIdRunnable implements Runnable {
    public final Bank bank;

    public PopulateUserIdRunnable(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void run() {
        try {
            // The preference is fetched separately for each check and again for the call.
            if (this.bank.N.getStringSharedPreference(this.bank.f.getApplicationContext(), this.bank.D) != null && !this.bank.N.getStringSharedPreference(this.bank.f.getApplicationContext(), this.bank.D).equals("")) {
                bank.s.loadUrl("javascript:" + bank.i.getString(bank.getString(com.payu.custombrowser.R.string.cb_populate_user_id)) + "(" + JSONObject.quote(this.bank.N.getStringSharedPreference(this.bank.f.getApplicationContext(), this.bank.D)) + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
