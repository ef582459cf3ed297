/*
 * Renders credit entries in a ListView, reusing row views through a Holder stored as the view tag.
 * The entry's tag picks how the amount is written. "1" formats it with the rupee string resource,
 * "2" parses it as a float and formats it as a percentage, and any other value shows the summary
 * text unchanged. Hidden entries also show the side and triangle markers and may replace the
 * amount. Pinned entries draw the expiry date in the failure color.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.Article;
import app.session.ImageUtils;
import com.drasafen.R;
import android.support.v4.content.ContextCompat;

public class CreditAdapter extends ArrayAdapter<Article> {

    public ArrayList<Article> credits;

    public LayoutInflater inflater;

    public CreditAdapter(Context context, ArrayList<Article> credits) {
        super(context, R.layout.item_restaurant_credit, credits);
        this.credits = credits;
        this.inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no row to recycle. The layout is inflated and its
        // views looked up once, and later calls read them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_restaurant_credit, parent, false);
            holder = new Holder();
            holder.amount = (TextView) convertView.findViewById(R.id.item_restaurant_credit_tv_amount);
            holder.address = (TextView) convertView.findViewById(R.id.item_restaurant_credit_tv_address);
            holder.expiredDate = (TextView) convertView.findViewById(R.id.item_restaurant_credit_tv_expired_date);
            holder.restaurantName = (TextView) convertView.findViewById(R.id.item_restaurant_credit_tv_restaurant_name);
            holder.vegImage = (ImageView) convertView.findViewById(R.id.item_restaurant_credit_img_veg);
            holder.triangle = convertView.findViewById(R.id.item_restaurant_credit_view_triangle);
            holder.side = convertView.findViewById(R.id.item_restaurant_credit_view_side);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Article credit = credits.get(position);

        // Only the strings "1" and "2" select the special formats; the case-insensitive comparison
        // makes no difference for digits.
        if (credit.getTag().equalsIgnoreCase("1")) {
            String rupeeString = getContext().getResources().getString(R.string.rupee_append);
            String amount = String.format(rupeeString, credit.getSummary());
            holder.amount.setText(amount);
        } else if (credit.getTag().equalsIgnoreCase("2")) {
            String percentage = getContext().getString(R.string.percentage);
            // The summary must parse as a float here; text such as "abc" throws
            // NumberFormatException. With a summary of "10", the percentage resource is formatted
            // with 10.0.
            String amount = String.format(percentage, Float.parseFloat(credit.getSummary()));
            holder.amount.setText(amount);
        } else {
            holder.amount.setText(credit.getSummary());
        }
        holder.restaurantName.setText(credit.getTitle());
        // The description is passed through ImageUtils.formatDate and prefixed with "Ex Dt: ".
        String date = "Ex Dt: " + ImageUtils.formatDate(credit.getDescription());
        holder.expiredDate.setText(date);
        holder.address.setText(credit.getSubtitle());
        // For hidden entries with tag "1", the amount is rebuilt from the caption instead of the
        // summary and prefixed with "+ ". If the rupee resource turns the caption into X, the row
        // shows "+ X". Other tags repeat the earlier formatting.
        if (credit.isHidden()) {
            holder.side.setVisibility(View.VISIBLE);
            holder.triangle.setVisibility(View.VISIBLE);
            String amount = null;
            if (credit.getTag().equalsIgnoreCase("1")) {
                String rupeeString = getContext().getResources().getString(R.string.rupee_append);
                rupeeString = String.format(rupeeString, credit.getCaption());
                amount = String.format("+ %s", rupeeString);
                holder.amount.setText(amount);
            } else if (credit.getTag().equalsIgnoreCase("2")) {
                String percentage = getContext().getString(R.string.percentage);
                amount = String.format(percentage, Float.parseFloat(credit.getSummary()));
                holder.amount.setText(amount);
            } else {
                holder.amount.setText(credit.getSummary());
            }

        } else {
            // Both markers are reset when the entry is not hidden, since a recycled row may still
            // show them. The side marker keeps its space while the triangle gives its space up.
            holder.side.setVisibility(View.INVISIBLE);
            holder.triangle.setVisibility(View.GONE);
        }
        // The color is set in both branches so a recycled row does not keep the failure color.
        if (credit.isPinned()) {
            int color = ContextCompat.getColor(getContext(), R.color.invoice_fail_text);
            holder.expiredDate.setTextColor(color);
        } else {
            int color = ContextCompat.getColor(getContext(), R.color.txt_color_default);
            holder.expiredDate.setTextColor(color);
        }
        return convertView;
    }

    @Override
    public Article getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Caches the row's views so getView avoids repeated findViewById calls on recycled rows.
     */
    private class Holder {
        public TextView amount;
        public TextView restaurantName;
        public TextView address;
        public TextView expiredDate;
        public ImageView vegImage;
        public View triangle;
        public View side;
    }

}
