/*
 * Puts selected tabs before unselected ones for PayPageManager.sortPages. Nulls go first and other
 * pairs compare equal, so the stable Collections.sort keeps them in the order received.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import java.util.Comparator;

final class PayPageConfigComparator implements Comparator {
	private final PayPageManager manager;

	PayPageConfigComparator(PayPageManager manager) {
		this.manager = manager;
	}

	@Override
	public final int compare(Object first, Object second) {

		PayPageConfig f = (PayPageConfig) first;
		PayPageConfig s = (PayPageConfig) second;
		if (f == null) {
			return -1;
		}
		if (s == null) {
			return 1;
		}

		if (f.selected) {
			return -1;
		}

		if (s.selected) {
			return 1;
		}

		return 0;
	}
}
