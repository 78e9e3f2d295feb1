/*
 * Lists the alarm messages of one group, with every alarmId 12 entry moved ahead of the rest by
 * bubble. Only unhandled alarmId 12 rows get a highlighted state area. Confirming the dialog
 * opened from an alarmId 12 row calls the presenter's setNotice, and a later onSuccess(int)
 * removes the entry with that id and refreshes the empty hint.
 */
package com.module.main.view.activity.loo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.adapter.QuickAdapter;
import com.common.mvp.MVPBaseActivity;
import com.common.util.Image.BitmapUtil;
import com.common.util.date.DateUtil;
import com.common.view.dialog.CommonDialog;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.MsgBean;
import com.module.main.contract.LooMsgContract;
import com.module.main.presenter.LooMsgPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class LooMsgActivity extends MVPBaseActivity<LooMsgPresenter> implements LooMsgContract.View,
        QuickAdapter.ItemClickListeners<MsgBean.DataBean> {

    private LQRRecyclerView fragment_msg_lrv;
    private ConstraintLayout hint_ct;
    private int groupId;

    private QuickAdapter adapter;
    private List<MsgBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.main_activity_loo_msg;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // A missing extra gives group id 0, which is still passed to getNoticeList.
        groupId = intent.getIntExtra("key_1", 0);
    }

    @Override
    protected void initView() {
        fragment_msg_lrv = findViewById(R.id.fragment_msg_lrv);
        hint_ct = findViewById(R.id.hint_ct);

        // Built in initView; onSuccess relies on adapter being set when the reply arrives.
        initListView();
    }

    public void initListView() {
        adapter = new QuickAdapter<MsgBean.DataBean>(this, R.layout.main_item_list_message, list, this) {
            @Override
            public void convert(ViewHolder holder, MsgBean.DataBean item, int position) {
                // alarmId 12 rows get a fixed label in white on their own background; others show
                // messageName, red while unhandled and grey once handled.
                holder.setText(R.id.item_message_police, item.alarmId == 12 ? "求助" : item.messageName);
                if (item.alarmId == 12) {
                    holder.setTextColor(R.id.item_message_police, Color.WHITE);
                } else {
                    holder.setTextColor(R.id.item_message_police, item.ishandle ? 0xFF999999 : 0xFFF43B2E);
                }
                holder.setBackgroundRes(R.id.item_message_img_bg, item.alarmId == 12 ? R.mipmap.msg_img_bg_help : R.drawable.msg_img_bg);
                holder.setBackgroundRes(R.id.item_message_img, BitmapUtil.getMsgImg(item.alarmId));

                holder.setText(R.id.item_message_name, item.deviceName);
                holder.setText(R.id.item_message_time, DateUtil.getChatTime(DateUtil.dateToStamp(item.messageTime)));
                holder.setText(R.id.item_message_space, item.spaceName);
                holder.setText(R.id.item_message_location, item.washRoomName);
                // Hidden when washRoomName is null or empty, since TextUtils.isEmpty covers both.
                holder.setVisibility(R.id.item_message_location, !TextUtils.isEmpty(item.washRoomName));
                // The orange background and arrow mark only unhandled alarmId 12 rows; the state
                // text below shows handled or pending for every row.
                holder.setBackgroundRes(R.id.item_message_layout_state, item.alarmId == 12 && item.ishandle == false ? R.drawable.common_bg_orange : R.drawable.common_bg_transparency);
                holder.setVisibility(R.id.item_message_state_arrow, item.alarmId == 12 && item.ishandle == false);
                holder.setText(R.id.item_message_state, item.ishandle ? getString(R.string.have_to_deal_with) : getString(R.string.to_be_processed));
                holder.setTextColor(R.id.item_message_state, item.ishandle ? 0xFFA2A2A2 : 0xFFFF7728);

                // Re-set on every bind, so the captured item is that of the latest bind. Its id is
                // passed back to onSuccess(int), which removes the entry with that id wherever it
                // is by then.
                holder.getView(R.id.item_message_layout_state).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows with any other alarmId ignore the click; alarmId 12 rows open the
                        // dialog whether handled or not.
                        if (item.alarmId==12) {
                            new CommonDialog(getContext(), new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        mPresenter.setNotice(item.id, item.id);
                                    }
                                }
                            }).setTitle(getString(R.string.prompt)).setContent("是否处理该事件?").setNegativeButton().show();
                        }
                    }
                });
            }
        };
        fragment_msg_lrv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getNoticeList(groupId);
    }

    /**
     * Stable partition: alarmId 12 entries keep their order and go first, all others follow in
     * theirs. It also removes those entries from arr itself. Example: alarmIds 5, 12, 7, 12 become
     * 12, 12, 5, 7.
     */
    public static List bubble(List<MsgBean.DataBean> arr) {
        List list_help = new ArrayList();

        for (int i = 0; i < arr.size(); i++) {
            MsgBean.DataBean bean = arr.get(i);
            if (bean.alarmId == 12) {
                list_help.add(bean);
                arr.remove(i);
                // Stepping back after a removal makes the element now shifted into index i get
                // checked; without it, two adjacent 12s would leave the second one in place.
                i--;
            }
        }

        List list = new ArrayList();
        list.addAll(list_help);
        list.addAll(arr);
        return list;
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.right_btn)
            ;
    }

    @Override
    protected LooMsgPresenter getPresenter() {
        return new LooMsgPresenter(this);
    }

    @Override
    public void onSuccess(MsgBean bean) {
        // The partitioned batch is appended, so help entries come first only within this reply.
        list.addAll(bubble(bean.data));
        adapter.notifyDataSetChanged();

        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(int id) {
        // The loop breaks right after the removal, so only the first match goes and the for-each
        // iterator is never advanced over the changed list.
        for (MsgBean.DataBean bean : list) {
            if (bean.id == id) {
                list.remove(bean);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // Shows the empty hint once the last entry is gone.
        hint_ct.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View view, MsgBean.DataBean dataBean, int position) {

    }
}
