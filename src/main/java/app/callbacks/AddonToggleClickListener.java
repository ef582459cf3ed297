/*
 * Flips the selected state of one add-on item on tap, mirrors it in the view's checkbox, then has
 * the activity recalculate the price. For a parent item, deselecting calls disableAllParents with
 * its sequence number and selecting calls enableAllChilds with its sequence number and item id.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.ItemDetailActivity;
import com.drasafen.custom.AddonAddView;

import app.model.AddonItem;

public class AddonToggleClickListener implements View.OnClickListener {

    public final ItemDetailActivity activity;
    public final AddonItem addonStep;
    public final AddonAddView addonView;
    public final boolean isParent;

    public AddonToggleClickListener(ItemDetailActivity activity, AddonItem addonStep, AddonAddView addonView, boolean isParent) {
        this.activity = activity;
        this.addonStep = addonStep;
        this.addonView = addonView;
        this.isParent = isParent;
    }

    @Override
    public void onClick(View v) {
        // The model's flag, not the checkbox, decides which way the toggle goes.
        if (addonStep.isSelected()) {
            addonView.setCb(false);
            addonStep.setIsSelected(false);
            if (isParent) {
                activity.disableAllParents(addonStep.getSequenceNo());
            }
        } else {
            addonView.setCb(true);
            addonStep.setIsSelected(true);
            if (isParent) {
                activity.enableAllChilds(addonStep.getSequenceNo(), addonStep.getItemId(), false);
            }
        }
        activity.calculatePrice();
    }
}
