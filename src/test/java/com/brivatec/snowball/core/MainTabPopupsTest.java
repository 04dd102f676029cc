/*
 * Drives the main tabs against the shared in-process backend to check that two prompts raised from
 * outside the screen can be answered: a push asking to join a group, and an SOS call delivered
 * over the socket session. setUp resets the shared backend, signs Ann in, overwrites the
 * multi-process MMKV entry "file_name", and drains intents left by earlier tests. Each test seeds
 * state through backend calls or the app's data repository, opens MainTabActivity, delivers the
 * event, and clicks the prompt's confirming control. It then polls the backend objects with
 * waitUntil until they reflect the answer, because the requests finish asynchronously.
 */
package com.brivatec.snowball.core;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.me.MeTestSupport;
import com.brivatec.snowball.mina.MinaService;
import com.brivatec.snowball.push.PushMessageReceiver;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.ztrajectory.activity.SosHelpActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The popups of pushes and of the socket, answered from the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabPopupsTest {
    private SnowBackend backend;
    private User ann;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        ann = MeTestSupport.signIn(backend, "13800000251", "Ann");
        MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("file_name", "");
        // The loop ends when nextStarted() returns null, so later intent checks and follow() only
        // see screens started by this test, not ones queued in the shared Robolectric application.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    @Test
    public void groupRequestAfterTheTabsWereReopenedIsAgreedTo() {
        AtomicReference<Object> created = new AtomicReference<>();
        // Creates the group as the signed-in Ann; created is filled only when the observable
        // emits, so the test polls for it before reading groups().get(0), which relies on reset()
        // leaving no other group.
        SnowApp.Companion.getInstance().getMDataRepository().groupCreate("", "7", "万龙", "2026-12-20", "周末万龙", "3",
                "", "1", "", "1", "1", "", "", "", "", "", "", "", "", null).subscribe(created::set);
        waitUntil(() -> created.get() != null);
        ClubArea.Group group = ClubArea.of(backend.store()).groups().get(0);
        User bob = backend.store().addUser("13800000252", "secret1", "Bob");
        String reply = MeTestSupport.call(backend, bob, "groups/apply/add?groupId=" + group.groupId);
        // Keeps only the digits after "data": in the reply, e.g. {"code":0,"data":17} becomes
        // "17"; if the pattern does not match, replaceAll returns the reply unchanged.
        String requestId = reply.replaceAll(".*\"data\":(\\d+).*", "$1");

        // Backed out of the tabs, then started again in the same process.
        Robolectric.buildActivity(MainTabActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        push.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "Bob 申请加入周末万龙");
        // The custom content carries the push type, the applicant's account id and the request id
        // that the agree action needs.
        push.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"type\":\"addgroupask\",\"accountId\":\""
                + bob.accountId + "\",\"playId\":\"" + requestId + "\"}");
        new PushMessageReceiver().onReceive(app, push);
        // Runs the main-looper work the receiver posted, so the popup exists before
        // getLatestPopupWindow is read.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow ask = shadowOf(app).getLatestPopupWindow();
        assertEquals("Bob 申请加入周末万龙",
                ((TextView) ask.getContentView().findViewById(R.id.txtContent)).getText().toString());
        ask.getContentView().findViewById(R.id.txtRight).performClick();
        // Clicking txtRight agrees to the request; the test succeeds only once the backend group
        // lists Bob as a member.
        waitUntil(() -> group.members.contains(bob.accountId));
    }

    @Test
    public void sosCallOfAFriendIsAnsweredAndTheRescueClosed() {
        User bob = backend.store().addUser("13800000253", "secret1", "Bob");
        // Bob names Ann as his SOS friend, so his later call is addressed to her.
        MeTestSupport.call(backend, bob, "user/setUserSOS?friends=1&friendList=" + ann.accountId);

        // The tabs start the socket session, which says whose it is; Bob's call reaches her there.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Intent service;
        // Skips other services the tabs start until the intent for MinaService is found.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!MinaService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric records started services without running them, so the service is built from
        // the captured intent and given onCreate and onStartCommand (flags 0, startId 1).
        Robolectric.buildService(MinaService.class, service).create().startCommand(0, 1);
        // Bob's call is sent only after the backend sees Ann's socket session, otherwise it would
        // have no session to reach.
        waitUntil(() -> TrajectoryArea.last().onSocket(ann.accountId));
        MeTestSupport.call(backend, bob, "user/sendSosNew?latitude=45.001&longitude=7.0");
        // The latest dialog may still be null or an older one, so both its presence and its
        // message are checked on each poll.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Bob 正在求救".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The positive button leads to SosHelpActivity, which the test then drives.
        SosHelpActivity help = follow(SosHelpActivity.class);
        TrajectoryArea.Sos call = TrajectoryArea.last().sosCalls().get(0);
        // Accepting the call records Ann as the helper on Bob's first SOS call.
        assertEquals(ann.accountId, call.helper);
        help.findViewById(R.id.txtSosHelpFinish).performClick();
        // The finish button ends the rescue; the test waits until the backend call's status
        // becomes 2.
        waitUntil(() -> call.status == 2);
    }
}
