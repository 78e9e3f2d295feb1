/* Stand-in for a Baidu Map SDK internal class, in the shape the project's own com/baidu/mapsdkplatform/comapi/map/a/c.java uses: a small plain replacement. */
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.platform.comapi.map.af;

import java.util.ArrayList;
import java.util.List;

/**
 * The trace layer: whether it shows, its animation settings and the polylines on it.
 */
public class a {
    private boolean show;
    private boolean animate;
    private int animationTime;
    private int animationDuration;
    private int animationType;
    private final List<af> polylines = new ArrayList<>();
    private int version;

    public void SetOverlayShow(boolean show) {
        this.show = show;
    }

    public void a(boolean animate, int animationTime, int animationDuration, int animationType) {
        this.animate = animate;
        this.animationTime = animationTime;
        this.animationDuration = animationDuration;
        this.animationType = animationType;
    }

    public synchronized void a(af polyline) {
        polylines.add(polyline);
        version++;
    }

    public synchronized void clear() {
        polylines.clear();
        version++;
    }

    /**
     * Marks the layer as changed, so it is drawn again.
     */
    public synchronized void a() {
        version++;
    }
}
