package app.session;

/**
 * Posted to run after a delay; it reports going to the background only if the app is still marked
 * in the foreground and still paused at that point.
 */
public class AppBackgroundTask implements Runnable {
    public final AppLifecycle owner;

    public AppBackgroundTask(AppLifecycle owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isForeground() && AppLifecycle.isPaused(owner)) {
            // The flag is cleared before notifying, so running this task again does nothing until
            // it is set again.
            AppLifecycle.setForeground(owner, false);
            AppLogger.logInfo("went background");
            for (AppLifecycle.Listener l : AppLifecycle.getListeners(owner)) {
                // An exception from one listener is caught, so the remaining listeners are still
                // called.
                try {
                    l.onBackground();
                } catch (Exception e) {
                    AppLogger.logErrorWithException("Listener threw exception!", e);
                }
            }
        } else {
            AppLogger.logInfo("still foreground");
        }
    }
}
