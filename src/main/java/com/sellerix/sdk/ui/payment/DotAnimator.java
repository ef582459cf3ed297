/*
 * Advances a four-dot loading animation by one step each time it runs on the UI thread. The step
 * lives in the static OtpFragment.dotIndex, so every OtpFragment shares it and it outlives any one
 * fragment. The direction lives in the instance's dotForward flag. Steps 1 to 4 light that many
 * dots, and step 0 lights none.
 */
package com.sellerix.sdk.ui.payment;

import com.sellerix.sdk.R;

public class DotAnimator implements Runnable {
    private final OtpFragment fragment;

    public DotAnimator(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Starting from the default 0, the sequence runs 1, 2, 3, 4 (direction flips back), 3, 2,
        // 1, 0 (direction flips forward), 1, and so on, so the dots fill and then empty.
        OtpFragment.dotIndex = fragment.dotForward ? OtpFragment.dotIndex + 1 : OtpFragment.dotIndex - 1;
        switch (OtpFragment.dotIndex) {
            default:
                OtpFragment.dotIndex = 0;
                // out of range: reset and paint as the first step
            case 0:
                // Reaching 0 turns the direction forward again, so the next run moves to 1.
                fragment.dotForward = true;
                fragment.getDot1View().setBackgroundResource(R.drawable.mk_drawable_circle);
                fragment.getDot2View().setBackgroundResource(R.drawable.mk_drawable_circle);
                fragment.getDot3View().setBackgroundResource(R.drawable.mk_drawable_circle);
                fragment.getDot4View().setBackgroundResource(R.drawable.mk_drawable_circle);
                break;
            case 1:
                fragment.getDot1View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot2View().setBackgroundResource(R.drawable.mk_drawable_circle);
                fragment.getDot3View().setBackgroundResource(R.drawable.mk_drawable_circle);
                fragment.getDot4View().setBackgroundResource(R.drawable.mk_drawable_circle);
                break;
            case 2:
                fragment.getDot1View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot2View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot3View().setBackgroundResource(R.drawable.mk_drawable_circle);
                fragment.getDot4View().setBackgroundResource(R.drawable.mk_drawable_circle);
                break;
            case 3:
                fragment.getDot1View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot2View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot3View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot4View().setBackgroundResource(R.drawable.mk_drawable_circle);
                break;
            case 4:
                fragment.getDot1View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot2View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot3View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                fragment.getDot4View().setBackgroundResource(R.drawable.mk_drawable_circle_blue);
                // Step 4 turns the direction backward, so the next run moves to 3.
                fragment.dotForward = false;
                break;
        }
    }
}
