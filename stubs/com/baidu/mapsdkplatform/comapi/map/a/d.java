/* Stand-in for a Baidu Map SDK internal class, in the shape the project's own com/baidu/mapsdkplatform/comapi/map/a/c.java uses: a small plain replacement. */
package com.baidu.mapsdkplatform.comapi.map.a;

/**
 * The listener c hands to the trace overlays it adds; it keeps its controller.
 */
class d implements b {
    private final c controller;

    d(c controller) {
        this.controller = controller;
    }
}
