package app.model;

/**
 * A credit/cashback entry of the user's wallet history.
 */
public class CashbackEntry {
    public String amount;
    public String balance;
    public String createDate;
    public String expiredDate;
    public String invoiceId;
    public String promoAmount;
    public String title;
    public String type;
    public String url;
    public boolean active;
    public boolean credit;
    public boolean failed;
    public boolean promotion;
    public String amountOrPercentage;
    public String availablePromotionalCashback;
    public String cashbackAmount;
    public boolean cashbackEarn;
    public String date;
    public boolean expireColorApplicable;
    public String expiryDate;
    public String offerUrl;
    public boolean openOfferDetail;
    public String transactionNumber;

    public String getAmount() { return amount; }
    public String getBalance() { return balance; }
    public String getCreateDate() { return createDate; }
    public String getExpiredDate() { return expiredDate; }
    public String getInvoiceId() { return invoiceId; }
    public String getPromoAmount() { return promoAmount; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public boolean isActive() { return active; }
    public boolean isCredit() { return credit; }
    public boolean isFailed() { return failed; }
    public boolean isPromotion() { return promotion; }
    public void setAmountOrPercentage(String amountOrPercentage) { this.amountOrPercentage = amountOrPercentage; }
    public void setAvailablePromotionalCashback(String availablePromotionalCashback) { this.availablePromotionalCashback = availablePromotionalCashback; }
    public void setCashbackAmount(String cashbackAmount) { this.cashbackAmount = cashbackAmount; }
    public boolean isCashbackEarn() { return cashbackEarn; }
    public void setCashbackEarn(boolean cashbackEarn) { this.cashbackEarn = cashbackEarn; }
    public void setDate(String date) { this.date = date; }
    public boolean isExpireColorApplicable() { return expireColorApplicable; }
    public void setExpireColorApplicable(boolean expireColorApplicable) { this.expireColorApplicable = expireColorApplicable; }
    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
    public void setOfferUrl(String offerUrl) { this.offerUrl = offerUrl; }
    public boolean isOpenOfferDetail() { return openOfferDetail; }
    public void setOpenOfferDetail(boolean openOfferDetail) { this.openOfferDetail = openOfferDetail; }
    public void setTransactionNumber(String transactionNumber) { this.transactionNumber = transactionNumber; }
}
