/*
 * Builds a three-account club through ClubTestSupport, opens the club detail and follows its
 * member count into the member list. The list is then checked in three states: all members,
 * filtered by a board chosen from a popup, and narrowed by search text. Assertions read the
 * rendered rows through names, so they check what the screen shows and in what order. The
 * tall-screen qualifier lets the RecyclerView lay out every row as a child, which names depends
 * on.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.tlsIm.ConversionActivity;
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity;
import com.brivatec.snowball.ui4.club.member.member.ClubMemberListActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The club's members from the detail, a chat opened with one, filtered by board and searched by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClubMembersTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    /**
     * Reads txtName from laid-out children only; rows the RecyclerView has not laid out would be
     * missing from the result.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return out;
    }

    @Test
    public void membersFilterByBoardAndSearchByName() {
        User ann = ClubTestSupport.createClub(backend, "13800000131", "Ann", "Powder Club", "北京");
        // The hobby values split the club 1, 2, 1. The board chosen later through txtDouble leaves
        // only Bob, the one account set to "2".
        ann.hobby = "1";
        User bob = ClubTestSupport.addMember(backend, ann, "13800000132", "Bob");
        bob.hobby = "2";
        ClubTestSupport.addMember(backend, ann, "13800000133", "Bea").hobby = "1";

        // The club id is passed through the companion before the build, since the detail screen
        // loads from it on setup.
        ClubDetailActivity.Companion.setClubId(String.valueOf(ann.clubId));
        ClubDetailActivity detail = Robolectric.buildActivity(ClubDetailActivity.class).setup().get();
        TextView count = detail.findViewById(R.id.txtTap1);
        // The count must read three people before it is clicked, which shows the detail has loaded
        // all three members.
        waitUntil(() -> "3人".equals(count.getText().toString()));
        count.performClick();
        ClubMemberListActivity members = follow(ClubMemberListActivity.class);
        RecyclerView list = members.findViewById(R.id.recycleView);
        waitUntil(() -> names(list).equals(Arrays.asList("Ann", "Bob", "Bea")));
        waitUntil(() -> "全部成员(3)".equals(((TextView) members.findViewById(R.id.txtAll)).getText().toString()));
        // Ann is the first row and is still the app's user after addMember, and her row hides the
        // chat control. Bob's row, at index 1, opens ConversionActivity.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.txtChat).getVisibility());
        list.getChildAt(1).findViewById(R.id.txtChat).performClick();
        assertEquals(ConversionActivity.class.getName(), nextStarted().getComponent().getClassName());

        members.findViewById(R.id.txtDevice).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.txtDouble).performClick();
        // The board popup is the latest popup window, so its txtDouble entry is clicked there
        // rather than on the activity.
        waitUntil(() -> names(list).equals(Arrays.asList("Bob")));

        // The list returns to all members before the search. Only "Bea" of Ann, Bob and Bea
        // contains "Be", so the single-name result proves the search ran over the full list.
        members.findViewById(R.id.txtAll).performClick();
        ((EditText) members.findViewById(R.id.txtMemberSearch)).setText("Be");
        waitUntil(() -> names(list).equals(Arrays.asList("Bea")));
    }
}
