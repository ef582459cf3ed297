/*
 * Shows navigation rows built from LeftMenuItem and reuses row views through a Holder kept in the
 * view tag. Selected items get the semibold font, dark text, an underline and a position-indexed
 * icon from either the sub-menu or the selected typed array. The row at selectedPosition also
 * shows the cart count from OrderDbHelper. In the main menu that row also shows its subtitle and
 * arrow.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.repository.OrderDbHelper;
import app.model.LeftMenuItem;

import com.drasafen.R;

import java.util.ArrayList;

public class LeftMenuAdapter extends ArrayAdapter<LeftMenuItem> {
    public Typeface semiboldFont;
    public Typeface regularFont;
    public ArrayList<LeftMenuItem> items;
    public LayoutInflater inflater;
    public TypedArray selectedIcons, subMenuIcons;
    public int selectedPosition;
    public boolean subMenu;

    public LeftMenuAdapter(Context context, ArrayList<LeftMenuItem> items, int selectedPosition, boolean subMenu) {
        // No list is handed to the superclass; getCount and getItem are overridden to read items
        // instead.
        super(context, R.layout.item_left_menu);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.subMenu = subMenu;
        this.selectedPosition = selectedPosition;

        regularFont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_reg));
        semiboldFont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_semibold));
        // Both typed arrays are indexed by row position, so their order must match items; a
        // missing index yields resource 0.
        selectedIcons = context.getResources().obtainTypedArray(R.array.array_menu_image_selected);
        subMenuIcons = context.getResources().obtainTypedArray(R.array.array_sub_menu_image);

    }

    public boolean isSubMenu() {
        return subMenu;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LeftMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_left_menu, parent, false);
            h = new Holder();

            h.counterView = (TextView) convertView.findViewById(R.id.item_left_tv_counter);
            h.titleView = (TextView) convertView.findViewById(R.id.item_left_tv_title);
            h.iconView = (ImageView) convertView.findViewById(R.id.item_left_img_icon);
            h.arrowView = (ImageView) convertView.findViewById(R.id.item_left_tv_arrow);
            h.mainLayout = (LinearLayout) convertView.findViewById(R.id.item_left_ll_main);

            h.subTitleView = (TextView) convertView.findViewById(R.id.item_left_tv_sub_title);
            h.lineView = (View) convertView.findViewById(R.id.item_left_view_line);

            // Set only when the row is first inflated; later binds override the colour in both
            // branches below.
            h.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color));
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }

        // The subtitle and arrow appear only in the main menu and only on the row at
        // selectedPosition.
        if (!subMenu && position == selectedPosition) {
            h.subTitleView.setVisibility(View.VISIBLE);
            h.arrowView.setVisibility(View.VISIBLE);
        } else {
            h.subTitleView.setVisibility(View.GONE);
            h.arrowView.setVisibility(View.GONE);
        }

        // Visibility is reset because a recycled view may carry state from another row.
        convertView.setVisibility(View.VISIBLE);
        h.mainLayout.setVisibility(View.VISIBLE);

        h.titleView.setText(items.get(position).getTitle());
        h.iconView.setImageResource(items.get(position).getIcon());
        // The counter starts hidden on each bind and is shown only for selectedPosition with a
        // nonzero count.
        h.counterView.setVisibility(View.INVISIBLE);

        if (items.get(position).isSelected()) {
            h.titleView.setTypeface(semiboldFont);
            h.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4d4d4d));
            h.lineView.setVisibility(View.VISIBLE);
            if (subMenu)
                h.iconView.setImageResource(subMenuIcons.getResourceId(position, 0));
            else
                h.iconView.setImageResource(selectedIcons.getResourceId(position, 0));
            h.mainLayout.setSelected(true);
        } else {
            h.lineView.setVisibility(View.INVISIBLE);
            h.titleView.setTypeface(regularFont);
            h.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            h.mainLayout.setSelected(false);
        }
        // In a sub menu the first row is always bold and dark, whether or not it is selected.
        if (subMenu && position == 0) {
            h.titleView.setTypeface(semiboldFont);
            h.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4d4d4d));
        }
        if (position == selectedPosition) {

            // The count is read on each bind of this row, so a notifyDataSetChanged refreshes the
            // badge.
            int count = OrderDbHelper.getCartItemCount();

            if (count == 0) {
                h.counterView.setVisibility(View.INVISIBLE);
            } else {
                h.counterView.setVisibility(View.VISIBLE);
                h.counterView.setText(String.valueOf(count));
            }
        }
        return convertView;
    }

    private class Holder {
        public TextView titleView, counterView, subTitleView;
        public LinearLayout mainLayout;
        public ImageView iconView, arrowView;
        public View lineView;
    }
}
