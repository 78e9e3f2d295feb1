/* Stand-in for SmartRefreshLayout 1.x (SmartRefreshLayout): a small working replacement written from this app's calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayDeque;

/**
 * Holds one content view (its first child in the layout). Pulling down while the content is at its
 * top shows a header and, released far enough, starts a refresh (onRefresh); pulling up while the
 * content is at its end shows a footer and starts a load-more (onLoadMore). finishRefresh and
 * finishLoadMore close them again after the given delay in milliseconds.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final int headerHeight;
    private final int touchSlop;
    private TextView header, footer;
    private View content;
    private int state = NONE;
    private boolean dragging;
    private float downY, startY;
    private float offset;
    private ValueAnimator animator;
    private boolean enableLoadMore = true;
    private SimpleMultiPurposeListener multiPurposeListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        // The header and footer here are plain TextViews built in code with fixed text, unlike the
        // library, where they are RefreshHeader and RefreshFooter views that can be swapped with
        // setRefreshHeader and setRefreshFooter.
        header = newIndicator(Gravity.TOP, "下拉可以刷新");
        footer = newIndicator(Gravity.BOTTOM, "上拉加载更多");
        applyOffset(0);
    }

    private TextView newIndicator(int gravity, String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setText(text);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, gravity));
        return view;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = NONE;
                    header.setText("下拉可以刷新");
                    animateTo(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = NONE;
                    footer.setText("上拉加载更多");
                    animateTo(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The down is taken here when the content does not want it, so the drag can still follow.
        return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
    }

    /**
     * Follows the gesture; returns true while a pull of this layout is in progress.
     */
    private boolean track(MotionEvent ev) {
        if (content == null || (state != NONE && !dragging)) {
            return false;
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = y - downY;
                    if (dy > touchSlop && !scrollTarget().canScrollVertically(-1)) {
                        dragging = true;
                        state = PULL_DOWN;
                        startY = downY + touchSlop;
                    } else if (dy < -touchSlop && enableLoadMore && !scrollTarget().canScrollVertically(1)) {
                        dragging = true;
                        state = PULL_UP;
                        startY = downY - touchSlop;
                    }
                    if (dragging && animator != null) {
                        animator.cancel();
                    }
                }
                if (dragging) {
                    float pulled = (y - startY) / 2;
                    applyOffset(state == PULL_DOWN ? Math.max(0, pulled) : Math.min(0, pulled));
                    if (state == PULL_DOWN) {
                        header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
                    } else {
                        footer.setText(-offset >= headerHeight ? "释放立即加载" : "上拉加载更多");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return dragging;
    }

    private void release() {
        if (state == PULL_DOWN && offset >= headerHeight) {
            state = REFRESHING;
            header.setText("正在刷新...");
            animateTo(headerHeight);
            if (multiPurposeListener != null) {
                multiPurposeListener.onRefresh(this);
            } else {
                finishRefresh(0);
            }
        } else if (state == PULL_UP && -offset >= headerHeight) {
            state = LOADING;
            footer.setText("正在加载...");
            animateTo(-headerHeight);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore(0);
            }
        } else {
            state = NONE;
            animateTo(0);
        }
    }

    /**
     * The view whose scroll position decides whether a pull may start: the content itself, or the
     * first scrolling view inside it.
     */
    private View scrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value - headerHeight);
        footer.setTranslationY(value + headerHeight);
    }
}
