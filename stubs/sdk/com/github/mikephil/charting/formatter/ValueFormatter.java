// A stand-in for MPAndroidChart, which no registry serves: turns an axis value into its label,
// with only the members the app calls.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
