package app.core.session;

/**
 * The push event for the invoice screen: what PromotionEvent carries plus the prepayment status
 * code. A type of its own, so only the invoice screen's subscriber receives it (not every
 * screen's PromotionEvent subscriber as well).
 */
public class PromotionEventWithPrepayment {
    public final String title;
    public final String message;
    public final String action;
    public final String orderId;
    public final String totalBill;
    public final String prepaymentStatus;
    public final String prepaymentStatusCode;

    public PromotionEventWithPrepayment(String title, String message, String action, String orderId, String totalBill,
                                        String prepaymentStatus, String prepaymentStatusCode) {
        this.title = title;
        this.message = message;
        this.action = action;
        this.orderId = orderId;
        this.totalBill = totalBill;
        this.prepaymentStatus = prepaymentStatus;
        this.prepaymentStatusCode = prepaymentStatusCode;
    }
}
