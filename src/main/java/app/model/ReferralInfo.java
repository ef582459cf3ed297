package app.model;

import io.realm.RealmObject;

/**
 * Realm model of the signed-in user (Realm class User): one row, saved at sign-in and read by
 * OrderDbHelper.getUserProfile().
 */
public class ReferralInfo extends RealmObject {
    public String userId;
    public String firstName;
    public String lastName;
    public String dateOfBirth;
    public String email;
    public String gender;
    public String mobileNumber;
    public String profilePicture;
    public String profilePicturePath;
    public String accessToken;
    public String referralCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String value) {
        this.dateOfBirth = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String value) {
        this.gender = value;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String value) {
        this.mobileNumber = value;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String value) {
        this.profilePicture = value;
    }

    public String getProfilePicturePath() {
        return profilePicturePath;
    }

    public void setProfilePicturePath(String value) {
        this.profilePicturePath = value;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String value) {
        this.accessToken = value;
    }

    public String getReferralCode() {
        return referralCode;
    }
}
