package app.model;

/**
 * An up-sell or cross-sell suggestion of a menu item.
 */
public class UpSellItem {
    public String itemId;
    public String id;
    public String name;
    public String color;
    public boolean addOnly;
    public boolean customizable;

    public String getItemId() { return itemId; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getColor() { return color; }
    public boolean isAddOnly() { return addOnly; }
    public boolean isCustomizable() { return customizable; }

    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setName(String name) { this.name = name; }
    public void setCustomizable(boolean customizable) { this.customizable = customizable; }
}
