/* Stand-in for a Baidu Map SDK internal class, in the shape the project's own com/baidu/mapsdkplatform/comapi/map/a/c.java uses: a small plain replacement. */
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

/**
 * Draws a reset trace overlay again through its controller.
 */
class f implements Runnable {
    private final c controller;
    private final TraceOverlay overlay;

    f(c controller, TraceOverlay overlay) {
        this.controller = controller;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        controller.c(overlay);
    }
}
