/*
 * Turns the parsed home-page reply into stored settings and UI for ExploreRestaurantFragment. On
 * success it writes city, rating, feedback, scan, referral and feature values into AppPrefs and
 * SharedPrefs. It rebuilds the fragment's section list from homepage_section as Catalog objects
 * and attaches a new HomeAdapter over that list. It may then open the profile update, the rating
 * screen or the email-verify dialog, with conditions that gate one against another. On failure it
 * branches on STATUS to a restart dialog, a mobile-number dialog, a rating activity that clears
 * the task, or a toast.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.adapter.HomeAdapter;
import app.api.AppState;
import app.api.ResponseParser;
import app.dialog.VerifyEmailDialog;
import app.model.BannerItem;
import app.model.Catalog;
import app.model.Notice;
import app.model.Product;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.HomeLayoutType;
import app.session.ImageUtils;
import app.session.OfferCategory;
import app.session.OverlayDialogHelper;
import app.session.SharedPrefs;
import app.util.ToastHelper;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;
import com.drasafen.fragment.ExploreRestaurantFragment;
import com.drasafen.fragment.SideMenuFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses the Retrofit callback only as a route to the fragment and its HomeActivity host.
 */
public class HomeDataCallback implements ResponseParser.ResponseParserCallback {
    public final ExploreRestaurantCallback2 callback;

    public HomeDataCallback(ExploreRestaurantCallback2 callback) {

        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        ((HomeActivity)callback.fragment.getHostActivity()).dismissProgressDialog();
        // The number of members is reset to empty on every reply, success or not, before anything
        // else is stored.
        AppPrefs.getInstance(callback.fragment.getHostActivity()).setNoOfMembers("");
        if (success) {


            // This result is captured before any parsing. When it is true, the rating screen
            // further down is not launched.
            boolean showUpdateDialog = ((HomeActivity) callback.fragment.getHostActivity()).showUpdateDialog();

            // The overlay is requested only when the fragment was opened with isLanding true.
            // Missing arguments count as false.
            if (callback.fragment.getArguments() != null && callback.fragment.getArguments().getBoolean("isLanding", false)) {
                OverlayDialogHelper.showOverlayOnce("HELP_ONE", callback.fragment.getHostActivity());
            }
            // optString gives an empty string for a missing key and the text null for a JSON null,
            // so both count as no city. Only a real id overwrites the saved city and triggers a
            // reload.
            if (!result.optJSONObject("RESULT").optString("city_id").equalsIgnoreCase("") && !result.optJSONObject("RESULT").optString("city_id").equalsIgnoreCase("null")) {
                SharedPrefs.putString("PREF_CITY_ID", result.optJSONObject("RESULT").optString("city_id"));
                SharedPrefs.putString("PREF_CITY_NAME", result.optJSONObject("RESULT").optString("city_name"));
                // The fragment's id is read back from prefs right after the write, so the field
                // and the stored value agree.
                ExploreRestaurantFragment.setCityId(callback.fragment, SharedPrefs.getString("PREF_CITY_ID", ""));
                ExploreRestaurantFragment.callLoadCityFromPrefs(callback.fragment);
            }

            // The three know-more values from RESULT go through these setters in this order:
            // redirect URL, title, bold title.
            ExploreRestaurantFragment.setUserPhone(callback.fragment, result.optJSONObject("RESULT").optString("know_more_redirect_url"));
            ExploreRestaurantFragment.setUserName(callback.fragment, result.optJSONObject("RESULT").optString("know_more_title"));
            ExploreRestaurantFragment.setUserEmail(callback.fragment, result.optJSONObject("RESULT").optString("know_more_bold_title"));

            // optJSONArray gives null when rating_list is absent, and that null is passed on as
            // is.
            OrderDbHelper.saveStarRatings(result.optJSONObject("RESULT").optJSONArray("rating_list"));
            // The feedback texts are overwritten only when feedback_section is present. Each falls
            // back to empty if its own key is missing.
            if (result.optJSONObject("RESULT").has("feedback_section")) {
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setRatingErrorMessage(result.optJSONObject("RESULT").optJSONObject("feedback_section").optString("feedback_message", ""));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setPrepaymentSubTitle(result.optJSONObject("RESULT").optJSONObject("feedback_section").optString("prepayment_sub_title", ""));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setPostPaymentSubTitle(result.optJSONObject("RESULT").optJSONObject("feedback_section").optString("post_payment_sub_title", ""));
            }


            // maxtime is applied only when the key exists. A value that fragment.isNumeric
            // accepts, other than "0", is parsed and stored. Anything else, "0" included, stores
            // 8. An absent key leaves the earlier setting untouched.
            if(result.optJSONObject("RESULT").has("maxtime")){
                String maxTime = result.optJSONObject("RESULT").optString("maxtime");

                if (callback.fragment.isNumeric(maxTime) && !maxTime.equalsIgnoreCase("0")) {
                    AppPrefs.getInstance(callback.fragment.getHostActivity()).setMaxScanTime(Integer.parseInt(maxTime));
                }else{
                    AppPrefs.getInstance(callback.fragment.getHostActivity()).setMaxScanTime(8);
                }
            }

            // Same rule as maxtime, with 50 as the fallback.
            if(result.optJSONObject("RESULT").has("range_distance")){

                String range_distance = result.optJSONObject("RESULT").optString("range_distance");
                if (callback.fragment.isNumeric(range_distance) && !range_distance.equalsIgnoreCase("0")) {
                    AppPrefs.getInstance(callback.fragment.getHostActivity()).setRangeDistance(Integer.parseInt(range_distance));
                }else{
                    AppPrefs.getInstance(callback.fragment.getHostActivity()).setRangeDistance(50);
                }
            }

            // Each flag is true only for the text 1. A missing key defaults to "0" and so to
            // false.
            AppPrefs.getInstance(callback.fragment.getHostActivity()).setAssociatedFoodcourtBranch(result.optJSONObject("RESULT").optString("is_associated_foodcourt_branch", "0").equalsIgnoreCase("1"));
            AppPrefs.getInstance(callback.fragment.getHostActivity()).setAssociatedCinemaBranch(result.optJSONObject("RESULT").optString("is_associated_cinema_branch", "0").equalsIgnoreCase("1"));


            // code_desc gates this whole referral and scan block. Without it none of these values
            // are rewritten and the side menu is not refreshed here.
            if(result.optJSONObject("RESULT").has("code_desc")){
                JSONObject resultObj = result.optJSONObject("RESULT");
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setReferApplicable(resultObj.optString("is_refer_applicable", ""));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setCodeDesc(resultObj.optString("code_desc", ""));
                // Each fallback, whether a string resource or a literal, applies only when the key
                // is absent. A key holding JSON null still stores the text null.
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setScanQrCodeDescription(resultObj.optString("scan_qr_code_description",callback.fragment.getHostActivity().getString(R.string.scan_qr_code_description)));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setReferCode(resultObj.optString("refer_code", ""));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setReferDesc(resultObj.optString("refer_desc", ""));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setShareDesc(resultObj.optString("share_desc", ""));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setReferSubject(resultObj.optString("refer_subject", "Share Dinely, Earn Rewards"));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setReferShareWith(resultObj.optString("refer_share_with", "Share with"));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setShareCopyText(resultObj.optString("share_copy_text", "Your share message is copied to clipboard"));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setCanShareWithoutVerifyEmail(resultObj.optString("can_share_without_verify_email", "0"));
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setVerifyEmailText(resultObj.optString("email_text", "Want to refer and earn? Kindly verify your registered email ID"));
                SharedPrefs.putBoolean("PREF_IS_SHOW_REFER", resultObj.optString("is_show_refer_and_earn", "0").equalsIgnoreCase("1"));
                SharedPrefs.putString("PREF_REFER_HOME_TITEL", resultObj.optString("refer_earn_home_page_title", "REFER"));
                SharedPrefs.putString("PREF_REFER_HOME_DESCRIPTION", resultObj.optString("refer_earn_home_page_description", "TO EARN MORE!"));
                SharedPrefs.putString("PREF_REFER_SCREEN_TITEL", resultObj.optString("refer_earn_screen_title",callback.fragment.getHostActivity().getString(R.string.title_refer_and_earn)));
                // The two characters backslash and n in the server text become the platform line
                // separator. For example, "Refer\nEarn" as sent turns into a two-line menu label.
                SharedPrefs.putString("PREF_REFER_MENU_TITEL", resultObj.optString("refer_earn_title",callback.fragment.getHostActivity().getString(R.string.menu_bottom_refer_and_earn)).replace("\\n", System.getProperty("line.separator")));
                SharedPrefs.putBoolean("PREF_IS_SHOW_SCAN_TO_PAY", resultObj.optString("is_show_scan_to_pay","0").equalsIgnoreCase("1"));
                SharedPrefs.putString("PREF_REFER_LOGO_TITEL", resultObj.optString("refer_earn_logo_title",callback.fragment.getHostActivity().getString(R.string.share_drasafen_earn_rewards)));
                SharedPrefs.putString("PREF_QR_CODE_ENTER_TITLE", resultObj.optString("scan_qr_enter_code_title",callback.fragment.getHostActivity().getString(R.string.cant_scan_qr)));
                SharedPrefs.putString("PREF_QR_CODE_ENTER_HINT", resultObj.optString("scan_qr_enter_code_hint",callback.fragment.getHostActivity().getString(R.string.enter_code)));
                AppLogger.logError("json"+resultObj.toString());
                // the side menu shows the refer and scan-to-pay entries as now set
                SideMenuFragment menu = (SideMenuFragment) callback.fragment.getHostActivity().getSupportFragmentManager().findFragmentByTag("20");
                // findFragmentByTag returns null when no fragment with that tag is attached, and
                // then the refresh is skipped.
                if (menu != null) menu.refreshReferAndPay();
            }

            // The shared section list is emptied first, so a repeated load replaces the previous
            // home page instead of appending to it. The adapter built below reads this same list.
            ExploreRestaurantFragment.getSections(callback.fragment).clear();
            // The loop reads homepage_section without a null check, so the key must be present. An
            // entry whose type_id matches none of the handled layouts adds nothing.
            JSONArray sections = result.optJSONObject("RESULT").optJSONArray("homepage_section");
            for (int i = 0; i < sections.length(); i++) {
                JSONObject sectionJson = sections.optJSONObject(i);
                // This Catalog is used only by the banner branch. The credit and product branches
                // create their own.
                Catalog section = new Catalog();

                // BANNER and SMALLBANNER share one parsing path. The layout type stored on the
                // Catalog tells them apart afterwards.
                if (sectionJson.optString("type_id").equalsIgnoreCase(HomeLayoutType.BANNER.getOrdinal()) || sectionJson.optString("type_id").equalsIgnoreCase(HomeLayoutType.SMALLBANNER.getOrdinal())) {
                    JSONArray bannerList = sectionJson.optJSONArray("value");
                    ArrayList<BannerItem> bannerItems = new ArrayList<>();
                    for (int j = 0; j < bannerList.length(); j++) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setImageUrl(bannerList.optJSONObject(j).optString("image_url", ""));
                        bannerItem.setId(bannerList.optJSONObject(j).optString("homepage_custom_section_id", ""));
                        bannerItem.setRedirectUrl(bannerList.optJSONObject(j).optString("redirect_url", ""));
                        // hasImage is set only for a non-empty image_url. Otherwise the item keeps
                        // whatever BannerItem starts with.
                        if (!bannerItem.getImageUrl().equalsIgnoreCase("")) {
                            bannerItem.setHasImage(true);
                        }

                        bannerItem.setTitle(bannerList.optJSONObject(j).optString("title", ""));
                        bannerItem.setSubTitle(bannerList.optJSONObject(j).optString("sub_title", ""));

                        // Items get showHeader false only in a SMALLBANNER section whose
                        // header_title and sub_header_title are both empty. For example, a
                        // SMALLBANNER with header_title "Deals" and an empty sub-title still shows
                        // the header, as does every plain BANNER.
                        if(sectionJson.optString("type_id").equalsIgnoreCase(HomeLayoutType.SMALLBANNER.getOrdinal()) && sectionJson.optString("header_title").equalsIgnoreCase("") && sectionJson.optString("sub_header_title").equalsIgnoreCase("")){

                            bannerItem.setShowHeader(false);

                        }else{
                            bannerItem.setShowHeader(true);
                        }

                        bannerItems.add(bannerItem);

                    }
                    // The Catalog setters take these keys: title holds homepage_section_id, slug
                    // the master section id, id the header title and name the sub-header. Readers
                    // of the list see these values through the matching getters.
                    section.setTitle(sectionJson.optString("homepage_section_id"));
                    section.setSlug(sectionJson.optString("master_homepage_section_id"));

                    if(sectionJson.optString("type_id").equalsIgnoreCase(HomeLayoutType.SMALLBANNER.getOrdinal())) {
                        section.setShippingInfo(HomeLayoutType.SMALLBANNER);
                    }else{
                        section.setShippingInfo(HomeLayoutType.BANNER);
                    }

                    section.setId(sectionJson.optString("header_title", ""));
                    section.setName(sectionJson.optString("sub_header_title", ""));
                    section.setOptions(bannerItems);
                    ExploreRestaurantFragment.getSections(callback.fragment).add(section);
                } else if (sectionJson.optString("type_id").equalsIgnoreCase(HomeLayoutType.CREDIT.getOrdinal())) {
                    Catalog creditSection =new Catalog();
                    creditSection.setTitle(sectionJson.optString("homepage_section_id"));
                    creditSection.setSlug(sectionJson.optString("master_homepage_section_id"));
                    creditSection.setShippingInfo(HomeLayoutType.CREDIT);
                    creditSection.setId(sectionJson.optString("header_title", ""));
                    creditSection.setName(sectionJson.optString("sub_header_title", ""));
                    // The description is the rupee string resource, a space and the credit amount.
                    // When the amount key is absent it reads "0", so a credit of 150 gives the
                    // resource text followed by " 150".
                    creditSection.setDescription(callback.fragment.getHostActivity().getString(R.string.rupee)+" "+sectionJson.optString("drasafen_credit", "0"));
                    // Active is true only when is_refer_earn_applicable is 1.
                    creditSection.setActive(sectionJson.optString("is_refer_earn_applicable", "0").equalsIgnoreCase("1"));
                    ExploreRestaurantFragment.getSections(callback.fragment).add(creditSection);
                } else if (sectionJson.optString("type_id").equalsIgnoreCase(HomeLayoutType.GRID.getOrdinal()) || sectionJson.optString("type_id").equalsIgnoreCase(HomeLayoutType.HORIZONTALVIEW.getOrdinal())) {
                    Catalog productSection = new Catalog();
                    productSection.setTitle(sectionJson.optString("homepage_section_id"));
                    productSection.setSlug(sectionJson.optString("master_homepage_section_id"));
                    productSection.setId(sectionJson.optString("header_title", ""));
                    productSection.setName(sectionJson.optString("sub_header_title", ""));
                    // Integer.parseInt throws NumberFormatException unless column_count is an
                    // integer string. A missing key parses the default "0".
                    productSection.setCount(Integer.parseInt(sectionJson.optString("column_count", "0")));
                    // Featured is true only when is_more_data_available is 1.
                    productSection.setFeatured(sectionJson.optString("is_more_data_available", "0").equalsIgnoreCase("1"));
                    // Both GRID and HORIZONTALVIEW reach this branch, and only the stored layout
                    // type differs.
                    if (sectionJson.optString("type_id").equalsIgnoreCase(HomeLayoutType.HORIZONTALVIEW.getOrdinal())) {
                        productSection.setShippingInfo(HomeLayoutType.HORIZONTALVIEW);
                    } else {
                        productSection.setShippingInfo(HomeLayoutType.GRID);
                    }
                    JSONArray productList = sectionJson.optJSONArray("value");
                    ArrayList<Product> products = new ArrayList<>();
                    for (int j = 0; j < productList.length(); j++) {
                        JSONObject productJson = productList.optJSONObject(j);
                        Product product = new Product();
                        // Each product carries its parent section's homepage_section_id, stored
                        // through setBarcode.
                        product.setBarcode(sectionJson.optString("homepage_section_id"));

                        // custom_type_id is compared with four OfferCategory ordinals in turn. An
                        // unmatched id leaves the detail unset.
                        if (productJson.optString("custom_type_id").equalsIgnoreCase(OfferCategory.RESTAURANT.getOrdinal())) {
                            product.setDetail(OfferCategory.RESTAURANT);
                        } else if (productJson.optString("custom_type_id").equalsIgnoreCase(OfferCategory.CINEMA.getOrdinal())) {
                            product.setDetail(OfferCategory.CINEMA);
                        } else if (productJson.optString("custom_type_id").equalsIgnoreCase(OfferCategory.FOODCOURT.getOrdinal())) {
                            product.setDetail(OfferCategory.FOODCOURT);
                        } else if (productJson.optString("custom_type_id").equalsIgnoreCase(OfferCategory.DEAL.getOrdinal())) {
                            product.setDetail(OfferCategory.DEAL);
                        }

                        // Rank copies the section's column count, so every product in one section
                        // holds the same rank.
                        product.setRank(productSection.getCount());
                        product.setLabel(productJson.optString("cuisine_name"));
                        product.setCategory(productJson.optString("beacon_uuid"));
                        product.setBrand(productJson.optString("restaurant_id"));
                        product.setSummary(productJson.optString("branch_id"));
                        product.setCode(productJson.optString("branch_name"));
                        product.setUnit(productJson.optString("image_url"));
                        product.setSortKey(productJson.optString("redirect_url"));
                        product.setColor(productJson.optString("address"));
                        product.setListingId(productJson.optString("landmark"));
                        product.setExtra(productJson.optString("popular_parent_id", "0"));
                        product.setSize(productJson.optString("offer_description"));
                        product.setWeight(productJson.optString("offer_btn_title"));
                        product.setNote(productJson.optString("homepage_custom_section_id"));
                        product.setTaxable(productJson.optString("is_disable", "0").equalsIgnoreCase("1"));
                        product.setSelected(productJson.optString("is_deals_applicable", "0").equalsIgnoreCase("1"));
                        // outlet_count follows the column_count rule: a missing key gives 0 and a
                        // non-integer throws.
                        product.setQuantity(Integer.parseInt(productJson.optString("outlet_count", "0")));
                        product.setDiscounted(productJson.optString("is_popular_chain", "0").equalsIgnoreCase("1"));
                        product.setGiftWrapped(productJson.optString("is_beacon_detection_applicable", "0").equalsIgnoreCase("1"));
                        products.add(product);
                    }
                    productSection.setItems(products);
                    ExploreRestaurantFragment.getSections(callback.fragment).add(productSection);
                }
            }


            ((HomeActivity)callback.fragment.getHostActivity()).reloadSideMenuListView();


            // A new adapter is built over the refilled list on every successful load.
            // setHasStableIds throws once an adapter has observers, so it has to be set before
            // setAdapter.
            HomeAdapter homeAdapter = new HomeAdapter(callback.fragment.getHostActivity(), ExploreRestaurantFragment.getSections(callback.fragment), callback.fragment);
            homeAdapter.setHasStableIds(true);
            ExploreRestaurantFragment.getRecyclerView(callback.fragment).setAdapter(homeAdapter);
            // The button is made visible only after a successful load has filled the list.
            ExploreRestaurantFragment.getImInButton(callback.fragment).setVisibility(View.VISIBLE);

            // The raw value is stored whatever it is. The separate check for "0" below decides the
            // dialog.
            AppPrefs.getInstance(callback.fragment.getHostActivity()).setVerifyEmailAddress(result.optJSONObject("RESULT").optString("is_verify_email_address"));

            if (result.optJSONObject("RESULT").has("walkthrough")) {
                // Walkthrough data is passed on only when the key is present.
                OrderDbHelper.saveDeviceNumbers(result.optJSONObject("RESULT").optJSONObject("walkthrough"));
            }

            boolean profileCheck;
            // A missing is_profile_complete counts as complete through the default "1". When the
            // profile is incomplete, the profile update opens and profileCheck later blocks the
            // rating screen.
            if (result.optJSONObject("RESULT").optString("is_profile_complete", "1").equals("1")) {
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setProfileCompleted(true);
                profileCheck = false;
            } else {
                AppPrefs.getInstance(callback.fragment.getHostActivity()).setProfileCompleted(false);
                ExploreRestaurantFragment.callOpenProfileUpdate(callback.fragment);
                profileCheck = true;
            }


            // Each reminder becomes a Notice: title holds order_id, message holds branch_id, url
            // holds branch_name, and visible holds the prepayment flag.
            ArrayList<Notice> orderReminders = new ArrayList<>();
            if (result.optJSONObject("RESULT").has("user_reminder_order_list")) {
                JSONArray reminderArray = result.optJSONObject("RESULT").optJSONArray("user_reminder_order_list");
                for (int i = 0; i < reminderArray.length(); i++) {
                    JSONObject orderJson = reminderArray.optJSONObject(i);
                    Notice orderDetail = new Notice();
                    orderDetail.setTitle(orderJson.optString("order_id", ""));
                    orderDetail.setMessage(orderJson.optString("branch_id", ""));
                    orderDetail.setUrl(orderJson.optString("branch_name", ""));
                    orderDetail.setVisible(orderJson.optString("is_prepayment_applicable", "0").equalsIgnoreCase("1"));

                    orderReminders.add(orderDetail);
                }
            }

            boolean order = false;

            // All four conditions must hold: ratingPending is set, at least one reminder exists,
            // the profile is complete and showUpdateDialog returned false. For example,
            // ratingPending true, two reminders, a complete profile and no update dialog start
            // RatingActivity with the list and isFromInvoice true.
            if (AppState.ratingPending && orderReminders.size() > 0 && !profileCheck && !showUpdateDialog) {
                callback.fragment.getHostActivity().startActivity(new Intent(callback.fragment.getHostActivity(), RatingActivity.class).putExtra("orderReminders", orderReminders).putExtra("isFromInvoice", true));
                order = true;
            }

            // ratingPending is cleared after every successful load, whether or not the rating
            // screen opened.
            AppState.ratingPending = false;

            // The dialog is skipped when the rating screen just opened, when
            // is_verify_email_address is anything but "0", or when
            // AppConfig.emailVerifyDialogShown is already true. The flag is set before show(), so
            // later loads in the same process skip the dialog.
            if (!order && result.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0") && !AppConfig.emailVerifyDialogShown) {
                VerifyEmailDialog verifyEmail = new VerifyEmailDialog(callback.fragment.getHostActivity(), result.optJSONObject("RESULT").optString("email_verify_text"), new ExploreVerifyListener(this));
                AppConfig.emailVerifyDialogShown = true;
                verifyEmail.show();
            }
        } else {
            // Failure replies are routed by STATUS. optInt gives 0 when STATUS is missing or not a
            // number, and that case falls through to the toast.
            if (result.optInt("STATUS") == 503) {
                // The server MESSAGE is used when present, with the session-expiry string resource
                // as the fallback.
                ImageUtils.showRestartDialog(callback.fragment.getHostActivity(), result.optString("MESSAGE", callback.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)), callback.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
            } else if (result.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(callback.fragment.getHostActivity(), callback.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg), callback.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
            } else if (result.optInt("STATUS") == 500) {


                Intent intent;

                // The rating activity is chosen by the prepayment flag already stored in AppPrefs,
                // not by order_detail in this reply.
                if(AppPrefs.getInstance(callback.fragment.getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")){
                    intent= new Intent(callback.fragment.getHostActivity(), RatingActivityPrepayment.class);
                }else{
                    intent= new Intent(callback.fragment.getHostActivity(), RatingActivity.class);
                }

                // The order id and token number are added only when RESULT holds them. RESULT
                // itself must be present for these lookups.
                if (result.optJSONObject("RESULT").has("order_id")) {
                    intent.putExtra("orderId", result.optJSONObject("RESULT").optString("order_id"));
                }

                if (result.optJSONObject("RESULT").has("token_number")) {
                    intent.putExtra("token_number", result.optJSONObject("RESULT").optString("token_number", ""));
                }



                // Without order_detail, branch_name and is_prepayment_applicable are still sent,
                // as empty and "0", so the receiving activity always finds both extras.
                if (result.optJSONObject("RESULT").has("order_detail")) {
                    intent.putExtra("branch_name", result.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                    intent.putExtra("is_prepayment_applicable", result.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
                }else{
                    intent.putExtra("branch_name", "");
                    intent.putExtra("is_prepayment_applicable", "0");
                }
                intent.putExtra("counter_text_title", result.optJSONObject("RESULT").optString("counter_text_title", ""));
                intent.putExtra("counter_text_description", result.optJSONObject("RESULT").optString("counter_text_description", ""));
                intent.putExtra("socket", true);
                intent.putExtra("message", result.optString("MESSAGE"));
                // The verify state is written to AppConfig before the new task starts. Only the
                // text 0 marks the address as unverified, and then the verify text is kept for
                // later use.
                if(result.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")){
                    AppConfig.isEmailVerified=false;
                    AppConfig.emailVerifyText=result.optJSONObject("RESULT").optString("email_verify_text");
                }else{
                    AppConfig.isEmailVerified=true;
                    AppConfig.emailVerifyText="";
                }
                // FLAG_ACTIVITY_CLEAR_TASK needs NEW_TASK with it. Together they clear the current
                // task, so the rating screen starts as the only activity in it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callback.fragment.startActivity(intent);

            } else {

                ToastHelper.showToastIfText(result.optString("MESSAGE"));

            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A parse-level failure gives the same screen state as a network IOException in
        // ExploreRestaurantCallback2: the dialog is dismissed and the no-internet state is shown.
        // It differs only in that no toast appears here.
        AppLogger.logError("Fail " + errorMessage);
        ((HomeActivity)callback.fragment.getHostActivity()).dismissProgressDialog();
        ExploreRestaurantFragment.callShowNoInternet(callback.fragment);
    }
}
