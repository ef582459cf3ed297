package app.model;

/**
 * One row of the side menu: its title, icon and whether it is the highlighted row.
 */
public class LeftMenuItem {

    public String title;
    public int iconResId;
    public boolean selected;

    public void setTitle(String title) {this.title = title;}

    public void setIconResId(int iconResId) {this.iconResId = iconResId;}

    public void setSelected(boolean selected) {this.selected = selected;}

    public String getTitle() {return title;}

    public int getIcon() {return iconResId;}

    public boolean isSelected() {return selected;}

}
