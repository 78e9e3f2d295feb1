package com.common.app;

import com.baidu.mapapi.SDKInitializer;
import com.common.util.ActivityUtil;

/**
 * 应用入口 (declared in the manifest). The database session comes from GreenDaoApplication.
 */
public class BaseApplication extends GreenDaoApplication {

    private static BaseApplication app;

    @Override
    public void onCreate() {
        app = this;
        super.onCreate();
    }

    public static BaseApplication getApp() {
        return app;
    }

    /**
     * 初始化百度地图. Called only after the user has agreed to the privacy policy, which the map
     * SDK requires before it starts.
     */
    public void initBaiDuSDK() {
        SDKInitializer.setAgreePrivacy(this, true);
        SDKInitializer.initialize(this);
    }

    /**
     * 退出应用: finishes every open activity; the process is left to the system.
     */
    public void exitApp() {
        ActivityUtil.getInstance().removeAll();
    }
}
