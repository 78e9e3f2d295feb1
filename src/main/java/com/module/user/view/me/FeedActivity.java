/*
 * Collects feedback text and contact information and sends them to the presenter. Both fields must
 * be filled first. A successful submit shows a confirmation dialog and leaves the screen open.
 */
package com.module.user.view.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.mvp.MVPBaseActivity;
import com.common.util.CheckUtil;
import com.module.user.R;
import com.module.user.contract.FeedContract;
import com.module.user.presenter.FeedPresenter;

/**
 * 意见反馈
 */
public class FeedActivity extends MVPBaseActivity<FeedPresenter> implements FeedContract.View {


    EditText feed_et_content;
    EditText feed_et_number;
    TextView feed_tv_ok;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_feed;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        feed_et_content = findViewById(R.id.feed_et_content);
        feed_et_number = findViewById(R.id.feed_et_number);
        feed_tv_ok = initById(R.id.feed_tv_ok);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.feed_tv_ok) {
            // The fields are checked in order, and the first empty one stops the submit with its
            // own message. If both are empty, only the content message appears.
            if (CheckUtil.checkNull(feed_et_content)) {
                showMessage(getString(R.string.please_input_feedback_content));
                return;
            }
            if (CheckUtil.checkNull(feed_et_number)) {
                showMessage(getString(R.string.please_enter_contact_information));
                return;
            }
            // The values are passed as typed, without trimming.
            mPresenter.submit(feed_et_content.getText().toString(), feed_et_number.getText().toString());
        }
    }

    @Override
    public void onSuccess() {
        // Only a dialog is shown; the fields keep their text and the activity stays open.
        showDialogMsg(getString(R.string.submitted_successfully));
    }

    @Override
    protected FeedPresenter getPresenter() {
        return new FeedPresenter(this);
    }
}
