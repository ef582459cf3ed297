/*
 * Introduces the phone-number change. Next opens ChangePhoneNoActivity under request code 105, and
 * back closes the screen. When that activity returns RESULT_OK, this one also finishes with
 * RESULT_OK, so the success passes up to its own caller.
 */
package com.drasafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChangePhoneNoDescActivity extends MasterActivity implements View.OnClickListener {

    public Button btnNext;
    public LinearLayout llBack;
    public TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClassName(getLocalClassName());
        setContentView(R.layout.activity_change_phone_number_desc);

        initViews();
        prepareViews();
        setActionListener();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnNext = (Button) findViewById(R.id.act_chgno_btnNext);

    }

    private void prepareViews() {
        tvTitle.setText(getString(R.string.title_changenumber_activity));
        llBack.setVisibility(View.VISIBLE);
    }

    private void setActionListener() {
        btnNext.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnNext) {
            startActivityForResult(new Intent(this, ChangePhoneNoActivity.class), 105);
        } else if (view == llBack) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only request 105 with RESULT_OK is acted on, so a cancelled change leaves this
            // screen open.
            if (requestCode == 105) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
