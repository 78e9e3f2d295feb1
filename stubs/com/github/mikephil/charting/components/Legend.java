/* Stand-in for MPAndroidChart (chart library): a small working replacement written from this app's calls. */
package com.github.mikephil.charting.components;

/**
 * The chart's legend.
 */
public class Legend extends ComponentBase {
}
