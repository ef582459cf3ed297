package app.bank.events;

import com.payu.custombrowser.b_2;

/**
 * The browser whose back-button dialog the listeners answer.
 */
public class BackDialogHolder {
    public final b_2 browser;

    public BackDialogHolder(b_2 browser) {
        this.browser = browser;
    }
}
