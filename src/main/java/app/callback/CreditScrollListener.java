/*
 * Drives pagination for the credit list. On each scroll it checks whether the last item is
 * visible. When no load is running and the server's record count exceeds the items held, it sets
 * the loading flag, shows the gif and asks the fragment for the next page, which
 * CreditResponseHandler then appends.
 */
package app.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drasafen.fragment.CreditFragment;

public class CreditScrollListener extends RecyclerView.OnScrollListener {

    public final CreditFragment fragment;

    public CreditScrollListener(CreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // All three counts come from the fragment's layout manager, not from the RecyclerView
        // argument.
        int visibleItemCount = CreditFragment.layoutManagerOf(fragment).getChildCount();
        int totalItemCount = CreditFragment.layoutManagerOf(fragment).getItemCount();
        int pastVisibleItems = CreditFragment.layoutManagerOf(fragment).findFirstVisibleItemPosition();
        // load the next page once the end of the list is reached and more records exist
        if ((visibleItemCount + pastVisibleItems) == totalItemCount) {
            if (!CreditFragment.isLoading(fragment)) {
                // Example: 45 records against 20 loaded items starts a request; once 45 items are
                // held, it stops. The loading flag set next blocks repeat requests while scrolling
                // goes on.
                if (CreditFragment.retryCountOf(fragment) > totalItemCount) {
                    CreditFragment.setLoading(fragment, true);
                    CreditFragment.loadingGifOf(fragment).setVisibility(View.VISIBLE);
                    CreditFragment.requestCredits(fragment);
                }
            }
        }
    }
}
