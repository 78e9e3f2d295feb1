/*
 * Shows a paged, pull-to-refresh list of messages under two tabs, and lets the user confirm
 * alarmId 12 entries as handled. Every load goes through the presenter's getNoticeList with the
 * shared pageIndex and tabPosition. Results come back to onSuccess(MsgBean), which replaces the
 * list when pageIndex is 1 and appends otherwise, so pageIndex must hold the requested page before
 * each call. Refresh, tab change and the "MsgFragment" event all restart at page 1, load-more
 * moves to the next page, and onError steps it back. Confirming the dialog on a row calls
 * setNotice, and its result in onSuccess(int) removes that row.
 */
package com.module.main.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.adapter.QuickAdapter;
import com.common.bean.Event;
import com.common.mvp.MVPBaseFragment;
import com.common.util.Image.BitmapUtil;
import com.common.util.ViewUtils;
import com.common.util.date.DateUtil;
import com.common.view.dialog.CommonDialog;
import com.common.view.recyclerview.LQRRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.module.main.R;
import com.module.main.bean.MsgBean;
import com.module.main.contract.MsgFragmentContract;
import com.module.main.presenter.MsgFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//消息列表

public class MsgFragment extends MVPBaseFragment<MsgFragmentPresenter>
        implements MsgFragmentContract.View, QuickAdapter.ItemClickListeners<MsgBean.DataBean> {

    private TabLayout tab_layout;
    private LQRRecyclerView fragment_msg_lrv;
    private QuickAdapter adapter;
    /**
     * Backing list shared with the adapter; every change to it is followed by notifyDataSetChanged
     * so the rows match.
     */
    private List<MsgBean.DataBean> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page of the latest request; onSuccess reads it to choose between replacing and
     * appending, so it must already hold the requested page when a response arrives.
     */
    private int pageIndex = 1;
    /**
     * 0 for the first tab added in initData, 1 for the second; it is sent with every list request.
     */
    private int tabPosition = 0;
    /**
     * Empty-state hint, shown only while the list holds no rows.
     */
    private ConstraintLayout hint_ct;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_msg;
    }

    @Override
    protected void initView(View view) {
        toolbar.left_btn.setVisibility(View.GONE);
        tab_layout = view.findViewById(R.id.tab_layout);
        fragment_msg_lrv = view.findViewById(R.id.fragment_msg_lrv);
        smartRefreshLayout = view.findViewById(R.id.fragment_msg_refreshLayout);
        hint_ct = view.findViewById(R.id.hint_ct);
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess replace the list instead of appending to
                // it.
                pageIndex = 1;
                mPresenter.getNoticeList(pageIndex, tabPosition);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request; onError lowers it again if the
                // request fails.
                pageIndex++;
                mPresenter.getNoticeList(pageIndex, tabPosition);
            }
        });

        tab_layout.addTab(tab_layout.newTab().setText("待处理"));
        tab_layout.addTab(tab_layout.newTab().setText("已处理"));
        // The listener is added after both tabs, so TabLayout's automatic selection of the first
        // tab does not fire it; the fetch at the end of initData loads that tab instead.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // The old tab's rows are cleared at once so they are not shown while the other
                // tab's first page loads.
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                mPresenter.getNoticeList(pageIndex, tabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        initListView();
        pageIndex = 1;
        mPresenter.getNoticeList(pageIndex, tabPosition);
    }

    /**
     * 列表数据
     */
    public void initListView() {
        // The adapter is also stored in the field so the refresh, tab and result callbacks can
        // notify it.
        fragment_msg_lrv.setAdapter(adapter = new QuickAdapter<MsgBean.DataBean>(getActivity(), R.layout.main_item_list_message, list, this) {
            @Override
            public void convert(ViewHolder holder, MsgBean.DataBean item, int position) {
                // alarmId 12 rows get a fixed label, white text and their own background; the
                // others show messageName, grey when handled and red when not.
                holder.setText(R.id.item_message_police, item.alarmId == 12 ? "求助" : item.messageName);
                if (item.alarmId == 12) {
                    holder.setTextColor(R.id.item_message_police, Color.WHITE);
                } else {
                    holder.setTextColor(R.id.item_message_police, item.ishandle ? 0xFF999999 : 0xFFF43B2E);
                }
                holder.setBackgroundRes(R.id.item_message_img_bg, item.alarmId == 12 ? R.mipmap.msg_img_bg_help : R.drawable.msg_img_bg);
                holder.setBackgroundRes(R.id.item_message_img, BitmapUtil.getMsgImg(item.alarmId));
                holder.setText(R.id.item_message_name, item.deviceName);
                // messageTime is turned into a timestamp first because getChatTime formats from
                // that value.
                holder.setText(R.id.item_message_time, DateUtil.getChatTime(DateUtil.dateToStamp(item.messageTime)));
                holder.setText(R.id.item_message_space, item.spaceName);
                holder.setText(R.id.item_message_location, item.washRoomName);
                // The location line is hidden when washRoomName is null or empty.
                holder.setVisibility(R.id.item_message_location, !TextUtils.isEmpty(item.washRoomName));
                // Only unhandled alarmId 12 rows get the orange state box and the arrow.
                holder.setBackgroundRes(R.id.item_message_layout_state, item.alarmId == 12 && !item.ishandle ? R.drawable.common_bg_orange : R.drawable.common_bg_transparency);
                holder.setVisibility(R.id.item_message_state_arrow, item.alarmId == 12 && !item.ishandle);
                holder.setText(R.id.item_message_state, item.ishandle ? getString(R.string.have_to_deal_with) : getString(R.string.to_be_processed));
                holder.setTextColor(R.id.item_message_state, item.ishandle ? 0xFFA2A2A2 : 0xFFFF7728);
                // The click listener is set on every row, but only alarmId 12 rows open the
                // confirm dialog, whether the row is handled or not.
                holder.getView(R.id.item_message_layout_state).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.alarmId == 12) {
                            CommonDialog commonDialog = new CommonDialog(getContext(), new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // The id comes back to onSuccess(int), which removes the
                                        // entry with that id wherever it is by then.
                                        mPresenter.setNotice(item.id, item.id);
                                    }
                                }
                            }).setTitle(getString(R.string.prompt)).setContent("是否处理该事件?").setNegativeButton();
                            commonDialog.show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public void onItemClick(View v, MsgBean.DataBean bean, int id) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(MsgBean msgBean) {
        // Page 1 covers refresh, tab change and the event, and replaces the list. Later pages are
        // appended; an empty later page only shows the end-of-list message and leaves the rows as
        // they are.
        if (pageIndex == 1) {//刷新
            list.clear();
            smartRefreshLayout.finishRefresh(200);
        } else {//加载
            smartRefreshLayout.finishLoadMore(200);
            if (msgBean.data.size() == 0) {
                ViewUtils.showMessage(getString(R.string.me_draw_the_line));
                return;
            }
        }
        // bubble reorders only this page, so alarmId 12 entries go to the top of their own page,
        // not of the whole list: page 1 [a, h1, b] and then page 2 [h2, c] give [h1, a, b, h2, c].
        list.addAll(bubble(msgBean.data));
        adapter.notifyDataSetChanged();
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(int id) {
        // Removal is by id, since earlier removals may have moved the row since the dialog was
        // opened.
        for (MsgBean.DataBean bean : list) {
            if (bean.id == id) {
                list.remove(bean);
                // The loop must stop right after remove, because going on with a for-each over a
                // list that has just changed throws ConcurrentModificationException. If no row has
                // the id, the list stays as it was.
                break;
            }
        }
        adapter.notifyDataSetChanged();
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError() {
        // Both are finished because the failed request may have been either a refresh or a
        // load-more. A failed later page is asked for again by the next load-more.
        if (pageIndex > 1) {
            // For example, a failed request for page 3 leaves pageIndex at 2.
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh(200);
        smartRefreshLayout.finishLoadMore(200);
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which the row dialogs use as their context; it is null
        // while the fragment is detached.
        return getActivity();
    }

    @Override
    protected MsgFragmentPresenter getPresenter() {
        return new MsgFragmentPresenter(this);
    }

    //求助消息(alarmId == 12)排在最前
    public static List bubble(List<MsgBean.DataBean> msgBeanList) {
        // Help entries are removed from msgBeanList itself, so the caller's list is left holding
        // only the others, and i-- keeps the index on the element that slid into the freed slot.
        // Both groups keep their order: [a, h1, b, h2] gives [h1, h2, a, b].
        List<MsgBean.DataBean> help = new ArrayList<>();
        for (int i = 0; i < msgBeanList.size(); i++) {
            MsgBean.DataBean msgBean = msgBeanList.get(i);
            if (msgBean.alarmId == 12) {
                help.add(msgBean);
                msgBeanList.remove(i);
                i--;
            }
        }

        List result = new ArrayList();
        result.addAll(help);
        result.addAll(msgBeanList);

        return result;
    }

    //收到刷新事件时重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // The event data is cast to String, so every posted Event must carry a non-null String.
        // Only "MsgFragment" reloads page 1 of the current tab.
        if (((String) event.getData()).equals("MsgFragment")) {
            pageIndex = 1;
            mPresenter.getNoticeList(pageIndex, tabPosition);
        }
    }
}
