/* Stand-in for XUpdate (app update check, proxy.IUpdateParser): a small working replacement written from this app's calls. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

/**
 * Turns the body of the update URL into an UpdateEntity. When isAsyncParser is true the callback
 * form is used, otherwise the form that returns the entity.
 */
public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;

    boolean isAsyncParser();

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;
}
