/*
 * OK action for the promotional offer dialog raised by QrScanResponseCallback: it stores the
 * table, branch and venue from the scan result, records cash-and-carry and a no-beacon-order flag,
 * and restarts at HomeActivity.
 */
package app.callback;

import android.content.Intent;

import com.drasafen.HomeActivity;

import org.json.JSONObject;

import app.dialog.OkDialog;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class PromoOfferOkListener implements OkDialog.IOkDialog
{
	public final QrScanResponseCallback parent;
	public final JSONObject detail;

	public PromoOfferOkListener(QrScanResponseCallback parent, JSONObject detail) {
		this.parent = parent;
		this.detail = detail;
	}

	@Override
	public void onOkClick(OkDialog dialog) {
		final JSONObject tableInfo = detail.optJSONObject("table_detail");
		// A missing or empty table_detail leaves any stored table info as it is.
		if (tableInfo != null && tableInfo.length() > 0)
			OrderDbHelper.saveTableInfo(tableInfo);

		OrderDbHelper.saveBranchOnly(detail.optJSONObject("branch_detail"));
		OrderDbHelper.saveBranchVenue(detail.optJSONObject("branch_detail"));
		OrderDbHelper.saveSelectedBranch(detail.optJSONObject("branch_detail"), parent.holder.fragment.getHostActivity());
		// Cash and carry is on only when is_cash_and_carray_applicable is "1"; a missing key
		// counts as off.
		AppPrefs.getInstance(parent.holder.fragment.getHostActivity()).setCashAndCarry(detail.optJSONObject("branch_detail").optString("is_cash_and_carray_applicable", "0").equalsIgnoreCase("1"));

		SharedPrefs.putBoolean("PREF_IS_WITHOUT_BEACON_ORDER", true);

		final Intent intent = new Intent(parent.holder.fragment.getHostActivity(), HomeActivity.class);
		// CLEAR_TASK together with NEW_TASK removes the current task's activities, so HomeActivity
		// starts as the only one, with no transition animation.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		parent.holder.fragment.startActivity(intent);
		parent.holder.fragment.getHostActivity().overridePendingTransition(0, 0);
	}
}
