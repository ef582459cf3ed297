package app.model;

import io.realm.RealmObject;

/**
 * Realm-stored size choice of a menu item (Realm class DifferentSize, the same thing as the size
 * lists of Post); city starts as "0" rather than null, while every other string starts null.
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

    // Realm field names of the DifferentSize class (see DifferentSizeProxyInterface): type is held
    // in name, price in email, orderCount in age, itemId in nickname, orderId in phone, isSelected
    // in verified, orderItemId in zipCode, noOfPerson in city and id in address.
    public String getType() {
        return name;
    }

    public void setType(String value) {
        this.name = value;
    }
    public String getPrice() {
        return email;
    }

    public void setPrice(String value) {
        this.email = value;
    }
    public int getOrderCount() {
        return age;
    }

    public void setOrderCount(int value) {
        this.age = value;
    }
    public String getItemId() {
        return nickname;
    }

    public void setItemId(String value) {
        this.nickname = value;
    }
    public String getOrderId() {
        return phone;
    }

    public void setOrderId(String value) {
        this.phone = value;
    }
    public boolean getIsSelected() {
        return verified;
    }

    public void setIsSelected(boolean value) {
        this.verified = value;
    }
    public String getOrderItemId() {
        return zipCode;
    }

    public void setOrderItemId(String value) {
        this.zipCode = value;
    }
    public String getNoOfPerson() {
        return city;
    }

    public void setNoOfPerson(String value) {
        this.city = value;
    }
    public String getId() {
        return address;
    }

    public void setId(String value) {
        this.address = value;
    }
}
