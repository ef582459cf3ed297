package app.model;

/**
 * A category, branch or menu entry of the category selection list.
 */
public class CategoryItem {
    public String branchId;
    public String id;
    public String name;
    public String title;
    public String subTitle;
    public String parentId;
    public boolean branch;
    public boolean menu;

    public String getBranchId() { return branchId; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public boolean isBranch() { return branch; }
    public void setIsBranch(boolean branch) { this.branch = branch; }
    public boolean isMenu() { return menu; }
    public void setIsMenu(boolean menu) { this.menu = menu; }
}
