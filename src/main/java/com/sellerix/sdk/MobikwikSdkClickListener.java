/*
 * View click handler that passes each click, with the bundle captured at construction, to the
 * static MobikwikSDK.handleClick for the stored SDK instance.
 */
package com.sellerix.sdk;

import android.os.Bundle;
import android.view.View;

public class MobikwikSdkClickListener implements View.OnClickListener {
    public final Bundle bundle;
    public final MobikwikSDK sdk;

    public MobikwikSdkClickListener(MobikwikSDK sdk, Bundle bundle) {
        this.sdk = sdk;
        this.bundle = bundle;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MobikwikSDK.handleClick(this.sdk, this.bundle);
    }
}
