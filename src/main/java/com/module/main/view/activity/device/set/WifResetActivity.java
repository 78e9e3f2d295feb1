/*
 * Shows a WiFi reset prompt whose single button opens WifiSetActivity and closes this prompt, so
 * going back from that screen does not return here; no extras are read and no data is loaded.
 */
package com.module.main.view.activity.device.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.base.BaseAbsActivity;
import com.common.util.JumpUtil;
import com.module.main.R;

/*
 * WiFi重置的提示界面
 */
public class WifResetActivity extends BaseAbsActivity {
    private TextView wif_reset_prompt_bt_enter;

    @Override
    protected int getLayout() {
        return R.layout.activity_wif_reset_prompt;
    }

    @Override
    protected void initView() {
        wif_reset_prompt_bt_enter = initById(R.id.wif_reset_prompt_bt_enter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View mView) {
        if (mView.getId() == R.id.wif_reset_prompt_bt_enter) {
            JumpUtil.toActivity(this, WifiSetActivity.class);
            finish();
        }
    }

    @Override
    protected void initBundleData(Intent mIntent) {

    }
}
