// Replacement backend for tests: the trajectory area:
// run upload (trajectory/trajectoryUpload.do, the app's track file), today's distance, season
// totals, the record lists by run and by day, the month calendar, the replay, voice-broadcast
// settings, training points, ski teams (create, join, hand over), SOS calls and contacts, the
// ski friends an SOS can go to (user/getSnowFirends: mutual follows); and
// the socket server the app's mina client talks to (one JSON object a line, see
// mina/SessionManager): nearby skiers (10014), team refresh (10008), remove a member (10009),
// leave or dissolve (10010), end a shared-device session (10003). All work on the data kept here.
package com.brivatec.snowball.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class TrajectoryArea {

    /** The system property the app's socket client reads for the port (net/ServerSetting). */
    public static final String SOCKET_PORT_PROPERTY = "snowballs.socket.port";
    private static final int PAGE_SIZE = 10;
    private static final long TEAM_LIFE = 24L * 3600 * 1000;

    /** One fix of an uploaded track. */
    public static final class Point {
        public double lat, lon, alt, speed;
        public long seconds;
        public int run;
        public int state;
    }

    /** One uploaded run. Distances and heights in metres, speeds in m/s, times in ms / s. */
    public static final class Record {
        public int recordId;
        public int accountId;
        public long startTime;
        public long createTime;
        public double distance;
        public double drop;
        public double maxSpeed;
        public double maxHeight;
        public double slope;
        public long seconds;
        public int runs;
        public int siteId = -1;
        public final List<Point> points = new ArrayList<>();
    }

    /** A ski team: its id is also the code members join with. */
    public static final class Team {
        public String teamId;
        public int leader;
        public long expireTime;
        /** accountId -> time joined. */
        public final Map<Integer, Long> members = new LinkedHashMap<>();
    }

    /** An SOS call: status 0 open (calling for help), 2 closed; helper answers it. */
    public static final class Sos {
        public int sosId;
        public int accountId;
        public double lat, lon;
        public int status;
        public int helper;
    }

    private final Store store;
    private final List<Record> records = new ArrayList<>();
    private final Map<Integer, int[]> voiceSettings = new HashMap<>();
    private final Map<Integer, JsonObject> sosInfo = new HashMap<>();
    private final Map<Integer, JsonObject> trainPoints = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Sos> sosCalls = new ArrayList<>();
    /** Last known position of each account: {lat, lon}. */
    private final Map<Integer, double[]> positions = new HashMap<>();
    private final Random random = new Random();
    private int nextRecordId = 1;
    private int nextSosId = 1;
    private final SocketServer socket = new SocketServer();

    private static TrajectoryArea last;

    private TrajectoryArea(Store store) {
        this.store = store;
    }

    /** The area of the backend made last (SnowBackend.shared() in tests), to read its data. */
    public static synchronized TrajectoryArea last() {
        return last;
    }

    private static final Map<Store, TrajectoryArea> BY_STORE = new java.util.WeakHashMap<>();

    /** The area serving this store (ClubArea's rankings read its runs). */
    public static synchronized TrajectoryArea of(Store store) {
        return BY_STORE.get(store);
    }

    public static TrajectoryArea register(Router router, Store store) {
        TrajectoryArea a = new TrajectoryArea(store);
        synchronized (TrajectoryArea.class) {
            last = a;
            BY_STORE.put(store, a);
        }
        store.onClear(a::clear);
        router.post(Router.APP, "trajectory/trajectoryUpload.do", a::upload);
        router.get(Router.APP, "trajectory/getTodayRecord", a::today);
        router.get(Router.APP, "trajectory/getSkiingRecord", a::totals);
        router.get(Router.APP, "trajectory/getSiteRankingsV4", a::recordList);
        router.get(Router.APP, "trajectory/getDateAndDistance", a::monthDays);
        router.get(Router.APP, "trajectory/trajectoryInfo", a::detail);
        router.get(Router.APP, "trajectory/nearSiteInfoRange", a::siteRange);
        router.get(Router.APP, "trajectory/settingVoice", a::voice);
        router.get(Router.APP, "trajectory/trainPointSet", a::trainPointSet);
        router.get(Router.APP, "trajectory/trainPointGet", a::trainPointGet);
        router.get(Router.APP, "userCenter/createTeam", a::createTeam);
        router.get(Router.APP, "userCenter/addTeam", a::addTeam);
        router.get(Router.APP, "userCenter/transferTeam", a::transferTeam);
        router.get(Router.APP, "user/sendSosNew", a::sendSos);
        router.get(Router.APP, "userCenter/sosStatus", a::sosStatus);
        router.get(Router.APP, "userCenter/completeSos", a::completeSos);
        router.get(Router.APP, "userCenter/sosAnswerNew", a::answerSos);
        router.get(Router.APP, "user/getUserSOS", a::getSosInfo);
        router.get(Router.APP, "user/setUserSOS", a::setSosInfo);
        router.get(Router.APP, "user/getSnowFirends", a::friends);
        a.socket.start();
        return a;
    }

    private synchronized void clear() {
        records.clear();
        voiceSettings.clear();
        sosInfo.clear();
        trainPoints.clear();
        teams.clear();
        sosCalls.clear();
        positions.clear();
        socket.clients.clear();
        nextRecordId = 1;
        nextSosId = 1;
    }

    /** The socket server's port (also set as the system property snowballs.socket.port). */
    public int socketPort() {
        return socket.port;
    }

    /** Whether a session on the socket has said it is this account's. */
    public boolean onSocket(int accountId) {
        return socket.clients.containsKey(accountId);
    }

    // ================================================================ runs

    /** Every stored run. */
    public synchronized List<Record> records() {
        return new ArrayList<>(records);
    }

    public synchronized List<Record> records(int accountId) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (r.accountId == accountId) out.add(r);
        }
        return out;
    }

    /** Keeps a run of the user as if uploaded: fixes {lat, lon, alt}, one a second from startTime. */
    public synchronized Record addRecord(int accountId, long startTime, double[]... fixes) {
        Record r = new Record();
        r.accountId = accountId;
        r.startTime = startTime;
        r.createTime = startTime;
        for (int i = 0; i < fixes.length; i++) {
            Point p = new Point();
            p.lat = fixes[i][0];
            p.lon = fixes[i][1];
            p.alt = fixes[i][2];
            p.seconds = i;
            p.run = 1;
            r.points.add(p);
        }
        computeFromPoints(r);
        r.recordId = nextRecordId++;
        records.add(r);
        return r;
    }

    public synchronized Team team(String teamId) {
        return teams.get(teamId);
    }

    /** An open SOS call of the caller; a helper (0 none) has answered it. */
    public synchronized Sos addSos(int accountId, int helper) {
        Sos s = new Sos();
        s.sosId = nextSosId++;
        s.accountId = accountId;
        s.helper = helper;
        sosCalls.add(s);
        return s;
    }

    public synchronized List<Sos> sosCalls() {
        return new ArrayList<>(sosCalls);
    }

    /** Multipart track file (as location/file/FileUtil writes it): the points, the run's figures and its start. */
    private Object upload(ApiRequest req) throws ApiException {
        User u = req.user();
        if (req.files().isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "没有轨迹文件");
        }
        String text = new String(req.files().get(0).bytes, StandardCharsets.UTF_8);
        Record r = new Record();
        r.accountId = u.accountId;
        JsonObject figures = null;
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#data,")) {
                figures = JsonParser.parseString(line.substring(6)).getAsJsonObject();
            } else if (line.startsWith("#end,")) {
                String[] p = line.split(",");
                r.startTime = Long.parseLong(p[1].trim());
                if (p.length > 2) r.siteId = Integer.parseInt(p[2].trim());
            } else if (!line.startsWith("#")) {
                String[] p = line.split(",");
                if (p.length < 7) continue;
                Point pt = new Point();
                pt.lat = Double.parseDouble(p[0]);
                pt.lon = Double.parseDouble(p[1]);
                pt.alt = Double.parseDouble(p[2]);
                pt.speed = Double.parseDouble(p[3]);
                pt.seconds = Long.parseLong(p[4]);
                pt.run = Integer.parseInt(p[5]);
                pt.state = Integer.parseInt(p[6]);
                r.points.add(pt);
            }
        }
        if (r.points.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "轨迹为空");
        }
        computeFromPoints(r);
        if (figures != null) {
            // The figures the app worked out while recording stand where it sent them.
            r.distance = num(figures, "distanceSki", r.distance);
            r.drop = num(figures, "distanceDrop", r.drop);
            r.maxSpeed = num(figures, "maxSpeed", r.maxSpeed);
            r.maxHeight = num(figures, "maxHeight", r.maxHeight);
            r.slope = num(figures, "podu", r.slope);
            r.seconds = (long) num(figures, "totalTime", r.seconds);
            r.runs = (int) num(figures, "timesNum", r.runs);
        }
        r.createTime = System.currentTimeMillis();
        if (r.startTime == 0) r.startTime = r.createTime;
        synchronized (this) {
            r.recordId = nextRecordId++;
            records.add(r);
        }
        return Reply.ok("上传成功", null);
    }

    private static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    private static void computeFromPoints(Record r) {
        Point prev = null;
        double descent = 0;
        for (Point p : r.points) {
            r.maxSpeed = Math.max(r.maxSpeed, p.speed);
            r.maxHeight = prev == null ? p.alt : Math.max(r.maxHeight, p.alt);
            r.runs = Math.max(r.runs, p.run);
            r.seconds = Math.max(r.seconds, p.seconds);
            if (prev != null) {
                double d = distance(prev.lat, prev.lon, p.lat, p.lon);
                r.distance += d;
                if (p.alt < prev.alt) {
                    r.drop += prev.alt - p.alt;
                    descent += d;
                }
            }
            prev = p;
        }
        if (descent > 0) r.slope = Math.toDegrees(Math.atan(r.drop / descent));
    }

    /** Metres between two points (haversine), as the app's recorder measures them. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    private static String month(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(millis));
    }

    /** data: km skied today. */
    private Object today(ApiRequest req) throws ApiException {
        User u = req.user();
        String today = day(System.currentTimeMillis());
        double m = 0;
        for (Record r : records(u.accountId)) {
            if (day(r.startTime).equals(today)) m += r.distance;
        }
        return m / 1000.0;
    }

    /** {accountId}: totals (km, season km since 1 October, seconds, top km/h, runs recorded). */
    private Object totals(ApiRequest req) throws ApiException {
        User u = req.user();
        int id = req.intParam("accountId", u.accountId);
        Calendar season = Calendar.getInstance();
        if (season.get(Calendar.MONTH) < Calendar.OCTOBER) season.add(Calendar.YEAR, -1);
        season.set(season.get(Calendar.YEAR), Calendar.OCTOBER, 1, 0, 0, 0);
        double total = 0, seasonTotal = 0, top = 0;
        long seconds = 0;
        List<Record> list = records(id);
        for (Record r : list) {
            total += r.distance;
            if (r.startTime >= season.getTimeInMillis()) seasonTotal += r.distance;
            seconds += r.seconds;
            top = Math.max(top, r.maxSpeed);
        }
        JsonObject data = new JsonObject();
        data.addProperty("mileage", total / 1000.0);
        data.addProperty("seasonMileage", seasonTotal / 1000.0);
        data.addProperty("skiddingTime", seconds);
        data.addProperty("speedMax", top * 3.6);
        data.addProperty("level", 1);
        data.addProperty("times", list.size());
        return data;
    }

    private JsonObject recordRow(Record r) {
        JsonObject o = new JsonObject();
        o.addProperty("recordId", r.recordId);
        o.addProperty("accountId", r.accountId);
        o.addProperty("siteId", r.siteId);
        o.addProperty("siteDrop", round(r.drop));
        o.addProperty("altitude", round(r.maxHeight));
        o.addProperty("speedMax", round(r.maxSpeed * 3.6));
        o.addProperty("cableCarCount", r.runs);
        o.addProperty("recordDistance", r.distance / 1000.0);
        o.addProperty("startTime", r.startTime);
        o.addProperty("timeLength", (double) r.seconds);
        o.addProperty("skiddingTime", (double) r.seconds);
        o.addProperty("avgSlope", round(r.slope));
        o.addProperty("createTime", r.createTime);
        o.addProperty("updateTime", r.createTime);
        o.addProperty("siteName", "");
        return o;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * {type 0 by run / 1 by day, page from 0, date?, dateType? (0 that month, 1 that day)}: newest
     * first, ten a page. A day row sums the day's runs; its createTime is the day's first run.
     */
    private Object recordList(ApiRequest req) throws ApiException {
        User u = req.user();
        int type = req.intParam("type", 0);
        int page = req.intParam("page", 0);
        String date = req.param("date");
        int dateType = req.intParam("dateType", -1);
        List<Record> list = records(u.accountId);
        List<Record> picked = new ArrayList<>();
        for (Record r : list) {
            if (date != null && !date.isEmpty()) {
                long when = Long.parseLong(date);
                boolean in = dateType == 1 ? day(r.startTime).equals(day(when)) : month(r.startTime).equals(month(when));
                if (!in) continue;
            }
            picked.add(r);
        }
        picked.sort((a, b) -> Long.compare(b.startTime, a.startTime));
        JsonArray rows = new JsonArray();
        if (type == 1) {
            Map<String, List<Record>> byDay = new LinkedHashMap<>();
            for (Record r : picked) byDay.computeIfAbsent(day(r.startTime), k -> new ArrayList<>()).add(r);
            for (List<Record> dayRecords : byDay.values()) {
                Record sum = new Record();
                sum.recordId = dayRecords.get(dayRecords.size() - 1).recordId;
                sum.accountId = u.accountId;
                sum.startTime = dayRecords.get(dayRecords.size() - 1).startTime;
                sum.createTime = sum.startTime;
                for (Record r : dayRecords) {
                    sum.distance += r.distance;
                    sum.drop += r.drop;
                    sum.seconds += r.seconds;
                    sum.runs += r.runs;
                    sum.maxSpeed = Math.max(sum.maxSpeed, r.maxSpeed);
                    sum.maxHeight = Math.max(sum.maxHeight, r.maxHeight);
                    sum.slope = Math.max(sum.slope, r.slope);
                }
                rows.add(recordRow(sum));
            }
        } else {
            for (Record r : picked) rows.add(recordRow(r));
        }
        JsonArray pageRows = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * PAGE_SIZE); i++) {
            pageRows.add(rows.get(i));
        }
        return pageRows;
    }

    /** {date}: the days of that month with runs, each with its km. */
    private Object monthDays(ApiRequest req) throws ApiException {
        User u = req.user();
        long when = Long.parseLong(req.param("date", String.valueOf(System.currentTimeMillis())));
        Map<String, Double> km = new LinkedHashMap<>();
        for (Record r : records(u.accountId)) {
            if (month(r.startTime).equals(month(when))) {
                km.merge(day(r.startTime), r.distance / 1000.0, Double::sum);
            }
        }
        JsonArray slip = new JsonArray();
        for (Map.Entry<String, Double> e : km.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("dateStr", e.getKey());
            o.addProperty("distance", round(e.getValue()));
            slip.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("isSlip", slip);
        return data;
    }

    /**
     * {type, recordId | date, uid}: the replay. type 0: one run (its id comes as recordId or, as
     * the app sends it, as date); type 1: every run of the day of the given time.
     */
    private Object detail(ApiRequest req) throws ApiException {
        User u = req.user();
        int type = req.intParam("type", 0);
        String key = req.param("recordId");
        if (key == null || key.isEmpty()) key = req.param("date", "");
        List<Record> picked = new ArrayList<>();
        for (Record r : records(u.accountId)) {
            if (type == 1) {
                if (!key.isEmpty() && day(r.startTime).equals(day(Long.parseLong(key)))) picked.add(r);
            } else if (String.valueOf(r.recordId).equals(key)) {
                picked.add(r);
            }
        }
        if (picked.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "没有找到轨迹记录");
        }
        JsonArray numList = new JsonArray();
        JsonArray points = new JsonArray();
        double distance = 0, drop = 0, speed = 0, height = 0, slope = 0;
        long seconds = 0;
        int num = 0;
        for (Record r : picked) {
            distance += r.distance;
            drop += r.drop;
            speed = Math.max(speed, r.maxSpeed);
            height = Math.max(height, r.maxHeight);
            slope = Math.max(slope, r.slope);
            seconds += r.seconds;
            Map<Integer, List<Point>> byRun = new LinkedHashMap<>();
            for (Point p : r.points) byRun.computeIfAbsent(p.run, k -> new ArrayList<>()).add(p);
            JsonArray recordPoints = new JsonArray();
            for (List<Point> run : byRun.values()) {
                num++;
                JsonArray runPoints = new JsonArray();
                double runDistance = 0, runDrop = 0, runSpeed = 0, runHeight = run.get(0).alt;
                Point prev = null;
                for (Point p : run) {
                    JsonArray leaf = new JsonArray();
                    leaf.add(p.lat);
                    leaf.add(p.lon);
                    leaf.add(p.alt);
                    leaf.add(p.state);
                    leaf.add(String.valueOf(p.seconds)); // read with toString().toInt(): digits, not a JSON number
                    runPoints.add(leaf);
                    if (prev != null) {
                        runDistance += distance(prev.lat, prev.lon, p.lat, p.lon);
                        if (p.alt < prev.alt) runDrop += prev.alt - p.alt;
                    }
                    runSpeed = Math.max(runSpeed, p.speed);
                    runHeight = Math.max(runHeight, p.alt);
                    prev = p;
                }
                recordPoints.add(runPoints);
                JsonObject n = new JsonObject();
                n.addProperty("num", num);
                n.addProperty("slopemax", String.valueOf(round(r.slope)));
                n.addProperty("altitude", String.valueOf(round(runHeight)));
                n.addProperty("heartrate", "0");
                n.addProperty("recorddistance", String.valueOf(round(runDistance)));
                n.addProperty("recordId", String.valueOf(r.recordId));
                n.addProperty("sitedrop", String.valueOf(round(runDrop)));
                n.addProperty("skiddingtime", String.valueOf(run.get(run.size() - 1).seconds - run.get(0).seconds));
                n.addProperty("speedmax", String.valueOf(round(runSpeed)));
                n.addProperty("starttime", String.valueOf(r.startTime + run.get(0).seconds * 1000));
                numList.add(n);
            }
            points.add(recordPoints);
        }
        JsonObject info = new JsonObject();
        info.addProperty("avgSlope", String.valueOf(round(slope)));
        info.addProperty("altitude", String.valueOf(round(height)));
        info.addProperty("cableCarCount", num);
        info.addProperty("heartRate", "0");
        info.addProperty("recordDistance", String.valueOf(round(distance)));
        info.addProperty("recordId", String.valueOf(picked.get(0).recordId));
        info.addProperty("siteDrop", String.valueOf(round(drop)));
        info.addProperty("skiddingTime", String.valueOf(seconds));
        info.addProperty("spare2", "");
        info.addProperty("speedMax", String.valueOf(round(speed)));
        info.addProperty("startTime", String.valueOf(picked.get(0).startTime));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("numList", numList);
        data.add("points", points);
        return data;
    }

    /** No ski resorts are kept: the list of resort rectangles around a point is empty. */
    private Object siteRange(ApiRequest req) {
        return Reply.ok("success", null);
    }

    private static final String[] VOICE_KEYS = {"voice", "curDist", "curTime", "maxSpeed", "maxAlt", "maxDrop", "maxDist", "mNum"};

    /** type 1 read, type 2 set the given keys (each "1"/"0"); answers all eight. */
    /** The user's voice-broadcast setting under one of VOICE_KEYS (1 on; all on until set). */
    public synchronized int voiceSetting(int accountId, String key) {
        int[] v = voiceSettings.get(accountId);
        return v == null ? 1 : v[java.util.Arrays.asList(VOICE_KEYS).indexOf(key)];
    }

    private Object voice(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            int[] v = voiceSettings.computeIfAbsent(u.accountId, k -> new int[]{1, 1, 1, 1, 1, 1, 1, 1});
            if (req.intParam("type", 1) == 2) {
                for (int i = 0; i < VOICE_KEYS.length; i++) {
                    String value = req.param(VOICE_KEYS[i]);
                    if (value != null) v[i] = Integer.parseInt(value.trim()) == 1 ? 1 : 0;
                }
            }
            JsonObject data = new JsonObject();
            for (int i = 0; i < VOICE_KEYS.length; i++) data.addProperty(VOICE_KEYS[i], v[i]);
            return data;
        }
    }

    private Object trainPointSet(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"trainId", "startLat", "startLon", "endLat", "endLon"}) {
            o.addProperty(k, req.required(k));
        }
        synchronized (this) {
            trainPoints.put(u.accountId, o);
        }
        return Reply.ok("success", null);
    }

    private synchronized Object trainPointGet(ApiRequest req) throws ApiException {
        JsonObject o = trainPoints.get(req.user().accountId);
        return Reply.ok("success", o);
    }

    // ================================================================ teams

    private JsonObject teamInfo(Team t) {
        JsonObject data = new JsonObject();
        data.addProperty("teamId", t.teamId);
        data.addProperty("expireTime", String.valueOf(t.expireTime));
        JsonArray infos = new JsonArray();
        for (Map.Entry<Integer, Long> m : t.members.entrySet()) {
            User member = store.userById(m.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("accountId", String.valueOf(m.getKey()));
            o.addProperty("addTime", String.valueOf(m.getValue()));
            o.addProperty("age", 0);
            o.addProperty("headImage", member == null ? "" : member.headImage);
            o.addProperty("hobby", member == null || member.hobby.isEmpty() ? 0 : parseInt(member.hobby));
            double[] pos = positions.get(m.getKey());
            o.addProperty("latitude", pos == null ? "" : String.valueOf(pos[0]));
            o.addProperty("longitude", pos == null ? "" : String.valueOf(pos[1]));
            o.addProperty("level", m.getKey() == t.leader ? 1 : 0);
            o.addProperty("nickName", member == null ? "" : member.nickName);
            o.addProperty("sex", member == null || member.sex.isEmpty() ? 0 : parseInt(member.sex));
            o.addProperty("verify", member == null ? 0 : member.verify);
            infos.add(o);
        }
        data.add("infos", infos);
        return data;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Team teamOf(int accountId) {
        for (Team t : teams.values()) {
            if (t.members.containsKey(accountId)) return t;
        }
        return null;
    }

    /** A team the user leads, made as userCenter/createTeam makes it. */
    public synchronized Team addTeam(int leader) {
        Team t = new Team();
        do {
            t.teamId = String.valueOf(100000 + random.nextInt(900000));
        } while (teams.containsKey(t.teamId));
        t.leader = leader;
        t.expireTime = System.currentTimeMillis() + TEAM_LIFE;
        t.members.put(leader, System.currentTimeMillis());
        teams.put(t.teamId, t);
        return t;
    }

    /** The user joins the team as userCenter/addTeam does; the connected members are told. */
    public void join(String teamId, int accountId) {
        Team t;
        synchronized (this) {
            t = teams.get(teamId);
            t.members.putIfAbsent(accountId, System.currentTimeMillis());
        }
        socket.refreshTeam(t);
    }

    /** data: the new team's id (six digits, also its join code); the user leads it. */
    private Object createTeam(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Team old = teamOf(u.accountId);
            if (old != null) leave(old, u.accountId);
            Team t = new Team();
            do {
                t.teamId = String.valueOf(100000 + random.nextInt(900000));
            } while (teams.containsKey(t.teamId));
            t.leader = u.accountId;
            t.expireTime = System.currentTimeMillis() + TEAM_LIFE;
            t.members.put(u.accountId, System.currentTimeMillis());
            teams.put(t.teamId, t);
            return Reply.ok("创建成功", t.teamId);
        }
    }

    /** {teamId}: joins the team (leaving any other). */
    private Object addTeam(ApiRequest req) throws ApiException {
        User u = req.user();
        String id = req.required("teamId").trim();
        Team t;
        synchronized (this) {
            t = teams.get(id);
            if (t == null || t.expireTime < System.currentTimeMillis()) {
                throw new ApiException(Codes.BAD_PARAM, "队伍不存在或已过期");
            }
            Team old = teamOf(u.accountId);
            if (old != null && old != t) leave(old, u.accountId);
            t.members.putIfAbsent(u.accountId, System.currentTimeMillis());
        }
        socket.refreshTeam(t);
        return Reply.ok("加入成功", null);
    }

    /** {teamId, leaderUid}: the leader hands the team to another member. */
    private Object transferTeam(ApiRequest req) throws ApiException {
        User u = req.user();
        Team t;
        synchronized (this) {
            t = teams.get(req.required("teamId").trim());
            int to = req.intParam("leaderUid", 0);
            if (t == null) throw new ApiException(Codes.BAD_PARAM, "队伍不存在");
            if (t.leader != u.accountId) throw new ApiException(Codes.BAD_PARAM, "只有队长可以移交");
            if (!t.members.containsKey(to)) throw new ApiException(Codes.BAD_PARAM, "该成员不在队伍中");
            t.leader = to;
        }
        socket.refreshTeam(t);
        return Reply.ok("移交成功", null);
    }

    /** Takes the member out; a leaving leader dissolves the team. Answers the others to tell. */
    private List<Integer> leave(Team t, int accountId) {
        List<Integer> others = new ArrayList<>();
        if (t.leader == accountId) {
            for (int m : t.members.keySet()) if (m != accountId) others.add(m);
            teams.remove(t.teamId);
        } else {
            t.members.remove(accountId);
        }
        return others;
    }

    // ================================================================ SOS

    /**
     * {latitude, longitude}: opens the user's call (or answers the open one); data {sosId}. The
     * chosen ski friends of the user's SOS settings hear of it on the socket (minasosrec).
     */
    private Object sendSos(ApiRequest req) throws ApiException {
        User u = req.user();
        Sos s;
        List<Integer> friends = new ArrayList<>();
        synchronized (this) {
            s = openSos(u.accountId);
            if (s == null) {
                s = new Sos();
                s.sosId = nextSosId++;
                s.accountId = u.accountId;
                sosCalls.add(s);
            }
            s.lat = Double.parseDouble(req.param("latitude", "0"));
            s.lon = Double.parseDouble(req.param("longitude", "0"));
            JsonObject info = sosInfo.get(u.accountId);
            if (info != null && info.get("friends").getAsInt() == 1) {
                for (String id : info.get("friendList").getAsString().split(",")) {
                    if (!id.trim().isEmpty()) friends.add(parseInt(id.trim()));
                }
            }
        }
        for (int f : friends) socket.send(f, "minasosrec", socket.response(f, 200, u.nickName + " 正在求救", s.sosId));
        JsonObject data = new JsonObject();
        data.addProperty("sosId", s.sosId);
        return Reply.ok("求救已发出", data);
    }

    private Sos openSos(int accountId) {
        for (Sos s : sosCalls) {
            if (s.accountId == accountId && s.status == 0) return s;
        }
        return null;
    }

    /** The user's own open call (status 0), else the call the user answers (status 1), else none. */
    private synchronized Object sosStatus(ApiRequest req) throws ApiException {
        User u = req.user();
        Sos own = openSos(u.accountId);
        JsonObject data = new JsonObject();
        if (own != null) {
            data.addProperty("sosId", own.sosId);
            data.addProperty("status", 0);
            return Reply.ok("success", data);
        }
        for (Sos s : sosCalls) {
            if (s.helper == u.accountId && s.status == 0) {
                data.addProperty("sosId", s.sosId);
                data.addProperty("status", 1);
                return Reply.ok("success", data);
            }
        }
        return Reply.ok("success", null);
    }

    /** {sosId}: the caller or the helper closes the call. */
    private synchronized Object completeSos(ApiRequest req) throws ApiException {
        User u = req.user();
        int id = req.intParam("sosId", 0);
        for (Sos s : sosCalls) {
            if (s.sosId == id && (s.accountId == u.accountId || s.helper == u.accountId)) {
                s.status = 2;
                return Reply.ok("已结束", null);
            }
        }
        throw new ApiException(Codes.BAD_PARAM, "没有这条求救");
    }

    /** {sosId}: the user goes to help. */
    private synchronized Object answerSos(ApiRequest req) throws ApiException {
        User u = req.user();
        int id = req.intParam("sosId", 0);
        for (Sos s : sosCalls) {
            if (s.sosId == id && s.status == 0 && s.accountId != u.accountId) {
                s.helper = u.accountId;
                return Reply.ok("已响应", null);
            }
        }
        throw new ApiException(Codes.BAD_PARAM, "求救已结束");
    }

    private static final String[] SOS_KEYS = {"rescueTeam", "club", "friends", "friendList", "sosPerson", "sosName", "sosPhone"};

    private synchronized Object getSosInfo(ApiRequest req) throws ApiException {
        JsonObject o = sosInfo.get(req.user().accountId);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("rescueTeam", 0);
            o.addProperty("club", 0);
            o.addProperty("friends", 0);
            o.addProperty("friendList", "");
            o.addProperty("sosPerson", 0);
            o.addProperty("sosName", "");
            o.addProperty("sosPhone", "");
        }
        return o;
    }

    /** The user's SOS contacts as last saved (null: never saved). */
    public synchronized JsonObject sosInfo(int accountId) {
        return sosInfo.get(accountId);
    }

    /**
     * {page from 1, longitude, latitude}: the user's ski friends (those the user follows who follow
     * back), ten a page; online when their position is known on the socket, with the metres to them.
     */
    private Object friends(ApiRequest req) throws ApiException {
        User u = req.user();
        int page = Math.max(1, req.intParam("page", 1));
        double lat = Double.parseDouble(req.param("latitude", "0"));
        double lon = Double.parseDouble(req.param("longitude", "0"));
        List<User> friends = new ArrayList<>();
        for (int id : new ArrayList<>(u.following)) {
            User f = store.userById(id);
            if (f != null && f.following.contains(u.accountId)) friends.add(f);
        }
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(friends.size(), page * PAGE_SIZE); i++) {
                User f = friends.get(i);
                double[] pos = positions.get(f.accountId);
                JsonObject o = new JsonObject();
                o.addProperty("accountId", f.accountId);
                o.addProperty("nickName", f.nickName);
                o.addProperty("headImage", f.headImage);
                o.addProperty("sex", parseInt(f.sex));
                o.addProperty("age", parseInt(f.age));
                o.addProperty("hobby", parseInt(f.hobby));
                o.addProperty("verify", String.valueOf(f.verify));
                o.addProperty("online", pos == null ? 0 : 1);
                o.addProperty("distance", pos == null ? "" : String.valueOf(Math.round(distance(lat, lon, pos[0], pos[1]))));
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private synchronized Object setSosInfo(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonObject o = new JsonObject();
        for (String k : SOS_KEYS) {
            String v = req.param(k, "");
            if (k.equals("friendList") || k.equals("sosName") || k.equals("sosPhone")) {
                o.addProperty(k, v);
            } else {
                o.addProperty(k, parseInt(v));
            }
        }
        sosInfo.put(u.accountId, o);
        return Reply.ok("保存成功", null);
    }

    // ================================================================ socket

    /** The socket server on loopback: one JSON object a line each way. */
    private final class SocketServer {
        private ServerSocket server;
        private int port;
        private final Map<Integer, OutputStream> clients = new ConcurrentHashMap<>();

        void start() {
            try {
                server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            port = server.getLocalPort();
            System.setProperty(SOCKET_PORT_PROPERTY, String.valueOf(port));
            Thread t = new Thread(this::acceptLoop, "snow-socket");
            t.setDaemon(true);
            t.start();
        }

        private void acceptLoop() {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> serve(s), "snow-socket-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }

        private void serve(Socket s) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
                OutputStream out = s.getOutputStream();
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty()) continue;
                    JsonObject msg = JsonParser.parseString(line).getAsJsonObject();
                    int accountId = msg.has("accountId") ? msg.get("accountId").getAsInt() : 0;
                    clients.put(accountId, out);
                    handle(accountId, msg);
                }
            } catch (IOException | RuntimeException e) {
                // the client went away, or sent something unreadable
            }
        }

        private void handle(int accountId, JsonObject msg) {
            int id = msg.has("messageId") ? msg.get("messageId").getAsInt() : 0;
            List<String> body = new ArrayList<>();
            if (msg.has("body") && msg.get("body").isJsonArray()) {
                for (JsonElement e : msg.getAsJsonArray("body")) body.add(e.getAsString());
            }
            switch (id) {
                case 10014:
                    nearby(accountId, body);
                    break;
                case 10008:
                    teamRefresh(accountId, body);
                    break;
                case 10009:
                    removeMember(accountId, body);
                    break;
                case 10010:
                    exitTeam(accountId, body);
                    break;
                case 10003:
                    send(accountId, "minashareaddorexit", response(accountId, 200, "3", body.isEmpty() ? "" : body.get(0)));
                    break;
                default:
                    break;
            }
        }

        private JsonObject response(int accountId, int error, String exInfo, Object data) {
            JsonObject r = new JsonObject();
            r.addProperty("accountId", accountId);
            r.addProperty("messageTime", System.currentTimeMillis());
            r.addProperty("error", error);
            r.addProperty("exInfo", exInfo);
            r.add("data", Router.GSON.toJsonTree(data));
            return r;
        }

        /** [lon, lat]: keeps the position and answers the other skiers within 5 km. */
        private void nearby(int accountId, List<String> body) {
            if (body.size() < 2) return;
            double lon = Double.parseDouble(body.get(0));
            double lat = Double.parseDouble(body.get(1));
            JsonArray list = new JsonArray();
            synchronized (TrajectoryArea.this) {
                positions.put(accountId, new double[]{lat, lon});
                for (Map.Entry<Integer, double[]> e : positions.entrySet()) {
                    if (e.getKey() == accountId) continue;
                    double[] p = e.getValue();
                    if (distance(lat, lon, p[0], p[1]) > 5000) continue;
                    User u = store.userById(e.getKey());
                    JsonObject o = new JsonObject();
                    o.addProperty("accountId", String.valueOf(e.getKey()));
                    o.addProperty("headImage", u == null ? "" : u.headImage);
                    o.addProperty("longitude", String.valueOf(p[1]));
                    o.addProperty("latitude", String.valueOf(p[0]));
                    o.addProperty("nickName", u == null ? "" : u.nickName);
                    o.addProperty("age", u == null ? 0 : parseInt(u.age));
                    o.addProperty("sex", u == null ? 0 : parseInt(u.sex));
                    o.addProperty("verify", u == null ? 0 : u.verify);
                    o.addProperty("hobby", u == null ? 0 : parseInt(u.hobby));
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            send(accountId, "minanearpeople", response(accountId, 200, "", data));
        }

        private void teamRefresh(int accountId, List<String> body) {
            Team t;
            synchronized (TrajectoryArea.this) {
                t = body.isEmpty() ? null : teams.get(body.get(0));
                if (t != null && !t.members.containsKey(accountId)) t = null;
            }
            if (t == null) {
                send(accountId, "minateamrefresh", response(accountId, -1, "队伍已解散", ""));
                return;
            }
            JsonObject info;
            synchronized (TrajectoryArea.this) {
                info = teamInfo(t);
            }
            send(accountId, "minateamrefresh", response(accountId, 200, "", info));
        }

        /** Sends the team to every member connected. */
        void refreshTeam(Team t) {
            List<Integer> members;
            synchronized (TrajectoryArea.this) {
                members = new ArrayList<>(t.members.keySet());
            }
            for (int m : members) teamRefresh(m, List.of(t.teamId));
        }

        /** [roomId, memberId]: the leader removes a member. */
        private void removeMember(int accountId, List<String> body) {
            if (body.size() < 2) return;
            Team t;
            int member = parseInt(body.get(1));
            synchronized (TrajectoryArea.this) {
                t = teams.get(body.get(0));
                if (t == null || t.leader != accountId || member == accountId || t.members.remove(member) == null) {
                    send(accountId, "minateamout_self", response(accountId, -1, "移除失败", ""));
                    return;
                }
            }
            send(member, "minateamout", response(member, 200, "", t.teamId));
            send(accountId, "minateamout_self", response(accountId, 200, "", t.teamId));
        }

        /** [roomId]: the sender leaves; a leader dissolves the team. */
        private void exitTeam(int accountId, List<String> body) {
            if (body.isEmpty()) return;
            Team t;
            List<Integer> others;
            boolean dissolved;
            synchronized (TrajectoryArea.this) {
                t = teams.get(body.get(0));
                if (t == null || !t.members.containsKey(accountId)) {
                    send(accountId, "minateamexit_self", response(accountId, -1, "不在队伍中", ""));
                    return;
                }
                dissolved = t.leader == accountId;
                others = leave(t, accountId);
            }
            for (int m : others) send(m, "minateamexit", response(m, 200, "", t.teamId));
            send(accountId, "minateamexit_self", response(accountId, 200, "", t.teamId));
            if (!dissolved) refreshTeam(t);
        }

        private void send(int accountId, String key, JsonObject response) {
            OutputStream out = clients.get(accountId);
            if (out == null) return;
            JsonObject frame = new JsonObject();
            frame.addProperty("key", key);
            frame.add("response", response);
            byte[] bytes = (Router.GSON.toJson(frame) + "\n").getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                try {
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    clients.remove(accountId, out);
                }
            }
        }
    }
}
