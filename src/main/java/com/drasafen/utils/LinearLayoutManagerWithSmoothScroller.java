package com.drasafen.utils;

import a.b.g.f.ia;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical, non-reversed list whose smooth scroll brings the target item to the top instead of
 * just into view.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller per request, bound to the target position before b() starts it.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.c(position);
        b(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends ia {

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF a(int targetPosition) {
            // Delegates the direction toward the target to the enclosing layout manager.
            return LinearLayoutManagerWithSmoothScroller.this.a(targetPosition);
        }

        // Snap the target item to the top of the list
        @Override
        public int j() {
            // Returns -1 for the snap preference, matching the comment above: target item aligned
            // to the top of the list.
            return -1;
        }
    }
}
