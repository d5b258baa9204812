package com.cyvolio.downloadprovider.feedback.model;

import android.support.annotation.NonNull;

/**
 * Holds one feedback item; which constructor ran decides the initial isDetailed and isExtended
 * flags.
 */
public class FeedbackInfo<DATA> {
    public String title;
    public String content;
    public DATA data;
    private String source;
    public String description;
    public boolean isDetailed;
    public boolean isExtended;

    public String feedbackId;
    public int sortIndex;
    public String imageUrl;
    public String linkUrl;
    public String tagText;
    public String actionText;

    /** Kind of content (FeedbackConfig codes), which decides the reasons offered. */
    public String feedbackType;
    /** Offer "block this author" (with the author's name). */
    public boolean showDefriendAuthor;
    public String authorName;
    /** A feed item (choiceness) rather than an ad. */
    public boolean isChoiceness;
    /** The reason the user picked (its code is sortIndex). */
    public String reason;

    /**
     * Short form: title, image and link stay null and both flags start false.
     */
    public FeedbackInfo(DATA data, String feedbackId, String source, String description) {
        this.data = data;
        this.feedbackId = feedbackId;
        this.source = source;
        this.description = description;
        this.isDetailed = false;
        this.isExtended = false;
    }

    /**
     * Full form with title, image and link; both flags start true.
     */
    public FeedbackInfo(@NonNull String feedbackId, String title, @NonNull DATA data, String source,
                        String description, String imageUrl, String linkUrl) {
        this.feedbackId = feedbackId;
        this.title = title;
        this.data = data;
        this.source = source;
        this.description = description;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.isDetailed = true;
        this.isExtended = true;
    }
}
