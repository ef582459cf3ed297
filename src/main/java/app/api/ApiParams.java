/*
 * Builds the request bodies for the app's server calls. Each build method collects its own fields
 * into a HashMap from three sources: its arguments, the stored preferences (AppPrefs, SharedPrefs)
 * and the local order database (OrderDbHelper). It then passes the map to signParams. That method
 * adds the shared device, version, login and prepayment fields, escapes and joins every pair into
 * one key=value& string, logs the pairs with the token masked, and returns the string encrypted.
 * Cart, checkout and order builders also serialize the stored cart items into JSON array strings
 * first. Several of them write a default order branch id back into the preferences as a side
 * effect.
 */
package app.api;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.drasafen.utils.SmartApplication;

import app.dialog.CinemaDeliveryDialog;
import app.model.AddonCount;
import app.model.AddonItem;
import app.model.Branch2;
import app.model.ContactInfo;
import app.model.GeoPoint;
import app.model.MenuCache;
import app.model.Post;
import app.model.RatedItem;
import app.model.Resource;
import app.model.ScoredItem;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.RealmResults;

/**
 * Holds no state of its own: every method is static and reads preference and database values at
 * the moment it is called. Two calls made on either side of a preference change can therefore
 * produce different bodies for the same arguments.
 */
public class ApiParams {

    /**
     * Mutates the caller's map. The common keys below are added to it and replace any entry with
     * the same key, so a caller's user_id or access_token is overwritten by the stored profile's
     * whenever the user is signed in. The order of pairs in the result follows HashMap iteration
     * and is not fixed between runs.
     */
    public static String signParams(HashMap<String, String> mParams) {
        mParams.put("is_test_live", AppConfig.isTestLive ? "1" : "0");

        PackageInfo pInfo = null;
        // Version fields are best effort: if the package lookup throws, the stack trace is printed
        // and app_version and app_version_code are simply absent from the body, while every other
        // step still runs.
        try {
            pInfo = SmartApplication.getAppContext().getPackageManager().getPackageInfo(SmartApplication.getAppContext().getPackageName(), 0);
            mParams.put("app_version", pInfo.versionName + "");
            mParams.put("app_version_code", pInfo.versionCode + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mParams.put("device_type", AppConfig.deviceType);
        mParams.put("device_platform", getDevicePlatform());

        // Only signed-in users get the profile's user_id and access_token here. For signed-out
        // users, whatever the caller put under those keys is sent unchanged, and if the caller put
        // nothing the keys are absent.
        if (AppPrefs.getInstance(SmartApplication.getAppContext()).isSignedIn()) {
            mParams.put("user_id", OrderDbHelper.getUserProfile().getUserId());
            mParams.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
        }

        // is_token_order is "1" only when prepayment is applicable ("1") and the prepayment table
        // flag is "0", both compared ignoring case. For example, applicable "1" with table "1"
        // gives "0", and applicable "0" gives "0" whatever the table flag holds.
        if (AppPrefs.getInstance(SmartApplication.getAppContext()).getPrepaymentApplicable().equalsIgnoreCase("1") && AppPrefs.getInstance(SmartApplication.getAppContext()).getPrepaymentTable().equalsIgnoreCase("0")) {
            mParams.put("is_token_order", "1");
        } else {
            mParams.put("is_token_order", "0");
        }

        mParams.put("is_prepayment_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).getPrepaymentApplicable());

        // Each pair is appended as key=value followed by '&', and the final '&' is trimmed later
        // by stripTrailingChar. The common keys above are always present, so this string is never
        // empty when the trim runs.
        String postData = "";
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            String key = entry.getKey();
            // Keys and values are dereferenced by replace, so a null key or value in the map
            // throws NullPointerException. signParams does not catch it, which means callers must
            // keep nulls out of the map.
            String value = entry.getValue();
            // '&' and '=' are replaced by tokens so the server can split the pairs
            value = value.replace("&", "voolsykeyamp");
            value = value.replace("=", "voolsykeyqueal");

            // Keys get the same substitution as values. For example, a value "a&b=c" becomes "a",
            // the ampersand token, "b", the equals token, "c". After this, the only raw '&' and
            // '=' characters in postData are the separators this loop adds itself.
            key = key.replace("&", "voolsykeyamp");
            key = key.replace("=", "voolsykeyqueal");
            postData += key + "=" + value + "&";

        }
        // This second pass only builds the log text, as key:value lines separated by newlines.
        // isFirst suppresses the newline before the first pair. Masking changes the local copy of
        // the value, not the map, so the real token is still in the body.
        boolean isFirst = true;
        String parmStr = "";
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // the access token is kept out of the log
            if (key.equals("access_token")) {
                value = "***";
            }
            parmStr = parmStr + (isFirst ? "" : "\n") + key + ":" + value;
            isFirst = false;
        }
        // Every parameter except access_token is written in plain text through AppLogger.logError
        // on every request, including phone numbers, e-mail addresses and order JSON when callers
        // add them.
        AppLogger.logError("parametres " + parmStr);
        // The trailing '&' is removed before the body is handed to StringEncryptor.encrypt with a
        // fixed key string. The encrypted result is what every signing builder returns.
        return StringEncryptor.encrypt(stripTrailingChar(postData), "YOUR_PARAMS_KEY");

    }

    /**
     * Builds a readable device name from the Build fields. When the model already starts with the
     * manufacturer (a case-sensitive check), only the capitalized model is returned; otherwise the
     * result is the capitalized manufacturer, a space, and the model. For example, manufacturer
     * "abc" with model "abc X1" gives "Abc X1", and manufacturer "abc" with model "Z9" gives "Abc
     * Z9".
     */
    public static String getDevicePlatform() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        if (model == null) {
            model = "";
        }
        if (manufacturer == null) {
            manufacturer = "";
        }
        // An empty manufacturer matches every model through startsWith, so only the capitalized
        // model is returned. When both are empty the result is "". A manufacturer "ABC" with model
        // "abc X1" does not match, giving "ABC abc X1".
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    /**
     * Adds the same common fields as signParams and mutates the caller's map the same way. It then
     * joins the pairs with no token substitution and no encryption, so the plain key=value&...
     * string is returned. A value containing '&' or '=' appears raw in the result.
     */
    public static String buildUnsignedParams(HashMap<String, String> mParams) {
        mParams.put("is_test_live", AppConfig.isTestLive ? "1" : "0");

        PackageInfo pInfo = null;
        try {
            pInfo = SmartApplication.getAppContext().getPackageManager().getPackageInfo(SmartApplication.getAppContext().getPackageName(), 0);
            mParams.put("app_version", pInfo.versionName + "");
            mParams.put("app_version_code", pInfo.versionCode + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mParams.put("device_type", AppConfig.deviceType);
        mParams.put("device_platform", getDevicePlatform());

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).isSignedIn()) {
            mParams.put("user_id", OrderDbHelper.getUserProfile().getUserId());
            mParams.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
        }

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).getPrepaymentApplicable().equalsIgnoreCase("1") && AppPrefs.getInstance(SmartApplication.getAppContext()).getPrepaymentTable().equalsIgnoreCase("0")) {
            mParams.put("is_token_order", "1");
        } else {
            mParams.put("is_token_order", "0");
        }

        mParams.put("is_prepayment_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).getPrepaymentApplicable());

        String postData = "";
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Pairs are copied exactly as stored. The final '&' is removed by stripTrailingChar,
            // and the common keys guarantee at least one pair.
            postData += key + "=" + value + "&";
        }
        boolean isFirst = true;
        String parmStr = "";
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // the access token is kept out of the log
            if (key.equals("access_token")) {
                value = "***";
            }
            parmStr = parmStr + (isFirst ? "" : "\n") + key + ":" + value;
            isFirst = false;
        }
        AppLogger.logError("parametres " + parmStr);
        return stripTrailingChar(postData);

    }

    /**
     * Builds the cart tax request from several parts: the session, the optional table, the order
     * branch, two reference numbers, the order-type flags, and the ordered items as JSON under
     * order_item_tax. Food-court and cinema orders group the items per branch; other orders send
     * one flat array of items.
     */
    public static String buildCartParams() {

        HashMap<String, String> mParams = new HashMap<>();

        mParams.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());

        // table_id is included only when a table is stored. A missing table does not stop this
        // request, unlike the checkout and order builders that dereference getTable directly.
        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable() != null) {
            mParams.put("table_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId());
        }

        // For an ordinary restaurant order with no branch chosen yet, the first stored branch is
        // saved into the preferences as the order branch before it is read. This change persists
        // after the call. It also requires at least one stored branch, otherwise get(0) throws
        // before the request is built. Food-court and cinema orders may keep an empty branch_id.
        if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema() && AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId().equalsIgnoreCase("")) {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setOrderBranchId(OrderDbHelper.getBranches().get(0).getBranchId());
        }
        mParams.put("branch_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());
        mParams.put("token_reference_no", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getReferenceNumber());

        // request_reference_no_id falls back to "0" when nothing has been stored under that key.
        mParams.put("request_reference_no_id", SharedPrefs.getString("request_reference_no_id", "0"));
        mParams.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");
        mParams.put("is_associated_foodcourt_branch", OrderDbHelper.getCurrentOrderInfo().isFoodCourt() ? "1" : "0");
        mParams.put("is_associated_cinema_branch", OrderDbHelper.getCurrentOrderInfo().isCinema() ? "1" : "0");
        mParams.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());

        RealmResults<Post> items = OrderDbHelper.getOrderedItemsSorted(false);

        try {
            if (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                // distinct("branchId") keeps one row per branch. That row's getSummary value is
                // used both as the group's branch_id and as the key passed to getItemsByBranch to
                // fetch the group's items. For example, items in branches B1, B1 and B2 produce
                // two group objects.
                RealmResults<Post> branchIds = items.distinct("branchId");

                JSONArray array = new JSONArray();
                for (int i = 0; i < branchIds.size(); i++) {
                    RealmResults<Post> branchItems = OrderDbHelper.getItemsByBranch(branchIds.get(i).getSummary());
                    JSONObject object = new JSONObject();

                    object.put("branch_id", branchIds.get(i).getSummary());

                    JSONArray array1 = new JSONArray();
                    for (int j = 0; j < branchItems.size(); j++) {
                        JSONObject object1 = new JSONObject();
                        Post order = branchItems.get(j);

                        // Draft items take their menu_id from the non-recommended item looked up
                        // by the draft's getCreatedAt value. Other items use their own getOwner.
                        // getCreatedAt is always sent as item_id.
                        if (order.isDraft()) {
                            object1.put("menu_id", OrderDbHelper.getNonRecommendedItem(order.getCreatedAt()).getOwner());
                        } else {
                            object1.put("menu_id", order.getOwner());
                        }
                        object1.put("item_id", order.getCreatedAt());
                        // Quantity, price and discount are sent as strings. getCount becomes
                        // quantity, getWeight becomes total_item_price and getCategory becomes
                        // final_discount_amount; for example, a count of 2 is sent as "2".
                        object1.put("quantity", String.valueOf(order.getCount()));
                        object1.put("total_item_price", String.valueOf(order.getWeight()));
                        object1.put("final_discount_amount", String.valueOf(order.getCategory()));
                        array1.put(object1);
                    }
                    // Each branch object nests its items under the same key, order_item_tax, that
                    // names the outer parameter.
                    object.put("order_item_tax", array1);
                    array.put(object);
                }
                mParams.put("order_item_tax", array.toString());
            } else {
                // Ordinary orders send the item objects in one flat array with the same fields and
                // no branch_id, in the sorted order returned above.
                JSONArray array = new JSONArray();
                for (int j = 0; j < items.size(); j++) {
                    JSONObject object = new JSONObject();
                    Post order = items.get(j);

                    if (order.isDraft()) {
                        object.put("menu_id", OrderDbHelper.getNonRecommendedItem(order.getCreatedAt()).getOwner());
                    } else {
                        object.put("menu_id", order.getOwner());
                    }
                    object.put("item_id", order.getCreatedAt());
                    object.put("quantity", String.valueOf(order.getCount()));
                    object.put("total_item_price", String.valueOf(order.getWeight()));
                    object.put("final_discount_amount", String.valueOf(order.getCategory()));
                    array.put(object);
                }
                mParams.put("order_item_tax", array.toString());
            }
        } catch (Exception e) {
            // Any failure while building the JSON is only printed. order_item_tax is then absent,
            // because it is put only after the loops finish, yet the remaining fields are still
            // signed and returned.
            e.printStackTrace();
        }
        return signParams(mParams);
    }

    /**
     * Requests menu data for a beacon. The UUID is upper-cased with the default locale and must be
     * non-null. Beacon major and minor are fixed at "0" and date is empty. The timestamp comes
     * from the restaurant's cash-and-carry cache looked up with a false flag, and is "0" when no
     * cache exists.
     */
    public static String buildMenuUpdateParams(String beaconUuid, String restaurantId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("branch_beacon_uuid", beaconUuid.toUpperCase());
        params.put("beacon_major", "0");
        params.put("beacon_minor", "0");
        params.put("date", "");
        MenuCache cate = OrderDbHelper.getCashAndCarryMenuCache(restaurantId, false);
        if (cate == null) {
            params.put("menu_update_time_stamp", "0");
        } else {
            params.put("menu_update_time_stamp", cate.getTimeStamp());
        }

        return signParams(params);
    }

    /**
     * Sends the phone number, country code and type flag as given, plus the device id stored in
     * the preferences.
     */
    public static String buildContactParams(String phone, String countryCode, String flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_number", phone);
        params.put("country_code", countryCode);
        params.put("type", flag);
        params.put("device_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeviceId());
        return signParams(params);
    }

    /**
     * Uppercases only the first character and leaves the rest unchanged. For example, "abc def"
     * gives "Abc def" and "ABC" stays "ABC"; null or "" gives "".
     */
    public static String capitalizeFirst(String s) {
        if (s == null || s.length() == 0) return "";
        char first = s.charAt(0);
        // A string that already starts with an uppercase letter is returned as is. Digits and
        // symbols are not uppercase, so they go through toUpperCase, which leaves them unchanged:
        // "9ab" stays "9ab".
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Puts the profile's user id and token in the map explicitly, so they are sent even when the
     * preferences report the user as signed out. When the user is signed in, signParams writes the
     * same profile values again.
     */
    public static String buildAccountParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());

        return signParams(params);
    }

    /**
     * Sends only the profile's user id plus the common fields. It needs a stored user profile to
     * read from.
     */
    public static String buildUserParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        return signParams(params);
    }

    /**
     * The restaurant id is read from the selected branch, so a branch must have been selected
     * before this is called.
     */
    public static String buildRestaurantParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("restaurant_id", OrderDbHelper.getSelectedBranch().getRestaurantId());
        return signParams(params);
    }

    /**
     * Sends only the common fields that signParams adds.
     */
    public static String buildEmptyParams() {
        HashMap<String, String> params = new HashMap<>();
        return signParams(params);
    }


    /**
     * The scanned QR text is trimmed of surrounding whitespace before it is sent, so the code must
     * be non-null.
     */
    public static String buildQrScanParams(String qrCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scanqr_manager_to_covert_customer", qrCode.trim());
        return signParams(params);
    }

    /**
     * Unlike most builders, request_reference_no_id defaults to an empty string here rather than
     * "0".
     */
    public static String buildRequestRefParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_reference_no_id", SharedPrefs.getString("request_reference_no_id", ""));
        return signParams(params);
    }

    /**
     * Drops the last character, which callers rely on to remove the trailing '&'. A one-character
     * string becomes "". An empty string throws StringIndexOutOfBoundsException, because
     * substring(0, -1) is invalid.
     */
    public static String stripTrailingChar(String string) {
        return string.substring(0, string.length() - 1);
    }

    /**
     * Requires a stored table, since getTable() is dereferenced directly. The order branch id is
     * sent as stored, without the first-branch fallback used by the cart builders.
     * request_reference_no_id defaults to "0".
     */
    public static String buildTableSessionParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());
        params.put("branch_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());
        params.put("table_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId());
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());

        params.put("request_reference_no_id", SharedPrefs.getString("request_reference_no_id", "0"));
        return signParams(params);
    }

    /**
     * Sends the profile's user id with the table id passed in.
     */
    public static String buildUserTableParams(String tableId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("table_id", tableId);

        return signParams(params);
    }

    /**
     * Sends the same two fields as buildUserTableParams, the profile's user id and the given table
     * id.
     */
    public static String buildTableParams(String tableId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("table_id", tableId);
        return signParams(params);
    }

    /**
     * Builds the body for placing the not-yet-ordered items against the first stored branch. Each
     * item becomes a JSON object carrying its options and add-ons, and the objects are collected
     * under order_item. Everything sits in one try block, so a failure anywhere leaves the later
     * fields absent (possibly name and order_item too), while the partial map is still signed.
     */
    public static String buildOrderPlaceParams(String name) {
        HashMap<String, String> mParams = new HashMap<>();
        try {
            mParams.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
            mParams.put("user_id", OrderDbHelper.getUserProfile().getUserId());

            // Restaurant and branch come from the first stored branch, not from the order-branch
            // preference that the cart and checkout builders use.
            mParams.put("restaurant_id", OrderDbHelper.getBranches().get(0).getRestaurantId());
            mParams.put("branch_id", OrderDbHelper.getBranches().get(0).getBranchId());
            mParams.put("name", name);

            JSONArray array = new JSONArray();

            RealmResults<Post> items = OrderDbHelper.getUnorderedItems();

            for (int i = 0; i < items.size(); i++) {
                JSONObject object = new JSONObject();
                Post order = items.get(i);

                object.put("menu_item_id", order.getCreatedAt());
                object.put("special_notes", order.getNotes());
                object.put("quantity", order.getCount() + "");
                // make_it_one_by_two is taken from isEditable and make_it_jain from isEnabled,
                // each sent as "1" or "0".
                object.put("make_it_one_by_two", order.isEditable() ? "1" : "0");
                object.put("make_it_jain", order.isEnabled() ? "1" : "0");

                // Without a parent, item_size is "" and item_size_id is left out. With a parent,
                // both the parent's type and its id are sent.
                if (order.getParent() == null) {
                    object.put("item_size", "");
                } else {
                    object.put("item_size", order.getParent().getType());
                    object.put("item_size_id", order.getParent().getId());
                }

                JSONArray array1 = new JSONArray();

                // Archived items carry step-based add-ons. Every selected AddonItem across all
                // comment steps is sent with its ids, names, price, step number and step name.
                // Unselected entries are skipped, so an item with nothing selected gets an empty
                // array.
                if (order.isArchived()) {
                    for (int k = 0; k < order.getComments().size(); k++) {
                        for (int j = 0; j < order.getComments().get(k).getAddonStepItems().size(); j++) {
                            AddonItem addon = order.getComments().get(k).getAddonStepItems().get(j);

                            if (addon.isSelected()) {
                                JSONObject object1 = new JSONObject();

                                object1.put("extra_ingredient_id", addon.getId());
                                object1.put("extra_ingredient_parent_id", addon.getParentId());
                                object1.put("extra_ingredient_price", addon.getPrice());
                                object1.put("extra_ingredient_parent_name", addon.getParentName());
                                object1.put("extra_ingredient_name", addon.getName());

                                object1.put("step_id", addon.getSequenceNo());
                                object1.put("step_name", addon.getSequenceName());

                                // This quantity is the item's count as a JSON number, while the
                                // item-level quantity above is a string.
                                object1.put("quantity", order.getCount());

                                // is_price_applicable is "0" for add-ons marked free and "1" for
                                // all others.
                                object1.put("is_price_applicable", addon.isFree() ? "0" : "1");

                                array1.put(object1);
                            }
                        }
                    }
                } else {
                    // Other items send their tag add-ons. Only tags with an order count above zero
                    // are included, and the count is sent only when the tag's quantity flag is
                    // "1". For example, count 3 with flag "1" gives "3", count 3 with flag "0"
                    // gives "0", and count 0 is skipped.
                    for (int k = 0; k < order.getTags().size(); k++) {
                        AddonCount addon = order.getTags().get(k);
                        if (addon.getOrderCount() > 0) {
                            JSONObject object1 = new JSONObject();
                            object1.put("extra_ingredient_id", addon.getId());

                            if (addon.getIsQuantityAvailable().equalsIgnoreCase("1")) {
                                object1.put("extra_ingredient_quantity", addon.getOrderCount() + "");
                            } else {
                                object1.put("extra_ingredient_quantity", "0");
                            }

                            array1.put(object1);
                        }
                    }
                }

                // extra_ingredient is always present on each item object and holds an empty array
                // when no add-on qualifies.
                object.put("extra_ingredient", array1);

                array.put(object);
            }
            mParams.put("order_item", array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signParams(mParams);
    }


    /**
     * Sends the search text as given, with the selected branch's restaurant id.
     */
    public static String buildItemSearchParams(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("restaurant_id", OrderDbHelper.getSelectedBranch().getRestaurantId());
        params.put("item_search_key", key);
        return signParams(params);
    }


    /**
     * Sends the QR code saved under PREF_QR_CODE, or "" if none is saved. Unlike
     * buildQrScanParams, the text is not trimmed.
     */
    public static String buildQrCodeParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("scanqr_manager_to_covert_customer", SharedPrefs.getString("PREF_QR_CODE", ""));
        return signParams(params);
    }


    public static String buildSessionRefParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());

        params.put("request_reference_no_id", SharedPrefs.getString("request_reference_no_id", "0"));
        return signParams(params);
    }


    /**
     * Requires a stored location, because getLatLng is used without the null check that
     * buildMethodCallParams and buildCinemaParams perform. device_os is the numeric SDK level, for
     * example "33". uuid carries the stored device token.
     */
    public static String buildLocationParams(String data) {
        HashMap<String, String> params = new HashMap<>();

        GeoPoint latLong = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getLatLng();

        params.put("nearby_restaurant_json", data);
        params.put("latitude", String.valueOf(latLong.getLatitude()));
        params.put("longitude", String.valueOf(latLong.getLongitude()));
        params.put("uuid", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeviceToken());
        params.put("device_os", String.valueOf(Build.VERSION.SDK_INT));
        return signParams(params);
    }


    /**
     * first() on the stored branches throws when there are none, so at least one branch must be
     * stored. The branch is the first stored one, while restaurant_id comes from the current order
     * info.
     */
    public static String buildMembersParams() {
        HashMap<String, String> params = new HashMap<>();

        Branch2 branch = OrderDbHelper.getBranches().first();

        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());
        params.put("branch_id", branch.getBranchId());
        // number_of_members is "0" when the stored value is empty. Otherwise the stored text is
        // sent unchanged, without checking that it is numeric.
        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getNoOfMembers().equalsIgnoreCase("")) {
            params.put("number_of_members", String.valueOf(0));
        } else {
            params.put("number_of_members", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getNoOfMembers());
        }

        return signParams(params);
    }

    /**
     * When the user is signed in, signParams replaces this user_id with the stored profile's, so
     * the argument reaches the server only for signed-out users.
     */
    public static String buildUserIdParams(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        return signParams(params);
    }

    /**
     * Sends the city id as given.
     */
    public static String buildCityParams(String cityId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        return signParams(params);
    }

    /**
     * Sends only the common fields, the same as buildEmptyParams.
     */
    public static String buildBlankParams() {
        HashMap<String, String> params = new HashMap<>();
        return signParams(params);
    }

    /**
     * Sends the profile's user id and the given order id.
     */
    public static String buildOrderUserParams(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("order_id", orderId);
        return signParams(params);
    }

    /**
     * Sends the same fields as buildOrderUserParams.
     */
    public static String buildOrderIdParams(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("order_id", orderId);
        return signParams(params);
    }

    /**
     * A stored table's beacon major and minor take precedence, and the arguments are used only
     * when no table is stored. The UUID comes from the selected branch, upper-cased, so a branch
     * must have been selected.
     */
    public static String buildBeaconParams(String branchId, String beaconMajor, String beaconMinor) {
        HashMap<String, String> params = new HashMap<>();
        params.put("branch_beacon_uuid", OrderDbHelper.getSelectedBranch().getUuid().toUpperCase());

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).getTable() != null) {
            params.put("beacon_major", AppPrefs.getInstance(SmartApplication.getAppContext()).getTable().getBeaconMajor());
            params.put("beacon_minor", AppPrefs.getInstance(SmartApplication.getAppContext()).getTable().getBeaconMinor());
        } else {
            params.put("beacon_major", beaconMajor);
            params.put("beacon_minor", beaconMinor);
        }

        // The association flags come from the without-branch preferences, not from the current
        // order info that the cart builders read.
        if (AppPrefs.getInstance(SmartApplication.getAppContext()).isCinemaWithoutBranch()) {
            params.put("is_associated_cinema_branch", "1");
        } else {
            params.put("is_associated_cinema_branch", "0");
        }

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).isFoodCourtWithoutBranch()) {
            params.put("is_associated_foodcourt_branch", "1");
        } else {
            params.put("is_associated_foodcourt_branch", "0");
        }

        params.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");
        params.put("date", "");

        // branch_id is the argument, not the stored order branch. date is always empty here.
        params.put("branch_id", branchId);
        return signParams(params);
    }

    /**
     * Requires at least one stored branch and a stored table. branch_id is the first stored
     * branch, not the order-branch preference, and request_reference_no_id defaults to "".
     */
    public static String buildTableOrderParams() {
        HashMap<String, String> params = new HashMap<>();
        Branch2 branch = OrderDbHelper.getBranches().first();
        TableInfo table = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());
        params.put("branch_id", branch.getBranchId());
        params.put("table_id", table.getTableId());
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());

        params.put("request_reference_no_id", SharedPrefs.getString("request_reference_no_id", ""));
        return signParams(params);

    }

    /**
     * Requires a stored table; sends its id with the profile's user id.
     */
    public static String buildTableUserParams() {
        TableInfo table = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                .getTable();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("table_id", table.getTableId());
        return signParams(params);
    }

    /**
     * Requires a stored table and at least one branch. It sends the same fields as
     * buildTableOrderParams except the request reference number.
     */
    public static String buildSessionOrderParams() {
        TableInfo table = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                .getTable();
        Branch2 branch = OrderDbHelper.getBranches().first();
        HashMap<String, String> params = new HashMap<>();

        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());
        params.put("branch_id", branch.getBranchId());
        params.put("table_id", table.getTableId());
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());

        return signParams(params);
    }

    /**
     * Sends the given e-mail address with the profile's user id.
     */
    public static String buildEmailParams(String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("email_address", email);
        return signParams(params);
    }

    /**
     * The only builder that uses buildUnsignedParams, so the order id and common fields come back
     * as a plain, unencrypted string.
     */
    public static String buildUnsignedOrderParams(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        return buildUnsignedParams(params);
    }


    public static String buildWalletPaymentParams(String paymentMode, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        // Every occurrence of the text STAGING_OID is removed from order_id, while the JSON below
        // keeps the id exactly as passed. If building that JSON throws, wallet_response is left
        // out and the rest is still signed.
        params.put("order_id", orderId.replace("STAGING_OID", ""));
        params.put("payment_mode", paymentMode);
        params.put("is_response_by_pass", "1");

        try {
            JSONObject object = new JSONObject();
            object.put("MID", "YOUR_MERCHANT_ID");
            object.put("ORDERID", orderId);
            object.put("TXNAMOUNT", "1.00");
            object.put("CURRENCY", "INR");
            object.put("TXNID", "5720009662");
            object.put("BANKTXNID", "2423394250");
            object.put("STATUS", "TXN_SUCCESS");
            object.put("RESPCODE", "01");
            object.put("RESPMSG", "Txn Successful.");
            object.put("TXNDATE", "2016-06-29 18:32:39.0");
            object.put("GATEWAYNAME", "WALLET");
            object.put("BANKNAME", "");
            object.put("PAYMENTMODE", "PPI");
            object.put("IS_CHECKSUM_VALID", "Y");
            object.put("TXNTYPE", "");
            object.put("REFUNDAMT", "");
            params.put("wallet_response", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signParams(params);
    }

    /**
     * Sends the order id and payment mode as given.
     */
    public static String buildPaymentModeParams(String paymentMode, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("payment_mode", paymentMode);

        return signParams(params);
    }

    /**
     * Works like buildBeaconParams but takes the date from the caller and adds a menu timestamp.
     * It needs a selected branch for the UUID and restaurant id.
     */
    public static String buildBeaconTableParams(String date, String beaconMajor, String beaconMinor) {
        HashMap<String, String> params = new HashMap<>();
        params.put("branch_beacon_uuid", OrderDbHelper.getSelectedBranch().getUuid().toUpperCase());

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).getTable() != null) {
            params.put("beacon_major", AppPrefs.getInstance(SmartApplication.getAppContext()).getTable().getBeaconMajor());
            params.put("beacon_minor", AppPrefs.getInstance(SmartApplication.getAppContext()).getTable().getBeaconMinor());
        } else {
            params.put("beacon_major", beaconMajor);
            params.put("beacon_minor", beaconMinor);
        }

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).isCinemaWithoutBranch()) {
            params.put("is_associated_cinema_branch", "1");
        } else {
            params.put("is_associated_cinema_branch", "0");
        }

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).isFoodCourtWithoutBranch()) {
            params.put("is_associated_foodcourt_branch", "1");
        } else {
            params.put("is_associated_foodcourt_branch", "0");
        }

        if (AppPrefs.getInstance(SmartApplication.getAppContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(SmartApplication.getAppContext()).isCinemaWithoutBranch()) {
            MenuCache cate = OrderDbHelper.getFoodCourtMenuCache(OrderDbHelper.getSelectedBranch().getRestaurantId(), true);
            if (cate == null) {
                params.put("menu_update_time_stamp", "0");
            } else {
                params.put("menu_update_time_stamp", cate.getTimeStamp());
            }
        } else {
            MenuCache cate = OrderDbHelper.getCashAndCarryMenuCache(OrderDbHelper.getSelectedBranch().getRestaurantId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
            if (cate == null) {
                params.put("menu_update_time_stamp", "0");
            } else {
                params.put("menu_update_time_stamp", cate.getTimeStamp());
            }
        }


        // the stored timestamp is overridden, the full menu is always requested
        params.put("menu_update_time_stamp", "0");
        params.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");
        params.put("date", date);

        return signParams(params);
    }

    /**
     * Sends the device token as given.
     */
    public static String buildDeviceTokenParams(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_token", token);
        return signParams(params);
    }

    /**
     * Sends the order id, branch id and prepare-menu flag exactly as passed.
     */
    public static String buildPrepareMenuParams(String orderId, String branchId, String flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("branch_id", branchId);
        params.put("is_prepare_menu_order", flag);

        return signParams(params);
    }

    /**
     * Sends the same two fields as buildPaymentModeParams.
     */
    public static String buildPaymentParams(String paymentMode, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("payment_mode", paymentMode);

        return signParams(params);
    }

    /**
     * Sends the given restaurant id.
     */
    public static String buildRestaurantOnlyParams(String restaurantId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("restaurant_id", restaurantId);
        return signParams(params);
    }

    /**
     * is_food_court_cinema_order is added only when the order is found locally, taken from its
     * isFlagged value. For an unknown id the field is omitted, and the request still carries
     * order_id and is_from_reorder.
     */
    public static String buildReorderParams(String orderId, boolean isRepear) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("is_from_reorder", isRepear ? "1" : "0");

        Resource resource = OrderDbHelper.getOrderById(orderId);
        if (resource != null) {
            params.put("is_food_court_cinema_order", resource.isFlagged() ? "1" : "0");
        }

        return signParams(params);
    }


    /**
     * Sends only the common fields.
     */
    public static String buildDefaultParams() {
        HashMap<String, String> params = new HashMap<>();
        return signParams(params);
    }

    /**
     * Coordinates are sent through String.valueOf, for example 12.5 becomes "12.5".
     */
    public static String buildCityLocationParams(String cityId, double latitude, double longitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("current_latitude", String.valueOf(latitude));
        params.put("current_longitude", String.valueOf(longitude));
        return signParams(params);
    }

    /**
     * Sends the given branch id.
     */
    public static String buildBranchParams(String branchId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("branch_id", branchId);
        return signParams(params);
    }

    /**
     * Sends the same fields as buildCityLocationParams.
     */
    public static String buildCityCoordsParams(String cityId, double latitude, double longitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("current_latitude", String.valueOf(latitude));
        params.put("current_longitude", String.valueOf(longitude));
        return signParams(params);
    }

    /**
     * Sends only the common fields.
     */
    public static String buildEmptyQueryParams() {
        HashMap<String, String> params = new HashMap<>();
        return signParams(params);
    }

    /**
     * Sends the promo text with the stored session id.
     */
    public static String buildPromoParams(String promocode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());
        params.put("promocode_text", promocode);
        return signParams(params);
    }

    /**
     * Sends the city and home-page section ids with the current coordinates.
     */
    public static String buildSectionLocationParams(String cityId, String sectionId, double latitude, double longitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("homepage_section_id", sectionId);
        params.put("current_latitude", String.valueOf(latitude));
        params.put("current_longitude", String.valueOf(longitude));
        return signParams(params);
    }

    /**
     * request_reference_no_id defaults to "0" here.
     */
    public static String buildRequestRefOnlyParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_reference_no_id", SharedPrefs.getString("request_reference_no_id", "0"));
        return signParams(params);
    }

    /**
     * Sends a cancellation with the reason text, and with isCancel as is_user_cancelled ("1" or
     * "0").
     */
    public static String buildCancelParams(String orderId, String reason, boolean isCancel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("reason", reason);
        params.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");

        // When no current order info exists, both association flags default to "0" instead of the
        // call throwing.
        if (OrderDbHelper.getCurrentOrderInfo() != null) {
            params.put("is_associated_foodcourt_branch", OrderDbHelper.getCurrentOrderInfo().isFoodCourt() ? "1" : "0");
            params.put("is_associated_cinema_branch", OrderDbHelper.getCurrentOrderInfo().isCinema() ? "1" : "0");
        } else {
            params.put("is_associated_foodcourt_branch", "0");
            params.put("is_associated_cinema_branch", "0");
        }


        params.put("is_user_cancelled", isCancel ? "1" : "0");

        return signParams(params);
    }

    /**
     * Adds the custom section id to the fields sent by buildSectionLocationParams.
     */
    public static String buildCustomSectionParams(String cityId, String sectionId, String sectionCustomId, double latitude, double longitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("homepage_section_id", sectionId);
        params.put("homepage_custom_section_id", sectionCustomId);
        params.put("current_latitude", String.valueOf(latitude));
        params.put("current_longitude", String.valueOf(longitude));
        return signParams(params);
    }

    /**
     * city_id and city_name are added together, and only when a city id is stored; landmark_id is
     * added independently when it is stored. For example, a stored landmark with no city sends the
     * coordinates plus landmark_id only.
     */
    public static String buildLocationSearchParams(double lat, double lng) {
        HashMap<String, String> params = new HashMap<>();
        params.put("current_latitude", String.valueOf(lat));
        params.put("current_longitude", String.valueOf(lng));
        if (!SharedPrefs.getString("PREF_CITY_ID", "").equalsIgnoreCase("")) {
            params.put("city_id", SharedPrefs.getString("PREF_CITY_ID", ""));
            params.put("city_name", SharedPrefs.getString("PREF_CITY_NAME", ""));
        }
        if (!SharedPrefs.getString("PREF_LANDMARK_ID", "").equalsIgnoreCase("")) {
            params.put("landmark_id", SharedPrefs.getString("PREF_LANDMARK_ID", ""));
        }
        return signParams(params);
    }

    /**
     * Requires a stored table and current order info. The order branch id is sent as stored, even
     * if it is empty.
     */
    public static String buildTableBranchParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());
        params.put("branch_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());
        params.put("table_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId());
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());

        return signParams(params);
    }

    /**
     * Sends the item id, rating and order id as given.
     */
    public static String buildRatingParams(String itemId, String rating, String order) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", itemId);
        params.put("rating", rating);
        params.put("order_id", order);
        return signParams(params);
    }

    /**
     * bannerId goes to homepage_custom_banner_id, and restaurantId is sent under master_event_id.
     */
    public static String buildBannerParams(String bannerId, String restaurantId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("homepage_custom_banner_id", bannerId);
        params.put("master_event_id", restaurantId);
        return signParams(params);
    }

    /**
     * Builds the checkout request. It requires a user profile, current order info and a stored
     * table, and unlike the cart builders it does not fill in a missing order branch.
     * with_cover_charges_applicable mirrors the orders argument, and mode is sent as payment_mode.
     */
    public static String buildCheckoutParams(String mode, boolean orders) {
        HashMap<String, String> params = new HashMap<>();

        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getNoOfMembers().equalsIgnoreCase("")) {
            params.put("number_of_members", String.valueOf(0));
        } else {
            params.put("number_of_members", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getNoOfMembers());
        }

        // is_qr_payment_applicable comes from the PREF_IS_QR_CODE_ORDER boolean, which is false
        // when unset.
        params.put("is_qr_payment_applicable", SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false) ? "1" : "0");

        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
        params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());
        params.put("branch_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());
        params.put("table_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId());
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());
        params.put("payment_mode", mode);
        params.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");
        params.put("is_associated_foodcourt_branch", OrderDbHelper.getCurrentOrderInfo().isFoodCourt() ? "1" : "0");
        params.put("is_associated_cinema_branch", OrderDbHelper.getCurrentOrderInfo().isCinema() ? "1" : "0");
        params.put("with_cover_charges_applicable", orders ? "1" : "0");

        if (OrderDbHelper.getCurrentOrderInfo().isCinema()) {
            // Seat fields are read from the ContactInfo getters as they stand: getPhone gives the
            // screen, getEmail the row and getCity the seat number. All three are omitted when no
            // seat is stored.
            ContactInfo cinemaData = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getCinemaSeat();
            if (cinemaData != null) {
                params.put("cinema_screen_id", cinemaData.getPhone());
                params.put("cinema_row_id", cinemaData.getEmail());
                params.put("cinema_number_id", cinemaData.getCity());
            }

            // The stored delivery option maps TAKE to "1", NOW to "2" and INTERVAL to "3". Any
            // other result of convertEnum falls back to "1", the same as TAKE. Non-cinema orders
            // send no delivery_option at all.
            CinemaDeliveryDialog.DeliveryOption option = CinemaDeliveryDialog.DeliveryOption.convertEnum(AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeliveryOption());
            if (option == CinemaDeliveryDialog.DeliveryOption.TAKE) {
                params.put("delivery_option", "1");
            } else if (option == CinemaDeliveryDialog.DeliveryOption.NOW) {
                params.put("delivery_option", "2");
            } else if (option == CinemaDeliveryDialog.DeliveryOption.INTERVAL) {
                params.put("delivery_option", "3");
            } else {
                params.put("delivery_option", "1");
            }

        }

        return signParams(params);
    }

    /**
     * Sends the order id and prepare-menu flag exactly as passed.
     */
    public static String buildPrepareOrderParams(String orderId, String flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("is_prepare_menu_order", flag);

        return signParams(params);
    }

    /**
     * Pages through order history with these rules: is_cash_and_carry_applicable is always sent.
     * branch_id, restaurant_id and is_restaurant_order are added only when isFoodFlag is set. The
     * association flags are added only when isFoodFlag is set and isCinemanOrder is not; isWallet
     * drives the food-court flag and isCinemanWallet the cinema flag. For example, with both
     * isFoodFlag and isCinemanOrder true, the branch fields are sent but no association flags.
     */
    public static String buildOrderHistoryParams(boolean isCinemanOrder, boolean isFoodFlag, boolean isWallet, boolean isCinemanWallet, String id, int offset, boolean isPast, boolean isRestaurantOrder, String restaurantId,
                                                 String displayFilter) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());

        params.put("paging_offset", offset + "");
        params.put("is_past_order", isPast ? "1" : "0");

        params.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");
        if (isFoodFlag) {
            if (!isCinemanOrder) {

                params.put("is_associated_foodcourt_branch", isWallet ? "1" : "0");
                params.put("is_associated_cinema_branch", isCinemanWallet ? "1" : "0");
            }
            params.put("branch_id", id);
            params.put("restaurant_id", restaurantId);

            params.put("is_restaurant_order", isRestaurantOrder ? "1" : "0");
        }

        // display_filter is sent only when non-null; an empty string is still sent.
        if (displayFilter != null) {
            params.put("display_filter", displayFilter);
        }

        return signParams(params);
    }

    /**
     * Sends the phone number, country code and otp as given, with the verify flag as "1" or "0".
     */
    public static String buildOtpVerifyParams(String phone, String countryCode, String otp, boolean verify) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_number", phone);
        params.put("country_code", countryCode);
        params.put("is_truecaller_applicable", verify ? "1" : "0");
        params.put("otp", otp);
        return signParams(params);
    }

    /**
     * Sends the given session id instead of the stored one.
     */
    public static String buildSessionOnlyParams(String sessionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_id", sessionId);
        return signParams(params);
    }

    /**
     * is_prepare_menu_order is always "1". branch_id and both association flags are added only
     * when isCinemanOrder is set; isFoodFlag drives the food-court flag and isWallet the cinema
     * flag.
     */
    public static String buildPagedMenuParams(boolean isCinemanOrder, boolean isFoodFlag, boolean isWallet, String id, int offset) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("is_prepare_menu_order", "1");

        params.put("paging_offset", offset + "");

        if (isCinemanOrder) {
            params.put("branch_id", id);
            params.put("is_associated_foodcourt_branch", isFoodFlag ? "1" : "0");
            params.put("is_associated_cinema_branch", isWallet ? "1" : "0");
        }

        return signParams(params);
    }

    /**
     * Sends the flags as "1" or "0" with the given branch and restaurant ids.
     */
    public static String buildBranchFlagsParams(String branchId, String restaurantId, boolean isFoodFlag, boolean isWallet) {
        HashMap<String, String> params = new HashMap<>();
        params.put("is_associated_foodcourt_branch", isFoodFlag ? "1" : "0");
        params.put("is_associated_cinema_branch", isWallet ? "1" : "0");
        params.put("branch_id", branchId);
        params.put("restaurant_id", restaurantId);

        return signParams(params);
    }

    /**
     * Sends the profile's user id and the given order id.
     */
    public static String buildUserOrderParams(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("order_id", orderId);
        return signParams(params);
    }

    /**
     * The point must be non-null. The beacon UUID list is sent as its JSON array text from
     * JSONArray.toString.
     */
    public static String buildBeaconListParams(boolean isFoodFlag, boolean isWallet, GeoPoint point, JSONArray uuid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("is_associated_foodcourt_branch", isFoodFlag ? "1" : "0");
        params.put("is_associated_cinema_branch", isWallet ? "1" : "0");
        params.put("current_latitude", String.valueOf(point.getLatitude()));
        params.put("current_longitude", String.valueOf(point.getLongitude()));
        params.put("beacon_uuid_list", uuid.toString());

        return signParams(params);
    }

    /**
     * Sends the new number and country code. When the user is signed in, the userId argument is
     * replaced by the stored profile's user id in signParams.
     */
    public static String buildPhoneChangeParams(String userId, String phone, String countryCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("new_mobile_number", phone);
        params.put("new_country_code", countryCode);
        return signParams(params);
    }


    /**
     * The arguments map as they stand: rating goes to feedback_review, id to feedback_rating, and
     * flag to is_drasafen_plus as "1" or "0".
     */
    public static String buildFeedbackParams(String orderId, String rating, String id, String comment, boolean flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("feedback_review", rating);
        params.put("feedback_rating", id);
        params.put("feedback_comment", comment);
        params.put("is_drasafen_plus", flag ? "1" : "0");
        return signParams(params);
    }

    /**
     * Sends the same cart tax payload as buildCartParams plus with_cover_charges_applicable. It
     * leaves out the token and request reference numbers. table_id is optional here too.
     */
    public static String buildTableCheckParams(boolean orders) {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());

        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable() != null) {
            params.put("table_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId());
        }

        params.put("with_cover_charges_applicable", orders ? "1" : "0");

        // Same side effect as in buildCartParams: for an ordinary restaurant order with an empty
        // order branch, the first stored branch is saved to the preferences.
        if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema() && AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId().equalsIgnoreCase("")) {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setOrderBranchId(OrderDbHelper.getBranches().get(0).getBranchId());
        }

        params.put("branch_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());
        params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());
        params.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");
        params.put("is_associated_foodcourt_branch", OrderDbHelper.getCurrentOrderInfo().isFoodCourt() ? "1" : "0");
        params.put("is_associated_cinema_branch", OrderDbHelper.getCurrentOrderInfo().isCinema() ? "1" : "0");

        RealmResults<Post> items = OrderDbHelper.getOrderedItemsSorted(false);

        try {
            if (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                // Grouping works as in buildCartParams: one object per distinct branch, keyed by
                // the representative row's getSummary value.
                RealmResults<Post> groupBy = items.distinct("branchId");

                JSONArray array = new JSONArray();
                for (int i = 0; i < groupBy.size(); i++) {
                    RealmResults<Post> orderItems = OrderDbHelper.getItemsByBranch(groupBy.get(i).getSummary());
                    JSONObject object = new JSONObject();

                    object.put("branch_id", groupBy.get(i).getSummary());

                    JSONArray array1 = new JSONArray();
                    for (int j = 0; j < orderItems.size(); j++) {
                        JSONObject object1 = new JSONObject();
                        Post order = orderItems.get(j);

                        if (order.isDraft()) {
                            object1.put("menu_id", OrderDbHelper.getNonRecommendedItem(order.getCreatedAt()).getOwner());
                        } else {
                            object1.put("menu_id", order.getOwner());
                        }
                        object1.put("item_id", order.getCreatedAt());
                        object1.put("quantity", String.valueOf(order.getCount()));
                        object1.put("total_item_price", String.valueOf(order.getWeight()));
                        object1.put("final_discount_amount", String.valueOf(order.getCategory()));
                        array1.put(object1);
                    }
                    object.put("order_item_tax", array1);
                    array.put(object);
                }
                params.put("order_item_tax", array.toString());
            } else {
                JSONArray array = new JSONArray();
                for (int j = 0; j < items.size(); j++) {
                    JSONObject object = new JSONObject();
                    Post order = items.get(j);

                    if (order.isDraft()) {
                        object.put("menu_id", OrderDbHelper.getNonRecommendedItem(order.getCreatedAt()).getOwner());
                    } else {
                        object.put("menu_id", order.getOwner());
                    }
                    object.put("item_id", order.getCreatedAt());
                    object.put("quantity", String.valueOf(order.getCount()));
                    object.put("total_item_price", String.valueOf(order.getWeight()));
                    object.put("final_discount_amount", String.valueOf(order.getCategory()));
                    array.put(object);
                }
                params.put("order_item_tax", array.toString());
            }
        } catch (Exception e) {
            // A failure while building the JSON only prints the trace. order_item_tax is then
            // missing, and the rest of the body is still signed.
            e.printStackTrace();
        }

        return signParams(params);
    }

    /**
     * Builds the order submission body: member count, reference numbers, car and drop-down
     * details, show time, user, restaurant, branch and table ids, order-type flags, cinema seat,
     * and the cart items as JSON under order_item. Everything runs inside one try block, so
     * whatever was added before a failure is what gets signed.
     */
    public static String buildOrderItemsJsonParams() {

        HashMap<String, String> params = new HashMap<>();

        try {

            RealmResults<Post> items = null;

            // When prepayment is applicable ("1"), the already ordered items are sent; otherwise
            // the unordered ones are sent.
            if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                items = OrderDbHelper.getOrderedItems();
            } else {
                items = OrderDbHelper.getUnorderedItems();
            }

            if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getNoOfMembers().equalsIgnoreCase("")) {
                params.put("number_of_members", String.valueOf(0));
            } else {
                params.put("number_of_members", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getNoOfMembers());
            }

            params.put("token_reference_no", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getReferenceNumber());

            params.put("car_details", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getCarNumber());
            params.put("drop_down_value", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDropDownValue());

            params.put("label_dropdown", SharedPrefs.getString("LABEL_DROP_DOWN", ""));

            // A positive show time, in epoch milliseconds, is formatted as HH:mm in the default
            // time zone; 0 or a negative value sends "". For example, a time falling at 7:05 pm
            // local time gives "19:05".
            long time = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getShowTime();

            if (time > 0) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(time);

                final SimpleDateFormat service = new SimpleDateFormat("HH:mm");
                params.put("time", service.format(instance.getTime()));
            } else {
                params.put("time", "");
            }

            params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
            params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());

            if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema() && AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId().equalsIgnoreCase("")) {
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setOrderBranchId(OrderDbHelper.getBranches().get(0).getBranchId());
            }

            params.put("branch_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());
            // Requires a stored table. If none is stored, the exception thrown here leaves
            // table_id and every later field, including order_item, out of the signed body.
            params.put("table_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId());
            params.put("permanent_table_number", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getPermanentTableNumber());
            params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());
            params.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
            params.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");
            params.put("is_associated_foodcourt_branch", OrderDbHelper.getCurrentOrderInfo().isFoodCourt() ? "1" : "0");
            params.put("is_associated_cinema_branch", OrderDbHelper.getCurrentOrderInfo().isCinema() ? "1" : "0");

            if (OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                ContactInfo cinemaData = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getCinemaSeat();
                if (cinemaData != null) {
                    params.put("cinema_screen_id", cinemaData.getPhone());
                    params.put("cinema_row_id", cinemaData.getEmail());
                    params.put("cinema_number_id", cinemaData.getCity());
                }
            }

            // Food-court and cinema orders group items per branch as the cart builders do, but
            // each group nests its items under order_item.
            if (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                RealmResults<Post> branchIds = items.distinct("branchId");

                JSONArray array = new JSONArray();
                for (int i = 0; i < branchIds.size(); i++) {
                    RealmResults<Post> branchItems = OrderDbHelper.getItemsByBranch(branchIds.get(i).getSummary());
                    JSONObject object = new JSONObject();

                    object.put("branch_id", branchIds.get(i).getSummary());

                    JSONArray array1 = new JSONArray();
                    for (int j = 0; j < branchItems.size(); j++) {
                        // Items whose conversion failed come back as null and are skipped, so one
                        // bad item drops only itself from the array.
                        JSONObject object1 = toOrderItemJson(branchItems.get(j));
                        if (object1 != null) {
                            array1.put(object1);
                        }
                    }
                    object.put("order_item", array1);
                    array.put(object);
                }
                params.put("order_item", array.toString());
            } else {
                JSONArray array = new JSONArray();

                for (int j = 0; j < items.size(); j++) {
                    JSONObject object1 = toOrderItemJson(items.get(j));
                    if (object1 != null) {
                        array.put(object1);
                    }
                }
                params.put("order_item", array.toString());
            }
            // the access token is kept out of the log
            HashMap<String, String> loggedParams = new HashMap<>(params);
            loggedParams.remove("access_token");
            // The log shows the copy through HashMap.toString, so the real params map keeps its
            // access token for signing.
            AppLogger.logError("json " + loggedParams.toString());
        } catch (Exception e) {
            // Failures are only printed. The map keeps whatever was added before the exception,
            // and signParams still signs and returns it.
            e.printStackTrace();
        }

        return signParams(params);
    }

    /**
     * Converts one cart item into the JSON used by buildOrderItemsJsonParams. It uses the same
     * fields and add-on rules as buildOrderPlaceParams, plus the branch counter ids from
     * getAuthor, getSlug and getSubtitle. If any step throws, it prints the trace and returns
     * null, and callers skip null results.
     */
    public static JSONObject toOrderItemJson(Post item) {
        try {
            JSONObject object = new JSONObject();

            object.put("menu_item_id", item.getCreatedAt());
            object.put("special_notes", item.getNotes());
            object.put("quantity", item.getCount() + "");
            object.put("make_it_one_by_two", item.isEditable() ? "1" : "0");
            object.put("make_it_jain", item.isEnabled() ? "1" : "0");

            if (item.getParent() == null) {
                object.put("item_size", "");
            } else {
                object.put("item_size", item.getParent().getType());
                object.put("item_size_id", item.getParent().getId());
            }

            // The counter ids are sent as the getters return them. JSONObject.put with a null
            // value drops the key rather than storing it.
            object.put("branch_counter_id", item.getAuthor());
            object.put("branch_counter_serving_category_id", item.getSlug());
            object.put("branch_counter_sc_as_item_id", item.getSubtitle());

            JSONArray array = new JSONArray();

            if (item.isArchived()) {
                for (int k = 0; k < item.getComments().size(); k++) {
                    for (int j = 0; j < item.getComments().get(k).getAddonStepItems().size(); j++) {
                        AddonItem addon = item.getComments().get(k).getAddonStepItems().get(j);

                        if (addon.isSelected()) {
                            JSONObject object1 = new JSONObject();

                            object1.put("extra_ingredient_id", addon.getId());
                            object1.put("extra_ingredient_parent_id", addon.getParentId());
                            object1.put("extra_ingredient_price", addon.getPrice());
                            object1.put("extra_ingredient_parent_name", addon.getParentName());
                            object1.put("extra_ingredient_name", addon.getName());

                            object1.put("step_id", addon.getSequenceNo());
                            object1.put("step_name", addon.getSequenceName());

                            object1.put("quantity", item.getCount());

                            object1.put("is_price_applicable", addon.isFree() ? "0" : "1");

                            array.put(object1);
                        }
                    }
                }
            } else {
                for (int k = 0; k < item.getTags().size(); k++) {
                    AddonCount addon = item.getTags().get(k);
                    if (addon.getOrderCount() > 0) {
                        JSONObject object1 = new JSONObject();
                        object1.put("extra_ingredient_id", addon.getId());

                        if (addon.getIsQuantityAvailable().equalsIgnoreCase("1")) {
                            object1.put("extra_ingredient_quantity", addon.getOrderCount() + "");
                        } else {
                            object1.put("extra_ingredient_quantity", "0");
                        }

                        array.put(object1);
                    }
                }
            }

            object.put("extra_ingredient", array);

            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * is_show_discount mirrors the values flag as "1" or "0". The amount is sent as the text
     * passed in.
     */
    public static String buildPaymentResultParams(String branchId, String restaurantId, String orderAmount, boolean values) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount_pay", orderAmount);
        params.put("restaurant_id", restaurantId);
        params.put("branch_id", branchId);
        params.put("is_show_discount", values ? "1" : "0");
        return signParams(params);
    }

    /**
     * The e-mail and mobile number come from the stored profile, not from the arguments.
     */
    public static String buildPaymentRequestParams(String branchId, String restaurantId, String amount, String mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount_pay", amount);
        params.put("restaurant_id", restaurantId);
        params.put("branch_id", branchId);
        params.put("payment_mode", mode);
        params.put("email", OrderDbHelper.getUserProfile().getEmail());
        params.put("mobile_no", OrderDbHelper.getUserProfile().getMobileNumber());

        return signParams(params);
    }

    /**
     * sDateFormat is only logged, never sent. The method requires a user profile, current order
     * info and a stored table, and applies the same first-branch fallback as the cart builders.
     */
    public static String buildMethodCallParams(boolean isCallback, String sDateFormat) {

        HashMap<String, String> params = new HashMap<>();

        AppLogger.logError("Method call" + sDateFormat);

        params.put("request_reference_no_id", SharedPrefs.getString("request_reference_no_id", "0"));
        params.put("access_token", OrderDbHelper.getUserProfile().getAccessToken());
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());

        params.put("restaurant_id", OrderDbHelper.getCurrentOrderInfo().getRestaurantId());

        if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema() && AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId().equalsIgnoreCase("")) {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setOrderBranchId(OrderDbHelper.getBranches().get(0).getBranchId());
        }
        params.put("branch_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());
        params.put("table_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId());
        params.put("permanent_table_number", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getPermanentTableNumber());
        params.put("beacon_major", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getBeaconMajor());
        params.put("beacon_minor", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getBeaconMinor());
        params.put("session_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId());

        // With isCallback, flag is "1" and number_of_members is included ("0" when the stored
        // value is empty). Without it, flag is "0" and no member count is sent.
        if (isCallback) {
            params.put("flag", "1");
            if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getNoOfMembers().equalsIgnoreCase("")) {
                params.put("number_of_members", String.valueOf(0));
            } else {
                params.put("number_of_members", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getNoOfMembers());
            }

        } else {
            params.put("flag", "0");
        }

        params.put("is_cash_and_carry_applicable", AppPrefs.getInstance(SmartApplication.getAppContext()).isCashAndCarry() ? "1" : "0");
        params.put("is_associated_foodcourt_branch", OrderDbHelper.getCurrentOrderInfo().isFoodCourt() ? "1" : "0");
        params.put("is_associated_cinema_branch", OrderDbHelper.getCurrentOrderInfo().isCinema() ? "1" : "0");

        // With no stored location, both coordinates are sent as "0" rather than the call failing.
        GeoPoint point = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getLatLng();
        if (point != null) {
            params.put("current_latitude", String.valueOf(point.getLatitude()));
            params.put("current_longitude", String.valueOf(point.getLongitude()));
        } else {
            params.put("current_latitude", "0");
            params.put("current_longitude", "0");
        }
        return signParams(params);

    }

    /**
     * The flag is inverted: isFood false sets is_associated_cinema_branch to "1", and true sets
     * "0". Coordinates default to "0" when no location is stored.
     */
    public static String buildCinemaParams(String city, boolean isFood) {
        HashMap<String, String> params = new HashMap<>();
        GeoPoint point = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getLatLng();
        if (point != null) {
            params.put("current_latitude", String.valueOf(point.getLatitude()));
            params.put("current_longitude", String.valueOf(point.getLongitude()));
        } else {
            params.put("current_latitude", "0");
            params.put("current_longitude", "0");
        }

        params.put("city_id", city);

        if (!isFood) {
            params.put("is_associated_cinema_branch", "1");
        } else {
            params.put("is_associated_cinema_branch", "0");
        }

        return signParams(params);
    }


    /**
     * When the user is signed in, signParams replaces this user_id with the stored profile's user
     * id.
     */
    public static String buildFavouriteParams(String id, String itemId, String flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", id);
        params.put("item_id", itemId);
        params.put("is_favourite", flag);
        return signParams(params);
    }

    /**
     * Requires a stored table. The requester id and flag are sent as given.
     */
    public static String buildRequestParams(String requester, String flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", OrderDbHelper.getUserProfile().getUserId());
        params.put("requester_id", requester);
        params.put("flag", flag);

        params.put("table_id", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId());
        return signParams(params);
    }

    /**
     * is_fcm is always "1". app_version_in_use is omitted if the package lookup fails. signParams
     * also adds app_version from the same lookup.
     */
    public static String buildDeviceRegisterParams(String uuid, String latitude, String longitude, String levelLatitude, String levelLongitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_token", uuid);
        params.put("current_latitude", latitude);
        params.put("current_longitude", longitude);
        params.put("logged_in_latitude", levelLatitude);
        params.put("logged_in_longitude", levelLongitude);
        params.put("device_os", String.valueOf(Build.VERSION.SDK_INT));
        params.put("is_fcm", "1");
        try {
            PackageInfo pInfo = SmartApplication.getAppContext().getPackageManager().getPackageInfo(SmartApplication.getAppContext().getPackageName(), 0);
            params.put("app_version_in_use", pInfo.versionName + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signParams(params);
    }

    /**
     * Sends one feedback entry per stored item, from the scored items when isFood is set and from
     * the rated items otherwise. Every entry carries the same review text as feedback_comment. The
     * whole array goes as JSON text under feedback_review, and reviewId is sent as order_id.
     */
    public static String buildFeedbackListParams(String reviewId, String review, boolean isFood) {
        HashMap<String, String> params = new HashMap<>();

        JSONArray array = new JSONArray();

        if (isFood) {
            RealmResults<ScoredItem> item = OrderDbHelper.getScoredItems();
            try {
                // A failure stops the loop but keeps the entries already added, because the array
                // is serialized only after the try block ends.
                for (ScoredItem feed : item) {
                    JSONObject object = new JSONObject();
                    object.put("feedback_id", feed.getDisplayName());
                    object.put("feedback_name", feed.getDisplayLabel());
                    // The rating is sent as a string, for example 4 becomes "4".
                    object.put("feedback_rating", feed.getDisplayRating() + "");
                    object.put("feedback_comment", review);
                    array.put(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            RealmResults<RatedItem> item = OrderDbHelper.getRatedItems();
            try {
                for (RatedItem feed : item) {
                    JSONObject object = new JSONObject();
                    object.put("feedback_id", feed.getDisplayName());
                    object.put("feedback_name", feed.getDisplayLabel());
                    object.put("feedback_rating", feed.getDisplayRating() + "");
                    object.put("feedback_comment", review);
                    array.put(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params.put("order_id", reviewId);
        params.put("feedback_review", array.toString());

        return signParams(params);
    }

    /**
     * Sends the paging offset as a decimal string.
     */
    public static String buildPagingParams(int offset) {
        HashMap<String, String> params = new HashMap<>();
        params.put("paging_offset", String.valueOf(offset));
        return signParams(params);
    }

    /**
     * is_drasafen_credit is "1" when isOrder is set and "2" otherwise. The expiry date is sent
     * exactly as given.
     */
    public static String buildCreditParams(int offset, boolean isOrder, String early_expire_date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("paging_offset", String.valueOf(offset));
        params.put("early_expire_date", early_expire_date);
        if (isOrder) {
            params.put("is_drasafen_credit", "1");
        } else {
            params.put("is_drasafen_credit", "2");
        }

        return signParams(params);
    }
}
