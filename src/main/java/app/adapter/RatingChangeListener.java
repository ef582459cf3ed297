/*
 * Writes a user's star change into the RatedItem at a fixed position of a RatingAdapter2's list,
 * inside a default Realm transaction.
 */
package app.adapter;

import android.widget.RatingBar;

import app.model.RatedItem;

import io.realm.BaseRealm;
import io.realm.Realm;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
        public final RatingAdapter2 parent;
        public final int position;

        public RatingChangeListener(RatingAdapter2 parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
            // Only user changes are saved; setRating calls made in code leave the stored value
            // unchanged.
            if (b) {
                BaseRealm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                ((RatedItem) RatingAdapter2.getItems(this.parent).get(position)).setRating(v);
                realm.commitTransaction();
            }
        }
    }
