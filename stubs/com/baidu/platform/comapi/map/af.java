/* Stand-in for a Baidu Map SDK internal class, in the shape the project's own com/baidu/mapsdkplatform/comapi/map/a/c.java uses: a small plain replacement. */
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * A polyline for the trace layer: its base style, points, line style and a flag (c).
 */
public class af {
    public boolean c;
    private final ao style;
    private List<GeoPoint> points;
    private aq lineStyle;

    public af(ao style) {
        this.style = style;
    }

    public void a(List<GeoPoint> points) {
        this.points = points;
    }

    public void a(aq lineStyle) {
        this.lineStyle = lineStyle;
    }
}
