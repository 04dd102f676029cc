/*
 * A custom Android view that draws one month as a seven-column grid of day numbers, with a dot and
 * a distance label in "km" under each day that has a record. setMonthParams builds monthData, one
 * DayData per day, by matching each date's "yyyy-MM-dd" string against the SlipData list, then
 * works out the weekday offset of the 1st and the row count. onMeasure and onLayout turn the row
 * count and the desired cell sizes into mDayHeight and mCellWidth, which drawDays and
 * getDayAtLocation both use to map days to cells and back. A tap is turned into a day, stored in
 * mActivatedDay and delegate.clickIndexMonth, and reported to the listeners. Until setMonthParams
 * runs, mDaysInMonth is zero and no days are drawn.
 */
package com.brivatec.snowball.ui4.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.project.snowballs.snowballs.R;
import com.brivatec.snowball.calendar.CalendarDelegate;
import com.brivatec.snowball.calendar.MathUtils;
import com.brivatec.snowball.net.data.TrajectoryRecordListResult;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("ResourceType")
public class Trajectory4MonthView extends View {
    /**
     * Supplies the days-in-month count and the weekend test, and receives the 1-based index of the
     * clicked day; the three-argument constructor replaces it.
     */
    public CalendarDelegate delegate = new CalendarDelegate(getContext().getResources());
    private static final int DEFAULT_WEEK_START = Calendar.SUNDAY;
    private static final int DAYS_IN_WEEK = 7;
    /**
     * Indexed by dayNumber - 1, so entry i holds day i + 1 of the displayed month; setMonthParams
     * clears and rebuilds it.
     */
    public List<TrajectoryRecordListResult.DayData> monthData = new ArrayList<>();
    /**
     * Reused by initContent only to find the weekday of the 1st of the month.
     */
    private Calendar mCalendar;

    /**
     * Row count of the grid. It starts at 6 for the first measure and is recomputed from the
     * offset and the month length in initContent.
     */
    private int MAX_WEEKS_IN_MONTH = 6;
    /**
     * Zero-based, as in Calendar.MONTH; a month outside 0–11 passed to initContent leaves the
     * previous value.
     */
    public int mMonth;
    public int mYear;
    /**
     * Calendar.DAY_OF_WEEK of the 1st of the month, from SUNDAY (1) to SATURDAY (7).
     */
    private int mDayOfWeekStart;
    private int mDaysInMonth;
    private int mWeekStart = DEFAULT_WEEK_START;

    // Dimensions as laid out.
    private int mDayHeight;
    private int mCellWidth;
    /**
     * Set in onLayout; getDayAtLocation rejects touches at or beyond this height.
     */
    public int mPaddedHeight;
    private int mPaddedWidth;

    // Paints used for drawing the days.
    private TextPaint mDayOfWeekPaint = new TextPaint();
    private Paint mDaySelectorPaint = new Paint();
    private Paint mDaySelectedBgPaint = new Paint();
    private Paint mDayHighlightPaint = new Paint();
    private Paint mDayHighlightSelectorPaint = new Paint();
    private TextPaint mDayPaint = new TextPaint();
    private TextPaint mNumsPaint = new TextPaint();
    private TextPaint mDayCirclePaint = new TextPaint();
    private int mDesiredDayHeight = 0;
    private int mDesiredCellWidth = 0;
    /**
     * Clamped in initContent to 1..mDaysInMonth; only days inside this inclusive range accept
     * clicks.
     */
    private int mEnabledDayStart = 1;
    private int mEnabledDayEnd = 31;
    //one char height width
    private float oneTextWidth = 0;
    private float oneTextHeight = 0;

    /**
     * Optional listener for handling day click actions.
     */
    private OnDayClickListener mOnDayClickListener;
    private OnDaySelectListener mOnDaySelectListener;

    /**
     * Formatter for the day numbers.
     */
    private final NumberFormat mDayFormatter;

    /**
     * Today's date.
     */
    private TrajectoryRecordListResult.DayData mToday = null;

    /**
     * The day of month for the currently clicked date.
     */
    private int mActivatedDay = -1;

    /**
     * The enabled day range passed to the select listener.
     */
    private int startDay;
    private int endDay;

    /**
     * The desired day height and cell width read here are what onMeasure multiplies by the row and
     * column counts.
     */
    public Trajectory4MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources res = context.getResources();
        mDesiredDayHeight = res.getDimensionPixelSize(R.dimen.date_picker_day_height2);
        mDesiredCellWidth = res.getDimensionPixelSize(R.dimen.date_picker_day_width);
        mCalendar = Calendar.getInstance();

        // Formats day numbers in the default locale's digits.
        mDayFormatter = NumberFormat.getIntegerInstance();
        initPaint(context.getResources());
    }

    public Trajectory4MonthView(Context context) {
        this(context, null);
    }

    /**
     * The chained constructor first builds a default delegate, which is then replaced by the given
     * one.
     */
    public Trajectory4MonthView(CalendarDelegate delegate, Context context) {
        this(context, null);
        this.delegate = delegate;
    }

    private void initPaint(Resources res) {
        res.getDimensionPixelSize(
                R.dimen.date_picker_month_text_size);
        final int dayOfWeekTextSize = res.getDimensionPixelSize(
                R.dimen.date_picker_day_of_week_text_size);
        final int dayTextSize = res.getDimensionPixelSize(
                R.dimen.date_picker_day_text_size);
        final int numTextSize = res.getDimensionPixelSize(
                R.dimen.date_picker_num_text_size);

        mDayOfWeekPaint.setAntiAlias(true);
        mDayOfWeekPaint.setTextSize(dayOfWeekTextSize);
        mDayOfWeekPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Regular.otf"));
        mDayOfWeekPaint.setTextAlign(Paint.Align.CENTER);
        mDayOfWeekPaint.setStyle(Paint.Style.FILL);

        // The width of one digit is used below as a unit of vertical spacing under the day number.
        oneTextWidth = mDayOfWeekPaint.measureText("8");

        Rect rect = new Rect();
        mDayOfWeekPaint.getTextBounds("8", 0, 1, rect);
        // Bounding-box height of the glyph, so the measure does not include the font's line
        // spacing.
        oneTextHeight = rect.height();

        mDaySelectorPaint.setAntiAlias(true);
        mDaySelectorPaint.setColor(Color.parseColor("#67ABE8"));
        mDaySelectorPaint.setStyle(Paint.Style.FILL);

        mDaySelectedBgPaint.setAntiAlias(true);
        mDaySelectedBgPaint.setColor(Color.parseColor("#000000"));
        mDaySelectedBgPaint.setStyle(Paint.Style.FILL);

        mDayHighlightPaint.setAntiAlias(true);
        mDayHighlightPaint.setStyle(Paint.Style.FILL);

        mDayHighlightSelectorPaint.setAntiAlias(true);
        mDayHighlightSelectorPaint.setStyle(Paint.Style.FILL);

        mDayPaint.setAntiAlias(true);
        mDayPaint.setTextSize(dayTextSize);
        mDayPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Bold.otf"));
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setStyle(Paint.Style.FILL);

        mNumsPaint.setAntiAlias(true);
        mNumsPaint.setColor(Color.parseColor("#67ABE8"));
        mNumsPaint.setTextSize(numTextSize);
        mNumsPaint.setTextAlign(Paint.Align.CENTER);
        mNumsPaint.setStyle(Paint.Style.FILL);

        mDayCirclePaint.setAntiAlias(true);
        mDayCirclePaint.setTextSize(dayTextSize);
        mDayCirclePaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Regular.otf"));
        mDayCirclePaint.setTextAlign(Paint.Align.CENTER);
        mDayCirclePaint.setColor(Color.parseColor("#67ABE8"));
        mDayCirclePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is rows × desired day height plus vertical padding, and 7 × desired cell
        // width plus horizontal padding; for example 6 rows of 50 px with no padding gives 300 px.
        // resolveSize keeps it unless the spec is EXACTLY or a smaller AT_MOST.
        final int preferredHeight = mDesiredDayHeight * MAX_WEEKS_IN_MONTH
                + getPaddingTop() + getPaddingBottom();
        final int preferredWidth = mDesiredCellWidth * DAYS_IN_WEEK
                + getPaddingStart() + getPaddingEnd();

        final int resolvedWidth = resolveSize(preferredWidth, widthMeasureSpec);
        final int resolvedHeight = resolveSize(preferredHeight, heightMeasureSpec);

        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cell sizes are recomputed only when the view's bounds changed.
        if (!changed) {
            return;
        }

        final int w = right - left;
        final int h = bottom - top;

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int paddedRight = w - paddingRight;
        final int paddedBottom = h - paddingBottom;

        final int paddedWidth = paddedRight - paddingLeft;
        final int paddedHeight = paddedBottom - paddingTop;
        if (paddedWidth == mPaddedWidth || paddedHeight == mPaddedHeight) {
            return;
        }

        mPaddedWidth = paddedWidth;
        mPaddedHeight = paddedHeight;

        final int measuredPaddedHeight = getMeasuredHeight() - paddingTop - paddingBottom;
        // Stretches the day height by the ratio of the given height to the measured one; for
        // example measured 300 px, given 360 px, scale 1.2, so a 50 px day becomes 60 px.
        final float scaleH = paddedHeight / (float) measuredPaddedHeight;
        // Integer division: the remainder of the width divided by 7 is left unused at the right
        // edge.
        final int cellWidth = mPaddedWidth / DAYS_IN_WEEK;

        mDayHeight = (int) (mDesiredDayHeight * scaleH);
        mCellWidth = cellWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        // Moves the origin to the padded corner so drawDays can use cell coordinates directly; the
        // reverse translate leaves the canvas as it was.
        canvas.translate(paddingLeft, paddingTop);
        drawDays(canvas);
        canvas.translate(-paddingLeft, -paddingTop);
    }

    private void drawDays(Canvas canvas) {
        final TextPaint dayPaint = this.mDayPaint;
        final TextPaint numsPaint = this.mNumsPaint;

        final int dayHeight = mDayHeight;
        final int cellWidth = mCellWidth;
        // The text baseline of the current row, starting half a row down and growing by one day
        // height for each new week.
        int centerY = dayHeight / 2 ;
        int linceCount = 1;

        // Column of the current day; it starts at the 1st's offset, goes up by one per day and
        // wraps to 0 after column 6.
        int dayOfWeekStart = findDayOffset();
        for (int dayNumber = 1; dayNumber <= mDaysInMonth; dayNumber++) {
            // Only the date fields are set, so the time of day stays the current clock time; that
            // makes the test against now further down a pure date test, where every earlier date
            // is past.
            Calendar calendarEachDay = Calendar.getInstance();
            calendarEachDay.set(Calendar.YEAR, mYear);
            calendarEachDay.set(Calendar.MONTH, mMonth);
            calendarEachDay.set(Calendar.DAY_OF_MONTH, dayNumber);
            final int left = cellWidth * dayOfWeekStart;
            final int center = left + cellWidth / 2;
            int dd = center;
            boolean isDaySelect = mActivatedDay == dayNumber;

            if (isDaySelect) {
                Paint anchorPaint = mDaySelectedBgPaint;
                RectF circleRect = new RectF();
                // The box spans from one glyph height plus 4 dp above the baseline to 4 dp below
                // it, and its half-width equals that full height; for glyph height 20 px at
                // density 2 it is 36 px tall and 72 px wide, with 2 dp corners.
                circleRect.top = centerY - oneTextHeight - 4 * getContext().getResources().getDisplayMetrics().density;
                circleRect.bottom = centerY + 4 * getContext().getResources().getDisplayMetrics().density;
                circleRect.left = center - (circleRect.bottom - circleRect.top);
                circleRect.right = center + (circleRect.bottom - circleRect.top);
                canvas.drawRoundRect(circleRect, 2 * getContext().getResources().getDisplayMetrics().density, 2 * getContext().getResources().getDisplayMetrics().density, anchorPaint);
                // Runs from inside drawing, so the listener is called again on every redraw while
                // a day stays selected.
                if (mOnDaySelectListener != null) {
                    mOnDaySelectListener.onDaySelect(this, calendarEachDay, startDay, endDay);
                }
            }

            boolean isDayToday = false;
            // Compares the getReal* fields of the day's entry with mToday, which initContent
            // builds once for the life of the view.
            if (mToday.getRealYear() == monthData.get(dayNumber - 1).getRealYear() &&
                    mToday.getRealMonth() == monthData.get(dayNumber - 1).getRealMonth() &&
                    mToday.getRealDay() == monthData.get(dayNumber - 1).getRealDay()) {
                isDayToday = true;
            }
            TrajectoryRecordListResult.DayData dayData = monthData.get(dayNumber - 1);
            //设置文字颜色
            int anchorColor = Color.parseColor("#535353");
            if (isDayToday) {
                anchorColor = Color.parseColor("#67ABE8");
            } else {
                // Colour priority is today blue, otherwise past days grey, otherwise weekends red,
                // otherwise dark grey; a selected day then turns white to stand out on the black
                // box.
                if (calendarEachDay.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                    anchorColor = Color.parseColor("#999999");
                } else if (delegate.isWeekEnd(calendarEachDay)) {
                    anchorColor = Color.parseColor("#E86C6C");
                }
            }

            if (isDaySelect) {
                anchorColor = Color.parseColor("#FFFFFF");
            }
            dayPaint.setColor(anchorColor);
            //数据
            float spacing = 4 * getContext().getResources().getDisplayMetrics().density + 0.5f;
            canvas.drawText(mDayFormatter.format(dayNumber), dd, centerY , dayPaint);
            // The dot sits half a digit width plus the spacing below the baseline, with a 2.5 dp
            // radius. The distance sits three digit widths plus the spacing below, with two
            // decimals in the default locale, so the decimal separator follows the device
            // settings.
            if (dayData.isHas()) {
                canvas.drawCircle(dd, centerY + oneTextWidth / 2 + spacing, (float) (2.5 * getContext().getResources().getDisplayMetrics().density), mDaySelectorPaint);
                canvas.drawText(String.format("%.2f", dayData.getTotal()) + "km", dd, centerY + oneTextWidth * 3 + spacing, numsPaint);
            }

            dayOfWeekStart++;
            // After the last day the baseline is not moved down, so no row is started past the end
            // of the month.
            if (dayNumber != mDaysInMonth && dayOfWeekStart == 7) {
                dayOfWeekStart = 0;
                centerY += dayHeight;
                linceCount += 1;
            }
        }
    }

    /**
     * Calculates the column of the first day of the month within its week.
     *
     * @return the column offset of the first day of the month
     */
    private int findDayOffset() {
        // For example, with the 1st on a Tuesday (3) and the week starting Sunday (1) the offset
        // is 2; with the 1st on a Sunday (1) and the week starting Monday (2), -1 + 7 gives 6.
        final int offset = mDayOfWeekStart - mWeekStart;
        if (mDayOfWeekStart < mWeekStart) {
            return offset + DAYS_IN_WEEK;
        }
        return offset;
    }

    /**
     * @param day a day of month
     * @return {@code true} if day of month is enabled, {@code false} otherwise
     */
    private boolean isDayEnabled(int day) {
        // Both bounds are inclusive and were already clamped to the month by initContent.
        return day >= mEnabledDayStart && day <= mEnabledDayEnd;
    }

    private static boolean isValidMonth(int month) {
        return month >= 0 && month <= 11;
    }

    private static boolean isValidDayOfWeek(int day) {
        return day >= Calendar.SUNDAY && day <= Calendar.SATURDAY;
    }

    public void setMonthParams(ArrayList<TrajectoryRecordListResult.SlipData> data, Calendar clickCalendar, int month, int year, int weekStart,
                               int enabledDayStart, int enabledDayEnd) {
        // Clearing the list first means the build step in initContent always runs on this path.
        monthData.clear();
        initContent(data, clickCalendar, month, year, weekStart, enabledDayStart, enabledDayEnd);
    }

    private void initContent(ArrayList<TrajectoryRecordListResult.SlipData> data, Calendar clickCalendar, int month, int year, int weekStart,
                             int enabledDayStart, int enabledDayEnd) {
        startDay = enabledDayStart;
        endDay = enabledDayEnd;

        mDaysInMonth = delegate.getDaysInMonth(month, year);
        // For each day of the month, the "yyyy-MM-dd" string is compared with every SlipData date.
        // The scan does not stop at a match, so with duplicate dates the last one wins. Days
        // without a match get has = false and a distance of 0.0.
        if (monthData.size() == 0) {
            for (int i = 1; i <= mDaysInMonth; i++) {
                Calendar calendarEachDay = Calendar.getInstance();
                calendarEachDay.set(Calendar.YEAR, year);
                calendarEachDay.set(Calendar.MONTH, month);
                calendarEachDay.set(Calendar.DAY_OF_MONTH, i);
                // A fixed locale keeps the date string in the same format whatever the device
                // locale is, so it can be compared with the record dates.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String s = sdf.format(new Date(calendarEachDay.getTimeInMillis()));
                TrajectoryRecordListResult.SlipData slipData = null;
                for (int j = 0; j < data.size(); j++) {
                    if (s.equals(data.get(j).getDateStr())) {
                        slipData = data.get(j);
                    }
                }
                monthData.add(new TrajectoryRecordListResult.DayData(s, slipData != null, slipData == null ? 0.0 : slipData.getDistance()));
            }
        }

        // Stores the 1-based position of clickCalendar within this month in
        // delegate.clickIndexMonth. getRealMonth is compared after subtracting 1, so it counts
        // months from 1. If no day matches, the earlier value stays.
        for (int i = 0; i < monthData.size(); i++) {
            if (clickCalendar.get(Calendar.YEAR) == monthData.get(i).getRealYear() &&
                    clickCalendar.get(Calendar.MONTH) == monthData.get(i).getRealMonth() - 1 &&
                    clickCalendar.get(Calendar.DAY_OF_MONTH) == monthData.get(i).getRealDay()) {
                delegate.clickIndexMonth = i + 1;
            }
        }

        if (isValidMonth(month)) {
            mMonth = month;
        }
        mYear = year;

        final Calendar calendar = mCalendar;
        calendar.set(Calendar.MONTH, mMonth);
        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // The weekday of the 1st, which findDayOffset turns into a column.
        mDayOfWeekStart = calendar.get(Calendar.DAY_OF_WEEK);

        // A weekStart outside SUNDAY..SATURDAY falls back to the calendar's locale-dependent first
        // day of the week.
        if (isValidDayOfWeek(weekStart)) {
            mWeekStart = weekStart;
        } else {
            mWeekStart = calendar.getFirstDayOfWeek();
        }

        // Created only on the first call; later months drawn by the same view compare against the
        // same date.
        if (mToday == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String todayCalendar = sdf.format(new Date(Calendar.getInstance().getTimeInMillis()));
            mToday = new TrajectoryRecordListResult.DayData(todayCalendar, data.contains(sdf.format(new Date(Calendar.getInstance().getTimeInMillis()))), 0.0);
        }

        // For example, start 0 and end 40 in a 30-day month clamp to 1..30; the end is never set
        // below the start.
        mEnabledDayStart = MathUtils.constrain(enabledDayStart, 1, mDaysInMonth);
        mEnabledDayEnd = MathUtils.constrain(enabledDayEnd, mEnabledDayStart, mDaysInMonth);

        // Equals floor((offset + days) / 7) + 1; for example offset 6 with 31 days gives 44 / 7 =
        // 6 rows, and offset 2 with 30 days gives 39 / 7 = 5 rows.
        MAX_WEEKS_IN_MONTH = (findDayOffset() + mDaysInMonth + DAYS_IN_WEEK) / DAYS_IN_WEEK;
        // A new month starts with no selected day; the selection box appears again only after a
        // click.
        mActivatedDay = -1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Rounds the touch point to the nearest pixel before hit-testing.
        final int x = (int) (event.getX() + 0.5f);
        final int y = (int) (event.getY() + 0.5f);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is claimed only when it starts on a day; returning false on down
                // means the view gets no later events of that gesture.
                final int touchedItem = getDayAtLocation(x, y);
                return touchedItem >= 0;
            case MotionEvent.ACTION_UP:
                final int clickedDay = getDayAtLocation(x, y);
                // The day may be -1 here; onDayClicked rejects it, and the redraw still runs.
                onDayClicked(clickedDay);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }

        // Every action other than down reports the event as consumed.
        return true;
    }

    /**
     * Handles a click on the given day of month.
     *
     * @param day the day of month that was clicked
     * @return {@code true} if the day was valid and enabled, {@code false} otherwise
     */
    private boolean onDayClicked(int day) {
        // Rejects days outside the month or outside the clamped enabled range.
        if (!isValidDayOfMonth(day) || !isDayEnabled(day)) {
            return false;
        }

        // The selection and clickIndexMonth change only when a click listener is set; without one,
        // a valid day returns true with no visible change.
        if (mOnDayClickListener != null) {
            final Calendar date = Calendar.getInstance();
            date.set(Calendar.YEAR, mYear);
            date.set(Calendar.MONTH, mMonth);
            date.set(Calendar.DAY_OF_MONTH, day);
            mActivatedDay = day;
            delegate.clickIndexMonth = day;
            mOnDayClickListener.onDayClick(this, date);
            invalidate();
        }

        return true;
    }

    /**
     * Calculates the day of the month at the specified touch position. Returns
     * the day of the month or -1 if the position wasn't in a valid day.
     *
     * @param x the x position of the touch event
     * @param y the y position of the touch event
     * @return the day of the month at (x, y) or -1 if the position wasn't in
     * a valid day
     */
    private int getDayAtLocation(int x, int y) {
        // Works in padded coordinates, as drawDays does after its translate, so touches on the
        // padding miss.
        final int paddedX = x - getPaddingLeft();
        if (paddedX < 0 || paddedX >= mPaddedWidth) {
            return -1;
        }

        final int paddedY = y - getPaddingTop();
        if (paddedY < 0 || paddedY >= mPaddedHeight) {
            return -1;
        }

        // Row comes from the laid-out day height, and column from scaling x to seven columns; for
        // example width 700 and x 250 give column 2, and with offset 2 in row 1 the day is 2 - 2 +
        // 1 + 7 = 8.
        final int row = paddedY / mDayHeight;
        final int column = (paddedX * DAYS_IN_WEEK) / mPaddedWidth;
        int day = column - findDayOffset() + 1;
        day += row * DAYS_IN_WEEK;

        if (isValidDayOfMonth(day)) {
            return day;
        }

        return -1;
    }

    /**
     * @param day a day of month
     * @return {@code true} if the day of month is valid, {@code false} otherwise
     */
    private boolean isValidDayOfMonth(int day) {
        return day >= 1 && day <= mDaysInMonth;
    }

    /**
     * Sets the listener to invoke when a day is clicked.
     *
     * @param listener the listener to set
     */
    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /**
     * Interface for a callback when a day is clicked.
     */
    public interface OnDayClickListener {
        /**
         * Called when a day is clicked.
         *
         * @param view     the view that was clicked
         * @param calendar the date identified by the clicked day
         */
        void onDayClick(Trajectory4MonthView view, Calendar calendar);
    }

    /**
     * Called from drawDays each time the selected day is drawn, with the enabled range that was
     * last passed to setMonthParams.
     */
    public interface OnDaySelectListener {
        /**
         * Called when a selected day is drawn.
         *
         * @param view       the view that draws the day
         * @param calendar   the date identified by the selected day
         * @param startDay   first enabled day
         * @param endDay     last enabled day
         */
        void onDaySelect(Trajectory4MonthView view, Calendar calendar, int startDay, int endDay);
    }

    /**
     * Replaces any earlier select listener; passing null stops the calls from drawDays.
     */
    public void setmOnDaySelectListener(OnDaySelectListener mOnDaySelectListener) {
        this.mOnDaySelectListener = mOnDaySelectListener;
    }
}
