/*
 * Splash screen that waits half a second and then routes the user onward: to the guide on first
 * run, to login when no uid is stored, otherwise to the main screen by route. Routing waits until
 * the stored "privacy" flag is true; if it is not, a policy dialog is shown and sets the flag when
 * its menu is clicked. On start it also clears the launcher badge through a launcher content
 * provider, if one answers.
 */
package com.module.user.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.common.base.BaseAbsActivity;
import com.common.util.JumpUtil;
import com.common.util.SPUtils;
import com.common.view.dialog.PrivacyPolicyDialog;
import com.module.user.R;
import com.module.user.view.login.LoginActivity;

public class StartActivity extends BaseAbsActivity {

    private static final String SHARE_IS_FIRST = "isFirst";

    @Override
    protected int getLayout() {
        return R.layout.user_activity_start;
    }

    @Override
    protected void initData() {
        setBadgeNum(0);
        // The routing decision is posted with a 500 ms delay instead of running inside initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left the screen during the delay.
                if (isFinishing()) {
                    return;
                }
                // The flag defaults to false, so the first launch shows the dialog and later
                // launches skip it.
                if (SPUtils.get("privacy", false)) {
                    toActivity();
                } else {
                    new PrivacyPolicyDialog(StartActivity.this, new PrivacyPolicyDialog.OnMenuListener() {
                        @Override
                        public void onMenuClick(Dialog dialog) {
                            // The flag is stored before navigating, so LoginActivity's initData
                            // sees it as true and starts its SDK and push setup.
                            SPUtils.put("privacy", true);
                            toActivity();
                        }
                    }).show();
                }
            }
        }, 500);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    /**
     * The first-run check comes before the uid check, so a fresh install shows the guide even if a
     * uid exists. A uid of 0, which is also the default when none is stored, means not logged in.
     * finish() takes the splash off the back stack.
     */
    protected void toActivity() {
        int uid = SPUtils.get(this, "uid", 0);
        if (isFirst()) {
            JumpUtil.toActivity(this, GuideActivity.class);
        } else if (uid == 0) {
            JumpUtil.toActivity(this, LoginActivity.class);
        } else {
            JumpUtil.toActivity(this, "/main/MainActivity");
        }
        finish();
    }

    /**
     * 判断是否是第一次使用App
     */
    private boolean isFirst() {
        // The flag is read with a default of true and then written as false, so only the first
        // call ever returns true. The call has a side effect and must run once per decision.
        if (SPUtils.get(this, SHARE_IS_FIRST, true)) {
            SPUtils.put(this, SHARE_IS_FIRST, false);
            return true;
        }
        return false;
    }

    /**
     * 设置角标为 badgeNum  0:代表清空角标
     */
    public void setBadgeNum(int badgeNum) {
        // An empty or null type from getType means that provider did not answer, so the second URI
        // is tried. If neither answers, the URI becomes null and no call is made.
        Uri CONTENT_URI = Uri.parse("content://com.hihonor.android.launcher.settings/badge/");
        if (TextUtils.isEmpty(getContentResolver().getType(CONTENT_URI))) {
            CONTENT_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
            if (TextUtils.isEmpty(getContentResolver().getType(CONTENT_URI))) {
                CONTENT_URI = null;
            }
        }
        // Any exception from building or delivering the badge call is printed and ignored, so a
        // badge failure never stops startup.
        try {
            Bundle extra = new Bundle();
            extra.putString("package", "com.svavo.washroom");
            extra.putString("class", "com.module.user.view.StartActivity");
            extra.putInt("badgenumber", badgeNum);
            if (CONTENT_URI != null) {
                getContentResolver().call(CONTENT_URI, "change_badge", null, extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
