package app.bank.events.util;

/**
 * Analytics event names of the bank page.
 */
public class AnalyticsKeys {
    public static final String DEDUCTION_EVENT = "confirm_deduction";
    public static final String SMS_EVENT = "sms_event";
    public static final String BANK_SMS_DETECTED = "bank_sms_detected";
}
