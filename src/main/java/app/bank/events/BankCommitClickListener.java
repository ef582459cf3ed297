/*
 * Makes the same two calls on a click: i() on the held Bank, then static Bank.a with the clicked
 * view.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.Bank;

public class BankCommitClickListener implements View.OnClickListener {

  public final Bank bank;

  public BankCommitClickListener(Bank fragment) {
    this.bank = fragment;
  }

  @Override public void onClick(View v) {
    bank.i();
    Bank.a(bank,v);
  }
}
