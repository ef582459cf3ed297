/*
 * Applies the reply to an add/remove-favourite request on the item screen. On success it flips the
 * favourite state in the local database and on the heart icon. It also records the change in the
 * shared AppState fields so other screens can see it. The progress dialog is always closed at the
 * end.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppLogger;
import app.util.ToastHelper;

public class FavoriteResponseParser implements ResponseParser.ResponseParserCallback {
    public final ItemDetailCallback parent;

    public FavoriteResponseParser(ItemDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        AppLogger.logVerbose("parseAddFavorite() response: " + response.toString());
        if (isSuccess) {
            // Order matters here. The database gets the negation of the current selection before
            // the icon is toggled, so both reach the same new state. For example, selected true
            // leads to DB false, then icon false.
            OrderDbHelper.setFavourite(parent.activity.item.getId(), !parent.activity.imgFavourite.isSelected());
            parent.activity.imgFavourite.setSelected(!parent.activity.imgFavourite.isSelected());
            AppState.isFavouriteChanged = true;
            // This is read after the toggle, so AppState holds the new state. The item id comes
            // from the launching intent's "item_id" extra.
            AppState.isFavourite = parent.activity.imgFavourite.isSelected();
            AppState.favouriteItemId = parent.activity.getIntent().getStringExtra("item_id");
        } else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }

        parent.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(String errorMessage) {
        parent.activity.dismissProgressDialog();
    }
}
