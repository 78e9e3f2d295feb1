/*
 * Shows a dropdown list of Space entries under an anchor view, marks the entry whose spaceId
 * matches the saved "SpaceId" preference, and passes the tapped entry to an OnPopupListener. The
 * constructor inflates the layout and binds the list through a QuickAdapter, with this window as
 * its item-click listener. showPopupWindow toggles the popup between shown and dismissed. The host
 * Activity's window alpha is shared state: init and each show set it to 0.4, and dismiss sets it
 * back to 1.
 */
package com.module.main.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.common.adapter.QuickAdapter;
import com.common.dao.entity.Space;
import com.common.util.SPUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;

import java.util.List;

public class MainPopupWindow extends PopupWindow implements QuickAdapter.ItemClickListeners<Space> {
    private View mView;
    private LQRRecyclerView recyclerView;
    private List<Space> list;
    private Activity context;
    private int screenWidth;
    /**
     * May be null; onItemClick checks it before calling it.
     */
    private OnPopupListener listener;
    private int dp;

    public interface OnPopupListener {
        void onClick( Space space);
    }

    /**
     * Must be an Activity, because the window size and the dimming both use the Activity's own
     * window. The list is bound at once, so the window is ready to show when the constructor
     * returns.
     */
    public MainPopupWindow(Activity context, List<Space> list, OnPopupListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.listener = listener;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.main_popupwindow,null);//获取布局文件
        setOutsideTouchable(false);
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        dp = (int) context.getResources().getDimension(R.dimen.margin_1dp);
        // Dims the Activity as soon as the popup is built, even before it is shown.
        darkenBackground(0.4f);
        setFocusable(true);
        // This overrides the false set above, so a touch outside the focused popup dismisses it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Read once, when the window is built, with a default of 0. If no Space has spaceId 0, no
        // row gets the check image until the preference is set.
        int spaceId = SPUtils.get("SpaceId", 0);
        recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new QuickAdapter<Space>(context, R.layout.main_item_list_main_pw, list, this) {
            @Override
            public void convert(ViewHolder holder, Space item, int position) {
                holder.setText(R.id.list_item_name, item.spaceName);
                holder.setVisibility(R.id.list_item_main_pw_img,item.spaceId==spaceId);
                // Hides the divider only on the first row. With three rows, rows 1 and 2 show a
                // divider and row 0 does not.
                holder.setVisibility(R.id.list_item_main_pw_divider,position!=0);
            }
        });
        setContentView(mView);
    }

    /**
     * FLAG_DIM_BEHIND stays set once added, and only alpha changes between 0.4 and 1. The argument
     * is unboxed into lp.alpha, so it must not be null.
     */
    private void darkenBackground(Float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void showPopupWindow(View v) {
        if (!isShowing()) {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            getContentView().getMeasuredWidth();
            // Dims again, since an earlier dismiss() restored full alpha.
            darkenBackground(0.4f);
            // Drops below v, shifted 20 pixels right.
            showAsDropDown(v, 20, 0);
        } else {
            dismiss();
        }
    }

    /**
     * The listener runs while the popup is still showing and the background is still dim. The
     * popup closes only after the listener returns.
     */
    @Override
    public void onItemClick(View view, Space item, int position) {
        if (listener!=null){
            listener.onClick(item);
        }
        dismiss();
    }

    /**
     * Every close goes through this override, whether it comes from an item tap, the show toggle
     * or an outside touch. That is why the dim is always undone.
     */
    @Override
    public void dismiss() {
        darkenBackground(1f);
        super.dismiss();
    }
}
