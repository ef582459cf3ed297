/*
 * A lazily created singleton that clears local notifications and resets their counter at start-up,
 * and later shows a local push and records its id in the counter.
 */
package app.session;

import android.content.Context;

import app.notification.NotificationCounter;

import org.json.JSONObject;

public class ServiceLauncher {

    public static ServiceLauncher mInstance;

    public static ServiceLauncher getInstance() {
        if (mInstance == null) {
            mInstance = new ServiceLauncher();
        }
        return mInstance;
    }

    public void initialize(Context context) {
        LocalNotifier.cancelAll2(context);

        try {
            // Counter errors are printed and swallowed, so they cannot undo the notification step
            // that ran before them.
            NotificationCounter.reset(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startTracking(Context context, int id, String title, String message, JSONObject payload) {

        LocalNotifier.showLocalPush(context, id, title, message, payload);

        try {
            NotificationCounter.update(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
