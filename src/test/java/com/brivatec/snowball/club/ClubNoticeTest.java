/*
 * Creates a club through the repository as the creator and checks that the fetched detail carries
 * levelFlag 1 for that account. The detail is then handed to ClubPubInfoActivity, a notice is
 * typed and published. Success is judged by the club record in the backend store and by the
 * activity finishing.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.brivatec.snowball.DataRepository;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.net.data.ClubDetailResult;
import com.brivatec.snowball.ui4.club.member.ClubPubInfoActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The creator publishes a notice on ClubPubInfoActivity; the club holds it. */
@RunWith(RobolectricTestRunner.class)
public class ClubNoticeTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    @Test
    public void publishedNoticeIsStoredOnTheClub() {
        DataRepository repository = SnowApp.Companion.getInstance().getMDataRepository();
        User creator = ClubTestSupport.logIn(backend, "13800000041", "Ann");
        assertEquals(200, ClubTestSupport.await(repository.createClub("", "Powder Club", "We ski", "北京", "")).getCode());
        ClubDetailResult detail = ClubTestSupport.await(repository.getClubDetail(String.valueOf(creator.clubId)));
        // The test requires levelFlag 1 on the creator's detail before that detail is given to the
        // publish screen.
        assertEquals(1, detail.getData().getLevelFlag());

        // The companion data must be set before the build, because the screen reads it during
        // setup.
        ClubPubInfoActivity.Companion.setClubData(detail.getData());
        ClubPubInfoActivity activity = Robolectric.buildActivity(ClubPubInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtContent)).setText("周六崇礼集合");
        activity.findViewById(R.id.txtPub).performClick();

        ClubArea.Club club = ClubArea.of(backend.store()).club(creator.clubId);
        // Both results are awaited rather than asserted, because the click returns before the
        // backend holds the notice. The activity finishing is awaited on its own.
        waitUntil(() -> "周六崇礼集合".equals(club.notice));
        waitUntil(activity::isFinishing);
    }
}
