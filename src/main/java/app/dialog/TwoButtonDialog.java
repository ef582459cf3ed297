/*
 * Shows a message with an optional header and positive and negative buttons, handing each tap to
 * an IDialog2Buttons callback through the two listener classes. Whether a tap also closes the
 * dialog depends on the cancelable flag. When that flag is false, the callback receives the dialog
 * and must dismiss it itself.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

public class TwoButtonDialog extends Dialog {
    /**
     * Must be set before any button is tapped, since both button listeners call it directly with
     * no null check.
     */
    public IDialog2Buttons callback;
    private String message;
    private String header;
    private String positiveText;
    private String negativeText;
    private boolean cancelable;

    /**
     * Fixes cancelable to false, so button taps never close the dialog by themselves.
     */
    public TwoButtonDialog(Context context, String message, String positive, String negative, String header, IDialog2Buttons callback) {
        super(context,R.style.AppBaseTheme1);
        this.callback = callback;
        this.message = message;
        this.header = header;
        this.positiveText = positive;
        this.negativeText = negative;
        this.cancelable = false;
    }

    /**
     * Same as the other constructor but takes the cancelable flag explicitly.
     */
    public TwoButtonDialog(Context saveOption, String paymentOption, String yes, String no, String paymentDialogHeader, boolean cancellable, IDialog2Buttons onTwoButtonDialogClick) {
        super(saveOption,R.style.AppBaseTheme1);
        this.callback = onTwoButtonDialogClick;
        this.message = paymentOption;
        this.header = paymentDialogHeader;
        this.positiveText = yes;
        this.negativeText = no;
        this.cancelable = cancellable;
    }

    // Whether a button click also dismisses the dialog
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND );
        setContentView(R.layout.dialog_2_buttons);

        // message must be non-null, since replace is called on it below.
        LinearLayout llHeader = (LinearLayout)findViewById(R.id.llHeader);
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        TextView tvYes = (TextView) findViewById(R.id.tvPositive);
        TextView tvNo = (TextView) findViewById(R.id.tvNegative);

        // Messages may contain escaped "\n" sequences
        ((TextView)findViewById(R.id.tvMessage))
                .setText(message.replace("\\n", System.getProperty("line.separator")));
        // A null header hides the whole header bar instead of showing an empty title.
        if(header!=null){
            llHeader.setVisibility(View.VISIBLE);
            tvHeader.setText(header);
        }else{
            llHeader.setVisibility(View.GONE);
        }
        // Null button texts keep whatever text the layout defines.
        if(negativeText!=null)
            tvNo.setText(negativeText);
        if(positiveText!=null)
            tvYes.setText(positiveText);
        tvYes.setOnClickListener(new TwoButtonsPositiveListener(this));
        tvNo.setOnClickListener(new TwoButtonsNegativeListener(this));
    }

    public interface IDialog2Buttons {
        void onNegative(TwoButtonDialog twoButtonDialog);
        void onPositive(TwoButtonDialog twoButtonDialog);
    }
}
