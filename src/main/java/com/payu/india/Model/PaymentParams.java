/*
 * Carries the fields of one payment request and moves them between components as a Parcelable: key
 * and merchantSalt, txnId, amount, product and customer details, surl and furl, udf1 to udf5,
 * card, bank and emi details, and offer and split data. The Parcel constructor reads every field
 * in exactly the order writeToParcel writes it. A Parcel stores no field names, so the two
 * sequences must stay aligned in order and type, or every later value lands in the wrong field.
 * The public no-argument constructor builds an empty instance that callers fill through setters or
 * the public fields.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.sdk.parcel.PaymentParamsCreator;

public class PaymentParams implements Parcelable {

    /**
     * No setter exists for environment; it is set by direct assignment or restored from a parcel,
     * where it is the second-to-last value.
     */
    public String environment;
    public String key;
    public String merchantSalt;
    public String amount;
    public String productInfo;
    public String firstName;
    public String email;
    public String phone;
    public String surl;
    public String furl;
    public String txnId;

    /**
     * udf1 to udf5 each have a getter and a setter, and they are parcelled in that order right
     * after furl.
     */
    public String udf1;
    public String udf2;
    public String udf3;
    public String udf4;
    public String udf5;


    public String address1;
    public String address2;
    public String city;
    public String country;
    public String zipCode;

    public String cardToken;
    public String userCredentials;

    public String bankCode;
    public String payMode;
    public String vpa;

    public String transactionCharge;
    public String offerType;
    public String ccTokenId;

    public String note;
    /**
     * One of the two int fields, parcelled with readInt and writeInt; it is 0 in a new instance.
     */
    public int retryCount;

    public String splitInfo;
    public String splitRequest;

    /**
     * The other int field; it sits between pgSource and note in the parcel.
     */
    public int quantity;

    public String storeCardToken;
    public String emiBankCode;
    public String emiTenure;

    public String ccNumber;
    public String ccName;
    public String ccExpiry;
    public String ccCvv;
    public String ccOwner;
    public String cardType;
    public String bankName;
    public String issuerCode;

    public String offerKey;
    /**
     * hash has a getter but no setter; it is filled by direct assignment or from a parcel, where
     * it follows udf5.
     */
    public String hash;

    public String offerId;

    public String paymentSource;

    public String subvention;

    /**
     * bankTransactionId has a getter only, so it is set through the public field or a parcel.
     */
    public String bankTransactionId;
    public String mobileSdkVersion;
    /**
     * pgSource has neither getter nor setter; it is reached only as a public field and through the
     * parcel.
     */
    public String pgSource;
    public String callbackUrl;
    public String enforcePayMethod;


    /**
     * Reads values in the writeToParcel order; a string written as null comes back as null, so
     * absent fields survive the round trip.
     */
    public PaymentParams(Parcel in) {
        key = in.readString();
        txnId = in.readString();
        amount = in.readString();
        productInfo = in.readString();
        firstName = in.readString();
        email = in.readString();
        phone = in.readString();
        surl = in.readString();
        furl = in.readString();
        udf1 = in.readString();
        udf2 = in.readString();
        udf3 = in.readString();
        udf4 = in.readString();
        udf5 = in.readString();
        hash = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        country = in.readString();
        zipCode = in.readString();
        bankCode = in.readString();
        payMode = in.readString();
        userCredentials = in.readString();
        offerKey = in.readString();
        cardToken = in.readString();
        vpa = in.readString();
        ccOwner = in.readString();
        storeCardToken = in.readString();
        emiBankCode = in.readString();
        emiTenure = in.readString();
        ccNumber = in.readString();
        ccName = in.readString();
        ccExpiry = in.readString();
        ccCvv = in.readString();
        cardType = in.readString();
        bankName = in.readString();
        issuerCode = in.readString();
        paymentSource = in.readString();
        // readInt here matches the writeInt for retryCount at the same position in writeToParcel;
        // reading any other type would shift every later field.
        retryCount = in.readInt();
        offerType = in.readString();
        offerId = in.readString();
        splitInfo = in.readString();
        splitRequest = in.readString();
        subvention = in.readString();
        transactionCharge = in.readString();
        ccTokenId = in.readString();
        bankTransactionId = in.readString();
        mobileSdkVersion = in.readString();
        pgSource = in.readString();
        // The same int pairing for quantity, between pgSource and note.
        quantity = in.readInt();
        note = in.readString();
        callbackUrl = in.readString();
        merchantSalt = in.readString();
        environment = in.readString();
        // Last value read; a new field must be appended at the same position here and in
        // writeToParcel.
        enforcePayMethod = in.readString();

    }

    /**
     * Leaves every String field null and both int fields 0.
     */
    public PaymentParams() {}

    public void setMerchantSalt(String merchantSalt) {
        this.merchantSalt = merchantSalt;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public String getEnforcePayMethod() {
        return enforcePayMethod;
    }

    public void setEnforcePayMethod(String enforcePayMethod) {
        this.enforcePayMethod = enforcePayMethod;
    }

    public String getProductInfo() {
        return productInfo;
    }

    /**
     * The card fields ccNumber, ccName, ccExpiry, ccCvv and cardType have getters but no setters
     * here; they are filled by direct assignment or from a parcel.
     */
    public String getCcNumber() {
        return ccNumber;
    }

    public String getCcName() {
        return ccName;
    }

    public String getCcExpiry() {
        return ccExpiry;
    }

    public String getCardType() {
        return cardType;
    }

    public String getEmiBankCode() {
        return emiBankCode;
    }

    public String getEmiTenure() {
        return emiTenure;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public String getCcCvv() {
        return ccCvv;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * address1, address2 and city have getters but no setters, while country and zipCode have
     * both.
     */
    public String getAddress1() {
        return address1;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getUserCredentials() {
        return userCredentials;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public String getMerchantSalt() {
        return merchantSalt;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCity() {
        return city;
    }

    public String getUdf5() {
        return udf5;
    }

    public String getAmount() {
        return amount;
    }

    public void setTransactionCharge(String transactionCharge) {
        this.transactionCharge = transactionCharge;
    }


    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setCcTokenId(String ccTokenId) {
        this.ccTokenId = ccTokenId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public String getHash() {
        return hash;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEmail() {
        return email;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSurl() {
        return surl;
    }

    public String getFurl() {
        return furl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout that the Parcel constructor reads back; change both together.
        dest.writeString(key);
        dest.writeString(txnId);
        dest.writeString(amount);
        dest.writeString(productInfo);
        dest.writeString(firstName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(surl);
        dest.writeString(furl);
        dest.writeString(udf1);
        dest.writeString(udf2);
        dest.writeString(udf3);
        dest.writeString(udf4);
        dest.writeString(udf5);
        dest.writeString(hash);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(zipCode);
        dest.writeString(bankCode);
        dest.writeString(payMode);
        dest.writeString(userCredentials);
        dest.writeString(offerKey);
        dest.writeString(cardToken);
        dest.writeString(vpa);
        dest.writeString(ccOwner);
        dest.writeString(storeCardToken);
        dest.writeString(emiBankCode);
        dest.writeString(emiTenure);
        dest.writeString(ccNumber);
        dest.writeString(ccName);
        dest.writeString(ccExpiry);
        dest.writeString(ccCvv);
        dest.writeString(cardType);
        dest.writeString(bankName);
        dest.writeString(issuerCode);
        dest.writeString(paymentSource);
        dest.writeInt(retryCount);
        dest.writeString(offerType);
        dest.writeString(offerId);
        dest.writeString(splitInfo);
        dest.writeString(splitRequest);
        dest.writeString(subvention);
        dest.writeString(transactionCharge);
        dest.writeString(ccTokenId);
        dest.writeString(bankTransactionId);
        dest.writeString(mobileSdkVersion);
        dest.writeString(pgSource);
        dest.writeInt(quantity);
        dest.writeString(note);
        dest.writeString(callbackUrl);
        dest.writeString(merchantSalt);
        dest.writeString(environment);
        dest.writeString(enforcePayMethod);
    }

    public String getKey() {
        return key;
    }

    public String getUdf3() {
        return udf3;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public String getStoreCardToken() {
        return storeCardToken;
    }

    public String getUdf4() {
        return udf4;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMobileSdkVersion() {
        return mobileSdkVersion;
    }

    public String getBankTransactionId() {
        return bankTransactionId;
    }

    public String getNote() {
        return note;
    }

    public String getTransactionCharge() {
        return transactionCharge;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getCcTokenId() {
        return ccTokenId;
    }

    public void setSplitInfo(String contactNos) {
        this.splitInfo = contactNos;
    }

    public void setSplitRequest(String splitRequest) {
        this.splitRequest = splitRequest;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * ccOwner, storeCardToken and cardToken are exposed only through getters; their values come
     * from the public fields or a parcel.
     */
    public String getCcOwner() {
        return ccOwner;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setSubvention(String subvention) {
        this.subvention = subvention;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getVpa() {
        return vpa;
    }

    public String getSplitInfo() {
        return splitInfo;
    }

    public String getSplitRequest() {
        return splitRequest;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setUserCredentials(String userCredentials) {
        this.userCredentials = userCredentials;
    }

    public String getSubvention() {
        return subvention;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Stores the value that is parcelled right after bankTransactionId.
     */
    public void setMobileSdkVersion(String version) {
        this.mobileSdkVersion = version;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object from a
     * parcel, so it must keep that name; PaymentParamsCreator supplies the instances.
     */
    public static final Parcelable.Creator<PaymentParams> CREATOR = new PaymentParamsCreator();


}
