/*
 * Shows a confirm dialog with an optional title, content and second button. The chained setters
 * only store strings and flags; onCreate, which runs when the dialog is first shown, calls
 * initView to copy them onto the views, so the setters must be called before show. Both buttons
 * report to the optional OnCloseListener, true for submit and false for cancel, and then dismiss.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView line;
    private String title;
    private String content;
    private String positiveName;
    private String negativeName;
    private boolean negativeButton = false;
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommonDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public CommonDialog(Context context, OnCloseListener onCloseListener) {
        super(context, R.style.common_dialog);
        this.listener = onCloseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        // Touching outside does nothing, but Dialog's default back-key handling still closes it
        // without calling the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = findViewById(R.id.title);
        contentTxt = findViewById(R.id.content);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        line = findViewById(R.id.line);
        // Empty or null values leave the layout's own text in place, so each field is optional.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }
        // Either setNegativeButton() or setNegativeButton(name) shows the cancel button and its
        // divider line; the named form also replaces its label.
        if (negativeButton) {
            line.setVisibility(View.VISIBLE);
            cancelTxt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
            line.setVisibility(View.VISIBLE);
            cancelTxt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Shows cancel with the layout's default label.
     */
    public CommonDialog setNegativeButton() {
        this.negativeButton = true;
        return this;
    }

    public CommonDialog setNegativeButton(String str) {
        this.negativeName = str;
        return this;
    }

    public CommonDialog setPositiveButton(String str) {
        this.positiveName = str;
        return this;
    }


    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so it sees the dialog while it is still showing.
        if (view.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (view.getId() == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
            dismiss();
        }
    }
}
