/*
 * Reacts to a star tap on RatingActivity's CustomRatingBar. It shows the text OrderDbHelper gives
 * for that star count and reveals the bottom bar and the sub-rating section, which this listener
 * never hides again.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.custom.CustomRatingBar;

import app.repository.OrderDbHelper;

public class RatingBarListener implements CustomRatingBar.OnRatingBarClick {

    public final RatingActivity ratingActivity;

    public RatingBarListener(RatingActivity ratingActivity) {
        this.ratingActivity = ratingActivity;
    }

    @Override
    public void onRatingChanged(int rating) {
        ratingActivity.tvRatingText.setText(OrderDbHelper.getStarText(String.valueOf(rating)));
        ratingActivity.findViewById(R.id.rating_ll_bottom).setVisibility(View.VISIBLE);
        ratingActivity.findViewById(R.id.rating_ll_sub_rating).setVisibility(View.VISIBLE);
    }
}
