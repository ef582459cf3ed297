/*
 * Receives Firebase push messages, copies the payload's title, description, type and data into
 * static fields, and reacts according to whether the app is in the foreground. In the foreground,
 * handleDataPayload updates local order data, sends a broadcast limited to this package or posts
 * EventBus events for open screens to handle. In the background it updates order data and asks
 * showNotification to build a system notification. When the message carries an image URL,
 * DownloadTask fetches the image off the calling thread with downloadBitmap and only then calls
 * showNotification. showNotification reads the static fields when it runs, so they must be filled
 * before it is called.
 */
package com.drasafen.gcm;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drasafen.HomeActivity;
import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;
import com.drasafen.utils.SmartApplication;

import app.api.AppState;
import app.model.Branch2;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.PromotionEvent;
import app.core.session.PromotionEventWithPrepayment;
import app.session.ServiceLauncher;
import app.session.SharedPrefs;

import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Shared between handleDataPayload and showNotification. handleDataPayload clears and refills
     * them for each message, so they hold only the latest payload. Keys missing from the payload
     * leave the strings empty and leave data null.
     */
    public static String title = "";
    public static String description = "";
    public static String type = "";
    public static JSONObject data;
    /**
     * True only when the top-level is_webview value is "1" in any case; an absent key defaults to
     * "0", which gives false.
     */
    public static boolean isWebview;
    public static String orderId = "";
    public static String totalBill = "";
    public static String prepaymentStatus = "";
    public static String prepaymentStatusCode = "";

    /**
     * Only the data map is acted on. A message with an empty data map does nothing beyond logging,
     * and its notification part is logged here but never displayed.
     */
    @Override public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return;
        }
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData().toString());
            try {
                // The data map's text form is parsed as JSON. Any exception from parsing or
                // handling is logged, and the message is then dropped with no event or
                // notification.
                handleDataPayload(new JSONObject(remoteMessage.getData().toString()));
            }catch (Exception ex){
                Log.e(TAG, "Exception: " + ex.getMessage());
            }
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    // Fetches an image over HTTP and decodes it; returns null on I/O failure.
    public static Bitmap downloadBitmap(String url) {
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Stores the push payload in the static fields; in the foreground an event is posted,
    // otherwise a system notification is shown.
    public final void handleDataPayload(JSONObject msgObj) {
        // Everything is reset first so values from an earlier message cannot carry into this one.
        // This includes the AppState web-redirect flag, which only the foreground promotional
        // webview branch sets back to true.
        title = "";
        description = "";
        type = "";
        orderId = "";
        totalBill = "";
        prepaymentStatus = "";
        prepaymentStatusCode = "";
        data = null;
        isWebview = false;
        AppState.isRedirectToWeb = false;
        JSONObject messageObj = msgObj.optJSONObject("message");
        title = messageObj.optString("title", "");
        description = messageObj.optString("description", "");
        // type and is_webview are read from the top level, while title, description, data and url
        // come from the nested message object.
        type = msgObj.optString("type", "");
        data = messageObj.optJSONObject("data");
        isWebview = msgObj.optString("is_webview", "0").equalsIgnoreCase("1");
        AnalyticsHelper.logNotificationReceived(title, description, type);
        boolean isLoggedIn = AppPrefs.getInstance(this).isSignedIn();
        // In the foreground no system notification is posted. Each specific type also needs a
        // signed-in user. A known type received while signed out, or promotional_push without
        // webview, falls to the final else and is posted as a generic PromotionEvent.
        if (AppLifecycle.getInstance().isForeground()) {
            AppLogger.logDebug("in Foreground or background");
            if (type.equalsIgnoreCase("generate_invoice") && isLoggedIn) {
                // When the QR-code-order preference is set, an invoice push is ignored entirely.
                if (SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false)) return;
                RealmResults<Branch2> branches = OrderDbHelper.getBranchesByFlag(false);
                if (branches.size() > 0) {
                    Branch2 branch = (Branch2)branches.first();
                    if (OrderDbHelper.getCurrentOrderInfo() != null) {
                        // A stored order id stops the method with nothing posted. The event goes
                        // out only when that id is empty, a current order exists, an unflagged
                        // branch exists and the cart holds at least one item.
                        if (!AppPrefs.getInstance(this).getOrderId().equalsIgnoreCase("")) {
                            return;
                        }
                        if (branch != null && OrderDbHelper.getCartItemCount() > 0){
                            EventBus.getDefault().post(new PromotionEvent(title, description, type, "", "", ""));
                        }
                    }
                }
            }
            else if (type.equalsIgnoreCase("refundable_push") && isLoggedIn) {
                if (data != null) {
                    orderId = data.optString("order_id", "");
                    totalBill = data.optString("total_bill", "");
                    // The bill is updated only when both values are non-empty. For example,
                    // order_id "42" with an empty total_bill skips the update, but the dialog
                    // broadcast below still goes out.
                    if (!orderId.equalsIgnoreCase("") && !totalBill.equalsIgnoreCase("")){
                        OrderDbHelper.updateTotalBill(orderId, totalBill);
                    }
                    Intent dlgIntent = new Intent("dialog");
                    // Setting the package limits delivery to receivers inside this app.
                    dlgIntent.setPackage(getPackageName());
                    dlgIntent.putExtra("action", "prepayment_refund");
                    dlgIntent.putExtra("data", data.toString());
                    sendBroadcast(dlgIntent);
                    // The pre-increment writes the new count back to AppState. With a counter of
                    // 4, the call receives 5 and the counter stays 5 afterwards.
                    ServiceLauncher.getInstance().startTracking(this, ++AppState.notificationCounter, description, "prepayment_refund", data);
                }
            }
            else if (type.equalsIgnoreCase("prepayment_push") && isLoggedIn) {
                if (data != null) {
                    orderId = data.optString("order_id", "");
                    totalBill = data.optString("total_bill", "");
                    prepaymentStatus = data.optString("prepayment_status", "");
                    prepaymentStatusCode = data.optString("prepayment_status_code", "");
                    // The token and invoice number are stored only when is_qr_payment_applicable
                    // is "1"; an absent flag defaults to "0".
                    if (data.optString("is_qr_payment_applicable", "0").equalsIgnoreCase("1")) {
                        OrderDbHelper.updateOrderToken(orderId, data.optString("token_id", ""), data.optString("invoice_no", ""));
                    }
                }
                // The invoice screen gets the variant that also carries the status code. If data
                // was null, either event still goes out with the empty strings left by the reset.
                if (AppState.isInvoiceScreenVisible) {
                    EventBus.getDefault().post(new PromotionEventWithPrepayment(title, description, type, orderId, totalBill, prepaymentStatus, prepaymentStatusCode));
                }
                else {
                    EventBus.getDefault().post(new PromotionEvent(title, description, type, orderId, totalBill, prepaymentStatus));
                }
            }
            else if (type.equalsIgnoreCase("promotional_push") && isLoggedIn && isWebview) {
                if (data != null) {
                    // optString without a default gives an empty string for a missing key.
                    AppState.bannerId = data.optString("banner_id");
                    AppState.offerId = data.optString("offer_id");
                    AppState.sourceName = data.optString("source", "");
                    AppState.isRedirectToWeb = true;
                    EventBus.getDefault().post(new PromotionEvent(title, description, type, "", "", ""));
                }
            }
            else{
                EventBus.getDefault().post(new PromotionEvent(title, description, type, "", "", ""));
            }
        }
        else{
            // A notification is requested first. With an image URL it is built only after the
            // download finishes, so the order updates below may run before it.
            if (messageObj.optString("url", "").equalsIgnoreCase("")){
                showNotification(null);
            }
            else{
                new DownloadTask(messageObj.optString("url")).execute();
            }
            if (type.equalsIgnoreCase("refundable_push") && isLoggedIn) {
                if (data != null) {
                    // A full refund is recorded only when is_full_refund is "1". The status title
                    // falls back to "Payment Refunded" when the key is absent.
                    if (data.optString("is_full_refund", "0").equalsIgnoreCase("1")) {
                        OrderDbHelper.markRefunded(data.optString("order_id", ""), data.optString("refundable_amount", ""), data.optString("order_status_title", "Payment Refunded"), data.optString("qr_payment_reference_text", ""));
                    }
                    orderId = data.optString("order_id", "");
                    totalBill = data.optString("total_bill", "");
                    if (!orderId.equalsIgnoreCase("") && !totalBill.equalsIgnoreCase("")){
                        OrderDbHelper.updateTotalBill(orderId, totalBill);
                    }
                }
            }
            else if (type.equalsIgnoreCase("prepayment_push") && isLoggedIn) {
                if (data != null) {
                    orderId = data.optString("order_id", "");
                    totalBill = data.optString("total_bill", "");
                    prepaymentStatus = data.optString("prepayment_status", "");
                    prepaymentStatusCode = data.optString("prepayment_status_code", "");
                    if (data.optString("is_qr_payment_applicable", "0").equalsIgnoreCase("1")) {
                        OrderDbHelper.updateOrderToken(orderId, data.optString("token_id", ""), data.optString("invoice_no", ""));
                    }
                }
            }
        }
    }

    /**
     * Chooses the tap target from the static type, then builds and posts the notification. For
     * generate_invoice it returns without posting unless the QR flag is off, an unflagged branch
     * exists, a current order exists and no order id is stored. No branch here checks sign-in.
     */
    public void showNotification(Bitmap bitmap) {
        Uri defaultSoundUri = null;
        Context mContext = SmartApplication.getInstance().getApplicationContext();
        PendingIntent pendingIntent = null;
        if (type.equalsIgnoreCase("generate_invoice")) {
            if (SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false)) return;
            RealmResults<Branch2> branches = OrderDbHelper.getBranchesByFlag(false);
            if (branches.size() <= 0) return;
            Branch2 branch = (Branch2)branches.first();
            if (OrderDbHelper.getCurrentOrderInfo() != null){
                if (!AppPrefs.getInstance(this).getOrderId().equalsIgnoreCase("")) return;
                if (branch != null){
                    Intent invoiceIntent = new Intent(mContext, MakeAPaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGenerateInvoice", true);
                    bundle.putString("title", title);
                    bundle.putString("description", description);
                    invoiceIntent.putExtras(bundle);
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(mContext);
                    // Placing the declared parent activities beneath the payment screen lets Back
                    // return through them rather than leaving the app.
                    taskStackBuilder.addNextIntentWithParentStack(invoiceIntent);
                    pendingIntent = taskStackBuilder.getPendingIntent(0, 134217728);
                }
                else{
                    return;
                }
            }
            else{
                return;
            }
        }
        else if (type.equalsIgnoreCase("prepayment_push")) {
            Intent promotionalIntent = new Intent(mContext, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPromotional", true);
            bundle.putString("description", description);
            promotionalIntent.putExtras(bundle);
            promotionalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Each HomeActivity intent gets its own request code (FLAG_ONE_SHOT: each fires once), so
            // an earlier untapped notification's extras are not reused for this one.
            pendingIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), promotionalIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        else if (type.equalsIgnoreCase("promotional_push") && isWebview) {
            Intent promotionalIntent = new Intent(mContext, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPromotional", true);
            // The redirect extras are added only when data is present; otherwise this is a plain
            // promotional intent.
            if (data != null) {
                bundle.putBoolean("isRedirectToWeb", true);
                bundle.putString("banner_id", data.optString("banner_id"));
                bundle.putString("offer_id", data.optString("offer_id"));
                bundle.putString("source", data.optString("source", ""));
            }
            bundle.putString("description", description);
            promotionalIntent.putExtras(bundle);
            promotionalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), promotionalIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        else{
            Intent promotionalIntent = new Intent(mContext, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPromotional", true);
            bundle.putString("description", description);
            promotionalIntent.putExtras(bundle);
            promotionalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), promotionalIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext);
        notificationBuilder.setSmallIcon(R.drawable.icon_noti_small);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();
        notification.priority = Notification.PRIORITY_MAX;
        // A null bitmap, from either a missing URL or a failed download, selects the plain text
        // layout below.
        if (bitmap != null) {
            // Custom layouts so the downloaded image is shown in the expanded notification
            RemoteViews notificationRemoveViewBig = new RemoteViews(getPackageName(), R.layout.notification_remote_view);
            // In Java, "\\n" is a backslash followed by n. This strips escaped sequences that
            // arrive as literal text, not real line breaks.
            notificationRemoveViewBig.setTextViewText(R.id.remote_view_tv_title, title.replace("\\n", ""));
            notificationRemoveViewBig.setTextViewText(R.id.remote_view_tv_content, description.replace("\\n", ""));
            notificationRemoveViewBig.setImageViewBitmap(R.id.remote_view_img_big, bitmap);
            RemoteViews notificationRemoveViewSmall = new RemoteViews(getPackageName(), R.layout.notification_small_remote_view);
            notificationRemoveViewSmall.setTextViewText(R.id.remote_view_tv_title, title.replace("\\n", ""));
            notificationRemoveViewSmall.setTextViewText(R.id.remote_view_tv_content, description.replace("\\n", ""));
            notification.bigContentView = notificationRemoveViewBig;
            notification.contentView = notificationRemoveViewSmall;
        } else {
            notificationBuilder.setTicker(title);
            notificationBuilder.setWhen(0L);
            notificationBuilder.setSmallIcon(R.drawable.icon_noti_small);
            notificationBuilder.setContentTitle(title.replace("\\n", ""));
            NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
            notiStyle.bigText(description.replace("\\n", ""));
            notificationBuilder.setStyle(notiStyle);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
            notificationBuilder.setContentText(description.replace("\\n", ""));
            // The notification is rebuilt so that it carries the title, text, style and icons set
            // just above.
            notification = notificationBuilder.build();
        }
        // Passes one more than the counter without storing it. Unlike the foreground refund path,
        // the counter is left unchanged: with a counter of 5 it passes 6 and stays 5.
        ServiceLauncher.getInstance().startTracking(this, AppState.notificationCounter + 1, null, null, null);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the current time truncated to int, so each notification normally gets a new id
        // rather than replacing the previous one.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    // Downloads the notification image in the background, then shows the notification.
    class DownloadTask extends AsyncTask<String, Void, Bitmap> {
        public String url;
        /**
         * The URL is kept here because execute() is called with no arguments, so the varargs in
         * doInBackground are unused.
         */
        public DownloadTask(String url) {
            this.url = url;
        }
        @Override
        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                // downloadBitmap already returns null on an IOException. This catch also turns any
                // other exception into a null result, so the text-only fallback still follows.
                bitmap = downloadBitmap(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Runs on the main thread after doInBackground and passes on its result, null
            // included.
            showNotification(result);
        }
    }
}
