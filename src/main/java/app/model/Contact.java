/*
 * Holds a contact's name, phone and email in public fields; the name can be set through a setter
 * but is read only from the field.
 */
package app.model;

public class Contact {

    public String name;
    public String phone;
    public String email;

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
