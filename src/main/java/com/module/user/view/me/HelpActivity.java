/*
 * Shows the help screen from its layout alone; all four lifecycle hooks here are empty, so it adds
 * no data, views or click handling.
 */
package com.module.user.view.me;

import android.content.Intent;
import android.view.View;

import com.common.base.BaseAbsActivity;
import com.module.user.R;

public class HelpActivity extends BaseAbsActivity {

    @Override
    protected int getLayout() {
        return R.layout.user_activity_help;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {

    }
}
