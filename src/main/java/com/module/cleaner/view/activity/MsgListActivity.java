/*
 * Shows a paged message list with pull-to-refresh and load-more. The page number lives in
 * pageIndex: refresh resets it to 1, load-more increments it, and each change requests that page
 * from the presenter. onSuccess reads the current pageIndex to decide whether to replace or append
 * the shared list the adapter was built on. It also ends the matching refresh or load-more
 * animation.
 */
package com.module.cleaner.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.mvp.MVPBaseActivity;
import com.common.util.Image.BitmapUtil;
import com.common.util.ViewUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.cleaner.R;
import com.module.cleaner.bean.MsgListBean;
import com.module.cleaner.contract.MsgListContract;
import com.module.cleaner.presenter.MsgListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MsgListActivity extends MVPBaseActivity<MsgListPresenter> implements MsgListContract.View {

    private SmartRefreshLayout smartRefreshLayout;

    private LQRRecyclerView recyclerView;

    private LinearLayout hint;

    private BaseQuickAdapter adapter;
    private List<MsgListBean.DataBean> list = new ArrayList<>();

    /**
     * 1-based page number. onSuccess reads it when the response arrives, not at the time of the
     * request.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayout() {
        return R.layout.cleaner_activity_message_list;
    }

    @Override
    protected void initBundleData(Intent intent) {
    }

    protected void initView() {
        smartRefreshLayout = findViewById(R.id.msg_refreshLayout);
        recyclerView = findViewById(R.id.msg_list_lrv);
        hint = findViewById(R.id.cleaner_activity_message_hint);
    }

    protected void initData() {
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                mPresenter.getNoticeList(pageIndex);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                mPresenter.getNoticeList(pageIndex);
            }
        });

        initList();
    }

    protected void initList() {
        adapter = new BaseQuickAdapter<MsgListBean.DataBean, BaseViewHolder>(R.layout.cleaner_item_list_message_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, MsgListBean.DataBean item) {
                // The background image is chosen from the alarm id. Handled messages show the
                // state layout with the duration; unhandled ones show the state icon instead.
                helper.setBackgroundRes(R.id.message_list_iv_img, BitmapUtil.getMsgImg(item.alarmId));
                helper.setText(R.id.message_list_tv_name, item.messageName);
                helper.setText(R.id.message_list_tv_time, item.messageTime);
                helper.setText(R.id.message_list_tv_device, item.deviceName);
                helper.setText(R.id.message_list_tv_location, item.washRoomName);

                helper.setVisible(R.id.message_list_iv_state, !item.ishandle);
                helper.setVisible(R.id.message_list_layout_state, item.ishandle);
                helper.setText(R.id.message_list_tv_state_time, item.duration);
            }
        };
        recyclerView.setAdapter(adapter);
        // The first page is requested directly, without the refresh animation. pageIndex is
        // already 1, so onSuccess clears the list and replaces it.
        mPresenter.getNoticeList(1);
    }


    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(MsgListBean data) {
        // Page 1 replaces the list. For example, after load-more reached page 3, a pull-down sets
        // pageIndex back to 1 and the response clears pages 1 to 3.
        if (pageIndex == 1) {
            list.clear();
            smartRefreshLayout.finishRefresh(200);
        } else {
            // 200 is the delay in milliseconds passed to the finish call.
            smartRefreshLayout.finishLoadMore(200);
            // An empty later page shows the end-of-list message and leaves the list and hint
            // unchanged. pageIndex stays advanced, so the next load-more asks for the page after
            // it.
            if (data.data.size() == 0) {
                ViewUtils.showMessage(getString(R.string.me_draw_the_line));
                return;
            }
        }

        list.addAll(data.data);
        adapter.notifyDataSetChanged();

        // The hint is shown only when the merged list is empty.
        hint.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected MsgListPresenter getPresenter() {
        return new MsgListPresenter(this);
    }
}
