/*
 * Shows ScoredItem records from Realm results as rows of a name and a rating bar, attaching a
 * RatingChangeListener2 for each row's position. getView reads adapterData by position, and the
 * static getItems exposes it to that listener. The listener then writes user-set ratings back
 * inside a Realm transaction. The rating bar height is set from the custom_ratingbar drawable once
 * per inflated row.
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

import app.model.ScoredItem;

import com.drasafen.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class RatingListAdapter extends RealmBaseAdapter<ScoredItem> implements ListAdapter {

    public Context context;
    public LayoutInflater inflater;

    public RatingListAdapter(Context context, RealmResults<ScoredItem> list, boolean update) {
        // Hands the results to RealmBaseAdapter, which keeps them as adapterData.
        super(list);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Gives the rating listener access to the adapter data.
    public static OrderedRealmCollection getItems(RatingListAdapter adapter) {
        return adapter.adapterData;
    }

    @Override
    public ScoredItem getItem(int index) {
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
            // Using the drawable's minimum height keeps the bar as tall as one star image; reused
            // rows already carry this height.
            int ratingHeight = drawable.getMinimumHeight();
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams ) holder.ratingBar.getLayoutParams();
            lParams.height = ratingHeight;
            holder.ratingBar.setLayoutParams(lParams);
        } else {
            holder = (Holder) view.getTag();
        }

        ScoredItem item = adapterData.get(position);

        // This setRating still reaches the previous bind's RatingChangeListener2, which ignores it
        // because it is not from touch; the next line then points the bar at this position.
        holder.ratingBar.setRating(item.getDisplayRating());
        holder.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener2(this, position));
        holder.nameView.setText(item.getDisplayLabel());

        return view;
    }

    private class Holder {
        public TextView nameView;
        public RatingBar ratingBar;
    }
}
