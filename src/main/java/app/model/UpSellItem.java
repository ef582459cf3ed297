package app.model;

/**
 * An up-sell or cross-sell suggestion of a menu item.
 */
public class UpSellItem {
    public String itemId;
    public String name;
    public boolean addOnly;
    public boolean customizable;

    public String getItemId() { return itemId; }
    public String getName() { return name; }
    public boolean isAddOnly() { return addOnly; }
    public boolean isCustomizable() { return customizable; }

    public void setItemId(String itemId) { this.itemId = itemId; }
    public void setName(String name) { this.name = name; }
    public void setCustomizable(boolean customizable) { this.customizable = customizable; }
}
