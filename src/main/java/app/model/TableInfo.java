package app.model;

import java.io.Serializable;

/**
 * A table as the server and the screens describe it (stored as JSON in AppPrefs).
 */
public class TableInfo implements Serializable {
    public String tableId = "";
    public String permanentTableNumber;
    public String tableName;
    public String branchId;
    public String beaconUuid;
    public String beaconMajor = "";
    public String beaconMinor = "";
    public String occupied;
    public String occupiedByManager;
    public String status;
    public String companionCount;
    public boolean reserved;
    public boolean active;
    public boolean available;
    public String capacity;
    public String floorId;
    public String sectionId;
    public String waiterId;
    public String occupiedSeats;
    public String occupiedCount;
    public String lockStatus;
    public String accessRequested;
    public boolean dummy;
    public boolean organization;
    public boolean fromRefresh;
    public boolean expired;
    public boolean orderFailed;
    public String orderStatus;
    public boolean ownsTable;
    public String pastOrderCount;
    public String saveOrderCount;
    public String managerMessage;
    public boolean previouslyOccupied;
    public String seatCount;
    public boolean selected;
    public boolean tableInvalid;
    public String tableInvalidFlag;
    public boolean valid;
    public String sortBy;
    public String rating;
    public String price;
    public String searchText;
    public String categoryId;
    public String cuisineId;
    public String foodType;
    public boolean isDefault;
    public String distance;

    public String getTableId() { return tableId; }
    public void setTableId(String tableId) { this.tableId = tableId; }
    public String getPermanentTableNumber() { return permanentTableNumber; }
    public void setPermanentTableNumber(String permanentTableNumber) { this.permanentTableNumber = permanentTableNumber; }
    public String getTableName() { return tableName; }
    public void setTableName(String tableName) { this.tableName = tableName; }
    public String getBranchId() { return branchId; }
    public void setBranchId(String branchId) { this.branchId = branchId; }
    public String getBeaconUuid() { return beaconUuid; }
    public void setBeaconUuid(String beaconUuid) { this.beaconUuid = beaconUuid; }
    public String getBeaconMajor() { return beaconMajor; }
    public void setBeaconMajor(String beaconMajor) { this.beaconMajor = beaconMajor; }
    public String getBeaconMinor() { return beaconMinor; }
    public void setBeaconMinor(String beaconMinor) { this.beaconMinor = beaconMinor; }
    public String getOccupied() { return occupied; }
    public void setOccupied(String occupied) { this.occupied = occupied; }
    public String getOccupiedByManager() { return occupiedByManager; }
    public void setOccupiedByManager(String occupiedByManager) { this.occupiedByManager = occupiedByManager; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCompanionCount() { return companionCount; }
    public void setCompanionCount(String companionCount) { this.companionCount = companionCount; }
    public boolean isReserved() { return reserved; }
    public void setReserved(boolean reserved) { this.reserved = reserved; }
    public void setActive(boolean active) { this.active = active; }
    public void setAvailable(boolean available) { this.available = available; }
    public void setCapacity(String capacity) { this.capacity = capacity; }
    public void setFloorId(String floorId) { this.floorId = floorId; }
    public void setSectionId(String sectionId) { this.sectionId = sectionId; }
    public void setWaiterId(String waiterId) { this.waiterId = waiterId; }
    public void setOccupiedSeats(String occupiedSeats) { this.occupiedSeats = occupiedSeats; }
    public void setOccupiedCount(String occupiedCount) { this.occupiedCount = occupiedCount; }
    public void setLockStatus(String lockStatus) { this.lockStatus = lockStatus; }
    public String getAccessRequested() { return accessRequested; }
    public void setAccessRequested(String accessRequested) { this.accessRequested = accessRequested; }
    public void setDummy(boolean dummy) { this.dummy = dummy; }
    public void setOrganization(boolean organization) { this.organization = organization; }
    public void setFromRefresh(boolean fromRefresh) { this.fromRefresh = fromRefresh; }
    public void setExpired(boolean expired) { this.expired = expired; }
    public void setOrderFailed(boolean orderFailed) { this.orderFailed = orderFailed; }
    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
    public void setOwnsTable(boolean ownsTable) { this.ownsTable = ownsTable; }
    public void setPastOrderCount(String pastOrderCount) { this.pastOrderCount = pastOrderCount; }
    public void setSaveOrderCount(String saveOrderCount) { this.saveOrderCount = saveOrderCount; }
    public void setManagerMessage(String managerMessage) { this.managerMessage = managerMessage; }
    public void setPreviouslyOccupied(boolean previouslyOccupied) { this.previouslyOccupied = previouslyOccupied; }
    public void setSeatCount(String seatCount) { this.seatCount = seatCount; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setTableInvalid(boolean tableInvalid) { this.tableInvalid = tableInvalid; }
    public void setTableInvalidFlag(String tableInvalidFlag) { this.tableInvalidFlag = tableInvalidFlag; }
    public void setValid(boolean valid) { this.valid = valid; }
    public void setSortBy(String sortBy) { this.sortBy = sortBy; }
    public void setRating(String rating) { this.rating = rating; }
    public void setPrice(String price) { this.price = price; }
    public void setSearchText(String searchText) { this.searchText = searchText; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public void setCuisineId(String cuisineId) { this.cuisineId = cuisineId; }
    public void setFoodType(String foodType) { this.foodType = foodType; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
    public void setDistance(String distance) { this.distance = distance; }
}
