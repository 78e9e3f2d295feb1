/*
 * Runs an XUpdate version check against a server endpoint and turns the JSON reply into an
 * UpdateEntity through the inner parser. Both entry points store the context field first, because
 * the parser reads the installed version code from it. updateClear also clears any saved ignored
 * version before checking.
 */
package com.common.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.common.R;
import com.common.bean.CustomResult;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 更新工具类
 */
public class UpdateUtil {
    /**
     * update and updateClear set this before the check starts, and CustomUpdateParser reads it.
     * Parsing therefore depends on one of those calls having run first.
     */
    private Context context;

    /**
     * 更新页
     */
    public void update(Context context) {
        this.context = context;
        // The base URL comes from the update.host system property, with a built-in default when
        // the property is unset. The endpoint path is appended to that base.
        XUpdate.newBuild(context)
                .updateUrl(System.getProperty("update.host", "https://iot.example/api/") + "v2/Apps/WoKeeper/Android/Update")
                .supportBackgroundUpdate(true)
                .updateParser(new CustomUpdateParser())
                .promptThemeColor(context.getResources().getColor(R.color.color_main))
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.drawable.xupdate_bg_app_top)
                .update();
    }

    /**
     * 设置页
     */
    public void updateClear(Context context) {
        this.context = context;
        // Clearing the saved ignored version means a version the user chose to skip is offered
        // again.
        UpdateUtils.saveIgnoreVersion(context, "");
        XUpdate.newBuild(context)
                .updateUrl(System.getProperty("update.host", "https://iot.example/api/") + "v2/Apps/WoKeeper/Android/Update")
                .supportBackgroundUpdate(true)
                .updateParser(new CustomUpdateParser())
                .promptThemeColor(context.getResources().getColor(R.color.color_main))
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.drawable.xupdate_bg_app_top)
                .update();
    }

    /**
     * 检查更新回调
     */
    class CustomUpdateParser implements IUpdateParser {

        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            CustomResult result = JSON.parseObject(json, CustomResult.class);
            if (result != null) {
                // versionCode arrives as a string and is parsed to an integer. A non-numeric
                // value, or a null data object, throws out of parseJson.
                Log.i("XUpdate-", "" + AppUtils.getVerCode(context) + "-" + Integer.parseInt(result.data.versionCode));
                // An update is flagged only when the server's version is greater than the
                // installed one. For example, installed 12 against server "13" gives true, and 13
                // against "13" gives false. The update is marked ignorable only when updateStatus
                // equals 1.
                return new UpdateEntity()
                        .setHasUpdate(AppUtils.getVerCode(context) < Integer.parseInt(result.data.versionCode))
                        .setIsIgnorable(result.data.updateStatus == 1)
                        .setVersionCode(Integer.parseInt(result.data.versionCode))
                        .setVersionName(result.data.versionName)
                        .setUpdateContent(result.data.modifyContent)
                        .setDownloadUrl(result.data.downloadUrl)
                        .setMd5(result.data.apkMd5)
                        .setSize(result.data.apkSize);
            }
            // When fastjson yields no result object, the parser returns null instead of an entity.
            return null;
        }

        @Override
        public boolean isAsyncParser() {
            // Returning false tells XUpdate to use the synchronous parseJson(String) above, not
            // the callback form below.
            return false;
        }

        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {

        }
    }
}
