/*
 * Runnable that hides bank.y and resets bank.x to 0, but only while bank.f exists and is not
 * finishing and the Bank is added and not being removed.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.Bank;

public class HideLoaderTask implements Runnable {
    public final Bank bank;

    public HideLoaderTask(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void run() {

        // Without this guard the view change could run after the screen has been torn down.
        if (bank.f != null &&
                !bank.f.isFinishing() &&
                !bank.isRemoving() &&
                bank.isAdded()) {

            bank.y.setVisibility(View.GONE);
            bank.x = 0;
        }

    }
}
