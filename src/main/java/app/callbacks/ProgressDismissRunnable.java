/*
 * Runnable that closes the progress shown by the activity reached through MenuResponseHandler's
 * callback field.
 */
package app.callbacks;

public class ProgressDismissRunnable implements Runnable
{
    public final MenuResponseHandler parent;

    public ProgressDismissRunnable(MenuResponseHandler parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.callback.activity.dismissProgress();
    }
}
