/*
 * Closes the footer's upsell dialog and opens ReviewOrderActivity, passing the footer's
 * fromPrepareMenu value as the isFromPrepareMenu extra.
 */
package app.util;

import android.content.Intent;
import android.view.View;

import com.drasafen.ReviewOrderActivity;
import com.drasafen.custom.NewMenuFooterView;

public class ReviewOrderClickListener implements View.OnClickListener {
    public final NewMenuFooterView menuFooter;

    public ReviewOrderClickListener(NewMenuFooterView menuFooter) {
        this.menuFooter = menuFooter;
    }

    @Override
    public void onClick(View v) {
        // upsellDialog must already exist, since it is dereferenced without a null check.
        menuFooter.upsellDialog.dismiss();
        menuFooter.getContext().startActivity(new Intent(menuFooter.getContext(), ReviewOrderActivity.class)
                .putExtra("isFromPrepareMenu", menuFooter.fromPrepareMenu));
    }
}
