/*
 * Shows a paged list of notices in a pull-to-refresh layout, using the same page-counter scheme as
 * the home list. Page 1 replaces the rows, later pages are appended, and a failed load steps the
 * counter back. Unlike the home list, the first page is requested once in initData rather than on
 * every resume, and an event named "CMsgFragment" reloads page 1. The toolbar's right button opens
 * the full message list.
 */
package com.module.cleaner.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.common.bean.Event;
import com.common.mvp.MVPBaseFragment;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.common.util.ViewUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.cleaner.R;
import com.module.cleaner.adapter.MessageMultiAdapter;
import com.module.cleaner.bean.MsgBean;
import com.module.cleaner.contract.MsgFragmentContract;
import com.module.cleaner.presenter.MsgFragmentPresenter;
import com.module.cleaner.view.activity.MsgListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CMsgFragment extends MVPBaseFragment<MsgFragmentPresenter> implements MsgFragmentContract.View{
    private SmartRefreshLayout smartRefreshLayout;
    private LQRRecyclerView recyclerView;
    private LinearLayout hint;
    private MessageMultiAdapter adapter;
    /**
     * Passed to the adapter and refilled in onSuccess before notifyDataSetChanged.
     */
    private List<MsgBean.DataBean> list=new ArrayList<>();
    private int pageIndex=1;

    @Override
    protected int getLayoutId() {
        return R.layout.cleaner_fragment_msg;
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout=view.findViewById(R.id.cleaner_fragment_msg_refreshLayout);
        recyclerView=view.findViewById(R.id.cleaner_fragment_msg_lrv);
        hint=view.findViewById(R.id.cleaner_fragment_msg_hint);
    }

    @Override
    protected void initData() {
        // The right button is given this fragment as its listener; onClickEvent matches it by
        // R.id.right_btn.
        toolbar.left_btn.setVisibility(View.GONE);
        toolbar.setRightBt(R.mipmap.cleaner_ic_message,this);
        // getContext is overridden below to return the hosting activity, so the adapter receives
        // the activity.
        adapter = new MessageMultiAdapter(getContext(),list);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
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
        // This is the only load made when the view is set up; later reloads come from
        // pull-to-refresh, load-more or the event below.
        mPresenter.getNoticeList(pageIndex);
    }

    @Override
    public void onSuccess(MsgBean msgBean) {
        // Example: on page 2 with no notices the end-of-list message appears and the rows stay as
        // they were; on page 1 the rows are replaced and the empty hint follows the new count.
        if(pageIndex==1){
            list.clear();
            smartRefreshLayout.finishRefresh(200);
        }else{
            smartRefreshLayout.finishLoadMore(200);
            if(msgBean.data.size()==0){
                ViewUtils.showMessage(getString(R.string.me_draw_the_line));
                return;
            }
        }
        list.addAll(msgBean.data);
        adapter.notifyDataSetChanged();
        hint.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
    }

    @Override
    public void onError() {
        // Both loaders are finished, since either request may have failed. A failed later page is
        // asked for again by the next load-more.
        if(pageIndex>1){
            // For example, a failed page 2 leaves pageIndex at 1, so the next load-more requests 2
            // again.
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh(200);
        smartRefreshLayout.finishLoadMore(200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        String name = (String) event.getData();
        if (name.equals("CMsgFragment")) {
            LogUtils.i("name-" + name);
            // Resetting to 1 makes onSuccess replace the rows instead of appending them.
            pageIndex=1;
            mPresenter.getNoticeList(pageIndex);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if(v.getId()==R.id.right_btn){
            JumpUtil.toActivity(getActivity(), MsgListActivity.class);
        }
    }

    @Override
    protected MsgFragmentPresenter getPresenter() {
        return new MsgFragmentPresenter(this);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
