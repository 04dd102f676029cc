package com.brivatec.snowball.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;

/** Shared set-up of the Me-area tests: a backend account signed in on the app. */
public final class MeTestSupport {
    private MeTestSupport() {
    }

    /** A new account in the backend, signed in through DataRepository.setUser with a live token. */
    public static User signIn(SnowBackend backend, String phone, String nickName) {
        User user = backend.store().addUser(phone, "secret1", nickName);
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(user.accountId));
        entity.setNickName(nickName);
        entity.setToken(backend.store().issueToken(user));
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        return user;
    }

    /** True when a shown TextView under root has exactly this text. */
    public static boolean showsText(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
