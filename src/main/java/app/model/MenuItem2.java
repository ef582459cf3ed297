/*
 * A plain record of a menu entry held as strings, plus a selected flag. price is kept as a String,
 * so any arithmetic needs the caller to parse it, and a null or non-numeric value is stored
 * without any check. The public fields can be written directly as well as through the setters.
 */
package app.model;

public class MenuItem2 {
    public String id;
    public String branchId;
    public String category;
    public String code;
    public String description;
    public String imageUrl;
    public String name;
    public String note;
    public String price;
    public String title;
    public String type;
    /**
     * selected starts false and changes only through setSelected or a direct field write.
     */
    public boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
