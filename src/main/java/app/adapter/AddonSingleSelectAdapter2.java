/*
 * Binds add-on items to rows that show a radio button, a name and an optional price, where at most
 * one position counts as selected. A single selectedPosition int is set at construction and
 * changed through setSelectedPosition. In getView it drives each row's radio state and background.
 * With -1, or any index outside the list, every row is drawn unselected. getCount and getItem read
 * the items field directly.
 */
package app.adapter;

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

import app.model.AddonItem;
import io.realm.RealmList;

public class AddonSingleSelectAdapter2 extends ArrayAdapter<AddonItem> {
    public LayoutInflater inflater;
    public RealmList<AddonItem> items;
    /**
     * -1 means no row is selected; the constructor always replaces this default with its argument.
     */
    public int selectedPosition = -1;

    public AddonSingleSelectAdapter2(Context context, RealmList<AddonItem> objects, int selectedPosition) {
        super(context, R.layout.item_addon_singleselection, objects);
        this.inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.selectedPosition=selectedPosition;
        this.items = objects;
    }

    /**
     * Moves the selection and redraws every row, so the previously selected row loses its check
     * and highlight.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public AddonItem getItem(int position){
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_addon_singleselection,parent,false);
            holder = new Holder();
            holder.name = (TextView)convertView.findViewById(R.id.addon_tvname);
            holder.price = (TextView)convertView.findViewById(R.id.addon_tvprice);
            holder.radioButton = (RadioButton)convertView.findViewById(R.id.addon_rb);
            holder.layout = (LinearLayout)convertView.findViewById(R.id.llMain);
            convertView.setTag(holder);
        }
        else {
            holder = (Holder)convertView.getTag();
        }

        AddonItem rowItem = getItem(position);
        // The name is cleared first, so a recycled row never shows the previous item's text when
        // this item's name is null.
        holder.name.setText("");
        if(rowItem.getName() != null){
            holder.name.setText(rowItem.getName());
        }
        // The price is shown only when the flag is "1" (case ignored) and the price is above zero;
        // otherwise the view is GONE.
        if(rowItem.getIsPriceApplicable().equalsIgnoreCase("1") && rowItem.getPrice()>0) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(String.format(getContext().getString(R.string.rate), rowItem.getPrice()));
        }else{
            holder.price.setVisibility(View.GONE);
        }
        // Both the radio button and the background compare against selectedPosition on every bind.
        // For example, with selectedPosition 2, row 2 gets the section background and rows 0 and 1
        // get white.
        holder.radioButton.setChecked(position == selectedPosition);
        holder.layout.setBackgroundColor(position == selectedPosition ? ContextCompat.getColor(getContext(), R
                .color.section_background): ContextCompat.getColor(getContext(),
                android.R.color.white));
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only once for each inflated row.
     */
    private class Holder{
        public LinearLayout layout;
        public TextView name;
        public TextView price;
        public RadioButton radioButton;
    }
}
