/*
 * A Serializable line of an order, holding item details, a quantity and three flags. The setters
 * store values unchecked, so quantity may be zero or negative and the strings may be null.
 */
package app.model;

import java.io.Serializable;

/**
 * Java serialization writes every field; with no declared serialVersionUID, field changes alter
 * the computed id and older serialized copies stop reading.
 */
public class OrderLine implements Serializable {

    public String name;
    public String code;
    /**
     * quantity is a primitive int that stays 0 until setQuantity runs.
     */
    public int quantity;
    public String size;
    public String category;
    public String note;
    public boolean available;
    public String image;
    public boolean veg;
    public boolean special;

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setVeg(boolean veg) {
        this.veg = veg;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isAvailable() {
        return available;
    }


    public boolean isVeg() {
        return veg;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public String getCategory() {
        return category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
