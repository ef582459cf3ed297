package app.callback;

import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.SideMenuFragment;

import app.adapter.LeftMenuAdapter;
import app.session.NetworkChecker;
import app.util.ToastHelper;

/**
 * Highlights the rate entry in the side menu, then opens the store listing if a network is
 * available.
 */
public class RateMenuClickListener implements View.OnClickListener {
    public final SideMenuFragment fragment;

    public RateMenuClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - SideMenuFragment.getLastClickTime(fragment) < 1000) {
            return;
        }
        // The time is recorded before the network check, so taps within the next second are
        // ignored even when offline.
        SideMenuFragment.setLastClickTime(fragment, SystemClock.elapsedRealtime());
        LeftMenuAdapter adapter = (LeftMenuAdapter) SideMenuFragment.getMenuListView(fragment).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).setSelected(false);
        }
        // The menu is cleared and the rate entry highlighted before the network check, so the
        // entry stays selected when offline.
        SideMenuFragment.resetMenuStylesOf(fragment);
        SideMenuFragment.getProfileInfoLayout(fragment).setSelected(false);
        SideMenuFragment.getRateAppImage(fragment).setImageResource(R.drawable.menu_ic_rate_selected);
        SideMenuFragment.getRateAppText(fragment).setTypeface(SideMenuFragment.getSemiboldFont(fragment));
        SideMenuFragment.getRateAppText(fragment).setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_4d4d4d));
        adapter.notifyDataSetChanged();
        // Without a network only a toast is shown and nothing is opened.
        if (NetworkChecker.isNetworkAvailable()) {
            SideMenuFragment.openAppInStore(fragment);
        } else {
            ToastHelper.showToastIfText(fragment.getActivity().getString(R.string.message_no_internet));
        }
    }
}
