/*
 * Mutable user profile record: twenty-one string fields covering identity, contact, location and
 * presentation details, plus verified and subscribed flags. Every string has a plain getter and
 * setter that store and return the value unchanged; no field is derived from another, and nothing
 * validates formats such as email, phone or postal code.
 */
package app.model;

/**
 * Does not implement Serializable, unlike Book, Catalog and Product, so Java object serialization
 * of it throws NotSerializableException.
 */
public class UserProfile {
    public String id;
    public String name;
    public String email;
    public String phone;
    public String gender;
    public String status;
    public String avatarUrl;
    public String nickname;
    public String address;
    public String description;
    public String locale;
    public String occupation;
    public String city;
    /**
     * Held as a plain string and returned as is by getToken; nothing in this class clears it.
     */
    public String token;
    public String country;
    /**
     * timezone and locale are free strings, not TimeZone or Locale objects, so their format is not
     * checked.
     */
    public String timezone;
    /**
     * Text rather than a date type; any parsing or age calculation is left to callers, and an
     * unparseable value is stored without complaint.
     */
    public String birthDate;
    public String website;
    public String bio;
    public String postalCode;
    /**
     * A separate string from id; nothing here ties the two together.
     */
    public String restaurantId;
    public boolean verified;
    /**
     * subscribed has a setter but no getter, unlike verified, which has isVerified; read it
     * through the public field. Both default to false.
     */
    public boolean subscribed;

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getDescription() {
        return this.description;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getEmail() {
        return this.email;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getOccupation() {
        return this.occupation;
    }

    public String getGender() {
        return this.gender;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getBio() {
        return this.bio;
    }

    public String getStatus() {
        return this.status;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public String getCity() {
        return this.city;
    }

    public String getWebsite() {
        return this.website;
    }

    public String getCountry() {
        return this.country;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public String getToken() {
        return this.token;
    }

    public String getId() {
        return this.id;
    }

    public String getRestaurantId() {
        return this.restaurantId;
    }

    /**
     * Overwrites the stored value; passing null clears it.
     */
    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Replaces the token without updating any other field alongside it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }
}
