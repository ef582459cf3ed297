/*
 * Stand-in for the wallet SDK's server client (a billing service that cannot be had here).
 * It keeps wallet accounts in memory and answers from them, on the main thread as a network
 * reply would arrive: users are looked up, OTPs are issued and checked, tokens issued, saved
 * cards listed and removed. A new wallet holds no money, so a debit answers unpaid
 * (insufficient balance); only a wallet a test registers with a balance (registerUser) can
 * pay, and addSavedCard gives it a saved card. Every coupon code is refused (only the
 * "nopevalue" removal succeeds). lastOtp() gives a test the code the server "sent" by SMS.
 */
package com.sellerix.sdk.lib.wallet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.ApplyCouponResponse;
import com.sellerix.sdk.lib.model.DebitWalletResponse;
import com.sellerix.sdk.lib.model.DeleteSavedCardResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.model.QueryWalletResponse;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.model.UserBalanceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class WalletAPIs {

    static class Account {
        String email, cell, password, token;
        double balance;
        List<SavedCardResponse.CardDetails> cards = new ArrayList<>();
    }

    static final List<Account> accounts = new ArrayList<>();
    static final Map<String, String> otps = new HashMap<>();
    static String lastOtp;
    static final Random random = new Random();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WalletAPIs getInstance(boolean live, Context context, String txnType) {
        return new WalletAPIs();
    }

    // ---- test hooks ----

    public static synchronized Account registerUser(String email, String cell, double balance) {
        Account a = new Account();
        a.email = email;
        a.cell = cell;
        a.balance = balance;
        accounts.add(a);
        return a;
    }

    public static synchronized void addSavedCard(String emailOrCell, SavedCardResponse.CardDetails card) {
        Account a = find(emailOrCell, emailOrCell);
        if (a != null) a.cards.add(card);
    }

    public static synchronized String lastOtp() {
        return lastOtp;
    }

    /** The server starts afresh: no wallets or OTPs. */
    public static synchronized void reset() {
        accounts.clear();
        otps.clear();
        lastOtp = null;
    }

    // ---- server ----

    static Account find(String email, String cell) {
        for (Account a : accounts) {
            if (cell != null && cell.equals(a.cell)) return a;
            if (email != null && email.equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    static String key(String email, String cell) {
        return cell != null ? cell : String.valueOf(email).toLowerCase();
    }

    static <T extends ApiResponse> T reply(T r, SDKErrorCodes code, String description) {
        r.statuscode = code.getErrorCode();
        r.statusdescription = description != null ? description : code.getErrorDescription();
        return r;
    }

    private void post(final WalletResponseCallback cb, final ApiResponse r, final GenerateOTPResponse otp) {
        handler.post(new Runnable() {
            public void run() {
                cb.onTaskCompleted(r, otp);
            }
        });
    }

    private static synchronized GenerateOTPResponse sendOtp(String email, String cell) {
        lastOtp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(key(email, cell), lastOtp);
        return reply(new GenerateOTPResponse(), SDKErrorCodes.SUCCESS,
                "An OTP has been sent to " + (cell != null ? cell : email));
    }

    private static synchronized boolean checkOtp(String email, String cell, String otp) {
        String sent = otps.get(key(email, cell));
        if (sent == null || !sent.equals(otp == null ? null : otp.trim())) return false;
        otps.remove(key(email, cell));
        return true;
    }

    /** Checks a token (isToken) or an OTP; an account passing it gets a token. */
    private static synchronized boolean verify(Account a, boolean isToken, String tokenOrOtp) {
        if (a == null) return false;
        if (isToken) return a.token != null && a.token.equals(tokenOrOtp);
        if (!checkOtp(a.email, a.cell, tokenOrOtp)) return false;
        if (a.token == null) a.token = UUID.randomUUID().toString();
        return true;
    }

    public void resolveUser(String email, String cell, String orderId, String amount, String mbkId, String checksum,
                            boolean otpForNewUser, boolean isSignUp, String pgResponseUrl, String merchantName,
                            WalletResponseCallback cb) {
        QueryWalletResponse r = new QueryWalletResponse();
        GenerateOTPResponse otp = null;
        synchronized (WalletAPIs.class) {
            Account a = find(email, cell);
            if (a != null) {
                reply(r, SDKErrorCodes.SUCCESS, "A wallet is already registered with these details");
                r.email = a.email;
                r.cell = a.cell;
            } else {
                reply(r, SDKErrorCodes.USER_NOT_REGISTERED, "No wallet is registered with these details");
                if (otpForNewUser && cell != null) otp = sendOtp(null, cell);
            }
        }
        post(cb, r, otp);
    }

    public void generateOtp(String email, String cell, String orderId, String amount, String mbkId, String checksum,
                            String pgResponseUrl, String merchantName, WalletResponseCallback cb) {
        post(cb, sendOtp(email, cell), null);
    }

    public void getUserBalance(String email, String cell, String orderId, String amount, String mbkId, String checksum,
                               boolean isToken, String tokenOrOtp, boolean sendOtpOnFailure, boolean isProposal,
                               String pgResponseUrl, String merchantName, WalletResponseCallback cb) {
        UserBalanceResponse r = new UserBalanceResponse();
        synchronized (WalletAPIs.class) {
            Account a = find(email, cell);
            if (a == null) {
                reply(r, SDKErrorCodes.USER_NOT_REGISTERED, null);
            } else if (!verify(a, isToken, tokenOrOtp)) {
                reply(r, isToken ? SDKErrorCodes.INVALID_TOKEN : SDKErrorCodes.INVALID_OTP, null);
            } else {
                reply(r, SDKErrorCodes.SUCCESS, "Balance loaded");
                r.balance = a.balance;
                r.token = a.token;
                r.storedCards = new ArrayList<>(a.cards);
            }
        }
        post(cb, r, null);
    }

    public void createWallet(String email, String cell, String password, String orderId, String amount, String mbkId,
                             String checksum, String otp, String pgResponseUrl, String merchantName,
                             WalletResponseCallback cb) {
        UserBalanceResponse r = new UserBalanceResponse();
        synchronized (WalletAPIs.class) {
            if (find(email, cell) != null) {
                reply(r, SDKErrorCodes.TRANSACTION_FAILED, "A wallet is already registered with these details");
            } else if (!checkOtp(null, cell, otp)) {
                reply(r, SDKErrorCodes.INVALID_OTP, null);
            } else {
                Account a = registerUser(email, cell, 0);
                a.password = password;
                a.token = UUID.randomUUID().toString();
                reply(r, SDKErrorCodes.SUCCESS, "Wallet created");
                r.balance = a.balance;
                r.token = a.token;
                r.storedCards = new ArrayList<>();
            }
        }
        post(cb, r, null);
    }

    public void debitWallet(String email, String cell, String orderId, String amount, String mbkId, String checksum,
                            boolean isToken, String tokenOrOtp, boolean sendOtpOnFailure, String pgResponseUrl,
                            String merchantName, WalletResponseCallback cb) {
        post(cb, debit(email, cell, amount, isToken, tokenOrOtp), null);
    }

    private static synchronized DebitWalletResponse debit(String email, String cell, String amount, boolean isToken, String tokenOrOtp) {
        DebitWalletResponse r = new DebitWalletResponse();
        Account a = find(email, cell);
        if (a == null) return reply(r, SDKErrorCodes.USER_NOT_REGISTERED, null);
        if (!verify(a, isToken, tokenOrOtp))
            return reply(r, isToken ? SDKErrorCodes.INVALID_TOKEN : SDKErrorCodes.INVALID_OTP, null);
        r.token = a.token;
        double due = Double.parseDouble(amount);
        if (a.balance < due) {
            r.balanceamount = a.balance;
            return reply(r, SDKErrorCodes.WALLET_INSUFFICIENT_BALANCE, null);
        }
        a.balance -= due;
        r.balanceamount = a.balance;
        return reply(r, SDKErrorCodes.SUCCESS, "Payment of Rs. " + amount + " done from the wallet");
    }

    public void subscribe(String email, String cell, String orderId, String amount, String mbkId, String checksum,
                          boolean isToken, String token, boolean sendOtpOnFailure, String pgResponseUrl,
                          String merchantName, String productId, String productName, String instalmentInterval,
                          String instalmentCount, String userIdFromMerchant, WalletResponseCallback cb) {
        post(cb, debit(email, cell, amount, isToken, token), null);
    }

    public void applyCBCoupon(String couponCode, String orderId, String amount, String mbkId, String checksum,
                              WalletResponseCallback cb) {
        ApplyCouponResponse r = new ApplyCouponResponse();
        synchronized (WalletAPIs.class) {
            if ("nopevalue".equals(couponCode)) {
                r.status = "REMOVED";
                reply(r, SDKErrorCodes.SUCCESS, "Coupon removed");
            } else {
                r.status = "FAILED";
                reply(r, SDKErrorCodes.TRANSACTION_FAILED, "Invalid coupon code");
            }
        }
        post(cb, r, null);
    }

    public void deleteSavedCard(String email, String cell, String orderId, String amount, String mbkId, String checksum,
                                boolean isToken, String token, String cardId, String pgResponseUrl,
                                String merchantName, WalletResponseCallback cb) {
        DeleteSavedCardResponse r = new DeleteSavedCardResponse();
        synchronized (WalletAPIs.class) {
            Account a = find(email, cell);
            SavedCardResponse.CardDetails card = null;
            if (a != null && a.token != null && a.token.equals(token)) {
                for (SavedCardResponse.CardDetails c : a.cards) if (c.cardId.equalsIgnoreCase(cardId)) card = c;
            }
            if (card == null) {
                reply(r, SDKErrorCodes.TRANSACTION_FAILED, "The card could not be deleted");
            } else {
                a.cards.remove(card);
                reply(r, SDKErrorCodes.SUCCESS, "Card deleted");
            }
        }
        post(cb, r, null);
    }
}
