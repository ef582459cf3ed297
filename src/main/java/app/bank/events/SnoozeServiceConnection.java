/*
 * Service connection that, when SnoozeService binds, casts the binder to SnoozeService.b_2 and
 * stores the result of its a() in browser.snoozeService. On disconnect it sets that field to null,
 * and ResumeTransactionTask checks for that null before using the field.
 */
package app.bank.events;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.payu.custombrowser.b_2;
import com.payu.custombrowser.services.SnoozeService;

public class SnoozeServiceConnection implements ServiceConnection {
    public final b_2 browser;

    public SnoozeServiceConnection(b_2 browser) {
        this.browser = browser;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        SnoozeService.b_2 snoozeBinder = (SnoozeService.b_2) service;
        browser.snoozeService = snoozeBinder.a();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        browser.snoozeService = null;
    }
}
