// Stand-in for Calligraphy's context wrapper (custom fonts; its resources are not in the build):
// returns a wrapper of the given context, so views inflate with the platform fonts.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;

public class CalligraphyContextWrapper extends ContextWrapper {
    public CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }
}
