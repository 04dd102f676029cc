/*
 * Opens the home tab as Ann after a reset and an intent drain, then checks its banner, message
 * badge, page count and shortcuts. The started() helper turns the next queued intent into a class
 * name so waitUntil can poll for the screen a shortcut opens. The club shortcut is checked twice,
 * before and after Ann owns a club.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.home.HomeTestSupport.home;
import static com.brivatec.snowball.home.HomeTestSupport.signIn;
import static com.brivatec.snowball.home.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.CoreArea;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.base.H5WebActivity;
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity;
import com.brivatec.snowball.ui4.club.ClubDefaultctivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's banner, tabs and message badge, and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest {
    private SnowBackend backend;
    private User ann;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        ann = backend.store().addUser("13800000001", "pw", "Ann");
        signIn(backend, ann);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    /**
     * Returns null both when no intent is queued and when the intent has no component, so a poll
     * never throws while waiting.
     */
    private static String started() {
        Intent intent = nextStarted();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void bannerTabsAndMessageBadge() {
        HomeArea.of(backend.store()).addBanner("http://img.example/banner.jpg");
        // Two unread messages of different kinds give a badge count of "2".
        CoreArea.of(backend).sendMessage(ann, "laudMessage", "Bob liked your post");
        CoreArea.of(backend).sendMessage(ann, "replyMessage", "Bob: nice line");
        MainTabActivity tabs = home();
        View root = tabs.getWindow().getDecorView();
        waitUntil(() -> tabs.findViewById(R.id.bannerView).getVisibility() == View.VISIBLE
                && tabs.findViewById(R.id.txtHomeMsgTop).getVisibility() == View.VISIBLE);
        assertEquals("2", text(root, R.id.txtHomeMsgTop));
        // The home tab's pager holds 6 pages.
        assertEquals(6, ((ViewPager) tabs.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void clubShortcutOpensTheOwnClubOrTheClubChoice() {
        MainTabActivity tabs = home();
        // Without a club, the shortcut opens ClubDefaultctivity.
        tabs.findViewById(R.id.txtHomeTap3).performClick();
        waitUntil(() -> ClubDefaultctivity.class.getName().equals(started()));

        SnowApp.Companion.getInstance().getMDataRepository().createClub("", "Powder Crew", "", "Beijing", "").subscribe();
        // createClub sets Ann's clubId on the backend; the test waits until it is positive before
        // tapping again.
        waitUntil(() -> ann.clubId > 0);
        tabs.findViewById(R.id.txtHomeTap3).performClick();
        waitUntil(() -> ClubDetailActivity.class.getName().equals(started()));
        // The second tap opens ClubDetailActivity, whose companion holds Ann's club id as a
        // string.
        assertEquals(String.valueOf(ann.clubId), ClubDetailActivity.Companion.getClubId());
    }

    @Test
    public void activitiesShortcutOpensThePageForTheUser() {
        home().findViewById(R.id.txtHomeTap5).performClick();
        Intent page = nextStarted();
        assertEquals(H5WebActivity.class.getName(), page.getComponent().getClassName());
        // The activities page URL, passed in the "mUrl" extra, ends with the signed-in user's
        // account id as userId.
        assertEquals("http://www.host.example/activity/#/index?userId=" + ann.accountId, page.getStringExtra("mUrl"));
    }
}
