/*
 * Click listener for the password field's action button; it flips the sign-up fragment's password
 * masking through SignUpFragment.onPasswordToggle.
 */
package com.sellerix.sdk.ui.payment;

import android.view.View;

public class PasswordToggleListener implements View.OnClickListener {

	public final SignUpFragment signUp;

	public PasswordToggleListener(SignUpFragment signUp) {

		this.signUp = signUp;
	}

	@Override
	public void onClick(View view) {

		SignUpFragment.onPasswordToggle(signUp);
	}
}
