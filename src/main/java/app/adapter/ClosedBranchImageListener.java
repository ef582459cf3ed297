package app.adapter;

import android.net.Uri;
import android.view.View;

/**
 * Image callbacks for a branch row. Either callback hides the row's progress view.
 */
@SuppressWarnings("WeakerAccess")
public class ClosedBranchImageListener implements d.c.a.h.d_2<Uri, d.c.a.d.d.b.b_2> {

	public final BranchAdapter.Holder holder;
	public final BranchAdapter adapter;

	public ClosedBranchImageListener(BranchAdapter adapter, BranchAdapter.Holder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}


	@Override
	public boolean a(Exception e, Uri model, d.c.a.h.b.j_2<d.c.a.d.d.b.b_2> target, boolean isFirstResource) {
		holder.progress.setVisibility(View.GONE);
		return false;
	}

	@Override
	public boolean a(d.c.a.d.d.b.b_2 resource, Uri model, d.c.a.h.b.j_2<d.c.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
		holder.progress.setVisibility(View.GONE);
		return false;
	}
}
