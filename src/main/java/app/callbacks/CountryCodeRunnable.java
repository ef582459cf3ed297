/*
 * Hides the keyboard for the country-code activity when run, so that step can be posted or
 * scheduled as a Runnable.
 */
package app.callbacks;

import com.drasafen.CountryCodeActivity;

import app.session.ImageUtils;

public class CountryCodeRunnable implements Runnable {
    public final CountryCodeActivity activity;

    public CountryCodeRunnable(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
