/*
 * Factory for nine-old-androids PropertyValuesHolders that animate translationX, translationY or
 * alpha between two floats. The name strings must match the view properties the animator looks up.
 */
package com.minelor.util;

import com.nineoldandroids.animation.PropertyValuesHolder;

/**
 * 属性动画的 PropertyValuesHolder
 */
public class AnimProperties {

    public static PropertyValuesHolder translationX(float from, float to) {
        return PropertyValuesHolder.ofFloat("translationX", from, to);
    }

    public static PropertyValuesHolder translationY(float from, float to) {
        return PropertyValuesHolder.ofFloat("translationY", from, to);
    }

    public static PropertyValuesHolder alpha(float from, float to) {
        return PropertyValuesHolder.ofFloat("alpha", from, to);
    }
}
