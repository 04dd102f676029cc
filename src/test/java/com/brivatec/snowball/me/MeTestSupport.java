package com.brivatec.snowball.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.project.snowballs.snowballs.R;

import org.robolectric.Robolectric;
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

    /** A GET the way another user's app sends it (their token); returns the reply's body. */
    public static String call(SnowBackend backend, User user, String pathAndQuery) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend.apiBase() + pathAndQuery).openConnection();
            http.setRequestProperty("token", backend.store().issueToken(user));
            String body = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!body.contains("\"code\":200")) throw new AssertionError(pathAndQuery + ": " + body);
            return body;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The main tabs, started as the launcher hands on to them, switched to the Me tab. */
    static MainTabActivity meTab() {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        tabs.findViewById(R.id.txtTab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /** The shown TextView under root with exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The badge beside an order tab's title in the screen's tab strip ("" while hidden). */
    static String tabBadge(Activity screen, String title) {
        TextView num = ((View) findText(screen.findViewById(R.id.smartTab), title).getParent()).findViewById(R.id.unReadNum);
        return num.isShown() ? num.getText().toString() : "";
    }

    /** The list row (a direct child of a RecyclerView) that shows this text, or null. */
    static View rowWith(View root, String text) {
        if (root.getParent() instanceof RecyclerView && findText(root, text) != null) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = rowWith(group.getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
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
