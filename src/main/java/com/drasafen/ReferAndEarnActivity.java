/*
 * Hosts a ReferAndEarnFragment below a header with a back control. onCreate binds the header,
 * shows back, and sets the title from SharedPrefs, falling back to a string resource. It styles
 * the title with a color and a bold font loaded from assets, then places the fragment in the
 * content frame. Tapping back finishes the activity.
 */
package com.drasafen;

import android.support.v4.app.FragmentTransaction;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.fragment.ReferAndEarnFragment;

import app.session.SharedPrefs;

public class ReferAndEarnActivity extends MasterActivity implements View.OnClickListener {
    public LinearLayout llBack;
    public TextView tvTitle;

    private void initViews() {
        this.llBack = (LinearLayout) findViewById(R.id.llBack);
        this.tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    private void prepareViews() {
        this.llBack.setVisibility(View.VISIBLE);
        this.tvTitle.setText(SharedPrefs.getString("PREF_REFER_SCREEN_TITEL", getString(R.string.title_refer_and_earn)));
        this.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));
        TextView textView = this.tvTitle;
        // The font asset path comes from the font_bold string resource.
        textView.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_bold)));
        replaceReferAndEarnFragment();
    }

    private void setActionListener() {
        this.llBack.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);
        setClassName(getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();
    }

    private void replaceReferAndEarnFragment() {
        ReferAndEarnFragment fragment = new ReferAndEarnFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment replaces anything already in the content frame and is tagged "11".
        fragmentTransaction.replace(R.id.activity_refer_and_earn_content_frame, fragment, "11");
        // Commits even if the activity state has already been saved. The cost is that this
        // transaction may be lost on state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v == this.llBack) {
            finish();
        }
    }
}
