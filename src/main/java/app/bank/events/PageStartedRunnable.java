/*
 * Runnable that calls onPageStarted on the browser held by an InitializeRunnable, which posts it
 * to the UI thread.
 */
package app.bank.events;

public class PageStartedRunnable implements Runnable {
    public final InitializeRunnable initializer;

    public PageStartedRunnable(InitializeRunnable init) {
        this.initializer = init;
    }

    @Override
    public void run() {
        this.initializer.browser.onPageStarted();
    }
}
