/*
 * Loads search hits into the menu's search list when a reply arrives. It saves the reply's item
 * details, then queries Realm for Post rows and hands the results to the list's adapter. The
 * fragment's checkbox can limit the rows to vegetarian items. In every outcome, the search bar and
 * the progress dialog return to idle.
 */
package app.callback;

import android.view.View;

import com.drasafen.fragment.NewMenuFragment;

import org.json.JSONObject;

import app.adapter.MenuItemAdapter;
import app.api.ResponseParser;
import app.model.Post;
import app.repository.OrderDbHelper;
import io.realm.Case;
import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmQuery;

public class MenuSearchResponseHandler implements ResponseParser.ResponseParserCallback {

    public final MenuSearchCallback callback;

    public MenuSearchResponseHandler(MenuSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        // Results are only shown while the search box still holds a query
        if (success && callback.owner.searchView.getQuery().toString().trim().length() > 0) {
            // A successful reply must contain RESULT. Otherwise optJSONObject returns null and
            // this line throws before the search bar is reset.
            OrderDbHelper.saveSearchItems(response.optJSONObject("RESULT").optJSONArray("item_detail"));
            callback.owner.fragment.showLoadingState();
            // The list's adapter must be a MenuItemAdapter for this cast to succeed.
            RealmBasedRecyclerViewAdapter menuItemAdapter = (MenuItemAdapter) callback.owner.fragment.searchRecyclerView.getRecycleView().getAdapter();
            // Both branches match rows that are not recommended, were stored from search, and have
            // a name containing the trimmed query, ignoring case. A checked box also requires
            // foodType "1". Example: query " Paneer " matches "Paneer Tikka" and "kadai paneer".
            if (callback.owner.fragment.vegCheckBox.isChecked()) {
                RealmQuery itemQueryBuilder = callback.owner.fragment.realm.where(Post.class);
                itemQueryBuilder.equalTo("isRecommended", false);
                itemQueryBuilder.equalTo("isFromSearch", true);
                itemQueryBuilder.equalTo("foodType", "1");
                itemQueryBuilder.beginGroup();
                itemQueryBuilder.contains("name", callback.query.trim(), Case.INSENSITIVE);
                itemQueryBuilder.endGroup();
                menuItemAdapter.updateRealmResults(itemQueryBuilder.findAll());
            } else {
                RealmQuery itemQueryBuilder = callback.owner.fragment.realm.where(Post.class);
                itemQueryBuilder.equalTo("isRecommended", false);
                itemQueryBuilder.equalTo("isFromSearch", true);
                itemQueryBuilder.beginGroup();
                itemQueryBuilder.contains("name", callback.query.trim(), Case.INSENSITIVE);
                itemQueryBuilder.endGroup();
                menuItemAdapter.updateRealmResults(itemQueryBuilder.findAll());
            }
        }
        // The progress view is hidden and the search icon shown for every reply, including success,
        // and on failure.
        callback.owner.progressView.setVisibility(View.GONE);
        callback.owner.searchIcon.setVisibility(View.VISIBLE);
        callback.owner.fragment.dismissProgressDialog();
    }

    /**
     * Same reset as at the end of onResult, with no toast.
     */
    @Override
    public void onFailure(String failureMessage) {
        callback.owner.progressView.setVisibility(View.GONE);
        callback.owner.searchIcon.setVisibility(View.VISIBLE);
        callback.owner.fragment.dismissProgressDialog();
    }
}
