/*
 * Token-autocomplete adapter for cuisine items. keepObject decides which items match the typed
 * filter. getView shows the name of each kept item using the person_layout row.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.RestaurantFilterActivity;

import com.tokenautocomplete.FilteredArrayAdapter;

import app.model.CuisineItem;
import app.session.AppLogger;

import java.util.List;

public class RestaurantFilterAdapter extends FilteredArrayAdapter<CuisineItem> {
    public final RestaurantFilterActivity activity;

    public RestaurantFilterAdapter(RestaurantFilterActivity activity, Context context, int textViewResourceId, List<CuisineItem> objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only inflated when none is given. Passing false to inflate
        // keeps it from being attached twice.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.person_layout, parent, false);
        }

        CuisineItem item = getItem(position);
        // A null item leaves the row's text unchanged, even if it is a recycled row.
        if(item != null){
            TextView name = (TextView) convertView.findViewById(R.id.name);
            name.setText(item.getName());
        }
        return convertView;
    }

    @Override
    public boolean keepObject(CuisineItem item, String currentFilter) {
        // Matching is a case-insensitive prefix test. For example, the filter "Ind" keeps "Indian"
        // but not "South Indian", and an empty filter keeps every item.
        String s = currentFilter.toLowerCase();
        // Logs each match result as a string, "true" or "false".
        AppLogger.logError("" +item.getName().toLowerCase().startsWith(s));

        return item.getName().toLowerCase().startsWith(s);
    }
}
