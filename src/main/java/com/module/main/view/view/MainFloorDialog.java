/*
 * Bottom dialog with two wheels for picking a lowest and a highest floor from -5F to 99F, with no
 * 0F. The constructor sets the starting labels, and initView builds the shared label list and
 * places both wheels on them. The wheel listeners keep min and max as the labels last picked. OK
 * parses both labels back to numbers and passes them on only when the range is in order.
 */
package com.module.main.view.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.common.util.ViewUtils;
import com.module.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层范围选择器
 */
public class MainFloorDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "MainFloorDialog";
    /**
     * Labels in wheel order, filled in initView: -5F to -1F at 0 to 4, 1F at 5, and so on up to
     * 99F at 103.
     */
    private List<String> list = new ArrayList<>();
    private WheelPicker wheelPicker_min, wheelPicker_max;
    private TextView dialog_floor_cancel;
    private TextView dialog_floor_ok;
    private OnMenuListener mOnMenuListener;
    /**
     * Picked labels such as "3F" or "-2F"; OK strips the trailing F to get the number.
     */
    private String min = "1F";
    private String max = "1F";
    private Context context;

    public MainFloorDialog(Context context, int minFloor, int maxFloor, OnMenuListener onMenuListener) {
        super(context, R.style.ButtomMenuDialogStyle);
        this.context = context;
        // Both bounds must be non-zero to be used; if either is 0, both stay at 1F, so (0, 8)
        // opens at 1F to 1F.
        if (minFloor != 0 && maxFloor != 0) {
            min = minFloor + "F";
            max = maxFloor + "F";
        }
        this.mOnMenuListener = onMenuListener;
    }


    public interface OnMenuListener {
        void onMenuClick(Dialog dialog, int min, int max);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_item_dialog_floor);
        // Pinned to the bottom and stretched to full width, with the height of its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        dialog_floor_cancel = findViewById(R.id.dialog_floor_cancel);
        dialog_floor_cancel.setOnClickListener(this);
        dialog_floor_ok = findViewById(R.id.dialog_floor_ok);
        dialog_floor_ok.setOnClickListener(this);

        wheelPicker_min = findViewById(R.id.wheelPicker_min);
        wheelPicker_max = findViewById(R.id.wheelPicker_max);

        // Builds 104 labels: five below-ground floors, no 0F, then 1F to 99F.
        for (int i = -5; i <= 99; i++) {
            if (i != 0) {
                list.add(i + "F");
            }
        }
        wheelPicker_min.setData(list);
        wheelPicker_min.setSelectedItemPosition(getPosition(min), false);
        wheelPicker_max.setData(list);
        wheelPicker_max.setSelectedItemPosition(getPosition(max), false);
        initWP();
        initWPShow(wheelPicker_min);
        initWPShow(wheelPicker_max);
    }


    /**
     * Returns the label's index, or 5 (the 1F slot) for a label not in the list, such as "120F".
     */
    public int getPosition(String label) {
        int index = list.indexOf(label);
        if (index != -1) {
            return index;
        } else {
            return 5;
        }
    }

    private void initWP() {
        //添加监听
        wheelPicker_min.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The wheel passes its label string, so after a scroll min holds an entry of list.
                min = (String) data;
                Log.i(TAG, "ItemSelected: " + data);
            }
        });

        //添加监听
        wheelPicker_max.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                max = (String) data;
                Log.i(TAG, "ItemSelected: " + data);
            }
        });
    }

    private void initWPShow(WheelPicker wp) {
        wp.setCurtain(false);
        wp.setCurtainColor(0xFF777777);
        wp.setAtmospheric(true);
        wp.setItemAlign(WheelPicker.ALIGN_CENTER);
        wp.setSelectedItemTextColor(Color.BLACK);
        wp.setItemTextColor(0xFF888888);
        wp.setTextAlignment(WheelPicker.ALIGN_RIGHT);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_floor_cancel) {
            dismiss();
        } else if (v.getId() == R.id.dialog_floor_ok) {
            // Drops the last character, the F, before parsing: "-3F" gives -3 and "12F" gives 12.
            int minFloor = Integer.parseInt(min.substring(0, min.length() - 1));
            int maxFloor = Integer.parseInt(max.substring(0, max.length() - 1));
            // An inverted range keeps the dialog open and shows a message, while an equal range is
            // accepted. mOnMenuListener is called without a null check, so a listener must be
            // given.
            if (maxFloor < minFloor) {
                ViewUtils.showMessage("最高楼层不能小于最低楼层");
            } else {
                mOnMenuListener.onMenuClick(this, minFloor, maxFloor);
                dismiss();
            }
        }
    }
}
