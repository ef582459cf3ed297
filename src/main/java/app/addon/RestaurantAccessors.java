/*
 * Declares the getters and setters for a restaurant record: contact and location strings, open and
 * active flags, currency, opening time and a RealmList of AddonItem entries.
 */
package app.addon;

import app.model.AddonItem;
import io.realm.RealmList;

public interface RestaurantAccessors {
    String getAddress();

    String getPhone();

    String getName();

    String getImageUrl();

    void setLongitude(String longitude);

    String getDescription();

    boolean isOpen();

    String getCurrency();

    void setCurrency(String currency);

    String getId();

    void setId(String id);

    String getOpeningTime();

    void setOpeningTime(String openingTime);

    void setName(String name);

    /**
     * The only property here with a getter but no setter.
     */
    RealmList<AddonItem> getBranches();

    String getEmail();

    String getLongitude();

    String getCity();

    void setOpen(boolean isOpen);

    void setAddress(String address);

    void setImageUrl(String imageUrl);

    boolean isActive();

    void setPhone(String phone);

    void setActive(boolean isActive);

    void setDescription(String description);

    void setCity(String city);

    void setEmail(String email);
}
