/*
 * Lists category items in a RecyclerView, each with a title and a subtitle that is hidden when
 * empty. Each bind attaches a CategoryClickListener that restyles the tapped row. The listener
 * then forwards the category to the optional OnCategoryItemSelect listener registered through
 * setListener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.CategoryItem;
import com.drasafen.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Horizontal padding in pixels from the _15sdp dimension, computed once here. The click
     * listener reapplies it after swapping the row background, since setting a background resource
     * can reset a view's padding.
     */
    public final int padding;

    public ArrayList<CategoryItem> categories;

    /**
     * Stays null until setListener is called. Until then, clicks only restyle the row.
     */
    public OnCategoryItemSelect listener;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories) {
        this.categories = categories;
        padding = context.getResources().getDimensionPixelSize(R.dimen._15sdp);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setListener(OnCategoryItemSelect listener) {
        this.listener = listener;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_category_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
        final CategoryItem category = categories.get(position);
        holder.title.setText(category.getTitle());
        holder.subtitle.setText(category.getSubTitle());
        // Comparing with an empty string hides the subtitle only when it has no characters. A
        // subtitle made of spaces stays visible.
        if (category.getSubTitle().equalsIgnoreCase("")) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        // A new listener is created on each bind so it captures the current holder and category,
        // not stale ones from a recycled row.
        holder.topLayout.setOnClickListener(new CategoryClickListener(this, holder, category));
    }

    public interface OnCategoryItemSelect {
        void onCategorySelect(CategoryItem category);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TextView subtitle;

        public LinearLayout topLayout;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.row_category_selection_tv_title);
            subtitle = (TextView) view.findViewById(R.id.row_category_selection_tv_sub_title);
            topLayout = (LinearLayout) view.findViewById(R.id.row_category_selection_ll_top);
        }
    }

}
