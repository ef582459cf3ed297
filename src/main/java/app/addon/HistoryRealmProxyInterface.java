package app.addon;

import java.util.Date;

/**
 * Accessors of the History Realm class that HistoryRealmProxy implements.
 */
public interface HistoryRealmProxyInterface {
    String getOrderId();
    void setOrderId(String value);
    String getTotalBill();
    void setTotalBill(String value);
    String getBrachId();
    void setBrachId(String value);
    String getBrachName();
    void setBrachName(String value);
    String getLandMarkName();
    void setLandMarkName(String value);
    String getStreet1();
    void setStreet1(String value);
    String getStreet2();
    void setStreet2(String value);
    String getCityName();
    void setCityName(String value);
    String getStateName();
    void setStateName(String value);
    String getCountryName();
    void setCountryName(String value);
    String getZipCode();
    void setZipCode(String value);
    String getInvoiceNo();
    void setInvoiceNo(String value);
    String getOrderDate();
    void setOrderDate(String value);
    Date getOrderTime();
    void setOrderTime(Date value);
    String getTokenNumber();
    void setTokenNumber(String value);
    boolean getIsPrePayment();
    void setIsPrePayment(boolean value);
    boolean getIsCompleted();
    void setIsCompleted(boolean value);
    boolean getIsRefundable();
    void setIsRefundable(boolean value);
    boolean getIsCashAndCarry();
    void setIsCashAndCarry(boolean value);
    boolean getIsFail();
    void setIsFail(boolean value);
    boolean getIsRefundRequested();
    void setIsRefundRequested(boolean value);
    boolean getIsFoodCourt();
    void setIsFoodCourt(boolean value);
    boolean getIsQRPaymentApplicable();
    void setIsQRPaymentApplicable(boolean value);
    String getCashAndCarryText();
    void setCashAndCarryText(String value);
    String getTotalRefundAmount();
    void setTotalRefundAmount(String value);
    String getStatusTitle();
    void setStatusTitle(String value);
    String getQrTokenNumber();
    void setQrTokenNumber(String value);
}
