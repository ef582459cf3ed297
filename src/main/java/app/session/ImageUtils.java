package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dialog.OkDialog;
import app.repository.OrderDbHelper;

/**
 * Shared UI helpers: the session-expired and blocked-user dialogs, keyboard and location checks,
 * date and UUID formatting, and the camera/gallery crop steps of the profile picture.
 */
public class ImageUtils {

    private static final String[] SERVER_DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
    private static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy";

    /** Session expired: OK signs the user out and starts the app again. */
    public static void showRestartDialog(final Context context, String message, String title) {
        OkDialog dialog = new OkDialog(context, new OkDialog.IOkDialog() {
            @Override
            public void onOkClick(OkDialog d) {
                d.dismiss();
                OrderDbHelper.signOut();
                startOver(context);
            }
        }, message, title);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** The user was blocked (reported abuse): OK clears every session datum and starts again at sign-in. */
    public static void showMobileNumberDialog(final Context context, String message, String title) {
        OkDialog dialog = new OkDialog(context, new OkDialog.IOkDialog() {
            @Override
            public void onOkClick(OkDialog d) {
                d.dismiss();
                OrderDbHelper.resetAllSessionData();
                startOver(context);
            }
        }, message, title);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** The app starts again from its launcher on a fresh task. */
    private static void startOver(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void showMessageDialog(Context context, String message, String title) {
        new OkDialog(context, new OkDialog.IOkDialog() {
            @Override
            public void onOkClick(OkDialog d) {
                d.dismiss();
            }
        }, message, title).show();
    }

    public static void hideCurrentKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboardFor(view, activity);
    }

    public static void hideKeyboardFor(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** A server date ("yyyy-MM-dd[ HH:mm:ss]") as "dd MMM yyyy"; other text comes back unchanged. */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        for (String pattern : SERVER_DATE_FORMATS) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
                return new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.ENGLISH).format(parsed);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return date;
    }

    /** 32 hex digits as 8-4-4-4-12; any other length is returned as it is. */
    public static String formatUuid(String uuid) {
        if (uuid == null || uuid.length() != 32) {
            return uuid;
        }
        return uuid.substring(0, 8) + "-" + uuid.substring(8, 12) + "-" + uuid.substring(12, 16) + "-"
                + uuid.substring(16, 20) + "-" + uuid.substring(20);
    }

    /** Whole years from the first date to the second. */
    public static int yearsBetween(Date from, Date to) {
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to);
        int years = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (b.get(Calendar.MONTH) < a.get(Calendar.MONTH)
                || (b.get(Calendar.MONTH) == a.get(Calendar.MONTH)
                && b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static void bounceView(View view) {
        ScaleAnimation bounce = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(150);
        bounce.setRepeatCount(1);
        bounce.setRepeatMode(Animation.REVERSE);
        view.startAnimation(bounce);
    }

    /** The file the camera writes the new profile picture into. */
    public static File getCameraPicFile(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "pictures");
        dir.mkdirs();
        return new File(dir, "profile_pic.jpg");
    }

    /** Crops the picture the camera wrote into getCameraPicFile; the result comes back as Crop.REQUEST_CROP. */
    public static void cropCapturedImage(Context context, Activity activity) {
        startCrop(context, Uri.fromFile(getCameraPicFile(context)), activity);
    }

    /** Crops the picture picked from the gallery (the picker's result intent). */
    public static void cropImage(Context context, Intent data, Activity activity) {
        startCrop(context, data.getData(), activity);
    }

    private static void startCrop(Context context, Uri source, Activity activity) {
        File dir = new File(context.getExternalFilesDir(null), "pictures");
        dir.mkdirs();
        Uri destination = Uri.fromFile(new File(dir, "cropped_" + System.currentTimeMillis() + ".jpg"));
        Crop.of(source, destination).asSquare().start(activity);
    }

    /** The file path behind a result intent's data: a file URI's path, or the media store's path. */
    public static String getImagePath(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
        return type != null ? type : "image/jpeg";
    }
}
