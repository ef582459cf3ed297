/*
 * Backs a sectioned, filterable list of saved orders. visibleItems holds the rows on screen, and
 * sectionPositions marks which of them are headers. Row views show either the primary or the
 * secondary name, a rate formatted through a string resource, and a formatted date. Header views
 * show the section name and subtitle. Filtering walks allItems against headerPositions, keeps rows
 * whose chosen name contains the query, and keeps a header only when a row after it matched.
 * publishResults then swaps in the new rows and section indexes and refreshes the list.
 */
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

import com.drasafen.R;

import app.model.SavedOrder;
import app.session.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SavedOrderAdapter extends BaseAdapter implements Filterable {

	public LayoutInflater inflater;
	/**
	 * Full rows with headers included, and every filter pass reads from here.
	 */
	public ArrayList<SavedOrder> allItems = new ArrayList<SavedOrder>();
	/**
	 * Starts as the same list object as allItems, and each filter pass gives it a new list.
	 */
	public ArrayList<SavedOrder> visibleItems = new ArrayList<SavedOrder>();
	public ItemFilter filter = new ItemFilter();
	/**
	 * Header indexes within allItems, read but never changed by filtering.
	 */
	public TreeSet<Integer> headerPositions = new TreeSet<Integer>();
	public Activity activity;
	/**
	 * Header indexes within visibleItems, used by getItemViewType.
	 */
	public TreeSet<Integer> sectionPositions = new TreeSet<Integer>();
	/**
	 * Chooses the name used both for display and for matching, so what is shown is what the filter
	 * searches.
	 */
	public boolean showPrimaryName=false;


	public SavedOrderAdapter(Activity a,ArrayList<SavedOrder> data,TreeSet<Integer> headerPositions,boolean showPrimaryName) {
		inflater = (LayoutInflater)a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		allItems = data;
		visibleItems = data;
		this.headerPositions = headerPositions;
		sectionPositions.clear();
		// Copied rather than shared, so filtering can rewrite section indexes without altering
		// headerPositions.
		sectionPositions.addAll(headerPositions);
		activity= a;
		this.showPrimaryName=showPrimaryName;
	}

	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public SavedOrder getItem(int position) {
		return visibleItems.get(position);
	}
	
	@Override
	public int getViewTypeCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		 // Prints each bind to standard output with the position, the recycled view and the type.
		 System.out.println("getView " + position + " " + convertView + " type = " + type);
		        ViewHolder holder = null;
		        if (convertView == null) {
		        	
		        	holder = new ViewHolder();
		            // ListView recycles views per type, so a reused convertView already carries a
		            // holder filled for this type.
		            switch (type) {
		            case 0:
		                // Inflated with a null parent, so the layout root's XML layout params are
		                // not applied.
		                convertView = inflater.inflate(R.layout.item_saved_order, null);
		                holder.nameView = (TextView) convertView.findViewById(R.id.tvOrderName);
		            	holder.priceView = (TextView) convertView.findViewById(R.id.tvOrderPrice);
		            	holder.dateView = (TextView) convertView.findViewById(R.id.tvOrderDate);
		                break;
		            case 1:
		                convertView = inflater.inflate(R.layout.section_saved_order, null);
		                holder.sectionTitle = (TextView)convertView.findViewById(R.id.tvSectionSaveOrder);
		                break;
		            }
		            convertView.setTag(holder);
		        } else {
		            holder = (ViewHolder)convertView.getTag();
		        }
		        
		        SavedOrder savedOrder=getItem(position);

		        switch (type) {
				case 0:
					if(showPrimaryName)
					{
						holder.nameView.setText(savedOrder.getPrimaryName());
					}
					else
					{
						holder.nameView.setText(savedOrder.getSecondaryName());
					}
					// The rate string is parsed as a float for the format, so it must hold a
					// number or parseFloat throws.
					holder.priceView.setText(String.format(activity.getString(R.string.rate), Float.parseFloat(savedOrder.getRate())));
					holder.dateView.setText(ImageUtils.formatDate(savedOrder.getDate()));
					break;
				case 1:
					// Header text joins the section name and subtitle with a comma and space, e.g.
					// "North" and "East" give "North, East".
					holder.sectionTitle.setText(savedOrder.getSectionName()+", "+savedOrder.getSectionSubtitle());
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
			// Names are lower-cased and trimmed before matching, so an empty query keeps every
			// row.
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			// This runs off the UI thread. It fills this pass's own matchingSections, which is
			// handed with the rows to publishResults.
			List<SavedOrder> list = allItems;
			final TreeSet<Integer> matchingSections = new TreeSet<Integer>();

			int count = list.size();
			final ArrayList<SavedOrder> nlist = new ArrayList<SavedOrder>(count);

			SavedOrder filterableString;
			String filterableData;
			// lastHeaderPosition is the tracked header's source index. currentHeaderPosition stays
			// equal to it until a row under it matches, then becomes -1. adjustedHeaderPosition is
			// the header's slot in nlist.
			int lastHeaderPosition = -1;
			int currentHeaderPosition = -1;
			int adjustedHeaderPosition = -1;

			for (int i = 0; i < count; i++) {

				if (headerPositions.contains(i)) {
					// Keep the previous section header only if one of its items matched
					if (currentHeaderPosition == -1 && lastHeaderPosition != -1) {

						// Inserted at the slot saved before its matched rows were appended, so the
						// header lands just ahead of them.
						nlist.add(adjustedHeaderPosition, allItems.get(lastHeaderPosition));
						matchingSections.add(adjustedHeaderPosition);
					}

					// Saves the slot for this header before any of its rows are added.
					adjustedHeaderPosition = nlist.size();
					lastHeaderPosition = i;
					currentHeaderPosition = lastHeaderPosition;

				} else {
					filterableString = list.get(i);

					// Uses the same name choice as getView.
					if(showPrimaryName)
					{
						filterableData = filterableString.getPrimaryName();
					}
					else
					{
						filterableData = filterableString.getSecondaryName();
					}

					if (filterableData.toLowerCase().trim().contains(filterString)) {
						nlist.add(list.get(i));
						// Matches before the first header are kept headerless, since
						// lastHeaderPosition is still -1 then.
						currentHeaderPosition = -1;
					}
				}
			}

			// Flushes the last section. For [S0, A, B, S3, C] where only B matches, S0 is inserted
			// at 0 and S3 is dropped, giving [S0, B] with sections {0}.
			if (currentHeaderPosition == -1 && lastHeaderPosition != -1) {
				nlist.add(adjustedHeaderPosition, allItems.get(lastHeaderPosition));
				matchingSections.add(adjustedHeaderPosition);
			}

			// Packs rows and section indexes from the same pass into one value for publishResults.
			results.values = new Object[] { nlist, matchingSections };
			results.count = nlist.size();
			return results;

		}

		@Override
		public void publishResults(CharSequence constraint, FilterResults results) {
			// results.values is always the rows and the sections built in performFiltering.
			Object[] filtered = (Object[]) results.values;
			// Only the visible list is replaced, and allItems keeps the full data.
			visibleItems = (ArrayList<SavedOrder>) filtered[0];


			// Cleared and refilled, so the same set object stays in use.
			sectionPositions.clear();
			sectionPositions.addAll((TreeSet<Integer>) filtered[1]);

			notifyDataSetChanged();


		}
	}


	/**
	 * Row views fill nameView, priceView and dateView, while header views fill only sectionTitle.
	 */
	public static class ViewHolder {
		public TextView nameView;
		public TextView sectionTitle;
		public TextView priceView;
		public TextView dateView;

	}
}
