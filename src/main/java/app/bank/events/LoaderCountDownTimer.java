/*
 * Countdown timer that ignores its ticks. When the time runs out, it dismisses the Bank's loader
 * and then shows the review-order horizontal bar.
 */
package app.bank.events;

import android.os.CountDownTimer;

import com.payu.custombrowser.Bank;

public class LoaderCountDownTimer extends CountDownTimer {
    public final Bank bank;

    /**
     * millisInFuture sets the delay before onFinish; countDownInterval only paces the empty ticks.
     */
    public LoaderCountDownTimer(Bank bank, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.bank = bank;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        bank.dismissPayULoader();
        bank.showReviewOrderHorizontalBar();
    }
}
