/*
 * Dialog button handler that asks the fragment, through deleteSavedCard2, to delete the card
 * captured at construction.
 */
package com.sellerix.sdk.ui.payment;

import android.content.DialogInterface;

import com.sellerix.sdk.lib.model.SavedCardResponse;

public class DeleteCardDialogListener implements DialogInterface.OnClickListener {

	public final AddMoneyPaymentFragment fragment;

	public final SavedCardResponse.CardDetails card;

	public DeleteCardDialogListener(final AddMoneyPaymentFragment fragment, final SavedCardResponse.CardDetails card) {
		this.fragment = fragment;
		this.card = card;
	}

	/**
	 * The pressed button index is not read, so any button given this listener starts the deletion.
	 */
	@Override
	public void onClick(final DialogInterface dialog, int which) {
		fragment.deleteSavedCard2(card);
	}
}
