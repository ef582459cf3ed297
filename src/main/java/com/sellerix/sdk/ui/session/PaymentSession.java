package com.sellerix.sdk.ui.session;

import android.content.Context;

import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.TransactionConfiguration;
import com.sellerix.sdk.lib.model.PaymentsMappingResponse;
import com.sellerix.sdk.lib.model.SavedCardResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;
import java.util.UUID;

/**
 * State of the payment in progress, shared by the SDK's screens: the merchant's configuration,
 * the transaction, the session token sent with each wallet request, and what the wallet told us
 * (user known or new, saved cards).
 */
public class PaymentSession {
    private static PaymentSession instance;

    private final Context context;
    private TransactionConfiguration configuration;
    private Transaction transaction;
    private String sessionToken;
    private String caseId;
    private boolean userExists;
    private boolean newUser;
    private SavedCardResponse.CardDetails[] savedCards;
    private PaymentsMappingResponse paymentsMapping;

    private PaymentSession(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PaymentSession getInstance(Context context) {
        if (instance == null) instance = new PaymentSession(context);
        return instance;
    }

    /**
     * Starts a new payment: what an earlier one left behind is dropped.
     */
    public void start(TransactionConfiguration configuration, Transaction transaction) {
        this.configuration = configuration;
        this.transaction = transaction;
        this.sessionToken = UUID.randomUUID().toString();
        this.caseId = String.valueOf(System.currentTimeMillis());
        this.userExists = false;
        this.newUser = false;
        this.savedCards = null;
    }

    public TransactionConfiguration getConfiguration() {
        return configuration;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setUserExists(boolean userExists) {
        this.userExists = userExists;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public SavedCardResponse.CardDetails[] getSavedCards() {
        return savedCards;
    }

    public void setSavedCards(SavedCardResponse.CardDetails[] savedCards) {
        this.savedCards = savedCards;
    }

    public String getAmountText() {
        return "\u20b9 " + transaction.getAmount();
    }

    /**
     * The gateway mapping, read once from the SDK's raw bank_mapping resource.
     */
    public PaymentsMappingResponse getPaymentsMappingResponse() {
        if (paymentsMapping == null) {
            PaymentsMappingResponse mapping = new PaymentsMappingResponse();
            try {
                InputStream in = context.getResources().openRawResource(R.raw.bank_mapping);
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                in.close();
                PaymentsMappingResponse.BankMapping bm = mapping.bankMappingMobikwik;
                bm.ccavenueUrl = json.optString("ccavenueUrl");
                bm.mbkUrl = json.optString("mbkUrl");
                bm.zaakpayUrl = json.optString("zaakpayUrl");
                bm.ccavenueMerchantId = json.optString("ccavenueMerchantId");
                bm.zaakpayMerchantId = json.optString("zaakpayMerchantId");
                JSONArray banks = json.getJSONArray("netbanking");
                for (int i = 0; i < banks.length(); i++) {
                    PaymentsMappingResponse.NetBankingMapping bank = new PaymentsMappingResponse.NetBankingMapping();
                    bank.name = banks.getJSONObject(i).getString("name");
                    bank.code = banks.getJSONObject(i).getString("code");
                    bm.netBankingMappings.add(bank);
                }
            } catch (Exception e) {
                throw new IllegalStateException("bank_mapping could not be read", e);
            }
            paymentsMapping = mapping;
        }
        return paymentsMapping;
    }
}
