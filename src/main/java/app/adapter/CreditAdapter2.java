/*
 * Feeds a RecyclerView with one mixed list: deal rows first, then a single history header, then
 * one row per cashback credit. build() flattens the two source lists into viewTypes, and only
 * viewTypes drives the item count and view types, so any change to credits or deals needs a
 * rebuild before the list is notified. Binding picks the holder subclass by instanceof and maps
 * the position back into deals or credits. Clicks go through separate listener objects that call
 * the adapter's OnCreditClickListener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.R;

import app.model.Annotation;
import app.model.CashbackEntry;
import app.session.ImageUtils;

import java.util.ArrayList;
import android.support.v4.content.ContextCompat;

public class CreditAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, so addCredits appends to the caller's list as well.
     */
    public ArrayList<CashbackEntry> credits;
    public Context context;

    /**
     * Row kinds in display order: 1 is a deal, 3 the header, 2 a credit. build() replaces the
     * whole list each time it runs.
     */
    public ArrayList<Integer> viewTypes = new ArrayList<>();
    public ArrayList<Annotation> deals;
    public CreditAdapter2.OnCreditClickListener listener;
    /**
     * Prefixes shown before the formatted create and expiry dates in each credit row.
     */
    public String createdLabel;
    public String expiredLabel;

    public CreditAdapter2(Context context, ArrayList<CashbackEntry> credits, ArrayList<Annotation> deals, String expiredLabel, String createdLabel, CreditAdapter2.OnCreditClickListener listener) {
        this.credits = credits;
        this.context = context;

        this.deals = deals;
        this.createdLabel = createdLabel;
        this.expiredLabel = expiredLabel;
        this.listener = listener;

        // Must run here: getItemCount reads viewTypes, which starts empty, so without it the list
        // would show no rows.
        build();
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }


    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CashBackRowHolder) {
            CashBackRowHolder viewHolder = (CashBackRowHolder) holder;
            // getCreditAt turns the flat position into an index among credit rows only, skipping
            // deals and the header.
            viewHolder.bindCredit(getCreditAt(position));

        } else if (holder instanceof DealRowHolder) {
            DealRowHolder viewHolder = (DealRowHolder) holder;
            // Deals fill positions 0 to deals.size() - 1 because build() adds them first, so the
            // position is the deal index directly.
            viewHolder.bindDeal(deals.get(position));

        } else if (holder instanceof CreditAdapter2.HeaderRowHolder) {
            HeaderRowHolder viewHolder = (HeaderRowHolder) holder;
            viewHolder.bindHeader();

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These codes match the ones build() writes; build() writes no other code.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit, parent, false);
            return new CashBackRowHolder(view);

        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deal, parent, false);
            return new DealRowHolder(view);

        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_saved_order, parent, false);
            return new CreditAdapter2.HeaderRowHolder(view);
        }

        return null;
    }

    /**
     * One holder class serves all three layouts and looks up every id. findViewById returns null
     * for ids the inflated layout lacks, so each bind method must touch only views from its own
     * layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        // adapter this holder belongs to, read by the click listeners
        final CreditAdapter2 owner = CreditAdapter2.this;
        public View itemView;
        public TextView dealAmountView;
        public TextView dealTitleView;
        public ImageView iconView;
        public TextView balanceView;
        public TextView amountView, createDateView, expiredDateView, titleView, invoiceIdView, sectionTitleView;
        public View sideView, triangleView;
        public LinearLayout expiredLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            amountView = (TextView) itemView.findViewById(R.id.item_credit_tv_amount);
            expiredDateView = (TextView) itemView.findViewById(R.id.item_credit_tv_expired_date);
            expiredLayout = (LinearLayout) itemView.findViewById(R.id.item_credit_ll_expired);
            iconView = (ImageView) itemView.findViewById(R.id.item_credit_img_icon);
            createDateView = (TextView) itemView.findViewById(R.id.item_credit_tv_create_date);
            invoiceIdView = (TextView) itemView.findViewById(R.id.item_credit_tv_invoice_id);
            titleView = (TextView) itemView.findViewById(R.id.item_credit_tv_title);
            balanceView = (TextView) itemView.findViewById(R.id.item_credit_tv_balance);
            triangleView = itemView.findViewById(R.id.item_credit_view_triangle);
            sideView = itemView.findViewById(R.id.item_credit_view_side);
            sectionTitleView = (TextView) itemView.findViewById(R.id.tvSectionSaveOrder);
            dealAmountView = (TextView) itemView.findViewById(R.id.item_credit_tv_deal_amount);
            dealTitleView = (TextView) itemView.findViewById(R.id.item_credit_tv_deal_title);
        }

        public void bindCredit(final CashbackEntry credit) {
            titleView.setText(credit.getTitle());
            invoiceIdView.setText(credit.getInvoiceId());
            // The inner format turns the label into a pattern, e.g. "Expires: " becomes "Expires:
            // %s", and the outer format fills in the formatted date.
            expiredDateView.setText(String.format(String.format("%s%%s", expiredLabel), ImageUtils.formatDate(credit.getExpiredDate())));
            createDateView.setText(String.format(String.format("%s%%s", createdLabel), ImageUtils.formatDate(credit.getCreateDate())));
            // Type "1" shows a signed rupee amount, and "2" a percentage, whose amount must parse
            // as a float or parseFloat throws. Any other type shows the raw text.
            if (credit.isCredit()) {
                if (credit.getType().equalsIgnoreCase("1")) {
                    amountView.setText(String.format("+ %s", String.format(context.getResources().getString(R.string.rupee_append), credit.getAmount())));
                } else if (credit.getType().equalsIgnoreCase("2")) {
                    amountView.setText(String.format(context.getString(R.string.percentage), Float.parseFloat(credit.getAmount())));
                } else {
                    amountView.setText(credit.getAmount());
                }
                iconView.setBackgroundResource(R.drawable.credit_plus);
                // Holders are recycled, so each branch sets visibility both ways rather than
                // relying on the layout default.
                expiredLayout.setVisibility(View.VISIBLE);
                expiredDateView.setVisibility(View.VISIBLE);
            } else {
                if (credit.getType().equalsIgnoreCase("1")) {
                    amountView.setText(String.format("- %s", String.format(context.getResources().getString(R.string.rupee_append), credit.getAmount())));
                } else if (credit.getType().equalsIgnoreCase("2")) {
                    amountView.setText(String.format(context.getString(R.string.percentage), Float.parseFloat(credit.getAmount())));
                } else {
                    amountView.setText(credit.getAmount());
                }
                iconView.setBackgroundResource(R.drawable.credit_minus);
                expiredDateView.setVisibility(View.INVISIBLE);
                expiredLayout.setVisibility(View.GONE);
            }

            // Runs after the credit/debit branch and overrides its icon and amount text with the
            // promo amount. The expiry row is always shown here.
            if (credit.isPromotion()) { // for promotion credit
                iconView.setBackgroundResource(R.drawable.promotion_credit);
                sideView.setVisibility(View.VISIBLE);
                triangleView.setVisibility(View.VISIBLE);
                expiredLayout.setVisibility(View.VISIBLE);
                // A null or empty balance hides the balance view.
                if (credit.getBalance() != null && !credit.getBalance().equalsIgnoreCase("")) {
                    balanceView.setVisibility(View.VISIBLE);
                } else {
                    balanceView.setVisibility(View.GONE);
                }

                if (credit.getType().equalsIgnoreCase("1")) {
                    amountView.setText(String.format("+ %s", String.format(context.getResources().getString(R.string.rupee_append), credit.getPromoAmount())));
                } else if (credit.getType().equalsIgnoreCase("2")) {
                    amountView.setText(String.format(context.getString(R.string.percentage), Float.parseFloat(credit.getPromoAmount())));
                } else {
                    amountView.setText(credit.getPromoAmount());
                }
            } else {
                sideView.setVisibility(View.INVISIBLE);
                triangleView.setVisibility(View.GONE);
                balanceView.setVisibility(View.GONE);
            }

            if (credit.isFailed())
                expiredDateView.setTextColor(ContextCompat.getColor(context, R.color.invoice_fail_text));
            else
                expiredDateView.setTextColor(ContextCompat.getColor(context, R.color.txt_color_default));

            // A new listener is made on each bind, so a recycled row reports the credit it
            // currently shows.
            itemView.setOnClickListener(new CreditClickListener(this, credit));
        }

        public void bindHeader() {
            sectionTitleView.setText("Transaction History");
        }

        public void bindDeal(final Annotation deal) {
            // The deal's description is shown as its rupee amount.
            dealAmountView.setText(String.format("%s", String.format(context.getResources().getString(R.string.rupee_append), deal.getDescription())));
            dealTitleView.setText(deal.getTitle());

            itemView.setOnClickListener(new DealClickListener(this, deal));
        }
    }

    /**
     * These empty subclasses act only as tags; onBindViewHolder tests them with instanceof to
     * choose the bind method.
     */
    private class CashBackRowHolder extends ViewHolder {
        public CashBackRowHolder(View itemView) {
            super(itemView);
        }

    }

    private class DealRowHolder extends ViewHolder {
        public DealRowHolder(View itemView) {
            super(itemView);
        }

    }

    private class HeaderRowHolder extends ViewHolder {
        public HeaderRowHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Rebuilds viewTypes before notifying, so the new count and types are in place when the list
     * redraws. The whole list is refreshed rather than single items.
     */
    public void addCredits(ArrayList<CashbackEntry> newCredits) {
        credits.addAll(newCredits);
        build();
        notifyDataSetChanged();
    }

    /**
     * Example: with two deals and three credits, viewTypes is [1,1,3,2,2,2]. Position 3 is the
     * first 2 and returns credits.get(0); position 5 returns credits.get(2). Any position not
     * holding a 2 returns null.
     */
    public CashbackEntry getCreditAt(int position) {

        int index = 0;
        for (int i = 0; i < getItemCount(); i++) {

            if (getItemViewType(i) == 2) {

                if (i == position) {
                    return credits.get(index);
                }

                index++;
            }
        }
        return null;
    }

    /**
     * The header is added once, just before the first credit, so no header appears when credits is
     * empty. If deals and credits are both empty, the list has no rows.
     */
    public final void build() {
        viewTypes = new ArrayList<>();
        for (Annotation annotation : deals) {
            viewTypes.add(1);
        }

        for (int i = 0; i < credits.size(); i++) {
            if (i == 0)
                viewTypes.add(3);
            viewTypes.add(2);
        }
    }

    /**
     * Both callbacks are reached through CreditClickListener and DealClickListener, which skip the
     * call when listener is null.
     */
    public interface OnCreditClickListener {
        void onCreditClick(CashbackEntry cashbackEntry);

        void onDealClick(Annotation deal);
    }
}
