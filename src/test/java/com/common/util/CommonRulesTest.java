/*
 * Checks three shared utilities under Robolectric. SPUtils must read and remove stored values
 * through both its context and context-free overloads. JumpUtil must number positional extras
 * key_1, key_2 and so on while keeping each type, open a class from a route path, and return a
 * result. HttpCallback's mType must describe the full generic response so that fastjson builds
 * typed elements.
 */
package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.common.bean.DeviceSetInfo;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.module.main.bean.LooBean;
import com.module.main.view.activity.device.info.DeviceLampActivity;
import com.module.user.view.me.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void preferencesAreOneFileAndKeepTheValueType() {
        SPUtils.put("uid", 7);
        SPUtils.put("role_bool", true);
        SPUtils.put("token", "abc");
        // Written without a context but read with the application context, so both overloads must
        // reach one store, and an Integer must come back as an Integer.
        assertEquals(7, (int) SPUtils.get(RuntimeEnvironment.getApplication(), "uid", 0));
        assertTrue(SPUtils.get("role_bool", false));
        assertEquals("abc", SPUtils.get("token", ""));
        SPUtils.remove(RuntimeEnvironment.getApplication(), "uid");
        // After removal the supplied default 0 is returned.
        assertEquals(0, (int) SPUtils.get("uid", 0));
    }

    @Test
    public void extrasKeepTheirOrderAndTypeAndRoutesOpenTheirClass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceSetInfo info = new DeviceSetInfo();
        List<Integer> list = Arrays.asList(1, 2);
        // The five arguments after the class become key_1 to key_5 in argument order: an int, a
        // String, a boolean and two Serializable values.
        JumpUtil.toActivity(activity, AgreementActivity.class, 3, "no", true, info, list);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("key_1", 0));
        assertEquals("no", intent.getStringExtra("key_2"));
        assertTrue(intent.getBooleanExtra("key_3", false));
        assertTrue(intent.getSerializableExtra("key_4") instanceof DeviceSetInfo);
        assertEquals(list, intent.getSerializableExtra("key_5"));

        // The route string must resolve to DeviceLampActivity, and the map's entries are copied as
        // extras under their own keys.
        JumpUtil.toActivity(activity, "/device/DeviceLampActivity", Collections.<String, Object>singletonMap("key_1", info), 0);
        Intent routed = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceLampActivity.class.getName(), routed.getComponent().getClassName());
        assertTrue(routed.getSerializableExtra("key_1") instanceof DeviceSetInfo);

        // returnResult must set RESULT_OK, put the bean under key_1 and finish the activity.
        JumpUtil.returnResult(activity, new LooBean());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getSerializableExtra("key_1") instanceof LooBean);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callbackTypeParsesTheNestedAnswer() {
        HttpCallback<BaseResponse<List<LooBean>>> callback = new HttpCallback<BaseResponse<List<LooBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<LooBean>> response) {
            }

            @Override
            public void onError(String error) {
            }
        };
        BaseResponse<List<LooBean>> response = JSON.parseObject(
                "{\"success\":true,\"resultCode\":200,\"data\":[{\"groupId\":5}]}", callback.mType);
        assertTrue(response.isSuccess());
        assertEquals(5, response.getData().get(0).groupId);
    }
}
