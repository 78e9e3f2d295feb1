package com.common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import me.sugarkawhi.bottomnavigationbar.BottomNavigationBar;

/**
 * ViewPager whose swiping can be switched off, and which keeps a bottom bar on the current page.
 */
public class CustomViewPager extends ViewPager {

    /**
     * true 可滑动; false leaves paging to setCurrentItem only.
     */
    private boolean isCanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    /**
     * Every page change, by swipe or by setCurrentItem, selects the same position in the bar.
     */
    public void setListener(final BottomNavigationBar bottomNavigationBar) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bottomNavigationBar.setCurrentPosition(position);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
