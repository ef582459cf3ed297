/*
 * Adapts Realm category records into a sectioned list or grid, with each record's children shown
 * as menu items under it. The first constructor builds a list with headers, and the second builds
 * a grid without headers in the chosen compact mode. Item clicks reach the given listener through
 * each item holder. The vegOnly flag, set through updateData, narrows the children of every
 * category.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drasafen.R;

import app.addon.SortedRealmAdapter;
import app.model.ItemRecord;
import app.model.Post;
import io.realm.OrderedRealmCollection;

import java.util.List;

public class SectionedItemsAdapter extends SortedRealmAdapter<ItemRecord,  Post, SettingsStore, MenuItemViewHolder> {

    public OrderedRealmCollection<ItemRecord> items;
    public OnItemClick itemClickListener;
    public boolean showHeaders, compactMode, gridLayout, selectable, vegOnly;
    public Context context;

    public SectionedItemsAdapter(Context context, OrderedRealmCollection<ItemRecord> items, String sectionedFieldName, OnItemClick listener) {
        super(items, sectionedFieldName);
        this.items = items;
        // List mode shows section headers with full-size items.
        showHeaders = true;
        compactMode = false;
        gridLayout = false;
        selectable = false;
        this.context = context;
        itemClickListener = listener;
    }

    public SectionedItemsAdapter(Context context, OrderedRealmCollection<ItemRecord> items, String sectionedFieldName, boolean compactMode, OnItemClick listener) {
        super(items, sectionedFieldName);
        this.items = items;
        // Grid mode hides headers.
        showHeaders = false;
        this.compactMode = compactMode;
        gridLayout = true;
        selectable = false;
        this.context = context;
        itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int section, int item) {
        // Every item row reports type 2, distinct from the section type 1.
        return 2;
    }

    @Override
    public MenuItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // The layout flags are handed to each holder when it is created, so changing them later
        // only affects holders created afterwards.
        return new MenuItemViewHolder(context, li.inflate(R.layout.item_category_item, parent, false), compactMode, showHeaders, gridLayout);
    }

    @Override
    public SettingsStore createSectionViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        return new SettingsStore(li.inflate(R.layout.item_menu_category, parent, false));
    }

    @Override
    public void bindSectionViewHolder(SettingsStore holder, int position, ItemRecord item) {
        holder.bind(item);
    }

    @Override
    public void bindItemViewHolder(MenuItemViewHolder holder, int sectionPosition, int itemPosition, Post item) {
        holder.bindItem(item, itemClickListener);
    }

    @Override
    public boolean isSectionHeader(int i) {
        // Only 1, the value getSectionType returns, counts as a header.
        return i == 1;
    }

    @Override
    public int getSectionType(int i) {
        return 1;
    }

    /**
     * Shows another set of categories; with vegOnly each category lists only its veg items
     * (foodType "1").
     */
    public void updateData(OrderedRealmCollection<ItemRecord> data, boolean vegOnly) {
        // The flag is assigned before updateData(data), so any getChildren call from then on uses
        // it.
        this.vegOnly = vegOnly;
        updateData(data);
    }

    @Override
    public List<Post> getChildren(ItemRecord parent) {
        if (!vegOnly)
            return super.getChildren(parent);
        // Queries the category's own items on every call rather than caching them, and returns the
        // matching subset.
        return parent.getItems().where().equalTo("foodType", "1").findAll();
    }

    public interface OnItemClick {
        void itemClick(Post item);
    }
}
