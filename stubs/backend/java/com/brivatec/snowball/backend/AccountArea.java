// Replacement backend for tests: the account endpoints of the app API (gap notes area-login
// LOGIN-12 bind / unbind QQ, WeChat, Weibo; LOGIN-20 real-name state; LOGIN-22 delete the account):
// xt/user/bind/third/info, xt/user/bind/third (POST), xt/user/unbind/third, user/getUserAuth,
// user/destroy; LOGIN-17 frequent contacts: coachAppointment/skiingLearnUserInfoList; LOGIN-18
// another user's page: user/getUserHomepage; LOGIN-26 medals: user/getAchievements. Phone, password, profile, e-mail and real-name filing are LoginArea's. Replies are
// computed from the Store; deleted accounts are kept here so they can no longer sign in.
package com.brivatec.snowball.backend;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AccountArea {

    private static final Map<Store, AccountArea> AREAS = new WeakHashMap<>();

    private final Store store;
    /** accountId -> the learners saved for coach bookings (frequent contacts), oldest first. */
    private final Map<Integer, List<JsonObject>> contacts = new HashMap<>();
    /** accountId -> the medals awarded to it, oldest first ({type "0".."3", medalName, medalUrl}). */
    private final Map<Integer, List<JsonObject>> medals = new HashMap<>();
    /** Accounts deleted with user/destroy (their phone and openids are freed). */
    private final List<User> deleted = new ArrayList<>();

    private AccountArea(Store store) {
        this.store = store;
        store.onClear(this::clear);
    }

    public static AccountArea register(Router router, Store store) {
        AccountArea a = new AccountArea(store);
        synchronized (AREAS) {
            AREAS.put(store, a);
        }
        router.get(Router.APP, "xt/user/bind/third/info", a::bindInfo);
        router.post(Router.APP, "xt/user/bind/third", a::bind);
        router.get(Router.APP, "xt/user/unbind/third", a::unbind);
        router.get(Router.APP, "user/getUserAuth", a::userAuth);
        router.get(Router.APP, "user/destroy", a::destroy);
        router.get(Router.APP, "coachAppointment/skiingLearnUserInfoList", a::contacts);
        router.get(Router.APP, "user/getUserHomepage", a::userHomepage);
        router.get(Router.APP, "user/getAchievements", a::achievements);
        return a;
    }

    /** The account area of a running backend. */
    public static AccountArea of(SnowBackend backend) {
        synchronized (AREAS) {
            return AREAS.get(backend.store());
        }
    }

    private synchronized void clear() {
        deleted.clear();
        contacts.clear();
        medals.clear();
    }

    // ---------------------------------------------------------------- medals, another user's page

    /** Awards a medal of a kind ("0".."3", the medal page's four tabs) to the account. */
    public synchronized void awardMedal(User owner, String type, String name) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("medalName", name);
        m.addProperty("medalUrl", "");
        medals.computeIfAbsent(owner.accountId, k -> new ArrayList<>()).add(m);
    }

    /** {type, accountId}: that account's medals of that kind. */
    private synchronized Object achievements(ApiRequest req) throws ApiException {
        User owner = userParam(req);
        String type = req.param("type", "0");
        JsonArray out = new JsonArray();
        for (JsonObject m : medals.getOrDefault(owner.accountId, new ArrayList<>())) {
            if (m.get("type").getAsString().equals(type)) out.add(m.deepCopy());
        }
        return Reply.ok("", out);
    }

    /**
     * Needs the token. {accountId}: the page of that account (UserDetailResult.UserDetailData) as
     * the caller sees it: fansFlag 1 when the caller follows it.
     */
    private Object userHomepage(ApiRequest req) throws ApiException {
        User me = req.user();
        User u = userParam(req);
        List<JsonObject> own;
        synchronized (this) {
            own = new ArrayList<>(medals.getOrDefault(u.accountId, new ArrayList<>()));
        }
        synchronized (store) {
            JsonObject d = new JsonObject();
            d.addProperty("accountId", u.accountId);
            d.addProperty("nickName", u.nickName);
            d.addProperty("headImage", u.headImage);
            d.addProperty("sex", intOr(u.sex));
            d.addProperty("hobby", intOr(u.hobby));
            d.addProperty("level", u.level);
            d.addProperty("area", u.city);
            d.addProperty("haunt", u.haunt);
            d.addProperty("signature", u.signature);
            d.addProperty("clubId", u.clubId);
            d.addProperty("clubName", u.clubName);
            d.addProperty("isCoach", "false");
            d.addProperty("fansFlag", me.following.contains(u.accountId) ? 1 : 0);
            d.addProperty("fansCount", store.fansCount(u));
            d.addProperty("attentionCount", u.following.size());
            d.addProperty("mileage", u.mileage);
            d.add("equipment", new JsonArray());
            JsonObject medal = new JsonObject();
            medal.addProperty("count", own.size());
            JsonArray list = new JsonArray();
            for (JsonObject m : own) list.add(m.deepCopy());
            medal.add("medal", list);
            d.add("medal", medal);
            return Reply.ok("", d);
        }
    }

    private User userParam(ApiRequest req) throws ApiException {
        User u;
        try {
            u = store.userById(Integer.parseInt(req.required("accountId").trim()));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null) {
            throw new ApiException(Codes.NOT_FOUND, "用户不存在");
        }
        return u;
    }

    private static int intOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- frequent contacts

    /** Saves a learner on the account (as a coach booking does); answers its slId. */
    public synchronized int addContact(User owner, String name, String phone) {
        List<JsonObject> list = contacts.computeIfAbsent(owner.accountId, k -> new ArrayList<>());
        JsonObject c = new JsonObject();
        int slId = list.size() + 1;
        c.addProperty("slId", slId);
        c.addProperty("name", name);
        c.addProperty("phone", phone);
        list.add(c);
        return slId;
    }

    /** Needs the token: the caller's saved learners, oldest first. */
    private synchronized Object contacts(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonArray out = new JsonArray();
        for (JsonObject c : contacts.getOrDefault(u.accountId, new ArrayList<>())) {
            out.add(c.deepCopy());
        }
        return Reply.ok("", out);
    }

    /** Accounts deleted so far, oldest first. */
    public synchronized List<User> deleted() {
        return new ArrayList<>(deleted);
    }

    // ---------------------------------------------------------------- third-party accounts

    /** Needs the token: which third-party accounts are bound (BindData: 1 bound, 0 not). */
    private Object bindInfo(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (store) {
            JsonObject d = new JsonObject();
            d.addProperty("qqOpenid", u.thirdIds.containsKey(User.THIRD_QQ) ? 1 : 0);
            d.addProperty("wxOpenid", u.thirdIds.containsKey(User.THIRD_WECHAT) ? 1 : 0);
            d.addProperty("wbOpenid", u.thirdIds.containsKey(User.THIRD_WEIBO) ? 1 : 0);
            return Reply.ok("", d);
        }
    }

    /** Needs the token. {type 1 QQ / 2 WeChat / 3 Weibo, openId}: binds that account to the caller. */
    private Object bind(ApiRequest req) throws ApiException {
        User u = req.user();
        int type = thirdType(req);
        String openId = req.required("openId").trim();
        if (openId.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "授权失败");
        }
        synchronized (store) {
            User owner = store.userByThirdId(type, openId);
            if (owner != null && owner != u) {
                throw new ApiException(Codes.THIRD_ALREADY_BOUND, "该账号已绑定其他用户");
            }
            String old = u.thirdIds.get(type);
            if (old != null && !old.equals(openId)) {
                throw new ApiException(Codes.THIRD_ALREADY_BOUND, "请先解绑当前账号");
            }
            u.thirdIds.put(type, openId);
            u.updateTime = System.currentTimeMillis();
            return Reply.ok("绑定成功", null);
        }
    }

    /** Needs the token. {type}: unbinds it; refused when it is the account's only way to sign in. */
    private Object unbind(ApiRequest req) throws ApiException {
        User u = req.user();
        int type = thirdType(req);
        synchronized (store) {
            if (!u.thirdIds.containsKey(type)) {
                throw new ApiException(Codes.BAD_PARAM, "未绑定该账号");
            }
            if (u.phone.isEmpty() && u.thirdIds.size() == 1) {
                throw new ApiException(Codes.BAD_PARAM, "请先绑定手机号");
            }
            u.thirdIds.remove(type);
            u.updateTime = System.currentTimeMillis();
            return Reply.ok("解绑成功", null);
        }
    }

    private static int thirdType(ApiRequest req) throws ApiException {
        int type = req.intParam("type", 0);
        if (type != User.THIRD_QQ && type != User.THIRD_WECHAT && type != User.THIRD_WEIBO) {
            throw new ApiException(Codes.BAD_PARAM, "不支持的账号类型");
        }
        return type;
    }

    // ---------------------------------------------------------------- real name, deletion

    /** Needs the token: the real-name state {verify, realName, cardType, cardId (masked)}; no data when none was filed. */
    private Object userAuth(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (store) {
            if (u.verify == User.VERIFY_NONE) {
                return Reply.ok("未实名认证", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("verify", u.verify);
            d.addProperty("realName", u.realName);
            d.addProperty("cardType", u.cardType);
            d.addProperty("cardId", mask(u.cardId));
            return Reply.ok("", d);
        }
    }

    private static String mask(String cardId) {
        if (cardId.length() <= 4) {
            return cardId;
        }
        StringBuilder b = new StringBuilder(cardId.substring(0, 2));
        for (int i = 2; i < cardId.length() - 2; i++) {
            b.append('*');
        }
        return b.append(cardId.substring(cardId.length() - 2)).toString();
    }

    /**
     * Needs the token: deletes the caller's account. Its sessions end, its phone and openids are
     * freed (a later sign-up with them opens a new account) and nobody follows it any more.
     */
    private Object destroy(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (store) {
            store.revokeTokens(u);
            for (User other : store.users()) {
                other.following.remove(u.accountId);
            }
            u.phone = "";
            u.pwdMd5 = "";
            u.thirdIds.clear();
            u.following.clear();
            u.updateTime = System.currentTimeMillis();
            deleted.add(u);
            return Reply.ok("注销成功", null);
        }
    }
}
