package app.callbacks;

/**
 * Turns btnFbLogin on the RegistrationTimerTask's activity back on when it runs.
 */
public class FbLoginEnabler implements Runnable {
    public final RegistrationTimerTask owner;

    public FbLoginEnabler(RegistrationTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.btnFbLogin.setEnabled(true);
    }
}
