/* Stand-in for a Baidu Location SDK internal class, in the shape the project's own com/baidu/location/indoor/p.java uses: a small plain replacement. */
package com.baidu.location.indoor.mapversion.a;

/**
 * Indoor map matching. No indoor map data ships here, so no floor has a map and a(...) gives
 * null.
 */
public class a {

    public static double[] a(String floor, double x, double y, double bearing, String mac) {
        return null;
    }
}
