/* Stand-in for a Baidu Map SDK internal class, in the shape the project's own com/baidu/mapsdkplatform/comapi/map/a/c.java uses: a small plain replacement. */
package com.baidu.platform.comapi.map;

/**
 * Two style values of a polyline, set in a chain.
 */
public class ao {
    private int a;
    private int b;

    public ao a(int value) {
        this.a = value;
        return this;
    }

    public ao b(int value) {
        this.b = value;
        return this;
    }
}
