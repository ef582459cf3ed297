/*
 * Builds the footer bar of the ordering screens from a layout, with a more button and an
 * order-count badge whose clicks both pass through one debounced onClick. The more button opens a
 * MoreOptionDialog. The badge leads to ReviewOrderActivity, an upsell dialog, a merge notice or a
 * table-assignment request, depending on network state, the AppPrefs session and reference values,
 * and OrderDbHelper prepayment checks. Each request method shows a non-cancelable ProgressDialog
 * kept in a shared field, then enqueues a call whose callback receives this view.
 * handleFooterAction uses the same prefs and ordered-item counts to choose between going back,
 * logging out to table selection, and withdraw or discard dialogs.
 */
package com.drasafen.custom;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;

import app.adapter.UpSellAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.ClearTableDialog;
import app.dialog.MoreOptionDialog;
import app.dialog.OkDialog;
import app.dialog.TwoButtonDialog;
import app.model.StringPair;
import app.model.TableInfo;
import app.model.UpSellItem;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.util.TableAssignCallback;
import app.util.CancelOrderDialogListener;
import app.util.CancelOrderWithTableDialogListener;
import app.util.CloseTableCallback;
import app.util.MenuDialogListener;
import app.util.MoreOptionsListener;
import app.util.PrepareMenuOkListener;
import app.util.ReviewOrderClickListener;
import app.util.SeatLayoutCallback;
import app.util.TableRequestDialogListener;
import app.util.ToastHelper;
import app.util.UnreserveCallback;
import app.util.UnreserveRequestCallback;
import app.util.UpsellItemClickListener;

import java.util.ArrayList;

public class NewMenuFooterView extends RelativeLayout implements View.OnClickListener {

    public TextView orderCountText;
    public RelativeLayout orderCountLayout;
    /**
     * May be null; notifyBackClick and notifyMoreClicked check for that before forwarding.
     */
    public OnFooterButtonClick footerButtonClickListener;
    public ImageButton moreButton;
    /**
     * Holds the last MoreOptionDialog opened and stays null until the more button is first
     * clicked, so dismissOrderDialog and resumeOrderDialog do nothing before then.
     */
    public MoreOptionDialog orderDialog;
    public String branchId;
    /**
     * Read only when a MoreOptionDialog is built, so a change takes effect on the next open of the
     * dialog.
     */
    public boolean backButtonVisible;
    /**
     * Forwarded as the "isFromPrepareMenu" extra to ReviewOrderActivity and to the UpSellAdapter.
     */
    public boolean fromPrepareMenu;
    /**
     * elapsedRealtime in ms of the last accepted click; it starts at 0, so the first click passes
     * once the clock reads at least 1200.
     */
    public long lastClickTime;
    /**
     * Holds only the most recent dialog from showProgress or showProgressWithMessage, and that is
     * the one dismissProgress closes.
     */
    public ProgressDialog progressDialog;
    public ArrayList<TableInfo> menuItems = new ArrayList<>();
    public ArrayList<StringPair> selectedItems = new ArrayList<>();
    public UpSellAdapter upsellAdapter;
    /**
     * Set only when showUpsellDialog finds items; refreshUpsellAdapter checks it before touching
     * the adapter.
     */
    public Dialog upsellDialog;

    public ClearTableDialog tableDialog;

    public NewMenuFooterView(Context context) {
        super(context);
        initViews();
    }

    public NewMenuFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NewMenuFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void notifyBackClick() {
        if (this.footerButtonClickListener != null) {
            this.footerButtonClickListener.onBackClicked();
        }
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that arrive within 1200 ms of the previous one
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 1200) {
            // Updated only for accepted clicks: with taps at 0, 1000 and 2000 ms, the 1000 ms tap
            // is dropped and the 2000 ms tap passes, because it is 2000 ms after the last accepted
            // tap.
            this.lastClickTime = SystemClock.elapsedRealtime();
            // Compared by reference, since both views share this listener through
            // setClickListeners.
            if (this.moreButton == view) {
                // Switches to the selected icon before the dialog opens; nothing in this class
                // switches it back.
                this.moreButton.setImageResource(R.drawable.ic_more_selected);
                this.orderDialog = new MoreOptionDialog(getContext(), this.branchId, this.backButtonVisible, new MoreOptionsListener(this));
                this.orderDialog.show();
            } else if (this.orderCountLayout == view) {
                if (NetworkChecker.isNetworkAvailable()) {
                    // Continues to review when a session id is set or no reference number is
                    // stored; the remaining case, an empty session with a reference number, goes
                    // to the table-assignment check below.
                    if (!AppPrefs.getInstance(getContext()).getSessionId().equalsIgnoreCase("") || AppPrefs.getInstance(getContext()).getReferenceNumber().equalsIgnoreCase("")) {
                        // Review is allowed when prepayment is not required or a merge has already
                        // been agreed; otherwise the OkDialog explains the merge first.
                        if (!OrderDbHelper.isPrepaymentRequired() || AppPrefs.getInstance(getContext()).isOrderMerge()) {
                            // The flag is set by showUpsellDialog once it has shown items, so on
                            // later taps the upsell step is skipped until clearOrderState resets
                            // it.
                            if (AppPrefs.getInstance(getContext()).isAppUpSell()) {
                                getContext().startActivity(new Intent(getContext(), ReviewOrderActivity.class).putExtra("isFromPrepareMenu", this.fromPrepareMenu));
                            } else {
                                showUpsellDialog();
                            }
                        } else {
                            // The OkDialog's PrepareMenuOkListener receives this view.
                            new OkDialog(getContext(), new PrepareMenuOkListener(this), "If you have already placed order with manager, this order will be merged with it.", "Review Order", true).show();
                        }
                    } else {
                        // The dialog is not cancelable, so it stays up until TableAssignCallback
                        // dismisses it.
                        showProgressWithMessage(getContext().getString(R.string.message_please_wait));
                        ApiClient.getApiService().checkReferenceTableAssignornot(ApiParams.buildRequestRefOnlyParams()).enqueue(new TableAssignCallback(this));
                    }
                } else {
                    ToastHelper.showToast(getContext().getString(R.string.message_no_internet));
                }
            }
        }
    }

    public final void placeholder() {
    }

    public final void reloadCart() {
        // The progress dialog is not cancelable and nothing here dismisses it; it stays until
        // dismissProgress runs.
        showProgress();
        ApiClient.getApiService().requestToUnreservedTableForManager(ApiParams.buildTableUserParams()).enqueue(new UnreserveCallback(this));
    }

    public final void showTableDialog() {
        this.tableDialog = new ClearTableDialog(getContext(), new MenuDialogListener(this));
        this.tableDialog.show();
    }

    public final void setTableNumber(String tableNumber) {
    }

    /**
     * Reads the selected branch's id to build the request, so a branch must be selected before
     * this is called.
     */
    public final void loadOrderDetails() {
        showProgress();
        ApiClient.getApiService().getCinemaScreenList(ApiParams.buildRestaurantOnlyParams(OrderDbHelper.getSelectedBranch().getId())).enqueue(new SeatLayoutCallback(this));
    }

    public final void refreshOrder() {
        showProgress();
        ApiClient.getApiService().requestToUnreservedTableForCompanion(ApiParams.buildSessionOrderParams()).enqueue(new UnreserveRequestCallback(this));
    }

    public final void cancelOrder() {
        // Unlike the other request methods, this one shows no progress dialog before enqueuing.
        ApiClient.getApiService().removeUserInBranch(ApiParams.buildMethodCallParams(false, "showCancelOrderDialog current order")).enqueue(new CloseTableCallback(this));
    }

    public final void notifyMoreClicked() {
        if (this.footerButtonClickListener != null) {
            this.footerButtonClickListener.onReviewOrder();
        }
    }

    public final void showWithdrawDialog() {
        // Each of the three confirmation dialogs passes its title and message, and its listener
        // receives this view.
        new TwoButtonDialog(getContext(), getContext().getString(R.string.dialog_home_withdraw_msg), null, null, getContext().getString(R.string.dialog_home_withdraw_title), new CancelOrderWithTableDialogListener(this)).show();
    }

    public final void showDiscardOrderDialog() {
        new TwoButtonDialog(getContext(), getContext().getString(R.string.you_have_requested_for_your_order), null, null, getContext().getString(R.string.discard_order_request), new CancelOrderDialogListener(this)).show();
    }

    public final void showWithdrawOrderDialog() {
        new TwoButtonDialog(getContext(), getContext().getString(R.string.dialog_withdraw_order_msg), null, null, getContext().getString(R.string.dialog_withdraw_order_title), new TableRequestDialogListener(this)).show();
    }

    public final void setClickListeners() {
        // Both views report to onClick, which debounces them together, so a tap on one blocks the
        // other for 1200 ms.
        this.moreButton.setOnClickListener(this);
        this.orderCountLayout.setOnClickListener(this);
    }

    public final void initViews() {
        // Inflating with this as parent but not attaching lets the root's XML layout params
        // resolve against a RelativeLayout; addView then attaches it.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_footer_restaurant, this, false);
        addView(view);
        this.moreButton = view.findViewById(R.id.menu_footer_btn_more);
        this.orderCountText = view.findViewById(R.id.menu_footer_tv_order_count);
        this.orderCountLayout = view.findViewById(R.id.menu_footer_rl_order_count);
        setClickListeners();
    }

    public void setBackButtonVisible(boolean visible) {
        this.backButtonVisible = visible;
    }

    public void setOnFooterButtonClick(OnFooterButtonClick listener) {
        this.footerButtonClickListener = listener;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setOrderCount(int count) {
        // Zero hides the badge with INVISIBLE, so it keeps its space; any other count is shown as
        // text.
        if (count == 0) {
            this.orderCountLayout.setVisibility(View.INVISIBLE);
        } else {
            this.orderCountLayout.setVisibility(View.VISIBLE);
            this.orderCountText.setText(String.valueOf(count));
        }
        // Overrides the branch above: with an empty session and a stored reference number the
        // badge always shows "0", so a count of 3 also displays "0".
        if (AppPrefs.getInstance(getContext()).getSessionId().equalsIgnoreCase("") && !AppPrefs.getInstance(getContext()).getReferenceNumber().equalsIgnoreCase("")) {
            this.orderCountLayout.setVisibility(View.VISIBLE);
            this.orderCountText.setText("0");
        }
    }

    public void setFromPrepareMenu(boolean flag) {
        this.fromPrepareMenu = flag;
        if (this.fromPrepareMenu) {
            // Invisible, so the more button keeps its space. Nothing here makes it
            // visible again once hidden.
            this.moreButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void chooseNextAction() {
        // Both prepayment prefs are compared as the string "1"; any other value, including an
        // empty one, opens the ClearTableDialog instead.
        if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("1") && AppPrefs.getInstance(getContext()).getPrepaymentTable().equalsIgnoreCase("1")) {
            handleFooterAction();
        } else {
            showTableDialog();
        }
    }

    public void handleFooterAction() {
        // Casts the context to HomeActivity, so this view must sit inside a HomeActivity,
        // otherwise a ClassCastException is thrown. The branches are checked in order and the
        // first match wins.
        if (((HomeActivity) getContext()).isBackVisible()) {
            ((HomeActivity) getContext()).onBackPressed();
        } else if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            // With no session and nothing ordered, the local order is cleared and the user returns
            // to table selection.
            if (AppPrefs.getInstance(getContext()).getSessionId().equalsIgnoreCase("") && OrderDbHelper.countOrderedItems() == 0) {
                OrderDbHelper.logout(true);
                ((HomeActivity) getContext()).replaceTableSelection();
            } else if (OrderDbHelper.countOrderedByFlag(false) > 0 && OrderDbHelper.countOrderedByFlag(true) == 0) {
                // Only items counted under the false flag exist, so the plain withdraw dialog is
                // shown.
                showWithdrawDialog();
            } else if (OrderDbHelper.countOrderedByFlag(true) > 0) {
                // Any item counted under the true flag leads to the withdraw-order dialog instead.
                showWithdrawOrderDialog();
            } else {
                // Reached when neither flag has counted items but a session exists or items were
                // ordered.
                OrderDbHelper.logout(true);
                ((HomeActivity) getContext()).replaceTableSelection();
            }
        } else if (AppPrefs.getInstance(getContext()).getSessionId().equalsIgnoreCase("") && OrderDbHelper.countOrderedItems() == 0) {
            // The discard dialog is shown only when the table status is "0" and a reference number
            // is stored; otherwise the order is cleared as above.
            if (AppPrefs.getInstance(getContext()).getTable().getStatus().equalsIgnoreCase("0") && !AppPrefs.getInstance(getContext()).getReferenceNumber().equalsIgnoreCase("")) {
                showDiscardOrderDialog();
            } else {
                OrderDbHelper.logout(true);
                ((HomeActivity) getContext()).replaceTableSelection();
            }
        } else if (OrderDbHelper.countOrderedByFlag(true) <= 0 || !OrderDbHelper.hasPendingConfirmation()) {
            // When there is nothing under the true flag or no pending confirmation, only the
            // unflagged-only case shows a dialog; any other mix does nothing.
            if (OrderDbHelper.countOrderedByFlag(false) > 0 && OrderDbHelper.countOrderedByFlag(true) == 0) {
                showWithdrawDialog();
            }
        } else if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("0") && OrderDbHelper.countConfirmedItems() > 0) {
            // Prepayment is already known not to be "1" here; this checks for exactly "0" with
            // confirmed items and only shows a toast.
            ToastHelper.showToastIfText(getContext().getString(R.string.message_please_complete_your_order));
        } else {
            // Covers items under the true flag with a pending confirmation and a prepayment value
            // other than "0".
            showWithdrawOrderDialog();
        }
    }

    public void clearOrderState() {
        // Clears local order data with logout(false), then resets the per-order prefs.
        OrderDbHelper.logout(false);
        AppPrefs.getInstance(getContext()).setTable(null);
        AppPrefs.getInstance(getContext()).setOrderId("");
        AppPrefs.getInstance(getContext()).setFinalAmount("");
        // Resetting this lets showUpsellDialog run again for the next order.
        AppPrefs.getInstance(getContext()).setAppUpSell(false);
        AppPrefs.getInstance(getContext()).setOrderMerge(false);
        AppPrefs.getInstance(getContext()).setExtraIngredientsFlag(false);
    }

    public void performFooterAction() {
        handleFooterAction();
    }

    public void dismissOrderDialog() {
        if (this.orderDialog != null) {
            this.orderDialog.onTableChanged();
        }
    }

    public void resumeOrderDialog() {
        if (this.orderDialog != null) {
            this.orderDialog.refreshAll();
        }
    }

    public final void showUpsellDialog() {
        // An empty list skips the dialog and goes straight to ReviewOrderActivity, without setting
        // the upsell flag.
        ArrayList<UpSellItem> upsellList = OrderDbHelper.buildUpsellList();
        if (upsellList.size() > 0) {
            AppPrefs.getInstance(getContext()).setAppUpSell(true);
            this.upsellDialog = new Dialog(getContext());
            // Feature id 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
            this.upsellDialog.requestWindowFeature(1);
            this.upsellDialog.setContentView(R.layout.dialog_upsell);
            Button doneButton = this.upsellDialog.findViewById(R.id.dialog_upsell_btn_done);
            ListView upsellListView = this.upsellDialog.findViewById(R.id.dialog_upsell_listview);
            this.upsellAdapter = new UpSellAdapter(getContext(), upsellList, this.fromPrepareMenu);
            upsellListView.setAdapter(this.upsellAdapter);
            upsellListView.setOnItemClickListener(new UpsellItemClickListener(this, upsellListView));
            doneButton.setOnClickListener(new ReviewOrderClickListener(this));
            // Not cancelable, so the dialog stays up until the Done button's
            // ReviewOrderClickListener, which receives this view, dismisses it.
            this.upsellDialog.setCancelable(false);
            this.upsellDialog.show();
            return;
        }
        getContext().startActivity(new Intent(getContext(), ReviewOrderActivity.class).putExtra("isFromPrepareMenu", this.fromPrepareMenu));
    }

    public void refreshUpsellAdapter() {
        // Skips the refresh when the upsell dialog was never built or is already closed.
        if (this.upsellDialog != null && this.upsellDialog.isShowing() && this.upsellAdapter != null) {
            this.upsellAdapter.notifyDataSetChanged();
        }
    }

    public void showProgress() {
        // A new dialog is built on each call and replaces the field, so isShowing below is false
        // and show always runs.
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setTitle(null);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getContext().getString(R.string.message_progress));
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void showProgressWithMessage(String message) {
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setTitle(null);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(message);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void dismissProgress() {
        // The null check covers the case where no progress dialog has been shown yet.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void setVisibilityChangeListener(OnVisibilityChangeListener visibilityChangeListener) {
    }

    public OnVisibilityChangeListener getVisibilityChangeListener() {
        return null;
    }

    public interface OnFooterButtonClick {
        void onBackClicked();

        void onReviewOrder();
    }

    public interface OnVisibilityChangeListener {
    }

}
