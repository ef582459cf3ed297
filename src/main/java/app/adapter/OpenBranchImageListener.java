/*
 * Glide request listener tied to a BranchAdapter and one of its row holders; when the image
 * request finishes or fails it hides the holder's progress view.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

@SuppressWarnings("WeakerAccess")
public class OpenBranchImageListener implements RequestListener<Uri, GlideDrawable> {

	public final BranchAdapter.Holder holder;
	public final BranchAdapter adapter;

	public OpenBranchImageListener(BranchAdapter adapter, BranchAdapter.Holder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}


	@Override
	public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
		// False means the listener has not handled the failure, so Glide's own error handling
		// still runs.
		holder.progress.setVisibility(View.GONE);
		return false;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
		// False leaves it to Glide to put the drawable into the target.
		holder.progress.setVisibility(View.GONE);
		return false;
	}
}
