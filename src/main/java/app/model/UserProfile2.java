package app.model;

import io.realm.RealmObject;

/**
 * Realm-stored profile; city starts as "0" rather than null, while every other string starts null.
 */
public class UserProfile2 extends RealmObject {

    public String address;
    public String phone;
    public boolean verified;
    public String email;
    public int age;
    public String nickname;
    public String zipCode;
    /**
     * A new object reads "0" here until setCity replaces it.
     */
    public String city = "0";
    public String name;

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

}
