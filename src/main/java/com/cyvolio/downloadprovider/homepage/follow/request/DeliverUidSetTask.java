/*
 * Runnable, scheduled by UidListListener, that hands the parsed set of positive user ids to the
 * FetchUidListTask callback's onSuccess.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import java.util.Set;

final class DeliverUidSetTask implements Runnable {
    final UidListListener owner; final Set uids;
    DeliverUidSetTask(UidListListener owner, Set resultSet) {
        this.owner = owner;
        this.uids = resultSet;
     }
     public final void run() {
        owner.task.callback.onSuccess(uids);
     }
}
