/*
 * Shows either the user agreement or the privacy agreement as static text, chosen by an integer
 * extra.
 */
package com.common.view.widget;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.R;
import com.common.base.BaseAbsActivity;

public class PrivacyActivity extends BaseAbsActivity {
    int type;
    TextView agreement_tv_text;

    @Override
    protected int getLayout() {
        return R.layout.common_activity_privacy;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // A missing extra yields 0, which means the user agreement; any non-zero value selects the
        // privacy agreement in both initView and initData.
        type = intent.getIntExtra("key_1",0);
    }

    @Override
    protected void initView() {
        if (type == 0) {
            toolbar.setTitle(getString(R.string.user_agreement));
        }else{
            toolbar.setTitle(getString(R.string.privacy_agreement));
        }
        agreement_tv_text = findViewById(R.id.agreement_tv_text);
    }

    @Override
    protected void initData() {
        // Uses agreement_tv_text found in initView, so initView must have run first.
        if (type == 0) {
            agreement_tv_text.setText(R.string.agreement);
        }else{
            agreement_tv_text.setText(R.string.privacy);
        }
    }

    @Override
    protected void onClickEvent(View view) {

    }
}
