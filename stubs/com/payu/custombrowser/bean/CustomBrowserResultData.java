/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): the result data of a payment option check.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser.bean;

import com.payu.custombrowser.util.PaymentOption;

public class CustomBrowserResultData {
    public PaymentOption paymentOption;
    public String samsungPayVpa, errorMessage;
    public boolean paymentOptionAvailable;

    public void setPaymentOption(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setSamsungPayVpa(String samsungPayVpa) {
        this.samsungPayVpa = samsungPayVpa;
    }

    public void setPaymentOptionAvailable(boolean available) {
        this.paymentOptionAvailable = available;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
