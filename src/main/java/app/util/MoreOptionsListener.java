/*
 * Reacts to each choice in the footer's more-options menu. Most handlers reset the more button to
 * its default icon and then call a method on the footer view, which does the actual navigation.
 * Calling the manager, opening the FAQ and requesting an order also check the network or stored
 * preferences before showing progress, sending a request or opening a page.
 */
package app.util;

import com.drasafen.R;
import com.drasafen.custom.NewMenuFooterView;

import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.MoreOptionDialog;
import app.dialog.OkDialog;
import app.dialog.TwoButtonDialog;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;

public class MoreOptionsListener implements MoreOptionDialog.OnMoreOptionSelection {
    public final NewMenuFooterView view;

    public MoreOptionsListener(NewMenuFooterView base) {
        this.view = base;
    }

    @Override
    public void onCallManager() {
        view.moreButton.setImageResource(R.drawable._ic_more);
        // The stored ask-manager count must be below 3. At 3 or more, the max-request toast shows
        // and no call is made.
        if(AppPrefs.getInstance(view.getContext()).getAskManagerLimit() < 3) {
            if (NetworkChecker.isNetworkAvailable()) {
                view.showProgressWithMessage(view.getContext().getString(R.string.message_progress_requesting));
                // Progress is shown first; HelpRequestCallback receives the reply.
                ApiClient.getApiService().requestToAskManager(ApiParams.buildTableOrderParams()).enqueue(new HelpRequestCallback(this));
            } else {
                ToastHelper.showToast(view.getContext().getString(R.string.message_no_internet));
            }
        }else {
            ToastHelper.showToastIfText(view.getContext().getResources().getString(R.string.message_max_request));

        }

    }

    @Override
    public void onUnreserve() {
        view.moreButton.setImageResource(R.drawable._ic_more);
        // Unreserve, change seat, change table, save order, past order and home all just reset the
        // icon and pass control to a footer view method.
        view.chooseNextAction();
    }

    @Override
    public void onChangeSeat() {
        view.moreButton.setImageResource(R.drawable._ic_more);
        view.loadOrderDetails();
    }

    @Override
    public void cancel() {
        view.moreButton.setImageResource(R.drawable._ic_more);
    }

    @Override
    public void onChangeTable() {
        view.moreButton.setImageResource(R.drawable._ic_more);
        view.placeholder();
    }

    @Override
    public void onFaq() {
        // The icon is reset only when online. Offline, the toast appears and the button keeps its
        // current image.
        if (NetworkChecker.isNetworkAvailable()) {
            view.moreButton.setImageResource(R.drawable._ic_more);
            // Sets up an in-app web view with no back button, close button, URL bar or progress
            // indicator, and styles the title from app resources, then loads the fixed FAQ
            // address.
            WebViewBuilder builder = new WebViewBuilder(view.getContext());
            builder.setMode(2);
            builder.setShowBackButton(false);
            builder.setShowCloseButton(false);
            builder.setToolbarHeight(4);
            builder.setTitleColor(R.color.color_4d4d4d);
            builder.setTitleSize(view.getResources().getDimension(R.dimen.app_text_size_large));
            builder.setTitleFont(view.getResources().getString(R.string.font_bold));
            builder.setShowUrlBar(false);
            builder.setShowProgress(false);
            builder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
            builder.setTitleText(R.string.frg_help_faq_order);
            builder.startUrl("https://control.orderly.example/public/faq_order/");
        } else {
            ToastHelper.showToastIfText(view.getContext().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onSaveOrder() {
        view.moreButton.setImageResource(R.drawable._ic_more);
        view.notifyBackClick();
    }

    @Override
    public void onPastOrder() {
        view.moreButton.setImageResource(R.drawable._ic_more);
        view.notifyMoreClicked();
    }

    @Override
    public void onHome() {
        view.moreButton.setImageResource(R.drawable._ic_more);
        view.handleFooterAction();
    }

    @Override
    public void onRequestOrder() {
        view.moreButton.setImageResource(R.drawable._ic_more);


        //Session exists without a reference number: ask to empty the order cart first
        if(!AppPrefs.getInstance(view.getContext()).getSessionId().equalsIgnoreCase("")
                && AppPrefs.getInstance(view.getContext()).getReferenceNumber().equalsIgnoreCase("")){
            // Reached when a session id is stored but the reference number is empty. The return
            // skips both checks below.
            new OkDialog(view.getContext(), new NoOpOkDialogListener(this), "Kindly empty your order cart to request table with manager",
                    "Request Order",true).show();
            return;
        }

        //Reference number exists: request the table with it
        if(!AppPrefs.getInstance(view.getContext()).getReferenceNumber().equalsIgnoreCase("")
                  ) {

            // Runs for any stored reference number, with or without a session;
            // ReferenceRequestCallback handles the reply.
            view.showProgressWithMessage(view.getContext().getString(R.string.message_please_wait));
            ApiClient.getApiService().checkReferenceTableAssignornot(ApiParams.buildRequestRefOnlyParams()).enqueue(new ReferenceRequestCallback(this));
            // Returning here leaves the two-button question below for the case where the session
            // id and the reference number are both empty.
            return;
        }

        //Ask whether the order was already placed with the manager
        new TwoButtonDialog(view.getContext(), "Have you already placed order with manager?\nTap on \"OK\" to add placed order to app and proceed with payment using Orderly.", "OK", "CANCEL", "Request Order", true,
                new RequestDialogButtonListener(this)).show();
    }

}
