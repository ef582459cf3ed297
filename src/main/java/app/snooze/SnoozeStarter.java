/*
 * A Runnable that calls SnoozeService.j on its service only when SnoozeService.i returns true for
 * it, and otherwise does nothing.
 */
package app.snooze;

import com.payu.custombrowser.services.SnoozeService;

public class SnoozeStarter implements Runnable {
    public final SnoozeService service;

    public SnoozeStarter(final SnoozeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (SnoozeService.i(this.service)) {
            SnoozeService.j(this.service);
        }
    }
}
