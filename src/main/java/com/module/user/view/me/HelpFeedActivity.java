/*
 * Presents two entry rows, one for help and one for feedback. Both rows are bound in initView, and
 * onClickEvent branches on the clicked view's id. The help row only shows a "coming soon" message,
 * while the feedback row opens FeedActivity.
 */
package com.module.user.view.me;

import android.content.Intent;
import android.view.View;

import com.common.base.BaseAbsActivity;
import com.common.util.JumpUtil;
import com.common.view.button.ButtonArrow;
import com.module.user.R;

public class HelpFeedActivity extends BaseAbsActivity {

    private ButtonArrow help_feed_fa_help, help_feed_fa_feed;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_help_feed;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        help_feed_fa_help = initById(R.id.help_feed_fa_help);
        help_feed_fa_feed = initById(R.id.help_feed_fa_feed);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.help_feed_fa_help) {
            // No screen opens here; the user sees only a "coming soon" message.
            showMessage("敬请期待");

        } else if (view.getId() == R.id.help_feed_fa_feed) {
            JumpUtil.toActivity(this, FeedActivity.class);

        }
    }
}
