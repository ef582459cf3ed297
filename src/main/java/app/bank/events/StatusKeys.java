package app.bank.events;

/**
 * Keys and values of the bank page's status events.
 */
public class StatusKeys {
    public static final String CHECKBOX_STATE_KEY = "cb_checkbox_state";
    public static final String checkboxInputPrefix = "checkbox_";
    public static final String buttonInputPrefix = "button_";
    public static final String CB_STATUS_VALUE = "login_page_rendered";
}
