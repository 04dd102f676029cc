/*
 * Drives the SOS contacts screen from start to end. Ann is signed in, and Bob and Cy each follow
 * her and are followed by her. The friend picker is opened from the SOS screen, its first two rows
 * are picked and confirmed, both switches are turned on and a name and phone are entered. The save
 * must store friendList, friends, sosName and sosPhone in TrajectoryArea.last(). With the picker's
 * static selection cleared, a second SOS screen must show the two saved friends and save them
 * again unchanged.
 */
package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.visibleText;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.ztrajectory.activity.SocialClubFriendActivity;
import com.brivatec.snowball.ui.ztrajectory.activity.SosActivity;
import com.google.gson.JsonObject;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SOS contacts: two ski friends picked from the list, an emergency contact, saved;
 * reopened after a restart, the friends are still chosen and saved again. */
@RunWith(RobolectricTestRunner.class)
public class SosContactsTest {

    @Test
    public void pickedFriendAndContactAreSaved() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = TrajectoryTestSupport.signIn(backend, "13800000091", "Ann");
        User bob = backend.store().addUser("13800000092", "secret", "Bob");
        ann.following.add(bob.accountId);
        bob.following.add(ann.accountId);
        User cy = backend.store().addUser("13800000093", "secret", "Cy");
        ann.following.add(cy.accountId);
        cy.following.add(ann.accountId);
        // getSelectList lives on the Companion and so outlasts any single screen; clearing it
        // keeps picks from earlier tests out of this one, and clearing it again below stands for a
        // restart with nothing chosen in memory.
        SocialClubFriendActivity.Companion.getSelectList().clear();
        // Drains the Intents left by earlier tests, so the next started screen is the one this
        // test's tap asks for.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        SosActivity sos = Robolectric.buildActivity(SosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SosActivity.class)).setup().get();
        sos.findViewById(R.id.txtSosFriends).performClick();
        SocialClubFriendActivity friends = follow(SocialClubFriendActivity.class);
        // Waiting for Cy's name makes sure both rows are bound before rows 0 and 1 are tapped.
        waitUntil(() -> visibleText(friends).contains("Cy"));
        ((RecyclerView) friends.findViewById(R.id.rvSocial)).getChildAt(0).findViewById(R.id.txtStatu).performClick();
        ((RecyclerView) friends.findViewById(R.id.rvSocial)).getChildAt(1).findViewById(R.id.txtStatu).performClick();
        friends.findViewById(R.id.txtSocialSure).performClick();
        // Confirming must finish the picker; the SOS screen built above stays open to take the
        // switches and fields next.
        assertTrue(friends.isFinishing());

        ((SwitchCompat) sos.findViewById(R.id.switchSosFriend)).setChecked(true);
        ((SwitchCompat) sos.findViewById(R.id.switchSosPerson)).setChecked(true);
        ((EditText) sos.findViewById(R.id.edtSosName)).setText("Mum");
        ((EditText) sos.findViewById(R.id.edtSosPhone)).setText("13900000000");
        sos.findViewById(R.id.txtSosSave).performClick();
        // The save is asynchronous, and sosInfo stays null until the backend has stored something
        // for Ann.
        waitUntil(() -> TrajectoryArea.last().sosInfo(ann.accountId) != null);
        JsonObject saved = TrajectoryArea.last().sosInfo(ann.accountId);
        // The expected list is the two ids joined by a comma in row order, so with ids 12 and 13
        // it reads "12,13"; the test expects row 0 to be Bob and row 1 to be Cy.
        String both = bob.accountId + "," + cy.accountId;
        assertEquals(both, saved.get("friendList").getAsString());
        // friends reads 1 because switchSosFriend was checked before saving.
        assertEquals(1, saved.get("friends").getAsInt());
        assertEquals("Mum", saved.get("sosName").getAsString());
        assertEquals("13900000000", saved.get("sosPhone").getAsString());

        // After a restart (nothing chosen in memory) the screen shows the saved friends, and saving keeps them.
        SocialClubFriendActivity.Companion.getSelectList().clear();
        SosActivity again = Robolectric.buildActivity(SosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SosActivity.class)).setup().get();
        // 选择雪友(2) counts the two friends the screen read back from the saved info, since the
        // static selection is empty.
        waitUntil(() -> visibleText(again).contains("选择雪友(2)"));
        again.findViewById(R.id.txtSosSave).performClick();
        // The check compares references: it passes only once sosInfo returns an object other than
        // the one from the first save, which shows that a second save arrived.
        waitUntil(() -> TrajectoryArea.last().sosInfo(ann.accountId) != saved);
        assertEquals(both, TrajectoryArea.last().sosInfo(ann.accountId).get("friendList").getAsString());
    }
}
