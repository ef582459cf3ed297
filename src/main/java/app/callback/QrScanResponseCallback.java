/*
 * Handles the server reply to a submitted QR code. Both onResult and onFailure clear the host
 * activity's progress dialog and the fragment's submitting flag. On success it stores the invoice
 * title and description, then branches on flags in RESULT: a payment code either shows a
 * promotional offer dialog handled by PromoOfferOkListener, or builds payment options and opens
 * the QR payment screen; a user invoice code saves table, branch and order, marks a QR order,
 * starts the socket service and opens order review. On failure the server message is toasted.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;

import com.drasafen.HomeActivity;
import com.drasafen.QRCodePaymentActivity;
import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;
import com.drasafen.fragment.ScanQRCodeFragment;
import com.drasafen.service.SocketService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.model.OrderLine;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;
import app.util.ToastHelper;

public class QrScanResponseCallback implements ResponseParser.ResponseParserCallback
{
	/**
	 * Gives access to the scanning fragment and to the scanned text qrText.
	 */
	public final QrCodeCallback holder;

	public QrScanResponseCallback(QrCodeCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(JSONObject json, boolean success, String message) {
		((HomeActivity) holder.fragment.getHostActivity()).dismissProgressDialog();
		holder.fragment.isSubmitting = false;
		if (success) {
			final JSONObject result = json.optJSONObject("RESULT");
			// These values are stored before any branch is chosen, so every successful reply
			// updates them, with defaults for missing keys.
			SharedPrefs.putString("PREF_QR_ORDER_TITLE", result.optString("qr_invoice_title", "Invoice Detail"));
			SharedPrefs.putString("PREF_QR_ORDER_DESCRIPTION", result.optString("qr_invoice_desc", "Do you want to go back to scanning screen?"));
			// The payment check comes first: a reply flagged as both payment and invoice code
			// takes only the payment path, and one flagged as neither does nothing beyond the
			// stored prefs.
			if (result.optString("is_qr_payment_branch_code", "0").equalsIgnoreCase("1")) {
				AnalyticsHelper.trackQrPaymentScan();
				if (result.optString("is_promotional_offer_applicable", "0").equalsIgnoreCase("1")) {

					// The dialog is kept on the fragment, so BarcodeShowRunnable ignores new scans
					// while it is showing.
					holder.fragment.okDialog = new OkDialog(holder.fragment.getHostActivity(), new PromoOfferOkListener(this, result), result.optString("promotional_offer_message", "Drasafen"), result.optString("promotional_offer_title", "Drasafen"), true);
					holder.fragment.okDialog.show();
				} else {
					final ArrayList<OrderLine> orderLines = new ArrayList<>();
					// Each payment_api entry becomes one OrderLine whose general fields carry
					// payment data, for example is_active in code, merchant_id in category and an
					// icon resource id in quantity.
					final JSONArray paymentAPIs = result.optJSONArray("payment_api");
					for (int i = 0; i < paymentAPIs.length(); i++) {
						final JSONObject item = paymentAPIs.optJSONObject(i);
						final OrderLine line = new OrderLine();
						line.setCode(item.optString("is_active", "1"));
						line.setName(item.optString("name", ""));
						line.setSpecial(item.optString("is_default_selection", "0").equalsIgnoreCase("1"));
						line.setSize(item.optString("master_payment_api_id"));
						line.setNote(item.optString("secretkey"));
						line.setCategory(item.optString("merchant_id"));
						// Available is true when is_cash1_online2 is "1" or missing.
						line.setAvailable(item.optString("is_cash1_online2", "1").equalsIgnoreCase("1"));
						line.setImage(item.optString("payment_mode"));
						// Ids other than 1, 2, 3, 4, 24 and 29 get no icon, so quantity is left as
						// OrderLine sets it.
						if (item.optString("master_payment_api_id").equalsIgnoreCase("1")) {
							line.setQuantity(R.drawable.ic_paytm);
						} else if (item.optString("master_payment_api_id").equalsIgnoreCase("2")) {
							line.setQuantity(R.drawable.ic_mobikwik);
						} else if (item.optString("master_payment_api_id").equalsIgnoreCase("3")) {
							line.setQuantity(R.drawable.ic_card);
						} else if (item.optString("master_payment_api_id").equalsIgnoreCase("4")) {
							line.setQuantity(R.drawable.ic_netbanking);
						} else if (item.optString("master_payment_api_id").equalsIgnoreCase("24")) {
							line.setQuantity(R.drawable.ic_upi);
						} else if (item.optString("master_payment_api_id").equalsIgnoreCase("29")) {
							line.setQuantity(R.drawable.ic_pay_later);
						}
						orderLines.add(line);
					}
					final Intent intent = new Intent(holder.fragment.getHostActivity(), QRCodePaymentActivity.class);
					// The ArrayList is passed as a Serializable extra, so every OrderLine in it
					// must be serializable.
					intent.putExtra("payment_options", orderLines);
					intent.putExtra("branch_name", result.optString("branch_name", ""));
					intent.putExtra("branch_address", result.optString("address", ""));
					intent.putExtra("branch_id", result.optString("branch_id", ""));
					intent.putExtra("restaurant_id", result.optString("restaurant_id", ""));
					intent.putExtra("scan_qr_value", holder.qrText);
					holder.fragment.startActivity(intent);
				}
			} else if (result.optString("is_qr_user_invoice_code", "0").equalsIgnoreCase("1")) {
				AnalyticsHelper.trackSearch();
				final JSONObject tableInfo = result.optJSONObject("table_detail");
				if (tableInfo != null && tableInfo.length() > 0)
					OrderDbHelper.saveTableInfo(tableInfo);
				// Each branch call reads branch_detail from this reply.
				OrderDbHelper.saveBranchOnly(result.optJSONObject("branch_detail"));
				OrderDbHelper.saveBranchVenue(result.optJSONObject("branch_detail"));
				OrderDbHelper.saveSelectedBranch(result.optJSONObject("branch_detail"), holder.fragment.getHostActivity());
				AppPrefs.getInstance(holder.fragment.getHostActivity()).setCashAndCarry(result.optJSONObject("branch_detail").optString("is_cash_and_carray_applicable", "0").equalsIgnoreCase("1"));
				OrderDbHelper.saveOrderDetails(result);
				SharedPrefs.putBoolean("PREF_IS_QR_CODE_ORDER", true);
				// The QR text is stored trimmed here but passed untrimmed in the bundle below.
				SharedPrefs.putString("PREF_QR_CODE", holder.qrText.trim());
				holder.fragment.getHostActivity().startService(new Intent(holder.fragment.getHostActivity(), SocketService.class));
				final Intent intent = new Intent(holder.fragment.getHostActivity(), ReviewOrderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("scan_qr_value", holder.qrText);
				bundle.putBoolean("is_from_qr", false);
				intent.putExtras(bundle);
				holder.fragment.startActivity(intent);
			}
		} else {
			ToastHelper.showToastIfText(json.optString("MESSAGE"));
		}
	}

	@Override
	public void onFailure(String message) {
		// Both steps run in reverse order to onResult, so a failed call leaves the fragment in the
		// same non-submitting state as a reply.
		holder.fragment.isSubmitting = false;
		((HomeActivity) holder.fragment.getHostActivity()).dismissProgressDialog();
	}
}
