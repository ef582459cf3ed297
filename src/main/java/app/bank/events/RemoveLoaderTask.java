/*
 * Runnable that SlideOutClickListener posts after starting its slide animation. It hides that
 * listener's view and removes the host fragment in a new transaction, but only while the host's
 * activity exists and is not finishing.
 */
package app.bank.events;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

public class RemoveLoaderTask implements Runnable {
    public final SlideOutClickListener owner;

    public RemoveLoaderTask(SlideOutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Once the activity is gone or finishing, the view is left alone and no transaction is
        // begun.
        if (owner.host.getActivity() != null &&
                !owner.host.getActivity().isFinishing()) {
            owner.view.setVisibility(View.GONE);
            FragmentTransaction transaction = owner.host.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(owner.host);
            transaction.commit();
        }
    }
}
