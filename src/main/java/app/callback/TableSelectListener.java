/*
 * Click handler for the member-count choices in the table-change fragment's horizontal list: it
 * stores the clicked view's tag as the number of members and styles that view as the selected one.
 */
package app.callback;

import android.view.View;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.fragment.ChangeTableFragment;

import app.session.AppPrefs;

import android.support.v4.content.ContextCompat;

public class TableSelectListener implements View.OnClickListener
{
	public final ChangeTableFragment fragment;

	public TableSelectListener(ChangeTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.mHorizontalScrollLayout.getParent().requestChildFocus(fragment.mHorizontalScrollLayout, fragment.mHorizontalScrollLayout);
		// The tag must be a String, or this cast throws.
		AppPrefs.getInstance(fragment.getHostActivity()).setNoOfMembers((String) view.getTag());
		// Every child is reset to the unselected colours first, so the clicked view, styled
		// afterwards, ends up the only highlighted one; each child must be a TextView.
		for (int i = 0; i < fragment.mHorizontalScrollLayout.getChildCount(); i++) {
			((TextView) fragment.mHorizontalScrollLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(fragment.getHostActivity(), R.color.color_4d4d4d));
			fragment.mHorizontalScrollLayout.getChildAt(i).setBackground(ContextCompat.getDrawable(fragment.getHostActivity(), R.drawable.no_person_bg));
		}
		view.setBackground(ContextCompat.getDrawable(fragment.getHostActivity(), R.drawable.no_person_bg_selected));
		((TextView) view).setTextColor(ContextCompat.getColor(fragment.getHostActivity(), android.R.color.white));
	}
}
