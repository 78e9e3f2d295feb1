/*
 * Shows the app's about screen: the version name, an info line built with the current year, and an
 * update row whose text depends on the server's upgrade data. initView binds the views, and
 * initData then fills them and asks the presenter for upgrade data. That data comes back later
 * through onSuccess. Clicks start the update flow, open AgreementActivity in one of two modes, or
 * open the website in the device's browser.
 */
package com.module.user.view.me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.common.mvp.MVPBaseActivity;
import com.common.util.AppUtils;
import com.common.util.JumpUtil;
import com.common.util.UpdateUtil;
import com.common.view.button.ButtonArrow;
import com.module.user.R;
import com.module.user.bean.UpgradeBean;
import com.module.user.contract.AboutContract;
import com.module.user.presenter.AboutPresenter;

import java.util.Calendar;

/**
 * 关于界面
 */
public class AboutActivity extends MVPBaseActivity<AboutPresenter> implements AboutContract.View {

    private ButtonArrow about_ba_version_name, about_ba_check, about_ba_agreement, about_ba_privacy;
    private TextView about_tv_web, about_tv_info;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_about;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        about_ba_version_name = initById(R.id.about_ba_version_name);
        about_ba_check = initById(R.id.about_ba_check);
        about_ba_agreement = initById(R.id.about_ba_agreement);
        about_ba_privacy = initById(R.id.about_ba_privacy);
        about_tv_web = initById(R.id.about_tv_web);
        about_tv_info = findViewById(R.id.about_tv_info);
    }

    @Override
    protected void initData() {
        about_ba_version_name.setArrowHidden();
        about_ba_check.setArrowHidden();
        about_ba_version_name.setText(AppUtils.getVersionName(this));

        // The localized info string is a format pattern whose placeholder receives the four-digit
        // year from getSysYear.
        about_tv_info.setText(String.format(getString(R.string.about_tv_info),getSysYear()));
        // The request is asynchronous, so the check row shows no status text until onSuccess runs.
        mPresenter.getUpgrade();
    }

    /**
     * 获取当前系统年份
     */
    public static String getSysYear() {
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.YEAR));
    }

    @Override
    public void onSuccess(UpgradeBean bean) {
        int versionCode = AppUtils.getVerCode(getContext());
        // The server sends versionCode as a String, and a non-numeric value makes parseInt throw
        // here. With installed code 12, a server value of "13" shows the red text, and "12" or
        // lower shows the gray latest-version text.
        if (versionCode < Integer.parseInt(bean.versionCode)) {
            about_ba_check.setText(getString(R.string.this_is_the_version));  //Value显示
            about_ba_check.getValue().setTextColor(0xFFFF3535);                       //Value字体
        } else {
            about_ba_check.setText(getString(R.string.this_is_the_latest_version));//Value显示
            about_ba_check.getValue().setTextColor(0xFF666666);                          //Value字体
        }
    }


    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.about_ba_check) {
            new UpdateUtil().updateClear(this);
        } else if (view.getId() == R.id.about_ba_agreement) {
            // The third argument selects the mode of AgreementActivity, where 0 shows the user
            // agreement and any other value the privacy text.
            JumpUtil.toActivity(this, AgreementActivity.class, 0);
        } else if (view.getId() == R.id.about_ba_privacy) {
            JumpUtil.toActivity(this, AgreementActivity.class, 1);
        } else if (view.getId() == R.id.about_tv_web) {
            // The implicit VIEW intent lets the system choose a browser, and startActivity throws
            // if no app can handle the URL.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.company.example"));
            startActivity(intent);
        }
    }

    @Override
    protected AboutPresenter getPresenter() {
        return new AboutPresenter(this);
    }

}
