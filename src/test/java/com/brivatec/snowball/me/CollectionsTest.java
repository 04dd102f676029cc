/*
 * Checks the collections screen opened from the Me tab's collect shortcut. Collected resorts and
 * goods are seeded for two users in the shared backend, which is reset first because it is one
 * shared instance. The test then expects the first page to list only the signed-in user's resort
 * and the second ViewPager page to list her goods.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.me.collect.SnowCollect4Activity;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My collections from the Me tab: the collected resorts and the collected goods. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @Test
    public void collectedResortsAndGoodsAreListed() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User ann = MeTestSupport.signIn(backend, "13800000111", "Ann");
        User bob = backend.store().addUser("13800000112", "secret1", "Bob");
        MeArea me = MeArea.of(backend);
        me.collectSite(ann, 3, "万龙滑雪场", "张家口崇礼");
        // Bob's resort is seeded so that the assertNull below shows the list keeps to the
        // signed-in user instead of listing every collected site.
        me.collectSite(bob, 4, "别人的雪场", "吉林");
        me.collectGoods(ann, 8, "双板雪板", 1999.0);
        // Empties the started-activity queue, so the next started screen is the one this test's
        // click produces.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        MeTestSupport.meTab().findViewById(R.id.txtCollect).performClick();
        SnowCollect4Activity collect = follow(SnowCollect4Activity.class);
        View root = collect.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(root, "万龙滑雪场") != null);
        // Checked only after Ann's resort row has shown, so a missing row here means it was
        // filtered out, not that the list had not loaded yet.
        assertNull(MeTestSupport.rowWith(root, "别人的雪场"));

        ((ViewPager) collect.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> MeTestSupport.rowWith(root, "双板雪板") != null);
    }
}
