package app.model;

import app.addon.CountryFields;
import io.realm.RealmObject;

/**
 * Realm model of a country (Realm class Country) under name-part field names; each string may be
 * null, and fullName is kept separately, not built from the other parts.
 */
public class PersonName extends RealmObject implements CountryFields {

    public String suffix;
    public String prefix;
    public String middleName;
    public String firstName;
    public String lastName;
    public String nickname;
    public String fullName;
    /**
     * Has no accessor, so it is read and written only through the field.
     */
    public boolean active;

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLastName() {
        return lastName;
    }

    // Realm field names of the Country class (CountryFields): countryId is held in firstName,
    // countryName in lastName, countryCode in middleName, isMinMaxAvailable in nickname,
    // minMaxLength in prefix, min in suffix, max in fullName and isSectionHeader in active.
    public String getCountryId() {
        return firstName;
    }

    public void setCountryId(String value) {
        this.firstName = value;
    }
    public String getCountryName() {
        return lastName;
    }

    public void setCountryName(String value) {
        this.lastName = value;
    }
    public String getCountryCode() {
        return middleName;
    }

    public void setCountryCode(String value) {
        this.middleName = value;
    }
    public String getIsMinMaxAvailable() {
        return nickname;
    }

    public void setIsMinMaxAvailable(String value) {
        this.nickname = value;
    }
    public String getMinMaxLength() {
        return prefix;
    }

    public void setMinMaxLength(String value) {
        this.prefix = value;
    }
    public String getMin() {
        return suffix;
    }

    public void setMin(String value) {
        this.suffix = value;
    }
    public String getMax() {
        return fullName;
    }

    public void setMax(String value) {
        this.fullName = value;
    }
    public boolean getIsSectionHeader() {
        return active;
    }

    public void setIsSectionHeader(boolean value) {
        this.active = value;
    }
}
