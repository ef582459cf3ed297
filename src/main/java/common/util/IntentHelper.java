package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import common.SdkInitializer;

/**
 * Starts an intent from the context given to SdkInitializer; outside an activity it starts a new
 * task.
 */
public class IntentHelper {

    public static void launch(Intent intent) {
        Context context = SdkInitializer.context;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
