/*
 * Consumes the parsed food-court menu response for the fragment reached through a
 * NewMenuLoadCallback owner. On success it stores the payload with OrderDbHelper. If exactly one
 * branch is then stored, it loads that branch's menu by the fragment's beacon major and minor;
 * otherwise it refreshes the menu and shows menus or branches. On failure the STATUS value picks a
 * dialog or a message, and any exception thrown inside is printed and swallowed.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class MenuResponseCallback implements ResponseParser.ResponseParserCallback {
    public final NewMenuLoadCallback owner;

    public MenuResponseCallback(NewMenuLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject body, boolean success, String actualMessage) {
        try {
            if (success) {
                owner.fragment.noMenuFoundView.setVisibility(View.GONE);
                OrderDbHelper.saveFoodCourt(body);
                // The branch count is read after saveFoodCourt, so it reflects the payload just
                // saved. The progress dialog is not closed here on the single-branch path, while
                // the other path closes it after fetchMenu.
                if (OrderDbHelper.getBranches().size() == 1) {
                    owner.fragment.loadMenuByBeacon(owner.fragment.beaconMajor, owner.fragment.beaconMinor);
                } else {
                    owner.fragment.fetchMenu();
                    owner.fragment.dismissProgressDialog();
                    owner.fragment.loadMenuOrBranches();
                }
            } else {
                owner.fragment.dismissProgressDialog();
                if (body.optInt("STATUS") == 503) {
                    ImageUtils.showRestartDialog(owner.fragment.getHostActivity(),
                            body.optString("MESSAGE", owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)),
                            owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
                } else if (body.optInt("STATUS") == 509) {
                    ImageUtils.showMobileNumberDialog(owner.fragment.getHostActivity(),
                            owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg),
                            owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
                } else {
                    owner.fragment.noMenuFoundView.setVisibility(View.VISIBLE);
                    ToastHelper.showToastIfText(body.optString("MESSAGE"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        owner.fragment.dismissProgressDialog();
    }
}
