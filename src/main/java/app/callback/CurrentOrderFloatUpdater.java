/*
 * Runnable that takes the first text of a TextTriple and passes it as a float total to the
 * current-order fragment. It skips the value when it is null, empty, or the literal text "null" in
 * any case.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import app.session.TextTriple;

public class CurrentOrderFloatUpdater implements Runnable {

    public final TextTriple value;
    public final FrgCurrentOrder fragment;

    public CurrentOrderFloatUpdater(FrgCurrentOrder fragment, TextTriple value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        // Other text that is not a number still reaches Float.parseFloat, which throws
        // NumberFormatException.
        if (value.first != null && !value.first.equalsIgnoreCase("null")) {
            if (!value.first.equalsIgnoreCase(""))
                fragment.showTotalRate(Float.parseFloat(value.first));
        }
    }
}
