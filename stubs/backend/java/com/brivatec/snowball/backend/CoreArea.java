// Replacement backend for tests: the endpoints the main tabs (MainTabActivity) call at start and on
// the deep links: userCenter/getUuid (the
// shared device the user is bound to), order/unpaidOrders (the user's newest unpaid order),
// message/MessageCentor (unread counts per message kind), message/officialMessage and
// message/systemMessage (the lists of those kinds), message/allRead, bargain/judgeNewUser (may this
// user still help a bargain), club/invite/join (accepting a club invitation from a link or push,
// on the clubs ClubArea keeps; the main tabs' background photo upload lands in ClubArea's
// album). All take @QueryMap in net/NetApi.kt. The data (device bindings,
// orders, messages, bargain helps) lives here; reset() empties it.
package com.brivatec.snowball.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class CoreArea {

    /** The message kinds of message/MessageCentor, as MessageDataCenterResult.MessageData names them. */
    public static final String[] MESSAGE_KINDS = {
            "systemMessage", "sosMessage", "replyMessage", "followMessage",
            "examineMessage", "laudMessage", "officialMessage"
    };

    /** judgeNewUser: the user has helped a bargain before (only new helpers may). */
    public static final int NOT_NEW_USER = 40101;

    /** An order of the user's; unpaid until markPaid. */
    public static final class Order {
        public final String orderId;
        public final int accountId;
        public final String title;
        public final long createTime;
        public boolean paid;

        Order(String orderId, int accountId, String title, long createTime) {
            this.orderId = orderId;
            this.accountId = accountId;
            this.title = title;
            this.createTime = createTime;
        }
    }

    /** A message to the user, of one of MESSAGE_KINDS; unread until read. */
    public static final class Message {
        public final int accountId;
        public final String kind;
        public final String text;
        public final long time;
        public boolean read;

        Message(int accountId, String kind, String text, long time) {
            this.accountId = accountId;
            this.kind = kind;
            this.text = text;
            this.time = time;
        }
    }

    private static final Map<Store, CoreArea> AREAS = new WeakHashMap<>();

    private final Map<Integer, String> deviceUuids = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final Set<Integer> bargainHelpers = new HashSet<>();
    private int nextOrder = 1;
    private final Store store;

    private CoreArea(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        CoreArea a = new CoreArea(store);
        store.onClear(a::clear);
        synchronized (AREAS) {
            AREAS.put(store, a);
        }
        router.get(Router.APP, "userCenter/getUuid", a::getUuid);
        router.get(Router.APP, "order/unpaidOrders", a::unpaidOrders);
        router.get(Router.APP, "message/MessageCentor", a::messageCentre);
        router.get(Router.APP, "message/officialMessage", req -> a.messageList(req, "officialMessage"));
        router.get(Router.APP, "message/systemMessage", req -> a.messageList(req, "systemMessage"));
        router.get(Router.APP, "message/allRead", a::allRead);
        router.get(Router.APP, "bargain/judgeNewUser", a::judgeNewUser);
        router.get(Router.APP, "club/invite/join", a::inviteJoin);
    }

    /** The core area of a backend (to arrange or read its data). */
    public static CoreArea of(SnowBackend backend) {
        synchronized (AREAS) {
            return AREAS.get(backend.store());
        }
    }

    private synchronized void clear() {
        deviceUuids.clear();
        orders.clear();
        messages.clear();
        bargainHelpers.clear();
        nextOrder = 1;
    }

    // ---------------------------------------------------------------- data

    /** Binds the user to a shared device (null or empty: unbinds). */
    public synchronized void bindDevice(User user, String uuid) {
        if (uuid == null || uuid.isEmpty()) deviceUuids.remove(user.accountId);
        else deviceUuids.put(user.accountId, uuid);
    }

    /** A new unpaid order of the user's; returns its id. */
    public synchronized String createOrder(User user, String title) {
        String id = String.format("SO%08d", nextOrder++);
        orders.add(new Order(id, user.accountId, title, System.currentTimeMillis()));
        return id;
    }

    public synchronized void markPaid(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) o.paid = true;
        }
    }

    /** Sends the user a message of one of MESSAGE_KINDS. */
    public synchronized void sendMessage(User user, String kind, String text) {
        if (!java.util.Arrays.asList(MESSAGE_KINDS).contains(kind)) {
            throw new IllegalArgumentException("unknown message kind " + kind);
        }
        messages.add(new Message(user.accountId, kind, text, System.currentTimeMillis()));
    }

    /** The user has helped a bargain (from then on judgeNewUser refuses them). */
    public synchronized void recordBargainHelp(User user) {
        bargainHelpers.add(user.accountId);
    }

    // ---------------------------------------------------------------- endpoints

    /** data: the uuid of the user's shared device, "" when none. */
    private Object getUuid(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            String uuid = deviceUuids.get(u.accountId);
            return uuid == null ? "" : uuid;
        }
    }

    /** data {orderId}: the user's newest unpaid order, orderId "" when every order is paid. */
    private Object unpaidOrders(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonObject data = new JsonObject();
        synchronized (this) {
            Order newest = null;
            for (Order o : orders) {
                if (o.accountId == u.accountId && !o.paid
                        && (newest == null || o.createTime >= newest.createTime)) {
                    newest = o;
                }
            }
            data.addProperty("orderId", newest == null ? "" : newest.orderId);
        }
        return data;
    }

    /** data {kind: {count (unread), lastMessage, messageTime, msgType}} for each of MESSAGE_KINDS. */
    private Object messageCentre(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonObject data = new JsonObject();
        synchronized (this) {
            for (int i = 0; i < MESSAGE_KINDS.length; i++) {
                String kind = MESSAGE_KINDS[i];
                int unread = 0;
                Message last = null;
                for (Message m : messages) {
                    if (m.accountId != u.accountId || !m.kind.equals(kind)) continue;
                    if (!m.read) unread++;
                    if (last == null || m.time >= last.time) last = m;
                }
                JsonObject one = new JsonObject();
                one.addProperty("count", unread);
                one.addProperty("lastMessage", last == null ? "" : last.text);
                one.addProperty("messageTime", last == null ? "" : HomeArea.ago(last.time));
                one.addProperty("msgType", i + 1);
                data.add(kind, one);
            }
        }
        return data;
    }

    /** Titles of the listed message kinds (SystemListData.title). */
    private static String title(String kind) {
        return kind.equals("officialMessage") ? "官方消息" : "系统消息";
    }

    /**
     * {page from 0}: the user's messages of one kind, newest first, 10 a page (SystemListData);
     * listing them marks them read.
     */
    private Object messageList(ApiRequest req, String kind) throws ApiException {
        User u = req.user();
        int page = Math.max(0, req.intParam("page", 0));
        JsonArray list = new JsonArray();
        synchronized (this) {
            List<Message> mine = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.accountId == u.accountId && m.kind.equals(kind)) mine.add(m);
            }
            for (int i = page * 10; i < mine.size() && i < (page + 1) * 10; i++) {
                Message m = mine.get(i);
                m.read = true;
                JsonObject o = new JsonObject();
                o.addProperty("msgId", messages.indexOf(m) + 1);
                o.addProperty("title", title(kind));
                o.addProperty("content", m.text);
                o.addProperty("createTime", m.time);
                o.addProperty("groupTpMsg", 0);
                o.addProperty("spare1", "");
                o.addProperty("msgNum", "");
                list.add(o);
            }
        }
        return list;
    }

    /** Marks every message of the user read. */
    private Object allRead(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            for (Message m : messages) {
                if (m.accountId == u.accountId) m.read = true;
            }
        }
        return Reply.ok("操作成功", null);
    }

    /** {bargainId, helpUid}: 200 while the helper has never helped a bargain. */
    private Object judgeNewUser(ApiRequest req) throws ApiException {
        req.required("bargainId");
        User u = req.user();
        synchronized (this) {
            if (bargainHelpers.contains(u.accountId)) {
                throw new ApiException(NOT_NEW_USER, "仅限新用户助力");
            }
        }
        return Reply.ok("可以助力", null);
    }

    /** {clubId, inviteUid, messageId?}: the caller joins the club a member of it invited them to. */
    private Object inviteJoin(ApiRequest req) throws ApiException {
        User u = req.user();
        int clubId = req.intParam("clubId", 0);
        int inviter = req.intParam("inviteUid", 0);
        ClubArea clubs = ClubArea.of(store);
        synchronized (clubs) {
            ClubArea.Club c = clubs.club(clubId);
            if (c == null) throw new ApiException(Codes.BAD_PARAM, "俱乐部不存在");
            if (c.members.containsKey(u.accountId)) return Reply.ok("已在俱乐部中", null);
            if (!c.members.containsKey(inviter)) throw new ApiException(Codes.BAD_PARAM, "邀请已失效");
            for (ClubArea.Club other : clubs.clubs()) {
                if (other.members.containsKey(u.accountId)) throw new ApiException(Codes.BAD_PARAM, "请先退出当前俱乐部");
            }
            c.applications.remove(u.accountId);
            c.members.put(u.accountId, ClubArea.RANK_MEMBER);
            c.joinTimes.put(u.accountId, System.currentTimeMillis());
            u.clubId = c.clubId;
            u.clubState = 1;
            u.clubName = c.clubName;
        }
        return Reply.ok("已加入俱乐部", null);
    }
}
