/*
 * Exercises the verification centre and account deletion against the shared backend, with Ann
 * signed in fresh in setUp for each test. Many steps open a popup, and latestPopup reads it from
 * Robolectric's application shadow. Each check therefore looks at the popup shown last and never
 * at one kept in a variable. The coach test seeds a refused application and an extra site, then
 * drives the form and its tag and site pickers. It reads the filed application back from
 * AccountArea to check what was sent, and passes activity results between the site screens by hand
 * through the shadows, since it builds each screen itself.
 */
package com.brivatec.snowball.login;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.AccountArea;
import com.brivatec.snowball.backend.CoachArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.me.MeTestSupport;
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity;
import com.brivatec.snowball.ui.zme.activity.SettingActivity;
import com.brivatec.snowball.ui4.me.AboutMe4Activity;
import com.brivatec.snowball.ui4.me.set.MeSet4Activity;
import com.brivatec.snowball.ui4.me.verify.Verify4HomeActivity;
import com.brivatec.snowball.ui4.me.verify.Teach4TagsActivity;
import com.brivatec.snowball.ui4.me.verify.TeachSnowSelectActivity;
import com.brivatec.snowball.ui4.me.verify.TeachSnowSelectHomeActivity;
import com.brivatec.snowball.ui4.me.verify.TeachSnowSubSelectActivity;
import com.brivatec.snowball.ui4.me.verify.VerifyTeachActivity;
import com.google.gson.JsonObject;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The verification centre, real-name verification, the coach application (tag and site pickers), deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    private SnowBackend backend;
    private User user;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        // Every test works as this user, and later assertions read its verify state and deletion
        // back.
        user = MeTestSupport.signIn(backend, "13900000031", "Ann");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    /**
     * Returns the last popup window the application shadow recorded, or null before any has shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void clubNeedsRealNameWhichIsFiledForReview() {
        Verify4HomeActivity centre = Robolectric.buildActivity(Verify4HomeActivity.class).setup().get();
        centre.findViewById(R.id.clVerifyClub).performClick();
        // Without a real name the club entry opens a popup, and its right button goes on to
        // real-name entry.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(R.id.txtRight).performClick();

        SettingActivity realName = follow(SettingActivity.class);
        ((EditText) realName.findViewById(R.id.edtRealName)).setText("Ann Lee");
        ((EditText) realName.findViewById(R.id.edtCardId)).setText("123");
        // A three-digit id is refused with the toast 请输入正确的身份证号 (enter a valid ID number), and the
        // form stays open for the valid id below.
        realName.findViewById(R.id.txtCommit).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) realName.findViewById(R.id.edtCardId)).setText("11010119900307123X");
        realName.findViewById(R.id.txtCommit).performClick();
        // The state line shows 审核中 (under review) with the name, and the stored user moves to
        // VERIFY_PENDING.
        waitUntil(() -> text(realName, R.id.txtState).equals("审核中：Ann Lee"));
        assertEquals(User.VERIFY_PENDING, user.verify);

        // A second tap while pending only toasts; waitUntil allows for the toast coming after a
        // backend answer.
        centre.findViewById(R.id.clVerifyClub).performClick();
        waitUntil(() -> "实名认证尚在审核中，请耐心等待!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedCoachApplicationGetsNewTagAndSiteAndIsSentAgain() {
        AccountArea accounts = AccountArea.of(backend);
        // Seeds a refused application with tag 儿童教学 at site 7, so the form opens prefilled; site 8
        // is added as the site to switch to.
        accounts.fileCoachApplication(user, "儿童教学", 7, "Snow Park", User.VERIFY_FAILED);
        CoachArea.current().addSite(8, "North Peak", "Jilin");
        Verify4HomeActivity centre = Robolectric.buildActivity(Verify4HomeActivity.class).setup().get();
        centre.findViewById(R.id.clVerifyTeach).performClick();
        // Only create() runs here, so the form exists but has not started when the early tap below
        // happens.
        ActivityController<VerifyTeachActivity> opening = Robolectric.buildActivity(VerifyTeachActivity.class, nextStarted()).create();
        VerifyTeachActivity form = opening.get();
        // The first row's certificate type, tapped before the certifying bodies arrive, opens the picker.
        ((ViewGroup) form.findViewById(R.id.llPic)).getChildAt(0).findViewById(R.id.edtName).performClick();
        // Cancels the picker so it does not stay over the form for later steps.
        latestPopup().getContentView().findViewById(R.id.btn_cancel).performClick();
        // Finishing the lifecycle lets the form load the stored application, after which the old
        // tag and site show.
        opening.start().postCreate(null).resume().visible();
        waitUntil(() -> text(form, R.id.txtItem3).equals("Snow Park"));
        assertEquals("儿童教学", text(form, R.id.txtTag1));

        // An edited experience is a change, so back asks before leaving.
        ((EditText) form.findViewById(R.id.edtContent)).setText("十年教学");
        form.onBackPressed();
        assertEquals("您已修改认证内容，退出将不保存修改",
                ((TextView) latestPopup().getContentView().findViewById(R.id.txtWindowSubContent)).getText().toString());
        // txtLeft declines to leave, so the form must not finish.
        latestPopup().getContentView().findViewById(R.id.txtLeft).performClick();
        assertFalse(form.isFinishing());

        form.findViewById(R.id.txtItemTitle2).performClick();
        Teach4TagsActivity tags = follow(Teach4TagsActivity.class);
        ViewGroup offered = tags.findViewById(R.id.recycleLabel);
        waitUntil(() -> offered.getChildCount() > 0);
        // The third offered tag is picked; the check below expects it to be 刻滑.
        offered.getChildAt(2).performClick();
        tags.findViewById(R.id.ivBack).performClick();
        waitUntil(() -> text(form, R.id.txtTag1).equals("刻滑"));

        form.findViewById(R.id.txtItemTitle3).performClick();
        TeachSnowSelectHomeActivity siteHome = follow(TeachSnowSelectHomeActivity.class);
        siteHome.findViewById(R.id.txtAdd).performClick();
        TeachSnowSelectActivity sites = follow(TeachSnowSelectActivity.class);
        RecyclerView list = sites.findViewById(R.id.rvList);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates row views only during layout, so it must be measured and laid out
        // at a real size before getChildAt(0) returns the one row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        sites.findViewById(R.id.txtOk).performClick();
        // The confirm screen is started for a result. The test builds it from that intent and
        // hands its result code back to sites with receiveResult, after which sites must be
        // finishing.
        Intent confirmIntent = shadowOf(sites).getNextStartedActivityForResult().intent;
        TeachSnowSubSelectActivity confirm = Robolectric.buildActivity(TeachSnowSubSelectActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.txtOk).performClick();
        shadowOf(sites).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), null);
        assertTrue(sites.isFinishing());
        // Back from the site home returns to the form, which then shows the picked North Peak.
        siteHome.findViewById(R.id.ivBack).performClick();
        waitUntil(() -> text(form, R.id.txtItem3).equals("North Peak"));

        form.findViewById(R.id.txtSend).performClick();
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The filed application holds what the form sent: pending state, the new tag, site id 8
        // and the first certificate's level.
        JsonObject filed = accounts.coachApplication(user);
        assertEquals(User.VERIFY_PENDING, filed.get("verify").getAsInt());
        assertEquals("刻滑", filed.get("label").getAsString());
        assertEquals(8, filed.get("siteId").getAsInt());
        assertEquals("3级", filed.getAsJsonArray("certificate").get(0).getAsJsonObject().get("certificateLv").getAsString());

        centre.findViewById(R.id.clVerifyTeach).performClick();
        VerifyTeachActivity again = follow(VerifyTeachActivity.class);
        // Reopening while the application is pending shows a popup reading 审核中.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        assertEquals("审核中", ((TextView) latestPopup().getContentView().findViewById(R.id.txtWindowContent)).getText().toString());
        again.finish();
    }

    @Test
    public void deleteAccountFromAboutThePage() {
        MeSet4Activity settings = Robolectric.buildActivity(MeSet4Activity.class).setup().get();
        // txtItem9 leads to the about page, which shows the version and the delete button.
        settings.findViewById(R.id.txtItem9).performClick();
        AboutMe4Activity about = follow(AboutMe4Activity.class);
        assertEquals("版本号:4.0.0", text(about, R.id.aboutVersion));
        about.findViewById(R.id.txtExit).performClick();
        // Confirming deletion signs out: the app returns to LoginActivity, both settings screens
        // finish, and the repository holds no user.
        latestPopup().getContentView().findViewById(R.id.txtRight).performClick();
        follow(LoginActivity.class);
        assertTrue(about.isFinishing() && settings.isFinishing());
        // The backend records exactly one deleted user, and it is the signed-in one.
        assertEquals(1, AccountArea.of(backend).deleted().size());
        assertEquals(user, AccountArea.of(backend).deleted().get(0));
        assertNull(SnowApp.Companion.getInstance().getMDataRepository().getUser());
    }
}
