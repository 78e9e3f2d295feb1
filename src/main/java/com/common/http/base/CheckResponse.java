package com.common.http.base;

/**
 * Only the result code of an answer, read before the answer is parsed into its own type.
 */
public class CheckResponse {

    public int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
