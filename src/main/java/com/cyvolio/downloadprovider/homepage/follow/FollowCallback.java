package com.cyvolio.downloadprovider.homepage.follow;

import java.util.List;

/**
 * Told when the user followed (unfollowed false) or stopped following (unfollowed true) the given
 * users.
 */
public interface FollowCallback {
    void onFollowChanged(boolean unfollowed, List<String> uids);
}
