/*
 * Drives the resort screens under Robolectric and checks what they show against a shared backend
 * that setUp resets. Each test seeds two resorts through ClubArea and logs a user in. It then
 * moves between screens with follow, which hands over the activity the last click started, and
 * with nextStarted, which yields the raw intent. shownResorts and currentList read the resorts a
 * tab shows straight from the adapter's data. They find the ViewPager's current page by its
 * fragment tag, and find searches nested fragment managers for it. collectedList reads the
 * collections screen the same way.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.coach.CoachTestSupport;
import com.brivatec.snowball.net.data.SnowData;
import com.brivatec.snowball.ui.activity.SnowListActivity;
import com.brivatec.snowball.ui.fragment.list.adapter.SnowListAdapter;
import com.brivatec.snowball.ui.zgroup.activity.SnowCommentActivity;
import com.brivatec.snowball.ui.zgroup.activity.SnowMapLocationActivity;
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity;
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity;
import com.brivatec.snowball.ui4.me.collect.SnowCollect4Activity;
import com.brivatec.snowball.ui4.me.collect.SnowCollect4ListFragment;
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderListActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Resorts by tab, by place and by search, a resort's page, its reviews, a review written, collected and listed, its tickets, a call, its map and navigation; the page stays when an order is paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SnowResortTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        // reset empties the shared store so the resort lists, reviews and collections checked
        // below hold only what each test seeds.
        backend.reset();
    }

    /** The resorts the list of the screen's current tab holds, in order. */
    private static List<String> shownResorts(FragmentActivity activity) {
        // Returns an empty list while the current page or its view is not there yet, so a
        // waitUntil on the result keeps polling instead of failing on null.
        List<String> out = new ArrayList<>();
        RecyclerView list = currentList(activity);
        if (list != null) {
            // Reads the adapter's data rather than its laid-out children, so rows scrolled off
            // screen are still counted and the order is the adapter's order.
            for (SnowData d : ((SnowListAdapter) list.getAdapter()).getMData()) out.add(d.getSiteName());
        }
        return out;
    }

    /** The list of the screen's current tab. */
    private static RecyclerView currentList(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Builds the tag FragmentPagerAdapter gives its pages, "android:switcher:" + pager view id
        // + ":" + position; for item 0 this is "android:switcher:<id>:0". find is used because the
        // pager's pages may sit in a child fragment manager rather than the activity's own.
        Fragment page = find(activity.getSupportFragmentManager(), "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        // Null when the page is not attached yet or its view has not been created; callers treat
        // null as nothing shown yet.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recycleView);
    }

    /** The resorts the collections screen's resort tab holds. */
    private static List<String> collectedList(FragmentActivity activity) {
        List<String> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every attached collect-list fragment with a view adds its rows, so two such
            // fragments would both contribute to the result.
            if (!(f instanceof SnowCollect4ListFragment) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.recycleView);
            for (SnowData d : ((SnowListAdapter) list.getAdapter()).getMData()) out.add(d.getSiteName());
        }
        return out;
    }

    private static Fragment find(FragmentManager fm, String tag) {
        Fragment hit = fm.findFragmentByTag(tag);
        // Depth-first: the manager's own tag lookup wins, and only then is each attached
        // fragment's child manager searched in order until one returns a hit. The result is null
        // if no manager holds the tag.
        for (int i = 0; hit == null && i < fm.getFragments().size(); i++) {
            hit = find(fm.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return hit;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void findReviewAndCollectAResort() {
        ClubArea area = ClubArea.of(backend.store());
        // The two resorts differ in city and in the final flag. Only resort 8 has it set, and the
        // fourth tab below lists only that resort.
        area.addResort(7, "万龙", "张家口", "崇礼区", 40.96, 115.40, "03131234567", false);
        area.addResort(8, "乔波", "北京", "顺义区", 40.12, 116.63, "01012345678", true);
        User u = ClubTestSupport.logIn(backend, "13800000101", "Ann");

        SnowListActivity resorts = Robolectric.buildActivity(SnowListActivity.class).setup().get();
        ClubTestSupport.clickText(resorts.getWindow().getDecorView(), resorts.getString(R.string.txt_snow_tab_4));
        // The fourth tab shows only the flagged resort, while the first tab shows both in the
        // order they were added.
        waitUntil(() -> shownResorts(resorts).equals(Arrays.asList("乔波")));
        ClubTestSupport.clickText(resorts.getWindow().getDecorView(), resorts.getString(R.string.txt_snow_tab_1));
        waitUntil(() -> shownResorts(resorts).equals(Arrays.asList("万龙", "乔波")));
        resorts.findViewById(R.id.txtLoc).performClick();
        // The picked place lies in resort 7's city and close to its coordinates, so the list
        // narrows to that resort and the location label shows the city.
        ClubTestSupport.pickPlace("太子城", "张家口", 40.95, 115.42);
        waitUntil(() -> shownResorts(resorts).equals(Arrays.asList("万龙")));
        assertEquals("张家口", text(resorts, R.id.txtLoc));
        // The first row is the only one after the place filter, so this opens resort 7's page.
        currentList(resorts).getChildAt(0).performClick();

        SnowDetailActivity detail = follow(SnowDetailActivity.class);
        waitUntil(() -> "万龙".equals(text(detail, R.id.txtSnowName)));
        RecyclerView reviews = detail.findViewById(R.id.rv_comment);
        // Waits for the reviews list to be bound before writing, so the checks after publishing
        // see the page's own update of an existing list.
        waitUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 1);

        detail.findViewById(R.id.txtBottomRight).performClick();
        SnowCommentActivity write = follow(SnowCommentActivity.class);
        ((RatingBar) write.findViewById(R.id.ratingBar)).setRating(5f);
        ((EditText) write.findViewById(R.id.edtContent)).setText("雪道很长");
        write.findViewById(R.id.txtPub).performClick();
        // The resort page stays open behind the write screen and shows the new count and review
        // text without being reopened.
        waitUntil(() -> "1条评价".equals(text(detail, R.id.txtCommentNum)));
        waitUntil(() -> reviews.getChildCount() == 1
                && "雪道很长".equals(((TextView) reviews.getChildAt(0).findViewById(R.id.txtContent)).getText().toString()));

        // The first tap on the like icon collects the resort: the store gains one entry for the
        // user, and a newly built collections screen lists it.
        detail.findViewById(R.id.ivLike).performClick();
        waitUntil(() -> area.collectedBy(u.accountId).size() == 1);
        SnowCollect4Activity collected = Robolectric.buildActivity(SnowCollect4Activity.class).setup().get();
        waitUntil(() -> collectedList(collected).equals(Arrays.asList("万龙")));

        // A second tap on the same icon removes the collection. The icon stays visible, and the
        // review stored earlier is not touched.
        detail.findViewById(R.id.ivLike).performClick();
        waitUntil(() -> area.collectedBy(u.accountId).isEmpty());
        assertTrue(detail.findViewById(R.id.ivLike).getVisibility() == View.VISIBLE);
        assertEquals(1, area.reviewsOf("7").size());
    }

    @Test
    public void searchAResortReadItsTicketsCallAndNavigate() {
        ClubArea area = ClubArea.of(backend.store());
        area.addResort(7, "万龙", "张家口", "崇礼区", 40.96, 115.40, "03131234567", false);
        area.addResort(8, "乔波", "北京", "顺义区", 40.12, 116.63, "01012345678", true);
        ClubTestSupport.logIn(backend, "13800000102", "Ann");

        SnowListActivity resorts = Robolectric.buildActivity(SnowListActivity.class).setup().get();
        resorts.findViewById(R.id.bg_search2).performClick();
        SearchActivity search = follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("乔");
        search.findViewById(R.id.txtSearch).performClick();
        // The result list may not exist until the search returns, so its presence is checked
        // before its child count.
        waitUntil(() -> search.findViewById(R.id.recycleView) != null
                && ((RecyclerView) search.findViewById(R.id.recycleView)).getChildCount() == 1);
        ((RecyclerView) search.findViewById(R.id.recycleView)).getChildAt(0).performClick();
        SnowDetailActivity detail = follow(SnowDetailActivity.class);
        waitUntil(() -> "乔波".equals(text(detail, R.id.txtSnowName)));

        detail.findViewById(R.id.txtWatch).performClick();
        // The ticket entry answers resort 8 with a toast instead of starting a screen.
        assertEquals("暂无票价信息", ShadowToast.getTextOfLatestToast());

        // The call permission is granted before the tap, so the popup's row starts an ACTION_CALL
        // intent for the resort's seeded phone number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.txtBottomLeft).performClick();
        View call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("呼叫 01012345678", ((TextView) call.findViewById(R.id.txtCall)).getText().toString());
        call.findViewById(R.id.clCall).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());

        detail.findViewById(R.id.txtSnowLoc).performClick();
        SnowMapLocationActivity map = follow(SnowMapLocationActivity.class);
        assertEquals("乔波", text(map, R.id.tvSnowname));
        // The map page shows the resort name and the district passed as the fourth argument of
        // addResort.
        assertEquals("顺义区", text(map, R.id.tvAddress));
        map.findViewById(R.id.ivJump).performClick();
        // With no map app installed, the jump button only shows a toast. Once the map app's
        // package is installed, the same button starts an intent aimed at that package.
        assertEquals("请先安装高德地图客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        map.findViewById(R.id.ivJump).performClick();
        Intent navi = nextStarted();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The navigation URI carries resort 8's seeded latitude 40.12 and longitude 116.63. Only
        // the prefix is compared, and the full data string is the failure message if it differs.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("androidamap://navi?sourceApplication=amap&lat=40.12&lon=116.63"));

        // An order paid meanwhile: the order list closes on WeChat's success and posts pay_ok (true).
        GoodsOrderListActivity orders = Robolectric.buildActivity(GoodsOrderListActivity.class).setup().get();
        // The success answer closes the order list only. The resort page opened earlier must still
        // be open and still show resort 8.
        CoachTestSupport.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        waitUntil(orders::isFinishing);
        assertTrue(!detail.isFinishing() && "乔波".equals(text(detail, R.id.txtSnowName)));
    }
}
