/*
 * Shows the cart and current order kept in a Realm database and lets the user place, save, cancel,
 * withdraw, pay for or check discounts on it, keeping buttons, totals and titles in step with the
 * stored data. onCreateView opens the Realm instance, binds the views and registers this fragment
 * as its change listener. onViewCreated posts a refresh task 250 ms later, and setupOrderView
 * builds the list adapter and the first totals. After that, each database change runs onChange,
 * which rebuilds the list and button states. Server calls go through ApiClient with callback
 * objects that receive this fragment, and each is preceded by a non-cancelable progress dialog.
 * The fromPrepareMenu flag switches the screen into a save-and-edit mode: totals leave out taxes,
 * the buttons read save and cancel, and finishing an empty cart closes the host.
 */
package com.drasafen.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.MasterActivity;
import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;
import com.drasafen.utils.SmartApplication;

import app.adapter.ReviewOrderAdapter;
import app.api.ApiClient;
import app.api.AppState;
import app.api.ApiParams;
import app.dialog.OkDialog;
import app.dialog.TwoButtonDialog;
import app.dialog.SaveOrderDialog;
import app.callback.SaveOrderListener;
import app.callback.CurrentOrderOkListener;
import app.callback.CurrentOrderDialogListener;
import app.callback.CurrentOrderCallback;
import app.callback.CurrentOrderCallback2;
import app.callback.CurrentOrderCallback3;
import app.callback.CurrentOrderDialogButtons;
import app.callback.CurrentOrderDialogListener2;
import app.callback.CurrentOrderCallback4;
import app.callback.HelpDialogListener;
import app.callback.HelpTenDismissListener;
import app.callback.CurrentOrderCallback5;
import app.callback.CurrentOrderCallback6;
import app.callback.ShowWaitMessageRunnable;
import app.callback.CurrentOrderCallback7;
import app.callback.CurrentOrderRefreshTask;
import app.callback.CurrentOrderItemClick;
import app.callback.CurrentOrderDeleteDialog;
import app.callback.CurrentOrderFloatUpdater;
import app.callback.CurrentOrderProgressRunnable;
import app.model.Post;
import app.model.PriceRange;
import app.model.ItemDetails;
import app.model.TableInfo;
import app.session.AppLifecycle;
import app.session.OverlayDialogHelper;
import app.session.TextTriple;
import app.session.SharedPrefs;
import app.session.AppPrefs;


import app.repository.OrderDbHelper;
import app.util.ToastHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Handles both the button taps and the cart Realm's change notifications, so one instance reacts
 * to user input and to data changes alike.
 */
public class FrgCurrentOrder extends BaseFragment implements View.OnClickListener, RealmChangeListener {

    /**
     * Assigned only in setupOrderView, from the ordered items sorted with flag true.
     * updateActionButtons and refreshOrders treat null and empty the same way, as "no orders".
     */
    public RealmResults<Post> orders;
    /**
     * Holds one PriceRange per distinct item name. buildSummary rebuilds it, and the list adapter
     * receives it for display.
     */
    public ArrayList<PriceRange> summaryItems;
    /**
     * Set by updateCancelButtonLabel together with cancelDialogTitle, and read by
     * showCancelConfirm. Both are empty until the first label update.
     */
    public String cancelDialogMessage = "";
    public String cancelDialogTitle = "";
    /**
     * Discount data read by buildSummary. When it is null, every summary row gets zero tax and
     * discount and empty labels.
     */
    public JSONObject discountInfo = null;
    /**
     * Read from the "isFromPrepareMenu" argument in onCreateView and read again in setupOrderView.
     */
    public boolean fromPrepareMenu = false;
    public RelativeLayout mainLayout;
    public LinearLayout bottomLayout;
    public View noLiveOrderView;
    public View rootView;
    public RecyclerView orderList;
    public ProgressDialog progressDialog;
    public LinearLayout orderLayout;
    /**
     * Elapsed-realtime time of the last accepted tap, used for the 1.3 s debounce in onClick.
     */
    public long lastClickTime = 0;
    public boolean isFromQr;
    public String qrValue;
    /**
     * When non-empty, a food court or cinema order first shows a confirmation dialog with this
     * text instead of being placed at once.
     */
    public String pendingMessage = "";
    public TextView totalText;

    public Button cancelOrderButton;
    public Button placeOrderButton;
    public Button payButton;
    public Button withdrawButton;
    public Button checkDiscountButton;

    /**
     * Opened in initViews with the cart Realm configuration. This fragment is added as its
     * listener in bindListeners, and it is detached and closed in onDestroy.
     */
    public Realm orderEvents;
    public long lastUpdateTime = 0;

    /**
     * Receives TextTriple events only while registered, which is between onStart and onStop. The
     * UI work is handed to runOnUiThread because the event may arrive on another thread. The
     * progress runnable is queued only when getItemsByOrdered(false, false) returns at least one
     * item.
     */
    @Subscribe
    public void onOrderConfirmEvent(TextTriple textTriple) {
        getHostActivity().runOnUiThread(new CurrentOrderFloatUpdater(this, textTriple));
        if (OrderDbHelper.getItemsByOrdered(false, false).size() > 0) {
            getHostActivity().runOnUiThread(new CurrentOrderProgressRunnable(this));
        }
    }

    /**
     * The root view starts invisible, and setupOrderView makes it visible. initViews must run
     * before bindListeners, because bindListeners uses the buttons and the Realm instance that
     * initViews creates.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden and pans the window instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        AppState.reviewOrderClosed = false;
        rootView = layoutInflater.inflate(R.layout.frg_current_order, viewGroup, false);
        rootView.setVisibility(View.INVISIBLE);
        initViews();
        // The arguments are read after initViews, so the place-order label chosen there depends
        // only on the prepayment preference.
        if (getArguments() != null) {
            fromPrepareMenu = getArguments().getBoolean("isFromPrepareMenu", false);
            isFromQr = getArguments().getBoolean("is_from_qr", false);
            qrValue = getArguments().getString("scan_qr_value", "");
        }
        // With no QR flow and an empty session id, no wait message is shown; the prepare-menu case
        // only keeps the root invisible. A QR flow or an existing session queues the wait-message
        // runnable instead.
        if (!isFromQr && AppPrefs.getInstance(getHostActivity()).getSessionId().equalsIgnoreCase("")) {
            if (fromPrepareMenu) {
                rootView.setVisibility(View.INVISIBLE);
            }
        } else {
            getHostActivity().runOnUiThread(new ShowWaitMessageRunnable(this));
        }
        bindListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Handler handler = new Handler();
        // The 250 ms delay posts the refresh task to the main looper, so it runs after the view
        // has been attached and returned.
        handler.postDelayed(new CurrentOrderRefreshTask(this), 250);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OverlayDialogHelper.dismissOverlay();
        hideOrderReminder();
        dismissProgress();
        // The listener is removed before the Realm instance opened in initViews is closed.
        orderEvents.removeChangeListener(this);
        orderEvents.close();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes first so that the stored triple posted next can reach this fragment's
        // subscriber.
        EventBus.getDefault().register(this);
        // A stored final-price triple is re-posted only while the app is in the foreground, and it
        // is cleared right after so it is delivered once.
        if (AppLifecycle.getInstance().isForeground() && AppState.finalPriceTriple != null) {
            EventBus.getDefault().post(AppState.finalPriceTriple);
            AppState.finalPriceTriple = null;
        }
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingTotal holds a total as text. It must parse as a float, because Float.parseFloat
        // throws on anything else. It is shown once and then reset to empty.
        if (!AppState.pendingTotal.equalsIgnoreCase("")) {
            showTotalRate(Float.parseFloat(AppState.pendingTotal));
            AppState.pendingTotal = "";
        }
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        }
    }

    public final void initViews() {
        // Every later database read and the change listener depend on this instance being opened
        // first.
        orderEvents = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        orderList = rootView.findViewById(R.id.review_order_listview);
        mainLayout = rootView.findViewById(R.id.current_order_rlMain);
        bottomLayout = rootView.findViewById(R.id.llBottomReviewOrder);
        orderLayout = rootView.findViewById(R.id.revieworder_ll_order);
        noLiveOrderView = rootView.findViewById(R.id.current_order_llNoLiveOrder);
        totalText = rootView.findViewById(R.id.revieworder_tv_total);
        placeOrderButton = rootView.findViewById(R.id.revieworder_btn_placeorder);
        cancelOrderButton = rootView.findViewById(R.id.revieworder_btn_cancelorder);
        payButton = rootView.findViewById(R.id.revieworder_btn_pay);
        withdrawButton = rootView.findViewById(R.id.revieworder_btn_withdraw);
        checkDiscountButton = rootView.findViewById(R.id.revieworder_btn_check_discount);
        updateTitle();
        // When the prepayment preference is "1", the button reads as place-and-pay; otherwise it
        // reads as place order.
        if (AppPrefs.getInstance(getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            placeOrderButton.setText(getHostActivity().getString(R.string.place_and_pay_order));
        } else {
            placeOrderButton.setText(getHostActivity().getString(R.string.place_order));
        }

        // Created here so that buildSummary, which clears it, always has a list to work on.
        summaryItems = new ArrayList();
    }

    public final void updateTitle() {
        if (getHostActivity() instanceof ReviewOrderActivity) {
            // countOrderedByFlag(false) > 0 means unsent items exist, and that picks the review
            // title; otherwise the "your order" title is used. HomeActivity also hides its header
            // item count.
            if (OrderDbHelper.countOrderedByFlag(false) > 0) {
                ((ReviewOrderActivity) getHostActivity()).changeTitle(getHostActivity().getString(R.string.title_review_order_activity));
            } else {
                ((ReviewOrderActivity) getHostActivity()).changeTitle(getHostActivity().getString(R.string.title_review_order_activity_yourorder));
            }
        } else if (getHostActivity() instanceof HomeActivity) {
            if (OrderDbHelper.countOrderedByFlag(false) > 0) {
                ((HomeActivity) getHostActivity()).setHomeTitle(getHostActivity().getString(R.string.title_review_order_activity));
            } else {
                ((HomeActivity) getHostActivity()).setHomeTitle(getHostActivity().getString(R.string.title_review_order_activity_yourorder));
            }
            ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        }
    }

    public final void refreshTotal() {
        // Only the prepare-menu mode shows this total, which is the untaxed sum from
        // getTotalPrice.
        if (fromPrepareMenu) {
            showTotalRate(getTotalPrice());
        }
    }

    public final void bindListeners() {
        this.cancelOrderButton.setOnClickListener(this);
        this.placeOrderButton.setOnClickListener(this);
        this.withdrawButton.setOnClickListener(this);
        this.payButton.setOnClickListener(this);
        this.checkDiscountButton.setOnClickListener(this);
        orderEvents.addChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignore taps that follow the previous one within 1.3 seconds
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1300) {
            return;
        }
        // Only accepted taps update the time, so the window counts from the last accepted tap. For
        // example, taps at 0, 1000 and 1400 ms: the one at 1000 is ignored (1000 < 1300) and the
        // one at 1400 is accepted.
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (v == this.placeOrderButton) {
            // The checks run in this order: prepare-menu save, the prepayment block, missing order
            // info, the mandatory fields, and then placing the order. The first check that matches
            // ends the tap.
            if (fromPrepareMenu) {
                new SaveOrderDialog(getHostActivity(), false, new SaveOrderListener(this)).show();
                return;
            } else if (OrderDbHelper.isPrepaymentRequired() && OrderDbHelper.countOrderedByFlag(true) > 0) {
                new OkDialog(getHostActivity(), new CurrentOrderOkListener(this), "Another order cannot be placed until manager confirms your previous order", "Place Order").show();
                return;
            } else if (OrderDbHelper.getCurrentOrderInfo() == null) {
                // With no current order info, the session is logged out. HomeActivity then returns
                // to table selection and MasterActivity leaves the order flow; other hosts only
                // return.
                if (getHostActivity() instanceof HomeActivity) {
                    OrderDbHelper.logout(true);
                    ((HomeActivity) getHostActivity()).replaceTableSelection();
                } else if (getHostActivity() instanceof MasterActivity) {
                    OrderDbHelper.logout(true);
                    exitOrderFlow();
                }
                return;
            } else {
                // Each mandatory check pairs a shared-preference flag with its stored value. The
                // first one that is missing shows a toast and stops. A show time of 0 or less
                // counts as not entered.
                if (SharedPrefs.getBoolean("IS_MANDATORY_DROP_DOWN_DETAILS", false) && AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDropDownValue().equalsIgnoreCase("")) {
                    ToastHelper.showToastIfText("Please enter mandatory details");
                    return;
                } else if (SharedPrefs.getBoolean("is_mandatory_car_details", false) && AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getCarNumber().equalsIgnoreCase("")) {
                    ToastHelper.showToastIfText("Please enter mandatory details");
                    return;
                } else if (SharedPrefs.getBoolean("is_mandatory_time", false) && AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getShowTime() <= 0) {
                    ToastHelper.showToastIfText("Please enter the time");
                    return;
                } else if (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                    // For food court or cinema orders, the order is placed directly only when
                    // pendingMessage is empty; otherwise a confirmation dialog shows that text
                    // first.
                    if (this.pendingMessage.equalsIgnoreCase("")) {
                        placeOrder();
                        return;
                    } else {
                        new TwoButtonDialog(getHostActivity(), this.pendingMessage, "OK", "CANCEL", "Tablio", new CurrentOrderDialogListener(this)).show();
                        return;
                    }
                } else {
                    placeOrder();
                    return;
                }
            }
        } else if (v == this.cancelOrderButton) {
            showCancelConfirm();
            return;
        } else if (v == this.payButton) {
            // The deleted flag is cleared before submitting for payment.
            AppState.itemDeleted = false;
            submitOrder(true);
            return;
        } else if (v == this.withdrawButton) {
            showWithdrawDialog();
            return;
        } else if (v == this.checkDiscountButton) {
            // The non-cancelable progress dialog blocks further taps while the discount
            // calculation request is in flight.
            showProgress(getHostActivity().getResources().getString(R.string.message_please_wait));
            ApiClient.getApiService().getCheckDiscountCalculation(ApiParams.buildTableCheckParams(false)).enqueue(new CurrentOrderCallback(this));
            return;
        } else {
            return;
        }
    }


    public final void updateActionButtons() {
        // Three states apply in prepare-menu mode or without the prepayment preference. Unsent
        // items show the order layout. Sent items that are awaiting confirmation show pay and
        // withdraw plus the reminder. Otherwise pay and check-discount are shown. With prepayment
        // in normal mode, only the order layout is shown.
        if (fromPrepareMenu || !AppPrefs.getInstance(getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            if (OrderDbHelper.countOrderedByFlag(false) > 0) {
                orderLayout.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.GONE);
                withdrawButton.setVisibility(View.GONE);
                checkDiscountButton.setVisibility(View.GONE);
                if (fromPrepareMenu) {
                    // In prepare-menu mode with unsent items, the place button becomes add to
                    // order. setupOrderView later overrides this label with save order.
                    placeOrderButton.setText(getHostActivity().getString(R.string.add_to_order));
                }
            } else if (OrderDbHelper.countOrderedByFlag(true) > 0 && OrderDbHelper.hasPendingConfirmation()) {
                orderLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
                withdrawButton.setVisibility(View.VISIBLE);
                checkDiscountButton.setVisibility(View.GONE);
                showOrderReminder();
            } else {
                payButton.setVisibility(View.VISIBLE);
                checkDiscountButton.setVisibility(View.VISIBLE);
                withdrawButton.setVisibility(View.GONE);
                orderLayout.setVisibility(View.GONE);
                if (getHostActivity() instanceof ReviewOrderActivity) {
                    ((ReviewOrderActivity) getHostActivity()).hideReminder();
                }
            }
        } else {
            orderLayout.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
            withdrawButton.setVisibility(View.GONE);
            checkDiscountButton.setVisibility(View.GONE);
        }
        if (getHostActivity() instanceof HomeActivity) {
            // Only HomeActivity swaps in the no-live-order view when orders is null or empty.
            if (this.orders == null || this.orders.size() == 0) {
                mainLayout.setVisibility(View.GONE);
                noLiveOrderView.setVisibility(View.VISIBLE);
            } else {
                mainLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                noLiveOrderView.setVisibility(View.GONE);
            }
        }
        updateCancelButtonLabel();
        updateTitle();
    }

    public final void updateCancelButtonLabel() {
        // The plain cancel wording is used only when there are unsent items and none have been
        // sent. For example, sent 0 and unsent 3 gives cancel order, sent 2 and unsent 3 gives
        // cancel new order, and 0 and 0 also gives cancel new order.
        if (OrderDbHelper.countOrderedByFlag(true) != 0 || OrderDbHelper.countOrderedByFlag(false) <= 0) {
            cancelOrderButton.setText(getHostActivity().getString(R.string.cancel_new_order));
            cancelDialogMessage = getHostActivity().getString(R.string.dialog_cancel_order_new_msg);
            cancelDialogTitle = getHostActivity().getString(R.string.dialog_cancel_order_new_title);
        } else {
            cancelOrderButton.setText(getHostActivity().getString(R.string.cancel_order));
            cancelDialogMessage = getHostActivity().getString(R.string.dialog_cancel_order_msg);
            cancelDialogTitle = getHostActivity().getString(R.string.dialog_cancel_order_title);
        }
    }

    public final void confirmRemoveItem(final ItemDetails orderedItem) {
        // Null button texts are passed, so the dialog picks its own button labels;
        // CurrentOrderDeleteDialog receives the item to remove.
        new TwoButtonDialog(getHostActivity(), getHostActivity().getString(R.string.dialog_item_remove_msg_confirm), null, null, getString(R.string.dialog_item_remove_title), new CurrentOrderDeleteDialog(this, orderedItem)).show();
    }

    public final void showCancelConfirm() {
        new TwoButtonDialog(getHostActivity(), cancelDialogMessage, null, null, cancelDialogTitle, new CurrentOrderDialogButtons(this)).show();
    }

    /**
     * The visibility updates run first, so they apply even when the method returns early for an
     * empty cart.
     */
    public void refreshOrders() {
        updateCookingInstructionVisibility();
        updatePayableAmountVisibility();
        // With no ordered items, the method acts only if an item was deleted or the order was
        // edited, and it always returns here. An edit alone, or a deletion without a session,
        // exits the order flow. A deletion with a session withdraws pending orders on the server,
        // unless a request is already running or auto-cancel is held.
        if (OrderDbHelper.countOrderedItems() == 0) {
            if (AppState.itemDeleted || AppState.orderEdited) {
                if (!AppState.itemDeleted || AppPrefs.getInstance(getHostActivity()).getSessionId().equalsIgnoreCase("")) {
                    AppState.orderEdited = false;
                    exitOrderFlow();
                } else if (!AppState.requestInProgress && !AppState.holdAutoCancel) {
                    showProgress(getHostActivity().getResources().getString(R.string.message_progress_deleting));
                    ApiClient.getApiService().withdrawPendingOrdersByUser(ApiParams.buildMethodCallParams(false, "orderItemCalculation frg current order")).enqueue(new CurrentOrderCallback5(this));
                }
            }
            return;
        }
        // The item list and the summary are rebuilt from the database on every call. An existing
        // adapter gets the new data, whereas setupOrderView is the one that creates the adapter.
        ArrayList<ItemDetails> itemsList = OrderDbHelper.buildCartItems();
        buildSummary(this.discountInfo, itemsList);
        if (orderList.getAdapter() != null) {
            ((ReviewOrderAdapter) orderList.getAdapter()).updateData(itemsList, summaryItems, canEditOrderFlag());
        }
        // orders is assigned only in setupOrderView; until that has run it is null and counts as
        // empty here.
        if (orders == null || orders.size() == 0) {
            totalText.setText("0");
        } else if (fromPrepareMenu) {
            // Outside prepare-menu mode the total text is left as it was set in setupOrderView.
            showTotalRate(getTotalPrice());
        }
    }

    public final void showOrderReminder() {
        // The reminder lives on the host: ReviewOrderActivity gets it directly, and every other
        // host goes through the HomeActivity cast.
        if (getHostActivity() instanceof ReviewOrderActivity) {
            ((ReviewOrderActivity) getHostActivity()).showReminder();
        } else {
            ((HomeActivity) getHostActivity()).showReminder();
        }
    }

    public final void hideOrderReminder() {
        if (getHostActivity() instanceof ReviewOrderActivity) {
            ((ReviewOrderActivity) getHostActivity()).hideReminder();
        } else {
            ((HomeActivity) getHostActivity()).hideReminder();
        }
    }

    public final void showWithdrawDialog() {
        new TwoButtonDialog(getHostActivity(), getHostActivity().getString(R.string.dialog_withdraw_order_msg), null, null, getHostActivity().getString(R.string.dialog_withdraw_order_title), new CurrentOrderDialogListener2(this)).show();
    }

    public final float getTotalPrice() {
        // Sums the totalPrice field of the unsent items and of the cart extra ingredients, without
        // taxes. For example, items 10.5 and 4.0 plus an extra of 1.5 give 16.0.
        OrderedRealmCollection dbItem = OrderDbHelper.getOrderedItemsSorted(false);
        OrderedRealmCollection exList = OrderDbHelper.getCartExtraIngredients();
        return dbItem.sum("totalPrice").floatValue() + exList.sum("totalPrice").floatValue();
    }

    public final void exitOrderFlow() {
        // A review activity is closed with result -1 (Activity.RESULT_OK), and reviewOrderClosed
        // is set first so other code can see it. HomeActivity instead switches to the menu
        // category screen with argument 10.
        if (getHostActivity() instanceof ReviewOrderActivity) {
            AppState.reviewOrderClosed = true;
            getHostActivity().setResult(-1);
            getHostActivity().finish();
        } else if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).replaceMenuCategory(10);
        }
    }

    public final void showTotalRate(float totalPrice) {
        // Formats the float with the rate string resource, so the resource decides the decimals
        // and the currency text.
        totalText.setText(String.format(getHostActivity().getString(R.string.rate), totalPrice));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results are handled. Request 205 either closes the review activity
        // or hides HomeActivity's header count. Request 110 passes the "itemChanged" extra on, and
        // null data counts as false.
        if (resultCode == -1) {
            if (requestCode == 205) {
                if (!(getHostActivity() instanceof ReviewOrderActivity)) {
                    if (getHostActivity() instanceof HomeActivity) {
                        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
                    }
                } else {
                    exitOrderFlow();
                }
            } else if (requestCode == 110) {
                onOrderDataChanged((data == null || !data.getBooleanExtra("itemChanged", false)) ? false : true);
            }
        }
    }

    public final void onOrderDataChanged(boolean updateStatus) {
        // In prepare-menu mode, the host finishes once no unsent items remain, and nothing else is
        // refreshed.
        if (fromPrepareMenu) {
            if (OrderDbHelper.getOrderedItemsSorted(false).size() == 0) {
                getHostActivity().finish();
            }
            return;
        }
        updateActionButtons();
        refreshOrders();
        // The server status is loaded only when unsent items remain and the caller reports a
        // change. Its argument is false when the prepayment preference is "1" and true otherwise.
        if (OrderDbHelper.getOrderedItemsSorted(false).size() != 0 && updateStatus) {
            showProgress(getHostActivity().getString(R.string.message_please_wait));
            if (AppPrefs.getInstance(getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                loadOrderStatus(false);
            } else {
                loadOrderStatus(true);
            }
        }
    }

    public final void setupOrderView() {
        ((TextView) rootView.findViewById(R.id.no_data_tv_error_message)).setText(getHostActivity().getString(R.string.message_no_live_order));
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).setSideMenuItemSelected(1);
            ((HomeActivity) getHostActivity()).hideSearch();
        }
        if (getArguments() != null) {
            // The flag is read again so this method sees the current arguments even when run apart
            // from onCreateView.
            this.fromPrepareMenu = getArguments().getBoolean("isFromPrepareMenu", false);
        }
        if (fromPrepareMenu) {
            ((TextView) rootView.findViewById(R.id.revieworder_tv_totallbl)).setText(getHostActivity().getString(R.string.total));
        } else {
            // Unlike getTotalPrice, this total adds the saved tax amounts. For example, items 20,
            // extras 2 and taxes 1.1 show 23.1.
            OrderedRealmCollection dbItem = OrderDbHelper.getOrderedItemsSorted(false);
            OrderedRealmCollection exList = OrderDbHelper.getCartExtraIngredients();
            OrderedRealmCollection taxSum = OrderDbHelper.getSavedTaxes();
            float totalPrice = dbItem.sum("totalPrice").floatValue() + exList.sum("totalPrice").floatValue() + taxSum.sum("amount").floatValue();
            showTotalRate(totalPrice);
        }
        updatePayableAmountVisibility();
        updateCookingInstructionVisibility();
        // Clearing the flag keeps the refreshOrders call below from taking the server-withdraw
        // path during setup.
        AppState.itemDeleted = false;
        hideOrderReminder();
        // The list is built only when at least one branch is stored. Otherwise the no-live-order
        // view replaces the main and bottom layouts.
        if (OrderDbHelper.getAllBranches("") != null && OrderDbHelper.getAllBranches("").size() != 0) {
            // orders must be assigned before refreshOrders and updateActionButtons run, because
            // both read it.
            orders = OrderDbHelper.getOrderedItemsSorted(true);
            ArrayList<ItemDetails> itemsList = OrderDbHelper.buildCartItems();
            buildSummary(discountInfo, itemsList);
            RecyclerSwipeAdapter<RecyclerView.ViewHolder> adapter = new ReviewOrderAdapter(getHostActivity(), itemsList, summaryItems, fromPrepareMenu, canEditOrderFlag(), new CurrentOrderItemClick(this));
            orderList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
            orderList.setAdapter(adapter);
            // Single mode lets only one swiped row stay open at a time.
            adapter.setMode(Attributes.Mode.Single);
            refreshOrders();
            updateActionButtons();
            // These labels are set after updateActionButtons so that they win over the labels it
            // assigns.
            if (fromPrepareMenu) {
                cancelOrderButton.setText(getHostActivity().getString(R.string.app_cancel));
                placeOrderButton.setText(getHostActivity().getString(R.string.save_order));
            }
            rootView.setVisibility(View.VISIBLE);
            return;
        }
        this.noLiveOrderView.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChange(Object object) {
        // Runs for each change on the cart Realm instance. Button states are left alone in
        // prepare-menu mode, where setupOrderView fixes the labels.
        refreshOrders();
        if (!fromPrepareMenu) {
            updateActionButtons();
        }
    }

    public final boolean canEditOrderFlag() {
        // Items can be edited only outside prepare-menu mode and when the order requires
        // prepayment.
        if (fromPrepareMenu || !OrderDbHelper.isPrepaymentRequired()) {
            return false;
        }
        return true;
    }

    public void refreshTableOrders() {
        // The isAdded guard keeps getHostActivity from running while the fragment is detached.
        if (isAdded()) {
            showProgress(getHostActivity().getResources().getString(R.string.message_table_processing));
            ApiClient.getApiService().requestToReminderByUser(ApiParams.buildTableSessionParams()).enqueue(new CurrentOrderCallback3(this));
        }
    }

    public final void updateCookingInstructionVisibility() {
        // In prepare-menu mode, or when the prepayment preference is "1", the cooking instruction
        // row is always shown.
        if (!fromPrepareMenu && !AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            if (canEditOrderFlag() && OrderDbHelper.isCartEmpty() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1") && OrderDbHelper.getCurrentOrderInfo() != null && !OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema() && !AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry()) {
                rootView.findViewById(R.id.review_order_tv_cooking_instruction).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.review_order_view_cooking_instruction).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.review_order_tv_cooking_instruction).setVisibility(View.GONE);
                rootView.findViewById(R.id.review_order_view_cooking_instruction).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.review_order_tv_cooking_instruction).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.review_order_view_cooking_instruction).setVisibility(View.VISIBLE);
        }
    }

    public final void updatePayableAmountVisibility() {
        // The payable-amount row is hidden exactly when items can be edited, which is prepayment
        // mode outside the prepare menu.
        if (canEditOrderFlag()) {
            rootView.findViewById(R.id.review_order_ll_payable_amount).setVisibility(View.GONE);
            rootView.findViewById(R.id.review_order_view_payable_amount).setVisibility(View.GONE);
            return;
        }
        rootView.findViewById(R.id.review_order_ll_payable_amount).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.review_order_view_payable_amount).setVisibility(View.VISIBLE);
    }

    public void loadOrderStatus(boolean paymentScreen) {
        // Uses the same order-detail endpoint as submitOrder but a different callback, and it
        // shows no progress dialog of its own.
        ApiClient.getApiService().getCurrentOrderDetail(ApiParams.buildCartParams()).enqueue(new CurrentOrderCallback7(this));
    }

    public void submitOrder(boolean forPayment) {
        // Missing order info is handled as in onClick: logout, then table selection on
        // HomeActivity or leaving the flow on MasterActivity. Other hosts return without sending
        // anything.
        if (OrderDbHelper.getCurrentOrderInfo() == null) {
            if (getHostActivity() instanceof HomeActivity) {
                OrderDbHelper.logout(true);
                ((HomeActivity) getHostActivity()).replaceTableSelection();
                return;
            } else if (getHostActivity() instanceof MasterActivity) {
                OrderDbHelper.logout(true);
                exitOrderFlow();
                return;
            } else {
                return;
            }
        }
        showProgress(getHostActivity().getString(R.string.message_please_wait));
        ApiClient.getApiService().getCurrentOrderDetail(ApiParams.buildCartParams()).enqueue(new CurrentOrderCallback6(this, forPayment));
    }

    public final void buildSummary(JSONObject discInfo, ArrayList<ItemDetails> items) {
        // The list is cleared in place, so a null items argument leaves it empty.
        this.summaryItems.clear();
        ArrayList<String> names = new ArrayList();
        if (items != null) {
            // Names are collected in first-seen order, and a duplicate name collapses into one
            // summary row.
            for (ItemDetails item : items) {
                if (!names.contains(item.getName())) {
                    names.add(item.getName());
                }
            }
            for (String name : names) {
                PriceRange priceRange = new PriceRange();
                // Each row takes getTaxTotal(name) as its max price and getBranchTotal(name) as
                // its min price.
                priceRange.setMaxPrice(OrderDbHelper.getTaxTotal(name));
                priceRange.setMinPrice(OrderDbHelper.getBranchTotal(name));
                if (discInfo != null) {
                    // A discount type of "0" zeroes the tax and leaves the discount fields unset.
                    // Type "1" uses a flat label, and any other value puts the formatted
                    // percentage into the label. For example, type "2", value "10" and final
                    // amount "5.5" give a label built from 10 plus "%" and a tax of 5.5.
                    if (discInfo.optString("discount_amount_or_percent").equalsIgnoreCase("0")) {
                        priceRange.setTax(0.0f);
                    } else {
                        if (discInfo.optString("discount_amount_or_percent").equalsIgnoreCase("1")) {
                            priceRange.setUnit("Discount ");
                        } else {
                            // optString returns "" for a missing key, and Float.parseFloat("")
                            // throws, so percent-type data must include discount_value.
                            priceRange.setUnit("Discount (" + String.format(getHostActivity().getString(R.string.rate_per), Float.parseFloat(discInfo.optString("discount_value"))) + "%)");
                        }
                        priceRange.setTax(Float.parseFloat(discInfo.optString("final_discount_amount", "0")));
                        // The second discount follows the same rules using the drasafen_ keys, and
                        // a missing final amount counts as "0".
                        if (discInfo.optString("drasafen_discount_amount_or_percent").equalsIgnoreCase("0")) {
                            priceRange.setDiscount(0.0f);
                        } else {
                            if (discInfo.optString("drasafen_discount_amount_or_percent").equalsIgnoreCase("1")) {
                                priceRange.setCurrency("Tablio Discount ");
                            } else {
                                priceRange.setCurrency("Tablio Discount (" + String.format(getHostActivity().getString(R.string.rate_per), Float.parseFloat(discInfo.optString("drasafen_discount_value"))) + "%)");
                            }
                            priceRange.setDiscount(Float.parseFloat(discInfo.optString("drasafen_final_discount_amount", "0")));
                        }
                    }
                } else {
                    priceRange.setTax(0.0f);
                    priceRange.setDiscount(0.0f);
                    priceRange.setUnit("");
                    priceRange.setCurrency("");
                }
                this.summaryItems.add(priceRange);
            }
        }
    }

    public final void saveTableInfo(JSONObject tableJson) {
        TableInfo tableInfo = new TableInfo();
        // optString turns each missing key into an empty string. The table is saved before the
        // session id.
        tableInfo.setOccupiedByManager(tableJson.optString("is_table_occupied_by_manager"));
        tableInfo.setOccupied(tableJson.optString("is_table_occupied"));
        tableInfo.setTableId(tableJson.optString("table_id"));
        tableInfo.setPermanentTableNumber(tableJson.optString("permanent_table_number"));
        tableInfo.setBeaconUuid(tableJson.optString("beacon_uuid"));
        tableInfo.setBeaconMajor(tableJson.optString("beacon_major"));
        tableInfo.setBeaconMinor(tableJson.optString("beacon_minor"));
        AppPrefs.getInstance(getHostActivity()).setTable(tableInfo);
        AppPrefs.getInstance(getHostActivity()).setSessionId(tableJson.optString("session_id"));
    }

    public final void placeOrder() {
        showProgress(getHostActivity().getResources().getString(R.string.message_place_order));
        // The order items are sent as JSON params, and CurrentOrderCallback2 handles the reply.
        ApiClient.getApiService().addOrder(ApiParams.buildOrderItemsJsonParams()).enqueue(new CurrentOrderCallback2(this));
    }

    public final void cancelOrder() {
        showProgress(getHostActivity().getResources().getString(R.string.message_cancel_order_loading));
        // Uses the same withdraw endpoint as the automatic cancel in refreshOrders, with its own
        // label text and callback.
        ApiClient.getApiService().withdrawPendingOrdersByUser(ApiParams.buildMethodCallParams(false, "showCancelOrderDialog current order")).enqueue(new CurrentOrderCallback4(this));
    }

    public final void showProgress(String message) {
        // Each call builds a new dialog and replaces the field, so dismissProgress reaches only
        // the one shown most recently.
        this.progressDialog = new ProgressDialog(getHostActivity());
        this.progressDialog.setTitle(null);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    public final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public final void handleOrderPlaced(String refNo, String reqRefNo) {
        // An empty reference number shows the generic order-placed dialog. Otherwise both
        // reference numbers are stored before the dialog shows the saved number with next-step
        // text.
        if (refNo.equalsIgnoreCase("")) {
            new OkDialog(getHostActivity(), new HelpDialogListener(this), getHostActivity().getString(R.string.dialog_place_order_msg), getHostActivity().getString(R.string.dialog_place_order_title)).show();
            return;
        }
        AppPrefs.getInstance(getContext()).setReferenceNumber(refNo);
        SharedPrefs.putString("request_reference_no_id", reqRefNo);
        new OkDialog(getContext(), new HelpTenDismissListener(this), AppPrefs.getInstance(getContext()).getReferenceNumber() + "\n" + "What's next?\nShow this reference no. to the waiter to proceed with your order", "Reference No.", true, true).show();
    }
}
