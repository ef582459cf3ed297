/*
 * Shows one help image in a dialog over the current screen, chosen by a key given at construction.
 * onCreate builds the view once and puts a HelpDialogDismissListener on the image, so tapping the
 * image clears AppState.helpShowing and closes the dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.drasafen.R;

public class HelpOverlayDialog extends Dialog{

    /**
     * Read only in onCreate, so changing it after the dialog is first shown has no effect. A null
     * key throws there.
     */
    public String helpKey;

    public HelpOverlayDialog(Context context, String helpKey) {
        super(context, R.style.AppBaseTheme1);
        this.helpKey = helpKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws. The
        // transparent background lets the screen beneath show around the image.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.activity_showoverlay);

        ImageView imageView = (ImageView) findViewById(R.id.showoverlay_img);
        // Keys compare case-insensitively and the first match wins, so "help_two" picks help_two.
        // An unlisted key sets no image here, leaving whatever the layout provides.
        if (helpKey.equalsIgnoreCase("HELP_ONE")) {
            imageView.setImageResource(R.drawable.help_one);
        } else if (helpKey.equalsIgnoreCase("HELP_TWO")) {
            imageView.setImageResource(R.drawable.help_two);
        } else if(helpKey.equalsIgnoreCase("HELP_FIVE")) {
            imageView.setImageResource(R.drawable.help_five);
        } else if(helpKey.equalsIgnoreCase("HELP_SEVEN")) {
            imageView.setImageResource(R.drawable.help_seven);
        } else if(helpKey.equalsIgnoreCase("HELP_EIGHT")) {
            imageView.setImageResource(R.drawable.help_eight);
        } else if(helpKey.equalsIgnoreCase("HELP_EIGHT_2")) {
            imageView.setImageResource(R.drawable.help_eight_2);
        } else if(helpKey.equalsIgnoreCase("HELP_NINE")) {
            imageView.setImageResource(R.drawable.help_nine);
        } else if(helpKey.equalsIgnoreCase("HELP_TEN")) {
            imageView.setImageResource(R.drawable.help_ten);
        } else if(helpKey.equalsIgnoreCase("HELP_TWELVE")) {
            imageView.setImageResource(R.drawable.help_twelve);
        } else if(helpKey.equalsIgnoreCase("HELP_FIFTEEN")){
            imageView.setImageResource(R.drawable.help_tweleve_food_court);
        } else if(helpKey.equalsIgnoreCase("HELP_SIXTEEN")){
            imageView.setImageResource(R.drawable.help_sixteen);
        } else if(helpKey.equalsIgnoreCase("HELP_SEVENTEEN")){
            imageView.setImageResource(R.drawable.help_seventeen);
        } else if(helpKey.equalsIgnoreCase("HELP_EIGHTEEN")){
            imageView.setImageResource(R.drawable.help_eightteen);
        } else if(helpKey.equalsIgnoreCase("HELP_NINETEEN")){
            imageView.setImageResource(R.drawable.help_nineteen);
        } else if(helpKey.equalsIgnoreCase("HELP_TWENTY")){
            imageView.setImageResource(R.drawable.help_twenty);
        } else if(helpKey.equalsIgnoreCase("HELP_TWENTY_ONE")){
            imageView.setImageResource(R.drawable.help_twenty_one);
        } else if(helpKey.equalsIgnoreCase("HELP_TWENTY_TWO")){
            imageView.setImageResource(R.drawable.help_twenty_two);
        }

        // The listener sits on the image, so only taps on the image itself dismiss through it.
        imageView.setOnClickListener(new HelpDialogDismissListener(this));
    }

}
