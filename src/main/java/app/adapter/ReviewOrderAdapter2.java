/*
 * Renders order items as review rows in a list view, reusing row views through a Holder stored in
 * each row's tag. Each row shows the item's name, price, quantity and optional category text in a
 * counter view. When servedMode is set it then shows a served or pending status, and otherwise the
 * formatted total price. A note row is added below whenever the item has special notes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.custom.OrderCountReviewView;

import app.model.OrderItem;

import java.util.ArrayList;

public class ReviewOrderAdapter2 extends ArrayAdapter<OrderItem> {

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not
     * each time it is reused.
     */
    private class Holder {
        LinearLayout mainLayout, extraOptionLayout, headerLayout, itemsLayout;
        OrderCountReviewView counterView;
        View separatorView;
        TextView headerView;
        ImageView confirmIcon;
        TextView categoryNameView;
    }

    /**
     * Set once in the constructor; decides whether rows show a status instead of the total price.
     */
    public boolean servedMode = false;

    public ReviewOrderAdapter2(Context context, int textViewResourceId,
                               ArrayList<OrderItem> object, boolean servedMode) {
        super(context, textViewResourceId, object);
        this.servedMode = servedMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_review_order, parent, false);
            holder = new Holder();
            holder.itemsLayout = convertView.findViewById(R.id.item_review_order_ll_items);
            holder.counterView = convertView.findViewById(R.id.item_review_order_counter_item);
            holder.headerView = convertView.findViewById(R.id.item_review_order_tv_header);
            holder.headerLayout = convertView.findViewById(R.id.item_review_order_ll_header);
            holder.extraOptionLayout = convertView.findViewById(R.id.item_review_order_ll_extraoption);
            holder.mainLayout = convertView.findViewById(R.id.review_order_llMain);
            holder.separatorView = convertView.findViewById(R.id.review_order_sepheader);
            holder.confirmIcon = convertView.findViewById(R.id.item_review_order_img_isconfirm);
            holder.categoryNameView = convertView.findViewById(R.id.item_review_order_tv_category_name);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();

        OrderItem item = getItem(position);

        // Header and separator are hidden on every bind because a reused row may still carry them
        // from an earlier state.
        holder.headerLayout.setVisibility(View.GONE);
        holder.separatorView.setVisibility(View.GONE);
        holder.counterView.setName(item.getName(), false);

        if (item.getAdditionalItems() == null) {
            holder.categoryNameView.setVisibility(View.GONE);
            // The price string must parse as a float, or parseFloat throws NumberFormatException;
            // for example "12.5" becomes 12.5f and is formatted through the rate string resource.
            holder.counterView.setPrice(String.format(getContext().getString(R.string.rate), (Float.parseFloat(item.getPrice()))));
        } else {
            holder.categoryNameView.setVisibility(View.VISIBLE);
            holder.categoryNameView.setText(item.getAdditionalItems());
            holder.counterView.setPrice(String.format(getContext().getString(R.string.rate), (Float.parseFloat(item.getPrice()))));
        }
        holder.counterView.setQuantity(item.getQuantity() + "");
        if (servedMode) {
            // Only a served value of exactly 1 counts as served; 0 or any other value shows
            // Pending.
            if (item.getServed() == 1)
                holder.counterView.setStatus("Served");
            else
                holder.counterView.setStatus("Pending");
        } else {
            holder.counterView.setTotalPrice(String.format(getContext().getString(R.string.rate), (Float.parseFloat(item.getTotalPrice()))));
        }
        // Both layouts are cleared first, because a reused row would otherwise keep note views
        // added for a previous item.
        holder.itemsLayout.removeAllViews();

        holder.extraOptionLayout.removeAllViews();

        // An empty notes string means no note row; the value must not be null, since
        // equalsIgnoreCase is called on it.
        if (!item.getSpecialNotes().equalsIgnoreCase("")) {
            final OrderCountReviewView countReviewView = new OrderCountReviewView(getContext());
            countReviewView.setName("Notes : " + item.getSpecialNotes(), true);
            countReviewView.setViewForNoteAll();
            holder.extraOptionLayout.addView(countReviewView);
        }

        return convertView;
    }
}
