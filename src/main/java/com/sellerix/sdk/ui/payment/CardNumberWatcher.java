package com.sellerix.sdk.ui.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.utils.CardUtils;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;

/**
 * Follows the typed card number: shows the card type's logo in the number field, allows a
 * 4-digit CVV for amex (3 otherwise) and shows the maestro note for maestro cards.
 */
public class CardNumberWatcher implements TextWatcher {
    public final AddMoneyPaymentFragment fragment;
    public final MBKIconEditText cardNumberField;
    public final MBKIconEditText cvvField;

    public CardNumberWatcher(AddMoneyPaymentFragment fragment, MBKIconEditText cardNumberField, MBKIconEditText cvvField) {
        this.fragment = fragment;
        this.cardNumberField = cardNumberField;
        this.cvvField = cvvField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = Utils.keepNumbersOnly(s.toString());
        String type = digits.length() < 2 ? "" : CardUtils.detectType(digits);
        int logo = 0;
        if ("visa".equals(type)) logo = R.drawable.mk_visa;
        else if ("mastercard".equals(type)) logo = R.drawable.mk_master;
        else if ("amex".equals(type)) logo = R.drawable.mk_amex;
        else if ("diners".equals(type)) logo = R.drawable.mk_diners;
        else if ("discover".equals(type)) logo = R.drawable.mk_discover;
        else if ("maestro".equals(type)) logo = R.drawable.mk_maestro;
        else if ("rupay".equals(type)) logo = R.drawable.mk_rupay;
        MBKIconEditText.getAuxView(cardNumberField).setImageResource(logo);
        cvvField.setMaxChars("amex".equals(type) ? 4 : 3);
        View note = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.text_maestro_note);
        if (note != null) note.setVisibility("maestro".equals(type) ? View.VISIBLE : View.GONE);
    }
}
