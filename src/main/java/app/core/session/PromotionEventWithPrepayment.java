package app.core.session;

import app.session.PromotionEvent;

/**
 * A PromotionEvent that also carries the prepayment status code; subscribers of PromotionEvent
 * receive it too.
 */
public class PromotionEventWithPrepayment extends PromotionEvent {
    public final String prepaymentStatusCode;

    public PromotionEventWithPrepayment(String title, String message, String action, String orderId, String totalBill,
                                        String prepaymentStatus, String prepaymentStatusCode) {
        super(title, message, action, orderId, totalBill, prepaymentStatus);
        this.prepaymentStatusCode = prepaymentStatusCode;
    }
}
