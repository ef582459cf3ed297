package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any screen of the app is in front. The Application registers it; a pause posts
 * AppBackgroundTask, which reports the move to the background only if no screen resumed meanwhile.
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground();

        void onBackground();
    }

    private static final long BACKGROUND_DELAY_MS = 500;

    private static AppLifecycle instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean foreground;
    private boolean paused = true;
    private boolean wentBackground;
    private Runnable check;

    public static synchronized AppLifecycle getInstance() {
        if (instance == null) {
            instance = new AppLifecycle();
        }
        return instance;
    }

    /** True while the pause that posted AppBackgroundTask still holds (no screen resumed since). */
    public static boolean isPaused(AppLifecycle owner) {
        return owner.paused;
    }

    public static void setForeground(AppLifecycle owner, boolean foreground) {
        owner.foreground = foreground;
        if (!foreground) {
            owner.wentBackground = true;
        }
    }

    public static List<Listener> getListeners(AppLifecycle owner) {
        return owner.listeners;
    }

    /** True while the app is marked as in front (set on resume, cleared by AppBackgroundTask). */
    public boolean isForeground() {
        return foreground;
    }

    /** True from the move to the background until a screen of the app is resumed again. */
    public boolean wasInBackground() {
        return wentBackground;
    }

    /** True once the Application has created the tracker. */
    public boolean isInitialized() {
        return instance != null;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;
        wentBackground = false;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            AppLogger.logInfo("went foreground");
            for (Listener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception e) {
                    AppLogger.logErrorWithException("Listener threw exception!", e);
                }
            }
        } else {
            AppLogger.logInfo("still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        check = new AppBackgroundTask(this);
        handler.postDelayed(check, BACKGROUND_DELAY_MS);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
