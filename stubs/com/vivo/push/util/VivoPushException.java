/* Stand-in for the vivo push SDK: a small working replacement written from this app's calls. */
package com.vivo.push.util;

/**
 * A failed vivo push call.
 */
public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
