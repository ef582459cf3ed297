// Stand-in for the Truecaller SDK's TrueButton: a plain button that is never usable here (the
// Truecaller app is not installed); a click asks its client, which reports the failure.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class TrueButton extends Button implements View.OnClickListener {
    private TrueClient trueClient;

    public TrueButton(Context context) {
        this(context, null);
    }

    public TrueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setTrueClient(TrueClient client) {
        this.trueClient = client;
    }

    public boolean isUsable() {
        return trueClient == null ? false : trueClient.isUsable();
    }

    @Override
    public void onClick(View v) {
        if (trueClient != null && getContext() instanceof Activity) {
            trueClient.getTruecallerUserProfile((Activity) getContext());
        }
    }
}
