/*
 * Drives the trajectory settings screens under Robolectric against the replacement backend, then
 * feeds location fixes to a run screen and checks what the speech synthesizer said last. The first
 * test flips switches and waits for each change to reach both the "trajectory_set" JSON cached in
 * MMKV and the backend before the next tap. It then picks a voice and checks that the kilometre
 * announcements hold only distance and run count. The second test starts from an empty cache and
 * checks that every voice switch shows on and every item is spoken. Both tests reset the backend,
 * sign in, drain leftover started screens, and clear run state around the run.
 */
package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.trajectory.TrajectoryTestSupport.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.ztrajectory.activity.TrajectorySetActivity;
import com.brivatec.snowball.ui.ztrajectory.activity.TrajectoryVoiceSetActivity;
import com.brivatec.snowball.ui.ztrajectory.activity.VoiceChoiceActivity;
import com.brivatec.snowball.ui4.trajectory.Trajectory4MainActivity;
import com.iflytek.cloud.SpeechSynthesizer;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Trajectory settings, voice-broadcast switches, choosing the voice; a run then speaks the items
 * switched on at each whole kilometre, also for a new user who never
 * changed them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrajectorySettingsTest {

    @Test
    public void settingsSwitchesAndVoiceAreKept() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User user = TrajectoryTestSupport.signIn(backend, "13800000061", "Ann");
        // Stored as false so that the single tap on switchItem3 below must turn it true.
        MMKV.defaultMMKV().encode("key_near_user", false);
        // An empty cache keeps an earlier test's voice choices from being read back.
        MMKV.defaultMMKV().encode("trajectory_set", "");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.txtTab2).performClick();
        // Runs the work the tab switch posted, so txtTrajSet is shown before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(R.id.txtTrajSet).performClick();
        TrajectorySetActivity set = follow(TrajectorySetActivity.class);
        ((SwitchCompat) set.findViewById(R.id.switchItem3)).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("key_near_user", false));

        set.findViewById(R.id.cl4).performClick();
        TrajectoryVoiceSetActivity voice = follow(TrajectoryVoiceSetActivity.class);
        TextView voiceType = voice.findViewById(R.id.txtVoiceType);
        // The label changes only once the voice settings have loaded, so the switches are read
        // after that.
        waitUntil(() -> voiceType.getText().toString().equals("普通话女声"));
        SwitchCompat maxSpeed = voice.findViewById(R.id.switchItem4);
        assertTrue(maxSpeed.isChecked());
        maxSpeed.performClick();
        // Each reply lands (it caches the settings) before the next tap, so no late reply undoes a later one.
        waitUntil(() -> MMKV.defaultMMKV().decodeString("trajectory_set", "").contains("\"maxSpeed\":0"));
        // The change must reach the backend for this user as well as the local cache.
        assertEquals(0, TrajectoryArea.last().voiceSetting(user.accountId, "maxSpeed"));

        voice.findViewById(R.id.cl1).performClick();
        VoiceChoiceActivity choice = follow(VoiceChoiceActivity.class);
        ((ViewGroup) choice.findViewById(R.id.llVoiceList)).getChildAt(1).performClick();
        assertTrue(choice.isFinishing());
        waitUntil(() -> voiceType.getText().toString().equals("普通话男声"));
        // Choosing the entry at index 1 shows the male voice and stores voice 0.
        waitUntil(() -> MMKV.defaultMMKV().decodeString("trajectory_set", "").contains("\"voice\":0"));
        assertEquals(0, TrajectoryArea.last().voiceSetting(user.accountId, "voice"));
        // Distance was never touched, so it keeps its on value of 1.
        assertEquals(1, TrajectoryArea.last().voiceSetting(user.accountId, "curDist"));

        // Only the distance and the runs left on: a run of over 2 km speaks them at each kilometre.
        int[] ids = {R.id.switchItem3, R.id.switchItem5, R.id.switchItem6, R.id.switchItem7};
        // Parallel to ids: switchItem3 is curTime, switchItem5 maxAlt, switchItem6 maxDrop,
        // switchItem7 maxDist.
        String[] keys = {"curTime", "maxAlt", "maxDrop", "maxDist"};
        for (int i = 0; i < ids.length; i++) {
            ((SwitchCompat) voice.findViewById(ids[i])).performClick();
            String off = "\"" + keys[i] + "\":0";
            waitUntil(() -> MMKV.defaultMMKV().decodeString("trajectory_set", "").contains(off));
        }
        TrajectoryTestSupport.clearRun();
        // Fixed epoch milliseconds; each later fix is one minute on, so the run's clock is known.
        long t0 = 1_700_000_000_000L;
        fix(45.000, 7.0, 2000, t0);
        Robolectric.buildActivity(Trajectory4MainActivity.class).setup();
        // Three seconds of main-looper time let the run screen start recording and speak its start
        // prompt.
        idle(3);
        assertEquals("开始记录", SpeechSynthesizer.getSynthesizer().getLastSpokenText());
        // 0.01 degree of latitude is about 1.11 km, just past the first whole kilometre.
        fix(45.010, 7.0, 1900, t0 + 60_000);
        idle(2);
        assertEquals("当前距离1公里，滑行趟数1趟", SpeechSynthesizer.getSynthesizer().getLastSpokenText());
        // 0.02 degrees is about 2.22 km, so the second whole kilometre is announced.
        fix(45.020, 7.0, 1800, t0 + 120_000);
        idle(2);
        assertEquals("当前距离2公里，滑行趟数1趟", SpeechSynthesizer.getSynthesizer().getLastSpokenText());
        // Stops the location service so it does not keep reporting fixes into the next test.
        SnowApp.Companion.getInstance().stopLocationService();
        TrajectoryTestSupport.clearRun();
    }

    @Test
    public void newUsersRunSpeaksTheItemsTheVoiceScreenShowsOn() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        TrajectoryTestSupport.signIn(backend, "13800000062", "Bob");
        MMKV.defaultMMKV().encode("trajectory_set", "");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
        Robolectric.buildActivity(MainTabActivity.class).setup();

        TrajectoryVoiceSetActivity voice = Robolectric.buildActivity(TrajectoryVoiceSetActivity.class).setup().get();
        TextView voiceType = voice.findViewById(R.id.txtVoiceType);
        waitUntil(() -> voiceType.getText().toString().equals("普通话女声"));
        // With nothing cached, every switch from switchItem2 to switchItem8 must show as on.
        for (int id : new int[]{R.id.switchItem2, R.id.switchItem3, R.id.switchItem4, R.id.switchItem5,
                R.id.switchItem6, R.id.switchItem7, R.id.switchItem8}) {
            assertTrue(((SwitchCompat) voice.findViewById(id)).isChecked());
        }
        voice.finish();

        TrajectoryTestSupport.clearRun();
        long t0 = 1_700_000_000_000L;
        fix(45.000, 7.0, 2000, t0);
        Robolectric.buildActivity(Trajectory4MainActivity.class).setup();
        idle(1);
        for (int km = 1; km <= 2; km++) {
            // For km = 1 this is latitude 45.01, altitude 1900 and time t0 + 60000, one kilometre
            // step and 100 m lower each time.
            fix(45.000 + 0.01 * km, 7.0, 2000 - 100 * km, t0 + 60_000 * km);
            // Time, speeds, altitude, drop and farthest distance vary with timing, so the pattern
            // matches any digits and fixes only their order and wording.
            String all = "当前距离" + km + "公里，当前时长\\d+分钟，最高速度每小时[\\d.]+公里，最高海拔\\d+米，"
                    + "最大落差\\d+米，最远距离[\\d.]+公里，滑行趟数1趟";
            // String.valueOf turns a null last text into "null", which never matches, so the wait
            // goes on.
            waitUntil(() -> String.valueOf(SpeechSynthesizer.getSynthesizer().getLastSpokenText()).matches(all));
        }
        SnowApp.Companion.getInstance().stopLocationService();
        TrajectoryTestSupport.clearRun();
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every delayed task that falls
     * due in that time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
