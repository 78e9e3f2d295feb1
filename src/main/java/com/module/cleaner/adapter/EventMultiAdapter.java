/*
 * Binds DeviceBean rows for an event list, choosing the status text, colour and image by category.
 * An alarms-based colour is set first, and the air and occupancy branches may override it.
 * getAirText builds the air-quality message from the readings whose value is 0.
 */
package com.module.cleaner.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.DeviceBean;
import com.common.util.DeviceUtil;
import com.module.cleaner.R;
import com.module.cleaner.util.CleanerUtil;

import java.util.ArrayList;
import java.util.List;

public class EventMultiAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public EventMultiAdapter(List<DeviceBean> data) {
        super(R.layout.cleaner_item_list_loo_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.setText(R.id.cleaner_item_list_loo_event_name, item.deviceName);
        // With alarms 1 the text is grey and with any other value it is orange. This colour stays
        // unless a branch below sets another.
        helper.setTextColor(R.id.cleaner_item_list_loo_event_state, item.alarms == 1 ? 0xFF999999 : 0xFFFF7728);

        if (item.categoryId == 301 || item.categoryId == 401) {
            //纸
            helper.setText(R.id.cleaner_item_list_loo_event_state, CleanerUtil.getAlarms(item.alarms, "缺纸", "充足"));
            // Both categories share the text logic above and differ only in their image.
            if (item.categoryId == 301) {
                helper.setBackgroundRes(R.id.cleaner_item_list_loo_event_img, R.mipmap.ic_device_paper_1);
            } else if (item.categoryId == 401) {
                helper.setBackgroundRes(R.id.cleaner_item_list_loo_event_img, R.mipmap.ic_device_paper_hand_1);
            }
        } else if (item.categoryId == 501 || item.categoryId == 502) {
            //皂液
            helper.setText(R.id.cleaner_item_list_loo_event_state, CleanerUtil.getAlarms(item.alarms, "缺液", "充足"));
            helper.setBackgroundRes(R.id.cleaner_item_list_loo_event_img, R.mipmap.ic_device_soap_1);
        } else if (item.categoryId == 601) {
            //空气质量
            String text = getAirText(item);
            helper.setText(R.id.cleaner_item_list_loo_event_state, text);
            if (!TextUtils.isEmpty(text)) {
                helper.setTextColor(R.id.cleaner_item_list_loo_event_state, 0xFFff0000);
            }
            // isFsk is always passed as true here, whatever the bean holds.
            helper.setBackgroundRes(R.id.cleaner_item_list_loo_event_img, DeviceUtil.getDeviceImg(item.categoryId, true));
        } else if (item.categoryId == 701 || item.categoryId == 801 || item.categoryId == 1102) {
            helper.setTextColor(R.id.cleaner_item_list_loo_event_state, 0xFF999999);
            helper.setText(R.id.cleaner_item_list_loo_event_state, CleanerUtil.getAlarms(item.isHave, "空闲", "占用"));
            helper.setBackgroundRes(R.id.cleaner_item_list_loo_event_img, DeviceUtil.getDeviceImg(item.categoryId, true));
        } else {
            helper.setText(R.id.cleaner_item_list_loo_event_state, "");
            helper.setBackgroundRes(R.id.cleaner_item_list_loo_event_img, DeviceUtil.getDeviceImg(item.categoryId, true));
        }

    }

    /**
     * Each reading equal to 0 adds its label in a fixed order. For example, tem 0 and nh3 0 give
     * "温度,氨气", and no zero readings give "".
     */
    public String getAirText(DeviceBean item) {
        List<String> list = new ArrayList<>();
        if (item.tem == 0) {
            list.add("温度");
        }
        if (item.hum == 0) {
            list.add("湿度");
        }
        if (item.pM25 == 0) {
            list.add("PM2.5");
        }
        if (item.nh3 == 0) {
            list.add("氨气");
        }
        if (item.h2s == 0) {
            list.add("硫化氢");
        }
        return String.join(",", list);
    }

    /**
     * Same list as DeviceMultiAdapter.getShowBattery except for 1102, which returns true here.
     */
    public boolean getShowBattery(DeviceBean item) {
        if (item.categoryId == 101) {
            return false;
        } else if (item.categoryId == 201) {
            return false;
        } else if (item.categoryId == 601) {
            return false;
        } else if (item.categoryId == 701) {
            return false;
        } else if (item.categoryId == 901) {
            return false;
        } else if (item.categoryId == 1001) {
            return false;
        }
        return true;
    }
}
