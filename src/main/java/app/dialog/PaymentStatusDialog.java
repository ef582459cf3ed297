package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasafen.R;

/**
 * Dialog showing the payment status with follow-up options
 */
public class PaymentStatusDialog extends Dialog implements View.OnClickListener {

    /** Posible callbacks receptor for application events */
    public OnPaymentStatusOption optionListener;
    /** Whether a process payment button is required */
    public boolean showProcessButton;
    /** Dialog Message */
    public final String message;
    /** Whether the payment is succeed or not */
    public boolean isSuccess;

    /**
     * Constructor
     *
     * @param context context to be used for layout inflate
     * @param optionListener callbacks receptor for application events
     * @param isSuccess whether the payment turn out with error or succeed
     * @param showProcessButton whether a process button will be shown
     */
    public PaymentStatusDialog(Context context, boolean isSuccess,boolean showProcessButton, String message, OnPaymentStatusOption optionListener) {
        // Both flags are kept as given; onCreate applies showProcessButton after isSuccess, so it
        // has the last word on the process button.
        super(context, R.style.AppBaseTheme1);
        this.isSuccess = isSuccess;
        this.showProcessButton = showProcessButton;
        this.optionListener = optionListener;
        this.message=message;
    }

    /** Dialog Views */
    public Button cancelButton, processButton, refundButton;
    public TextView messageView,titleView;
    public ImageView statusImage;

    /**
     * Listener on events for dialog buttons
     */
    @Override
    public void onClick(View v) {

        // Each button reports to the listener first and then dismisses, so the dialog closes even
        // when no listener is set.
        if (v == cancelButton) {
            if (null != optionListener) {
                optionListener.onCancel();
            }
            dismiss();
        } else if (v == processButton) {
            if (null != optionListener) {
                optionListener.onProcessPayment();
            }
            dismiss();
        }else if (v == refundButton) {
            if (null != optionListener) {
                optionListener.onRequestRefund();
            }
            dismiss();
        }
    }

    /**
     * Initializes dialog views.
     *
     * This function is called when the dialog is created
     */
    @Override
    public void onCreate(Bundle savedBundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.dialog_payment_status);

        // get view references
        cancelButton = (Button) findViewById(R.id.dialog_payment_status_btn_cancel);
        processButton = (Button) findViewById(R.id.dialog_payment_status_btn_process_my_payment);
        refundButton=(Button)findViewById(R.id.dialog_payment_status_btn_request_for_refund);
        messageView=(TextView)findViewById(R.id.dialog_payment_status_tv_message);
        titleView=(TextView)findViewById(R.id.dialog_payment_status_tv_title);

        statusImage = (ImageView) findViewById(R.id.dialog_payment_status_image);
        // assign listeners
        cancelButton.setOnClickListener(this);
        processButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);

        messageView.setText(message);
        // The success branch shows process and refund and hides cancel; failure does the reverse.
        // A successful dialog therefore has no cancel button, only back or outside taps.
        if(isSuccess) {
            processButton.setVisibility(View.VISIBLE);
            refundButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            statusImage.setBackgroundResource(R.drawable.invoice_happy);
        }
        else{
            processButton.setVisibility(View.GONE);
            refundButton.setVisibility(View.GONE);
            statusImage.setBackgroundResource(R.drawable.invoice_sad);
            cancelButton.setVisibility(View.VISIBLE);

        }
        // Overrides the visibility chosen above, so a failed payment can still show the process
        // button, and a success can hide it.
        if (showProcessButton){
            // display process button
            processButton.setVisibility(View.VISIBLE);
        }
        else {
            // hide process button
            processButton.setVisibility(View.GONE);
        }
    }


    /**
     * Callbacks receptor for event for the dialog.
     *
     * The callbacks can be called for any valid event on the dialog menu like cancel or confirm
     */
    public interface OnPaymentStatusOption {

        /** Cancel option was pressed */
        void onCancel();
        /** Process Payment button was pressed */
        void onProcessPayment();
        /** Request refund button was pressed */
        void onRequestRefund();
    }
}
