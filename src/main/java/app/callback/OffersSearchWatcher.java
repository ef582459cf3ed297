/*
 * Text watcher for the offers search box that filters the offers adapter by the trimmed text after
 * every change and prints each new text to standard output.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasafen.fragment.OffersFragment;

public class OffersSearchWatcher implements TextWatcher
{
	public final OffersFragment fragment;

	public OffersSearchWatcher(OffersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		System.out.println("Text [" + charSequence + "]");

		// Changes made before the adapter exists are ignored, not replayed later.
		if (fragment.offersAdapter != null)
			fragment.offersAdapter.getFilter().filter(charSequence.toString().trim());
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}
}
