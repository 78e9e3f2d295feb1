/*
 * Confirms a login on another device identified by a scanned code, by posting its process step to
 * the server. Opening the screen sends step 1, OK sends step 2 and closes once that succeeds, and
 * Cancel sends step 3 and closes straight away. The group id and the code text come from the
 * launching intent.
 */
package com.module.user.view.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.base.BaseAbsActivity;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.ViewUtils;
import com.module.user.R;

public class ScanLoginActivity extends BaseAbsActivity {

    private TextView scan_login_tv_ok, scan_login_tv_cancel;

    private int groupId;

    private String deviceCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // groupId is 0 when the extra is absent.
        groupId = intent.getIntExtra("groupId",0);
        deviceCode = intent.getStringExtra("codeJson");
    }

    @Override
    protected void initView() {
        scan_login_tv_ok = initById(R.id.scan_login_tv_ok);
        scan_login_tv_cancel = initById(R.id.scan_login_tv_cancel);
    }

    @Override
    protected void initData() {
        scanLogin(1);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.scan_login_tv_ok) {
            scanLogin(2);
        }else if (v.getId() == R.id.scan_login_tv_cancel) {
            scanLogin(3);
            // The screen closes right after the request is posted, without waiting for the reply.
            finish();
        }
    }

    public void scanLogin(int scanProcess) {
        JSONObject jsonObject = new JSONObject();
        // Only the part after the first colon is sent: "abc:123" gives "123". Without a colon,
        // indexOf returns -1, so the whole string is sent.
        jsonObject.put("deviceCode",deviceCode.substring(deviceCode.indexOf(":") + 1));
        // The group id is sent as a string, while scanProcess stays numeric.
        jsonObject.put("washRoomGroupId",groupId+"");
        jsonObject.put("scanProcess",scanProcess);
        HttpRequest.getInstance().postAsync("v2/ScreenShow/WashroomToScreen", jsonObject.toString(), new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {
                if (result.isSuccess()) {
                    // Only a successful step 2 closes the screen; a successful step 1 keeps it
                    // open for the user's choice. A failure at any step shows the server's
                    // message.
                    if (scanProcess == 2) {
                        ScanLoginActivity.this.finish();
                    }
                } else {
                    ViewUtils.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(String error) {

            }
        }, this, false);
    }
}
