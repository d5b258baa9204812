/*
 * Runnable that RefreshPromptView posts so that the prompt slides out after its display delay.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

final class HidePromptTask implements Runnable {

    final RefreshPromptView view;

    HidePromptTask(RefreshPromptView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.hide();
    }
}
