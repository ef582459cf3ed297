package com.drasafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.api.AppState;
import io.realm.Realm;
import stub.backend.BackendServer;

/**
 * Drives the app in Robolectric as a user would: starts it from its launcher, follows each activity
 * it starts, clicks views by their text, types into fields by id, and describes what a screen shows.
 * The backend stand-in runs in this process; {@link #reset()} gives each run a fresh app state.
 */
public class AppDriver {

    private static Map<Field, Object> appStateDefaults;

    /** Open activities, the one in front first; each with the intent that started it. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Boolean> stopped = new HashMap<>();
    private final boolean print;
    /** Intents the app handed to other apps (mail, store, browser), oldest first. */
    public final List<Intent> sentOut = new ArrayList<>();
    private String shown = "";

    public AppDriver(boolean print) {
        this.print = print;
    }

    /** Backend seeded afresh, local stores emptied, AppState back to its initial values. */
    public static void reset() throws Exception {
        answerOnMainThread();
        BackendServer.start();
        BackendServer.reset();
        if (appStateDefaults == null) {
            appStateDefaults = new HashMap<>();
            for (Field f : AppState.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    appStateDefaults.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : appStateDefaults.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        // every store, the cart's too; an earlier test's screens no longer hear of the change
        Realm.resetAll();
        // the preferences singleton would keep the previous test's application's preferences
        app.session.AppPrefs.instance = null;
        // an earlier test's screens that never paused would still hear the app's events
        Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(org.greenrobot.eventbus.EventBus.getDefault())).keySet())) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(s);
        }
    }

    /**
     * On Android, Retrofit hands each answer to the main thread; it tells Android by the VM's name,
     * which is not Dalvik here. OkHttp reads the same name, and keeps its plain-JVM platform.
     */
    private static void answerOnMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        Class.forName("okhttp3.internal.platform.Platform");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the launcher activity, as Android does from the home screen, for a user who allows the
     * permissions the app asks for and has location on.
     */
    public Activity launch() throws Exception {
        String[] permissions = context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        LocationManager location = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        open(intent);
        return settle();
    }

    /** The user turns location off, then on again, with the phone's last fix at the given place. */
    public void locationOffThenOn(double latitude, double longitude) {
        LocationManager location = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        settle(300);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(location).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        settle(300);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !stopped.containsKey(current())) {
                stack.peek().pause().stop();
                stopped.put(current(), true);
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
            show();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user leaves the app (home button): the screen in front is paused and stopped. */
    public void background() {
        stack.peek().pause().stop();
        stopped.put(current(), true);
        settle();
    }

    /** The user comes back to the app: the screen in front is restarted and resumed. */
    public Activity foreground() {
        if (stopped.remove(current()) != null) {
            stack.peek().restart().resume();
        }
        return settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the app run for a while: main looper, delayed tasks, network answers, new activities. */
    public Activity settle() {
        return settle(1500);
    }

    /**
     * Runs the app for up to the given real time, or until it has been quiet (same screen, no
     * request under way) for two seconds of its own clock.
     */
    public Activity settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        String last = null;
        int quiet = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Robolectric hands the latest start first: open them in the order the app made them.
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            for (Intent next : started) {
                if (next.getComponent() != null) {
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        while (!stack.isEmpty()) {
                            close(stack.pop());
                        }
                    }
                    open(next);
                    end = System.currentTimeMillis() + millis;
                } else {
                    sentOut.add(next);
                }
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                close(done);
                if (!stack.isEmpty()) {
                    Activity back = current();
                    try {
                        shadowOf(back).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                                shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // the finished activity was not started for a result
                    }
                    if (stopped.remove(back) != null) {
                        stack.peek().restart().resume();
                    }
                    show();
                }
            }
            if (print) {
                show();
            }
            sleep(20);
            String now = stack.size() + describe();
            quiet = now.equals(last) && requestsUnderWay() == 0 ? quiet + 1 : 0;
            last = now;
        } while (System.currentTimeMillis() < end && quiet < 20);
        return current();
    }

    /** The manager's side of the backend stand-in: GET /admin/ACTION?PARAMS (confirmOrder?order_id=5007, ...); returns its answer. */
    public static String admin(String actionAndParams) throws Exception {
        try (InputStream in = new URL(System.getProperty("app.api.baseUrl") + "admin/" + actionAndParams).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The app's HTTP client's dispatcher (its Retrofit builder, and so its client, is made once). */
    private static okhttp3.Dispatcher dispatcher;

    private static int requestsUnderWay() {
        if (dispatcher == null) {
            dispatcher = ((okhttp3.OkHttpClient) app.api.ApiClient.getRetrofitBuilder().build().callFactory()).dispatcher();
        }
        return dispatcher.runningCallsCount();
    }

    /**
     * Signs in from the app's start as a user would: terms, mobile number (country +91), the OTP the
     * stand-in sent. Returns the screen the app goes on to (home for a registered number,
     * registration for a new one).
     */
    public Activity signIn(String mobile) throws Exception {
        launch();
        // the terms panel shows after the splash's delay, which a busy machine may not reach in launch()
        for (int i = 0; i < 50 && find("Agree") == null && !(current() instanceof MobileNumberActivity); i++) {
            settle(200);
        }
        if (find("Agree") != null) {
            click("Agree");
        }
        waitFor(MobileNumberActivity.class);
        type("activity_mobile_number_et_mobile_number", mobile);
        click("Request OTP");
        waitFor(OTPActivity.class);
        type("activity_otp_pin_entry_view", BackendServer.api().lastOtp("91", mobile));
        click("Verify");
        return settle();
    }

    private void close(ActivityController<? extends Activity> done) {
        if (stopped.remove(done.get()) == null) {
            done.pause().stop();
        }
        done.destroy();
    }

    /** Waits until the current activity is of the given class. */
    public <T extends Activity> T waitFor(Class<T> type) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle(200);
            if (type.isInstance(current())) {
                return type.cast(current());
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " but the app shows " + describe());
    }

    /** Clicks the shown view (on the open dialog first, else the screen) whose text is the given one. */
    public void click(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' on " + describe());
        }
        View clickable = view.isClickable() ? view : null;
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = (View) view.getParent();
            clickable = clickable == null && view.isClickable() ? view : clickable;
        }
        // No listener above it: the nearest view that handles its own click (e.g. a tab)
        (view.hasOnClickListeners() || clickable == null ? view : clickable).performClick();
        settle();
    }

    /** Clicks the view with the given id name (a control that shows no text, such as an icon). */
    public void clickId(String idName) {
        Activity a = current();
        View view = root(a).findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + describe());
        }
        view.performClick();
        settle();
    }

    /** Types into the field with the given id name. */
    public void type(String idName, String text) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View view = root(a).findViewById(id);
        if (view == null) {
            Dialog d = dialog();
            view = d != null && d.isShowing() ? d.findViewById(id) : view;
        }
        editText(view).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The field itself, or the field inside a compound input such as the OTP's digit boxes. */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    public View find(String text) {
        Dialog d = dialog();
        View found = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        return found != null ? found : find(root(current()), text);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The newest dialog still showing (a newer one may have been shown and dismissed since). */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The current activity's name, the texts it shows, and an open dialog's texts. */
    public String describe() {
        Activity a = current();
        if (a == null) {
            return "(no activity)";
        }
        StringBuilder s = new StringBuilder(a.getClass().getSimpleName()).append(": ").append(texts(root(a)));
        Dialog d = dialog();
        if (d != null && d.isShowing()) {
            s.append("\n  dialog: ").append(texts(d.getWindow().getDecorView()));
        }
        return s.toString();
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
                out.add("[" + ((EditText) v).getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen when it shows something new. */
    private void show() {
        if (print) {
            String now = describe();
            if (!now.equals(shown)) {
                shown = now;
                System.out.println("=> " + shown);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
