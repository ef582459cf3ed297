/*
 * Turns the parsed server reply into ChangeTableFragment state and decides the next screen. On
 * success it stores RESULT as the fragment's beaconArray and appends each member_list entry to
 * tableName as a Contact. It then either starts the progress timer and a BeaconScanner2 scan, or
 * opens the explore screen when there are no beacons. On failure it stops scanning and picks a
 * dialog or a toast from STATUS. A parse-level failure shows the no-internet screen instead.
 */
package app.callback;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.ChangeTableFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.Contact;
import app.repository.OrderDbHelper;
import app.session.BeaconScanner2;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ChangeTableParseCallback implements ResponseParser.ResponseParserCallback {
    public final ChangeTableCallback2 owner;

    public ChangeTableParseCallback(ChangeTableCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String message) {
        if (success) {
            OrderDbHelper.saveAppVersion(json);
            // The reply must carry RESULT as an array, because its length is read below without a
            // null check.
            owner.fragment.beaconArray = json.optJSONArray("RESULT");
            // number_of_member_list must be present. Its member_list is dereferenced on the next
            // lines without a null check.
            JSONObject jsonObject = json.optJSONObject("number_of_member_list");
            JSONArray jsonArray = jsonObject.optJSONArray("member_list");
            owner.fragment.noPersonText = jsonObject.optString("member_header_title", "");

            // tableName is created only when null and is never cleared here, so a second
            // successful reply appends to the rows already in the list.
            if (owner.fragment.tableName == null) {
                owner.fragment.tableName = new ArrayList<Contact>();
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                Contact contact = new Contact();
                // Each Contact stores the list id in name (defaulting to "0"),
                // number_of_member_title in email and number_of_member_value in phone.
                contact.setName(jsonArray.optJSONObject(i).optString("master_number_of_members_list_id", "0"));
                contact.setEmail(jsonArray.optJSONObject(i).optString("number_of_member_title", ""));
                contact.setPhone(jsonArray.optJSONObject(i).optString("number_of_member_value", ""));
                owner.fragment.tableName.add(contact);
            }

            // With at least one beacon a scan starts. An empty RESULT array goes straight to the
            // explore screen.
            if (owner.fragment.beaconArray.length() > 0) {
                // scanFinished is reset before the timer and the new scanner start.
                owner.fragment.scanFinished = false;
                owner.fragment.startTimer(100, 20);
                owner.fragment.beaconScanner = new BeaconScanner2();
                BeaconScanner2 scanner = owner.fragment.beaconScanner;
                FragmentActivity hostActivity = owner.fragment.getHostActivity();
                long j = owner.fragment.mTimeout;
                Activity hostActivity2;
                int i2;
                // Both branches use the same host activity; only the identify message differs
                // between food court and table.
                if (owner.fragment.isFoodCourt) {
                    hostActivity2 = owner.fragment.getHostActivity();
                    i2 = R.string.message_identify_foodcourt;
                } else {
                    hostActivity2 = owner.fragment.getHostActivity();
                    i2 = R.string.message_identify_table;
                }

                // The scanner gets the host activity, the fragment's mTimeout, the chosen identify
                // message and the fragment itself.
                scanner.init(hostActivity, "2", j, hostActivity2.getString(i2), false, owner.fragment);
            } else {
                owner.fragment.openExploreScreen();
            }

        } else {
            owner.fragment.stopScanning();
            // STATUS 503 shows the restart dialog, using the server MESSAGE or the session-expire
            // text when MESSAGE is absent. STATUS 509 shows the mobile-number dialog.
            if (json.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(owner.fragment.getHostActivity(), json.optString("MESSAGE", owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
            } else if (json.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(owner.fragment.getHostActivity(), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
            } else {
                // Any other status shows MESSAGE as a toast and then falls back to the explore
                // screen.
                ToastHelper.showToastIfText(json.optString("MESSAGE"));
                owner.fragment.openExploreScreen();
            }
        }
    }

    /**
     * Mirrors the Retrofit failure path in ChangeTableCallback2, but shows no toast.
     */
    @Override
    public void onFailure(String msg) {
        owner.fragment.stopScanning();
        ((HomeActivity) owner.fragment.getHostActivity()).showRefresh();
        owner.fragment.showNoInternetScreen();
    }
}
