/*
 * Feeds links into MainTabActivity the way the system would and checks the screen each link opens
 * against the in-memory backend. link resolves a VIEW intent with the BROWSABLE category through
 * the package manager, asserts that the manifest routes it to MainTabActivity, and then addresses
 * the intent to that activity. open starts the tabs with such an intent, and later links reach the
 * running tabs through newIntent. setUp resets the backend, and signIn and withClub set the
 * current account and give it a club, so the order of these calls decides who is signed in when a
 * link arrives.
 */
package com.brivatec.snowball.core;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.base.H5WebActivity;
import com.brivatec.snowball.ui.zgroup.activity.GroupDetailActivity;
import com.brivatec.snowball.ui.zintercom.activity.CreateIntercomActivity;
import com.brivatec.snowball.ui4.trajectory.Trajectory4HomeFragment;
import com.brivatec.snowball.ui4.trajectory.share.Trajectory4ShareHomeActivity;
import com.project.snowballs.snowballs.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each link the main tabs answer (as the system hands it over through the manifest's
 * VIEW filter, at start or to the running tabs), and the share link found on the clipboard, opens
 * its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    /**
     * Each call replaces the current user through setUser, so the last account signed in is the
     * one the links act for.
     */
    private User signIn(String phone, String name) {
        User user = backend.store().addUser(phone, "secret1", name);
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(user.accountId));
        entity.setToken(backend.store().issueToken(user));
        entity.setNickName(name);
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        return user;
    }

    /** A link as the system hands it over: to the screen whose intent filter takes it. */
    private static Intent link(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MainTabActivity.class.getName(), info.activityInfo.name);
        // setClassName makes the intent explicit, so buildActivity targets exactly the activity
        // the filter resolved to.
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Starts the app from a link. */
    private static ActivityController<MainTabActivity> open(String uri) {
        // setup runs create, start and resume, so any handling of the link at start has already
        // run when this returns.
        return Robolectric.buildActivity(MainTabActivity.class, link(uri)).setup();
    }

    @Test
    public void teamVoiceAndGroupLinksOpenTheirScreens() {
        signIn("13800000031", "Ann");
        ActivityController<MainTabActivity> tabs = open("snowapp://team?code=482913");
        // The team link leaves the trajectory home fragment in mainContainer and also opens the
        // share screen with the code filled in.
        assertTrue(tabs.get().getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof Trajectory4HomeFragment);
        Trajectory4ShareHomeActivity team = follow(Trajectory4ShareHomeActivity.class);
        assertEquals("482913", ((EditText) team.findViewById(R.id.edtShare)).getText().toString());

        // The tabs run (singleTask): further links arrive as new intents.
        tabs.newIntent(link("snowappvoice://voice?code=7731"));
        // The voice link's code is carried to the intercom screen as the "code" extra.
        assertEquals("7731", follow(CreateIntercomActivity.class).getIntent().getStringExtra("code"));

        tabs.newIntent(link("snowappgroup://group?groupid=55"));
        GroupDetailActivity group = follow(GroupDetailActivity.class);
        // The group link's groupid value reaches the group screen as its GROUP_ID extra.
        assertEquals("55", group.getIntent().getStringExtra(GroupDetailActivity.GROUP_ID));
    }

    @Test
    public void shareLinkOnTheClipboardOpensTheResultPageOnce() {
        User ann = signIn("13800000032", "Ann");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The link sits after other text in the clip, so the tabs have to find it inside the text,
        // not match the whole clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "看我的滑雪成绩 action://shareDownload?launchId=7&uid=9"));

        // Started with no link intent: the clipboard alone opens the result page.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        H5WebActivity page = follow(H5WebActivity.class);
        // launchId is passed through, uid becomes launchUid, and the signed-in account is added as
        // otheruserId; for example, launchId=7&uid=9 with account 5 gives
        // ...launchId=7&otheruserId=5&launchUid=9.
        assertEquals("http://www.web-host.example/activity/#/shareresultpage?launchId=7&otheruserId="
                + ann.accountId + "&launchUid=9", shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
        // The clipboard is overwritten with an empty text, so the same link does not open the page
        // again on the next start.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A link with no query opens nothing and stays on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "action://shareDownload"));
        // Only the clipboard check below shows that this start consumed nothing.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        assertEquals("action://shareDownload", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * createClub acts for whichever account was signed in last; success and error both end the
     * wait, and the same user is returned so the call can wrap signIn.
     */
    private static User withClub(User user, String name) {
        AtomicReference<Object> created = new AtomicReference<>();
        SnowApp.Companion.getInstance().getMDataRepository()
                .createClub("", name, "We ski", "北京", "").subscribe(created::set, created::set);
        waitUntil(() -> created.get() != null);
        return user;
    }

    /**
     * Only the newest alert dialog is checked; its message must match exactly before the positive
     * button is pressed.
     */
    private static void accept(String question) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void clubInviteLinkJoinsTheClubUnlessInAnotherOne() {
        // Each withClub runs right after its own signIn, so each club is created by its own
        // account; the account signed in last is the invitee.
        User bob = withClub(signIn("13800000033", "Bob"), "Powder Club");
        User cy = withClub(signIn("13800000036", "Cy"), "Park Club");
        User ann = signIn("13800000034", "Ann");

        // The content is percent-encoded, and %20 shows up as spaces in the dialog question;
        // clubImg is left empty.
        ActivityController<MainTabActivity> tabs = open("clubinvite://club?clubId=" + bob.clubId
                + "&clubImg=&uid=" + bob.accountId + "&content=Bob%20邀请你加入%20Powder%20Club");
        // Lets main-looper work scheduled within the next second run before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        accept("Bob 邀请你加入 Powder Club");
        ClubArea.Club club = ClubArea.of(backend.store()).club(bob.clubId);
        waitUntil(() -> club.members.containsKey(ann.accountId));
        // A new member joins with the RANK_MEMBER rank.
        assertEquals(Integer.valueOf(ClubArea.RANK_MEMBER), club.members.get(ann.accountId));

        // A second invite reaches the running tabs while the invitee already belongs to a club.
        tabs.newIntent(link("clubinvite://club?clubId=" + cy.clubId + "&clubImg=&uid=" + cy.accountId + "&content=Cy"));
        accept("Cy");
        // The join is refused with a toast, and the second club's member list stays without the
        // invitee.
        waitUntil(() -> ShadowToast.showedToast("请先退出当前俱乐部"));
        assertFalse(ClubArea.of(backend.store()).club(cy.clubId).members.containsKey(ann.accountId));
    }

    @Test
    public void bargainLinkOpensTheHelpPage() {
        User ann = signIn("13800000035", "Ann");
        open("snowbargain://bargain?bargainId=12&launchUid=9");
        H5WebActivity page = follow(H5WebActivity.class);
        // bargainId does not appear in the page URL; launchUid becomes uid, and the signed-in
        // account becomes helpUid, so launchUid=9 with account 5 gives Bargain?uid=9&helpUid=5.
        assertEquals("http://www.web-host.example/bargain/#/Bargain?uid=9&helpUid=" + ann.accountId,
                shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
