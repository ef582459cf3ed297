package app.model;

/**
 * A credit/cashback entry of the user's wallet history. The parser's setters are named after the
 * reply's keys and fill the fields the credit list reads.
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
    public void setAmountOrPercentage(String amountOrPercentage) { this.type = amountOrPercentage; }
    public void setAvailablePromotionalCashback(String availablePromotionalCashback) { this.balance = availablePromotionalCashback; }
    public void setCashbackAmount(String cashbackAmount) { this.amount = cashbackAmount; }
    public void setCashbackEarn(boolean cashbackEarn) { this.credit = cashbackEarn; }
    public void setDate(String date) { this.createDate = date; }
    public void setExpireColorApplicable(boolean expireColorApplicable) { this.failed = expireColorApplicable; }
    public void setExpiryDate(String expiryDate) { this.expiredDate = expiryDate; }
    public void setOfferUrl(String offerUrl) { this.url = offerUrl; }
    public void setOpenOfferDetail(boolean openOfferDetail) { this.active = openOfferDetail; }
    public void setTransactionNumber(String transactionNumber) { this.invoiceId = transactionNumber; }
}
