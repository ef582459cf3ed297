/*
 * Backs a list of offers split into sections, where header rows sit at given positions in the same
 * item list and use their own layout. getView picks the row layout from shownHeaders, reuses
 * holders per type, and fills either an offer row, whose image loads through Glide, or a section
 * title. The filter scans allItems for a text match and rebuilds the list, keeping only headers
 * that still have matches. It then hands the list and the new header positions to publishResults,
 * which swaps both in and refreshes the rows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasafen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import android.support.v4.content.ContextCompat;
import app.model.MenuItem2;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class OffersAdapter extends BaseAdapter implements Filterable {

    public LayoutInflater inflater;
    /**
     * The unfiltered source list; the filter always reads from it, so each pass starts from every
     * item again.
     */
    public ArrayList<MenuItem2> allItems = new ArrayList<MenuItem2>();
    /**
     * What the list shows now; getCount, getItem and getView all index into it.
     */
    public ArrayList<MenuItem2> visibleItems = new ArrayList<MenuItem2>();
    public ItemFilter itemFilter = new ItemFilter();
    /**
     * Indices of header rows within allItems; the filter uses them to tell headers from offers.
     */
    public TreeSet<Integer> headerPositions = new TreeSet<Integer>();
    /**
     * Indices of header rows within visibleItems, which shift after filtering; getItemViewType
     * reads these.
     */
    public TreeSet<Integer> shownHeaders = new TreeSet<Integer>();
    public Activity activity;

    public OffersAdapter(Activity activity, ArrayList<MenuItem2> items, TreeSet<Integer> headerPositions){
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        allItems = items;
        // Both fields point at the same list until the first filter pass replaces visibleItems.
        visibleItems = items;
        this.headerPositions = headerPositions;
        shownHeaders.clear();
        // Before any filtering the header indices are the same in both lists, so the shown set
        // starts as a copy.
        shownHeaders.addAll(headerPositions);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is an offer row and type 1 a section header, matching the values getItemViewType
        // returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) { return shownHeaders.contains(position) ? 1 : 0; }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        System.out.println("getView " + position + " " + view + " type = " + type);
        ViewHolder holder;
        // A recycled view comes from a row of the same type, so its tag holds a holder whose
        // fields for that type are already filled.
        if (view == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    view = inflater.inflate(R.layout.item_offers, null);
                    holder.offerTitle = (TextView) view
                            .findViewById(R.id.item_offer_tv_offer_title);
                    holder.restaurantName = (TextView) view
                            .findViewById(R.id.item_offer_tv_restaurant_name);
                    holder.address = (TextView) view
                            .findViewById(R.id.item_offer_tv_address);
                    holder.offerImage = (ImageView) view
                            .findViewById(R.id.item_offer_image);
                    holder.vegIcon = (ImageView) view.findViewById(R.id.item_iv_restaurant_veg);
                    holder.nonVegIcon = (ImageView) view.findViewById(R.id.item_iv_restaurant_nonveg);
                    holder.offerContainer = (FrameLayout) view.findViewById(R.id.item_fl_offer);
                    holder.progressBar = (ProgressBar) view.findViewById(R.id.item_offer_pb_item);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.section_saved_order, null);
                    holder.sectionTitle = (TextView) view.findViewById(R.id.tvSectionSaveOrder);

                    break;
                default:
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MenuItem2 item = getItem(position);
        switch (type) {
            case 0:
                holder.offerTitle.setText(item.getCategory());
                holder.restaurantName.setText(item.getTitle());
                holder.address.setText(item.getCode().trim());
                // An empty image value hides the offer frame.
                if (item.getType().equalsIgnoreCase("")) {
                    holder.offerContainer.setVisibility(View.GONE);
                } else {
                    holder.offerContainer.setVisibility(View.VISIBLE);
                }

                // The load is issued for every offer row, and the listener hides the progress bar
                // when it ends.
                DrawableTypeRequest req = Glide.with(activity).load(Uri.parse(item.getType()));
                req.placeholder(android.R.color.transparent);
                req.error(android.R.color.transparent);
                req.centerCrop();
                req.skipMemoryCache(false);
                req.listener(new ItemImageLoadListener(this, holder));
                req.into(holder.offerImage);

                // Note "1" shows only vegIcon, "2" only nonVegIcon, "3" both, and any other value
                // shows neither.
                if (item.getNote().equalsIgnoreCase("1")) {
                    holder.vegIcon.setVisibility(View.VISIBLE);
                    holder.nonVegIcon.setVisibility(View.GONE);
                } else if (item.getNote().equalsIgnoreCase("2")) {
                    holder.vegIcon.setVisibility(View.GONE);
                    holder.nonVegIcon.setVisibility(View.VISIBLE);
                }else if (item.getNote().equalsIgnoreCase("3")) {
                    holder.vegIcon.setVisibility(View.VISIBLE);
                    holder.nonVegIcon.setVisibility(View.VISIBLE);
                }else{
                    holder.vegIcon.setVisibility(View.GONE);
                    holder.nonVegIcon.setVisibility(View.GONE);
                }
                break;

            case 1:
                // Header rows take their title from the item's id.
                holder.sectionTitle.setText(item.getId());
                break;

            default:
                break;
        }
        // This applies to headers and offers alike; the filter alternates the flag over matching
        // items, so the matches alternate between the section colour and white.
        if (item.isSelected()) {
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.section_background));
        }else{
            view.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
        }
        return view;
    }

    @Override
    public MenuItem2 getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of one row; only the fields for that row's type are set and the rest stay
     * null.
     */
    public static class ViewHolder {
        public TextView offerTitle;
        public TextView restaurantName;
        public TextView address;
        public ImageView offerImage;
        public ImageView vegIcon;
        public ImageView nonVegIcon;
        public FrameLayout offerContainer;
        public ProgressBar progressBar;
        public TextView sectionTitle;
    }

    /**
     * Matches items by a case-insensitive substring of their title or category, and keeps each
     * header in front of the items under it that survive.
     */
    private class ItemFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            // The constraint is lowercased once; each title and category is lowercased and trimmed
            // before the contains test, so an empty constraint matches every item.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            final List<MenuItem2> list = allItems;

            // performFiltering runs off the UI thread and fills this per-pass set, which is
            // handed to publishResults with the list and copied into shownHeaders.
            final TreeSet<Integer> filteredHeaders = new TreeSet<Integer>();

            int count = list.size();
            final ArrayList<MenuItem2> nlist = new ArrayList<MenuItem2>(count);

            String filterableString, filterableCatString;

            // A header is inserted back only when at least one item below it matched.
            int currentHeaderPosition = -1;
            // currentHeaderPosition becomes -1 once the current section has a match,
            // lastHeaderPosition is that header's index in allItems, and lastHeaderPositionToAdd
            // is its slot in nlist. Example: with headers at 0 and 3 and only items 2 and 5
            // matching, nlist becomes [h0, item2] at i = 3, then [h0, item2, h3, item5] at the
            // end, with filteredHeaders {0, 2}.
            int lastHeaderPosition = -1;
            int lastHeaderPositionToAdd = -1;
            // This flips on each match, and the first match gets false.
            boolean isSelected = false;

            for (int i = 0; i < count; i++) {
                if (headerPositions.contains(i)) {
                    // Before a new section starts, the previous header goes into its saved slot
                    // only if a match followed it; a header with no matches below it leaves
                    // currentHeaderPosition set and is dropped.
                    if (currentHeaderPosition == -1 && lastHeaderPosition != -1) {
                        nlist.add(lastHeaderPositionToAdd, list
                                .get(lastHeaderPosition));
                        filteredHeaders.add(lastHeaderPositionToAdd);
                    }
                    lastHeaderPosition = i;
                    // The slot is the current end of the list, so the header lands just before its
                    // section's first match.
                    lastHeaderPositionToAdd = nlist.size();
                    currentHeaderPosition = lastHeaderPosition;
                    continue;
                }
                filterableString = list.get(i).getTitle();
                filterableCatString = list.get(i).getCategory();
                if (filterableString.toLowerCase().trim().contains(filterString) || filterableCatString.toLowerCase().trim().contains(filterString)) {
                    // This writes the flag onto the shared item, so allItems sees the change too.
                    list.get(i).setSelected(isSelected);
                    isSelected = !isSelected;
                    nlist.add(list.get(i));
                    currentHeaderPosition = -1;
                }
            }
            // The last section has no following header to trigger its insertion, so it is handled
            // here.
            if (currentHeaderPosition == -1 && lastHeaderPosition != -1) {
                nlist.add(lastHeaderPositionToAdd, list
                        .get(lastHeaderPosition));
                filteredHeaders.add(lastHeaderPositionToAdd);
            }

            // Both results travel in one array because FilterResults has a single values field.
            results.values = new Object[]{nlist, filteredHeaders};
            results.count = nlist.size();


            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            Object[] values = (Object[]) results.values;
            // This runs on the UI thread, so the list and header set are swapped before
            // notifyDataSetChanged rebuilds the rows.
            visibleItems = (ArrayList<MenuItem2>) values[0];
            shownHeaders.clear();
            shownHeaders.addAll((TreeSet<Integer>) values[1]);
            notifyDataSetChanged();
        }

    }
}
