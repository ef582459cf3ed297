package app.model;

import io.realm.RealmObject;

/**
 * Realm model of a tax line of a branch (Realm class Tax).
 */
public class OrderExtra extends RealmObject {
    public String name;
    public float amount;
    public String branchId;

    public String getTaxName() {
        return name;
    }

    public void setTaxName(String value) {
        this.name = value;
    }

    public float getTaxCharge() {
        return amount;
    }

    public void setAmount(float value) {
        this.amount = value;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String value) {
        this.branchId = value;
    }
}
