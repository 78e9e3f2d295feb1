/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.map.track;

/**
 * Describes a trace to draw; getOverlay makes the overlay for it.
 */
public class TraceOptions {

    public TraceOverlay getOverlay() {
        return new TraceOverlay();
    }
}
