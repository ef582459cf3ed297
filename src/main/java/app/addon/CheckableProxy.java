package app.addon;

/**
 * Accessors of CheckableItem that its generated Realm proxy would override.
 */
public interface CheckableProxy {
    boolean isCheckedValue();
    void setExpandedValue(boolean expandedValue);
    void setHint(String hint);
    void setCheckedValue(boolean checkedValue);
    void setSubtitle(String subtitle);
    boolean isEnabledValue();
    String getTitle();
    boolean isVisibleValue();
    void setEnabledValue(boolean enabledValue);
    String getHint();
    void setVisibleValue(boolean visibleValue);
    String getSubtitle();
    boolean isExpandedValue();
    void setSelectedValue(boolean selectedValue);
    boolean isSelectedValue();
    void setTitleValue(String titleValue);
}
