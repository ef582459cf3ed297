/*
 * Lets the user pick a payment option for a bill. onCreate builds an optional highlighted title
 * from the Book and wires the cancel and pay buttons to listener objects that receive this dialog.
 * It then fills the list view with only those options whose code equals "1", ignoring case. The
 * static accessors expose the selection listener and the list view to such helper classes. The
 * list view field stays null until onCreate has run.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.utils.CustomTypefaceSpan;
import com.drasafen.utils.SmartApplication;

import app.adapter.PaymentOptionAdapter;
import app.model.Book;
import app.model.OrderLine;

import java.util.ArrayList;

public class PaymentOptionDialog extends Dialog{

	public OnPaymentOptionSelection selectionListener;
	/**
	 * Holds the full list as passed in; the adapter gets a filtered copy, so positions in the list
	 * view need not match positions here.
	 */
	public ArrayList<OrderLine> paymentOptions;
	public ListView paymentOptionList;
	public Book bill;
	public interface OnPaymentOptionSelection{
	public 	void onPaymentOptionSelected(OrderLine option,int position);
	}
	
	

	public PaymentOptionDialog(Context context,ArrayList<OrderLine> paymentOptions, Book bill, OnPaymentOptionSelection listener){
		super(context, R.style.AppBaseTheme1);
		this.paymentOptions=paymentOptions;
		this.selectionListener=listener;
		this.bill = bill;
	}

	public static OnPaymentOptionSelection getSelectionListener(PaymentOptionDialog dialog) {
		return dialog.selectionListener;
	}

	public static ListView getPaymentOptionList(PaymentOptionDialog dialog) {
		return dialog.paymentOptionList;
	}
	
	
	@Override
	public void onCreate(Bundle savedBundle){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.dialog_payment_option);
		// A null bill leaves the layout's title text unchanged. Otherwise the title goes through
		// the same highlight and backslash-n steps as the discount dialog.
		if(bill != null){
			SpannableStringBuilder formattedTitle = new SpannableStringBuilder();

			String str = bill.getCoverUrl();
			int indexOfNewLine = str.indexOf("\\n");
			int index = str.indexOf(bill.getDate());
			if (index < 0) {
				formattedTitle.append(str);

			} else {
				formattedTitle.append(str);
				if (formattedTitle.length() > index) {
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_positive));
					formattedTitle.setSpan(colorSpan, index,index +  bill.getDate().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					Typeface font = Typeface.createFromAsset(SmartApplication.getInstance().getApplicationContext().getAssets(), getContext().getString(R.string.font_semibold));
					formattedTitle.setSpan(new CustomTypefaceSpan("", font), index,index +  bill.getDate().length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
			// Replacing the two literal characters with one newline moves any span after them one
			// place left, so the highlight stays on the date text.
			if (indexOfNewLine > 0) {
				formattedTitle.replace(indexOfNewLine,indexOfNewLine +  2, "\n");
			}
			TextView tvTitle = (TextView) findViewById(R.id.payment_option_tv_title);
			tvTitle.setText(formattedTitle);
		}

		paymentOptionList=(ListView)findViewById(R.id.payment_option_listview);
		Button btnCancel=(Button)findViewById(R.id.payment_option_btn_cancel);
		Button btnPay=(Button)findViewById(R.id.payment_option_btn_paynow);
		btnCancel.setOnClickListener(new ListDialogCancelListener(this));
		btnPay.setOnClickListener(new ListDialogDoneListener(this));

		ArrayList<OrderLine> pays = new ArrayList<OrderLine>();
		for (int i=0; i < paymentOptions.size(); i++){
			// getCode must be non-null for every option, or equalsIgnoreCase throws.
			if (paymentOptions.get(i).getCode().equalsIgnoreCase("1")) {
				pays.add(paymentOptions.get(i));
			}
		}
		
		// A height of zero and a null divider together remove the row separators.
		paymentOptionList.setDividerHeight(0);
		paymentOptionList.setDivider(null);
		
		PaymentOptionAdapter adapter=new app.adapter.PaymentOptionAdapter(getContext(),pays,false);
		paymentOptionList.setAdapter(adapter);
	}

}
