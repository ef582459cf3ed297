/*
 * Runnable bound to an a_2.a_3 instance. While the outer object's f exists and is not finishing,
 * it sets z to 1, hides K and shows L.
 */
package app.bank.events;

import android.view.View;

import com.payu.custombrowser.a_2;

public class ProgressRevealTask implements Runnable {

  public final a_2.a_3 owner;

  public ProgressRevealTask(a_2.a_3 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {

   if (owner.this$0.f != null && !owner.this$0.f.isFinishing()) {
     owner.this$0.z = 1;

     owner.this$0.K.setVisibility(View.GONE);
     owner.this$0.L.setVisibility(View.VISIBLE);
    }
  }
}
