/*
 * Marker interface that adds nothing to ViewPager.OnPageChangeListener.
 */
package app.session;

import android.support.v4.view.ViewPager;

public interface PageChangeHandler extends ViewPager.OnPageChangeListener {
}
