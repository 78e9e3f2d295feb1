/*
 * Declares the compatible OPPO data-message service; its behaviour is fully inherited.
 */
package com.module.push.oppo;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class OPPushMessageService extends CompatibleDataMessageCallbackService {
}
