package app.util;

import com.drasafen.custom.OrderSizeView;

import app.dialog.SizeDialog;

/**
 * Applies a size chosen in SizeDialog to its OrderSizeView.
 */
public class SizeSelectionListener implements SizeDialog.OnSizeSelection {
    public final OrderSizeClickListener owner;

    public SizeSelectionListener(OrderSizeClickListener owner) {this.owner = owner;}

    @Override
    public void onSizeSelected(int index, String size) {
        // The label and index are updated before the listener is called, so it reads the new
        // selection.
        OrderSizeView.getSizeView(owner.sizeView).setText(size);
        OrderSizeView.setSelectedIndex(owner.sizeView, index);
        if (OrderSizeView.getSizeChangeListener(owner.sizeView) != null) {
            OrderSizeView.getSizeChangeListener(owner.sizeView)
                    .onDoneClick(OrderSizeView.getSelectedIndex(owner.sizeView),
                            owner.sizeView);
        }
    }
}
