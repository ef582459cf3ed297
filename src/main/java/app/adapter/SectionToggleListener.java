/*
 * Sets the RestaurantAdapter's selectedPosition from the tapped view's Integer tag, then calls
 * notifyDataSetChanged so the rows redraw.
 */
package app.adapter;

import android.view.View;

public class SectionToggleListener implements View.OnClickListener {

    public final RestaurantAdapter section;

    public SectionToggleListener(RestaurantAdapter section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        section.selectedPosition = (Integer) v.getTag();
        section.notifyDataSetChanged();
    }
}
