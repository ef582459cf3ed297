package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drasafen.R;

import app.model.SpinnerItem;

import java.util.ArrayList;

/**
 * Responsible for managing items in drop down list and selected item in the spinner.
 */
public class SpinnerItemAdapter extends ArrayAdapter<SpinnerItem> {

    //This field stores the data
    public ArrayList<SpinnerItem> items;
    public final LayoutInflater inflater;

    /**
     * Constructor.
     */
    public SpinnerItemAdapter(Context context, int resource, ArrayList<SpinnerItem> items) {
        // No list is given to super, so the ArrayAdapter's own storage stays empty. getCount and
        // getItem are overridden to read items instead.
        super(context, resource);
        this.items = items;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * {@inheritDoc}
     *
     * Returns the view used as the drop down list item view in the row.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open drop-down uses item_spinner, and the closed spinner uses item_spinner_view.
        // Holder works for both because both layouts contain item_spinner_text.
        return getDropDownItemView(position, convertView, parent);
    }

    /**
     * Does the actual inflating of the view for an item.
     */
    public View getDropDownItemView(int position, View convertView,
                                     ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row. The list attaches it itself.
            convertView = inflater.inflate(R.layout.item_spinner, parent,
                    false);
            holder = new Holder();

            holder.label = (TextView) convertView.findViewById(R.id.item_spinner_text);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.label.setText(items.get(position).getLabel());
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SpinnerItem getItem(int position) {
        return items.get(position);
    }

    /**
     * {@inheritDoc}
     *
     * Returns the view of the selected item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSelectedView(position, convertView, parent);
    }

    /**
     * Does the actual inflating of the view for selected item.
     */
    public View getSelectedView(int position, View convertView,
                                 ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_spinner_view, parent, false);
            holder = new Holder();

            holder.label = (TextView) convertView.findViewById(R.id.item_spinner_text);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.label.setText(items.get(position).getLabel());
        return convertView;
    }

    /**
     * Used to update the adapter with new data set.
     */
    public void setItems(ArrayList<SpinnerItem> items) {
        // This keeps the passed list by reference, not a copy. Later changes to that list appear
        // after the next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    private class Holder {
        public TextView label;
    }
}
