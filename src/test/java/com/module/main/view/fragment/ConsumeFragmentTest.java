/*
 * Checks the consumption tab against the server's own answers: today's totals per category, the
 * per-washroom list for the chart's newest day, the chart's point count for each period, the day
 * picked by tapping the chart, one washroom's devices, and the liquid category. rows() formats
 * server items the way the list shows them, so lists can be compared as strings. tap() sends a
 * short press at the vertical middle of a view.
 */
package com.module.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.module.main.Api;
import com.module.main.R;
import com.module.main.util.MainUtil;
import com.module.main.view.activity.MainActivity;
import com.module.main.view.activity.consume.ConsumeInfoActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A 411 by 2400 dp screen is tall, so long lists lay out most of their rows at once for reading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ConsumeFragmentTest {

    /**
     * Each call names a category, a period (TimeZoom) and a number of points; the tests use zoom 0
     * with 30 points for the view shown first.
     */
    private static JSONArray chart(int category, int zoom, int size) {
        return (JSONArray) Host.call("v2/app/ConsumeSummary?DeviceCategoryId=" + category + "&TimeZoom=" + zoom + "&PageSize=" + size, null);
    }

    /** The items with consumption as a list shows them: name, then the count (whole rolls or packs for paper). */
    private static List<String> rows(JSONArray items, String name, boolean paper) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            JSONObject w = (JSONObject) o;
            // Items with zero consumption are left out.
            if (w.getDoubleValue("consumeCount") != 0) {
                // Paper counts are truncated to whole units, so 3.7 shows as "3". Other counts
                // print as floats, so 2 shows as "2.0".
                out.add(w.getString(name) + " " + (paper ? String.valueOf((int) w.getDoubleValue("consumeCount")) : String.valueOf(w.getFloatValue("consumeCount"))));
            }
        }
        return out;
    }

    private static List<String> shown(RecyclerView list) {
        return Api.rows(list, R.id.item_list_consume_tv_name, R.id.item_list_consume_tv_number);
    }

    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        // The up event follows the down event 50 ms later at the same place, which makes a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        Host.idle(100);
    }

    @Test
    public void todayCategoriesPeriodsPointAndWashroomDevices() {
        MainActivity main = Host.login("manager", "manager123");
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(2));
        View view = Api.page(main, ConsumeFragment.class).getView();
        JSONArray today = (JSONArray) Host.call("v2/app/TodayConsume?timeLine=0", null);
        List<String> expected = new ArrayList<>();
        for (Object o : today) {
            // The key is spelled "catrgoryId", as the server sends it.
            expected.add(MainUtil.getConsumable(((JSONObject) o).getIntValue("catrgoryId")) + " " + ((JSONObject) o).getString("consumeCount"));
        }
        RecyclerView day = view.findViewById(R.id.consume_day_lrv);
        assertTrue(Host.await(() -> Api.rows(day, R.id.consume_tv_name, R.id.consume_tv_number).equals(expected)));
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        assertEquals(today.size(), tabs.getTabCount());
        RecyclerView paper = view.findViewById(R.id.recyclerview_paper);
        JSONArray days = chart(today.getJSONObject(0).getIntValue("catrgoryId"), 0, 30);
        // Entry 29 is the newest of the 30 days. The non-empty check keeps the comparison from
        // passing on two empty lists.
        List<String> newest = rows(days.getJSONObject(29).getJSONArray("washrooms"), "washroomName", true);
        assertTrue(!newest.isEmpty() && Host.await(() -> shown(paper).equals(newest)));

        LineChart lineChart = view.findViewById(R.id.mLineChart);
        int[] points = {10, 12, 30};
        for (int i = 0; i < 3; i++) {
            int size = points[i];
            // The week, month and day buttons are pressed in turn, expecting 10, 12 and 30 points.
            // Day goes last so the chart matches the days answer.
            Host.click(view.findViewById(new int[]{R.id.consume_tv_week, R.id.consume_tv_month, R.id.consume_tv_day}[i]));
            assertTrue(Host.await(() -> lineChart.getData().getDataSetByIndex(0).getEntries().size() == size));
        }

        float dp = lineChart.getResources().getDisplayMetrics().density;
        // The tap lands midway between the left padding plus 32 dp and the right padding minus 12
        // dp, which is expected to select day 26 rather than the newest.
        tap(lineChart, (lineChart.getPaddingLeft() + 32 * dp + lineChart.getWidth() - lineChart.getPaddingRight() - 12 * dp) / 2);
        JSONArray washrooms = days.getJSONObject(26).getJSONArray("washrooms");
        assertNotEquals(newest, rows(washrooms, "washroomName", true));
        assertEquals(rows(washrooms, "washroomName", true), shown(paper));

        // The first row is the first washroom with non-zero use, the same washroom the device list
        // is taken from.
        Host.click(paper.getChildAt(0));
        ConsumeInfoActivity info = Host.next(main);
        Host.idle(100);
        JSONArray devices = washrooms.stream().map(o -> (JSONObject) o).filter(w -> w.getDoubleValue("consumeCount") != 0)
                .findFirst().get().getJSONArray("devices");
        assertEquals(rows(devices, "deviceName", true), shown(info.findViewById(R.id.recyclerview_paper)));

        for (int i = 0; i < today.size(); i++) {
            // Category 501 is chosen by its id, wherever its tab sits.
            if (today.getJSONObject(i).getIntValue("catrgoryId") == 501) {
                Host.click(tabs.getTabAt(i).view);
            }
        }
        RecyclerView liquids = view.findViewById(R.id.recyclerview_liquid);
        List<String> liquid = rows(chart(501, 0, 30).getJSONObject(29).getJSONArray("washrooms"), "washroomName", false);
        assertTrue(!liquid.isEmpty() && Host.await(() -> shown(liquids).equals(liquid)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_liquid).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layout_paper).getVisibility());
    }

    @Test
    public void aTapOnTheChartAfterAnAnswerWithNoPointsChangesNothing() {
        MainActivity main = Host.login("manager", "manager123");
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(2));
        View view = Api.page(main, ConsumeFragment.class).getView();
        LineChart lineChart = view.findViewById(R.id.mLineChart);
        RecyclerView paper = view.findViewById(R.id.recyclerview_paper);
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        // today's answer (the tabs) and the chart's come back in either order
        assertTrue(Host.await(() -> lineChart.getData() != null && paper.getChildCount() > 0 && tabs.getTabCount() > 1));
        List<String> before = shown(paper);
        // Summary requests answer an empty array until undo runs, and the finally block restores
        // them even if the tab click fails.
        Runnable undo = Host.answer("v2/app/consumesummary", p -> new JSONArray());
        try {
            Host.click(tabs.getTabAt(1).view);
            Host.settle();
        } finally {
            undo.run();
        }
        float dp = lineChart.getResources().getDisplayMetrics().density;
        tap(lineChart, (lineChart.getPaddingLeft() + 32 * dp + lineChart.getWidth() - lineChart.getPaddingRight() - 12 * dp) / 2);
        // With no points after the empty answer, a tap on the chart must leave the list as it was
        // before.
        assertEquals(before, shown(paper));
    }
}
