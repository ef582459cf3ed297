package app.session;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasafen.utils.SmartApplication;

/**
 * Builds Firebase analytics event bundles; only logNotificationOpen and logDeepLinkSource actually
 * log an event.
 */
public class AnalyticsHelper {


    /**
     * Only builds the common bundle.
     */
    public static void trackHome() {
        Bundle bundle = createBundle();
    }

    public static void trackProfile() {
        Bundle bundle = createBundle();
    }

    public static void trackOrders() {
        Bundle bundle = createBundle();
    }

    public static void trackSearch() {
        Bundle bundle = createBundle();
    }

    public static void trackCart() {
        Bundle bundle = createBundle();
    }

    public static void trackOffers() {
        Bundle bundle = createBundle();
    }

    public static void trackSupport() {
        Bundle bundle = createBundle();
    }

    public static void trackSettings() {
        Bundle bundle = createBundle();
    }

    public static void trackCoupons() {
        Bundle bundle = createBundle();
    }

    public static void trackFeedback() {
        Bundle bundle = createBundle();
    }

    public static void trackHelp() {
        Bundle bundle = createBundle();
    }

    public static void trackRewards() {
        Bundle bundle = createBundle();
    }

    public static void trackNotifications() {
        Bundle bundle = createBundle();
    }

    public static void trackAbout() {
        Bundle bundle = createBundle();
    }

    public static void trackCity() {
        Bundle bundle = createBundle();
    }

    public static void trackLocation() {
        Bundle bundle = createBundle();
    }

    public static void trackMenu() {
        Bundle bundle = createBundle();
    }

    public static void trackScreen(String screenName) {
        Bundle bundle = createBundle();
    }

    public static void trackSection(String sectionName) {
        Bundle bundle = createBundle();
    }

    public static void trackRestaurantList(String restaurants) {
        Bundle bundle = createBundle();
    }

    public static void trackImInClick() {
        Bundle bundle = createBundle();
    }

    public static void trackQrPaymentScan() {
        Bundle bundle = createBundle();
    }

    /**
     * Logs a drasafen_notification_open event with the title, description and type.
     */
    public static void logNotificationOpen(String title, String description, String type) {

        Bundle bundle = createBundle();

        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("type", type);
        FirebaseAnalytics.getInstance(SmartApplication.getInstance().getApplicationContext()).logEvent("drasafen_notification_open", bundle);

    }

    /**
     * Fills the bundle but logs no event.
     */
    public static void logNotificationReceived(String title, String description, String type) {

        Bundle bundle = createBundle();

        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("type", type);

    }

    public static void logFoodcourt(String pageName, String name, String section) {

        Bundle bundle = createBundle();

        bundle.putString("foodcourt_name", name);

    }

    public static void logBranchName(String pageName, String branchName) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branchName);

    }

    public static void logCity(String pageName, String cityName) {

        Bundle bundle = createBundle();

        bundle.putString("city_name", cityName);

    }

    public static void logLandmark(String pageName, String landmarkName) {

        Bundle bundle = createBundle();

        bundle.putString("landmark_name", landmarkName);

    }

    public static void logDeepLinkSource(String source) {

        Bundle bundle = createBundle();

        bundle.putString("source", source);
        // The source string is logged as given, under the deep_link_source event.
        FirebaseAnalytics.getInstance(SmartApplication.getInstance().getApplicationContext()).logEvent("deep_link_source", bundle);

    }

    /**
     * true records TrueCaller and false records OTP; no event is logged.
     */
    public static void logLoginMethod(boolean truecaller) {
        String value;
        if (truecaller) {
            value = "TrueCaller";
        } else {
            value = "OTP";
        }

        Bundle bundle = createBundle();

        bundle.putString("login_method", value);

    }

    public static void logFacebookLogin(boolean truecaller, String fbId) {
        String value;
        Bundle bundle = createBundle();

        // A null or empty fbId records facebook_auth as "0", anything else as "1".
        if (fbId != null && !fbId.equalsIgnoreCase("")) {
            value = "1";
            bundle.putString("facebook_auth", value);
        } else {
            value = "0";
            bundle.putString("facebook_auth", value);
        }

        // value is reused for the login method after facebook_auth has been stored.
        if (truecaller) {
            value = "TrueCaller";
        } else {
            value = "OTP";
        }
        bundle.putString("login_method", value);

    }

    public static void logPromotionalUrl(String url) {

        Bundle bundle = createBundle();

        bundle.putString("promotional_url", url);

    }

    public static void logReservation(String pageName, String branch_name, String selected_date,
                                      String number_of_person, String selected_slot, String table_number,
                                      boolean is_prepayment, boolean is_token_applicable, boolean is_cash_and_carry) {
        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("number_of_person", number_of_person);
        bundle.putString("table_number", table_number);
        // Booleans are sent as the strings "1" or "0".
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_token_applicable", is_token_applicable ? "1" : "0");
        bundle.putString("is_cash_and_carry", is_cash_and_carry ? "1" : "0");

    }

    public static void logTableSelected(String branch_id, String branch_name, String restaurant_id, String user_id,
                                        String selected_slot, String table_number, boolean is_prepayment,
                                        boolean is_token_applicable, String user_name) {
        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("table_number", table_number);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_token_applicable", is_token_applicable ? "1" : "0");

    }

    public static void logPayableOrder(String pageName, String branch_name, String booking_id,
                                       String currency, String payable_mode, String payable_amount, String service_charge,
                                       String table_number, boolean is_cinema_or_foodcourt, boolean is_prepayment,
                                       boolean is_token_applicable, boolean is_cash_and_carry) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("payable_amount", payable_amount);
        bundle.putString("payable_mode", payable_mode);
        bundle.putString("table_number", table_number);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_cinema_or_foodcourt", is_cinema_or_foodcourt ? "1" : "0");
        bundle.putString("is_token_applicable", is_token_applicable ? "1" : "0");
        bundle.putString("is_cash_and_carry", is_cash_and_carry ? "1" : "0");

    }

    public static void logPayableOrderFinal(String pageName, String branch_name, String booking_id,
                                            String currency, String payable_mode, String payable_amount, String service_charge,
                                            String discount, String table_number, boolean is_cinema_or_foodcourt, boolean is_prepayment,
                                            boolean is_token_applicable, boolean is_cash_and_carry) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("payable_amount", payable_amount);
        bundle.putString("payable_mode", payable_mode);
        bundle.putString("table_number", table_number);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_cinema_or_foodcourt", is_cinema_or_foodcourt ? "1" : "0");
        bundle.putString("is_token_applicable", is_token_applicable ? "1" : "0");
        bundle.putString("is_cash_and_carry", is_cash_and_carry ? "1" : "0");

    }

    public static void logPaymentInitiated(String branch_id, String branch_name, String branch_address, String order_id,
                                           String payment_mode, String payable_amount, String service_charge, String user_id,
                                           boolean is_cinema_or_foodcourt, boolean is_prepayment, boolean is_self_service,
                                           String order_type) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("payable_amount", payable_amount);
        bundle.putString("payment_mode", payment_mode);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_cinema_or_foodcourt", is_cinema_or_foodcourt ? "1" : "0");
        bundle.putString("is_self_service", is_self_service ? "1" : "0");
        bundle.putString("order_type", order_type);

    }

    public static void logPaymentFailed(String branch_id, String branch_name, String branch_address, String order_id,
                                        String payment_mode, String payable_amount, String transaction_id, String service_charge,
                                        String user_id, boolean is_cinema_or_foodcourt, boolean is_prepayment,
                                        boolean is_self_service, String order_type) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("payable_amount", payable_amount);
        bundle.putString("payment_mode", payment_mode);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_cinema_or_foodcourt", is_cinema_or_foodcourt ? "1" : "0");
        bundle.putString("is_self_service", is_self_service ? "1" : "0");
        bundle.putString("order_type", order_type);

    }

    public static void logPayableOrderSimple(String pageName, String branch_name, String booking_id,
                                             String currency, String payable_mode, String payable_amount, String service_charge,
                                             String table_number, boolean is_cinema_or_foodcourt, boolean is_prepayment,
                                             boolean is_token_applicable, boolean is_cash_and_carry) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("payable_amount", payable_amount);
        bundle.putString("payable_mode", payable_mode);
        bundle.putString("table_number", table_number);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_cinema_or_foodcourt", is_cinema_or_foodcourt ? "1" : "0");
        bundle.putString("is_token_applicable", is_token_applicable ? "1" : "0");
        bundle.putString("is_cash_and_carry", is_cash_and_carry ? "1" : "0");

    }

    public static void logItemOrder(String pageName, String branch_name, String item_code, String item_status,
                                    String item_name, String item_qty, String item_price, String taxes,
                                    String table_number, boolean is_cinema_or_foodcourt, boolean is_prepayment,
                                    boolean is_token_applicable, boolean is_cash_and_carry) {
        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("item_price", item_price);
        bundle.putString("item_qty", item_qty);
        bundle.putString("item_name", item_name);
        bundle.putString("table_number", table_number);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_cinema_or_foodcourt", is_cinema_or_foodcourt ? "1" : "0");
        bundle.putString("is_token_applicable", is_token_applicable ? "1" : "0");
        bundle.putString("is_cash_and_carry", is_cash_and_carry ? "1" : "0");

    }

    public static void logItemOrderAlt(String pageName, String branch_name, String item_code, String item_status,
                                       String item_name, String item_qty, String item_price, String taxes,
                                       String table_number, boolean is_cinema_or_foodcourt, boolean is_prepayment,
                                       boolean is_token_applicable, boolean is_cash_and_carry) {
        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("item_price", item_price);
        bundle.putString("item_qty", item_qty);
        bundle.putString("item_name", item_name);
        bundle.putString("table_number", table_number);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_cinema_or_foodcourt", is_cinema_or_foodcourt ? "1" : "0");
        bundle.putString("is_token_applicable", is_token_applicable ? "1" : "0");
        bundle.putString("is_cash_and_carry", is_cash_and_carry ? "1" : "0");

    }

    public static void logItemOrderFinal(String pageName, String branch_name, String item_code, String item_status,
                                         String item_name, String item_qty, String item_price, String taxes,
                                         String table_number, boolean is_cinema_or_foodcourt, boolean is_prepayment,
                                         boolean is_token_applicable, boolean is_cash_and_carry) {
        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);
        bundle.putString("item_price", item_price);
        bundle.putString("item_qty", item_qty);
        bundle.putString("item_name", item_name);
        bundle.putString("table_number", table_number);
        bundle.putString("is_prepayment", is_prepayment ? "1" : "0");
        bundle.putString("is_cinema_or_foodcourt", is_cinema_or_foodcourt ? "1" : "0");
        bundle.putString("is_token_applicable", is_token_applicable ? "1" : "0");
        bundle.putString("is_cash_and_carry", is_cash_and_carry ? "1" : "0");

    }

    public static void logVegFilter(boolean value) {
        String isVeg;

        if (value) {
            isVeg = "Veg";
        } else {
            isVeg = "NonVeg";
        }

        Bundle bundle = createBundle();

        bundle.putString("is_veg", isVeg);

    }

    public static void logCinemaSeat(String pageName, String cinemaName, String movie_name, String seat_name) {

        Bundle bundle = createBundle();

        bundle.putString("cinema_name", cinemaName);
        bundle.putString("seat", seat_name);

    }

    public static void logBranchNameWithSource(String pageName, String section, String branch_name,
                                               String source) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);

    }

    public static void logBranchNameOnly(String pageName, String branch_name, String position) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);

    }

    public static void logBranchNameWithSourceAlt(String pageName, String section,
                                                  String branch_name,
                                                  String source) {

        Bundle bundle = createBundle();

       bundle.putString("branch_name", branch_name);

    }

    public static void logBranchNameWithTarget(String pageName, String section, String branch_name,
                                               String target) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);

    }

    public static void logBranchNameWithPosition(String pageName, String section, String branch_name,
                                                 String position) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);

    }

    public static void logBranchNameWithDateSlot(String pageName, String section, String branch_name, String selected_date_slot) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);

    }

    public static void logBranchNameWithTab(String pageName, String section, String branch_name, String tab_name) {

        Bundle bundle = createBundle();

        bundle.putString("branch_name", branch_name);

    }

    // Common parameters attached to every analytics event
    public static Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("device_type", AppConfig.deviceType);
        bundle.putString("device_platform", devicePlatform());
        try {
            // If the package lookup fails, the version fields are left out but the rest of the
            // bundle is still returned.
            PackageInfo pInfo = SmartApplication.getContext().getPackageManager().getPackageInfo(SmartApplication.getContext().getPackageName(), 0);
            bundle.putString("app_version", pInfo.versionName);
            bundle.putString("app_version_code", String.valueOf(pInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Avoids repeating the maker name when the model already starts with it. Example: a model of
     * "Pixel 7" from a maker "Google" gives "Google Pixel 7".
     */
    public static String devicePlatform() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Null values become empty strings, and an empty manufacturer prefix matches every model.
        if (model == null) model = "";
        if (manufacturer == null) manufacturer = "";
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character; null or empty input returns "".
     */
    public static String capitalizeFirst(String s) {
        String result;
        if (s == null || s.length() == 0) {
            result = "";
        } else {
            char first = s.charAt(0);
            if (Character.isUpperCase(first)) {
                result = s;
            } else {
                result = Character.toUpperCase(first) + s.substring(1);
            }
        }
        return result;
    }
}
