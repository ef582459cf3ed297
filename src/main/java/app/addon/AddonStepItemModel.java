/*
 * Declares the get-and-set contract for one add-on step entry: twelve string values, a float price
 * and four boolean flags. AddonStepItemRealmProxy implements it, so each method here is backed by
 * one stored column there. isPriceApplicable is carried as a String, not a boolean.
 */
package app.addon;

public interface AddonStepItemModel {
    void setIsAutoSelected(boolean value);

    String getParentName();

    String getSequenceNo();

    String getParentId();

    String getSequenceName();

    boolean isSelected();

    boolean isFree();

    String getOrderExtraIngId();

    void setParentName(String value);

    void setParentId(String value);

    String getIsPriceApplicable();

    String getName();

    void setName(String value);

    void setIsSectionHeader(boolean value);

    String getId();

    void setId(String value);

    void setPrice(float value);

    String getOrderId();

    void setOrderId(String value);

    void setIsPriceApplicable(String value);

    boolean isSectionHeader();

    void setItemId(String value);

    String getItemId();

    void setFoodType(String value);

    void setNoOfPerson(String value);

    void setIsSelected(boolean value);

    float getPrice();

    boolean isAutoSelected();

    String getNoOfPerson();

    void setSequenceNo(String value);

    void setSequenceName(String value);

    String getFoodType();

    void setOrderExtraIngId(String value);

    void setIsFree(boolean value);
}
