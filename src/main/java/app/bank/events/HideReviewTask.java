/*
 * Runnable that hides the review-order bar and the review-order details, unless bank.J is set, in
 * which case it leaves both alone.
 */
package app.bank.events;

import com.payu.custombrowser.Bank;

public class HideReviewTask implements Runnable {
    public final Bank bank;

    public HideReviewTask(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void run() {
        if (!bank.J) {
            bank.hideReviewOrderHorizontalBar();
            bank.hideReviewOrderDetails();
        }
    }
}
