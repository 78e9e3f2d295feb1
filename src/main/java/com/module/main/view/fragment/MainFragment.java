/*
 * Drives the home screen: a pull-to-refresh, paged list of MainBean.DataBean entries for the
 * currently selected space, plus header buttons and empty-state hints. On each resume it asks the
 * presenter for the space list; onSpaceSuccess then picks the space whose id is cached under
 * "SpaceId" in SPUtils. Paging state lives in pageIndex, which the refresh and load-more
 * listeners, onSuccess, onError and onActivityResult all read or reset. Search results arrive
 * through activity result code 1, and the search flag then keeps onResume from reloading spaces.
 * Adapter callbacks open the detail, message and report screens for a tapped entry.
 */
package com.module.main.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.bean.Event;
import com.common.bean.SpaceBean;
import com.common.dao.entity.Space;
import com.common.dao.helper.SpaceDaoHelper;
import com.common.mvp.MVPBaseFragment;
import com.common.util.JumpUtil;
import com.common.util.SPUtils;
import com.common.util.ViewUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.adapter.MultiLooAdapter;
import com.module.main.bean.LooBean;
import com.module.main.bean.LooSearch;
import com.module.main.bean.MainBean;
import com.module.main.contract.MainFragmentContract;
import com.module.main.presenter.MainFragmentPresenter;
import com.module.main.view.activity.loo.LooActivity;
import com.module.main.view.activity.loo.LooInfoActivity;
import com.module.main.view.activity.loo.LooMsgActivity;
import com.module.main.view.activity.loo.LooSearchActivity;
import com.module.main.view.activity.space.BuildingAddActivity;
import com.module.main.view.activity.space.SpaceManageActivity;
import com.module.main.view.view.MainPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends MVPBaseFragment<MainFragmentPresenter> implements MainFragmentContract.View, MultiLooAdapter.OnLooClickListener {

    private MultiLooAdapter mMultiLooAdapter;
    /**
     * The adapter is built over this same list instance, so clearing or appending here shows up
     * after notifyDataSetChanged.
     */
    private List<MainBean.DataBean> list = new ArrayList<>();
    private boolean search = false;
    /**
     * Page most recently requested from the presenter; onSuccess uses 1 to mean replace and
     * anything higher to mean append.
     */
    private int pageIndex = 1;

    private TextView left_tv_space_name;
    private RelativeLayout left_btn_space;
    private RelativeLayout right_btn_search;
    private RelativeLayout right_btn_add;
    private LinearLayout main_hint_layout_space;
    private LinearLayout main_hint_layout_building;
    private ConstraintLayout main_hint_cl_space_add;
    private ConstraintLayout main_hint_cl_building_add;
    private ConstraintLayout main_hint_cl_wash_add;
    private LQRRecyclerView fragment_main_lrv;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {

        // 透明狀態欄 需要配合layout：fitsSystemWidows "true" 狀態
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw beneath the status bar while keeping insets stable;
            // setStatusBarColor needs API 21, hence the Lollipop check.
            getAct().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getAct().getWindow().setStatusBarColor(Color.TRANSPARENT);

            //設置狀態欄圖標顏色
            changStatusIconCollor(true);
        }
        return R.layout.main_fragment_main;
    }

    @Override
    protected void initView(View view) {

        left_tv_space_name = view.findViewById(R.id.left_tv_space_name);
        left_btn_space = initById(view, R.id.left_btn_space);
        right_btn_search = initById(view, R.id.right_btn_search);
        right_btn_add = initById(view, R.id.right_btn_add);
        main_hint_layout_space = view.findViewById(R.id.main_hint_layout_space);
        main_hint_layout_building = view.findViewById(R.id.main_hint_layout_building);
        main_hint_cl_space_add = initById(view, R.id.main_hint_cl_space_add);
        main_hint_cl_building_add = initById(view, R.id.main_hint_cl_building_add);
        main_hint_cl_wash_add = initById(view, R.id.main_hint_cl_wash_add);
        fragment_main_lrv = view.findViewById(R.id.fragment_main_lrv);
        refreshLayout = view.findViewById(R.id.fragment_main_refreshLayout);

        // The fragment itself is passed as the click listener, so onDevice, onLooMsg and
        // onLooReport receive taps on entries.
        mMultiLooAdapter = new MultiLooAdapter(getContext(), list, MainFragment.this);

        fragment_main_lrv.setAdapter(mMultiLooAdapter);

    }

    @Override
    protected void initData() {

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                // The assignment inside the argument resets the page to 1 and requests it, so
                // onSuccess clears the old items first.
                mPresenter.getHomeList(pageIndex = 1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so onSuccess sees a page above 1 and appends;
                // onError steps it back if the call fails.
                pageIndex = pageIndex + 1;
                mPresenter.getHomeList(pageIndex);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so after a search returns, search is still true
        // here and the space reload is skipped; it is then cleared so the next resume reloads
        // normally.
        pageIndex = 1;
        if (!search) {
            //獲取空間列表 會回調onSpaceSuccess
            mPresenter.getSpaceList(0);
        }
        search = false;
    }

    @Override
    public void onDevice(MainBean.DataBean bean) {
        JumpUtil.toActivity(getContext(), LooInfoActivity.class, bean.groupId, getSpaceType(bean), bean.washRoomName);
    }

    public int getSpaceType(MainBean.DataBean bean) {
        // Returns 1 when washRoomTypes lacks the value 4 and 0 when it contains it; for example
        // [1, 2] gives 1 and [2, 4] gives 0.
        return !bean.washRoomTypes.contains(4) ? 1 : 0;
    }

    @Override
    public void onLooMsg(MainBean.DataBean bean) {
        JumpUtil.toActivity(getContext(), LooMsgActivity.class, bean.groupId);
    }

    @Override
    public void onLooReport(MainBean.DataBean bean) {
        // Carries only the entry's groupId to the report route.
        Map map = new HashMap<>();
        map.put("groupId", bean.groupId);
        JumpUtil.toActivity(getActivity(), "/user/UserReportActivity", map, 0);
    }

    @Override
    public void setSearch(boolean search) {
        this.search = search;
        // Search results come whole, so load-more waits for the next page load of the home list.
        refreshLayout.setEnableLoadMore(!search);
    }

    @Override
    public void onSuccess(MainBean bean) {

        // Page 1 replaces the list; the refresh spinner is closed after a 200 ms delay.
        if (pageIndex == 1) {
            list.clear();
            refreshLayout.finishRefresh(200);
        } else {
            //加載更多狀態回調
            refreshLayout.finishLoadMore(200);

            //沒有更多數據
            if (bean.data == null || bean.data.size() == 0) {
                ViewUtils.showMessage(getString(R.string.me_draw_the_line));
                return;
            }
        }

        // A null page 1 leaves the just-cleared list empty, which then falls through to the hints
        // below.
        if (bean.data != null) {
            list.addAll(bean.data);
        }
        mMultiLooAdapter.notifyDataSetChanged();

        // When nothing is listed, exactly one hint shows: the add-space hint if no spaces are
        // stored locally, otherwise the add-building hint.
        if (list.size() == 0) {

            //無空間
            main_hint_layout_space.setVisibility(getSpaceNumber().size() == 0 ? View.VISIBLE : View.GONE);
            main_hint_layout_building.setVisibility(getSpaceNumber().size() != 0 ? View.VISIBLE : View.GONE);
        } else {
            main_hint_layout_space.setVisibility(View.GONE);
            main_hint_layout_building.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新空間
     */
    @Override
    public void onSpaceSuccess() {

        // This local list holds stored spaces and shadows the field of entries.
        List<Space> list = getSpaceNumber();
        if (list.size() == 0) {
            // Id 0 marks that no space is selected; the add-building hint checks for it before
            // opening its screen.
            SPUtils.put("SpaceId", 0);
            left_tv_space_name.setText("暂无项目");

            right_btn_add.setVisibility(View.GONE);

        } else {

            // The cached id may no longer match a stored space; in that case the first stored
            // space becomes the selection and its id is saved.
            Space space = SpaceDaoHelper.getInstance().getDataById(SPUtils.<Integer>get("SpaceId", 0));
            if (space == null) {
                SPUtils.put("SpaceId", list.get(0).spaceId);

                //設置首頁空間
                left_tv_space_name.setText(list.get(0).spaceName);

            } else {
                //設置選擇空間
                left_tv_space_name.setText(space.spaceName);
            }

            // The add button is shown only while at least one space exists.
            right_btn_add.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onNewSuccess() {
        mPresenter.getSpaceList(0);
    }

    public List<Space> getSpaceNumber() {
        return SpaceDaoHelper.getInstance().loadAll();
    }

    @Override
    public void onError() {
        // Both are finished because the failed request may have come from either a pull to refresh
        // or a load-more. A failed later page is asked for again by the next load-more.
        if (pageIndex > 1) {
            // For example, a load-more that raised the page to 3 and failed brings it back to 2.
            pageIndex--;
        }
        refreshLayout.finishRefresh(200);
        refreshLayout.finishLoadMore(200);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act; request code 0 comes from toLoo and the space and building screens,
        // and 1 from the search screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    pageIndex = 1;
                    mPresenter.getHomeList(pageIndex);
                    break;
                case 1:
                    // Called before the request so load-more is off and the search flag survives
                    // into onResume.
                    setSearch(true);
                    // Expects the result Intent to carry a LooSearch under "key_1"; only its
                    // washRoomName is sent.
                    LooSearch bean = (LooSearch) data.getSerializableExtra("key_1");
                    pageIndex = 1;
                    mPresenter.getSearchList(bean.washRoomName);
                    break;
            }
        }
    }

    public void showPopupWindow() {

        // Lists the stored spaces; picking one caches its id, updates the header title and reloads
        // from page 1.
        MainPopupWindow popupWindow = new MainPopupWindow(getActivity(), getSpaceNumber(), new MainPopupWindow.OnPopupListener() {
            @Override
            public void onClick(Space space) {

                //緩存選擇空間的Id
                SPUtils.put("SpaceId", space.spaceId);

                //設置首頁空間
                left_tv_space_name.setText(space.spaceName);

                //更新數據
                pageIndex = 1;
                mPresenter.getHomeList(pageIndex);
            }
        });
        popupWindow.showPopupWindow(left_btn_space);
    }

    public void toLoo(int looId) {
        LooBean bean = new LooBean();
        bean.groupId = looId;

        // groupId 0 is passed by both add buttons; the current SpaceId goes along, and request
        // code 0 makes an OK result reload page 1.
        JumpUtil.toActivityForResult(this, LooActivity.class, 0, SPUtils.get("SpaceId", 0), bean);
    }

    @Override
    protected void onClickEvent(View view) {

        if (view.getId() == R.id.left_btn_space) {
            showPopupWindow();
        } else if (view.getId() == R.id.right_btn_add) {
            toLoo(0);
        } else if (view.getId() == R.id.right_btn_search) {
            JumpUtil.toActivityForResult(this, LooSearchActivity.class, 1);
            // Replaces the default transition with a fade for the search screen.
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (view.getId() == R.id.main_hint_cl_space_add) {
            JumpUtil.toActivityForResult(this, SpaceManageActivity.class, 0);
        } else if (view.getId() == R.id.main_hint_cl_building_add) {
            SpaceBean.SpacesBean bean = new SpaceBean.SpacesBean();
            bean.id = SPUtils.get("SpaceId", 0);
            // Opens the building screen only when a space is selected; after onSpaceSuccess stores
            // 0 for no spaces, this tap does nothing.
            if (bean.id != 0) {
                JumpUtil.toActivityForResult(this, BuildingAddActivity.class, 0, bean, true);
            }
        } else if (view.getId() == R.id.main_hint_cl_wash_add) {
            toLoo(0);
        }

    }

    @Override
    protected MainFragmentPresenter getPresenter() {
        return new MainFragmentPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {

    }

}
