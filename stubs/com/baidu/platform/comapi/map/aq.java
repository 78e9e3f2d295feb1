/* Stand-in for a Baidu Map SDK internal class, in the shape the project's own com/baidu/mapsdkplatform/comapi/map/a/c.java uses: a small plain replacement. */
package com.baidu.platform.comapi.map;

/**
 * Three style values of a polyline, set in a chain.
 */
public class aq {
    private int a;
    private int b;
    private int d;

    public aq a(int value) {
        this.a = value;
        return this;
    }

    public aq b(int value) {
        this.b = value;
        return this;
    }

    public aq d(int value) {
        this.d = value;
        return this;
    }
}
