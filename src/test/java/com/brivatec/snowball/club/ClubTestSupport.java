package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui.zgroup.activity.LocationSelectActivity;
import com.project.snowballs.snowballs.R;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** A new account that creates a club (approved at once); it stays the app's user. */
    static User createClub(SnowBackend backend, String phone, String nickName, String clubName, String city) {
        User u = logIn(backend, phone, nickName);
        await(SnowApp.Companion.getInstance().getMDataRepository().createClub("", clubName, "We ski", city, ""));
        useAccount(backend, u);
        return u;
    }

    /** A new account made a member of the club through its creator's approval; the creator stays the app's user. */
    static User addMember(SnowBackend backend, User creator, String phone, String nickName) {
        User u = logIn(backend, phone, nickName);
        String clubId = String.valueOf(creator.clubId);
        await(SnowApp.Companion.getInstance().getMDataRepository().joinClub(clubId));
        useAccount(backend, creator);
        await(SnowApp.Companion.getInstance().getMDataRepository().applyJoin(clubId, String.valueOf(u.accountId)));
        return u;
    }

    /** On the place picker the screen opened, taps the one place offered (set as the only test place). */
    static void pickPlace(String title, String city, double lat, double lon) {
        PoiItem place = new PoiItem("1", new LatLonPoint(lat, lon), title, city);
        place.setCityName(city);
        PoiSearch.setTestPois(Collections.singletonList(place));
        LocationSelectActivity picker = follow(LocationSelectActivity.class);
        ListView list = picker.findViewById(R.id.lvPoi);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PoiSearch.setTestPois(null);
    }

    /** A QQ app that takes shared text, so the app's system share (ShareUtils) finds it. */
    static void installQq() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mobileqq";
        info.activityInfo.name = "ShareActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    /** Clicks the shown view whose text is the given text (an item of a sheet, picker or popup). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        v.performClick();
    }

    /** Clicks an item of the latest dialog (ActionSheetDialog, CityPicker). */
    static void clickInDialog(String text) {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The texts shown in a view tree (a dialog's or popup's content), top to bottom. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
