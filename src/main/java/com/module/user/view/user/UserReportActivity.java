/*
 * Lists the reported events for one group in pages, with pull-to-refresh and load-more. The group
 * id comes from the intent, and each list request sends it with pageIndex to the presenter.
 * Results come back through onSuccess(List), which replaces the list when pageIndex is 1 and
 * appends otherwise. Every row shows the event's details and images, and an unhandled event can be
 * marked handled after a confirm dialog. The presenter answers that action through onSuccess(int),
 * which flips the matching row to handled.
 */
package com.module.user.view.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.mvp.MVPBaseActivity;
import com.common.util.Image.GlideUtil;
import com.common.util.ViewUtils;
import com.common.view.dialog.CommonDialog;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.user.R;
import com.module.user.bean.ReportBean;
import com.module.user.contract.UserReportContract;
import com.module.user.presenter.UserReportPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的管理-事件中心
 */
public class UserReportActivity extends MVPBaseActivity<UserReportPresenter> implements UserReportContract.View {

    private BaseQuickAdapter adapter;
    /**
     * Read from the "groupId" extra, with 0 when the extra is missing, and sent with every list
     * request.
     */
    private int groupId;
    /**
     * Page number starting at 1: the first load and refresh set it to 1, load-more adds one, and
     * onSuccess reads it to choose between replacing and appending.
     */
    private int pageIndex;
    /**
     * The list is given to the adapter and changed only in place, so the adapter always sees the
     * current rows.
     */
    private List<ReportBean.DataBean> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private LQRRecyclerView recyclerview;//列表
    private ConstraintLayout hint_ct;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_user_report;
    }

    @Override
    protected void initBundleData(Intent intent) {
        groupId = intent.getIntExtra("groupId", 0);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.user_report_refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        hint_ct = findViewById(R.id.hint_ct);
    }

    @Override
    protected void initData() {
        //下拉刷新
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing starts again from page 1, so onSuccess clears the old rows before
                // adding the new ones.
                pageIndex = 1;
                mPresenter.getReportList(groupId, pageIndex);
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                mPresenter.getReportList(groupId, pageIndex);
            }
        });
        initListView();   //事件列表初始化
    }

    @Override
    protected void onClickEvent(View v) {
    }

    //-----------------------------------------事件上报列表---------------------------------------

    public void initListView() {
        recyclerview.setAdapter(adapter = new BaseQuickAdapter<ReportBean.DataBean, BaseViewHolder>(R.layout.user_item_list_report, list) {
            @Override
            protected void convert(BaseViewHolder helper, ReportBean.DataBean item) {
                helper.setText(R.id.user_item_list_report_room_name, item.washRoomName);
                helper.setText(R.id.user_item_list_report_room_space, item.spaceName);
                helper.setText(R.id.user_item_list_report_event_type, item.feedBackTypeName);
                helper.setText(R.id.user_item_list_report_event_evaluation, item.content);
                //事件状态的变化
                helper.setVisible(R.id.user_item_list_report_event_state, item.isHandle);
                helper.setVisible(R.id.user_item_list_report_event_state_layout, !item.isHandle);
                helper.getView(R.id.user_item_list_report_event_state_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonDialog(getContext(), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // Only a confirm sends handleEvent. The row changes only
                                    // later, when the presenter calls onSuccess(int) with this id.
                                    mPresenter.handleEvent(item.id);
                                }
                            }
                        }).setTitle(getString(R.string.prompt)).setContent("是否处理该事件?").setNegativeButton().show();
                    }
                });
                // Each row has its own nested list that shows the event's archiveUrls as images.
                LQRRecyclerView recyclerview = helper.getView(R.id.user_item_list_report_event_lrv);
                recyclerview.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_item_list_report_pic, item.archiveUrls) {
                    @Override
                    protected void convert(BaseViewHolder helper, String str) {
                        ImageView view = helper.getView(R.id.user_item_list_report_iv_pic);
                        GlideUtil.getInstance().loadImage(mContext, str, view);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The preview opens the event's full image list, starting at the
                                // tapped image's position.
                                GlideUtil.getInstance().review(item.archiveUrls, helper.getPosition(), recyclerview, UserReportActivity.this);
                            }
                        });
                    }
                });
                helper.setText(R.id.user_item_list_report_event_time, item.createTime);
            }
        });
        // The first request is sent only after the adapter is set, because onSuccess calls
        // adapter.notifyDataSetChanged.
        pageIndex = 1;
        mPresenter.getReportList(groupId, pageIndex);
    }

    @Override
    public void onSuccess(List<ReportBean.DataBean> report) {
        // For example, pageIndex 1 clears the old rows and ends the refresh. Pageindex 3 with an
        // empty result ends load-more, shows the end-of-list message and returns, leaving the
        // current rows as they are.
        if (pageIndex == 1) {
            list.clear();
            smartRefreshLayout.finishRefresh(200);
        } else {
            smartRefreshLayout.finishLoadMore(200);
            if (report.size() == 0) {
                ViewUtils.showMessage(getString(R.string.me_draw_the_line));//到底啦
                return;
            }
        }
        list.addAll(report);
        adapter.notifyDataSetChanged();
        //判断列表是否为空显示默认
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(int id) {
        // Only the first row with a matching id is marked handled. If no row matches, nothing
        // changes.
        for (ReportBean.DataBean bean : list) {
            if (id == bean.id) {
                bean.isHandle = true;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected UserReportPresenter getPresenter() {
        return new UserReportPresenter(this);
    }
}
