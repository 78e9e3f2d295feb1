/*
 * Holds no state for a row: a single lazily created instance looks up each view by id inside the
 * row passed in, then sets its text, background or right-hand drawable.
 */
package com.module.main.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Binds views found inside a list row (convertView) by id.
 */
public class ViewHolder {
    private static ViewHolder instance;

    public static ViewHolder getInstance() {
        // Created on the first call, and the same instance is returned afterwards.
        if (instance == null) {
            instance = new ViewHolder();
        }
        return instance;
    }

    public void setText(View convertView, int viewId, String text) {
        // findViewById returns null when the row has no view with this id, and the next line then
        // throws NullPointerException.
        TextView view = convertView.findViewById(viewId);
        view.setText(text);
    }

    public void setBackgroundRes(View convertView, int viewId, int resId) {
        convertView.findViewById(viewId).setBackgroundResource(resId);
    }

    /**
     * Puts the drawable at the right end of the TextView.
     */
    public void setImageTextRight(View convertView, int viewId, Drawable drawable) {
        TextView view = convertView.findViewById(viewId);
        // setCompoundDrawables draws the drawable with its current bounds, so they are set to its
        // minimum size first; with empty bounds nothing would be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }
}
