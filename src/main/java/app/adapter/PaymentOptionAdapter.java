/*
 * Shows OrderLine payment options as rows with a radio, a name and an icon, keeping one choice in
 * selectedIndex. The radio and label listeners write selectedIndex, call notifyDataSetChanged and
 * tell optionChangeListener, and getView then checks only the matching row. Each row is enabled or
 * dimmed from its item's flags. cashOnlyMode, fixed at construction, changes how the cash row and
 * the separator look.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.model.OrderLine;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import java.util.ArrayList;

public class PaymentOptionAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<OrderLine> items;
    public OnPaymentOptionChange optionChangeListener;
    /**
     * Starts at 0, Java's default, so the first row is checked until a click or setSelectedIndex
     * changes it.
     */
    public int selectedIndex;
    public boolean cashOnlyMode;

    public PaymentOptionAdapter(Context context, ArrayList<OrderLine> items, boolean isCashOnly) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.cashOnlyMode = isCashOnly;
    }


    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }

    public ArrayList<OrderLine> getItems() {
        return items;
    }

    /**
     * selectedIndex is left as it is, so it now points at the same position in the new list.
     */
    public void setItems(ArrayList<OrderLine> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw, so the checked radio changes only on the next getView pass; the click
     * listeners, by contrast, call notifyDataSetChanged.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public OrderLine getSelectedItem() {
        return getItem(selectedIndex);
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OrderLine getItem(int position) {
        return items.get(position);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final Holder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_payment, viewGroup, false);
            holder = new Holder();

            holder.radio = (RadioButton) view.findViewById(R.id.rbPayment);
            holder.nameView = (TextView) view.findViewById(R.id.tvPaymentName);
            holder.icon = (ImageView) view.findViewById(R.id.ivPaymentName);
            holder.container = (LinearLayout) view.findViewById(R.id.llMain);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        OrderLine item = getItem(position);

        holder.nameView.setText(item.getName());

        // Outside cash-only mode the separator is hidden, the name takes txt_color, and the row
        // whose size equals the cash ordinal reads "Cash Only". In cash-only mode that row keeps
        // the name set above.
        if (!cashOnlyMode) {
            view.findViewById(R.id.item_payment_separate).setVisibility(View.GONE);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.txt_color));

            if (item.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.CASH.getOrdinal())) {
                holder.nameView.setText("Cash Only");
            }
        } else {
            if (item.getSize().equalsIgnoreCase(MakeAPaymentActivity.PaymentName.CASH.getOrdinal())) {
                holder.nameView.setText(item.getName());
            }
        }

        // Only the row matching selectedIndex is checked; the else branch clears a reused radio.
        if (position == this.selectedIndex) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }

        // The tags carry the position that the listeners read, and new listener objects replace
        // the old ones on each bind.
        holder.radio.setTag(position);
        holder.radio.setOnClickListener(new PaymentRadioClickListener(this));

        holder.nameView.setTag(position);
        holder.nameView.setOnClickListener(new PaymentLabelClickListener(this));
        // The quantity field is used as the drawable resource id for the icon.
        holder.icon.setImageResource(item.getQuantity());


        // Veg items, and other items whose code is "0", are disabled at half opacity. Disabled
        // views take no clicks, so their radio and label cannot change the selection. The last
        // branch restores the enabled state and full opacity on a reused row.
        if (item.isVeg()) {
            holder.container.setEnabled(false);
            holder.radio.setEnabled(false);
            holder.nameView.setEnabled(false);
            holder.nameView.setAlpha(0.5f);
            holder.container.setAlpha(0.5f);

        } else {
            if (item.getCode().equalsIgnoreCase("0")) {
                holder.container.setEnabled(false);
                holder.radio.setEnabled(false);
                holder.nameView.setEnabled(false);
                holder.nameView.setAlpha(0.5f);
                holder.container.setAlpha(0.5f);
            } else {
                holder.container.setEnabled(true);
                holder.radio.setEnabled(true);
                holder.nameView.setEnabled(true);
                holder.nameView.setAlpha(1.0f);
                holder.container.setAlpha(1.0f);

            }
        }


        return view;
    }

    public void setOptionChangeListener(OnPaymentOptionChange optionChangeListener) {
        this.optionChangeListener = optionChangeListener;
    }

    private class Holder {
        public TextView nameView;
        public RadioButton radio;
        public ImageView icon;
        public LinearLayout container;

    }

    /**
     * Told after a tap changes selectedIndex and the list has been asked to redraw.
     */
    public interface OnPaymentOptionChange {
        void onOptionChange();
    }
}
