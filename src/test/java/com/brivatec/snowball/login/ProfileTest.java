/*
 * Covers the Me tab and the profile screens by driving real activities under Robolectric against
 * the shared backend, with users signed in through MeTestSupport. Tests click views by id and wait
 * with waitUntil for the backend's answers to reach the screen. They then compare what the screen
 * shows with the backend's User fields, so each change is checked on both sides. Two private
 * helpers search a view tree: clickText finds a dialog option by its label, and listViews collects
 * the lists of a tabbed page. The QR test decodes the card's bitmap with ZXing and feeds the text
 * back to the scanner view, tying the card and the scanner together.
 */
package com.brivatec.snowball.login;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivatec.snowball.backend.AccountArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.me.MeTestSupport;
import com.brivatec.snowball.ui.zme.activity.MyCodeCardActivity;
import com.brivatec.snowball.ui.zme.activity.MyMedalActivity;
import com.brivatec.snowball.ui.zme.activity.QrCodeActivity;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.activity.SplashActivity;
import com.brivatec.snowball.ui.base.H5WebActivity;
import com.brivatec.snowball.ui4.info.UserInfoActivity;
import com.brivatec.snowball.ui4.me.set.MeSet4Activity;
import com.brivatec.snowball.ui4.me.verify.Verify4HomeActivity;
import com.brivatec.snowball.ui4.me.set.EditUser4Activity;
import com.brivatec.snowball.ui4.me.set.EditUserNameActivity;
import com.brivatec.snowball.zxing.zbar.ZBarScannerView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.project.snowballs.snowballs.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab's entries, editing one's own profile, another user's page, the QR card and scanner, medals. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        // Drains started screens left by earlier tests, so follow and nextStarted see only this
        // test's screens.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the shown TextView with exactly this text under root. */
    private static boolean clickText(View root, String text) {
        // The search is depth-first and the root is tested before its children. A matching
        // TextView with no click listener makes performClick return false, so the search goes on
        // to later views.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        // Neither a clickable match nor a group holding one; the callers assert on this result.
        return false;
    }

    /**
     * Collects every ListView under root in tree order, including lists nested inside other lists'
     * rows; out keeps whatever earlier calls added.
     */
    private static void listViews(View root, List<ListView> out) {
        if (root instanceof ListView) out.add((ListView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) listViews(((ViewGroup) root).getChildAt(i), out);
        }
    }

    @Test
    public void meTabOpensTheAccountScreens() {
        // With Ann signed in, the splash screen goes on to MainTabActivity, which follow picks up.
        MeTestSupport.signIn(backend, "13900000020", "Ann");
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainTabActivity tabs = follow(MainTabActivity.class);
        // txtTab4 switches to the Me tab, whose buttons are clicked below.
        tabs.findViewById(R.id.txtTab4).performClick();
        // buttons and screens are parallel arrays, so buttons[i] must open screens[i]; for
        // example, ivSetting opens MeSet4Activity and clTip1 opens MyMedalActivity.
        int[] buttons = {R.id.ivSetting, R.id.clickSpace, R.id.txtRz, R.id.ivMyCard, R.id.clTip1};
        Class<?>[] screens = {MeSet4Activity.class, EditUser4Activity.class, Verify4HomeActivity.class,
                MyCodeCardActivity.class, MyMedalActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The queue is emptied before each click so that nextStarted() below returns the
            // screen this click opened. Only the class name is compared; the screen itself is
            // never built.
            while (nextStarted() != null) { /* drop what the tab itself started */ }
            tabs.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void editOwnNameAndSex() {
        User me = MeTestSupport.signIn(backend, "13900000021", "Ann");
        // Built after sign-in, the edit screen shows the stored nickname straight away.
        EditUser4Activity edit = Robolectric.buildActivity(EditUser4Activity.class).setup().get();
        assertEquals("Ann", text(edit, R.id.txtName));

        edit.findViewById(R.id.clName).performClick();
        EditUserNameActivity name = follow(EditUserNameActivity.class);
        ((EditText) name.findViewById(R.id.edtContent)).setText("Bo");
        name.findViewById(R.id.txtPub).performClick();
        // Waits on the backend's User, then checks that the still-open edit screen picked up the
        // new name without being rebuilt.
        waitUntil(() -> me.nickName.equals("Bo"));
        assertEquals("Bo", text(edit, R.id.txtName));

        edit.findViewById(R.id.clSex).performClick();
        // The sex choice is a dialog; clickText finds the option 男 (male) in its window and
        // asserts that a listener took the click.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男"));
        waitUntil(() -> text(edit, R.id.txtSex).equals("男"));
        assertEquals("1", me.sex);
        // Changing sex must leave the earlier name change in place.
        assertEquals("Bo", me.nickName);
    }

    @Test
    public void anotherUsersPageFollowsUnfollowsAndShowsMedals() {
        User me = MeTestSupport.signIn(backend, "13900000022", "Ann");
        User ben = backend.store().addUser("13900000023", "secret1", "Ben");
        // Ben gets one medal before his page opens, so the page shows 1勋章 (one medal).
        AccountArea.of(backend).awardMedal(ben, "0", "First run");
        // A bare Activity only serves as the context that starts UserInfoActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.Companion.start(host, String.valueOf(ben.accountId));
        UserInfoActivity page = follow(UserInfoActivity.class);
        waitUntil(() -> text(page, R.id.txtName).equals("Ben"));
        assertEquals("1勋章", text(page, R.id.txtTip1));
        assertEquals("关注", text(page, R.id.txtFollow2));

        page.findViewById(R.id.txtFollow2).performClick();
        // The follow button toggles to 已关注 (following) on the first click and back to 关注 (follow)
        // on the second, while Ann's following set tracks each step.
        waitUntil(() -> text(page, R.id.txtFollow2).equals("已关注"));
        assertTrue(me.following.contains(ben.accountId));
        page.findViewById(R.id.txtFollow2).performClick();
        waitUntil(() -> text(page, R.id.txtFollow2).equals("关注"));
        assertFalse(me.following.contains(ben.accountId));

        // His medals, one tab per kind.
        page.findViewById(R.id.clTip1).performClick();
        MyMedalActivity medals = follow(MyMedalActivity.class);
        List<ListView> lists = new ArrayList<>();
        // The lists exist only after the medal page loads, so the tree is searched again on each
        // poll. The wait ends when the first list holds Ben's one medal.
        waitUntil(() -> {
            lists.clear();
            listViews(medals.getWindow().getDecorView(), lists);
            return !lists.isEmpty() && lists.get(0).getAdapter().getCount() == 1;
        });
        assertEquals("First run", lists.get(0).getAdapter().getItem(0));
        // Each other kind's list must be empty, since the only medal was awarded under one kind.
        for (int i = 1; i < lists.size(); i++) assertEquals(0, lists.get(i).getAdapter().getCount());
    }

    @Test
    public void scanningAnotherUsersCardFollowsAndOpensTheirPage() throws Exception {
        // Ben's card shows the QR code others scan: his account id.
        User ben = MeTestSupport.signIn(backend, "13900000024", "Ben");
        // The card is built while Ben is signed in, so it shows his name and his code.
        MyCodeCardActivity card = Robolectric.buildActivity(MyCodeCardActivity.class).setup().get();
        assertEquals("Ben", text(card, R.id.txtName));
        Bitmap image = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.ivCode)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with ARGB ints, width times height in all, which is
        // the form RGBLuminanceSource takes.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader looks for a
        // code; decode throws when none is found, failing the test.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals(String.valueOf(ben.accountId), code);

        // Ann scans it; the old user page hands on to UserInfoActivity.
        User ann = MeTestSupport.signIn(backend, "13900000025", "Ann");
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // The decoded account id goes straight to the scanner view. Scanning it must follow Ben,
        // open his page and finish the scanner.
        assertTrue(((ZBarScannerView) scanner.findViewById(R.id.zbarScannerView)).scan(code));
        UserInfoActivity page = follow(UserInfoActivity.class);
        assertTrue(ann.following.contains(ben.accountId));
        assertTrue(scanner.isFinishing());
        waitUntil(() -> text(page, R.id.txtFollow2).equals("已关注"));

        // A share code with no query still opens the result page.
        QrCodeActivity again = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        assertTrue(((ZBarScannerView) again.findViewById(R.id.zbarScannerView)).scan("action://erweima"));
        follow(H5WebActivity.class);
    }

    @Test
    public void userPageFollowsItsOwnUserAfterAnotherPageOpened() {
        // Ben and Cid are stored before Ann signs in, so Ann ends up as the current user.
        User ben = backend.store().addUser("13900000026", "secret1", "Ben");
        User cid = backend.store().addUser("13900000027", "secret1", "Cid");
        User ann = MeTestSupport.signIn(backend, "13900000028", "Ann");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.Companion.start(host, String.valueOf(ben.accountId));
        UserInfoActivity bens = follow(UserInfoActivity.class);
        // Opening Cid's page while Ben's is still alive is the case under test: Ben's page must
        // keep its own user id.
        UserInfoActivity.Companion.start(host, String.valueOf(cid.accountId));
        follow(UserInfoActivity.class);
        // Waits for Ben's page to finish loading before clicking, then checks that the follow
        // reached Ben and not Cid.
        waitUntil(() -> text(bens, R.id.txtFollow2).equals("关注"));
        bens.findViewById(R.id.txtFollow2).performClick();
        waitUntil(() -> ann.following.contains(ben.accountId));
        assertFalse(ann.following.contains(cid.accountId));
    }
}
