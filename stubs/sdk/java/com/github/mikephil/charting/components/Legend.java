// Stand-in for MPAndroidChart's Legend (not served here): PieChart draws one colour box per entry
// along its bottom-left edge while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
