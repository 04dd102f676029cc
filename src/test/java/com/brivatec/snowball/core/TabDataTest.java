/*
 * Seeds two banners and three users with follow links, mileage and level, signs Ann in through the
 * repository, and opens the main tabs. The home tab is checked for one banner dot per banner;
 * after switching to the fourth tab, Ann's fan, following, mileage and level figures are read from
 * their text views once her name has loaded.
 */
package com.brivatec.snowball.core;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab shows the server's banners; the me tab the user's own figures. */
@RunWith(RobolectricTestRunner.class)
public class TabDataTest {

    /**
     * Casts the view to TextView, so an id that is not a text view fails with a
     * ClassCastException.
     */
    private static String text(MainTabActivity tabs, int id) {
        return ((TextView) tabs.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheBannersAndMeTheUsersFigures() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        HomeArea.of(backend.store()).addBanner("http://img.example/b1.png");
        HomeArea.of(backend.store()).addBanner("http://img.example/b2.png");
        User ann = backend.store().addUser("13800000051", "secret1", "Ann");
        User bob = backend.store().addUser("13800000052", "secret1", "Bob");
        User cy = backend.store().addUser("13800000053", "secret1", "Cy");
        // Bob and Cy follow Ann, giving her 2 fans, while Ann follows only Bob, giving 1 followed
        // account.
        ann.following.add(bob.accountId);
        bob.following.add(ann.accountId);
        cy.following.add(ann.accountId);
        ann.mileage = 12.5;
        ann.level = 3;
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(ann.accountId));
        entity.setToken(backend.store().issueToken(ann));
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup banner = tabs.findViewById(R.id.bannerView);
        // The banner fills asynchronously; the test waits for its two children before counting the
        // dots in the second one.
        waitUntil(() -> banner.getChildCount() == 2);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount()); // one dot a banner

        tabs.findViewById(R.id.txtTab4).performClick();
        // Waiting for the name means the profile request has been answered before the figures are
        // read.
        waitUntil(() -> "Ann".equals(text(tabs, R.id.txtName)));
        assertEquals("2", text(tabs, R.id.txtNum2)); // fans
        assertEquals("1", text(tabs, R.id.txtNum3)); // following
        // Mileage 12.5 is shown as "12.5" and level 3 as "Lv3".
        assertEquals("12.5", text(tabs, R.id.txtNum4));
        assertEquals("Lv3", text(tabs, R.id.txtTip22));
    }
}
