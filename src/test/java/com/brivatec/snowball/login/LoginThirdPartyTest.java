/*
 * Drives the sign-in screen through each third-party button against the shared in-memory backend.
 * The QQ and Weibo SDKs get a canned login, and the test sends WeChat's answer by hand. One case
 * takes an unknown Weibo account through phone binding, using a code the backend recorded. The
 * other two start from a stored user whose third-party id already matches, so sign-in goes
 * straight to the main tabs. Each test then checks that the app's data repository holds the
 * backend user's account id; setUp clears the backend, the signed-in user and pending started
 * screens, and tearDown clears the SDK test logins.
 */
package com.brivatec.snowball.login;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.launch;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.activity.SplashActivity;
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity;
import com.brivatec.snowball.ui4.login.FixInfo4Activity;
import com.brivatec.snowball.ui4.login.bind.BindPhone4Activity;
import com.brivatec.snowball.ui4.me.set.Safe4Activity;
import com.brivatec.snowball.utils.ShareUtils;
import com.project.snowballs.snowballs.R;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Third-party sign-in (QQ, WeChat, Weibo), and binding a phone to a new third-party account. */
@RunWith(RobolectricTestRunner.class)
public class LoginThirdPartyTest {
    /**
     * Every test uses this number; backend.reset() in setUp keeps a user added under it from
     * surviving into the next test.
     */
    private static final String PHONE = "13900000003";
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        SnowApp.Companion.getInstance().getMDataRepository().setUser(null);
        // nextStarted() yields null once nothing is left, so this drains the queue and a stale
        // screen can't be the one a later step reads.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    @After
    public void tearDown() {
        // The canned logins are set per test, so clearing them here keeps one test's QQ or Weibo
        // login from answering a later test's click.
        Tencent.clearTestLogin();
        WBAPIFactory.clearTestLogin();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * With the user cleared in setUp, the splash screen hands on to LoginActivity, which follow
     * returns.
     */
    private static LoginActivity startAtLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(LoginActivity.class);
    }

    @Test
    public void newWeiboAccountBindsAPhoneAndShowsAsWeibo() {
        // No stored user has this Weibo uid, so the click leads to phone binding and not to the
        // main tabs.
        WBAPIFactory.setTestLogin("wb-uid-1", "wb-token");
        startAtLogin().findViewById(R.id.ivSina).performClick();
        Activity bind = follow(BindPhone4Activity.class);
        ((EditText) bind.findViewById(R.id.edtVerify)).setText(PHONE);
        bind.findViewById(R.id.txtVerifyEnter).performClick();
        // The keypad's confirm button exists only after the code request, so the test waits for it
        // before typing digits.
        waitUntil(() -> bind.findViewById(R.id.txtRegisterOk) != null);
        View pad = bind.findViewById(R.id.inputView);
        int[] keys = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
                R.id.num7, R.id.num8, R.id.num9};
        // keys is indexed by digit, and c - '0' turns each character into its index; for a code
        // "4821" the clicks go to num4, num8, num2, num1.
        for (char c : backend.lastCode(PHONE).toCharArray()) pad.findViewById(keys[c - '0']).performClick();
        bind.findViewById(R.id.txtRegisterOk).performClick();
        // Binding ends on FixInfo4Activity, and reaching it shows the bind went through.
        follow(FixInfo4Activity.class);
        User made = backend.store().userByPhone(PHONE);
        // The new user is stored under the bound phone and keeps the Weibo uid under THIRD_WEIBO.
        assertEquals("wb-uid-1", made.thirdIds.get(User.THIRD_WEIBO));
        assertEquals(String.valueOf(made.accountId),
                SnowApp.Companion.getInstance().getMDataRepository().getUser().getAccountId());
        // Built fresh, the security screen loads the bindings itself; the Weibo row must come to
        // offer 解绑 (unbind) while QQ, never bound, still offers 绑定 (bind).
        Safe4Activity safe = Robolectric.buildActivity(Safe4Activity.class).setup().get();
        waitUntil(() -> text(safe, R.id.txtSinaContent).equals("解绑"));
        assertEquals("绑定", text(safe, R.id.txtQQContent));
    }

    @Test
    public void boundQqAccountOpensTheMainTabs() {
        // This user already carries the open id the canned QQ login returns, so no binding screen
        // comes up.
        User known = backend.store().addUser(PHONE, "pass-1", "Ben");
        known.thirdIds.put(User.THIRD_QQ, "qq-open-1");
        Tencent.setTestLogin("qq-open-1", "qq-token");
        startAtLogin().findViewById(R.id.ivQQ).performClick();
        follow(MainTabActivity.class);
        assertEquals(String.valueOf(known.accountId),
                SnowApp.Companion.getInstance().getMDataRepository().getUser().getAccountId());
    }

    @Test
    public void weChatAnswerSignsInItsBoundAccount() {
        User known = backend.store().addUser(PHONE, "pass-1", "Ben");
        known.thirdIds.put(User.THIRD_WECHAT, "wx-open-1");
        // The backend trades this code for the open id, so the code in the response below must
        // match it.
        backend.store().putWxCode("wx-code-1", "wx-open-1");
        startAtLogin().findViewById(R.id.ivWx).performClick();
        // WeChat's part: it hands the app's entry screen the auth code, as its SDK sends it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        // targetPkgName and content address the answer to this app and its WeChat app id, as the
        // SDK's own answers are addressed.
        answer.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        answer.content = "weixin://sendresp?appid=" + ShareUtils.WX_APP_ID;
        answer.bundle = new Bundle();
        // The response travels in the bundle, where toBundle writes its fields, code included.
        resp.toBundle(answer.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), answer);
        // send leaves the entry screen's intent in the started queue; the test launches that
        // intent itself, with the wx_token_key extra added.
        launch(nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
        follow(MainTabActivity.class);
        assertEquals(String.valueOf(known.accountId),
                SnowApp.Companion.getInstance().getMDataRepository().getUser().getAccountId());
        // Only the first recorded userCenter/login call is read; its thirdType must be the value
        // this WeChat path sends.
        assertEquals("2", backend.router().calls("userCenter/login").get(0).param("thirdType"));
    }
}
