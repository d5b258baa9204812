/*
 * Defines the fixed feedback reasons a user can pick for a feed item or an ad, each with a numeric
 * code, a title string resource and a description string resource. Static helpers choose which
 * reasons to offer from a source string: exactly "ad" selects the AD_ constants, and any other
 * string selects the CHOICENESS_ ones. Callers get one not-interested reason, an optional
 * block-author reason and an ordered list of five second-level reasons. The source must not be
 * null, because each helper calls source.equals on it.
 */
package com.cyvolio.downloadprovider.feedback.model;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackConfig {
    /**
     * Feed-item codes are in the tens of thousands and ad codes are single digits.
     * reasonDescStringResId is 0 for every reason except the two not-interested ones.
     */
    public enum FEED_BACK_REASON {
        CHOICENESS_NOT_INTERESTED(10000,
                R.string.feedback_not_interested, R.string.feedback_not_interested_description),
        CHOICENESS_SPAN_REASON_1(21000,
                R.string.feedback_spam_reason1, 0),
        CHOICENESS_SPAN_REASON_2(22000,
                R.string.feedback_spam_reason2, 0),
        CHOICENESS_SPAN_REASON_3(23000,
                R.string.feedback_spam_reason3, 0),
        CHOICENESS_SPAN_REASON_4(24000,
                R.string.feedback_spam_reason4, 0),
        CHOICENESS_SPAN_REASON_5(25000,
                R.string.feedback_spam_reason5, 0),
        CHOICENESS_DEFRIEND_AUTHOR(30000,
                R.string.feedback_defriend_author, 0),
        /**
         * Shares its title and description strings with CHOICENESS_NOT_INTERESTED; only the code
         * differs (0 versus 10000).
         */
        AD_NOT_INTERESTED(0, R.string.feedback_not_interested, R.string.feedback_not_interested_description),
        AD_SPAN_REASON_1(1, R.string.ad_feedback_spam_reason1, 0),
        AD_SPAN_REASON_2(2, R.string.ad_feedback_spam_reason2, 0),
        AD_SPAN_REASON_3(3, R.string.ad_feedback_spam_reason3, 0),
        AD_SPAN_REASON_4(4, R.string.ad_feedback_spam_reason4, 0),
        /**
         * Its code is 6, so the ad spam codes run 1, 2, 3, 4, 6 and do not follow the constant's
         * number.
         */
        AD_SPAN_REASON_5(6, R.string.ad_feedback_spam_reason5, 0);

        public int reasonCode;
        @StringRes
        public int reasonTitleStringResId;
        @StringRes
        public int reasonDescStringResId;

        FEED_BACK_REASON(int reasonCode, @StringRes int titleStringResId
                , @StringRes int descStringResId) {
            this.reasonCode = reasonCode;
            this.reasonTitleStringResId = titleStringResId;
            this.reasonDescStringResId = descStringResId;
        }

        /**
         * The match is exact and case-sensitive, so "Ad" or "feed" both give
         * CHOICENESS_NOT_INTERESTED.
         */
        public static FEED_BACK_REASON getNotInterestedReason(String source) {
            return source.equals("ad") ? AD_NOT_INTERESTED : CHOICENESS_NOT_INTERESTED;
        }

        /**
         * Gives null for ads, so a caller must check for null before offering a block-author
         * option.
         */
        public static FEED_BACK_REASON getDefriendAuthorReason(String source) {
            return source.equals("ad") ? null : CHOICENESS_DEFRIEND_AUTHOR;
        }

        /**
         * Builds a new list on each call, always five entries in order 1 to 5 for the chosen
         * source, so a caller may change it freely.
         */
        public static @NonNull List<FEED_BACK_REASON> getFeedbackSecondLevelReasons(String source) {
            List<FEED_BACK_REASON> reasons = new ArrayList<>();
            if (source.equals("ad")) {
                reasons.add(AD_SPAN_REASON_1);
                reasons.add(AD_SPAN_REASON_2);
                reasons.add(AD_SPAN_REASON_3);
                reasons.add(AD_SPAN_REASON_4);
                reasons.add(AD_SPAN_REASON_5);
            } else {
                reasons.add(CHOICENESS_SPAN_REASON_1);
                reasons.add(CHOICENESS_SPAN_REASON_2);
                reasons.add(CHOICENESS_SPAN_REASON_3);
                reasons.add(CHOICENESS_SPAN_REASON_4);
                reasons.add(CHOICENESS_SPAN_REASON_5);
            }
            return reasons;
        }
    }
}
