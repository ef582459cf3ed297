/*
 * A mutable holder for one item's display data: availability, veg and other flags, a count,
 * prices, text fields and a styled description. All fields are public, so code can read or write
 * them without the accessors. Nothing links one field to another, and each setter stores its
 * argument as given.
 */
package app.model;

import android.text.SpannableStringBuilder;

public class ItemDetails {
    /**
     * The boolean flags all start false until their setters run.
     */
    public boolean available;
    public boolean bookmarked;
    public boolean completed;
    public boolean enabled;
    public String unit;
    public boolean expanded;
    public boolean favorite;
    public boolean open;
    public boolean veg;
    public boolean visible;
    /**
     * count is a primitive int that starts at 0, and setCount accepts any value, including
     * negatives.
     */
    public int count;
    /**
     * discount, price and tax are boxed Floats, so they stay null until set, and unboxing a null
     * one to a float throws NullPointerException.
     */
    public Float discount;
    public Float price;
    public Float tax;
    public String code;
    public String imageUrl;
    public String label;
    public String name;
    public String subtitle;
    public String tagline;
    public String thumbnail;
    public String title;
    /**
     * The description is Android styled text; setDescription stores the builder reference it is
     * given, so later edits to that builder show up here.
     */
    public SpannableStringBuilder description;
    public String note;

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Float getPrice() {
        return discount;
    }

    public String getTagline() {
        return tagline;
    }

    public String getLabel() {
        return label;
    }

    public void setVeg(boolean veg) {
        this.veg = veg;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public Float getTax() {
        return tax;
    }

    public Float getPrice2() {
        return price;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isVeg() {
        return veg;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getUnit() {
        return unit;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTax(Float tax) {
        this.tax = tax;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(SpannableStringBuilder description) {
        this.description = description;
    }
}
