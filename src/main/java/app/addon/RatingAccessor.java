/*
 * Declares getters and setters for nine string fields and one float rating of a rated item.
 */
package app.addon;

public interface RatingAccessor {

    String getName();
    void setName(String value);
    String getId();
    void setId(String value);
    String getCategoryId();
    void setCategoryId(String value);
    String getBranchId();
    void setBranchId(String value);
    String getBranchName();
    void setBranchName(String value);
    String getCounterName();
    void setCounterName(String value);
    String getOtp();
    void setOtp(String value);
    String getTokenNumber();
    void setTokenNumber(String value);
    String getMenuId();
    void setMenuId(String value);
    /**
     * rating is a primitive float, so unlike the string fields it cannot be null.
     */
    float getRating();
    void setRating(float value);
}
