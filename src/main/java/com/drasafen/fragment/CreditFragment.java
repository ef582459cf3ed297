/*
 * Shows the user's cashback credits as a paged list with restaurant, Drasafen and total amounts
 * above it. onCreateView inflates the layout, binds the views, sets up the RecyclerView and sends
 * the first page request, then adds a scroll listener. loadCredits asks the API for the page that
 * starts after the items already in the adapter and passes the reply to a CreditCallback. The
 * static getters and setters give objects that hold the fragment access to its views, its loading
 * flag, its retry count and its expiry date. Taps open the credit screens, a promotional web page
 * or the cover charge screen.
 */
package com.drasafen.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.CoverChargeActivity;
import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RestaurantCreditActivity;
import com.drasafen.DrasafenCreditActivity;
import com.drasafen.WebViewActivity;

import app.adapter.CreditAdapter2;
import app.api.ApiClient;
import app.api.ApiParams;
import app.callback.CreditCallback;
import app.callback.CreditScrollListener;
import app.model.Annotation;
import app.model.CashbackEntry;
import app.session.AnalyticsHelper;
import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;

import pl.droidsonroids.gif.GifImageView;

public class CreditFragment extends BaseFragment implements View.OnClickListener, CreditAdapter2.OnCreditClickListener {

    public RecyclerView recyclerView;
    public RelativeLayout noInternetLayout;
    public GifImageView loadingGif;
    public TextView drasafenCreditView;
    public TextView restaurantCreditView;
    public TextView totalCreditView;
    public TextView expiredDateView;
    /**
     * Sent to RestaurantCreditActivity by onDealClick, and set only through setEarlyExpireDate, so
     * it is null until that has been called.
     */
    public String earlyExpireDate;
    public LinearLayout restaurantLayout;
    public LinearLayout drasafenLayout;
    public View noCreditView;

    /**
     * Holds the elapsedRealtime of the last promotional click that was accepted, starting at 0,
     * and onCreditClick uses it to drop repeated taps.
     */
    public long lastClickTime;

    public LinearLayout mainLayout;

    public ProgressDialog progressDialog;
    public LinearLayoutManager layoutManager;
    /**
     * While this is true, loadCredits sends its request without opening the progress dialog.
     */
    public boolean loading = false;

    public View rootView;
    /**
     * This class only reads and writes it through retryCountOf and setRetryCount.
     */
    public int retryCount = 0;

    public static LinearLayoutManager layoutManagerOf(CreditFragment fragment) {
        return fragment.layoutManager;
    }

    public static boolean isLoading(CreditFragment fragment) {
        return fragment.loading;
    }

    public static TextView expiredDateViewOf(CreditFragment fragment) {
        return fragment.expiredDateView;
    }

    public static View rootViewOf(CreditFragment fragment) {
        return fragment.rootView;
    }

    public static RecyclerView recyclerViewOf(CreditFragment fragment) {
        return fragment.recyclerView;
    }

    public static RelativeLayout noInternetLayoutOf(CreditFragment fragment) {
        return fragment.noInternetLayout;
    }

    public static View noCreditViewOf(CreditFragment fragment) {
        return fragment.noCreditView;
    }

    public static CreditAdapter2 creditAdapterOf(CreditFragment fragment) {
        return fragment.getCreditAdapter();
    }

    public static int retryCountOf(CreditFragment fragment) {
        return fragment.retryCount;
    }

    public static GifImageView loadingGifOf(CreditFragment fragment) {
        return fragment.loadingGif;
    }

    public static void requestCredits(CreditFragment fragment) {
        fragment.loadCredits();
    }

    public static void dismissProgress(CreditFragment fragment) {
        fragment.hideProgressDialog();
    }

    public static LinearLayout mainLayoutOf(CreditFragment fragment) {
        return fragment.mainLayout;
    }

    public static TextView totalCreditViewOf(CreditFragment fragment) {
        return fragment.totalCreditView;
    }

    public static TextView restaurantCreditViewOf(CreditFragment fragment) {
        return fragment.restaurantCreditView;
    }

    public static TextView drasafenCreditViewOf(CreditFragment fragment) {
        return fragment.drasafenCreditView;
    }

    /**
     * Each setter returns the value it has just stored, so a caller can assign and test in one
     * expression.
     */
    public static boolean setLoading(CreditFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static String setEarlyExpireDate(CreditFragment fragment, String earlyExpireDate) {
        fragment.earlyExpireDate = earlyExpireDate;
        return earlyExpireDate;
    }

    public static int setRetryCount(CreditFragment fragment, int retryCount) {
        fragment.retryCount = retryCount;
        return retryCount;
    }

    public final void loadCredits() {

        // The progress dialog appears only when the loading flag is clear, which keeps a follow-up
        // page load from opening a blocking dialog.
        if (!loading) {
            showProgressDialog(getHostActivity().getString(R.string.message_progress));
        }
        // Number of items to skip
        int offset = 0;

        // If adapter is available then use its item count as offset
        if (recyclerView.getAdapter() != null) {
            // Example: with 20 credits already shown, the offset is 20 and the next page begins
            // after them. Before any adapter is set, the offset stays 0.
            offset = getCreditAdapter().getItemCount();
        }

        // The request is queued asynchronously, and the reply, including any failure, is left to
        // CreditCallback.
        ApiClient
                .getApiService()
                .getUserCashbackCreditAvailable(ApiParams.buildPagingParams(offset))
                .enqueue(new CreditCallback(this));
    }

    public final void hideProgressDialog() {
        // Only the dialog most recently created by showProgressDialog can be dismissed through
        // this field.
        ProgressDialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public final CreditAdapter2 getCreditAdapter() {
        // Returns null until an adapter has been set, and the cast requires that adapter to be a
        // CreditAdapter2.
        return (CreditAdapter2) recyclerView.getAdapter();
    }

    @SuppressWarnings("ConstantConditions")
    public final void bindViews() {
        // rootView must be inflated before this runs, and setupRecyclerView and addScrollListener
        // rely on the fields assigned here, so the call order in onCreateView matters.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.frg_credit_credit_recycleview);

        expiredDateView = (TextView) rootView.findViewById(R.id.frg_credit_tv_expired_date);
        restaurantCreditView = (TextView) rootView.findViewById(R.id.frg_credit_tv_restaurant_credit_amount);
        totalCreditView = (TextView) rootView.findViewById(R.id.frg_credit_tv_total_credit_amount);
        drasafenCreditView = (TextView) rootView.findViewById(R.id.frg_credit_tv_drasafen_credit_amount);

        restaurantLayout = (LinearLayout) rootView.findViewById(R.id.frg_credit_ll_restaurant);
        drasafenLayout = (LinearLayout) rootView.findViewById(R.id.frg_credit_ll_drasafen);
        restaurantLayout.setOnClickListener(this);
        drasafenLayout.setOnClickListener(this);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.frg_credit_ll_main);
        noCreditView = rootView.findViewById(R.id.frg_credit_ll_noCredit);

        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.frg_credit_rlNoInternet);
        loadingGif = (GifImageView) rootView.findViewById(R.id.frg_credit_ivLoading);

        // The search control is hidden only when the host is a HomeActivity, and other hosts are
        // left unchanged.
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).hideSearch();
        }

    }

    public final void setupRecyclerView() {
        AnalyticsHelper.trackRewards();

        // The main summary is hidden before the first request is sent.
        mainLayout.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        // The layout manager is stored because layoutManagerOf hands it to other code.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // Initial request to load the items
        loadCredits();
    }

    public final void addScrollListener() {
        // A new listener is added on each call, so a single call per created view keeps scroll
        // events from being handled twice.
        recyclerView.addOnScrollListener(new CreditScrollListener(this));

    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so only the two layouts registered in bindViews lead
        // anywhere, and other views are ignored.
        if (v == restaurantLayout) {
            // No expiry date: the whole restaurant credit list (the screen reads the extra).
            startActivity(new Intent(getHostActivity(), RestaurantCreditActivity.class).putExtra("early_expire_date", ""));
        } else if (v == drasafenLayout) {
            startActivity(new Intent(getHostActivity(), DrasafenCreditActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.frgament_credit, container, false);
        bindViews();
        setupRecyclerView();
        addScrollListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The help control is shown in onResume and hidden here, but only when the host is a
        // HomeActivity.
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).hideHelp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
            ((HomeActivity) getHostActivity()).showHelp();
        }
    }

    public final void showProgressDialog(String message) {

        // Each call builds a new dialog and overwrites the field, so hideProgressDialog can only
        // reach the newest one.
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle(null);
        // The dialog is not cancelable, so Back cannot close it and it stays up until
        // hideProgressDialog is called.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onCreditClick(CashbackEntry cashback) {
        // Only an entry that is present, active and has a non-blank URL opens anything, and other
        // taps do nothing.
        if (cashback != null && cashback.isActive() && !cashback.getUrl().equalsIgnoreCase("")) {
            // Ignore repeated clicks within 1.2 seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 1200L) {
                return;
            }
            // The timestamp changes only on accepted clicks. Example: a tap at 10.0 s is accepted,
            // a tap at 11.0 s is dropped (1.0 s later), and a tap at 11.3 s is accepted (1.3 s
            // after 10.0 s).
            lastClickTime = SystemClock.elapsedRealtime();
            AnalyticsHelper.logPromotionalUrl(cashback.getUrl());

            Intent intent = new Intent(getHostActivity(), WebViewActivity.class);
            intent.putExtra("url", cashback.getUrl());
            intent.putExtra("flag", "promotional_offer");

            final WebViewBuilder webViewBuilder = new WebViewBuilder(getHostActivity());
            webViewBuilder.setMode(2);
            webViewBuilder.setShowBackButton(false);
            webViewBuilder.setShowCloseButton(false);
            webViewBuilder.setShowForwardButton(false);
            webViewBuilder.setToolbarHeight(4);
            webViewBuilder.setTitleColor(R.color.color_4d4d4d);
            webViewBuilder.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));
            webViewBuilder.setTitleFont(getResources().getString(R.string.font_bold));
            webViewBuilder.setShowUrlBar(false);
            webViewBuilder.setShowProgress(false);
            webViewBuilder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
            webViewBuilder.setTitleText(R.string.title_promotional_offer);
            webViewBuilder.startUrl(cashback.getUrl());

        }
    }

    @Override
    public void onDealClick(Annotation deal) {
        if (deal != null) {
            // An enabled deal opens the restaurant credit list with the stored expiry date, and
            // any other deal opens the cover charge screen with the deal itself passed along.
            if (deal.isEnabled()) {
                startActivity(new Intent(getHostActivity(), RestaurantCreditActivity.class).putExtra("early_expire_date", earlyExpireDate));
            } else {
                startActivity(new Intent(getHostActivity(), CoverChargeActivity.class).putExtra("deal", deal));
            }
        }
    }
}
