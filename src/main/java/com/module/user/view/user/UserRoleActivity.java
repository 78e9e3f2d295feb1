/*
 * Shows whether the current role stored in SPUtils under "role" is management or cleaning, and
 * switches it on tap. After a switch, every open page is cleared and the main page is opened
 * again.
 */
package com.module.user.view.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.base.BaseAbsActivity;
import com.common.util.ActivityUtil;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.common.util.SPUtils;
import com.module.user.R;

/**
 * 身份切换
 */

public class UserRoleActivity extends BaseAbsActivity {
    TextView user_role_tv_ok;
    ImageView user_role_iv_img;
    TextView user_role_tv_describe;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_user_role;
    }

    @Override
    protected void initBundleData(Intent intent) {
    }

    @Override
    protected void initView() {
        user_role_iv_img = findViewById(R.id.user_role_iv_img);
        user_role_tv_describe = findViewById(R.id.user_role_tv_describe);
        user_role_tv_ok = initById(R.id.user_role_tv_ok);
    }

    @Override
    protected void initData() {
        // Only 0 means management; any other value, including the -1 default when nothing is
        // stored, is shown as cleaning.
        int role = SPUtils.get("role", -1);
        if (role == 0) {
            user_role_iv_img.setBackgroundResource(R.mipmap.ic_role_manage);
            user_role_tv_describe.setText("您当前的身份是管理");
            user_role_tv_ok.setText("切换清洁身份");
        } else {
            user_role_iv_img.setBackgroundResource(R.mipmap.ic_role_clean);
            user_role_tv_describe.setText("您当前的身份是清洁");
            user_role_tv_ok.setText("切换管理身份");
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.user_role_tv_ok) {//切换
            // Pages are cleared before the role changes, so no screen built for the old role stays
            // open.
            ActivityUtil.getInstance().removeAll();//清空所有页面
            int role = SPUtils.get("role", -1);
            // Role 0 becomes 2, and any other value becomes 0; for example -1 becomes 0.
            SPUtils.put("role", role == 0 ? 2 : 0);//角色切换
            LogUtils.i("UserRoleActivity--" + role);
            JumpUtil.toActivity(this, "/main/MainActivity");//进首页
        }
    }
}
