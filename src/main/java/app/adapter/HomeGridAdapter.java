/*
 * Serves restaurant products to two kinds of views from one class, and each kind has its own
 * constructor and data. The two-argument constructor fills items for the ListAdapter side
 * (getCount, getItem, getView). The three-argument constructor fills restaurants, dealBuyListener
 * and the cell size for the RecyclerView side (getItemCount, onCreateViewHolder,
 * onBindViewHolder), and in each case the other side's list stays null. List rows get a
 * CallClickListener, and grid cells get HomeItemClickListener and image-load listeners; each
 * listener is handed this adapter. The static getters expose the deal listener and the restaurant
 * list.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import app.model.BannerItem;
import app.model.Product;
import app.session.OfferCategory;

import com.drasafen.R;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Restaurant rows in two forms: as a ListView adapter (getView inflates a new item_restaurant row
 * for every position and never reuses convertView, so no state carries over between rows) and, for
 * the trending restaurant grid on the Home Screen, as a RecyclerView adapter.
 */
public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.HomeGridRowHolder> implements ListAdapter {
    /**
     * List-side data, set only by the two-argument constructor; getCount, getItem and getView read
     * it.
     */
    public List<Product> items;
    /**
     * Shared by both sides; CallClickListener also uses it for the telephony service and to start
     * the dialer.
     */
    public Context context;
    public onCallPermission callPermissionListener;
    /**
     * Holds the observers a ListView registers through registerDataSetObserver, kept apart from
     * RecyclerView's own observer mechanism.
     */
    public DataSetObservable dataSetObservable = new DataSetObservable();

	/**
	 * Grid-side data, set only by the three-argument constructor; getItemCount treats null as zero
	 * rows.
	 */
	public ArrayList<Product> restaurants;
	public OnDealBuyListener dealBuyListener;
	/**
	 * Cell size in pixels, computed once in the three-argument constructor and applied to every
	 * inflated grid cell.
	 */
	public float columnWidth, itemHeight;

    public HomeGridAdapter(Context context, List<Product> objects) {
        this.context = context;
        this.items = objects;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Product getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id names a slot, not a product.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_restaurant, parent, false);

        Product item = items.get(position);

        TextView nameTextView = (TextView) rowView.findViewById(R.id.item_near_tv_name);
        TextView addressTextView = (TextView) rowView.findViewById(R.id.item_near_tv_address);
        final TextView cuisineTextView = (TextView) rowView.findViewById(R.id.item_near_tv_cuisine);
        final TextView tvHeader = (TextView) rowView.findViewById(R.id.tvHeader);

        ImageView imgCall = (ImageView) rowView.findViewById(R.id.item_near_img_call);
        ImageView ivRestaurantBar = (ImageView) rowView.findViewById(R.id.item_iv_restaurant_bar);
        ImageView ivRestaurantSheesha = (ImageView) rowView.findViewById(R.id.item_iv_restaurant_sheesha);
        ImageView rlPartners = (ImageView) rowView.findViewById(R.id.item_restaurant_imageview);

        LinearLayout barSheesha = (LinearLayout) rowView.findViewById(R.id.item_restaurant_ll_bar);
        ImageView ivVegIcon = (ImageView) rowView.findViewById(R.id.item_iv_restaurant_veg);
        ImageView ivNonVegIcon = (ImageView) rowView.findViewById(R.id.item_iv_restaurant_nonveg);

        // Positions 0, 2, 4 get section_background; odd rows keep the layout's own background,
        // which is enough because every row is freshly inflated.
        if (position % 2 != 1) {
            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.section_background));
        }

        if (item.isAvailable()) {
            ivRestaurantBar.setVisibility(View.VISIBLE);
        } else {
            ivRestaurantBar.setVisibility(View.GONE);
        }

        if (item.isRefundable()) {
            ivRestaurantSheesha.setVisibility(View.VISIBLE);
        } else {
            ivRestaurantSheesha.setVisibility(View.GONE);
        }


        // The bar container is shown if either icon is visible at this point. This check reads the
        // choice made from isAvailable and isRefundable, before the branch at the end of the
        // method may hide both icons.
        barSheesha.setVisibility(View.GONE);

        if (ivRestaurantSheesha.getVisibility() == View.VISIBLE
                || ivRestaurantBar.getVisibility() == View.VISIBLE) {
            barSheesha.setVisibility(View.VISIBLE);
        }

        // The image URL field is read as a code: "" hides the veg icon and removes the non-veg
        // icon, "1" shows ic_veg, and "2" or any other value shows ic_non_veg.
        if (item.getImageUrl().equalsIgnoreCase("")) {
            ivVegIcon.setVisibility(View.INVISIBLE);
            ivNonVegIcon.setVisibility(View.GONE);
        } else if (item.getImageUrl().equalsIgnoreCase("1")) {
            ivVegIcon.setImageResource(R.drawable.ic_veg);
        } else if (item.getImageUrl().equalsIgnoreCase("2")) {
            ivVegIcon.setImageResource(R.drawable.ic_non_veg);
        } else {
            ivVegIcon.setImageResource(R.drawable.ic_non_veg);
        }

        tvHeader.setVisibility(View.GONE);
        // The label is trimmed, so " Thai " shows as "Thai".
        cuisineTextView.setText(item.getLabel().trim());
        nameTextView.setText(item.getCode());
        addressTextView.setText(item.getColor());

        // Each row gets its own listener holding that row's product, so a tap dials the reference
        // of the product shown.
        imgCall.setOnClickListener(new CallClickListener(this, item));

        // A discounted item with note "0" is shown as a group: quantity 5 gives "5 Outlets", and
        // the call, cuisine, partner and both bar icons are hidden. Otherwise the call, cuisine and
        // partner are shown, and the bar icons follow isAvailable and isRefundable as above.
        if (item.isDiscounted() && item.getNote().equalsIgnoreCase("0")) {
            addressTextView.setText(item.getQuantity() + " Outlets");
            cuisineTextView.setVisibility(View.GONE);
            imgCall.setVisibility(View.GONE);
            ivRestaurantBar.setVisibility(View.GONE);
            ivRestaurantSheesha.setVisibility(View.GONE);
            rlPartners.setVisibility(View.GONE);
        } else {
            addressTextView.setText(item.getColor());
            cuisineTextView.setVisibility(View.VISIBLE);
            imgCall.setVisibility(View.VISIBLE);
            ivRestaurantBar.setVisibility(item.isAvailable() ? View.VISIBLE : View.GONE);
            ivRestaurantSheesha.setVisibility(item.isRefundable() ? View.VISIBLE : View.GONE);
            rlPartners.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

	public HomeGridAdapter(Context context, ArrayList<Product> restaurants, OnDealBuyListener dealBuyListener) {
		this.context = context;
		this.restaurants = restaurants;
		this.dealBuyListener = dealBuyListener;
		// Half the system display width, so a screen 1080 pixels wide gives 540 for two columns
		// side by side.
		columnWidth = 0.5f * Resources.getSystem().getDisplayMetrics().widthPixels;
		itemHeight = context.getResources().getDimensionPixelSize(R.dimen._138sdp);
	}

	/**
	 * Looks up every child view of a grid cell once, at construction; its itemView field holds the
	 * same view passed to the superclass.
	 */
	class HomeGridRowHolder extends RecyclerView.ViewHolder {

		public View itemView;
		public ImageView image, imagePlaceholder;
		public ProgressBar progressBar;
		public final RelativeLayout imageContainer;
		public TextView addressView, branchNameView, cuisineView, offerView;
		public View dividerView;
		public Button buyButton;
		public Space space;

		public HomeGridRowHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			image = itemView.findViewById(R.id.item_trending_img);
			imagePlaceholder = itemView.findViewById(R.id.item_trending_img_placeholde);
			progressBar = itemView.findViewById(R.id.item_trending_progress_bar);
			addressView = itemView.findViewById(R.id.item_trending_tv_address);
			branchNameView = itemView.findViewById(R.id.item_trending_tv_branch_name);
			cuisineView = itemView.findViewById(R.id.item_trending_tv_cuisine);
			offerView = itemView.findViewById(R.id.item_trending_tv_offer);
			dividerView = itemView.findViewById(R.id.item_trending_line_view);
			buyButton = itemView.findViewById(R.id.item_trending_btn_buy_deal);
			space = itemView.findViewById(R.id.item_trending_space);
			imageContainer = itemView.findViewById(R.id.item_trending_rl_image);
		}
	}

	@Override
	public int getItemCount() {
		return restaurants != null ? restaurants.size() : 0;
	}

	@Override
	public void onBindViewHolder(HomeGridRowHolder holder, int position) {

		// The tag and click listener are set on every bind because a recycled row would otherwise
		// still carry the position of the item it showed before.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(new HomeItemClickListener(this));

		Product item = restaurants.get(position);

		// Selected products show only the image; the else branch undoes these changes when a
		// recycled holder binds an ordinary product.
		if (item.isSelected()) {
			/* Image-only item: stretch the image and hide the text and buttons */
			holder.imageContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			// The height is changed in place on the existing params, so requestLayout is needed
			// for the new height to take effect.
			holder.imageContainer.requestLayout();

			holder.addressView.setVisibility(View.GONE);
			holder.cuisineView.setVisibility(View.GONE);
			holder.branchNameView.setVisibility(View.GONE);
			holder.offerView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
			holder.offerView.setVisibility(View.GONE);
			holder.buyButton.setVisibility(View.GONE);

			// The spinner is tinted with color_positive and then hidden; nothing in this method
			// shows it again.
			holder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.color_positive), PorterDuff.Mode.MULTIPLY);
			holder.progressBar.setVisibility(View.GONE);
			// Loads the product's unit string as an image URI, caching with DiskCacheStrategy.ALL
			// at IMMEDIATE priority. This branch's listener is HomeGridRowImageListener, while the
			// other branch uses HomeGridRowImageListenerAlt.
			DrawableTypeRequest request = Glide.with(context).load(Uri.parse(item.getUnit()));
			request.diskCacheStrategy(DiskCacheStrategy.ALL);
			request.priority(Priority.IMMEDIATE);
			request.listener(new HomeGridRowImageListener(this, holder));
			request.into(holder.image);
		} else {

			// Resets the container to the fixed _85sdp height, undoing a MATCH_PARENT height that
			// a recycled holder may carry from an image-only product.
			holder.imageContainer.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen._85sdp);
			holder.imageContainer.requestLayout();

			holder.addressView.setVisibility(View.VISIBLE);
			holder.cuisineView.setVisibility((View.VISIBLE));
			holder.branchNameView.setVisibility(View.VISIBLE);
			holder.offerView.setVisibility(View.VISIBLE);

			/* Display a branch on restaurant*/
			holder.branchNameView.setText(item.getCode());
			holder.addressView.setText(item.getColor());
			holder.cuisineView.setText(item.getLabel().trim());

			holder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.color_positive), PorterDuff.Mode.MULTIPLY);
			holder.progressBar.setVisibility(View.GONE);
			DrawableTypeRequest request = Glide.with(context).load(Uri.parse(item.getUnit()));
			request.diskCacheStrategy(DiskCacheStrategy.ALL);
			request.priority(Priority.IMMEDIATE);
			request.listener(new HomeGridRowImageListenerAlt(this, holder));
			request.into(holder.image);

			if (item.isDiscounted()) {
				/* Show the outlet count in place of the address */
				holder.dividerView.setVisibility(View.GONE);
				holder.offerView.setVisibility(View.GONE);
				holder.buyButton.setVisibility(View.GONE);
				holder.cuisineView.setVisibility(View.GONE);
				holder.space.setVisibility(View.VISIBLE);
				// getQuantityString picks the plural form for the quantity and also passes it as
				// the format argument, so quantities such as 1 and 5 can get singular and plural
				// wording.
				holder.addressView.setText(context.getResources().getQuantityString(R.plurals.outlets, item.getQuantity(), item.getQuantity()));
			}

			// This check runs after the discount block. A discounted deal therefore gets its
			// divider, offer text and buy button back with the space hidden, while the address
			// keeps the outlet count and the cuisine stays gone.
			if (item.getDetail() == OfferCategory.DEAL) {
				holder.offerView.setText(item.getSize());
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.offerView.setVisibility(View.VISIBLE);
				holder.buyButton.setText(item.getWeight());
				holder.buyButton.setVisibility(View.VISIBLE);
				holder.space.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.GONE);
				holder.offerView.setVisibility(View.GONE);
				holder.buyButton.setVisibility(View.GONE);
				holder.space.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public HomeGridRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_tranding_restaurant, parent, false);

		// Every cell gets the fixed column width and item height, cast down to whole pixels, so
		// 540.7f becomes 540.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) columnWidth, (int) itemHeight);
		int margins = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
		// The _7sdp margin goes on the top, right and bottom, with no left margin.
		params.setMargins(0, margins, margins, margins);
		itemView.setLayoutParams(params);
		itemView.requestLayout();
		return new HomeGridRowHolder(itemView);
	}

	/**
	 * Static getter returning the adapter's deal listener; its parameter name shadows the class
	 * name inside the method.
	 */
	public static OnDealBuyListener getDealBuyListener(HomeGridAdapter HomeGridAdapter) {
		return HomeGridAdapter.dealBuyListener;
	}

	/**
	 * Returns the adapter's own restaurant list as a raw ArrayList, the same object the adapter
	 * binds from.
	 */
	public static ArrayList getRestaurants(HomeGridAdapter HomeGridAdapter) {
		return HomeGridAdapter.restaurants;
	}

	/**
	 * Callbacks for tapping a deal product or a banner; this class stores the implementation but
	 * calls neither method.
	 */
	public interface OnDealBuyListener {
		void onDealClick(Product product);

		void onBannerItemClick(BannerItem banner);
	}

    public void setCallPermissionListener(onCallPermission callPermissionListener) {
        this.callPermissionListener = callPermissionListener;
    }

    /**
     * Declares no methods; the adapter only stores an instance through setCallPermissionListener.
     */
    public interface onCallPermission {


    }
}
