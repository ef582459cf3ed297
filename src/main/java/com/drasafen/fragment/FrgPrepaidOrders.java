/*
 * Fetches the user's prepaid orders from the API and shows them in a list under a status header,
 * or shows an empty-state layout when there are none. onCreateView inflates the layout, then
 * initViews finds the views and adds the header, then loadOrders sets the empty-state text and
 * title, opens a non-cancelable progress dialog and enqueues the request. The request's callback
 * is given this fragment, so it can reach the public fields and the showOrders and dismissProgress
 * methods.
 */
package com.drasafen.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import app.adapter.ReviewOrderAdapter2;
import app.api.ApiClient;
import app.api.ApiParams;
import app.callback.PrepaidOrdersCallback;
import app.model.OrderItem;

import java.util.ArrayList;

public class FrgPrepaidOrders extends BaseFragment {
    public ListView orderList;
    public View noOrderLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout noInternetLayout;
    public View rootView;
    public ProgressDialog progressDialog;
    public LayoutInflater inflater;


    /**
     * Any exception thrown while dismissing is caught and only printed, so the caller never sees
     * it; a null dialog or one that is no longer showing is skipped.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.prepaid_order_rlMain);
        orderList = (ListView) rootView.findViewById(R.id.prepaid_order_listview);
        noOrderLayout = rootView.findViewById(R.id.prepaid_order_llNoLiveOrder);
        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoInternet);
        View header = inflater.inflate(R.layout.item_review_order_header, null);
        TextView tvStatus = (TextView) header.findViewById(R.id.review_order_header_tvStatus);
        tvStatus.setVisibility(View.VISIBLE);

        // The header is added once, here, before showOrders sets any adapter.
        orderList.addHeaderView(header);
    }

    public final void showOrders(ArrayList<OrderItem> orderList) {
        // An empty list shows only the empty-state layout; for example, 3 orders make the main
        // layout visible and bind a new adapter, which replaces any earlier one.
        if (orderList.size() > 0) {
            mainLayout.setVisibility(View.VISIBLE);
            noOrderLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.GONE);
            ReviewOrderAdapter2 reviewOrderAdapter = new ReviewOrderAdapter2(getHostActivity(), R.layout.item_review_order, orderList, true);
            // The parameter shadows the ListView field, so the field must be reached through this.
            this.orderList.setAdapter(reviewOrderAdapter);
        } else {
            mainLayout.setVisibility(View.GONE);
            noOrderLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        }
    }

    public final void loadOrders() {
        TextView tvErrorMsg = (TextView) rootView.findViewById(R.id.no_data_tv_error_message);
        tvErrorMsg.setText(getString(R.string.message_no_prepaid_order));
        boolean isHomeActivity = getHostActivity() instanceof HomeActivity;
        ((HomeActivity) getHostActivity()).setHomeTitle(getHostActivity().getString(R.string.title_prepaid_order));
        showProgress(getString(R.string.message_progress));
        ApiClient.getApiService().getAllPrepaymentOrderDetails(ApiParams.buildUserParams()).enqueue(new PrepaidOrdersCallback(this));
    }




    public void showProgress(String message) {
        // Returns early while a dialog is showing, so repeated calls never stack dialogs; the
        // message of the dialog already shown is kept.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_prepaid_orders, container, false);
        // Set before initViews, which uses it to inflate the list header.
        this.inflater = (LayoutInflater) getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView.setVisibility(View.INVISIBLE);
        initViews();
        loadOrders();
        return rootView;
    }
}
