/*
 * Sends analytics events to AppsFlyer for login, opening from a push, registration, checkout
 * start, purchase and payment-method choice. Each method builds a new parameter map, adds its
 * identifiers and passes the map with an event name to AppsFlyerLib's trackEvent, using the
 * application context from SmartApplication. Every method except trackPaymentMethod also adds a
 * platform label from the string resources under af_param_3. The login and registration events add
 * the stored latitude and longitude when AppPrefs has a saved location.
 */
package app.session;

import app.model.GeoPoint;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.drasafen.R;
import com.drasafen.utils.SmartApplication;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEvents {

    public static void sendLoginEvent(String userId) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        // af_param_3 carries the platform label from the app's string resources; it is the same
        // value in every event that has it.
        eventValue.put("af_param_3", SmartApplication.getInstance().getApplicationContext().getString(R.string.android));
        // getLatLng returns null when no location has been stored; the coordinates are then left
        // out rather than sent empty.
        GeoPoint location = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getLatLng();
        if (location != null) {
            eventValue.put(AFInAppEventParameterName.LATITUDE, location.getLatitude());
            eventValue.put(AFInAppEventParameterName.LONGITUDE, location.getLongitude());
        }
        // Sent under the SDK's standard login event type.
        AppsFlyerLib.getInstance().trackEvent(SmartApplication.getInstance().getApplicationContext(), AFInAppEventType.LOGIN, eventValue);
    }

    public static void sendOpenedFromPushEvent(String pushType) {
        Map<String, Object> eventValue = new HashMap<>();
        // The push type goes in the content-type slot.
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, pushType);
        eventValue.put("af_param_3", SmartApplication.getInstance().getApplicationContext().getString(R.string.android));
        AppsFlyerLib.getInstance().trackEvent(SmartApplication.getInstance().getApplicationContext(), AFInAppEventType.OPENED_FROM_PUSH_NOTIFICATION, eventValue);
    }

    public static void sendRegistrationEvent(String userId, String method, String referralCode) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        eventValue.put(AFInAppEventParameterName.REGSITRATION_METHOD, method);
        // af_param_1 carries the referral code here; in trackPaymentMethod the same slot carries
        // the discount id.
        eventValue.put("af_param_1", referralCode);
        eventValue.put("af_param_3", SmartApplication.getInstance().getApplicationContext().getString(R.string.android));
        GeoPoint location = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getLatLng();
        if (location != null) {
            eventValue.put(AFInAppEventParameterName.LATITUDE, location.getLatitude());
            eventValue.put(AFInAppEventParameterName.LONGITUDE, location.getLongitude());
        }
        AppsFlyerLib.getInstance().trackEvent(SmartApplication.getInstance().getApplicationContext(), AFInAppEventType.COMPLETE_REGISTRATION, eventValue);
    }

    public static void sendCheckoutEvent(String userId, String desc, String amount, String orderId) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        // The order id goes in the payment-info slot, and the description goes in af_param_2.
        eventValue.put(AFInAppEventParameterName.PAYMENT_INFO_AVAILABLE, orderId);
        eventValue.put("af_param_2", desc);
        // The amount is passed as the string it was given, without converting it to a number.
        eventValue.put(AFInAppEventParameterName.REVENUE, amount);
        eventValue.put("af_param_3", SmartApplication.getInstance().getApplicationContext().getString(R.string.android));
        // A literal event name is used here instead of one of the SDK's event-type constants.
        AppsFlyerLib.getInstance().trackEvent(SmartApplication.getInstance().getApplicationContext(), "af_initiated_checkout", eventValue);
    }

    public static void sendPurchaseEvent(String userId, String orderId) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        // The order id goes in the content-id slot, where trackPaymentMethod puts the restaurant
        // id.
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, orderId);
        eventValue.put("af_param_3", SmartApplication.getInstance().getApplicationContext().getString(R.string.android));
        AppsFlyerLib.getInstance().trackEvent(SmartApplication.getInstance().getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);
    }

    /**
     * The payment method chosen on the payment screen, with the restaurant and the discount offered
     * for that method.
     */
    public static void trackPaymentMethod(String userId, String restaurantId, String discountId, String paymentMode) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, restaurantId);
        eventValue.put("af_param_1", discountId);
        eventValue.put("af_param_2", paymentMode);
        // No platform label is added to this event.
        AppsFlyerLib.getInstance().trackEvent(SmartApplication.getInstance().getApplicationContext(), "af_payment_method", eventValue);
    }

}
