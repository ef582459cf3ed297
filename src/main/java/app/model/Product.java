/*
 * Serializable product record: string attributes such as code, label, unit, size and weight, an
 * integer rank and quantity, an OfferCategory detail and a set of boolean flags, all held in
 * public fields with matching accessors. No method derives one value from another, so related
 * fields such as quantity, inStock and available are independent and must be kept consistent by
 * callers.
 */
package app.model;

import app.session.OfferCategory;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, changing the fields breaks reading older serialized products,
 * and a non-null detail must be serializable or writeObject throws NotSerializableException;
 * Catalog's items list serializes through this class.
 */
public class Product implements Serializable {
    public String reference;
    public String code;
    public String label;
    public String summary;
    public String sortKey;
    public String note;
    public String category;
    public String unit;
    public String color;
    public String brand;
    public String size;
    /**
     * Size, weight and the other measures are stored as text with no unit conversion or parsing,
     * so any arithmetic on them needs parsing by the caller.
     */
    public String weight;
    public String imageUrl;
    public String barcode;
    public String extra;
    public String listingId;
    /**
     * rank and quantity are plain ints with no range checks; setQuantity stores zero or negative
     * values unchanged.
     */
    public int rank;
    public int quantity;
    /**
     * detail is the only non-string object field and is stored by reference, so one OfferCategory
     * instance may be shared between products.
     */
    public OfferCategory detail;
    /**
     * All boolean flags default to false; every flag except inStock has an is-getter, and inStock
     * is read through its public field.
     */
    public boolean selected;
    public boolean discounted;
    public boolean giftWrapped;
    public boolean taxable;
    public boolean inStock;
    public boolean available;
    public boolean refundable;

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getReference() {
        return this.reference;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getRank() {
        return this.rank;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public OfferCategory getDetail() {
        return this.detail;
    }

    /**
     * listingId has both accessors; nothing here links it to reference or code.
     */
    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getListingId() {
        return this.listingId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getSortKey() {
        return this.sortKey;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getNote() {
        return this.note;
    }

    public String getCategory() {
        return this.category;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isGiftWrapped() {
        return this.giftWrapped;
    }

    public boolean isDiscounted() {
        return this.discounted;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isTaxable() {
        return this.taxable;
    }

    public boolean isRefundable() {
        return this.refundable;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCode() {
        return this.code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWeight() {
        return this.weight;
    }

    public String getSize() {
        return this.size;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDetail(OfferCategory detail) {
        this.detail = detail;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTaxable(boolean taxable) {
        this.taxable = taxable;
    }

    public String getLabel() {
        return this.label;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getColor() {
        return this.color;
    }

    public void setGiftWrapped(boolean giftWrapped) {
        this.giftWrapped = giftWrapped;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
