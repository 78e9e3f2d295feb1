/* Stand-in for a Baidu Location SDK internal class, in the shape the project's own com/baidu/location/indoor/p.java uses: a small plain replacement. */
package com.baidu.location.indoor;

/**
 * Holds the listener type a (p implements it).
 */
public class v {

    public interface a {
        void a(double x, double y, double bearing, long time, String mac);
    }
}
