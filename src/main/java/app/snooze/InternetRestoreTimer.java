/*
 * A CountDownTimer tied to a SnoozeService.a_2 monitor. On each tick it passes SnoozeService.v
 * minus the remaining time, in whole seconds, to SnoozeService.d. When it finishes it may send a
 * "-1" event chosen by CBActivity.b, may broadcast that the service is dead, and then always calls
 * the service's a().
 */
package app.snooze;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;

import com.payu.custombrowser.CBActivity;
import com.payu.custombrowser.services.SnoozeService;

/**
 * Compte à rebours : à la fin, signale que la connexion internet n'a pas été rétablie.
 */
public class InternetRestoreTimer extends CountDownTimer {

    public final SnoozeService.a_2 monitor;

    public InternetRestoreTimer(final SnoozeService.a_2 monitor, final long timeInMilliSeconds, final long timeInterval) {
        super(timeInMilliSeconds, timeInterval);
        this.monitor = monitor;
    }

    @Override
    public void onFinish() {
        // Both event branches apply only while w is false: a b of 2 calls x and then sends the
        // notification event, a b of 1 sends only the foreground-dialog event, and any other value
        // sends neither.
        if (!SnoozeService.w(this.monitor.this$0) && CBActivity.b == 2) {
            SnoozeService.x(this.monitor.this$0);
            SnoozeService.a(this.monitor.this$0, "internet_not_restored_notification",
                    "-1");

        } else if (!SnoozeService.w(this.monitor.this$0)
                && CBActivity.b == 1) {
            SnoozeService.a(this.monitor.this$0, "internet_not_restored_dialog_foreground",
                    "-1");

        }
        // The dead-service broadcast goes out only when u is true and w is false, and it is sent
        // before a() runs.
        if (SnoozeService.u(this.monitor.this$0) && !SnoozeService.w(this.monitor.this$0)) {
            final Intent intent = new Intent("webview_status_action");
            intent.putExtra("snoozeServiceStatus", "snoozeServiceDead");
            LocalBroadcastManager.getInstance(this.monitor.this$0).sendBroadcast(intent);
        }
        this.monitor.this$0.a();
    }

    @Override
    public void onTick(final long tick) {
        // Example: with v returning 60000 and 45000 ms left, (60000 - 45000) / 1000 gives 15, and
        // integer division drops any remainder.
        SnoozeService.d(this.monitor.this$0, (SnoozeService.v(this.monitor.this$0) - tick) / 1000);
    }
}
