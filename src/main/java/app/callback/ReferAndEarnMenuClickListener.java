/*
 * Side-menu click handler for the refer-and-earn item. After a one-second debounce it clears all
 * menu selections and highlights the refer item. It sets the home title from preferences and
 * switches to a new ReferAndEarnFragment.
 */
package app.callback;

import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.ReferAndEarnFragment;
import com.drasafen.fragment.SideMenuFragment;

import app.adapter.LeftMenuAdapter;
import app.session.SharedPrefs;

public class ReferAndEarnMenuClickListener implements View.OnClickListener {
    public final SideMenuFragment fragment;

    public ReferAndEarnMenuClickListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000) {
            return;
        }
        // lastClickTime is updated only for accepted taps, so the next second of taps is ignored.
        fragment.lastClickTime = SystemClock.elapsedRealtime();
        LeftMenuAdapter adapter = (LeftMenuAdapter) fragment.menuListView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).setSelected(false);
        }
        // Styles are reset before the refer item is highlighted, so the highlight is not
        // overwritten.
        fragment.resetMenuStyles();
        fragment.profileInfoLayout.setSelected(false);
        fragment.referEarnImage.setImageResource(R.drawable.menu_ic_refer_earn_selected);
        fragment.referEarnText.setTypeface(fragment.semiboldFont);
        fragment.referEarnText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_4d4d4d));
        adapter.notifyDataSetChanged();
        // The title comes from PREF_REFER_SCREEN_TITEL, falling back to the title_refer_and_earn
        // string when it is not stored.
        fragment.getHomeActivity().setHomeTitle(SharedPrefs.getString("PREF_REFER_SCREEN_TITEL", fragment.getString(R.string.title_refer_and_earn)));
        // The fragment is switched only after the selection, styles and title have been updated.
        fragment.switchFragment(new ReferAndEarnFragment(), 11);
    }
}
