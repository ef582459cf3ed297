package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellerix.sdk.PGWebView;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.TransactionConfiguration;
import com.sellerix.sdk.lib.model.PaymentsMappingResponse;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.payapi.CCAvenuePaymentApi;
import com.sellerix.sdk.lib.utils.Network;
import com.sellerix.sdk.lib.utils.PaymentOptionsDecoder;
import com.sellerix.sdk.ui.session.PaymentSession;

import java.util.Locale;

/**
 * Base of the add-money screen: the host, the merchant configuration, the gateway mapping, the
 * amount to add (the order amount less the wallet balance given as "BALANCE"), and the card being
 * paid with, either typed in (cardNumber...) or saved (cardDetails).
 */
public class BaseFragment2 extends Fragment {
    public Activity activity;
    public TransactionConfiguration config;
    public PaymentsMappingResponse.BankMapping paymentsMapping;
    public String amount;
    public SavedCardResponse.CardDetails cardDetails;
    public String cardNumber, cardType, cvv, expMonth, expYear;
    public boolean saveCard;
    public int errorCount;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PaymentSession session = PaymentSession.getInstance(activity);
        config = session.getConfiguration();
        paymentsMapping = session.getPaymentsMappingResponse().getBankMappingMobikwik();
        double due = Double.parseDouble(session.getTransaction().getAmount()) - getArguments().getDouble("BALANCE");
        amount = String.format(Locale.US, "%.2f", Math.max(due, 0));
        return null;
    }

    /**
     * Sends the checked card (a typed card when cardNumber is set, else the chosen saved card) to
     * the card gateway's page; its result comes back to the host activity with request code 0.
     */
    public void submitPayment() {
        if (!Network.isConnected(activity)) {
            return;
        }
        Transaction transaction = PaymentSession.getInstance(activity).getTransaction();
        Bundle card = new Bundle();
        if (cardNumber != null) {
            card.putString("number", cardNumber);
            card.putString("expMonth", expMonth);
            card.putString("expYear", expYear);
            card.putBoolean("save", saveCard);
        } else {
            card.putString("cardId", cardDetails.cardId);
        }
        card.putString("cvv", cvv);
        CCAvenuePaymentApi paymentAPI = new CCAvenuePaymentApi(transaction.getUser(), amount, transaction.getOrderId(),
                cardNumber != null ? cardType : cardDetails.cardType, "card", config.getMode(), true, config.getMbkId(),
                paymentsMapping.ccavenueUrl, PaymentSession.getInstance(activity).getCaseId(), config.getChecksumUrl(),
                PaymentOptionsDecoder.getCCAVMerchantIdForAmount(amount, true, paymentsMapping));
        Intent intent = new Intent(activity, PGWebView.class);
        intent.putExtra("KEY_API", paymentAPI);
        intent.putExtra("KEY_CARD", card);
        intent.putExtra("KEY_IS_WALLET", true);
        intent.putExtra("KEY_PG_AMOUNT", amount);
        intent.putExtra("KEY_RESPONSE_URL", config.getPgResponseUrl());
        activity.startActivityForResult(intent, 0);
    }
}
