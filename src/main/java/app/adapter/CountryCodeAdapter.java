package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drasafen.CountryCodeActivity;
import com.drasafen.R;

import app.model.PersonName;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Adapter over one flat list in which header rows sit among country rows. headerPositions marks
 * the header entries by their index in the full list.
 */
public class CountryCodeAdapter extends BaseAdapter implements Filterable {

    public ArrayList<PersonName> allItems = new ArrayList<PersonName>();
    public ArrayList<PersonName> visibleItems = new ArrayList<PersonName>();    // holds the currently visible items.
    public LayoutInflater inflater;
    public ItemFilter filter = new ItemFilter();
    public TreeSet<Integer> headerPositions = new TreeSet<Integer>();
    public TreeSet<Integer> sectionIndexes = new TreeSet<Integer>();    // holds the position of items that are to be made sectionable.

    public Activity activity;

    /**
     * Constructor.
     */
    public CountryCodeAdapter(Activity activity, ArrayList<PersonName> items,
                              TreeSet<Integer> headerPositions) {
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allItems = items;
        // visibleItems starts as the same list object as allItems. Filtering replaces visibleItems
        // with a new list and leaves allItems unchanged.
        this.visibleItems = items;
        this.headerPositions = headerPositions;

        this.sectionIndexes.clear();
        // This is a copy, so sectionIndexes can later hold positions in the filtered list while
        // headerPositions keeps positions in allItems.
        this.sectionIndexes.addAll(headerPositions);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public PersonName getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a section header and type 0 a country row. getViewTypeCount must stay 2 so
        // that a recycled view always matches its row type.
        return sectionIndexes.contains(position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_country_code, null);
                    holder.codeView = (TextView) convertView.findViewById(R.id.countrycode_tvCountryCode);
                    holder.nameView = (TextView) convertView.findViewById(R.id.countrycode_tvCountryName);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.section_saved_order, null);
                    holder.sectionView = (TextView) convertView.findViewById(R.id.tvSectionSaveOrder);
                    break;
            }
            // The holder stays on the view, so a recycled row of the same type reuses its
            // looked-up TextViews.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PersonName item = getItem(position);

        switch (type) {
            case 0:
                holder.codeView.setText("+" + item.getMiddleName());
                holder.nameView.setText(item.getLastName());
                break;

            case 1:
                // The header shows the uppercased first letter of the header item's last name, so
                // header items need a non-empty last name.
                holder.sectionView.setText(item.getLastName().substring(0,1).toUpperCase());
                break;
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class ItemFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Matching is case-insensitive. Names are also trimmed before the contains check; the
            // constraint is not.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            List<PersonName> list = allItems;

            // performFiltering fills this local set on the filter's worker thread, and
            // publishResults receives it with the results on the UI thread.
            final TreeSet<Integer> sections = new TreeSet<Integer>();

            int count = list.size();
            final ArrayList<PersonName> newList = new ArrayList<PersonName>(count);

            // A header is added only after a row of its section matches. It goes in at
            // sectionIndex, the size of newList when the header was met, so it lands before its
            // rows. Example: [H0, a, b, H3, c] with b and c matching gives [H0, b, H3, c] and
            // visible sections {0, 2}.
            int sectionPosition = -1;   // contains the position of the current section header in <b>list</b>, or -1 once an item of the section was added.
            int headerPosition = -1;    // contains the position of the current section header in <b>list</b>.
            int sectionIndex = -1;      // contains the position of the current section header in <b>newList</b>.

            // loop for filtering the items and inserting the section headers.
            for (int position = 0; position < count; position += 1) {
                // Rows before the first header are kept or dropped with no header, because
                // headerPosition is still -1.
                if (headerPositions.contains(position) == true) {
                    if (sectionPosition == -1 && headerPosition != -1) {
                        // the previous section has filtered entries, so its header is inserted before them.
                        newList.add(sectionIndex, list.get(headerPosition));

                        // add the start of the previous section as a sectionable position.
                        sections.add(sectionIndex);
                    }
                    // update <b>sectionIndex</b>, <b>headerPosition</b> and <b>sectionPosition</b>.
                    sectionIndex = newList.size();
                    headerPosition = position;
                    sectionPosition = headerPosition;
                } else {
                    PersonName obj = list.get(position);
                    String s = obj.getLastName().toLowerCase().trim();
                    if (s.contains(filterString)) {
                        newList.add(list.get(position));
                        sectionPosition = -1;
                    }
                }
            }

            // this check is for the last section.
            if (sectionPosition == -1 && headerPosition != -1) {
                // the last section has filtered entries, so its header is inserted before them.
                newList.add(sectionIndex, list.get(headerPosition));

                // add the start of the last section as a sectionable position.
                sections.add(sectionIndex);
            }

            results.values = new Object[]{newList, sections};
            results.count = newList.size();

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            // Items and section positions are swapped together, so getItemViewType agrees with the
            // new list.
            Object[] values = (Object[]) results.values;
            visibleItems = (ArrayList<PersonName>) values[0];

            sectionIndexes.clear();
            sectionIndexes.addAll((TreeSet<Integer>) values[1]);

            // A header is added only with a matching row, so an empty set means nothing matched.
            // The activity must be a CountryCodeActivity for this cast.
            if (sectionIndexes.size() == 0) {
                ((CountryCodeActivity) activity).showNoResults();
                notifyDataSetChanged();
            } else {
                ((CountryCodeActivity) activity).hideNoResults();
                notifyDataSetChanged();
            }
        }
    }

    private class Holder {
        public TextView codeView,
                nameView,sectionView;
    }
}
