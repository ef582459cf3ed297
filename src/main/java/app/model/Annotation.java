/*
 * Serializable holder for a title, description and comment with an enabled flag. Each accessor
 * reads or writes one public field directly, with no checks.
 */
package app.model;

import java.io.Serializable;

public class Annotation implements Serializable {

    public String title;
    public String description;
    public String comment;
    /**
     * Starts false. setEnabled is its only setter here, though the field is public and can be
     * written directly.
     */
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getComment() {
        return comment;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
