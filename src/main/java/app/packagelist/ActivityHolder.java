package app.packagelist;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * The UPI app chooser's activity, held weakly so a pending timeout does not keep it alive; a
 * report ends it with the outcome ("status", "reason").
 */
public class ActivityHolder {
    private final WeakReference<Activity> activityRef;

    public ActivityHolder(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static WeakReference<Activity> getActivityRef(ActivityHolder holder) {
        return holder.activityRef;
    }

    public void report(String status, String reason) {
        Activity activity = activityRef.get();
        if (activity == null) return;
        Intent data = new Intent();
        data.putExtra("status", status);
        data.putExtra("reason", reason);
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
