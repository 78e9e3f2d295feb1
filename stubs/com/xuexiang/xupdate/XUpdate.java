/* Stand-in for XUpdate (app update check, com.xuexiang.xupdate.XUpdate): a small working replacement written from this app's calls. */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks for a new version: fetches the update URL on a background thread, parses the body with
 * the given parser and, when there is an update that the user has not ignored, asks on the main
 * thread whether to update. Updating opens the download link.
 */
public class XUpdate {

    private static final String TAG = "XUpdate";

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private String updateUrl;
        private boolean supportBackgroundUpdate;
        private IUpdateParser updateParser;
        private int themeColor;
        private int buttonTextColor;
        private int topResId;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * The flag is stored but never read, because this stub has no download step that could
         * move to the background.
         */
        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            this.supportBackgroundUpdate = supportBackgroundUpdate;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public Builder promptThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder promptButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        /**
         * The id is never read; the prompt is a system AlertDialog with no top picture, unlike the
         * library's own prompt dialog.
         */
        public Builder promptTopResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        public void update() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = new OkHttpClient().newCall(new Request.Builder().url(updateUrl).build()).execute();
                        String body = response.body().string();
                        response.close();
                        if (updateParser.isAsyncParser()) {
                            updateParser.parseJson(body, new IUpdateParseCallback() {
                                @Override
                                public void onParseResult(UpdateEntity updateEntity) {
                                    found(updateEntity);
                                }
                            });
                        } else {
                            found(updateParser.parseJson(body));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "update check failed: " + updateUrl, e);
                    }
                }
            }).start();
        }

        private void found(final UpdateEntity entity) {
            if (entity == null || !entity.isHasUpdate()) {
                return;
            }
            if (entity.isIgnorable() && UpdateUtils.isIgnoreVersion(context, entity.getVersionName())) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    prompt(entity);
                }
            });
        }

        private void prompt(final UpdateEntity entity) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // This hands the download link to whatever app opens it, unlike
                                // the library, which downloads and installs the package itself.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()))
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (ActivityNotFoundException e) {
                                Log.e(TAG, "no app to open " + entity.getDownloadUrl(), e);
                            }
                        }
                    });
            if (entity.isIgnorable()) {
                dialog.setNegativeButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateUtils.saveIgnoreVersion(context, entity.getVersionName());
                    }
                });
            }
            Button update = dialog.show().getButton(DialogInterface.BUTTON_POSITIVE);
            update.setBackgroundColor(themeColor);
            update.setTextColor(buttonTextColor);
        }
    }
}
