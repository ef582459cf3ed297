/*
 * Clears the saved-order fragment's isLoading flag; SavedOrderSearchWatcher posts it 500 ms after
 * the query is cleared.
 */
package app.callback;

public class SearchResetRunnable implements Runnable {
    public final SavedOrderSearchWatcher owner;

    public SearchResetRunnable(SavedOrderSearchWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.isLoading = false;
    }
}
