/*
 * Envelope that Gson fills from the API's JSON by field name; data holds the payload, typed by T.
 */
package com.common.http.base;

import java.io.Serializable;

/**
 * Common answer of the API: {success, resultCode, message, data}.
 */
public class BaseResponse<T> implements Serializable {

    public boolean success;
    public int resultCode;
    public String message;
    public T data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
