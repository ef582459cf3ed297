package com.sellerix.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sellerix.sdk.lib.MKTransactionResponse;
import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.TransactionConfiguration;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.DebitWalletResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.wallet.WalletAPIs;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.payment.LoginFragment;
import com.sellerix.sdk.ui.payment.OtpFragment;
import com.sellerix.sdk.ui.payment.SignUpFragment;
import com.sellerix.sdk.ui.payment.WalletDebitConfirmationFragment;
import com.sellerix.sdk.ui.session.LoginHelper;
import com.sellerix.sdk.ui.session.PaymentSession;

/**
 * The SDK's host activity. The merchant app starts it for a result with the configuration
 * ("MK_EXT_TXN_CONFIG") and the transaction ("MK_EXT_TXN"); it leads the user through login or
 * sign-up and the OTP to the wallet balance, then debits the wallet, shows the subscription
 * confirmation, or opens the add-money options when the balance is short. Every outcome goes
 * back to the merchant as an MKTransactionResponse ("MK_EXT_TXN_RESP"); a failure is shown on
 * FailureActivity first.
 */
public class MobikwikSDK extends FragmentActivity implements LoginFragment.LoginListener, SignUpFragment.SignUpNavigator,
        OtpFragment.ResultListener, WalletResponseCallback {
    private static final int REQUEST_FAILURE = 1;
    private static final int REQUEST_OPTIONS = 2;

    private TransactionConfiguration configuration;
    private Transaction transaction;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mk_activity_payment_page);
        configuration = (TransactionConfiguration) getIntent().getSerializableExtra("MK_EXT_TXN_CONFIG");
        transaction = (Transaction) getIntent().getSerializableExtra("MK_EXT_TXN");
        if (bundle == null) {
            PaymentSession.getInstance(this).start(configuration, transaction);
            showLogin();
        }
    }

    private void show(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.payment_frame, fragment).commit();
    }

    private void showLogin() {
        Bundle args = new Bundle();
        args.putSerializable("user", transaction.getUser());
        show(new LoginFragment(), args);
    }

    @Override
    public void onBalanceLoaded(Double balance) {
        onBalance(balance);
    }

    @Override
    public void onFailure(Bundle events) {
        onResult(events.getString("ERRORCODE"), events.getString("ERRORMSG"));
    }

    @Override
    public void onOtpSent(String msg) {
        Bundle args = new Bundle();
        args.putString("MSG", msg);
        show(new OtpFragment(), args);
    }

    @Override
    public void onCreateWalletRequested() {
        Bundle args = new Bundle();
        args.putSerializable("user", transaction.getUser());
        show(new SignUpFragment(), args);
    }

    @Override
    public void goToLogin() {
        showLogin();
    }

    @Override
    public void showOtpScreen(Bundle args) {
        args.putString("MSG", args.getString("OTPMSG"));
        args.putString("NEWUSER", "true");
        show(new OtpFragment(), args);
    }

    @Override
    public void deliverResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            onBalance((Double) intent.getSerializableExtra("balance"));
        } else {
            onResult(intent.getStringExtra("statuscode"), intent.getStringExtra("statusmessage"));
        }
    }

    /**
     * With the balance known: a subscription is confirmed on its own screen; a single payment
     * is debited from the wallet when the balance covers it, else money must be added first.
     */
    private void onBalance(Double balance) {
        double available = balance == null ? 0 : balance;
        Bundle args = new Bundle();
        args.putDouble("BALANCE", available);
        if (transaction.getSubscriptionDetails() != null) {
            show(new WalletDebitConfirmationFragment(), args);
        } else if (available >= Double.parseDouble(transaction.getAmount())) {
            progressDialog = ProgressDialog.show(this, "", "Processing...", false);
            WalletAPIs.getInstance("1".equals(configuration.getMode()), this, "SINGLE").debitWallet(
                    transaction.getUser().getEmail(), transaction.getUser().getCell(), transaction.getOrderId(),
                    transaction.getAmount(), configuration.getMbkId(), PaymentSession.getInstance(this).getSessionToken(),
                    true, LoginHelper.getUserToken(this, transaction.getUser()), true,
                    configuration.getPgResponseUrl(), configuration.getMerchantName(), this);
        } else {
            openPaymentOptions(args);
        }
    }

    private void openPaymentOptions(Bundle args) {
        Intent intent = new Intent(this, PaymentOptions.class);
        intent.putExtras(args);
        startActivityForResult(intent, REQUEST_OPTIONS);
    }

    public static void handleClick(MobikwikSDK sdk, Bundle bundle) {
        sdk.openPaymentOptions(bundle);
    }

    @Override
    public void onTaskCompleted(ApiResponse response, GenerateOTPResponse otpResponse) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        DebitWalletResponse result = (DebitWalletResponse) response;
        if (SDKErrorCodes.WALLET_INSUFFICIENT_BALANCE.getErrorCode().equals(result.getStatuscode())) {
            Bundle args = new Bundle();
            args.putDouble("BALANCE", result.getBalanceamount() == null ? 0 : result.getBalanceamount());
            openPaymentOptions(args);
        } else {
            onResult(result.getStatuscode(), result.getStatusdescription());
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        onResult(errorCode, errorMessage);
    }

    /**
     * The end of the flow: a success goes straight back to the merchant, anything else is shown
     * on FailureActivity, which returns it.
     */
    public void onResult(String statusCode, String statusMessage) {
        if (SDKErrorCodes.SUCCESS.getErrorCode().equals(statusCode)) {
            finishWithResponse(statusCode, statusMessage);
            return;
        }
        Intent intent = new Intent(this, FailureActivity.class);
        intent.putExtra("statuscode", statusCode);
        intent.putExtra("statusmessage", statusMessage);
        startActivityForResult(intent, REQUEST_FAILURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FAILURE) {
            // Both of FailureActivity's answers carry a status: the failure itself (to retry from
            // the merchant's side) or the user's cancellation.
            if (data != null) {
                finishWithResponse(data.getStringExtra("statuscode"), data.getStringExtra("statusmessage"));
            } else {
                finishWithResponse(SDKErrorCodes.USER_CANCELLED_TRANSACTION.getErrorCode(), SDKErrorCodes.USER_CANCELLED_TRANSACTION.getErrorDescription());
            }
        } else if (requestCode == REQUEST_OPTIONS && data != null) {
            onResult(data.getStringExtra("statuscode"), data.getStringExtra("statusmessage"));
        }
    }

    private void finishWithResponse(String statusCode, String statusMessage) {
        MKTransactionResponse response = new MKTransactionResponse();
        response.statusCode = statusCode;
        response.statusMessage = statusMessage;
        response.orderId = transaction.getOrderId();
        response.amount = transaction.getAmount();
        Intent data = new Intent();
        data.putExtra("MK_EXT_TXN_RESP", response);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
