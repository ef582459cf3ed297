/*
 * Runnable that loads the snooze-config script built by InitializeRunnable as a javascript: URL;
 * without snooze_config in the config, the script is empty.
 */
package app.bank.events;

public class SnoozeConfigRunnable implements Runnable {
    public final InitializeRunnable initializer;
    public final String script;

    public SnoozeConfigRunnable(InitializeRunnable init, String script) {
        this.initializer = init;
        this.script = script;
    }

    @Override
    public void run() {
        this.initializer.browser.s.loadUrl("javascript:" + this.script);
    }
}
