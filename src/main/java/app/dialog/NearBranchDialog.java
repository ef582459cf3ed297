/*
 * Shows a list of PaymentPayload entries through RestaurantAdapter, with done and cancel buttons.
 * Their listeners receive this dialog, and the done listener also receives the list view. Pressing
 * back does nothing, so the dialog stays open until one of those paths closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import app.adapter.RestaurantAdapter;
import app.model.PaymentPayload;

import com.drasafen.R;

import java.util.ArrayList;

public class NearBranchDialog extends Dialog{
    public OnRestaurantSelection callback;
    /**
     * Public, like callback, so any code holding the dialog can read the list and the callback.
     */
    public ArrayList<PaymentPayload> restaurants;

    public NearBranchDialog(Context context, ArrayList<PaymentPayload> list, OnRestaurantSelection callback) {
        super(context, R.style.AppBaseTheme1);
        this.restaurants = list;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND );
        // SOFT_INPUT_ADJUST_RESIZE makes the window resize when a soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_near_branch);

        Button btnCancel = findViewById(R.id.dialog_near_branch_btn_cancel);
        Button btnDone = (Button)findViewById(R.id.dialog_near_branch_btn_done);
        ListView listView = findViewById(R.id.dialog_near_branch_listView);
        View v = findViewById(R.id.vSpace);

        // The spacer is kept only for three or fewer entries: 3 entries keep it visible, 5 entries
        // remove it from the layout.
        if(restaurants.size()>3)
            v.setVisibility(View.GONE);
        else
            v.setVisibility(View.VISIBLE);

        RestaurantAdapter adapter = new RestaurantAdapter(getContext(),restaurants,0);
        listView.setAdapter(adapter);

        btnDone.setOnClickListener(new RestaurantSelectClickListener(this,listView));
        btnCancel.setOnClickListener(new DismissRestaurantDialogClickListener(this));
    }

    /**
     * Empty override, so the back key does not dismiss the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    public interface OnRestaurantSelection{
        void onRestaurantSelected(PaymentPayload payload);
    }
}
