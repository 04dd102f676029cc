// Replacement backend for tests: the home feed, post detail, publishing and search endpoints of the
// app API: userCenter/getFirstPage, feed/publishNew,
// feed/findFeedNew, feed/findMyFeed (a user's or, type 1, a club's posts), feed/findNearFeed,
// feed/searchFeed, feed/feedDetail, feed/getFeedReply, feed/reply, feed/laud, feed/cancleLaud, feed/delete, feed/increasePageViews, feed/getLabels, user/attention,
// userCenter/searchUser. All are GET with @QueryMap in net/NetApi.kt. The posts, comments, likes,
// topics and banners live here; follows are the users' own (User.following). A test arranges
// topics and banners with addTopic / addBanner and reads the posts back with posts().
package com.brivatec.snowball.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class HomeArea {

    /** Page size of every list here. */
    public static final int PAGE_SIZE = 10;

    /** A published post. */
    public static final class Post {
        public final int feedId;
        public final int accountId;
        public final long createTime;
        public String content = "";
        public String title = "";
        public String imgUrl = "";
        public String voiderUrl = "";
        public String videoImg = "";
        public String position = "";
        /** "0" public, "1" only the author, "3" only the visible list, "4" all but the invisible list. */
        public String secret = "0";
        public String visible = "";
        public String invisible = "";
        public String aatePeo = "";
        public int feedLabelId = 0;
        public int feedLabelParentId = 0;
        /** 1 photo or video post, 2 article. */
        public int feedType = 1;
        public int pageViews = 0;
        /** Where it was published (0, 0 when the app sent no place). */
        public double latitude = 0;
        public double longitude = 0;
        public final Set<Integer> lauds = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();

        Post(int feedId, int accountId, long createTime) {
            this.feedId = feedId;
            this.accountId = accountId;
            this.createTime = createTime;
        }
    }

    /** A comment on a post (parent == null) or a reply inside a comment's thread. */
    public static final class Comment {
        public final int replyId;
        public final int feedId;
        public final int fromUid;
        public final int toUid;
        public final String content;
        public final long time;
        /** The thread's top comment; null for a top comment. */
        public final Comment parent;
        public final Set<Integer> lauds = new LinkedHashSet<>();
        public final List<Comment> children = new ArrayList<>();

        Comment(int replyId, int feedId, int fromUid, int toUid, String content, long time, Comment parent) {
            this.replyId = replyId;
            this.feedId = feedId;
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.content = content;
            this.time = time;
            this.parent = parent;
        }
    }

    /** A topic a post may carry; parentId 0 = a topic group (a tab of the topic picker). */
    public static final class Topic {
        public final int id;
        public final int parentId;
        public final String name;

        Topic(int id, int parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }
    }

    private static final Map<Store, HomeArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    private final Store store;
    private final List<Post> posts = new ArrayList<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();
    private int nextFeedId = 1;
    private int nextReplyId = 1;
    private int nextVideo = 1;

    private HomeArea(Store store) {
        this.store = store;
        store.onClear(this::clear);
    }

    public static HomeArea register(Router router, Store store) {
        HomeArea a = new HomeArea(store);
        AREAS.put(store, a);
        router.get(Router.APP, "userCenter/getFirstPage", a::firstPage);
        router.get(Router.APP, "feed/publishNew", a::publish);
        router.get(Router.APP, "feed/findFeedNew", a::feedList);
        router.get(Router.APP, "feed/findMyFeed", a::userFeed);
        router.get(Router.APP, "feed/findNearFeed", a::nearFeed);
        router.get(Router.APP, "feed/searchFeed", a::searchFeed);
        router.get(Router.APP, "feed/feedDetail", a::detail);
        router.get(Router.APP, "feed/getFeedReply", a::comments);
        router.get(Router.APP, "feed/reply", a::reply);
        router.get(Router.APP, "feed/laud", a::laud);
        router.get(Router.APP, "feed/cancleLaud", a::cancelLaud);
        router.get(Router.APP, "feed/delete", a::delete);
        router.get(Router.APP, "feed/increasePageViews", a::addView);
        router.get(Router.APP, "feed/getLabels", a::labels);
        router.get(Router.APP, "user/attention", a::attention);
        router.get(Router.APP, "userCenter/searchUser", a::searchUser);
        router.post(Router.APP, "video/uploadVideo", a::uploadVideo);
        return a;
    }

    /** The home area serving this store (for tests: HomeArea.of(backend.store())). */
    public static HomeArea of(Store store) {
        return AREAS.get(store);
    }

    private synchronized void clear() {
        posts.clear();
        topics.clear();
        banners.clear();
        nextFeedId = 1;
        nextReplyId = 1;
    }

    // ---------------------------------------------------------------- test arrangement / reading

    /** A ski resort the feed's search and the resort list find: ClubArea keeps the resorts. */
    public ClubArea.Resort addSite(String name, String address, String city, double lat, double lng) {
        ClubArea clubs = ClubArea.of(store);
        return clubs.addResort(700 + clubs.resortCount(), name, city, address, lat, lng, "", false);
    }

    public synchronized Topic addTopic(int id, int parentId, String name) {
        Topic t = new Topic(id, parentId, name);
        topics.add(t);
        return t;
    }

    public synchronized void addBanner(String imageUrl) {
        banners.add(imageUrl);
    }

    /** All posts, newest first. */
    public synchronized List<Post> posts() {
        List<Post> list = new ArrayList<>(posts);
        Collections.reverse(list);
        return list;
    }

    public synchronized Post post(int feedId) {
        for (Post p : posts) {
            if (p.feedId == feedId) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- userCenter/getFirstPage

    /** {accountId, longitude, latitude}: the home banner; data {banner:[{bannerUrl}], adUrl}. */
    private synchronized Object firstPage(ApiRequest req) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (String url : banners) {
            JsonObject b = new JsonObject();
            b.addProperty("bannerUrl", url);
            list.add(b);
        }
        data.add("banner", list);
        data.addProperty("adUrl", "");
        return data;
    }

    // ---------------------------------------------------------------- feed/publishNew

    /**
     * Needs the token. {content, imgUrl (comma list), voiderUrl, videoImg, address, secret, aatePeo
     * (comma list of uids), visible, invisible, title, feedLabelId, feedLabelParentId, feedType}.
     * A post needs some content: text, a title, pictures or a video.
     */
    private Object publish(ApiRequest req) throws ApiException {
        User u = req.user();
        String content = req.param("content", "").trim();
        String title = req.param("title", "").trim();
        String imgUrl = trimCommas(req.param("imgUrl", ""));
        String voiderUrl = req.param("voiderUrl", "").trim();
        if (content.isEmpty() && title.isEmpty() && imgUrl.isEmpty() && voiderUrl.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "请输入内容");
        }
        synchronized (this) {
            Post p = new Post(nextFeedId++, u.accountId, System.currentTimeMillis());
            p.content = content;
            p.title = title;
            p.imgUrl = imgUrl;
            p.voiderUrl = voiderUrl;
            p.videoImg = req.param("videoImg", "").trim();
            p.position = req.param("address", "").trim();
            String secret = req.param("secret", "0").trim();
            p.secret = secret.isEmpty() ? "0" : secret;
            p.visible = trimCommas(req.param("visible", ""));
            p.invisible = trimCommas(req.param("invisible", ""));
            p.aatePeo = trimCommas(req.param("aatePeo", ""));
            p.feedLabelId = Math.max(0, req.intParam("feedLabelId", 0));
            p.feedLabelParentId = Math.max(0, req.intParam("feedLabelParentId", 0));
            p.feedType = req.intParam("feedType", 1);
            p.latitude = doubleParam(req, "latitude");
            p.longitude = doubleParam(req, "longitude");
            posts.add(p);
            return Reply.ok("发布成功", null);
        }
    }

    // ---------------------------------------------------------------- feed/findFeedNew

    /**
     * {page, type, feedLabelId, feedLabelParentId[, feedId]}: the feed tabs, newest first, only posts
     * the caller may see. type 1 = authors the caller follows; 3 = videos (with feedId: that video
     * first); 4 = posts under topic group feedLabelParentId; a feedLabelId other than -1 keeps that
     * topic only; every other type = all posts.
     */
    private synchronized Object feedList(ApiRequest req) throws ApiException {
        User viewer = req.userOrNull();
        int page = Math.max(0, req.intParam("page", 0));
        int type = req.intParam("type", 0);
        int labelId = req.intParam("feedLabelId", -1);
        int parentId = req.intParam("feedLabelParentId", -1);
        String feedIdParam = req.param("feedId");
        List<Post> list = new ArrayList<>();
        Post first = null;
        for (Post p : posts()) {
            if (!canSee(viewer, p)) {
                continue;
            }
            if (type == 1 && (viewer == null || !viewer.following.contains(p.accountId))) {
                continue;
            }
            if (type == 3 && p.voiderUrl.isEmpty()) {
                continue;
            }
            if (type == 4 && parentId > 0 && p.feedLabelParentId != parentId) {
                continue;
            }
            if (labelId > 0 && p.feedLabelId != labelId) {
                continue;
            }
            if (type == 3 && feedIdParam != null && String.valueOf(p.feedId).equals(feedIdParam.trim())) {
                first = p;
                continue;
            }
            list.add(p);
        }
        if (first != null) {
            list.add(0, first);
        }
        return listJson(viewer, page(list, page));
    }

    /**
     * {page, accountId[, type]}: one author's posts the caller may see, newest first (my posts, a
     * user's page); with type 1 accountId is a club's id (the club detail's list) and the posts are
     * those of the club's members.
     */
    private synchronized Object userFeed(ApiRequest req) throws ApiException {
        User viewer = req.userOrNull();
        int author = req.intParam("accountId", 0);
        Set<Integer> authors = new LinkedHashSet<>(Collections.singleton(author));
        if (req.intParam("type", 0) == 1) {
            ClubArea.Club club = ClubArea.of(store).club(author);
            if (club == null) throw new ApiException(Codes.BAD_PARAM, "俱乐部不存在");
            authors = ClubArea.of(store).memberIds(club);
        }
        List<Post> list = new ArrayList<>();
        for (Post p : posts()) {
            if (authors.contains(p.accountId) && canSee(viewer, p)) {
                list.add(p);
            }
        }
        return listJson(viewer, page(list, Math.max(0, req.intParam("page", 0))));
    }

    /** Radius of feed/findNearFeed, in metres. */
    private static final double NEAR_METRES = 10_000;

    /** {page, longitude, latitude}: the posts published within NEAR_METRES of the point, newest first. */
    private synchronized Object nearFeed(ApiRequest req) throws ApiException {
        User viewer = req.userOrNull();
        double lat = doubleParam(req, "latitude");
        double lng = doubleParam(req, "longitude");
        List<Post> list = new ArrayList<>();
        for (Post p : posts()) {
            if ((p.latitude != 0 || p.longitude != 0) && canSee(viewer, p)
                    && TrajectoryArea.distance(lat, lng, p.latitude, p.longitude) <= NEAR_METRES) {
                list.add(p);
            }
        }
        return listJson(viewer, page(list, Math.max(0, req.intParam("page", 0))));
    }

    private static double doubleParam(ApiRequest req, String name) {
        try {
            return Double.parseDouble(req.param(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** How many posts the user has published. */
    public synchronized int postCount(User user) {
        int n = 0;
        for (Post p : posts) {
            if (p.accountId == user.accountId) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- feed/searchFeed

    /** {page, content}: posts whose text or title contains the search text, newest first. */
    private synchronized Object searchFeed(ApiRequest req) throws ApiException {
        User viewer = req.userOrNull();
        String text = req.param("content", "").trim();
        int page = Math.max(0, req.intParam("page", 0));
        List<Post> list = new ArrayList<>();
        if (!text.isEmpty()) {
            for (Post p : posts()) {
                if (canSee(viewer, p) && (p.content.contains(text) || p.title.contains(text))) {
                    list.add(p);
                }
            }
        }
        return listJson(viewer, page(list, page));
    }

    // ---------------------------------------------------------------- feed/feedDetail

    /** {feedId, creator}: one post with its author, counts and the caller's like/follow state. */
    private synchronized Object detail(ApiRequest req) throws ApiException {
        User viewer = req.userOrNull();
        Post p = visiblePost(viewer, req.required("feedId"));
        User author = store.userById(p.accountId);
        JsonObject d = new JsonObject();
        d.addProperty("feedId", String.valueOf(p.feedId));
        d.addProperty("accountId", String.valueOf(p.accountId));
        d.addProperty("nickName", author == null ? "" : author.nickName);
        d.addProperty("headImg", author == null ? "" : author.headImage);
        d.addProperty("sex", author == null ? 0 : intOf(author.sex));
        d.addProperty("age", author == null ? 0 : intOf(author.age));
        d.addProperty("hobby", author == null ? 0 : intOf(author.hobby));
        d.addProperty("verify", author == null ? 0 : author.verify);
        d.addProperty("createTime", String.valueOf(p.createTime));
        d.addProperty("updateTime", String.valueOf(p.createTime));
        d.addProperty("content", p.content);
        d.addProperty("title", p.title);
        d.addProperty("imgUrl", p.imgUrl);
        d.addProperty("voiderUrl", p.voiderUrl);
        d.addProperty("videoImg", p.videoImg);
        d.addProperty("position", p.position);
        d.addProperty("secret", p.secret);
        d.addProperty("visible", p.visible);
        d.addProperty("invisible", p.invisible);
        d.addProperty("laudCount", p.lauds.size());
        d.addProperty("laudFlag", viewer != null && p.lauds.contains(viewer.accountId) ? 1 : 0);
        d.addProperty("replyCount", replyCount(p));
        d.addProperty("focusFlag", followFlag(viewer, p.accountId));
        d.addProperty("feedLabelId", p.feedLabelId);
        d.addProperty("feedLabelParentId", p.feedLabelParentId);
        d.addProperty("feedLabelName", topicName(p.feedLabelId));
        d.addProperty("feedType", p.feedType);
        d.addProperty("pageViews", p.pageViews);
        d.add("aatePeo", atJson(p.aatePeo));
        JsonArray lauds = new JsonArray();
        for (int uid : p.lauds) {
            User lu = store.userById(uid);
            JsonObject l = new JsonObject();
            l.addProperty("uid", String.valueOf(uid));
            l.addProperty("nickName", lu == null ? "" : lu.nickName);
            lauds.add(l);
        }
        d.add("laud", lauds);
        return d;
    }

    // ---------------------------------------------------------------- feed/getFeedReply

    /** {feedId, creator, page}: the post's comments, oldest first, each with its reply thread. */
    private synchronized Object comments(ApiRequest req) throws ApiException {
        User viewer = req.userOrNull();
        Post p = visiblePost(viewer, req.required("feedId"));
        int page = Math.max(0, req.intParam("page", 0));
        JsonArray list = new JsonArray();
        for (Comment c : page(p.comments, page)) {
            User from = store.userById(c.fromUid);
            JsonObject o = new JsonObject();
            o.addProperty("replyId", c.replyId);
            o.addProperty("feedId", String.valueOf(c.feedId));
            o.addProperty("fromUid", String.valueOf(c.fromUid));
            o.addProperty("accountId", String.valueOf(c.fromUid));
            o.addProperty("fromNickName", from == null ? "" : from.nickName);
            o.addProperty("nickName", from == null ? "" : from.nickName);
            o.addProperty("headImg", from == null ? "" : from.headImage);
            o.addProperty("content", c.content);
            o.addProperty("createTime", String.valueOf(c.time));
            o.addProperty("replyTime", ago(c.time));
            o.addProperty("laudCount", c.lauds.size());
            o.addProperty("laudFlag", viewer != null && c.lauds.contains(viewer.accountId) ? 1 : 0);
            JsonArray children = new JsonArray();
            for (Comment r : c.children) {
                User rf = store.userById(r.fromUid);
                User rt = store.userById(r.toUid);
                JsonObject ro = new JsonObject();
                ro.addProperty("replyId", String.valueOf(r.replyId));
                ro.addProperty("parentReplyId", c.replyId);
                ro.addProperty("outReplyId", String.valueOf(c.replyId));
                ro.addProperty("feedId", String.valueOf(r.feedId));
                ro.addProperty("fromUid", String.valueOf(r.fromUid));
                ro.addProperty("fromNickName", rf == null ? "" : rf.nickName);
                ro.addProperty("headImg", rf == null ? "" : rf.headImage);
                ro.addProperty("toUid", String.valueOf(r.toUid));
                ro.addProperty("toNickName", rt == null ? "" : rt.nickName);
                ro.addProperty("content", r.content);
                ro.addProperty("createTime", String.valueOf(r.time));
                ro.addProperty("replyTime", ago(r.time));
                ro.addProperty("laudCount", r.lauds.size());
                ro.addProperty("laudFlag", viewer != null && r.lauds.contains(viewer.accountId) ? 1 : 0);
                children.add(ro);
            }
            o.add("childReply", children);
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- feed/reply

    /**
     * Needs the token. {feedId, content, creator, type[, replyId][, outReplyId]}: type 0 comments on
     * the post; type 1 replies to comment replyId; type 2 replies to the reply replyId (in the thread
     * of outReplyId). creator is whom the reply answers.
     */
    private Object reply(ApiRequest req) throws ApiException {
        User u = req.user();
        String content = req.required("content");
        int type = req.intParam("type", 0);
        synchronized (this) {
            Post p = visiblePost(u, req.required("feedId"));
            long now = System.currentTimeMillis();
            if (type == 0) {
                p.comments.add(new Comment(nextReplyId++, p.feedId, u.accountId, p.accountId, content, now, null));
                return Reply.ok("评论成功", null);
            }
            Comment target = comment(p, req.required("replyId"));
            if (target == null) {
                throw new ApiException(Codes.NOT_FOUND, "评论不存在");
            }
            Comment top = target.parent == null ? target : target.parent;
            top.children.add(new Comment(nextReplyId++, p.feedId, u.accountId, target.fromUid, content, now, top));
            return Reply.ok("回复成功", null);
        }
    }

    // ---------------------------------------------------------------- feed/laud, feed/cancleLaud

    /** Needs the token. {feedId, creator, type[, replyId]}: type 0 likes the post, 1/2 a comment/reply. */
    private Object laud(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            likesOf(u, req).add(u.accountId);
            return Reply.ok("点赞成功", null);
        }
    }

    /** Needs the token. {feedId, type[, replyId]}: takes the caller's like back. */
    private Object cancelLaud(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            likesOf(u, req).remove(u.accountId);
            return Reply.ok("取消成功", null);
        }
    }

    private Set<Integer> likesOf(User u, ApiRequest req) throws ApiException {
        Post p = visiblePost(u, req.required("feedId"));
        int type = req.intParam("type", 0);
        if (type == 0) {
            return p.lauds;
        }
        Comment c = comment(p, req.required("replyId"));
        if (c == null) {
            throw new ApiException(Codes.NOT_FOUND, "评论不存在");
        }
        return c.lauds;
    }

    // ---------------------------------------------------------------- feed/delete

    /** Needs the token. {feedId}: the author deletes the post. */
    private Object delete(ApiRequest req) throws ApiException {
        User u = req.user();
        synchronized (this) {
            Post p = post(intOf(req.required("feedId")));
            if (p == null) {
                throw new ApiException(Codes.NOT_FOUND, "动态不存在");
            }
            if (p.accountId != u.accountId) {
                throw new ApiException(Codes.BAD_PARAM, "只能删除自己的动态");
            }
            posts.remove(p);
            return Reply.ok("删除成功", null);
        }
    }

    // ---------------------------------------------------------------- feed/increasePageViews

    /** {feedId}: counts one view. */
    private synchronized Object addView(ApiRequest req) throws ApiException {
        Post p = post(intOf(req.required("feedId")));
        if (p == null) {
            throw new ApiException(Codes.NOT_FOUND, "动态不存在");
        }
        p.pageViews++;
        return Reply.ok("success", null);
    }

    // ---------------------------------------------------------------- feed/getLabels

    /** {parentId}: the topics under parentId ("0": the topic groups). */
    private synchronized Object labels(ApiRequest req) throws ApiException {
        int parentId = req.intParam("parentId", 0);
        JsonArray list = new JsonArray();
        for (Topic t : topics) {
            if (t.parentId == parentId) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("parentId", t.parentId);
                o.addProperty("name", t.name);
                list.add(o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- user/attention

    /** Needs the token. {fansId, type}: type 1 follows the account fansId, type 2 unfollows it. */
    private Object attention(ApiRequest req) throws ApiException {
        User u = req.user();
        int target = intOf(req.required("fansId"));
        int type = req.intParam("type", 1);
        synchronized (store) {
            if (store.userById(target) == null) {
                throw new ApiException(Codes.NOT_FOUND, "用户不存在");
            }
            if (target == u.accountId) {
                throw new ApiException(Codes.BAD_PARAM, "不能关注自己");
            }
            if (type == 2) {
                u.following.remove(target);
                return Reply.ok("已取消关注", null);
            }
            u.following.add(target);
            return Reply.ok("关注成功", null);
        }
    }

    // ---------------------------------------------------------------- userCenter/searchUser

    /** {page, nickName}: accounts whose nick name contains the text. */
    private Object searchUser(ApiRequest req) throws ApiException {
        String name = req.param("nickName", "").trim();
        int page = Math.max(0, req.intParam("page", 0));
        List<User> found = new ArrayList<>();
        if (!name.isEmpty()) {
            for (User u : store.users()) {
                if (u.nickName.contains(name)) {
                    found.add(u);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (User u : page(found, page)) {
            JsonObject o = new JsonObject();
            o.addProperty("accountId", u.accountId);
            o.addProperty("nickName", u.nickName);
            o.addProperty("headImage", u.headImage);
            o.addProperty("sex", intOf(u.sex));
            o.addProperty("age", intOf(u.age));
            o.addProperty("hobby", intOf(u.hobby));
            o.addProperty("level", u.level);
            o.addProperty("signature", u.signature);
            o.addProperty("verify", String.valueOf(u.verify));
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- video/uploadVideo

    /**
     * Needs the token. Multipart part layuiVideo: the video file. It is kept with the uploaded
     * files (CosFiles) under feedvideo/; data {url} is where it loads back from.
     */
    private Object uploadVideo(ApiRequest req) throws ApiException {
        req.user();
        ApiRequest.UploadedFile file = null;
        for (ApiRequest.UploadedFile f : req.files()) {
            if (f.field.equals("layuiVideo")) {
                file = f;
            }
        }
        if (file == null || file.bytes.length == 0) {
            throw new ApiException(Codes.BAD_PARAM, "请选择视频");
        }
        String name = file.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String key;
        synchronized (this) {
            key = "feedvideo/" + (nextVideo++) + "_" + name;
        }
        try {
            java.nio.file.Path target = CosFiles.dir().resolve(key);
            java.nio.file.Files.createDirectories(target.getParent());
            java.nio.file.Files.write(target, file.bytes);
        } catch (java.io.IOException e) {
            throw new ApiException(Codes.BAD_PARAM, "上传失败");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://" + System.getProperty(SnowBackend.SERVER_PROPERTY) + "/cos/" + key);
        return data;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * What a viewer may see: the author always; others by the post's secret setting. The app sends
     * "partly visible / hidden" as secret "0" with a visible / invisible list.
     */
    private static boolean canSee(User viewer, Post p) {
        if (viewer != null && viewer.accountId == p.accountId) {
            return true;
        }
        if (!p.secret.equals("1") && !p.visible.isEmpty()) {
            return viewer != null && ids(p.visible).contains(viewer.accountId);
        }
        if (!p.secret.equals("1") && !p.invisible.isEmpty()) {
            return viewer == null || !ids(p.invisible).contains(viewer.accountId);
        }
        switch (p.secret) {
            case "1":
                return false;
            case "3":
                return viewer != null && ids(p.visible).contains(viewer.accountId);
            case "4":
                return viewer == null || !ids(p.invisible).contains(viewer.accountId);
            default:
                return true;
        }
    }

    private Post visiblePost(User viewer, String feedId) throws ApiException {
        Post p = post(intOf(feedId));
        if (p == null || !canSee(viewer, p)) {
            throw new ApiException(Codes.NOT_FOUND, "动态不存在");
        }
        return p;
    }

    private static Comment comment(Post p, String replyId) {
        int id = intOf(replyId);
        for (Comment c : p.comments) {
            if (c.replyId == id) {
                return c;
            }
            for (Comment r : c.children) {
                if (r.replyId == id) {
                    return r;
                }
            }
        }
        return null;
    }

    private static int replyCount(Post p) {
        int n = 0;
        for (Comment c : p.comments) {
            n += 1 + c.children.size();
        }
        return n;
    }

    /** 1 = the viewer does not follow the author (the app then offers "关注"), 0 = follows. */
    private static int followFlag(User viewer, int authorId) {
        return viewer != null && viewer.following.contains(authorId) ? 0 : 1;
    }

    private String topicName(int id) {
        for (Topic t : topics) {
            if (t.id == id) {
                return t.name;
            }
        }
        return "";
    }

    private JsonArray atJson(String uids) {
        JsonArray list = new JsonArray();
        for (int uid : ids(uids)) {
            User u = store.userById(uid);
            JsonObject o = new JsonObject();
            o.addProperty("uid", String.valueOf(uid));
            o.addProperty("nickName", u == null ? "" : u.nickName);
            list.add(o);
        }
        return list;
    }

    /** An article's text as the lists show it: the text blocks of its JSON body, a line each. */
    private static String articleText(String body) {
        StringBuilder text = new StringBuilder();
        for (JsonElement block : JsonParser.parseString(body).getAsJsonArray()) {
            JsonElement msg = block.getAsJsonObject().get("msg");
            if (msg != null && !msg.isJsonNull()) text.append(text.length() == 0 ? "" : "\n").append(msg.getAsString());
        }
        return text.toString();
    }

    /** A past time as the screens show it as given: 刚刚, x分钟前, x小时前, x天前, else the date. */
    static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(time));
    }

    private JsonArray listJson(User viewer, List<Post> page) {
        JsonArray list = new JsonArray();
        for (Post p : page) {
            User author = store.userById(p.accountId);
            JsonObject o = new JsonObject();
            o.addProperty("feedId", p.feedId);
            o.addProperty("accountId", p.accountId);
            o.addProperty("nickName", author == null ? "" : author.nickName);
            o.addProperty("headImg", author == null ? "" : author.headImage);
            o.addProperty("sex", author == null ? 0 : intOf(author.sex));
            o.addProperty("age", author == null ? 0 : intOf(author.age));
            o.addProperty("hobby", author == null ? 0 : intOf(author.hobby));
            o.addProperty("verify", author == null ? 0 : author.verify);
            o.addProperty("createTime", p.createTime);
            o.addProperty("content", p.feedType == 2 ? articleText(p.content) : p.content);
            o.addProperty("title", p.title);
            o.addProperty("imgUrl", p.imgUrl);
            o.addProperty("voiderUrl", p.voiderUrl);
            o.addProperty("videoImg", p.videoImg);
            o.addProperty("position", p.position);
            o.addProperty("secret", intOf(p.secret));
            o.addProperty("visible", p.visible);
            o.addProperty("invisible", p.invisible);
            o.add("aatePeo", atJson(p.aatePeo));
            o.addProperty("laudCount", p.lauds.size());
            o.addProperty("laudFlag", viewer != null && p.lauds.contains(viewer.accountId) ? "1" : "0");
            o.addProperty("replyCount", replyCount(p));
            int follow = followFlag(viewer, p.accountId);
            o.addProperty("attention", follow);
            o.addProperty("focusFlag", follow);
            o.addProperty("feedLabelId", p.feedLabelId);
            o.addProperty("feedLabelParentId", p.feedLabelParentId);
            o.addProperty("feedLabelName", topicName(p.feedLabelId));
            o.addProperty("label", topicName(p.feedLabelId));
            o.addProperty("feedType", p.feedType);
            o.addProperty("pageViews", p.pageViews);
            if (!p.comments.isEmpty()) {
                Comment last = p.comments.get(p.comments.size() - 1);
                User from = store.userById(last.fromUid);
                o.addProperty("replyName", from == null ? "" : from.nickName);
                o.addProperty("replyContent", last.content);
            }
            list.add(o);
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = page * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Set<Integer> ids(String commaList) {
        Set<Integer> set = new LinkedHashSet<>();
        for (String s : commaList.split(",")) {
            String t = s.trim();
            if (!t.isEmpty()) {
                set.add(intOf(t));
            }
        }
        return set;
    }

    private static String trimCommas(String s) {
        String t = s == null ? "" : s.trim();
        while (t.startsWith(",")) {
            t = t.substring(1);
        }
        while (t.endsWith(",")) {
            t = t.substring(0, t.length() - 1);
        }
        return t;
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
