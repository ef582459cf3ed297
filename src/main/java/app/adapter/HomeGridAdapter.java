package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Product;

import com.drasafen.R;

import java.util.List;

/**
 * Inflates a new item_restaurant row for every position and never reuses convertView, so no state
 * carries over between rows.
 */
public class HomeGridAdapter extends ArrayAdapter<Product> {
    public List<Product> items;
    public Context context;
    public onCallPermission callPermissionListener;

    public HomeGridAdapter(Context context, List<Product> objects) {
        // getView is overridden, so the resource passed here is never used to build rows.
        super(context, -1, objects);
        this.context = context;
        this.items = objects;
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

        // Only even positions get the section background. Odd rows keep the layout default, which
        // is enough because rows are never reused.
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
        // method resets both icons.
        barSheesha.setVisibility(View.GONE);

        if (ivRestaurantSheesha.getVisibility() == View.VISIBLE
                || ivRestaurantBar.getVisibility() == View.VISIBLE) {
            barSheesha.setVisibility(View.VISIBLE);
        }

        // An empty code hides the veg icon but keeps its space, and removes the non-veg icon. "1"
        // shows veg, and any other value shows non-veg.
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
        cuisineTextView.setText(item.getLabel().trim());
        nameTextView.setText(item.getCode());
        addressTextView.setText(item.getColor());

        // Each row gets its own listener bound to that row's product.
        imgCall.setOnClickListener(new CallClickListener(this, item));

        // A discounted item with note "0" is shown as a group: quantity 5 gives "5 Outlets", and
        // the call, cuisine, partner and both bar icons are hidden. Otherwise all of them are
        // shown, replacing the visibility chosen above.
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
            ivRestaurantBar.setVisibility(View.VISIBLE);
            ivRestaurantSheesha.setVisibility(View.VISIBLE);
            rlPartners.setVisibility(View.VISIBLE);
        }

        return rowView;
    }


    public void setCallPermissionListener(onCallPermission callPermissionListener) {
        this.callPermissionListener = callPermissionListener;
    }

    public interface onCallPermission {


    }
}
