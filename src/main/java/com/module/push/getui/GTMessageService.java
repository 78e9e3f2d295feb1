package com.module.push.getui;

import android.content.Context;

import com.common.util.SPUtils;
import com.igexin.sdk.GTIntentService;

/**
 * 个推: keeps the client id under GT_TOKEN, from where the main screen uploads it.
 */
public class GTMessageService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        SPUtils.put("GT_TOKEN", clientId);
    }
}
