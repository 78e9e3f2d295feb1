/*
 * Settings screen with rows for changing the password, opening the about screen and logging out.
 * Logging out first asks for confirmation. exitLogin then clears the in-memory user, three
 * preference keys and the local user table, and only after that calls clearPushToken.
 * clearPushToken posts empty push data to the server. Only a successful response clears the
 * activity stack and opens the login route by its path.
 */
package com.module.user.view.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.common.base.BaseAbsActivity;
import com.common.dao.helper.UserDaoHelper;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ActivityUtil;
import com.common.util.JumpUtil;
import com.common.util.SPUtils;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.common.view.dialog.CommonDialog;
import com.module.push.OSUtils;
import com.module.user.R;

/**
 * 设置
 */
public class SetActivity extends BaseAbsActivity {

    ButtonArrow me_set_ba_pwd, me_set_ba_about, set_bt_exit;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_set;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        me_set_ba_pwd = initById(R.id.me_set_ba_pwd); //修改密码
        me_set_ba_about = initById(R.id.me_set_ba_about);   //关于
        set_bt_exit = initById(R.id.set_bt_exit);//退出登录
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.me_set_ba_pwd) {  //修改密码
            JumpUtil.toActivity(this, UpdatePwdActivity.class);
        } else if (view.getId() == R.id.me_set_ba_about) {  //关于
            JumpUtil.toActivity(this, AboutActivity.class);
        } else if (view.getId() == R.id.set_bt_exit) { //退出登录
            exit();
        }
    }

    /**
     * Only a confirmed choice logs out; cancelling closes the dialog and leaves everything as it
     * was.
     */
    protected void exit() {
        new CommonDialog(this, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    exitLogin();
                }
            }
        })
                .setContent(getString(R.string.are_you_sure_to_log_out))
                .setNegativeButton()
                .show();
    }


    public void clearPushToken() {
        // The manufacturer is sent as PUSH_NONE with empty tokens, which replaces this member's
        // push registration on the server with empty values.
        JSONObject params = new JSONObject();
        params.put("manufacturer", OSUtils.PUSH_NONE);
        params.put("manufacturerToken", "");
        params.put("pushToken", "");
        HttpRequest.getInstance().postAsync("Member/UploadPushToken", params.toString(), new HttpCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    // The activity stack is cleared before the login route is opened, and the
                    // login screen is reached by route path rather than by class.
                    ActivityUtil.getInstance().removeAll();
                    JumpUtil.toActivity(SetActivity.this, "/user/LoginActivity");
                } else {
                    // On a rejected request, as on a failed one, the screen stays open with the
                    // message, but the local login data is already gone.
                    ViewUtils.showMessage("退出登录失败，请稍后再试");
                }
            }

            @Override
            public void onError(String msg) {
                ViewUtils.showMessage("退出登录失败，请稍后再试");
            }
        }, this, true);
    }

    public void exitLogin() {
        // Clears the inherited in-memory user before the stored data, so anything that reads user
        // after this point sees null.
        user = null;
        SPUtils.remove(this, "uid");
        SPUtils.remove(this, "role");
        SPUtils.remove(this, "SpaceId");
        //删除登录数据库的所有数据
        UserDaoHelper.getInstance().deleteAll();
        // The server request comes last, after all local login data is already removed, whatever
        // the outcome.
        clearPushToken();
    }
}
