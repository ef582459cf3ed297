/*
 * Turns an incoming push into a local notification. showLocalPush picks the activity to open from
 * pushType and packs the message and JSON payload into the intent extras. It then builds a
 * NotificationCompat around that message and hands it to postNotification. postNotification tags
 * each notification "Local" and takes its id from the shared atomic counter in NotificationID.
 * When typeNotification is 0, cancelAll2 clears the app's notifications instead. Payment, login
 * and report-abuse pushes also stop SocketService and disconnect the socket.
 */
package app.session;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;
import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import app.api.AppState;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class LocalNotifier {

    /**
     * Shows a local notification for a push, but only while the app is in the foreground and the
     * message is non-empty; otherwise it resets AppState.notificationCounter to 0 instead.
     */
    public static void showLocalPush(Context context, int typeNotification, String message, String pushType, JSONObject jsonObject) {
        int icon = R.drawable.icon_noti_small;
        // Used as the notification title for every push type.
        CharSequence contentText = "Tablio";

        Intent notificationIntent;
        PendingIntent intent;

        // No notification is built on this path, and AppState.notificationCounter is left
        // unchanged.
        if (typeNotification == 0) {
            cancelAll2(context);
            return;
        } else {

            // A missing payload ends the call before anything is posted or reset.
            if (jsonObject == null) return;

            PackageManager manager = context.getPackageManager();
            // This branch stops the socket before the rating screen opens. The prepayment
            // preference "1" selects RatingActivityPrepayment over RatingActivity.
            if (pushType.equalsIgnoreCase("make_payment_by_manager")) {
                context.stopService(new Intent(context, SocketService.class));
                SmartApplication.getInstance().disconnectSocket();
                if (AppPrefs.getInstance(context).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                    notificationIntent = new Intent(context, RatingActivityPrepayment.class);
                } else {
                    notificationIntent = new Intent(context, RatingActivity.class);
                }
                Bundle b = new Bundle();
                b.putBoolean("isFromLocalPush", true);
                b.putString("LocalPushTitle", message);
                b.putBoolean("isCurrentOrder", true);
                b.putString("data", jsonObject.toString());

                notificationIntent.putExtras(b);
                // The task stack gives the opened activity its parent back stack. With request
                // code 0 and FLAG_UPDATE_CURRENT, a later push that targets the same activity
                // rewrites the extras of the same pending intent.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

                stackBuilder.addNextIntentWithParentStack(notificationIntent);
                intent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (pushType.equalsIgnoreCase("confirm_order") || pushType.equalsIgnoreCase("cancel_order")
                    || pushType.equalsIgnoreCase("add_item") || pushType.equalsIgnoreCase("update_item") || pushType.equalsIgnoreCase("delete_item")) {

                notificationIntent = new Intent(context, HomeActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isFromLocalPush", true);
                b.putString("LocalPushTitle", message);
                b.putBoolean("isCurrentOrder", true);
                b.putString("data", jsonObject.toString());
                notificationIntent.putExtras(b);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(notificationIntent);
                intent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (pushType.equalsIgnoreCase("companion_unreserved")) {

                // This is the app's own launch intent. SINGLE_TOP lets an instance already on top
                // receive it rather than a new one being created. A request code from the current
                // time keeps each pending intent distinct, so earlier notifications keep their own
                // extras.
                notificationIntent = manager.getLaunchIntentForPackage(context.getPackageName());
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle b = new Bundle();
                b.putBoolean("isFromLocalPush", true);
                b.putString("LocalPushTitle", message);
                b.putString("data", jsonObject.toString());
                // The boolean extra tells the opened activity which kind of push started it. The
                // other launch-intent branches use isRequestToManager and isNewUserLogin the same
                // way.
                b.putBoolean("isCompanionUnreserved", true);
                notificationIntent.putExtras(b);
                intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (pushType.equalsIgnoreCase("table_access_from_manager")) {
                notificationIntent = manager.getLaunchIntentForPackage(context.getPackageName());
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle b = new Bundle();
                b.putBoolean("isFromLocalPush", true);
                b.putString("LocalPushTitle", message);
                b.putString("data", jsonObject.toString());
                b.putBoolean("isRequestToManager", true);
                notificationIntent.putExtras(b);
                intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (pushType.equalsIgnoreCase("user_login") || pushType.equalsIgnoreCase("report_abuse")) {
                notificationIntent = manager.getLaunchIntentForPackage(context.getPackageName());
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                Bundle b = new Bundle();
                b.putBoolean("isFromLocalPush", true);
                b.putString("LocalPushTitle", message);
                b.putString("data", jsonObject.toString());
                b.putBoolean("isNewUserLogin", true);
                notificationIntent.putExtras(b);
                intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The socket is stopped only after the pending intent is built, so the
                // notification is still prepared.
                context.stopService(new Intent(context, SocketService.class));
                SmartApplication.getInstance().disconnectSocket();
            } else {
                notificationIntent = manager.getLaunchIntentForPackage(context.getPackageName());
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                Bundle b = new Bundle();
                b.putBoolean("isFromLocalPush", true);
                b.putString("LocalPushTitle", message);
                b.putString("data", jsonObject.toString());
                notificationIntent.putExtras(b);
                intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
        notification.setDefaults(2);
        Bitmap largeIconBitmap =
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        notification.setLargeIcon(largeIconBitmap);
        notification.setSmallIcon(icon);
        notification.setContentTitle(contentText.toString());
        notification.setPriority(Notification.PRIORITY_DEFAULT);


        // The replace removes the two-character sequence backslash-n, not real line breaks. For
        // example, "Table\\nready" becomes "Tableready".
        notification.setTicker(message.replace("\\n", ""));


        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle ();
        textStyle.bigText(message.replace("\\n", ""));
        notification.setStyle(textStyle);


        notification.setContentText(message.replace("\\n", ""));
        notification.setDefaults(32);
        if (intent != null)
            notification.setContentIntent(intent);
        if (AppLifecycle.getInstance().isForeground() && !message.equalsIgnoreCase(""))
            postNotification(context, notification.build());
        else {
            AppState.notificationCounter = 0;
        }

    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void postNotification(Context context, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify("Local", NotificationID.nextId(), notification);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancelAll2(Context context) {
        try {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The counter starts at 0, so the first id is 1. AtomicInteger keeps ids unique across threads
     * within one process.
     */
    public static class NotificationID {
        public static AtomicInteger counter = new AtomicInteger(0);

        public static int nextId() {
            return counter.incrementAndGet();
        }
    }

}
