/*
 * Controls trace overlays on a map view by putting a single layer a onto a surface or texture
 * view. a(TraceOptions) hands each overlay to a task on the i.b() executor. c(TraceOverlay)
 * configures a with the overlay's animation settings and adds a polyline of Mercator points.
 * Engine messages 65302 and 65303 reach the main-thread TraceHandler, which forwards them as
 * progress, finish and position callbacks. c() unregisters the handler, removes the layer and
 * marks the controller destroyed, which d() reports.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现轨迹动画相关功能
 */
public class c {

    com.baidu.mapsdkplatform.comapi.map.d b;
    /**
     * 1 means the layer lives on surfaceView and 2 means textureView. c() uses this value to
     * decide which view to remove the layer from.
     */
    private int mapType = 1;
    private MapSurfaceView surfaceView;
    private MapTextureView textureView;
    com.baidu.mapsdkplatform.comapi.map.a.a a;
    private TraceHandler handler = new TraceHandler();
    private b listener;
    private TraceAnimationListener animationListener;
    /**
     * Volatile, so a thread other than the one that calls c() still sees the write that d()
     * reports.
     */
    private volatile boolean destroyed = false;

    private class TraceHandler extends h {
        
        TraceHandler() {
            // Tied to the main looper, so the listener callbacks run on the UI thread whatever
            // thread posts the engine message.
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message msg) {
            if (msg.what == 65302) {
                // arg1 is accepted only in 1..1000 and is reported as an integer tenth. For
                // example 455 becomes 45, and 1000 becomes 100.
                if (msg.arg1 > 0 && msg.arg1 <= 1000) {
                    if (animationListener != null) {
                        animationListener.onTraceAnimationUpdate(msg.arg1 / 10);
                    }
                }
                // The finish callback depends only on arg2, so a single message can carry both a
                // progress value and the finish signal.
                if (msg.arg2 == 1) {
                    if (animationListener != null) {
                        animationListener.onTraceAnimationFinish();
                    }
                }
            } else if (msg.what == 65303) {
                if (animationListener != null) {
                    int lon = msg.arg1;
                    int lat = msg.arg2;
                    // arg1 and arg2 are the x and y in hundredths and are passed to GeoPoint in
                    // (y, x) order. For example arg1 1234567 becomes 12345.67 before the
                    // Mercator-to-lat/lng conversion.
                    LatLng position = CoordUtil
                            .mc2ll(new GeoPoint(lat / 100.0f, lon / 100.0f));
                    animationListener.onTraceUpdatePosition(position);
                }
            }
        }
    }

    /**
     * 静态访问入口，转调 stopTrace
     */
    static boolean access$4900(c controller, TraceOverlay overlay) {
        return controller.stopTrace(overlay);
    }

    /**
     * 构造方法
     */
    public c(MapSurfaceView surfaceView) {
        // If the view is null, a, b and the view stay null. The methods that check a then return
        // without acting.
        if (surfaceView == null) {
            return;
        }
        a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        this.surfaceView = surfaceView;
        this.b = surfaceView.getBaseMap();
        surfaceView.addOverlay(a);
        a.SetOverlayShow(true);
        mapType = 1;
    }

    /**
     * 构造方法
     */
    public c(MapTextureView textureView) {
        if (textureView == null) {
            return;
        }
        a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        this.textureView = textureView;
        this.b = textureView.getBaseMap();
        textureView.addOverlay(a);
        a.SetOverlayShow(true);
        mapType = 2;
    }

    /**
     * 创建轨迹回调并注册需要接收的MessageHandler
     */
    public void a() {
        // Must be called before a(TraceOptions), because that method copies listener into each
        // overlay and would otherwise copy null.
        listener = new d(this);
        MessageProxy.registerMessageHandler(
                65302, handler);

        MessageProxy.registerMessageHandler(
                65303, handler);
    }

    /**
     * 在地图上添加TraceOverlay，并进行绘制轨迹动画。
     * 
     * @param options
     *            TraceOverlay使用{@link TraceOptions}为参数
     * @return TraceOverlay对象
     */
    public TraceOverlay a(TraceOptions options) {
        if (options == null) {
            return null;
        }
        final TraceOverlay overlay = options.getOverlay();
        overlay.mListener = listener;
        // The work runs on the executor and the overlay is returned without waiting for the task
        // to finish.
        i.b().execute(new e(this, overlay));
        return overlay;
    }

    /**
     * 覆盖物及图层存在时销毁控制器，始终返回false
     */
    private boolean stopTrace(TraceOverlay overlay) {
        // Any non-null overlay tears down the whole controller through c(), not only that overlay.
        if (overlay != null && a != null) {
            c();
        }
        return false;
    }

    /**
     * 清除所有traceoverlay
     */
    public void b() {
        if (a == null) {
            return;
        }
        a.clear();
        a.a();
    }

    /**
     * 
     * 重置轨迹覆盖物
     */
    final void b(TraceOverlay overlay) {
        if (overlay == null || a == null) {
            return;
        }
        // Clears the layer right away and leaves further handling of the overlay to an f task on
        // the executor.
        a.clear();
        i.b().execute(new f(this, overlay));
    }

    /**
     * 绘制轨迹覆盖物
     */
    final void c(TraceOverlay overlay) {
        if (a == null || overlay == null) {
            return;
        }
        // The animation settings are applied to the layer before the polyline is added to it.
        a.a(overlay.isAnimate(), overlay.getAnimationTime(),
                overlay.getAnimationDuration(), overlay.getAnimationType());

        af polyline = new af(new ao()
                .a(-15794282).b(14));
        polyline.a(toGeoPoints(overlay));
        polyline.a(new aq()
                .d(1032).a(overlay.getColor()).b(overlay.getWidth()));
        polyline.c = overlay.isTrackMove();
        a.a(polyline);
    }

    /**
     * 将 com.baidu.mapapi.map.track.TraceOverlay的坐标点集合转换为
     * com.baidu.platform.comapi.basestruct.GeoPoint的集合
     * 
     * @return 墨卡托坐标点集合，参数为空时返回null
     */
    private List<GeoPoint> toGeoPoints(TraceOverlay overlay) {
        // A null overlay or a null point list gives null, which is then passed to polyline.a
        // unchanged.
        if (overlay == null || overlay.getPoints() == null) {
            return null;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<GeoPoint> pts = new ArrayList<GeoPoint>();
        for (LatLng latLng : overlay.getPoints()) {
            // Each point is converted to Mercator in list order, so the polyline keeps the
            // overlay's point order.
            pts.add(CoordUtil.ll2mc(latLng));
            builder.include(latLng);
        }
        return pts;
    }

    /**
     * 注销消息处理并移除轨迹图层
     */
    public void c() {
        MessageProxy
                .unRegisterMessageHandler(65302,
                        handler);
        MessageProxy
                .unRegisterMessageHandler(65303,
                        handler);
        
        // Only the view that matches mapType is touched. A controller built with a null view
        // removes nothing here but is still marked destroyed.
        if (mapType == 1 && surfaceView != null) {
            surfaceView.removeOverlay(a);
        } else if (mapType == 2 && textureView != null) {
            textureView.removeOverlay(a);
        }
        
        if (animationListener != null) {
            animationListener = null;
        }
        destroyed = true;
    }
    
    public boolean d() {
        return destroyed;
    }

    public void a(TraceAnimationListener listener) {
        this.animationListener = listener;
    }
}
