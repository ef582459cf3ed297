/*
 * Declares a getter and setter for a string category id.
 */
package app.addon;

public interface AppliedCategoryAccessor {

    String getCategoryId();
    void setCategoryId(String value);
}
