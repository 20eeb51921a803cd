// A stand-in for MPAndroidChart, which no registry serves: a part of a chart that can be turned
// off (axes, legend, description), with only the members the app calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
