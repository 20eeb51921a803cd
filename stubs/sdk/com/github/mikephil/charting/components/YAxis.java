// A stand-in for MPAndroidChart, which no registry serves: a value axis, with only the members the
// app calls.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
