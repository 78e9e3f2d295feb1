/* Stand-in for a Baidu Location SDK internal class, in the shape the project's own com/baidu/location/indoor/p.java uses: a small plain replacement. */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Indoor locator state as p reads and writes it.
 */
public class n {
    boolean n_2;
    double J;
    e af = new e();
    String w;
    double I;
    double H;
    List<h> M = new ArrayList<>();
    k j = new k();
    int u;
    SimpleDateFormat b_3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    String x;
    String z;
    int C;
    boolean T;
    l V;
    /** Last location passed in through access$7800, with its code. */
    private BDLocation lastLocation;
    private int lastCode;

    static void access$7800(n locator, BDLocation location, int code) {
        locator.lastLocation = location;
        locator.lastCode = code;
    }

    /**
     * Drops the recorded history.
     */
    void d() {
        M.clear();
        u = 0;
    }

    /** One history record: time, x, bearing and y. */
    class h {
        final long time;
        final double x;
        final double bearing;
        final double y;

        h(long time, double x, double bearing, double y) {
            this.time = time;
            this.x = x;
            this.bearing = bearing;
            this.y = y;
        }
    }

    /** Last step given to a(...) and the last location checked. */
    static class e {
        private double x;
        private double y;
        private double bearing;
        private long time;
        private BDLocation location;

        void a(double x, double y, double bearing, long time) {
            this.x = x;
            this.y = y;
            this.bearing = bearing;
            this.time = time;
        }

        /**
         * Keeps the location; true when a step has been recorded before it.
         */
        static boolean access$6900(e step, BDLocation location, double radius, String type) {
            step.location = location;
            return step.time > 0;
        }
    }

    /** Clock for the history records. */
    static class k {
        long c() {
            return System.currentTimeMillis();
        }
    }

    /** Optional receiver of locations; takes them while c() is true. */
    static class l {
        private boolean active;
        private BDLocation location;

        boolean c() {
            return active;
        }

        void a(BDLocation location) {
            this.location = location;
        }
    }
}
