/*
 * Reads incoming SMS text and tries to fill an OTP into the bank page. It accepts either an SMS
 * Retriever broadcast, whose body arrives as one string, or a classic SMS broadcast, whose PDUs
 * are decoded and joined. The body is passed with h to CBUtil.filterSMS, and a result of 6 to 8
 * characters is stored as otp and injected into the page. Any other result may instead update S
 * from the sender through b_2.a. Nothing is processed without h or once the host is gone or
 * finishing, and every exception is printed and swallowed.
 */
package app.bank.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import app.bank.events.util.AnalyticsKeys;

import com.google.android.gms.common.api.Status;
import com.payu.custombrowser.R;
import com.payu.custombrowser.b_2;
import com.payu.custombrowser.util.CBUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsOtpReceiver extends BroadcastReceiver {
	public final b_2 browser;

	public SmsOtpReceiver(b_2 fragment) {
		super();
		this.browser = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (browser.h == null) {
			return; //nothing to filter the SMS against
		}

		// Get bundle object contained in the SMS intent passed in
		try {
			Bundle bundle = intent.getExtras();

			if (browser.getActivity() != null) {
				if(null != browser.getActivity()){
					// SMS that arrive after the host has gone or while it is finishing are
					// ignored.
					if(!browser.getActivity().isFinishing()){

					//Start Processing Retrieve Messages from SMS API
					Bundle extras = intent.getExtras();
					if (extras != null) {
						String smsBody = "";
						String smsAddress = null;
						if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
							Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
							// Status code 0 is success for the SMS Retriever. Any other status
							// leaves smsBody empty, so nothing is filled.
							if (status.getStatusCode() == 0) {
								smsBody = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
								browser.a("otp_received" , "sms_retriever");
							}
						} else {

							Object[] smsObj = (Object[]) extras.get("pdus");
							if (smsObj != null) {
								// A long SMS arrives as several PDUs. Their bodies are joined in
								// order, and smsAddress ends up as the sender of the last part.
								SmsMessage[] messages = new SmsMessage[smsObj.length];
								for (int i = 0; i < messages.length; i++) {
									// From API 23 the format extra is passed, because the
									// one-argument createFromPdu is deprecated there.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
										String format = bundle.getString("format");
										messages[i] = SmsMessage.createFromPdu((byte[]) smsObj[i], format);
									} else {
										messages[i] = SmsMessage.createFromPdu((byte[]) smsObj[i]);
									}
									smsBody += messages[i].getMessageBody();
									smsAddress = messages[i].getDisplayOriginatingAddress();
								}
							}
						}

						if (!TextUtils.isEmpty(smsBody)) {
							//Extract the OTP from the SMS
							browser.ah = CBUtil.filterSMS(browser.h, smsBody, browser.f.getApplicationContext());

							//if OTP not available, then lets see if waiting flag is enabled and sender details are available
							if (browser.ah == null || browser.ah.length() < 6 || browser.ah.length() > 8) {
								// S is recomputed only when T is set and a sender is known.
								// Otherwise S keeps its earlier value, which still decides the
								// report below.
								if (browser.T && !TextUtils.isEmpty(smsAddress)) {
									browser.S = b_2.a(browser, smsAddress, smsBody);
								}

								if (browser.S) {
									browser.a(AnalyticsKeys.SMS_EVENT, AnalyticsKeys.BANK_SMS_DETECTED);
								}
							} else { //now lets fill the OTP
								// otp is set before fillOTPOnBankPage and copied into backupOfOTP
								// afterwards; otpTriggered then records that autofill ran.
								browser.otp = browser.ah;
								browser.fillOTPOnBankPage();
								browser.backupOfOTP = browser.otp;
								browser.otpTriggered = true;

								//Fill OTP for catchAll JS Bank Cases
								try {
									browser.isOTPFilled = false;
									if (browser.catchAllJSEnabled && !TextUtils.isEmpty(browser.otp)) {
										JSONObject catchAllJS = new JSONObject();
										catchAllJS.put("otp", browser.otp);
										catchAllJS.put("isAutoFillOTP", true);
										// Builds a javascript: URL that calls the function named
										// in h under cb_fill_otp with a JSON argument, such as
										// fn({"otp":"123456","isAutoFillOTP":true}).
										browser.s.loadUrl(
												"javascript:" + browser.h.getString(browser.getString(R.string.cb_fill_otp))
														+ "(" + catchAllJS + ")");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// Still reached when building the JSON threw a JSONException,
								// because that exception is caught just above.
								browser.fillOTP(this);
							}
						}
					}
				}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
