/*
 * Password-change form with fields for the old password, the new one and the new one repeated. One
 * EditUtil watcher serves all three fields and reports edits to onChanged. onChanged enables the
 * submit button and turns it blue only while all three trimmed values are non-empty. On submit,
 * onClickEvent checks that the two new entries match, that the new password is long enough and
 * that it uses only allowed characters. It then passes the user's uid and both passwords to the
 * presenter. onSuccess shows a message and closes the screen.
 */
package com.module.user.view.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.mvp.MVPBaseActivity;
import com.common.util.EditUtil;
import com.common.util.StringUtils;
import com.module.user.R;
import com.module.user.contract.PwdContract;
import com.module.user.presenter.PwdPresenter;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends MVPBaseActivity<PwdPresenter> implements PwdContract.View, EditUtil.EditListener {

    private EditUtil mEditUtil;
    private EditText update_pwd_et_old_pwd, update_pwd_et_new_pwd, update_pwd_et_new_pwd_next;
    private TextView update_pwd_tv_ok;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        update_pwd_et_old_pwd = findViewById(R.id.update_pwd_et_old_pwd);
        update_pwd_et_new_pwd = findViewById(R.id.update_pwd_et_new_pwd);
        update_pwd_et_new_pwd_next = findViewById(R.id.update_pwd_et_new_pwd_next);
        update_pwd_tv_ok = initById(R.id.update_pwd_tv_ok);
    }

    @Override
    protected void initData() {
        // One watcher instance is shared by the three fields, so an edit in any of them
        // re-evaluates the button state.
        mEditUtil = new EditUtil(this);
        update_pwd_et_old_pwd.addTextChangedListener(mEditUtil);
        update_pwd_et_new_pwd.addTextChangedListener(mEditUtil);
        update_pwd_et_new_pwd_next.addTextChangedListener(mEditUtil);
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.update_pwd_tv_ok) {
            // Both values are trimmed before comparing, so "abc123 " and "abc123" count as equal.
            if (!getNewPwd().equals(getNewPwdNext())) {
                showMessage("新密码两次输入不一致");
                return;
            }
            // Only a minimum length is checked at this point. For example, "ab12" has length 4 and
            // is rejected.
            if (getNewPwd().length() < 6) {
                showMessage("新密码必须是6-12位字母及数字");
                return;
            }
            // The allowed-character rule comes from StringUtils.isLetterDigit, and a failure shows
            // the same message as a too-short password.
            if (!StringUtils.isLetterDigit(getNewPwd())) {
                showMessage("新密码必须是6-12位字母及数字");
                return;
            }
            // Uses the inherited logged-in user's uid, together with the trimmed old and new
            // passwords.
            mPresenter.updatePwd(user.getUid(), getOldPwd(), getNewPwd());
        }
    }

    @Override
    public void onChanged() {
        if (checkNull()) {
            update_pwd_tv_ok.setEnabled(true);
            update_pwd_tv_ok.setBackgroundResource(R.drawable.common_bt_bg_blue_round);
        } else {
            update_pwd_tv_ok.setEnabled(false);
            update_pwd_tv_ok.setBackgroundResource(R.drawable.common_bt_bg_gray_round);
        }
    }

    /**
     * Returns true only when all three trimmed fields have text, which is the condition for
     * enabling the submit button.
     */
    public boolean checkNull() {
        if (TextUtils.isEmpty(getOldPwd())) {
            return false;
        }
        if (TextUtils.isEmpty(getNewPwd())) {
            return false;
        }
        if (TextUtils.isEmpty(getNewPwdNext())) {
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess() {
        showMessage("修改成功");
        // The screen closes right after the message, so the user returns to the previous screen.
        finish();
    }

    @Override
    public String getOldPwd() {
        // Because of trimming, a field holding only spaces counts as empty in checkNull.
        return update_pwd_et_old_pwd.getText().toString().trim();
    }

    @Override
    public String getNewPwd() {
        return update_pwd_et_new_pwd.getText().toString().trim();
    }

    @Override
    public String getNewPwdNext() {
        return update_pwd_et_new_pwd_next.getText().toString().trim();
    }

    @Override
    protected PwdPresenter getPresenter() {
        return new PwdPresenter(this);
    }


}
