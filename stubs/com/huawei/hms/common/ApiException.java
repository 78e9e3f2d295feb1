/* Stand-in for the Huawei HMS push SDK: a small working replacement written from this app's calls. */
package com.huawei.hms.common;

/**
 * A failed HMS call, with its status code.
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
