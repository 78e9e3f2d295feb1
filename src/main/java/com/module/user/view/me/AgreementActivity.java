/*
 * Shows either the user agreement or the privacy policy in one text view. The choice comes from an
 * int extra read before the views are set up. A value of 0 selects the user agreement for both the
 * toolbar title and the body, and any other value selects the privacy text.
 */
package com.module.user.view.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.base.BaseAbsActivity;
import com.module.user.R;

public class AgreementActivity extends BaseAbsActivity {

    int type;
    TextView agreement_tv_text;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_agreement;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // A missing extra defaults to 0, so the screen falls back to the user agreement.
        type = intent.getIntExtra("key_1", 0);
    }

    @Override
    protected void initView() {
        // This needs type to be set already, so initBundleData must have run before initView.
        if (type == 0) {
            toolbar.setTitle(getString(R.string.user_agreement));
        } else {
            toolbar.setTitle(getString(R.string.privacy_agreement));
        }
        agreement_tv_text = findViewById(R.id.agreement_tv_text);
    }

    @Override
    protected void initData() {
        if (type == 0) {
            agreement_tv_text.setText(R.string.agreement);
        } else {
            agreement_tv_text.setText(R.string.privacy);
        }
    }

    @Override
    protected void onClickEvent(View view) {

    }
}
