/*
 * Declares a getter and setter for each of five properties: three strings (branch, restaurant and
 * payment type) and two boolean flags.
 */
package app.addon;

public interface ParentBranchAccessors {
    String getPaymentType();

    void setFoodCourt(boolean isFoodCourt);

    String getBranchId();

    void setBranchId(String branchId);

    void setCinema(boolean isCinema);

    void setRestaurantId(String restaurantId);

    boolean isFoodCourt();

    String getRestaurantId();

    void setPaymentType(String paymentType);

    boolean isCinema();
}
