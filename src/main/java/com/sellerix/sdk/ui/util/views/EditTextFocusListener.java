/*
 * Focus listener that recolours the divider of an MBKIconEditText: blue while the field has focus,
 * the container-border colour once it loses focus.
 */
package com.sellerix.sdk.ui.util.views;

import android.view.View;

import com.sellerix.sdk.R;

public class EditTextFocusListener implements View.OnFocusChangeListener {

    public final MBKIconEditText editText;

    public EditTextFocusListener(MBKIconEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            MBKIconEditText.getDivider(editText).setBackgroundResource(R.color.mk_blue);
        } else {
            MBKIconEditText.getDivider(editText).setBackgroundResource(R.color.mk_container_border);
        }
    }
}
