package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.location.LocationMan;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.zintercom.activity.CreateIntercomActivity;
import com.brivatec.snowball.ui4.trajectory.share.Trajectory4ShareHomeActivity;
import com.brivatec.snowball.ui4.trajectory.share.Trajectory4ShareManagerActivity;
import com.brivatec.snowball.ui4.trajectory.share.change.Trajectory4ShareChangeFragment;
import com.brivatec.snowball.ui4.trajectory.share.remove.Trajectory4ShareRemoveFragment;
import com.project.snowballs.snowballs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Teams on the socket replacement, with the snowapp link, and the snowappvoice link. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    private SnowBackend backend;
    private Application app;
    private User ann;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is granted on the shadow application, so the voice features find the
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SnowApp.Companion.getInstance().stopRefreshTeam();
        ann = TrajectoryTestSupport.signIn(backend, "13800000081", "Ann");
        // Drains the Intents recorded by earlier tests, so each follow call below picks up a
        // screen this test opened.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    @After
    public void tearDown() {
        SnowApp.Companion.getInstance().stopRefreshTeam();
    }

    @Test
    public void joinByTheLinkSeeTheMembersAndLeave() {
        User bob = backend.store().addUser("13800000082", "secret", "Bob");
        // addTeam makes a team for Bob, so once Ann joins through the link it has two members, the
        // count awaited below.
        TrajectoryArea.Team team = TrajectoryArea.last().addTeam(bob.accountId);

        // setClass sends the view Intent to MainTabActivity, with the team id as the code query
        // parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snowapp://team?code=" + team.teamId))
                .setClass(app, MainTabActivity.class);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, link).setup().get();
        // MainTabActivity passes the link on to the share screen, which joins the team.
        Trajectory4ShareHomeActivity share = follow(Trajectory4ShareHomeActivity.class);
        TextView count = share.findViewById(R.id.txtAvatarNum);
        waitUntil(() -> count.getText().toString().equals("等2人在队伍中"));
        assertEquals(team.teamId, SnowApp.Companion.getInstance().getRoomId());
        assertEquals(team.teamId, ((TextView) share.findViewById(R.id.edtShare2)).getText().toString());
        // For a member the action reads 退出 rather than a join action.
        assertEquals("退出", ((TextView) share.findViewById(R.id.txtShareAdd2)).getText().toString());

        share.findViewById(R.id.txtShareAdd2).performClick();
        // Leaving asks for confirmation in a popup window, and txtRight in its content view
        // confirms.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtRight).performClick();
        waitUntil(share::isFinishing);
        assertNull(SnowApp.Companion.getInstance().getRoomId());
        // Ann's id is gone from the team's members map, while Bob's team itself remains.
        assertFalse(TrajectoryArea.last().team(team.teamId).members.containsKey(ann.accountId));

        // Opened again from the tab, the screen asks for a code instead of joining the old team.
        tabs.findViewById(R.id.txtGroup).performClick();
        Trajectory4ShareHomeActivity again = follow(Trajectory4ShareHomeActivity.class);
        // Reopened from txtGroup, the code field is empty and the input panel shows, so the old
        // team id was not kept.
        assertEquals("", ((TextView) again.findViewById(R.id.edtShare)).getText().toString());
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.clBottomInput).getVisibility());
        assertNull(SnowApp.Companion.getInstance().getRoomId());
    }

    @Test
    public void captainTalksInvitesRemovesAndHandsOver() {
        User bob = backend.store().addUser("13800000083", "secret", "Bob");
        User carl = backend.store().addUser("13800000084", "secret", "Carl");
        // The location permission and a fixed test position of latitude 40.9, longitude 115.4 give
        // the user a known position for the map check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setTestLocation(40.9, 115.4);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.txtTab2).performClick();
        // Tab 2 starts location; the wait makes sure LocationMan holds 40.9 before the team is
        // created.
        waitUntil(() -> LocationMan.newInstance().getLatitudeAndLongitude()[0] == 40.9);
        tabs.findViewById(R.id.txtGroup).performClick();
        Trajectory4ShareHomeActivity share = follow(Trajectory4ShareHomeActivity.class);
        share.findViewById(R.id.txtCreate).performClick();
        waitUntil(() -> SnowApp.Companion.getInstance().getRoomId() != null);
        String teamId = SnowApp.Companion.getInstance().getRoomId();
        // Bob and Carl join on the backend side only; the share screen must pick them up, making 3
        // with Ann.
        TrajectoryArea.last().join(teamId, bob.accountId);
        TrajectoryArea.last().join(teamId, carl.accountId);
        TextView count = share.findViewById(R.id.txtAvatarNum);
        waitUntil(() -> count.getText().toString().equals("等3人在队伍中"));
        // No member has a position yet, so the map stays on the user's own.
        assertEquals(40.9, ((MapView) share.findViewById(R.id.showMap)).getMap().getCameraPosition().target.latitude, 0);

        // Intercom (TRTC stand-in): in the room, the microphone button switches talking on.
        assertEquals("进房成功", ShadowToast.getTextOfLatestToast());
        // After entering the room (the 进房成功 toast), tapping the microphone button swaps its image
        // to the speaking icon.
        ImageView speak = share.findViewById(R.id.ivShareSpeak);
        speak.performClick();
        assertEquals(R.mipmap.im_traj_share_speaking, shadowOf(speak.getDrawable()).getCreatedFromResId());

        // Invite through QQ: the share carries the team's code.
        Intent qq = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq");
        // Registers a resolver entry for the share Intent's package so that Robolectric's package
        // manager finds a target activity for the share option to start.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mobileqq";
        info.activityInfo.name = "ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(qq, info);
        share.findViewById(R.id.ivShareInvite).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtQQ).performClick();
        // The Intent started by the share option carries the team id as code= in its text, the
        // same form as the join link.
        assertTrue(nextStarted().getStringExtra(Intent.EXTRA_TEXT).contains("code=" + teamId));

        // Remove Bob.
        share.findViewById(R.id.ivShareManager).performClick();
        Trajectory4ShareManagerActivity manager = follow(Trajectory4ShareManagerActivity.class);
        // The manager screen holds a remove fragment and a change fragment, each with its own
        // rvList; list picks the fragment of the wanted class.
        RecyclerView removeList = list(manager, Trajectory4ShareRemoveFragment.class);
        // Opening a second row slides the first one back.
        removeList.getChildAt(0).findViewById(R.id.ivFirst).performClick();
        // Opening row 1 must slide row 0 back, so after the looper idles row 0's scrollX is 0 and
        // row 1's is positive.
        removeList.getChildAt(1).findViewById(R.id.ivFirst).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, removeList.getChildAt(0).getScrollX());
        assertTrue(removeList.getChildAt(1).getScrollX() > 0);
        // The test expects row 0 to be Bob, the first to join; removing him closes the manager,
        // and the backend no longer lists him.
        removeList.getChildAt(0).findViewById(R.id.txtRemove).performClick();
        waitUntil(manager::isFinishing);
        assertEquals("踢人成功", ShadowToast.getTextOfLatestToast());
        assertFalse(TrajectoryArea.last().team(teamId).members.containsKey(bob.accountId));
        // The share screen picks up the removal and the count drops from 3 to 2.
        waitUntil(() -> count.getText().toString().equals("等2人在队伍中"));

        // Hand the team to Carl.
        share.findViewById(R.id.ivShareManager).performClick();
        manager = follow(Trajectory4ShareManagerActivity.class);
        // With Bob gone, the change list's first row is Carl; tapping it opens an AlertDialog
        // whose positive button confirms the handover.
        list(manager, Trajectory4ShareChangeFragment.class).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(manager::isFinishing);
        assertEquals(carl.accountId, TrajectoryArea.last().team(teamId).leader);
        TextView exit = share.findViewById(R.id.txtShareAdd2);
        // Ann, no longer the leader, gets 退出 like any member.
        waitUntil(() -> exit.getText().toString().equals("退出"));
    }

    /**
     * Idles the main looper first so the manager's fragments are attached and their views created
     * before they are searched; requireView throws if a fragment has no view.
     */
    private static RecyclerView list(Trajectory4ShareManagerActivity manager, Class<? extends Fragment> page) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.requireView().findViewById(R.id.rvList);
        }
        // Reached when no fragment of the given class is present; the message names the missing
        // page.
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void intercomLinkEntersTheVoiceRoom() {
        // The voice link carries code 123456, which the intercom screen must show as its code.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snowappvoice://voice?code=123456"))
                .setClass(app, MainTabActivity.class);
        Robolectric.buildActivity(MainTabActivity.class, link).setup();
        CreateIntercomActivity intercom = follow(CreateIntercomActivity.class);
        TextView state = intercom.findViewById(R.id.txtIntercomState);
        // Entering the room is asynchronous, so the state label is awaited before the code and the
        // microphone are checked.
        waitUntil(() -> state.getText().toString().equals("已进入对讲"));
        assertEquals("对讲口令：123456", ((TextView) intercom.findViewById(R.id.txtIntercomCode)).getText().toString());
        ImageView mic = intercom.findViewById(R.id.ivIntercomMic);
        mic.performClick();
        // After the tap the microphone here shows the plain speak icon, while the team screen's
        // button showed the speaking icon after its tap.
        assertEquals(R.mipmap.im_traj_share_speak, shadowOf(mic.getDrawable()).getCreatedFromResId());
    }
}
