/*
 * Options menu dialog: home, FAQ, change table or seat, call manager, unreserve, request order,
 * cancel, and counters for past and saved orders. Each tap goes to an OnMoreOptionSelection, then
 * the dialog dismisses. onCreate finds the views, wires the clicks, and runs showTableNumber,
 * loadPastAndSavedOrders and updateButtons. What shows depends on AppPrefs flags (prepayment,
 * table status, cash and carry, food court or cinema without branch) and on counts from
 * OrderDbHelper. The host can call refreshAll or onTableChanged to redraw after state changes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Branch2;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;

import com.drasafen.R;
import com.drasafen.custom.TwoTextView;

public class MoreOptionDialog extends Dialog implements View.OnClickListener {
    public TextView btnCancel;
    public TextView btnHome;
    public TextView btnFaq;
    public TextView btnChangeTable;
    public TextView btnCallManager;
    public TextView btnUnreserve;
    public TextView tvTableTitle;
    public TextView tvTableNo;
    /**
     * Receives every menu choice. When it is null, button taps do nothing and the dialog stays
     * open.
     */
    public OnMoreOptionSelection listener;
    public LinearLayout orderLayout;
    public LinearLayout tableLayout;
    public LinearLayout requestOrderLayout;
    public TwoTextView saveOrderView;
    public TwoTextView pastOrderView;
    public ImageView tableImage;
    /**
     * Branch id passed to OrderDbHelper to get the branch record, its name and its menus. It is
     * read in onCreate, loadPastAndSavedOrders and setForcedBranchTitle.
     */
    public final String forceBranchCode;
    /**
     * When true, the counts come from the forced branch even in food-court or
     * cinema-without-branch mode. The title then uses that branch's name wherever updateButtons
     * sets a branch title.
     */
    public final boolean forceTableTitle;

    /**
     * One callback per menu entry. cancel is sent both for the cancel button and for the back key.
     */
    public interface OnMoreOptionSelection {
        void cancel();

        void onCallManager();

        void onChangeSeat();

        void onChangeTable();

        void onFaq();

        void onHome();

        void onPastOrder();

        void onRequestOrder();

        void onSaveOrder();

        void onUnreserve();
    }

    public MoreOptionDialog(Context context, String forceBranchCode, boolean forceTableTitle, OnMoreOptionSelection listener) {
        super(context, R.style.AppBaseTheme1);
        this.forceBranchCode = forceBranchCode;
        this.forceTableTitle = forceTableTitle;
        this.listener = listener;
    }

    /**
     * Static accessor for the TwoTextView click listeners, which are separate classes.
     */
    public static OnMoreOptionSelection getListener(MoreOptionDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same window setup as the other dialogs: no title bar (1), a transparent background, and
        // blur behind turned off (flag 4), all before setContentView.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(4);
        setContentView(R.layout.dialog_more_option);
        this.btnCancel = (TextView) findViewById(R.id.dialog_more_option_btn_cancel);
        this.btnCallManager = (TextView) findViewById(R.id.dialog_more_option_tv_call_manager);
        this.btnChangeTable = (TextView) findViewById(R.id.dialog_more_option_tv_change_table);
        this.btnFaq = (TextView) findViewById(R.id.dialog_more_option_tv_faq);
        this.btnHome = (TextView) findViewById(R.id.dialog_more_option_tv_home);
        this.tvTableNo = (TextView) findViewById(R.id.dialog_more_option_tv_table_no);
        this.tvTableTitle = (TextView) findViewById(R.id.dialog_more_option_tv_table_title);
        this.btnUnreserve = (TextView) findViewById(R.id.dialog_more_option_tv_unreserve);
        this.orderLayout = (LinearLayout) findViewById(R.id.dialog_more_option_ll_order);
        this.tableLayout = (LinearLayout) findViewById(R.id.dialog_more_option_ll_table);
        this.requestOrderLayout = (LinearLayout) findViewById(R.id.dialog_more_option_ll_request_order);
        this.tableImage = (ImageView) findViewById(R.id.dialog_more_option_img_table);
        this.pastOrderView = (TwoTextView) findViewById(R.id.dialog_more_option_tt_past_order);
        this.saveOrderView = (TwoTextView) findViewById(R.id.dialog_more_option_tt_save_order);
        this.btnCancel.setOnClickListener(this);
        this.btnUnreserve.setOnClickListener(this);
        this.btnHome.setOnClickListener(this);
        this.btnFaq.setOnClickListener(this);
        this.btnChangeTable.setOnClickListener(this);
        this.btnCallManager.setOnClickListener(this);
        this.requestOrderLayout.setOnClickListener(this);
        // The counters report taps through TwoTextView's own callback, not through onClick. The
        // small listener classes call onPastOrder or onSaveOrder and then dismiss.
        this.saveOrderView.setOnTwoTextViewClick(new SavedOrderClickListener(this));
        this.pastOrderView.setOnTwoTextViewClick(new PastOrderClickListener(this));
        this.saveOrderView.setSubTitleColor(getContext().getResources().getColor(R.color.color_4d4d4d));
        this.pastOrderView.setSubTitleColor(getContext().getResources().getColor(R.color.color_4d4d4d));
        // The order matters. The counts set each counter's visibility first, and updateButtons may
        // then hide saveOrderView again; the alignment checks below see that final state.
        showTableNumber();
        loadPastAndSavedOrders();
        updateButtons();
        // When exactly one counter is visible it is left-aligned; when neither is, the whole order
        // row is hidden. Example: cash and carry hides saved orders, so 3 past orders show alone
        // and left-aligned.
        if (this.pastOrderView.getVisibility() == View.VISIBLE && this.saveOrderView.getVisibility() == View.GONE) {
            this.pastOrderView.setLeftAlign();
        }
        if (this.pastOrderView.getVisibility() == View.GONE && this.saveOrderView.getVisibility() == View.VISIBLE) {
            this.saveOrderView.setLeftAlign();
        }
        if (this.pastOrderView.getVisibility() == View.GONE && this.saveOrderView.getVisibility() == View.GONE) {
            this.orderLayout.setVisibility(View.GONE);
        }
        // A branch with no menus leaves request order greyed and disabled. The row itself stays
        // visible if updateButtons showed it.
        if (OrderDbHelper.getMenusByBranch(this.forceBranchCode).size() == 0) {
            this.requestOrderLayout.setEnabled(false);
            this.requestOrderLayout.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        // Each entry calls the matching listener method and only then dismisses. With no listener,
        // nothing is called and the dialog stays open.
        if (v == this.btnCancel) {
            if (this.listener != null) {
                this.listener.cancel();
                dismiss();
            }
        } else if (v == this.btnCallManager) {
            if (this.listener != null) {
                this.listener.onCallManager();
                dismiss();
            }
        } else if (v == this.btnChangeTable) {
            // In cinema-without-branch mode, updateButtons labels this button Change Seat, and a
            // tap reports onChangeSeat instead of onChangeTable.
            if (AppPrefs.getInstance(getContext()).isCinemaWithoutBranch()) {
                if (this.listener != null) {
                    this.listener.onChangeSeat();
                    dismiss();
                }
            } else if (this.listener != null) {
                this.listener.onChangeTable();
                dismiss();
            }
        } else if (v == this.btnFaq) {
            if (this.listener != null) {
                this.listener.onFaq();
                dismiss();
            }
        } else if (v == this.btnHome) {
            if (this.listener != null) {
                this.listener.onHome();
                dismiss();
            }
        } else if (v == this.btnUnreserve) {
            if (this.listener != null) {
                this.listener.onUnreserve();
                dismiss();
            }
        } else if (this.pastOrderView == v) {
            if (this.listener != null) {
                this.listener.onPastOrder();
                dismiss();
            }
        } else if (this.saveOrderView == v) {
            if (this.listener != null) {
                this.listener.onSaveOrder();
                dismiss();
            }
        } else if (this.requestOrderLayout == v && this.listener != null) {
            this.listener.onRequestOrder();
            dismiss();
        }
    }

    /**
     * Redraws only the table number; refreshAll also reruns updateButtons. Neither method recounts
     * past or saved orders.
     */
    public void onTableChanged() {
        showTableNumber();
    }

    public void refreshAll() {
        updateButtons();
        showTableNumber();
    }

    /**
     * In normal mode, or when forceTableTitle is set, both counts come from the forced branch
     * record, or 0 and 0 if it is missing. In food-court or cinema mode without a branch, the
     * saved count is 0 and the past count is OrderDbHelper's overall total.
     */
    public void loadPastAndSavedOrders() {
        if ((!AppPrefs.getInstance(getContext()).isFoodCourtWithoutBranch() && !AppPrefs.getInstance(getContext()).isCinemaWithoutBranch()) || this.forceTableTitle) {
            Branch2 branch = OrderDbHelper.getBranchById(this.forceBranchCode);
            if (branch != null) {
                setSavedOrderCount(branch.getSaveOrderCount());
                setPastOrderCount(branch.getPastOrderCount());
                return;
            }
            setSavedOrderCount(0);
            setPastOrderCount(0);
            return;
        }
        setSavedOrderCount(0);
        setPastOrderCount(OrderDbHelper.getPastOrderCount());
    }

    /**
     * Shows the table's permanent number only when a table exists and its toString is not empty.
     * Otherwise the old text stays.
     */
    public void showTableNumber() {
        TableInfo table = AppPrefs.getInstance(getContext()).getTable();
        if (table != null && table.toString().length() > 0) {
            this.tvTableNo.setText(table.getPermanentTableNumber());
        }
    }

    /**
     * A positive count shows the counter with a singular or plural label: 1 gives PAST ORDER and 2
     * gives PAST ORDERS. Zero or a negative count hides it, and onCreate reads that visibility
     * when choosing alignment.
     */
    public final void setPastOrderCount(int count) {
        if (count > 0) {
            this.pastOrderView.setVisibility(View.VISIBLE);
            this.pastOrderView.setTitleCount(String.valueOf(count));
            if (count == 1) {
                this.pastOrderView.setSubTitle("PAST ORDER");
                return;
            } else {
                this.pastOrderView.setSubTitle("PAST ORDERS");
                return;
            }
        }
        this.pastOrderView.setVisibility(View.GONE);
    }

    /**
     * Same rules as setPastOrderCount, applied to the saved-orders counter: 1 gives SAVED ORDER,
     * more gives SAVED ORDERS, and zero hides it.
     */
    public final void setSavedOrderCount(int count) {
        if (count > 0) {
            this.saveOrderView.setVisibility(View.VISIBLE);
            this.saveOrderView.setTitleCount(String.valueOf(count));
            if (count == 1) {
                this.saveOrderView.setSubTitle("SAVED ORDER");
                return;
            } else {
                this.saveOrderView.setSubTitle("SAVED ORDERS");
                return;
            }
        }
        this.saveOrderView.setVisibility(View.GONE);
    }

    /**
     * Applies its rules in a fixed order, and later blocks override earlier ones. The order is:
     * prepayment and table status, then the cash-and-carry or branchless modes, then the cinema
     * seat, then the enable styling, then the home lock, and last the prepayment-required layout.
     * Prepayment flags are compared as the strings "1" and "0".
     */
    public void updateButtons() {
        // With prepayment on and table status "0", this hides the table row and the change table,
        // unreserve and call manager buttons, and puts a branch name in the title. A stored table
        // is required whenever prepayment is "1".
        if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("1") && AppPrefs.getInstance(getContext()).getTable().getStatus().equalsIgnoreCase("0")) {
            this.tableLayout.setVisibility(View.GONE);
            this.btnChangeTable.setVisibility(View.GONE);
            this.btnUnreserve.setVisibility(View.GONE);
            this.btnCallManager.setVisibility(View.GONE);
            if (this.forceTableTitle) {
                setForcedBranchTitle();
            } else if (OrderDbHelper.getCurrentOrderInfo() == null || (!(OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) || OrderDbHelper.getBranches().size() != 1)) {
                this.tvTableTitle.setText(OrderDbHelper.getSelectedBranch().getName());
            } else {
                setForcedBranchTitle();
            }
        } else if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("1") && !AppPrefs.getInstance(getContext()).getTable().getStatus().equalsIgnoreCase("0")) {
            this.btnUnreserve.setVisibility(View.GONE);
        }
        // Cash and carry, food court without branch and cinema without branch all hide the
        // saved-orders counter and apply the same title rule.
        if (AppPrefs.getInstance(getContext()).isCashAndCarry() || AppPrefs.getInstance(getContext()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(getContext()).isCinemaWithoutBranch()) {
            this.saveOrderView.setVisibility(View.GONE);
            if (this.forceTableTitle) {
                setForcedBranchTitle();
            } else if (OrderDbHelper.getCurrentOrderInfo() == null || (!(OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) || OrderDbHelper.getBranches().size() != 1)) {
                this.tvTableTitle.setText(OrderDbHelper.getSelectedBranch().getName());
            } else {
                setForcedBranchTitle();
            }
        }
        // Cinema without branch changes the title text to the seat wording every time. The row
        // becomes a seat row only once a cinema seat is stored.
        if (AppPrefs.getInstance(getContext()).isCinemaWithoutBranch()) {
            this.tvTableTitle.setText("Your Current Seat No. is");
            if (AppPrefs.getInstance(getContext()).getCinemaSeat() != null) {
                this.tableLayout.setVisibility(View.VISIBLE);
                this.tvTableNo.setText(AppPrefs.getInstance(getContext()).getCinemaSeat().getState());
                this.tableImage.setBackgroundResource(R.drawable.more_seat);
                this.btnChangeTable.setVisibility(View.VISIBLE);
                this.btnChangeTable.setText("Change Seat");
                this.btnCallManager.setVisibility(View.GONE);
                this.btnUnreserve.setVisibility(View.GONE);
            }
        }
        // When prepayment is on, unreserve is hidden; the later steps only change its enabled
        // look, never its visibility.
        if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            this.btnUnreserve.setVisibility(View.GONE);
        }
        TableInfo tableInfo = AppPrefs.getInstance(getContext()).getTable();
        // In cinema mode, change seat is locked and greyed once any item is ordered (count above
        // 0). Otherwise it gets the selected background and is enabled again.
        if (AppPrefs.getInstance(getContext()).isCinemaWithoutBranch()) {
            if (OrderDbHelper.countOrderedItems() > 0) {
                this.btnChangeTable.setEnabled(false);
                this.btnChangeTable.setAlpha(0.5f);
                this.btnChangeTable.setBackground(null);
                this.btnChangeTable.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color_default));
            } else {
                this.btnChangeTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.more_button_selected));
                this.btnChangeTable.setTextColor(ContextCompat.getColor(getContext(), 17170443));
                this.btnChangeTable.setEnabled(true);
                this.btnChangeTable.setAlpha(1.0f);
            }
        } else if (!(tableInfo == null || tableInfo.toString().length() <= 0)) {
            if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("1") && AppPrefs.getInstance(getContext()).getPrepaymentTable().equalsIgnoreCase("1")) {
                if (OrderDbHelper.countOrderedItems() > 0) {
                    this.btnChangeTable.setEnabled(false);
                    this.btnChangeTable.setAlpha(0.5f);
                    this.btnChangeTable.setBackground(null);
                    this.btnChangeTable.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color_default));
                } else {
                    this.btnChangeTable.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.more_button_selected));
                    this.btnChangeTable.setTextColor(ContextCompat.getColor(getContext(), 17170443));
                    this.btnChangeTable.setEnabled(true);
                    this.btnChangeTable.setAlpha(1.0f);
                }
            } else if (tableInfo.isReserved()) {
                this.btnUnreserve.setAlpha(1.0f);
                this.btnUnreserve.setEnabled(true);
                this.btnUnreserve.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.more_button_selected));
                this.btnUnreserve.setTextColor(ContextCompat.getColor(getContext(), 17170443));
            } else {
                this.btnUnreserve.setBackground(null);
                this.btnUnreserve.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color_default));
                this.btnUnreserve.setEnabled(false);
                this.btnUnreserve.setAlpha(0.5f);
            }
        }
        // With prepayment off and any confirmed item, the home button is locked. Every other case
        // re-enables it, so a later refresh can undo the lock.
        if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("0") && OrderDbHelper.countConfirmedItems() > 0) {
            this.btnHome.setEnabled(false);
            this.btnHome.setAlpha(0.5f);
        } else {
            this.btnHome.setAlpha(1.0f);
            this.btnHome.setEnabled(true);
        }
        // With prepayment off, change table and unreserve are hidden whatever styling was applied
        // above.
        if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("0")) {
            this.btnChangeTable.setVisibility(View.GONE);
            this.btnUnreserve.setVisibility(View.GONE);
        }
        // When prepayment is required, the table area is swapped for the request-order row. Call
        // manager stays disabled while the stored reference number is empty; the early return
        // skips only the re-enable lines.
        if (OrderDbHelper.isPrepaymentRequired()) {
            this.tvTableTitle.setVisibility(View.GONE);
            this.tableLayout.setVisibility(View.GONE);
            findViewById(R.id.dialog_more_option_view_table_line).setVisibility(View.GONE);
            this.requestOrderLayout.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance(getContext()).getReferenceNumber().equalsIgnoreCase("")) {
                this.btnCallManager.setEnabled(false);
                this.btnCallManager.setAlpha(0.5f);
                return;
            }
            this.btnCallManager.setEnabled(true);
            this.btnCallManager.setAlpha(1.0f);
        } else if (AppPrefs.getInstance(getContext()).getPrepaymentApplicable().equalsIgnoreCase("0")) {
            this.tvTableTitle.setVisibility(View.VISIBLE);
            this.tableLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_more_option_view_table_line).setVisibility(View.VISIBLE);
            this.requestOrderLayout.setVisibility(View.GONE);
            this.btnCallManager.setEnabled(true);
            this.btnCallManager.setAlpha(1.0f);
        } else {
            // In any other state, the divider is shown and request order hidden, but the title and
            // table row keep what the earlier blocks set.
            findViewById(R.id.dialog_more_option_view_table_line).setVisibility(View.VISIBLE);
            this.requestOrderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title from the forced branch. If that branch is missing, the previous title text
     * stays.
     */
    private void setForcedBranchTitle() {
        Branch2 branch = OrderDbHelper.getBranchById(this.forceBranchCode);
        if (branch != null) {
            this.tvTableTitle.setText(branch.getName());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * super.onBackPressed cancels the dialog when it is cancelable. The listener then gets cancel,
     * the same as from the cancel button, before dismiss is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.listener != null) {
            this.listener.cancel();
            dismiss();
        }
    }
}
