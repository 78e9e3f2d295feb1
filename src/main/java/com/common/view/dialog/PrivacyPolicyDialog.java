/*
 * Shows a bottom consent sheet whose text comes from a string resource, with every occurrence of a
 * fixed phrase turned into a colored link to PrivacyActivity. onCreate sets the layout and a
 * full-width bottom window, then initView finds the text and the two buttons and calls init to
 * build the spans. The accept button calls OnMenuListener and dismisses; the decline button only
 * dismisses.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.R;
import com.common.util.JumpUtil;
import com.common.view.widget.PrivacyActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    OnMenuListener mOnMenuListener;
    Context context;

    public interface OnMenuListener {
        void onMenuClick(Dialog dialog);
    }

    public PrivacyPolicyDialog(Context context, OnMenuListener mOnMenuListener) {
        super(context, R.style.ButtomMenuDialogStyle);
        this.context = context;
        this.mOnMenuListener = mOnMenuListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_privacy_policy);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    TextView dialog_privacy_policy_tv_text;
    TextView dialog_privacy_policy_tv_ok;
    TextView dialog_privacy_policy_tv_not;

    private void initView() {
        dialog_privacy_policy_tv_text = findViewById(R.id.dialog_privacy_policy_tv_text);
        dialog_privacy_policy_tv_ok = findViewById(R.id.dialog_privacy_policy_tv_ok);
        dialog_privacy_policy_tv_not = findViewById(R.id.dialog_privacy_policy_tv_not);
        dialog_privacy_policy_tv_ok.setOnClickListener(this);
        dialog_privacy_policy_tv_not.setOnClickListener(this);
        init();
    }

    private void init() {
        String text = getContext().getString(R.string.permissions);
        String linkText = "隐私政策";
        SpannableString spannableString = new SpannableString(text);
        // The phrase is compiled as a regex pattern and matched against the resource text, and
        // each match gets a ClickableSpan and a ForegroundColorSpan over the same range. If the
        // phrase appears twice, four spans are added; if it is absent, the text shows with no
        // link.
        Pattern pattern = Pattern.compile(linkText);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    JumpUtil.toActivity(context, PrivacyActivity.class, 1);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_main)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        dialog_privacy_policy_tv_text.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so the
        // link would not open.
        dialog_privacy_policy_tv_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        // The listener is optional and hears only about acceptance; declining gives no callback.
        if (view.getId() == R.id.dialog_privacy_policy_tv_ok) {
            if (mOnMenuListener != null) {
                mOnMenuListener.onMenuClick(this);
            }
            dismiss();
        } else if (view.getId() == R.id.dialog_privacy_policy_tv_not) {
            dismiss();
        }
    }

}
