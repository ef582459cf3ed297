/*
 * Turns the parsed credit-offers reply into Article rows for the activity's list. On the first
 * page it creates the CreditAdapter and picks which panel to show: the list, the no-credit panel
 * or the no-internet panel. Later pages are appended to the existing adapter. The activity's
 * loadingMore flag decides whether a progress dialog is dismissed. The parser clears that flag
 * after a page is handled or a failure occurs. Paging state comes from total_count, which is read
 * from the reply.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.drasafen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.CreditAdapter;
import app.api.ResponseParser;
import app.model.Article;

public class CreditOffersParser implements ResponseParser.ResponseParserCallback {
    public final CreditOffersCallback parent;

    public CreditOffersParser(CreditOffersCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        Log.e("response", response.toString());
        // A load-more request runs without the dialog, so the dialog is dismissed only for a
        // normal load.
        if(!parent.activity.loadingMore) {
            parent.activity.dismissProgressDialog();
        }
        if (isSuccess) {
            // A successful reply without RESULT is treated like an empty result and shows the
            // no-credit panel.
            if (response.has("RESULT")) {
                JSONObject result = response.optJSONObject("RESULT");
                // Total record count used for paging. It defaults to 0 when absent.
                parent.activity.total_count = result.optInt("total_pagination_record", 0);
                parent.activity.ivLoadingView.setVisibility(View.GONE);
                // The total credit is formatted into the rupee_append string. A missing amount
                // shows as "0".
                parent.activity.tvTotal.setText(String.format(parent.activity.getString(R.string.rupee_append), result.optString("total_credit_amount", "0")));
                // A missing offers array is treated as an empty list.
                JSONArray jaDrasafenCredits = result.optJSONArray("drasafen_credit_offer");
                if (jaDrasafenCredits == null) {
                    jaDrasafenCredits = new JSONArray();
                }
                // Each offer object becomes one Article, with the server fields mapped onto the
                // generic Article setters.
                final ArrayList<Article> aylislArticles = new ArrayList<>();
                for (int i = 0; i < jaDrasafenCredits.length(); i++) {
                    JSONObject jo = jaDrasafenCredits.optJSONObject(i);
                    Article mData = new Article();
                    mData.setTitle(jo.optString("branch_name"));
                    mData.setDescription(jo.optString("expiries_date"));
                    mData.setSummary(jo.optString("cashback_amount"));
                    mData.setSubtitle(jo.optString("address"));
                    // The boolean fields are true only for the string "1", compared
                    // case-insensitively. A missing field yields "" or "0" and so false.
                    mData.setFeatured(jo.optString("is_cashback_earn").equalsIgnoreCase("1"));
                    mData.setHidden(jo.optString("is_open_offer_detail", "0").equalsIgnoreCase("1"));
                    mData.setCaption(jo.optString("available_promotional_cashback", "0"));
                    mData.setLabel(jo.optString("offer_url"));
                    mData.setTag(jo.optString("is_amount_or_precentage", "0"));
                    mData.setPinned(jo.optString("is_expire_color_applicable", "0").equalsIgnoreCase("1"));
                    aylislArticles.add(mData);
                }

                // A missing adapter marks the first page. A new adapter is built, and the
                // empty/non-empty check picks the visible panel. Later pages are added to the
                // existing adapter and leave the panels unchanged.
                if (parent.activity.listView.getAdapter() == null) {
                    CreditAdapter adapter = new CreditAdapter(parent.activity, aylislArticles);
                    parent.activity.listView.setAdapter(adapter);

                    // With zero offers, only the no-credit panel shows. Otherwise only the list
                    // shows.
                    if (aylislArticles.size() == 0) {
                        parent.activity.llMain.setVisibility(View.GONE);
                        parent.activity.rlNoInternet.setVisibility(View.GONE);
                        parent.activity.llNoCredit.setVisibility(View.VISIBLE);
                    } else {
                        parent.activity.llMain.setVisibility(View.VISIBLE);
                        parent.activity.llNoCredit.setVisibility(View.GONE);
                        parent.activity.rlNoInternet.setVisibility(View.GONE);
                    }
                } else {
                    CreditAdapter myAdapter = (CreditAdapter) parent.activity.listView.getAdapter();
                    myAdapter.addAll(aylislArticles);
                }
                // Clearing the flag lets the next page be requested.
                parent.activity.loadingMore = false;
            } else {
                // RESULT is absent here, so the no-credit panel is shown and the other two are
                // hidden.
                parent.activity.llMain.setVisibility(View.GONE);
                parent.activity.llNoCredit.setVisibility(View.VISIBLE);
                parent.activity.rlNoInternet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if(!parent.activity.loadingMore) {
            parent.activity.dismissProgressDialog();
        }
        parent.activity.llMain.setVisibility(View.GONE);
        parent.activity.llNoCredit.setVisibility(View.GONE);
        parent.activity.rlNoInternet.setVisibility(View.VISIBLE);
        parent.activity.loadingMore = false;
    }
}
