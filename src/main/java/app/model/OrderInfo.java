package app.model;

import app.addon.BranchDetailInterface;
import io.realm.RealmObject;

/**
 * Realm model of the selected branch (Realm class BranchDetail); fields carry the Realm field names.
 */
public class OrderInfo extends RealmObject implements BranchDetailInterface {
    public String id;
    public String uuid;
    public String distance;
    public String name;
    public String logo;
    public String promptImage;
    public String isOfferApplicable;
    public String htmlContent;
    public String isPrepaymentApplicable;
    public String isPrepaymentTable;
    public String isPrepaymentToken;
    public String saveOrderCount;
    public String pastOrderCount;
    public String address;
    public String shortAddress;
    public String videoUrl;
    public String isMediaType;
    public String description;
    public String isDisplayDescription;
    public String videoThumbsUrl;
    public boolean isFoodCourt;
    public boolean isCinema;
    public boolean isCashAndCarryApplicable;
    public String eatOutText;
    public String cashAndCarryText;
    public String onTableText;
    public boolean isBeaconDetectionApplicable;
    public boolean isCounterBranchApplicable;
    public String restaurantId;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String value) {
        this.distance = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String value) {
        this.logo = value;
    }

    public String getPromptImage() {
        return promptImage;
    }

    public void setPromptImage(String value) {
        this.promptImage = value;
    }

    public String getIsOfferApplicable() {
        return isOfferApplicable;
    }

    public void setIsOfferApplicable(String value) {
        this.isOfferApplicable = value;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String value) {
        this.htmlContent = value;
    }

    public String getIsPrepaymentApplicable() {
        return isPrepaymentApplicable;
    }

    public void setIsPrepaymentApplicable(String value) {
        this.isPrepaymentApplicable = value;
    }

    public String getIsPrepaymentTable() {
        return isPrepaymentTable;
    }

    public void setIsPrepaymentTable(String value) {
        this.isPrepaymentTable = value;
    }

    public String getIsPrepaymentToken() {
        return isPrepaymentToken;
    }

    public void setIsPrepaymentToken(String value) {
        this.isPrepaymentToken = value;
    }

    public String getSaveOrderCount() {
        return saveOrderCount;
    }

    public void setSaveOrderCount(String value) {
        this.saveOrderCount = value;
    }

    public String getPastOrderCount() {
        return pastOrderCount;
    }

    public void setPastOrderCount(String value) {
        this.pastOrderCount = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String value) {
        this.shortAddress = value;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String value) {
        this.videoUrl = value;
    }

    public String getIsMediaType() {
        return isMediaType;
    }

    public void setIsMediaType(String value) {
        this.isMediaType = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getIsDisplayDescription() {
        return isDisplayDescription;
    }

    public void setIsDisplayDescription(String value) {
        this.isDisplayDescription = value;
    }

    public String getVideoThumbsUrl() {
        return videoThumbsUrl;
    }

    public void setVideoThumbsUrl(String value) {
        this.videoThumbsUrl = value;
    }

    public boolean getIsFoodCourt() {
        return isFoodCourt;
    }

    public void setIsFoodCourt(boolean value) {
        this.isFoodCourt = value;
    }

    public boolean getIsCinema() {
        return isCinema;
    }

    public void setIsCinema(boolean value) {
        this.isCinema = value;
    }

    public boolean getIsCashAndCarryApplicable() {
        return isCashAndCarryApplicable;
    }

    public void setIsCashAndCarryApplicable(boolean value) {
        this.isCashAndCarryApplicable = value;
    }

    public String getEatOutText() {
        return eatOutText;
    }

    public void setEatOutText(String value) {
        this.eatOutText = value;
    }

    public String getCashAndCarryText() {
        return cashAndCarryText;
    }

    public void setCashAndCarryText(String value) {
        this.cashAndCarryText = value;
    }

    public String getOnTableText() {
        return onTableText;
    }

    public void setOnTableText(String value) {
        this.onTableText = value;
    }

    public boolean getIsBeaconDetectionApplicable() {
        return isBeaconDetectionApplicable;
    }

    public void setIsBeaconDetectionApplicable(boolean value) {
        this.isBeaconDetectionApplicable = value;
    }

    public boolean getIsCounterBranchApplicable() {
        return isCounterBranchApplicable;
    }

    public void setIsCounterBranchApplicable(boolean value) {
        this.isCounterBranchApplicable = value;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String value) {
        this.restaurantId = value;
    }
}
