/*
 * Plain mutable holder for one address record: a code, zip, country, region and free-text address,
 * plus enabled and verified flags. Each accessor reads or writes one public field with no
 * validation, so any string may be null and both flags start false.
 */
package app.model;

public class Address {

    public String code;
    public String zip;
    public String country;
    public String region;
    public String address;
    /**
     * enabled and verified are independent; no method here ties one flag to the other.
     */
    public boolean enabled;
    public boolean verified;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCode() {
        return code;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() { return country; }

    public String getRegion() {
        return region;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getAddress() { return address; }

    public void setCode(String code) {
        this.code = code;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
