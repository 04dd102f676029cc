/*
 * One Robolectric test of the nearby-skiers screen. It signs in Ann, adds Bob, sets the two nearby
 * switches in MMKV, stubs Ann's location and opens a socket acting as Bob's device. It then opens
 * the trajectory tab and the nearby list, checks that Bob's entry leads to his profile and to
 * messages, and turns on the photographers switch from the settings screen.
 */
package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.visibleText;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.info.UserInfoActivity;
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity;
import com.brivatec.snowball.ui4.trajectory.near.Trajectory4NearActivity;
import com.brivatec.snowball.ui4.trajectory.near.Trajectory4NearSetActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mmkv.MMKV;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nearby skiers from the socket, their profile, messages, privacy switches, the other tabs. */
@RunWith(RobolectricTestRunner.class)
public class TrajectoryNearbyTest {

    @Test
    public void nearbySkierIsListedAndTheSwitchesChangeTheTabs() throws Exception {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TrajectoryTestSupport.signIn(backend, "13800000071", "Ann");
        User bob = backend.store().addUser("13800000072", "secret", "Bob");
        // Nearby skiers are on and photographers off, so the photographers page starts with its
        // prompt to turn the switch on.
        MMKV.defaultMMKV().encode("key_near_user", true);
        MMKV.defaultMMKV().encode("key_near_pic", false);
        // Bob's device reports coordinates a thousandth of a degree from this fix.
        AMapLocationClient.setTestLocation(45.0, 7.0);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        // try-with-resources closes Bob's connection when the test ends, even when an assertion
        // fails.
        try (Socket bobsPhone = TrajectoryTestSupport.otherDevice(bob.accountId, 10014, "7.001", "45.001")) {
            MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            tabs.findViewById(R.id.txtTab2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // viewTop on the trajectory tab opens the nearby list.
            tabs.findViewById(R.id.viewTop).performClick();
            Trajectory4NearActivity near = follow(Trajectory4NearActivity.class);
            // Bob's entry arrives from the socket asynchronously, so the text is polled.
            waitUntil(() -> visibleText(near).contains("Bob"));

            near.findViewById(R.id.ivAvatar).performClick();
            // nextStarted reads only the intent, so the profile screen is never built.
            Intent profile = nextStarted();
            assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
            near.findViewById(R.id.ivNearChat).performClick();
            assertEquals(Message4HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

            // The photographers tab asks for the switch; turning it on changes the tab's text.
            ((ViewPager) near.findViewById(R.id.viewpager)).setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(visibleText(near).contains("暂未开启定位权限，前去开启"));
            near.findViewById(R.id.ivSet).performClick();
            Trajectory4NearSetActivity set = follow(Trajectory4NearSetActivity.class);
            ((SwitchCompat) set.findViewById(R.id.switch1)).performClick();
            // The list screen updates its text while the settings screen is on top of it.
            waitUntil(() -> visibleText(near).contains("暂无摄影师信息"));
            assertTrue(MMKV.defaultMMKV().decodeBool("key_near_pic", false));
        }
    }
}
