/*
 * Lists Address records as cover charge rows, with the fields carrying charge data. Region is the
 * restaurant name, country the created date, zip the expiry text and address the amount. The
 * verified flag picks the sign and whether the expiry is shown, the code picks how the amount is
 * formatted, and the enabled flag picks the expiry colour.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drasafen.R;

import app.model.Address;
import app.session.ImageUtils;

import java.util.ArrayList;

public class CoverChargeAdapter extends ArrayAdapter<Address> {

    public LayoutInflater inflater;
    public ArrayList<Address> items;
    /**
     * Prefix placed directly before the formatted created date, with no separator added.
     */
    public String dateLabel="";

    /**
     * Constructor.
     */
    public CoverChargeAdapter(Context context, ArrayList<Address> items,String dateLabel) {
        super(context, R.layout.item_cover_charge, items);
        this.items = items;
        this.dateLabel = dateLabel;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // kept in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cover_charge, parent, false);
            holder = new Holder();

            holder.amountView = (TextView) convertView.findViewById(R.id.item_cover_charge_tv_amount);
            holder.createdDateView = (TextView) convertView.findViewById(R.id.item_cover_charge_tv_created_date);
            holder.expiredDateView = (TextView) convertView.findViewById(R.id.item_cover_charge_tv_expired_date);
            holder.restaurantNameView = (TextView) convertView.findViewById(R.id.item_cover_charge_tv_restaurant_name);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Reads from the list passed in, which is the same list handed to the ArrayAdapter
        // superclass.
        Address item = items.get(position);
        if(item.isVerified()){
            holder.expiredDateView.setVisibility(View.VISIBLE);
            holder.expiredDateView.setText(item.getZip());

            // Code "1" formats the amount through rupee_append with a plus sign, so an address of
            // "50" becomes "+ " followed by rupee_append applied to "50". Code "2" parses the
            // amount as a float for the percentage format, which throws NumberFormatException if
            // the text is not numeric. Any other code shows the amount raw.
            if(item.getCode().equalsIgnoreCase("1")) {
                holder.amountView.setText(String.format("+ %s",String.format(getContext().getResources().getString(R.string.rupee_append),item.getAddress())));
            }else if(item.getCode().equalsIgnoreCase("2")){
                holder.amountView.setText(String.format(getContext().getString(R.string.percentage),
                        Float.parseFloat(item.getAddress())));
            }else {
                holder.amountView.setText(item.getAddress());
            }
        }else {
            // Unverified rows hide the expiry and put a minus instead of a plus before fixed
            // amounts; percentage and raw amounts look the same in both branches.
            holder.expiredDateView.setVisibility(View.GONE);
            if(item.getCode().equalsIgnoreCase("1")) {
                holder.amountView.setText(String.format("- %s",String.format(getContext().getResources().getString(R.string.rupee_append),item.getAddress())));
            }else if(item.getCode().equalsIgnoreCase("2")){
                holder.amountView.setText(String.format(getContext().getString(R.string.percentage),
                        Float.parseFloat(item.getAddress())));
            }else {
                holder.amountView.setText(item.getAddress());
            }
        }

        // The colour is set even when the expiry view is hidden, so a recycled row never keeps the
        // previous row's colour.
        if(item.isEnabled()) {
            holder.expiredDateView.setTextColor(ContextCompat.getColor(getContext(),R.color.invoice_fail_text));
        }else {
            holder.expiredDateView.setTextColor(ContextCompat.getColor(getContext(),R.color.txt_color_default));
        }

        holder.restaurantNameView.setText(item.getRegion());
        // The country field is passed to ImageUtils.formatDate as the created date.
        holder.createdDateView.setText(String.format("%s%s",dateLabel, ImageUtils.formatDate(item.getCountry())));

        return convertView;
    }

    @Override
    public Address getItem(int position) {
        return super.getItem(position);
    }

    private class Holder {
        public TextView restaurantNameView, expiredDateView, amountView, createdDateView;
    }
}
