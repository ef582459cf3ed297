/*
 * Click listener that flips the wrapped MBKCheckBox's checked state on each click of whatever view
 * it is attached to.
 */
package com.sellerix.sdk.ui.util.views;

import android.view.View;

public class CheckBoxClickListener implements View.OnClickListener {

    public final MBKCheckBox checkBox;

    public CheckBoxClickListener(MBKCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View arg0) {
        this.checkBox.toggle();
    }
}
