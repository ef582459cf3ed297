package com.drasafen.custom.chips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drasafen.R;
import com.tokenautocomplete.TokenCompleteTextView;

import app.model.CuisineItem;

/**
 * Chips field of the restaurant filter: each chosen cuisine shows as a chip with its name.
 */
public class CityChipsView extends TokenCompleteTextView<CuisineItem> {

    public CityChipsView(Context context) {
        super(context);
    }

    public CityChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(CuisineItem item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.person_layout, (ViewGroup) getParent(), false);
        ((TextView) view.findViewById(R.id.name)).setText(item.getName());
        return view;
    }

    /**
     * Typed text that was not picked from the list becomes a chip only when it names one of the
     * adapter's cuisines.
     */
    @Override
    protected CuisineItem defaultObject(String text) {
        ListAdapter adapter = getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            CuisineItem item = (CuisineItem) adapter.getItem(i);
            if (item.getName().equalsIgnoreCase(text.trim())) {
                return item;
            }
        }
        return null;
    }
}
