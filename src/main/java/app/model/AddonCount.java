package app.model;

import app.addon.AddonsAccessors;
import io.realm.RealmObject;

/**
 * Realm model of an extra ingredient of a menu item (Realm class Addons); fields carry the Realm field names.
 */
public class AddonCount extends RealmObject implements AddonsAccessors {
    public String id;
    public String itemId;
    public String name;
    public String description;
    public String price;
    public int orderCount;
    public String orderItemId;
    public String isQuantityAvailable;
    public float totalPrice;
    public String orderId;
    public boolean isOrdered;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String value) {
        this.itemId = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String value) {
        this.price = value;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int value) {
        this.orderCount = value;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String value) {
        this.orderItemId = value;
    }

    public String getIsQuantityAvailable() {
        return isQuantityAvailable;
    }

    public void setQuantityAvailable(String value) {
        this.isQuantityAvailable = value;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float value) {
        this.totalPrice = value;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public boolean isOrdered() {
        return isOrdered;
    }

    public void setOrdered(boolean value) {
        this.isOrdered = value;
    }
}
