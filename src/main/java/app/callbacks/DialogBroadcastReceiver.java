/*
 * Receiver owned by HomeActivity that passes intents with the action "dialog" to
 * SocketNotificationHandler, but only while AppPrefs reports a signed-in user.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasafen.HomeActivity;

import app.session.AppPrefs;
import app.session.SocketNotificationHandler;

public class DialogBroadcastReceiver extends BroadcastReceiver {

    public final HomeActivity activity;

    public DialogBroadcastReceiver(HomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked before sign-in; HomeActivity is passed twice, together with its
        // iMaster field.
        if (intent.getAction().equals("dialog") && AppPrefs.getInstance(activity).isSignedIn()) {
            SocketNotificationHandler.dispatchNotification(intent, activity, activity, activity.iMaster);
        }
    }
}
