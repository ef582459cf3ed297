package app.model;

import app.addon.AddonStepItemModel;
import io.realm.RealmObject;

/**
 * Realm model of an addon choice (Realm class AddonStepItem) within an item's addon step; fields carry the Realm field names.
 */
public class AddonItem extends RealmObject implements AddonStepItemModel {
    public String id;
    public String orderId;
    public String orderExtraIngId;
    public String itemId;
    public String sequenceNo;
    public String sequenceName;
    public String name;
    public float price;
    public String foodType;
    public String parentId;
    public String parentName;
    public String noOfPerson;
    public String isPriceApplicable;
    public boolean isSelected;
    public boolean isSectionHeader;
    public boolean isFree;
    public boolean isAutoSelected;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public String getOrderExtraIngId() {
        return orderExtraIngId;
    }

    public void setOrderExtraIngId(String value) {
        this.orderExtraIngId = value;
    }

    /** The add-on's own id (extra_ingredient_id, Realm field "id"), as its callers read and write it. */
    public String getItemId() {
        return id;
    }

    public void setItemId(String value) {
        this.id = value;
    }

    /** The menu item the add-on belongs to (Realm field "itemId"). */
    public void setMenuItemId(String value) {
        this.itemId = value;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String value) {
        this.sequenceNo = value;
    }

    public String getSequenceName() {
        return sequenceName;
    }

    public void setSequenceName(String value) {
        this.sequenceName = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float value) {
        this.price = value;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String value) {
        this.foodType = value;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String value) {
        this.parentId = value;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String value) {
        this.parentName = value;
    }

    public String getNoOfPerson() {
        return noOfPerson;
    }

    public void setNoOfPerson(String value) {
        this.noOfPerson = value;
    }

    public String getIsPriceApplicable() {
        return isPriceApplicable;
    }

    public void setIsPriceApplicable(String value) {
        this.isPriceApplicable = value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean value) {
        this.isSelected = value;
    }

    public boolean isSectionHeader() {
        return isSectionHeader;
    }

    public void setIsSectionHeader(boolean value) {
        this.isSectionHeader = value;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setIsFree(boolean value) {
        this.isFree = value;
    }

    public boolean isAutoSelected() {
        return isAutoSelected;
    }

    public void setIsAutoSelected(boolean value) {
        this.isAutoSelected = value;
    }
}
