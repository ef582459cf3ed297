package app.model;

/**
 * A saved order of the saved-orders list.
 */
public class SavedOrder {
    public String date;
    public String key;
    public String primaryName;
    public String rate;
    public String restaurantId;
    public String secondaryName;
    public String sectionName;
    public String sectionSubtitle;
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

    public String getDate() { return date; }
    public String getKey() { return key; }
    public String getPrimaryName() { return primaryName; }
    public String getRate() { return rate; }
    public String getRestaurantId() { return restaurantId; }
    public void setRestaurantId(String restaurantId) { this.restaurantId = restaurantId; }
    public String getSecondaryName() { return secondaryName; }
    public String getSectionName() { return sectionName; }
    public String getSectionSubtitle() { return sectionSubtitle; }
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
