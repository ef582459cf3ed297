/*
 * Opens a SizeDialog preselected with the view's current size index and options each time the size
 * view is tapped.
 */
package app.util;

import android.view.View;

import com.drasafen.custom.OrderSizeView;

import app.dialog.SizeDialog;

public class OrderSizeClickListener implements View.OnClickListener {
    public final OrderSizeView sizeView;

    public OrderSizeClickListener(OrderSizeView sizeView) {
        this.sizeView = sizeView;
    }

    @Override
    public void onClick(View v) {
        // SizeSelectionListener wraps this listener so the choice is written back to sizeView.
        SizeDialog sizeDialog = new SizeDialog(sizeView.hostContext, sizeView.selectedIndex, sizeView.sizeItems, new SizeSelectionListener(this));
        sizeDialog.show();
    }
}
