package app.addon;

import app.model.AddonCount;
import app.model.AddonStep;
import app.model.UserProfile2;
import io.realm.RealmList;

/**
 * Accessors for an item. List-valued fields are exposed as ItemList and have no setter here.
 * Rating and weight are floats and sort order is an int. Several fields are one-directional, e.g.
 * getItemCode without a setter and setDetails without a getter.
 */
public interface ItemProxyInterface {
    boolean isAvailable();

    void setDisplayName(String val);

    String getDisplayName();

    void setIsSpicy(boolean val);

    boolean isSpicy();

    void setIsVegetarian(boolean val);

    void setIsNew(boolean val);

    String getImageUrl();

    RealmList<AddonCount> getAddonCounts();

    String getItemCode();

    String getItemName();

    void setItemName(String val);

    RealmList<AddonStep> getAddonSteps();

    void setIsDeleted(boolean val);

    boolean isHalal();

    String getNote();

    String getCategory();

    void setCategory(String val);

    /**
     * A single profile (getUserProfile/setUserProfile) exists alongside this list; they are
     * separate fields.
     */
    RealmList<UserProfile2> getUserProfiles();

    void setTagLine(String val);

    String getTagLine();

    void setSortKey(String val);

    boolean isFavourite();

    void setPriceText(String val);

    void setUnit(String val);

    void setImage(String val);

    boolean isVisible();

    /**
     * Flags like isPromoted, isHalal and isTaxable are read-only here; only some flags have setIs
     * setters.
     */
    boolean isPromoted();

    float getRating();

    String getItemId();

    void setQuantity(int val);

    void setUserProfile(UserProfile2 val);

    void setItemId(String val);

    void setIsAvailable(boolean val);

    String getCurrency();

    String getSize();

    void setWeight(float val);

    void setSize(String val);

    boolean isTaxable();

    UserProfile2 getUserProfile();

    String getBarcode();

    void setBarcode(String val);

    void setManufacturer(String val);

    String getBrand();

    void setBrand(String val);

    void setIsGlutenFree(boolean val);

    boolean isAlcoholic();

    String getRegion();

    void setRating(float val);

    void setIsPopular(boolean val);

    boolean isPopular();

    void setSku(String val);

    boolean isLimited();

    void setCode(String val);

    String getCuisine();

    void setCuisine(String val);

    String getLabel();

    void setLabel(String val);

    void setIsHidden(boolean val);

    String getOrigin();

    void setOrigin(String val);

    String getCalories();

    void setCalories(String val);

    void setComment(String val);

    void setDetails(String val);

    String getComment();

    void setNotes(String val);

    String getNotes();

    void setPrep(String val);

    String getPrep();

    void setKeyword(String val);

    void setIsSeasonal(boolean val);

    void setServing(String val);

    String getSubtitle();

    String getTitle();

    String getServing();

    String getPortion();

    int getSortOrder();

    void setPortion(String val);

    void setIsTakeaway(boolean val);

    boolean isTakeaway();

    String getKeyword();

    String getStatus();

    String getTag();

    void setTag(String val);

    String getPromo();

    void setPromo(String val);

    void setIsSpecial(boolean val);

    float getWeight();
}
