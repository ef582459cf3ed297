package app.model;

import app.addon.SaveMenuFields;
import io.realm.RealmObject;

/**
 * Realm model of a branch's cached menu response (Realm class SaveMenu).
 */
public class MenuCache extends RealmObject implements SaveMenuFields {
    public String menu;
    public String branchId;
    public String timeStamp;
    public boolean isFoodCourt;
    public boolean isCashAndCarry;

    public String getMenu() {
        return menu;
    }

    public void setMenu(String value) {
        this.menu = value;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String value) {
        this.branchId = value;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String value) {
        this.timeStamp = value;
    }

    public boolean isFoodCourt() {
        return isFoodCourt;
    }

    public void setIsFoodCourt(boolean value) {
        this.isFoodCourt = value;
    }

    public boolean isCashAndCarry() {
        return isCashAndCarry;
    }

    public void setIsCashAndCarry(boolean value) {
        this.isCashAndCarry = value;
    }
}
