/*
 * Opens another user's fans and follows lists the way their page does, through the Companion
 * starters with the account id as a string. Bob gets one fan (Cy) and one follow (Dee). From the
 * fans list the signed-in Ann follows Cy, and the follows list must then hold Dee but not Cy.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.me.otherfriend.OtherFriendActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another user's fans and follows, as their page opens them, with follow from the list. */
@RunWith(RobolectricTestRunner.class)
public class OtherFriendTest {
    /**
     * Builds a throwaway host, lets the chosen starter record its Intent, and builds the screen
     * from that Intent; the decor view is returned so that rows can be searched by text.
     */
    private static View open(boolean fans, User whose) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (fans) OtherFriendActivity.Companion.startFans(host, String.valueOf(whose.accountId));
        else OtherFriendActivity.Companion.startFollow(host, String.valueOf(whose.accountId));
        return Robolectric.buildActivity(OtherFriendActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get().getWindow().getDecorView();
    }

    @Test
    public void fansAndFollowsOfAnotherUser() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = MeTestSupport.signIn(backend, "13800000081", "Ann");
        User bob = backend.store().addUser("13800000082", "secret1", "Bob");
        User cy = backend.store().addUser("13800000083", "secret1", "Cy");
        User dee = backend.store().addUser("13800000084", "secret1", "Dee");
        // Following is stored one way: Cy following Bob puts Cy among Bob's fans, and Bob
        // following Dee puts Dee among Bob's follows.
        cy.following.add(bob.accountId);
        bob.following.add(dee.accountId);

        View fans = open(true, bob);
        waitUntil(() -> MeTestSupport.rowWith(fans, "Cy") != null);
        assertEquals("粉丝", ((TextView) fans.findViewById(R.id.txtTitle)).getText().toString());
        TextView follow = MeTestSupport.rowWith(fans, "Cy").findViewById(R.id.txtFollow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The label flips from 关注 to 取关 once the follow request has returned; the follow is stored
        // for Ann, the account signed in at the start of this test.
        waitUntil(() -> "取关".contentEquals(follow.getText()));
        assertTrue(ann.following.contains(cy.accountId));

        View follows = open(false, bob);
        waitUntil(() -> MeTestSupport.rowWith(follows, "Dee") != null);
        // Cy only follows Bob, so the follows list has no row for him; it is already loaded, since
        // Dee's row is shown.
        assertNull(MeTestSupport.rowWith(follows, "Cy"));
    }
}
