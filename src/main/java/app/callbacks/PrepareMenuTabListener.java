/*
 * Keeps PrepareMenuActivity's menu tabs in step with selection. An unselected tab is marked off. A
 * newly selected tab first loads content by the String key in its tag, at position 0, and is then
 * marked selected. Reselecting does nothing.
 */
package app.callbacks;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

import com.drasafen.PrepareMenuActivity;

public class PrepareMenuTabListener implements OnTabSelectedListener
{
    public final PrepareMenuActivity activity;

    public PrepareMenuTabListener(PrepareMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(Tab tab)
    {
        activity.setMenuTabSelected(false, tab);
    }

    @Override
    public void onTabSelected(Tab tab)
    {
        // The tag must be a String or null; any other tag type makes this cast throw.
        activity.setAdapter((String) tab.getTag(), 0);
        activity.setMenuTabSelected(true, tab);
    }

    @Override
    public void onTabReselected(Tab tab)
    {
    }
}
