/*
 * Shows a list of UserProfile2 add-on options as single-choice rows with a radio button, a name
 * and an optional price. It reads from the list it was given rather than from ArrayAdapter's own
 * storage. The caller sets the selection through the constructor or setSelectedPosition, which
 * redraws every row so the check and the highlighted background follow the new index.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drasafen.R;

import app.model.UserProfile2;

import java.util.ArrayList;
import android.support.v4.content.ContextCompat;

public class AddonSelectAdapter extends ArrayAdapter<UserProfile2> {
    public LayoutInflater inflater;
    public ArrayList<UserProfile2> items;
    public int selectedPosition;

    /**
     * Uses the two-argument super constructor, so ArrayAdapter's own list stays empty; getCount
     * and getItem must keep reading items.
     */
    public AddonSelectAdapter(Context context, ArrayList<UserProfile2> items, int selectedPosition) {
        super(context, R.layout.item_addon_singleselection);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Rows read selectedPosition only while binding, so notifyDataSetChanged is what moves the
     * check and the highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserProfile2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the Holder stored in the view tag, so the findViewById lookups run
        // once per inflated row.
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_addon_singleselection, parent, false);
            holder = new Holder();
            holder.nameView = (TextView) convertView.findViewById(R.id.addon_tvname);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.addon_rb);
            holder.priceView = (TextView) convertView.findViewById(R.id.addon_tvprice);
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.llMain);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final UserProfile2 key = getItem(position);
        holder.nameView.setText(key.getType());

        // An index of -1 matches no row; then the radio button's checked state is not set here and
        // every background is white.
        if (selectedPosition != -1) {
            if (position == selectedPosition) {
                holder.radioButton.setChecked(true);

            } else {
                holder.radioButton.setChecked(false);

            }
        }
        // Hidden first so a recycled row does not keep an earlier price. A price of "0" stays
        // hidden and "49.5" is shown through the rate format; a non-numeric string makes
        // parseFloat throw.
        holder.priceView.setVisibility(View.GONE);
        if (Float.parseFloat(key.getPrice()) > 0) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText(String.format(getContext().getString(R.string.rate), Float.parseFloat(key.getPrice())));
        }
        holder.mainLayout.setBackgroundColor(position == selectedPosition ? ContextCompat.getColor(getContext(), R.color.section_background) : ContextCompat.getColor(getContext(), android.R.color.white));
        return convertView;
    }

    private class Holder {
        public TextView nameView;
        public TextView priceView;
        public RadioButton radioButton;
        public LinearLayout mainLayout;

    }
}
