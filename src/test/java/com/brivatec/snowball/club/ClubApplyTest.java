/*
 * Two accounts take turns as the app's user: the creator makes a club through the repository, then
 * the applicant asks to join it. Switching back to the creator, the apply list activity is opened
 * for that club and the single row's agree button is tapped. The backend's club record is then
 * checked: the applicant is a member, the application is gone, and the applicant's club id is set.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.DataRepository;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.ClubMembersApplyListActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One user creates a club, another applies, the creator accepts on the apply list. */
@RunWith(RobolectricTestRunner.class)
public class ClubApplyTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    @Test
    public void creatorAcceptsAnApplicationOnTheApplyList() {
        DataRepository repository = SnowApp.Companion.getInstance().getMDataRepository();
        User creator = ClubTestSupport.logIn(backend, "13800000021", "Ann");
        // The club is created as whoever logged in last, here Ann. The backend then sets
        // creator.clubId on her User object, which the next line reads.
        assertEquals(200, ClubTestSupport.await(repository.createClub("", "Powder Club", "We ski", "北京", "")).getCode());
        int clubId = creator.clubId;

        // Logging Bob in makes him the app's user, so joinClub is sent on his behalf.
        User applicant = ClubTestSupport.logIn(backend, "13800000022", "Bob");
        assertEquals(200, ClubTestSupport.await(repository.joinClub(String.valueOf(clubId))).getCode());

        // The list must load as the creator, who may accept applications; as Bob the row would not
        // be his to approve.
        ClubTestSupport.useAccount(backend, creator);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubMembersApplyListActivity.class)
                .putExtra(ClubMembersApplyListActivity.CLUBID, String.valueOf(clubId));
        ClubMembersApplyListActivity activity =
                Robolectric.buildActivity(ClubMembersApplyListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.list);
        // Exactly one pending application, Bob's, is expected.
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        row.findViewById(R.id.txtAgree).performClick();

        // The accepted row leaves the list once the reply has landed.
        waitUntil(() -> list.getChildCount() == 0);
        ClubArea.Club club = ClubArea.of(backend.store()).club(clubId);
        // The members map holds boxed ranks keyed by account id. Integer.valueOf makes both sides
        // Objects, so equals compares the values.
        assertEquals(Integer.valueOf(ClubArea.RANK_MEMBER), club.members.get(applicant.accountId));
        // The backend updates the applicant's own User object when the application is accepted.
        assertEquals(clubId, applicant.clubId);
        assertTrue(club.applications.isEmpty());
    }
}
