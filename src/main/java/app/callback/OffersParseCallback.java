/*
 * Rebuilds OffersFragment's two offer lists from the parsed reply and decides which views and tab
 * are shown. On success it clears otherOffers, exclusiveOffers and otherOfferIds. It fills
 * otherOffers from RESULT.all_offers, with city header rows and restaurant rows, and
 * exclusiveOffers from RESULT.my_offers, with restaurant rows only. It then sets empty-view and
 * tab visibility and calls showOffers. Failures map STATUS 503 and 509 to dialogs and other errors
 * to a MESSAGE toast. Parse failures show the no-internet layout.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.OffersFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.model.MenuItem2;
import app.session.ImageUtils;
import app.session.SharedPrefs;
import app.util.ToastHelper;

public class OffersParseCallback implements ResponseParser.ResponseParserCallback {
    public final OffersCallback outer;

    public OffersParseCallback(OffersCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(final JSONObject jsonObject, boolean success, String message) {
        outer.fragment.dismissProgress();
        if (success) {
            // All three lists are cleared together so the positions in otherOfferIds match the
            // rebuilt otherOffers.
            outer.fragment.otherOffers.clear();
            outer.fragment.exclusiveOffers.clear();
            outer.fragment.otherOfferIds.clear();

            // RESULT must be an object. Either array may be missing, and its loop is then skipped.
            JSONArray allOffers = jsonObject.optJSONObject("RESULT").optJSONArray("all_offers");
            JSONArray myOffers = jsonObject.optJSONObject("RESULT").optJSONArray("my_offers");
            if (allOffers != null) {
                for (int i = 0; i < allOffers.length(); i++) {
                    JSONObject jsonObject1 = allOffers.optJSONObject(i);
                    MenuItem2 item = new MenuItem2();
                    // Header rows keep city_id in name and city_name in id.
                    item.setName(jsonObject1.optString("city_id"));
                    item.setId(jsonObject1.optString("city_name"));

                    // The city header row is only listed when no city has been chosen yet
                    if (SharedPrefs.getString("PREF_CITY_ID", "").equalsIgnoreCase("")) {
                        outer.fragment.otherOffers.add(item);
                        // Records the position the header row just took. For example, with three
                        // rows already in otherOffers, this adds 3.
                        outer.fragment.otherOfferIds.add(outer.fragment.otherOffers.size() - 1);
                    }

                    JSONArray restaurant = jsonObject1.optJSONArray("restaurant");
                    if (restaurant != null) {
                        for (int j = 0; j < restaurant.length(); j++) {
                            JSONObject jsonObject2 = restaurant.optJSONObject(j);
                            MenuItem2 itemRest = new MenuItem2();
                            // Restaurant keys land in differently named fields: restaurant_id in
                            // imageUrl, restaurant_name in branchId, branch_name in title,
                            // branch_id in description, city_id in name, offer_name in price,
                            // offer_description in category, offer_image in type and is_veg in
                            // note.
                            itemRest.setImageUrl(jsonObject2.optString("restaurant_id"));
                            itemRest.setBranchId(jsonObject2.optString("restaurant_name"));
                            itemRest.setTitle(jsonObject2.optString("branch_name"));
                            // coupon_code_type "2" (in any case) puts offer_text into code. A
                            // missing key or any other value puts address there instead.
                            if (jsonObject2.has("coupon_code_type") && jsonObject2.optString("coupon_code_type").equalsIgnoreCase("2"))
                                itemRest.setCode(jsonObject2.optString("offer_text"));
                            else
                                itemRest.setCode(jsonObject2.optString("address"));
                            itemRest.setDescription(jsonObject2.optString("branch_id"));
                            itemRest.setName(jsonObject2.optString("city_id"));
                            itemRest.setPrice(jsonObject2.optString("offer_name"));
                            itemRest.setCategory(jsonObject2.optString("offer_description"));
                            itemRest.setType(jsonObject2.optString("offer_image"));
                            itemRest.setNote(jsonObject2.optString("is_veg"));

                            // j restarts at 0 for each city, so rows 0, 1 and 2 of every city get
                            // false, true and false.
                            if (j % 2 == 1) {
                                itemRest.setSelected(true);
                            } else
                                itemRest.setSelected(false);

                            outer.fragment.otherOffers.add(itemRest);
                        }
                    }
                }
            }

            // my_offers restaurant rows are mapped the same way but go into exclusiveOffers, and
            // no header row is added to any list.
            if (myOffers != null) {
                for (int i = 0; i < myOffers.length(); i++) {
                    JSONObject jsonObject1 = myOffers.optJSONObject(i);
                    MenuItem2 item = new MenuItem2();
                    item.setName(jsonObject1.optString("city_id"));
                    item.setId(jsonObject1.optString("city_name"));

                    JSONArray restaurant = jsonObject1.optJSONArray("restaurant");
                    if (restaurant != null) {
                        for (int j = 0; j < restaurant.length(); j++) {
                            JSONObject jsonObject2 = restaurant.optJSONObject(j);
                            MenuItem2 itemRest = new MenuItem2();
                            itemRest.setImageUrl(jsonObject2.optString("restaurant_id"));
                            itemRest.setBranchId(jsonObject2.optString("restaurant_name"));
                            itemRest.setTitle(jsonObject2.optString("branch_name"));
                            if (jsonObject2.has("coupon_code_type") && jsonObject2.optString("coupon_code_type").equalsIgnoreCase("2"))
                                itemRest.setCode(jsonObject2.optString("offer_text"));
                            else
                                itemRest.setCode(jsonObject2.optString("address"));
                            itemRest.setDescription(jsonObject2.optString("branch_id"));
                            itemRest.setName(jsonObject2.optString("city_id"));
                            itemRest.setPrice(jsonObject2.optString("offer_name"));
                            itemRest.setCategory(jsonObject2.optString("offer_description"));
                            itemRest.setType(jsonObject2.optString("offer_image"));
                            itemRest.setNote(jsonObject2.optString("is_veg"));

                            if (j % 2 == 1) {
                                itemRest.setSelected(true);
                            } else
                                itemRest.setSelected(false);

                            outer.fragment.exclusiveOffers.add(itemRest);
                        }
                    }
                }
            }

            // When both lists are empty, the other-offers tab is selected, tabs and list are
            // hidden, and the empty view is shown.
            if (outer.fragment.otherOffers.size() <= 0 && outer.fragment.exclusiveOffers.size() <= 0) {
                outer.fragment.otherTab.select();

                outer.fragment.menuTabs.setVisibility(View.GONE);
                outer.fragment.offersList.setVisibility(View.GONE);
                outer.fragment.emptyOffersView.setVisibility(View.VISIBLE);
            } else {
                outer.fragment.offersList.setVisibility(View.VISIBLE);
                outer.fragment.emptyOffersView.setVisibility(View.GONE);
                // Without exclusive offers the other tab is forced and the tab bar is hidden.
                if (outer.fragment.exclusiveOffers.size() == 0) {
                    outer.fragment.otherTab.select();
                    outer.fragment.menuTabs.setVisibility(View.GONE);
                } else
                    outer.fragment.menuTabs.setVisibility(View.VISIBLE);

                // This runs after the visibility set above. An empty otherOffers therefore shows
                // the empty view even when exclusive offers exist.
                if (outer.fragment.otherOffers.size() == 0) {
                    outer.fragment.offersList.setVisibility(View.GONE);
                    outer.fragment.emptyOffersView.setVisibility(View.VISIBLE);
                }

                // showOffers receives true only when tab position 0 is selected.
                outer.fragment.showOffers(outer.fragment.menuTabs.getSelectedTabPosition() == 0);
            }


        } else {
            outer.fragment.dismissProgress();
            // STATUS 503 uses the server MESSAGE or the session-expire text. STATUS 509 shows the
            // report-abuse mobile-number dialog.
            if (jsonObject.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(outer.fragment.getHostActivity(), jsonObject.optString("MESSAGE", outer.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), outer.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
            } else if (jsonObject.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(outer.fragment.getHostActivity(), outer.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), outer.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
            } else {
                ToastHelper.showToastIfText(jsonObject.optString(("MESSAGE")));
            }
        }
    }

    /**
     * Applies the same layout as OffersCallback's network failure, but shows no toast.
     */
    @Override
    public void onFailure(String msg) {
        outer.fragment.dismissProgress();
        outer.fragment.menuTabs.setVisibility(View.GONE);
        outer.fragment.searchLayout.setVisibility(View.GONE);
        outer.fragment.offersList.setVisibility(View.GONE);
        outer.fragment.emptyOffersView.setVisibility(View.GONE);
        outer.fragment.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
