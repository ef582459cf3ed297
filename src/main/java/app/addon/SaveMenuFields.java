/*
 * Declares the get and set pairs for the five SaveMenu columns that SaveMenuProxy implements.
 */
package app.addon;

public interface SaveMenuFields {
    void setMenu(String val);
    boolean isCashAndCarry();
    String getTimeStamp();
    void setIsFoodCourt(boolean val);
    String getBranchId();
    void setBranchId(String val);
    boolean isFoodCourt();
    String getMenu();
    void setIsCashAndCarry(boolean val);
    void setTimeStamp(String val);
}
