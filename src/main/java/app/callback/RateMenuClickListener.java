/*
 * Side-menu click handler for the rate item. After a one-second debounce it deselects every menu
 * row, resets menu styles and highlights the rate item. It then opens the app's store page when a
 * network is available, or shows the no-internet toast otherwise.
 */
package app.callback;

import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.SideMenuFragment;

import app.adapter.LeftMenuAdapter;
import app.session.NetworkChecker;
import app.util.ToastHelper;

public class RateMenuClickListener implements View.OnClickListener {
    public final SideMenuFragment fragment;

    public RateMenuClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) {
            return;
        }
        // The timestamp is updated only for accepted taps. For example, with an accepted tap at
        // 5000 ms, a tap at 5800 is ignored and a tap at 6000 is accepted.
        fragment.lastClickTime = SystemClock.elapsedRealtime();
        LeftMenuAdapter adapter = (LeftMenuAdapter) fragment.menuListView.getAdapter();
        // Every adapter row is deselected so that only the rate item appears highlighted.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).setSelected(false);
        }
        fragment.resetMenuStyles();
        fragment.profileInfoLayout.setSelected(false);
        fragment.rateAppImage.setImageResource(R.drawable.menu_ic_rate_selected);
        fragment.rateAppText.setTypeface(fragment.semiboldFont);
        fragment.rateAppText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_4d4d4d));
        // The notify runs after the deselection loop so the list redraws without any selected row.
        adapter.notifyDataSetChanged();
        // The highlight changes above happen even when the network check fails.
        if (NetworkChecker.isNetworkAvailable()) {
            fragment.openAppInStore();
        } else {
            ToastHelper.showToastIfText(fragment.getActivity().getString(R.string.message_no_internet));
        }
    }
}
