/*
 * Walks the sign-in flows, always starting from SplashActivity: routing with and without a stored
 * user, registering, password login, code login, logout and resetting the password. setUp resets
 * the backend, clears the local user and drops pending screens, so each run starts at the login
 * screen. Codes are read from the backend with lastCode after each send, and every screen change
 * is followed through follow, which only sees screens started after setUp.
 */
package com.brivatec.snowball.login;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.activity.SplashActivity;
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity;
import com.brivatec.snowball.ui4.login.FixInfo4Activity;
import com.brivatec.snowball.ui4.login.Register4Activity;
import com.brivatec.snowball.ui4.login.repass.RePassActivity;
import com.brivatec.snowball.ui4.me.set.MeSet4Activity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start routing, registering (not a number that has an account), logging
 * in and resetting the password, from SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private static final String PHONE = "13900000002";
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        SnowApp.Companion.getInstance().getMDataRepository().setUser(null);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    /**
     * Building the splash screen routes to login only while no user is stored locally.
     */
    private static LoginActivity startAtLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(LoginActivity.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Types the six digits on the keypad screen's own number keys. */
    private static void keypad(Activity screen, String digits) {
        View pad = screen.findViewById(R.id.inputView);
        int[] keys = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
                R.id.num7, R.id.num8, R.id.num9};
        for (char c : digits.toCharArray()) pad.findViewById(keys[c - '0']).performClick();
    }

    /**
     * Registers PHONE step by step: number, keypad code, password, then profile with name, hobby
     * and sex. It returns the main tabs that open last. Each wait covers a step that swaps in new
     * views on the same register screen.
     */
    private MainTabActivity register(String password) {
        LoginActivity login = startAtLogin();
        click(login, R.id.txtRegister);
        Register4Activity register = follow(Register4Activity.class);
        type(register, R.id.edtVerify, PHONE);
        click(register, R.id.txtVerifyEnter);
        waitUntil(() -> register.findViewById(R.id.txtRegisterOk) != null);
        keypad(register, backend.lastCode(PHONE));
        click(register, R.id.txtRegisterOk);
        waitUntil(() -> register.findViewById(R.id.edtPass) != null);
        type(register, R.id.edtPass, password);
        click(register, R.id.txtRegisterPass);
        FixInfo4Activity profile = follow(FixInfo4Activity.class);
        type(profile, R.id.edtName, "Ann");
        click(profile, R.id.hobbySingle);
        click(profile, R.id.sexNan);
        click(profile, R.id.txtOk);
        return follow(MainTabActivity.class);
    }

    @Test
    public void startOpensLoginWithoutUserAndMainTabsWithStoredUser() {
        // With no stored user, startAtLogin only succeeds if the splash screen opens login.
        startAtLogin();
        UserEntity user = new UserEntity();
        user.setAccountId("10001");
        user.setToken("token-1");
        // A stored account id and token are enough for a second splash screen to route to the main
        // tabs.
        SnowApp.Companion.getInstance().getMDataRepository().setUser(user);
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainTabActivity.class);
    }

    @Test
    public void registerThenLogInWithPasswordAndWithCode() {
        MainTabActivity tabs = register("secret1");
        User stored = backend.store().userByPhone(PHONE);
        assertEquals("Ann", stored.nickName);
        // The local repository keeps the account id as a string, so the backend's id is compared
        // through String.valueOf.
        assertEquals(String.valueOf(stored.accountId),
                SnowApp.Companion.getInstance().getMDataRepository().getUser().getAccountId());

        // Log out from the settings screen, confirming in its popup; only the login screen stays.
        click(tabs, R.id.txtTab4);
        click(tabs, R.id.ivSetting);
        MeSet4Activity settings = follow(MeSet4Activity.class);
        click(settings, R.id.txtExit);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.txtRight).performClick();
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(settings.isFinishing() && tabs.isFinishing());
        assertNull(SnowApp.Companion.getInstance().getMDataRepository().getUser());
        // Exactly one logout call must reach the backend router; zero calls or a repeated call
        // both fail.
        assertEquals(1, backend.router().calls("userCenter/logout").size());

        type(login, R.id.edtPhone, PHONE);
        type(login, R.id.edtPwd, "wrong");
        click(login, R.id.txtLogin);
        // A wrong password only shows a toast; the local user must still be empty afterward.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(SnowApp.Companion.getInstance().getMDataRepository().getUser());
        type(login, R.id.edtPwd, "secret1");
        click(login, R.id.txtLogin);
        follow(MainTabActivity.class);

        // The local user is cleared so the splash screen routes to login again for the code login.
        SnowApp.Companion.getInstance().getMDataRepository().setUser(null);
        login = startAtLogin();
        click(login, R.id.txtCodeTab);
        type(login, R.id.edtPhone, PHONE);
        click(login, R.id.txtSendCode);
        waitUntil(() -> backend.lastCode(PHONE) != null);
        type(login, R.id.edtCode, backend.lastCode(PHONE));
        click(login, R.id.txtLogin);
        follow(MainTabActivity.class);
    }

    @Test
    public void takenNumberIsNotRegisteredAgainAndItsPasswordIsReset() {
        backend.store().addUser(PHONE, "old-pass", "Ann");
        LoginActivity login = startAtLogin();
        // Registering the number again stops at the register screen's popup, before a code is sent.
        click(login, R.id.txtRegister);
        Register4Activity register = follow(Register4Activity.class);
        type(register, R.id.edtVerify, PHONE);
        click(register, R.id.txtVerifyEnter);
        // The popup opens asynchronously after the number check, so the test waits for it before
        // reading it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow taken = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(taken.getContentView().findViewById(R.id.txtWindowContent));
        taken.getContentView().findViewById(R.id.txtRight).performClick();
        // No code was sent and the register screen never moved to its code step.
        assertNull(backend.lastCode(PHONE));
        assertNull(register.findViewById(R.id.txtRegisterOk));
        // Closing the register screen brings the test back to the login screen it started from.
        register.finish();

        click(login, R.id.txtForget);
        RePassActivity reset = follow(RePassActivity.class);
        type(reset, R.id.edtPhone, PHONE);
        click(reset, R.id.txtNext);
        // The keypad becomes visible only once the code has been sent, so lastCode is read after
        // this wait.
        waitUntil(() -> reset.findViewById(R.id.inputView).getVisibility() == View.VISIBLE);
        keypad(reset, backend.lastCode(PHONE));
        click(reset, R.id.txtRegisterOk);
        waitUntil(() -> reset.findViewById(R.id.edtPass) != null);
        type(reset, R.id.edtPass, "new-pass");
        click(reset, R.id.txtRegisterPass);
        waitUntil(reset::isFinishing);

        // Logging in again with the new password shows that the reset replaced the old password.
        SnowApp.Companion.getInstance().getMDataRepository().setUser(null);
        login = startAtLogin();
        type(login, R.id.edtPhone, PHONE);
        type(login, R.id.edtPwd, "new-pass");
        click(login, R.id.txtLogin);
        follow(MainTabActivity.class);
    }
}
