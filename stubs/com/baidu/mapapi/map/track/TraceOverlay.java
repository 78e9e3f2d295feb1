/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * A trace (a line through points) on the map, with its animation settings.
 */
public class TraceOverlay {
    public b mListener;
    private final List<LatLng> points = new ArrayList<>();
    private boolean animate = true;
    private int animationTime;
    private int animationDuration;
    private int animationType;
    private int color = 0xAAFF0000;
    private int width = 14;
    private boolean trackMove;

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isAnimate() {
        return animate;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public boolean isTrackMove() {
        return trackMove;
    }
}
