/*
 * Shows the items of a previously prepared order for one branch and lets the user delete that
 * order or add it to the current one. onCreate binds the views and decides whether the place-order
 * button is visible, based on the stored order info, saved preferences and the intent's branchId.
 * It then wires the click listeners and, 300 ms later, runs PrepareViewRunnable with this
 * activity. prepareView requests the order details, and PrepareOrderDetailCallback gets this
 * activity; setAdapter draws the list from the public fields totalPrice and quantity, so they must
 * be filled before it is called. The place-order click reads itemArray and isFromChangeTable and
 * takes one of two paths: hand the order to HomeActivity with a placeholder table, or validate it
 * and ask for confirmation.
 */
package com.drasafen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.callbacks.ConfirmOrderDialogListener;
import app.callbacks.PrepareOrderDetailCallback;
import app.callbacks.PrepareOrderDialogListener;
import app.callbacks.PrepareOrderDialogListener2;
import app.callbacks.PrepareOrderDismissDialog;
import app.callbacks.PrepareViewRunnable;
import app.adapter.ReviewOrderAdapter2;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.dialog.OkDialog;
import app.dialog.TwoButtonDialog;
import app.model.Branch2;
import app.model.OrderItem;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.session.OrderValidator;
import app.util.ToastHelper;

import java.util.ArrayList;


import org.json.JSONArray;
import io.realm.RealmResults;

public class PrepareOrderDetailActivity extends MasterActivity implements View.OnClickListener{

    public ListView listView;
    public View listviewHeader;
    public View listviewFooter;
    public LinearLayout llBack;
    public TextView tvTitle;
    public Button btnDelete;
    public Button btnPlaceOrder;
    public TextView tvSubTotal;
    public TextView tvTotal;
    public TextView tvSubTotalQuantity;
    /**
     * Not computed in this file; setAdapter only formats it with R.string.rate into both the total
     * and the footer subtotal, so whoever calls setAdapter must set it first.
     */
    public float totalPrice = 0;
    public int quantity = 0;
    /**
     * Order items as JSON; nothing in this file assigns it, and while it is null the place-order
     * click either returns early (change-table path) or does nothing.
     */
    public JSONArray itemArray;
    /**
     * Read from the intent in initView; it forces the place-order button visible and switches the
     * click to the placeholder-table path.
     */
    public boolean isFromChangeTable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_order_detail);
        setClassName(getLocalClassName());
        initView();
        // Delays the detail request by 300 ms instead of running it inside onCreate; setListener
        // still runs right away, so the buttons respond before the list loads.
        new Handler().postDelayed(new PrepareViewRunnable(this), 300);
        setListener();

    }
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTotal = (TextView) findViewById(R.id.prepare_order_detail_tv_total);
        listView = (ListView) findViewById(R.id.prepare_order_detail_listview);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        btnDelete = (Button) findViewById(R.id.prepare_order_detail_btn_delete);
        btnPlaceOrder = (Button) findViewById(R.id.prepare_order_detail_btn_place_order);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listviewFooter = inflater.inflate(R.layout.item_prepare_order_footer, null);
        listviewHeader = inflater.inflate(R.layout.item_review_order_header, null);
        tvSubTotal = listviewFooter.findViewById(R.id.review_footer_tv_subtotal);
        tvSubTotalQuantity = listviewFooter.findViewById(R.id.review_footer_tv_subtotalquntity);
        // "place order" is hidden unless the order belongs to the current branch
        btnPlaceOrder.setVisibility(View.GONE);

        // Food-court or cinema orders: with no saved order branch, the button shows only if a
        // table is stored, the temp table is empty and some stored branch matches the intent's
        // branchId; otherwise the saved order branch must equal that branchId, ignoring case
        // (saved "B12", intent "b12" makes it visible).
        if (OrderDbHelper.getCurrentOrderInfo() != null && (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema())) {
            if (AppPrefs.getInstance(this).getOrderBranchId().equalsIgnoreCase("")) {
                for (Branch2 branch : OrderDbHelper.getBranches()) {
                    if (AppPrefs.getInstance(this).getTable() != null && AppPrefs.getInstance(this).getTempTable().equalsIgnoreCase("")
                            && branch != null && branch.getBranchId().equalsIgnoreCase(getIntent().getStringExtra("branchId"))) {
                        btnPlaceOrder.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else if (AppPrefs.getInstance(this).getOrderBranchId().equalsIgnoreCase(getIntent().getStringExtra("branchId"))) {
                btnPlaceOrder.setVisibility(View.VISIBLE);
            }
        } else {
            // Every other order type is checked only against the first branch from
            // getAllBranches(""); an empty result leaves the button hidden.
            RealmResults list = OrderDbHelper.getAllBranches("");
            if (list.size() > 0) {
                Branch2 branch = (Branch2) list.first();
                if (AppPrefs.getInstance(this).getTable() != null && AppPrefs.getInstance(this).getTempTable().equalsIgnoreCase("")
                        && branch != null && branch.getBranchId().equalsIgnoreCase(getIntent().getStringExtra("branchId"))) {
                    btnPlaceOrder.setVisibility(View.VISIBLE);
                }
            }
        }

        isFromChangeTable = getIntent().getBooleanExtra("isFromChangeTable", false);

        // A change-table launch overrides every branch check above.
        if (isFromChangeTable) {
            btnPlaceOrder.setVisibility(View.VISIBLE);
        }

    }

    public final void prepareView() {
        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("title"));

        // The progress dialog opened here stays up until the callback, which gets this activity,
        // handles the response.
        showProgressDialog(getString(R.string.message_progress));
        ApiClient.getApiService().getPrepareOrderDetails(ApiParams.buildPrepareMenuParams(getIntent().getStringExtra("orderId"),
                getIntent().getStringExtra("branchId"), getIntent().getStringExtra("is_prepare_menu_order")))
                .enqueue(new PrepareOrderDetailCallback(this));
    }

    /**
     * Builds a fresh ReviewOrderAdapter2 with false as its last flag, and shows totalPrice in both
     * the total and the subtotal (for example 120.5 with the format in R.string.rate).
     */
    public final void setAdapter(ArrayList<OrderItem> prepareOrderDetailArrayList) {
        ReviewOrderAdapter2 adapter = new ReviewOrderAdapter2(this,
                R.layout.item_review_order, prepareOrderDetailArrayList, false);
        listView.setAdapter(adapter);
        tvTotal.setText(String.format(getString(R.string.rate), totalPrice));
        tvSubTotal.setText(String.format(getString(R.string.rate), totalPrice));
        tvSubTotalQuantity.setText(quantity + "");
        // The header is added with isSelectable false, so tapping it does nothing.
        listView.addHeaderView(listviewHeader, null, false);
    }

    private void setListener() {
        btnDelete.setOnClickListener(this);
        btnPlaceOrder.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == llBack) {
            finish();
        } else if (view == btnDelete) {
            new TwoButtonDialog(this, "Do you wish to delete the entire order?", null, null, "Delete Order",
                    new PrepareOrderDialogListener(this)).show();

        } else if (view == btnPlaceOrder) {
            // Change-table path: the items are saved to AppPrefs as a JSON string before the menu
            // opens, and nothing is validated.
            if (isFromChangeTable) {
                if (itemArray == null) {
                    return;
                }
                AppPrefs.getInstance(this).setOrderFromTable(itemArray.toString());
                showPersonDialog();
            } else {
                // An empty session ID together with a non-empty reference number shows the
                // manager-not-confirmed dialog in place of validation.
                if (AppPrefs.getInstance(this).getSessionId().equalsIgnoreCase("")
                        && !AppPrefs.getInstance(this).getReferenceNumber().equalsIgnoreCase("")) {
                    new OkDialog(this, new PrepareOrderDialogListener2(this), getString(R.string.manager_has_not_yet_confirmed_your_request_for_order),
                            getString(R.string.add_item)).show();
                } else if (itemArray != null) {
                    OrderValidator.ValidOrder validOrder = new OrderValidator().validateOrder(itemArray);
                    // A null change flag from the validator means only its message is shown in an
                    // OkDialog; otherwise the validity and change flag go into the two-button
                    // confirmation.
                    if (validOrder.getChangeFlag() == null) {
                        new OkDialog(this, new PrepareOrderDismissDialog(this), validOrder.getMessage(),"Add To Order").show();
                    } else {
                        new TwoButtonDialog(this, "Do you wish to add the entire order?", validOrder.getValidity(), validOrder.getChangeFlag(), "Add To Order",
                                new ConfirmOrderDialogListener(this, validOrder)).show();
                    }
                }
            }
        }

    }

    /**
     * Only continues while the network is available, and always passes true as the organization
     * flag.
     */
    private void showPersonDialog() {
        if (NetworkChecker.isNetworkAvailable()) {
            setDummyTableAndGoToMenu(true);
        } else {
            ToastHelper.showToast(getString(R.string.message_no_internet));
        }
    }

    /**
     * A null table does nothing; otherwise the request limits, change-table count and order flags
     * are reset, and the global in-progress flag is cleared, before HomeActivity opens.
     */
    private void onGoToMenuClick(TableInfo table, boolean isPreviouslyOccupied) {
        if (table != null) {
            AppPrefs.getInstance(this).setAskManagerLimit(0);
            AppPrefs.getInstance(this).setRequestToManagerLimit(0);
            AppPrefs.getInstance(this).setRequestToCompanionLimit(0);
            AppPrefs.getInstance(this).setChangeTable(0);
            AppPrefs.getInstance(this).setAppUpSell(false);
            AppPrefs.getInstance(this).setOrderMerge(false);
            AppPrefs.getInstance(this).setExtraIngredientsFlag(false);
            AppState.isOrderInProgress=false;
            replaceTableOccupied(table, isPreviouslyOccupied);
        }
    }

    private void replaceTableOccupied(TableInfo selectedTable, boolean isPreviouslyOccupied) {

        // This activity is not finished, so it stays on the back stack under HomeActivity.
        startActivity(new Intent(this, HomeActivity.class)
                .putExtra("isFromChangeTable", isFromChangeTable)
                .putExtra("selectedTable", selectedTable)
                .putExtra("isPreviouslyOccupiedFromManager", isPreviouslyOccupied));



    }

    /**
     * True only when the prepayment-applicable preference is "1" and the prepayment-table
     * preference is "0".
     */
    private boolean checkIsPrePaymentTokenSelection() {
        return (AppPrefs.getInstance(this).getPrepaymentApplicable().equalsIgnoreCase("1")
                && AppPrefs.getInstance(this).getPrepaymentTable().equalsIgnoreCase("0"));
    }

    // builds a placeholder table so the menu can be opened without a real table
    private void setDummyTableAndGoToMenu(boolean isOrganization) {
        // Every numeric field is "0" and the table is marked dummy; the branch ID comes from the
        // selected branch, or "" when none is selected.
        TableInfo table = new TableInfo();
        table.setTableId("0");
        table.setPermanentTableNumber("0");
        table.setFloorId("0");
        if (OrderDbHelper.getSelectedBranch() != null) {
            table.setBranchId(OrderDbHelper.getSelectedBranch().getId());
        } else {
            table.setBranchId("");
        }
        table.setCapacity("0");
        table.setOccupiedSeats("0");
        table.setSectionId("0");
        table.setDummy(true);
        table.setWaiterId("0");
        table.setOrganization(isOrganization);

        onGoToMenuClick(table, false);
    }


}
