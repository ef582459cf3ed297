/*
 * Shows add-on options as single-choice radio rows built from a KeyValuePair list, displaying only
 * each pair's value. The constructor picks the first selection from the drop-down value saved in
 * AppPrefs. setSelectedPosition moves the selection and redraws the list. getView checks the radio
 * and tints the background of the row at selectedPosition.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drasafen.R;

import java.util.ArrayList;

import app.model.KeyValuePair;
import app.session.AppPrefs;

public class AddonSingleSelectAdapter extends ArrayAdapter<KeyValuePair> {

    public LayoutInflater inflater;
    public ArrayList<KeyValuePair> addon;
    /**
     * A value of -1 means nothing is selected; it stays -1 only when the list is empty or a
     * non-empty saved value matches no entry.
     */
    public int selectedPosition;
    public String savedSelection;

    public AddonSingleSelectAdapter(Context context, ArrayList<KeyValuePair> allCategories) {
        // Only the layout id goes to the superclass, so it holds no items; getCount and getItem
        // are overridden to read addon instead.
        super(context, R.layout.item_addon_singleselection);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addon = allCategories;
        selectedPosition = -1;
        savedSelection = AppPrefs.getInstance(context).getDropDownValue();
        // find the position of the saved selection; with none saved, the first entry is selected
        for (int i = 0; i < allCategories.size(); i++) {
            // Example: an empty saved value with three options sets 0 on each pass. A saved value
            // that matches entries 1 and 2 ends at 2, because the loop keeps the last
            // case-insensitive match.
            if (savedSelection.equalsIgnoreCase("")) {
                selectedPosition = 0;
            } else if (savedSelection.equalsIgnoreCase(allCategories.get(i).getValue())) {
                selectedPosition = i;
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return addon.size();
    }

    @Override
    public KeyValuePair getItem(int position) {
        return addon.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings its holder in its tag, so the findViewById lookups run only when a
        // row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_addon_singleselection, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.addon_tvname);
            holder.rb = (RadioButton) view.findViewById(R.id.addon_rb);
            holder.addonprice = (TextView) view.findViewById(R.id.addon_tvprice);
            holder.llMain = (LinearLayout) view.findViewById(R.id.llMain);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final KeyValuePair data = getItem(position);
        holder.title.setText(data.getValue());
        // When nothing is selected the radio is not set here and keeps the checked state the row
        // view already had.
        if (selectedPosition != -1) {
            if (position == selectedPosition) {
                holder.rb.setChecked(true);
            } else {
                holder.rb.setChecked(false);
            }
        }
        // The price view is hidden on every row of this list.
        holder.addonprice.setVisibility(View.GONE);
        // The selected row gets the section background colour and every other row white; with
        // selectedPosition -1 all rows are white.
        holder.llMain.setBackgroundColor(position == selectedPosition ? ContextCompat.getColor(getContext(), R.color.section_background) : ContextCompat.getColor(getContext(), android.R.color.white));
        return view;
    }

    private class ViewHolder {
        public TextView title;
        public TextView addonprice;
        public RadioButton rb;
        public LinearLayout llMain;
    }
}
