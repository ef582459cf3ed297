/*
 * Turns a parsed homepage-section response into the chain restaurant screen's header and list. On
 * success it rebuilds activity.homeGrids, then walks each entry of RESULT.homepage_section. For
 * each entry it sets both title/subtitle pairs, chooses the plain or image header layout, maps
 * every grid item to a Product and attaches a fresh HomeGridAdapter to the non-scrolling list. All
 * view state lives on the activity, reached through the owning ChainRestaurantCallback. The
 * progress dialog is dismissed on every path, including failure and thrown errors.
 */
package app.callbacks;

import android.view.View;

import app.adapter.HomeGridAdapter;
import app.api.ResponseParser;
import app.model.Product;
import app.session.OfferCategory;

import com.drasafen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomepageResponseCallback
        implements ResponseParser.ResponseParserCallback {

    /**
     * Source of the activity; every view and list update below goes through owner.activity.
     */
    public final ChainRestaurantCallback owner;

    public HomepageResponseCallback(ChainRestaurantCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final JSONObject result, boolean success, String message) {
        if (success) {
            try {
                try {
                    // A new list is created for each response, so a reload replaces earlier items
                    // instead of appending to them; every section below adds into this one list.
                    owner.activity.homeGrids = new ArrayList<>();
                    // If RESULT or homepage_section is missing, optJSONObject or optJSONArray
                    // returns null. The resulting NullPointerException is caught by the inner
                    // catch, which leaves homeGrids empty.
                    JSONArray resultArray = result.optJSONObject("RESULT").optJSONArray("homepage_section");
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONArray gridArray = resultArray.optJSONObject(i).optJSONArray("value");
                        // Both title pairs get the same header text, and each iteration overwrites
                        // them, so with several sections the last section's titles remain.
                        owner.activity.tvTitle2.setText(resultArray.optJSONObject(i).optString("header_title"));
                        owner.activity.tvSubtitle2.setText(resultArray.optJSONObject(i).optString("sub_header_title"));
                        owner.activity.tvTitle2.setVisibility(View.VISIBLE);
                        owner.activity.tvSubtitle2.setVisibility(View.VISIBLE);
                        owner.activity.tvTitle1.setText(resultArray.optJSONObject(i).optString("header_title"));
                        owner.activity.tvSubtitle1.setText(resultArray.optJSONObject(i).optString("sub_header_title"));
                        owner.activity.tvTitle1.setVisibility(View.VISIBLE);
                        owner.activity.tvSubtitle1.setVisibility(View.VISIBLE);

                        // optString returns "" for an absent key, so a missing or empty
                        // header_image selects container 1 without an image. Otherwise container 2
                        // is shown, the back icon switches to the white drawable and the image is
                        // loaded.
                        if (resultArray.optJSONObject(i).optString("header_image").isEmpty()) {

                            owner.activity.imageView.setVisibility(View.GONE);
                            owner.activity.rlContainerTitleSubtitle1.setVisibility(View.VISIBLE);
                            owner.activity.rlContainerTitleSubtitle2.setVisibility(View.GONE);
                        } else {

                            owner.activity.imgBack.setImageResource(R.drawable.back_white);
                            owner.activity.rlContainerTitleSubtitle1.setVisibility(View.GONE);
                            owner.activity.rlContainerTitleSubtitle2.setVisibility(View.VISIBLE);
                            owner.activity.loadImage(resultArray.optJSONObject(i).optString("header_image"));
                        }

                        // A section without a value array makes gridArray null and throws here;
                        // the exception is caught below, and items already added from earlier
                        // sections stay in the list.
                        for (int j = 0; j < gridArray.length(); j++) {
                            JSONObject o = gridArray.optJSONObject(j);
                            Product homeGrid = new Product();
                            // custom_type_id is compared case-insensitively with each
                            // OfferCategory's ordinal string; an id matching none leaves the
                            // detail unset.
                            if (o.optString("custom_type_id").equalsIgnoreCase(OfferCategory.RESTAURANT.getOrdinal())) {
                                homeGrid.setDetail(OfferCategory.RESTAURANT);
                            } else if (o.optString("custom_type_id").equalsIgnoreCase(OfferCategory.CINEMA.getOrdinal())) {
                                homeGrid.setDetail(OfferCategory.CINEMA);
                            } else if (o.optString("custom_type_id").equalsIgnoreCase(OfferCategory.FOODCOURT.getOrdinal())) {
                                homeGrid.setDetail(OfferCategory.FOODCOURT);
                            } else if (o.optString("custom_type_id").equalsIgnoreCase(OfferCategory.DEAL.getOrdinal())) {
                                homeGrid.setDetail(OfferCategory.DEAL);
                            }

                            // The Product setters do not match the JSON keys (for example
                            // cuisine_name goes to label, branch_id to summary and image_url to
                            // unit), so code reading these products must use the same mapping.
                            homeGrid.setRank(1);
                            homeGrid.setLabel(o.optString("cuisine_name"));
                            homeGrid.setCategory(o.optString("beacon_uuid"));
                            homeGrid.setBrand(o.optString("restaurant_id"));
                            homeGrid.setSummary(o.optString("branch_id"));
                            homeGrid.setCode(o.optString("branch_name"));
                            homeGrid.setUnit(o.optString("image_url"));
                            homeGrid.setColor(o.optString("address"));
                            homeGrid.setSize(o.optString("offer_description"));
                            homeGrid.setWeight(o.optString("offer_btn_title"));
                            homeGrid.setNote(o.optString("homepage_custom_section_id"));
                            // Flag keys default to "0", so an absent flag reads as false and only
                            // the text "1" gives true.
                            homeGrid.setTaxable(o.optString("is_disable", "0").equalsIgnoreCase("1"));
                            homeGrid.setSortKey(o.optString("redirect_url"));
                            // An absent outlet_count gives 0. An empty or non-numeric value such
                            // as "" or "3.0" makes parseInt throw NumberFormatException, which
                            // ends the whole loop in the catch below.
                            homeGrid.setQuantity(Integer.parseInt(o.optString("outlet_count", "0")));
                            homeGrid.setDiscounted(o.optString("is_popular_chain", "0").equalsIgnoreCase("1"));
                            homeGrid.setGiftWrapped(o.optString("is_beacon_detection_applicable", "0").equalsIgnoreCase("1"));
                            homeGrid.setSelected(o.optString("is_deals_applicable", "0").equalsIgnoreCase("1"));
                            homeGrid.setInStock(o.optString("is_jain_available", "0").equalsIgnoreCase("1"));
                            homeGrid.setRefundable(o.optString("is_shisha_available", "0").equalsIgnoreCase("1"));
                            homeGrid.setAvailable(o.optString("is_bar_available", "0").equalsIgnoreCase("1"));
                            homeGrid.setReference(o.optString("branch_contact_numbers", ""));
                            homeGrid.setImageUrl(o.optString("is_veg", ""));
                            homeGrid.setExtra(o.optString("popular_parent_id", "0"));

                            owner.activity.homeGrids.add(homeGrid);
                        }
                        // The subtitles were made visible above; an empty sub_header_title is set
                        // to GONE here so it takes no space.
                        if (owner.activity.tvSubtitle1.getText().toString().equalsIgnoreCase("")) {
                            owner.activity.tvSubtitle1.setVisibility(View.GONE);
                        }
                        if (owner.activity.tvSubtitle2.getText().toString().equalsIgnoreCase("")) {
                            owner.activity.tvSubtitle2.setVisibility(View.GONE);
                        }
                        // The adapter is rebuilt for every section over the growing list, so after
                        // the last section it shows the items of all sections.
                        HomeGridAdapter homeGridAdapter = new HomeGridAdapter(owner.activity, owner.activity.homeGrids);
                        owner.activity.nonScrollListView.setAdapter(homeGridAdapter);
                        homeGridAdapter.setCallPermissionListener(new AdapterCallPermissionListener(this));
                        owner.activity.nonScrollListView.scrollTo(0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                owner.activity.dismissProgressDialog();
                throw e;
            }
        }
        owner.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(String message) {
        owner.activity.dismissProgressDialog();
    }

}
