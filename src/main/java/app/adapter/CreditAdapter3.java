/*
 * Fills one credit row per Article with an amount, a title and a formatted expiry date, recycling
 * rows through a tag-held Holder. The Article getters are used as they stand: the summary becomes
 * the amount, the title the restaurant name and the description the date passed to
 * ImageUtils.formatDate.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drasafen.R;

import app.model.Article;
import app.session.ImageUtils;

import java.util.ArrayList;

public class CreditAdapter3 extends ArrayAdapter<Article> {
    public LayoutInflater inflater;
    public ArrayList<Article> items;

    public CreditAdapter3(Context context, ArrayList<Article> items) {
        super(context, R.layout.item_drasafen_credit, items);
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the Holder from the view tag, so the view lookups run once per
        // inflated row.
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_drasafen_credit, parent, false);
            holder = new Holder();
            holder.amountView = (TextView) convertView.findViewById(R.id.item_drasafen_credit_tv_amount);
            holder.restaurantName = (TextView) convertView.findViewById(R.id.item_drasafen_credit_tv_restaurant_name);
            holder.expiryDateView = (TextView) convertView.findViewById(R.id.item_drasafen_credit_tv_expired_date);
            holder.triangleView = convertView.findViewById(R.id.item_drasafen_credit_view_triangle);
            holder.sideView = convertView.findViewById(R.id.item_drasafen_credit_view_side);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Article article = items.get(position);
        // Formats twice: the summary first goes into the rupee_append string resource, and that
        // result gets a "+ " prefix.
        holder.amountView.setText(String.format("+ %s", String.format(getContext().getResources().getString(R.string.rupee_append), article.getSummary())));
        holder.restaurantName.setText(article.getTitle());
        // The raw description goes through ImageUtils.formatDate before the fixed "Ex Dt: " label
        // is put in front of it.
        holder.expiryDateView.setText(String.format("Ex Dt: %s", ImageUtils.formatDate(article.getDescription())));
        return convertView;
    }

    private class Holder {
        public TextView restaurantName;
        public TextView amountView;
        public TextView expiryDateView;
        public View sideView;
        public View triangleView;
    }
}
