package app.session;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App-wide settings and the few flags that server answers set for the whole app.
 */
public class AppConfig {

    /** The SharedPreferences file that AppPrefs wraps. */
    public static final String PREFS_NAME = "AppPrefs";

    /** Sent with each request as device_type. */
    public static String deviceType = "android";

    /** Sent with each request as is_test_live ("1" for a test build). */
    public static boolean isTestLive = false;

    /** Debug toasts and the payment SDK's debug mode. */
    public static boolean debugEnabled = false;

    /** Date of birth as the user picks and the server stores it, e.g. 31/12/1990. */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /** Set from each answer that carries is_verify_email_address / email_verify_text. */
    public static boolean isEmailVerified = true;
    public static String emailVerifyText = "";

    /** The verify-email prompt is shown once per run. */
    public static boolean emailVerifyDialogShown = false;
}
