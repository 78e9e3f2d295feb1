/*
 * Login screen that hands the actual login to LoginPresenter, which reads the inputs through
 * getAccount and getPwd and reports back through onSuccess. One text watcher on both fields calls
 * onChanged, so the button is enabled only while both fields have text. Checkbox states are saved
 * on every toggle and restored in initData, together with the saved account and password. On
 * success the account is always saved, the password only when "remember" is checked, and the main
 * screen opens.
 */
package com.module.user.view.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.BaseApplication;
import com.common.mvp.MVPBaseActivity;
import com.common.util.EditUtil;
import com.common.util.JumpUtil;
import com.common.util.SPUtils;
import com.common.util.ViewUtils;
import com.common.util.timing.CodeCountUtil;
import com.module.push.PushInit;
import com.module.user.R;
import com.module.user.contract.LoginContract;
import com.module.user.presenter.LoginPresenter;
import com.module.user.view.me.AgreementActivity;

public class LoginActivity extends MVPBaseActivity<LoginPresenter> implements LoginContract.View, EditUtil.EditListener {

    /**
     * Preference keys for the remember-password and agreement checkbox states.
     */
    private final String PWD = "check_pwd";
    private final String AGREEMENT = "check_agreement";
    private TextView login_tv_account, login_tv_phone, login_tv_account_line, login_tv_phone_line;
    private EditText login_edit_account, login_edit_pwd;
    private TextView login_tv_code, login_button, login_tv_agreement1, login_tv_agreement2;
    private CheckBox login_checkbox_pwd, login_checkbox_agreement;
    /**
     * tabLogin treats any nonzero value as the phone-code layout.
     */
    private int loginType;  //0是账号密码，  1是手机验证码
    /**
     * Built with this activity as its EditListener and attached to both fields, so typing in
     * either one calls onChanged.
     */
    private EditUtil mEditUtil;
    /**
     * Bound to login_tv_code in initData, which must happen before a click calls start().
     */
    private CodeCountUtil mVCodeCountUtil = new CodeCountUtil();

    @Override
    protected int getLayout() {
        return R.layout.user_activity_login;
    }

    @Override
    protected void initView() {
        setStatusBarColor(com.common.R.color.color_white);
        changStatusIconCollor(true);
        login_tv_account = initById(R.id.login_tv_account);
        login_tv_phone = initById(R.id.login_tv_phone);
        login_tv_account_line = findViewById(R.id.login_tv_account_line);
        login_tv_phone_line = findViewById(R.id.login_tv_phone_line);
        login_edit_account = findViewById(R.id.login_edit_account);
        login_edit_pwd = findViewById(R.id.login_edit_pwd);
        login_tv_code = initById(R.id.login_tv_code);
        login_button = initById(R.id.login_button);
        login_tv_agreement1 = initById(R.id.login_tv_agreement1);
        login_tv_agreement2 = initById(R.id.login_tv_agreement2);
        login_checkbox_pwd = findViewById(R.id.login_checkbox_pwd);
        // Restoring the state with setChecked in initData can fire this again, which writes back
        // the value that was just read.
        login_checkbox_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put(PWD, isChecked);
            }
        });
        login_checkbox_agreement = findViewById(R.id.login_checkbox_agreement);
        login_checkbox_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.put(AGREEMENT, isChecked);
            }
        });
    }

    @Override
    protected void initData() {
        // The SDK and push setup run only after the privacy flag has been accepted; StartActivity
        // sets that flag before routing here.
        if (SPUtils.get("privacy", false)) {
            BaseApplication.getApp().initBaiDuSDK();
            PushInit.getInstance().init(getApplication());
        }
        // Needs login_tv_code, so it must run after initView has bound the views.
        mVCodeCountUtil.initTimeCount(this, login_tv_code);
        mEditUtil = new EditUtil(this);
        // The watchers are attached before setText, so restoring saved values fires onChanged and
        // sets the button state. For example, a saved account "a" with an empty password leaves
        // the button disabled.
        login_edit_account.addTextChangedListener(mEditUtil);
        login_edit_pwd.addTextChangedListener(mEditUtil);
        login_edit_account.setText(SPUtils.get("account", ""));
        // onSuccess saves "" unless remember was checked, so in that case the field comes back
        // empty.
        login_edit_pwd.setText(SPUtils.get("pwd", ""));
        login_checkbox_pwd.setChecked(SPUtils.get(PWD, false));
        login_checkbox_agreement.setChecked(SPUtils.get(AGREEMENT, false));
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.login_tv_code) {
            // This branch only starts the countdown; it sends no code request itself.
            mVCodeCountUtil.start();
        } else if (v.getId() == R.id.login_button) {
            ViewUtils.closeKeyboard(this);
            // The keyboard is closed first. The presenter was given this activity as its
            // LoginContract.View, so it gets the inputs from getAccount and getPwd and its result
            // comes back through onSuccess.
            mPresenter.login();
        } else if (v.getId() == R.id.login_tv_agreement1) {
            // The third argument, 0 or 1, is what tells the two agreement links apart.
            JumpUtil.toActivity(this, AgreementActivity.class, 0);
        } else if (v.getId() == R.id.login_tv_agreement2) {
            JumpUtil.toActivity(this, AgreementActivity.class, 1);
        }
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    /**
     * Mode 0 enlarges the account tab to 26 against 21, shows its underline and hides the code
     * button; any other mode does the reverse for the phone tab. Only the hints change; text
     * already typed stays.
     */
    public void tabLogin() {
        if (loginType == 0) {
            login_tv_account.setTextSize(26);
            login_tv_phone.setTextSize(21);
            login_tv_account.setTextColor(getColor(R.color.color_333333));
            login_tv_phone.setTextColor(getColor(R.color.color_ccc));
            login_edit_account.setHint("请输入账号");
            login_edit_pwd.setHint("请输入密码");
            login_tv_code.setVisibility(View.GONE);
            login_tv_account_line.setVisibility(View.VISIBLE);
            login_tv_phone_line.setVisibility(View.GONE);
        } else {
            login_tv_account.setTextSize(21);
            login_tv_phone.setTextSize(26);
            login_tv_account.setTextColor(getColor(R.color.color_ccc));
            login_tv_phone.setTextColor(getColor(R.color.color_333333));
            login_edit_account.setHint("请输入手机号");
            login_edit_pwd.setHint("请输入验证码");
            login_tv_code.setVisibility(View.VISIBLE);
            login_tv_account_line.setVisibility(View.GONE);
            login_tv_phone_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {
        SPUtils.put("account", getAccount());
        // With the box unchecked, "" overwrites any password saved before, so turning remember off
        // clears it on the next successful login.
        SPUtils.put("pwd", login_checkbox_pwd.isChecked() ? getPwd() : "");
        JumpUtil.toActivity(this, "/main/MainActivity");
        // finish() keeps Back from returning to the login screen after the main screen opens.
        finish();
    }

    @Override
    public void onChanged() {
        // Example: account "bob" and password "" gives false, so the button is disabled with the
        // gray background.
        if (checkNull()) {
            login_button.setEnabled(true);
            login_button.setBackgroundResource(R.drawable.common_bt_bg_radius);
        } else {
            login_button.setEnabled(false);
            login_button.setBackgroundResource(R.drawable.common_bg_gray_round);
        }
    }

    /**
     * Returns true only when both fields are non-empty. Whitespace counts as text, so "  " passes.
     */
    public boolean checkNull() {
        if (TextUtils.isEmpty(getAccount())) {
            return false;
        }
        if (TextUtils.isEmpty(getPwd())) {
            return false;
        }
        return true;
    }

    @Override
    public String getAccount() {
        return login_edit_account.getText().toString();
    }

    @Override
    public String getPwd() {
        return login_edit_pwd.getText().toString();
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

}
