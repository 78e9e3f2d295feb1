/*
 * Shows an emergency-help device and a paged list of its help events. pageIndex is shared between
 * the listeners and onSuccess. A refresh or the first load resets it to 1, and load-more raises it
 * before asking the presenter. onSuccess reads it to decide whether the reply replaces the list or
 * extends it. The header icon reflects the device's alarm code at the moment the screen opened.
 */
package com.module.main.view.activity.device.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.DeviceBean;
import com.common.mvp.MVPBaseActivity;
import com.common.util.ViewUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.HelpBean;
import com.module.main.contract.DeviceHelpContract;
import com.module.main.presenter.DeviceHelpPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急求助
 */
public class DeviceHelpActivity extends MVPBaseActivity<DeviceHelpPresenter> implements DeviceHelpContract.View{

    private DeviceBean deviceInfo;
    private ImageView device_help_iv_help;
    private SmartRefreshLayout smartRefreshLayout;
    private LQRRecyclerView device_help_rl;

    private BaseQuickAdapter adapter;
    private List<HelpBean> list = new ArrayList<>();
    /**
     * Page of the request most recently sent, starting at 1; onSuccess assumes each reply belongs
     * to this page.
     */
    int pageIndex = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_device_help;
    }

    @Override
    protected void initBundleData(Intent intent) {
        deviceInfo = (DeviceBean) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        device_help_iv_help = findViewById(R.id.device_help_iv_help);
        smartRefreshLayout = findViewById(R.id.device_help_refreshLayout);
        device_help_rl = findViewById(R.id.device_help_rl);
    }


    @Override
    protected void initData() {
        // Only alarm code 9 shows the alarm icon; every other code shows the normal one.
        device_help_iv_help.setBackgroundResource(deviceInfo.alarms == 9 ? R.mipmap.ic_help_alarm : R.mipmap.ic_help_normal);

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getHelpList(deviceInfo.id,pageIndex = 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment: after page 1 has loaded, the next load-more asks for page 2.
                mPresenter.getHelpList(deviceInfo.id,++pageIndex);
            }
        });

        device_help_rl.setAdapter(adapter = new BaseQuickAdapter<HelpBean, BaseViewHolder>(R.layout.main_item_list_device_help_child, list) {
            @Override
            protected void convert(BaseViewHolder helper, HelpBean item) {
                // Each row shows only the event's dateString.
                helper.setText(R.id.device_help_child_tv_time, item.dateString);
            }
        });

        mPresenter.getHelpList(deviceInfo.id,pageIndex = 1);
    }

    @Override
    public void onSuccess(List<HelpBean> data) {
        // Page 1 replaces the rows and closes the refresh header after 200 ms. Later pages close
        // the load-more footer instead, and an empty later page shows the end-of-list message and
        // leaves the rows as they are.
        if (pageIndex == 1) {
            list.clear();
            smartRefreshLayout.finishRefresh(200);
        } else {
            smartRefreshLayout.finishLoadMore(200);
            if (data.size() == 0) {
                ViewUtils.showMessage(getString(R.string.me_draw_the_line));
                return;
            }
        }

        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected DeviceHelpPresenter getPresenter() {
        return new DeviceHelpPresenter(this);
    }

    @Override
    protected void onClickEvent(View view) {
    }
}
