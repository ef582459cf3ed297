/*
 * Turns one page of credit offers into list rows on the credit screen and supports paging. The
 * first page creates a CreditAdapter3 and switches between the list and the no-data view. Later
 * pages are appended to the adapter that is already set. The activity's loadingMore flag tells
 * whether this is a next-page load, which decides whether the progress dialog is closed. The flag
 * is reset after applied rows or a parser failure. The total amount and the total record count
 * also come from each successful page.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.drasafen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.CreditAdapter3;
import app.api.ResponseParser.ResponseParserCallback;
import app.model.Article;

public class DrasafenCreditResponseCallback implements ResponseParserCallback
{
    public final CreditResponseCallback parent;

    public DrasafenCreditResponseCallback(CreditResponseCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String error)
    {
        Log.e("response", response.toString());

        // With loadingMore set this is a next-page load, so the dialog is left alone; it is closed
        // only for the initial load.
        if(!parent.activity.loadingMore)
        {
            parent.activity.dismissProgressDialog();
        }

        if(success)
        {
            if(response.has("RESULT"))
            {
                JSONObject result = response.optJSONObject("RESULT");
                // The record count is stored on the activity as total_count; a missing key gives
                // 0.
                parent.activity.total_count = result.optInt("total_pagination_record", 0);
                parent.activity.ivLoadingView.setVisibility(View.GONE);
                // The rupee_append format string wraps total_credit_amount, which falls back to
                // "0" when absent.
                parent.activity.tvTotal.setText(String.format(parent.activity.getString(R.string.rupee_append), result.optString("total_credit_amount", "0")));
                JSONArray jsonArray = result.optJSONArray("drasafen_credit_offer");
                ArrayList<Article> drasafenCreditList = new ArrayList<>();
                Article article;

                // Throws if drasafen_credit_offer is missing, since optJSONArray returns null.
                for(int z = 0; z < jsonArray.length(); z++)
                {
                    JSONObject genre = jsonArray.optJSONObject(z);
                    // Each offer is packed into the generic Article fields: title as title,
                    // offer_description as subtitle, cashback_amount as summary, expiries_date as
                    // description, available_promotional_cashback as caption and offer_url as
                    // label. Featured and hidden are true only when their flag equals "1" ignoring
                    // case, so "0", any other text or a missing key gives false.
                    article = new Article();
                    article.setTitle(genre.optString("title"));
                    article.setSubtitle(genre.optString("offer_description"));
                    article.setSummary(genre.optString("cashback_amount"));
                    article.setDescription(genre.optString("expiries_date"));
                    article.setFeatured(genre.optString("is_cashback_earn").equalsIgnoreCase("1"));
                    article.setHidden(genre.optString("is_open_offer_detail", "0").equalsIgnoreCase("1"));
                    article.setCaption(genre.optString("available_promotional_cashback", "0"));
                    article.setLabel(genre.optString("offer_url"));
                    drasafenCreditList.add(article);
                }

                // A null adapter marks the first page, and only then is the empty state chosen. An
                // empty later page therefore leaves the rows already shown in place.
                if(parent.activity.listView.getAdapter() == null)
                {
                    parent.activity.listView.setAdapter(new CreditAdapter3(parent.activity, drasafenCreditList));

                    if(drasafenCreditList.size() == 0)
                    {
                        parent.activity.llMain.setVisibility(View.GONE);
                        parent.activity.viewNoData.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        parent.activity.llMain.setVisibility(View.VISIBLE);
                        parent.activity.viewNoData.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Later pages rely on the adapter set above being a CreditAdapter3; addAll
                    // appends the new offers after the existing rows.
                    CreditAdapter3 creditAdapter1 = (CreditAdapter3) parent.activity.listView.getAdapter();
                    creditAdapter1.addAll(drasafenCreditList);
                }
                parent.activity.loadingMore = false;
            }
            else
            {
                // A successful reply without RESULT is shown as the no-data state.
                parent.activity.llMain.setVisibility(View.GONE);
                parent.activity.viewNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String error)
    {
        // Same dialog rule as onResult. Here loadingMore is cleared in every case.
        if(!parent.activity.loadingMore)
        {
            parent.activity.dismissProgressDialog();
        }
        parent.activity.loadingMore = false;
    }
}
