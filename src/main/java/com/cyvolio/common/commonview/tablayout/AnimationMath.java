package com.cyvolio.common.commonview.tablayout;

/** Interpolation between two positions. */
final class AnimationMath {
    private AnimationMath() {
    }

    static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
