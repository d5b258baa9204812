/*
 * Runnable that passes a non-ok "result" string from the uid-list reply to the FetchUidListTask
 * callback as a failure.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

final class DeliverUidErrorTask implements Runnable {
   final UidListListener owner; final String message;
   DeliverUidErrorTask(UidListListener owner, String message) {
      this.owner = owner;
      this.message = message;
   }
   public final void run() {
      owner.task.callback.onFailure(message);
   }
}
