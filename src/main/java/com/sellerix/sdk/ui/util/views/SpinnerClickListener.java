/*
 * Click listener for the whole MBKIconSpinner that performs a click on its inner spinner, opening
 * the spinner's choice list.
 */
package com.sellerix.sdk.ui.util.views;

import android.view.View;

public class SpinnerClickListener implements View.OnClickListener {

    public final MBKIconSpinner spinner;

    public SpinnerClickListener(MBKIconSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        MBKIconSpinner.spinnerOf(spinner).performClick();
    }
}
