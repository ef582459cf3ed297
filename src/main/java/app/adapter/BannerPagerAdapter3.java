/*
 * Supplies the pages of a ViewPager banner. Each page is inflated from a layout, filled with a
 * banner item's title and subtitle, and given a Glide bitmap load of the item's image URL.
 * BannerImageListener hides the page's spinner when that load ends, and BannerClickListener3
 * reports taps to the OnBannerClick listener held here. The inflated page view is itself the key
 * object returned to the pager, so isViewFromObject compares by identity and destroyItem removes
 * that view directly.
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

import android.support.v4.view.PagerAdapter;

import app.model.BannerItem;

import java.util.List;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class BannerPagerAdapter3 extends PagerAdapter {

    public Context context;
    public List<BannerItem> items;
    public OnBannerClick listener;

    public BannerPagerAdapter3(Context context, List<BannerItem> items, OnBannerClick listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The page count reads the list live, so items must be non-null.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }


    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the page joins the container only through the
        // explicit addView below.
        View rowview = inflater.inflate(R.layout.small_vp_image, container,false);
        ImageView image = (ImageView) rowview.findViewById(R.id.image_display);
        ProgressBar progressBar = (ProgressBar) rowview.findViewById(R.id.progress_display);
        TextView title = (TextView) rowview.findViewById(R.id.small_slider_ll_tv_title);
        TextView subtitle = (TextView) rowview.findViewById(R.id.small_slider_ll_tv_sub_title);

        // A null title or subtitle leaves the layout's default text, since every page is freshly
        // inflated.
        if(items.get(position).getTitle() != null){
            title.setText(items.get(position).getTitle());
        }

        if(items.get(position).getSubTitle() != null){
            subtitle.setText(items.get(position).getSubTitle());
        }

        BannerItem record = items.get(position);

        // Uri.parse needs a non-null image URL.
        Uri uri = Uri.parse(record.getImageUrl());

        //load image
        BitmapTypeRequest<Uri> request = Glide.with(context)
                .load(uri)
                .asBitmap();
        // ALL keeps both the source data and the decoded result in Glide's disk cache.
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.listener(new BannerImageListener(this, progressBar));
        request.into(new BitmapImageViewTarget(image));

        // Set item click listeners
        rowview.setOnClickListener(new BannerClickListener3(this, record));

        // The pager expects instantiateItem to add the page itself, and destroyItem removes it
        // again.
        container.addView(rowview);
        return rowview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnBannerClick {
        void onBannerSelected(BannerItem item);
    }
}
