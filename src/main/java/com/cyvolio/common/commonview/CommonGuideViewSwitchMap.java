/*
 * Builds two lookup tables that give each constant of CommonGuideView's shape and direction enums
 * a fixed number, 1 to 3 for shapes and 1 to 8 for directions, indexed by the constant's ordinal.
 * Each array is sized by its enum's values().length, and any slot not assigned stays 0. Each
 * assignment sits in its own try, so a constant missing at run time raises NoSuchFieldError for
 * that entry alone and the rest of the table is still filled.
 */
package com.cyvolio.common.commonview;

final class CommonGuideViewSwitchMap {
	/**
	 * The number follows the constant, not its position: if CIRCULAR had ordinal 2, slot 2 would
	 * hold 1.
	 */
	static final int[] $SwitchMap$com$xunlei$common$commonview$CommonGuideView$MyShape = new int[CommonGuideView.MyShape.values().length];
	static final int[] $SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction;

	static {
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$MyShape[CommonGuideView.MyShape.CIRCULAR.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$MyShape[CommonGuideView.MyShape.ELLIPSE.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$MyShape[CommonGuideView.MyShape.RECTANGULAR.ordinal()] = 3;
		} catch (NoSuchFieldError nosuchfielderror2) {
		}
		// The direction table is allocated here rather than at its declaration, and must exist
		// before the assignments below.
		$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction = new int[CommonGuideView.Direction.values().length];
		// Directions get TOP 1, LEFT 2, BOTTOM 3, RIGHT 4, then the four corners 5 to 8.
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction[CommonGuideView.Direction.TOP.ordinal()] = 1;
		} catch (NoSuchFieldError nosuchfielderror3) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction[CommonGuideView.Direction.LEFT.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror4) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction[CommonGuideView.Direction.BOTTOM.ordinal()] = 3;
		} catch (NoSuchFieldError nosuchfielderror5) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction[CommonGuideView.Direction.RIGHT.ordinal()] = 4;
		} catch (NoSuchFieldError nosuchfielderror6) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction[CommonGuideView.Direction.LEFT_TOP.ordinal()] = 5;
		} catch (NoSuchFieldError nosuchfielderror7) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction[CommonGuideView.Direction.LEFT_BOTTOM.ordinal()] = 6;
		} catch (NoSuchFieldError nosuchfielderror8) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction[CommonGuideView.Direction.RIGHT_TOP.ordinal()] = 7;
		} catch (NoSuchFieldError nosuchfielderror9) {
		}
		try {
			$SwitchMap$com$xunlei$common$commonview$CommonGuideView$Direction[CommonGuideView.Direction.RIGHT_BOTTOM.ordinal()] = 8;
		} catch (NoSuchFieldError nosuchfielderror10) {
		}
	}
}
