package app.model;

/**
 * An image of the table gallery.
 */
public class MenuItem3 {
    public String image;

    public String getImage() { return image; }
}
