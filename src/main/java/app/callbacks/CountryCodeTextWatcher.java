/*
 * Filters the country-code list live as the user types, passing the trimmed text to the activity's
 * adapter filter.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasafen.CountryCodeActivity;

public class CountryCodeTextWatcher implements TextWatcher {
    public final CountryCodeActivity activity;

    public CountryCodeTextWatcher(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs only when the list view exists and already has an adapter. Before that,
        // typed text is ignored. The query is trimmed, so " 91 " filters as "91".
        if (activity.lvCountryCode != null) {
            if (activity.lvCountryCode.getAdapter() != null) {
                activity.countryCodeAdapterNew.getFilter().filter(s.toString().trim());
            }
        }
    }
}
