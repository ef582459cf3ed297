/*
 * Filters the saved-order list as the search text changes. A non-empty query turns paging off by
 * removing the fragment as scroll listener. Clearing the query resets page to 0, restores the
 * listener and holds isLoading true until SearchResetRunnable clears it 500 ms later.
 */
package app.callback;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.drasafen.fragment.SavedOrderFragment;

public class SavedOrderSearchWatcher implements TextWatcher {
    public final SavedOrderFragment fragment;

    public SavedOrderSearchWatcher(SavedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (fragment.listView != null && fragment.listView.getAdapter() != null) {
            if (s != null) {
                if (fragment.adapter.getFilter() != null) {
                    System.out.println("Text [" + s + "]");
                    fragment.adapter.getFilter().filter(s.toString().trim());
                    // The filter gets trimmed text but this test uses the raw length, so a query
                    // of only spaces filters by trimmed text yet still turns paging off.
                    if (s.length() > 0) {
                        fragment.listView.setOnScrollListener(null);
                    } else {
                        fragment.page = 0;
                        fragment.isLoading = true;
                        fragment.listView.setOnScrollListener(fragment);
                        new Handler().postDelayed(new SearchResetRunnable(this), 500);
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
