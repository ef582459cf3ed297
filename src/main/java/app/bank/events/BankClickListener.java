/*
 * On a click, calls i() on the held Bank and then passes the Bank and the clicked view to the
 * static Bank.a.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.Bank;

public class BankClickListener implements View.OnClickListener {

  public final Bank bank;

  public BankClickListener(Bank fragment) {
    this.bank = fragment;
  }

  @Override public void onClick(View v) {
    bank.i();
    Bank.a(bank,v);
  }
}
