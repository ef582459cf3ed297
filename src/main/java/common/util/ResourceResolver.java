package common.util;

import android.support.v4.content.ContextCompat;

import common.SdkInitializer;

/**
 * Reads resources through the context given to SdkInitializer.
 */
public class ResourceResolver {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(SdkInitializer.context, colorRes);
    }

    public static String getString(int stringRes) {
        return SdkInitializer.context.getString(stringRes);
    }
}
