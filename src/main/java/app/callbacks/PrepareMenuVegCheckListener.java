/*
 * Reacts to the veg-only check box on PrepareMenuActivity. It stores the flag on the activity and
 * logs it for analytics. It then recolors the box text and rebuilds the menu tabs from a Realm
 * query over the branch's categories.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.drasafen.PrepareMenuActivity;
import com.drasafen.R;

import app.model.Category;
import app.session.AnalyticsHelper;
import android.support.v4.content.ContextCompat;
import io.realm.RealmQuery;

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
        activity.isShowOnlyVeg = isChecked;
        AnalyticsHelper.logVegFilter(activity.isShowOnlyVeg);

        if(isChecked)
        {
            activity.cbVeg.setTextColor(ContextCompat.getColor(activity, R.color.color_positive));

            RealmQuery query = activity.realm.where(Category.class);
            query.equalTo("branchId", activity.branchId);
            // The link path means a category matches when any linked item has foodType "1". The
            // whole category is passed on, not just its matching items.
            query.equalTo("categories.items.foodType", "1");
            activity.addMenuTabs(query.findAll());
        }
        else
        {
            activity.cbVeg.setTextColor(ContextCompat.getColor(activity, R.color.color_aaaaaa));

            RealmQuery query = activity.realm.where(Category.class);
            query.equalTo("branchId", activity.branchId);
            // When unchecked, every category of the branch is shown again.
            activity.addMenuTabs(query.findAll());
        }
    }
}
