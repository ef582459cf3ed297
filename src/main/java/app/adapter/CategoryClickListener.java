/*
 * Handles a tap on a category row by giving it the selected look: a white subtitle, the selected
 * tab background, and the adapter's horizontal padding. It then passes the category to the
 * adapter's listener if one has been set.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import app.model.CategoryItem;
import com.drasafen.R;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter owner;

    public final CategoryAdapter.ViewHolder holder;

    public final CategoryItem category;

    public CategoryClickListener(CategoryAdapter adapter, CategoryAdapter.ViewHolder viewHolder, CategoryItem item) {
        owner = adapter;
        holder = viewHolder;
        category = item;
    }

    @Override
    public void onClick(View v) {
        holder.subtitle.setTextColor(Color.WHITE);
        holder.topLayout.setBackgroundResource(R.drawable.menu_tab_background_selected);
        holder.topLayout.setPadding(owner.padding, 0, owner.padding, 0);
        if (owner.listener != null) {
            owner.listener.onCategorySelect(category);
        }
    }
}
