// Replacement backend for tests: the start / login / account endpoints of the app API
// (and logout and the Me page header): code/sendCode, userCenter/login
// (types 1 password, 2 SMS code, 3 third-party, 4 carrier one-key), userCenter/register,
// userCenter/registerThird, userCenter/modifyPwd, user/verifyPhone, user/verify (type 3 bind phone,
// type 1 real name), user/editUserInfo, userCenter/logout, user/getHomepage. All are GET with
// @QueryMap in net/NetApi.kt. Replies are computed from the Store.
package com.brivatec.snowball.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

public final class LoginArea {

    private final Store store;

    private LoginArea(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        LoginArea a = new LoginArea(store);
        router.get(Router.APP, "code/sendCode", a::sendCode);
        router.get(Router.APP, "userCenter/login", a::login);
        router.get(Router.APP, "userCenter/register", a::register);
        router.get(Router.APP, "userCenter/registerThird", a::registerThird);
        router.get(Router.APP, "userCenter/modifyPwd", a::modifyPwd);
        router.get(Router.APP, "user/verifyPhone", a::verifyPhone);
        router.get(Router.APP, "user/verify", a::verify);
        router.get(Router.APP, "user/editUserInfo", a::editUserInfo);
        router.get(Router.APP, "userCenter/logout", a::logout);
        router.get(Router.APP, "user/getHomepage", a::homepage);
    }

    // ---------------------------------------------------------------- code/sendCode

    /** {phone, type}: sends a fresh code; data {sessionId} (the code itself only reaches the "phone"). */
    private Object sendCode(ApiRequest req) throws ApiException {
        String phone = phone(req);
        String type = req.param("type", "1").trim();
        if ((type.equals("2") || type.equals("3")) && store.userByPhone(phone) == null) {
            throw new ApiException(Codes.UNKNOWN_PHONE, "该手机号未注册");
        }
        Store.SentCode sent = store.sendCode(phone, type);
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", sent.sessionId);
        return Reply.ok("验证码已发送", data);
    }

    // ---------------------------------------------------------------- userCenter/login

    private Object login(ApiRequest req) throws ApiException {
        int type = req.intParam("type", 0);
        switch (type) {
            case 1:
                return passwordLogin(req);
            case 2:
                return codeLogin(req);
            case 3:
                return thirdLogin(req);
            case 4:
                return oneKeyLogin(req);
            default:
                throw new ApiException(Codes.BAD_PARAM, "不支持的登录方式");
        }
    }

    /** type 1 {phone, pwd = MD5 of the password}. */
    private Object passwordLogin(ApiRequest req) throws ApiException {
        String phone = req.required("phone");
        String pwd = req.required("pwd");
        synchronized (store) {
            User u = store.userByPhone(phone);
            if (u == null) {
                throw new ApiException(Codes.UNKNOWN_PHONE, "该手机号未注册");
            }
            if (u.pwdMd5.isEmpty() || !u.pwdMd5.equalsIgnoreCase(pwd)) {
                throw new ApiException(Codes.WRONG_PASSWORD, "密码错误");
            }
            return loggedIn(req, u, 0);
        }
    }

    /** type 2 {phone, code, sessionId}. */
    private Object codeLogin(ApiRequest req) throws ApiException {
        String phone = req.required("phone");
        String code = req.required("code");
        synchronized (store) {
            User u = store.userByPhone(phone);
            if (u == null) {
                throw new ApiException(Codes.UNKNOWN_PHONE, "该手机号未注册");
            }
            store.useCode(phone, code, req.param("sessionId"));
            return loggedIn(req, u, 0);
        }
    }

    /**
     * type 3 {authkey, unionId (the openid), thirdType}: an openid bound to an account logs it in;
     * an unknown one answers regFlag 1 without a token, so the app asks for a phone to bind
     * (userCenter/registerThird).
     */
    private Object thirdLogin(ApiRequest req) throws ApiException {
        String openId = req.required("unionId");
        int thirdType = req.intParam("thirdType", User.THIRD_QQ);
        synchronized (store) {
            User u = store.userByThirdId(thirdType, openId);
            if (u != null) {
                return loggedIn(req, u, 0);
            }
            store.rememberPendingThird(openId, thirdType);
            JsonObject data = new JsonObject();
            data.addProperty("regFlag", 1);
            data.addProperty("token", "");
            return Reply.ok("请绑定手机号", data);
        }
    }

    /**
     * type 4 {token = carrier one-key token}: the carrier vouches for the phone
     * (Store.putCarrierToken); its account logs in, or one is opened for that phone.
     */
    private Object oneKeyLogin(ApiRequest req) throws ApiException {
        String carrierToken = req.required("token");
        synchronized (store) {
            String phone = store.phoneOfCarrierToken(carrierToken);
            if (phone == null) {
                throw new ApiException(Codes.UNKNOWN_CARRIER_TOKEN, "一键登录失败，请使用其他方式登录");
            }
            User u = store.userByPhone(phone);
            if (u == null) {
                u = store.createUser(phone);
                u.nickName = Store.defaultNickName(phone);
            }
            return loggedIn(req, u, 0);
        }
    }

    // ---------------------------------------------------------------- registration

    /** {phone, code, pwd = MD5, sessionId, nickName?, headImage?, sex?, hobby?, deviceToken}. */
    private Object register(ApiRequest req) throws ApiException {
        String phone = phone(req);
        String code = req.required("code");
        String pwd = req.required("pwd");
        synchronized (store) {
            if (store.userByPhone(phone) != null) {
                throw new ApiException(Codes.PHONE_HAS_ACCOUNT, "该手机号已有账号，请直接登录");
            }
            store.useCode(phone, code, req.param("sessionId"));
            User u = store.createUser(phone);
            u.pwdMd5 = pwd.toLowerCase(Locale.ROOT);
            String nick = req.param("nickName", "").trim();
            u.nickName = nick.isEmpty() ? Store.defaultNickName(phone) : nick;
            u.headImage = req.param("headImage", "");
            u.sex = req.param("sex", "");
            u.hobby = req.param("hobby", "");
            return Reply.ok("注册成功", loggedInData(req, u, 0));
        }
    }

    /**
     * {authkey, unionId, phone, code, sessionId, deviceToken}: finishes a third-party sign-in by
     * binding the openid to the phone's account (regFlag 0), or to a new account for a new phone
     * (regFlag 1: the app then asks for the profile).
     */
    private Object registerThird(ApiRequest req) throws ApiException {
        String openId = req.required("unionId");
        String phone = phone(req);
        String code = req.required("code");
        synchronized (store) {
            int type = store.pendingThirdType(openId);
            User bound = store.userByThirdId(type, openId);
            User existing = store.userByPhone(phone);
            if (bound != null && bound != existing) {
                throw new ApiException(Codes.THIRD_ALREADY_BOUND, "该第三方账号已绑定其他手机号");
            }
            if (existing != null) {
                String old = existing.thirdIds.get(type);
                if (old != null && !old.equals(openId)) {
                    throw new ApiException(Codes.THIRD_ALREADY_BOUND, "该手机号已绑定其他第三方账号");
                }
            }
            store.useCode(phone, code, req.param("sessionId"));
            store.forgetPendingThird(openId);
            if (existing != null) {
                existing.thirdIds.put(type, openId);
                existing.updateTime = System.currentTimeMillis();
                return loggedIn(req, existing, 0);
            }
            User u = store.createUser(phone);
            u.nickName = Store.defaultNickName(phone);
            u.thirdIds.put(type, openId);
            return Reply.ok("注册成功", loggedInData(req, u, 1));
        }
    }

    /** {phone, code, pwd = MD5, sessionId, deviceToken}: new password; old sessions end, a new one starts. */
    private Object modifyPwd(ApiRequest req) throws ApiException {
        String phone = req.required("phone");
        String code = req.required("code");
        String pwd = req.required("pwd");
        synchronized (store) {
            User u = store.userByPhone(phone);
            if (u == null) {
                throw new ApiException(Codes.UNKNOWN_PHONE, "该手机号未注册");
            }
            store.useCode(phone, code, req.param("sessionId"));
            u.pwdMd5 = pwd.toLowerCase(Locale.ROOT);
            u.updateTime = System.currentTimeMillis();
            store.revokeTokens(u);
            return Reply.ok("密码修改成功", loggedInData(req, u, 0));
        }
    }

    /** {phone}: 200 without data when the number is free, 400 when it already has an account. */
    private Object verifyPhone(ApiRequest req) throws ApiException {
        String phone = phone(req);
        if (store.userByPhone(phone) != null) {
            throw new ApiException(Codes.PHONE_TAKEN_CHECK, "该手机号已注册");
        }
        return Reply.ok("手机号可用", null);
    }

    // ---------------------------------------------------------------- logged-in account

    /**
     * Needs the token. type 3 {phone, code, sessionId}: binds (or changes) the account's phone;
     * type 1 {realName, cardType, cardId}: files real-name verification (state pending).
     * Answers the account (UserEntity) with the caller's token.
     */
    private Object verify(ApiRequest req) throws ApiException {
        User u = req.user();
        int type = req.intParam("type", 0);
        synchronized (store) {
            if (type == 3) {
                String phone = phone(req);
                String code = req.required("code");
                User other = store.userByPhone(phone);
                if (other != null && other != u) {
                    throw new ApiException(Codes.PHONE_HAS_ACCOUNT, "该手机号已绑定其他账号");
                }
                store.useCode(phone, code, req.param("sessionId"));
                u.phone = phone;
                u.updateTime = System.currentTimeMillis();
                return Reply.ok("绑定成功", u.toEntity(req.token(), 0));
            }
            if (type == 1) {
                String realName = req.required("realName");
                String cardId = req.required("cardId");
                if (u.verify == User.VERIFY_PASSED) {
                    throw new ApiException(Codes.BAD_PARAM, "已通过实名认证");
                }
                u.realName = realName;
                u.cardId = cardId;
                u.cardType = req.param("cardType", "0");
                u.verify = User.VERIFY_PENDING;
                u.updateTime = System.currentTimeMillis();
                return Reply.ok("已提交，请等待审核", u.toEntity(req.token(), 0));
            }
            throw new ApiException(Codes.BAD_PARAM, "不支持的认证类型");
        }
    }

    /**
     * Needs the token. Sets each profile field the request carries (nickName, sex, hobby,
     * headImage, city, province, birthday, signature, haunt, email); answers the whole account.
     */
    private Object editUserInfo(ApiRequest req) throws ApiException {
        User u = req.user();
        String nick = req.param("nickName");
        if (nick != null && nick.trim().isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "昵称不能为空");
        }
        synchronized (store) {
            if (nick != null) u.nickName = nick.trim();
            if (req.param("sex") != null) u.sex = req.param("sex");
            if (req.param("hobby") != null) u.hobby = req.param("hobby");
            if (req.param("headImage") != null) u.headImage = req.param("headImage");
            if (req.param("city") != null) u.city = req.param("city");
            if (req.param("province") != null) u.province = req.param("province");
            if (req.param("birthday") != null) u.birthday = req.param("birthday");
            if (req.param("signature") != null) u.signature = req.param("signature");
            if (req.param("haunt") != null) u.haunt = req.param("haunt");
            if (req.param("email") != null) u.email = req.param("email");
            u.updateTime = System.currentTimeMillis();
            return Reply.ok("编辑成功", u.toEntity(req.token(), 0));
        }
    }

    /** Ends the session of the `token` header; succeeds even when it had already ended. */
    private Object logout(ApiRequest req) {
        store.revokeToken(req.token());
        return Reply.ok("已退出登录", null);
    }

    /** Needs the token: the Me page header (MeDataResult.MeData) of the caller's account. */
    private Object homepage(ApiRequest req) throws ApiException {
        User u = req.user();
        int feeds = HomeArea.of(store).postCount(u);
        synchronized (store) {
            JsonObject d = new JsonObject();
            d.addProperty("accountId", u.accountId);
            d.addProperty("headImage", u.headImage);
            d.addProperty("nickName", u.nickName);
            d.addProperty("level", u.level);
            d.addProperty("levelPic", "");
            d.addProperty("signature", u.signature);
            d.addProperty("userAuthIcon", "");
            d.addProperty("verify", u.verify);
            d.addProperty("createTime", u.createTime);
            d.addProperty("feedCount", feeds);
            d.addProperty("attentionCount", u.following.size());
            d.addProperty("fansCount", store.fansCount(u));
            d.addProperty("clubId", u.clubId);
            d.addProperty("medalCount", 0);
            d.addProperty("mileage", u.mileage);
            d.addProperty("laudCount", 0);
            d.addProperty("clubState", u.clubState);
            d.addProperty("clubName", u.clubName);
            d.addProperty("goodsOrderNum", MeArea.of(store).goodsOrderNum(u));
            d.addProperty("coachOrderNum", MeArea.of(store).coachOrderNum(u));
            d.add("medal", new JsonArray());
            return d;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String phone(ApiRequest req) throws ApiException {
        String phone = req.required("phone");
        if (!phone.matches("\\d{11}")) {
            throw new ApiException(Codes.BAD_PARAM, "手机号格式错误");
        }
        return phone;
    }

    /** Starts a session for the account and answers it with message "登录成功". */
    private Object loggedIn(ApiRequest req, User u, int regFlag) {
        return Reply.ok("登录成功", loggedInData(req, u, regFlag));
    }

    private JsonObject loggedInData(ApiRequest req, User u, int regFlag) {
        String deviceToken = req.param("deviceToken");
        if (deviceToken != null && !deviceToken.isEmpty()) {
            u.deviceToken = deviceToken;
        }
        return u.toEntity(store.issueToken(u), regFlag);
    }
}
