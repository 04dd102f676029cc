/*
 * Checks that the review list shows only the signed-in user's own review messages. One message is
 * sent through MeArea to Ann and one to Bob, and the screen must show Ann's text but not Bob's.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.waitUntil;

import android.content.Intent;
import android.view.View;

import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.me.msg.audit.AuditListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The review messages the backend holds for the user show in the review list. */
@RunWith(RobolectricTestRunner.class)
public class AuditListActivityTest {
    private SnowBackend backend;
    private User user;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        user = MeTestSupport.signIn(backend, "13800000022", "Ann");
    }

    @Test
    public void reviewMessagesOfTheUserAreListed() {
        MeArea me = MeArea.of(backend);
        User other = backend.store().addUser("13800000023", "secret1", "Bob");
        // Both messages share a title, so only their bodies tell them apart on screen.
        me.sendAudit(user, "俱乐部审核", "您创建的俱乐部已通过审核", "7");
        me.sendAudit(other, "俱乐部审核", "别人的审核消息", "8");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuditListActivity.class);
        AuditListActivity activity =
                Robolectric.buildActivity(AuditListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();

        waitUntil(() -> MeTestSupport.showsText(root, "您创建的俱乐部已通过审核"));
        // This runs after Ann's message has appeared, so Bob's missing text means it was left out,
        // not that the list had yet to load.
        org.junit.Assert.assertFalse(MeTestSupport.showsText(root, "别人的审核消息"));
    }
}
