/*
 * Robolectric tests of the trajectory tab in the main tabs, run against the in-process backend
 * from SnowBackend.shared(). setUp resets that backend and signs in one user, clears any stored
 * run, the stubbed location and the run screen's start flag, and drains started intents before
 * each test. trajectoryTab builds MainTabActivity and selects the tab. Each test seeds backend
 * records, MMKV keys or a test location, clicks through screens with follow, and checks shown
 * text, backend state or MMKV. Results that arrive asynchronously are awaited with waitUntil
 * rather than asserted at once.
 */
package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.ztrajectory.activity.SosActivity;
import com.brivatec.snowball.ui.ztrajectory.activity.SosHelpActivity;
import com.brivatec.snowball.ui.ztrajectory.fragment.TrajectoryStartActivity;
import com.brivatec.snowball.ui4.trajectory.Trajectory4MainActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The trajectory tab of the main tabs, and the end of a shared-device session. */
@RunWith(RobolectricTestRunner.class)
public class TrajectoryHomeTest {

    /**
     * Shared backend singleton, reset in setUp so no records, users or calls carry over from other
     * tests.
     */
    private SnowBackend backend;
    /**
     * Robolectric's application, used for permission grants, popup lookup and the files directory.
     */
    private Application app;
    private User user;

    @Before
    public void setUp() {
        // shared() hands back one instance for the whole process, so reset() is what isolates this
        // test from the others.
        backend = SnowBackend.shared();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        // Granting through the shadow lets the screens' permission checks pass without any prompt
        // appearing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        user = TrajectoryTestSupport.signIn(backend, "13800000041", "Ann");
        TrajectoryTestSupport.clearRun();
        AMapLocationClient.clearTestLocation();
        // The companion flag is static, so a value set by an earlier test would otherwise reach
        // this one.
        Trajectory4MainActivity.Companion.setCurrentStart(false);
        // nextStarted() returns null once the queue is empty, so after this loop follow and
        // nextStarted see only intents this test causes.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    /**
     * setup() drives the activity through create, start and resume. Idling the main looper after
     * the tab click runs the posted work that attaches the tab, before callers look up its views.
     */
    private MainTabActivity trajectoryTab() {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.txtTab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    @Test
    public void todaysDistanceShowsAndAStartTooShortIsNotKept() {
        // A single record today from two points 0.011° of latitude apart, with 100 m of descent.
        TrajectoryArea.last().addRecord(user.accountId, System.currentTimeMillis(),
                new double[]{45.0, 7.0, 2000}, new double[]{45.011, 7.0, 1900});
        // Expected tab text in km with two decimals; for example 1223 m becomes "1.22".
        String km = new java.text.DecimalFormat("0.00").format(TrajectoryArea.distance(45.0, 7.0, 45.011, 7.0) / 1000);
        // With this flag set, Play opens the one-time setup popup that the test dismisses next.
        SnowApp.Companion.getInstance().setFirstStart(true);

        MainTabActivity tabs = trajectoryTab();
        TextView today = tabs.findViewById(R.id.txtTrajCenterNum);
        // The figure is loaded from the backend after the tab shows, so it is polled rather than
        // read once.
        waitUntil(() -> today.getText().toString().equals(km));

        // Play: the one-time setup reminder, "已经设置", the 3-2-1 countdown, then the run screen.
        tabs.findViewById(R.id.ivTrajPlay).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtLeft).performClick();
        TrajectoryStartActivity countdown = follow(TrajectoryStartActivity.class);
        // Four seconds of main-looper time covers the three-step countdown with a second to spare,
        // after which the countdown screen finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(countdown.isFinishing());
        Trajectory4MainActivity run = follow(Trajectory4MainActivity.class);
        // No test location is set, so the new run starts at zero.
        assertEquals("0.00", ((TextView) run.findViewById(R.id.txtTrajNum)).getText().toString());

        // No fix came, so no track: finishing at once keeps nothing.
        run.findViewById(R.id.ivTrajStateRun).performClick();
        run.findViewById(R.id.ivTrajStateFinish).performClick();
        // txtRight is the confirming button of the finish popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtRight).performClick();
        assertEquals("滑行距离过短", ShadowToast.getTextOfLatestToast());
        assertTrue(run.isFinishing());
        // An empty file_name in the multi-process store means no track file was kept for a run.
        assertEquals("", MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("file_name", ""));
        // Only the seeded record exists, so the short run was not uploaded.
        assertEquals(1, TrajectoryArea.last().records(user.accountId).size());
    }

    @Test
    public void playReopensTheRunningRunWithItsFigures() {
        // These keys make the tab treat a run as already running. broad_data gives 2500 m, 2 laps
        // and 65 s.
        MMKV mul = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE);
        mul.encode("file_name", app.getFilesDir() + "/track/track_1.txt");
        mul.encode("key_run_start_time", System.currentTimeMillis());
        mul.encode("broad_data", "{\"distanceSki\":2500.0,\"timesNum\":2,\"totalTime\":65}");

        MainTabActivity tabs = trajectoryTab();
        tabs.findViewById(R.id.ivTrajPlay).performClick();
        Trajectory4MainActivity run = follow(Trajectory4MainActivity.class);
        // 2500 m / 1000 gives "2.50".
        assertEquals("2.50", ((TextView) run.findViewById(R.id.txtTrajNum)).getText().toString());
        assertEquals("2", ((TextView) run.findViewById(R.id.txtNumCircle)).getText().toString());
        // 65 s is shown as 00:01:05.
        assertEquals("00:01:05", ((TextView) run.findViewById(R.id.txtNumTime)).getText().toString());
        // Clears the seeded run so it cannot reach the next test.
        TrajectoryTestSupport.clearRun();
    }

    @Test
    public void sosButtonOpensTheScreenOfTheUsersState() {
        MainTabActivity tabs = trajectoryTab();
        // With no SOS call yet for the user, the button opens SosActivity.
        tabs.findViewById(R.id.txtSos).performClick();
        follow(SosActivity.class);

        User caller = backend.store().addUser("13800000042", "secret", "Bob");
        // Bob raises a call for the signed-in user, so the next tap leads to the help screen.
        TrajectoryArea.Sos call = TrajectoryArea.last().addSos(caller.accountId, user.accountId);
        tabs.findViewById(R.id.txtSos).performClick();
        SosHelpActivity help = follow(SosHelpActivity.class);
        assertEquals(call.sosId, SnowApp.Companion.getInstance().getSosId());
        // The app keeps the opened call's id and a state of 1 while the help screen is shown.
        assertEquals(1, SnowApp.Companion.getInstance().getSosState());

        // The helper closes the call once the skier is safe.
        help.findViewById(R.id.txtSosHelpFinish).performClick();
        waitUntil(help::isFinishing);
        // Closing the call sets its stored status to 2.
        assertEquals(2, TrajectoryArea.last().sosCalls().get(0).status);
    }

    @Test
    public void mapShowsTheUserWithTheAvatarWhereTheFixIs() throws Exception {
        // A real 8×8 PNG file serves as the avatar, so the marker is built from a decodable image.
        java.io.File avatar = new java.io.File(app.getFilesDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(avatar)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        SnowApp.Companion.getInstance().getMDataRepository().getUser().setHeadImage(avatar.getAbsolutePath());
        AMapLocationClient.setTestLocation(45.5, 7.25);

        MainTabActivity tabs = trajectoryTab();
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) tabs.findViewById(R.id.showMap)).getMap();
        // Markers appear only after the stubbed fix arrives, so their count is polled.
        waitUntil(() -> map.getMapScreenMarkers().size() == 2);
        assertEquals(45.5, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(7.25, map.getCameraPosition().target.longitude, 1e-9);
        // The camera is centred on the fix at zoom 13 exactly.
        assertEquals(13f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void endingARunEndsTheSharedDeviceSession() {
        MainTabActivity tabs = trajectoryTab();
        // A shared-device session the server started (its minashareaddorexit "2" push).
        SnowApp.Companion.getInstance().setUuid("dev-1");
        // The run screen is opened directly from the tabs, with no countdown.
        Trajectory4MainActivity.Companion.start(tabs);
        Trajectory4MainActivity run = follow(Trajectory4MainActivity.class);
        run.findViewById(R.id.ivTrajStateRun).performClick();
        run.findViewById(R.id.ivTrajStateFinish).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtRight).performClick();
        // 10003 [uuid, "3"] on the socket; the replacement's answer ends the session in the main tabs.
        waitUntil(() -> SnowApp.Companion.getInstance().getUuid() == null);
        // The session is cleared from the default MMKV store as well as from memory.
        assertEquals("", MMKV.defaultMMKV().decodeString("key_uuid", ""));
    }
}
