/*
 * A ListView that reports the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.drasafen.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {
    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures with a practically unbounded height so all rows are laid out
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
        ViewGroup.LayoutParams params = getLayoutParams();
        // The measured height is written into the layout params; getLayoutParams must be non-null,
        // so the list needs params from its parent before it is measured.
        params.height = getMeasuredHeight();
    }
}
