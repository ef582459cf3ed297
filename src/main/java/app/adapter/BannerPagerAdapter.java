/*
 * Builds horizontally paged cards from a mixed list of Product and BannerItem objects, choosing
 * the card layout by the runtime type of each entry. Product cards show text details, an offer
 * line and a buy button around a Picasso-loaded image. Banner cards show only the image, stretched
 * to full height. The views found while building a page are stored in the adapter's public fields,
 * and each instantiateItem call overwrites them. The click and image callbacks created with this
 * adapter therefore read whichever page was built most recently.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import app.model.BannerItem;
import app.model.Product;
import app.session.OfferCategory;
import com.drasafen.R;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BannerPagerAdapter extends PagerAdapter {

    public Button
            buyButton;

    public Context
            context;

    public ImageView
            image;

    /**
     * An entry that is neither a Product nor a BannerItem produces a page whose inflated layout is
     * left untouched.
     */
    public List<Object> items;

    public ProgressBar
            progress;

    public TextView
            address,
            branchName,
            cuisine,
            offer;

    public View
            divider;

    public RelativeLayout
            imageContainer;

    public BannerPagerAdapter(Context context, List<Object> items, OnBannerClick listener) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes three quarters of the pager width. For a 400 px wide pager a page is 300
        // px, so part of the next page stays visible.
        return 0.75f;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_tranding_restaurant, container, false);
        image = (ImageView) view.findViewById(R.id.item_trending_img);
        imageContainer = (RelativeLayout) view.findViewById(R.id.item_trending_rl_image);
        progress = (ProgressBar) view.findViewById(R.id.item_trending_progress_bar);
        address = (TextView) view.findViewById(R.id.item_trending_tv_address);
        branchName = (TextView) view.findViewById(R.id.item_trending_tv_branch_name);
        cuisine = (TextView) view.findViewById(R.id.item_trending_tv_cuisine);
        offer = (TextView) view.findViewById(R.id.item_trending_tv_offer);
        divider = view.findViewById(R.id.item_trending_line_view);
        buyButton = (Button) view.findViewById(R.id.item_trending_btn_buy_deal);
        final Object object = items.get(position);
        // The instanceof checks decide which layout branch runs, and each branch sets the
        // visibility of the views it uses.
        if (object instanceof Product) {
            address.setVisibility(View.VISIBLE);
            cuisine.setVisibility(View.VISIBLE);
            branchName.setVisibility(View.VISIBLE);
            offer.setVisibility(View.VISIBLE);
            // Product cards use a fixed image height taken from the _85sdp dimension, and
            // requestLayout makes the new height take effect.
            imageContainer.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen._85sdp);
            imageContainer.requestLayout();
            Product product = (Product) items.get(position);
            branchName.setText(product.getCode());
            address.setText(product.getListingId());
            cuisine.setText(product.getLabel().trim());
            progress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R
                    .color.color_positive), PorterDuff.Mode.MULTIPLY);
            // The spinner is tinted but hidden before the load starts, so no progress shows while
            // Picasso fetches the image.
            progress.setVisibility(View.GONE);

            RequestCreator request = Picasso.with(context).load(Uri.parse(product.getUnit()));
            // HIGH priority asks Picasso to serve this request ahead of normal-priority requests
            // that are still queued.
            request.priority(Picasso.Priority.HIGH);
            request.into(image, new TrendingImageListener(this));

            // Discounted products show an outlet count in place of the address and hide the offer,
            // divider, buy button and cuisine. For a quantity of 3, the plural form for 3 is
            // chosen and 3 is formatted into it.
            if (product.isDiscounted()) {
                divider.setVisibility(View.GONE);
                offer.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
                cuisine.setVisibility(View.GONE);
                String tag = context.getResources().getQuantityString(R.plurals.outlets,
                        product.getQuantity(), product.getQuantity());
                address.setText(tag);
            } else {
                cuisine.setVisibility(View.VISIBLE);
            }
            // This check runs after the discount block. A discounted DEAL product therefore gets
            // its offer line, divider and buy button shown again, while cuisine stays hidden.
            if (product.getDetail() == OfferCategory.DEAL) {
                offer.setText(product.getSize());
                divider.setVisibility(View.VISIBLE);
                offer.setVisibility(View.VISIBLE);
                buyButton.setText(product.getWeight());
                buyButton.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
                offer.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
            }
            buyButton.setOnClickListener(new BuyClickListener(this));

            // The listener is set on the pager container rather than on the page, so each Product
            // page replaces the one set by the page built before it.
            container.setOnClickListener(new TrendingClickListener(this));
        } else if (object instanceof BannerItem) {
            // Banner cards let the image container fill the page height and hide every text view
            // and the buy button.
            imageContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageContainer.requestLayout();
            address.setVisibility(View.GONE);
            cuisine.setVisibility(View.GONE);
            branchName.setVisibility(View.GONE);
            offer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            offer.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            BannerItem item = (BannerItem) items.get(position);
            progress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R
                    .color.color_positive), PorterDuff.Mode.MULTIPLY);
            progress.setVisibility(View.GONE);

            RequestCreator request = Picasso.with(context).load(Uri.parse(item.getImageUrl()));
            request.priority(Picasso.Priority.HIGH);
            request.into(image, new BannerProgressCallback(this));
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnBannerClick {
    }
}
