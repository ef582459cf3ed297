package app.ui.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.ui.attrs.api.AttributeSource;

/**
 * Wraps a TypedArray behind AttributeSource; recycle must be called once, after the last
 * getResourceId.
 */
public class StyledAttributes implements AttributeSource {
    public final TypedArray attributes;

    public StyledAttributes(Context context, AttributeSet attrs, int[] ids) {
        attributes = context.obtainStyledAttributes(attrs, ids);
    }

    @Override
    public int getResourceId(int index) {
        // Returns 0 when the attribute is unset, and callers treat 0 as absent.
        return attributes.getResourceId(index, 0);
    }

    @Override
    public void recycle() {
        attributes.recycle();
    }
}
