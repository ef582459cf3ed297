/*
 * Reacts to a selection dialog for one add-on step of the item shown by the owning activity, which
 * it reaches through holder.activity. It updates the stored items' selection flags, the step's row
 * label and the price. Each handler that changes the selection follows the same order: call
 * resetItems for the step, look up each chosen item among the step's stored items by id and
 * parentId and flag it, write the names into the step's AddonAddView (the child of llAddonStep at
 * stepIndex), call calculatePrice, then dismiss the dialog. The multi-item handlers also mark the
 * first minItem items, in StepItemComparator order, as auto-selected. onItemConfirmed and
 * onItemChanged also clear items in steps linked to this one, or enable them.
 */
package app.callbacks;

import app.dialog.SelectionDialog;
import app.model.AddonItem;
import app.model.AddonStep;

import com.drasafen.custom.AddonAddView;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;

public class AddonDialogListener implements SelectionDialog.IDialogList {
    /**
     * Gives access to the owning activity through its activity field; every handler reads item,
     * llAddonStep and the reset and price methods from there.
     */
    public final AddonClickListener holder;
    /**
     * The same index picks both the step in item.getAddonSteps() and the row in llAddonStep, so
     * the code relies on those two lists lining up.
     */
    public final int stepIndex;
    /**
     * Only its sequence number is read, by onItemConfirmed and onItemChanged, to find linked
     * steps.
     */
    public final AddonStep addonStep;

    public AddonDialogListener(AddonClickListener addonClickListener, int stepIndex, AddonStep addonStep) {
        holder = addonClickListener;
        this.stepIndex = stepIndex;
        this.addonStep = addonStep;
    }

    @Override
    public void onCancel(SelectionDialog dialog) {
        // Cancel only closes the dialog; selection flags and the label stay as they were.
        dialog.dismiss();
    }

    @Override
    public void onItemSelected(SelectionDialog dialog, AddonItem data) {
        // A null item means the single choice was cleared, so the step is reset, its label emptied
        // and the price recomputed with nothing chosen.
        if (data == null) {
            holder.activity.resetItems(stepIndex);
            ((AddonAddView) holder.activity.llAddonStep.getChildAt(stepIndex)).setItemList("");

            holder.activity.calculatePrice();
            dialog.dismiss();
        } else {
            // The reset runs before the new flag is set, so whatever resetItems clears cannot undo
            // the new choice.
            holder.activity.resetItems(stepIndex);

            // Finds the stored copy of the chosen item in this step's list; matching on parentId
            // as well as id picks one entry even when the same id appears under different parents.
            RealmQuery<AddonItem> query = holder.activity.item.getAddonSteps().get(stepIndex).getAddonStepItems().where();
            query.equalTo("id", data.getId());
            query.equalTo("parentId", data.getParentId());
            // The chosen item must exist in this step's list, because findFirst gives null when
            // nothing matches and the result is used at once.
            AddonItem selectedItem = query.findFirst();
            selectedItem.setIsSelected(true);

            ((AddonAddView) holder.activity.llAddonStep.getChildAt(stepIndex)).setItemList(data.getName());

            holder.activity.calculatePrice();
            dialog.dismiss();
        }
    }

    @Override
    public void onItemsSelected(SelectionDialog dialog, ArrayList<AddonItem> data) {
        // The view is fetched before the reset, because both the filled and the cleared paths
        // write its label.
        AddonAddView view = (AddonAddView) holder.activity.llAddonStep.getChildAt(stepIndex);
        holder.activity.resetItems(stepIndex);

        if (data != null) {
            StringBuilder builder = new StringBuilder();
            // Builds the label while flagging each chosen item. The separator is skipped after the
            // last entry, so names A, B, C give "A, B, C" and a single item gives just its name.
            for(int z = 0; z < data.size(); z++) {
                AddonItem dataItem = data.get(z);
                builder.append(dataItem.getName());
                // This lookup matches on id and parentId, like the other lookups.
                RealmQuery<AddonItem> query = holder.activity.item.getAddonSteps().get(stepIndex).getAddonStepItems().where();
                query.equalTo("id", dataItem.getId());
                query.equalTo("parentId", dataItem.getParentId());
                AddonItem selectedItem = query.findFirst();
                selectedItem.setIsSelected(true);
                if (data.size() == 1)
                    builder.append("");
                else
                    builder.append(z == data.size() - 1 ? "" : ", ");
            }
            view.setItemList(builder.toString());

            // minItem is stored as a string and parsed here, so a non-numeric value throws
            // NumberFormatException; when it is zero or less, no item is auto-selected.
            if(Integer.parseInt(holder.activity.item.getAddonSteps().get(stepIndex).getMinItem()) > 0) {
                // The sort runs after the label was built, so the label keeps the dialog's order
                // while auto-selection follows comparator order; it reorders the list passed in.
                Collections.sort(data, holder.activity.new StepItemComparator());
                int minSelection = Integer.parseInt(holder.activity.item.getAddonSteps().get(stepIndex).getMinItem());
                // For example, minItem 2 with three chosen items flags the first two after
                // sorting, and with one chosen item the bounds check stops after one.
                for(int i = 0; i < minSelection; i++) {
                    if(i < data.size()) {
                        AddonItem dataItem = data.get(i);
                        RealmQuery<AddonItem> query = holder.activity.item.getAddonSteps().get(stepIndex).getAddonStepItems().where();
                        query.equalTo("id", dataItem.getId());
                        query.equalTo("parentId", dataItem.getParentId());
                        AddonItem selectedItem = query.findFirst();
                        selectedItem.setIsAutoSelected(true);
                    }
                }
            }
        } else {
            view.setItemList("");
        }
        // Runs after all flags are set in both branches, so the price reflects the final
        // selection.
        holder.activity.calculatePrice();
        dialog.dismiss();
    }

    /**
     * Same as onItemsSelected; both the selected and the mandatory lookups match id and
     * parentId.
     */
    @Override
    public void onItemsConfirmed(SelectionDialog dialog, ArrayList<AddonItem> data) {
        AddonAddView view = (AddonAddView) holder.activity.llAddonStep.getChildAt(stepIndex);
        holder.activity.resetItems(stepIndex);

        if (data != null) {
            StringBuilder builder = new StringBuilder();
            for(int z = 0; z < data.size(); z++) {
                AddonItem dataItem = data.get(z);
                builder.append(dataItem.getName());
                RealmQuery<AddonItem> query = holder.activity.item.getAddonSteps().get(stepIndex).getAddonStepItems().where();
                query.equalTo("id", dataItem.getId());
                query.equalTo("parentId", dataItem.getParentId());
                AddonItem selectedItem = query.findFirst();
                selectedItem.setIsSelected(true);
                if (data.size() == 1)
                    builder.append("");
                else
                    builder.append(z == data.size() - 1 ? "" : ", ");
            }
            view.setItemList(builder.toString());

            if(Integer.parseInt(holder.activity.item.getAddonSteps().get(stepIndex).getMinItem()) > 0) {
                Collections.sort(data, holder.activity.new StepItemComparator());
                int minSelection = Integer.parseInt(holder.activity.item.getAddonSteps().get(stepIndex).getMinItem());
                for(int i = 0; i < minSelection; i++) {
                    if(i < data.size()) {
                        AddonItem dataItem = data.get(i);
                        RealmQuery<AddonItem> query = holder.activity.item.getAddonSteps().get(stepIndex).getAddonStepItems().where();
                        query.equalTo("id", dataItem.getId());
                        query.equalTo("parentId", dataItem.getParentId());
                        AddonItem selectedItem = query.findFirst();
                        selectedItem.setIsAutoSelected(true);
                    }
                }
            }
        } else {
            view.setItemList("");
        }
        holder.activity.calculatePrice();
        dialog.dismiss();
    }

    @Override
    public void onItemConfirmed(SelectionDialog dialog, AddonItem data) {
        // A null confirmation clears this step and also deselects the items of its child steps
        // before disabling parents.
        if (data == null) {
            holder.activity.resetItems(stepIndex);

            // Deselect every item of the steps whose parent is this step
            for (int j = 0; j < holder.activity.item.getAddonSteps().where().equalTo("parentSequenceNo", holder.activity.item.getAddonSteps().get(stepIndex).getSequenceNo()).findAll()
                    .size(); j++) {
                // Child steps are those whose parentSequenceNo equals this step's sequence number;
                // k walks every item of child step j.
                for (int k = 0; k < holder.activity.item.getAddonSteps().where().equalTo("parentSequenceNo", holder.activity.item.getAddonSteps().get(stepIndex).getSequenceNo()).findAll()
                        .get(j).getAddonStepItems().size(); k++) {
                    holder.activity.item.getAddonSteps().where().equalTo("parentSequenceNo", holder.activity.item.getAddonSteps().get(stepIndex).getSequenceNo()).findAll()
                            .get(j).getAddonStepItems().get(k)
                            .setIsSelected(false);
                }
            }

            // The price is recomputed only after the child items are cleared, then the dialog
            // closes and the label is emptied.
            holder.activity.calculatePrice();
            dialog.dismiss();
            ((AddonAddView) holder.activity.llAddonStep.getChildAt(stepIndex)).setItemList("");
            // Passes the sequence number of the addonStep given at construction.
            holder.activity.disableAllParents(addonStep.getSequenceNo());
        } else {
            holder.activity.resetItems(stepIndex);

            RealmQuery<AddonItem> query = holder.activity.item.getAddonSteps().get(stepIndex).getAddonStepItems().where();
            query.equalTo("id", data.getId());
            query.equalTo("parentId", data.getParentId());
            AddonItem selectedItem = query.findFirst();
            selectedItem.setIsSelected(true);
            ((AddonAddView) holder.activity.llAddonStep.getChildAt(stepIndex)).setItemList(data.getName());

            // Gets this step's sequence number and the chosen item's id, with false as the third
            // argument; it runs before calculatePrice, so the price covers any flags it changes.
            holder.activity.enableAllChilds(addonStep.getSequenceNo(), data.getId(), false);
            holder.activity.calculatePrice();
            dialog.dismiss();
        }
    }

    @Override
    public void onItemChanged(SelectionDialog dialog, boolean selected, String id) {
        // Only a change to selected acts; a deselection does nothing here.
        if (selected) {
            holder.activity.disableAllParents(addonStep.getSequenceNo());

            // Scans every item of every step, not only this step's, and deselects those whose
            // parentId equals id ignoring case (for example, "abc" matches "ABC"). getParentId
            // must not return null.
            for (int p = 0; p < holder.activity.item.getAddonSteps().size(); p++) {
                for (int q = 0; q < holder.activity.item.getAddonSteps().get(p).getAddonStepItems().size(); q++) {
                    if (holder.activity.item.getAddonSteps().get(p).getAddonStepItems().get(q).getParentId().equalsIgnoreCase(id)) {
                        holder.activity.item.getAddonSteps().get(p).getAddonStepItems().get(q).setIsSelected(false);
                    }
                }
            }
        }
    }
}
