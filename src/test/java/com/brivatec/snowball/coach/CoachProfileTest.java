/*
 * Checks the coach profile screen from two starting points against the shared backend that each
 * test resets. The first test seeds a coach with specialities, experience and two certificates,
 * and opens the profile from the coach's avatar on the teach tab. It checks the profile's texts,
 * registers a QQ share target so the share popup has an app to start, and opens the certificate
 * list. The second test files an already-approved coach application for the signed-in user. It
 * then reaches the same profile screen from that user's own page.
 */
package com.brivatec.snowball.coach;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.coach.CoachTestSupport.findText;
import static com.brivatec.snowball.coach.CoachTestSupport.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatec.snowball.backend.AccountArea;
import com.brivatec.snowball.backend.CoachArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.coach.info.CoachInfoActivity;
import com.brivatec.snowball.ui4.info.AllCertificatedListActivity;
import com.brivatec.snowball.ui4.info.UserInfoActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A coach's avatar on the teach tab opens the profile (board,
 * specialities, experience); its certificate entry lists every certificate; share hands the
 * coach's page to QQ. One whose coach application was approved reaches the coach page from their own page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CoachProfileTest {

    @Test
    public void avatarOpensProfileWithCertificatesAndShare() throws Exception {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        CoachArea area = CoachArea.current();
        CoachTestSupport.signIn(backend, "13800000061", "Ann");
        User user = backend.store().addUser("13800000062", "secret1", "Coach Li");
        area.addSite(3, "万龙滑雪场", "崇礼");
        CoachArea.Coach coach = area.addCoach(user, 3, 1, 100.0);
        // The label is shown with a prefix on the specialities line, while the experience text is
        // shown as is.
        coach.label = "刻滑,公园";
        coach.experience = "八年教学";
        // The third argument is the level, which the certificate list shows after its label, as
        // the check below does for the first certificate.
        area.addCertificate(user.accountId, "CSIA", "3", "");
        area.addCertificate(user.accountId, "PSIA", "2", "");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.txtTab3).performClick();
        View decor = tabs.getWindow().getDecorView();
        waitUntil(() -> findText(decor, "Coach Li") != null);
        rowOf(findText(decor, "Coach Li")).findViewById(R.id.ivAvatar).performClick();

        CoachInfoActivity profile = follow(CoachInfoActivity.class);
        TextView name = profile.findViewById(R.id.txtName);
        waitUntil(() -> "Coach Li".contentEquals(name.getText()));
        // A board kind of 1, the third addCoach argument, gives the single-board coach text.
        assertEquals("单板教练", ((TextView) profile.findViewById(R.id.txtHobby)).getText().toString());
        assertEquals("特长：刻滑,公园", ((TextView) profile.findViewById(R.id.txtHead2)).getText().toString());
        assertEquals("八年教学", ((TextView) profile.findViewById(R.id.txtHead4)).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Share");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        // An activity in the QQ package that accepts ACTION_SEND of text/plain is registered, so
        // the share popup's QQ entry has a target to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, send);
        profile.findViewById(R.id.ivShare).performClick();
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.txtQQ).performClick();
        Intent shared = nextStarted();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared link uses the coach's account id as its siteId parameter.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)
                .contains("snowfield.html?siteId=" + user.accountId));

        profile.findViewById(R.id.ivHead1).performClick();
        AllCertificatedListActivity certs = follow(AllCertificatedListActivity.class);
        View list = certs.getWindow().getDecorView();
        waitUntil(() -> findText(list, "PSIA") != null);
        // Waiting for the second certificate and then finding the first one's level shows that
        // both are listed.
        assertTrue(findText(list, "等级：3") != null);
    }

    @Test
    public void approvedApplicantReachesOwnCoachPage() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = CoachTestSupport.signIn(backend, "13800000063", "Ann");
        // The application is filed already passed, so the user's own page shows the coach entry
        // without any review step.
        AccountArea.of(backend).fileCoachApplication(ann, "刻滑", 3, "万龙滑雪场", User.VERIFY_PASSED);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        // A bare activity hosts the start call, so no tab screen sits underneath.
        UserInfoActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(), String.valueOf(ann.accountId));
        UserInfoActivity own = follow(UserInfoActivity.class);
        // The coach entry is shown only after the page has loaded the user's data, so the test
        // polls before tapping it.
        waitUntil(() -> own.findViewById(R.id.txtCoach).isShown());
        own.findViewById(R.id.txtCoach).performClick();
        CoachInfoActivity page = follow(CoachInfoActivity.class);
        TextView name = page.findViewById(R.id.txtName);
        waitUntil(() -> "Ann".contentEquals(name.getText()));
        // The speciality and site name on the coach page come from the application filed above.
        assertEquals("特长：刻滑", ((TextView) page.findViewById(R.id.txtHead2)).getText().toString());
        View view = page.getWindow().getDecorView();
        waitUntil(() -> findText(view, "万龙滑雪场") != null);
    }
}
