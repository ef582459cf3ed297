/*
 * Keeps the ImageActivity passed in at construction and calls finish on it for every click,
 * whichever view the listener is attached to.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.ImageActivity;

/**
 * Click listener that closes the image activity.
 */
public class CloseActivityListener implements View.OnClickListener {

    public final ImageActivity activity;

    public CloseActivityListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
