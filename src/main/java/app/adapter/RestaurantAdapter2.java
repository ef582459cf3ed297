/*
 * Shows branch records from Realm results in a ListView, caching each row's views in a Holder kept
 * as the view tag. Each bind sets an alternating background color, an optional city section
 * header, the bar and sheesha icons, and a food type icon. It also sets the name, address and
 * cuisine text, then attaches a RestaurantClickListener carrying the branch to the call image. The
 * bar and sheesha flags are strings compared to "1", so any other value counts as unavailable.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.model.Branch;
import com.drasafen.R;
import android.support.v4.content.ContextCompat;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class RestaurantAdapter2 extends RealmBaseAdapter<Branch> implements ListAdapter {

    public Context context;

    public onCallPermission listener;

    public RestaurantAdapter2(Context context, RealmResults<Branch> items, boolean
            showOffer) {
        super(items);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_restaurant, parent, false);
            holder = new Holder();
            holder.name = (TextView) view.findViewById(R.id.item_near_tv_name);
            holder.address = (TextView) view.findViewById(R.id.item_near_tv_address);
            holder.cuisine = (TextView) view.findViewById(R.id.item_near_tv_cuisine);
            holder.header = (TextView) view.findViewById(R.id.tvHeader);
            holder.callImage = (ImageView) view.findViewById(R.id.item_near_img_call);
            holder.barImage = (ImageView) view.findViewById(R.id.item_iv_restaurant_bar);
            holder.sheeshaImage = (ImageView) view.findViewById(R.id.item_iv_restaurant_sheesha);
            holder.barLayout = (LinearLayout) view.findViewById(R.id.item_restaurant_ll_bar);
            holder.vegImage = (ImageView) view.findViewById(R.id.item_iv_restaurant_veg);
            holder.nonVegImage = (ImageView) view.findViewById(R.id.item_iv_restaurant_nonveg);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        Branch branch = getItem(position);
        if (position % 2 == 1) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color
                    .section_background));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, android.R
                    .color.white));
        }

        // Only branches flagged as a section header show the city name above the row. Others hide
        // the header so a recycled row does not keep one.
        if (branch.isSectionHeader())
        {
            holder.header.setText(branch.getCityName());
            holder.header.setVisibility(View.VISIBLE);
        }else holder.header.setVisibility(View.GONE);

        if (branch.getBarAvailable().equalsIgnoreCase("1"))
            holder.barImage.setVisibility(View.VISIBLE);
        else holder.barImage.setVisibility(View.GONE);
        if(branch.getSheeshaAvailable().equalsIgnoreCase("1"))
            holder.sheeshaImage.setVisibility(View.VISIBLE);
        else holder.sheeshaImage.setVisibility(View.GONE);
        // The container is hidden first and shown again only when at least one of the bar or
        // sheesha icons is visible. A branch with neither therefore leaves no empty strip.
        holder.barLayout.setVisibility(View.GONE);
        if ( holder.sheeshaImage.getVisibility() == View.VISIBLE ||
                holder.barImage.getVisibility() == View.VISIBLE) {
            holder.barLayout.setVisibility(View.VISIBLE);
        }


        // The veg icon is made visible again on each bind because an earlier bind with an empty
        // food type may have hidden it.
        holder.vegImage.setVisibility(View.VISIBLE);
        // An empty food type hides the veg icon while keeping its space. "1" shows the veg
        // drawable, and every other value, "2" included, shows the non-veg drawable.
        if (branch.getFoodType().equalsIgnoreCase(""))
        {
            holder.vegImage.setVisibility(View.INVISIBLE);
            holder.nonVegImage.setVisibility(View.GONE);
        }else if (branch.getFoodType().equalsIgnoreCase("1"))
                holder.vegImage.setImageResource(R.drawable.ic_veg);
        else if (branch.getFoodType().equalsIgnoreCase("2"))
                holder.vegImage.setImageResource(R.drawable.ic_non_veg);
            else holder.vegImage.setImageResource(R.drawable.ic_non_veg);


        holder.cuisine.setText(branch.getCuisine().trim());
        holder.name.setText(branch.getBranchName());
        holder.address.setText(branch.getAddress());
        // A new listener is created on each bind so the click stays tied to this row's current
        // branch.
        holder.callImage.setOnClickListener(new RestaurantClickListener(this, branch));
        // This check runs last and decides the background that is shown: even positions such as 0
        // and 2 get the section background, and odd positions get white.
        if (position % 2 == 0) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color
                    .section_background));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, android.R
                    .color.white));
        }
        return view;
    }

    /**
     * Caches the row's views so recycled rows skip the findViewById lookups.
     */
    private class Holder {
        public TextView name;
        public TextView address;
        public TextView cuisine;
        public TextView header;
        public LinearLayout barLayout;
        public ImageView callImage;
        public ImageView vegImage;
        public ImageView nonVegImage;
        public ImageView barImage;
        public ImageView sheeshaImage;
    }


    public interface onCallPermission {
    }

    public void setListener(onCallPermission listener) {
        this.listener = listener;
    }

}
