/*
 * Ann creates a group through the repository, Bob logs in, and a snowappgroup deep link carrying
 * the group id is sent to MainTabActivity. The test follows that link to GroupDetailActivity,
 * which must show the group's name and a count of 1/3. Tapping join must raise the count to 2/3
 * and add Bob as the group's second member in the backend store.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.zgroup.activity.GroupDetailActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An invite link opens the group, the user joins and the count shows it. */
@RunWith(RobolectricTestRunner.class)
public class GroupLinkTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    @Test
    public void inviteLinkOpensTheGroupAndJoins() {
        ClubTestSupport.logIn(backend, "13800000121", "Ann");
        // Of the positional arguments, the test later reads back "周末万龙" as the group name and a
        // count out of 3 on the detail screen.
        assertEquals(200, ClubTestSupport.await(SnowApp.Companion.getInstance().getMDataRepository().groupCreate(
                "", "7", "万龙", "2026-12-20", "周末万龙", "3", "", "1", "", "1",
                "1", "", "", "", "", "", "", "", "", null)).getCode());
        // The store's first group is taken as the one just created; the link and the member check
        // both use it.
        ClubArea.Group group = ClubArea.of(backend.store()).groups().get(0);
        User bob = ClubTestSupport.logIn(backend, "13800000122", "Bob");

        // setClass sends the VIEW intent straight to MainTabActivity, and the groupid query
        // parameter carries the id the screen must open.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snowappgroup://group?groupid=" + group.groupId))
                .setClass(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        Robolectric.buildActivity(MainTabActivity.class, link).setup();
        GroupDetailActivity detail = follow(GroupDetailActivity.class);
        TextView num = detail.findViewById(R.id.txtNum);
        // Before Bob joins, the group holds only its creator, so the count reads one of three.
        waitUntil(() -> "1/3".equals(num.getText().toString()));
        assertEquals("周末万龙", ((TextView) detail.findViewById(R.id.txtGroupName)).getText().toString());

        detail.findViewById(R.id.txtJoin).performClick();
        waitUntil(() -> "2/3".equals(num.getText().toString()));
        // Index 1 is the member after the creator. The cast unboxes the stored entry so the two
        // ints compare by value.
        assertEquals(bob.accountId, (int) group.members.get(1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txtJoin).getVisibility());
    }
}
