// Stand-in for MPAndroidChart's PieEntry (not served here): one slice's value (kept as y) and data.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value, Object data) {
        super(0f, value, data);
    }

    public float getValue() {
        return getY();
    }
}
