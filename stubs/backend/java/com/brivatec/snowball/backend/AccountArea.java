// Replacement backend for tests: the account endpoints of the app API
// (bind / unbind QQ, WeChat, Weibo; real-name state; delete the account):
// xt/user/bind/third/info, xt/user/bind/third (POST), xt/user/unbind/third, user/getUserAuth,
// user/destroy; frequent contacts: coachAppointment/skiingLearnUserInfoList;
// another user's page: user/getUserHomepage; medals: user/getAchievements; coach
// certification: coach/getCoachCertification, coach/coachCertification (POST), and on the coach API
// getSkiOrgan2 (the certifying bodies), getCoachTeachLabel2 (teaching tags) and
// coach/permanentSite (the ski sites of CoachArea a coach may name). Phone, password, profile, e-mail and real-name filing are LoginArea's. Replies are
// computed from the Store; deleted accounts are kept here so they can no longer sign in.
package com.brivatec.snowball.backend;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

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
    /** accountId -> the coach certification application (VerifyCoachResult.VerifyCoachData). */
    private final Map<Integer, JsonObject> coachApplications = new HashMap<>();
    /** The bodies whose coach certificates an application may name: {organid, organname, organicon}. */
    private static final String[][] ORGANS = {
            {"1", "中国滑雪协会", ""}, {"2", "CSIA", ""}, {"3", "PSIA", ""}, {"4", "SBINZ", ""}};
    /** The teaching tags a coach may pick (at most three): {labelId, labelClass, labelName}. */
    private static final String[][] LABELS = {
            {"1", "教学", "零基础"}, {"2", "教学", "儿童教学"}, {"3", "技术", "刻滑"}, {"4", "技术", "公园"},
            {"5", "技术", "野雪"}};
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
        router.get(Router.APP, "coach/getCoachCertification", a::coachApplication);
        router.post(Router.APP, "coach/coachCertification", a::applyForCoach);
        router.get(Router.COACH, "getSkiOrgan2", a::organs);
        router.get(Router.COACH, "getCoachTeachLabel2", a::labels);
        router.get(Router.APP, "coach/permanentSite", a::permanentSites);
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
        coachApplications.clear();
    }

    // ---------------------------------------------------------------- coach certification

    /** The account's coach application (a copy), or null when it has filed none. */
    public synchronized JsonObject coachApplication(User owner) {
        JsonObject a = coachApplications.get(owner.accountId);
        return a == null ? null : a.deepCopy();
    }

    /**
     * Files an application for the account as the form would (3 years, ski site siteId, one
     * certificate of the first body at level "3级"), then gives it the review state verify; an
     * approved one makes the account a coach (CoachArea).
     */
    public synchronized void fileCoachApplication(User owner, String label, int siteId, String siteName, int verify) {
        JsonObject c = new JsonObject();
        c.addProperty("coachCertificateId", 1);
        c.addProperty("organId", Integer.parseInt(ORGANS[0][0]));
        c.addProperty("organName", ORGANS[0][1]);
        c.addProperty("organIcon", ORGANS[0][2]);
        c.addProperty("certificateLv", "3级");
        c.addProperty("certificateImage", "certificate.jpg");
        c.addProperty("coachId", owner.accountId);
        JsonArray certificates = new JsonArray();
        certificates.add(c);
        JsonObject a = new JsonObject();
        a.addProperty("accountId", owner.accountId);
        a.addProperty("coachName", owner.nickName);
        a.addProperty("duration", 3);
        a.addProperty("label", label);
        a.addProperty("hobby", "1");
        a.addProperty("siteName", siteName);
        a.addProperty("siteId", siteId);
        a.addProperty("experience", "Taught beginners for three winters.");
        a.addProperty("positive", "id.jpg");
        a.add("certificate", certificates);
        a.addProperty("verify", verify);
        coachApplications.put(owner.accountId, a);
        if (verify == User.VERIFY_PASSED) CoachArea.current().addApprovedApplicant(owner, a);
    }

    /** Needs the token: the caller's application; no data when none was filed. */
    private synchronized Object coachApplication(ApiRequest req) throws ApiException {
        JsonObject a = coachApplications.get(req.user().accountId);
        return Reply.ok("", a == null ? null : a.deepCopy());
    }

    /**
     * Needs the token. {duration, label, hobby, siteName, siteId, experience, positive (ID photo),
     * certificate = JSON list of {organ_id, organ_name, organ_icon, certificate_lv,
     * certificate_image}}: files (or refiles after a refusal) the application, pending review.
     */
    private synchronized Object applyForCoach(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonObject old = coachApplications.get(u.accountId);
        if (old != null && old.get("verify").getAsInt() == User.VERIFY_PENDING) {
            throw new ApiException(Codes.BAD_PARAM, "您已提交申请，正在审核中");
        }
        int duration = req.intParam("duration", 0);
        int siteId = req.intParam("siteId", 0);
        String label = req.required("label").trim();
        String positive = req.required("positive").trim();
        if (duration <= 0 || label.isEmpty() || siteId <= 0 || positive.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "请完善认证信息");
        }
        JsonArray certificates = new JsonArray();
        JsonElement sent;
        try {
            sent = JsonParser.parseString(req.required("certificate"));
        } catch (RuntimeException e) {
            throw new ApiException(Codes.BAD_PARAM, "证书信息有误");
        }
        if (!sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            throw new ApiException(Codes.BAD_PARAM, "请上传教练证书信息");
        }
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("coachCertificateId", certificates.size() + 1);
            out.addProperty("organId", c.get("organ_id").getAsInt());
            out.addProperty("organName", c.get("organ_name").getAsString());
            out.addProperty("organIcon", c.get("organ_icon").getAsString());
            out.addProperty("certificateLv", c.get("certificate_lv").getAsString());
            out.addProperty("certificateImage", c.get("certificate_image").getAsString());
            out.addProperty("coachId", u.accountId);
            certificates.add(out);
        }
        JsonObject a = new JsonObject();
        a.addProperty("accountId", u.accountId);
        a.addProperty("coachName", u.nickName);
        a.addProperty("headImage", u.headImage);
        a.addProperty("duration", duration);
        a.addProperty("label", label);
        a.addProperty("hobby", req.param("hobby", "1"));
        a.addProperty("siteName", req.param("siteName", ""));
        a.addProperty("siteId", siteId);
        a.addProperty("experience", req.param("experience", ""));
        a.addProperty("positive", positive);
        a.add("certificate", certificates);
        a.addProperty("verify", User.VERIFY_PENDING);
        coachApplications.put(u.accountId, a);
        return Reply.ok("提交成功", null);
    }

    /** The teaching tags (coach API). */
    private Object labels(ApiRequest req) {
        JsonArray out = new JsonArray();
        for (String[] l : LABELS) {
            JsonObject b = new JsonObject();
            b.addProperty("labelId", l[0]);
            b.addProperty("labelClass", l[1]);
            b.addProperty("labelName", l[2]);
            out.add(b);
        }
        return Reply.ok("", out);
    }

    /** Needs the token: the ski sites (CoachArea's) a coach may name as permanent site. */
    private Object permanentSites(ApiRequest req) throws ApiException {
        req.user();
        JsonArray out = new JsonArray();
        CoachArea coaches = CoachArea.current();
        if (coaches != null) {
            for (CoachArea.Site site : coaches.sites()) {
                JsonObject b = new JsonObject();
                b.addProperty("siteId", site.siteId);
                b.addProperty("siteName", site.siteName);
                b.addProperty("siteHeadImage", site.siteHeadImage);
                b.addProperty("address", site.address);
                out.add(b);
            }
        }
        return Reply.ok("", out);
    }

    /** The certifying bodies a coach may name (coach API). */
    private Object organs(ApiRequest req) {
        JsonArray out = new JsonArray();
        for (String[] o : ORGANS) {
            JsonObject b = new JsonObject();
            b.addProperty("organid", o[0]);
            b.addProperty("organname", o[1]);
            b.addProperty("organicon", o[2]);
            out.add(b);
        }
        return Reply.ok("", out);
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
        JsonObject application;
        synchronized (this) {
            own = new ArrayList<>(medals.getOrDefault(u.accountId, new ArrayList<>()));
            application = coachApplications.get(u.accountId);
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
            d.addProperty("isCoach", String.valueOf(application != null
                    && application.get("verify").getAsInt() == User.VERIFY_PASSED));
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
