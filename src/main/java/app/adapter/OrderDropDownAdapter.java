package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasafen.R;

import java.util.ArrayList;

import app.model.KeyValuePair;

/**
 * Rows of the review screen's drop-down field: one text row per option, showing its value.
 */
public class OrderDropDownAdapter extends BaseAdapter {

    public ArrayList<KeyValuePair> options;
    public LayoutInflater inflater;

    public OrderDropDownAdapter(ArrayList<KeyValuePair> options, Context context) {
        this.options = options;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public KeyValuePair getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_order_drop_down, parent, false);
        ((TextView) convertView.findViewById(R.id.toolbarTitleSpinnerItem1)).setText(getItem(position).getValue());
        return convertView;
    }
}
