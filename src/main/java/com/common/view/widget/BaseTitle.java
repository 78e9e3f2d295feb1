/*
 * A custom title bar built on a Toolbar. It inflates its own layout and shows the title in its own
 * TextView instead of the Toolbar's title. It offers a left back button and a right button that
 * can carry an icon or text. A back click finishes the hosting Activity unless a listener is set;
 * then only the listener runs.
 */
package com.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.R;

public class BaseTitle extends Toolbar {

    public TextView mTitle;
    public TextView right_tv_btn;
    public RelativeLayout right_btn;
    public ImageView right_iv_btn;
    public RelativeLayout left_btn;

    public Context context;
    public String title;

    /**
     * When set, this replaces the left button's default of finishing the Activity.
     */
    private OnBackListener mBackListener;
    Toolbar toolbar;

    public BaseTitle(Context context) {
        super(context);
        init(context);
    }

    public void setBackListener(OnBackListener l) {
        mBackListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears the Toolbar's default start and end insets so the inflated layout begins at the
        // edge.
        setContentInsetsAbsolute(0, 0);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title attribute is read before init because init copies this field into mTitle; the
        // one-argument constructor leaves it null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        title = ta.getString(R.styleable.BaseTitleBar_title);
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.common_titlebar, this);
        mTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.ioolbar);
        mTitle.setText(title);
        left_btn = findViewById(R.id.left_btn);
        right_btn = findViewById(R.id.right_btn);
        right_tv_btn = findViewById(R.id.right_tv_btn);
        right_iv_btn = findViewById(R.id.right_iv_btn);
        // 初始化返回事件
        left_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the default path the cast fails when the context is not an Activity, and the
                // exception is printed instead of thrown.
                if (mBackListener == null) {
                    try {
                        ((Activity) getContext()).finish();
                        if (mBackListener != null) {
                            mBackListener.onBack();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mBackListener.onBack();
                }

            }
        });
    }

    public static interface OnBackListener {
        public void onBack();
    }


    /**
     * Null or empty text is ignored, and the current title stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    public void setBackground(int resId) {
        // Paints the inflated inner toolbar, not this view itself.
        toolbar.setBackgroundResource(resId);
    }

    /**
     * Overrides the Toolbar's resource-id variant so the text goes to the custom TextView.
     */
    public void setTitle(int resid) {
        mTitle.setText(this.getResources().getString(resid));
    }

    /**
     * Both right-button variants set the listener on the shared right_btn container, so a later
     * call replaces the earlier listener; neither hides the other's icon or text.
     */
    public void setRightBt(int resId, View.OnClickListener listener) {
        right_iv_btn.setVisibility(VISIBLE);
        right_iv_btn.setBackgroundResource(resId);
        right_btn.setOnClickListener(listener);
    }

    public void setRightBt(String text, View.OnClickListener listener) {
        right_tv_btn.setVisibility(VISIBLE);
        right_tv_btn.setText(text);
        right_btn.setOnClickListener(listener);
    }
}
