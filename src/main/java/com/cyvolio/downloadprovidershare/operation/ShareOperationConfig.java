package com.cyvolio.downloadprovidershare.operation;

import com.cyvolio.downloadprovidershare.dialog.ShareParams;

/**
 * The operations a share panel offers under the platforms (copy link, report, ...).
 */
public class ShareOperationConfig extends ShareParams {
}
