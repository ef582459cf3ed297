package app.model;


/**
 * A banner of a home-page section.
 */
public class BannerItem {
    public String id;
    public String title;
    public String subTitle;
    public String imageUrl;
    public String redirectUrl;
    public boolean hasImage;
    public boolean showHeader;
    public String barcode;
    public String unit;
    public String sortKey;
    public boolean hasSortKey;

    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getRedirectUrl() { return redirectUrl; }
    public void setRedirectUrl(String redirectUrl) { this.redirectUrl = redirectUrl; }
    public boolean isHasImage() { return hasImage; }
    public void setHasImage(boolean hasImage) { this.hasImage = hasImage; }
    public void setShowHeader(boolean showHeader) { this.showHeader = showHeader; }
    public void setBarcode(String barcode) { this.barcode = barcode; }
    public void setUnit(String unit) { this.unit = unit; }
    public void setSortKey(String sortKey) { this.sortKey = sortKey; }
    public void setHasSortKey(boolean hasSortKey) { this.hasSortKey = hasSortKey; }
}
