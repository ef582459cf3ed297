/*
 * Help screen with four text links: about us, FAQ, how to use and contact us. onCreateView
 * inflates the layout, finds the four views, records an analytics event and then attaches this
 * fragment as their click listener, in that order because the listeners need the found views.
 * onClick picks the action by comparing the clicked view with those fields. The actions are
 * opening an activity, loading the FAQ page through WebViewBuilder when the network is up, or
 * offering an email chooser. onResume hides the host HomeActivity's search and order count.
 */
package com.drasafen.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasafen.AboutUsActivity;
import com.drasafen.FAQActivity;
import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.TableGalleryActivity;

import app.session.AnalyticsHelper;
import app.session.NetworkChecker;
import app.util.ToastHelper;
import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;

public class HelpFragment extends BaseFragment implements View.OnClickListener{
    public TextView aboutUsView;
    public TextView faqView;
    public TextView howToUseView;
    public TextView contactUsView;
    public View rootView;

    public final void openAboutUs() {
        Intent inAboutUs = new Intent(getHostActivity(), AboutUsActivity.class);
        startActivity(inAboutUs);
    }

    /**
     * Builds the FAQ page settings on WebViewBuilder with the page address last. The FAQActivity intent is
     * created but never started.
     */
    public final void openFaq() {
        Intent inFAQ = new Intent(getHostActivity(), FAQActivity.class);
        WebViewBuilder webBuilder = new WebViewBuilder(getHostActivity());

        webBuilder.setMode(2);

        webBuilder.setShowBackButton(false);

        webBuilder.setShowCloseButton(false);

        webBuilder.setShowForwardButton(false);

        webBuilder.setToolbarHeight(4);

        webBuilder.setTitleColor(R.color.color_4d4d4d);

        // getDimension returns the size already converted to pixels, as a float.
        webBuilder.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));

        webBuilder.setTitleFont(getResources().getString(R.string.font_bold));

        webBuilder.setShowUrlBar(false);

        webBuilder.setShowProgress(false);

        webBuilder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);

        webBuilder.setTitleText(R.string.frg_help_faq);

        webBuilder.startUrl("https://control.example/faq/");
    }


    public final void initViews() {
        aboutUsView = (TextView) rootView.findViewById(R.id.help_tvAboutUs);
        faqView = (TextView) rootView.findViewById(R.id.help_tvFAQ);
        howToUseView = (TextView) rootView.findViewById(R.id.help_tvHowToUseApp);
        contactUsView = (TextView) rootView.findViewById(R.id.help_tvContactUs);
    }


    /**
     * Only records an analytics event; no toolbar is set up here.
     */
    public final void initToolbar() {
        AnalyticsHelper.trackHome();
    }

    public final void setClickListeners() {
        aboutUsView.setOnClickListener(this);
        faqView.setOnClickListener(this);
        howToUseView.setOnClickListener(this);
        contactUsView.setOnClickListener(this);
    }





    @Override
    public void onClick(View v) {
        // Matching is by reference against the fields set in initViews; a view outside those four
        // does nothing.
        if (v == aboutUsView) {
            openAboutUs();
        } else if (v == faqView) {
            // When offline, a toast with the no-internet message is shown instead of the FAQ page.
            if (NetworkChecker.isNetworkAvailable())
                openFaq();
            else
                ToastHelper.showToastIfText(getHostActivity().getResources().getString(R.string.message_no_internet));

        } else if (v == howToUseView) {
            Intent intent = new Intent(getHostActivity(), TableGalleryActivity.class);
            startActivity(intent);
        } else if (v == contactUsView) {
            // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@helpdesk.example", null));
            email.putExtra(Intent.EXTRA_SUBJECT, "Contact Us");
            email.putExtra(Intent.EXTRA_TEXT, "");
            // Wrapping the intent in a chooser asks the user which app to use each time.
            startActivity(Intent.createChooser(email, "Contact Us"));
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_help, container, false);
        initViews();
        initToolbar();
        setClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity, or the casts below throw ClassCastException.
        super.onResume();
        ((HomeActivity) getHostActivity()).hideSearch();
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
    }
}
