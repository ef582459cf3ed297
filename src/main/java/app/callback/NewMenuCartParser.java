/*
 * Stores the menu response for NewMenuFragment and redraws it. A success saves RESULT as a branch
 * or as food court menus, restores a pending order kept in AppPrefs when a temp table is set, then
 * calls loadMenuOrBranches and sets AppState.loggedIn. STATUS 503 and 509 open dialogs, and other
 * errors show the no-menu view with a toast. The progress dialog is dismissed on every path,
 * including thrown exceptions and onFailure.
 */
package app.callback;

import android.view.View;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.Branch2;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.api.AppState;
import app.util.ToastHelper;

public class NewMenuCartParser implements ResponseParser.ResponseParserCallback {

    public final NewMenuCartCallback owner;

    public NewMenuCartParser(NewMenuCartCallback owner) {
        this.owner = owner;
    }



    @Override
    public void onResult(JSONObject json, boolean success, String errorMessage) {

        OrderDbHelper.saveAppVersion(json);

        // Hidden up front and shown again only by the generic error branch.
        owner.fragment.noMenuFoundView.setVisibility(View.GONE);

        try {
            if (success) {
                if (!json.optJSONObject("RESULT").optString("is_associated_foodcourt_branch").equalsIgnoreCase("1") && !json.optJSONObject("RESULT").optString("is_associated_cinema_branch").equalsIgnoreCase("1")) {
                    OrderDbHelper.insertBranch(json.optJSONObject("RESULT"), false);
                } else {
                    // Same split as in BranchInfoParser, but saveFoodCourtMenus receives false
                    // here.
                    OrderDbHelper.saveFoodCourtMenus(json, false);
                }

                // A non-empty temp table marks a previous order to restore. It is cleared before
                // the restore, so the block runs once even if the restore then throws.
                if (!AppPrefs.getInstance(owner.fragment.getHostActivity()).getTempTable().equalsIgnoreCase("")) {
                    AppPrefs.getInstance(owner.fragment.getHostActivity()).setTempTable("");
                    // getPreviousOrder must hold a JSON array string. A malformed one throws
                    // JSONException, which the outer catch turns into a printed stack trace and a
                    // dismissed dialog, skipping loadMenuOrBranches.
                    OrderDbHelper.saveBranchOrderItems(new JSONArray(AppPrefs.getInstance(owner.fragment.getHostActivity()).getPreviousOrder()), "");

                    if (!OrderDbHelper.getCurrentOrderInfo().isCinema() && !OrderDbHelper.getCurrentOrderInfo().isFoodCourt()) {
                        // For a plain restaurant, the order branch id comes from the first branch
                        // returned by getAllBranches(""). An empty list throws here and ends in
                        // the catch.
                        AppPrefs.getInstance(owner.fragment.getHostActivity()).setOrderBranchId(((Branch2) OrderDbHelper.getAllBranches("").get(0)).getBranchId());
                    }

                    if (owner.fragment.getHostActivity() instanceof HomeActivity) {
                        ((HomeActivity) owner.fragment.getHostActivity()).refreshItemCount();
                    }

                }
                owner.fragment.loadMenuOrBranches();
                AppState.loggedIn = true;

            } else if (json.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(owner.fragment.getHostActivity(), json.optString("MESSAGE", owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
            } else if (json.optInt("STATUS") == 509) {

                ImageUtils.showMobileNumberDialog(owner.fragment.getHostActivity(), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));

            } else {
                owner.fragment.noMenuFoundView.setVisibility(View.VISIBLE);
                ToastHelper.showToastIfText(json.optString("MESSAGE"));
            }

            // Reached after every branch of the if chain, so both success and error results close
            // the progress dialog.
            owner.fragment.dismissProgressDialog();


        } catch (Exception e) {
            e.printStackTrace();
            owner.fragment.dismissProgressDialog();
        }
    }


    @Override
    public void onFailure(String message) {
        owner.fragment.dismissProgressDialog();
    }
}
