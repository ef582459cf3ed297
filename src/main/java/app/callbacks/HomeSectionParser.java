/*
 * Turns the parsed homepage section reply into Product items and shows them on
 * MoreRestaurantActivity, which it reaches through host.activity. For each entry in
 * RESULT.homepage_section, it sets the header titles and the image or plain title container. It
 * then converts every element of the entry's "value" array into a Product appended to
 * activity.homeGrids. Finally it attaches a fresh HomeGridAdapter over that list. The progress
 * dialog is closed on every path: by the finally block after a parsed reply, and by onFailure
 * otherwise.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.HomeGridAdapter;
import app.api.ResponseParser;
import app.model.Product;
import app.session.OfferCategory;

public class HomeSectionParser implements ResponseParser.ResponseParserCallback {

    public final HomeSectionCallback host;

    public HomeSectionParser(
            final HomeSectionCallback host) {

        this.host = host;
    }

    @Override
    public void onResult(final JSONObject success,
                         final boolean isSuccess,
                         final String errorMessage) {

        try {

            if (isSuccess) {

                try {

                    // The list is replaced on each successful reply, so earlier items are dropped.
                    // Within one reply, every section appends to this same list.
                    host.activity.homeGrids = new ArrayList<>();

                    // If RESULT or homepage_section is missing, optJSONObject/optJSONArray give
                    // null. The dereference then throws, the catch below logs it, and no adapter
                    // is set.
                    final JSONArray njsn = success
                            .optJSONObject("RESULT")
                            .optJSONArray("homepage_section");

                    // Both title pairs are rewritten on every pass, so after the loop they show
                    // the last section's header_title and sub_header_title.
                    for (int i = 0; i < njsn.length(); i++) {

                        host.activity.tvTitle2.setText(njsn.optJSONObject(i).optString("header_title"));
                        host.activity.tvSubtitle2.setText(njsn.optJSONObject(i).optString("sub_header_title"));
                        host.activity.tvTitle2.setVisibility(View.VISIBLE);
                        host.activity.tvSubtitle2.setVisibility(View.VISIBLE);
                        host.activity.tvTitle1.setText(njsn.optJSONObject(i).optString("header_title"));
                        host.activity.tvSubtitle1.setText(njsn.optJSONObject(i).optString("sub_header_title"));
                        host.activity.tvTitle1.setVisibility(View.VISIBLE);
                        host.activity.tvSubtitle1.setVisibility(View.VISIBLE);

                        // Without a header image the plain title container is shown
                        if (njsn.optJSONObject(i).optString("header_image").isEmpty()) {

                            host.activity.imageView.setVisibility(View.GONE);
                            host.activity.rlContainerTitleSubtitle1.setVisibility(View.VISIBLE);
                            host.activity.rlContainerTitleSubtitle2.setVisibility(View.GONE);

                        } else {

                            // With an image, the back icon is switched to back_white, the second
                            // title container is shown, and the image is loaded through the
                            // activity.
                            host.activity.imgBack.setImageResource(R.drawable.back_white);
                            host.activity.rlContainerTitleSubtitle1.setVisibility(View.GONE);
                            host.activity.rlContainerTitleSubtitle2.setVisibility(View.VISIBLE);
                            host.activity.loadImage(njsn.optJSONObject(i).optString("header_image"));
                        }

                        final JSONArray njsn1 = njsn.optJSONObject(i).optJSONArray("value");

                        for (int j = 0; j < njsn1.length(); j++) {

                            final JSONObject jsonObject = njsn1.optJSONObject(j);

                            final Product p = new Product();

                            // custom_type_id is compared case-insensitively with each category's
                            // getOrdinal() string in turn. If none of the four match, setDetail is
                            // never called and the Product keeps its default detail.
                            if (jsonObject.optString("custom_type_id").equalsIgnoreCase(OfferCategory.RESTAURANT.getOrdinal())) {

                                p.setDetail(OfferCategory.RESTAURANT);

                            } else if (jsonObject.optString("custom_type_id").equalsIgnoreCase(OfferCategory.CINEMA.getOrdinal())) {

                                p.setDetail(OfferCategory.CINEMA);

                            } else if (jsonObject.optString("custom_type_id").equalsIgnoreCase(OfferCategory.FOODCOURT.getOrdinal())) {

                                p.setDetail(OfferCategory.FOODCOURT);

                            } else if (jsonObject.optString("custom_type_id").equalsIgnoreCase(OfferCategory.DEAL.getOrdinal())) {

                                p.setDetail(OfferCategory.DEAL);
                            }

                            p.setRank(1);
                            // JSON keys map onto Product setters with unrelated names. For
                            // example, branch_name is stored with setCode, address with setColor
                            // and is_disable with setTaxable. Readers of Product must use this
                            // table.
                            p.setLabel(jsonObject.optString("cuisine_name"));
                            p.setCategory(jsonObject.optString("beacon_uuid"));
                            p.setBrand(jsonObject.optString("restaurant_id"));
                            p.setSummary(jsonObject.optString("branch_id"));
                            p.setCode(jsonObject.optString("branch_name"));
                            p.setUnit(jsonObject.optString("image_url"));
                            p.setColor(jsonObject.optString("address"));
                            p.setSize(jsonObject.optString("offer_description"));
                            p.setWeight(jsonObject.optString("offer_btn_title"));
                            p.setNote(jsonObject.optString("homepage_custom_section_id"));
                            // popular_parent_id defaults to "0" when the key is absent.
                            p.setExtra(jsonObject.optString("popular_parent_id", "0"));
                            // Each "is_" flag is true only for "1", compared case-insensitively.
                            // An absent key falls back to "0" and gives false.
                            p.setTaxable(jsonObject.optString("is_disable", "0").equalsIgnoreCase("1"));
                            p.setSortKey(jsonObject.optString("redirect_url"));
                            // A missing outlet_count gives "0" and so 0. A present but empty or
                            // non-numeric value makes parseInt throw NumberFormatException. That
                            // ends parsing of all remaining items via the catch below.
                            p.setQuantity(Integer.parseInt(jsonObject.optString("outlet_count", "0")));
                            p.setDiscounted(jsonObject.optString("is_popular_chain", "0").equalsIgnoreCase("1"));
                            p.setGiftWrapped(jsonObject.optString("is_beacon_detection_applicable", "0").equalsIgnoreCase("1"));
                            p.setSelected(jsonObject.optString("is_deals_applicable", "0").equalsIgnoreCase("1"));
                            p.setInStock(jsonObject.optString("is_jain_available", "0").equalsIgnoreCase("1"));
                            p.setRefundable(jsonObject.optString("is_shisha_available", "0").equalsIgnoreCase("1"));
                            p.setAvailable(jsonObject.optString("is_bar_available", "0").equalsIgnoreCase("1"));
                            p.setReference(jsonObject.optString("branch_contact_numbers", ""));
                            p.setImageUrl(jsonObject.optString("is_veg", ""));

                            host.activity.homeGrids.add(p);
                        }

                        // A new adapter is built after each section over the whole accumulated
                        // list. With two sections of 3 and 2 items, the first adapter shows 3
                        // items and the final one shows 5.
                        final HomeGridAdapter h = new HomeGridAdapter(host.activity, host.activity.homeGrids);

                        host.activity.nonScrollListView.setAdapter(h);

                        // The listener is given this parser, so it can reach the activity through
                        // host.
                        h.setCallPermissionListener(new PermissionCallbackListener(this));

                        // Returns the list to the top after the adapter changes.
                        host.activity.nonScrollListView.scrollTo(0, 0);
                    }

                } catch (Exception e) {

                    // Parsing errors are logged and swallowed. Items added before the error stay
                    // in homeGrids.
                    e.printStackTrace();
                }
            }

        } finally {

            // Runs for both isSuccess values and after any exception, so the dialog never stays
            // open on a parsed reply.
            host.activity.dismissProgressDialog();
        }
    }

    @Override
    public void onFailure(String errorMessage) {

        host.activity.dismissProgressDialog();
    }
}
