package com.cyvolio.downloadprovider.launch.guide.condition;

/**
 * A rule that decides whether the guide may show on this launch.
 */
public abstract class GuideCondition {
    public abstract boolean isSatisfied();
}
