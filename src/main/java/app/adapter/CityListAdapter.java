/*
 * Backs a searchable list of Tag entries. items holds the full list, while filteredItems is what
 * getCount, getItem and getView expose. ItemFilter replaces filteredItems with the entries whose
 * alias contains the search text, ignoring case. Rows whose name matches the stored
 * PREF_LANDMARK_ID preference get a highlighted background and a semibold font. After each search
 * the hosting activity, which must be a LandMarkListActivity, is told to show or hide its
 * empty-results view.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drasafen.LandMarkListActivity;
import com.drasafen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import android.support.v4.content.ContextCompat;
import app.model.Tag;
import app.session.SharedPrefs;

public class CityListAdapter extends BaseAdapter implements Filterable {

    /**
     * Full source list; each filter pass reads it but never replaces it, so later searches always
     * start from every entry.
     */
    public ArrayList<Tag> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * List the view actually shows; after the first filter pass it becomes a fresh list built by
     * ItemFilter.
     */
    public ArrayList<Tag> filteredItems = new ArrayList<>();
    public CityListAdapter.ItemFilter filter = new CityListAdapter.ItemFilter();
    /**
     * Cleared at the start of every filter pass.
     */
    public TreeSet<Integer> selectedPositions = new TreeSet<>();

    public Activity activity;
    public final Typeface regularFont;
    public final Typeface semiboldFont;

    public CityListAdapter(Activity activity, ArrayList<Tag> items) {
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // Both fields point at the same list object until the first filter result replaces
        // filteredItems.
        this.filteredItems = items;
        this.activity = activity;
        // Both typefaces are loaded once per adapter from asset paths named in string resources,
        // so getView can switch fonts per row without reloading them.
        regularFont = Typeface.createFromAsset(
                activity.getAssets(),
                activity.getResources().getString(R.string.font_reg)
        );
        semiboldFont = Typeface.createFromAsset(
                activity.getAssets(),
                activity.getResources().getString(R.string.font_semibold)
        );

    }

    /**
     * Static accessors used by the inner ItemFilter to read and replace the adapter's lists.
     */
    public static ArrayList getItems(CityListAdapter adapter) {
        return adapter.items;
    }

    public static TreeSet getSelectedPositions(CityListAdapter adapter) {
        return adapter.selectedPositions;
    }

    public static ArrayList getFilteredItems(CityListAdapter adapter) {
        return adapter.filteredItems;
    }

    public static ArrayList setFilteredItems(CityListAdapter adapter, ArrayList filteredItems) {
        adapter.filteredItems = filteredItems;
        return filteredItems;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Tag getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the current filtered order rather than the
        // item.
        return position;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        CityListAdapter.Holder holder;
        // View-holder pattern: a new row is inflated once and its TextView is cached in the view's
        // tag; a recycled row reuses that holder.
        if (convertView == null) {
            holder = new CityListAdapter.Holder();
            convertView = inflater.inflate(R.layout.item_city, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.city_tvname);
            convertView.setTag(holder);
        } else {
            holder = (CityListAdapter.Holder) convertView.getTag();
        }

        Tag item = getItem(position);
        // Compares the item's name, not the alias shown on screen, with the stored preference,
        // ignoring case.
        if (item.getName().equalsIgnoreCase(SharedPrefs.getString("PREF_LANDMARK_ID", ""))) {
            holder.nameText.setBackgroundColor(ContextCompat.getColor(activity, R.color.section_background));
            holder.nameText.setTypeface(semiboldFont);
        } else {
            // Both branches set the background and the font because a recycled row still carries
            // the previous row's styling.
            holder.nameText.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            holder.nameText.setTypeface(regularFont);
        }
        holder.nameText.setText(item.getAlias());
        return convertView;
    }

    private class ItemFilter extends Filter {
        public ItemFilter() {
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            // Matching is a lowercase substring test against the trimmed alias; for example, the
            // alias "  Pune" matches the search "UN", and an empty search matches every alias.
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();
            List<Tag> list = CityListAdapter.getItems(CityListAdapter.this);
            CityListAdapter.getSelectedPositions(CityListAdapter.this).clear();
            int count = list.size();
            // Sized to the full count because no more entries than that can match.
            ArrayList<Tag> nlist = new ArrayList(count);
            for (int i = 0; i < count; ++i) {
                if (list.get(i).getAlias().toLowerCase().trim().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            // The new list travels in FilterResults to publishResults, which Filter runs on the UI
            // thread after this background step.
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Only filteredItems is swapped, which leaves items intact for the next search.
            CityListAdapter.setFilteredItems(CityListAdapter.this, (ArrayList) results.values);
            // An empty result shows the activity's no-results state and a non-empty one hides it;
            // both branches then redraw the list. The cast throws if the activity is not a
            // LandMarkListActivity.
            if (CityListAdapter.getFilteredItems(CityListAdapter.this).size() == 0) {
                ((LandMarkListActivity) activity).showNoResults();
                notifyDataSetChanged();
            } else {
                ((LandMarkListActivity) activity).hideNoResults();
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Caches the row's name TextView so getView skips findViewById on recycled rows.
     */
    private class Holder {
        public TextView nameText;

        public Holder() {
        }
    }
}
