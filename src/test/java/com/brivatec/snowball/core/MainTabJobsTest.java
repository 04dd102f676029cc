/*
 * Starts MainTabActivity against the in-memory backend and checks the jobs it runs by itself at
 * start and on the back key. setUp signs in an account that has an IM signature and clears
 * file_name in the multi-process MMKV, which the tabs read as the path of an open recording;
 * tearDown clears it again so a path planted by one test does not reach the next. The recording
 * tests plant a track file, a start time and extra state in that MMKV before starting the tabs,
 * and whether the recording is ended and uploaded or resumed depends on whether the start time
 * lies more than a day back.
 */
package com.brivatec.snowball.core;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.CoreArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.location.TrajectoryRecorder;
import com.brivatec.snowball.location.file.FileUtil;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.pub.Pub4HomeActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the main tabs do on their own: the calls at start (IM login and message badge,
 * shared device, unpaid order), the publish button behind its permission popup,
 * an unfinished recording found at start (ended and uploaded after a day, else resumed),
 * the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest {
    private SnowBackend backend;
    private User user;
    /**
     * The tests write recording state under this store's keys for the tabs to read at start.
     */
    private final MMKV mul = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE);

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        user = backend.store().addUser("13800000041", "secret1", "Ann");
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(user.accountId));
        entity.setToken(backend.store().issueToken(user));
        entity.setNickName("Ann");
        entity.setImSig("sig-ann");
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        // An empty path means no recording is open.
        mul.encode("file_name", "");
    }

    @After
    public void tearDown() {
        mul.encode("file_name", "");
    }

    /**
     * Each call builds a new tabs instance and runs it through create, start and resume.
     */
    private static MainTabActivity start() {
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @Test
    public void startShowsTheBadgeRestoresTheSharedDeviceAndRemindsOfAnUnpaidOrder() {
        CoreArea core = CoreArea.of(backend);
        // Two messages before start make the badge show 2.
        core.sendMessage(user, "systemMessage", "欢迎");
        core.sendMessage(user, "laudMessage", "Bob 赞了你");
        core.bindDevice(user, "dev-42");
        String order = core.createOrder(user, "雪票");

        MainTabActivity tabs = start();
        TextView badge = tabs.findViewById(R.id.txtHomeMsgTop);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        core.sendMessage(user, "replyMessage", "Bob 回复了你");
        // The backend already holds a third message; delivering an IM message makes the tabs fetch
        // the count again, so the badge goes to 3.
        TIMManager.getInstance().deliver(Collections.singletonList(new TIMMessage("bob")));
        waitUntil(() -> "3".contentEquals(badge.getText()));
        waitUntil(() -> "dev-42".equals(SnowApp.Companion.getInstance().getUuid()));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The reminder text includes the id of the unpaid order.
        assertEquals("您有一笔订单尚未支付（订单号 " + order + "）",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void publishButtonOpensThePublishScreenOnlyWithThePermissions() {
        // The home tab's own request at start is still unanswered, so the next one is cut short.
        MainTabActivity tabs = start();
        // Drains every queued start, including the home tab's permission request, so later
        // nextStarted calls see only what the publish button opens.
        while (nextStarted() != null) { /* drop the permission request of the home tab */ }
        tabs.findViewById(R.id.ivCenter).performClick();
        // The publish button first shows an explanation popup; tapping its button closes it
        // without opening any screen.
        PopupWindow explain = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(explain.getContentView(), "去授权");
        assertFalse(explain.isShowing());
        assertNull(nextStarted());

        // The permissions the popup asked for are answered back below under the same request code.
        String[] asked = shadowOf(tabs).getLastRequestedPermission().requestedPermissions;
        assertEquals(114, shadowOf(tabs).getLastRequestedPermission().requestCode);
        int[] answers = new int[asked.length];
        // With every answer denied, nothing opens.
        Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        tabs.onRequestPermissionsResult(114, asked, answers);
        assertNull(nextStarted());

        // Granted both in the application's permission state and in the answers; after that the
        // publish screen opens.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
        tabs.onRequestPermissionsResult(114, asked, answers);
        follow(Pub4HomeActivity.class);
    }

    /**
     * Walks the whole tree and clicks every TextView whose text matches exactly; unlike a
     * first-match search it ignores visibility and keeps going after a hit.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void recordingLeftOverADayIsUploadedAndEnded() throws IOException {
        // Twenty-five hours ago, past the one-day line, so the leftover recording is ended rather
        // than resumed.
        long startTime = System.currentTimeMillis() - 25 * 3600_000L;
        File track = new File(RuntimeEnvironment.getApplication().getFilesDir(), "track_left.txt");
        try (FileWriter w = new FileWriter(track)) {
            // Two points, one per line with seven comma-separated fields; the uploaded record must
            // hold both.
            w.write("45.0,7.0,2000.0,3.0,0,1,0\n45.001,7.0,1990.0,3.0,10,1,0\n");
        }
        FileUtil.getInstance().clear(); // a new process: no track open
        mul.encode("file_name", track.getAbsolutePath());
        mul.encode("key_run_start_time", startTime);
        // siteId 12 from this JSON is expected on the uploaded record.
        mul.encode("key_run_snow_data", "{\"siteId\":12}");

        start();
        // One second of main-looper time lets the start-time recording check run before the popup
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow ended = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ended.isShowing());
        // The popup that holds txtDissToEnd is the one shown for the ended recording, and
        // file_name is cleared along with it.
        assertTrue(ended.getContentView().findViewById(R.id.txtDissToEnd) != null);
        assertEquals("", mul.decodeString("file_name", "x"));

        // The upload runs in the background; the record appears only after it finishes.
        waitUntil(() -> !TrajectoryArea.last().records(user.accountId).isEmpty());
        List<TrajectoryArea.Record> records = TrajectoryArea.last().records(user.accountId);
        assertEquals(2, records.get(0).points.size());
        // The record keeps the start time stored in MMKV, not the time of the upload.
        assertEquals(startTime, records.get(0).startTime);
        assertEquals(12, records.get(0).siteId);
    }

    @Test
    public void recordingLeftUnderADayResumesWhereItStopped() throws IOException {
        File track = new File(RuntimeEnvironment.getApplication().getFilesDir(), "track_run.txt");
        try (FileWriter w = new FileWriter(track)) {
            w.write("45.0,7.0,2000.0,3.0,0,1,0\n");
        }
        mul.encode("file_name", track.getAbsolutePath());
        // One hour back, under a day, so the recording is resumed.
        mul.encode("key_run_start_time", System.currentTimeMillis() - 3600_000L);
        // The saved statistics are broadcast back on receiver_type_3 as location_local_data, which
        // is how the resumed screen redraws them.
        mul.encode("broad_data", "{\"totalTime\":3000,\"distanceSki\":1500.0,\"timesNum\":2}");
        AtomicReference<String> redrawn = new AtomicReference<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                redrawn.set(intent.getStringExtra("location_local_data"));
            }
        }, new IntentFilter("receiver_type_3"));

        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            waitUntil(() -> redrawn.get() != null);
            assertTrue(redrawn.get().contains("\"distanceSki\":1500.0"));
            assertTrue(TrajectoryRecorder.INSTANCE.isRunning());
            assertEquals(track.getAbsolutePath(), mul.decodeString("file_name", ""));
            // Resuming uploads nothing.
            assertTrue(TrajectoryArea.last().records(user.accountId).isEmpty());
        } finally {
            // Stopping the location service and clearing broad_data keeps the running recorder and
            // its saved statistics out of later tests.
            SnowApp.Companion.getInstance().stopLocationService();
            mul.encode("broad_data", "");
        }
    }

    @Test
    public void backExitsOnTheSecondPressUnlessARecordingRuns() {
        MainTabActivity tabs = start();
        // The first press only shows the toast.
        tabs.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());

        // Any non-empty path counts as a running recording, even though no file exists there; the
        // back key then sends the user to the home screen instead of finishing.
        mul.encode("file_name", "/data/track_now.txt");
        MainTabActivity recording = start();
        while (nextStarted() != null) { /* drop what the start opened */ }
        recording.onBackPressed();
        recording.onBackPressed();
        assertFalse(recording.isFinishing());
        // The home screen is reached through an ACTION_MAIN intent with CATEGORY_HOME, while the
        // tabs stay alive.
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
