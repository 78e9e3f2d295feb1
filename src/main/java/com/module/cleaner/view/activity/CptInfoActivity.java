/*
 * Shows one cubicle's occupancy, daily use and average time, plus its paper and soap dispensers.
 * The intent supplies the cubicle id and washroom type. initData binds an adapter to the
 * deviceList field and asks CptPresenter for the cubicle data. onSuccess then fills the header
 * views, refills that same list and notifies the adapter, and the content layout is set visible
 * only once that data arrives.
 */
package com.module.cleaner.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.mvp.MVPBaseActivity;
import com.common.util.Image.BitmapUtil;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.cleaner.R;
import com.module.cleaner.bean.CptInfo;
import com.module.cleaner.contract.CptContract;
import com.module.cleaner.presenter.CptPresenter;
import com.module.cleaner.util.CleanerUtil;

import java.util.ArrayList;
import java.util.List;

public class CptInfoActivity extends MVPBaseActivity<CptPresenter> implements CptContract.View {

    private RelativeLayout left_btn;

    private LinearLayout cleaner_activity_cpt_info_layout;
    private ImageView cleaner_activity_cpt_info_iv_top;
    private ImageView cleaner_cpt_info_iv_type;
    private TextView cleaner_cpt_info_tv_state;
    private ImageView cleaner_activity_cpt_info_iv_centre;
    private LQRRecyclerView cleaner_activity_cpt_info_lrv;
    private TextView cleaner_activity_cpt_info_tv_day_text;
    private TextView cleaner_activity_cpt_info_tv_average_text;


    /**
     * Both come from the intent extras key_1 and key_2 and default to 0. washRoomInnerId is sent
     * to the presenter, and washRoomType chooses the occupied icon.
     */
    private int washRoomInnerId;
    private int washRoomType;


    @Override
    protected int getLayout() {
        // On API 21 and above the layout extends under the status bar, which is made transparent.
        // Below that version the window keeps its default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            changStatusIconCollor(false);
        }
        return R.layout.cleaner_activity_cpt_info;
    }

    @Override
    protected void initBundleData(Intent intent) {
        washRoomInnerId = intent.getIntExtra("key_1", 0);
        washRoomType = intent.getIntExtra("key_2", 0);
    }

    @Override
    protected void initView() {
        left_btn = initById(R.id.left_btn);

        cleaner_activity_cpt_info_layout = findViewById(R.id.cleaner_activity_cpt_info_layout);
        cleaner_activity_cpt_info_iv_top = findViewById(R.id.cleaner_activity_cpt_info_iv_top);
        cleaner_cpt_info_iv_type = findViewById(R.id.cleaner_cpt_info_iv_type);
        cleaner_cpt_info_tv_state = findViewById(R.id.cleaner_cpt_info_tv_state);
        cleaner_activity_cpt_info_iv_centre = findViewById(R.id.cleaner_activity_cpt_info_iv_centre);
        cleaner_activity_cpt_info_lrv = findViewById(R.id.cleaner_activity_cpt_info_lrv);
        cleaner_activity_cpt_info_tv_day_text = findViewById(R.id.cleaner_activity_cpt_info_tv_day_text);
        cleaner_activity_cpt_info_tv_average_text = findViewById(R.id.cleaner_activity_cpt_info_tv_average_text);


    }

    @Override
    protected void initData() {
        // Both header images are decoded from resources and given a corner radius of 10 on all
        // corners.
        cleaner_activity_cpt_info_iv_top.setImageBitmap(BitmapUtil.getRoundCornerImage(BitmapFactory.decodeResource(getResources(), R.mipmap.cleaner_cpt_bg_top), 10, BitmapUtil.HalfType.ALL));
        cleaner_activity_cpt_info_iv_centre.setImageBitmap(BitmapUtil.getRoundCornerImage(BitmapFactory.decodeResource(getResources(), R.mipmap.cleaner_cpt_bg_centre), 10, BitmapUtil.HalfType.ALL));

        // The adapter field is assigned inside this call and wraps deviceList. initData must run
        // before onSuccess, because onSuccess refills this same list object and calls
        // notifyDataSetChanged on this adapter.
        cleaner_activity_cpt_info_lrv.setAdapter(adapter = new BaseQuickAdapter<CptInfo.AppCleanDevicesBean, BaseViewHolder>(R.layout.cleaner_item_list_cpt_info, deviceList) {

            @Override
            protected void convert(BaseViewHolder helper, CptInfo.AppCleanDevicesBean item) {
                // Every row bind decodes and rounds the grid background again, rather than reusing
                // one bitmap.
                helper.setImageBitmap(R.id.cleaner_item_list_cpt_info_iv_img, BitmapUtil.getRoundCornerImage(BitmapFactory.decodeResource(CptInfoActivity.this.getResources(), R.mipmap.cleaner_cpt_bg_grid), 10, BitmapUtil.HalfType.ALL));
                helper.setText(R.id.cleaner_item_list_cpt_info_tv_name, item.deviceName);
                helper.setText(R.id.cleaner_item_list_cpt_info_tv_id, item.deviceNo);


                // Categories 301 and 401 are treated as paper and 501 and 502 as soap. onSuccess
                // keeps only these four, so every row falls into one of the two branches.
                if (item.categoryId == 301 || item.categoryId == 401) {

                    helper.setText(R.id.cleaner_item_list_cpt_info_tv_state, CleanerUtil.getAlarms(item.alarms, "缺纸", "充足"));
                    // Alarm 0 is drawn red and every other code is grey. For example, alarms 0 on
                    // a paper device shows the caller's shortage text in red, while alarms 2 shows
                    // the offline text in grey.
                    helper.setTextColor(R.id.cleaner_item_list_cpt_info_tv_state, item.alarms == 0 ? 0xffff0000 : 0xff999999);
                    helper.setBackgroundRes(R.id.cleaner_item_list_cpt_info_image, R.mipmap.ic_device_paper_1);
                } else if (item.categoryId == 501 || item.categoryId == 502) {
                    helper.setText(R.id.cleaner_item_list_cpt_info_tv_state, CleanerUtil.getAlarms(item.alarms, "缺液", "充足"));
                    helper.setTextColor(R.id.cleaner_item_list_cpt_info_tv_state, item.alarms == 0 ? 0xffff0000 : 0xff999999);
                    helper.setBackgroundRes(R.id.cleaner_item_list_cpt_info_image, R.mipmap.ic_device_soap_1);
                }
            }
        });


        // The data request goes out last, after the adapter exists to receive results.
        mPresenter.getCptInfo(washRoomInnerId);
    }

    /**
     * These fields are declared after initData but initialized at construction, so deviceList
     * already exists when initData hands it to the adapter.
     */
    private BaseQuickAdapter adapter;
    private List<CptInfo.AppCleanDevicesBean> deviceList = new ArrayList<>();

    @Override
    public void onSuccess(CptInfo data) {
        cleaner_activity_cpt_info_layout.setVisibility(View.VISIBLE);

        // Prefixing "" builds a String, so a numeric value is not taken by the setText(int)
        // overload, which looks up a string resource.
        cleaner_activity_cpt_info_tv_day_text.setText("" + data.dayUse);
        cleaner_activity_cpt_info_tv_average_text.setText("" + data.averageTime);


        // isHave 0 means free (green), 1 means occupied (red), and anything else gives blank text
        // with the free icon. In that last case the text colour keeps whatever it had before.
        if (data.isHave == 0) {
            cleaner_cpt_info_tv_state.setText("空闲");
            cleaner_cpt_info_tv_state.setTextColor(0xff03af00);
            cleaner_cpt_info_iv_type.setBackgroundResource(R.mipmap.cleaner_cpt_ic_not);
        } else if (data.isHave == 1) {
            cleaner_cpt_info_tv_state.setText("占用");
            cleaner_cpt_info_tv_state.setTextColor(0xfff43b2e);
            // The occupied icon depends on washRoomType 0, 1 or 2. Any other type leaves the
            // previous background in place.
            if (washRoomType == 0) {
                cleaner_cpt_info_iv_type.setBackgroundResource(R.mipmap.cleaner_cpt_ic_man);
            } else if (washRoomType == 1) {
                cleaner_cpt_info_iv_type.setBackgroundResource(R.mipmap.cleaner_cpt_ic_woman);
            } else if (washRoomType == 2) {
                cleaner_cpt_info_iv_type.setBackgroundResource(R.mipmap.cleaner_cpt_ic_three);
            }
        } else {
            cleaner_cpt_info_tv_state.setText("");
            cleaner_cpt_info_iv_type.setBackgroundResource(R.mipmap.cleaner_cpt_ic_not);
        }


        // The list is cleared first, so each new result replaces the rows instead of appending to
        // them.
        deviceList.clear();
        for (CptInfo.AppCleanDevicesBean bean : data.appCleanDevices) {
            if (bean.categoryId == 301 || bean.categoryId == 401 ||
                    bean.categoryId == 501 || bean.categoryId == 502) {
                deviceList.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickEvent(View view) {
        // Only the back button is handled here, and finish closes this screen.
        if (view.getId() == R.id.left_btn) {
            finish();
        }

    }

    @Override
    protected CptPresenter getPresenter() {
        // Creates the CptPresenter with this activity as its view.
        return new CptPresenter(this);
    }
}
