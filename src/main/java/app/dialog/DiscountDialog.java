/*
 * Shows a bill's discount breakdown: a title built from the bill's cover text with one substring
 * highlighted, a description, a total amount and one inflated row per tax entry. All content comes
 * from the Book passed to the constructor and is rendered in onCreate. The OK button only
 * dismisses the dialog.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.utils.CustomTypefaceSpan;
import com.drasafen.utils.SmartApplication;

import app.model.Book;
import app.model.LookupEntry;

import java.util.ArrayList;

public class DiscountDialog extends Dialog {

	public Book bill;
	
	public DiscountDialog(Context context, Book bill) {
		super(context, R.style.AppBaseTheme1);
		this.bill = bill;
}
	
	@Override
	public void onCreate(Bundle savedBundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.dialog_discount);
		
		Button ok = (Button)findViewById(R.id.dialog_discount_btn_ok);
		TextView title_tv = (TextView)findViewById(R.id.dialog_discount_tv_title);
		TextView discount_amount_tv = (TextView)findViewById(R.id.dialog_discount_tv_discount_amount);
		TextView discount_desc_tv = (TextView)findViewById(R.id.dialog_discount_tv_discount);
		LinearLayout ll_discount_charge = (LinearLayout)findViewById(R.id.dialog_discount_ll_discount);

		SpannableStringBuilder formattedTitle = new SpannableStringBuilder();

		String str = bill.getCoverUrl();
		// Searches for the two characters backslash and n, not a real newline; they become a line
		// break after the spans are set.
		int indexOfNewLine = str.indexOf("\\n");
		// The getDate text is what gets highlighted. Example: cover text "Bill\nTotal 20", where
		// \n is a literal backslash and n, with date "20": the date index is 12 and the backslash
		// index is 4. The spans first cover 12 to 14, and once the two characters at 4 become one
		// newline, the builder shifts them to 11 to 13.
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
		// Only the first occurrence is replaced, and one at position 0 is left alone because the
		// test is strictly greater than zero.
		if (indexOfNewLine > 0) {
			formattedTitle.replace(indexOfNewLine,indexOfNewLine +  2, "\n");
		}
		title_tv.setText(formattedTitle);

		discount_desc_tv.setText(bill.getGenre());
		// Float.parseFloat throws NumberFormatException if the summary is not numeric and
		// NullPointerException if it is null; the same holds for each tax value below.
		discount_amount_tv.setText(String.format(getContext().getString(R.string.rate), Float.parseFloat(bill.getSummary())));

		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Clears old rows before adding, so the container holds only this bill's tax entries even
		// if onCreate runs again.
		ll_discount_charge.removeAllViews();
		ArrayList<LookupEntry> taxs =  bill.getItems();
		
		for(int i = 0; i < taxs.size(); i++) {
			View v = vi.inflate(R.layout.item_tax, null);
			TextView lbl = (TextView)v.findViewById(R.id.item_tax_tv_tax_lbl);
			TextView value = (TextView)v.findViewById(R.id.item_tax_tv_tax_charge);
			value.setText(String.format(getContext().getString(R.string.rate), Float.parseFloat(taxs.get(i).getValue())));
			lbl.setText(taxs.get(i).getKey());
			ll_discount_charge.addView(v);
		}
		ok.setOnClickListener(new DiscountOkListener(this));
	}
	
	
}
