/*
 * Immutable pair of a day's highest and lowest temperature; the constructor takes the maximum
 * first and does not check which is larger.
 */
package com.minelor.model;

/**
 * 一天的最高、最低温度
 */
public class TempRange {
    private float tempMax;
    private float tempMin;

    public TempRange(float tempMax, float tempMin) {
        this.tempMax = tempMax;
        this.tempMin = tempMin;
    }

    public float getTempMax() {
        return tempMax;
    }

    public float getTempMin() {
        return tempMin;
    }
}
