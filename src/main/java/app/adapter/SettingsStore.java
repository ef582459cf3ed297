/*
 * View holder for an expandable category row. bind shows the category name and a badge with
 * OrderDbHelper's unordered count for that category, hides the badge at zero, and hides mainLayout
 * for hidden records. setExpanded sets the arrow's rotation directly. onExpansionToggled animates
 * the arrow over 200 ms, then opens a Realm instance and runs a ToggleTransaction built from this
 * holder and the new state.
 */
package app.adapter;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

import app.model.ItemRecord;
import app.repository.OrderDbHelper;
import app.addon.ParentViewHolder;
import io.realm.Realm;


public class SettingsStore extends ParentViewHolder {

    public TextView titleView;
    public TextView counterView;
    public ImageView arrowView;
    public ItemRecord category;
    public LinearLayout mainLayout;
    public View itemView;

    public SettingsStore(View rootView) {
        super(rootView);
        titleView = (TextView) rootView.findViewById(R.id.item_category_tv_title);
        counterView = (TextView) rootView.findViewById(R.id.item_category_tv_counter);
        arrowView = (ImageView) rootView.findViewById(R.id.item_category_img_arrow);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.item_category_ll_main);
        this.itemView = rootView;
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        if (expanded) {
            // Rotation is 180 degrees when expanded and 0 when collapsed.
            arrowView.setRotation(180.0F);
        } else {
            arrowView.setRotation(0.0F);
        }
    }

    @Override
    public void bindClickListener() {
        // The whole row receives clicks, with this holder as the listener.
        itemView.setOnClickListener(this);
    }

    public void bind(ItemRecord record) {
        // Keeps the bound record on the holder, where code that receives this holder can read it.
        category = record;
        titleView.setText(record.getCategoryName());

        // Zero or less hides the badge, and a positive count shows it, e.g. 3 shows "3".
        int noOfItemInCategory = OrderDbHelper.countUnorderedInCategory(record.getCategoryId());

        if (noOfItemInCategory > 0) {
            counterView.setVisibility(View.VISIBLE);
            counterView.setText(String.valueOf(noOfItemInCategory));
        } else {
            counterView.setVisibility(View.GONE);
        }

        if (record.isHidden()) {
            // Only mainLayout's visibility changes, and the root view from the constructor is left
            // as is.
            mainLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        RotateAnimation rotateAnimation;
        if (expanded) {
            // Both animations end at 0 and pivot on the arrow's centre. Expanding starts at 180
            // and collapsing at -180, so the arrow turns in opposite directions.
            rotateAnimation = new RotateAnimation(180.0F, 0.0F,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(-180.0F, 0.0F,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnimation.setDuration(200);
        // fillAfter keeps the final frame applied after the animation ends.
        rotateAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateAnimation);

        // Persist the new expanded state
        Realm dh = Realm.getDefaultInstance();
        // executeTransaction runs synchronously, so the instance can be closed right after it
        // returns.
        dh.executeTransaction(new ToggleTransaction(this, expanded));
        dh.close();
    }

}
