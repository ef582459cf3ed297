/*
 * Installed on EatOutDialog's inner layout so that taps there land in this empty handler and do
 * not reach the outer layout's listener.
 */
package app.dialog;

import android.view.View;

public class EatOutSubClickListener implements View.OnClickListener {
    public final EatOutDialog dialog;

    public EatOutSubClickListener(EatOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Swallows clicks on the inner layout.
    }
}
