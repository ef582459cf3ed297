package app.model;

/**
 * A saved order of the saved-orders list.
 */
public class SavedOrder {
    public String restaurantId;
    public String branchId;
    public String branchName;
    public String city;
    public String count;
    public String country;
    public String dateTime;
    public String landmark;
    public String name;
    public String orderId;
    public String prepareMenu;
    public String referenceId;
    public String restaurantName;
    public String state;
    public String totalBill;
    public String zipcode;

    // The list reads an order row's name, bill and time, and a branch header's name and landmark,
    // under these names; the rows are grouped by branch id.
    public String getDate() { return dateTime; }
    public String getKey() { return branchId; }
    public String getPrimaryName() { return restaurantName; }
    public String getRate() { return totalBill; }
    public String getRestaurantId() { return restaurantId; }
    public void setRestaurantId(String restaurantId) { this.restaurantId = restaurantId; }
    public String getSecondaryName() { return name; }
    public String getSectionName() { return branchName; }
    public String getSectionSubtitle() { return landmark; }
    public String getBranchId() { return branchId; }
    public void setBranchId(String branchId) { this.branchId = branchId; }
    public void setBranchName(String branchName) { this.branchName = branchName; }
    public void setCity(String city) { this.city = city; }
    public void setCount(String count) { this.count = count; }
    public void setCountry(String country) { this.country = country; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public void setLandmark(String landmark) { this.landmark = landmark; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getPrepareMenu() { return prepareMenu; }
    public void setPrepareMenu(String prepareMenu) { this.prepareMenu = prepareMenu; }
    public void setReferenceId(String referenceId) { this.referenceId = referenceId; }
    public void setRestaurantName(String restaurantName) { this.restaurantName = restaurantName; }
    public void setState(String state) { this.state = state; }
    public void setTotalBill(String totalBill) { this.totalBill = totalBill; }
    public void setZipcode(String zipcode) { this.zipcode = zipcode; }
}
