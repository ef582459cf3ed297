/*
 * Shows a restaurant's branch name and address with buttons for order history, saving an order,
 * preparing an order, checking in and cancelling. All of them go through the single onClick, which
 * compares the clicked view with the button fields assigned in onCreate. Food court and cinema
 * outlets hide the save and prepare buttons and relabel the check-in button. Prepare and check-in
 * are refused with a toast while outletCode is empty. History, save and prepare close the dialog
 * after calling the listener, check-in never closes it, and cancel closes it without any callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drasafen.R;

import app.util.ToastHelper;

public class RestaurantInfoDialog extends Dialog implements View.OnClickListener{
    public interface OnRestaurantInfoDialogButtonClick {
        public void onOrderHistory();

        public void onSaveOrder();

        public void onPrepareOrder();

        public void onIAmIn();

    }

    public String branchName, address, outletCode;
    public boolean isFoodCourt = false;//true if it's foodcourt restaurant else it's a regular restaurant
    public boolean isCinema = false;//true if it's cinema restaurant

    public OnRestaurantInfoDialogButtonClick listener;
    public TextView orderHistoryButton;
    public TextView saveOrderButton;
    public TextView prepareOrderButton;
    public Button iAmInButton;
    public Button cancelButton;

    public RestaurantInfoDialog(Context context, String branchName, String address,String outletCode, boolean isFoodCourt,boolean isCinema, OnRestaurantInfoDialogButtonClick listener) {
        super(context, R.style.AppBaseTheme1);
        this.address = address;
        this.branchName = branchName;
        this.outletCode = outletCode;
        this.listener = listener;
        this.isFoodCourt = isFoodCourt;
        this.isCinema = isCinema;
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by reference. With a null listener, history, save and prepare do
        // nothing and leave the dialog open.
        if (view == orderHistoryButton) {
            if (listener != null) {
                listener.onOrderHistory();
                dismiss();
            }
        } else if (view == saveOrderButton) {
            if (listener != null) {
                listener.onSaveOrder();
                dismiss();
            }
        } else if (view == prepareOrderButton) {
            if (listener != null) {
                // outletCode must not be null here. An empty code shows a toast and keeps the
                // dialog open, so no prepare callback runs.
                if(outletCode.equalsIgnoreCase("")){
                    ToastHelper.showToastIfText("We are in activation process with this outlet. Please try after while.");
                }
                else {
                    listener.onPrepareOrder();
                    dismiss();
                }
            }
        } else if (view == iAmInButton) {
            // Unlike prepare, this check runs even without a listener, and a successful check-in
            // does not dismiss the dialog.
            if(outletCode.equalsIgnoreCase("")){
                ToastHelper.showToastIfText("We are in activation process with this outlet. Please try after while.");
            }
            else {
                if (listener != null) {
                    listener.onIAmIn();
                }
            }
        } else if (view == cancelButton) {
            //dismiss dialog
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.dialog_restaurant_info);
        TextView branchNameView = (TextView) findViewById(R.id.dialog_restaurant_info_tv_branch_name);
        TextView addressView = (TextView) findViewById(R.id.dialog_restaurant_info_tv_address);

        branchNameView.setText(branchName);
        addressView.setText(address);

        // The first three are TextViews used as buttons; onClick compares clicks against these
        // fields, so they must be set before any click can match.
        orderHistoryButton = (TextView) findViewById(R.id.dialog_restaurant_info_btn_order_history);
        saveOrderButton = (TextView) findViewById(R.id.dialog_restaurant_info_btn_save_order);
        prepareOrderButton = (TextView) findViewById(R.id.dialog_restaurant_info_btn_prepar_order);
        iAmInButton = (Button) findViewById(R.id.dialog_restaurant_info_btn_i_am_in);
        cancelButton = (Button) findViewById(R.id.dialog_restaurant_info_btn_cancel);

        orderHistoryButton.setOnClickListener(this);
        saveOrderButton.setOnClickListener(this);
        prepareOrderButton.setOnClickListener(this);
        iAmInButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // When both flags are true, the food court label wins. With neither flag, all buttons stay
        // visible with the layout's default label.
        if (isFoodCourt || isCinema){
            prepareOrderButton.setVisibility(View.GONE);
            saveOrderButton.setVisibility(View.GONE);
            if(isFoodCourt) iAmInButton.setText(getContext().getString(R.string.i_m_in_food_court));
            else iAmInButton.setText(getContext().getString(R.string.i_m_in_cinema));
        }
    }

}
