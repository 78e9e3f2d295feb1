/*
 * Builds a settings-style row by inflating a fixed layout into this FrameLayout, with an optional
 * icon, a top divider, a name label, value text, red text and a trailing arrow. The
 * attribute-reading constructor stores the XML values in fields, then init inflates the layout and
 * initView copies those fields onto the child views. The public setters and getters act on the
 * same child views afterwards, so they depend on inflation having happened with a non-null
 * context.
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

import com.common.R;

public class ButtonArrow extends FrameLayout {

    private View view, view_bt_arrow_divider_top;
    private ImageView view_bt_arrow_img, view_bt_arrow_arrow;
    private TextView view_bt_arrow_name, view_bt_arrow_text, view_bt_arrow_text_red;
    private boolean dividerTop;
    private Drawable drawable = null;
    private String name = "";
    private int name_color;

    public ButtonArrow(Context context) {
        super(context);
        init(context);
    }

    public ButtonArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init because initView applies dividerTop, drawable, name and
        // name_color as soon as it finds the views; reading them afterwards would leave the row at
        // its defaults. An unset name_color falls back to opaque dark grey 0xff333333.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonArrow);
        dividerTop = typedArray.getBoolean(R.styleable.ButtonArrow_divider_top, false);
        drawable = typedArray.getDrawable(R.styleable.ButtonArrow_icon);
        name = typedArray.getString(R.styleable.ButtonArrow_name);
        name_color = typedArray.getColor(R.styleable.ButtonArrow_name_color, 0xff333333);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        if (context != null) {
            // Inflated with a null parent and then added, so the layout root's own params are
            // dropped and addView gives it the FrameLayout defaults.
            view = LayoutInflater.from(context).inflate(R.layout.common_view_bt_arrow, null);
            addView(view);
            initView(view);
        }
    }

    private void initView(View view) {
        view_bt_arrow_divider_top = view.findViewById(R.id.view_bt_arrow_divider_top);
        view_bt_arrow_img = view.findViewById(R.id.view_bt_arrow_img);
        view_bt_arrow_name = view.findViewById(R.id.view_bt_arrow_name);
        view_bt_arrow_text = view.findViewById(R.id.view_bt_arrow_text);
        view_bt_arrow_text_red = view.findViewById(R.id.view_bt_arrow_text_red);
        view_bt_arrow_arrow = view.findViewById(R.id.view_bt_arrow_arrow);

        // The icon view is made visible only when an icon was supplied; otherwise it keeps the
        // visibility the layout gives it.
        if (drawable != null) {
            view_bt_arrow_img.setVisibility(View.VISIBLE);
            view_bt_arrow_img.setBackground(drawable);
        }
        view_bt_arrow_divider_top.setVisibility(dividerTop ? View.VISIBLE : View.GONE);
        view_bt_arrow_name.setText(name);
        view_bt_arrow_name.setTextColor(name_color);

    }

    /**
     * Returns this so further calls can be chained on the same row.
     */
    public ButtonArrow setImg(int img) {
        view_bt_arrow_img.setVisibility(View.VISIBLE);
        view_bt_arrow_img.setBackgroundResource(img);
        return this;
    }

    public void setName(String name) {
        view_bt_arrow_name.setText(name);
    }

    public void setText(String text) {
        view_bt_arrow_text.setText(text);
    }

    public void setTextRed(String text) {
        view_bt_arrow_text_red.setText(text);
        // Unlike setText, this also forces the red text visible on every call.
        view_bt_arrow_text_red.setVisibility(View.VISIBLE);
    }

    /**
     * No method here shows the arrow again once it is hidden.
     */
    public void setArrowHidden() {
        view_bt_arrow_arrow.setVisibility(View.GONE);
    }

    public TextView getName() {
        return view_bt_arrow_name;
    }

    public TextView getValue() {
        return view_bt_arrow_text;
    }
}
