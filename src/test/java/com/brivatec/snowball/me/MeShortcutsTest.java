/*
 * Clicks the Me tab's shortcuts against the reset shared backend and checks which screen each one
 * starts, reading the started intents through opened(). Phone, camera and storage permissions are
 * granted up front. The main tabs still start a permission request of their own, so each test
 * drains the queue right after meTab(). Other tests check the equipment list, the club shortcut's
 * dependence on clubId and clubState, the service page's dial, and the toast shown while a created
 * club is under review.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.visibleText;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.EquipMainActivity;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity;
import com.brivatec.snowball.ui.zme.activity.MyCodeCardActivity;
import com.brivatec.snowball.ui.zme.activity.MyMedalActivity;
import com.brivatec.snowball.ui.zme.activity.QrCodeActivity;
import com.brivatec.snowball.ui4.club.ClubDefaultctivity;
import com.brivatec.snowball.ui4.me.AboutMe4Activity;
import com.brivatec.snowball.ui4.me.Call4Activity;
import com.brivatec.snowball.ui4.me.Page4MeActivity;
import com.brivatec.snowball.ui4.me.collect.SnowCollect4Activity;
import com.brivatec.snowball.ui4.me.set.EditUser4Activity;
import com.brivatec.snowball.ui4.me.set.MeSet4Activity;
import com.brivatec.snowball.ui4.me.verify.Verify4HomeActivity;
import com.brivatec.snowball.ui4.trajectory.Trajectory4RecordActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's shortcuts: each opens its screen, the club shortcut follows the
 *  user's club and the service page dials the service line. */
@RunWith(RobolectricTestRunner.class)
public class MeShortcutsTest {
    private User ann;

    @Before
    public void setUp() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        ann = MeTestSupport.signIn(backend, "13800000101", "Ann");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    /**
     * Waits until some intent has been started and returns it. The one-slot array lets the lambda
     * store that intent, since a lambda cannot assign a local variable.
     */
    private static Intent opened() {
        Intent[] got = new Intent[1];
        waitUntil(() -> (got[0] = nextStarted()) != null);
        return got[0];
    }

    @Test
    public void eachShortcutOpensItsScreen() {
        MainTabActivity tabs = MeTestSupport.meTab();
        while (nextStarted() != null) { /* the main tabs' own permission request */ }
        // ids and screens are parallel arrays: the shortcut at each index must start the screen at
        // the same index, so both arrays change together.
        int[] ids = {R.id.clickSpace, R.id.clTip1, R.id.clItem4, R.id.txtRz, R.id.txtDevice, R.id.ivMyCard,
                R.id.ivSaoyisao, R.id.ivSetting, R.id.txtPage, R.id.txtCollect};
        Class<?>[] screens = {EditUser4Activity.class, MyMedalActivity.class, Trajectory4RecordActivity.class,
                Verify4HomeActivity.class, EquipMainActivity.class, MyCodeCardActivity.class, QrCodeActivity.class,
                MeSet4Activity.class, Page4MeActivity.class, SnowCollect4Activity.class};
        for (int i = 0; i < ids.length; i++) {
            // opened() consumes each click's intent before the next click, which keeps the pairs
            // in order.
            tabs.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), opened().getComponent().getClassName());
        }
        // This shortcut starts no screen and only shows a not-yet-open toast.
        tabs.findViewById(R.id.txtYh).performClick();
        assertEquals("暂未开放 敬请期待", ShadowToast.getTextOfLatestToast());

        // the about page, from the settings the gear opens
        tabs.findViewById(R.id.ivSetting).performClick();
        MeSet4Activity settings = follow(MeSet4Activity.class);
        settings.findViewById(R.id.txtItem9).performClick();
        assertEquals(AboutMe4Activity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void equipmentPageListsTheUsersEquipment() {
        // Each piece is expected to show as its name followed by brand and kind inside full-width
        // brackets, as the assertions below spell out.
        MeArea.of(SnowBackend.shared()).addEquipment(ann, "全能板", "Burton", "单板");
        MeArea.of(SnowBackend.shared()).addEquipment(ann, "护目镜", "Oakley", "配件");
        MainTabActivity tabs = MeTestSupport.meTab();
        while (nextStarted() != null) { /* the main tabs' own permission request */ }
        tabs.findViewById(R.id.txtDevice).performClick();
        EquipMainActivity equipment = follow(EquipMainActivity.class);
        waitUntil(() -> visibleText(equipment).contains("护目镜（Oakley · 配件）"));
        assertTrue(visibleText(equipment).contains("全能板（Burton · 单板）"));
    }

    @Test
    public void clubShortcutAndServiceCall() {
        MainTabActivity tabs = MeTestSupport.meTab();
        while (nextStarted() != null) { /* the main tabs' own permission request */ }
        // With no club set on the user, the shortcut opens the default club page.
        tabs.findViewById(R.id.txtItem1).performClick();
        assertEquals(ClubDefaultctivity.class.getName(), opened().getComponent().getClassName());
        // clubId 7 with clubState 1 makes the same shortcut start the club detail page instead.
        ann.clubId = 7;
        ann.clubState = 1;
        tabs.findViewById(R.id.txtItem1).performClick();
        assertEquals(ClubDetailActivity.class.getName(), opened().getComponent().getClassName());

        tabs.findViewById(R.id.txtItem2).performClick();
        Call4Activity call = follow(Call4Activity.class);
        // On the service page, txtItem1 opens the call popup, and its clCall places the call that
        // opened() returns.
        call.findViewById(R.id.txtItem1).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.clCall).performClick();
        Intent dial = opened();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:12345678900", dial.getDataString());
    }

    @Test
    public void clubUnderReviewShowsTheWaitAndTheDefaultPage() {
        // A club id with clubState 0 is the under-review case: the shortcut still starts the
        // default page and also shows a waiting toast.
        ann.clubId = 7;
        ann.clubState = 0;
        MainTabActivity tabs = MeTestSupport.meTab();
        while (nextStarted() != null) { /* the main tabs' own permission request */ }
        TextView level = tabs.findViewById(R.id.txtTip22);
        // Waiting for the header's level text lets the tab load the user before the shortcut is
        // clicked.
        waitUntil(() -> "Lv1".contentEquals(level.getText()));
        tabs.findViewById(R.id.txtItem1).performClick();
        assertEquals(ClubDefaultctivity.class.getName(), opened().getComponent().getClassName());
        assertEquals("您创建的俱乐部正在审核 ，请耐心等待!", ShadowToast.getTextOfLatestToast());
    }
}
