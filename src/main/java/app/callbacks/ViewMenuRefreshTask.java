/*
 * Runnable that hides the soft keyboard for ViewMenuActivity through
 * ImageUtils.hideCurrentKeyboard; it does nothing else.
 */
package app.callbacks;

import com.drasafen.ViewMenuActivity;

import app.session.ImageUtils;

public class ViewMenuRefreshTask implements Runnable
{
    public final ViewMenuActivity activity;

    public ViewMenuRefreshTask(ViewMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ImageUtils.hideCurrentKeyboard(activity);
    }
}
