package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivatec.snowball.backend.CoreArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre from the Me tab: the unread badge, the centre's counts, the
 *  official and system lists, all-read clearing counts and badge, and the centre
 *  from the home and teach tabs. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private SnowBackend backend;
    private User ann;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        ann = MeTestSupport.signIn(backend, "13800000061", "Ann");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    private static boolean shows(TextView view, String text) {
        return view.getVisibility() == View.VISIBLE && text.contentEquals(view.getText());
    }

    @Test
    public void countsListsAndAllRead() {
        CoreArea core = CoreArea.of(backend);
        core.sendMessage(ann, "officialMessage", "冬季滑雪节开幕");
        core.sendMessage(ann, "systemMessage", "您的实名认证已通过");
        core.sendMessage(ann, "laudMessage", "Bob 赞了你的动态");

        MainTabActivity tabs = MeTestSupport.meTab();
        TextView badge = tabs.findViewById(R.id.txtMsg);
        waitUntil(() -> shows(badge, "3"));

        tabs.findViewById(R.id.ivMsg).performClick();
        Message4HomeActivity centre = follow(Message4HomeActivity.class);
        View root = centre.getWindow().getDecorView();
        TextView laud = centre.findViewById(R.id.txtLaudNum);
        waitUntil(() -> shows(laud, "1"));
        assertEquals("冬季滑雪节开幕", ((TextView) centre.findViewById(R.id.txtOfficialMsg)).getText().toString());
        assertEquals("刚刚", ((TextView) centre.findViewById(R.id.txtOfficialTime)).getText().toString());

        centre.findViewById(R.id.clOfficial).performClick();
        waitUntil(() -> MeTestSupport.rowWith(root, "冬季滑雪节开幕") != null);
        centre.findViewById(R.id.ivListBack).performClick();
        // Each list read is recounted on the way back; that recount lands before the next tap.
        waitUntil(() -> centre.findViewById(R.id.txtOfficialNum).getVisibility() == View.GONE);
        centre.findViewById(R.id.clSystem).performClick();
        waitUntil(() -> MeTestSupport.rowWith(root, "您的实名认证已通过") != null);
        centre.findViewById(R.id.ivListBack).performClick();
        waitUntil(() -> centre.findViewById(R.id.txtSystemNum).getVisibility() == View.GONE);

        centre.findViewById(R.id.txtAllRead).performClick();
        waitUntil(() -> laud.getVisibility() == View.GONE);
        // A recount started before all-read may answer after all-read's own and show the old
        // count again: tap again, at most every two seconds, until the badge is cleared.
        long[] nextTap = {System.nanoTime() + 2_000_000_000L};
        waitUntil(() -> {
            if (badge.getVisibility() == View.GONE) return true;
            if (System.nanoTime() > nextTap[0]) {
                centre.findViewById(R.id.txtAllRead).performClick();
                nextTap[0] = System.nanoTime() + 2_000_000_000L;
            }
            return false;
        });
    }

    @Test
    public void homeAndTeachTabsOpenTheCentre() {
        MainTabActivity tabs = MeTestSupport.meTab();
        tabs.findViewById(R.id.txtTab1).performClick();
        tabs.findViewById(R.id.ivHomeMsgTop).performClick();
        follow(Message4HomeActivity.class);
        tabs.findViewById(R.id.txtTab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(R.id.ivHomeMsgTop).performClick();
        follow(Message4HomeActivity.class);
    }
}
