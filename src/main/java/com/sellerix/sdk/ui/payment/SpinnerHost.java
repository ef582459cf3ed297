package com.sellerix.sdk.ui.payment;

/**
 * A choice list with a button: a picked item is reported by its number (the first is 1) and the
 * button to the listener.
 */
public abstract class SpinnerHost {

    public interface Listener {
        void onButtonClicked();
    }

    public Listener listener;

    public static Listener getListener(SpinnerHost host) {
        return host.listener;
    }

    public abstract void selectItem(int position);
}
