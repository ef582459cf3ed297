package app.model;

import io.realm.RealmList;
import app.addon.AddonStepRealmInterface;
import io.realm.RealmObject;

/**
 * Realm model of one addon step of a menu item (Realm class AddonStep) with its choices; fields carry the Realm field names.
 */
public class AddonStep extends RealmObject implements AddonStepRealmInterface {
    public String itemId;
    public String orderExtraIngId;
    public String sequenceName;
    public String sequenceNo;
    public String selectionType;
    public String minItem;
    public String maxItem;
    public String maxFreeItem;
    public String parentSequenceNo;
    public String notes;
    public String orderId;
    public boolean isMandatory;
    public boolean isParentCategory;
    public RealmList<AddonItem> addonStepItems;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String value) {
        this.itemId = value;
    }

    public String getOrderExtraIngId() {
        return orderExtraIngId;
    }

    public void setOrderExtraIngId(String value) {
        this.orderExtraIngId = value;
    }

    public String getSequenceName() {
        return sequenceName;
    }

    public void setSequenceName(String value) {
        this.sequenceName = value;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String value) {
        this.sequenceNo = value;
    }

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String value) {
        this.selectionType = value;
    }

    public String getMinItem() {
        return minItem;
    }

    public void setMinItem(String value) {
        this.minItem = value;
    }

    public String getMaxItem() {
        return maxItem;
    }

    public void setMaxItem(String value) {
        this.maxItem = value;
    }

    public String getMaxFreeItem() {
        return maxFreeItem;
    }

    public void setMaxFreeItem(String value) {
        this.maxFreeItem = value;
    }

    public String getParentSequenceNo() {
        return parentSequenceNo;
    }

    public void setParentSequenceNo(String value) {
        this.parentSequenceNo = value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String value) {
        this.notes = value;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(boolean value) {
        this.isMandatory = value;
    }

    public boolean getIsParentCategory() {
        return isParentCategory;
    }

    public void setIsParentCategory(boolean value) {
        this.isParentCategory = value;
    }

    public RealmList<AddonItem> getAddonStepItems() {
        return addonStepItems;
    }
}
