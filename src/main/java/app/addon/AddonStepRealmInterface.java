package app.addon;

import io.realm.RealmList;
import app.model.AddonItem;

/**
 * Accessors of the AddonStep Realm class that AddonStepRealmProxy implements.
 */
public interface AddonStepRealmInterface {
    String getItemId();
    void setItemId(String value);
    String getOrderExtraIngId();
    void setOrderExtraIngId(String value);
    String getSequenceName();
    void setSequenceName(String value);
    String getSequenceNo();
    void setSequenceNo(String value);
    String getSelectionType();
    void setSelectionType(String value);
    String getMinItem();
    void setMinItem(String value);
    String getMaxItem();
    void setMaxItem(String value);
    String getMaxFreeItem();
    void setMaxFreeItem(String value);
    String getParentSequenceNo();
    void setParentSequenceNo(String value);
    String getNotes();
    void setNotes(String value);
    String getOrderId();
    void setOrderId(String value);
    boolean getIsMandatory();
    void setIsMandatory(boolean value);
    boolean getIsParentCategory();
    void setIsParentCategory(boolean value);
    RealmList<AddonItem> getAddonStepItems();
}
