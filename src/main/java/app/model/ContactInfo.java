/*
 * Holds a contact's phone, email, city and state as public strings. The accessors read and write
 * them directly with no format checks, so any of them may be null or empty.
 */
package app.model;

public class ContactInfo {

    public String phone;
    public String email;

    public String city;
    public String state;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }
}
