/*
 * Reacts to table-status events while the make-payment screen is open. Status 2 logs out and
 * restarts at HomeActivity in a new task. Status 4 only closes this screen. Every other status and
 * event is ignored.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.MakeAPaymentActivity;
import com.drasafen.MasterActivity;

import app.repository.OrderDbHelper;

public class PaymentMasterListener implements MasterActivity.IMaster {
    public final MakeAPaymentActivity activity;

    public PaymentMasterListener(MakeAPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanStateChanged(int state) {
    }

    @Override
    public void onTableStatusChanged(int status) {
        if (status == 2) {
            // The logout is done before the new task starts.
            OrderDbHelper.logout(true);

            Intent i = new Intent(activity, HomeActivity.class);
            // CLEAR_TASK only works together with NEW_TASK. Together they drop every activity in
            // the task, so Back cannot return to this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            activity.finish();
        } else if (status == 4) {
            activity.finish();
        }
    }

    @Override
    public void onTableInfoUpdated(int status, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
    }
}
