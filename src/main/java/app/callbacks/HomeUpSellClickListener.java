/*
 * Closes the home screen's up-sell dialog and then opens order review, leaving the home screen in
 * place.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.drasafen.HomeActivity;
import com.drasafen.ReviewOrderActivity;

public class HomeUpSellClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public HomeUpSellClickListener(HomeActivity a) { this.activity=a; }
    @Override
    public void onClick(View view) {
        activity.upSellDialog.dismiss();
        activity.startActivity(new Intent(activity, ReviewOrderActivity.class));
    }
}
