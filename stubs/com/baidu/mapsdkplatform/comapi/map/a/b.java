/* Stand-in for a Baidu Map SDK internal class, in the shape the project's own com/baidu/mapsdkplatform/comapi/map/a/c.java uses: a small plain replacement. */
package com.baidu.mapsdkplatform.comapi.map.a;

/**
 * Listener type a TraceOverlay carries (its mListener).
 */
public interface b {
}
