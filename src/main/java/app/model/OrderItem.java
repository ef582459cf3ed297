package app.model;

import android.text.SpannableStringBuilder;

/**
 * An ordered line as the order-detail screens show it.
 */
public class OrderItem {
    public String name;
    public String price;
    public String quantity;
    public String totalPrice;
    public String specialNotes;
    public int served;
    public SpannableStringBuilder additionalItems;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getQuantity() { return quantity; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public String getTotalPrice() { return totalPrice; }
    public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
    public String getSpecialNotes() { return specialNotes; }
    public void setSpecialNotes(String specialNotes) { this.specialNotes = specialNotes; }
    public int getServed() { return served; }
    public void setServed(int served) { this.served = served; }
    public SpannableStringBuilder getAdditionalItems() { return additionalItems; }
    public void setAdditionalItems(SpannableStringBuilder additionalItems) { this.additionalItems = additionalItems; }
}
