/*
 * Backs a sectioned, filterable city list. visibleItems holds the rows on screen, and
 * sectionPositions marks which of those rows are headers drawn with the section layout. A filter
 * pass scans the full items list against headerPositions and keeps each non-header row whose user
 * name contains the query. It keeps a header only when at least one row after it matched, and
 * records that header's new index. publishResults swaps in the filtered rows and section indexes,
 * then tells the CityListActivity to show or hide its no-results state.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drasafen.CityListActivity;
import com.drasafen.R;

import app.model.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CityListAdapter2 extends BaseAdapter implements Filterable {

	public LayoutInflater inflater;
	/**
	 * Full rows with headers included, and every filter pass reads from this list.
	 */
	public ArrayList<Session> items = new ArrayList<Session>();
	/**
	 * Starts as the same list object as items, and each filter pass gives it a new list.
	 */
	public ArrayList<Session> visibleItems = new ArrayList<Session>();
	
	public ItemFilter filter = new ItemFilter();
	/**
	 * Header indexes within items, and filtering reads this set but never changes it.
	 */
	public TreeSet<Integer> headerPositions = new TreeSet<Integer>();
	public Activity activity;
	/**
	 * Header indexes within visibleItems, which getItemViewType reads to choose the layout.
	 */
	public TreeSet<Integer> sectionPositions = new TreeSet<Integer>();

	public CityListAdapter2(Activity a, ArrayList<Session> data,TreeSet<Integer> headerPositions) {
		inflater = (LayoutInflater)a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = data;
		visibleItems = data;
		this. headerPositions = headerPositions;
		sectionPositions.clear();
		// Copied rather than shared, so publishResults can rewrite section indexes without
		// touching headerPositions.
		sectionPositions.addAll(headerPositions);
		activity=a;

	}

	
	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public Session getItem(int position) {
		return visibleItems.get(position);
	}
	
	@Override
	public int getViewTypeCount() {
		// Type 0 is a city row and type 1 is a section header, matching the values getItemViewType
		// returns.
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		return sectionPositions.contains(position) ? 1 : 0;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// ListView recycles views per view type, so a convertView already holds a holder filled
		// for this type.
		int type = getItemViewType(position);
	        Holder holder = null;
	        
	        if (convertView == null) {
	        	holder = new Holder();
	            switch (type) {
	            case 0:
	                // Inflated with a null parent, so the layout root's XML layout params are not
	                // applied.
	                convertView = inflater.inflate(R.layout.item_city, null);
	                holder.nameView = (TextView) convertView.findViewById(R.id.city_tvname);
	                break;
	            case 1:
	                convertView = inflater.inflate(R.layout.section_saved_order, null);
	                holder.sectionLetterView = (TextView)convertView.findViewById(R.id.tvSectionSaveOrder);
	                break;
	            }
	            convertView.setTag(holder);
	        } else {
	            holder = (Holder)convertView.getTag();
	        }
	        
	        
	        Session person=getItem(position);
	        
	        
	        switch (type) {
	        case 0:
	            
	            holder.nameView.setText(person.getUserName());
	            break;
	        case 1:
	            
	            // A header shows the upper-cased first letter of its row's user name, which
	            // therefore must be non-empty.
	            holder.sectionLetterView.setText(person.getUserName().substring(0, 1).toUpperCase());
	            break;
	        }
	        
		return convertView;
	}
	@Override
	public Filter getFilter() {
		return this.filter;
	}

	private class ItemFilter extends Filter {



		@Override
		public FilterResults performFiltering(CharSequence constraint) {
			// Names are lower-cased and trimmed before the contains test, so an empty query keeps
			// every row.
			String filterString = constraint.toString().toLowerCase();


				FilterResults results = new FilterResults();

				List<Session> list = items;
				// Filled here off the UI thread, then handed with the rows to publishResults,
				// which copies it into sectionPositions.
				final TreeSet<Integer> matchingSections = new TreeSet<Integer>();

				int count = list.size();
				final ArrayList<Session> nlist = new ArrayList<Session>(count);

				Session filterableString;

				// lastHeaderPosition is the source index of the tracked header.
				// currentHeaderPosition equals it until a row under it matches, then drops to -1.
				// adjustedHeaderPosition is where that header goes in nlist.
				int lastHeaderPosition = -1;
				int currentHeaderPosition = -1;
				int adjustedHeaderPosition = -1;

				for (int i = 0; i < count; i++) {

					if (headerPositions.contains(i)) {
						// Keep the previous section header only if one of its items matched
						if(currentHeaderPosition==-1 && lastHeaderPosition!=-1)
						{
							
							// The header is inserted at the index saved before its matched rows
							// were appended, so it lands just ahead of them.
							nlist.add(adjustedHeaderPosition, items.get(lastHeaderPosition));
							matchingSections.add(adjustedHeaderPosition);
						}
						
						// Records the header's future slot before any of its rows are appended.
						adjustedHeaderPosition = nlist.size();
						lastHeaderPosition = i;
						currentHeaderPosition = lastHeaderPosition;

					} else {
						filterableString = (Session) list.get(i);

						// Matching rows before the first header are kept with no header, because
						// lastHeaderPosition is still -1 there.
						if (filterableString.getUserName().toLowerCase().trim().contains(filterString)) {
							nlist.add((Session) list.get(i));
							currentHeaderPosition=-1;
						}
					}
				}

				// Flushes the last section. For items [H0, Paris, Perth, H3, Rome] and query "pe",
				// only Perth matches, so H0 goes in at 0 and H3 is dropped. The result is [H0,
				// Perth] with sections {0}.
				if(currentHeaderPosition==-1 && lastHeaderPosition!=-1)
				{
					
					nlist.add(adjustedHeaderPosition, items.get(lastHeaderPosition));
					matchingSections.add(adjustedHeaderPosition);
				}




				// Rows and section indexes travel together, so publishResults gets both from the
				// same pass.
				results.values = new Object[] { nlist, matchingSections };
				results.count = nlist.size();
				return results;

			

		}

		@Override
		public void publishResults(CharSequence constraint, FilterResults results) {
			Object[] filtered = (Object[]) results.values;
			// Only the visible list is replaced, and items keeps the full data for the next pass.
			visibleItems = (ArrayList<Session>) filtered[0];

			
			sectionPositions.clear();
			// Cleared and refilled, so the same set object stays in use.
			sectionPositions.addAll((TreeSet<Integer>) filtered[1]);

			
			// With no matching section, the activity shows its no-results state. The list is
			// notified either way. activity must be a CityListActivity or the cast throws.
			if(sectionPositions.size() == 0) {
				((CityListActivity)activity).showNoResults();
			}else {

				((CityListActivity)activity).hideNoResults();
			}
			notifyDataSetChanged();


		}
	}

	/**
	 * Each holder fills only the field for its view's type, and the other field stays null.
	 */
	private class Holder{
		public TextView nameView;

		public TextView sectionLetterView;


	}
}
