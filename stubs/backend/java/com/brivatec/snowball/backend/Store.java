// Replacement backend for tests: the shared in-memory data every area works on: accounts, session
// tokens, SMS codes sent per phone, carrier one-key tokens, WeChat auth codes and pending
// third-party sign-ins. All methods are synchronized on the store; areas may also synchronize on it
// for compound updates.
package com.brivatec.snowball.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** An SMS code as it was sent to a phone. */
    public static final class SentCode {
        public final String phone;
        public final String code;
        public final String sessionId;
        /** The sendCode type: 1 login/register/bind, 2 reset password, 3 change password. */
        public final String type;
        public final long sentAt;

        SentCode(String phone, String code, String sessionId, String type, long sentAt) {
            this.phone = phone;
            this.code = code;
            this.sessionId = sessionId;
            this.type = type;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, SentCode> codes = new HashMap<>();
    private final List<SentCode> codeLog = new ArrayList<>();
    private final Map<String, String> carrierTokens = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, Integer> pendingThird = new HashMap<>();
    private int nextAccountId = 10001;
    private final List<Runnable> clearHooks = new ArrayList<>();

    /** An area that keeps its own data registers how to forget it; clear() runs it. */
    public synchronized void onClear(Runnable hook) {
        clearHooks.add(hook);
    }

    /** Forgets everything (accounts, tokens, codes, ...); account ids start again at 10001. */
    public synchronized void clear() {
        users.clear();
        tokens.clear();
        codes.clear();
        codeLog.clear();
        carrierTokens.clear();
        wxCodes.clear();
        pendingThird.clear();
        nextAccountId = 10001;
        for (Runnable hook : clearHooks) {
            hook.run();
        }
    }

    // ---------------------------------------------------------------- accounts

    /** A new account for the phone (no password). */
    public synchronized User createUser(String phone) {
        User u = new User(nextAccountId++, System.currentTimeMillis());
        u.phone = phone == null ? "" : phone;
        users.put(u.accountId, u);
        return u;
    }

    /** Test helper: a new account with a plain-text password, stored as the app hashes it. */
    public synchronized User addUser(String phone, String password, String nickName) {
        User u = createUser(phone);
        u.pwdMd5 = md5(password);
        u.nickName = nickName == null ? defaultNickName(phone) : nickName;
        return u;
    }

    public synchronized User userById(int accountId) {
        return users.get(accountId);
    }

    public synchronized User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The account bound to a third-party openid: of the given type first, else of any type. */
    public synchronized User userByThirdId(int type, String openId) {
        if (openId == null || openId.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (openId.equals(u.thirdIds.get(type))) {
                return u;
            }
        }
        for (User u : users.values()) {
            if (u.thirdIds.containsValue(openId)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** How many accounts follow this one. */
    public synchronized int fansCount(User user) {
        int n = 0;
        for (User u : users.values()) {
            if (u.following.contains(user.accountId)) {
                n++;
            }
        }
        return n;
    }

    public static String defaultNickName(String phone) {
        String p = phone == null ? "" : phone;
        return "雪友" + (p.length() > 4 ? p.substring(p.length() - 4) : p);
    }

    // ---------------------------------------------------------------- tokens

    /** A new session token for the account (earlier tokens stay valid until revoked). */
    public synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.accountId);
        return token;
    }

    /** The account a token belongs to, or null for an empty, unknown or revoked token. */
    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized void revokeToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    /** Revokes every session of the account (password changed). */
    public synchronized void revokeTokens(User user) {
        tokens.values().removeIf(id -> id == user.accountId);
    }

    /** The account's live tokens. */
    public synchronized List<String> tokensOf(User user) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : tokens.entrySet()) {
            if (e.getValue() == user.accountId) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Sends a new 6-digit code to the phone; it replaces any earlier one. */
    public synchronized SentCode sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        SentCode sent = new SentCode(phone, code, UUID.randomUUID().toString(), type,
                System.currentTimeMillis());
        codes.put(phone, sent);
        codeLog.add(sent);
        return sent;
    }

    /** The last code sent to the phone and not used yet, as the phone would show it; null if none. */
    public synchronized String lastCode(String phone) {
        SentCode c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** Every code sent so far, oldest first (including used ones). */
    public synchronized List<SentCode> sentCodes() {
        return new ArrayList<>(codeLog);
    }

    /**
     * Checks the code the user typed for the phone and uses it up. A sessionId, when the app sends
     * one (anything but empty or "null"), must be the one sendCode handed out with that code.
     */
    public synchronized void useCode(String phone, String code, String sessionId) throws ApiException {
        SentCode c = codes.get(phone);
        if (c == null) {
            throw new ApiException(Codes.WRONG_CODE, "请先获取验证码");
        }
        if (code == null || !c.code.equals(code.trim())) {
            throw new ApiException(Codes.WRONG_CODE, "验证码错误");
        }
        if (sessionId != null && !sessionId.isEmpty() && !sessionId.equals("null")
                && !sessionId.equals(c.sessionId)) {
            throw new ApiException(Codes.WRONG_CODE, "验证码已失效，请重新获取");
        }
        codes.remove(phone);
    }

    // ---------------------------------------------------------------- one-key and third-party login

    /** Test helper: what the carrier's one-key service would say a login token stands for. */
    public synchronized void putCarrierToken(String carrierToken, String phone) {
        carrierTokens.put(carrierToken, phone);
    }

    public synchronized String phoneOfCarrierToken(String carrierToken) {
        return carrierToken == null ? null : carrierTokens.get(carrierToken);
    }

    /** Test helper: the openid WeChat signs in with the auth code it hands the app. */
    public synchronized void putWxCode(String code, String openId) {
        wxCodes.put(code, openId);
    }

    /** The openid of a WeChat auth code, used up by the exchange; null if unknown. */
    synchronized String takeWxCode(String code) {
        return code == null ? null : wxCodes.remove(code);
    }

    /** Remembers the type of a third-party sign-in that still has to bind a phone. */
    synchronized void rememberPendingThird(String openId, int type) {
        pendingThird.put(openId, type);
    }

    /** The type of a pending third-party sign-in (QQ when unknown). */
    synchronized int pendingThirdType(String openId) {
        Integer t = pendingThird.get(openId);
        return t == null ? User.THIRD_QQ : t;
    }

    synchronized void forgetPendingThird(String openId) {
        pendingThird.remove(openId);
    }

    // ---------------------------------------------------------------- helpers

    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
