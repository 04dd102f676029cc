/*
 * Checks that an SOS recorded in the backend between the signed-in user and a second account
 * appears in the message centre once its SOS row is tapped. The screen is reached the way the app
 * reaches it: Message4HomeActivity.Companion.start on a bare host activity, whose recorded Intent
 * then builds the real screen.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the message centre, the SOS row lists the SOS calls that reached the user. */
@RunWith(RobolectricTestRunner.class)
public class Message4HomeActivityTest {
    private SnowBackend backend;
    private User user;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        user = MeTestSupport.signIn(backend, "13800000024", "Ann");
    }

    @Test
    public void sosRowListsTheSosCallsOfTheUser() {
        User bob = backend.store().addUser("13800000025", "secret1", "Bob");
        MeArea.of(backend).sendSos(user, bob, "Bob 在高级道摔倒，请求救援");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Message4HomeActivity.Companion.start(host);
        // Under Robolectric, start launches nothing; the Intent it passes is recorded on the
        // host's shadow and handed back here, so any extras start adds reach the built screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Message4HomeActivity activity =
                Robolectric.buildActivity(Message4HomeActivity.class, intent).setup().visible().get();

        activity.findViewById(R.id.clSos).performClick();
        View root = activity.getWindow().getDecorView();
        // The SOS list is loaded after the tap, so the text is polled with waitUntil rather than
        // checked once.
        waitUntil(() -> MeTestSupport.showsText(root, "Bob 在高级道摔倒，请求救援"));
    }
}
