/*
 * Implements CountdownHelper.CountdownCallback with no members of its own; TrialTextBuilder
 * registers an instance when it loads.
 */
package com.cyvolio.downloadprovider.download.freetrial.helper;

import com.cyvolio.downloadprovider.member.payment.activity.countdown.CountdownHelper;

final class TrialCountdownListener implements CountdownHelper.CountdownCallback {
}
