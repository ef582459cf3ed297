/*
 * Declares the read and write calls a persisted item record must expose, so callers can use a
 * plain object and a database-bound proxy the same way. Nothing here holds state or behaviour:
 * each implementer decides whether a call touches Java fields or a table row. Types are mixed, so
 * callers must check each signature: some amounts and flags are text, while others are numbers or
 * booleans.
 */
package app.addon;

import app.model.AddonCount;
import app.model.AddonStep;
import app.model.UserProfile2;
import io.realm.RealmList;

/**
 * Accessors of the Item Realm class (app.model.Post), one pair per column; lists have only a
 * getter. Post implements them over its fields and ItemRealmProxy overrides them.
 */
public interface ItemProxyInterface {
    String getId();

    void setId(String value);

    String getCategoryId();

    void setCategoryId(String value);

    String getMenuId();

    void setMenuId(String value);

    String getName();

    void setName(String value);

    String getDesc();

    void setDesc(String value);

    String getTaste();

    void setTaste(String value);

    String getTasteName();

    void setTasteName(String value);

    String getImage();

    void setImage(String value);

    String getImageLarge();

    void setImageLarge(String value);

    /**
     * Ratings are returned as text, not a number, so any arithmetic needs the caller to parse the
     * value first.
     */
    String getAvgRatings();

    void setAvgRatings(String value);

    /**
     * This flag is typed String, unlike the boolean getIs... accessors further down, so callers
     * compare text rather than test a boolean.
     */
    String getIsFavorite();

    void setIsFavorite(String value);

    String getFoodType();

    void setFoodType(String value);

    /**
     * Price, quantity and number of persons are all strings here, while the total and discount
     * prices below are floats.
     */
    String getPrice();

    void setPrice(String value);

    String getQuantity();

    void setQuantity(String value);

    String getNoOfPerson();

    void setNoOfPerson(String value);

    String getNotes();

    void setNotes(String value);

    int getOrderCount();

    void setOrderCount(int value);

    /**
     * No setter exists for this list, so code working through this interface can only change it by
     * editing the RealmList it returns.
     */
    RealmList<AddonCount> getAddonses();

    RealmList<UserProfile2> getDiffSizes();

    String getIsDifferentSizeAvailable();

    void setIsDifferentSizeAvailable(String value);

    /**
     * The current size is a single UserProfile2, the same element type held by the getDiffSizes
     * list.
     */
    UserProfile2 getCurrentDiffSize();

    void setCurrentDiffSize(UserProfile2 value);

    String getIsJainAvailable();

    void setIsJainAvailable(String value);

    boolean getIsMakeItJain();

    void setIsMakeItJain(boolean value);

    boolean getIsMakeItHalf();

    void setIsMakeItHalf(boolean value);

    String getOrderId();

    void setOrderId(String value);

    float getTotalPrice();

    void setTotalPrice(float value);

    float getDiscountPrice();

    void setDiscountPrice(float value);

    boolean getIsOrdered();

    void setIsOrdered(boolean value);

    boolean getIsSectionHeader();

    void setIsSectionHeader(boolean value);

    boolean getIsConfirm();

    void setIsConfirm(boolean value);

    boolean getIsTasteVisible();

    void setIsTasteVisible(boolean value);

    String getOrderItemId();

    void setOrderItemId(String value);

    boolean getIsCustomCategory();

    void setIsCustomCategory(boolean value);

    RealmList<AddonStep> getAddonSteps();

    String getBranchId();

    void setBranchId(String value);

    String getBranchName();

    void setBranchName(String value);

    boolean getIsRecommended();

    void setIsRecommended(boolean value);

    /**
     * This getter uses an is prefix instead of the getIs prefix of its neighbours, but it still
     * pairs with setIsFromSearch.
     */
    boolean isFromSearch();

    void setIsFromSearch(boolean value);

    boolean getIsOpen();

    void setIsOpen(boolean value);

    String getBranchCounterId();

    void setBranchCounterId(String value);

    String getBranchCounterServingCategoryId();

    void setBranchCounterServingCategoryId(String value);

    String getBranchCounterSCAsItemId();

    void setBranchCounterSCAsItemId(String value);

    boolean getIsComplementary();

    void setIsComplementary(boolean value);

    /**
     * All three discount values are strings. The float getDiscountPrice above is a separate
     * accessor.
     */
    String getDiscountAmountOrPercent();

    void setDiscountAmountOrPercent(String value);

    String getDiscountValue();

    void setDiscountValue(String value);

    String getFinalDiscountAmount();

    void setFinalDiscountAmount(String value);
}
