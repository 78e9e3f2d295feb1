/*
 * Lets the user pick a shape type for each compartment of the LooBean received in the intent, then
 * sends the bean back. initTab adds one tab for each section that is in roomTypes and has
 * compartments, keeping tabList parallel to the tab positions. setListData maps a tab position to
 * that section's compartment list and refreshes the adapter that initList creates. Tapping a row
 * opens a two-option dialog whose index is stored as shapeType on the bean's own compartment.
 * Confirming posts the bean as an event and returns it as the result.
 */
package com.module.main.view.activity.loo;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.adapter.QuickAdapter;
import com.common.base.BaseAbsActivity;
import com.common.bean.Event;
import com.common.util.ActivityUtil;
import com.common.util.EventBusUtils;
import com.common.util.JumpUtil;
import com.common.view.button.ButtonArrow;
import com.common.view.dialog.CommonBottomDialog;
import com.common.view.recyclerview.LQRRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.module.main.R;
import com.module.main.bean.LooBean;

import java.util.ArrayList;
import java.util.List;

public class LooConfigTypeActivity
        extends BaseAbsActivity
        implements QuickAdapter.ItemClickListeners<LooBean.ShitPlacesBean> {

    private TabLayout tabLayout;
    private LQRRecyclerView recyclerview;
    private TextView loo_config_type_tv_ok;

    private List<String> tabList = new ArrayList<>();
    /**
     * Holds references to the selected section's beans, so edits made through this list change loo
     * itself.
     */
    private List<LooBean.ShitPlacesBean> list = new ArrayList<>();

    private LooBean loo;

    private QuickAdapter mQuickAdapter;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_loo_config_type;
    }

    @Override
    protected void initBundleData(Intent intent) {
        loo = (LooBean) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        recyclerview = findViewById(R.id.recyclerview);

        loo_config_type_tv_ok = initById(R.id.loo_config_type_tv_ok);
    }

    @Override
    protected void initData() {
        initTab();
        initList();
    }

    public void initTab() {

            if (loo.roomTypes.contains(0) && loo.man.shitPlaces.size() > 0) {
                tabList.add("男卫");
                tabLayout.addTab(tabLayout.newTab().setText("男卫"));
            }

            if (loo.roomTypes.contains(1) && loo.women.shitPlaces.size() > 0) {
                tabList.add("女卫");
                tabLayout.addTab(tabLayout.newTab().setText("女卫"));
            }

            if (loo.roomTypes.contains(2) && loo.third.shitPlaces.size() > 0) {
                tabList.add("第三卫");
                tabLayout.addTab(tabLayout.newTab().setText("第三卫"));
            }

            // The listener is registered after the tabs are added, so selecting the first added
            // tab does not call setListData before mQuickAdapter exists.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    setListData(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

    }

    public void setListData(int position){
        list.clear();
        // The label is looked up by position because tab positions count only the sections that
        // passed the checks in initTab.
        String tab = tabList.get(position);
        if (tab.equals("男卫")){
            list.addAll(loo.man.shitPlaces);
        }else if (tab.equals("女卫")){
            list.addAll(loo.women.shitPlaces);
        }else if (tab.equals("第三卫")){
            list.addAll(loo.third.shitPlaces);
        }
        mQuickAdapter.notifyDataSetChanged();
    }

    public void initList(){
        mQuickAdapter = new QuickAdapter<LooBean.ShitPlacesBean>(this, R.layout.main_item_list_loo_config_type, list, this) {
            @Override
            public void convert(ViewHolder holder, LooBean.ShitPlacesBean shitPlacesBean, int position) {
                ButtonArrow ba = holder.getView(R.id.item_list_loo_config_type_tv_ba);
                // Falls back to a 1-based default name when innerName is empty. A shapeType of 0
                // shows the first label and any other value shows the second, matching the option
                // order in setType.
                ba.setName(TextUtils.isEmpty(shitPlacesBean.innerName) ? "隔间 " + (position + 1) : shitPlacesBean.innerName);
                ba.setText(shitPlacesBean.shapeType == 0 ? "蹲位" : "马桶");
            }
        };

        recyclerview.setAdapter(mQuickAdapter);

        // Loads the first tab's compartments explicitly, since that tab was selected before the
        // listener existed.
        setListData(0);
    }

    @Override
    public void onItemClick(View view, LooBean.ShitPlacesBean item, int position) {
        setType(item);
    }

    public void setType(LooBean.ShitPlacesBean item){
        List<String> stringList = new ArrayList<>();
        stringList.add("蹲位");
        stringList.add("马桶");
        new CommonBottomDialog(this, stringList, new CommonBottomDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String string, int position) {
                // The option index is stored as-is: 0 for the first option and 1 for the second.
                item.shapeType = position;
                mQuickAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.loo_config_type_tv_ok) {
            // Pairs with the addTemp call in LooConfigActivity. It runs before the bean is posted
            // under "LooConfig" and returned.
            ActivityUtil.getInstance().removeTemp();

            EventBusUtils.sendEvent(new Event<>("LooConfig",loo));

            JumpUtil.returnResult(this, loo);
        }
    }
}
