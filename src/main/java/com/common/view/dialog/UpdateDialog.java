/*
 * Shows a non-cancelable update prompt with a title, a message, an action button and a close
 * control. onCreate sizes the window from the display of the Activity passed as context, then
 * initViews binds the clicks and copies in any title and message set through the chained setters
 * before show. The action button reports true to OnUpdateListener and dismisses; close dismisses
 * without a callback.
 */
package com.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.common.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    TextView common_update_dialog_close, common_update_dialog_title, common_update_dialog_str;
    Button bt;
    OnUpdateListener listener;
    Context context;
    String title, str;
    int img;

    public interface OnUpdateListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public UpdateDialog(Context context, OnUpdateListener onUpdateListener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.listener = onUpdateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.common_dialog_update);
        // The context must be an Activity, because this cast fails for any other Context.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is two thirds and height half of the display, truncated by int division. On 1080
        // by 1920, 1080*4/6 = 720 and 1920/6*3 = 960. Dividing first for the height drops the
        // remainder, so a height of 1000 gives 1000/6*3 = 498.
        p.width = display.getWidth() * 4 / 6;
        p.height = display.getHeight() / 6 * 3;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes it, so only the two views can.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        common_update_dialog_title = findViewById(R.id.common_update_dialog_title);
        common_update_dialog_str = findViewById(R.id.common_update_dialog_str);
        common_update_dialog_close = findViewById(R.id.common_update_dialog_close);
        bt = findViewById(R.id.common_update_dialog_bt);
        bt.setOnClickListener(this);
        common_update_dialog_close.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            common_update_dialog_title.setText(title);
        }
        if (!TextUtils.isEmpty(str)) {
            common_update_dialog_str.setText(str);
        }
    }

    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialog setStr(String str) {
        this.str = str;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_update_dialog_bt) {
            if (listener != null) {
                listener.onClick(this, true);
            }
            dismiss();
        } else if (view.getId() == R.id.common_update_dialog_close) {
            dismiss();
        }
    }
}
