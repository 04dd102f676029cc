package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.waitUntil;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicReference;

/** Accounts on the backend replacement and the app's logged-in user for the club tests. */
final class ClubTestSupport {
    private ClubTestSupport() {
    }

    /** A new account on the backend, logged in as the app's user (its token in DataRepository). */
    static User logIn(SnowBackend backend, String phone, String nickName) {
        User u = backend.store().addUser(phone, "secret1", nickName);
        useAccount(backend, u);
        return u;
    }

    /** Makes the account the app's logged-in user. */
    static void useAccount(SnowBackend backend, User u) {
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(u.accountId));
        entity.setToken(backend.store().issueToken(u));
        entity.setNickName(u.nickName);
        entity.setClubId(u.clubId > 0 ? String.valueOf(u.clubId) : "");
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
    }

    /** Waits for the app call's answer. */
    static <T> T await(Flowable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.subscribe(result::set, error::set);
        waitUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }
}
