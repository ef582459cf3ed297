/*
 * Shows the OTP entry screen and sends the typed code to one wallet call chosen from the fragment
 * arguments: debit, wallet creation for a new user, or balance fetch. On view creation it starts a
 * dot animation on a 200 ms timer. When RECEIVE_SMS is granted, it also starts an SMS reader and a
 * 60-second timeout. stopLoading ends these on submit, on an incoming OTP, on timeout or when the
 * view is destroyed. The callback classes read this fragment's state through its getters and hand
 * results to the host activity.
 */
package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.TransactionConfiguration;
import com.sellerix.sdk.lib.utils.Network;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletAPIs;
import com.sellerix.sdk.ui.session.PaymentSession;
import com.sellerix.sdk.ui.util.SmsHelper;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;

import java.util.Timer;

public class OtpFragment extends Fragment implements SmsHelper.SmsListener {

    public LinearLayout loaderLayout;
    public ProgressDialog progressDialog;
    public boolean newUser;
    public boolean firstResume;
    public SmsHelper.SmsReader smsReader;
    /**
     * Host activity, stored in onAttach; onCreate and the later methods and callbacks rely on it
     * being set.
     */
    public Activity activity;
    public WalletAPIs walletApis;
    public Timer timeoutTimer;
    public Timer dotTimer;
    /**
     * Static, so every OtpFragment shares this animation step; DotAnimator moves it between 0 and
     * 4.
     */
    public static int dotIndex;
    public boolean dotForward = true;
    public View dot1View, dot2View, dot3View, dot4View;
    /**
     * Starts as the activity's launching intent and is replaced by a copy of that intent on each
     * submit.
     */
    public Intent resultIntent = null;
    public Transaction transaction;
    public TransactionConfiguration config;
    public PaymentSession sessionStore;
    public MBKIconEditText otpEditText;
    public boolean debitMode;
    public boolean waitingForSms = false;
    public Runnable dotRunnable = new DotAnimator(this);

    /**
     * Host activities implement this to receive the outcome of the OTP step as a result code and
     * an intent.
     */
    public interface ResultListener {
        void deliverResult(int resultCode, Intent intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the intent only when it is not already set, so a value assigned before onCreate is
        // kept.
        if (resultIntent == null)
            resultIntent = activity.getIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sessionStore = PaymentSession.getInstance(getActivity());
        config = PaymentSession.getInstance(getActivity()).getConfiguration();
        transaction = PaymentSession.getInstance(activity).getTransaction();
        // The API instance depends on whether the configured mode equals "1" and on the flow type:
        // "SUBSCRIBE" when the transaction has subscription details, otherwise "SINGLE".
        walletApis = WalletAPIs.getInstance("1".equals(config.getMode()), getActivity(), transaction.getSubscriptionDetails() == null ? "SINGLE" : "SUBSCRIBE");

        Bundle bundle = getArguments();
        String msg = bundle.getString("MSG");
        // Each flag is true only for the text "true" in any case; a missing argument or any other
        // value gives false.
        newUser = "true".equalsIgnoreCase(bundle.getString("NEWUSER"));
        debitMode = "true".equalsIgnoreCase(bundle.getString("ISTODEBIT"));

        View v = inflater.inflate(R.layout.mk_frag_otplogin, container, false);
        ((TextView) v.findViewById(R.id.otpMsg)).setText(msg);
        Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        if (debitMode)
            btnSubmit.setText("Pay");
        btnSubmit.setOnClickListener(new SubmitClickListener(OtpFragment.this));
        otpEditText = (MBKIconEditText) v.findViewById(R.id.editOTP);
        otpEditText.getActionView().setTextSize(12);
        otpEditText.setActionButton("Resend OTP", new ResendOtpListener(OtpFragment.this));
        otpEditText.getEditText().addTextChangedListener(new OtpTextWatcher(this));

        firstResume = true;
        dot1View = v.findViewById(R.id.dot1);
        dot2View = v.findViewById(R.id.dot2);
        dot3View = v.findViewById(R.id.dot3);
        dot4View = v.findViewById(R.id.dot4);
        loaderLayout = (LinearLayout) v.findViewById(R.id.layoutLoader);
        startDotAnimation();
        startSmsListening();
        return v;
    }

    private void startSmsListening() {
        // Without RECEIVE_SMS no reader or timeout is set up, so the dots keep running until
        // submit or view destruction.
        if (hasSmsPermission()) {
            timeoutTimer = new Timer();
            // One-shot task after 60 * 1000 ms, so the loader is hidden after one minute if no OTP
            // has arrived first.
            timeoutTimer.schedule(new TimeoutTask(OtpFragment.this), 60 * 1000);
            waitingForSms = true;
            if (smsReader != null)
                smsReader.stop();
            smsReader = SmsHelper.startListening(activity, OtpFragment.this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes false because the view is going away, so the loader is left alone and only the
        // reader and the dot timer stop.
        stopLoading(false);
    }

    /**
     * Can run on the timer thread through TimeoutTask, so the view change is posted to the UI
     * thread instead of made directly.
     */
    private void stopLoading(boolean hideLoader) {
        if (smsReader != null)
            smsReader.stop();
        waitingForSms = false;

        if (dotTimer != null) {
            // cancel stops further dot ticks, and purge drops the cancelled task from the timer's
            // queue.
            dotTimer.cancel();
            dotTimer.purge();
        }

        if (hideLoader) {
            activity.runOnUiThread(new HideLoaderRunnable(this));
        }
    }

    private void startDotAnimation() {
        dotTimer = new Timer();
        dotTimer.schedule(new DotAnimationTask(OtpFragment.this), 0, 200);
    }


    public void onSubmitClicked(View view) {
        String otp = otpEditText.getEditText().getText().toString();
        // Rejects empty input and anything shorter than five characters after trimming, for
        // example "1234" or "   ".
        if (otp == null || otp.trim().length() == 0 || otp.trim().length() < 5) {
            otpEditText.setMessage("Please enter correct OTP", MBKIconEditText.Tone.NEGATIVE);
            return;
        }

        // Listening and animation stop before the network check, so an offline submit ends them
        // and sends nothing.
        stopLoading(true);
        Utils.hideKeyBoard(otpEditText);

        resultIntent = new Intent(activity.getIntent());

        if (!Network.isConnected(activity))
            return;

        // The callbacks dismiss this dialog when the reply or an error arrives.
        progressDialog = ProgressDialog.show(activity, "", "Processing...", false);

        // debitMode takes priority over the other flags. Otherwise a new user gets a wallet
        // created, and an existing user's balance is fetched.
        if (debitMode) {
            debitWallet(otp);
        } else {
            if (newUser)
                createWallet(otp);
            else
                fetchUserBalance(otp);
        }
    }

    private void debitWallet(String otp) {
        // The user's identity comes from the transaction and the session token;
        // DebitWalletCallback2 handles the reply.
        walletApis.debitWallet(transaction.getUser().getEmail(), transaction.getUser().getCell(), transaction.getOrderId(), transaction.getAmount(), config.getMbkId(), sessionStore.getSessionToken(), false, otp, false, config
                .getPgResponseUrl(), config.getMerchantName(), new DebitWalletCallback2(OtpFragment.this));
    }

    private void createWallet(String otp) {
        Bundle bundle = getArguments();
        walletApis.createWallet(bundle.getString("EMAIL"), bundle.getString("MOBILE"), bundle.getString("PASSWORD"), transaction.getOrderId(), transaction.getAmount(), config.getMbkId(), PaymentSession
                .getInstance(activity).getSessionToken(), otp, config.getPgResponseUrl(), config.getMerchantName(), new CaseSensitivity(OtpFragment.this, bundle));
    }

    private void fetchUserBalance(String otp) {
        boolean mobileWallet = !config.isDebitWallet();
        walletApis.getUserBalance(transaction.getUser().getEmail(), transaction.getUser().getCell(), transaction.getOrderId(), transaction.getAmount(), config.getMbkId(), PaymentSession.getInstance(activity).getSessionToken(), false, otp, false, mobileWallet,
                config.getPgResponseUrl(), config.getMerchantName(), new UserBalanceCallback(OtpFragment.this));
    }

    private boolean hasSmsPermission() {
        return activity.checkCallingOrSelfPermission("android.permission.RECEIVE_SMS") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        }
    }

    /**
     * Uses the same network check and progress dialog as submit; GenerateOtpCallback3 handles the
     * reply.
     */
    private void generateOtp() {
        if (!Network.isConnected(activity))
            return;

        progressDialog = ProgressDialog.show(activity, "", "Processing...", false);
        PaymentSession paymentStorage = PaymentSession.getInstance(activity);
        walletApis.generateOtp(transaction.getUser().getEmail(), transaction.getUser().getCell(), transaction.getOrderId(), transaction.getAmount(), paymentStorage.getConfiguration().getMbkId(), PaymentSession.getInstance(activity).getSessionToken(), paymentStorage
                .getConfiguration()
                .getPgResponseUrl(), paymentStorage.getConfiguration().getMerchantName(), new GenerateOtpCallback3(OtpFragment.this));
    }

    @Override
    public void onOtpReceived(String otp) {
        String existingOtp = otpEditText.getEditText().getText().toString();
        // An OTP from SMS fills the field only when Utils.isNull reports the current text as
        // empty, so typed text is not overwritten. Listening stops either way.
        if (Utils.isNull(existingOtp)) {
            otpEditText.setText(otp);
        }
        stopLoading(true);
    }

    public void resendOtp() {
        generateOtp();
    }

    /**
     * Static entry point that lets TimeoutTask reach the private stopLoading.
     */
    public static void stopLoading(OtpFragment fragment, boolean hideLoader) {
        fragment.stopLoading(hideLoader);
    }

    public Runnable getDotRunnable() {
        return dotRunnable;
    }

    public Activity getHostActivity() {
        return activity;
    }

    public LinearLayout getLoaderLayout() {
        return loaderLayout;
    }

    public View getDot1View() {
        return dot1View;
    }

    public View getDot2View() {
        return dot2View;
    }

    public View getDot3View() {
        return dot3View;
    }

    public View getDot4View() {
        return dot4View;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public PaymentSession getSessionStore() {
        return sessionStore;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
