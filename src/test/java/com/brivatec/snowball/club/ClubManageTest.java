/*
 * Checks the club detail's settings menu for each role and the screens it leads to: leaving the
 * club, appointing an admin, dissolving the club, editing club info, and the cap of three admins.
 * Each case builds members through ClubTestSupport and switches accounts as needed before
 * openDetail loads the screen. It then checks the backend's ClubArea record, the repository's user
 * or the app's toasts and popups. changeList finds the admin tab's list inside ClubMemberActivity.
 * type fills in and sends one of the single-field editors.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity;
import com.brivatec.snowball.ui4.club.member.ClubEditInfoActivity;
import com.brivatec.snowball.ui4.club.member.ClubMemberActivity;
import com.brivatec.snowball.ui4.club.member.ClubPubContentActivity;
import com.brivatec.snowball.ui4.club.member.ClubPubNameActivity;
import com.brivatec.snowball.ui4.club.member.change.ClubMemberChangeFragment;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The club detail's menu by role and the jobs it opens; at most 3 admins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClubManageTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    /** Opens the club's detail as the app's user and waits for the menu button of a member. */
    private static ClubDetailActivity openDetail(User creator) {
        ClubDetailActivity.Companion.setClubId(String.valueOf(creator.clubId));
        ClubDetailActivity detail = Robolectric.buildActivity(ClubDetailActivity.class).setup().get();
        waitUntil(() -> detail.findViewById(R.id.ivSet).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The list of the admin tab of the member screen. */
    private static RecyclerView changeList(ClubMemberActivity members) {
        // Searches the member screen's fragments for the admin tab. requireView throws if that
        // fragment has no view yet, and the AssertionError fails the case if the tab was never
        // added.
        for (Fragment f : members.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClubMemberChangeFragment) return f.requireView().findViewById(R.id.recycleView);
        }
        throw new AssertionError("no admin tab");
    }

    private static void type(android.app.Activity a, String text) {
        ((EditText) a.findViewById(R.id.edtContent)).setText(text);
        a.findViewById(R.id.txtPub).performClick();
    }

    @Test
    public void memberLeavesFromHisMenu() {
        User ann = ClubTestSupport.createClub(backend, "13800000071", "Ann", "Powder Club", "北京");
        User bob = ClubTestSupport.addMember(backend, ann, "13800000072", "Bob");
        // As Bob, an ordinary member, the menu offers three entries.
        ClubTestSupport.useAccount(backend, bob);
        ClubDetailActivity detail = openDetail(ann);

        detail.findViewById(R.id.ivSet).performClick();
        assertEquals(Arrays.asList("俱乐部列表", "退出俱乐部", "取消"),
                ClubTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ClubTestSupport.clickInDialog("退出俱乐部");

        waitUntil(detail::isFinishing);
        assertFalse(ClubArea.of(backend.store()).club(ann.clubId).members.containsKey(bob.accountId));
        // After leaving, the repository's user has club id "-1".
        assertEquals("-1", SnowApp.Companion.getInstance().getMDataRepository().getUser().getClubId());
    }

    @Test
    public void creatorAppointsAnAdminThenDissolves() {
        User ann = ClubTestSupport.createClub(backend, "13800000073", "Ann", "Powder Club", "北京");
        User bob = ClubTestSupport.addMember(backend, ann, "13800000074", "Bob");
        // Ann is the creator and the app's current user, so her menu includes the management
        // entries.
        ClubDetailActivity detail = openDetail(ann);

        detail.findViewById(R.id.ivSet).performClick();
        ClubTestSupport.clickInDialog("管理俱乐部成员");
        ClubMemberActivity members = follow(ClubMemberActivity.class);
        ClubTestSupport.clickText(members.getWindow().getDecorView(), members.getString(R.string.txt_shezhiguanliyuan));
        RecyclerView list = changeList(members);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.switchItem).performClick();
        ClubArea.Club club = ClubArea.of(backend.store()).club(ann.clubId);
        // Toggling Bob's switch makes the backend store him at RANK_ADMIN.
        waitUntil(() -> club.members.get(bob.accountId) == ClubArea.RANK_ADMIN);

        detail.findViewById(R.id.ivSet).performClick();
        ClubTestSupport.clickInDialog("解散俱乐部");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtRight).performClick();
        waitUntil(detail::isFinishing);
        assertTrue(ClubArea.of(backend.store()).clubs().isEmpty());
        // Dissolving sets the former member's User.clubId to 0 in the backend.
        assertEquals(0, bob.clubId);
    }

    @Test
    public void creatorEditsTheIntroTheNameAndTheCity() {
        User ann = ClubTestSupport.createClub(backend, "13800000075", "Ann", "Powder Club", "北京");
        ClubDetailActivity detail = openDetail(ann);
        detail.findViewById(R.id.ivSet).performClick();
        ClubTestSupport.clickInDialog("修改俱乐部信息");
        ClubEditInfoActivity edit = follow(ClubEditInfoActivity.class);

        edit.findViewById(R.id.clNotice).performClick();
        type(follow(ClubPubContentActivity.class), "周末一起滑");
        edit.findViewById(R.id.txtName).performClick();
        type(follow(ClubPubNameActivity.class), "Snow Club");
        edit.findViewById(R.id.clAddress).performClick();
        ClubTestSupport.clickInDialog("上海");
        // The publish button stays disabled until the edits are in place, so the case waits before
        // sending.
        waitUntil(() -> edit.findViewById(R.id.txtPub).isEnabled());
        edit.findViewById(R.id.txtPub).performClick();

        ClubArea.Club club = ClubArea.of(backend.store()).club(ann.clubId);
        waitUntil(() -> "Snow Club".equals(club.clubName));
        assertEquals("周末一起滑", club.detail);
        assertEquals("上海", club.city);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // After sending, a popup shows the message that the info was submitted for review.
        assertTrue(ClubTestSupport.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("信息已提交，等待审核"));
        // The detail screen, still open underneath, refreshes to show the new name.
        waitUntil(() -> "Snow Club".equals(((TextView) detail.findViewById(R.id.txtName)).getText().toString()));
    }

    @Test
    public void aFourthAdminIsRefused() {
        User ann = ClubTestSupport.createClub(backend, "13800000076", "Ann", "Powder Club", "北京");
        for (int i = 0; i < 4; i++) {
            // The phone numbers run 13800000080 to 13800000083. Only M0, M1 and M2 (i < 3) receive
            // the setClubMemberPer call with "2".
            User m = ClubTestSupport.addMember(backend, ann, "1380000008" + i, "M" + i);
            if (i < 3) ClubTestSupport.await(SnowApp.Companion.getInstance().getMDataRepository()
                    .setClubMemberPer(String.valueOf(ann.clubId), String.valueOf(m.accountId), "2"));
        }
        ClubDetailActivity detail = openDetail(ann);
        detail.findViewById(R.id.ivSet).performClick();
        ClubTestSupport.clickInDialog("管理俱乐部成员");
        ClubMemberActivity members = follow(ClubMemberActivity.class);
        ClubTestSupport.clickText(members.getWindow().getDecorView(), members.getString(R.string.txt_shezhiguanliyuan));
        RecyclerView list = changeList(members);
        // The admin tab lists the four non-creator members.
        waitUntil(() -> list.getChildCount() == 4);

        SwitchCompat fourth = list.getChildAt(3).findViewById(R.id.switchItem);
        fourth.performClick();
        assertEquals("最多可设置3名管理员", ShadowToast.getTextOfLatestToast());
        // The refused switch is turned back off, so it does not stay checked after the warning
        // toast.
        assertFalse(fourth.isChecked());
        // Index 4 relies on the members map iterating in insertion order: Ann at 0 and M0 to M3 at
        // 1 to 4. So the entry read is M3's, still at RANK_MEMBER.
        assertEquals(Integer.valueOf(ClubArea.RANK_MEMBER), ClubArea.of(backend.store()).club(ann.clubId).members.values().toArray()[4]);
    }
}
