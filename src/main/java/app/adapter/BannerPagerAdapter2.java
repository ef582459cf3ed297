/*
 * Supplies one page per banner to a ViewPager: each page inflates an image layout, loads the
 * banner's image URL into it through Glide as a bitmap, and attaches a click handler built from
 * this adapter and the banner. The inflated view itself is returned as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view. The list is held
 * by reference, so after changing it the caller must call notifyDataSetChanged for the pager to
 * see the new count.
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

import com.drasafen.R;

import app.model.BannerItem;

import java.util.List;
import android.support.v4.view.PagerAdapter;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Adapter for promotional banners on the Home Screen
 */
@SuppressWarnings("WeakerAccess")
public class BannerPagerAdapter2 extends PagerAdapter {

    public List<BannerItem> banners;

    public Context context;
    public OnBannerClick bannerClickListener;

    public BannerPagerAdapter2(Context context, List<BannerItem> banners, OnBannerClick bannerClickListener) {
        this.context = context;
        this.banners = banners;
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.vp_image, container, false);

        ImageView imageView = itemView.findViewById(R.id.image_display);
        ProgressBar progressBar = itemView.findViewById(R.id.progress_display);

        TextView tvImageText = itemView.findViewById(R.id.tvImageText);

        BannerItem banner = banners.get(position);

        Uri uri = Uri.parse(banner.getImageUrl());
        BitmapTypeRequest<Uri> request = Glide.with(context).load(uri).asBitmap();
        // ALL caches both the downloaded source and the decoded result, so paging back to a banner
        // does not fetch it again.
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The page's own progress bar is handed to the listener, together with this adapter.
        request.listener(new ProgressImageListener(this, progressBar));
        request.into(new BitmapImageViewTarget(imageView));

        itemView.setOnClickListener(new BannerItemClickListener(this, banner));

        // The pager expects instantiateItem to add the page to the container itself; returning the
        // view without adding it would leave that page blank.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public static OnBannerClick getBannerClickListener(BannerPagerAdapter2 BannerPagerAdapter2) {
        return BannerPagerAdapter2.bannerClickListener;
    }

    public interface OnBannerClick {
        void onBannerClick(BannerItem banner);
    }
}
