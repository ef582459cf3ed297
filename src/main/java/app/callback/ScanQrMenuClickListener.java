/*
 * Side-menu click handler for the scan-QR item. After a one-second debounce, and only while
 * AppPrefs holds no table, it clears all menu selections, sets the scan title and switches to a
 * new ScanQRCodeFragment.
 */
package app.callback;

import android.os.SystemClock;
import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.ScanQRCodeFragment;
import com.drasafen.fragment.SideMenuFragment;

import app.adapter.LeftMenuAdapter;
import app.session.AppPrefs;

public class ScanQrMenuClickListener implements View.OnClickListener {
    public final SideMenuFragment fragment;

    public ScanQrMenuClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) {
            return;
        }
        // The timestamp is recorded even when the table check below blocks the switch.
        fragment.lastClickTime = SystemClock.elapsedRealtime();
        // When a table is stored, the click changes nothing except lastClickTime.
        if (AppPrefs.getInstance(fragment.getActivity()).getTable() == null) {
            LeftMenuAdapter adapter = (LeftMenuAdapter) fragment.menuListView.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).setSelected(false);
            }
            fragment.resetMenuStyles();
            fragment.profileInfoLayout.setSelected(false);
            adapter.notifyDataSetChanged();
            fragment.getHomeActivity().setHomeTitle(fragment.getString(R.string.title_scan_fragment));
            // A new ScanQRCodeFragment is created on every accepted click.
            fragment.switchFragment(new ScanQRCodeFragment(), 21);
        }
    }
}
