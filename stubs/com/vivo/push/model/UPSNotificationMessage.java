/* Stand-in for the vivo push SDK: a small working replacement written from this app's calls. */
package com.vivo.push.model;

/**
 * A notification message.
 */
public class UPSNotificationMessage {
}
