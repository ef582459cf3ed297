/*
 * Success callback for starting the SMS Retriever client. It only logs a message under the Bank
 * tag and changes no state.
 */
package app.bank.events;

import app.bank.events.util.LogUtil;
import com.google.android.gms.tasks.OnSuccessListener;

import com.payu.custombrowser.Bank;

public class SmsRetrieverStartListener implements OnSuccessListener<Void> {

  public final Bank bank;

  public SmsRetrieverStartListener(Bank bank) {
    this.bank = bank;
  }

  @Override public void onSuccess(Void aVoid) {
    // Successfully started retriever
    LogUtil.log("Bank", "SmsRetrieverClient started successfully");
  }
}
