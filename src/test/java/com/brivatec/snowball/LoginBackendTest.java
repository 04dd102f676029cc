package com.brivatec.snowball;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.net.data.CodeData;
import com.brivatec.snowball.net.data.LoginData;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register and log in through DataRepository's own calls against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginBackendTest {
    private static final String PHONE = "13800000001";
    private SnowBackend backend;
    private DataRepository repository;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        repository = SnowApp.Companion.getInstance().getMDataRepository();
    }

    private static <T> T await(Flowable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.subscribe(result::set, error::set);
        waitUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }

    private LoginData register(String password) {
        CodeData code = await(repository.getCode(PHONE, "1"));
        assertEquals(200, code.getCode());
        return await(repository.getRegister(PHONE, backend.lastCode(PHONE), password,
                code.getData().getSessionId(), "Ann", null, "1", "1"));
    }

    @Test
    public void registeredAccountLogsInWithItsPassword() {
        LoginData registered = register("secret1");
        assertEquals(200, registered.getCode());
        assertEquals("Ann", registered.getData().getNickName());

        LoginData login = await(repository.getLoginPwd(PHONE, "secret1"));
        assertEquals(200, login.getCode());
        assertEquals(registered.getData().getAccountId(), login.getData().getAccountId());
        assertFalse(login.getData().getToken().isEmpty());
    }

    @Test
    public void wrongPasswordUnknownPhoneAndTakenPhoneAreRefused() {
        register("secret1");
        assertNotEquals(200, await(repository.getLoginPwd(PHONE, "wrong")).getCode());
        assertNotEquals(200, await(repository.getLoginPwd("13900000009", "secret1")).getCode());
        assertNotEquals(200, register("other").getCode());
    }
}
