/*
 * Shows a paged list of entries from the presenter inside a pull-to-refresh layout, and opens a
 * detail screen when an entry is tapped. The page counter pageIndex is shared by the refresh and
 * load-more listeners, onResume and the two presenter callbacks. Page 1 replaces the list and any
 * later page is appended to it. Every return to the screen reloads page 1, and a failed load steps
 * the counter back so the page can be requested again.
 */
package com.module.cleaner.view.fragment;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.bean.Event;
import com.common.mvp.MVPBaseFragment;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.common.util.ViewUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.cleaner.R;
import com.module.cleaner.adapter.MainMultiAdapter;
import com.module.cleaner.bean.MainBean;
import com.module.cleaner.contract.MainFragmentContract;
import com.module.cleaner.presenter.MainFragmentPresenter;
import com.module.cleaner.view.activity.LooInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CMainFragment extends MVPBaseFragment<MainFragmentPresenter> implements MainFragmentContract.View{
    @Override
    protected int getLayoutId() {
        // setStatusBarColor needs API 21, so the transparent status bar is only set up from
        // Lollipop on; the layout flags let the content draw behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getAct().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            getAct().getWindow().setStatusBarColor(Color.TRANSPARENT);
            changStatusIconCollor(true);
        }
        return R.layout.cleaner_fragment_main;
    }

    private SmartRefreshLayout smartRefreshLayout;
    private LQRRecyclerView recyclerView;
    private LinearLayout hint;
    private MainMultiAdapter mainMultiAdapter;
    /**
     * Backing rows for the adapter, indexed by click position and refilled in onSuccess before
     * notifyDataSetChanged.
     */
    private List<MainBean.DataBean> list=new ArrayList<>();
    /**
     * Page to request next; 1 marks a fresh load, which onSuccess uses to choose between replacing
     * and appending.
     */
    private int pageIndex=1;

    @Override
    protected void initView(View view) {
        smartRefreshLayout=view.findViewById(R.id.cleaner_fragment_main_refreshLayout);
        recyclerView=view.findViewById(R.id.cleaner_fragment_main_lrv);
        hint=view.findViewById(R.id.cleaner_fragment_main_hint);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        mainMultiAdapter = new MainMultiAdapter(list);
        recyclerView.setAdapter(mainMultiAdapter);
        // initData makes no request itself; the first load comes from onResume.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list and close the refresh indicator.
                pageIndex=1;
                mPresenter.getHomeList(pageIndex);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so onSuccess sees a value above 1 and appends;
                // onError undoes it on failure.
                pageIndex++;
                mPresenter.getHomeList(pageIndex);
            }
        });
        mainMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries without washRoomTypes open nothing, since getSpaceType needs a list.
                if(list.get(position).washRoomTypes==null){
                    return;
                }
                // The groupId and the derived space type are passed on; for example types [2, 3]
                // give 1, [4] gives 0, and an empty list also gives 1.
                JumpUtil.toActivity(getActivity(),LooInfoActivity.class,list.get(position).groupId,getSpaceType(list.get(position).washRoomTypes));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is reloaded from page 1 each time
        // the screen returns.
        pageIndex=1;
        mPresenter.getHomeList(pageIndex);
    }

    @Override
    public void onSuccess(MainBean mainBean) {
        // Example: after a refresh the old rows are dropped and the new ones shown; on page 3 with
        // no rows the end-of-list message appears and the list and hint stay as they were.
        if(pageIndex==1){
            list.clear();
            smartRefreshLayout.finishRefresh(200);
        }else{
            smartRefreshLayout.finishLoadMore(200);
            if(mainBean.data.size()==0){
                ViewUtils.showMessage(getString(R.string.me_draw_the_line));
                return;
            }
        }
        list.addAll(mainBean.data);
        mainMultiAdapter.notifyDataSetChanged();
        // The hint can only become visible after a page-1 load, because an empty later page
        // returns above.
        hint.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
    }

    @Override
    public void onError() {
        // Both loaders are finished, since a failure could come from either request. A failed
        // later page is asked for again by the next load-more.
        if(pageIndex>1){
            // For example, a failed load of page 3 leaves pageIndex at 2, so the next load-more
            // asks for 3 again.
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh(200);
        smartRefreshLayout.finishLoadMore(200);
    }

    public int getSpaceType(List<Integer> types){
        //washRoomTypes 包含 4 时返回 0，否则返回 1
        if(types.contains(4)){
            return 0;
        }
        return 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        String name = (String) event.getData();
        // The event data is expected to be a String; only the value "CMainFragment" is acted on,
        // and then just logged.
        if (name.equals("CMainFragment")) {
            LogUtils.i("name-" + name);

        }
    }

    @Override
    protected MainFragmentPresenter getPresenter() {
        return new MainFragmentPresenter(this);
    }
}
