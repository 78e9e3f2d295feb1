/*
 * Shows a drop-down list of strings below an anchor view, with the entry at index highlighted. The
 * constructor stores the list, the selected index and the listener, then init inflates the layout,
 * binds a QuickAdapter and sets it as content. showPopupWindow toggles the popup, and a tap on an
 * entry reports its position and closes it.
 */
package com.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.common.R;
import com.common.adapter.QuickAdapter;
import com.common.view.recyclerview.LQRRecyclerView;

import java.util.List;

public class CommonPopupWindow extends PopupWindow implements QuickAdapter.ItemClickListeners<String> {
    private Activity context;
    private List<String> list;
    private OnPopupListener listener;
    private View mView;
    private int screenWidth, oneDp;
    private int index;
    private LQRRecyclerView recyclerView;

    public interface OnPopupListener {
        void onClick(int item);
    }

    public CommonPopupWindow(Activity context, List list, int index, OnPopupListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.index = index;
        this.listener = listener;
        init();
    }

    private void init() {
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_popupwindow, null);
        setOutsideTouchable(false);
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth() ;
        oneDp = (int) context.getResources().getDimension(R.dimen.margin_1dp);

        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled, so touches outside the window dismiss it; the
        // later setOutsideTouchable(true) overrides the earlier false.
        setFocusable(true);
        setOutsideTouchable(true);
        recyclerView = mView.findViewById(R.id.recyclerView);
        QuickAdapter<String> adapter = new QuickAdapter<String>(context, R.layout.common_popupwindow_item, list, this) {
            @Override
            public void convert(ViewHolder helper, String obj, int position) {
                helper.setText(R.id.popupwindow_item_name, obj);
                // Only the row whose position equals index is blue and all others are white, so an
                // index outside the list's range highlights nothing.
                helper.setTextColor(R.id.popupwindow_item_name, CommonPopupWindow.this.index == position ? 0xff1492ef : 0xffffffff);
            }
        };
        recyclerView.setAdapter(adapter);
        setContentView(mView);
    }


    public void showPopupWindow(View view) {
        // Calling this again while the popup is showing hides it, so one anchor tap opens the
        // popup and the next tap closes it.
        if (!isShowing()) {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            getContentView().getMeasuredWidth();
            showAsDropDown(view, 0, 0);
        } else {
            dismiss();
        }
    }


    @Override
    public void onItemClick(View view, String obj, int position) {
        if (listener != null) {
            listener.onClick(position);
        }
        dismiss();
    }
}
