package com.brivatec.snowball;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend replacement on loopback, launches the app from
 * SplashActivity under Robolectric, follows the screen it opens and prints that screen and its
 * visible text. `mvn -B test -Dtest=StartApp`
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SnowBackend backend = SnowBackend.shared();
        System.out.println("backend replacement on " + backend.hostAndPort());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppTestSupport.nextStarted();
        assertNotNull("SplashActivity opened no screen", next);
        Activity screen = AppTestSupport.launch(next);
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : AppTestSupport.visibleText(screen)) {
            System.out.println("  " + text);
        }
    }
}
