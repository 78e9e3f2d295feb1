/* Stand-in for the vivo push SDK: a small working replacement written from this app's calls. */
package com.vivo.push;

/**
 * Told the outcome of a PushClient action; state 0 means success.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
