/*
 * Declares the OPPO data-message service; all of its handling is inherited.
 */
package com.module.push.oppo;

import com.heytap.msp.push.service.DataMessageCallbackService;

public class OPMessageService extends DataMessageCallbackService {
}
