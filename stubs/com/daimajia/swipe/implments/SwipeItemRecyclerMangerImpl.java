// Stand-in for daimajia's SwipeItemRecyclerMangerImpl (package name spelled as in the library):
// remembers which adapter positions are open, restores that state when rows are rebound, and in
// Single mode closes the other rows when one opens.
package com.daimajia.swipe.implments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

public class SwipeItemRecyclerMangerImpl {
    private final RecyclerView.Adapter adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Map<SwipeLayout, Integer> bound = new HashMap<>();
    private Attributes.Mode mode = Attributes.Mode.Single;

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        closeAllItems();
    }

    public void bindView(View target, int position) {
        int resId = ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
        SwipeLayout layout = (SwipeLayout) target.findViewById(resId);
        if (layout == null) {
            return;
        }
        if (!bound.containsKey(layout)) {
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout opened) {
                    Integer pos = bound.get(opened);
                    if (pos == null) {
                        return;
                    }
                    if (mode == Attributes.Mode.Single) {
                        closeAllExcept(opened);
                    }
                    openPositions.add(pos);
                }

                @Override
                public void onClose(SwipeLayout closed) {
                    Integer pos = bound.get(closed);
                    if (pos != null) {
                        openPositions.remove(pos);
                    }
                }
            });
        }
        bound.put(layout, position);
        if (openPositions.contains(position)) {
            layout.open();
        } else {
            layout.close();
        }
    }

    public void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout layout : new HashSet<>(bound.keySet())) {
            if (layout != keep) {
                layout.close();
            }
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        closeAllExcept(null);
    }
}
