package com.drasafen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/**
 * The README's start command: runs the app in Robolectric from its launcher, with the backend
 * stand-in on this machine, and prints each screen as the app moves on. The steps to take come
 * from -Dsteps, separated by ';': click:TEXT, type:ID_NAME=TEXT, otp:ID_NAME=+CC:NUMBER (types the
 * code the stand-in sent to that number), wait:MILLIS. Default: click:Agree.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.reset();
        AppDriver app = new AppDriver(true);
        app.launch();
        for (String step : System.getProperty("steps", "click:Agree").split(";")) {
            String[] s = step.trim().split(":", 2);
            if (s.length < 2) {
                continue;
            }
            System.out.println("-- " + step.trim());
            switch (s[0]) {
                case "click":
                    app.click(s[1]);
                    break;
                case "type":
                    app.type(s[1].substring(0, s[1].indexOf('=')), s[1].substring(s[1].indexOf('=') + 1));
                    break;
                case "otp":
                    String[] number = s[1].substring(s[1].indexOf('=') + 1).split(":");
                    app.type(s[1].substring(0, s[1].indexOf('=')), BackendServer.api().lastOtp(number[0], number[1]));
                    break;
                case "wait":
                    app.settle(Long.parseLong(s[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
        }
        System.out.println("=> " + app.describe());
    }
}
