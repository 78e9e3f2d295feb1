/*
 * Shows consumable usage: a row of per-category totals, one tab per category, a line chart for the
 * chosen category and period, and a per-washroom list for the selected point. An Event whose data
 * is "ConsumeFragment" starts loading. The presenter answers through getConsumeDay, which rebuilds
 * the tabs. Selecting a tab sets categoryId in geiCategoryId, shows the paper, liquid or water
 * panel, and requests the chart. getConsumeChart ignores replies for a category that is no longer
 * selected, draws the sorted points and lists the washrooms of the last point. Tapping a point
 * lists that point's washrooms instead. Every chart request carries the shared categoryId and
 * dateType.
 */
package com.module.main.view.fragment;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.Event;
import com.common.mvp.MVPBaseFragment;
import com.common.util.JumpUtil;
import com.common.util.date.CalendarUtil;
import com.common.view.recyclerview.LQRRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.module.main.R;
import com.module.main.bean.ConsumeBean;
import com.module.main.bean.ConsumeDay;
import com.module.main.contract.ConsumeFragmentContract;
import com.module.main.presenter.ConsumeFragmentPresenter;
import com.module.main.util.MainUtil;
import com.module.main.view.activity.consume.ConsumeInfoActivity;
import com.module.main.view.view.LineChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 耗材消耗量
 */
public class ConsumeFragment extends MVPBaseFragment<ConsumeFragmentPresenter> implements ConsumeFragmentContract.View {

    private ConstraintLayout consume_tv_day_constraint;
    private ConstraintLayout hint_ct;
    private LQRRecyclerView consume_day_lrv;
    private TabLayout tabLayout;
    private TextView consume_tv_day;
    private TextView consume_tv_week;
    private TextView consume_tv_month;
    private TextView consume_tv_unit;
    private LineChart lineChart;
    private LineChartView lineChartView;
    /**
     * Set from the latest or tapped chart point, or to today's month/day when a load event
     * arrives.
     */
    private String date;

    private TextView layout_paper_unit_1;
    private TextView layout_paper_unit_2;
    private LinearLayout layout_paper;
    private LinearLayout layout_liquid;
    private LinearLayout layout_water;
    private LQRRecyclerView recyclerview_paper;
    private LQRRecyclerView recyclerview_liquid;
    private LQRRecyclerView recyclerview_water;


    private BaseQuickAdapter baseQuickAdapter_day;
    private BaseQuickAdapter baseQuickAdapter_paper;
    private BaseQuickAdapter baseQuickAdapter_liquid;
    private BaseQuickAdapter baseQuickAdapter_water;

    private List<ConsumeDay> consumeDayList = new ArrayList<>();

    /**
     * Starts at 301, which uses the paper panel, until a tab is selected. The listed codes are
     * 301, 401 and 402 for paper, 501 and 502 for liquid, and 1401 for water. It is also passed to
     * ConsumeInfoActivity when a row is tapped.
     */
    public int categoryId = 301;
    /**
     * 0, 1 or 2 for day, week or month, as set by period().
     */
    private int dateType = 0;

    /**
     * Holds the sorted points of the last non-ignored chart reply. Chart x values are used as
     * indexes into it.
     */
    private List<ConsumeBean> chartList = new ArrayList<>();
    /**
     * These three lists back the paper, liquid and water adapters. updateList clears and refills
     * them, so the adapters keep seeing the same list objects.
     */
    private List<ConsumeBean.WashroomsBean> paper = new ArrayList<>();
    private List<ConsumeBean.WashroomsBean> liquid = new ArrayList<>();
    private List<ConsumeBean.WashroomsBean> water = new ArrayList<>();


    /**
     * On API 21 and above, this also makes the status bar transparent and lays content under it
     * before the layout id is returned.
     */
    @Override
    protected int getLayoutId() {
        //版本号不低于21时设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getAct().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getAct().getWindow().setStatusBarColor(Color.TRANSPARENT);
            changStatusIconCollor(true);
        }
        return R.layout.main_fragment_consume;
    }

    @Override
    protected void initView(View view) {

        consume_tv_day_constraint = view.findViewById(R.id.consume_tv_day_constraint);
        hint_ct = view.findViewById(R.id.hint_ct);
        consume_day_lrv = view.findViewById(R.id.consume_day_lrv);
        tabLayout = view.findViewById(R.id.tabLayout);
        consume_tv_day = initById(view, R.id.consume_tv_day);
        consume_tv_week = initById(view, R.id.consume_tv_week);
        consume_tv_month = initById(view, R.id.consume_tv_month);
        consume_tv_unit = view.findViewById(R.id.consume_tv_unit);
        lineChart = view.findViewById(R.id.mLineChart);


        layout_paper_unit_1 = view.findViewById(R.id.layout_paper_unit_1);
        layout_paper_unit_2 = view.findViewById(R.id.layout_paper_unit_2);
        layout_paper = view.findViewById(R.id.layout_paper);
        layout_liquid = view.findViewById(R.id.layout_liquid);
        layout_water = view.findViewById(R.id.layout_water);

        recyclerview_paper = view.findViewById(R.id.recyclerview_paper);
        recyclerview_liquid = view.findViewById(R.id.recyclerview_liquid);
        recyclerview_water = view.findViewById(R.id.recyclerview_water);
    }

    @Override
    protected void initData() {

        initListDay();

        initTab();

        initLineChart();

        initListPaper();
        initListLiquid();
        initListWater();

    }

    /**
     * 初始化item 栏
     */
    public void initListDay() {
        // The name and unit bound here are not from the server row; getConsumeDay fills them from
        // catrgoryId before the list is stored.
        consume_day_lrv.setAdapter(baseQuickAdapter_day = new BaseQuickAdapter<ConsumeDay, BaseViewHolder>(R.layout.main_item_list_consume_day, consumeDayList) {
            @Override
            protected void convert(BaseViewHolder helper, ConsumeDay item) {
                helper.setBackgroundRes(R.id.consume_iv_img, MainUtil.getImg(item.catrgoryId));
                helper.setText(R.id.consume_tv_name, item.consumeName);
                helper.setText(R.id.consume_tv_number, item.consumeCount);
                helper.setText(R.id.consume_tv_unit, item.consumeUnit);
            }
        });
    }


    public void initTab() {
        // A tab's position is used as an index into consumeDayList, so tab order must match that
        // list. getConsumeDay builds the tabs from it in order.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ConsumeFragment.this.geiCategoryId(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void initLineChart() {

        lineChartView = new LineChartView(getContext(), lineChart);

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x value is used as an index into chartList, so each point's x must
                // equal its position in that list. After a reply with no points the chart still
                // shows the earlier ones while chartList is empty.
                if (chartList.isEmpty()) {
                    return;
                }
                date = chartList.get((int) e.getX()).dateString;
                updateList(chartList.get((int) e.getX()).washrooms);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 初始化厕纸卫生用纸列表
     */
    public void initListPaper() {
        // Nested scrolling is off so the list scrolls with its parent instead of on its own.
        recyclerview_paper.setHasFixedSize(true);
        recyclerview_paper.setNestedScrollingEnabled(false);
        recyclerview_paper.setAdapter(baseQuickAdapter_paper = new BaseQuickAdapter<ConsumeBean.WashroomsBean, BaseViewHolder>(R.layout.main_item_list_consume_paper, paper) {
            @Override
            protected void convert(BaseViewHolder helper, ConsumeBean.WashroomsBean item) {
                helper.setText(R.id.item_list_consume_tv_name, item.washroomName);
                helper.setText(R.id.item_list_consume_tv_location, item.spacePath);
                // The int cast drops any fractional part here, while the liquid list shows
                // consumeCount unchanged.
                helper.setText(R.id.item_list_consume_tv_number, (int) item.consumeCount + "");
                helper.setText(R.id.item_list_consume_tv_time, item.averageHours + "");
            }
        });
        baseQuickAdapter_paper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter over paper. The row's devices and the current
                // categoryId are passed to the detail screen.
                if (paper.size() > 0) {
                    JumpUtil.toActivity(getActivity(), ConsumeInfoActivity.class, categoryId, paper.get(position).devices);
                }

            }
        });
    }

    /**
     * 液体皂列表
     */
    public void initListLiquid() {
        recyclerview_liquid.setHasFixedSize(true);
        recyclerview_liquid.setNestedScrollingEnabled(false);
        recyclerview_liquid.setAdapter(baseQuickAdapter_liquid = new BaseQuickAdapter<ConsumeBean.WashroomsBean, BaseViewHolder>(R.layout.main_item_list_consume_liquid, liquid) {
            @Override
            protected void convert(BaseViewHolder helper, ConsumeBean.WashroomsBean item) {
                helper.setText(R.id.item_list_consume_tv_name, item.washroomName);
                helper.setText(R.id.item_list_consume_tv_location, item.spacePath);
                helper.setText(R.id.item_list_consume_tv_number, item.consumeCount + "");
            }
        });
        baseQuickAdapter_liquid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (liquid.size() > 0) {
                    JumpUtil.toActivity(getActivity(), ConsumeInfoActivity.class, categoryId, liquid.get(position).devices);
                }

            }
        });
    }

    /**
     * 用水列表
     */
    public void initListWater() {
        recyclerview_water.setHasFixedSize(true);
        recyclerview_water.setNestedScrollingEnabled(false);
        // This list reuses the paper row layout, with useCount in the number column and
        // consumeCount in the time column.
        recyclerview_water.setAdapter(baseQuickAdapter_water = new BaseQuickAdapter<ConsumeBean.WashroomsBean, BaseViewHolder>(R.layout.main_item_list_consume_paper, water) {
            @Override
            protected void convert(BaseViewHolder helper, ConsumeBean.WashroomsBean item) {
                helper.setText(R.id.item_list_consume_tv_name, item.washroomName);
                helper.setText(R.id.item_list_consume_tv_location, item.spacePath);
                helper.setText(R.id.item_list_consume_tv_number, item.useCount + "");
                helper.setText(R.id.item_list_consume_tv_time, item.consumeCount + "");

            }
        });
        baseQuickAdapter_water.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (water.size() > 0) {
                    JumpUtil.toActivity(getActivity(), ConsumeInfoActivity.class, categoryId, water.get(position).devices);
                }
            }
        });
    }

    @Override
    public void getConsumeDay(List<ConsumeDay> list) {
        // Names and units come from catrgoryId; both the day row and the tab titles below read
        // them.
        for (ConsumeDay day : list) {
            day.consumeName = MainUtil.getConsumable(day.catrgoryId);
            day.consumeUnit = MainUtil.getConsumableUnit(day.catrgoryId);
        }
        consumeDayList.clear();
        consumeDayList.addAll(list);
        baseQuickAdapter_day.notifyDataSetChanged();
        // Once the tabs are emptied, adding the first new tab selects it. That fires onTabSelected
        // and so geiCategoryId(0), which requests that category's chart.
        tabLayout.removeAllTabs();
        for (ConsumeDay day : consumeDayList) {
            tabLayout.addTab(tabLayout.newTab().setText(day.consumeName));
        }
    }

    @Override
    public void getConsumeChart(int catId, List<ConsumeBean> list) {
        // A reply for any other category is dropped, so a slow answer after a tab change cannot
        // overwrite the current chart.
        if (categoryId == catId) {
            // Uses ConsumeBean's natural order; after sorting, the last element is the point
            // listed by default.
            Collections.sort(list);
            chartList.clear();
            chartList.addAll(list);

            if (chartList.size() == 0) {
                // An empty reply returns before drawing, so the chart and washroom lists keep
                // their earlier data.
                return;
            }
            // Clears the highlight left from the previous data set before the new points are
            // drawn.
            lineChart.highlightValues(null);
            // The series title is a fixed string, while the unit comes from categoryId through
            // getUnit.
            lineChartView.showLineChart(chartList, "厕纸(卷)", getUnit());
            lineChartView.setChartFillDrawable(getResources().getDrawable(R.drawable.main_fade_blue));

            if (chartList.size() > 0) {
                // Defaults to the last point; for example, with 7 points, index 6 supplies the
                // date and washrooms.
                date = chartList.get(chartList.size() - 1).dateString;
                updateList(chartList.get(chartList.size() - 1).washrooms);
            }
        }

    }


    /**
     * Which list gets filled depends on categoryId, and rows with consumeCount 0 are dropped. For
     * example, counts 0, 2 and 5 give two rows. A category outside the listed codes updates no
     * list.
     */
    public void updateList(List<ConsumeBean.WashroomsBean> list) {
        switch (categoryId) {
            case 301:
            case 401:
            case 402:
                paper.clear();
                for (ConsumeBean.WashroomsBean bean : list) {
                    if (bean.consumeCount != 0) {
                        paper.add(bean);
                    }
                }
                baseQuickAdapter_paper.notifyDataSetChanged();
                break;
            case 501:
            case 502:
                liquid.clear();
                for (ConsumeBean.WashroomsBean bean : list) {
                    if (bean.consumeCount != 0) {
                        liquid.add(bean);
                    }
                }
                baseQuickAdapter_liquid.notifyDataSetChanged();
                break;
            case 1401:
                water.clear();
                for (ConsumeBean.WashroomsBean bean : list) {
                    if (bean.consumeCount != 0) {
                        water.add(bean);
                    }
                }
                baseQuickAdapter_water.notifyDataSetChanged();
                break;
        }
    }


    /**
     * position is used as an index into consumeDayList. Unit labels are set only for 301, 401 and
     * 402; other codes keep the earlier text, but their panels hide layout_paper. The chart is
     * then requested with the current dateType.
     */
    public void geiCategoryId(int position) {
        categoryId = consumeDayList.get(position).catrgoryId;
        if (categoryId == 301) {
            layout_paper_unit_1.setText("消耗数量(卷)");
            layout_paper_unit_2.setText("平均时长(h/卷)");
        } else if (categoryId == 401) {
            layout_paper_unit_1.setText("消耗数量(包)");
            layout_paper_unit_2.setText("平均时长(h/包)");
        } else if (categoryId == 402) {
            layout_paper_unit_1.setText("消耗数量(卷)");
            layout_paper_unit_2.setText("平均时长(h/卷)");
        }

        switch (categoryId) {
            case 301:
            case 401:
            case 402:
                layout_paper.setVisibility(View.VISIBLE);
                layout_liquid.setVisibility(View.GONE);
                layout_water.setVisibility(View.GONE);
                break;
            case 501:
            case 502:
                layout_paper.setVisibility(View.GONE);
                layout_liquid.setVisibility(View.VISIBLE);
                layout_water.setVisibility(View.GONE);
                break;
            case 1401:
                layout_paper.setVisibility(View.GONE);
                layout_liquid.setVisibility(View.GONE);
                layout_water.setVisibility(View.VISIBLE);
                break;

        }
        mPresenter.getConsumeChart(categoryId, dateType);
    }

    /**
     * All three buttons are first reset to blue text on a transparent background, then the chosen
     * one is highlighted. For example, type 1 turns the week button white on green. The chart is
     * then requested again for the current category.
     */
    public void period(int type) {
        this.dateType = type;
        consume_tv_day.setTextColor(0xFF007BC7);
        consume_tv_week.setTextColor(0xFF007BC7);
        consume_tv_month.setTextColor(0xFF007BC7);
        consume_tv_day.setBackgroundResource(R.color.color_00000000);
        consume_tv_week.setBackgroundResource(R.color.color_00000000);
        consume_tv_month.setBackgroundResource(R.color.color_00000000);

        switch (type) {
            case 0:
                consume_tv_day.setTextColor(Color.WHITE);
                consume_tv_day.setBackgroundResource(R.drawable.main_bg_green_day);
                break;
            case 1:
                consume_tv_week.setTextColor(Color.WHITE);
                consume_tv_week.setBackgroundResource(R.drawable.main_bg_green_week);
                break;
            case 2:
                consume_tv_month.setTextColor(Color.WHITE);
                consume_tv_month.setBackgroundResource(R.drawable.main_bg_green_month);
                break;
        }
        mPresenter.getConsumeChart(categoryId, dateType);
    }

    /**
     * True exactly for the three codes that updateList and geiCategoryId route to the paper panel.
     */
    public boolean isPaper() {
        if (categoryId == 301 || categoryId == 401 || categoryId == 402) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.consume_tv_day) {
            period(0);
        } else if (view.getId() == R.id.consume_tv_week) {
            period(1);
        } else if (view.getId() == R.id.consume_tv_month) {
            period(2);
        }

    }

    public String getUnit() {
        return MainUtil.getConsumableUnit(categoryId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Handles each posted Event of this type. The cast and equals need the data to be a
        // non-null String, and any other string is ignored.
        String data = (String) event.getData();
        if (data.equals("ConsumeFragment")) {
            mPresenter.getConsumeDay(0);
            // The chart is requested with the current categoryId and dateType while the day totals
            // load.
            mPresenter.getConsumeChart(categoryId, dateType);
            // date is reset to today's month and day from CalendarUtil until a chart point
            // replaces it.
            date = CalendarUtil.getMonth() + "/" + CalendarUtil.getDay();
        }
    }

    /**
     * The presenter gets this fragment so it can call back into the view methods above.
     */
    @Override
    protected ConsumeFragmentPresenter getPresenter() {
        return new ConsumeFragmentPresenter(this);
    }


}
