/*
 * Binds RatedItem2 results from a Realm query into RecyclerView rows, each inflated from the
 * rating item layout and wrapped in a Holder that looks up its name, quantity, symbol and rating
 * views once. Binding shows the quantity and symbol views, hides the rating bar, and fills in the
 * name and the category id. The two constructors forward different fixed settings and field names
 * to the Realm base adapter; the second also passes the pending and accepted flags, in that order.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drasafen.R;

import app.model.RatedItem2;
import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.RealmViewHolder;

/**
 * Adapter for rated items
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RatingAdapter extends RealmBasedRecyclerViewAdapter<RatedItem2, RatingAdapter.Holder> {

    // Holder is an inner, non-static class, so each instance keeps a link to the adapter that
    // created it.
    public class Holder extends RealmViewHolder {

        public LinearLayout rootLayout;
        public TextView itemNameView, quantityView, symbolView;
        public RatingBar ratingBar;

        public Holder(LinearLayout rootLayout) {
            super(rootLayout);
            this.rootLayout = rootLayout;
            itemNameView = rootLayout.findViewById(R.id.item_rating_tv_itemname);
            ratingBar = rootLayout.findViewById(R.id.item_rating_rb_rating);
            quantityView = rootLayout.findViewById(R.id.item_rating_tv_quantity);
            symbolView = rootLayout.findViewById(R.id.item_rating_tv_symbol);
        }

    }

    @Override
    public void onBindRealmViewHolder(Holder holder, int position) {
        // Binding is skipped when the position lies past the current results, so the recycled row
        // keeps whatever it showed before.
        if (items.size() > position) {
            RatedItem2 ratedItem = items.get(position);
            holder.quantityView.setVisibility(View.VISIBLE);
            holder.symbolView.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.quantityView.setText(ratedItem.getCategoryId());
            holder.itemNameView.setText(ratedItem.getName());
        }
    }

    public RatingAdapter(Context context, RealmResults<RatedItem2> items) {
        super(context, items, true, false, true, "branchName", "tokenNumber");
    }

    public RatingAdapter(Context context, RealmResults<RatedItem2> items, boolean isAccepted, boolean isPending) {
        super(context, items, true, false, true, "counterName", "tokenNumber", "branchName", "otp", isPending, isAccepted);
    }

    @Override
    public Holder onCreateRealmViewHolder(ViewGroup parent, int position) {
        final LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.item_rating, parent, false);
        return new Holder(rootLayout);
    }
}
