/*
 * Turns a list of home-screen sections into one flat RecyclerView list of rows, each tagged with
 * an integer view type: 1 banner, 2 credit, 3 grid card, 4 title, 5 load more, 6 separator, 7
 * footer, 8 small banner, 9 horizontal strip. buildRows fills viewTypes and, for each type that
 * carries data, a separate list that holds only that type's data, in the order the rows appear. At
 * bind time, the per-type getters find a position's data by counting how many rows of the same
 * type come before it. Inner holders inflate and bind each row type. Clicks on deals and banners
 * go to the OnHomeItemClickListener given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.custom.HorizontalSlider;
import com.drasafen.custom.ImageSlider;
import com.drasafen.custom.SmallImageSlider;
import com.drasafen.custom.TwoTextView;

import java.util.ArrayList;

import app.model.BannerItem;
import app.model.Catalog;
import app.model.Product;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.GridSpacingDecoration;
import app.session.HomeLayoutType;
import app.session.OfferCategory;
import app.session.SharedPrefs;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HomeGridAdapter.OnDealBuyListener {

    /**
     * Column count used both for the spacing decoration and for the margin arithmetic in the
     * nested RecyclerViews.
     */
    public final int spanCount = 3;
    /**
     * Pixel size of the _5sdp dimension, read once in the constructor and reused by every holder
     * that sets up a nested RecyclerView.
     */
    public final int spacing;
    /**
     * One entry per adapter position, so getItemCount is its size. Each data list below is indexed
     * by how many rows of its type come before a position, not by the position itself.
     */
    public ArrayList<Integer> viewTypes = new ArrayList<>();
    /**
     * One Product per type-3 row, kept in the same order as the type-3 entries in viewTypes.
     */
    public ArrayList<Product> gridItems = new ArrayList<>();
    /**
     * Whole sections with the HORIZONTALVIEW layout, one per type-9 row.
     */
    public ArrayList<Catalog> horizontalItems = new ArrayList<>();
    /**
     * Shared by GRID and HORIZONTALVIEW sections. Both append a type-5 row and an entry here
     * together, so the two stay aligned.
     */
    public ArrayList<Catalog> loadMoreItems = new ArrayList<>();
    /**
     * Titles and subtitles both belong to type-4 rows and are always appended together, so they
     * share one index.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> subtitles = new ArrayList<>();
    /**
     * Texts and flags both belong to type-2 rows and are appended together in buildRows.
     */
    public ArrayList<String> creditTexts = new ArrayList<>();
    public ArrayList<Boolean> creditFlags = new ArrayList<>();
    /**
     * Option lists for type-1 rows; the small-banner lists below serve type-8 rows in the same
     * way.
     */
    public ArrayList<ArrayList<BannerItem>> bannerLists = new ArrayList<>();
    public ArrayList<ArrayList<BannerItem>> smallBannerLists = new ArrayList<>();
    /**
     * For each grid card, the section's getCount value, appended alongside gridItems.
     */
    public ArrayList<Integer> columnCounts = new ArrayList<>();
    /**
     * For each grid card, its index inside its own section (0, 1, 2, … restarting for each
     * section).
     */
    public ArrayList<Integer> gridIndexes = new ArrayList<>();
    /**
     * Shared by every nested horizontal RecyclerView, so item views scrolled out of one strip can
     * be reused in another.
     */
    public RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    public Context context;
    /**
     * May be null; every callback checks it first.
     */
    public OnHomeItemClickListener listener;

    /**
     * Builds all rows at once from the given sections, so rows must not be null. The count passed
     * to onItemCountChanged always includes the footer, so it is at least 1.
     */
    public HomeAdapter(Context context, ArrayList<Catalog> rows, OnHomeItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.spacing = this.context.getResources().getDimensionPixelSize(R.dimen._5sdp);
        buildRows(rows);
        if (this.listener != null) {
            listener.onItemCountChanged(viewTypes.size());
        }
    }

    /**
     * For the type-3 row at position, returns its index within its section. Returns -1 if position
     * is not a grid row. Example: viewTypes [4,3,3,6,7] gives position 2 the count 1, so it
     * returns gridIndexes.get(1).
     */
    public int getGridIndex(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 3) {
                if (i == position) {
                    return gridIndexes.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return -1;
    }

    /**
     * Walks positions from 0 and counts the type-3 rows before position, then uses that count as
     * the index into gridItems. Returns null when position is not a grid row. The scan is linear
     * in the item count on every bind.
     */
    public Product getGridItem(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 3) {
                if (i == position) {
                    return gridItems.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return null;
    }

    /**
     * Same counting scheme over type-5 rows. The index is valid because GRID and HORIZONTALVIEW
     * sections add to loadMoreItems in the same order as their type-5 rows.
     */
    public Catalog getLoadMoreItem(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 5) {
                if (i == position) {
                    return loadMoreItems.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return null;
    }

    /**
     * Same counting scheme over type-9 rows, returning the whole section for the horizontal strip.
     */
    public Catalog getHorizontalItem(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 9) {
                if (i == position) {
                    return horizontalItems.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return null;
    }

    /**
     * Counts type-2 rows before position to index creditFlags. Returns false when position is not
     * a credit row.
     */
    public boolean getCreditFlag(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 2) {
                if (i == position) {
                    return creditFlags.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return false;
    }

    /**
     * Counts type-8 rows before position to index smallBannerLists. Returns null otherwise.
     */
    public ArrayList<BannerItem> getSmallBannerItems(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 8) {
                if (i == position) {
                    return smallBannerLists.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return null;
    }

    /**
     * Returns the section column count stored for a grid card, or -1 when position is not type 3.
     */
    public int getColumnCount(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 3) {
                if (i == position) {
                    return columnCounts.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return -1;
    }

    /**
     * Type-4 lookup into subtitles. It uses the same count as getTitle, so both return the same
     * section's strings.
     */
    public String getSubtitle(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 4) {
                if (i == position) {
                    return subtitles.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return null;
    }

    /**
     * Counts type-4 rows before position to index titles. Returns null for any other row type.
     */
    public String getTitle(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 4) {
                if (i == position) {
                    return titles.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Includes the trailing footer row, so it is never 0 once buildRows has run.
        return viewTypes != null ? viewTypes.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // ArrayList.get throws for a position outside 0..size-1.
        return viewTypes.get(position);
    }

    /**
     * Counts type-2 rows before position to index creditTexts. Returns an empty string, not null,
     * when position is not a credit row.
     */
    public String getCreditText(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 2) {
                if (i == position) {
                    return creditTexts.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return "";
    }

    /**
     * Counts type-1 rows before position to index bannerLists. Returns null otherwise.
     */
    public ArrayList<BannerItem> getBannerItems(int position) {
        int bannerIndex = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 1) {
                if (i == position) {
                    return bannerLists.get(bannerIndex);
                }
                bannerIndex++;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is caught and printed, so that row keeps whatever its
        // recycled views last showed instead of crashing the list.
        try {
            // Stands on its own, before the else-if chain below. BannerRowHolder is not one of the
            // types that chain tests, so a banner holder runs only this branch.
            if (holder instanceof BannerRowHolder) {
                ((BannerRowHolder) holder).bind(getBannerItems(position));
            }
            // Each branch pulls its data with the getter for that type. FooterMarginViewRowHolder
            // has no branch and is never bound.
            if (holder instanceof SmallBannerViewHolder) {
                ((SmallBannerViewHolder) holder).bind(getSmallBannerItems(position));
            } else if (holder instanceof CreditRowHolder) {
                ((CreditRowHolder) holder).bind(getCreditText(position), getCreditFlag(position));
            } else if (holder instanceof RecycleViewRowHolder) {
                ((RecycleViewRowHolder) holder).bind(getGridItem(position));
            } else if (holder instanceof TitleViewRowHolder) {
                ((TitleViewRowHolder) holder).bind(getTitle(position), getSubtitle(position));
            } else if (holder instanceof LoadMoreViewRowHolder) {
                ((LoadMoreViewRowHolder) holder).bind(getLoadMoreItem(position));
            } else if (holder instanceof HorizontalViewRowHolder) {
                ((HorizontalViewRowHolder) holder).bind(getHorizontalItem(position));
            } else if (holder instanceof LineSeparateViewRowHolder) {
                LineSeparateViewRowHolder separatorHolder = (LineSeparateViewRowHolder) holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type code from buildRows to its layout and holder. Any other code returns
        // null, so viewTypes must only hold 1 to 9.
        if (viewType == 1) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_banner, parent, false);
            return new BannerRowHolder(itemView);
        } else if (viewType == 8) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_small_banner, parent, false);
            return new SmallBannerViewHolder(itemView);
        } else if (viewType == 2) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_credit, parent, false);
            return new CreditRowHolder(itemView);
        } else if (viewType == 3) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tranding_restaurant, parent, false);
            return new RecycleViewRowHolder(itemView);
        } else if (viewType == 4) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_title, parent, false);
            return new TitleViewRowHolder(itemView);
        } else if (viewType == 5) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_load_more, parent, false);
            return new LoadMoreViewRowHolder(itemView);
        } else if (viewType == 6) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.large_line_view, parent, false);
            return new LineSeparateViewRowHolder(itemView);
        } else if (viewType == 7) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_blank_footer, parent, false);
            return new FooterMarginViewRowHolder(itemView);
        } else if (viewType == 9) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_recycleview, parent, false);
            return new HorizontalViewRowHolder(itemView);
        } else {
            return null;
        }
    }

    // Flattens the home sections into a list of view types with parallel data lists per type.
    public final void buildRows(ArrayList<Catalog> rows) {
        // Sections are handled in order. A layout type not listed below adds no rows.
        for (int i = 0; i < rows.size(); i++) {
            Catalog row = rows.get(i);

            // Banner: a title row comes first only if the id or the name is non-empty and there
            // are options. Then come the banner row and a separator. With no options, the section
            // adds nothing.
            if (row.getShippingInfo() == HomeLayoutType.BANNER) {
                if ((row.getId() != null && !row.getId().equalsIgnoreCase("")) || (row.getName() != null && !row.getName().equalsIgnoreCase(""))) {
                    if (row.getOptions().size() > 0) {
                        viewTypes.add(4);
                        titles.add(row.getId());
                        subtitles.add(row.getName());
                    }
                }
                if (row.getOptions().size() > 0) {
                    viewTypes.add(1);
                    bannerLists.add(row.getOptions());
                    viewTypes.add(6);
                }
            } else if (row.getShippingInfo() == HomeLayoutType.SMALLBANNER) {
                // Small banner: same title rule as the banner case, but no separator is added
                // after it.
                if ((row.getId() != null && !row.getId().equalsIgnoreCase("")) || (row.getName() != null && !row.getName().equalsIgnoreCase(""))) {
                    if (row.getOptions().size() > 0) {
                        viewTypes.add(4);
                        titles.add(row.getId());
                        subtitles.add(row.getName());
                    }
                }
                if (viewTypes.size() > 0) {
                    int value = viewTypes.get(viewTypes.size() - 1);
                }
                if (row.getOptions().size() > 0) {
                    // A separator goes before the small banner only when it would be the very
                    // first row in the list.
                    if (viewTypes.size() == 0) {
                        viewTypes.add(6);
                    }
                    viewTypes.add(8);
                    smallBannerLists.add(row.getOptions());
                }
            } else if (row.getShippingInfo() == HomeLayoutType.CREDIT) {
                // Credit: the title needs only a non-empty id or name. The credit row and
                // separator are added whatever the description or active flag holds.
                if ((row.getId() != null && !row.getId().equalsIgnoreCase("")) || (row.getName() != null && !row.getName().equalsIgnoreCase(""))) {
                    viewTypes.add(4);
                    titles.add(row.getId());
                    subtitles.add(row.getName());
                }
                creditTexts.add(row.getDescription());
                creditFlags.add(row.isActive());
                viewTypes.add(2);
                viewTypes.add(6);
            } else if (row.getShippingInfo() == HomeLayoutType.GRID) {
                // Grid: each product becomes its own type-3 row. Example: a titled section with 3
                // items and isFeatured adds 4,3,3,3,5,6, gridIndexes 0,1,2, and the section's
                // getCount three times.
                if ((row.getId() != null && !row.getId().equalsIgnoreCase("")) || (row.getName() != null && !row.getName().equalsIgnoreCase(""))) {
                    if (row.getItems().size() > 0) {
                        viewTypes.add(4);
                        titles.add(row.getId());
                        subtitles.add(row.getName());
                    }
                }
                if (row.getItems().size() > 0) {
                    for (int ii = 0; ii < row.getItems().size(); ii++) {
                        gridIndexes.add(ii);
                        gridItems.add(row.getItems().get(ii));
                        viewTypes.add(3);
                        columnCounts.add(row.getCount());
                    }
                    // Featured sections get a load-more row after their cards, before the
                    // separator.
                    if (row.isFeatured()) {
                        viewTypes.add(5);
                        loadMoreItems.add(row);
                    }
                    viewTypes.add(6);
                }
            } else if (row.getShippingInfo() == HomeLayoutType.HORIZONTALVIEW) {
                // Horizontal: the whole section becomes one type-9 row, which shows its items in a
                // nested RecyclerView. A load-more row follows when isFeatured.
                if ((row.getId() != null && !row.getId().equalsIgnoreCase("")) || (row.getName() != null && !row.getName().equalsIgnoreCase(""))) {
                    if (row.getItems().size() > 0) {
                        viewTypes.add(4);
                        titles.add(row.getId());
                        subtitles.add(row.getName());
                    }
                }
                if (row.getItems().size() > 0) {
                    horizontalItems.add(row);
                    viewTypes.add(9);
                    if (row.isFeatured()) {
                        viewTypes.add(5);
                        loadMoreItems.add(row);
                    }
                    viewTypes.add(6);
                }
            }
        }
        // Footer margin at the end of the list
        viewTypes.add(7);
    }

    /**
     * Reached from nested HomeGridAdapter lists. The deal is forwarded only when a listener exists
     * and isTaxable is false.
     */
    @Override
    public void onDealClick(Product row) {
        if (listener != null && !row.isTaxable()) {
            listener.onDealSelected(row);
        }
    }

    /**
     * Returns the position itself, so an id follows the position, not the content.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Forwards banner taps to the listener when one is set.
     */
    @Override
    public void onBannerItemClick(BannerItem item) {
        if (listener != null) {
            listener.onBannerSelected(item);
        }
    }

    /**
     * Static accessor for the listener of the given adapter. It throws if adapter is null.
     */
    public static OnHomeItemClickListener getListener(HomeAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Callbacks to the host. Within this class, only onDealSelected, onItemCountChanged and
     * onBannerSelected are called directly.
     */
    public interface OnHomeItemClickListener {
        void onDealSelected(Product deal);

        void onItemCountChanged(int count);

        void onSectionSelected(Catalog section);

        void onLoadMoreClick();

        void onReferClick();

        void onBannerSelected(BannerItem banner);

        void onDealBuyClick(Product deal);
    }

    /**
     * The private subclasses below add nothing to their base holders. onBindViewHolder dispatches
     * on these subclass types.
     */
    private class BannerRowHolder extends BannerViewHolder {

        public BannerRowHolder(View itemView) {
            super(itemView);
        }
    }

    private class CreditRowHolder extends CreditViewHolder {

        public CreditRowHolder(View itemView) {
            super(itemView);
        }
    }

    private class RecycleViewRowHolder extends GridViewHolder {

        public RecycleViewRowHolder(View itemView) {
            super(itemView);
        }
    }

    private class TitleViewRowHolder extends TitleViewHolder {

        public TitleViewRowHolder(View itemView) {
            super(itemView);
        }
    }

    private class LoadMoreViewRowHolder extends LoadMoreViewHolder {

        public LoadMoreViewRowHolder(View itemView) {
            super(itemView);
        }
    }

    private class LineSeparateViewRowHolder extends SeparateViewHolder {

        public LineSeparateViewRowHolder(View itemView) {
            super(itemView);
        }
    }

    private class FooterMarginViewRowHolder extends FooterMarginViewHolder {

        public FooterMarginViewRowHolder(View itemView) {
            super(itemView);
        }
    }

    private class HorizontalViewRowHolder extends HorizontalViewHolder {

        public HorizontalViewRowHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds an ImageSlider and hands it the banner list with a click listener built around this
     * holder.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public final HomeAdapter adapter = HomeAdapter.this;
        public ImageSlider slider;

        public BannerViewHolder(View view) {
            super(view);
            slider = (ImageSlider) view.findViewById(R.id.row_home_banner_image_slider);
        }

        public void bind(ArrayList<BannerItem> banners) {
            AppLogger.logError("bindBannerRow");
            // Rebinding replaces the images and the click listener, so a recycled holder shows
            // only the new section's banners.
            slider.setImages(banners, new BannerClickListener(this));
        }
    }

    /**
     * Same as BannerViewHolder but with a SmallImageSlider. It looks up the same view id inside
     * the small-banner layout.
     */
    class SmallBannerViewHolder extends RecyclerView.ViewHolder {
        public final HomeAdapter adapter = HomeAdapter.this;
        public SmallImageSlider slider;

        public SmallBannerViewHolder(View view) {
            super(view);
            slider = (SmallImageSlider) view.findViewById(R.id.row_home_banner_image_slider);
        }

        public void bind(ArrayList<BannerItem> banners) {
            AppLogger.logError("bindBannerRow");
            slider.setImages(banners, new BannerClickListener2(this));
        }
    }

    class CreditViewHolder extends RecyclerView.ViewHolder {
        public final HomeAdapter adapter = HomeAdapter.this;
        public TwoTextView creditView;
        public TwoTextView referView;

        public CreditViewHolder(View view) {
            super(view);
            creditView = (TwoTextView) view.findViewById(R.id.row_home_credit_tt_credit);
            referView = (TwoTextView) view.findViewById(R.id.row_home_credit_tt_refer);
        }

        /**
         * Sets the credit text, then decides refer visibility. The refer view is visible only when
         * the refer-applicable preference equals "1" (ignoring case) and flag is true. Otherwise
         * it is INVISIBLE, so it still takes up its space.
         */
        public void bind(String text, boolean flag) {
            AppLogger.logError("bindCreditRow");
            creditView.setTitle(text);
            if (AppPrefs.getInstance(context).getReferApplicable().equalsIgnoreCase("1")) {
                if (flag) {
                    referView.setVisibility(View.VISIBLE);
                } else {
                    referView.setVisibility(View.INVISIBLE);
                }
            } else {
                referView.setVisibility(View.INVISIBLE);
            }
            // The refer title and subtitle come from stored preferences, with "REFER" and "EARN
            // MORE!" as defaults when unset.
            referView.setTitle(SharedPrefs.getString("PREF_REFER_HOME_TITEL", "REFER"));
            referView.setSubTitle(SharedPrefs.getString("PREF_REFER_HOME_DESCRIPTION", "EARN MORE!"));
            // Click listeners are attached again on every bind, so each recycled holder gets
            // listeners built for it.
            referView.setOnTwoTextViewClick(new CreditBuyClickListener(this));
            creditView.setOnTwoTextViewClick(new CreditRedeemClickListener(this));
        }
    }

    /**
     * Card for a single grid product. The nested RecyclerView lookup is optional: if the inflated
     * card has no view with that id, the setup is skipped.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        public final HomeAdapter adapter = HomeAdapter.this;
        public final Space spacer;
        public View cardView;
        public View lineView;
        public ImageView image;
        public RelativeLayout imageContainer;
        public ProgressBar progressBar;
        public TextView addressView;
        public TextView branchNameView;
        public TextView cuisineView;
        public TextView offerView;
        public Button buyButton;
        public RecyclerView recyclerView;

        public GridViewHolder(View view) {
            super(view);
            cardView = view;
            image = (ImageView) view.findViewById(R.id.item_trending_img);
            imageContainer = (RelativeLayout) view.findViewById(R.id.item_trending_rl_image);
            progressBar = (ProgressBar) view.findViewById(R.id.item_trending_progress_bar);
            addressView = (TextView) view.findViewById(R.id.item_trending_tv_address);
            branchNameView = (TextView) view.findViewById(R.id.item_trending_tv_branch_name);
            cuisineView = (TextView) view.findViewById(R.id.item_trending_tv_cuisine);
            offerView = (TextView) view.findViewById(R.id.item_trending_tv_offer);
            lineView = view.findViewById(R.id.item_trending_line_view);
            buyButton = (Button) view.findViewById(R.id.item_trending_btn_buy_deal);
            spacer = (Space) view.findViewById(R.id.item_trending_space);
            recyclerView = (RecyclerView) view.findViewById(R.id.row_home_recycle_view_recycler_view);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setFocusable(false);
                // The decoration and margins are added once per holder in the constructor, not per
                // bind, so they do not stack when the holder is recycled.
                recyclerView.addItemDecoration(GridSpacingDecoration.create(spacing, spanCount));
                // Integer arithmetic: with spacing 10 and spanCount 3, (10*2)/3 = 6, doubled to 12
                // px left and right margins.
                int spacing2 = (spacing * 2) / spanCount;
                spacing2 = spacing2 * 2;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(spacing2, 0, spacing2, 0);
                recyclerView.setLayoutParams(params);
            }
        }

        /**
         * Chooses one of two layouts. A selected product shows an image-only card. Any other
         * product shows the full card with name, address, cuisine, and an optional offer and buy
         * button. Both paths load the image with Glide from getUnit, caching on disk at immediate
         * priority.
         */
        public void bind(Product row) {
            AppLogger.logError("bindGridViewRow");
            AppLogger.logError("Branch Name : " + row.getCode());
            AppLogger.logError("Branch Name Column Count : " + row.getRank());
            // getRank 1, 2 and 3 pick the image heights _120sdp, _73sdp and _92sdp. Any other rank
            // leaves the container's existing layout params, which on a recycled holder may come
            // from an earlier product.
            if (row.getRank() == 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = context.getResources().getDimensionPixelSize(R.dimen._120sdp);
                imageContainer.setLayoutParams(params);
            } else if (row.getRank() == 2) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = context.getResources().getDimensionPixelSize(R.dimen._73sdp);
                imageContainer.setLayoutParams(params);
            } else if (row.getRank() == 3) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = context.getResources().getDimensionPixelSize(R.dimen._92sdp);
                imageContainer.setLayoutParams(params);
            }
            // Selected cards stretch the image container to MATCH_PARENT and hide all text, the
            // buy button and the spacer.
            if (row.isSelected()) {
                imageContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                imageContainer.requestLayout();
                addressView.setVisibility(View.GONE);
                cuisineView.setVisibility(View.GONE);
                branchNameView.setVisibility(View.GONE);
                offerView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                offerView.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
                spacer.setVisibility(View.GONE);
                // Tints the spinner's indeterminate drawable by multiplying with color_positive,
                // then hides it. GridImageLoadListener receives the Glide load result.
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.color_positive), android.graphics.PorterDuff.Mode.MULTIPLY);
                progressBar.setVisibility(View.GONE);
                DrawableTypeRequest builder = Glide.with(context)
                        .load(Uri.parse(row.getUnit()));
                builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                builder.priority(Priority.IMMEDIATE);
                builder.listener(new GridImageLoadListener(this));
                builder.into(image);
            } else {
                // Full card: every text view and the spacer are shown again first, because a
                // recycled holder may have been hidden by the selected branch.
                addressView.setVisibility(View.VISIBLE);
                cuisineView.setVisibility(View.VISIBLE);
                branchNameView.setVisibility(View.VISIBLE);
                offerView.setVisibility(View.VISIBLE);
                spacer.setVisibility(View.VISIBLE);
                branchNameView.setText(row.getCode());
                addressView.setText(row.getListingId());
                cuisineView.setText(row.getLabel().trim());
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.color_positive), android.graphics.PorterDuff.Mode.MULTIPLY);
                progressBar.setVisibility(View.GONE);
                DrawableTypeRequest builder = Glide.with(context).load(Uri.parse(row.getUnit()));
                builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                builder.priority(Priority.IMMEDIATE);
                builder.listener(new GridImageListener(this));
                builder.into(image);
                // Discounted products hide cuisine, offer and buy, and replace the address with
                // the plural "outlets" string for getQuantity. For example, a quantity of 1 picks
                // the singular form.
                if (row.isDiscounted()) {
                    lineView.setVisibility(View.GONE);
                    offerView.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                    cuisineView.setVisibility(View.GONE);
                    addressView.setText(context.getResources().getQuantityString(R.plurals.outlets, row.getQuantity(), row.getQuantity()));
                } else {
                    cuisineView.setVisibility(View.VISIBLE);
                }
                // Runs after the discount check. A DEAL product therefore shows its offer text,
                // separator line and buy button even when discounted. Any other category hides all
                // three.
                if (row.getDetail() == OfferCategory.DEAL) {
                    offerView.setText(row.getSize());
                    lineView.setVisibility(View.VISIBLE);
                    offerView.setVisibility(View.VISIBLE);
                    buyButton.setText(row.getWeight());
                    buyButton.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                    offerView.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                }
            }
            // Both listeners are set on every bind, in both branches, so they always refer to the
            // current product.
            buyButton.setOnClickListener(new GridItemClickListener(this, row));
            cardView.setOnClickListener(new GridItemOpenClickListener(this, row));
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public Space titleSpacer;
        public Space headerSpacer;

        public TitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.row_home_recycleview_tv_title);
            subtitleView = (TextView) view.findViewById(R.id.row_home_recycleview_tv_sub_title);
            titleSpacer = (Space) view.findViewById(R.id.row_home_recycleview_tv_space);
            headerSpacer = (Space) view.findViewById(R.id.row_home_recycleview_tv_space_header);
        }

        /**
         * Each text is shown only when non-null and non-empty, and is otherwise GONE. A non-empty
         * title hides headerSpacer, and a non-empty subtitle hides titleSpacer.
         */
        public void bind(String text, String text2) {
            AppLogger.logError("bindTitleViewRow");
            titleView.setText(text);
            subtitleView.setText(text2);
            if ((text != null && !text.equalsIgnoreCase(""))) {
                titleView.setVisibility(View.VISIBLE);
                headerSpacer.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (text2 != null && !text2.equalsIgnoreCase("")) {
                subtitleView.setVisibility(View.VISIBLE);
                titleSpacer.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final HomeAdapter adapter = HomeAdapter.this;
        public View loadMoreButton;

        public LoadMoreViewHolder(View view) {
            super(view);
            loadMoreButton = view.findViewById(R.id.row_home_load_more_btn_more);
        }

        /**
         * The click listener is rebuilt per bind so it carries the current section.
         */
        public void bind(Catalog row) {
            AppLogger.logError("bindLodeMoreRow");
            loadMoreButton.setOnClickListener(new LoadMoreClickListener(this, row));
        }
    }

    /**
     * The separator and footer holders only wrap their inflated layouts. They hold no data, and
     * the footer is never bound.
     */
    class SeparateViewHolder extends RecyclerView.ViewHolder {

        public SeparateViewHolder(View view) {
            super(view);
        }
    }

    class FooterMarginViewHolder extends RecyclerView.ViewHolder {

        public FooterMarginViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Shows a section's items in a horizontal nested RecyclerView. The slider field is looked up
     * but not used when binding.
     */
    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        public final HorizontalSlider slider;
        public final RecyclerView recyclerView;

        public HorizontalViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.row_home_recycle_view_recycler_view);
            slider = (HorizontalSlider) view.findViewById(R.id.row_home_horizontal_slider);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setFocusable(false);
                // Same one-time decoration and margin setup as GridViewHolder, with the same
                // integer arithmetic.
                recyclerView.addItemDecoration(GridSpacingDecoration.create(spacing, spanCount));
                int spacing2 = (spacing * 2) / spanCount;
                spacing2 = spacing2 * 2;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(spacing2, 0, spacing2, 0);
                recyclerView.setLayoutParams(params);
            }
        }

        /**
         * Every bind creates a new horizontal LinearLayoutManager and a new HomeGridAdapter for
         * the section's items, passing this outer adapter as the callback. The shared viewPool is
         * set before the adapter, so strips reuse each other's item views.
         */
        public void bind(Catalog row) {
            AppLogger.logError("bindGridViewRow");
            LinearLayoutManager llmSpecialdeals = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(llmSpecialdeals);
            HomeGridAdapter adapter = new HomeGridAdapter(context, row.getItems(), HomeAdapter.this);
            recyclerView.setRecycledViewPool(viewPool);
            recyclerView.setAdapter(adapter);
        }
    }
}
