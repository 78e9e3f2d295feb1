/*
 * Shows a full-width bottom sheet that lists strings above a cancel entry. onCreate sets the
 * layout and the window's gravity and size, then binds a QuickAdapter over the list given to the
 * constructor. Item taps come back through onItemClick and are passed to the OnMenuListener along
 * with the dialog, the text and the position.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.R;
import com.common.adapter.QuickAdapter;
import com.common.view.recyclerview.LQRRecyclerView;

import java.util.List;

public class CommonBottomDialog extends Dialog implements View.OnClickListener, QuickAdapter.ItemClickListeners<String> {
    LQRRecyclerView common_dialog_menu_ll;
    TextView dialog_menu_tv_cancel;
    OnMenuListener mOnMenuListener;
    Context context;
    List<String> list;

    public interface OnMenuListener {
        void onMenuClick(Dialog dialog, String value, int item);
    }

    public CommonBottomDialog(Context context, List list, OnMenuListener mOnMenuListener) {
        super(context, R.style.ButtomMenuDialogStyle);
        this.context = context;
        this.mOnMenuListener = mOnMenuListener;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_menu);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        dialog_menu_tv_cancel = findViewById(R.id.dialog_menu_tv_cancel);
        dialog_menu_tv_cancel.setOnClickListener(this);

        common_dialog_menu_ll = findViewById(R.id.common_dialog_menu_ll);
        QuickAdapter adapter = new QuickAdapter<String>(context, R.layout.common_item_dialog_menu,
                list, this) {
            @Override
            public void convert(ViewHolder helper, String str, int position) {
                helper.setText(R.id.common_item_dialog_menu_tv, str);
                // The separator shows on every row except the first; with three items, rows 1 and
                // 2 get it and row 0 does not.
                helper.setVisibility(R.id.common_item_dialog_menu_lines, position > 0);
            }
        };
        common_dialog_menu_ll.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_menu_tv_cancel) {
            // Cancel closes the dialog without notifying the listener.
            dismiss();
        }
    }

    @Override
    public void onItemClick(View view, String str, int position) {
        // The dialog is not dismissed here; the listener receives the dialog so that it can
        // dismiss it.
        mOnMenuListener.onMenuClick(this, str, position);
    }
}
