/*
 * Robolectric tests of the trajectory records screen. The first test seeds three runs (today,
 * another day of this month and one 45 days back), then opens records from the trajectory tab. It
 * checks the totals, filters to this month on the calendar page, taps today's cell and opens
 * today's replay. The second test leaves a failed upload in the multi-process MMKV and checks that
 * re-uploading creates the backend record and empties the list. tapDay and findText let the tests
 * act on the custom month view and find buttons by their text.
 */
package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.visibleText;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.ztrajectory.activity.TrajectoryDetailParentActivity;
import com.brivatec.snowball.ui4.trajectory.Trajectory4RecordActivity;
import com.brivatec.snowball.ui4.widget.Trajectory4MonthView;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import androidx.viewpager.widget.ViewPager;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Records and totals, the month filter, the replay, re-upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TrajectoryRecordsTest {

    /**
     * Metres to km with two decimals; DecimalFormat rounds half-even, so 1234.5 m gives "1.23".
     */
    private static String km(double metres) {
        return new DecimalFormat("0.00").format(metres / 1000);
    }

    @Test
    public void recordsShowTotalsFilterByMonthAndReplay() throws Exception {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User user = TrajectoryTestSupport.signIn(backend, "13800000051", "Ann");
        TrajectoryTestSupport.clearRun();
        long now = System.currentTimeMillis();
        TrajectoryArea.Record today = TrajectoryArea.last().addRecord(user.accountId, now,
                new double[]{45.0, 7.0, 2000}, new double[]{45.005, 7.0, 1950}, new double[]{45.011, 7.0, 1900});
        // Since no month has more than 31 days, 45 days back always lies in an earlier month,
        // which the month filter has to drop.
        TrajectoryArea.Record older = TrajectoryArea.last().addRecord(user.accountId, now - 45L * 24 * 3600 * 1000,
                new double[]{46.0, 8.0, 2100}, new double[]{46.02, 8.0, 1900});
        long day = 24L * 3600 * 1000;
        // Yesterday, unless today is the 1st; then tomorrow. Either way it is another day of the
        // current month.
        long otherDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? now + day : now - day;
        TrajectoryArea.Record sameMonth = TrajectoryArea.last().addRecord(user.accountId, otherDay,
                new double[]{46.0, 8.0, 2100}, new double[]{46.005, 8.0, 2000});
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.txtTab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the centre title of the tab opens the records screen.
        tabs.findViewById(R.id.txtTrajCenterTitle).performClick();
        Trajectory4RecordActivity records = follow(Trajectory4RecordActivity.class);

        // Totals of the three runs; the list by day holds their days.
        TextView total = records.findViewById(R.id.txtNumLeft);
        // The total is the sum of all three runs, computed by the backend when each record was
        // added.
        waitUntil(() -> total.getText().toString().equals(km(today.distance + older.distance + sameMonth.distance)));
        assertEquals("3", ((TextView) records.findViewById(R.id.txtNumCount)).getText().toString());
        // Both list pages (by day, by run) have their first reply, so no late one can undo the filter.
        waitUntil(() -> java.util.Collections.frequency(visibleText(records), km(older.distance)) == 2);
        assertEquals(true, visibleText(records).contains(km(today.distance)));

        // The calendar page filters the list to this month: the older run goes.
        records.findViewById(R.id.ivTrajRecordRight).performClick();
        waitUntil(() -> !visibleText(records).contains(km(older.distance)));
        assertEquals(true, visibleText(records).contains(km(today.distance)));
        assertEquals(true, visibleText(records).contains(km(sameMonth.distance)));

        // The month grid marks today with its km; tapping today keeps only today's run.
        Trajectory4MonthView month = records.findViewById(R.id.monthView);
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // monthData is zero-based, so day d is at d − 1; the day's data loads asynchronously.
        waitUntil(() -> month.monthData.get(dayOfMonth - 1).isHas());
        assertEquals(km(today.distance), String.format("%.2f", month.monthData.get(dayOfMonth - 1).getTotal()));
        tapDay(month, dayOfMonth);
        // Thirty 100 ms steps advance three seconds in order, so delayed list updates run before
        // the check.
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list settles
        // clickIndexMonth holds the one-based day that was tapped.
        assertEquals(dayOfMonth, month.delegate.clickIndexMonth);
        waitUntil(() -> !visibleText(records).contains(km(sameMonth.distance)) && visibleText(records).contains(km(today.distance)));

        // Replay of today's run: its distance and its points on the map.
        View row = findText(records.getWindow().getDecorView(), "回放");
        row.performClick();
        TrajectoryDetailParentActivity replay = follow(TrajectoryDetailParentActivity.class);
        TextView distance = replay.findViewById(R.id.txtDetailDistance);
        waitUntil(() -> distance.getText().toString().equals(km(today.distance)));
        // Today's run was added with three points.
        assertEquals("3", ((TextView) replay.findViewById(R.id.txtDetailPoints)).getText().toString());
        assertFalse(replay.isFinishing());
    }

    @Test
    public void runWhoseUploadFailedIsUploadedAgain() throws Exception {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User user = TrajectoryTestSupport.signIn(backend, "13800000052", "Ann");
        // The first two fields of each line are latitude and longitude, matching the distance
        // asserted after the upload.
        java.io.File track = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "track/track_failed.txt");
        track.getParentFile().mkdirs();
        java.nio.file.Files.write(track.toPath(), "45.0,7.0,2000.0,0.0,0,1,0\n45.002,7.0,1980.0,3.0,6,1,0\n"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // What the run screen keeps when the upload fails (Trajectory4MainActivity, liveErrorData).
        MMKV mul = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE);
        // One entry points at the file and marks it as a failed local run.
        mul.encode("error_file_list", "[{\"localState\":true,\"filePath\":\"" + track.getAbsolutePath()
                + "\",\"recordDistance\":0.22,\"createTime\":" + System.currentTimeMillis() + "}]");

        // The records screen is built directly with an explicit intent, and page 1 (the second
        // page) lists failed runs.
        Trajectory4RecordActivity records = Robolectric.buildActivity(Trajectory4RecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Trajectory4RecordActivity.class)).setup().get();
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> findText(records.getWindow().getDecorView(), "重新上传") != null);
        findText(records.getWindow().getDecorView(), "重新上传").performClick();
        // The upload is asynchronous, so the test waits for the backend record.
        waitUntil(() -> TrajectoryArea.last().records(user.accountId).size() == 1);
        // Distance worked out from the file's two points, within 1 cm.
        assertEquals(TrajectoryArea.distance(45.0, 7.0, 45.002, 7.0),
                TrajectoryArea.last().records(user.accountId).get(0).distance, 0.01);
        waitUntil(() -> findText(records.getWindow().getDecorView(), "重新上传") == null);
        // A successful re-upload removes the entry, leaving an empty JSON array.
        assertEquals("[]", mul.decodeString("error_file_list", ""));
    }

    /** Taps the cell of that day of the current month (weeks start on Sunday), as a finger would. */
    private static void tapDay(Trajectory4MonthView view, int day) throws Exception {
        // The private row height is read by reflection, because the cell's y position depends on
        // it.
        java.lang.reflect.Field height = Trajectory4MonthView.class.getDeclaredField("mDayHeight");
        height.setAccessible(true);
        int dayHeight = height.getInt(view);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the 1st sits at that value minus one. For example, if
        // the month starts on Wednesday (4), day 10 is cell 3 + 9 = 12, which is column 5, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // x is the centre of the cell's column within the padded width, split into 7 equal
        // columns.
        float x = view.getPaddingLeft() + (cell % 7 + 0.5f) * (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 7;
        float y = view.getPaddingTop() + (cell / 7 + 0.5f) * dayHeight;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, which the view handles as a
        // click.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first search that returns the first visible TextView whose text equals the given one
     * exactly, or null if there is none. Invisible or gone views are skipped with their whole
     * subtree.
     */
    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of any CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
