package com.module.push.getui;

import com.igexin.sdk.PushService;

/**
 * 个推
 */
public class GTPushService extends PushService {
}
