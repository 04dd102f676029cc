// Replacement backend for tests: the Me area's endpoints: message settings
// (user/getMessageSwitch, setMessageSwitch, getPushSwitch, setPushSwitch; six switches, 0 = on),
// message lists (message/examineMessage, sosMessage, laudAndCollection and replyAndAt, the last two
// read the home area's posts, likes and comments), collected goods
// (haggle/collectionList; collected resorts are ClubArea's), equipment (equipment/equipment), fans and follows (user/getMyList,
// user/getMyListNew, over User.following), goods orders (order/getHaggleOrders, haggleOrderDetail,
// cancel, delOrder, confirmReceipt, applyRefund, getRefundProgress), coach orders
// (order/getCoachAppointmentOrders, getCoachAppointmentOrderDetail, over the coach area's
// bookings) and order/payment for both (unpaid until the provider's notice). GET with @QueryMap in
// net/NetApi.kt except order/cancel, delOrder and payment (POST with the same query). The data
// (switches, review and SOS messages, goods orders, cancelled bookings, collections) lives here; reset()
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
    /** A coach booking whose lesson has taken place (Order4ListAdapter reads it with used/comment). */
    public static final int COACH_USED = 5;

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
        /** The courier's tracking number once shipped. */
        public String expressNum = "";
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
    /** accountId -> collected resorts (SnowData JSON) and collected goods (GoodsCollectData JSON). */
    private final Map<Integer, List<JsonObject>> goods = new HashMap<>();
    /** Coach orders (CoachArea) the user cancelled; refunds applied for, by orderId, with the reason. */
    private final java.util.Set<String> cancelledCoachOrders = new java.util.HashSet<>();
    private final Map<String, String> coachRefunds = new HashMap<>();
    /** Coach bookings the coach has confirmed, and those taught (used). */
    private final java.util.Set<String> confirmedCoachOrders = new java.util.HashSet<>();
    private final java.util.Set<String> usedCoachOrders = new java.util.HashSet<>();
    /** accountId -> the user's equipment (equipmentName, brandName, typeName). */
    private final Map<Integer, List<JsonObject>> equipment = new HashMap<>();
    private int nextId = 1;
    private Store store;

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
        router.get(Router.APP, "equipment/equipment", a::equipment);
        router.get(Router.APP, "order/applyRefund", a::applyRefund);
        router.get(Router.APP, "order/getRefundProgress", a::refundProgress);
        router.get(Router.APP, "user/getMyList", req -> a.people(req, req.user(), req.intParam("type", 2) == 6));
        router.get(Router.APP, "user/getMyListNew", a::otherPeople);
        router.get(Router.APP, "order/getHaggleOrders", a::goodsOrders);
        router.get(Router.APP, "order/haggleOrderDetail", a::goodsOrderDetail);
        router.post(Router.APP, "order/cancel", a::cancelOrder);
        router.post(Router.APP, "order/delOrder", a::deleteOrder);
        router.get(Router.APP, "order/confirmReceipt", a::confirmReceipt);
        router.post(Router.APP, "order/payment", a::payment);
        router.get(Router.APP, "order/getCoachAppointmentOrders", a::coachOrders);
        router.get(Router.APP, "order/getCoachAppointmentOrderDetail", a::coachOrderDetail);
        router.get(Router.APP, "message/laudAndCollection", a::laudMessages);
        router.get(Router.APP, "haggle/collectionList", a::collectedGoods);
        router.get(Router.APP, "message/replyAndAt", a::replyMessages);
        a.store = store;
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
        cancelledCoachOrders.clear();
        coachRefunds.clear();
        confirmedCoachOrders.clear();
        usedCoachOrders.clear();
        goods.clear();
        equipment.clear();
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

    /** The user collects a ski resort (as its page's collect button does; ClubArea keeps resorts). */
    public void collectSite(User user, int siteId, String siteName, String address) {
        ClubArea clubs = ClubArea.of(store);
        synchronized (clubs) {
            ClubArea.Resort r = clubs.resort(siteId);
            if (r == null) r = clubs.addResort(siteId, siteName, address, address, 0, 0, "", false);
            r.collectors.add(user.accountId);
        }
    }

    /** The user collects a goods item of the bargain shop. */
    public synchronized void collectGoods(User user, int goodsId, String goodsName, double activityPrice) {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", user.accountId);
        o.addProperty("goodsId", goodsId);
        o.addProperty("goodsName", goodsName);
        o.addProperty("activityPrice", activityPrice);
        o.addProperty("cover", "");
        o.addProperty("size", "");
        o.addProperty("state", 1);
        goods.computeIfAbsent(user.accountId, k -> new ArrayList<>()).add(0, o);
    }

    /** The Me area serving this store. */
    public static MeArea of(Store store) {
        synchronized (AREAS) {
            return AREAS.get(store);
        }
    }

    /** The Me tab's goods-order badge: the user's orders still waiting on the user (unpaid, shipped and not received). */
    public synchronized int goodsOrderNum(User u) {
        int n = 0;
        for (GoodsOrder o : goodsOrders) {
            if (o.accountId == u.accountId && (goodsFilter(o, 2) || goodsFilter(o, 4))) n++;
        }
        return n;
    }

    /** The coach confirms a paid booking (from then on it waits to be used). */
    public synchronized void confirmCoachOrder(String orderId) {
        confirmedCoachOrders.add(orderId);
    }

    /** The lesson of a confirmed booking has taken place (from then on the coach can be rated). */
    public synchronized void useCoachOrder(String orderId) {
        usedCoachOrders.add(orderId);
    }

    /** The reason of the refund applied for on this coach booking, or null. */
    public synchronized String coachRefundReason(String orderId) {
        return coachRefunds.get(orderId);
    }

    /** True once the user cancelled this coach booking. */
    public synchronized boolean coachOrderCancelled(String orderId) {
        return cancelledCoachOrders.contains(orderId);
    }

    /** The Me tab's coach-order badge: the user's coach orders not paid yet. */
    public synchronized int coachOrderNum(User u) {
        int n = 0;
        for (CoachArea.Order o : CoachArea.current().orders()) {
            if (o.buyerId == u.accountId && coachState(o) == ORDER_UNPAID) n++;
        }
        return n;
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

    /** {orderId, reason, [remarks], [imgUrl]}: a paid goods order or coach booking goes to refunding. */
    private Object applyRefund(ApiRequest req) throws ApiException {
        User u = req.user();
        String orderId = req.required("orderId");
        String reason = req.required("reason").trim();
        if (reason.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "请选择退款原因");
        }
        CoachArea.Order c = coachOrder(orderId);
        synchronized (this) {
            if (c != null && c.buyerId == u.accountId) {
                if (coachState(c) != ORDER_PAID) {
                    throw new ApiException(Codes.BAD_PARAM, "该订单不能申请退款");
                }
                coachRefunds.put(orderId, reason);
                return Reply.ok("申请成功", null);
            }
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

    /** {orderId}: RefundProgressData of a refunding or refunded order (refundState 1 applied, 5 refunded). */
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
            d.addProperty("refundState", done ? 5 : 1);
            d.addProperty("payMoney", String.valueOf(o.payPrice));
            d.addProperty("applyTime", o.refundApplyTime);
            d.addProperty("processingTime", 0);
            d.addProperty("completionTime", 0);
            d.addProperty("account", "原支付账户");
            d.addProperty("refundPrice", o.payPrice);
        }
        return d;
    }

    // ---------------------------------------------------------------- fans and follows

    /** {page, type}: fans (type 6) or follows (type 2) of the user, PAGE_SIZE a page. */
    private Object people(ApiRequest req, User whose, boolean fans) throws ApiException {
        User me = req.user();
        int page = Math.max(0, req.intParam("page", 0));
        List<User> found = new ArrayList<>();
        for (User other : store.users()) {
            if (fans ? other.following.contains(whose.accountId) : whose.following.contains(other.accountId)) {
                found.add(other);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
            User p = found.get(i);
            boolean iFollow = me.following.contains(p.accountId);
            JsonObject o = new JsonObject();
            o.addProperty("accountId", p.accountId);
            o.addProperty("nickName", p.nickName);
            o.addProperty("headImage", p.headImage);
            o.addProperty("sex", "1".equals(p.sex) ? 1 : 0);
            o.addProperty("level", p.level);
            o.addProperty("signature", p.signature);
            // fans rows: 1 when the follow goes both ways, 2 when the user has not followed back
            o.addProperty("type", iFollow && p.following.contains(me.accountId) ? 1 : 2);
            o.addProperty("isFollow", iFollow);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** {page, uId, type}: another user's follows (type 2) or fans (type 3). */
    private Object otherPeople(ApiRequest req) throws ApiException {
        User whose = store.userById(req.intParam("uId", 0));
        if (whose == null) {
            throw new ApiException(Codes.NOT_FOUND, "用户不存在");
        }
        return people(req, whose, req.intParam("type", 2) == 3);
    }

    // ---------------------------------------------------------------- goods orders

    /** The tabs of GoodsOrderListActivity: 1 all, 2 unpaid, 3 to ship, 4 shipped, 5 done, 6 refunds. */
    private static boolean goodsFilter(GoodsOrder o, int type) {
        switch (type) {
            case 2: return o.orderState == ORDER_UNPAID;
            case 3: return o.orderState == ORDER_PAID && o.logistics == 0;
            case 4: return o.orderState == ORDER_PAID && o.logistics == 1;
            case 5: return o.orderState == ORDER_DONE || o.orderState == ORDER_PAID && o.logistics == 2;
            case 6: return o.orderState == ORDER_REFUNDING || o.orderState == ORDER_REFUNDED;
            default: return true;
        }
    }

    private JsonObject goodsJson(GoodsOrder o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.orderId);
        j.addProperty("goodsId", 1);
        j.addProperty("goodsName", o.goodsName);
        j.addProperty("cover", "");
        j.addProperty("size", "");
        j.addProperty("originalPrice", o.payPrice);
        j.addProperty("discountAmount", 0.0);
        j.addProperty("payPrice", o.payPrice);
        j.addProperty("orderState", o.orderState);
        j.addProperty("logistics", o.logistics);
        return j;
    }

    /** {type, page}: the user's goods orders of one tab, newest first, with the counts per tab. */
    private Object goodsOrders(ApiRequest req) throws ApiException {
        User u = req.user();
        int type = req.intParam("type", 1);
        int page = Math.max(0, req.intParam("page", 0));
        JsonArray list = new JsonArray();
        int[] counts = new int[7];
        synchronized (this) {
            List<GoodsOrder> mine = new ArrayList<>();
            for (int i = goodsOrders.size() - 1; i >= 0; i--) {
                GoodsOrder o = goodsOrders.get(i);
                if (o.accountId != u.accountId) continue;
                for (int t = 2; t <= 6; t++) {
                    if (goodsFilter(o, t)) counts[t]++;
                }
                if (goodsFilter(o, type)) mine.add(o);
            }
            for (int i = page * PAGE_SIZE; i < mine.size() && i < (page + 1) * PAGE_SIZE; i++) {
                list.add(goodsJson(mine.get(i)));
            }
        }
        JsonObject unRead = new JsonObject();
        unRead.addProperty("unPaidNum", counts[2]);
        unRead.addProperty("unShippedNum", counts[3]);
        unRead.addProperty("unReceivedNum", counts[4]);
        unRead.addProperty("unCommentNum", counts[5]);
        unRead.addProperty("refundOrderNum", counts[6]);
        JsonObject data = new JsonObject();
        data.add("orderList", list);
        data.add("unReadNum", unRead);
        return data;
    }

    /** {orderId}: GoodOrderDetailData of one of the user's goods orders. */
    private Object goodsOrderDetail(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            GoodsOrder o = myOrder(u, req.required("orderId"));
            JsonObject d = goodsJson(o);
            d.addProperty("createTime", String.valueOf(o.createTime));
            d.addProperty("orderPhone", u.phone);
            d.addProperty("expressNum", o.expressNum);
            return d;
        }
    }

    /** {orderId}: an unpaid goods order is closed, an unpaid coach order cancelled. */
    private Object cancelOrder(ApiRequest req) throws ApiException {
        User u = req.user();
        String orderId = req.required("orderId");
        CoachArea.Order c = coachOrder(orderId);
        synchronized (this) {
            if (c != null && c.buyerId == u.accountId) {
                if (coachState(c) != ORDER_UNPAID) {
                    throw new ApiException(Codes.BAD_PARAM, "该订单不能取消");
                }
                cancelledCoachOrders.add(orderId);
                return Reply.ok("取消成功", null);
            }
            GoodsOrder o = myOrder(u, orderId);
            if (o.orderState != ORDER_UNPAID) {
                throw new ApiException(Codes.BAD_PARAM, "该订单不能取消");
            }
            o.orderState = ORDER_CLOSED;
        }
        return Reply.ok("取消成功", null);
    }

    /** {orderId}: a finished, closed or refunded goods order leaves the user's list. */
    private Object deleteOrder(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            GoodsOrder o = myOrder(u, req.required("orderId"));
            if (o.orderState == ORDER_UNPAID || (o.orderState == ORDER_PAID && o.logistics != 2)
                    || o.orderState == ORDER_REFUNDING) {
                throw new ApiException(Codes.BAD_PARAM, "进行中的订单不能删除");
            }
            goodsOrders.remove(o);
        }
        return Reply.ok("删除成功", null);
    }

    /** {orderId}: a shipped goods order is received. */
    private Object confirmReceipt(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            GoodsOrder o = myOrder(u, req.required("orderId"));
            if (o.orderState != ORDER_PAID || o.logistics != 1) {
                throw new ApiException(Codes.BAD_PARAM, "该订单未发货");
            }
            o.logistics = 2;
        }
        return Reply.ok("已确认收货", null);
    }

    /**
     * {orderId, payType (weixin|alipay)}: the payment order for an unpaid goods or coach order,
     * {payType, orderID, body} with body what the payment SDK is handed. Only the provider's notice
     * (markPaid) settles it.
     */
    private Object payment(ApiRequest req) throws ApiException {
        User u = req.user();
        String orderId = req.required("orderId");
        String payType = req.required("payType");
        if (!payType.equals("alipay") && !payType.equals("weixin")) {
            throw new ApiException(Codes.BAD_PARAM, "不支持的支付方式");
        }
        double price;
        CoachArea.Order c = coachOrder(orderId);
        synchronized (this) {
            if (c != null && c.buyerId == u.accountId) {
                if (coachState(c) != ORDER_UNPAID) throw new ApiException(Codes.BAD_PARAM, "该订单不能支付");
                price = c.price;
            } else {
                GoodsOrder o = myOrder(u, orderId);
                if (o.orderState != ORDER_UNPAID) throw new ApiException(Codes.BAD_PARAM, "该订单不能支付");
                price = o.payPrice;
            }
        }
        String amount = String.format(java.util.Locale.US, "%.2f", price);
        JsonObject data = new JsonObject();
        data.addProperty("payType", payType);
        data.addProperty("orderID", orderId);
        if (payType.equals("alipay")) {
            data.addProperty("body", "out_trade_no=" + orderId + "&total_amount=" + amount + "&subject=order");
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-app");
            wx.addProperty("partnerid", "snow-partner");
            wx.addProperty("prepayid", "prepay-" + orderId);
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Store.md5(orderId + amount));
            wx.addProperty("package", "Sign=WXPay");
            data.addProperty("body", wx.toString());
        }
        return data;
    }

    // ---------------------------------------------------------------- coach orders

    private static CoachArea.Order coachOrder(String orderId) {
        for (CoachArea.Order o : CoachArea.current().orders()) {
            if (o.orderId.equals(orderId)) return o;
        }
        return null;
    }

    /** Order4ListAdapter's orderState of a booking: 1 unpaid, 2 paid, 4 cancelled, 5 taught, 7 refunding. */
    private int coachState(CoachArea.Order o) {
        if (cancelledCoachOrders.contains(o.orderId)) return ORDER_CLOSED;
        if (coachRefunds.containsKey(o.orderId)) return ORDER_REFUNDING;
        if (usedCoachOrders.contains(o.orderId)) return COACH_USED;
        return o.paid ? ORDER_PAID : ORDER_UNPAID;
    }

    /** True once the buyer has rated the booking's coach. */
    private static boolean rated(CoachArea.Order o) {
        for (CoachArea.Review r : CoachArea.current().reviews()) {
            if (r.coachId == o.coachId && r.fromUid == o.buyerId) return true;
        }
        return false;
    }

    /** The tabs of Order4ListActivity: 0 all, 1 unpaid, 2 to confirm, 3 to use, 4 refunds, 5 to rate. */
    private boolean coachFilter(CoachArea.Order o, int type) {
        boolean confirmed = confirmedCoachOrders.contains(o.orderId);
        switch (type) {
            case 1: return coachState(o) == ORDER_UNPAID;
            case 2: return coachState(o) == ORDER_PAID && !confirmed;
            case 3: return coachState(o) == ORDER_PAID && confirmed;
            case 4: return coachState(o) == ORDER_REFUNDING;
            case 5: return coachState(o) == COACH_USED && !rated(o);
            case 0: return true;
            default: return false;
        }
    }

    /** {page, type}: the user's coach bookings of one tab, newest first, with the counts per tab. */
    private Object coachOrders(ApiRequest req) throws ApiException {
        User u = req.user();
        int type = req.intParam("type", 0);
        int page = Math.max(0, req.intParam("page", 0));
        List<CoachArea.Order> all = CoachArea.current().orders();
        JsonArray list = new JsonArray();
        int[] counts = new int[6];
        List<CoachArea.Order> mine = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        List<Boolean> confirms = new ArrayList<>();
        synchronized (this) {
            for (int i = all.size() - 1; i >= 0; i--) {
                CoachArea.Order o = all.get(i);
                if (o.buyerId != u.accountId) continue;
                for (int t = 1; t <= 5; t++) {
                    if (coachFilter(o, t)) counts[t]++;
                }
                if (coachFilter(o, type)) {
                    mine.add(o);
                    states.add(coachState(o));
                    confirms.add(confirmedCoachOrders.contains(o.orderId));
                }
            }
        }
        for (int i = page * PAGE_SIZE; i < mine.size() && i < (page + 1) * PAGE_SIZE; i++) {
            CoachArea.Order o = mine.get(i);
            User coach = store.userById(o.coachId);
            JsonObject j = new JsonObject();
            j.addProperty("orderId", o.orderId);
            j.addProperty("coachId", o.coachId);
            j.addProperty("coachName", coach == null ? "" : coach.nickName);
            j.addProperty("coachPhone", coach == null ? "" : coach.phone);
            j.addProperty("title", o.name);
            j.addProperty("orderState", states.get(i));
            j.addProperty("confirm", confirms.get(i) ? 1 : 0);
            j.addProperty("used", states.get(i) == COACH_USED ? 1 : 0);
            j.addProperty("comment", rated(o) ? 1 : 0);
            j.addProperty("accountId", o.buyerId);
            j.addProperty("timeLength", o.times.size());
            j.addProperty("payMoney", o.price);
            list.add(j);
        }
        JsonObject unRead = new JsonObject();
        unRead.addProperty("unPaidNum", counts[1]);
        unRead.addProperty("unShippedNum", counts[2]);
        unRead.addProperty("unReceivedNum", counts[3]);
        unRead.addProperty("refundOrderNum", counts[4]);
        unRead.addProperty("unCommentNum", counts[5]);
        JsonObject data = new JsonObject();
        data.add("orderList", list);
        data.add("unReadNum", unRead);
        return data;
    }

    /** {orderId}: Order4DetailData of one of the user's coach bookings (states as text). */
    private Object coachOrderDetail(ApiRequest req) throws ApiException {
        User u = req.user();
        CoachArea.Order o = coachOrder(req.required("orderId"));
        if (o == null || o.buyerId != u.accountId) {
            throw new ApiException(Codes.BAD_PARAM, "订单不存在");
        }
        int state;
        boolean confirmed;
        synchronized (this) {
            state = coachState(o);
            confirmed = confirmedCoachOrders.contains(o.orderId);
        }
        User coach = store.userById(o.coachId);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.orderId);
        d.addProperty("title", o.name);
        d.addProperty("orderState", String.valueOf(state));
        d.addProperty("coachId", String.valueOf(o.coachId));
        d.addProperty("coachPhone", coach == null ? "" : coach.phone);
        d.addProperty("userPhone", o.phone);
        d.addProperty("accountId", o.buyerId);
        d.addProperty("timeLength", o.times.size());
        d.addProperty("time", o.date + " " + String.join(",", o.times));
        d.addProperty("payMoney", String.valueOf(o.price));
        d.addProperty("createTime", o.createTime);
        d.addProperty("payTime", CoachArea.current().paidAt(o.orderId));
        d.addProperty("finishTime", CoachArea.current().paidAt(o.orderId));
        d.addProperty("confirm", confirmed ? "1" : "0");
        d.addProperty("used", state == COACH_USED ? "1" : "0");
        d.addProperty("comment", rated(o) ? "1" : "0");
        return d;
    }

    // ---------------------------------------------------------------- likes and comments on my posts

    /** A LikeCollectData row about one of the user's posts, from the given other users. */
    private JsonObject feedRow(int type, HomeArea.Post p, User me, List<Integer> from, long time) {
        JsonObject o = new JsonObject();
        JsonArray names = new JsonArray();
        JsonArray heads = new JsonArray();
        for (int uid : from) {
            User other = store.userById(uid);
            names.add(other == null ? "" : other.nickName);
            heads.add(other == null ? "" : other.headImage);
        }
        o.addProperty("type", type);
        o.add("otherNickName", names);
        o.add("otherHeadImage", heads);
        o.addProperty("laudCount", from.size());
        o.addProperty("feedId", p.feedId);
        o.addProperty("creator", String.valueOf(p.accountId));
        o.addProperty("feedContent", p.content);
        o.addProperty("feedImage", p.imgUrl);
        o.addProperty("feedVideo", p.voiderUrl);
        o.addProperty("feedLaudCount", p.lauds.size());
        o.addProperty("feedReplyCount", p.comments.size());
        o.addProperty("feedCreateTime", p.createTime);
        o.addProperty("laudTime", time);
        o.addProperty("myNickName", me.nickName);
        o.addProperty("read", 0);
        return o;
    }

    private static JsonArray page(List<JsonObject> rows, int page) {
        rows.sort((a, b) -> Long.compare(b.get("laudTime").getAsLong(), a.get("laudTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < rows.size() && i < (page + 1) * PAGE_SIZE; i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    /** {page}: others' likes on the user's posts (type 2) and comments (type 1). */
    private Object laudMessages(ApiRequest req) throws ApiException {
        User me = req.user();
        int page = Math.max(0, req.intParam("page", 0));
        HomeArea home = HomeArea.of(store);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (home) {
            for (HomeArea.Post p : home.posts()) {
                List<Integer> onPost = new ArrayList<>(p.lauds);
                onPost.remove(Integer.valueOf(me.accountId));
                if (p.accountId == me.accountId && !onPost.isEmpty()) {
                    rows.add(feedRow(2, p, me, onPost, p.createTime));
                }
                List<HomeArea.Comment> all = new ArrayList<>();
                for (HomeArea.Comment c : p.comments) {
                    all.add(c);
                    all.addAll(c.children);
                }
                for (HomeArea.Comment c : all) {
                    List<Integer> onComment = new ArrayList<>(c.lauds);
                    onComment.remove(Integer.valueOf(me.accountId));
                    if (c.fromUid != me.accountId || onComment.isEmpty()) continue;
                    JsonObject o = feedRow(1, p, me, onComment, c.time);
                    o.addProperty("replyId", c.replyId);
                    o.addProperty("myReplyContent", c.content);
                    rows.add(o);
                }
            }
        }
        return page(rows, page);
    }

    /**
     * {page}: others' comments on the user's posts, one row per post with every commenter, newest
     * first (type 4), and others' replies to the user's comments (type 5).
     */
    private Object replyMessages(ApiRequest req) throws ApiException {
        User me = req.user();
        int page = Math.max(0, req.intParam("page", 0));
        HomeArea home = HomeArea.of(store);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (home) {
            for (HomeArea.Post p : home.posts()) {
                HomeArea.Comment newest = null;
                List<Integer> commenters = new ArrayList<>();
                for (HomeArea.Comment top : p.comments) {
                    if (p.accountId == me.accountId && top.fromUid != me.accountId) {
                        newest = top;
                        commenters.remove(Integer.valueOf(top.fromUid));
                        commenters.add(0, top.fromUid);
                    }
                    for (HomeArea.Comment c : top.children) {
                        if (c.fromUid == me.accountId || c.toUid != me.accountId) continue;
                        rows.add(commentRow(5, p, me, c, List.of(c.fromUid), top.content));
                    }
                }
                if (newest != null) {
                    rows.add(commentRow(4, p, me, newest, commenters, ""));
                }
            }
        }
        return page(rows, page);
    }

    private JsonObject commentRow(int type, HomeArea.Post p, User me, HomeArea.Comment c, List<Integer> from,
                                  String myContent) {
        JsonObject o = feedRow(type, p, me, from, c.time);
        o.addProperty("replyId", c.replyId);
        o.addProperty("toMeReplyContent", c.content);
        o.addProperty("toMeReplyUId", c.fromUid);
        o.addProperty("myReplyContent", myContent);
        o.addProperty("laudFlag", c.lauds.contains(me.accountId) ? 1 : 0);
        return o;
    }

    // ---------------------------------------------------------------- equipment

    /** Gives the user a piece of equipment. */
    public synchronized void addEquipment(User user, String name, String brand, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("equipmentName", name);
        o.addProperty("brandName", brand);
        o.addProperty("typeName", type);
        equipment.computeIfAbsent(user.accountId, k -> new ArrayList<>()).add(o);
    }

    /** {userId (default: the caller)}: that user's equipment. */
    private synchronized Object equipment(ApiRequest req) throws ApiException {
        JsonArray list = new JsonArray();
        equipment.getOrDefault(req.intParam("userId", req.user().accountId), List.of()).forEach(list::add);
        return list;
    }

    // ---------------------------------------------------------------- collections

    /** The user's collected goods, newest first (no paging). */
    private Object collectedGoods(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (JsonObject o : goods.getOrDefault(u.accountId, List.of())) {
                list.add(o);
            }
        }
        return list;
    }
}
