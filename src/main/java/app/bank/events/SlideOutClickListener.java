/*
 * On a click, disables the clicked view and calls a() on the object returned by c_2.a(host). It
 * then slides the stored view vertically by c_2.b(host) over 500 ms and, 450 ms later, runs
 * RemoveLoaderTask to hide that view and remove the host fragment.
 */
package app.bank.events;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.payu.custombrowser.c_2;

/**
 * A Click Listener used for animating the view on click.
 */
public class SlideOutClickListener implements View.OnClickListener {

    public final c_2 host;
    public final View view;

    public SlideOutClickListener(c_2 fragment, View view) {
        this.host = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Disabling the clicked view and making it unclickable stops repeat clicks from starting a
        // second animation and removal.
        view.setEnabled(false);
        view.setClickable(false);

        c_2.a(host).a();
        TranslateAnimation animate;


        animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                c_2.b(host)); // toYDelta


        animate.setDuration(500);
        animate.setFillBefore(false);
        animate.setFillEnabled(true);
        animate.setZAdjustment(Animation.ZORDER_TOP);

        // The animation runs on the stored view, which may differ from the clicked view that was
        // disabled above.
        this.view.startAnimation(animate);

        // new Handler() binds to the calling thread's looper, as click callbacks on the UI thread
        // have. Removal fires at 450 ms, 50 ms before the 500 ms slide ends.
        new Handler().postDelayed(
                new RemoveLoaderTask(this), 450);

    }
}
