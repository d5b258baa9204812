/*
 * Runnable that stops the shared accelerator core when run. The stored controller reference is
 * never read.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.common.accelerator.Accelerator;

final class KuaiNiaoStopTask implements Runnable {
    final KuaiNiaoController controller;

    KuaiNiaoStopTask(KuaiNiaoController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        Accelerator.getInstance().core.stop();
    }
}
