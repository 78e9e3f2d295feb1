/* Stand-in for BottomNavigationBar (me.sugarkawhi.bottomnavigationbar, a tab bar): a small working replacement written from this app's calls. */
package me.sugarkawhi.bottomnavigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs, each with an icon and a text (the entities' badge numbers are not drawn).
 * The selected tab shows its selected icon and text colour. Tapping a tab selects it; a change of
 * the selected tab is reported to the IBnbItemSelectListener.
 */
public class BottomNavigationBar extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF1492EF;

    public interface IBnbItemSelectListener {
        void onBnbItemSelect(int position);
    }

    private final List<BottomNavigationEntity> entities = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private int currentPosition;
    private IBnbItemSelectListener listener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setEntities(List<BottomNavigationEntity> list) {
        removeAllViews();
        entities.clear();
        icons.clear();
        texts.clear();
        entities.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            addView(newTab(i, list.get(i)), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    /**
     * Selects the tab; the listener is called when this changes the selected tab.
     */
    public void setCurrentPosition(int position) {
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        refresh();
        if (listener != null) {
            listener.onBnbItemSelect(position);
        }
    }

    public void setBnbItemSelectListener(IBnbItemSelectListener listener) {
        this.listener = listener;
    }

    private View newTab(final int position, BottomNavigationEntity entity) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentPosition(position);
            }
        });

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        column.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView text = new TextView(context);
        text.setText(entity.getText());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        column.addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        icons.add(icon);
        texts.add(text);
        return tab;
    }

    private void refresh() {
        for (int i = 0; i < entities.size(); i++) {
            boolean selected = i == currentPosition;
            BottomNavigationEntity entity = entities.get(i);
            icons.get(i).setImageResource(selected ? entity.getSelectIconRes() : entity.getUnSelectIconRes());
            texts.get(i).setTextColor(selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
