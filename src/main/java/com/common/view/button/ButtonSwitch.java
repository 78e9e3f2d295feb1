/*
 * Builds a row with an optional icon, a top divider, a name and a ToggleButton by inflating a
 * fixed layout into this FrameLayout. It reuses the ButtonArrow styleable for divider_top, icon
 * and name, stores them in fields, and then init inflates the layout and initView applies them to
 * the child views. The switch state is not handled here; callers reach it through getToggleButton.
 */
package com.common.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.common.R;

public class ButtonSwitch extends FrameLayout {

    View view, view_bt_arrow_divider_top;
    ImageView common_view_bt_switch_img;
    TextView common_view_bt_switch_name;
    ToggleButton common_view_bt_switch_tb;
    private boolean dividerTop;
    private Drawable drawable = null;
    private String name = "";

    public ButtonSwitch(Context context) {
        super(context);
        init(context);
    }

    public ButtonSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read before init because initView applies them as soon as it finds the views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonArrow);
        dividerTop = typedArray.getBoolean(R.styleable.ButtonArrow_divider_top, false);
        drawable = typedArray.getDrawable(R.styleable.ButtonArrow_icon);
        name = typedArray.getString(R.styleable.ButtonArrow_name);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.common_view_bt_switch, null);
            addView(view);
            initView(view);
        }
    }

    private void initView(View view) {
        view_bt_arrow_divider_top = view.findViewById(R.id.view_bt_arrow_divider_top);
        common_view_bt_switch_img = view.findViewById(R.id.common_view_bt_switch_img);
        common_view_bt_switch_name = view.findViewById(R.id.common_view_bt_switch_name);
        common_view_bt_switch_tb = view.findViewById(R.id.common_view_bt_switch_tb);

        // The icon is shown only when the icon attribute produced a drawable.
        if (drawable != null) {
            common_view_bt_switch_img.setVisibility(View.VISIBLE);
            common_view_bt_switch_img.setBackground(drawable);
        }
        view_bt_arrow_divider_top.setVisibility(dividerTop ? View.VISIBLE : View.GONE);
        common_view_bt_switch_name.setText(name);
    }

    public void setName(String name) {
        common_view_bt_switch_name.setText(name);
    }

    /**
     * Callers attach listeners and read or set the checked state on the returned ToggleButton.
     */
    public ToggleButton getToggleButton() {
        return common_view_bt_switch_tb;
    }

}
