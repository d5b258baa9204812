/*
 * Holds per-tag ad list state: three maps of ad items keyed by string, sets of ad, clicked and
 * closed ids, and three-slot flag and count arrays. Instances come from AdInstanceRegistry keyed
 * by tag, so callers using the same tag share one holder until release removes it from the
 * registry.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.model;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadcenter.AdInstanceRegistry;
import com.cyvolio.downloadprovider.ad.downloadcenter.DownloadCenterAdInstance;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ListADDataHolder extends DownloadCenterAdInstance {

	private Map<String, AdItem2> negativeAds = new HashMap<>();
	private Map<String, AdItem2> zeroAds = new HashMap<>();
	private Map<String, AdItem2> oneAds = new HashMap<>();
	public Set<String> adIds = new HashSet<>();
	public Set<String> clickedIds = new HashSet<>();
	public Set<String> closedIds = new HashSet<>();
	/**
	 * Each of these three arrays has three slots, so valid indices run from 0 to 2.
	 */
	public boolean[] loaded = new boolean[3];
	public int[] counts = new int[3];
	public boolean[] shown = new boolean[3];

	private ListADDataHolder(String tag) {
		super(tag);
	}

	public static ListADDataHolder getInstance(String tag) {
		return AdInstanceRegistry.getInstance(tag, ListADDataHolder.class);
	}

	/**
	 * Types -1, 0 and 1 each select their own map; any other type returns null, so callers must
	 * check.
	 */
	public final Map<String, AdItem2> getAds(int type) {
		switch (type) {
			case -1:
				return negativeAds;
			case 0:
				return zeroAds;
			case 1:
				return oneAds;
		}
		return null;
	}

	public final void release() {
		AdInstanceRegistry.removeInstance(getKey(), ListADDataHolder.class);
	}

}
