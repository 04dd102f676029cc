// Replacement backend for tests: the Me area's message settings and message lists (gap notes
// area-me ME-12, ME-13, ME-14): user/getMessageSwitch + user/setMessageSwitch and
// user/getPushSwitch + user/setPushSwitch (six switches, 0 = on), message/examineMessage (review
// messages, paged), message/sosMessage (SOS messages), order/applyRefund and
// order/getRefundProgress (ME-29, ME-30: refund of a paid goods order). All are GET with @QueryMap
// in net/NetApi.kt. The data (switches, review and SOS messages, goods orders) lives here; reset()
// empties it.
package com.brivatec.snowball.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MeArea {

    /** The six switches of MessageSetResult.MessageSetData, in the order the screen shows them. */
    public static final String[] SWITCHES = {
            "fansSwitch", "laudSwitch", "officialSwitch", "replySwitch", "atSwitch", "privateSwitch"
    };

    /** Page size of the paged message lists. */
    public static final int PAGE_SIZE = 10;

    /** A review (audit) message to one user, e.g. the result of a club or coach review. */
    public static final class AuditMessage {
        public final int messageId;
        public final int accountId;
        public final String title;
        public final String content;
        public final String clubId;
        public final long createTime;

        AuditMessage(int messageId, int accountId, String title, String content, String clubId, long createTime) {
            this.messageId = messageId;
            this.accountId = accountId;
            this.title = title;
            this.content = content;
            this.clubId = clubId;
            this.createTime = createTime;
        }
    }

    /** An SOS call another skier sent that reached this user. */
    public static final class SosMessage {
        public final int msgId;
        public final int accountId;
        public final int sosId;
        public final String content;
        public final String nickName;
        public final long createTime;
        public int handleStatus;

        SosMessage(int msgId, int accountId, int sosId, String content, String nickName, long createTime) {
            this.msgId = msgId;
            this.accountId = accountId;
            this.sosId = sosId;
            this.content = content;
            this.nickName = nickName;
            this.createTime = createTime;
        }
    }

    /** Goods order states as GoodsOrderListAdapter / GoodsOrderDetailActivity read orderState. */
    public static final int ORDER_UNPAID = 1;
    public static final int ORDER_PAID = 2;
    public static final int ORDER_REFUNDED = 3;
    public static final int ORDER_CLOSED = 4;
    public static final int ORDER_REFUNDING = 7;
    public static final int ORDER_DONE = 9;

    /** A goods (bargain shop) order of one user. */
    public static final class GoodsOrder {
        public final String orderId;
        public final int accountId;
        public final String goodsName;
        public final double payPrice;
        public final long createTime;
        public int orderState;
        /** 0 waiting to ship, 1 shipped, 2 received. */
        public int logistics;
        public String refundReason = "";
        public long refundApplyTime;

        GoodsOrder(String orderId, int accountId, String goodsName, double payPrice, int orderState, long createTime) {
            this.orderId = orderId;
            this.accountId = accountId;
            this.goodsName = goodsName;
            this.payPrice = payPrice;
            this.orderState = orderState;
            this.createTime = createTime;
        }
    }

    private static final Map<Store, MeArea> AREAS = new WeakHashMap<>();

    /** accountId -> switch name -> value (absent = 0, on); message and push settings apart. */
    private final Map<Integer, Map<String, Integer>> messageSwitches = new HashMap<>();
    private final Map<Integer, Map<String, Integer>> pushSwitches = new HashMap<>();
    private final List<AuditMessage> audits = new ArrayList<>();
    private final List<SosMessage> sos = new ArrayList<>();
    private final List<GoodsOrder> goodsOrders = new ArrayList<>();
    private int nextId = 1;

    private MeArea() {
    }

    public static void register(Router router, Store store) {
        MeArea a = new MeArea();
        store.onClear(a::clear);
        synchronized (AREAS) {
            AREAS.put(store, a);
        }
        router.get(Router.APP, "user/getMessageSwitch", req -> a.getSwitches(req, a.messageSwitches));
        router.get(Router.APP, "user/setMessageSwitch", req -> a.setSwitches(req, a.messageSwitches));
        router.get(Router.APP, "user/getPushSwitch", req -> a.getSwitches(req, a.pushSwitches));
        router.get(Router.APP, "user/setPushSwitch", req -> a.setSwitches(req, a.pushSwitches));
        router.get(Router.APP, "message/examineMessage", a::examineMessage);
        router.get(Router.APP, "message/sosMessage", a::sosMessage);
        router.get(Router.APP, "order/applyRefund", a::applyRefund);
        router.get(Router.APP, "order/getRefundProgress", a::refundProgress);
    }

    /** The Me area of a backend (to arrange or read its data). */
    public static MeArea of(SnowBackend backend) {
        synchronized (AREAS) {
            return AREAS.get(backend.store());
        }
    }

    private synchronized void clear() {
        messageSwitches.clear();
        pushSwitches.clear();
        audits.clear();
        sos.clear();
        goodsOrders.clear();
        nextId = 1;
    }

    // ---------------------------------------------------------------- data

    /** A message-notification switch of the user (0 on, 1 off). */
    public synchronized int messageSwitch(User user, String name) {
        return value(messageSwitches, user.accountId, name);
    }

    public synchronized void setMessageSwitch(User user, String name, int value) {
        messageSwitches.computeIfAbsent(user.accountId, k -> new HashMap<>()).put(name, value);
    }

    /** A push switch of the user (0 on, 1 off). */
    public synchronized int pushSwitch(User user, String name) {
        return value(pushSwitches, user.accountId, name);
    }

    /** Sends the user a review message; returns its id. */
    public synchronized int sendAudit(User user, String title, String content, String clubId) {
        int id = nextId++;
        audits.add(new AuditMessage(id, user.accountId, title, content, clubId, System.currentTimeMillis()));
        return id;
    }

    /** An SOS call from another skier reaches the user; returns the message id. */
    public synchronized int sendSos(User user, User from, String content) {
        int id = nextId++;
        sos.add(new SosMessage(id, user.accountId, id, content, from.nickName, System.currentTimeMillis()));
        return id;
    }

    /** A goods order of the user in the given state; returns its id. */
    public synchronized String addGoodsOrder(User user, String goodsName, double payPrice, int orderState) {
        String id = String.format("GO%08d", nextId++);
        goodsOrders.add(new GoodsOrder(id, user.accountId, goodsName, payPrice, orderState, System.currentTimeMillis()));
        return id;
    }

    public synchronized GoodsOrder goodsOrder(String orderId) {
        for (GoodsOrder o : goodsOrders) {
            if (o.orderId.equals(orderId)) return o;
        }
        return null;
    }

    private GoodsOrder myOrder(User u, String orderId) throws ApiException {
        GoodsOrder o = goodsOrder(orderId);
        if (o == null || o.accountId != u.accountId) {
            throw new ApiException(Codes.BAD_PARAM, "订单不存在");
        }
        return o;
    }

    private static int value(Map<Integer, Map<String, Integer>> all, int accountId, String name) {
        Map<String, Integer> mine = all.get(accountId);
        Integer v = mine == null ? null : mine.get(name);
        return v == null ? 0 : v;
    }

    // ---------------------------------------------------------------- endpoints

    /** data MessageSetData: accountId and the six switches (0 on, 1 off). */
    private Object getSwitches(ApiRequest req, Map<Integer, Map<String, Integer>> all) throws ApiException {
        User u = req.user();
        JsonObject data = new JsonObject();
        synchronized (this) {
            data.addProperty("accountId", u.accountId);
            for (String s : SWITCHES) {
                data.addProperty(s, value(all, u.accountId, s));
            }
        }
        return data;
    }

    /** {fansSwitch, laudSwitch, officialSwitch, replySwitch, atSwitch, privateSwitch}: each 0 or 1. */
    private Object setSwitches(ApiRequest req, Map<Integer, Map<String, Integer>> all) throws ApiException {
        User u = req.user();
        Map<String, Integer> next = new HashMap<>();
        for (String s : SWITCHES) {
            int v = req.intParam(s, -1);
            if (v != 0 && v != 1) {
                throw new ApiException(Codes.BAD_PARAM, "参数错误");
            }
            next.put(s, v);
        }
        synchronized (this) {
            all.computeIfAbsent(u.accountId, k -> new HashMap<>()).putAll(next);
        }
        return Reply.ok("设置成功", null);
    }

    /** {page from 0}: the user's review messages, newest first, PAGE_SIZE a page. */
    private Object examineMessage(ApiRequest req) throws ApiException {
        User u = req.user();
        int page = Math.max(0, req.intParam("page", 0));
        JsonArray list = new JsonArray();
        synchronized (this) {
            List<AuditMessage> mine = new ArrayList<>();
            for (int i = audits.size() - 1; i >= 0; i--) {
                if (audits.get(i).accountId == u.accountId) mine.add(audits.get(i));
            }
            for (int i = page * PAGE_SIZE; i < mine.size() && i < (page + 1) * PAGE_SIZE; i++) {
                AuditMessage m = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("messageId", m.messageId);
                o.addProperty("title", m.title);
                o.addProperty("content", m.content);
                o.addProperty("clubId", m.clubId);
                o.addProperty("createTime", m.createTime);
                o.addProperty("groupTpMsg", 0);
                list.add(o);
            }
        }
        return list;
    }

    /** The SOS messages that reached the user, newest first (no paging). */
    private Object sosMessage(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (int i = sos.size() - 1; i >= 0; i--) {
                SosMessage m = sos.get(i);
                if (m.accountId != u.accountId) continue;
                JsonObject o = new JsonObject();
                o.addProperty("msgId", m.msgId);
                o.addProperty("sosId", m.sosId);
                o.addProperty("content", m.content);
                o.addProperty("nickName", m.nickName);
                o.addProperty("headImage", "");
                o.addProperty("createTime", m.createTime);
                o.addProperty("handleStatus", m.handleStatus);
                o.addProperty("partakeType", 0);
                o.addProperty("groupTpMsg", 0);
                list.add(o);
            }
        }
        return list;
    }

    /** {orderId, reason, [remarks], [imgUrl]}: a paid order goes to refunding with the reason. */
    private Object applyRefund(ApiRequest req) throws ApiException {
        User u = req.user();
        String orderId = req.required("orderId");
        String reason = req.required("reason").trim();
        if (reason.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "请选择退款原因");
        }
        synchronized (this) {
            GoodsOrder o = myOrder(u, orderId);
            if (o.orderState != ORDER_PAID) {
                throw new ApiException(Codes.BAD_PARAM, "该订单不能申请退款");
            }
            o.orderState = ORDER_REFUNDING;
            o.refundReason = reason;
            o.refundApplyTime = System.currentTimeMillis();
        }
        return Reply.ok("申请成功", null);
    }

    /** {orderId}: RefundProgressData of a refunding or refunded order (refundState 1 applied, 3 done). */
    private Object refundProgress(ApiRequest req) throws ApiException {
        User u = req.user();
        String orderId = req.required("orderId");
        JsonObject d = new JsonObject();
        synchronized (this) {
            GoodsOrder o = myOrder(u, orderId);
            if (o.orderState != ORDER_REFUNDING && o.orderState != ORDER_REFUNDED) {
                throw new ApiException(Codes.BAD_PARAM, "该订单没有退款");
            }
            boolean done = o.orderState == ORDER_REFUNDED;
            d.addProperty("refundState", done ? 3 : 1);
            d.addProperty("payMoney", String.valueOf(o.payPrice));
            d.addProperty("applyTime", o.refundApplyTime);
            d.addProperty("processingTime", 0);
            d.addProperty("completionTime", 0);
            d.addProperty("account", "原支付账户");
            d.addProperty("refundPrice", o.payPrice);
        }
        return d;
    }
}
