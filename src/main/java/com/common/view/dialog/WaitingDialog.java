/*
 * Builds a waiting dialog in code, with no layout file, under the common_dialog style. The message
 * is kept from the constructor and put into the TextView in onCreate, so it is set before the
 * dialog's first show. All sizes go through dp(), which turns density-independent units into
 * pixels for the current screen.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.R;

/**
 * 等待对话框: a spinner with a message on a dark rounded panel. Outside touches do not close it;
 * the back key does.
 */
public class WaitingDialog extends Dialog {

    private String message;

    public WaitingDialog(Context context, String message) {
        super(context, R.style.common_dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With dp(), 20 dp of padding is 40 px on a screen of density 2.
        int padding = dp(20);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        // ARGB value: alpha 0xCC is 204 of 255, so the panel is about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        layout.setBackground(background);

        // The spinner is added first, so it sits above the message in the vertical layout.
        layout.addView(new ProgressBar(getContext()));

        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, dp(10), 0, 0);
        layout.addView(textView);

        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    private int dp(int value) {
        // applyDimension multiplies by the display density, and the cast drops the fraction: 8 dp
        // at density 1.5 gives 12 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
