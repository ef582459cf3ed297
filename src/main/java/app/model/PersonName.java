package app.model;

import io.realm.RealmObject;

/**
 * Realm-stored name parts; each string may be null, and fullName is kept separately, not built
 * from the other parts.
 */
public class PersonName extends RealmObject {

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

}
