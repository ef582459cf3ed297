/*
 * Runnable that ScriptDownloadTask posts to the UI thread; it calls onPageFinished on that task's
 * Bank once the script JSON is loaded.
 */
package app.bank.events;

public class PageFinishedRunnable implements Runnable {
    public final ScriptDownloadTask loadTask;

    public PageFinishedRunnable(ScriptDownloadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        loadTask.bank.onPageFinished();
    }
}
