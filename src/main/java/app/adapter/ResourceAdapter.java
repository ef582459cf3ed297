/*
 * Shows Resource records from Realm results in one of two row layouts, chosen by alternateLayout.
 * Each Holder fills only the fields its layout has, and getView's branch on the same flag touches
 * only those fields. showTitle and showSpecial shape the alternate layout, while the default
 * layout builds its price, badge, token and detail lines from the item's flags. Prices come from
 * string fields parsed with Float.parseFloat and formatted with money_format_text.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.model.Resource;
import app.session.ImageUtils;

import com.drasafen.R;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class ResourceAdapter extends RealmBaseAdapter<Resource> implements ListAdapter {

    public Context context;

    /**
     * Set once in the constructor; holders made for one layout have null fields for the other, so
     * rows and this flag must agree.
     */
    public boolean alternateLayout;
    public boolean showTitle;
    public boolean showSpecial;

    public ResourceAdapter(Context context, RealmResults<Resource> list, boolean simpleView, boolean showTitle, boolean showSpecial) {
        super(list);

        this.context = context;
        this.alternateLayout = simpleView;
        this.showTitle = showTitle;
        this.showSpecial = showSpecial;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewContainer) {
        Holder holder;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new Holder();

            // Inflation and view lookup follow the flag; fields the chosen layout lacks stay null
            // in the holder.
            if (alternateLayout) {
                view = inflater.inflate(R.layout.item_menu_new, viewContainer, false);
                holder.titleView = (TextView) view.findViewById(R.id.item_menu_tv_category_name);
                holder.priceView = (TextView) view.findViewById(R.id.item_menu_tv_category_number);
                holder.nameView = (TextView) view.findViewById(R.id.item_menu_text_desc);
                holder.extraView = (TextView) view.findViewById(R.id.item_menu_tv_category_name_above);
                holder.specialView = (TextView) view.findViewById(R.id.item_menu_tv_spl_category);
            } else {
                view = inflater.inflate(R.layout.item_resource, viewContainer, false);
                holder.titleView = (TextView) view.findViewById(R.id.oItem_resource_tv_description);
                holder.subtitleView = (TextView) view.findViewById(R.id.oItem_resource_tv_owner);
                holder.priceView = (TextView) view.findViewById(R.id.oItem_resource_tv_amount);
                holder.detailView = (TextView) view.findViewById(R.id.oItem_resource_tv_detail);
                holder.imageView = (ImageView) view.findViewById(R.id.oItem_resource_iv_image);
                holder.tokenView = (TextView) view.findViewById(R.id.oItem_resource_tv_token);
                holder.badgeView = (TextView) view.findViewById(R.id.oItem_resource_tv_group);
            }

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        Resource item = adapterData.get(position);

        if (alternateLayout) {
            // With showTitle, the upper line shows the tag and the title shows the description;
            // without it, the title shows the tag and the upper line is hidden.
            if (showTitle) {
                holder.extraView.setVisibility(View.VISIBLE);
                holder.extraView.setText(item.getTag());
                holder.titleView.setText(item.getDescription());

            } else {
                holder.titleView.setText(item.getTag());
                holder.extraView.setVisibility(View.GONE);
            }

            // The special label shows the slug only when showSpecial is on and the item is hidden;
            // otherwise it is hidden, which also clears it on a reused row.
            if (showSpecial && item.isHidden()) {
                holder.specialView.setVisibility(View.VISIBLE);
                holder.specialView.setText(item.getSlug());

            } else {
                holder.specialView.setVisibility(View.GONE);
            }

            holder.nameView.setText(ImageUtils.formatDate(item.getGroup()));
            // The title string is parsed as the amount, so "12.5" becomes 12.5f before formatting;
            // a non-numeric title makes parseFloat throw NumberFormatException.
            holder.priceView.setText(String.format(context.getString(R.string.money_format_text), Float.parseFloat(item.getTitle())));

        } else {
            holder.titleView.setText(item.getDescription());
            holder.subtitleView.setText(item.getOwner());
            // Hidden first so a reused row loses an earlier token; only the branches below show it
            // again.
            holder.tokenView.setVisibility(View.GONE);
            holder.priceView.setText(String.format(context.getString(R.string.money_format_text), Float.parseFloat(item.getTitle())));
            holder.badgeView.setText(item.getUrl());

            // Badge states are checked in the order starred, then shared, then locked, each with
            // its own background and text color. A starred item also shows the amount parsed from
            // its image field instead of its title.
            if (item.isStarred()) {
                holder.priceView.setText(String.format(context.getString(R.string.money_format_text), Float.parseFloat(item.getImage())));
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setBackgroundResource(2131100262);
                holder.badgeView.setTextColor(ContextCompat.getColor(context, R.color.dark_red));

            } else if (item.isShared()) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setBackgroundResource(2131100264);
                holder.badgeView.setTextColor(ContextCompat.getColor(context, R.color.dark_maroon));

            } else if (item.isLocked()) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setBackgroundResource(2131100260);
                holder.badgeView.setTextColor(ContextCompat.getColor(context, R.color.dark_green));

            } else {
                holder.badgeView.setVisibility(View.GONE);
            }

            // A draft with a non-empty caption shows the caption. Otherwise, an item that is not
            // starred, not pinned, and archived or hidden shows "Token No. " with its notes,
            // unless the notes are "0" or "". For example, notes "7" give "Token No. 7".
            if (item.isDraft() && !item.getCaption().equalsIgnoreCase("")) {
                holder.tokenView.setVisibility(View.VISIBLE);
                holder.tokenView.setText(item.getCaption());

            } else if ((!item.isStarred()) && (item.isArchived() || item.isHidden()) && (!item.isPinned())) {

                if (!item.getNotes().equalsIgnoreCase("0")) {
                    if (!item.getNotes().equalsIgnoreCase("")) {
                        holder.tokenView.setVisibility(View.VISIBLE);
                        holder.tokenView.setText("Token No. " + item.getNotes());
                    }
                }
            }

            holder.detailView.setText(item.getTag());

            // A blank tag such as "  " hides the detail line; the trim affects only this check,
            // not the shown text.
            if (holder.detailView.getText().toString().trim().equalsIgnoreCase("")) {
                holder.detailView.setVisibility(View.GONE);
            } else {
                holder.detailView.setVisibility(View.VISIBLE);
            }

        }

        return view;
    }

    private class Holder {
        public TextView nameView;
        public TextView priceView;
        public TextView subtitleView;
        public TextView badgeView;
        public TextView titleView;
        public TextView tokenView;
        public ImageView imageView;
        public TextView detailView;
        public TextView specialView;
        public TextView extraView;
    }
}
