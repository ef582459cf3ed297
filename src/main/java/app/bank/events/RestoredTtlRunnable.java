/*
 * Runnable that loads a script prepared by InitializeRunnable as a javascript: URL; an empty
 * script loads just the prefix.
 */
package app.bank.events;

public class RestoredTtlRunnable implements Runnable {
    public final InitializeRunnable initializer;
    public final String script;

    public RestoredTtlRunnable(InitializeRunnable init, String script) {
        this.initializer = init;
        this.script = script;
    }

    @Override
    public void run() {
        this.initializer.browser.s.loadUrl("javascript:" + this.script);
    }
}
