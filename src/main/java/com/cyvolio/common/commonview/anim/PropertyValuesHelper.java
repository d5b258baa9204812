package com.cyvolio.common.commonview.anim;

import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;

/** Sets the values (and their evaluator) a property animates through. */
public final class PropertyValuesHelper {
    private PropertyValuesHelper() {
    }

    public static void setObjectValues(PropertyValuesHolder holder, TypeEvaluator evaluator, Object... values) {
        holder.setObjectValues(values);
        holder.setEvaluator(evaluator);
    }
}
