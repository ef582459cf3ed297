/*
 * Runnable that returns an outcome from a FailureActivity and closes it. When run, it uses a copy
 * of the supplied intent as the result data. If no intent was supplied, it builds a new one
 * carrying the status code and message as extras.
 */
package com.sellerix.sdk;

import android.content.Intent;

public class FailureResultSetter implements Runnable {
    public final FailureActivity activity;
    public final Intent intent;
    public final int resultCode;
    public final String statusCode;
    public final String statusMessage;

    public FailureResultSetter(FailureActivity activity, Intent intent, String statusCode, String statusMessage, int resultCode) {
        this.activity = activity;
        this.intent = intent;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resultCode = resultCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        Intent data = new Intent();
        // A supplied intent wins: its copy keeps that intent's extras, and statusCode and
        // statusMessage are not added.
        if (this.intent != null) {
            data = new Intent(this.intent);
        } else {
            data.putExtra("statuscode", this.statusCode);
            data.putExtra("statusmessage", this.statusMessage);
        }
        // The result is set before finish() so that the caller receives this resultCode and data.
        this.activity.setResult(this.resultCode, data);
        this.activity.finish();
    }
}
