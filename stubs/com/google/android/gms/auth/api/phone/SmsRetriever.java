// Stand-in for Google Play services' SMS Retriever (a host service): starting the retriever succeeds;
// an SMS reaches the app when a test sends the SMS_RETRIEVED_ACTION broadcast with EXTRA_STATUS
// (a com.google.android.gms.common.api.Status) and EXTRA_SMS_MESSAGE, as Play services would.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }

    public static class SmsRetrieverClient {
        public Task<Void> startSmsRetriever() {
            return Task.forResult(null);
        }
    }
}
