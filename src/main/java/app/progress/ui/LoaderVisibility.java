/*
 * Shows and hides a loader layout that must contain a DotsProgressBar with id dotsProgressBar;
 * showing also sets up its dots, while hide only changes visibility and leaves the dots bar
 * untouched.
 */
package app.progress.ui;

import android.view.View;

import com.payu.custombrowser.R;
import com.payu.custombrowser.custombar.DotsProgressBar;

public class LoaderVisibility {

    public void show(View loaderLayout) {
        loaderLayout.setVisibility(View.VISIBLE);
        initDots(loaderLayout);
    }

    public void hideAndStop(View loaderLayout) {
        // Looked up before hiding; a layout without this id gives null and the b() call below
        // throws NullPointerException.
        DotsProgressBar dotsProgressBar = loaderLayout.findViewById(R.id.dotsProgressBar);
        loaderLayout.setVisibility(View.GONE);
        dotsProgressBar.b();
    }

    public void hide(View loaderLayout) {
        loaderLayout.setVisibility(View.GONE);
    }

    public final void initDots(View loaderLayout) {
        DotsProgressBar dotsProgressBar = loaderLayout.findViewById(R.id.dotsProgressBar);
        dotsProgressBar.setDotsCount(5);
        dotsProgressBar.a();
    }
}
