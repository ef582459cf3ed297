package app.session;

/**
 * EventBus event for a push notification shown as a dialog on the screen in front.
 */
public class PromotionEvent {
    public final String title;
    public final String message;
    /** The push type, which the dialog acts on. */
    public final String action;
    public final String orderId;
    public final String totalBill;
    public final String prepaymentStatus;

    public PromotionEvent(String title, String message, String action, String orderId, String totalBill, String prepaymentStatus) {
        this.title = title;
        this.message = message;
        this.action = action;
        this.orderId = orderId;
        this.totalBill = totalBill;
        this.prepaymentStatus = prepaymentStatus;
    }
}
