/*
 * Applies a successful branch-menu response. The fragment switches to branch mode with back
 * navigation shown and the host menu hidden. The JSON is stored through OrderDbHelper under the
 * category id, and a MenuLoad task is started on the thread-pool executor. The progress dialog is
 * dismissed on every path.
 */
package app.callback;

import android.os.AsyncTask;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.NewMenuFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;

public class MenuLoadResponseCallback implements ResponseParser.ResponseParserCallback {
    public final MenuLoadCallback owner;

    public MenuLoadResponseCallback(MenuLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonResponse, boolean isSuccess, String message) {
        if (isSuccess) {
            owner.owner.fragment.branchMode = true;
            owner.owner.fragment.getFooterView().setBackButtonVisible(true);
            ((HomeActivity) owner.owner.fragment.getHostActivity()).showBack();
            ((HomeActivity) owner.owner.fragment.getHostActivity()).hideMenu();
            // The insert runs synchronously and finishes before the MenuLoad task is queued.
            OrderDbHelper.insertBranchMenu(jsonResponse, owner.categoryId, false);
            owner.owner.fragment.new MenuLoad(owner.categoryId, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        owner.owner.fragment.dismissProgressDialog();
    }

    @Override
    public void onFailure(String message) {
        owner.owner.fragment.dismissProgressDialog();
    }
}
