package com.cyvolio.downloadprovider.homepage.follow.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed users shown at the top of the follow tab, folded or expanded.
 */
public class FollowDetailData {
    public List<FollowItem> details = new ArrayList<>();
    public boolean expanded;
}
