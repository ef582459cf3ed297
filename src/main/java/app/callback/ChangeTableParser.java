/*
 * Turns the change-table response into the next screen. On success it saves the app version and
 * stores the RESULT beacon array and the member-count list on the fragment. It then collapses the
 * beacons to one entry per beacon_uuid and either opens a branch's detail directly or offers a
 * NearBranchDialog to choose one; with no beacons it opens explore with an empty list. Error
 * statuses lead to a restart dialog (503), a mobile-number dialog (509), or a toast followed by
 * the explore screen. RestaurantSelectionListener reaches the same fragment through this object.
 */
package app.callback;

import android.app.Dialog;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.ChangeTableFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.NearBranchDialog;
import app.model.Contact;
import app.model.PaymentPayload;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class ChangeTableParser  implements ResponseParser.ResponseParserCallback {

    public final ChangeTableCallback owner;

    public ChangeTableParser(ChangeTableCallback owner) {
        this.owner = owner;
    }



    @Override
    public void onResult(JSONObject json, boolean success, String errorMessage) {

        if (success) {
            owner.fragment.stopScanning();
            OrderDbHelper.saveAppVersion(json);

            // Kept on the fragment so the raw RESULT array stays available after parsing.
            owner.fragment.beaconArray = json.optJSONArray("RESULT");

            // number_of_member_list and its member_list array are read without null checks, so a
            // success response must contain both.
            JSONObject listObj = json.optJSONObject("number_of_member_list");
            JSONArray listArray = listObj.optJSONArray("member_list");
            owner.fragment.noPersonText = listObj.optString("member_header_title","");

            // The list is created only when null; otherwise new entries are appended to the ones
            // already there.
            if(owner.fragment.tableName == null)
                owner.fragment.tableName = new ArrayList<Contact>();
            for(int i=0;i<listArray.length();i++){
                Contact model = new Contact();
                // Each member entry becomes a Contact: the list id (default "0") goes into name,
                // the title into email and the value into phone.
                model.setName(listArray.optJSONObject(i).optString("master_number_of_members_list_id","0"));
                model.setEmail(listArray.optJSONObject(i).optString("number_of_member_title",""));
                model.setPhone(listArray.optJSONObject(i).optString("number_of_member_value",""));
                owner.fragment.tableName.add(model);
            }
            if (owner.fragment.beaconArray.length() > 0) {

                ArrayList<PaymentPayload> itemList = new ArrayList<>();
                ArrayList<String> uuidList = new ArrayList<>();

                for (int i = 0; i < owner.fragment.beaconArray.length(); i++) {
                    JSONObject jsonObject = owner.fragment.beaconArray.optJSONObject(i);

                    // Each beacon becomes a PaymentPayload that carries the whole beacon object as
                    // payload, "0" as gateway and token, and the branch name as order id.
                    PaymentPayload item = new PaymentPayload();

                    item.setPayload(jsonObject);
                    item.setGateway("0");
                    item.setToken("0");
                    item.setOrderId(jsonObject.optString("branch_name"));

                    // keep one entry per beacon uuid
                    if (!uuidList.contains(jsonObject.optString("beacon_uuid"))) {
                        uuidList.add(jsonObject.optString("beacon_uuid"));
                        itemList.add(item);
                    }
                }

                // The first occurrence of a uuid wins. For uuids A, A, B, itemList holds the first
                // and third beacons, two entries, so a plain restaurant gets the selection dialog.
                // A single unique uuid goes straight to showBranchDetail.
                if (itemList.size() > 0) {

                    // For a cinema or food court, the first unique beacon is used without asking.
                    if (owner.fragment.isCinema || owner.fragment.isFoodCourt) {
                        owner.fragment.showBranchDetail(itemList.get(0));
                    } else {

                        if (itemList.size() > 1) {
                            // The dialog is built in every case but shown only while the fragment
                            // is added. The user's pick comes back through
                            // RestaurantSelectionListener.
                            Dialog dialog = new NearBranchDialog(owner.fragment.getHostActivity(), itemList, new RestaurantSelectionListener(this));
                            if (owner.fragment.isAdded()) {
                                dialog.show();
                            }
                        } else{
                            owner.fragment.showBranchDetail(itemList.get(0));
                    }
                } } else {
                    JSONArray beaconArray = new JSONArray();

                    try {
                        for (int i = 0; i < owner.fragment.beaconArray.length(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("beacon_uuid", owner.fragment.beaconArray.optJSONObject(i).optString("beacon_uuid"));
                            object.put("branch_name", owner.fragment.beaconArray.optJSONObject(i).optString("branch_name"));
                            object.put("branch_id", owner.fragment.beaconArray.optJSONObject(i).optString("branch_id"));
                            object.put("distance", owner.fragment.beaconArray.optJSONObject(i).optString("distance"));
                            beaconArray.put(object);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    owner.fragment.openExploreWithBranches(beaconArray);
                }
            } else {
                // An empty RESULT array opens explore with an empty JSONArray.
                owner.fragment.openExploreWithBranches(new JSONArray());
            }


        } else {
            owner.fragment.stopScanning();
            // Any other STATUS, including a missing one, ends in a toast of MESSAGE and the
            // explore screen. MESSAGE falls back to the session-expired string only for 503.
            if (json.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(owner.fragment.getHostActivity(), json.optString("MESSAGE", owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));

            } else if (json.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(owner.fragment.getHostActivity(), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));

            } else {
                ToastHelper.showToastIfText(json.optString("MESSAGE"));
                owner.fragment.openExploreScreen();
            }
        }
    }


    /**
     * A parse failure matches ChangeTableCallback.onFailure: scanning stops, the refresh control
     * shows and the no-internet screen appears, but no toast is shown.
     */
    @Override
    public void onFailure(String message) {
        owner.fragment.stopScanning();

        ((HomeActivity) owner.fragment.getHostActivity()).showRefresh();

        owner.fragment.showNoInternetScreen();
    }

}
