package com.common.http.retrofit;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Http回调
 * Must be used as an anonymous subclass with a concrete type, e.g.
 * new HttpCallback<BaseResponse<UserBean>>() {...}; mType is then BaseResponse<UserBean>, the type
 * HttpRequest parses the response into.
 */
public abstract class HttpCallback<T> {

    public Type mType;

    public HttpCallback() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String error);
}
