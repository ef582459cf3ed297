/*
 * Click handler for the action button that LoginPageRenderTask shows on the login panel; a click
 * loads a javascript: URL through the owning Bank.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.R;

public class ActionButtonListener implements View.OnClickListener {
    public final LoginPageRenderTask task;

    public ActionButtonListener(LoginPageRenderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        try {
            // The script is read from the JSON in bank.i under the cb_btn_action key, so a missing
            // entry throws, is printed, and the click does nothing.
            task.bank.s.loadUrl("javascript:" + task.bank.i.getString(task.bank.getString(R.string.cb_btn_action)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
