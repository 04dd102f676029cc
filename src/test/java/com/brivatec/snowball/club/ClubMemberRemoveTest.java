/*
 * Drives a member removal end to end: one account creates a club through the repository, a second
 * asks to join, and the creator approves the request, so the backend holds a two-account club. The
 * club detail fetched back is handed to ClubMemberActivity through its companion setters before
 * the activity is built. Tapping remove on the only listed row is then judged by the backend
 * store, not by the screen.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.DataRepository;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.net.data.ClubDetailResult;
import com.brivatec.snowball.ui4.club.member.ClubMemberActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The creator removes a member on the member management screen. */
@RunWith(RobolectricTestRunner.class)
public class ClubMemberRemoveTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        // Runs before every test, so each test builds its own accounts and club on the reset
        // backend.
        backend.reset();
    }

    @Test
    public void creatorRemovesAMember() {
        DataRepository repository = SnowApp.Companion.getInstance().getMDataRepository();
        User creator = ClubTestSupport.logIn(backend, "13800000051", "Ann");
        // A code of 200 is taken as success for each repository call.
        assertEquals(200, ClubTestSupport.await(repository.createClub("", "Powder Club", "We ski", "北京", "")).getCode());
        String clubId = String.valueOf(creator.clubId);
        User member = ClubTestSupport.logIn(backend, "13800000052", "Bob");
        assertEquals(200, ClubTestSupport.await(repository.joinClub(clubId)).getCode());
        // The app switches back to the creator because the approval, applyJoin with the member's
        // id, is sent as the logged-in user.
        ClubTestSupport.useAccount(backend, creator);
        assertEquals(200, ClubTestSupport.await(repository.applyJoin(clubId, String.valueOf(member.accountId))).getCode());
        ClubDetailResult detail = ClubTestSupport.await(repository.getClubDetail(clubId));

        // The companion data is set before buildActivity, because the activity reads it during
        // setup.
        ClubMemberActivity.Companion.setClubData(detail.getData());
        ClubMemberActivity.Companion.setShowDouble(false);
        ClubMemberActivity activity = Robolectric.buildActivity(ClubMemberActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The test waits until the list lays out exactly one row, then taps that row's remove
        // control.
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.txtRemove).performClick();

        ClubArea area = ClubArea.of(backend.store());
        ClubArea.Club club = area.club(creator.clubId);
        // memberIds reads under the area's lock, so the kick has finished once the member is gone.
        waitUntil(() -> !area.memberIds(club).contains(member.accountId));
        // After the wait, both sides must show the removal. The club's members map no longer has
        // the id, and the member's clubId is 0, the no-club value that useAccount turns into an
        // empty club id.
        assertFalse(club.members.containsKey(member.accountId));
        assertEquals(0, member.clubId);
    }
}
