/*
 * Dialog with a title, one text field and submit and cancel buttons, set up through chained
 * setters. The setters only store values and onCreate applies them through initView, so they must
 * be called before the dialog is first shown. Submit hands the trimmed text to OnCloseListener;
 * cancel closes the dialog without calling it.
 */
package com.module.main.view.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.main.R;

/**
 * 带输入框的对话框
 */
public class MainEditDialog extends Dialog implements View.OnClickListener {

    private OnCloseListener listener;
    private String title;
    private String content;
    private String positiveName;
    private String negativeName;
    private TextView titleTxt;
    private EditText contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView line;
    private boolean negativeButton = false;
    /**
     * When false, submit leaves the dialog open so the listener can check the text and dismiss the
     * dialog itself.
     */
    boolean dismissOnSubmit=true;

    Context context;

    public MainEditDialog(Context context, OnCloseListener listener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.listener = listener;
    }

    public MainEditDialog(Context context,boolean dismissOnSubmit, OnCloseListener listener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.dismissOnSubmit=dismissOnSubmit;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_add_dialog);
        // Touching outside the dialog does not close it.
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

        // Null or empty values keep the layout's own defaults.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }

        // Either the no-argument setNegativeButton or a non-empty negative name shows the cancel
        // button and its divider line.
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

    public MainEditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MainEditDialog setContent(String content) {
        this.content = content;
        return this;

    }

    public MainEditDialog setNegativeButton() {
        this.negativeButton = true;
        return this;
    }

    public MainEditDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public MainEditDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.submit) {
            if (listener != null) {
                // The text is trimmed, so input of only spaces arrives as an empty string.
                listener.onClick(this, contentTxt.getText().toString().trim());
            }
            if(dismissOnSubmit){
                dismiss();
            }
        }
    }

    public interface OnCloseListener {
        /**
         * dialog is this dialog, so the listener can dismiss it itself when dismissOnSubmit is
         * false.
         */
        void onClick(Dialog dialog, String content);
    }
}
