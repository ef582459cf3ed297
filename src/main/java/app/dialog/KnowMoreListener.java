/*
 * Opens the dialog's URL in a web view when the know-more label is tapped. A WebViewBuilder is set
 * up with the know-more title text, no back, forward or close buttons, no URL bar and no progress,
 * and placement BOTTON_OF_TOOLBAR. startUrl then launches it, and the dialog is dismissed after
 * that call returns. When the URL is empty, nothing happens and the dialog stays open.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.drasafen.R;
import com.drasafen.WebViewActivity;

import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;

public class KnowMoreListener implements View.OnClickListener {
    public final FoodCourtDialog dialog;

    public KnowMoreListener(FoodCourtDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // getUrl must not return null, since equalsIgnoreCase is called on its result directly.
        if (!FoodCourtDialog.getUrl(this.dialog).equalsIgnoreCase("")) {
            Intent intent = new Intent(this.dialog.getContext(), WebViewActivity.class);
            intent.putExtra("url", FoodCourtDialog.getUrl(this.dialog));
            intent.putExtra("flag", "KEY_WEBVIEW_KNOW_MORE");
            WebViewBuilder builder = new WebViewBuilder(this.dialog.getContext());
            builder.setMode(2);
            builder.setShowBackButton(false);
            builder.setShowCloseButton(false);
            builder.setShowForwardButton(false);
            builder.setToolbarHeight(4);
            builder.setTitleColor(R.color.color_4d4d4d);
            builder.setTitleSize(this.dialog.getContext().getResources().getDimension(R.dimen.app_text_size_large));
            builder.setTitleFont(this.dialog.getContext().getResources().getString(R.string.font_bold));
            builder.setShowUrlBar(false);
            builder.setShowProgress(false);
            builder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
            builder.setTitleText(R.string.title_know_more);
            builder.startUrl(FoodCourtDialog.getUrl(this.dialog));
            this.dialog.dismiss();
        }
    }

}
