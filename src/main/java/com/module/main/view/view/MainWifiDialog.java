/*
 * A modal dialog in the common_dialog style that shows the Wi-Fi failure layout. Touches outside
 * it do not cancel it, and its submit button closes it.
 */
package com.module.main.view.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.module.main.R;

public class MainWifiDialog extends Dialog implements View.OnClickListener {

    private TextView wifi_failed_submit;

    public MainWifiDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_wifi_failed_dialog);
        setCanceledOnTouchOutside(false);
        // The view is looked up here, so the field stays null until the dialog is first created
        // for display.
        wifi_failed_submit = findViewById(R.id.wifi_failed_submit);
        wifi_failed_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wifi_failed_submit) {
            dismiss();
        }
    }
}
