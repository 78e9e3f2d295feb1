/*
 * Wraps Glide image loading behind a lazily created shared instance. The three loaders differ only
 * in their request options: center crop, circle crop with all caching switched off, or fixed
 * rounded corners. getBitmap fetches a raw Bitmap and hands it to a callback. review opens the
 * PhotoViewer gallery and loads each of its pages through loadImage, using the application
 * context.
 */
package com.common.util.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.R;
import com.common.app.BaseApplication;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

public class GlideUtil {

    static GlideUtil instance;

    public static GlideUtil getInstance() {
        // This is double-checked locking. The outer test skips the lock once the instance exists.
        // The inner test stops two threads that both passed the outer test from each creating an
        // instance.
        if (instance == null) {
            synchronized (GlideUtil.class) {
                if (instance == null) {
                    instance = new GlideUtil();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String imageUrl, final ImageView imageView) {
        //加载图片中心裁剪
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.common_bg_transparency)
                .error(android.R.drawable.stat_notify_error);
        // Glide.with(context) ties the request to that context's lifecycle. The transparent
        // placeholder shows while the image loads, and the system error icon shows if the load
        // fails.
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }

    public void loadCircleImage(Context context, String imageUrl, final ImageView imageView) {
        //加载圆型图片
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .skipMemoryCache(true)
                .placeholder(R.drawable.common_bg_transparency)
                .error(android.R.drawable.stat_notify_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // With skipMemoryCache and DiskCacheStrategy.NONE, every call downloads imageUrl again, so
        // a new image served at the same URL is shown.
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }

    public void loadRoundImage(Context context, String imageUrl, final ImageView imageView) {
        //加载圆角图片
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20))
                .placeholder(R.drawable.common_bg_transparency)
                .error(android.R.drawable.stat_notify_error);
        // RoundedCorners(20) uses a fixed radius of 20 pixels, whatever the size of the view.
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }

    /**
     * 获取Bitmap
     */
    public void getBitmap(Context context, String url, ImageView imageView, RxOnFinishListener<Bitmap> listenner) {
        // The listener is called only from onResourceReady, so it is never called when the load
        // fails.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        listenner.onFinish(resource);
                    }
                });
    }

    /**
     * This is the single-method callback through which getBitmap passes the loaded result.
     */
    public interface RxOnFinishListener<T> {
        void onFinish(T t);
    }

    /**
     * 图片预览
     */
    public void review(List<String> picList, int currentPage, RecyclerView recyclerView, AppCompatActivity context) {
        // picList is copied into a new ArrayList before it is handed over. currentPage picks the
        // first image shown, and each page is loaded through loadImage with the application
        // context rather than the activity.
        PhotoViewer.INSTANCE
                .setData(new ArrayList<>(picList))
                .setCurrentPage(currentPage)
                .setImgContainer(recyclerView)
                .setShowImageViewInterface((imageView, url) -> GlideUtil.getInstance().loadImage(BaseApplication.getApp(), url, imageView))
                .start(context);
    }
}
