/*
 * Turns a parsed credit response into the CreditFragment's screen: summary amounts, an optional
 * expiry notice with a highlighted phrase, and a list built from cashback history entries plus
 * annotation rows. The handler reaches the fragment through its owning CreditCallback, so it
 * shares the fragment's loading flag and record count with CreditScrollListener. On the first page
 * it creates the adapter and chooses between the list and the empty view. On later pages it only
 * appends cashback entries to the existing adapter. A false status just hides the gif and shows
 * the main layout, while onFailure switches to the no-internet layout.
 */
package app.callback;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.CreditFragment;
import com.drasafen.utils.CustomTypefaceSpan;
import com.drasafen.utils.SmartApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapter.CreditAdapter2;
import app.api.ResponseParser;
import app.model.Annotation;
import app.model.CashbackEntry;

public class CreditResponseHandler implements ResponseParser.ResponseParserCallback {

    public final CreditCallback owner;

    public CreditResponseHandler(CreditCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean status, String message) {
        // The progress indicator belongs to the first load; page loads started by the scroll
        // listener set the loading flag and show only the gif.
        if (!CreditFragment.isLoading(owner.fragment)) {
            CreditFragment.dismissProgress(owner.fragment);
        }
        CreditFragment.loadingGifOf(owner.fragment).setVisibility(View.GONE);
        CreditFragment.mainLayoutOf(owner.fragment).setVisibility(View.VISIBLE);
        if (status) {
            JSONObject mainObject = jsonObject.optJSONObject("RESULT");
            // The server's total record count is stored as the retry count. CreditScrollListener
            // compares it with the adapter's item count, so 45 records against 20 loaded items
            // means another page is requested.
            CreditFragment.setRetryCount(owner.fragment, mainObject.optInt("total_pagination_record", 0));
            // rupee_append is used as a format string with the amount string as its argument; a
            // missing amount is shown as "0".
            CreditFragment.totalCreditViewOf(owner.fragment).setText(String.format(owner.fragment.getHostActivity().getString(R.string.rupee_append), mainObject.optString("total_cashback", "0")));
            CreditFragment.restaurantCreditViewOf(owner.fragment).setText(String.format(owner.fragment.getHostActivity().getString(R.string.rupee_append), mainObject.optString("restaurant_cashback", "0")));
            CreditFragment.drasafenCreditViewOf(owner.fragment).setText(String.format(owner.fragment.getHostActivity().getString(R.string.rupee_append), mainObject.optString("drasafen_cashback", "0")));

            // Only "0", or a missing key, hides the expiry view. Any other value leaves its
            // visibility as it already was rather than forcing it visible.
            if (mainObject.optString("is_expire_display", "0").equalsIgnoreCase("0")) {
                CreditFragment.expiredDateViewOf(owner.fragment).setVisibility(View.GONE);
            }

            // The divider follows the expiry view's current visibility, so it is also hidden when
            // the view was already gone before this response.
            if (CreditFragment.expiredDateViewOf(owner.fragment).getVisibility() == View.GONE) {
                CreditFragment.rootViewOf(owner.fragment).findViewById(R.id.frg_credit_line_view).setVisibility(View.GONE);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            CreditFragment.setEarlyExpireDate(owner.fragment, mainObject.optString("early_expire_date"));
            // indexOf gives -1 when the highlight is not in the text, and 0 when the highlight is
            // empty, since optString returns "" for a missing key.
            int startIndexOfLink = mainObject.optString("early_expire_text").indexOf(mainObject.optString("early_expire_highlight"));
            if (startIndexOfLink < 0) {
                builder.append(mainObject.optString("early_expire_text"));
            } else {
                builder.append(mainObject.optString("early_expire_text"));
                // The length check stops setSpan on an empty text. For example, an empty text with
                // an empty highlight gives index 0 and length 0, so no span is set.
                if (builder.length() > startIndexOfLink) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(owner.fragment.getHostActivity(), R.color.color_positive));
                    // Example: the text "Use by 5 Mar" with the highlight "5 Mar" gives start 7,
                    // and the colour span covers indices 7 to 12.
                    builder.setSpan(foregroundColorSpan, startIndexOfLink, startIndexOfLink + mainObject.optString("early_expire_highlight").length(), 33);

                    // The semibold typeface is loaded from the application's assets each time a
                    // highlight is applied, using the path held in the font_semibold string.
                    Typeface bold = Typeface.createFromAsset(SmartApplication.getInstance().getApplicationContext().getAssets(), owner.fragment.getHostActivity().getString(R.string.font_semibold));
                    builder.setSpan(new CustomTypefaceSpan("", bold), startIndexOfLink, startIndexOfLink + mainObject.optString("early_expire_highlight").length(), 34);
                }
            }
            // The text is set whether or not the view was hidden above.
            CreditFragment.expiredDateViewOf(owner.fragment).setText(builder);

            //for cashback
            ArrayList<CashbackEntry> cashbackEntries = new ArrayList<>();
            // Each history object becomes one CashbackEntry with its string fields copied as they
            // are. The flags become true only for "1", compared case-insensitively, and default to
            // false when absent.
            JSONArray arrayEarlyExpiry = mainObject.optJSONArray("cashback_history");
            for (int i = 0; i < arrayEarlyExpiry.length(); i++) {
                JSONObject temp = arrayEarlyExpiry.optJSONObject(i);
                CashbackEntry merchant = new CashbackEntry();
                merchant.setCashbackAmount(temp.optString("cashback_amount"));
                merchant.setAvailablePromotionalCashback(temp.optString("available_promotional_cashback"));
                merchant.setDate(temp.optString("date"));
                merchant.setCashbackEarn(temp.optString("is_cashback_earn").equalsIgnoreCase("1"));
                merchant.setOpenOfferDetail(temp.optString("is_open_offer_detail", "0").equalsIgnoreCase("1"));
                merchant.setExpiryDate(temp.optString("expiries_date"));
                merchant.setTitle(temp.optString("title"));
                merchant.setOfferUrl(temp.optString("offer_url"));
                merchant.setTransactionNumber(temp.optString("transaction_number"));
                // This marker is kept as a string, defaulting to "0", rather than turned into a
                // boolean like the flags around it.
                merchant.setAmountOrPercentage(temp.optString("is_amount_or_precentage", "0"));
                merchant.setExpireColorApplicable(temp.optString("is_expire_color_applicable", "0").equalsIgnoreCase("1"));
                cashbackEntries.add(merchant);
            }

            //For Cover Charge
            ArrayList<Annotation> annotationEntries = new ArrayList<>();
            // When enabled, the exclusive deal becomes the first annotation, marked enabled with
            // an empty comment, ahead of every cover-charge row.
            if (mainObject.optString("is_exclusive_display", "0").equalsIgnoreCase("1")) {
                Annotation annotation = new Annotation();
                annotation.setDescription(mainObject.optString("exclusive_deal_amount", "0"));
                annotation.setComment("");
                annotation.setEnabled(true);
                annotation.setTitle(mainObject.optString("exclusive_deal_text"));
                annotationEntries.add(annotation);
            }

            // Each branch cover charge becomes a disabled annotation whose comment field carries
            // the branch id.
            JSONArray arrayCoverCharge = mainObject.optJSONArray("cover_charges_branch");
            for (int i = 0; i < arrayCoverCharge.length(); i++) {
                JSONObject temp = arrayCoverCharge.optJSONObject(i);
                Annotation annotation = new Annotation();
                annotation.setDescription(temp.optString("cover_charge_branch_amount"));
                annotation.setComment(temp.optString("branch_id"));
                annotation.setEnabled(false);
                annotation.setTitle(temp.optString("cover_charge_branch_name"));
                annotationEntries.add(annotation);
            }

            // A null adapter marks the first page. The adapter is created with both lists and the
            // server's date prefixes, which fall back to "Ex Dt: " and "Dt: ".
            if (CreditFragment.recyclerViewOf(owner.fragment).getAdapter() == null) {
                CreditAdapter2 mAdapterCredit = new CreditAdapter2(owner.fragment.getHostActivity(), cashbackEntries, annotationEntries, mainObject.optString("credit_expire_date_prefix", "Ex Dt: "), mainObject.optString("credit_order_date_prefix", "Dt: "), owner.fragment);
                CreditFragment.recyclerViewOf(owner.fragment).setAdapter(mAdapterCredit);
                // The empty view is chosen only here, when both lists are empty; a single
                // exclusive deal or cover charge is enough to show the list.
                if (cashbackEntries.size() == 0 && annotationEntries.size() == 0) {
                    CreditFragment.mainLayoutOf(owner.fragment).setVisibility(View.GONE);
                    CreditFragment.noInternetLayoutOf(owner.fragment).setVisibility(View.GONE);
                    CreditFragment.noCreditViewOf(owner.fragment).setVisibility(View.VISIBLE);
                } else {
                    CreditFragment.mainLayoutOf(owner.fragment).setVisibility(View.VISIBLE);
                    CreditFragment.noInternetLayoutOf(owner.fragment).setVisibility(View.GONE);
                    CreditFragment.noCreditViewOf(owner.fragment).setVisibility(View.GONE);
                }
            } else {
                // Later pages pass only the cashback entries; the annotations built for this page
                // are not given to the adapter.
                CreditFragment.creditAdapterOf(owner.fragment).addCredits(cashbackEntries);
            }
            // Clearing the flag lets CreditScrollListener request the next page on a later scroll.
            CreditFragment.setLoading(owner.fragment, false);
        }
    }

    @Override
    public void onFailure(String message) {
        // Same steps as CreditCallback.onFailure, without the toast: dismiss progress unless a
        // page load is running, show the no-internet layout and clear the loading flag.
        if (!CreditFragment.isLoading(owner.fragment)) {
            CreditFragment.dismissProgress(owner.fragment);
        }
        CreditFragment.mainLayoutOf(owner.fragment).setVisibility(View.GONE);
        CreditFragment.noInternetLayoutOf(owner.fragment).setVisibility(View.VISIBLE);
        CreditFragment.loadingGifOf(owner.fragment).setVisibility(View.GONE);
        CreditFragment.setLoading(owner.fragment, false);
    }
}
