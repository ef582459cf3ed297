/*
 * Drives sign-up. onAttach keeps the activity, onCreate takes the navigator from it, and
 * onCreateView pulls the session, configuration, transaction and WalletAPIs from PaymentSession
 * before wiring the buttons. The Sign Up button validates input, stores email, mobile and password
 * in fields, shows a progress dialog and calls resolveUser with ResolveUserCallback. That callback
 * and GenerateOtpCallback reach this fragment's state only through the public static accessors.
 * processOtpResponse either opens the OTP screen or, with no OTP in hand, requests one.
 */
package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.TransactionConfiguration;
import com.sellerix.sdk.lib.User;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.Network;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletAPIs;
import com.sellerix.sdk.ui.session.PaymentSession;
import com.sellerix.sdk.ui.util.views.MBKCheckBox;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;

/**
 * Sign-up screen: collects email, mobile and password and moves on to OTP verification.
 */
public class SignUpFragment extends Fragment implements View.OnClickListener {

	/**
	 * Taken from the host activity's intent in onCreate unless it was already set.
	 */
	public Intent intent = null;

	public Activity activity;
	public Transaction transaction;
	public TransactionConfiguration transactionConfiguration;
	public WalletAPIs walletApis;
	/**
	 * Set only when the host activity implements SignUpNavigator; it stays null otherwise, so the
	 * Login button and the OTP step need such an activity.
	 */
	public SignUpNavigator navigator;

	public PaymentSession sdkSession;
	/**
	 * Created on each sign-up click and dismissed by whichever callback finishes the request
	 * chain.
	 */
	public ProgressDialog progressDialog;
	public MBKIconEditText passwordField;
	/**
	 * Kept so togglePasswordVisibility can reinstall the same listener along with the new button
	 * label.
	 */
	public View.OnClickListener passwordToggleListener;

	/**
	 * Filled only when validateInput passes; they stay null until then, and a failed attempt keeps
	 * the values from the last successful one.
	 */
	public String email, mobile, password;

	/**
	 * Implemented by the host activity; this fragment calls it to move to the login or OTP
	 * screens.
	 */
	public interface SignUpNavigator {

		void goToLogin();
		void showOtpScreen(Bundle args);
	}

	@Override
	public void onClick(View view) {

		// The keyboard is hidden for every click handled here, before the button is identified.
		Utils.hideKeyBoard(view);

		if (R.id.btnGoToLogin == view.getId()) {

			navigator.goToLogin();
		}

		else if (R.id.btnTnC == view.getId()) {

			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.wallet.example/termsandconditions"));
			startActivity(browserIntent);
		}

		else if (R.id.btnSignup == view.getId()) {

			// Failed validation or no connection returns before the dialog is shown, so no request
			// is made and nothing needs dismissing.
			if (!validateInput()) {
				return;
			}

			if (!Network.isConnected(activity)) {
				return;
			}

			progressDialog = ProgressDialog.show(activity, "", "Processing...",
					false);

			walletApis.resolveUser(email, mobile, transaction.getOrderId(),
					transaction.getAmount(), transactionConfiguration.getMbkId(),
					sdkSession.getSessionToken(), true, true,
					transactionConfiguration.getPgResponseUrl(),
					transactionConfiguration.getMerchantName(),
					new ResolveUserCallback(this));
		}
	}

	/**
	 * Checks run in order: email empty, email format, mobile empty, mobile format, password, then
	 * terms. The first failure puts a negative message on its field, focuses it and returns false,
	 * so one message appears per attempt. Input is copied into the fields only when every check
	 * passes.
	 */
	private boolean validateInput() {

		MBKIconEditText emailField = (MBKIconEditText)getView().findViewById(R.id.editEmail);
		String email = emailField.getEditText().getText().toString();

		MBKIconEditText mobileField = (MBKIconEditText)getView().findViewById(R.id.editMobile);
		String mobile = mobileField.getEditText().getText().toString();

		MBKIconEditText passwordField = (MBKIconEditText)getView().findViewById(R.id.editPassword);
		String password = passwordField.getEditText().getText().toString();

		MBKCheckBox tncCheckBox = (MBKCheckBox) getView().findViewById(R.id.checkBoxTnc);

		if (Utils.isNull(email)) {

			emailField.setMessage("Please enter valid Email id", MBKIconEditText.Tone.NEGATIVE);
			emailField.getEditText().requestFocus();
			return false;
		}

		else if (!Utils.isValidEmail(email)) {

			emailField.setMessage("Please enter valid Email id", MBKIconEditText.Tone.NEGATIVE);
			emailField.getEditText().requestFocus();
			return false;
		}

		else if (Utils.isNull(mobile)) {

			mobileField.setMessage("Please enter valid 10 digit mobile number", MBKIconEditText.Tone.NEGATIVE);
			mobileField.getEditText().requestFocus();
			return false;
		}

		else if (!Utils.isValidMobile(mobile)) {

			mobileField.setMessage("Please enter valid 10 digit mobile number", MBKIconEditText.Tone.NEGATIVE);
			mobileField.getEditText().requestFocus();
			return false;
		}

		else if (!isValidPassword(password)) {

			passwordField.setMessage("Minimum 8 characters, with 1 Number & 1 Capital letter", MBKIconEditText.Tone.NEGATIVE);
			passwordField.getEditText().requestFocus();
			return false;
		}

		else {

			// The keyboard is hidden before the terms check, whose failure is reported by toast
			// rather than on a field.
			Utils.hideKeyBoard(emailField);

			if (!tncCheckBox.isChecked()) {

				UIFunctions.showToastLong(activity, "Please accept terms and conditions");
				return false;
			}

			else {

				this.email = email;
				this.mobile = mobile;
				this.password = password;

				return true;
			}
		}
	}

	/**
	 * Needs a length of 8 to 30 inclusive, at least one character changed by lowercasing, and at
	 * least one digit. For example, abcdefg1 fails with no capital, Abcdefgh fails with no digit,
	 * and Abcdefg1 passes.
	 */
	private boolean isValidPassword(String password) {

		if (password.length() >= 8 && password.length() <= 30) {

			if(password.equals(password.toLowerCase())) {
				return false;
			}

			if(!password.matches(".*\\d+.*")) {
				return false;
			}

			return true;
		}

		return false;
	}

	/**
	 * The label names the next action. A masked field (isPassword true) gets Hide, because this
	 * call unmasks it, and an unmasked one gets Show.
	 */
	private void togglePasswordVisibility() {

		boolean isPassword = passwordField.isPassword();
		String actionButtonText = (!isPassword) ? "Show" : "Hide";

		passwordField.setIsPassword(!isPassword);
		passwordField.setActionButton(actionButtonText, passwordToggleListener);
	}

	/**
	 * A non-null response is final: the dialog closes and the OTP screen opens or a toast shows. A
	 * null response leaves the dialog up and requests an OTP for the mobile number alone, with the
	 * email argument null.
	 */
	private void processOtpResponse(GenerateOTPResponse response) {

		if (response != null) {

			if (progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();
			}

			if (SDKErrorCodes.SUCCESS.getErrorCode().equals(response.getStatuscode())) {

				Bundle args = new Bundle();

				args.putString("EMAIL", email);
				args.putString("MOBILE", mobile);
				args.putString("PASSWORD", password);
				args.putString("OTPMSG", response.getStatusdescription());

				navigator.showOtpScreen(args);
			}

			else {

				UIFunctions.showToastLong(activity, response.getStatusdescription());
			}

			// Returning here keeps the separate OTP request below from also running when a
			// response was supplied.
			return;
		}

		// No OTP came with the user lookup, so request one separately
		walletApis.generateOtp(null, mobile, transaction.getOrderId(),
				transaction.getAmount(), transactionConfiguration.getMbkId(),
				sdkSession.getSessionToken(),
				transactionConfiguration.getPgResponseUrl(),
				transactionConfiguration.getMerchantName(),
				new GenerateOtpCallback(this));
	}

	/**
	 * The static wrappers and getters below give the callback classes access to this fragment's
	 * private methods and its fields.
	 */
	public static void onPasswordToggle(SignUpFragment signUp) {

		signUp.togglePasswordVisibility();
	}

	public static void handleOtpResponse(SignUpFragment signUp, GenerateOTPResponse response) {

		signUp.processOtpResponse(response);
	}

	/**
	 * These getters return the fields as they stand, so email, mobile and password are null until
	 * a sign-up passes validation.
	 */
	public static String getEmail(SignUpFragment signUp) {

		return signUp.email;
	}

	public static String getMobile(SignUpFragment signUp) {

		return signUp.mobile;
	}

	public static Transaction getTransaction(SignUpFragment signUp) {

		return signUp.transaction;
	}

	public static PaymentSession getSdkSession(SignUpFragment signUp) {

		return signUp.sdkSession;
	}

	public static ProgressDialog getProgressDialog(SignUpFragment signUp) {

		return signUp.progressDialog;
	}

	public static Activity getHostActivity(SignUpFragment signUp) {

		return signUp.activity;
	}

	public static String getPassword(SignUpFragment signUp) {

		return signUp.password;
	}

	public static SignUpNavigator getNavigator(SignUpFragment signUp) {

		return signUp.navigator;
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// onAttach runs before onCreate, so activity is already set when its intent is read here.
		if (intent == null) {
			intent = activity.getIntent();
		}

		if (activity != null && activity instanceof SignUpNavigator) {

			navigator = (SignUpNavigator)activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Utils.setHeaderText(activity, "Sign Up");

		sdkSession = PaymentSession.getInstance(getActivity());
		transactionConfiguration = PaymentSession.getInstance(getActivity()).getConfiguration();
        transaction = PaymentSession.getInstance(activity).getTransaction();

        // The first argument is true only when the configured mode is the string "1"; the flow
        // type is SUBSCRIBE whenever the transaction carries subscription details, else SINGLE.
        walletApis = WalletAPIs.getInstance("1".equals(transactionConfiguration.getMode()), getActivity(), transaction.getSubscriptionDetails() == null ? "SINGLE" : "SUBSCRIBE");

		View rootView = inflater.inflate(R.layout.mk_layout_signup, container, false);

		this.passwordField = (MBKIconEditText)rootView.findViewById(R.id.editPassword);
		passwordField.setIsPassword(true);

		this.passwordToggleListener = new PasswordToggleListener(this);

		passwordField.getActionView().setTextSize(12.0f);
		passwordField.setActionButton("Show", passwordToggleListener);

		// The fragment must be created with an arguments Bundle; a missing "user" entry yields
		// null and leaves both fields empty.
		User user = (User) getArguments().getSerializable("user");

		if (user != null) {

			MBKIconEditText emailField = (MBKIconEditText)rootView.findViewById(R.id.editEmail);
			MBKIconEditText mobileField = (MBKIconEditText)rootView.findViewById(R.id.editMobile);

			// Only values that pass the same checks validateInput applies are prefilled, so a
			// stored bad value never appears in the form.
			if (!Utils.isNull(user.getCell())
					&& Utils.isValidMobile(user.getCell())) {

				mobileField.setText(user.getCell());
			}

			if (!Utils.isNull(user.getEmail())
					&& Utils.isValidEmail(user.getEmail())) {

				emailField.setText(user.getEmail());
			}
		}

		rootView.findViewById(R.id.btnSignup).setOnClickListener(this);
		rootView.findViewById(R.id.btnGoToLogin).setOnClickListener(this);
		rootView.findViewById(R.id.btnTnC).setOnClickListener(this);

		MBKCheckBox tncCheckBox = (MBKCheckBox) rootView.findViewById(R.id.checkBoxTnc);
		// The terms box starts checked, so the terms toast in validateInput appears only after the
		// user unchecks it.
		tncCheckBox.setChecked(true);

		return rootView;
	}
}
