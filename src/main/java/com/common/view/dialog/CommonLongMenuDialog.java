/*
 * Shows a dialog listing string options under an optional title. setTitle stores the title before
 * show; onCreate inflates the layout, and initView shows the title if one is set and binds a
 * QuickAdapter over the list. A tap on an item passes the dialog, the text and the position to
 * OnMenuListener and then dismisses.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.R;
import com.common.adapter.QuickAdapter;
import com.common.view.recyclerview.LQRRecyclerView;

import java.util.List;

public class CommonLongMenuDialog extends Dialog implements View.OnClickListener, QuickAdapter.ItemClickListeners<String> {
    LQRRecyclerView common_dialog_menu_ll;
    OnMenuListener mOnMenuListener;
    Context context;
    List<String> list;
    private String title;
    private TextView titleTxt;

    public interface OnMenuListener {
        void onMenuClick(Dialog dialog, String value, int item);
    }

    public CommonLongMenuDialog(Context context, List list, OnMenuListener mOnMenuListener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.mOnMenuListener = mOnMenuListener;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_long_menu);
        initView();
    }

    private void initView() {
        titleTxt = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        common_dialog_menu_ll = findViewById(R.id.common_dialog_menu_ll);
        QuickAdapter adapter = new QuickAdapter<String>(context, R.layout.common_item_dialog_long_menu,
                list, this) {
            @Override
            public void convert(ViewHolder helper, String str, int position) {
                helper.setText(R.id.common_item_dialog_menu_tv, str);
                // Row separators are managed only when there is no title; then every row except
                // the first shows one. With a title, each separator keeps its layout visibility.
                if (TextUtils.isEmpty(CommonLongMenuDialog.this.title)) {
                    helper.setVisibility(R.id.common_item_dialog_menu_lines, position > 0);
                }
            }
        };
        common_dialog_menu_ll.setAdapter(adapter);
    }

    /**
     * Must be called before show, because the title is read only in initView.
     */
    public CommonLongMenuDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(View view, String str, int position) {
        mOnMenuListener.onMenuClick(this, str, position);
        // Unlike CommonBottomDialog, this closes itself after notifying the listener.
        dismiss();
    }
}
