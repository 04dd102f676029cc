package com.brivatec.snowball.core;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * CORE-04..09: each link the main tabs answer (as the system hands it over through the manifest's
 * VIEW filter), and the share link found on the clipboard, opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    private User signIn(String phone, String name) {
        User user = backend.store().addUser(phone, "secret1", name);
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(user.accountId));
        entity.setToken(backend.store().issueToken(user));
        entity.setNickName(name);
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        return user;
    }

    /** Opens a link the way the system does: the screen whose intent filter takes it. */
    private static MainTabActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MainTabActivity.class.getName(), info.activityInfo.name);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    @Test
    public void teamVoiceAndGroupLinksOpenTheirScreens() {
        signIn("13800000031", "Ann");
        MainTabActivity tabs = open("snowapp://team?code=482913");
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof Trajectory4HomeFragment);
        Trajectory4ShareHomeActivity team = follow(Trajectory4ShareHomeActivity.class);
        assertEquals("482913", ((EditText) team.findViewById(R.id.edtShare)).getText().toString());

        open("snowappvoice://voice?code=7731");
        assertEquals("7731", follow(CreateIntercomActivity.class).getIntent().getStringExtra("code"));

        open("snowappgroup://group?groupid=55");
        GroupDetailActivity group = follow(GroupDetailActivity.class);
        assertEquals("55", group.getIntent().getStringExtra(GroupDetailActivity.GROUP_ID));
    }

    @Test
    public void shareLinkOnTheClipboardOpensTheResultPageOnce() {
        User ann = signIn("13800000032", "Ann");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "看我的滑雪成绩 action://shareDownload?launchId=7&uid=9"));

        Robolectric.buildActivity(MainTabActivity.class).setup();
        H5WebActivity page = follow(H5WebActivity.class);
        assertEquals("http://www.web-host.example/activity/#/shareresultpage?launchId=7&otheruserId="
                + ann.accountId + "&launchUid=9", shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void clubInviteLinkAsksAndJoinsTheClub() {
        User bob = signIn("13800000033", "Bob");
        AtomicReference<Object> created = new AtomicReference<>();
        SnowApp.Companion.getInstance().getMDataRepository()
                .createClub("", "Powder Club", "We ski", "北京", "").subscribe(created::set, created::set);
        waitUntil(() -> created.get() != null);
        User ann = signIn("13800000034", "Ann");

        open("clubinvite://club?clubId=" + bob.clubId + "&clubImg=&uid=" + bob.accountId + "&content=Bob%20邀请你加入%20Powder%20Club");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bob 邀请你加入 Powder Club", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ClubArea.Club club = ClubArea.of(backend.store()).club(bob.clubId);
        waitUntil(() -> club.members.containsKey(ann.accountId));
        assertEquals(Integer.valueOf(ClubArea.RANK_MEMBER), club.members.get(ann.accountId));
    }

    @Test
    public void bargainLinkOpensTheHelpPage() {
        User ann = signIn("13800000035", "Ann");
        open("snowbargain://bargain?bargainId=12&launchUid=9");
        H5WebActivity page = follow(H5WebActivity.class);
        assertEquals("http://www.web-host.example/bargain/#/Bargain?uid=9&helpUid=" + ann.accountId,
                shadowOf(page.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
