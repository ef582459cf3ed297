/*
 * A Runnable that repeats every 500 ms for as long as SnoozeService.i holds. Each run compares A
 * with z, passes the result to d, and when they differ may call c or b. It then reposts itself on
 * the handler from D and broadcasts A under "webview_status_action". Once i is false, a run does
 * nothing and does not repost, which ends the loop.
 */
package app.snooze;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.payu.custombrowser.services.SnoozeService;

/**
 * Runnable relancé toutes les 500 ms qui diffuse le statut du snooze.
 */
public class SnoozeStatusPoller implements Runnable {
    public final SnoozeService.a_2 monitor;

    public SnoozeStatusPoller(final SnoozeService.a_2 monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (SnoozeService.i(this.monitor.this$0)) {
            // contentEquals compares by content, and a match sets the flag true and skips both the
            // c and b calls.
            if (SnoozeService.A(this.monitor.this$0).contentEquals(SnoozeService.z(this.monitor.this$0))) {
                SnoozeService.d(this.monitor.this$0, true);
            } else {
                SnoozeService.d(this.monitor.this$0, false);
                // The first branch also needs s. When s is false but w and B hold, b is called
                // with u's value instead.
                if (SnoozeService.i(this.monitor.this$0) && SnoozeService.s(this.monitor.this$0) && SnoozeService.w(this.monitor.this$0)
                        && SnoozeService.B(this.monitor.this$0)) {
                    SnoozeService.c(this.monitor.this$0, SnoozeService.C(this.monitor.this$0));

                } else if (SnoozeService.i(this.monitor.this$0) && SnoozeService.w(this.monitor.this$0)
                        && SnoozeService.B(this.monitor.this$0)) {
                    SnoozeService.b(this.monitor.this$0, SnoozeService.u(this.monitor.this$0));
                }
            }
            // The repost comes before the broadcast, so the 500 ms cycle continues even if the
            // broadcast steps throw.
            SnoozeService.D(this.monitor.this$0).postDelayed(this, 500L);
            final Intent intent = new Intent("webview_status_action");
            // Passes the current time in milliseconds, as a String, to SnoozeService.d before A is
            // read for the broadcast extra.
            SnoozeService.d(this.monitor.this$0, "" + System.currentTimeMillis());
            intent.putExtra("snooze_broad_cast_message", SnoozeService.A(this.monitor.this$0));
            LocalBroadcastManager.getInstance(this.monitor.this$0).sendBroadcast(intent);
        }
    }
}
