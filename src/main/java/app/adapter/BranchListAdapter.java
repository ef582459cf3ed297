/*
 * Lists UserProfile rows and narrows them by a case-insensitive substring match on each profile's
 * email. Two list fields share the work. originalItems is the source the filter always scans, and
 * items is what getCount, getItem and getView read; publishing filter results replaces items as a
 * whole. getView reuses rows through a Holder kept in the view tag, writes the email and token
 * text, picks an icon from the status string, and alternates the background by position parity.
 * Both fields start as the very list passed to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.UserProfile;

import com.drasafen.R;

import java.util.ArrayList;
import java.util.List;

public class BranchListAdapter extends ArrayAdapter<UserProfile> implements Filterable {

    /**
     * Rows currently shown; publishResults swaps in a new list, so this reference changes after
     * the first filter pass.
     */
    public ArrayList<UserProfile> items;
    /**
     * Never reassigned after construction, so each filter pass starts from the full set; an empty
     * constraint matches every email because contains("") is true, which brings all rows back.
     */
    public ArrayList<UserProfile> originalItems;
    public LayoutInflater inflater;
    public ItemFilter filter = new ItemFilter();

    public BranchListAdapter(Context context, ArrayList<UserProfile> items) {
        super(context, R.layout.item_food_court, items);
        this.items = items;
        this.originalItems = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // Reads items rather than the superclass list, so the count follows the latest filter
        // result.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }


    @Override
    public UserProfile getItem(int position) {
        return items.get(position);
    }


    @Override
    public View getView(int position, View view, ViewGroup viewContainer) {
        final Holder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_food_court, viewContainer, false);
            holder = new Holder();
            holder.nameView = (TextView) view.findViewById(R.id.item_food_court_tv_name);
            holder.addressView = (TextView) view.findViewById(R.id.item_food_court_tv_address);
            holder.vegIcon = (ImageView) view.findViewById(R.id.item_food_court_iv_restaurant_veg);

            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        UserProfile item = items.get(position);

        holder.nameView.setText(item.getEmail());
        holder.addressView.setText(item.getToken());

        // Reset to visible first because a reused row may still be hidden from the earlier profile
        // it showed.
        holder.vegIcon.setVisibility(View.VISIBLE);

        // Status "" and "0" hide the icon, "1" shows ic_veg, and "2" or any other value such as
        // "3" shows ic_non_veg.
        if (item.getStatus().equalsIgnoreCase("")) {
            holder.vegIcon.setVisibility(View.INVISIBLE);
        } else if (item.getStatus().equalsIgnoreCase("1")) {
            holder.vegIcon.setImageResource(R.drawable.ic_veg);
        } else if (item.getStatus().equalsIgnoreCase("2")) {
            holder.vegIcon.setImageResource(R.drawable.ic_non_veg);
        } else if (item.getStatus().equalsIgnoreCase("0")) {
            holder.vegIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.vegIcon.setImageResource(R.drawable.ic_non_veg);
        }

        // Positions 0, 2, 4 get section_background and odd ones get white; both branches set a
        // color so a reused row never keeps its old shade.
        if (position % 2 == 0) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.section_background));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
        return view;
    }

    // Keeps the items whose name contains the typed text, ignoring case.
    private class ItemFilter extends Filter {

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            // The constraint is lower-cased here and each email is lower-cased below, so "AB"
            // matches "xab@host".
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();

            List<UserProfile> list = originalItems;
            int count = list.size();
            // Sized to the full count, the most rows that can match.
            ArrayList<UserProfile> filteredList = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                if (list.get(i).getEmail().toLowerCase().contains(filterString)) {
                    filteredList.add(list.get(i));
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The cast holds because performFiltering always stores an ArrayList<UserProfile> in
            // values; notifyDataSetChanged makes the list read the new items.
            items = (ArrayList<UserProfile>) results.values;
            notifyDataSetChanged();
        }
    }

    private class Holder {
        public TextView nameView;
        public TextView addressView;
        public ImageView vegIcon;
    }
}
