/*
 * Shows RatedItem records from Realm results as rows with a name and a rating bar.
 * RealmBaseAdapter keeps the results as adapterData, which getView reads by position and the
 * static getItems exposes. Each bind hands the bar a new RatingChangeListener with this adapter
 * and the row's position, so a touch change can be traced back to its item. A row's rating bar
 * height is fixed from the custom_ratingbar drawable when the row is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import app.model.RatedItem;

import com.drasafen.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class RatingAdapter2 extends RealmBaseAdapter<RatedItem> implements ListAdapter {

    public Context context;
    public LayoutInflater inflater;

    public RatingAdapter2(Context context, RealmResults<RatedItem> list, boolean update) {
        // Passes the results to RealmBaseAdapter, which stores them as adapterData.
        super(list);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Gives the rating listener access to the adapter data.
    public static OrderedRealmCollection getItems(RatingAdapter2 adapter) {
        return adapter.adapterData;
    }

    @Override
    public RatedItem getItem(int index) {
        return super.getItem(index);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewContainer) {
        final Holder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_rating, viewContainer, false);
            holder = new Holder();
            holder.nameView = (TextView) view.findViewById(R.id.item_rating_tv_itemname);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.item_rating_rb_rating);
            view.setTag(holder);

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.custom_ratingbar);
            // The bar height becomes the drawable's minimum height so the bar fits one star image;
            // it is set only at inflation because reused rows keep it.
            int ratingHeight = drawable.getMinimumHeight();
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams ) holder.ratingBar.getLayoutParams();
            lParams.height = ratingHeight;
            holder.ratingBar.setLayoutParams(lParams);
        } else {
            holder = (Holder) view.getTag();
        }

        RatedItem item = adapterData.get(position);

        // setRating runs while the previous bind's listener is still attached; the next line
        // replaces that listener so later touches report this position.
        holder.ratingBar.setRating(item.getDisplayRating());
        holder.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, position));
        holder.nameView.setText(item.getDisplayLabel());

        return view;
    }

    private class Holder {
        public TextView nameView;
        public RatingBar ratingBar;
    }
}
