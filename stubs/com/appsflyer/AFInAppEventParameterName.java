// Stand-in for the AppsFlyer SDK's event parameter names.
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String CUSTOMER_USER_ID = "af_customer_user_id";
    public static final String LATITUDE = "af_lat";
    public static final String LONGITUDE = "af_long";
    public static final String CONTENT_TYPE = "af_content_type";
    public static final String CONTENT_ID = "af_content_id";
    public static final String REGSITRATION_METHOD = "af_registration_method";
    public static final String PAYMENT_INFO_AVAILABLE = "af_payment_info_available";
    public static final String REVENUE = "af_revenue";
}
