/*
 * A RecyclerView adapter that shows a list of a_2 entries, each as a row with a label and an icon,
 * inside a PackageListDialogFragment. onCreateViewHolder inflates the row layout into a
 * PackageViewHolder. onBindViewHolder fills that holder from the list and attaches a
 * PackageClickListener. The click listener reads the dialog and the listener back through the
 * static getters, so it shares both fields with this adapter.
 */
package app.packagelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.payu.custombrowser.PackageListDialogFragment;
import com.payu.custombrowser.R;
import com.payu.custombrowser.b$c;
import com.payu.custombrowser.upiintent.a_2;

import java.util.List;

public class PackageListAdapter extends
        RecyclerView.Adapter {
    public List<a_2> packages;
    public Context context;
    public b$c listener;
    public PackageListDialogFragment dialog;

    public PackageListAdapter(final List<a_2> packages, final Context context,
                              final PackageListDialogFragment dialog) {
        this.packages = packages;
        this.context = context;
        // The context is cast to b$c, so the constructor throws ClassCastException unless the
        // Context also implements it; the same object later receives row clicks.
        this.listener = (b$c) context;
        this.dialog = dialog;
    }

    public static PackageListDialogFragment getDialog(PackageListAdapter adapter) {
        return adapter.dialog;

    }

    public static b$c getListener(PackageListAdapter adapter) {
        return adapter.listener;

    }

    @Override
    public int getItemCount() {
        // Reads the list directly: a null list fails here, and an empty list shows no rows.
        return this.packages.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindViewHolder((PackageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return this.inflateItemView(parent, viewType);
    }

    public PackageViewHolder inflateItemView(final ViewGroup parent, final int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while passing parent still
        // lets the layout's params be resolved.
        final View view = LayoutInflater.from(this.context).inflate(R.layout.cb_layout_package_list,
                parent, false);
        return new PackageViewHolder(view);
    }

    public void bindViewHolder(final PackageViewHolder holder, final int position) {
        // Indexes the list by holder.getAdapterPosition() instead of the position argument.
        final a_2 packageInfo = this.packages.get(holder.getAdapterPosition());
        holder.label.setText(packageInfo.b());
        holder.icon.setImageDrawable(packageInfo.c());
        // Each bind creates a new listener tied to this row's entry, so a recycled holder reports
        // the entry it currently shows.
        holder.root.setOnClickListener(new PackageClickListener(this, packageInfo));
    }

    class PackageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public ImageView icon;
        public TextView label;

        public PackageViewHolder(final View view) {
            super(view);
            // The row layout's root must be a LinearLayout holding an ImageView with id image and
            // a TextView with id text, or these casts fail.
            this.root = (LinearLayout) view;
            this.icon = (ImageView) view.findViewById(R.id.image);
            this.label = (TextView) view.findViewById(R.id.text);
        }
    }
}
