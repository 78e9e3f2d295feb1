/* Stand-in for a Baidu Location SDK internal class, in the shape the project's own com/baidu/location/indoor/p.java uses: a small plain replacement. */
package com.baidu.location.indoor.mapversion.a;

/**
 * Indoor map matching. No indoor map data ships here, so a position matches itself: status 0, the
 * x and y given at 1 and 2, a radius of 0 (the distance to the position given) at 5, and the
 * bearing given at 6.
 */
public class a {

    public static double[] a(String floor, double x, double y, double bearing, String mac) {
        return new double[]{0, x, y, 0, 0, 0, bearing, 0, 0};
    }
}
