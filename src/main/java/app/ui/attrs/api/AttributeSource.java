package app.ui.attrs.api;

/**
 * Reads resource ids by index; 0 means unset.
 */
public interface AttributeSource {
    int getResourceId(int index);

    void recycle();
}
