/*
 * Supplies ViewPager pages that each show one image from a list of string pairs. The right value
 * is parsed as an image URI and the left value is an optional caption. Glide loads each image as a
 * bitmap into the page's ImageView, and an ImageLoadProgressListener hides that page's spinner
 * once loading ends either way. Pages are inflated on demand, added to the pager container, and
 * removed again in destroyItem.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import app.model.StringPair;
import com.drasafen.R;
import android.support.v4.view.PagerAdapter;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class BannerImageAdapter extends PagerAdapter {

    public Context context;

    public List<StringPair> images;

    public BannerImageAdapter(Context mContext, List<StringPair> mImageList) {
        context = mContext;
        images = mImageList;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.vp_image, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.image_display);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress_display);
        TextView imageText = (TextView) view.findViewById(R.id.tvImageText);
        StringPair upload = images.get(position);
        // The right value must parse as a URI. Glide fetches it asynchronously, so the page view
        // is returned before the bitmap arrives.
        Uri uri = Uri.parse(upload.getRight());
        BitmapTypeRequest<Uri> request = Glide.with(context).load(uri).asBitmap();
        request.listener(new ImageLoadProgressListener(this, progress));
        request.into(new BitmapImageViewTarget(image));
        // The caption is set only when the left value is non-null and non-empty; otherwise the
        // layout's own text stays.
        if (upload.getLeft() != null && upload.getLeft().length() > 0) {
            imageText.setText(upload.getLeft());
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
