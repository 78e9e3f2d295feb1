/*
 * Main screen that pages between tab fragments chosen by the saved user role and keeps a bottom
 * navigation bar in step with the pager. initData builds the fragment list and registers each
 * fragment with the event bus. It then builds the matching tab entries, asks the presenter for
 * permissions and a push token upload, and runs an update check. Role 0 gets four tabs including
 * consumables; any other role, including -1 when none is saved, gets three. A non-empty action
 * extra, from the start intent or from onNewIntent, selects the second tab.
 */
package com.module.main.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.common.app.BaseApplication;
import com.common.bean.Event;
import com.common.mvp.MVPBaseActivity;
import com.common.util.EventBusUtils;
import com.common.util.LogUtils;
import com.common.util.SPUtils;
import com.common.util.UpdateUtil;
import com.common.view.widget.CustomViewPager;
import com.module.cleaner.view.fragment.CMainFragment;
import com.module.cleaner.view.fragment.CMeFragment;
import com.module.cleaner.view.fragment.CMsgFragment;
import com.module.main.R;
import com.module.main.adapter.MainFragmentAdapter;
import com.module.main.contract.MainActContract;
import com.module.main.presenter.MainActPresenter;
import com.module.main.view.fragment.ConsumeFragment;
import com.module.main.view.fragment.MainFragment;
import com.module.main.view.fragment.MeFragment;
import com.module.main.view.fragment.MsgFragment;

import java.util.ArrayList;
import java.util.List;

import me.sugarkawhi.bottomnavigationbar.BottomNavigationBar;
import me.sugarkawhi.bottomnavigationbar.BottomNavigationEntity;

public class MainActivity extends MVPBaseActivity<MainActPresenter> implements MainActContract.View {

    private BottomNavigationBar bottomNavigationBar;
    private PagerAdapter adapter;
    private CustomViewPager viewPager;
    /**
     * Fragments in tab order. The list also supplies the fragment name sent in tab events and is
     * walked again in onDestroy to unregister.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.main_activity;
    }

    /**
     * Only whether this extra is empty is used: non-empty selects tab 1, otherwise tab 0.
     */
    private String action;

    @Override
    protected void initBundleData(Intent bundle) {
        action = bundle.getStringExtra("action");
        LogUtils.i("initBundleData-" + action);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        action = intent.getStringExtra("action");
        LogUtils.i("onNewIntent-" + action);
        // Pager and bar are both set to the same index, so they keep showing the same tab.
        viewPager.setCurrentItem(!TextUtils.isEmpty(action) ? 1 : 0, false);
        bottomNavigationBar.setCurrentPosition(!TextUtils.isEmpty(action) ? 1 : 0);
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void initView() {
        bottomNavigationBar = findViewById(R.id.nav_view);
        viewPager = this.findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        // A tab position indexes the fragment list, so initPager and initBottom must build lists
        // of equal length for the same role.
        initPager();
        initBottom();
        mPresenter.geiPermissions(this);
        mPresenter.uploadPushToken();
        new UpdateUtil().update(this);

    }

    private void initPager() {
        // Must use the same role check as initBottom so the fragment count matches the tab count.
        if (getRole() == 0) {
            list.add(new MainFragment());
            list.add(new MsgFragment());
            list.add(new ConsumeFragment());
            list.add(new MeFragment());
        } else {
            list.add(new CMainFragment());
            list.add(new CMsgFragment());
            list.add(new CMeFragment());
        }
        for (Fragment fragment : list) {
            // Each registration here is undone in onDestroy.
            EventBusUtils.register(fragment);
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state.
        adapter = new MainFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list);
        viewPager.setAdapter(adapter);
        viewPager.setCanScroll(false);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(!TextUtils.isEmpty(action) ? 1 : 0);
        viewPager.setListener(bottomNavigationBar);
    }

    private int getRole() {
        // Reads the saved role, or -1 when none is stored; only 0 selects the four-tab layout.
        return SPUtils.get("role", -1);
    }

    private void initBottom() {
        List<BottomNavigationEntity> list = new ArrayList<>();
        list.add(new BottomNavigationEntity(getString(R.string.home), R.mipmap.ic_main_tab_main, R.mipmap.ic_main_tab_main_press, 10));
        list.add(new BottomNavigationEntity(getString(R.string.notice), R.mipmap.ic_main_tab_message, R.mipmap.ic_main_tab_message_press, 10));
        // The consume tab is added only for role 0, matching ConsumeFragment in initPager, so
        // positions line up.
        if (getRole() == 0) {
            list.add(new BottomNavigationEntity(getString(R.string.consume), R.mipmap.ic_main_tab_consume, R.mipmap.ic_main_tab_consume_press, 10));
        }
        list.add(new BottomNavigationEntity(getString(R.string.me), R.mipmap.ic_main_tab_wo, R.mipmap.ic_main_tab_wo_press, 10));
        bottomNavigationBar.setEntities(list);
        bottomNavigationBar.setCurrentPosition(!TextUtils.isEmpty(action) ? 1 : 0);
        bottomNavigationBar.setBnbItemSelectListener(new BottomNavigationBar.IBnbItemSelectListener() {
            @Override
            public void onBnbItemSelect(int position) {
                // Positions 0 and 2 get a transparent status bar; 1 and any other position get the
                // primary dark colour. Every branch sets the same icon mode.
                if (position == 0) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                    changStatusIconCollor(true);
                } else if (position == 1) {
                    setStatusBarColor(com.common.R.color.colorPrimaryDark);
                    changStatusIconCollor(true);
                }else if (position == 2) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                    changStatusIconCollor(true);
                } else {
                    setStatusBarColor(com.common.R.color.colorPrimaryDark);
                    changStatusIconCollor(true);
                }

                // MainActivity.this.list is the fragment list, not the local entity list. The
                // event carries the simple class name of the fragment at this position.
                EventBusUtils.sendEvent(new Event<>("main", MainActivity.this.list.get(position).getClass().getSimpleName()));
                // false switches pages without the scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected MainActPresenter getPresenter() {
        return new MainActPresenter(this);
    }

    /**
     * Time of the last back press that showed the exit hint; it is 0 until the first press.
     */
    long mExitTime;

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A second back press within 2000 ms finishes and exits the app. Otherwise the
                // hint is shown and the time is reset. For example, presses 1500 ms apart exit,
                // while presses 2500 ms apart only show the hint again.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    showMessage(getString(R.string.press_again_to_exit_the_program));
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                    BaseApplication.getApp().exitApp();
                }
                // Back is consumed in both branches, so the default back handling never runs for
                // it.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initPager.
        for (Fragment fragment : list) {
            EventBusUtils.unregister(fragment);
        }
    }


}
