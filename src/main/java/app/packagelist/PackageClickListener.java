/*
 * Handles a click on one row of the package list by dismissing the adapter's dialog and then
 * passing the row entry's a() value to the adapter's listener.
 */
package app.packagelist;

import android.view.View;

import com.payu.custombrowser.upiintent.a_2;

public class PackageClickListener implements View.OnClickListener {
    public final PackageListAdapter adapter;
    public final a_2 packageInfo;

    public PackageClickListener(final PackageListAdapter adapter, final a_2 packageInfo) {
        this.adapter = adapter;
        this.packageInfo = packageInfo;
    }

    @Override
    public void onClick(final View view) {
        PackageListAdapter.getDialog(this.adapter).dismiss();
        // This runs after dismiss, so the dialog is already closed when the listener is called.
        PackageListAdapter.getListener(this.adapter).a(this.packageInfo.a());
    }
}
