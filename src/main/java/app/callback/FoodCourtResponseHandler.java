/*
 * Builds a food court's branch list from a parsed reply and shows it in FoodCourtFragment's list
 * view. Each RESULT entry becomes a UserProfile whose setters receive the branch fields as
 * strings, and the list is wrapped in a BranchListAdapter. An empty list, a failed reply or a
 * parse failure hides the search box and shows the list's empty view. The progress dialog is
 * dismissed through the host HomeActivity before anything else.
 */
package app.callback;

import android.view.View;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.FoodCourtFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.BranchListAdapter;
import app.api.ResponseParser;
import app.model.UserProfile;
import app.util.ToastHelper;

public class FoodCourtResponseHandler implements ResponseParser.ResponseParserCallback {

    public final FoodCourtResponseCallback callback;

    public FoodCourtResponseHandler(FoodCourtResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * The cast requires the host activity to be a HomeActivity.
     */
    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
        if (success) {
            ArrayList<UserProfile> branchArrayList = new ArrayList<>();
            try {
                // If RESULT is missing, optJSONArray returns null and the length call throws. The
                // catch below only prints the exception, so no adapter is set and the empty view
                // is not shown.
                JSONArray jsonArray = response.optJSONArray("RESULT");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    UserProfile userProfile = new UserProfile();
                    userProfile.setDescription(object.optString("branch_id"));
                    userProfile.setRestaurantId(object.optString("restaurant_id"));
                    userProfile.setId(object.optString("beacon_uuid"));
                    userProfile.setPhone(object.optString("branch_logo"));
                    userProfile.setEmail(object.optString("branch_name"));
                    userProfile.setAvatarUrl(object.optString("description"));
                    userProfile.setName(object.optString("distance"));
                    userProfile.setAddress(object.optString("in_branch_prompt_image"));
                    userProfile.setBirthDate(object.optString("is_display_description"));

                    userProfile.setOccupation(object.optString("is_offer_applicable"));
                    userProfile.setGender(object.optString("is_prepayment_applicable"));
                    userProfile.setNickname(object.optString("is_prepayment_table"));
                    userProfile.setBio(object.optString("is_prepayment_token"));
                    userProfile.setLocale(object.optString("pastorder_count"));
                    userProfile.setTimezone(object.optString("saveorder_count"));
                    userProfile.setCity(object.optString("short_address"));
                    userProfile.setPostalCode(object.optString("is_media_type"));
                    userProfile.setWebsite(object.optString("video_thumbs_url"));
                    userProfile.setCountry(object.optString("video_url"));
                    userProfile.setToken(object.optString("address"));
                    userProfile.setStatus(object.optString("is_veg"));

                    // Flags default to "0" and count as true only for "1", ignoring case. So "1"
                    // gives true, while "0", "yes" or a missing key give false.
                    userProfile.setVerified(object.optString("is_beacon_detection_applicable", "0").equalsIgnoreCase("1"));
                    userProfile.setSubscribed(object.optString("is_counter_branch_applicable", "0").equalsIgnoreCase("1"));
                    branchArrayList.add(userProfile);
                }

                // The adapter is set even when the list is empty, replacing any previous list.
                BranchListAdapter branchListAdapter = new BranchListAdapter(callback.fragment.getHostActivity(), branchArrayList);
                FoodCourtFragment.getListView(callback.fragment).setAdapter(branchListAdapter);
                // Only the empty case changes visibility. A non-empty list leaves the search box
                // and the empty view as they were.
                if (branchArrayList.size() == 0) {
                    FoodCourtFragment.getSearchEditText(callback.fragment).setVisibility(View.GONE);
                    FoodCourtFragment.getListView(callback.fragment).getEmptyView().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A failed reply shows the server message, then the same empty state as an empty list.
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
            FoodCourtFragment.getSearchEditText(callback.fragment).setVisibility(View.GONE);
            FoodCourtFragment.getListView(callback.fragment).getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * A transport or parse failure shows no message, only the empty state.
     */
    @Override
    public void onFailure(String failureMessage) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
        FoodCourtFragment.getSearchEditText(callback.fragment).setVisibility(View.GONE);
        FoodCourtFragment.getListView(callback.fragment).getEmptyView().setVisibility(View.VISIBLE);
    }
}
