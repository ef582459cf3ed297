/*
 * Writes a size picked in a SizeDialog back into the OrderSizeView that opened it and notifies
 * that view's size listener.
 */
package app.util;

import com.drasafen.custom.OrderSizeView;

import app.dialog.SizeDialog;

public class SizeSelectionListener implements SizeDialog.OnSizeSelection {
    public final OrderSizeClickListener owner;

    public SizeSelectionListener(OrderSizeClickListener owner) {this.owner = owner;}

    @Override
    public void onSizeSelected(int index, String size) {
        owner.sizeView.sizeView.setText(size);
        // Both the label and the index are updated before onDoneClick, so it sees the new index.
        owner.sizeView.selectedIndex = index;
        if (owner.sizeView.sizeChangeListener != null) {
            owner.sizeView.sizeChangeListener
                    .onDoneClick(owner.sizeView.selectedIndex,
                            owner.sizeView);
        }
    }
}
