package com.drasafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import stub.backend.BackendServer;

/**
 * The README's start command: runs the app in Robolectric from its launcher, with the backend
 * stand-in on this machine, and prints each screen as the app moves on. The steps to take come
 * from -Dsteps, separated by ';': click:TEXT, tap:ID_NAME (a view with no text, by its id name),
 * type:ID_NAME=TEXT, otp:ID_NAME=CC:NUMBER (types the code the stand-in sent to that number),
 * beacon:UUID:MAJOR:MINOR:RSSI (an iBeacon comes in range, through the Bluetooth stand-in {@link Beacons}),
 * admin:ACTION?PARAMS (the manager's side of the stand-in), wait:MILLIS. Default: click:Agree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Beacons.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.reset();
        AppDriver app = new AppDriver(true);
        app.launch();
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        runServices(services);
        for (String step : System.getProperty("steps", "click:Agree").split(";")) {
            String[] s = step.trim().split(":", 2);
            if (s.length < 2) {
                continue;
            }
            System.out.println("-- " + step.trim());
            switch (s[0]) {
                case "click":
                    // a text still to come (a scan, an answer) is waited for, up to ten seconds
                    TableTest.waitText(app, s[1]);
                    app.click(s[1]);
                    break;
                case "tap":
                    app.clickId(s[1]);
                    break;
                case "type":
                    app.type(s[1].substring(0, s[1].indexOf('=')), s[1].substring(s[1].indexOf('=') + 1));
                    break;
                case "otp":
                    String[] number = s[1].substring(s[1].indexOf('=') + 1).split(":");
                    app.type(s[1].substring(0, s[1].indexOf('=')), BackendServer.api().lastOtp(number[0], number[1]));
                    break;
                case "beacon":
                    String[] b = s[1].split(":");
                    Beacons.near(b[0], Integer.parseInt(b[1]), Integer.parseInt(b[2]), Integer.parseInt(b[3]));
                    break;
                case "admin":
                    System.out.println("   " + AppDriver.admin(s[1]));
                    app.settle();
                    break;
                case "wait":
                    app.settle(Long.parseLong(s[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            runServices(services);
        }
        System.out.println("=> " + app.describe());
    }

    /** As Android does, runs each service the app started (the socket connection to the stand-in) and ends each it stopped. */
    @SuppressWarnings("unchecked")
    private static void runServices(Map<String, ServiceController<? extends Service>> services) throws Exception {
        ShadowApplication android = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent stopped; (stopped = android.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(stopped.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        for (Intent started; (started = android.getNextStartedService()) != null; ) {
            String name = started.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), started).create());
            }
            services.get(name).withIntent(started).startCommand(0, services.size());
        }
    }
}
