/*
 * A CountDownTimer for a SnoozeService that does nothing on each tick and, once the whole duration
 * has run, cancels itself and calls SnoozeService.a(service, true).
 */
package app.snooze;

import android.os.CountDownTimer;

import com.payu.custombrowser.services.SnoozeService;

public class SnoozeCountdownTimer extends CountDownTimer {

    public final SnoozeService service;

    public SnoozeCountdownTimer(final SnoozeService service, final long duration, final long interval) {
        super(duration, interval);
        this.service = service;
    }

    @Override
    public void onFinish() {
        cancel();
        SnoozeService.a(this.service, true);
    }

    @Override
    public void onTick(final long tick) {

    }
}
