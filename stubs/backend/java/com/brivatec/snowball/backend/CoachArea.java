// Replacement backend for tests: the coach endpoints of the app API:
// coach/getCoachList, coach/coachPersonalCenter, coach/getCoachReply,
// coach/doCoachReply, coach/getCoachCertificate, coachAppointment/getReady and
// coachAppointment/appointmentPayNew (a booking's order; MeArea serves the order lists and detail).
// Its sites are also ClubArea's resorts, which serve the list the teach tab switches between. All are GET with
// @QueryMap in net/NetApi.kt. Coaches are accounts of the Store with a coach record here (site, board, price, slots, certificates); a
// booking becomes an unpaid order that only markPaid (the payment provider's notice) settles.
package com.brivatec.snowball.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps coach sites, coach records, reviews and bookings in in-memory maps, and every method that
 * reads or changes them is synchronized. register builds one instance, ties its clear to the
 * store's reset, remembers it for current(), and binds the seven GET routes. Test setup calls
 * (addSite, addCoach, addCertificate) seed the state that the handlers read. payNew opens unpaid
 * orders numbered C1, C2 and so on, whose times then show as taken (whether 2) in ready's day
 * slots. Prices follow fixed formulas from the hourly rate and the slot count. The payment body is
 * built locally with fixed identifiers, and only markPaid sets paid and the paidAt time.
 */
public final class CoachArea {

    /** Day slots (index 1..4 morning, 5..8 afternoon) and night slots a coach teaches. */
    static final String[] DAY_SLOTS = {"09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00"};
    static final String[] NIGHT_SLOTS = {"18:00", "19:00", "20:00"};
    static final int PAGE_SIZE = 10;

    /** A ski site a coach works at. */
    public static final class Site {
        public int siteId;
        public String siteName = "";
        public String address = "";
        public String siteHeadImage = "";
        public String openTime = "08:30 - 16:30";
        public String openTimeNight = "";
    }

    /** A coach's record beside the account: board 1 single / 2 double, price per person-hour. */
    public static final class Coach {
        public final int accountId;
        public int hobby = 1;
        public int siteId;
        public double hourPrice = 100.0;
        public double nightHourPrice = 120.0;
        public int maxPeople = 3;
        public String organName = "";
        public String label = "";
        public String experience = "";
        public final List<JsonObject> certificates = new ArrayList<>();

        Coach(int accountId) {
            this.accountId = accountId;
        }
    }

    /** A review left on a coach. */
    public static final class Review {
        public int coachId;
        public int fromUid;
        public String content = "";
        public int grade;
        public String imgUrl = "";
        public long createTime;
    }

    /** A booking: the slots taken on one date, for count people; unpaid until markPaid. */
    public static final class Order {
        public String orderId;
        public int coachId;
        public int buyerId;
        public String name = "";
        public String phone = "";
        public String payType = "";
        public int count;
        public String date = "";
        public int dateType;
        public final List<String> times = new ArrayList<>();
        public double price;
        public boolean paid;
        public final long createTime = System.currentTimeMillis();
    }

    private final Store store;
    private final Map<Integer, Site> sites = new LinkedHashMap<>();
    private final Map<Integer, Coach> coaches = new LinkedHashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** When markPaid settled each order (ms). */
    private final Map<String, Long> paidAt = new LinkedHashMap<>();
    private int nextOrder = 1;

    private static CoachArea last;

    private CoachArea(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        CoachArea a = new CoachArea(store);
        store.onClear(a::clear);
        last = a;
        router.get(Router.APP, "coach/getCoachList", a::coachList);
        router.get(Router.APP, "coach/coachPersonalCenter", a::personalCenter);
        router.get(Router.APP, "coach/getCoachReply", a::replies);
        router.get(Router.APP, "coach/doCoachReply", a::doReply);
        router.get(Router.APP, "coach/getCoachCertificate", a::certificates);
        router.get(Router.APP, "coachAppointment/getReady", a::ready);
        router.get(Router.APP, "coachAppointment/appointmentPayNew", a::payNew);
    }

    /** The area of the backend registered last (SnowBackend.shared() in tests). */
    public static CoachArea current() {
        return last;
    }

    private synchronized void clear() {
        sites.clear();
        coaches.clear();
        reviews.clear();
        orders.clear();
        paidAt.clear();
        nextOrder = 1;
    }

    // ---------------------------------------------------------------- test arrangement

    public synchronized Site addSite(int siteId, String name, String address) {
        Site s = new Site();
        s.siteId = siteId;
        s.siteName = name;
        s.address = address;
        sites.put(siteId, s);
        ClubArea.of(store).addResort(siteId, name, address, address, 0, 0, "", false);
        return s;
    }

    /** Makes the account a coach at the site, teaching the board (1 single, 2 double). */
    /** The ski sites, in the order they were added. */
    public synchronized List<Site> sites() {
        return new ArrayList<>(sites.values());
    }

    public synchronized Coach addCoach(User user, int siteId, int hobby, double hourPrice) {
        Coach c = new Coach(user.accountId);
        c.siteId = siteId;
        c.hobby = hobby;
        c.hourPrice = hourPrice;
        coaches.put(user.accountId, c);
        return c;
    }

    /**
     * An approved coach application (AccountArea) makes its account a coach at the site it names,
     * with the application's ski style, label, experience and certificates.
     */
    synchronized void addApprovedApplicant(User user, JsonObject application) {
        int siteId = application.get("siteId").getAsInt();
        if (!sites.containsKey(siteId)) addSite(siteId, application.get("siteName").getAsString(), "");
        Coach c = addCoach(user, siteId, application.get("hobby").getAsInt(), 100.0);
        c.label = application.get("label").getAsString();
        c.experience = application.get("experience").getAsString();
        application.getAsJsonArray("certificate").forEach(e -> c.certificates.add(e.getAsJsonObject().deepCopy()));
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Review> reviews() {
        return new ArrayList<>(reviews);
    }

    /** When markPaid settled the order (ms), 0 while unpaid: an order's finishTime. */
    public synchronized long paidAt(String orderId) {
        return paidAt.getOrDefault(orderId, 0L);
    }

    /** The payment provider's notice that an order was paid. */
    public synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o != null) {
            o.paid = true;
            paidAt.put(orderId, System.currentTimeMillis());
        }
    }

    // ---------------------------------------------------------------- coach/getCoachList

    /** {page (from 0), siteId, type (1 single, 2 double board)}: the site's coaches of that board. */
    private synchronized Object coachList(ApiRequest req) throws ApiException {
        int page = req.intParam("page", 0);
        int siteId = req.intParam("siteId", 0);
        int type = req.intParam("type", 1);
        List<Coach> matching = new ArrayList<>();
        for (Coach c : coaches.values()) {
            if (c.siteId == siteId && c.hobby == type) {
                matching.add(c);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(matching.size(), (page + 1) * PAGE_SIZE); i++) {
            data.add(coachRow(matching.get(i)));
        }
        return data;
    }

    private JsonObject coachRow(Coach c) {
        User u = store.userById(c.accountId);
        Site site = sites.get(c.siteId);
        JsonObject o = new JsonObject();
        o.addProperty("coachId", String.valueOf(c.accountId));
        o.addProperty("coachName", u == null ? "" : u.nickName);
        o.addProperty("headImage", u == null ? "" : u.headImage);
        o.addProperty("appointmentPrice", c.hourPrice);
        o.addProperty("grade", averageGrade(c.accountId));
        o.addProperty("organName", c.organName);
        o.addProperty("count", String.valueOf(reviewsOf(c.accountId).size()));
        o.addProperty("permanentSite", site == null ? "" : site.siteName);
        o.addProperty("hobby", c.hobby);
        o.addProperty("teachingLabel", c.label);
        return o;
    }

    private List<Review> reviewsOf(int coachId) {
        List<Review> out = new ArrayList<>();
        for (Review r : reviews) {
            if (r.coachId == coachId) {
                out.add(r);
            }
        }
        return out;
    }

    private double averageGrade(int coachId) {
        List<Review> rs = reviewsOf(coachId);
        if (rs.isEmpty()) {
            return 0.0;
        }
        double sum = 0;
        for (Review r : rs) {
            sum += r.grade;
        }
        return sum / rs.size();
    }

    private Coach coach(int coachId) throws ApiException {
        Coach c = coaches.get(coachId);
        if (c == null) {
            throw new ApiException(Codes.NOT_FOUND, "教练不存在");
        }
        return c;
    }

    // ---------------------------------------------------------------- coach/coachPersonalCenter

    private synchronized Object personalCenter(ApiRequest req) throws ApiException {
        Coach c = coach(req.intParam("accountId", 0));
        User u = store.userById(c.accountId);
        JsonObject o = new JsonObject();
        o.addProperty("nickName", u.nickName);
        o.addProperty("headImage", u.headImage);
        o.addProperty("sex", "1".equals(u.sex) ? 1 : 2);
        o.addProperty("label", c.label);
        o.addProperty("experience", c.experience);
        o.addProperty("hobby", String.valueOf(c.hobby));
        JsonObject site = new JsonObject();
        Site s = sites.get(c.siteId);
        site.addProperty("siteId", c.siteId);
        site.addProperty("siteName", s == null ? "" : s.siteName);
        site.addProperty("address", s == null ? "" : s.address);
        site.addProperty("siteHeadImage", s == null ? "" : s.siteHeadImage);
        site.addProperty("openTime", s == null ? "" : s.openTime);
        site.addProperty("openTimeNight", s == null ? "" : s.openTimeNight);
        o.add("site", site);
        JsonArray certs = new JsonArray();
        c.certificates.forEach(certs::add);
        o.add("certificate", certs);
        return o;
    }

    // ---------------------------------------------------------------- certificates

    /** {accountId}: the coach's certificates (organName, certificateLv, certificateImage). */
    private synchronized Object certificates(ApiRequest req) throws ApiException {
        Coach c = coach(req.intParam("accountId", 0));
        JsonArray certs = new JsonArray();
        c.certificates.forEach(certs::add);
        return certs;
    }

    public synchronized void addCertificate(int coachId, String organName, String level, String image) {
        JsonObject cert = new JsonObject();
        cert.addProperty("organName", organName);
        cert.addProperty("certificateLv", level);
        cert.addProperty("certificateImage", image);
        cert.addProperty("coachId", coachId);
        coaches.get(coachId).certificates.add(cert);
    }

    // ---------------------------------------------------------------- reviews

    /** {coachId, page}: newest first, PAGE_SIZE a page. */
    private synchronized Object replies(ApiRequest req) throws ApiException {
        int coachId = req.intParam("coachId", 0);
        int page = req.intParam("page", 0);
        List<Review> rs = reviewsOf(coachId);
        JsonArray data = new JsonArray();
        for (int i = rs.size() - 1 - page * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
            Review r = rs.get(i);
            User from = store.userById(r.fromUid);
            JsonObject o = new JsonObject();
            o.addProperty("fromUid", r.fromUid);
            o.addProperty("nickName", from == null ? "" : from.nickName);
            o.addProperty("headImg", from == null ? "" : from.headImage);
            o.addProperty("content", r.content);
            o.addProperty("grade1", r.grade);
            o.addProperty("imgUrl", r.imgUrl);
            o.addProperty("createTime", r.createTime);
            data.add(o);
        }
        return data;
    }

    /** {coachId, content, grade1 (1..5), imgUrl?}: the logged-in user reviews the coach. */
    private synchronized Object doReply(ApiRequest req) throws ApiException {
        User u = req.user();
        Coach c = coach(req.intParam("coachId", 0));
        int grade = req.intParam("grade1", 0);
        if (grade < 1 || grade > 5) {
            throw new ApiException(Codes.BAD_PARAM, "请选择评分");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "请输入评价内容");
        }
        Review r = new Review();
        r.coachId = c.accountId;
        r.fromUid = u.accountId;
        r.content = content;
        r.grade = grade;
        String img = req.param("imgUrl", "");
        r.imgUrl = img.endsWith(",") ? img.substring(0, img.length() - 1) : img;
        r.createTime = System.currentTimeMillis();
        reviews.add(r);
        return Reply.ok("评论成功", null);
    }

    // ---------------------------------------------------------------- coachAppointment/getReady

    /**
     * {coachId, startDate, endDate (ms)}: one entry per day: slot states (1 free, 2 taken by an
     * order), prices per head count and length, status 1 bookable / 3 past / 0 full.
     */
    private synchronized Object ready(ApiRequest req) throws ApiException {
        Coach c = coach(req.intParam("coachId", 0));
        long start = Long.parseLong(req.required("startDate"));
        long end = Long.parseLong(req.required("endDate"));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = fmt.format(System.currentTimeMillis());
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(start);
        JsonArray data = new JsonArray();
        while (day.getTimeInMillis() <= end) {
            String date = fmt.format(day.getTime());
            boolean past = date.compareTo(today) < 0;
            JsonObject d = new JsonObject();
            d.addProperty("date", date);
            d.addProperty("outModel", 0);
            JsonArray dayArray = slots(c, date, 0, DAY_SLOTS, past);
            JsonArray nightArray = slots(c, date, 1, NIGHT_SLOTS, past);
            boolean anyFree = hasFree(dayArray) || hasFree(nightArray);
            d.addProperty("status", past ? 3 : (anyFree ? 1 : 0));
            d.add("dayArray", dayArray);
            d.add("nightArray", nightArray);
            d.add("dayConfig", prices(c, 0, c.hourPrice, DAY_SLOTS.length));
            d.add("nightConfig", prices(c, 1, c.nightHourPrice, NIGHT_SLOTS.length));
            JsonObject people = new JsonObject();
            people.addProperty("minCount", 1);
            people.addProperty("maxCount", c.maxPeople);
            d.add("numberOfPeople", people);
            data.add(d);
            day.add(Calendar.DATE, 1);
        }
        return data;
    }

    private JsonArray slots(Coach c, String date, int dateType, String[] times, boolean past) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < times.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("time", times[i]);
            s.addProperty("dateType", dateType);
            s.addProperty("index", i + 1);
            s.addProperty("whether", past ? 0 : (taken(c.accountId, date, times[i]) ? 2 : 1));
            out.add(s);
        }
        return out;
    }

    private boolean taken(int coachId, String date, String time) {
        for (Order o : orders.values()) {
            if (o.coachId == coachId && o.date.equals(date) && o.times.contains(time)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasFree(JsonArray slots) {
        for (JsonElement e : slots) {
            if (e.getAsJsonObject().get("whether").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-person price for each head count and length (hours x hourly price); day config also has
     * a whole-day entry (timeLength 0) at the price of the day's hours less one.
     */
    private JsonArray prices(Coach c, int dateType, double hourPrice, int maxLength) {
        JsonArray out = new JsonArray();
        for (int count = 1; count <= c.maxPeople; count++) {
            for (int len = 1; len <= maxLength; len++) {
                out.add(price(hourPrice * len, len, dateType, count));
            }
            if (dateType == 0) {
                out.add(price(hourPrice * (maxLength - 1), 0, dateType, count));
            }
        }
        return out;
    }

    private static JsonObject price(double outPrice, int timeLength, int dateType, int count) {
        JsonObject p = new JsonObject();
        p.addProperty("outPrice", outPrice);
        p.addProperty("timeLength", timeLength);
        p.addProperty("dateType", dateType);
        p.addProperty("count", count);
        return p;
    }

    // ---------------------------------------------------------------- appointmentPayNew

    /**
     * {coachId, payType (alipay|weixin), snowName, sessionId, code, count, friendUid,
     * appointmentConfig (JSON list of {date, dateType, timeLength, time[], price}), phone}: checks
     * the SMS code and that the slots are free, opens an unpaid order priced by the coach's hourly
     * price x hours x count,
     * and answers {payType, orderID, body} where body is what the payment SDK is handed.
     */
    private synchronized Object payNew(ApiRequest req) throws ApiException {
        User u = req.user();
        Coach c = coach(req.intParam("coachId", 0));
        String payType = req.required("payType");
        if (!payType.equals("alipay") && !payType.equals("weixin")) {
            throw new ApiException(Codes.BAD_PARAM, "不支持的支付方式");
        }
        String phone = req.required("phone");
        store.useCode(phone, req.required("code"), req.param("sessionId"));
        int count = req.intParam("count", 0);
        if (count < 1 || count > c.maxPeople) {
            throw new ApiException(Codes.BAD_PARAM, "请选择人数");
        }
        JsonArray configs;
        try {
            configs = JsonParser.parseString(req.required("appointmentConfig")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiException(Codes.BAD_PARAM, "预约时段有误");
        }
        if (configs.size() == 0) {
            throw new ApiException(Codes.BAD_PARAM, "请选择时段");
        }
        JsonObject cfg = configs.get(0).getAsJsonObject();
        Order o = new Order();
        o.coachId = c.accountId;
        o.buyerId = u.accountId;
        o.name = req.required("snowName");
        o.phone = phone;
        o.payType = payType;
        o.count = count;
        o.date = cfg.get("date").getAsString();
        o.dateType = cfg.has("dateType") ? cfg.get("dateType").getAsInt() : 0;
        for (JsonElement t : cfg.getAsJsonArray("time")) {
            if (taken(c.accountId, o.date, t.getAsString())) {
                throw new ApiException(Codes.BAD_PARAM, "该时段已被预约");
            }
            o.times.add(t.getAsString());
        }
        if (o.times.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "请选择时段");
        }
        double perPerson = (o.dateType == 1 ? c.nightHourPrice : c.hourPrice) * o.times.size();
        o.price = perPerson * count;
        o.orderId = "C" + (nextOrder++);
        orders.put(o.orderId, o);
        JsonObject data = new JsonObject();
        data.addProperty("payType", payType);
        data.addProperty("orderID", o.orderId);
        String amount = String.format(Locale.US, "%.2f", o.price);
        if (payType.equals("alipay")) {
            data.addProperty("body", "out_trade_no=" + o.orderId + "&total_amount=" + amount
                    + "&subject=coach");
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-app");
            wx.addProperty("partnerid", "snow-partner");
            wx.addProperty("prepayid", "prepay-" + o.orderId);
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Store.md5(o.orderId + amount));
            wx.addProperty("package", "Sign=WXPay");
            data.addProperty("body", wx.toString());
        }
        return data;
    }
}
