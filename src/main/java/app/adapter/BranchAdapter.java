/*
 * Binds branch records from Realm query results into RecyclerView rows that show the branch name,
 * its image, and a count of items from OrderDbHelper for that branch. Open and closed branches are
 * styled differently. Closed rows are faded and marked with the close label. Their images turn
 * gray through a zero-saturation color filter on the placeholder and a GrayScaleTransformation on
 * the Glide load. Each image request gets a listener that receives both the adapter and the
 * holder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.repository.OrderDbHelper;
import app.model.Branch2;
import app.session.GrayScaleTransformation;
import com.drasafen.R;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.RealmViewHolder;

public class BranchAdapter extends RealmBasedRecyclerViewAdapter<Branch2, BranchAdapter.Holder> {

    public BranchAdapter(Context context, RealmResults<Branch2> items) {
        super(context, items, true, false, null);
    }

    @Override
    public void onBindRealmViewHolder(Holder holder, int position) {
        Branch2 branch = realmResults.get(position);
        holder.name.setText(branch.getName());
        // The count is looked up by branch id on every bind. The counter is hidden first and shown
        // only for a positive count, so a recycled row that showed 2 does not keep that number for
        // a branch with 0.
        int quantity = OrderDbHelper.countItemsByBranch(branch.getBranchId());
        holder.counter.setVisibility(View.GONE);
        if (quantity > 0) {
            holder.counter.setVisibility(View.VISIBLE);
            holder.counter.setText(String.valueOf(quantity));
        }

        if (!branch.isOpen()) {
            holder.mainLayout.setBackgroundColor(Color.WHITE);
            holder.mainLayout.setAlpha(0.1f);
            holder.name.setAlpha(0.3f);
            holder.close.setVisibility(View.VISIBLE);
            // A ColorMatrix with saturation 0 removes all color, turning the placeholder gray.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            holder.placeholder.setColorFilter(filter);

            DrawableTypeRequest request = Glide.with(getContext()).load(Uri.parse(branch.getBranchImage()));
            // The transformation is applied to the loaded bitmap, so the branch image itself also
            // appears in gray.
            request.bitmapTransform(new Transformation[]{new GrayScaleTransformation(getContext())});
            request.listener(new ClosedBranchImageListener(this, holder));
            request.into(holder.image);

        } else {
            // The open case resets the background, alpha and close label explicitly because
            // RecyclerView reuses holders that may have been styled as closed.
            holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.mainLayout.setAlpha(1f);
            holder.name.setAlpha(1f);
            holder.close.setVisibility(View.GONE);

            DrawableTypeRequest request = Glide.with(getContext()).load(Uri.parse(branch.getBranchImage()));
            request.listener(new OpenBranchImageListener(this, holder));
            request.into(holder.image);
        }
    }

    /**
     * Returns the same live Realm results the adapter binds from.
     */
    public RealmResults<Branch2> getItems() {
        return realmResults;
    }

    @Override
    public Holder onCreateRealmViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_branch, parent, false);
        return new Holder(item);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binding does not
     * search the layout again.
     */
    public class Holder extends RealmViewHolder {

        public LinearLayout root;
        public TextView name;
        public TextView counter;
        public TextView close;
        public ImageView image;
        public ImageView placeholder;
        public ProgressBar progress;
        public RelativeLayout mainLayout;

        public Holder(LinearLayout item) {
            super(item);
            root = item;
            name = (TextView) item.findViewById(R.id.item_branch_tv_name);
            counter = (TextView) item.findViewById(R.id.item_branch_tv_counter);
            close = (TextView) item.findViewById(R.id.item_branch_tv_close);
            image = (ImageView) item.findViewById(R.id.item_branch_img);
            placeholder = (ImageView) item.findViewById(R.id.item_branch_placeHolder);
            progress = (ProgressBar) item.findViewById(R.id.item_branch_progress_bar);
            mainLayout = (RelativeLayout) item.findViewById(R.id.item_branch_rl_main);
        }
    }
}
