/*
 * Runnable that, only when bank.H is 2, parses json and passes its card_token and merchant_hash to
 * bank.N.storeInSharedPreferences with the application context. Any other bank.H value does
 * nothing.
 */
package app.bank.events;

import com.payu.custombrowser.Bank;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveTokenTask implements Runnable {

    public final Bank bank;
    public final String json;

    public SaveTokenTask(Bank bank, String json) {
        this.bank = bank;
        this.json = json;
    }

    @Override
    public void run() {
        switch (bank.H) {
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Both keys must be present; a missing key or bad JSON throws JSONException,
                    // which is printed, and nothing is stored.
                    bank.N.storeInSharedPreferences(
                            bank.getActivity().getApplicationContext(),
                            jsonObject.getString("card_token"),
                            jsonObject.getString("merchant_hash"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
