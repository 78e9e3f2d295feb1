/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

/**
 * Told how a trace animation goes: progress in percent, its end, and the current position.
 */
public interface TraceAnimationListener {
    void onTraceAnimationUpdate(int percent);

    void onTraceAnimationFinish();

    void onTraceUpdatePosition(LatLng position);
}
