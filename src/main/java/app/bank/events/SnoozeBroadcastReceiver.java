/*
 * Dispatches snooze-related broadcasts to the browser. The checks are independent ifs rather than
 * else-ifs, so an intent that carries several of the extras triggers each matching branch in
 * order. Nothing runs when context or f is null or when f is finishing.
 */
package app.bank.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.payu.custombrowser.CBActivity;
import com.payu.custombrowser.b_2;

public class SnoozeBroadcastReceiver extends BroadcastReceiver {
	public final b_2 browser;

	public SnoozeBroadcastReceiver(b_2 browser) {
		super();
		this.browser = browser;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(context==null || browser.f ==null || browser.f.isFinishing())
			return;

		if (intent.hasExtra("broadcaststatus")) {
			// Verification received from the snooze service, bring CBActivity back
			Intent intent0 = new Intent(context.getApplicationContext(), CBActivity.class);
			intent0.putExtra("sender", "snoozeService");
			intent0.putExtra("verificationMsgReceived", true);

			intent0.putExtra("payu_response", intent.getExtras().getString("payu_response"));
			intent0.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent0);
		}if(intent.hasExtra(b_2.a(browser)) ){

			if(browser.snoozeService != null) {
				// The extra's key is whatever b_2.a(browser) returns, and its value reaches
				// snoozeService.a only when the service is set.
				browser.snoozeService.a(intent.getStringExtra(b_2.a(browser)));
			}

		}if(intent.getBooleanExtra("BROAD_CAST_FROM_SNOOZE_SERVICE",false)){
			browser.a(intent.getStringExtra("event_key"),intent.getStringExtra("event_value"));
		}if(intent.hasExtra("snoozeServiceStatus")){
			browser.ac = true;
			int activityState = CBActivity.b;
			b_2.b(browser);
		}if(intent.getBooleanExtra("broadcast_from_service_update_ui",false)){
			//check if its for forward journey
			if (intent.hasExtra("is_forward_journey")) {
				// Only forward-journey updates are handled. A good_network_notification_launched
				// key just stores the intent in ad and sets ac, while any other key applies the
				// update at once through b_2.a with ac cleared.
				if(intent.getStringExtra("key").contentEquals("good_network_notification_launched")){
					browser.ac = true;
					browser.ad = intent;
				} else {
					browser.ac = false; //since we are updating UI now
					b_2.a(browser, intent);
				}
			}
		}
	}
}
