/*
 * Builds three nested lists: one outer row per space, each holding a list of washrooms, and each
 * washroom holding a grid of at most four notices. Each bind creates fresh anonymous adapters for
 * the inner RecyclerViews. Clicking a washroom name opens LooInfoActivity with that washroom's
 * groupId and a space type derived from washRoomType.
 */
package com.module.cleaner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.util.JumpUtil;
import com.common.util.date.DateUtil;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.cleaner.R;
import com.module.cleaner.bean.MsgBean;
import com.module.cleaner.util.CleanerUtil;
import com.module.cleaner.view.activity.LooInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageMultiAdapter extends BaseQuickAdapter<MsgBean.DataBean, BaseViewHolder> {

    /**
     * This context is used only for navigation from the washroom click listener.
     */
    Context context;

    public MessageMultiAdapter(Context context, List<MsgBean.DataBean> data) {
        super(R.layout.cleaner_item_list_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.DataBean item) {
        helper.setText(R.id.item_list_msg_name, item.spaceName);
        LQRRecyclerView recyclerView = helper.getView(R.id.item_list_cleaner_loo_lrv);
        // A new adapter is built on every bind, backed directly by the space's appCleanWsahrooms
        // list.
        recyclerView.setAdapter(new BaseQuickAdapter<MsgBean.DataBean.AppCleanWsahroomsBean, BaseViewHolder>
                (R.layout.cleaner_item_list_message_loo, item.appCleanWsahrooms) {
            @Override
            protected void convert(BaseViewHolder helper, MsgBean.DataBean.AppCleanWsahroomsBean item) {
                // An empty or null floorName becomes "", so the name gets a leading space. For
                // example, floor "" and name "A" give " A".
                helper.setText(R.id.cleaner_item_list_message_loo_tv_name, getString(item.floorName) + " " + item.washRoomName);
                helper.getView(R.id.cleaner_item_list_message_loo_tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.toActivity(context, LooInfoActivity.class, item.groupId, getSpaceType(item));
                    }
                });
                // The badge counts all notices, even though the grid shows at most four of them.
                helper.setText(R.id.cleaner_item_list_message_loo_tv_number, "" + item.appCleanNotices.size());
                // The washroom row's helper is passed in, so notices finds the grid inside that
                // same row.
                notices(helper, item);
            }
        });
    }

    public void notices(BaseViewHolder helper, MsgBean.DataBean.AppCleanWsahroomsBean item) {
        LQRRecyclerView recyclerView = helper.getView(R.id.cleaner_item_list_message_grid);
        recyclerView.setAdapter(new BaseQuickAdapter<MsgBean.DataBean.AppCleanWsahroomsBean.AppCleanNoticesBean,
                BaseViewHolder>(
                R.layout.cleaner_item_list_message_device, getList(item)) {
            @Override
            protected void convert(BaseViewHolder helper, MsgBean.DataBean.AppCleanWsahroomsBean.AppCleanNoticesBean item) {
                helper.setBackgroundRes(R.id.cleaner_item_list_message_device_img, CleanerUtil.getMsgImg(item.alarmId));
                helper.setText(R.id.cleaner_item_list_message_device_name, item.deviceName);
                // messageTime is converted to a timestamp before it is formatted as a chat-style
                // time.
                helper.setText(R.id.cleaner_item_list_message_device_time, DateUtil.getChatTime(DateUtil.dateToStamp(item.messageTime)));
            }
        });
    }

    /**
     * Copies the first min(size, 4) notices. For example, 6 notices give 4 and 2 notices give 2.
     */
    public List getList(MsgBean.DataBean.AppCleanWsahroomsBean item) {
        List list = new ArrayList();
        int count = item.appCleanNotices.size() > 4 ? 4 : item.appCleanNotices.size();
        for (int i = 0; i < count; i++) {
            list.add(item.appCleanNotices.get(i));
        }
        return list;
    }

    public int getSpaceType(MsgBean.DataBean.AppCleanWsahroomsBean item) {
        // washRoomType 4 maps to 0, and any other value maps to 1.
        return item.washRoomType == 4 ? 0 : 1;
    }

    public String getString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

}
