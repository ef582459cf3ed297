package app.callbacks;

import android.widget.CompoundButton;

import com.drasafen.PrepareMenuActivity;
import com.drasafen.R;

import app.model.Category;
import app.session.AnalyticsHelper;
import android.support.v4.content.ContextCompat;

/**
 * Veg-only switch on the prepare menu screen; reloads category tabs with or without the veg
 * filter.
 */
public class PrepareMenuVegCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final PrepareMenuActivity activity;

    public PrepareMenuVegCheckListener(PrepareMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // The flag is set before logging so the analytics record the new state.
        activity.isShowOnlyVeg = isChecked;
        AnalyticsHelper.logVegFilter(activity.isShowOnlyVeg);

        if(isChecked)
        {
            activity.cbVeg.setTextColor(ContextCompat.getColor(activity, R.color.color_positive));

            app.addon.Ja query = activity.realm.e(Category.class);
            query.b("branchId", activity.branchId);
            // Veg mode keeps categories with at least one item of foodType "1".
            query.b("categories.items.foodType", "1");
            activity.addMenuTabs(query.f());
        }
        else
        {
            activity.cbVeg.setTextColor(ContextCompat.getColor(activity, R.color.color_aaaaaa));

            app.addon.Ja query = activity.realm.e(Category.class);
            // With the switch off only the branch filter applies, so every category comes back.
            query.b("branchId", activity.branchId);
            activity.addMenuTabs(query.f());
        }
    }
}
