package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

/**
 * Shows the fragment's progress indicator with the please-wait text when run, for example when
 * posted to a handler.
 */
public class ShowWaitMessageRunnable implements Runnable {
    public final FrgCurrentOrder fragment;

    public ShowWaitMessageRunnable(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showProgress(this.fragment.getHostActivity().getString(R.string.message_please_wait));
    }
}
