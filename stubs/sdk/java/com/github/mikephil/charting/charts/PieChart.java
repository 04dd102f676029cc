// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, not served here). Working:
// a View (usable in XML) that draws the PieData's slices as Canvas arcs (starting at rotationAngle,
// clockwise, sized by value share), the optional hole and transparent circle, the value labels
// (through the data's formatter; percentages when usePercentValues), the legend's colour boxes and
// the description. A tap highlights the slice under the finger and tells the listener; a drag turns
// the chart while rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Unlike the library's PieChart, this view never animates and draws no centre text, entry labels
 * or value lines; slices, hole, values, legend boxes and description are drawn again from the
 * current data on each onDraw.
 */
public class PieChart extends View {

    private PieData mData;
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mRotateEnabled = true;
    private boolean mHighLightPerTapEnabled = true;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;
    private int mHighlightIndex = -1;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private final int mTouchSlop;

    private float mTouchStartAngle;
    private float mRotationAtTouchStart;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSlicePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- settings ----

    public void setData(PieData data) {
        mData = data;
        mHighlightIndex = -1;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /** Value labels show each slice's share of the total in percent. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * The value is clamped to 0..0.999 as in the library, but nothing reads it, because this stub
     * has no fling after a drag.
     */
    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, newValue));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /**
     * The flag is stored but never read, so no centre text appears whatever it is set to, whereas
     * the library draws its centre text while this is on.
     */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Angle (degrees, clockwise from 3 o'clock) at which the first slice starts. */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = normalize(angle);
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighLightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Highlights the given entries (a pie highlight's x is the entry index); null clears. */
    public void highlightValues(Highlight[] highs) {
        mHighlightIndex = (highs == null || highs.length == 0 || highs[0] == null) ? -1 : (int) highs[0].getX();
        invalidate();
    }

    // ---- drawing ----

    private float sum() {
        return mData == null ? 0f : mData.getYValueSum();
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float shift = mData == null ? 0f : mData.getDataSet().getSelectionShift() * mDensity;
        return Math.max(0f, Math.min(w, h) / 2f - shift);
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = sum();
        if (mData == null || total <= 0f) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(12f * mDensity);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        PieDataSet set = mData.getDataSet();
        float radius = radius();
        float cx = centerX();
        float cy = centerY();
        float gapDeg = radius > 0f ? (float) Math.toDegrees(set.getSliceSpace() * mDensity / radius) : 0f;
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (sweep > 0f) {
                float dx = 0f;
                float dy = 0f;
                if (i == mHighlightIndex) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float shift = set.getSelectionShift() * mDensity;
                    dx = (float) Math.cos(mid) * shift;
                    dy = (float) Math.sin(mid) * shift;
                }
                mRect.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
                mSlicePaint.setColor(set.getColor(i));
                float gap = sweep > gapDeg ? gapDeg : 0f;
                canvas.drawArc(mRect, angle + gap / 2f, sweep - gap, true, mSlicePaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mSlicePaint.setColor(mTransparentCircleColor);
            mSlicePaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mSlicePaint);
        }
        drawValues(canvas, set, total, radius, cx, cy);
        drawLegend(canvas, set);
        drawDescription(canvas);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total, float radius, float cx, float cy) {
        if (Color.alpha(mData.getValueTextColor()) == 0) return;
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextSize(mData.getValueTextSize() * mDensity);
        ValueFormatter formatter = mData.getValueFormatter();
        float labelRadius;
        // OUTSIDE_SLICE only moves the label out to 1.1 times the radius; unlike the library, no
        // value line is drawn from the slice, so the data set's value-line settings change
        // nothing.
        if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            labelRadius = radius * 1.1f;
        } else if (mDrawHole) {
            labelRadius = radius * (1f + mHoleRadiusPercent / 100f) / 2f;
        } else {
            labelRadius = radius * 0.6f;
        }
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = value / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float shown = mUsePercentValues ? value / total * 100f : value;
            String text = formatter != null ? formatter.getFormattedValue(shown) : String.valueOf(shown);
            canvas.drawText(text, cx + (float) Math.cos(mid) * labelRadius,
                    cy + (float) Math.sin(mid) * labelRadius + mTextPaint.getTextSize() / 3f, mTextPaint);
            angle += sweep;
        }
    }

    /**
     * Each entry gets only a colour box with no label text beside it, whereas the library's legend
     * shows each entry's label next to its form.
     */
    private void drawLegend(Canvas canvas, PieDataSet set) {
        if (!mLegend.isEnabled()) return;
        float box = 8f * mDensity;
        float x = getPaddingLeft() + box / 2f;
        float y = getHeight() - getPaddingBottom() - box * 1.5f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, y, x + box, y + box, mSlicePaint);
            x += box * 2f;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) return;
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(8f * mDensity);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - 5f * mDensity,
                getHeight() - getPaddingBottom() - 5f * mDensity, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- touch ----

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0f ? a + 360f : a;
    }

    private float angleForPoint(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - centerY(), x - centerX())));
    }

    /** Index of the slice under (x, y), or -1 outside the pie (or in its hole). */
    private int indexForPoint(float x, float y) {
        float total = sum();
        if (mData == null || total <= 0f) return -1;
        float dist = (float) Math.hypot(x - centerX(), y - centerY());
        float radius = radius();
        if (dist > radius || (mDrawHole && dist < radius * mHoleRadiusPercent / 100f)) return -1;
        float rel = normalize(angleForPoint(x, y) - mRotationAngle);
        PieDataSet set = mData.getDataSet();
        float acc = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            acc += set.getEntryForIndex(i).getValue() / total * 360f;
            if (rel < acc) return i;
        }
        return set.getEntryCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mRotateEnabled && !mHighLightPerTapEnabled) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mMoved = false;
                mTouchStartAngle = angleForPoint(x, y);
                mRotationAtTouchStart = mRotationAngle;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) mMoved = true;
                if (mMoved && mRotateEnabled) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setRotationAngle(mRotationAtTouchStart + angleForPoint(x, y) - mTouchStartAngle);
                    invalidate();
                }
                return true;
            // After a drag the pie stops where the finger left it, whereas the library keeps it
            // turning and slows it by the friction coefficient.
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    if (mHighLightPerTapEnabled) tapAt(x, y);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Tapping outside the slices, or the highlighted slice again, clears the highlight.
    private void tapAt(float x, float y) {
        int index = indexForPoint(x, y);
        if (index < 0 || index == mHighlightIndex) {
            highlightValues(null);
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
            return;
        }
        PieEntry entry = mData.getDataSet().getEntryForIndex(index);
        Highlight h = new Highlight(index, entry.getValue(), 0);
        highlightValues(new Highlight[]{h});
        if (mSelectionListener != null) mSelectionListener.onValueSelected(entry, h);
    }
}
