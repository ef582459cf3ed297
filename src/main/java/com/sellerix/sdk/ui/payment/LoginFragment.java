/*
 * Collects an email or mobile number, checks it, stores it as the user of the shared payment
 * session's transaction, then asks the wallet service to resolve that user. onCreateView must run
 * before any click, because it sets the session, configuration, transaction and walletApis that
 * the request methods read. QueryWalletCallback handles the resolve reply through the static
 * accessors at the end of the class, and on success calls triggerOtp. requestOtp then either
 * requests an OTP or, when LoginHelper already holds a token for the user, loads the wallet
 * balance with it.
 */
package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.TransactionConfiguration;
import com.sellerix.sdk.lib.User;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletAPIs;
import com.sellerix.sdk.ui.session.LoginHelper;
import com.sellerix.sdk.ui.session.PaymentSession;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;

/**
 * This fragment is responsible for the Login section that includes Login
 * screen, generate login OTP scren and Create Wallet
 * 
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

	/**
	 * An activity implementing this interface will be alerted in
	 * the error/sucess cases
	 * 
	 */
	public static interface LoginListener {

		/**
		 * Called when the wallet balance of the user has been loaded
		 *
		 */
		public void onBalanceLoaded(Double balance);

		/**
		 * called when a wallet request has failed, events includes the error
		 * code and error message
		 */
		public void onFailure(Bundle events);

		/**
		 * called when an otp has been sent to the user
		 * 
		 */
		public void onOtpSent(String msg);

		/**
		 * Called when the create-wallet button is tapped; the fragment does nothing else for that
		 * button.
		 */
		public void onCreateWalletRequested();
	}

	/**
	 * Set in onAttach; onCreate reads its intent and checks whether it implements LoginListener.
	 */
	public Activity activity;
	public Intent intent = null;
	public PaymentSession session;
	/**
	 * Stays null unless the host activity implements LoginListener.
	 */
	public LoginListener listener;
	public TransactionConfiguration configuration;
	public Transaction transaction;
	/**
	 * Built in onCreateView from the configuration's mode and the transaction's subscription
	 * state.
	 */
	public WalletAPIs walletApis;
	/**
	 * Shown in resolveUserDetails; the wallet callbacks dismiss it when a request ends.
	 */
	public ProgressDialog pd;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		//Force-fully hide the keyboard
		Utils.hideKeyBoard(v);

		// The create-wallet button skips input checks; the other registered button,
		// btnGetDetailsOk, runs the login path below.
		if (v.getId() == R.id.btnGoToCreateWallet) {
			this.listener.onCreateWalletRequested();
			return;
		}

		View view = getView();
		MBKIconEditText edittext = (MBKIconEditText) view.findViewById(R.id.editEmailOrPhone);

		// Missing or empty input goes to the else branch and shows the same error as invalid
		// input.
		if (edittext.getEditText().getText() != null && !Utils.isNull(edittext.getEditText().getText().toString())) {

			String email = null;
			String phone = null;

			// A numeric entry must pass the mobile check and is kept as phone; any other entry
			// must pass the email check and is kept as email, so exactly one of the two is set.
			// For example, an all-digit entry becomes the phone, while an entry with letters and
			// an at sign becomes the email.
			if (Utils.isNumeric(edittext.getEditText().getText().toString())) {
				if (Utils.isValidMobile(edittext.getEditText().getText().toString())) {
					phone = edittext.getEditText().getText().toString();
				} else {
					edittext.setMessage("Please enter valid Email id or Mobile number", MBKIconEditText.Tone.NEGATIVE);
					return;
				}
			} else {
				if (Utils.isValidEmail(edittext.getEditText().getText().toString())) {
					email = edittext.getEditText().getText().toString();
				} else {
					edittext.setMessage("Please enter valid Email id or Mobile number", MBKIconEditText.Tone.NEGATIVE);
					return;
				}
			}

			// The transaction's user is replaced first, because resolveUserDetails reads email and
			// cell back from the session.
			final User user = new User(email, phone);
			session.getTransaction().updateUser(user);

			resolveUserDetails();

		} else {
			edittext.setMessage("Please enter valid Email id or Mobile number", MBKIconEditText.Tone.NEGATIVE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An intent assigned before onCreate is kept; only a null one is taken from the host
		// activity.
		if (this.intent == null) {
			this.intent = this.activity.getIntent();
		}

		if (this.activity != null && this.activity instanceof LoginListener) {
			this.listener = (LoginListener) this.activity;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		session = PaymentSession.getInstance(getActivity());
		configuration = PaymentSession.getInstance(getActivity()).getConfiguration();
		transaction = PaymentSession.getInstance(activity).getTransaction();

		// A mode of "1" becomes the boolean flag; the flow is "SUBSCRIBE" when the transaction has
		// subscription details, otherwise "SINGLE".
		this.walletApis = WalletAPIs.getInstance("1".equals(configuration.getMode()), getActivity(), (transaction.getSubscriptionDetails() == null ? "SINGLE" : "SUBSCRIBE"));

		final View view = inflater.inflate(R.layout.mk_layout_login, container, false);
		// getArguments must be non-null here; the "user" entry inside it may be absent.
		final User user = (User) getArguments().getSerializable("user");

		view.findViewById(R.id.btnGetDetailsOk).setOnClickListener(this);
		view.findViewById(R.id.btnGoToCreateWallet).setOnClickListener(this);

		MBKIconEditText edittext = (MBKIconEditText) view.findViewById(R.id.editEmailOrPhone);

		if (user != null) {

			// Prefill prefers a valid cell over a valid email; if neither passes its check, the
			// field stays empty.
			if (!Utils.isNull(user.getCell()) && Utils.isValidMobile(user.getCell()))
				edittext.setText(user.getCell());
			else if (!Utils.isNull(user.getEmail()) && Utils.isValidEmail(user.getEmail()))
				edittext.setText(user.getEmail());
		}

		Utils.setHeaderText(activity, "Login");

		return view;
	}

	private void resolveUserDetails() {

		// This local shadows the field: the response URL and merchant name come from it, while the
		// id comes from the field.
		final TransactionConfiguration configuration = session.getConfiguration();

		// The dialog stays open past this method; the callback dismisses it, except on success,
		// when it stays up for the next request.
		this.pd = ProgressDialog.show(this.activity, "", "Processing...", false);

		walletApis.resolveUser(this.session.getTransaction().getUser().getEmail(),
				this.session.getTransaction().getUser().getCell(),
				this.session.getTransaction().getOrderId(),
				this.session.getTransaction().getAmount(),
				this.configuration.getMbkId(),
				PaymentSession.getInstance(activity).getSessionToken(),
				false,
				false,
				configuration.getPgResponseUrl(),
				configuration.getMerchantName(),
				new QueryWalletCallback(this));
	}

	private void requestOtp() {

		TransactionConfiguration configuration = this.session.getConfiguration();

		// Without a stored token an OTP is generated and GenerateOtpCallback takes over; with one,
		// the OTP step is skipped.
		final String token = LoginHelper.getUserToken(this.activity, this.session.getTransaction().getUser());

		if (Utils.isNull(token)) {
			walletApis.generateOtp(this.session.getTransaction().getUser().getEmail(),
					this.session.getTransaction().getUser().getCell(),
					this.session.getTransaction().getOrderId(),
					this.session.getTransaction().getAmount(),
					this.configuration.getMbkId(),
					PaymentSession.getInstance(activity).getSessionToken(),
					configuration.getPgResponseUrl(),
					configuration.getMerchantName(),
					new GenerateOtpCallback(this));
		} else {
			this.loadUserBalance(token);
		}
	}

	private void loadUserBalance(String token) {

		PaymentSession session = PaymentSession.getInstance(this.activity);
		// The request is sent as a proposal whenever the configuration does not debit the wallet.
		final boolean isProposal = !session.getConfiguration().isDebitWallet();

		walletApis.getUserBalance(session.getTransaction().getUser().getEmail(),
				session.getTransaction().getUser().getCell(), session.getTransaction().getOrderId(),
				session.getTransaction().getAmount(),
				session.getConfiguration().getMbkId(),
				session.getSessionToken(),
				true,
				token, true, isProposal,
				session.getConfiguration().getPgResponseUrl(),
				session.getConfiguration().getMerchantName(),
				new UserBalanceCallback(this, session));
	}

	/**
	 * These static accessors let the callback classes reach this fragment's session, dialog,
	 * listener and activity.
	 */
	public static PaymentSession getSession(LoginFragment fragment) {
		return fragment.session;
	}

	public static void triggerOtp(LoginFragment fragment) {
		fragment.requestOtp();
	}

	public static ProgressDialog getProgressDialog(LoginFragment fragment) {
		return fragment.pd;
	}

	public static LoginListener getListener(LoginFragment fragment) {
		return fragment.listener;
	}

	public static Activity getHostActivity(LoginFragment fragment) {
		return fragment.activity;
	}
}
