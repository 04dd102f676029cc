/*
 * Checks the message settings screen against the backend. One switch value is stored first, and
 * the screen is opened the way the message centre opens it. The shown switch states are then
 * compared, and a tap on the first switch must be written back without changing the other stored
 * values.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.me.MessageSet4Activity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message switches show the stored settings, and a toggle is stored. */
@RunWith(RobolectricTestRunner.class)
public class MessageSet4ActivityTest {
    private SnowBackend backend;
    private User user;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        user = MeTestSupport.signIn(backend, "13800000021", "Ann");
    }

    @Test
    public void switchesShowStoredSettingsAndAToggleIsStored() {
        MeArea me = MeArea.of(backend);
        me.setMessageSwitch(user, "laudSwitch", 1);

        // started as the message centre starts it: start(context, push = false)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // push is false here; the last assertion depends on it and expects no request to
        // user/getPushSwitch.
        MessageSet4Activity.Companion.start(host, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MessageSet4Activity activity =
                Robolectric.buildActivity(MessageSet4Activity.class, intent).setup().visible().get();

        CompoundButton fans = activity.findViewById(R.id.switchItem1);
        CompoundButton laud = activity.findViewById(R.id.switchItem2);
        // The settings arrive asynchronously, so the first switch is awaited; once it is checked
        // the loaded values are in place and the second switch can be asserted directly.
        waitUntil(fans::isChecked);
        assertFalse(laud.isChecked());

        fans.performClick();
        // The tap sends the change to the backend in the background, so fansSwitch is polled until
        // it reads 1, while laudSwitch keeps the 1 stored before and replySwitch stays 0.
        waitUntil(() -> me.messageSwitch(user, "fansSwitch") == 1);
        assertEquals(1, me.messageSwitch(user, "laudSwitch"));
        assertEquals(0, me.messageSwitch(user, "replySwitch"));
        // router().calls returns the requests recorded for a path; an empty list means the screen
        // never asked for the push switches.
        assertTrue(backend.router().calls("user/getPushSwitch").isEmpty());
    }
}
