/*
 * Checks the settings hub and the screens its rows open: cache size and clearing, third-party bind
 * and unbind, changing the phone number, changing the password with a code, editing the email, and
 * frequent contacts. Before each test, setUp resets the shared backend, signs in a user and writes
 * the test phone into the locally stored user entity, then opens a fresh settings screen. Changes
 * are checked on the backend's User object and, where the app caches them, in the local
 * repository. tearDown clears the QQ test login so it cannot carry over into later tests.
 */
package com.brivatec.snowball.login;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.AccountArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.Store;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.me.MeTestSupport;
import com.brivatec.snowball.ui.zme.activity.EmailEditActivity;
import com.brivatec.snowball.ui.zme.activity.FrequentContactsActivity;
import com.brivatec.snowball.ui4.me.set.MeSet4Activity;
import com.brivatec.snowball.ui4.me.set.Safe4Activity;
import com.brivatec.snowball.ui4.me.set.Safe4BindPhoneActivity;
import com.brivatec.snowball.ui4.me.set.Safe4PwdActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings hub and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private static final String PHONE = "13900000011";
    private SnowBackend backend;
    private User user;
    private MeSet4Activity settings;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        user = MeTestSupport.signIn(backend, PHONE, "Ann");
        // The settings and security screens read the phone from the local user entity, so it is
        // set there as well as on the backend user.
        UserEntity entity = SnowApp.Companion.getInstance().getMDataRepository().getUser();
        entity.setPhone(PHONE);
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
        settings = Robolectric.buildActivity(MeSet4Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Tests that set a QQ test login would otherwise leave it in place for the next test.
        Tencent.clearTestLogin();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the right-hand button of the most recent popup, which these tests use as the confirm
     * action.
     */
    private static void confirmPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.txtRight).performClick();
    }

    @Test
    public void cacheSizeIsShownAndClearing() throws IOException {
        // A 2048-byte file is placed in the cache folder before the screen is built again, so the
        // size is measured with the file present: 2048 / 1024 gives the "2.0K" that is expected.
        File dir = new File(settings.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File image = new File(dir, "cached.0");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[2048]);
        }
        settings = Robolectric.buildActivity(MeSet4Activity.class).setup().get();
        assertEquals("2.0K", text(settings, R.id.txtCache));

        settings.findViewById(R.id.txtItem4).performClick();
        confirmPopup();
        // After the clear is confirmed, the cache label must show "0M".
        assertEquals("0M", text(settings, R.id.txtCache));
    }

    @Test
    public void securityBindsQqAndUnbindsWeibo() {
        // Weibo is bound on the backend before the security screen opens, so the screen must load
        // it with the unbind label while QQ shows the bind label.
        user.thirdIds.put(User.THIRD_WEIBO, "wb-1");
        settings.findViewById(R.id.txtItem1).performClick();
        Safe4Activity safe = follow(Safe4Activity.class);
        assertEquals(PHONE, text(safe, R.id.txtPhoneContent));
        waitUntil(() -> text(safe, R.id.txtSinaContent).equals("解绑"));
        assertEquals("绑定", text(safe, R.id.txtQQContent));

        // The QQ login is set as a test login so that tapping bind returns this open id, which
        // must then be stored under the QQ key.
        Tencent.setTestLogin("qq-open-9", "qq-token");
        safe.findViewById(R.id.txtQQContent).performClick();
        waitUntil(() -> text(safe, R.id.txtQQContent).equals("解绑"));
        assertEquals("qq-open-9", user.thirdIds.get(User.THIRD_QQ));

        safe.findViewById(R.id.txtSinaContent).performClick();
        waitUntil(() -> text(safe, R.id.txtSinaContent).equals("绑定"));
        assertFalse(user.thirdIds.containsKey(User.THIRD_WEIBO));
    }

    @Test
    public void bindingAQqAccountOfAnotherUserIsRefused() {
        User other = backend.store().addUser("13900000014", "secret1", "Ben");
        other.thirdIds.put(User.THIRD_QQ, "qq-open-9");
        Tencent.setTestLogin("qq-open-9", "qq-token");
        // The security screen is built directly, because this test needs only the bind row.
        Safe4Activity safe = Robolectric.buildActivity(Safe4Activity.class).setup().get();
        // Waits until the bindings have loaded before tapping, so the tap runs the bind path.
        waitUntil(() -> text(safe, R.id.txtQQContent).equals("绑定"));
        safe.findViewById(R.id.txtQQContent).performClick();
        // The refusal is only visible as a toast: the label stays on bind and no QQ id is stored
        // for the signed-in user.
        waitUntil(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定", text(safe, R.id.txtQQContent));
        assertFalse(user.thirdIds.containsKey(User.THIRD_QQ));
    }

    @Test
    public void changingToANumberWithAnAccountIsRefused() {
        String taken = "13900000015";
        backend.store().addUser(taken, "secret1", "Ben");
        Safe4BindPhoneActivity bind = Robolectric.buildActivity(Safe4BindPhoneActivity.class).setup().get();
        type(bind, R.id.edt1Content, taken);
        // The toast is used as the sign that the code request has finished; only after that can
        // backend.lastCode return the code for this number.
        bind.findViewById(R.id.txt2Content).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        type(bind, R.id.edt2Content, backend.lastCode(taken));
        bind.findViewById(R.id.txtOk).performClick();
        waitUntil(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the screen open and leaves the user's phone unchanged.
        assertFalse(bind.isFinishing());
        assertEquals(PHONE, user.phone);
    }

    @Test
    public void changeBoundPhoneShowsTheNewNumber() {
        String newPhone = "13900000012";
        settings.findViewById(R.id.txtItem1).performClick();
        Safe4Activity safe = follow(Safe4Activity.class);
        safe.findViewById(R.id.txtPhone).performClick();
        Safe4BindPhoneActivity bind = follow(Safe4BindPhoneActivity.class);
        type(bind, R.id.edt1Content, newPhone);
        bind.findViewById(R.id.txt2Content).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        type(bind, R.id.edt2Content, backend.lastCode(newPhone));
        bind.findViewById(R.id.txtOk).performClick();
        waitUntil(bind::isFinishing);
        assertEquals(newPhone, user.phone);
        // The security screen must show the new number after the bind screen closes, not only on
        // the backend.
        assertEquals(newPhone, text(safe, R.id.txtPhoneContent));
    }

    @Test
    public void changePasswordWithACode() {
        settings.findViewById(R.id.txtItem1).performClick();
        follow(Safe4Activity.class).findViewById(R.id.txtPass).performClick();
        Safe4PwdActivity pwd = follow(Safe4PwdActivity.class);
        // The password screen fills in the signed-in user's phone on its own, so no number is
        // typed.
        assertEquals(PHONE, text(pwd, R.id.edtPart3));
        pwd.findViewById(R.id.txtSend).performClick();
        // Waits for both the stored code and the toast before reading the code.
        waitUntil(() -> backend.lastCode(PHONE) != null && ShadowToast.getLatestToast() != null);
        type(pwd, R.id.edtPart1, "new-pass");
        type(pwd, R.id.edtPart2, "new-pass");
        type(pwd, R.id.edtPart4, backend.lastCode(PHONE));
        pwd.findViewById(R.id.txtOk).performClick();
        waitUntil(pwd::isFinishing);
        // The backend keeps the MD5 hash of the password, so the new password is compared through
        // Store.md5.
        assertEquals(Store.md5("new-pass"), user.pwdMd5);
    }

    @Test
    public void emailIsCheckedThenSaved() {
        settings.findViewById(R.id.txtItem6).performClick();
        EmailEditActivity email = follow(EmailEditActivity.class);
        type(email, R.id.edtEmail, "not-an-address");
        email.findViewById(R.id.txtSave).performClick();
        // The invalid address is rejected at once with a toast, without any wait; a valid address
        // is then saved both on the backend and in the local repository.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(email, R.id.edtEmail, "ann@example.com");
        email.findViewById(R.id.txtSave).performClick();
        waitUntil(email::isFinishing);
        assertEquals("ann@example.com", user.email);
        assertEquals("ann@example.com", SnowApp.Companion.getInstance().getMDataRepository().getUser().getEmail());
    }

    @Test
    public void frequentContactsListsTheSavedLearners() {
        AccountArea.of(backend).addContact(user, "Li Lei", "13900000013");
        settings.findViewById(R.id.txtItem7).performClick();
        FrequentContactsActivity contacts = follow(FrequentContactsActivity.class);
        ListView list = contacts.findViewById(R.id.listContacts);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Each contact is shown as one string: the name, two spaces, then the phone number.
        assertEquals("Li Lei  13900000013", list.getAdapter().getItem(0));
    }
}
