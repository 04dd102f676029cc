/*
 * Robolectric tests of the run screen fed with stubbed fixes through fix() at fixed timestamps,
 * with idle advancing main-looper time between them. The first test pauses, resumes and finishes a
 * run. It checks the shown km, then the uploaded record's distance, points, drop and duration, and
 * then the replay's run count. The second test has the backend refuse the upload by revoking the
 * user's tokens. It then gives a new token and checks that the records page shows the failed run
 * in km and km/h.
 */
package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.visibleText;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.trajectory.TrajectoryTestSupport.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui.ztrajectory.activity.TrajectoryDetailParentActivity;
import com.brivatec.snowball.ui4.trajectory.Trajectory4MainActivity;
import com.brivatec.snowball.ui4.trajectory.Trajectory4RecordActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A run on the run screen, fed fixes, paused (a fix while paused does not count),
 * resumed and finished, is uploaded with the distance the recorder worked out; the replacement
 * keeps it as the day's distance, in the records and in the replay (one descent, one run). A run
 * whose upload failed shows in the records in km and km/h, as uploaded ones do.
 */
@RunWith(RobolectricTestRunner.class)
public class TrajectoryRunTest {

    /**
     * Advances the main looper's clock, running every task that falls due within it.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void pausedResumedAndFinishedRunIsUploadedWithItsDistance() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User user = TrajectoryTestSupport.signIn(backend, "13800000021", "Ann");
        TrajectoryTestSupport.clearRun();
        Application app = RuntimeEnvironment.getApplication();
        // Fixed base time, so the fix timestamps are exact: 4 s apart.
        long t0 = 1_700_000_000_000L;

        // The first fix is stubbed before the screen is built.
        fix(45.0000, 7.0, 2000, t0);
        Trajectory4MainActivity screen = Robolectric.buildActivity(Trajectory4MainActivity.class,
                new Intent(app, Trajectory4MainActivity.class)).setup().get();
        idle(1);
        fix(45.0010, 7.0, 1980, t0 + 4000);
        idle(1);
        fix(45.0020, 7.0, 1960, t0 + 8000);
        idle(2);

        // ivTrajStateRun pauses the run.
        screen.findViewById(R.id.ivTrajStateRun).performClick();
        idle(1);
        fix(45.0500, 7.0, 1900, t0 + 12000);   // while paused: not recorded
        idle(2);
        // ivTrajStateReStart resumes it.
        screen.findViewById(R.id.ivTrajStateReStart).performClick();
        idle(1);
        fix(45.0030, 7.0, 1950, t0 + 16000);
        idle(1);
        fix(45.0040, 7.0, 1930, t0 + 20000);
        idle(2);

        // Three counted segments. The paused fix and the jump from 45.0020 to 45.0030 across the
        // pause are left out.
        double expected = TrajectoryArea.distance(45.0000, 7.0, 45.0010, 7.0)
                + TrajectoryArea.distance(45.0010, 7.0, 45.0020, 7.0)
                + TrajectoryArea.distance(45.0030, 7.0, 45.0040, 7.0);
        String km = new DecimalFormat("0.00").format(expected / 1000.0);
        assertEquals(km, ((TextView) screen.findViewById(R.id.txtTrajNum)).getText().toString());

        screen.findViewById(R.id.ivTrajStateFinish).performClick();
        PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.txtRight).performClick();
        waitUntil(screen::isFinishing);

        List<TrajectoryArea.Record> records = TrajectoryArea.last().records(user.accountId);
        assertEquals(1, records.size());
        TrajectoryArea.Record record = records.get(0);
        assertEquals(expected, record.distance, 0.01);
        // Five points: the six fixes minus the one taken while paused.
        assertEquals(5, record.points.size());
        // 60 m is the sum of the three counted 20 m descents; the 10 m lost across the pause is
        // not included.
        assertEquals(60.0, record.drop, 0.01);
        assertTrue(record.seconds >= 2);

        // One descent: the replay shows one run (the first fix counts under it).
        TrajectoryDetailParentActivity replay = Robolectric.buildActivity(TrajectoryDetailParentActivity.class,
                new Intent(app, TrajectoryDetailParentActivity.class).putExtra("id", String.valueOf(record.recordId)))
                .setup().get();
        TextView runs = replay.findViewById(R.id.txtDetailCount);
        waitUntil(() -> !"0".contentEquals(runs.getText()));   // the layout's own text until the detail answers
        assertEquals("1", runs.getText().toString());
    }

    @Test
    public void runWhoseUploadFailedShowsKmAndKmhInTheRecords() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User user = TrajectoryTestSupport.signIn(backend, "13800000022", "Ann");
        TrajectoryTestSupport.clearRun();
        MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("error_file_list", "");
        Application app = RuntimeEnvironment.getApplication();
        long t0 = 1_700_000_000_000L;

        fix(45.0000, 7.0, 2000, t0);
        Trajectory4MainActivity screen = Robolectric.buildActivity(Trajectory4MainActivity.class,
                new Intent(app, Trajectory4MainActivity.class)).setup().get();
        idle(1);
        fix(45.0020, 7.0, 1980, t0 + 4000);
        idle(2);
        // With the user's tokens revoked, the backend refuses the finished run's upload.
        backend.store().revokeTokens(user); // the upload is refused
        screen.findViewById(R.id.ivTrajStateFinish).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtRight).performClick();
        waitUntil(screen::isFinishing);
        // The refused upload leaves no record.
        assertEquals(0, TrajectoryArea.last().records(user.accountId).size());

        UserEntity entity = SnowApp.Companion.getInstance().getMDataRepository().getUser();
        // A fresh token lets the records page load again.
        entity.setToken(backend.store().issueToken(user));
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        Trajectory4RecordActivity records = Robolectric.buildActivity(Trajectory4RecordActivity.class,
                new Intent(app, Trajectory4RecordActivity.class)).setup().get();
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> visibleText(records).contains("重新上传"));
        double metres = TrajectoryArea.distance(45.0000, 7.0, 45.0020, 7.0);
        DecimalFormat two = new DecimalFormat("0.00");
        assertTrue(visibleText(records).contains(two.format(metres / 1000)));
        // Two fixes 4 s apart: m/s times 3.6 gives km/h, so about 222 m becomes about 200 km/h.
        assertTrue(visibleText(records).contains(two.format(metres / 4 * 3.6)));
    }
}
