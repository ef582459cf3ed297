/*
 * Mutable holder for an article's texts (title, subtitle, summary, description, caption, label and
 * tag) and three display flags: hidden, featured and pinned. Each getter and setter maps to one
 * public field with no checks, so any string may be null and every flag starts false.
 */
package app.model;

/**
 * There is no declared constructor, so a new instance has every field at its Java default.
 */
public class Article {

    public String title;
    public String subtitle;
    public String summary;
    public String description;
    public String caption;
    public String label;
    public String tag;
    /**
     * The three flags are independent: setting pinned does not touch featured or hidden, and no
     * method combines them.
     */
    public boolean hidden;
    public boolean featured;
    public boolean pinned;

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getCaption() {
        return caption;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
