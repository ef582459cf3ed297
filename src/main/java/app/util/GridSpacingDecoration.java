/*
 * Gives items of view type 3 from a HomeAdapter an equal margin on all four sides. Every other
 * item, and every item of any other adapter, gets no offset.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.HomeAdapter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	public int spacing;

	public GridSpacingDecoration(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * Resolves a dimension resource to whole pixels, so an 8dp resource on a density-2 screen
	 * gives a spacing of 16.
	 */
	public GridSpacingDecoration(Context context, int spacingRes) {
		this(context.getResources().getDimensionPixelSize(spacingRes));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		if (parent.getAdapter() instanceof HomeAdapter) {
			final int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
			if ((((HomeAdapter)parent.getAdapter()).getItemViewType(position) == 3)){
				outRect.set(spacing, spacing, spacing, spacing); // item outer space
			} else {
				outRect.set(0, 0, 0, 0);
			}
		} else {
			outRect.set(0, 0, 0, 0);

		}
	}
}
