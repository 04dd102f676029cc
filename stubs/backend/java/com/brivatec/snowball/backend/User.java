// Replacement backend for tests: one account as the backend keeps it in memory. toEntity() renders
// it as the app's database/entity/UserEntity (the "data" of LoginData / AuthRzResult), with every
// field present so no column is read back as NULL. Fields are public so a test can arrange state.
package com.brivatec.snowball.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class User {

    /** Third-party account types, as Safe4Activity and xt/user/bind/third number them. */
    public static final int THIRD_QQ = 1;
    public static final int THIRD_WECHAT = 2;
    public static final int THIRD_WEIBO = 3;

    /** Real-name verification states as Verify4HomeActivity reads them. */
    public static final int VERIFY_NONE = 0;
    public static final int VERIFY_PENDING = 1;
    public static final int VERIFY_PASSED = 2;
    public static final int VERIFY_FAILED = 3;

    public final int accountId;
    public String phone = "";
    /** MD5 of the password as the app sends it (utils.Util.MD5); empty when the account has none. */
    public String pwdMd5 = "";
    public String nickName = "";
    public String headImage = "";
    public String sex = "";
    public String hobby = "";
    public String city = "";
    public String province = "";
    public String birthday = "";
    public String signature = "";
    public String haunt = "";
    public String email = "";
    public String label = "";
    public String age = "";
    public int level = 1;
    public int exp = 0;
    public double mileage = 0.0;
    public int verify = VERIFY_NONE;
    public String realName = "";
    public String cardType = "";
    public String cardId = "";
    /** The club the user created or joined; 0 = none. */
    public int clubId = 0;
    /** Review state of the user's club (0 pending, 1 passed, 2 refused); -1 = no club. */
    public int clubState = -1;
    public String clubName = "";
    /** The push token of the device that last logged in (deviceToken parameter). */
    public String deviceToken = "";
    public final long createTime;
    public long updateTime;
    /** Third-party openids by type (THIRD_QQ, THIRD_WECHAT, THIRD_WEIBO). */
    public final Map<Integer, String> thirdIds = new LinkedHashMap<>();
    /** accountIds this user follows. */
    public final Set<Integer> following = new LinkedHashSet<>();

    User(int accountId, long now) {
        this.accountId = accountId;
        this.createTime = now;
        this.updateTime = now;
    }

    /**
     * The account as UserEntity JSON. token is the session token the reply hands out ("" for
     * none); regFlag 1 tells the app the account still needs a phone (third-party login) or a
     * profile (registerThird), 0 otherwise.
     */
    public JsonObject toEntity(String token, int regFlag) {
        JsonObject o = new JsonObject();
        // id: the app's Room key; sending the accountId keeps it stable across logins.
        o.addProperty("id", accountId);
        o.addProperty("birthday", birthday);
        o.addProperty("exitClubTime", "");
        o.addProperty("headImage", headImage);
        o.addProperty("city", city);
        o.addProperty("haunt", haunt);
        o.addProperty("signature", signature);
        o.addProperty("bestFlag", "");
        o.addProperty("clubId", clubId > 0 ? String.valueOf(clubId) : "");
        o.addProperty("accountId", String.valueOf(accountId));
        o.addProperty("province", province);
        o.addProperty("cardId", cardId);
        o.addProperty("nickName", nickName);
        o.addProperty("verify", String.valueOf(verify));
        o.addProperty("cardType", cardType);
        o.addProperty("exp", String.valueOf(exp));
        o.addProperty("mileage", String.valueOf(mileage));
        o.addProperty("createTime", String.valueOf(createTime));
        o.addProperty("infoId", String.valueOf(accountId));
        o.addProperty("level", String.valueOf(level));
        o.addProperty("sex", sex);
        o.addProperty("label", label);
        o.addProperty("realName", realName);
        o.addProperty("phone", phone);
        o.addProperty("updateTime", String.valueOf(updateTime));
        o.addProperty("age", age);
        o.addProperty("hobby", hobby);
        o.addProperty("token", token == null ? "" : token);
        o.addProperty("imSig", "");
        o.addProperty("regFlag", regFlag);
        o.addProperty("email", email);
        o.addProperty("videoFlag", 0);
        // Coach profile fields (coach area): a plain user has none.
        o.addProperty("snowAge", 0.0);
        o.addProperty("certificateUrl", "");
        o.addProperty("teachingDuration", "");
        o.addProperty("appointmentPrice", 0.0);
        o.addProperty("spareCertificateUrl", "");
        o.addProperty("permanentSite", "");
        o.addProperty("teachingLabel", "");
        o.addProperty("cardPositive", "");
        o.addProperty("coachName", "");
        o.addProperty("languages", "");
        o.addProperty("careerExperience", "");
        o.addProperty("cardOtherSide", "");
        o.addProperty("permanentSiteId", "");
        o.addProperty("winningExperience", "");
        o.addProperty("spare1", "");
        o.addProperty("spare2", "");
        o.addProperty("spare3", "");
        o.addProperty("spare4", "");
        o.addProperty("spare5", "");
        o.addProperty("coachLv", "");
        o.addProperty("grade", 0.0);
        o.addProperty("count", 0);
        o.addProperty("isBoss", 0);
        return o;
    }

    @Override
    public String toString() {
        return "User{" + accountId + ", " + phone + ", " + nickName + "}";
    }
}
