/*
 * Handles the server's answer to an apply or remove coupon request from the debit confirmation
 * screen. The generic completion call is cast to a coupon response. The progress dialog is then
 * dismissed, the outcome is written into the screen's coupon status and message, and the promo
 * field is redrawn. The flag set at construction decides whether the field shows the result
 * message or is reset for a new code, and errors only raise a toast.
 */
package com.sellerix.sdk.ui.payment;

import android.view.inputmethod.InputMethodManager;

import com.sellerix.sdk.lib.model.ApiResponse;
import com.sellerix.sdk.lib.model.ApplyCouponResponse;
import com.sellerix.sdk.lib.model.GenerateOTPResponse;
import com.sellerix.sdk.lib.utils.UIFunctions;
import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.lib.wallet.WalletResponseCallback;
import com.sellerix.sdk.ui.util.views.MBKIconEditText.Tone;

public class CouponApplyCallback implements WalletResponseCallback {
    /**
     * True when the request applied the typed code, false when it removed the current one; the
     * fragment chooses it for each request.
     */
    public final boolean applyingNewCoupon;
    public final WalletDebitConfirmationFragment fragment;

    public CouponApplyCallback(WalletDebitConfirmationFragment fragment, boolean applyingNewCoupon) {
        this.fragment = fragment;
        this.applyingNewCoupon = applyingNewCoupon;
    }

    public void onCouponResponse(ApplyCouponResponse response, GenerateOTPResponse response1) {
        if (WalletDebitConfirmationFragment.getProgressDialog(fragment) != null && WalletDebitConfirmationFragment.getProgressDialog(fragment).isShowing()) {
            WalletDebitConfirmationFragment.getProgressDialog(fragment).dismiss();
        }

        // coupon status: 1 = applied, 2 = rejected
        if ("SUCCESS".equals(response.getStatus())) {
            WalletDebitConfirmationFragment.setCouponStatus(fragment, 1);
        } else {
            WalletDebitConfirmationFragment.setCouponStatus(fragment, 2);
        }
        WalletDebitConfirmationFragment.setCouponMessage(fragment, response.getStatusdescription());
        // Falls back to a fixed message when the server gives no description, so the field never
        // shows an empty result.
        if (Utils.isNull(WalletDebitConfirmationFragment.getCouponMessage(fragment))) {
            WalletDebitConfirmationFragment.setCouponMessage(fragment, "Coupon Not Applied");
        }

        Tone messageTone = Tone.NEGATIVE;

        // Only an accepted coupon locks the field and swaps its button to Remove, so the applied
        // code can't be edited.
        if (WalletDebitConfirmationFragment.getCouponStatus(fragment) == 1) {
            messageTone = Tone.POSITIVE;
            WalletDebitConfirmationFragment.getPromoCodeField(fragment).setActionButton("Remove", new RemoveCouponClickListener(this));
            WalletDebitConfirmationFragment.getPromoCodeField(fragment).getEditText().setEnabled(false);
        }

        if (applyingNewCoupon) {
            WalletDebitConfirmationFragment.getPromoCodeField(fragment).setMessage(WalletDebitConfirmationFragment.getCouponMessage(fragment), messageTone);

            // A rejected code is selected in full and the keyboard is raised, so the user can type
            // a replacement over it at once.
            if (messageTone == Tone.NEGATIVE) {
                WalletDebitConfirmationFragment.getPromoCodeField(fragment).getEditText().setSelectAllOnFocus(true);
                WalletDebitConfirmationFragment.getPromoCodeField(fragment).getEditText().selectAll();

                InputMethodManager mgr = (InputMethodManager) WalletDebitConfirmationFragment.getHostActivity(fragment).getSystemService("input_method");
                mgr.showSoftInput(WalletDebitConfirmationFragment.getPromoCodeField(fragment).getEditText(), InputMethodManager.SHOW_IMPLICIT);
                WalletDebitConfirmationFragment.getPromoCodeField(fragment).getEditText().requestFocus();
            }

        } else {
            // On removal the field is cleared and reset to Apply whatever the status; a successful
            // removal first sets status 1 and the Remove button above, then this branch replaces
            // it with Apply and re-enables typing.
            WalletDebitConfirmationFragment.getPromoCodeField(fragment).setText("");
            WalletDebitConfirmationFragment.getPromoCodeField(fragment).setActionButton("Apply", new ApplyCouponClickListener(this));
            WalletDebitConfirmationFragment.getPromoCodeField(fragment).getEditText().setEnabled(true);
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (WalletDebitConfirmationFragment.getProgressDialog(fragment) != null && WalletDebitConfirmationFragment.getProgressDialog(fragment).isShowing()) {
            WalletDebitConfirmationFragment.getProgressDialog(fragment).dismiss();
        }

        // An error here sends no result back to the host activity; only a toast is shown and the
        // promo field keeps its state.
        UIFunctions.showToast(WalletDebitConfirmationFragment.getHostActivity(fragment), errorMessage);
    }

    @Override
    public void onTaskCompleted(ApiResponse response, GenerateOTPResponse response1) {
        // The cast assumes a coupon response; any other response type throws ClassCastException.
        onCouponResponse((ApplyCouponResponse) response, response1);
    }
}
