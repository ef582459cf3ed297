/*
 * When run, this dismisses the progress indicator on the invoice activity, which it reaches
 * through the parser's owning callback.
 */
package app.callbacks;

public class DismissProgressTask implements Runnable {
    public final InvoiceResponseParser owner;

    public DismissProgressTask(InvoiceResponseParser owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.dismissProgress();
    }
}
