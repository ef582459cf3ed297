package common;

import android.content.Context;

/**
 * Keeps the context the web view builder was created with, for starting its screen and reading
 * resources.
 */
public class SdkInitializer {

    public static Context context;

    public static void initialize(Context context) {
        SdkInitializer.context = context;
    }
}
