// Stand-in for the AppsFlyer SDK's event names.
package com.appsflyer;

public class AFInAppEventType {
    public static final String LOGIN = "af_login";
    public static final String OPENED_FROM_PUSH_NOTIFICATION = "af_opened_from_push_notification";
    public static final String COMPLETE_REGISTRATION = "af_complete_registration";
    public static final String PURCHASE = "af_purchase";
}
