/*
 * Checks that a review written for a coach is stored with its grade and then shows on the coach
 * profile's reviews tab. The test resets the shared backend, signs a reviewer in and seeds a coach
 * at one site. It opens the review screen for that coach's account id, and the first publish with
 * nothing filled in is refused. The star and text are then set and published. The test then opens
 * the coach's profile from a minimal coach info and reads the reviews tab.
 */
package com.brivatec.snowball.coach;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.coach.CoachTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.brivatec.snowball.backend.CoachArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.net.data.SnowDetailResult;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.coach.info.CoachInfoActivity;
import com.brivatec.snowball.ui4.info.CoachCommentActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A review written for a coach (stars and text) shows on the coach's reviews tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CoachReviewTest {

    @Test
    public void writtenReviewShowsOnTheReviewsTab() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        CoachArea area = CoachArea.current();
        CoachTestSupport.signIn(backend, "13800000051", "Ann");
        User coach = backend.store().addUser("13800000052", "secret1", "Coach Li");
        area.addSite(3, "万龙滑雪场", "崇礼");
        area.addCoach(coach, 3, 1, 100.0);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        CoachCommentActivity.Companion.start(host, String.valueOf(coach.accountId));
        CoachCommentActivity write = follow(CoachCommentActivity.class);
        write.findViewById(R.id.txtPublish).performClick();
        // Publishing with nothing entered is refused with a toast and leaves the screen open.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // The fourth star sets the grade the store later holds as 4.
        write.findViewById(R.id.ivStar4).performClick();
        ((EditText) write.findViewById(R.id.edtContent)).setText("Patient and clear");
        write.findViewById(R.id.txtPublish).performClick();
        // A successful publish closes the screen and then shows its success toast.
        waitUntil(write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // reset left the store empty, so the review just written is the first and only one.
        assertEquals(4, area.reviews().get(0).grade);

        // Only the coach id and name are filled in, and they are enough for the profile to load
        // that coach.
        SnowDetailResult.SiteCoachList.CoachInfo info = new SnowDetailResult.SiteCoachList.CoachInfo();
        info.setCoachId(String.valueOf(coach.accountId));
        info.setCoachName("Coach Li");
        CoachInfoActivity.Companion.start(host, info);
        CoachInfoActivity profile = follow(CoachInfoActivity.class);
        View decor = profile.getWindow().getDecorView();
        waitUntil(() -> findText(decor, "评价") != null);
        // The reviews tab is found by its label and opened before its contents load.
        findText(decor, "评价").performClick();
        waitUntil(() -> findText(decor, "Patient and clear") != null);
        // The review shows the reviewer's name with the text.
        assertTrue(findText(decor, "Ann") != null);
    }
}
