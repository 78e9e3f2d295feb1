/* Stand-in for the Xiaomi MiPush SDK: a small working replacement written from this app's calls. */
package com.xiaomi.mipush.sdk;

/**
 * Result codes of push commands.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
