/*
 * Runnable that makes the auxiliary view of an MBKIconEditText square, each side being the row's
 * height minus twice the aux view's right margin.
 */
package com.sellerix.sdk.ui.util.views;

import android.widget.LinearLayout;

public class IconSizeUpdater implements Runnable {

    public final MBKIconEditText editText;

    public IconSizeUpdater(MBKIconEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) MBKIconEditText.getAuxView(editText).getLayoutParams();
        // E.g. a 48px row with a 4px margin gives 40x40; the row must already be laid out, or its
        // height is 0.
        params.width = params.height = ((editText.findViewById(MBKIconEditText.getRowLayoutId())).getHeight() - (params.rightMargin * 2));
        MBKIconEditText.getAuxView(editText).setLayoutParams(params);
    }
}
