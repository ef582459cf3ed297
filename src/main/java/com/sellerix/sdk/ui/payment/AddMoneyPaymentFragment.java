/*
 * Shows the payment options for adding money to a wallet as an accordion of tabs (saved cards when
 * any exist, debit/credit card, netbanking). It checks card input, applies or removes coupons,
 * deletes saved cards through WalletAPIs, and starts PGWebView for netbanking. Lifecycle order
 * matters: onAttach sets hostActivity before onCreateView reads the session with it, onCreateView
 * builds the tab headers, onStart adds the hidden sections with layout listeners, and onResume
 * clicks the first tab. Listener and callback classes get `this` and change the fragment's public
 * fields through the static accessors at the end, so much of the state is shared with them.
 */
package com.sellerix.sdk.ui.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellerix.sdk.PGWebView;
import com.sellerix.sdk.R;
import com.sellerix.sdk.lib.Transaction;
import com.sellerix.sdk.lib.model.SavedCardResponse;
import com.sellerix.sdk.lib.payapi.CCAvenuePaymentApi;
import com.sellerix.sdk.lib.payapi.MBKPaymentAPI;
import com.sellerix.sdk.lib.payapi.ZaakpayPaymentAPI;
import com.sellerix.sdk.lib.utils.CardUtils;
import com.sellerix.sdk.lib.utils.Network;
import com.sellerix.sdk.lib.utils.PaymentOptionsDecoder;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletAPIs;
import com.sellerix.sdk.ui.session.LoginHelper;
import com.sellerix.sdk.ui.session.PaymentSession;
import com.sellerix.sdk.ui.util.OrderSummaryView;
import com.sellerix.sdk.ui.util.SlideAnimation;
import com.sellerix.sdk.ui.util.views.MBKCheckBox;
import com.sellerix.sdk.ui.util.views.MBKIconEditText;
import com.sellerix.sdk.ui.util.views.MBKIconLable;
import com.sellerix.sdk.ui.util.views.MBKIconSpinner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fields such as cardDetails, cvv, cardNumber, expMonth, expYear, cardType, saveCard, errorCount,
 * config, activity, amount and paymentsMapping are assigned here without being declared, so they
 * come from BaseFragment2. Most fields are public so the listener and callback classes can read
 * and change them.
 */
public class AddMoneyPaymentFragment extends BaseFragment2 {
    /**
     * These view ids are generated once when the class loads and are shared by every instance. Tab
     * ids let contentIdForTab tell the tab labels apart. savedCardItemId is given to every
     * saved-card row, so rows can't be told apart by id, only by their tag.
     */
    public static final int savedCardItemId = Utils.generateViewId();
    public static final int savedCardsTabId = Utils.generateViewId();
    public static final int cardTabId = Utils.generateViewId();
    public static final int netBankingTabId = Utils.generateViewId();

    /**
     * Each content id pairs with the tab id above it. buildPaymentOptions gives the empty
     * container under each tab the matching id.
     */
    public static final int savedCardsContentId = Utils.generateViewId();
    public static final int cardContentId = Utils.generateViewId();
    public static final int netBankingContentId = Utils.generateViewId();

    /**
     * Assigned by casting the host in onAttach, so a host that does not implement PaymentListener
     * fails there with a ClassCastException.
     */
    public PaymentListener paymentListener;
    /**
     * Refreshed from the session in populateSavedCards and replaced with the shortened array in
     * onCardDeleted.
     */
    public SavedCardResponse.CardDetails[] savedCards;
    public Spinner expMonthSpinner;
    public Spinner expYearSpinner;
    /**
     * Set only when a context menu opens on a saved-card row, and read when a menu item is chosen.
     */
    public View selectedCardView;

    /**
     * Holds the most recently shown progress dialog (from card deletion or coupon calls), exposed
     * to callbacks through getProgressDialog.
     */
    public ProgressDialog progressDialog;

    /**
     * Reset to 0 at the start of every applyCoupon call. A value of 1 makes setupCardTab and
     * setupNetBankingTab show the applied coupon, locked, with a Remove button instead of Apply.
     */
    public int couponStatus;
    /**
     * Shown as the positive message under the coupon field when couponStatus is 1. applyCoupon has
     * a local variable with the same name and never writes this field.
     */
    public String couponCode;
    /**
     * Heights used by the slide animations. populateSavedCards expands to cardTabOffset + current
     * height + savedCardsOffset. The other offsets are only exposed through the static getters.
     */
    public int savedCardsOffset;
    public int netBankingOffset;
    public int cardTabOffset;
    public int cvvOffset;
    public int cardLayoutHeight;
    public SavedCardResponse.CardDetails selectedSavedCard;
    /**
     * Only one coupon field is in use at a time. collapseChildren clears all three and
     * animateRelativeChildren clears couponField, so applyCoupon reads only the fields of the
     * section that is currently open.
     */
    public MBKIconEditText couponField;
    public MBKIconEditText netBankingCouponField;
    public MBKIconEditText cardCouponField;

    public Transaction transaction;
    public Activity hostActivity;
    /**
     * True when the last applyCoupon call was an apply, false when it was a removal.
     */
    public boolean applyingCoupon;
    /**
     * Text put back into the coupon field when a tab is rebuilt while couponStatus is 1.
     */
    public String appliedCoupon;

    /**
     * The first tab built by buildPaymentOptions. onResume clicks it once and then clears it.
     */
    public MBKIconLable defaultTab;
    /**
     * Keeps a saved-card selection while populateSavedCards and the default-tab click clear
     * cardDetails. onResume copies it back into cardDetails.
     */
    public SavedCardResponse.CardDetails pendingSavedCard;
    public double balance;

    /**
     * Created once at construction and shared: every tab header gets tabClickListener, and both
     * pay buttons get continueClickListener.
     */
    public OnClickListener tabClickListener = new AddOptionClickListener(this);
    public OnClickListener continueClickListener = new PayButtonClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must not be null. If the "BALANCE" key is missing, Bundle.getDouble
        // returns 0.0.
        balance = getArguments().getDouble("BALANCE");
        View v = inflater.inflate(R.layout.mk_frag_add_money_payment_opt, container, false);

        transaction = PaymentSession.getInstance(hostActivity).getTransaction();
        buildPaymentOptions(v);
        // The displayed amount comes from the session's text, while the numeric balance argument
        // only goes to the order summary.
        String balanceStr = PaymentSession.getInstance(hostActivity).getAmountText();

        //adding balance text
        MBKIconLable amountContainer = (MBKIconLable) v.findViewById(R.id.iconLableAmount);
        amountContainer.setText(balanceStr);

        //set header
        Utils.setHeaderText(activity, "Payment Options");

        // show order summary
        setupSummary(v);
        return v;
    }

    private void setupSummary(View v) {
        OrderSummaryView orderSummary = (OrderSummaryView) v.findViewById(R.id.order_summary);
        // The first argument is true when the transaction carries subscription details. The
        // balance goes in as Java's double text, e.g. 250.0 becomes "250.0".
        orderSummary.bind((transaction.getSubscriptionDetails() != null), String.valueOf(balance));
        // INVISIBLE rather than GONE keeps the summary in layout so it can be measured. Visibility
        // is then handled by OrderSummaryToggleListener and the summary's layout listener.
        orderSummary.setVisibility(View.INVISIBLE);
        TextView show = (TextView) v.findViewById(R.id.showSummary);
        show.setOnClickListener(new OrderSummaryToggleListener(this, show));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only one item, "Delete Card", is ever added, so any item choice opens the delete dialog
        // for the row saved in onCreateContextMenu.
        showDeleteDialog(selectedCardView);
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only saved-card rows carry a CardDetails tag, and they are registered for context menus
        // in populateSavedCards. Other views get no item and leave selectedCardView unchanged.
        if (v.getTag() instanceof SavedCardResponse.CardDetails) {
            menu.add("Delete Card");
            selectedCardView = v;
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    private void showDeleteDialog(View v) {

        Object obj = v.getTag();

        // Views without a CardDetails tag open no dialog.
        if (obj instanceof SavedCardResponse.CardDetails) {
            SavedCardResponse.CardDetails card = (SavedCardResponse.CardDetails) obj;

            AlertDialog.Builder alert = new AlertDialog.Builder(hostActivity);

            alert.setTitle("Delete Saved Card");

            // Masked form built from the first and last four digits, e.g. first4 "4111" and last4
            // "1111" give "4111-XXXX-XXXX-1111". formattedCardNum is used instead whenever
            // Utils.isNull does not report it empty.
            String fullCardNumber = card.first4 + "-XXXX-XXXX-" + card.last4;

            // Html.fromHtml turns the <b> tags into bold text for the card number.
            alert.setMessage(Html.fromHtml("Your card <b>"
                    + (Utils.isNull(card.formattedCardNum) ? fullCardNumber
                    : card.formattedCardNum) + " </b> will be deleted."));

            // Confirming hands the chosen card to DeleteCardDialogListener. Cancel has no listener
            // and only dismisses the dialog.
            alert.setPositiveButton("Delete", new DeleteCardDialogListener(this, card));

            alert.setNegativeButton("Cancel", null);
            alert.show();
        }
    }

    /**
     * The outcome of a delete request comes in here. A null card means failure, and msg is shown
     * as a long toast. On success the session's card list is copied without the deleted id
     * (compared ignoring case), e.g. cards A, B, C with B deleted become A, C. The session and
     * savedCards are updated, the current card selection is cleared, and the tabs are rebuilt, so
     * the Saved Cards tab disappears once the list is empty.
     */
    public void onCardDeleted(SavedCardResponse.CardDetails deletedCard, String msg) {

        if (deletedCard != null) {

            int i = 0;
            SavedCardResponse.CardDetails[] cards = PaymentSession.getInstance(hostActivity).getSavedCards();
            SavedCardResponse.CardDetails[] updatedCards = null;
            if (cards != null) {
                // The new array is one shorter, which requires the deleted id to match exactly one
                // entry in the session list.
                updatedCards = new SavedCardResponse.CardDetails[cards.length - 1];
                for (int j = 0; j < cards.length; j++) {
                    if (!cards[j].cardId.equalsIgnoreCase(deletedCard.cardId)) {
                        updatedCards[i++] = cards[j];
                    }
                }
            }

            savedCards = updatedCards;
            PaymentSession.getInstance(hostActivity).setSavedCards(updatedCards);
            cardDetails = null;
            // getView() must still be attached. The rebuild reads the updated session list when
            // deciding whether to add the Saved Cards tab.
            buildPaymentOptions(getView());

            UIFunctions.displayAlertDialogWithParams(hostActivity,
                    "Delete Status", "Your card has been deleted Successfully",
                    "OK");
        } else {
            // show the error
            UIFunctions.showToastLong(hostActivity.getBaseContext(), msg);
        }
    }

    /**
     * Returns without any UI change when Network.isConnected reports no connection. Otherwise it
     * shows an indeterminate progress dialog and sends the delete request with the user, order,
     * session and config details.
     */
    public void deleteSavedCard2(SavedCardResponse.CardDetails cardDetails) {
        if (!Network.isConnected(hostActivity)) {
            return;
        }
        PaymentSession session = PaymentSession.getInstance(hostActivity);

        // show the progress
        progressDialog = ProgressDialog.show(hostActivity, null, "Processing your request...",
                true);

        // delete the card and update the UI.
        String localTxnId = LoginHelper.getUserToken(hostActivity, transaction.getUser());

        // The first argument is true only when config mode is the string "1". The last is
        // "SUBSCRIBE" for transactions with subscription details, otherwise "SINGLE". applyCoupon
        // builds its WalletAPIs instance the same way.
        WalletAPIs walletAPI = WalletAPIs.getInstance("1".equals(config.getMode()),
                getActivity(), (transaction.getSubscriptionDetails() != null) ? "SUBSCRIBE" : "SINGLE");

        // DeleteCardCallback receives the fragment and the card. onCardDeleted is the public
        // method for reporting the result.
        walletAPI.deleteSavedCard(transaction.getUser().getEmail(),
                transaction.getUser().getCell(), transaction.getOrderId(),
                transaction.getAmount(), config.getMbkId(), session.getSessionToken(),
                true, localTxnId, cardDetails.cardId, config.getPgResponseUrl(), config.getMerchantName(), new DeleteCardCallback(this, cardDetails));
    }

    /**
     * locallyValidate true means apply and false means remove. Applying reads the netbanking, card
     * and general coupon fields in that order, so the last non-empty one wins. For example, card
     * field "SAVE10" with an empty couponField sends "SAVE10". Removal skips all local checks and
     * goes straight to the server call.
     */
    private void applyCoupon(boolean locallyValidate) {

        // couponStatus is cleared before any early return, so a coupon rejected locally or while
        // offline also leaves the status at 0.
        couponStatus = 0;
        applyingCoupon = locallyValidate;
        // part I - do local validation
        String couponCode = "";
        if (locallyValidate) {

            if (netBankingCouponField != null) {
                MBKIconEditText textField = netBankingCouponField;
                if (!Utils.isNull(textField.getEditText().getText().toString())) {
                    couponCode = textField.getEditText().getText().toString();
                    if (Utils.isNull(couponCode)) {
                        textField.getEditText().requestFocus();
                        return;
                    } else {
                        Utils.hideKeyBoard(netBankingCouponField);
                    }
                }
            }

            if (cardCouponField != null) {
                MBKIconEditText textField = cardCouponField;
                if (!Utils.isNull(textField.getEditText().getText().toString())) {
                    couponCode = textField.getEditText().getText().toString();
                    if (Utils.isNull(couponCode)) {
                        textField.getEditText().requestFocus();
                        return;
                    } else {
                        Utils.hideKeyBoard(cardCouponField);
                    }
                }
            }

            if (couponField != null) {
                MBKIconEditText textField = couponField;
                if (!Utils.isNull(textField.getEditText().getText().toString())) {
                    couponCode = textField.getEditText().getText().toString();
                    if (Utils.isNull(couponCode)) {
                        textField.getEditText().requestFocus();
                        return;
                    } else {
                        Utils.hideKeyBoard(couponField);
                    }
                }
            }

            // check if coupon is null.
            if (Utils.isNull(couponCode)) {
                if (locallyValidate) {
                    if (cardCouponField != null) {
                        cardCouponField.setMessage(getResources().getString(R.string.empty_field_error),
                                MBKIconEditText.Tone.NEGATIVE);
                    }
                    if (couponField != null) {
                        couponField.setMessage(getResources().getString(R.string.empty_field_error),
                                MBKIconEditText.Tone.NEGATIVE);
                    }
                    if (netBankingCouponField != null) {
                        netBankingCouponField.setMessage(getResources().getString(R.string.empty_field_error),
                                MBKIconEditText.Tone.NEGATIVE);
                    }
                }
                return;
            }
        }

        // Offline calls return after couponStatus and applyingCoupon have already been updated,
        // with no dialog shown.
        if (!Network.isConnected(activity)) {
            return;
        }

        String progressMessage = locallyValidate ? "Applying coupon code..." : "Removing coupon code...";

        // clean the coupon, in case of no coupon
        couponCode = locallyValidate ? couponCode : "nopevalue";

        // part II - do the server side validation
        progressDialog = ProgressDialog.show(activity, "", progressMessage,
                false);
        WalletAPIs walletAPI =
                WalletAPIs.getInstance("1".equals(config.getMode()),
                        getActivity(), (transaction.getSubscriptionDetails() != null) ? "SUBSCRIBE" : "SINGLE");
        // The merchant id and session token come from the session, while the order id and amount
        // come from the transaction. ApplyCouponCallback gets the exact code sent and whether it
        // was an apply.
        walletAPI.applyCBCoupon(couponCode, transaction.getOrderId(),
                transaction.getAmount(),
                PaymentSession.getInstance(activity).getConfiguration().getMbkId(),
                PaymentSession.getInstance(activity).getSessionToken(), new ApplyCouponCallback(this, couponCode, locallyValidate));
    }

    /**
     * Resets errorCount to 0, so each full card-form check starts a fresh count. Non-digits are
     * stripped, e.g. "4111 1111 1111 1111" becomes 16 digits, which is within the 13 to 19 range.
     * The detected type and digits are stored in cardType and cardNumber before CardUtils checks
     * the number, so they stay set even when it fails. With isSilent true no message or focus
     * change appears, but errorCount still rises on failure.
     */
    private boolean validateCardNumber(boolean isSilent) {
        // validate card number
        errorCount = 0;

        MBKIconEditText cardNumber = (MBKIconEditText) getView().findViewById(R.id.card_number);
        String cardNumberStr = Utils.keepNumbersOnly(cardNumber.getEditText().getText().toString());

        if (!Utils.isNull(cardNumberStr)
                && cardNumberStr.trim().length() != 0) {
            if (cardNumberStr.length() >= 13 && cardNumberStr.length() <= 19) {

                cardType = CardUtils.detectType(cardNumberStr);
                this.cardNumber = cardNumberStr;
                boolean isValid = CardUtils.validateCardNumber(this.cardNumber);
                if (errorCount == 0 && isValid) {
                    return true;
                } else {
                    if (!isSilent) {
                        cardNumber.setMessage("Invalid card number",
                                MBKIconEditText.Tone.NEGATIVE);
                        cardNumber.getEditText().requestFocus();
                    }
                }
            } else {
                if (!isSilent) {
                    cardNumber.setMessage("Invalid card number",
                            MBKIconEditText.Tone.NEGATIVE);
                    cardNumber.getEditText().requestFocus();
                }
            }
        } else {
            if (!isSilent) {
                cardNumber.setMessage("Enter card number",
                        MBKIconEditText.Tone.NEGATIVE);
                cardNumber.getEditText().requestFocus();
            }
        }

        errorCount++;
        return false;
    }

    /**
     * The card type comes from the selected saved card when isSavedCard is true, otherwise from
     * the last validateCardNumber call. An empty CVV passes only for maestro, which stores an
     * empty cvv. Otherwise at least three characters are needed, and amex needs exactly four: amex
     * "123" fails, while visa "1234" passes because there is no upper limit for other types. This
     * method only adds to errorCount and never resets it.
     */
    private boolean validateCvv(boolean isSilent, boolean isSavedCard) {
        String localCardType = (isSavedCard ? cardDetails.cardType : cardType);
        boolean isMaestro = "maestro".equalsIgnoreCase(localCardType);
        MBKIconEditText cvv = (MBKIconEditText) getView().findViewById(R.id.editText_cvv);
        String cvvStr = cvv.getEditText().getText().toString();
        if (cvvStr.length() != 0) {
            if (cvvStr.length() < 3
                    || ("amex".equalsIgnoreCase(localCardType) && cvvStr.length() != 4)) {
                if (!isSilent) {
                    cvv.setMessage("Please enter valid CVV",
                            MBKIconEditText.Tone.NEGATIVE);
                    cvv.getEditText().requestFocus();
                }
            } else {
                this.cvv = cvvStr;
                return true;
            }
        } else {
            if (isMaestro) {
                this.cvv = cvvStr;
                return true;
            } else {
                if (!isSilent) {
                    cvv.setMessage("Enter CVV",
                            MBKIconEditText.Tone.NEGATIVE);
                    cvv.getEditText().requestFocus();
                }
            }

        }
        errorCount++;
        return false;
    }

    /**
     * Checks run in order: card number, expiry, CVV, then the save-card checkbox. Each failure
     * returns early, so later fields are left as they were. Nothing is returned; results are left
     * in errorCount and the card fields of BaseFragment2. saveCard is read only after every check
     * has passed.
     */
    private void validateCardForm() {
        if (!validateCardNumber(false)) {
            return;
        }

        // Maestro expiry is optional: both placeholders together are accepted, but choosing only a
        // month or only a year is rejected.
        boolean isMaestro = "maestro".equalsIgnoreCase(cardType);

        // validate expiry date
        Spinner expiryMonth = ((MBKIconSpinner) getView().findViewById(R.id.expMonth)).getSpinner();

        String expMonth = expiryMonth.getSelectedItem().toString();

        String expYear = ((MBKIconSpinner) getView().findViewById(R.id.expYear)).getSpinner()
                .getSelectedItem().toString();
        if (isMaestro) {
            if (expMonth.compareTo("Month") == 0 && expYear.compareTo("Year") != 0) {
                ((MBKIconSpinner) getView().findViewById(R.id.expMonth)).setLabel("Select month",
                        MBKIconEditText.Tone.NEGATIVE);
                errorCount++;
                return;
            } else if (expMonth.compareTo("Month") != 0 && expYear.compareTo("Year") == 0) {
                ((MBKIconSpinner) getView().findViewById(R.id.expYear)).setLabel("Select year",
                        MBKIconEditText.Tone.NEGATIVE);
                errorCount++;
                return;
            } else {

                // currentYear is two digits, e.g. 2031 gives 31, which is compared with the
                // spinner text "2031". The month check treats spinner position n as month n, so in
                // March (currentMonth 3) of the current year position 2 fails and position 3
                // passes.
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int currentYear = Calendar.getInstance().get(Calendar.YEAR) - 2000;

                if (expiryMonth.getSelectedItemPosition() < currentMonth && (expYear.compareTo("20" + currentYear) == 0)) {
                    ((MBKIconSpinner) getView().findViewById(R.id.expMonth)).setLabel("Select month", MBKIconEditText.Tone.NEGATIVE);
                    errorCount++;
                    return;
                }
                // A maestro card with no expiry stores empty strings for both month and year.
                if (expMonth.compareTo("Month") == 0 && expYear.compareTo("Year") == 0) {
                    expMonth = "";
                    expYear = "";
                }

            }
        } else {

            if (expMonth.compareTo("Month") == 0) {
                ((MBKIconSpinner) getView().findViewById(R.id.expMonth)).setLabel("Select month",
                        MBKIconEditText.Tone.NEGATIVE);
                errorCount++;
                return;
            } else if (expYear.compareTo("Year") == 0) {
                ((MBKIconSpinner) getView().findViewById(R.id.expYear)).setLabel("Select year",
                        MBKIconEditText.Tone.NEGATIVE);
                errorCount++;
                return;
            } else {

                // Non-maestro cards need both month and year, and a month before the current one
                // in the current year is rejected.
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int currentYear = Calendar.getInstance().get(Calendar.YEAR) - 2000;

                if (expiryMonth.getSelectedItemPosition() < currentMonth
                        && (expYear.compareTo("20" + currentYear) == 0)) {

                    ((MBKIconSpinner) getView().findViewById(R.id.expMonth)).setLabel("Select month",
                            MBKIconEditText.Tone.NEGATIVE);
                    errorCount++;
                    return;
                }

            }

        }

        if (errorCount != 0) {
            UIFunctions.showToast(activity,
                    "Invalid card details. Please correct the errors.");
            return;
        }
        this.expMonth = expMonth;
        this.expYear = expYear;
        // Four-character years are cut to their last two digits, e.g. "2031" becomes "31". An
        // empty maestro year stays "".
        if (expYear != null) {
            if (expYear.length() == 4) {
                String shortYr = expYear.substring(2);
                this.expYear = shortYr;
            }
        }

        // validate CVV
        if (!validateCvv(false, false)) {
            return;
        }

        saveCard = ((MBKCheckBox) getView().findViewById(R.id.cbSaveCardDetails))
                .isChecked();

    }

    /**
     * index points into paymentsMapping's netbanking mappings, and index 0 starts no payment. The
     * prefix of the bank code picks the gateway API: "CCAVE" and "MBK" have their own classes, and
     * anything else goes to ZaakpayPaymentAPI. Each branch keeps the text after the first ":" as
     * the bank code, e.g. "PREFIX:CODE" gives "CODE". Without a colon, indexOf returns -1 and the
     * whole string is kept.
     */
    public void startNetBankingPayment(int index) {
        //Checking Internet Connectivity.
        if (!Network.isConnected(activity)) {
            return;
        }

        // The bank code and gateway URL are looked up before the index-0 check. pgURL is passed to
        // the CCAvenue and Zaakpay APIs but not to MBKPaymentAPI.
        String bankcode = PaymentOptionsDecoder.getBankCodeForPaymentOption(
                paymentsMapping.getNetBankingMappings(), index);

        String pgURL =
                PaymentOptionsDecoder.getPGUrlForPaymentOption(paymentsMapping,
                        paymentsMapping.getNetBankingMappings(), index);

        if (index != 0) {

            String successUrl = config.getPgResponseUrl();

            Serializable paymentAPI = null;


            if (bankcode.startsWith("CCAVE")) {

                String ccavenueCode = bankcode.substring(
                        bankcode.indexOf(":") + 1, bankcode.length());

                // The CCAvenue merchant id depends on the amount inherited from BaseFragment2, as
                // does the Zaakpay one below.
                String ccavenueMerchantId =
                        PaymentOptionsDecoder
                                .getCCAVMerchantIdForAmount(amount, true,
                                        paymentsMapping);

                successUrl = config.getPgResponseUrl();

                String checksumURL = config.getChecksumUrl();

                String case_id = PaymentSession.getInstance(activity).getCaseId();

                paymentAPI = new CCAvenuePaymentApi(
                        transaction.getUser(), amount,
                        transaction.getOrderId(), ccavenueCode, "netBanking",
                        config.getMode(), true,
                        config.getMbkId(), pgURL,
                        case_id,
                        checksumURL, ccavenueMerchantId);

            } else if (bankcode.startsWith("MBK")) {

                String mbkBankCode = bankcode.substring(
                        bankcode.indexOf(":") + 1, bankcode.length());

                // Unlike the other two APIs, this one also gets the transaction amount, the user
                // token and the session token.
                paymentAPI = new MBKPaymentAPI(
                        mbkBankCode,
                        transaction.getUser(), amount,
                        transaction.getOrderId(), config.getMode(),
                        config.getMbkId(), transaction.getAmount(), true,
                        LoginHelper.getUserToken(activity,
                                transaction.getUser()),
                        config.getMerchantName(), PaymentSession.getInstance(activity).getSessionToken());

            } else {

                String zaakpayMerchantId =
                        PaymentOptionsDecoder
                                .getZaakpayMerchantIdForAmount(amount, true,
                                        paymentsMapping);

                String zaakpayBankCode = bankcode.substring(
                        bankcode.indexOf(":") + 1, bankcode.length());

                successUrl = config.getPgResponseUrl();

                String checksumURL = config.getChecksumUrl();

                String case_id = PaymentSession.getInstance(activity).getCaseId();

                paymentAPI =
                        new ZaakpayPaymentAPI(zaakpayBankCode,
                                transaction.getUser(), amount,
                                transaction.getOrderId(), config.getMode(),
                                true,
                                config.getMbkId(), pgURL, case_id,
                                checksumURL, zaakpayMerchantId);
            }

            // The chosen API object is sent to PGWebView as a Serializable extra, with the wallet
            // flag, amount and response URL. startActivityForResult is called on the activity with
            // request code 0, so the result goes to the activity's onActivityResult rather than
            // this fragment's.
            Intent intent = new Intent();
            intent.setClass(activity.getBaseContext(), PGWebView.class);
            intent.putExtra("KEY_API", paymentAPI);
            intent.putExtra("KEY_IS_WALLET", true);
            intent.putExtra("KEY_PG_AMOUNT", amount);
            intent.putExtra("KEY_RESPONSE_URL", successUrl);
            activity.startActivityForResult(intent, 0);
        }

    }

    /**
     * Must be given the card section's own view, because the coupon field and promo label are
     * found by ids that the netbanking section also uses. The pay button gets the shared
     * continueClickListener, and CardNumberWatcher gets both the card-number and CVV fields.
     */
    private void setupCardTab(View v) {
        View button = v.findViewById(R.id.cardPay);
        button.setOnClickListener(continueClickListener);
        expMonthSpinner = ((MBKIconSpinner) v.findViewById(R.id.expMonth)).getSpinner();
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(hostActivity, R.layout.mk_adapter_calendar,
                hostActivity.getResources().getStringArray(R.array.mk_months));
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        expMonthSpinner.setAdapter(monthAdapter);
        // The year list is "Year" followed by 30 four-digit years from the current one, e.g. in
        // 2031 it runs "2031" to "2060". These strings match the "20" + currentYear checks in
        // validateCardForm.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 2000;
        ArrayList<String> list = new ArrayList<>();
        list.add("Year");
        for (int i = year; i < year + 30; i++) {
            list.add("20" + i);
        }

        //adding Spinner to Expiry Card
        expYearSpinner = ((MBKIconSpinner) v.findViewById(R.id.expYear)).getSpinner();
        ArrayAdapter<String> cardAdapter = new ArrayAdapter<>(hostActivity, R.layout.mk_adapter_calendar, list);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        expYearSpinner.setAdapter(cardAdapter);

        // CVV
        MBKIconEditText cvv = (MBKIconEditText) v.findViewById(R.id.editText_cvv);

        //card number
        MBKIconEditText cardNum = ((MBKIconEditText) v.findViewById(R.id.card_number));
        cardNum.getEditText().addTextChangedListener(new CardNumberWatcher(this, cardNum, cvv));

        LinearLayout promoContainer = (LinearLayout) v.findViewById(R.id.layout_promocode);
        promoContainer.setVisibility(View.VISIBLE);
        cardCouponField = (MBKIconEditText) v.findViewById(R.id.edit_promocode);
        // Coupon text is entered in capitals.
        cardCouponField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // Unless a coupon is already applied (status 1), the field is editable with an Apply
        // button and a "have promo" label. With status 1 the label is hidden, and the field shows
        // appliedCoupon, locked, with a Remove button and the code as a positive message.
        if (couponStatus != 1) {
            cardCouponField.getActionView().setTextColor(getResources().getColor(R.color.mk_blue));
            cardCouponField.setActionButton("Apply", new ShowPromoClickListener(this));
            cardCouponField.getEditText().setEnabled(true);
            MBKIconLable haveCoupon = (MBKIconLable) v.findViewById(R.id.btn_have_promocode);
            haveCoupon.getTextView().setTextColor(getResources().getColorStateList(R.color.mk_have_promo_text_selector));
            haveCoupon.getIconView().setTextColor(getResources().getColor(R.color.mk_text_color_semi_trans));
            haveCoupon.setOnClickListener(new WalletPromoClickListener(this, haveCoupon));
        } else {
            MBKIconLable haveCoupon = (MBKIconLable) v.findViewById(R.id.btn_have_promocode);
            haveCoupon.setVisibility(View.GONE);
            cardCouponField.setVisibility(View.VISIBLE);
            cardCouponField.setText(appliedCoupon);
            cardCouponField.setActionButton("Remove", new CouponCloseListener(this));
            cardCouponField.getEditText().setEnabled(false);
            cardCouponField.setMessage(couponCode, MBKIconEditText.Tone.POSITIVE);
        }
    }

    /**
     * Lists bank names from the session's payments-mapping response in the order
     * PaymentOptionsDecoder.getNames returns them. Like setupCardTab, it must get its own
     * section's view so netBankingCouponField points to this section's coupon field.
     */
    private void setupNetBankingTab(View parent) {
        MBKIconSpinner netBankingSpinner = (MBKIconSpinner) parent.findViewById(R.id.spinner_netBanking);
        Spinner dropdown = netBankingSpinner.getSpinner();
        netBankingSpinner.getIconView().setText(getResources().getString(R.string.MBK_IC_BANK));
        // The bank icon text is sized at 22 in the default unit of TextView.setTextSize (sp).
        netBankingSpinner.getIconView().setTextSize(22);

        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(hostActivity,
                        R.layout.mk_adapter_row,
                        PaymentOptionsDecoder.getNames(PaymentSession.getInstance(hostActivity).getPaymentsMappingResponse().getBankMappingMobikwik().getNetBankingMappings()));

        arrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdown.setAdapter(arrayAdapter);

        View paynow = parent.findViewById(R.id.btnNetbankingContinue);
        paynow.setOnClickListener(continueClickListener);

        LinearLayout promoContainer = (LinearLayout) parent.findViewById(R.id.layout_promocode);
        promoContainer.setVisibility(View.VISIBLE);
        netBankingCouponField = (MBKIconEditText) parent.findViewById(R.id.edit_promocode);
        netBankingCouponField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // Same coupon states as setupCardTab, but with the netbanking-specific click listeners.
        if (couponStatus != 1) {
            netBankingCouponField.getActionView().setTextColor(getResources().getColor(R.color.mk_blue));
            netBankingCouponField.setActionButton("Apply", new ShowPromoFieldClickListener(this));
            netBankingCouponField.getEditText().setEnabled(true);
            MBKIconLable haveCoupon = (MBKIconLable) parent.findViewById(R.id.btn_have_promocode);
            haveCoupon.getTextView().setTextColor(getResources().getColorStateList(R.color.mk_have_promo_text_selector));
            haveCoupon.getIconView().setTextColor(getResources().getColor(R.color.mk_text_color_semi_trans));
            haveCoupon.setOnClickListener(new NetbankingPromoClickListener(this, haveCoupon));
        } else {
            MBKIconLable haveCoupon = (MBKIconLable) parent.findViewById(R.id.btn_have_promocode);
            haveCoupon.setVisibility(View.GONE);
            netBankingCouponField.setVisibility(View.VISIBLE);
            netBankingCouponField.setText(appliedCoupon);
            netBankingCouponField.setActionButton("Remove", new HidePromoClickListener(this));
            netBankingCouponField.getEditText().setEnabled(false);
            netBankingCouponField.setMessage(couponCode, MBKIconEditText.Tone.POSITIVE);
        }
    }

    /**
     * Clears the container and rebuilds the tab headers. Saved Cards comes first only when the
     * session has at least one card; the card and netbanking tabs are always added. Each header is
     * followed by an empty LinearLayout whose id comes from contentIdForTab. The first header gets
     * the top background and becomes defaultTab, the last gets the bottom one, and any middle
     * header gets the plain one. Without saved cards, card is the top tab and netbanking the
     * bottom.
     */
    public void buildPaymentOptions(View parent) {
        LinearLayout container = (LinearLayout) parent.findViewById(R.id.new_po_container);
        container.removeAllViews();

        // 12dp converted to pixels, e.g. 24px at density 2.0. It is used for both the header
        // padding and the text margin.
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, getResources()
                        .getDisplayMetrics());
        ArrayList<MBKIconLable> list = new ArrayList<>();
        if (PaymentSession.getInstance(hostActivity).getSavedCards() != null && PaymentSession.getInstance(hostActivity).getSavedCards().length > 0) {
            MBKIconLable lable = new MBKIconLable(hostActivity);
            lable.setText("Saved Cards");
            lable.setIcon(getResources().getString(R.string.MBK_IC_SAVED_CARD));

            list.add(lable);
            lable.setOnClickListener(tabClickListener);
            lable.setId(savedCardsTabId);
        }

        MBKIconLable lable = new MBKIconLable(hostActivity);
        lable.setText("Debit/Credit Card");
        lable.setIcon(getResources().getString(R.string.MBK_IC_CARD));
        list.add(lable);
        lable.setOnClickListener(tabClickListener);
        lable.setId(cardTabId);

        lable = new MBKIconLable(hostActivity);
        lable.setText("Netbanking");
        lable.setIcon(getResources().getString(R.string.MBK_IC_NETBANKING));
        list.add(lable);
        lable.setOnClickListener(tabClickListener);
        lable.setId(netBankingTabId);
        defaultTab = null;
        for (int i = 0; i < list.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            lable = list.get(i);

            if (i == 0) {
                defaultTab = lable;
                lable.setBackgroundResource(R.drawable.mk_accordian_btn_sel_top);
            } else if (i == list.size() - 1) {
                // The 2-pixel top gap (raw pixels, not dp) separates each header after the first
                // from the one above.
                params.setMargins(0, 2, 0, 0);
                lable.setBackgroundResource(R.drawable.mk_accordian_btn_sel_bottom);
            } else {
                params.setMargins(0, 2, 0, 0);
                lable.setBackgroundResource(R.drawable.mk_accordian_btn_sel);
            }

            lable.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            lable.setPadding(padding, padding, padding, padding);
            lable.getArrowView().setTextColor(getResources().getColor(R.color.mk_blue));
            lable.getArrowView().setText(getString(R.string.MBK_IC_ACCORDIAN_ARROW));
            lable.resetArrow();

            lable.setTextMargin(padding);

            lable.getTextView().setTextSize(14);
            container.addView(lable, params);

            LinearLayout childContainer = new LinearLayout(hostActivity);
            LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            childContainer.setId(contentIdForTab(lable));
            container.addView(childContainer, relParams);

        }
        // Only the local list is emptied; the headers stay in the container.
        list.clear();
    }

    /**
     * Returns 0 for any tab whose id is not one of the three tab ids.
     */
    private int contentIdForTab(MBKIconLable tab) {
        if (tab.getId() == cardTabId) {
            return cardContentId;
        } else if (tab.getId() == savedCardsTabId) {
            return savedCardsContentId;
        } else if (tab.getId() == netBankingTabId) {
            return netBankingContentId;
        }
        return 0;
    }

    /**
     * Runs on every onStart. It adds the CVV prompt, card form, saved-card list and netbanking
     * form to the parent of new_po_container, each one invisible. INVISIBLE keeps them in layout
     * so they can be measured. Each view then gets a global-layout listener that receives the view
     * and the anchor.
     */
    private void setupPaymentSections(View parent) {

        // add custom cvv prompt
        View cvv = LayoutInflater.from(hostActivity).inflate(
                R.layout.mk_layout_cvv, null, false);
        cvv.setVisibility(View.INVISIBLE);
        LinearLayout anchor = (LinearLayout) parent.findViewById(R.id.new_po_container);
        anchor = (LinearLayout) anchor.getParent();
        anchor.addView(cvv, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        anchor.requestLayout();
        cvv.getViewTreeObserver().addOnGlobalLayoutListener(
                new RemoveViewOnLayoutListener(this, cvv, anchor));

        // add the card layout
        View card = LayoutInflater.from(hostActivity).inflate(
                R.layout.mk_card_layout, null, false);
        card.setVisibility(View.INVISIBLE);
        anchor.addView(card, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        anchor.requestLayout();
        card.getViewTreeObserver().addOnGlobalLayoutListener(
                new RemoveCardLayoutListener(this, card, anchor));

        // add saved cards
        LinearLayout savedCards = new LinearLayout(hostActivity);
        // The saved-card list is filled before it is added to anchor, so populateSavedCards sees
        // no parent there and skips its animation and default-card click.
        populateSavedCards(savedCards);
        savedCards.setVisibility(View.INVISIBLE);
        anchor.addView(savedCards, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        anchor.requestLayout();
        savedCards.getViewTreeObserver().addOnGlobalLayoutListener(
                new RemoveSavedCardsLayoutListener(this, savedCards, anchor));

        // add netbanking
        View nb = LayoutInflater.from(hostActivity).inflate(
                R.layout.mk_netbanking_layout, null, false);
        nb.setVisibility(View.INVISIBLE);
        anchor.addView(nb, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        anchor.requestLayout();
        nb.getViewTreeObserver().addOnGlobalLayoutListener(
                new RemoveNetBankingLayoutListener(this, nb, anchor));

        // The summary is made invisible again and given its own layout listener after the anchor
        // has been asked to lay out.
        OrderSummaryView orderSummary = (OrderSummaryView) parent.findViewById(R.id.order_summary);
        anchor.requestLayout();
        orderSummary.setVisibility(View.INVISIBLE);

        orderSummary.getViewTreeObserver().addOnGlobalLayoutListener(
                new RemoveSummaryLayoutListener(this, orderSummary));
    }

    /**
     * For each RelativeLayout child with at least two children, it resets the arrow of a label at
     * index 0 and collapses the child at index 1. The collapse runs from the parent's height down
     * by that child's height, e.g. 300 with a 180 child goes to 120. couponField is cleared
     * afterwards, so applyCoupon stops reading it once the section closes.
     */
    private void animateRelativeChildren(LinearLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof RelativeLayout) {
                RelativeLayout parent = (RelativeLayout) v;
                if (parent.getChildCount() > 1) {
                    View child = parent.getChildAt(1);
                    View label = parent.getChildAt(0);
                    if (label instanceof MBKIconLable) {
                        ((MBKIconLable) label).resetArrow();
                    }
                    int startHeight = parent.getHeight();
                    int endHeight = startHeight - child.getHeight();
                    SlideAnimation animation = new SlideAnimation(parent, child,
                            startHeight, endHeight, 2);
                    animation.setCollapsing(true);
                    child.startAnimation(animation);
                }
            }
        }
        couponField = null;
    }

    /**
     * Header labels only get their arrows reset. Any other child is cast to LinearLayout, as
     * buildPaymentOptions creates them, and collapsed by the height of its first child. Empty
     * containers are skipped. Meeting any such container clears all three coupon fields.
     */
    private void collapseChildren(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof MBKIconLable) {
                ((MBKIconLable) v).resetArrow();
            } else {
                if (cardCouponField != null) {
                    cardCouponField = null;
                }
                if (netBankingCouponField != null) {
                    netBankingCouponField = null;
                }
                if (couponField != null) {
                    couponField = null;
                }
                LinearLayout parent = (LinearLayout) v;
                View child = parent.getChildAt(0);

                if (child != null) {
                    int startHeight = parent.getHeight();
                    int endHeight = startHeight - child.getHeight();
                    SlideAnimation animation = new SlideAnimation(parent, child,
                            startHeight, endHeight, 2);
                    animation.setCollapsing(true);
                    v.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Clears the card selection and entered card data held in the BaseFragment2 fields. Listeners
     * reach it through clearSelection.
     */
    private void resetPaymentState() {
        // reset the card state
        cardDetails = null;
        cvv = null;
        cardNumber = null;
        expMonth = null;
        expYear = null;
        cardType = null;
    }

    /**
     * One shared click listener for every saved-card row. The row's tag identifies the card.
     */
    public OnClickListener savedCardClickListener = new SavedCardClickListener(this);

    private void addDivider(LinearLayout parent) {
        View div = new View(hostActivity);
        div.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        parent.addView(div, params);
    }

    /**
     * Keeps any current card selection in pendingSavedCard before clearing it, then rebuilds the
     * rows from the session list. A null or empty list leaves parent empty. For two cards the
     * children are divider, row, divider, row, divider. Each row is an MBKIconLable at index 0 of
     * its own RelativeLayout, the layout animateRelativeChildren expects.
     */
    private void populateSavedCards(LinearLayout parent) {
        if (cardDetails != null) {
            pendingSavedCard = cardDetails;
        }
        cardDetails = null;
        parent.setOrientation(LinearLayout.VERTICAL);
        savedCards = PaymentSession.getInstance(hostActivity).getSavedCards();
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f, getResources()
                        .getDisplayMetrics());

        parent.removeAllViews();

        if (savedCards == null || savedCards.length == 0) {
            return;
        }
        LinearLayout defaultItem = null;
        for (int i = 0; i < savedCards.length; i++) {

            MBKIconLable cardLayout = new MBKIconLable(hostActivity);
            if (i == 0) {
                addDivider(parent);
                defaultItem = cardLayout;
            }
            SavedCardResponse.CardDetails currentCard = savedCards[i];
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            TextView cardNumber = cardLayout.getTextView();
            cardNumber.setCompoundDrawablePadding(padding);
            // The vertical padding is four times the 5dp horizontal padding, giving taller rows.
            cardNumber.setPadding(padding, padding * 4, padding, padding * 4);
            cardNumber.setGravity(Gravity.CENTER_VERTICAL);
            String fullCardNumber = currentCard.first4 + "-XXXX-XXXX-"
                    + currentCard.last4;
            String displayCardNumber = Utils
                    .isNull(currentCard.formattedCardNum) ? fullCardNumber
                    : currentCard.formattedCardNum;

            // 14sp is converted to pixels by Utils.spToPx and then applied as a pixel size.
            cardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Utils.spToPx(14, getContext()));
            cardNumber.setText(displayCardNumber);
            cardNumber.setTextColor(getResources().getColor(R.color.mk_text_color));

            // The icon is chosen by cardType, ignoring case, with a generic card icon for unknown
            // types. cardType must not be null, because equalsIgnoreCase is called on it.
            if (currentCard.cardType.equalsIgnoreCase("visa")) {
                cardLayout.setIcon(getResources().getString(R.string.MBK_IC_VISA));
            } else if (currentCard.cardType.equalsIgnoreCase("mastercard")) {
                cardLayout.setIcon(getResources().getString(R.string.MBK_IC_MASTER_CARD));
            } else if (currentCard.cardType.equalsIgnoreCase("diners")) {
                cardLayout.setIcon(getResources().getString(R.string.MBK_IC_DINERS_CLUB));
            } else if (currentCard.cardType.equalsIgnoreCase("discover")) {
                cardLayout.setIcon(getResources().getString(R.string.MBK_IC_DISCOVER));
            } else if (currentCard.cardType.equalsIgnoreCase("maestro")) {
                cardLayout.setIcon(getResources().getString(R.string.MBK_IC_MAESTRO));
            } else if (currentCard.cardType.equalsIgnoreCase("amex")) {
                cardLayout.setIcon(getResources().getString(R.string.MBK_IC_AMEX));
            } else if (currentCard.cardType.equalsIgnoreCase("rupay")) {
                cardLayout.setIcon(getResources().getString(R.string.MBK_IC_RUPAY));
            } else {
                cardLayout.setIcon(getResources().getString(R.string.MBK_IC_CARD));
            }
            cardLayout.setId(savedCardItemId);
            cardLayout.getArrowView().setText(getResources().getString(R.string.MBK_IC_ACCORDIAN_ARROW));
            cardLayout.resetArrow();
            RelativeLayout labelContainer = new RelativeLayout(hostActivity);

            labelContainer.addView(cardLayout, new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            parent.addView(labelContainer, params);

            addDivider(parent);

            // The tag carries the card to the click listener, onCreateContextMenu and
            // showDeleteDialog. registerForContextMenu below enables the long-press delete menu.
            cardLayout.setTag(currentCard);
            cardLayout.setOnClickListener(savedCardClickListener);

            //Adding horizontal padding
            int horizontalPadding = Utils.dpToPx(12, activity);
            // The 12dp horizontal padding replaces any padding the label had, with no vertical
            // padding on the label itself.
            cardLayout.setPadding(horizontalPadding, 0,
                    horizontalPadding, 0);
            registerForContextMenu(cardLayout);
            labelContainer.setBackgroundResource(R.drawable.mk_accordian_savedcard_sel);
        }
        // startAnimation here
        ViewGroup grandParent = (ViewGroup) parent.getParent();
        // Runs only when the list is already in the view tree. It expands from the grandparent's
        // height plus one to that value plus cardTabOffset and savedCardsOffset, e.g. 400 with
        // offsets 200 and 150 goes from 401 to 751. It then clicks the first card so one card is
        // selected by default.
        if (grandParent != null) {
            int startHeight = grandParent.getHeight() + 1;
            SlideAnimation animation = new SlideAnimation(grandParent, parent,
                    startHeight, cardTabOffset + startHeight + savedCardsOffset,
                    1);
            parent.startAnimation(animation);

            if (defaultItem != null) {
                defaultItem.performClick();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        paymentListener = (PaymentListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clicking the default tab can clear cardDetails (populateSavedCards does), so the
        // selection is saved first and put back afterwards. pendingSavedCard is never cleared
        // here, so once it is set it is restored on every resume.
        if (cardDetails != null) {
            pendingSavedCard = cardDetails;
        }

        if (defaultTab != null) {
            // defaultTab is cleared after one click, so later resumes click nothing until
            // buildPaymentOptions sets it again.
            defaultTab.performClick();
            defaultTab = null;
        }

        if (pendingSavedCard != null) {
            cardDetails = pendingSavedCard;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has already returned the view, so getView() is set here and the sections
        // are added to it.
        View view = getView();
        setupPaymentSections(view);
    }

    /**
     * Static accessors let the listener and callback classes reach the fragment's private state.
     */
    public static void clearSelection(AddMoneyPaymentFragment f) { f.resetPaymentState(); }
    public static void collapseChildren(AddMoneyPaymentFragment f, ViewGroup container) { f.collapseChildren(container); }
    public static void animateRelativeChildren(AddMoneyPaymentFragment f, LinearLayout container) { f.animateRelativeChildren(container); }
    public static void populateSavedCards(AddMoneyPaymentFragment f, LinearLayout parent) { f.populateSavedCards(parent); }
    public static void setupCardTab(AddMoneyPaymentFragment f, View v) { f.setupCardTab(v); }
    public static void setupNetBankingTab(AddMoneyPaymentFragment f, View v) { f.setupNetBankingTab(v); }
    public static void validateCardForm(AddMoneyPaymentFragment f) { f.validateCardForm(); }
    public static boolean validateCvv(AddMoneyPaymentFragment f, boolean isSilent, boolean isSavedCard) { return f.validateCvv(isSilent, isSavedCard); }
    public static void applyCoupon(AddMoneyPaymentFragment f, boolean locallyValidate) { f.applyCoupon(locallyValidate); }
    /**
     * The generated view ids are the same for all instances, so these getters need no fragment.
     */
    public static int getCardTabId() { return cardTabId; }
    public static int getSavedCardsTabId() { return savedCardsTabId; }
    public static int getNetBankingTabId() { return netBankingTabId; }
    public static int getCardContentId() { return cardContentId; }
    public static int getSavedCardsContentId() { return savedCardsContentId; }
    public static int getNetBankingContentId() { return netBankingContentId; }
    public static int getSavedCardItemId() { return savedCardItemId; }
    public static Activity getHostActivity(AddMoneyPaymentFragment f) { return f.hostActivity; }
    public static ProgressDialog getProgressDialog(AddMoneyPaymentFragment f) { return f.progressDialog; }
    public static OnClickListener getContinueClickListener(AddMoneyPaymentFragment f) { return f.continueClickListener; }
    public static int getCardLayoutHeight(AddMoneyPaymentFragment f) { return f.cardLayoutHeight; }
    public static int getNetBankingOffset(AddMoneyPaymentFragment f) { return f.netBankingOffset; }
    public static int getCvvOffset(AddMoneyPaymentFragment f) { return f.cvvOffset; }
    public static int getSavedCardsOffset(AddMoneyPaymentFragment f) { return f.savedCardsOffset; }
    /**
     * savedCardsOffset has a setter, while the other offsets are read-only through these
     * accessors.
     */
    public static void setSavedCardsOffset(AddMoneyPaymentFragment f, int offset) { f.savedCardsOffset = offset; }
    public static SavedCardResponse.CardDetails getSelectedSavedCard(AddMoneyPaymentFragment f) { return f.selectedSavedCard; }
    public static void setSelectedSavedCard(AddMoneyPaymentFragment f, SavedCardResponse.CardDetails card) { f.selectedSavedCard = card; }
    public static int getCouponStatus(AddMoneyPaymentFragment f) { return f.couponStatus; }
    /**
     * A status of 1 set here changes how the next setupCardTab or setupNetBankingTab call draws
     * the coupon field.
     */
    public static void setCouponStatus(AddMoneyPaymentFragment f, int status) { f.couponStatus = status; }
    public static String getCouponCode(AddMoneyPaymentFragment f) { return f.couponCode; }
    public static void setCouponCode(AddMoneyPaymentFragment f, String code) { f.couponCode = code; }
    public static String getAppliedCoupon(AddMoneyPaymentFragment f) { return f.appliedCoupon; }
    /**
     * The text set here is put back into the coupon field when couponStatus is 1.
     */
    public static void setAppliedCoupon(AddMoneyPaymentFragment f, String coupon) { f.appliedCoupon = coupon; }
    public static MBKIconEditText getCouponField(AddMoneyPaymentFragment f) { return f.couponField; }
    public static void setCouponField(AddMoneyPaymentFragment f, MBKIconEditText field) { f.couponField = field; }
    public static MBKIconEditText getCardCouponField(AddMoneyPaymentFragment f) { return f.cardCouponField; }
    public static MBKIconEditText getNetBankingCouponField(AddMoneyPaymentFragment f) { return f.netBankingCouponField; }

    /**
     * The host activity of this screen; it gets the gateway page's result (request code 0).
     */
    public interface PaymentListener {

    }
}
