/*
 * Shows payload entries as single-choice rows, each with a radio button and a name taken from the
 * order id. The adapter reads its own list rather than ArrayAdapter's storage and tracks one
 * selected index. Tapping either the radio button or the name selects that row and redraws the
 * list, so only that row's radio stays checked.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drasafen.R;

import java.util.ArrayList;

import app.model.PaymentPayload;

public class RestaurantAdapter extends ArrayAdapter<PaymentPayload> {
    /**
     * Starts at 0, so the first entry counts as selected until the user taps another.
     */
    public int selectedPosition;
    public LayoutInflater inflater;
    public ArrayList<PaymentPayload> restaurants;
    public int sourceKind;

    public RestaurantAdapter(Context context, ArrayList<PaymentPayload> restaurants, int sourceKind){
        // No list is given to ArrayAdapter; getCount and getItem are overridden to read
        // restaurants instead.
        super(context, R.layout.item_near_restaurant);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.restaurants = restaurants;
        this.sourceKind = sourceKind;
    }

    @Override
    public int getCount() {
        return restaurants.size();
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Holder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_near_restaurant, parent, false);
            holder = new Holder();
            holder.radioButton = (RadioButton) view.findViewById(R.id.item_near_restaurant_rb);
            holder.nameView = (TextView) view.findViewById(R.id.item_near_restaurant_tv_name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        PaymentPayload r = getItem(position);
        holder.nameView.setText(r.getOrderId());
        // The checked state is set on every bind because a recycled view keeps the state of its
        // previous row.
        if(position == selectedPosition)
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);
        // The position rides in the tag so the click listeners know which row was tapped.
        holder.radioButton.setTag(position);
        holder.radioButton.setOnClickListener(new RadioClickListener());
        holder.nameView.setTag(position);
        holder.nameView.setOnClickListener(new NameClickListener());

        return view;
    }

    public PaymentPayload getSelectedRestaurant() {
        // Requires a non-empty list, since selectedPosition defaults to 0.
        return getItem(selectedPosition);
    }

    @Override
    public PaymentPayload getItem(int position) {
        return restaurants.get(position);
    }
    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    private class Holder {
        public RadioButton radioButton;
        public TextView nameView;
    }

    private class RadioClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    private class NameClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
