/*
 * Reports whether the system has an active network, using the application context from
 * SmartApplication. It checks only that one is reported, not whether it is connected.
 */
package app.session;

import android.content.Context;
import android.net.ConnectivityManager;

import com.drasafen.utils.SmartApplication;

public class NetworkChecker {

    public static boolean isNetworkAvailable() {
        return ((ConnectivityManager) SmartApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

}
