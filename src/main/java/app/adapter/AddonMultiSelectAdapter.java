/*
 * Binds add-on items to list rows that show a checkbox, a name and an optional price, and lets
 * several rows be checked at once. The constructor seeds a SparseBooleanArray, keyed by list
 * position, from each item's isSelected flag. toggleChecked flips one entry and redraws. getView
 * reads the same array to set each row's checkbox and background, and getCheckedItems walks the
 * items in order to collect the checked ones. toggleChecked changes only the array, never the
 * items' own flags.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

import app.model.AddonItem;

import java.util.ArrayList;
import io.realm.RealmList;

public class AddonMultiSelectAdapter extends ArrayAdapter<AddonItem> {
    /**
     * Holds a checked flag for each list position; a position that was never put reads as false.
     */
    public SparseBooleanArray checkedStates;
    public LayoutInflater inflater;
    public RealmList<AddonItem> items;

    public AddonMultiSelectAdapter(Context context, RealmList<AddonItem> objects) {
        super(context, R.layout.item_addon_multiselection, objects);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.checkedStates = new SparseBooleanArray();
        this.items = objects;
        // Keys are list indices, so the flags line up with the items only while the list keeps its
        // order and size.
        for (int i = 0; i < objects.size(); i++) {
            checkedStates.put(i, objects.get(i).isSelected());
        }
    }

    /**
     * Returns the checked items in list order. For example, flags {0:true, 1:false, 2:true} yield
     * items 0 and 2. An empty list gives an empty ArrayList.
     */
    public ArrayList<AddonItem> getCheckedItems() {
        ArrayList<AddonItem> checkedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (checkedStates.get(i)) {
                checkedItems.add(items.get(i));
            }
        }
        return checkedItems;
    }

    /**
     * A recycled row's Holder comes back from its tag; otherwise the layout is inflated and its
     * four child views are cached in a new Holder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_addon_multiselection, parent, false);
            holder = new Holder();
            holder.name = (TextView) convertView.findViewById(R.id.addon_tvname);
            holder.price = (TextView) convertView.findViewById(R.id.addon_tvprice);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.addon_cb);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.llMain);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        AddonItem rowItem = items.get(position);
        holder.name.setText(rowItem.getName());
        // The price shows only when the flag string is "1" (case ignored) and the price is above
        // zero, so a price of 0 hides it. GONE is set explicitly because a recycled row may still
        // be VISIBLE from an earlier item.
        if (rowItem.getIsPriceApplicable().equalsIgnoreCase("1") && rowItem.getPrice() > 0) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(String.format(getContext().getString(R.string.rate), rowItem.getPrice()));
        } else {
            holder.price.setVisibility(View.GONE);
        }
        // The checkbox and background are both set on every bind, so a recycled row never keeps
        // another position's state.
        holder.checkBox.setChecked(checkedStates.get(position));
        holder.layout.setBackgroundColor(checkedStates.get(position) ? ContextCompat.getColor(getContext(), R
                .color.section_background) : ContextCompat.getColor(getContext(), android.R.color.white));
        return convertView;
    }

    /**
     * Flips the stored flag for one position; an unseen position flips from false to true.
     * notifyDataSetChanged redraws the rows so the checkbox and background follow.
     */
    public void toggleChecked(int position) {
        checkedStates.put(position, !checkedStates.get(position));
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so findViewById runs only once for each inflated row.
     */
    private class Holder {
        public CheckBox checkBox;
        public TextView name;
        public LinearLayout layout;
        public TextView price;
    }
}
