/*
 * Rewrites the fragment's progress dialog text as the food-court or table identify message
 * followed by percent and a "%" sign. For example, percent 40 appends "40%" to that message.
 */
package app.callback;

import com.drasafen.R;
import com.drasafen.fragment.ChangeTableFragment;

public class ChangeTableProgressRunnable implements Runnable {
    public final ChangeTableFragment fragment;
    public final int percent;

    public ChangeTableProgressRunnable(ChangeTableFragment fragment, int percent) {
        this.fragment = fragment;
        this.percent = percent;
    }

    @Override
    public void run() {
        fragment.progressDialog.setMessage(new StringBuilder().append(fragment.isFoodCourt ? fragment.getHostActivity().getString(R.string.message_identify_foodcourt) : fragment.getHostActivity().getString(R.string.message_identify_table)).append(percent).append("%").toString());
    }
}
