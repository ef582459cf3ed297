/*
 * Shows the wallet payment confirmation screen, with order id, amount, wallet balance and
 * subscription details, a pay button and an optional promo code field. The small listener and
 * callback classes reach its state through the static accessors, so clicks and network answers
 * lead back into its private methods. Paying sends a wallet subscription request whose callback
 * either returns a result to the host activity or moves to OTP. The coupon buttons send apply or
 * remove requests whose callback updates the coupon status, message and field. Each request shows
 * a non-cancelable progress dialog stored here, which that request's callback dismisses.
 */
package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.TransactionConfiguration;
import com.sellerix.sdk.lib.utils.Network;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletAPIs;
import com.sellerix.sdk.ui.session.LoginHelper;
import com.sellerix.sdk.ui.session.PaymentSession;
import com.sellerix.sdk.ui.util.SubscriptionDetailsView;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;
import com.sellerix.sdk.ui.util.views.MBKIconEditText.Tone;
import com.sellerix.sdk.ui.util.views.MBKIconLable;

public class WalletDebitConfirmationFragment extends Fragment {

    /**
     * Wallet balance from the BALANCE argument, used only for display; it is 0.0 when the argument
     * is missing.
     */
    public Double balance;
    public Transaction transaction;
    public PaymentSession session;

    /**
     * Dialog of the request in flight; replaced on each request and dismissed by that request's
     * callback.
     */
    public ProgressDialog progressDialog;

    /**
     * Created in onCreateView, so no request can be sent before the view exists.
     */
    public WalletAPIs walletApis;

    /**
     * Set in onAttach and used as the context for dialogs, network checks and results; it is cast
     * to FragmentActivity when the OTP screen is shown.
     */
    public Activity hostActivity;

    public MBKIconEditText promoCodeField;

    public String couponMessage;
    /**
     * Reset to 0 before each coupon request; the callback then sets 1 or 2, and 1 locks the promo
     * field.
     */
    public int couponStatus;

    /**
     * Records whether the latest coupon request was an apply or a remove; it is set even when the
     * request is then skipped.
     */
    public boolean applyingCoupon;

    // Subscribe

    private void subscribe() {
        // When offline the click does nothing here, with no dialog and no message.
        if (!Network.isConnected(hostActivity)) {
            return;
        }

        // The dialog is non-cancelable, so the screen stays blocked until DebitWalletCallback
        // dismisses it.
        progressDialog = progressDialog.show(hostActivity, "", "Processing...", false);

        // Sends the order, user, merchant and subscription details with the session token and the
        // user token; the result reaches DebitWalletCallback, which may call requestOtp.
        walletApis.subscribe(transaction.getUser().getEmail(),
                transaction.getUser().getCell(),
                transaction.getOrderId(),
                transaction.getAmount(),
                session.getConfiguration().getMbkId(),
                PaymentSession.getInstance(hostActivity).getSessionToken(),
                true,
                LoginHelper.getUserToken(hostActivity, transaction.getUser()),
                true,
                session.getConfiguration().getPgResponseUrl(),
                session.getConfiguration().getMerchantName(),
                transaction.getSubscriptionDetails().getProductid(),
                transaction.getSubscriptionDetails().getProductName(),
                transaction.getSubscriptionDetails().getInstalmentInterval(),
                transaction.getSubscriptionDetails().getInstalmentCount(),
                transaction.getSubscriptionDetails().getUserIdFromMerchant(),
                new DebitWalletCallback(this));
    }

    ///////////////////////////////////////////////////////////////////////////
//                      Event Handling                                   //
///////////////////////////////////////////////////////////////////////////

    public static void onPayClicked(WalletDebitConfirmationFragment fragment) {
        // The static entry points let the listener and callback classes reach private methods;
        // this one starts the subscription request.
        fragment.subscribe();
    }

    public static void onCouponClicked(WalletDebitConfirmationFragment fragment, boolean applying) {
        // true applies the typed code, false removes the current coupon.
        fragment.applyOrRemoveCoupon(applying);
    }

    /**
     * Shows the promo code field when it is hidden, and hides it when it is shown.
     */
    public static void togglePromo(WalletDebitConfirmationFragment fragment) {
        fragment.promoCodeField.setVisibility(fragment.promoCodeField.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static void showOtpFragmentFor(WalletDebitConfirmationFragment fragment, boolean newUser, String otpMessage) {
        // Both callbacks use this to move to OTP; newUser picks which flag the OTP screen
        // receives.
        fragment.showOtpFragment(newUser, otpMessage);
    }

    ///////////////////////////////////////////////////////////////////////////
//							User Interface                                 //
///////////////////////////////////////////////////////////////////////////

    private void showOtpFragment(boolean newUser, String otpMessage) {
        Fragment otpFragment = new OtpFragment();
        Bundle argument = new Bundle();
        argument.putString("MSG", otpMessage);
        // Exactly one of the two flags is set, always to the string true; for example, newUser
        // false gives ISTODEBIT=true alongside MSG.
        argument.putString(newUser ? "NEWUSER" : "ISTODEBIT", "true");
        otpFragment.setArguments(argument);

        FragmentTransaction fragTransac = ((FragmentActivity) hostActivity).getSupportFragmentManager().beginTransaction();

        // Replacing the payment frame swaps this screen out for the OTP screen; the host activity
        // must be a FragmentActivity that holds that frame.
        fragTransac.replace(R.id.payment_frame, otpFragment);
        fragTransac.commit();
    }

    ///////////////////////////////////////////////////////////////////////////
//							Core Logic                                     //
///////////////////////////////////////////////////////////////////////////

    private void applyOrRemoveCoupon(boolean applying) {

        // Clearing the status first keeps an earlier 1 from counting while this request is
        // pending.
        couponStatus = 0;

        applyingCoupon = applying;
        String couponCode;

        if (applying) {
            couponCode = promoCodeField.getEditText().getText().toString();
            // An empty code is rejected locally with a field message and no request, and the field
            // keeps focus for retyping.
            if (Utils.isNull(couponCode)) {
                promoCodeField.setMessage(getResources().getString(R.string.empty_field_error), Tone.NEGATIVE);

                promoCodeField.getEditText().requestFocus();
                return;
            }

            // The keyboard is hidden before the dialog appears; a rejected code raises it again in
            // CouponApplyCallback.
            Utils.hideKeyBoard(promoCodeField);

        } else {
            couponCode = "";
        }

        // When offline nothing is sent and no message is shown, though couponStatus and
        // applyingCoupon are already updated.
        if (!Network.isConnected(hostActivity)) {
            return;
        }

        String progressMessage;

        if (!applying) {
            progressMessage = "Removing coupon code...";
            // A removal sends this fixed code instead of the field's text.
            couponCode = "nopevalue";
        } else {
            progressMessage = "Applying coupon code...";
        }

        progressDialog = progressDialog.show(hostActivity, "", progressMessage, false);

        // The callback gets the same applying flag, which decides how it redraws the field.
        walletApis.applyCBCoupon(couponCode,
                transaction.getOrderId(),
                transaction.getAmount(),
                session.getConfiguration().getMbkId(),
                PaymentSession.getInstance(hostActivity).getSessionToken(),
                new CouponApplyCallback(this, applying));
    }

    ///////////////////////////////////////////////////////////////////////////
//                              Getters                                    //
///////////////////////////////////////////////////////////////////////////

    public static ProgressDialog getProgressDialog(WalletDebitConfirmationFragment fragment) {
        return fragment.progressDialog;
    }

    public static String getCouponMessage(WalletDebitConfirmationFragment fragment) {
        return fragment.couponMessage;
    }

    public static int getCouponStatus(WalletDebitConfirmationFragment fragment) {
        return fragment.couponStatus;
    }

    public static MBKIconEditText getPromoCodeField(WalletDebitConfirmationFragment fragment) {
        return fragment.promoCodeField;
    }

    public static Activity getHostActivity(WalletDebitConfirmationFragment fragment) {
        return fragment.hostActivity;
    }

    ///////////////////////////////////////////////////////////////////////////
//                              Setters                                    //
///////////////////////////////////////////////////////////////////////////

    public static String setCouponMessage(WalletDebitConfirmationFragment fragment, String couponMessage) {
        // Returns the value it stores, like an assignment expression.
        fragment.couponMessage = couponMessage;
        return couponMessage;
    }

    public static int setCouponStatus(WalletDebitConfirmationFragment fragment, int couponStatus) {
        fragment.couponStatus = couponStatus;
        return couponStatus;
    }

    /**
     * resend is passed on to GenerateOtpCallback2 as its newUser flag; this method itself shows no
     * dialog.
     */
    public void requestOtp(boolean resend) {
        // Sends the same order, user and merchant details as subscribe, without the subscription
        // fields.
        walletApis.generateOtp(transaction.getUser().getEmail(),
                transaction.getUser().getCell(),
                transaction.getOrderId(),
                transaction.getAmount(),
                session.getConfiguration().getMbkId(),
                PaymentSession.getInstance(hostActivity).getSessionToken(),
                session.getConfiguration().getPgResponseUrl(),
                session.getConfiguration().getMerchantName(),
                new GenerateOtpCallback2(this, resend));
    }

    ///////////////////////////////////////////////////////////////////////////
//                              Lifecycle                                  //
///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because onCreateView and the callbacks read hostActivity rather than calling
        // getActivity().
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null here; a missing BALANCE key yields 0.0.
        balance = getArguments().getDouble("BALANCE");

        PaymentSession.getInstance(getActivity());
        TransactionConfiguration configuration = PaymentSession.getInstance(getActivity()).getConfiguration();

        transaction = PaymentSession.getInstance(hostActivity).getTransaction();
        session = PaymentSession.getInstance(hostActivity);

        // Mode "1" selects the first flag; a transaction without subscription details uses SINGLE,
        // otherwise SUBSCRIBE.
        walletApis = WalletAPIs.getInstance("1".equals(configuration.getMode()),getActivity(),transaction.getSubscriptionDetails()==null?"SINGLE":"SUBSCRIBE");

        View rootView = inflater.inflate(R.layout.mk_frag_wallet_debit_confirmation, container, false);

        TextView confHeading = (TextView) rootView.findViewById(R.id.confirmpayment_heading);

        TextView orderIdValue = (TextView) rootView.findViewById(R.id.order_id_value);
        orderIdValue.setText(transaction.getOrderId());

        MBKIconLable balanceValue = (MBKIconLable) rootView.findViewById(R.id.wallet_balance_value);
        MBKIconLable amountValue = (MBKIconLable) rootView.findViewById(R.id.order_amount_value);

        // The amount string must parse as a double: "250" is shown as 250.0 here and in the amount
        // label, and a non-numeric amount throws NumberFormatException.
        confHeading.setText("Please pay \u20b9" + Double.parseDouble(transaction.getAmount()));
        balanceValue.setText(balance + "");
        amountValue.setText(Double.parseDouble(transaction.getAmount()) + "");

        Button confPayBtn = (Button) rootView.findViewById(R.id.confPay);
        confPayBtn.setOnClickListener(new ConfirmPayClickListener(this));

        promoCodeField = (MBKIconEditText) rootView.findViewById(R.id.edit_promocode);
        promoCodeField.getIconView().setTextColor(getResources().getColor(R.color.mk_blue));
        // The keyboard capitalises the codes as they are typed.
        promoCodeField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        // The field starts with an Apply button; CouponApplyCallback later swaps in Remove and
        // back again.
        promoCodeField.setActionButton("Apply", new ApplyPromoClickListener2(this));

        Utils.setHeaderText(hostActivity, "Payment Details");

        MBKIconLable haveCouponLable = (MBKIconLable) rootView.findViewById(R.id.btn_have_promocode);

        haveCouponLable.getTextView().setTextColor(getResources().getColorStateList(R.color.mk_have_promo_text_selector));
        haveCouponLable.getIconView().setTextColor(getResources().getColor(R.color.mk_text_color_semi_trans));
        // Clicking the label hides it and shows the promo field with focus.
        haveCouponLable.setOnClickListener(new HavePromoClickListener2(this, haveCouponLable));

        SubscriptionDetailsView subsView = (SubscriptionDetailsView) rootView.findViewById(R.id.subsDetails);
        // The subscription details view is given no data here; it fills itself.
        subsView.showDetails();

        return rootView;
    }
}
