package app.model;

/**
 * One level of the category/branch/menu selection.
 */
public class CategoryStack {
    public String id;
    public String branchId;
    public String name;
    public String title;
    public String subTitle;
    public boolean branch;
    public boolean menuLevel;
    public boolean restaurant;
    public String key;
    public String label;
    public boolean multiSelect;
    public boolean root;
    public boolean selected;
    public boolean foodCourt;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBranchId() { return branchId; }
    public void setBranchId(String branchId) { this.branchId = branchId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public boolean isBranch() { return branch; }
    public void setBranch(boolean branch) { this.branch = branch; }
    public boolean isMenuLevel() { return menuLevel; }
    public boolean isRestaurant() { return restaurant; }
    public void setKey(String key) { this.key = key; }
    public void setLabel(String label) { this.label = label; }
    public boolean isMultiSelect() { return multiSelect; }
    public void setMultiSelect(boolean multiSelect) { this.multiSelect = multiSelect; }
    public boolean isRoot() { return root; }
    public void setRoot(boolean root) { this.root = root; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isFoodCourt() { return foodCourt; }
    public void setFoodCourt(boolean foodCourt) { this.foodCourt = foodCourt; }
}
