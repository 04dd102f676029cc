/*
 * Two tests of the team and SOS features against the backend's TrajectoryArea. The first creates a
 * team from the share screen and checks the stored team and its leader, the code shown on screen,
 * and the team refresh event published on LiveEventBus under minateamrefresh with its single
 * member. The second sends an SOS from the SOS screen and then calls it off, following the button
 * label, the stored call's status and the app's sosId.
 */
package com.brivatec.snowball.trajectory;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.TrajectoryArea;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.mina.S2CResponseVO;
import com.brivatec.snowball.ui.ztrajectory.activity.SosActivity;
import com.brivatec.snowball.ui4.trajectory.share.Trajectory4ShareHomeActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.project.snowballs.snowballs.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Create a team (over HTTP and the socket replacement); send and close an SOS. */
@RunWith(RobolectricTestRunner.class)
public class TeamAndSosTest {

    private SnowBackend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        SnowApp.Companion.getInstance().stopRefreshTeam();
    }

    @Test
    public void createdTeamShowsItsCodeAndTheSocketSendsItsMembers() {
        User user = TrajectoryTestSupport.signIn(backend, "13800000031", "Ann");
        AtomicReference<S2CResponseVO> refresh = new AtomicReference<>();
        // observeForever needs no lifecycle owner, so events are taken for the whole test; the
        // AtomicReference keeps the latest one where the lambda can set it and the polling check
        // can read it.
        LiveEventBus.get().with("minateamrefresh", S2CResponseVO.class).observeForever(refresh::set);

        Trajectory4ShareHomeActivity screen = Robolectric.buildActivity(Trajectory4ShareHomeActivity.class,
                new Intent(app, Trajectory4ShareHomeActivity.class)).setup().get();
        screen.findViewById(R.id.txtCreate).performClick();
        // Creating goes through the backend, and roomId is set on the app only after the reply, so
        // it is awaited.
        waitUntil(() -> SnowApp.Companion.getInstance().getRoomId() != null);

        String teamId = SnowApp.Companion.getInstance().getRoomId();
        TrajectoryArea.Team team = TrajectoryArea.last().team(teamId);
        assertNotNull(team);
        assertEquals(user.accountId, team.leader);
        // The share screen shows the team id in edtShare2 as the team's code.
        waitUntil(() -> ((TextView) screen.findViewById(R.id.edtShare2)).getText().toString().equals(teamId));

        // showMain asked the socket for the team (10008): the replacement answers with its members.
        waitUntil(() -> refresh.get() != null);
        assertEquals(200, refresh.get().getError());
        assertEquals(user.accountId, refresh.get().getAccountId());
        // Gson turns an untyped data field into a LinkedTreeMap, with nested objects as
        // LinkedTreeMap and arrays as List, so the fields are read by key.
        LinkedTreeMap<?, ?> data = (LinkedTreeMap<?, ?>) refresh.get().getData();
        assertEquals(teamId, data.get("teamId"));
        List<?> infos = (List<?>) data.get("infos");
        assertEquals(1, infos.size());
        // The member's accountId arrives here as a string, while the response's own accountId
        // above is compared as a number.
        assertEquals(String.valueOf(user.accountId), ((LinkedTreeMap<?, ?>) infos.get(0)).get("accountId"));
    }

    @Test
    public void sosIsSentThenCalledOff() {
        User user = TrajectoryTestSupport.signIn(backend, "13800000032", "Bob");
        // sosId 0 and sosState 2 put the screen in the not-sending state, which the 发送SOS label
        // below confirms.
        SnowApp.Companion.getInstance().setSosId(0);
        SnowApp.Companion.getInstance().setSosState(2);

        SosActivity screen = Robolectric.buildActivity(SosActivity.class, new Intent(app, SosActivity.class))
                .setup().get();
        TextView send = screen.findViewById(R.id.txtSosSend);
        assertEquals("发送SOS", send.getText().toString());
        send.performClick();
        waitUntil(() -> send.getText().toString().equals("取消求救"));
        List<TrajectoryArea.Sos> calls = TrajectoryArea.last().sosCalls();
        assertEquals(1, calls.size());
        assertEquals(user.accountId, calls.get(0).accountId);
        // A new call is stored with status 0; calling it off below moves the same call to status
        // 2.
        assertEquals(0, calls.get(0).status);

        send.performClick();
        waitUntil(() -> send.getText().toString().equals("发送SOS"));
        assertEquals(2, TrajectoryArea.last().sosCalls().get(0).status);
        // The app's sosId is cleared to 0 separately from the label change, so it gets its own
        // wait.
        waitUntil(() -> SnowApp.Companion.getInstance().getSosId() == 0);
    }
}
