package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CORE-13: a recording left unfinished for over a day is uploaded when the main tabs open. */
@RunWith(RobolectricTestRunner.class)
public class RunRecoveryTest {

    @Test
    public void dayOldUnfinishedRunIsUploadedOnStart() throws Exception {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User user = TrajectoryTestSupport.signIn(backend, "13800000101", "Ann");
        TrajectoryTestSupport.clearRun();
        Application app = RuntimeEnvironment.getApplication();
        File track = new File(app.getFilesDir(), "track/track_old.txt");
        track.getParentFile().mkdirs();
        Files.write(track.toPath(), "45.0,7.0,2000.0,0.0,0,1,0\n45.001,7.0,1990.0,3.0,4,1,0\n"
                .getBytes(StandardCharsets.UTF_8));
        MMKV mul = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE);
        mul.encode("file_name", track.getAbsolutePath());
        mul.encode("key_run_start_time", System.currentTimeMillis() - 25L * 3600 * 1000);

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> TrajectoryArea.last().records(user.accountId).size() == 1);
        assertEquals(TrajectoryArea.distance(45.0, 7.0, 45.001, 7.0),
                TrajectoryArea.last().records(user.accountId).get(0).distance, 0.01);
        assertEquals("", mul.decodeString("file_name", ""));
        // The "recording ended" notice is up.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtDissToEnd).performClick();
    }
}
