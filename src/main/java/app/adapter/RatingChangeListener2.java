/*
 * Writes a rating the user touched back to the ScoredItem at a fixed position of a
 * RatingListAdapter. It opens Realm's default instance, begins a transaction, sets the rating on
 * the item taken from the adapter's data, and commits.
 */
package app.adapter;

import android.widget.RatingBar;

import app.model.ScoredItem;
import io.realm.BaseRealm;
import io.realm.Realm;

public class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {

    public final int position;
    public final RatingListAdapter adapter;

    public RatingChangeListener2(RatingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean isFromTouch) {
        // Calls from setRating during binding arrive with isFromTouch false and are skipped, so
        // drawing a row never writes to Realm.
        if (isFromTouch) {
            BaseRealm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            ScoredItem item = (ScoredItem) RatingListAdapter.getItems(adapter).get(position);
            item.setRating(rating);
            realm.commitTransaction();
        }
    }
}
