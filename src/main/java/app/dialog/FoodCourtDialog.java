/*
 * Shows a picker dialog of ordering options. The restaurant, cinema and scan-and-pay listeners
 * each dismiss it and pass a Selection to the OnFoodCourtSelection callback given to the
 * constructor. The know-more label instead opens the stored URL. onCreate hides the food court and
 * cinema options unless AppPrefs marks the branch as associated with them, and hides scan and pay
 * unless its stored flag is true. Each clickable view gets its own listener object that holds this
 * dialog and reads the callback or URL through the static accessors.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.utils.CustomTypefaceSpan;
import com.drasafen.utils.SmartApplication;

import app.session.AppPrefs;
import app.session.SharedPrefs;

public class FoodCourtDialog extends Dialog {
    /**
     * onCreate overwrites this with a copy whose escaped \n sequences become line separators, so
     * it must be non-null before the dialog is shown.
     */
    public String title;
    public String highlightText;
    public OnFoodCourtSelection selectionCallback;
    /**
     * Target of the know-more link. An empty value makes that link do nothing, and it must not be
     * null.
     */
    public String url;

    public enum Selection {
        RESTAURANT,
        FOODCOURT,
        CINEMA,
        SCAN_AND_PAY
    }

    public FoodCourtDialog(Context context, String title, String subtitle, String url, OnFoodCourtSelection selectionCallback) {
        super(context, R.style.AppBaseTheme1);
        this.selectionCallback = selectionCallback;
        this.highlightText = subtitle;
        this.title = title;
        this.url = url;
    }

    /**
     * These static accessors let the separate listener classes read the callback and URL from a
     * dialog instance.
     */
    public static OnFoodCourtSelection getSelectionCallback(FoodCourtDialog dialog) {
        return dialog.selectionCallback;
    }

    public static String getUrl(FoodCourtDialog dialog) {
        return dialog.url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are the same values SizeDialog passes by name: no title, a transparent background
        // and blur-behind cleared. requestWindowFeature must come before setContentView, or
        // Android throws.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(4);
        setContentView(R.layout.dialog_foodcourt_pick);
        // The ids cross the variable names: restaurantButton holds the food court button and
        // foodcourtButton holds the restaurant button. The listeners below follow the variables,
        // not the ids.
        ImageButton restaurantButton = findViewById(R.id.dialog_food_court_btn_foodcourt);
        ImageButton foodcourtButton = findViewById(R.id.dialog_food_court_btn_restaurant);
        ImageButton cinemaButton = findViewById(R.id.dialog_food_court_btn_cinema);
        ImageButton cancelButton = findViewById(R.id.dialog_food_court_btn_cancel);
        ImageButton scanQrCodeButton = findViewById(R.id.dialog_food_court_btn_scan_qr_code);
        TextView orderFoodCourtButton = findViewById(R.id.dialog_food_court_tv_food_court);
        TextView restaurantsButton = findViewById(R.id.dialog_food_court_tv_restaurant);
        TextView orderCinemaButton = findViewById(R.id.dialog_food_court_tv_cinema);

        TextView knowMoreButton = findViewById(R.id.dialog_food_court_tv_know_more);
        TextView headerTextView = findViewById(R.id.dialog_food_court_tv_header);

        // Each option's image and label are shown or hidden together, so a hidden option leaves no
        // clickable text behind.
        if (AppPrefs.getInstance(getContext()).isAssociatedFoodcourtBranch()) {
            restaurantButton.setVisibility(View.VISIBLE);
            orderFoodCourtButton.setVisibility(View.VISIBLE);
        } else {
            restaurantButton.setVisibility(View.GONE);
            orderFoodCourtButton.setVisibility(View.GONE);
        }
        if (AppPrefs.getInstance(getContext()).isAssociatedCinemaBranch()) {
            cinemaButton.setVisibility(View.VISIBLE);
            orderCinemaButton.setVisibility(View.VISIBLE);
        } else {
            cinemaButton.setVisibility(View.GONE);
            orderCinemaButton.setVisibility(View.GONE);
        }

        if (SharedPrefs.getBoolean("PREF_IS_SHOW_SCAN_TO_PAY", false)) {
            scanQrCodeButton.setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_food_court_tv_scan_and_pay).setVisibility(View.VISIBLE);
        } else {
            scanQrCodeButton.setVisibility(View.GONE);
            findViewById(R.id.dialog_food_court_tv_scan_and_pay).setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(new SelectionDismissListener(this));
        restaurantButton.setOnClickListener(new FoodCourtSelectListener(this));
        orderFoodCourtButton.setOnClickListener(new FoodCourtOptionListener(this));
        foodcourtButton.setOnClickListener(new RestaurantButtonListener(this));
        restaurantsButton.setOnClickListener(new RestaurantTextListener(this));
        cinemaButton.setOnClickListener(new CinemaButtonListener(this));
        orderCinemaButton.setOnClickListener(new CinemaTextListener(this));
        scanQrCodeButton.setOnClickListener(new ScanAndPayListener(this));
        knowMoreButton.setOnClickListener(new KnowMoreListener(this));

        // highlight the first occurrence of highlightText inside the header
        SpannableStringBuilder str = new SpannableStringBuilder();
        // Both strings get real line breaks before matching, so a subtitle written with \n still
        // lines up with the title. Example: title "Order at\nyour seat" with subtitle "your seat"
        // gives start 9 and a span from 9 to 18.
        title = title.replace("\\n", System.getProperty("line.separator"));
        highlightText = highlightText.replace("\\n", System.getProperty("line.separator"));
        int start = title.indexOf(highlightText);
        if (start < 0) {
            str.append(title);
        } else {
            str.append(title);
            // An empty subtitle matches at 0, so this guard skips styling only when the title is
            // empty too.
            if (str.length() > start) {
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), android.R.color.white)), start, highlightText.length() + start, 33);
                Typeface font = Typeface.createFromAsset(SmartApplication.getInstance().getApplicationContext().getAssets(), getContext().getString(R.string.font_bold));
                str.setSpan(new CustomTypefaceSpan("", font), start, highlightText.length() + start, 34);
            }
        }
        headerTextView.setText(str);
    }

    /**
     * The listeners call this only after the dialog has already been dismissed.
     */
    public interface OnFoodCourtSelection {
        void onSelected(Selection selection);
    }
}
