// Replacement backend for tests: the clubs, resorts, groups and addresses endpoints of the app API:
// club/create, club/getClubInfo, club/findAllClubNew,
// club/findAllClub, club/apply/add|list|join|delApply, club/getClubMembers, club/transfer,
// club/kick, club/leave, club/editClub, club/destroy, the album club/uploadClubImages (POST),
// club/findClubAlbum, club/findClubImages; the resorts snowSite/getSnowSiteList,
// snowSite/mySnowSite, snowSite/siteFirstPage, snowSite/collectionSnowSite and their reviews
// feed/siteFeed, feed/getSiteFeed; the members' distance ranking of a club or a resort
// ranking/rankingList (rankingType 2 or 3, from TrajectoryArea's runs); a club's events match/clubList
// (events are added with addMatch); the groups groups/create, groups/groupInfo, groups/add (POST),
// requests to join groups/apply/add and the leader's answer groups/apply/audit;
// user/address (type 0 list, 1 add, 2 edit, 3 delete). Lists page from 0, as the app counts.
// Replies are computed from the data kept here and the accounts of the Store (resorts are added
// with addResort). There is no review desk: a created club is approved at once (clubState 1);
// groups are free (no order to pay).
package com.brivatec.snowball.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ClubArea {

    /** joinClub answer when the caller created another club (ClubDetailViewModel.CODE_CREATOR_OF_OTHER). */
    public static final int CREATOR_OF_OTHER_CLUB = 201;

    public static final int RANK_CREATOR = 1;
    public static final int RANK_ADMIN = 2;
    public static final int RANK_MEMBER = 3;
    /** levelFlag of a user whose application waits. */
    public static final int LEVEL_PENDING = 4;
    public static final int MAX_ADMINS = 3;

    /** A club and its people. */
    public static final class Club {
        public final int clubId;
        public final int leaderId;
        public String clubName;
        public String photoHead;
        public String background = "";
        public String detail;
        public String notice = "";
        public long addNoticeTime = 0;
        public String city;
        public final long createTime;
        /** accountId -> rank (RANK_CREATOR, RANK_ADMIN, RANK_MEMBER), in joining order. */
        public final Map<Integer, Integer> members = new LinkedHashMap<>();
        public final Map<Integer, Long> joinTimes = new LinkedHashMap<>();
        /** accountId -> time of the waiting application. */
        public final Map<Integer, Long> applications = new LinkedHashMap<>();
        /** The album, in upload order. */
        public final List<Photo> photos = new ArrayList<>();

        Club(int clubId, int leaderId, long now) {
            this.clubId = clubId;
            this.leaderId = leaderId;
            this.createTime = now;
        }
    }

    /** A ski resort (雪场); tests add them with addResort. */
    public static final class Resort {
        public final int siteId;
        public final String siteName;
        public final String city;
        public final String address;
        public final double latitude;
        public final double longitude;
        public final String phone;
        public final boolean indoor;
        public String pricePic = "";
        public String openTime = "08:30-17:00";
        /** accountIds that collected it. */
        public final java.util.Set<Integer> collectors = new java.util.LinkedHashSet<>();

        Resort(int siteId, String siteName, String city, String address, double latitude, double longitude,
               String phone, boolean indoor) {
            this.siteId = siteId;
            this.siteName = siteName;
            this.city = city;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.phone = phone;
            this.indoor = indoor;
        }
    }

    /** A group (组队) for a day at a resort. */
    public static final class Group {
        public final int groupId;
        public final int leaderId;
        public final String groupName;
        public final String siteName;
        public final String playTime;
        public final int groupNum;
        /** accountIds in joining order, the leader first. */
        public final List<Integer> members = new ArrayList<>();

        Group(int groupId, int leaderId, String groupName, String siteName, String playTime, int groupNum) {
            this.groupId = groupId;
            this.leaderId = leaderId;
            this.groupName = groupName;
            this.siteName = siteName;
            this.playTime = playTime;
            this.groupNum = groupNum;
        }
    }

    /** A photo of a club's album. */
    public static final class Photo {
        public final int clubImageId;
        public final String imageUrl;
        /** When it was taken (ms). */
        public final long photoTime;
        public final int uploadAccountId;
        public final long createTime;

        Photo(int clubImageId, String imageUrl, long photoTime, int uploadAccountId, long now) {
            this.clubImageId = clubImageId;
            this.imageUrl = imageUrl;
            this.photoTime = photoTime;
            this.uploadAccountId = uploadAccountId;
            this.createTime = now;
        }
    }

    /** A delivery address of one account. */
    public static final class Address {
        public final int uaId;
        public final int accountId;
        public String nickName;
        public String phone;
        public String area;
        public String address;
        public int defFlag;
        public final long createTime;
        public long updateTime;

        Address(int uaId, int accountId, long now) {
            this.uaId = uaId;
            this.accountId = accountId;
            this.createTime = now;
            this.updateTime = now;
        }
    }

    /** A review (点评) of a ski resort. */
    public static final class Review {
        public final int feedId;
        public final int accountId;
        public final String siteId;
        public final String content;
        public final int grade;
        public final String imgUrl;
        public final int type;
        public final long createTime;

        Review(int feedId, int accountId, String siteId, String content, int grade, String imgUrl, int type, long now) {
            this.feedId = feedId;
            this.accountId = accountId;
            this.siteId = siteId;
            this.content = content;
            this.grade = grade;
            this.imgUrl = imgUrl;
            this.type = type;
            this.createTime = now;
        }
    }

    /** An event (赛事) a club holds. */
    public static final class Match {
        public final int matchId;
        public final int clubId;
        public final String matchName;
        public final long startTime;

        Match(int matchId, int clubId, String matchName, long startTime) {
            this.matchId = matchId;
            this.clubId = clubId;
            this.matchName = matchName;
            this.startTime = startTime;
        }
    }

    private final Store store;
    private final List<Match> matches = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();
    private int nextFeedId = 1;
    private final Map<Integer, Club> clubs = new LinkedHashMap<>();
    private final Map<Integer, Address> addresses = new LinkedHashMap<>();
    private int nextClubId = 501;
    private int nextAddressId = 1;
    private int nextPhotoId = 1;
    private final Map<Integer, Resort> resorts = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private int nextGroupId = 301;
    /** Requests to join a group: request id -> {groupId, accountId}. */
    private final Map<Integer, int[]> groupApplies = new LinkedHashMap<>();
    private int nextApplyId = 1;

    private ClubArea(Store store) {
        this.store = store;
    }

    private static final Map<Store, ClubArea> BY_STORE = new java.util.WeakHashMap<>();

    /** The club area serving this store (tests read clubs and addresses through it). */
    public static synchronized ClubArea of(Store store) {
        return BY_STORE.get(store);
    }

    public static ClubArea register(Router router, Store store) {
        ClubArea a = new ClubArea(store);
        synchronized (ClubArea.class) {
            BY_STORE.put(store, a);
        }
        store.onClear(a::clear);
        router.get(Router.APP, "club/create", a::create);
        router.get(Router.APP, "club/getClubInfo", a::clubInfo);
        router.get(Router.APP, "club/findAllClubNew", a::findAllClubNew);
        router.get(Router.APP, "club/findAllClub", a::findAllClub);
        router.get(Router.APP, "club/apply/add", a::apply);
        router.get(Router.APP, "club/apply/list", a::applyList);
        router.get(Router.APP, "club/apply/join", a::applyJoin);
        router.get(Router.APP, "club/apply/delApply", a::applyDelete);
        router.get(Router.APP, "club/getClubMembers", a::members);
        router.get(Router.APP, "club/transfer", a::transfer);
        router.get(Router.APP, "club/kick", a::kick);
        router.get(Router.APP, "club/leave", a::leave);
        router.get(Router.APP, "club/editClub", a::edit);
        router.get(Router.APP, "club/destroy", a::destroy);
        router.post(Router.APP, "club/uploadClubImages", a::uploadImages);
        router.get(Router.APP, "club/findClubAlbum", a::album);
        router.get(Router.APP, "club/findClubImages", a::dayImages);
        router.get(Router.APP, "snowSite/getSnowSiteList", a::resortList);
        router.get(Router.APP, "snowSite/mySnowSite", a::collectedResorts);
        router.get(Router.APP, "snowSite/siteFirstPage", a::resortDetail);
        router.get(Router.APP, "snowSite/collectionSnowSite", a::collectResort);
        router.post(Router.APP, "groups/create", a::groupCreate);
        router.post(Router.APP, "groups/groupInfo", a::groupInfo);
        router.post(Router.APP, "groups/add", a::groupJoin);
        router.get(Router.APP, "groups/apply/add", a::groupApply);
        router.get(Router.APP, "groups/apply/audit", a::groupAudit);
        router.get(Router.APP, "user/address", a::address);
        router.get(Router.APP, "feed/siteFeed", a::siteFeed);
        router.get(Router.APP, "feed/getSiteFeed", a::siteFeeds);
        router.get(Router.APP, "ranking/rankingList", a::ranking);
        router.get(Router.APP, "match/clubList", a::clubMatches);
        return a;
    }

    private synchronized void clear() {
        matches.clear();
        clubs.clear();
        addresses.clear();
        reviews.clear();
        nextFeedId = 1;
        nextClubId = 501;
        nextAddressId = 1;
        nextPhotoId = 1;
        resorts.clear();
        groups.clear();
        nextGroupId = 301;
        groupApplies.clear();
        nextApplyId = 1;
    }

    // ---------------------------------------------------------------- reads for tests

    public synchronized Club club(int clubId) {
        return clubs.get(clubId);
    }

    public synchronized List<Club> clubs() {
        return new ArrayList<>(clubs.values());
    }

    public synchronized List<Address> addressesOf(int accountId) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses.values()) {
            if (a.accountId == accountId) out.add(a);
        }
        return out;
    }

    /** The ids of a club's members, in joining order. */
    public synchronized java.util.Set<Integer> memberIds(Club club) {
        return new java.util.LinkedHashSet<>(club.members.keySet());
    }

    /** An event of the club (the app has no call that creates one). */
    public synchronized Match addMatch(int clubId, String matchName, long startTime) {
        Match m = new Match(matches.size() + 1, clubId, matchName, startTime);
        matches.add(m);
        return m;
    }

    // ---------------------------------------------------------------- match/clubList

    /** {clubId, page, pageSize}: the club's events, newest first; page counts from 1 (ClubMatchListActivity). */
    private synchronized Object clubMatches(ApiRequest req) throws ApiException {
        Club c = clubOf(req);
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * size;
        List<Match> list = new ArrayList<>();
        for (Match m : matches) {
            if (m.clubId == c.clubId) list.add(m);
        }
        list.sort((a, b) -> Long.compare(b.startTime, a.startTime));
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("matchId", String.valueOf(list.get(i).matchId));
            o.addProperty("matchName", list.get(i).matchName);
            o.addProperty("startTime", String.valueOf(list.get(i).startTime));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- ranking/rankingList

    /**
     * {rankingType 2 with clubId, or 3 with siteId; dayType 1 today, 2 this week, 3 this month, 4 the
     * season since 1 October; page, pageSize}: the skiers with runs in the period, most kilometres
     * first (the club's members' runs anywhere, or anyone's runs at the resort).
     */
    private Object ranking(ApiRequest req) throws ApiException {
        int type = req.intParam("rankingType", 0);
        java.util.Set<Integer> skiers = null;
        int siteId = -1;
        if (type == 2) {
            synchronized (this) {
                skiers = memberIds(clubOf(req));
            }
        } else if (type == 3) {
            synchronized (this) {
                siteId = resortOf(req).siteId;
            }
        } else {
            throw new ApiException(Codes.BAD_PARAM, "不支持的排行");
        }
        long since = periodStart(req.intParam("dayType", 1));
        Map<Integer, Double> metres = new LinkedHashMap<>();
        for (TrajectoryArea.Record r : TrajectoryArea.of(store).records()) {
            if (r.startTime < since || (skiers != null && !skiers.contains(r.accountId))
                    || (type == 3 && r.siteId != siteId)) continue;
            metres.merge(r.accountId, r.distance, Double::sum);
        }
        List<Map.Entry<Integer, Double>> rows = new ArrayList<>(metres.entrySet());
        rows.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, req.intParam("page", 0)) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            User u = store.userById(rows.get(i).getKey());
            JsonObject o = new JsonObject();
            o.addProperty("accountId", String.valueOf(rows.get(i).getKey()));
            o.addProperty("nickName", u == null ? "" : u.nickName);
            o.addProperty("headImage", u == null ? "" : u.headImage);
            o.addProperty("mileage", Math.round(rows.get(i).getValue() / 100.0) / 10.0);
            o.addProperty("ranking", i + 1);
            out.add(o);
        }
        return out;
    }

    /** Start (ms) of the ranking period dayType names. */
    private static long periodStart(int dayType) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        if (dayType == 2) {
            c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
            c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        } else if (dayType == 3) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        } else if (dayType == 4) {
            if (c.get(java.util.Calendar.MONTH) < java.util.Calendar.OCTOBER) c.add(java.util.Calendar.YEAR, -1);
            c.set(java.util.Calendar.MONTH, java.util.Calendar.OCTOBER);
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    // ---------------------------------------------------------------- clubs

    /** {photoHead, clubName, detail, city, clubId?}: the caller's new club (or its resubmission). */
    private Object create(ApiRequest req) throws ApiException {
        User u = req.user();
        String name = req.required("clubName").trim();
        if (name.isEmpty()) throw new ApiException(Codes.BAD_PARAM, "请输入俱乐部名称");
        synchronized (this) {
            for (Club c : clubs.values()) {
                if (c.clubName.equals(name) && c.leaderId != u.accountId) {
                    throw new ApiException(Codes.BAD_PARAM, "俱乐部名称已存在");
                }
            }
            Club own = ownClub(u);
            if (own != null && own.leaderId != u.accountId) {
                throw new ApiException(Codes.BAD_PARAM, "请先退出当前俱乐部");
            }
            long now = System.currentTimeMillis();
            Club c = own != null ? own : new Club(nextClubId++, u.accountId, now);
            c.clubName = name;
            c.photoHead = req.param("photoHead", "");
            c.detail = req.param("detail", "");
            c.city = req.param("city", "");
            if (own == null) {
                clubs.put(c.clubId, c);
                c.members.put(u.accountId, RANK_CREATOR);
                c.joinTimes.put(u.accountId, now);
                dropApplications(u.accountId);
            }
            setUserClub(u, c);
            JsonObject data = new JsonObject();
            data.addProperty("clubId", String.valueOf(c.clubId));
            return Reply.ok("创建成功", data);
        }
    }

    /** {clubId}: the club as the caller sees it (levelFlag 0 none, 1 creator, 2 admin, 3 member, 4 pending). */
    private Object clubInfo(ApiRequest req) throws ApiException {
        User u = req.userOrNull();
        synchronized (this) {
            Club c = clubOf(req);
            JsonObject d = new JsonObject();
            User leader = store.userById(c.leaderId);
            d.addProperty("clubId", String.valueOf(c.clubId));
            d.addProperty("clubName", c.clubName);
            d.addProperty("leaderId", String.valueOf(c.leaderId));
            d.addProperty("leader", leader != null ? leader.nickName : "");
            d.addProperty("photoHead", c.photoHead);
            d.addProperty("background", c.background);
            d.addProperty("detail", c.detail);
            d.addProperty("notice", c.notice);
            d.addProperty("addNoticeTime", c.addNoticeTime > 0 ? String.valueOf(c.addNoticeTime) : "");
            d.addProperty("city", c.city);
            d.addProperty("place", c.city);
            d.addProperty("createTime", String.valueOf(c.createTime));
            d.addProperty("count", c.members.size());
            d.addProperty("clubState", 1);
            d.addProperty("levelFlag", levelFlag(c, u));
            d.addProperty("userClubId", u != null ? u.clubId : 0);
            JsonArray latest = new JsonArray();
            for (int i = c.photos.size() - 1; i >= 0 && latest.size() < 3; i--) {
                JsonObject p = new JsonObject();
                p.addProperty("picId", String.valueOf(c.photos.get(i).clubImageId));
                p.addProperty("imageUrl", c.photos.get(i).imageUrl);
                latest.add(p);
            }
            d.add("clubPhoto", latest);
            return d;
        }
    }

    /** {page, sort?, city?, longitude, latitude}: all clubs, 10 a page (page from 0, as the app counts). */
    private Object findAllClubNew(ApiRequest req) throws ApiException {
        String city = req.param("city");
        int sort = req.intParam("sort", -1);
        synchronized (this) {
            List<Club> list = new ArrayList<>();
            for (Club c : clubs.values()) {
                if (city == null || city.isEmpty() || (!c.city.isEmpty() && (c.city.contains(city) || city.contains(c.city)))) list.add(c);
            }
            // sort: 1 most mileage (the members' total), 2 most members, 4 newest; 0 and 3 (nearest:
            // clubs keep no position) leave the order of creation.
            if (sort == 1) list.sort((a, b) -> Double.compare(mileage(b), mileage(a)));
            if (sort == 2) list.sort((a, b) -> b.members.size() - a.members.size());
            if (sort == 4) list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            return page(list, req.intParam("page", 0), 10);
        }
    }

    /** {searchName, page, size}: clubs whose name holds the text. */
    private Object findAllClub(ApiRequest req) throws ApiException {
        String text = req.param("searchName", "").trim().toLowerCase(Locale.ROOT);
        synchronized (this) {
            List<Club> list = new ArrayList<>();
            for (Club c : clubs.values()) {
                if (text.isEmpty() || c.clubName.toLowerCase(Locale.ROOT).contains(text)) list.add(c);
            }
            return page(list, req.intParam("page", 0), req.intParam("size", 10));
        }
    }

    /** {clubId}: the caller applies to join (a creator of another club must dissolve it first). */
    private Object apply(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Club c = clubOf(req);
            Club own = ownClub(u);
            if (own == c) throw new ApiException(Codes.BAD_PARAM, "您已是俱乐部成员");
            if (own != null && own.leaderId == u.accountId) {
                throw new ApiException(CREATOR_OF_OTHER_CLUB, "您需解散俱乐部才可加入其他俱乐部");
            }
            c.applications.put(u.accountId, System.currentTimeMillis());
            return Reply.ok("申请已提交", null);
        }
    }

    /** {clubId, page}: waiting applications (creator and admins only). */
    private Object applyList(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Club c = manageable(req, u);
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, Long> e : c.applications.entrySet()) {
                User a = store.userById(e.getKey());
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("accountId", String.valueOf(a.accountId));
                o.addProperty("nickName", a.nickName);
                o.addProperty("headImage", a.headImage);
                o.addProperty("applyTime", e.getValue());
                out.add(o);
            }
            return out;
        }
    }

    /** {clubId, applyUids}: accepts the applications (comma-separated ids); each leaves any old club. */
    private Object applyJoin(ApiRequest req) throws ApiException {
        User u = req.user();
        String uids = req.required("applyUids");
        synchronized (this) {
            Club c = manageable(req, u);
            for (String s : uids.split(",")) {
                int id;
                try {
                    id = Integer.parseInt(s.trim());
                } catch (NumberFormatException e) {
                    throw new ApiException(Codes.BAD_PARAM, "申请人不存在");
                }
                if (c.applications.remove(id) == null) throw new ApiException(Codes.BAD_PARAM, "申请不存在");
                User a = store.userById(id);
                if (a == null) continue;
                Club old = ownClub(a);
                if (old != null) removeMember(old, a);
                dropApplications(id);
                c.members.put(id, RANK_MEMBER);
                c.joinTimes.put(id, System.currentTimeMillis());
                setUserClub(a, c);
            }
            return Reply.ok("已同意", null);
        }
    }

    /** {clubId, applyUid}: turns an application down. */
    private Object applyDelete(ApiRequest req) throws ApiException {
        User u = req.user();
        int id = req.intParam("applyUid", 0);
        synchronized (this) {
            Club c = manageable(req, u);
            if (c.applications.remove(id) == null) throw new ApiException(Codes.BAD_PARAM, "申请不存在");
            return Reply.ok("已拒绝", null);
        }
    }

    /** {clubId}: the members, creator first, then admins, then members (ClubMemberResult.ClubMember). */
    private Object members(ApiRequest req) throws ApiException {
        synchronized (this) {
            Club c = clubOf(req);
            JsonArray out = new JsonArray();
            for (int rank = RANK_CREATOR; rank <= RANK_MEMBER; rank++) {
                for (Map.Entry<Integer, Integer> e : c.members.entrySet()) {
                    if (e.getValue() != rank) continue;
                    User m = store.userById(e.getKey());
                    if (m == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("accountId", String.valueOf(m.accountId));
                    o.addProperty("joinTime", c.joinTimes.getOrDefault(m.accountId, 0L));
                    o.addProperty("nickName", m.nickName);
                    o.addProperty("rankLevel", rank);
                    o.addProperty("mileage", m.mileage);
                    o.addProperty("hobby", parseInt(m.hobby));
                    o.addProperty("headImage", m.headImage);
                    o.addProperty("sex", parseInt(m.sex));
                    o.addProperty("level", String.valueOf(m.level));
                    o.addProperty("clubId", String.valueOf(c.clubId));
                    out.add(o);
                }
            }
            return out;
        }
    }

    /**
     * {clubId, acceptUid, acceptRankLevel}: the creator appoints (2) or cancels (3) an admin, at
     * most MAX_ADMINS; 1 hands the club over (the old creator becomes an admin).
     */
    private Object transfer(ApiRequest req) throws ApiException {
        User u = req.user();
        int target = req.intParam("acceptUid", 0);
        int rank = req.intParam("acceptRankLevel", 0);
        synchronized (this) {
            Club c = clubOf(req);
            if (c.members.getOrDefault(u.accountId, 0) != RANK_CREATOR) {
                throw new ApiException(Codes.BAD_PARAM, "只有创建人可以设置管理员");
            }
            Integer current = c.members.get(target);
            if (current == null || target == u.accountId) throw new ApiException(Codes.BAD_PARAM, "该用户不是俱乐部成员");
            if (rank == RANK_ADMIN) {
                int admins = 0;
                for (int r : c.members.values()) if (r == RANK_ADMIN) admins++;
                if (current != RANK_ADMIN && admins >= MAX_ADMINS) {
                    throw new ApiException(Codes.BAD_PARAM, "最多可设置3名管理员");
                }
                c.members.put(target, RANK_ADMIN);
            } else if (rank == RANK_MEMBER) {
                c.members.put(target, RANK_MEMBER);
            } else if (rank == RANK_CREATOR) {
                throw new ApiException(Codes.BAD_PARAM, "暂不支持移交俱乐部");
            } else {
                throw new ApiException(Codes.BAD_PARAM, "不支持的操作");
            }
            return Reply.ok("操作成功", null);
        }
    }

    /** {clubId, acceptUid}: the creator removes anyone but himself, an admin removes members. */
    private Object kick(ApiRequest req) throws ApiException {
        User u = req.user();
        int target = req.intParam("acceptUid", 0);
        synchronized (this) {
            Club c = clubOf(req);
            int mine = c.members.getOrDefault(u.accountId, 0);
            Integer theirs = c.members.get(target);
            if (theirs == null) throw new ApiException(Codes.BAD_PARAM, "该用户不是俱乐部成员");
            boolean allowed = (mine == RANK_CREATOR && theirs != RANK_CREATOR)
                    || (mine == RANK_ADMIN && theirs == RANK_MEMBER);
            if (!allowed) throw new ApiException(Codes.BAD_PARAM, "没有权限");
            User t = store.userById(target);
            if (t != null) removeMember(c, t);
            else c.members.remove(target);
            return Reply.ok("已移除", null);
        }
    }

    /** {clubId}: the caller leaves (the creator dissolves instead). */
    private Object leave(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Club c = clubOf(req);
            Integer rank = c.members.get(u.accountId);
            if (rank == null) throw new ApiException(Codes.BAD_PARAM, "您不是俱乐部成员");
            if (rank == RANK_CREATOR) throw new ApiException(Codes.BAD_PARAM, "创建人不能退出，请解散俱乐部");
            removeMember(c, u);
            return Reply.ok("已退出俱乐部", null);
        }
    }

    /** {clubId, detail?, notice?, clubName?, photoHead?, background?, city?}: creator and admins edit. */
    private Object edit(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Club c = manageable(req, u);
            if (req.param("detail") != null) c.detail = req.param("detail");
            if (req.param("notice") != null) {
                c.notice = req.param("notice");
                c.addNoticeTime = System.currentTimeMillis();
            }
            if (req.param("photoHead") != null) c.photoHead = req.param("photoHead");
            if (req.param("background") != null) c.background = req.param("background");
            if (req.param("city") != null) c.city = req.param("city");
            String name = req.param("clubName");
            if (name != null && !name.trim().isEmpty()) {
                c.clubName = name.trim();
                for (int id : c.members.keySet()) {
                    User m = store.userById(id);
                    if (m != null) m.clubName = c.clubName;
                }
            }
            return Reply.ok("编辑成功", null);
        }
    }

    /** {clubId}: the creator dissolves the club; every member is left without one. */
    private Object destroy(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Club c = clubOf(req);
            if (c.leaderId != u.accountId) throw new ApiException(Codes.BAD_PARAM, "只有创建人可以解散俱乐部");
            for (int id : new ArrayList<>(c.members.keySet())) {
                User m = store.userById(id);
                if (m != null) removeMember(c, m);
            }
            clubs.remove(c.clubId);
            return Reply.ok("俱乐部已解散", null);
        }
    }

    // ---------------------------------------------------------------- album

    /** {clubId, uploadAccountId, images: JSON [{imageUrl, photoTime}]}: a member adds photos. */
    private Object uploadImages(ApiRequest req) throws ApiException {
        User u = req.user();
        JsonArray images;
        try {
            images = com.google.gson.JsonParser.parseString(req.required("images")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiException(Codes.BAD_PARAM, "图片格式错误");
        }
        if (images.size() == 0 || images.size() > 20) throw new ApiException(Codes.BAD_PARAM, "每次可上传1到20张照片");
        synchronized (this) {
            Club c = clubOf(req);
            if (!c.members.containsKey(u.accountId)) throw new ApiException(Codes.BAD_PARAM, "您不是俱乐部成员");
            long now = System.currentTimeMillis();
            for (com.google.gson.JsonElement e : images) {
                JsonObject o = e.getAsJsonObject();
                String url = o.has("imageUrl") ? o.get("imageUrl").getAsString() : "";
                if (url.isEmpty()) throw new ApiException(Codes.BAD_PARAM, "图片地址为空");
                long time = o.has("photoTime") ? o.get("photoTime").getAsLong() : now;
                c.photos.add(new Photo(nextPhotoId++, url, time, u.accountId, now));
            }
            return Reply.ok("上传成功", null);
        }
    }

    /**
     * {clubId, page}: the album by month (newest first, 10 months a page from 0), each month's
     * days newest first with their count, cover and start (ms) (ClubPhotoListResult).
     */
    private Object album(ApiRequest req) throws ApiException {
        int page = Math.max(0, req.intParam("page", 0));
        synchronized (this) {
            Club c = clubOf(req);
            // day start -> photos of the day, newest day first
            java.util.TreeMap<Long, List<Photo>> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (Photo p : c.photos) days.computeIfAbsent(dayStart(p.photoTime), k -> new ArrayList<>()).add(p);
            LinkedHashMap<String, JsonObject> months = new LinkedHashMap<>();
            java.util.Calendar cal = java.util.Calendar.getInstance();
            for (Map.Entry<Long, List<Photo>> e : days.entrySet()) {
                cal.setTimeInMillis(e.getKey());
                String year = String.valueOf(cal.get(java.util.Calendar.YEAR));
                String month = String.valueOf(cal.get(java.util.Calendar.MONTH) + 1);
                JsonObject m = months.computeIfAbsent(year + "-" + month, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("year", year);
                    o.addProperty("month", month);
                    o.add("images", new JsonArray());
                    return o;
                });
                List<Photo> list = e.getValue();
                JsonObject d = new JsonObject();
                d.addProperty("day", String.valueOf(cal.get(java.util.Calendar.DAY_OF_MONTH)));
                // 1 Monday .. 7 Sunday
                d.addProperty("week", String.valueOf((cal.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
                d.addProperty("imageCount", list.size());
                d.addProperty("cover", list.get(list.size() - 1).imageUrl);
                d.addProperty("date", e.getKey());
                m.getAsJsonArray("images").add(d);
            }
            List<JsonObject> all = new ArrayList<>(months.values());
            JsonArray out = new JsonArray();
            for (int i = page * 10; i < Math.min(all.size(), page * 10 + 10); i++) out.add(all.get(i));
            return out;
        }
    }

    /** {clubId, date (ms in the day)}: the photos taken that day (ClubPhotoDetailResult). */
    private Object dayImages(ApiRequest req) throws ApiException {
        long day;
        try {
            day = dayStart(Long.parseLong(req.required("date").trim()));
        } catch (NumberFormatException e) {
            throw new ApiException(Codes.BAD_PARAM, "日期格式错误");
        }
        synchronized (this) {
            Club c = clubOf(req);
            JsonArray out = new JsonArray();
            for (Photo p : c.photos) {
                if (dayStart(p.photoTime) != day) continue;
                JsonObject o = new JsonObject();
                o.addProperty("clubImageId", p.clubImageId);
                o.addProperty("clubId", c.clubId);
                o.addProperty("imageUrl", p.imageUrl);
                o.addProperty("photoTime", p.photoTime);
                o.addProperty("uploadAccountId", p.uploadAccountId);
                o.addProperty("createTime", p.createTime);
                o.addProperty("photoTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date(p.photoTime)));
                out.add(o);
            }
            return out;
        }
    }

    private static long dayStart(long time) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    // ---------------------------------------------------------------- resorts

    /** Adds a resort (the data the resort screens list). */
    public synchronized Resort addResort(int siteId, String name, String city, String address,
                                         double latitude, double longitude, String phone, boolean indoor) {
        Resort r = new Resort(siteId, name, city, address, latitude, longitude, phone, indoor);
        resorts.put(siteId, r);
        return r;
    }

    public synchronized Resort resort(int siteId) {
        return resorts.get(siteId);
    }

    public synchronized int resortCount() {
        return resorts.size();
    }

    /** The resorts an account collected. */
    public synchronized List<Resort> collectedBy(int accountId) {
        List<Resort> out = new ArrayList<>();
        for (Resort r : resorts.values()) if (r.collectors.contains(accountId)) out.add(r);
        return out;
    }

    /**
     * {type 1 all, 2 nearest first, 3 most reviewed first, 4 indoor; pageSize (the page, from 0);
     * userLat, userLng; city?; search?}: 10 resorts a page (SnowData).
     */
    private Object resortList(ApiRequest req) throws ApiException {
        int type = req.intParam("type", 1);
        String city = req.param("city", "");
        String search = req.param("search", "").trim().toLowerCase(Locale.ROOT);
        double lat = parseDouble(req.param("userLat", "0"));
        double lng = parseDouble(req.param("userLng", "0"));
        synchronized (this) {
            List<Resort> list = new ArrayList<>();
            for (Resort r : resorts.values()) {
                if (type == 4 && !r.indoor) continue;
                if (!city.isEmpty() && !r.city.contains(city) && !city.contains(r.city)) continue;
                if (!search.isEmpty() && !r.siteName.toLowerCase(Locale.ROOT).contains(search)) continue;
                list.add(r);
            }
            if (type == 2) list.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
            if (type == 3) list.sort((a, b) -> reviewsOf(String.valueOf(b.siteId)).size() - reviewsOf(String.valueOf(a.siteId)).size());
            return resortPage(list, req.intParam("pageSize", 0), lat, lng);
        }
    }

    /** {pageSize (the page), userLat, userLng}: the resorts the caller collected. */
    private Object collectedResorts(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            List<Resort> list = new ArrayList<>();
            for (Resort r : resorts.values()) if (r.collectors.contains(u.accountId)) list.add(r);
            return resortPage(list, req.intParam("pageSize", 0),
                    parseDouble(req.param("userLat", "0")), parseDouble(req.param("userLng", "0")));
        }
    }

    /** {siteId}: the resort's page (SnowDetailResult.Data) as the caller sees it. */
    private Object resortDetail(ApiRequest req) throws ApiException {
        User u = req.userOrNull();
        synchronized (this) {
            Resort r = resortOf(req);
            List<Review> list = reviewsOf(String.valueOf(r.siteId));
            boolean reviewed = false;
            for (Review v : list) if (u != null && v.accountId == u.accountId) reviewed = true;
            JsonObject info = resortJson(r, 0, 0);
            info.addProperty("beLike", u != null && r.collectors.contains(u.accountId));
            info.addProperty("isComment", u != null && !reviewed);
            info.addProperty("phone", r.phone);
            info.addProperty("latitude", r.latitude);
            info.addProperty("longitude", r.longitude);
            info.addProperty("pricePic", r.pricePic);
            info.addProperty("distance", "");
            JsonObject d = new JsonObject();
            d.add("snowSiteInfo", info);
            d.add("ticketList", new JsonArray());
            d.add("siteFeedList", new JsonArray());
            d.add("config", new JsonArray());
            d.add("groupInfo", new JsonArray());
            return d;
        }
    }

    /** {siteId, type "on" collect / "off" uncollect}. */
    private Object collectResort(ApiRequest req) throws ApiException {
        User u = req.user();
        String type = req.required("type");
        synchronized (this) {
            Resort r = resortOf(req);
            if ("on".equals(type)) r.collectors.add(u.accountId);
            else if ("off".equals(type)) r.collectors.remove(u.accountId);
            else throw new ApiException(Codes.BAD_PARAM, "不支持的操作");
            return Reply.ok("on".equals(type) ? "收藏成功" : "已取消收藏", null);
        }
    }

    private Resort resortOf(ApiRequest req) throws ApiException {
        Resort r = resorts.get(req.intParam("siteId", 0));
        if (r == null) throw new ApiException(Codes.BAD_PARAM, "雪场不存在");
        return r;
    }

    private JsonArray resortPage(List<Resort> list, int page, double lat, double lng) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page) * 10; i < Math.min(list.size(), Math.max(0, page) * 10 + 10); i++) {
            out.add(resortJson(list.get(i), lat, lng));
        }
        return out;
    }

    /** SnowData: grade is the reviews' mean, count their number, distance in km. */
    private JsonObject resortJson(Resort r, double lat, double lng) {
        List<Review> list = reviewsOf(String.valueOf(r.siteId));
        double sum = 0;
        for (Review v : list) sum += v.grade;
        JsonObject o = new JsonObject();
        o.addProperty("siteId", r.siteId);
        o.addProperty("siteName", r.siteName);
        o.addProperty("address", r.address);
        o.addProperty("siteHeadImage", "");
        o.addProperty("grade", list.isEmpty() ? 0.0 : Math.round(sum / list.size() * 10) / 10.0);
        o.addProperty("count", list.size());
        o.addProperty("businessState", 1);
        o.addProperty("openTime", r.openTime);
        o.addProperty("openTimeNight", "");
        o.addProperty("minimumPrice", 0.0);
        o.addProperty("highestPrice", 0.0);
        if (lat != 0 || lng != 0) o.addProperty("distance", (int) Math.round(distance(r, lat, lng)));
        return o;
    }

    /** Great-circle distance in km. */
    private static double distance(Resort r, double lat, double lng) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(r.latitude);
        double dp = p2 - p1, dl = Math.toRadians(r.longitude - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- groups

    public synchronized Group group(int groupId) {
        return groups.get(groupId);
    }

    public synchronized List<Group> groups() {
        return new ArrayList<>(groups.values());
    }

    /** {groupName, siteName, playTime, groupNum, ...}: the caller starts a group (free, no order). */
    private Object groupCreate(ApiRequest req) throws ApiException {
        User u = req.user();
        String name = req.required("groupName").trim();
        int num = req.intParam("groupNum", 0);
        if (name.isEmpty()) throw new ApiException(Codes.BAD_PARAM, "请输入队伍名称");
        if (num < 2) throw new ApiException(Codes.BAD_PARAM, "队伍人数至少2人");
        synchronized (this) {
            Group g = new Group(nextGroupId++, u.accountId, name, req.param("siteName", ""), req.param("playTime", ""), num);
            g.members.add(u.accountId);
            groups.put(g.groupId, g);
            return Reply.ok("创建成功", groupOrder(g));
        }
    }

    /** {groupId}: the group (GroupDetailResult.Data). */
    private Object groupInfo(ApiRequest req) throws ApiException {
        synchronized (this) {
            Group g = groupOf(req);
            JsonObject o = new JsonObject();
            o.addProperty("groupId", String.valueOf(g.groupId));
            o.addProperty("groupName", g.groupName);
            o.addProperty("siteName", g.siteName);
            o.addProperty("playTime", g.playTime);
            o.addProperty("groupNum", g.groupNum);
            o.addProperty("joinNum", g.members.size());
            return o;
        }
    }

    /** {groupId, isInvitation, couponId, ...}: the caller joins while places are left (free, no order). */
    private Object groupJoin(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Group g = groupOf(req);
            if (g.members.contains(u.accountId)) throw new ApiException(Codes.BAD_PARAM, "您已在队伍中");
            if (g.members.size() >= g.groupNum) throw new ApiException(Codes.BAD_PARAM, "队伍已满");
            g.members.add(u.accountId);
            return Reply.ok("加入成功", groupOrder(g));
        }
    }

    /** {groupId}: the caller asks to join; data is the request's id, which the leader's push carries. */
    private Object groupApply(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Group g = groupOf(req);
            if (g.members.contains(u.accountId)) throw new ApiException(Codes.BAD_PARAM, "您已在队伍中");
            groupApplies.put(nextApplyId, new int[]{g.groupId, u.accountId});
            return Reply.ok("申请已发送", nextApplyId++);
        }
    }

    /** {msgId, resultFlag}: the leader agrees (1: the asker joins while places are left) or refuses. */
    private synchronized Object groupAudit(ApiRequest req) throws ApiException {
        User u = req.user();
        int[] apply = groupApplies.get(req.intParam("msgId", 0));
        Group g = apply == null ? null : groups.get(apply[0]);
        if (g == null) throw new ApiException(Codes.BAD_PARAM, "申请不存在");
        if (g.leaderId != u.accountId) throw new ApiException(Codes.BAD_PARAM, "只有队长可以审核");
        if (req.intParam("resultFlag", 0) == 1) {
            if (g.members.size() >= g.groupNum) throw new ApiException(Codes.BAD_PARAM, "队伍已满");
            if (!g.members.contains(apply[1])) g.members.add(apply[1]);
        }
        groupApplies.remove(req.intParam("msgId", 0));
        return Reply.ok("审核成功", null);
    }

    private Group groupOf(ApiRequest req) throws ApiException {
        Group g = groups.get(req.intParam("groupId", 0));
        if (g == null) throw new ApiException(Codes.BAD_PARAM, "队伍不存在");
        return g;
    }

    /** GroupJoinResult.Data of a free group: no order to pay. */
    private static JsonObject groupOrder(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("payType", "");
        o.addProperty("orderID", "");
        o.addProperty("body", "");
        return o;
    }

    // ---------------------------------------------------------------- resort reviews

    public synchronized List<Review> reviewsOf(String siteId) {
        List<Review> out = new ArrayList<>();
        for (Review r : reviews) {
            if (r.siteId.equals(siteId)) out.add(r);
        }
        return out;
    }

    /** {type, content, siteId, grade 1..5, imgUrl}: the caller reviews a resort, once per resort. */
    private Object siteFeed(ApiRequest req) throws ApiException {
        User u = req.user();
        String siteId = req.required("siteId").trim();
        String content = req.required("content").trim();
        int grade = req.intParam("grade", 0);
        if (content.isEmpty()) throw new ApiException(Codes.BAD_PARAM, "请输入点评内容");
        if (grade < 1 || grade > 5) throw new ApiException(Codes.BAD_PARAM, "请给雪场打分");
        synchronized (this) {
            for (Review r : reviewsOf(siteId)) {
                if (r.accountId == u.accountId) throw new ApiException(Codes.BAD_PARAM, "您已点评过，请勿重复点评");
            }
            reviews.add(new Review(nextFeedId++, u.accountId, siteId, content, grade,
                    req.param("imgUrl", ""), req.intParam("type", 0), System.currentTimeMillis()));
            return Reply.ok("点评成功", null);
        }
    }

    /** {siteId, page}: the resort's reviews, newest first (SnowDetailResult.SnowCommentData). */
    private Object siteFeeds(ApiRequest req) throws ApiException {
        String siteId = req.required("siteId").trim();
        synchronized (this) {
            List<Review> list = reviewsOf(siteId);
            JsonArray out = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                Review r = list.get(i);
                User a = store.userById(r.accountId);
                JsonObject o = new JsonObject();
                o.addProperty("feedId", String.valueOf(r.feedId));
                o.addProperty("accountId", String.valueOf(r.accountId));
                o.addProperty("nickName", a != null ? a.nickName : "");
                o.addProperty("headImg", a != null ? a.headImage : "");
                o.addProperty("level", a != null ? String.valueOf(a.level) : "");
                o.addProperty("content", r.content);
                o.addProperty("grade", String.valueOf(r.grade));
                o.addProperty("imgUrl", r.imgUrl);
                o.addProperty("siteId", r.siteId);
                o.addProperty("feedType", r.type);
                o.addProperty("createTime", String.valueOf(r.createTime));
                o.addProperty("updateTime", String.valueOf(r.createTime));
                out.add(o);
            }
            return out;
        }
    }

    // ---------------------------------------------------------------- user/address

    private Object address(ApiRequest req) throws ApiException {
        User u = req.user();
        int type = req.intParam("type", 0);
        synchronized (this) {
            switch (type) {
                case 0: {
                    JsonArray out = new JsonArray();
                    for (Address a : addressesOf(u.accountId)) out.add(json(a));
                    return out;
                }
                case 1: {
                    Address a = new Address(nextAddressId++, u.accountId, System.currentTimeMillis());
                    fill(a, req);
                    addresses.put(a.uaId, a);
                    if (a.defFlag == 1 || addressesOf(u.accountId).size() == 1) makeDefault(a);
                    return Reply.ok("添加成功", json(a));
                }
                case 2: {
                    Address a = ownAddress(req, u);
                    fill(a, req);
                    a.updateTime = System.currentTimeMillis();
                    if (a.defFlag == 1) makeDefault(a);
                    return Reply.ok("修改成功", null);
                }
                case 3: {
                    Address a = ownAddress(req, u);
                    addresses.remove(a.uaId);
                    if (a.defFlag == 1) {
                        List<Address> rest = addressesOf(u.accountId);
                        if (!rest.isEmpty()) makeDefault(rest.get(0));
                    }
                    return Reply.ok("删除成功", null);
                }
                default:
                    throw new ApiException(Codes.BAD_PARAM, "不支持的操作");
            }
        }
    }

    private void fill(Address a, ApiRequest req) throws ApiException {
        String name = req.required("nickName").trim();
        String phone = req.required("phone").trim();
        String area = req.required("area").trim();
        String detail = req.required("address").trim();
        if (name.isEmpty() || area.isEmpty() || detail.isEmpty()) throw new ApiException(Codes.BAD_PARAM, "请填写完整的地址信息");
        if (!phone.matches("1\\d{10}")) throw new ApiException(Codes.BAD_PARAM, "请输入正确的手机号");
        a.nickName = name;
        a.phone = phone;
        a.area = area;
        a.address = detail;
        a.defFlag = req.intParam("defFlag", 0) == 1 ? 1 : 0;
    }

    private void makeDefault(Address chosen) {
        for (Address a : addresses.values()) {
            if (a.accountId == chosen.accountId) a.defFlag = a == chosen ? 1 : 0;
        }
    }

    private Address ownAddress(ApiRequest req, User u) throws ApiException {
        Address a = addresses.get(req.intParam("addressId", 0));
        if (a == null || a.accountId != u.accountId) throw new ApiException(Codes.BAD_PARAM, "地址不存在");
        return a;
    }

    private static JsonObject json(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("uaId", a.uaId);
        o.addProperty("accountId", String.valueOf(a.accountId));
        o.addProperty("nickName", a.nickName);
        o.addProperty("phone", a.phone);
        o.addProperty("area", a.area);
        o.addProperty("address", a.address);
        o.addProperty("defFlag", a.defFlag);
        o.addProperty("updateTime", a.updateTime);
        o.addProperty("createTime", a.createTime);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private Club clubOf(ApiRequest req) throws ApiException {
        int id;
        try {
            id = Integer.parseInt(req.required("clubId").trim());
        } catch (NumberFormatException e) {
            throw new ApiException(Codes.BAD_PARAM, "俱乐部不存在");
        }
        Club c = clubs.get(id);
        if (c == null) throw new ApiException(Codes.BAD_PARAM, "俱乐部不存在");
        return c;
    }

    /** The club of the request, when the caller is its creator or an admin. */
    private Club manageable(ApiRequest req, User u) throws ApiException {
        Club c = clubOf(req);
        int rank = c.members.getOrDefault(u.accountId, 0);
        if (rank != RANK_CREATOR && rank != RANK_ADMIN) throw new ApiException(Codes.BAD_PARAM, "没有权限");
        return c;
    }

    private Club ownClub(User u) {
        for (Club c : clubs.values()) {
            if (c.members.containsKey(u.accountId)) return c;
        }
        return null;
    }

    private int levelFlag(Club c, User u) {
        if (u == null) return 0;
        Integer rank = c.members.get(u.accountId);
        if (rank != null) return rank;
        return c.applications.containsKey(u.accountId) ? LEVEL_PENDING : 0;
    }

    private void setUserClub(User u, Club c) {
        u.clubId = c.clubId;
        u.clubState = 1;
        u.clubName = c.clubName;
    }

    private void removeMember(Club c, User u) {
        c.members.remove(u.accountId);
        c.joinTimes.remove(u.accountId);
        if (u.clubId == c.clubId) {
            u.clubId = 0;
            u.clubState = -1;
            u.clubName = "";
        }
    }

    private void dropApplications(int accountId) {
        for (Club c : clubs.values()) c.applications.remove(accountId);
    }

    private JsonArray page(List<Club> list, int page, int size) {
        int from = Math.max(0, page) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            Club c = list.get(i);
            User leader = store.userById(c.leaderId);
            JsonObject o = new JsonObject();
            o.addProperty("clubId", String.valueOf(c.clubId));
            o.addProperty("photoHead", c.photoHead);
            o.addProperty("clubName", c.clubName);
            o.addProperty("city", c.city);
            o.addProperty("count", c.members.size());
            o.addProperty("leader", leader != null ? leader.nickName : "");
            o.addProperty("leaderId", String.valueOf(c.leaderId));
            o.addProperty("mileage", String.valueOf(Math.round(mileage(c))));
            out.add(o);
        }
        return out;
    }

    private double mileage(Club c) {
        double sum = 0;
        for (int id : c.members.keySet()) {
            User m = store.userById(id);
            if (m != null) sum += m.mileage;
        }
        return sum;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
