/*
 * A Serializable holder for a notice's title, URL, message and visible flag, which starts false.
 * No serialVersionUID is declared, so changing the fields changes the computed id and older
 * serialized copies would fail to read.
 */
package app.model;

import java.io.Serializable;

public class Notice implements Serializable {

    public String title;
    public String url;
    public String message;
    public boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
