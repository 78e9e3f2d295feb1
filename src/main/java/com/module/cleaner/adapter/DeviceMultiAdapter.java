/*
 * Renders one row per DeviceBean in a washroom's device list: the name, the inner location, an
 * image, and a status text whose wording and colour depend on the category and on the alarms or
 * isHave fields. Offline devices (onlineStatus 0) are dimmed, masked and labelled offline, and
 * their alarms value is overwritten with 2 before any later check reads it. After the status text
 * is set, the row decides on a separator line, a battery icon and a details button. Each category
 * accepted by hasDetails has its own route in the click listener.
 */
package com.module.cleaner.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.bean.DeviceBean;
import com.common.util.CheckUtil;
import com.common.util.DeviceUtil;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.module.cleaner.R;
import com.module.cleaner.util.CleanerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceMultiAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceMultiAdapter(List<DeviceBean> data) {
        super(R.layout.cleaner_item_list_loo_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.setText(R.id.cleaner_item_list_loo_device_name, item.deviceName);
        // This writes into the bean itself, so an offline device keeps alarms 2 in the list data.
        // The battery check below sees that value as well.
        item.alarms = item.onlineStatus == 0 ? 2 : item.alarms;
        helper.getView(R.id.cleaner_item_list_loo_device_name).setAlpha(item.onlineStatus == 0 ? 0.3f : 1f);
        helper.setVisible(R.id.cleaner_item_list_loo_device_mask, item.onlineStatus == 0);
        // The SOS mask shows only where the SOS branch below sets it, so a reused row starts
        // without it.
        helper.setVisible(R.id.cleaner_item_list_loo_device_mask_layout, false);

        helper.setText(R.id.cleaner_item_list_loo_device_inner, item.washroomInnerName);
        // Category 1102 takes its image from ledStatus. Every other category takes it from
        // categoryId and isFsk.
        if (item.categoryId == 1102) {
            helper.setBackgroundRes(R.id.cleaner_item_list_loo_device_img, DeviceUtil.getLampImg(item.ledStatus));
        } else {
            helper.setBackgroundRes(R.id.cleaner_item_list_loo_device_img, DeviceUtil.getDeviceImg(item.categoryId, item.isFsk));
        }

        // The offline check comes before every category branch, so an offline device never shows
        // its category-specific state.
        if (item.onlineStatus == 0) {
            //0离线,未连接
            helper.setText(R.id.cleaner_item_list_loo_device_state, "离线");
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, 0xFFFF7728);
        } else if (item.categoryId == 301 || item.categoryId == 401 || item.categoryId == 402 || item.categoryId == 403) {
            //纸
            LogUtils.i("----" + item.alarms);
            helper.setText(R.id.cleaner_item_list_loo_device_state, CleanerUtil.getAlarms(item.alarms, "缺纸", "充足"));
            // The text is orange when alarms is 0 or 4 and grey for any other value. The soap
            // branch below uses the same rule.
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, item.alarms == 0 || item.alarms == 4 ? 0xFFFF7728 : 0xFF999999);
        } else if (item.categoryId == 501 || item.categoryId == 502) {
            //皂液
            helper.setText(R.id.cleaner_item_list_loo_device_state, CleanerUtil.getAlarms(item.alarms, "缺液", "充足"));
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, item.alarms == 0 || item.alarms == 4 ? 0xFFFF7728 : 0xFF999999);
        } else if (item.categoryId == 601) {
            //空气质量
            helper.setText(R.id.cleaner_item_list_loo_device_state, item.aqi.unit);
            // This reads item.aqi directly. The text is orange only when the unit text equals that
            // one literal, and grey otherwise.
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, item.aqi.unit.equals("一般") ? 0xFFFF7728 : 0xFF999999);
        } else if (item.categoryId == 701) {
            //坑位占用
            helper.setText(R.id.cleaner_item_list_loo_device_state, CleanerUtil.getAlarms(item.isHave, "空闲", "占用"));
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, 0xFF999999);
        } else if (item.categoryId == 801) {
            //人体感应
            helper.setText(R.id.cleaner_item_list_loo_device_state, CleanerUtil.getAlarms(item.isHave, "无人", "有人"));
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, 0xFF999999);
        } else if (item.categoryId == 1102) {
            //灯
            helper.setText(R.id.cleaner_item_list_loo_device_state, item.isLinked ? CleanerUtil.getAlarms(item.isHave, "空闲", "占用") : "");
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, 0xFF999999);
        } else if (item.categoryId == 1301) {
            //SOS
            helper.setText(R.id.cleaner_item_list_loo_device_state, item.alarms == 9 ? "SOS呼叫" : "");
            // The SOS mask appears only for alarms 9, which is the same case that sets the call
            // text.
            helper.setVisible(R.id.cleaner_item_list_loo_device_mask_layout, item.alarms == 9);
        } else if (item.categoryId == 1401) {
            //冲水
            helper.setText(R.id.cleaner_item_list_loo_device_state, CleanerUtil.getAlarms(item.isHave, "空闲", "占用"));
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, 0xFF999999);
        } else {
            helper.setText(R.id.cleaner_item_list_loo_device_state, "");
            helper.setTextColor(R.id.cleaner_item_list_loo_device_state, 0xFF999999);
            helper.setVisible(R.id.cleaner_item_list_loo_device_mask_layout, false);
        }


        TextView textView = helper.getView(R.id.cleaner_item_list_loo_device_state);
        boolean showLine = !TextUtils.isEmpty(item.washroomInnerName) && !CheckUtil.checkNull(textView);
        // setGone(true) makes the view visible and setGone(false) makes it GONE. The line shows
        // only when the inner name is non-empty and CheckUtil.checkNull on the state view returns
        // false.
        helper.setGone(R.id.cleaner_item_list_loo_device_line, showLine);

        // The battery icon is used only for categories getShowBattery allows, when elec is 0 and
        // the device is online. For example, category 501 with elec 0 and alarms 1 hides the state
        // text and shows the battery, while alarms 0 shows both.
        if (getShowBattery(item.categoryId) && item.elec == 0 && item.onlineStatus != 0) {
            if (item.categoryId == 801) {
                // For category 801 the state text stays visible only when isHave is neither 0 nor
                // 1.
                helper.setGone(R.id.cleaner_item_list_loo_device_state, item.isHave != 0 && item.isHave != 1);
            } else {
                helper.setGone(R.id.cleaner_item_list_loo_device_state, item.alarms != 1);
            }
            helper.setVisible(R.id.cleaner_item_list_loo_device_battery, true);
        } else {
            // The state view is reset to visible because a recycled row may have been left GONE by
            // the battery branch.
            helper.setVisible(R.id.cleaner_item_list_loo_device_state, true);
            helper.setVisible(R.id.cleaner_item_list_loo_device_battery, false);
        }

        helper.setVisible(R.id.item_list_device_details, hasDetails(item.categoryId) && item.onlineStatus != 0);
        // The listener is replaced on every bind, so the captured item is always the row's current
        // bean. The bean is passed under "key_1", and mContext must be an Activity for the cast to
        // succeed.
        helper.getView(R.id.item_list_device_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map map = new HashMap<>();
                map.put("key_1", item);

                // Categories 402 and 403 open the same paper route. Categories outside hasDetails
                // never reach here while the button is hidden.
                if (item.categoryId == 402) {
                    JumpUtil.toActivity((Activity) mContext, "/device/DevicePaperActivity", map, 0);
                } else if (item.categoryId == 403) {
                    JumpUtil.toActivity((Activity) mContext, "/device/DevicePaperActivity", map, 0);
                } else if (item.categoryId == 601) {
                    JumpUtil.toActivity((Activity) mContext, "/device/DeviceAirActivity", map, 0);
                } else if (item.categoryId == 1102) {
                    JumpUtil.toActivity((Activity) mContext, "/device/DeviceLampActivity", map, 0);
                } else if (item.categoryId == 1301) {
                    JumpUtil.toActivity((Activity) mContext, "/device/DeviceHelpActivity", map, 0);
                } else if (item.categoryId == 1401) {
                    JumpUtil.toActivity((Activity) mContext, "/device/DeviceFlushActivity", map, 0);
                }
            }
        });
    }

    /**
     * Returns false for 101, 201, 601, 701, 901, 1001 and 1102, and true for every other value,
     * including unknown categories.
     */
    public static boolean getShowBattery(int categoryId) {
        if (categoryId == 101) {
            return false;
        } else if (categoryId == 201) {
            return false;
        } else if (categoryId == 601) {
            return false;
        } else if (categoryId == 701) {
            return false;
        } else if (categoryId == 901) {
            return false;
        } else if (categoryId == 1001) {
            return false;
        } else if (categoryId == 1102) {
            return false;
        }
        return true;
    }

    /**
     * Accepts exactly the categories that have a route in the details click listener.
     */
    public boolean hasDetails(int categoryId) {
        return categoryId == 402
                || categoryId == 403
                || categoryId == 601
                || categoryId == 1102
                || categoryId == 1301
                || categoryId == 1401;
    }
}
