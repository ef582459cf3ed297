/*
 * Opens the choice dialog for an add-on step when its view is tapped. A top-level step offers all
 * its items, while a child step offers only the items whose parentId matches the item now selected
 * in its parent step. The result goes to an AddonDialogListener built with the view's tag position
 * and the step.
 */
package app.callbacks;

import android.os.SystemClock;
import android.view.View;

import com.drasafen.ItemDetailActivity;
import com.drasafen.custom.AddonAddView;

import app.dialog.SelectionDialog;
import app.model.AddonItem;
import app.model.AddonStep;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class AddonClickListener implements View.OnClickListener {
    public final ItemDetailActivity activity;
    public final AddonAddView addonView;

    public AddonClickListener(ItemDetailActivity activity, AddonAddView addonView) {
        this.activity = activity;
        this.addonView = addonView;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps within 1300 ms of the last recorded one; mClick lives on the activity, so
        // any other code that writes it shares this window.
        if (SystemClock.elapsedRealtime() - activity.mClick < 1300L) {
            return;
        }
        if(addonView.isDisabled())
            return;
        activity.mClick = SystemClock.elapsedRealtime();
        // The view's tag must hold an integer string.
        int pos = Integer.parseInt(v.getTag().toString());
        AddonStep step = ((AddonAddView) v).getAddonStep();
        RealmList items = new RealmList<>();
        // A parent sequence number that is null, "" or "0" marks a top-level step.
        if(step.getParentSequenceNo() == null || step.getParentSequenceNo().equals("") || step.getParentSequenceNo().equals("0")){
            RealmQuery<AddonStep> stepQuery = activity.item.getAddonSteps().where();
            stepQuery.equalTo("sequenceNo", step.getSequenceNo());
            items = stepQuery.findFirst().getAddonStepItems();
        }else {
            RealmQuery<AddonStep> parentStepQuery = activity.item.getAddonSteps().where();
            parentStepQuery.equalTo("sequenceNo", step.getParentSequenceNo());
            // Finds the item marked selected in the parent step and uses its id to filter the
            // child step's items.
            RealmQuery<AddonItem> selectedItemQuery = parentStepQuery.findFirst().getAddonStepItems().where();
            selectedItemQuery.equalTo("isSelected", Boolean.valueOf(true));
            String id = selectedItemQuery.findFirst().getItemId();
            RealmQuery<AddonStep> childStepQuery = activity.item.getAddonSteps().where();
            childStepQuery.equalTo("sequenceNo", step.getSequenceNo());
            RealmQuery<AddonItem> childItemQuery = childStepQuery.findFirst().getAddonStepItems().where();
            childItemQuery.equalTo("parentId", id);
            RealmResults<AddonItem> items1 = childItemQuery.findAll();
            // The query results are copied into the list built above, so the dialog gets a plain
            // list.
            items.addAll(items1.subList(0, items1.size()));
        }
        new SelectionDialog(activity, step, items, new AddonDialogListener(this, pos, step)).show();
    }
}
