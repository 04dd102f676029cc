/*
 * Signs Ann in by putting a UserEntity with her account id and a backend-issued token into the
 * repository, starts SplashActivity, and follows it to MainTabActivity. Each tab label is then
 * clicked and the fragment now in the main container is checked, ending with a return to the home
 * tab.
 */
package com.brivatec.snowball.core;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.activity.SplashActivity;
import com.brivatec.snowball.ui.fragment.MeFragment;
import com.brivatec.snowball.ui4.home.HomePage4NewFragment;
import com.brivatec.snowball.ui4.teach.TeachHomeFragment;
import com.brivatec.snowball.ui4.trajectory.Trajectory4HomeFragment;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in start opens the main tabs on home; each tab shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Returns whatever fragment currently fills R.id.mainContainer; if the container is empty it
     * returns null and the instanceof assertions fail.
     */
    private static Fragment shown(MainTabActivity tabs) {
        return tabs.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    @Test
    public void eachTabShowsItsFragment() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        User account = backend.store().addUser("13700000003", "secret", "Ann");
        UserEntity user = new UserEntity();
        user.setAccountId(String.valueOf(account.accountId));
        // The token comes from the backend store, so the app's requests are accepted as Ann's.
        user.setToken(backend.store().issueToken(account));
        SnowApp.Companion.getInstance().getMDataRepository().setUser(user);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        // With a stored user, the splash screen forwards to the main tabs instead of a sign-in
        // screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainTabActivity tabs = follow(MainTabActivity.class);
        assertTrue(shown(tabs) instanceof HomePage4NewFragment);

        tabs.findViewById(R.id.txtTab2).performClick();
        assertTrue(shown(tabs) instanceof Trajectory4HomeFragment);
        tabs.findViewById(R.id.txtTab3).performClick();
        assertTrue(shown(tabs) instanceof TeachHomeFragment);
        tabs.findViewById(R.id.txtTab4).performClick();
        assertTrue(shown(tabs) instanceof MeFragment);
        tabs.findViewById(R.id.txtTab1).performClick();
        assertTrue(shown(tabs) instanceof HomePage4NewFragment);
    }
}
