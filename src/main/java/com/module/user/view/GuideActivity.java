/*
 * Shows the guide layout. The only click it acts on is the start button, whose id is passed to
 * initById; that click opens the login route and then closes the guide.
 */
package com.module.user.view;

import android.content.Intent;
import android.view.View;

import com.common.base.BaseAbsActivity;
import com.common.util.JumpUtil;
import com.module.user.R;

/**
 * Shown once, on the first run (StartActivity); its start button goes on to login.
 */
public class GuideActivity extends BaseAbsActivity {

    @Override
    protected int getLayout() {
        return R.layout.user_activity_guide;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        initById(R.id.guide_tv_start);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.guide_tv_start) {
            JumpUtil.toActivity(this, "/user/LoginActivity");
            // Finishing takes the guide off the back stack, so pressing back on the login screen
            // does not return here.
            finish();
        }
    }
}
