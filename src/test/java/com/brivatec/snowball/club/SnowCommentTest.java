/*
 * Checks that a review written on the resort review screen is stored for that resort and that the
 * screen then closes. setUp resets the shared backend, so the store starts with no reviews. The
 * test logs a user in and opens the screen with type 0 and site id "7" in its intent. It sets a
 * rating and text and presses publish. It then polls the store until the review appears, checks
 * its text, grade and author, and waits for the activity to finish.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.SnowCommentActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A review written on SnowCommentActivity reaches the backend and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SnowCommentTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        // The backend is one shared instance across tests, so reset runs first; the size check
        // below then counts only the review written here.
        backend.reset();
    }

    @Test
    public void reviewIsStoredForTheResort() {
        User u = ClubTestSupport.logIn(backend, "13800000031", "Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnowCommentActivity.class)
                .putExtra(SnowCommentActivity.TYPE, 0)
                .putExtra(SnowCommentActivity.SITE_ID, "7")
                .putExtra(SnowCommentActivity.SITE_NAME, "万龙");
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test looks them up.
        SnowCommentActivity activity = Robolectric.buildActivity(SnowCommentActivity.class, intent).setup().get();

        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4f);
        ((EditText) activity.findViewById(R.id.edtContent)).setText("雪质很好");
        activity.findViewById(R.id.txtPub).performClick();

        ClubArea area = ClubArea.of(backend.store());
        // Publishing is not finished when performClick returns, so the store is polled until it
        // holds exactly one review for site "7" before reading it.
        waitUntil(() -> area.reviewsOf("7").size() == 1);
        ClubArea.Review r = area.reviewsOf("7").get(0);
        assertEquals("雪质很好", r.content);
        // The 4f set on the rating bar arrives in the store as the integer grade 4.
        assertEquals(4, r.grade);
        assertEquals(u.accountId, r.accountId);
        // The screen closes only after the publish completes, so finishing is awaited rather than
        // checked at once.
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
