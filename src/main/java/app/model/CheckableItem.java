/*
 * Realm-backed list entry holding a title, hint and subtitle plus checked, selected, enabled,
 * visible and expanded flags. The flag setters and is-getters and setTitle do no work themselves:
 * each forwards to the matching ...Value method of the CheckableProxy interface, and
 * getDisplayTitle forwards to getTitle. Because all access goes through those interface methods, a
 * subclass that overrides them sees every read and write.
 */
package app.model;

import app.addon.CheckableProxy;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CheckableItem extends RealmObject implements CheckableProxy {
    public String title;
    public boolean selected;
    public boolean checked;
    /**
     * hint and subtitle have no wrapper pair; they are accessed through the getHint/setHint and
     * getSubtitle/setSubtitle interface methods.
     */
    public String hint;
    public boolean enabled;
    public String subtitle;
    public boolean visible;
    public boolean expanded;

    /**
     * Writes via setCheckedValue instead of the field so that an overriding subclass handles the
     * change; the other flag setters below follow the same pattern.
     */
    public void setChecked(boolean checked) {
        setCheckedValue(checked);
    }

    public CheckableItem() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setSelected(boolean selected) {
        setSelectedValue(selected);
    }

    public void setEnabled(boolean enabled) {
        setEnabledValue(enabled);
    }

    public void setVisible(boolean visible) {
        setVisibleValue(visible);
    }

    public void setExpanded(boolean expanded) {
        setExpandedValue(expanded);
    }

    public void setTitle(String title) {
        setTitleValue(title);
    }

    /**
     * Goes through getTitle rather than the field so an override of getTitle supplies the shown
     * text.
     */
    public String getDisplayTitle() {
        return getTitle();
    }

    public boolean isChecked() {
        return isCheckedValue();
    }

    public boolean isSelected() {
        return isSelectedValue();
    }

    public boolean isEnabled() {
        return isEnabledValue();
    }

    public boolean isExpanded() {
        return isExpandedValue();
    }

    public boolean isVisible() {
        return isVisibleValue();
    }

    /**
     * The interface implementations from here down are the only methods in this class that read or
     * write the fields.
     */
    @Override
    public boolean isCheckedValue() {
        return this.checked;
    }

    @Override
    public void setExpandedValue(boolean expandedValue) {
        this.expanded = expandedValue;
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public void setCheckedValue(boolean checkedValue) {
        this.checked = checkedValue;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public boolean isEnabledValue() {
        return this.enabled;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isVisibleValue() {
        return this.visible;
    }

    @Override
    public void setEnabledValue(boolean enabledValue) {
        this.enabled = enabledValue;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public void setVisibleValue(boolean visibleValue) {
        this.visible = visibleValue;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean isExpandedValue() {
        return this.expanded;
    }

    @Override
    public void setSelectedValue(boolean selectedValue) {
        this.selected = selectedValue;
    }

    @Override
    public boolean isSelectedValue() {
        return this.selected;
    }

    @Override
    public void setTitleValue(String titleValue) {
        this.title = titleValue;
    }
}
