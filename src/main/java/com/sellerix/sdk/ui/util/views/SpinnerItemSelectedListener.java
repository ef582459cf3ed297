/*
 * Internal selection listener of MBKIconSpinner that clears the field's message label on each
 * selection and forwards both callbacks to the user listener when one is set; with none set,
 * events stop here.
 */
package com.sellerix.sdk.ui.util.views;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MBKIconSpinner spinner;

    public SpinnerItemSelectedListener(MBKIconSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Clearing comes first so an earlier message is gone before the user listener may set a
        // new one.
        spinner.clearLabel();

        if (MBKIconSpinner.getUserListener(spinner) != null) {
            MBKIconSpinner.getUserListener(spinner).onItemSelected(parent, v, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if(MBKIconSpinner.getUserListener(spinner) != null) {
            MBKIconSpinner.getUserListener(spinner).onNothingSelected(parent);
        }
    }
}
