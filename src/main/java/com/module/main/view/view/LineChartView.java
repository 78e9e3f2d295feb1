/*
 * Wraps an MPAndroidChart LineChart to plot one consumption series, with one point per ConsumeBean
 * at its list index. The constructor styles the chart and attaches the marker. showLineChart then
 * copies the list into data and sets unit, both of which the inner marker reads when a point is
 * tapped, so it must run before any highlight. setChartFillDrawable has an effect only after
 * showLineChart has set data.
 */
package com.module.main.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.module.main.R;
import com.module.main.bean.ConsumeBean;

import java.util.ArrayList;
import java.util.List;

public class LineChartView {
    private LineChart lineChart;
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Context context;
    private String unit = "";
    /**
     * Copy of the last list passed to showLineChart; the marker looks up points in it by x index.
     */
    private List<ConsumeBean> data = new ArrayList<>();

    public LineChartView(Context context, LineChart lineChart) {
        this.context = context;
        this.lineChart = lineChart;

        initChart();
    }

    /**
     * Runs once from the constructor: dragging on, zoom off, only the left y axis shown, starting
     * at 0 with grid lines, and no legend or description.
     */
    private void initChart() {
        //不绘制网格背景
        lineChart.setDrawGridBackground(false);
        //不绘制边框
        lineChart.setDrawBorders(false);
        //是否可以拖动
        lineChart.setDragEnabled(true);
        //禁止缩放
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        //设置XY轴能否同时缩放。默认是否
        lineChart.setPinchZoom(false);
        //设置可触
        lineChart.setTouchEnabled(true);
        //背景色
        lineChart.setBackgroundColor(Color.WHITE);
        //不绘制边框
        lineChart.setDrawBorders(false);
        //不绘制网格背景
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(0xff999999);
        //表格描述
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        //设置标签间隔
        xAxis.setGranularity(1f);
        //设置x轴值字体大小
        xAxis.setTextSize(9f);
        //设置x,y轴的数据在表格中是否显示竖线
        xAxis.setDrawGridLines(false);
        //设置x轴值所在的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置y轴值自最小值开始
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawGridLines(true);
        rightYaxis.setAxisMinimum(0f);
        rightYaxis.setDrawGridLines(false);
        rightYaxis.setEnabled(false);
        lineChart.getLegend().setEnabled(false);//不启用图列
        // The marker is built here with the x formatter that exists at this point, before
        // showLineChart installs its own.
        setMarkerView();
    }

    /**
     * 设置折线样式
     *
     * @param lineDataSet
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        //设置曲线颜色
        lineDataSet.setColor(color);
        //设置圆点颜色
        lineDataSet.setCircleColor(color);
        //设置折线宽度
        lineDataSet.setLineWidth(1f);
        // The radius and hole settings show only if circles are switched back on, since
        // setDrawCircles(false) below turns them off.
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        //设置折线上显示数据的文字大小
        lineDataSet.setValueTextSize(10f);
        //是否绘制线条下面的区域,true为绘制,default：false
        lineDataSet.setDrawFilled(true);

        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        //设置曲线模式
        lineDataSet.setMode(mode);
    }

    /**
     * 设置折线图点击之后的标记视图
     */
    public void setMarkerView() {
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.invalidate();
    }

    /**
     * 显示折线图数据
     */
    public void showLineChart(final List<ConsumeBean> dataList, String label, String unit) {
        this.unit = unit;
        this.data.clear();
        this.data.addAll(dataList);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ConsumeBean item = dataList.get(i);
            // x is the list index, so the marker maps a tapped point back to data with (int)
            // e.getX(): the fourth item sits at x 3.
            entries.add(new Entry(i, item.consumeCount));
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The label is the item's dateString without its first five characters; the modulo
                // keeps x values past the end on a valid index, e.g. with 10 items x 12 reads item
                // 2.
                return dataList.get((int) value % dataList.size()).dateString.substring(5);
            }
        });
        xAxis.setLabelCount(6, false);
        // The axis ends 0.2 past the last point, e.g. 10 items put the last point at x 9 and the
        // axis end at 9.2.
        xAxis.setAxisMaximum(dataList.size() - 0.8f);

        LineDataSet lineDataSet = new LineDataSet(entries, label);
        initLineDataSet(lineDataSet, 0xFF0067CE, LineDataSet.Mode.LINEAR);

        LineData lineData = new LineData(lineDataSet);
        lineChart.setData(lineData);
        lineChart.invalidate();

        // Setting both the minimum and the maximum to 6 shows exactly 6 x units at a time;
        // moveViewToX then scrolls to the right end so the newest points are in view.
        lineChart.setVisibleXRangeMinimum(6);
        lineChart.setVisibleXRangeMaximum(6f);
        lineChart.moveViewToX(dataList.size());
    }

    public class LineChartMarkView extends MarkerView {
        private IAxisValueFormatter xAxisValueFormatter;
        private TextView tvValue;
        private TextView tvDate;

        public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
            super(context, R.layout.main_layout_markview);

            this.xAxisValueFormatter = xAxisValueFormatter;
            tvValue = findViewById(R.id.tv_value);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            int index = (int) e.getX();
            // Units ending in (L) or (m³) show consumeCount as it is; any other unit truncates it
            // to a whole number, so 12.7 shows as 12 followed by the unit.
            if (unit.endsWith("(L)")) {
                tvValue.setText(data.get(index).consumeCount + unit);
            } else if (unit.endsWith("(m³)")) {
                tvValue.setText(data.get(index).consumeCount + unit);
            } else {
                tvValue.setText((int) data.get(index).consumeCount + unit);
            }

            // The superclass call comes last so the library lays out the marker after its text has
            // changed.
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Moves the marker left by half its width and up by its full height, so it sits
            // centred above the tapped point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }

    public void setChartFillDrawable(Drawable drawable) {
        // Does nothing until showLineChart has set data, and only the first data set gets the
        // drawable.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {

            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);

            lineDataSet.setDrawFilled(true);

            lineDataSet.setFillDrawable(drawable);

            lineChart.invalidate();
        }
    }
}
