/*
 * A broadcast with the "dialog" action is acted on only while AppPrefs reports a signed-in user.
 * It is then passed on with the activity given in two argument positions and its listener field.
 * Any other action is ignored.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasafen.MasterActivity;

import app.session.AppPrefs;
import app.session.SocketNotificationHandler;

/**
 * Receiver bound to MasterActivity that routes "dialog" broadcasts to SocketNotificationHandler.
 */
public class MasterBroadcastReceiver extends BroadcastReceiver
{
    public final MasterActivity activity;

    public MasterBroadcastReceiver(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals("dialog"))
        {
            // The signed-in state is read fresh on each broadcast.
            AppPrefs prefs = AppPrefs.getInstance(activity);

            if(prefs.isSignedIn())
            {
                SocketNotificationHandler.dispatchNotification(intent, activity, activity, activity.listener);
            }
        }
    }
}
