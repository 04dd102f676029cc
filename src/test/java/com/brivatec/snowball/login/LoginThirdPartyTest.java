package com.brivatec.snowball.login;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.activity.SplashActivity;
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity;
import com.brivatec.snowball.ui4.login.FixInfo4Activity;
import com.brivatec.snowball.ui4.login.bind.BindPhone4Activity;
import com.project.snowballs.snowballs.R;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LOGIN-04 and LOGIN-05: third-party sign-in, and binding a phone to a new third-party account. */
@RunWith(RobolectricTestRunner.class)
public class LoginThirdPartyTest {
    private static final String PHONE = "13900000003";
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        SnowApp.Companion.getInstance().getMDataRepository().setUser(null);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    @After
    public void tearDown() {
        Tencent.clearTestLogin();
        WBAPIFactory.clearTestLogin();
    }

    private static LoginActivity startAtLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(LoginActivity.class);
    }

    @Test
    public void newQqAccountBindsAPhoneThenCompletesTheProfile() {
        Tencent.setTestLogin("qq-open-1", "qq-token");
        startAtLogin().findViewById(R.id.ivQQ).performClick();
        Activity bind = follow(BindPhone4Activity.class);
        ((EditText) bind.findViewById(R.id.edtVerify)).setText(PHONE);
        bind.findViewById(R.id.txtVerifyEnter).performClick();
        waitUntil(() -> bind.findViewById(R.id.txtRegisterOk) != null);
        View pad = bind.findViewById(R.id.inputView);
        int[] keys = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
                R.id.num7, R.id.num8, R.id.num9};
        for (char c : backend.lastCode(PHONE).toCharArray()) pad.findViewById(keys[c - '0']).performClick();
        bind.findViewById(R.id.txtRegisterOk).performClick();
        follow(FixInfo4Activity.class);
        User made = backend.store().userByPhone(PHONE);
        assertEquals("qq-open-1", made.thirdIds.get(User.THIRD_QQ));
        assertEquals(String.valueOf(made.accountId),
                SnowApp.Companion.getInstance().getMDataRepository().getUser().getAccountId());
    }

    @Test
    public void boundWeiboAccountOpensTheMainTabs() {
        User known = backend.store().addUser(PHONE, "pass-1", "Ben");
        known.thirdIds.put(User.THIRD_WEIBO, "wb-uid-1");
        WBAPIFactory.setTestLogin("wb-uid-1", "wb-token");
        startAtLogin().findViewById(R.id.ivSina).performClick();
        follow(MainTabActivity.class);
        assertEquals(String.valueOf(known.accountId),
                SnowApp.Companion.getInstance().getMDataRepository().getUser().getAccountId());
    }
}
