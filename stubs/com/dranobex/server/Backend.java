/*
 * Stand-in for the app's remote back end: the in-memory state and the request handlers behind
 * ApiServer's path table. Records are fastjson objects; keys starting with "_" are kept private and
 * every answer is rendered from the records for the signed-in viewer.
 */
package com.dranobex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranobex.server.ApiServer.ApiError;
import com.dranobex.server.ApiServer.Part;
import com.dranobex.server.ApiServer.Req;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class Backend {
    static final int PAGE = 20;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    final String baseUrl;
    final Map<Integer, JSONObject> people = new LinkedHashMap<>();
    final Map<Integer, JSONObject> cities = new LinkedHashMap<>();
    final Map<Integer, JSONObject> spots = new LinkedHashMap<>();
    final Map<Integer, JSONObject> tags = new LinkedHashMap<>();
    final Map<Integer, JSONObject> scenes = new LinkedHashMap<>();
    final Map<Integer, JSONObject> features = new LinkedHashMap<>();
    final Map<Integer, JSONObject> restaurants = new LinkedHashMap<>();
    final Map<Integer, JSONObject> dishes = new LinkedHashMap<>();
    /** Shares, questions and articles: one id space, as the /activity/{id} paths use. */
    final Map<Integer, JSONObject> activities = new LinkedHashMap<>();
    final Map<Integer, JSONObject> reviews = new LinkedHashMap<>();
    /** Comments on activities and answers to questions. */
    final Map<Integer, JSONObject> comments = new LinkedHashMap<>();
    final Map<Integer, JSONObject> buckets = new LinkedHashMap<>();
    final Map<Integer, JSONObject> notifications = new LinkedHashMap<>();
    final List<JSONObject> events = new ArrayList<>();
    final List<JSONObject> reports = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();
    /** Verification codes by mobile: vcode, vtoken, expiry. */
    final Map<String, JSONObject> vcodes = new HashMap<>();
    /** Who follows whom. */
    final Map<Integer, Set<Integer>> following = new HashMap<>();
    /** Who marked what, keyed like "like:12" (activity), "agree:5" (review), "helpful:7" (answer). */
    final Map<String, Set<Integer>> marks = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100;
    private long lastMillis;

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---- seed ----

    void seed(JSONObject seed) throws IOException {
        seed = (JSONObject) seedImages(seed);
        for (JSONObject p : list(seed, "people")) people.put(p.getInteger("id"), p);
        for (Object f : seed.getJSONArray("follows")) {
            JSONArray pair = (JSONArray) f;
            followingOf(pair.getIntValue(0)).add(pair.getIntValue(1));
        }
        putAll(cities, list(seed, "cities"));
        putAll(spots, list(seed, "spots"));
        putAll(tags, list(seed, "tags"));
        putAll(scenes, list(seed, "scenes"));
        putAll(features, list(seed, "features"));
        for (JSONObject r : list(seed, "restaurants")) {
            for (JSONObject d : list(r, "dishes")) {
                d.put("type", "dish");
                d.put("_repo", r.getInteger("id"));
                dishes.put(d.getInteger("id"), d);
            }
            r.remove("dishes");
            r.put("type", "restaurant");
            restaurants.put(r.getInteger("id"), r);
        }
        for (JSONObject s : list(seed, "shares")) addShare(s.getIntValue("_creator"), s, new HashMap<>());
        for (JSONObject q : list(seed, "questions")) addActivity("question", q.getIntValue("_creator"), q);
        for (JSONObject a : list(seed, "articles")) addActivity("article", a.getIntValue("_creator"), a);
        for (JSONObject b : list(seed, "buckets")) {
            b.put("id", nextId++);
            b.put("type", "bucket");
            buckets.put(b.getInteger("id"), b);
        }
        for (JSONObject c : list(seed, "comments")) {
            addComment(c.getIntValue("_creator"), c.getIntValue("_activity"), "comment", c, new HashMap<>());
        }
        seedCoupons(seed);
        seedBrands(seed);
    }

    /** Seed strings "img:#rrggbb" become uploads of a small solid PNG of that colour. */
    private Object seedImages(Object value) throws IOException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (String key : new ArrayList<>(o.keySet())) o.put(key, seedImages(o.get(key)));
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.size(); i++) a.set(i, seedImages(a.get(i)));
        } else if (value instanceof String && ((String) value).startsWith("img:#")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(Color.decode(((String) value).substring(4)));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return store(((String) value).substring(5) + ".png", out.toByteArray());
        }
        return value;
    }

    private static void putAll(Map<Integer, JSONObject> map, List<JSONObject> items) {
        for (JSONObject item : items) map.put(item.getInteger("id"), item);
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    // ---- helpers ----

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject results(List<?> items) {
        return obj("results", items);
    }

    /** The public part of a record: every key not starting with "_". */
    static JSONObject pub(JSONObject record) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, Object> e : record.entrySet()) {
            if (!e.getKey().startsWith("_")) o.put(e.getKey(), e.getValue());
        }
        return o;
    }

    static JSONObject need(Map<Integer, JSONObject> map, int id, String what) {
        JSONObject o = map.get(id);
        if (o == null || o.getBooleanValue("_deleted")) throw new ApiError(404, what + "不存在");
        return o;
    }

    static String text(JSONObject body, String key) {
        String v = body.getString(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    static String required(JSONObject body, String key, String msg) {
        String v = text(body, key);
        if (v == null) throw new ApiError(400, msg);
        return v;
    }

    private String now() {
        lastMillis = Math.max(System.currentTimeMillis(), lastMillis + 1);
        return ISO.format(Instant.ofEpochMilli(lastMillis).atOffset(ZoneOffset.UTC));
    }

    /** A time or score bound as seconds: ISO-8601 text or a plain number (-1: none); else null. */
    static Double bound(String value) {
        if (value == null) return null;
        try {
            return OffsetDateTime.parse(value).toInstant().toEpochMilli() / 1000.0;
        } catch (RuntimeException e) {
            try {
                double d = Double.parseDouble(value);
                return d == -1 ? null : d;
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    /** A record's time as seconds, which is also the feed score. */
    static double seconds(JSONObject record) {
        return bound(record.getString("created_at"));
    }

    /** Keeps the records strictly between the gt and lt bounds of the request. */
    static Predicate<JSONObject> window(Req r) {
        Double gt = bound(r.q("gt"));
        Double lt = bound(r.q("lt"));
        return o -> (gt == null || seconds(o) > gt) && (lt == null || seconds(o) < lt);
    }

    static <T> List<T> page(List<T> items, Req r) {
        int offset = Math.max(0, r.qInt("offset", 0));
        int limit = Math.max(0, r.qInt("limit", PAGE));
        return items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + limit));
    }

    static <T> List<T> newestFirst(List<T> items, Function<T, JSONObject> record) {
        items.sort(Comparator.comparingDouble((T t) -> seconds(record.apply(t))).reversed());
        return items;
    }

    static boolean matches(JSONObject record, String q) {
        if (q == null) return true;
        String name = record.getString("display_name");
        return name != null && (name.contains(q) || q.contains(name));
    }

    Set<Integer> marks(String key) {
        return marks.computeIfAbsent(key, k -> new HashSet<>());
    }

    Set<Integer> followingOf(int id) {
        return following.computeIfAbsent(id, k -> new HashSet<>());
    }

    Set<Integer> followersOf(int id) {
        Set<Integer> out = new HashSet<>();
        for (Map.Entry<Integer, Set<Integer>> e : following.entrySet()) {
            if (e.getValue().contains(id)) out.add(e.getKey());
        }
        return out;
    }

    private String store(String name, byte[] data) {
        String key = (nextId++) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, data);
        return baseUrl + "/uploads/" + key;
    }

    private List<JSONObject> live(Map<Integer, JSONObject> map, Predicate<JSONObject> filter) {
        return map.values().stream().filter(o -> !o.getBooleanValue("_deleted")).filter(filter)
                .collect(Collectors.toList());
    }

    private void notify(int to, Integer from, String type, Object... refs) {
        if (from != null && from == to) return;
        JSONObject n = obj("id", nextId++, "type", type, "created_at", now(), "_to", to, "_from", from);
        for (int i = 0; i < refs.length; i += 2) n.put((String) refs[i], refs[i + 1]);
        notifications.put(n.getInteger("id"), n);
    }

    private void event(int creator, String type, String text, String createdAt, int activity, Integer comment) {
        events.add(obj("id", nextId++, "event_type", type, "text", text, "created_at", createdAt,
                "_creator", creator, "_activity", activity, "_comment", comment));
    }

    // ---- rendering ----

    Integer userOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        if (id == null) throw new ApiError(401, "登录已过期");
        return id;
    }

    JSONObject person(Integer id, Integer viewer) {
        JSONObject p = id == null ? null : people.get(id);
        if (p == null) return null;
        JSONObject o = pub(p);
        o.put("type", "person");
        if (viewer != null && !viewer.equals(id) && followingOf(viewer).contains(id)) o.put("relationship", "follow");
        List<JSONObject> own = live(activities, a -> id.equals(a.getInteger("_creator")));
        int shares = (int) own.stream().filter(a -> a.getString("type").equals("share")).count();
        int questions = (int) own.stream().filter(a -> a.getString("type").equals("question")).count();
        List<JSONObject> lists = bucketsOf(id, viewer);
        o.put("count", obj("follower", followersOf(id).size(), "following", followingOf(id).size(),
                "share", shares, "question", questions, "article", own.size() - shares - questions,
                "activity", own.size(), "bucket", lists.size(),
                "visited", own.stream().map(a -> a.getInteger("_repo")).filter(r -> r != null).distinct().count(),
                "wanted", lists.stream().flatMap(b -> b.getJSONArray("_restaurants").stream()).distinct().count()));
        return o;
    }

    JSONObject repo(Integer id, Integer viewer) {
        JSONObject r = id == null ? null : restaurants.get(id);
        if (r == null) return null;
        JSONObject o = pub(r);
        JSONArray tagIds = r.getJSONArray("_tags");
        List<JSONObject> repoTags = new ArrayList<>();
        if (tagIds != null) for (Object t : tagIds) repoTags.add(tags.get((Integer) t));
        o.put("tags", repoTags);
        JSONObject city = cities.get(r.getInteger("_city"));
        if (city != null) o.put("city", city.getString("display_name"));
        int shares = live(activities, a -> id.equals(a.getInteger("_repo"))).size();
        o.put("count", obj("activity", shares, "share", shares, "question", 0,
                "dish", live(dishes, d -> id.equals(d.getInteger("_repo"))).size(),
                "feature", featureIds(r).size(), "bucket", bucketsWith(id, viewer).size()));
        o.put("reviews", live(reviews, rv -> dishes.containsKey(rv.getInteger("_dish"))
                && id.equals(dishes.get(rv.getInteger("_dish")).getInteger("_repo"))).stream()
                .map(rv -> review(rv, viewer)).collect(Collectors.toList()));
        return o;
    }

    JSONObject dish(int id, Integer viewer) {
        JSONObject d = dishes.get(id);
        JSONObject o = pub(d);
        JSONObject repo = restaurants.get(d.getInteger("_repo"));
        if (repo != null) o.put("repo", pub(repo));
        List<JSONObject> dishReviews = live(reviews, rv -> rv.getIntValue("_dish") == id);
        JSONObject count = obj("review", dishReviews.size(), "good", 0, "normal", 0, "bad", 0, "like", 0);
        for (JSONObject rv : dishReviews) {
            String evaluation = rv.getString("evaluation");
            if (evaluation != null && count.containsKey(evaluation)) count.put(evaluation, count.getIntValue(evaluation) + 1);
            count.put("like", count.getIntValue("like") + marks("agree:" + rv.getInteger("id")).size());
        }
        o.put("count", count);
        return o;
    }

    JSONObject review(JSONObject rv, Integer viewer) {
        JSONObject o = pub(rv);
        JSONObject d = dishes.get(rv.getInteger("_dish"));
        if (d != null) o.put("item", pub(d));
        o.put("creator", person(rv.getInteger("_creator"), viewer));
        Set<Integer> agreed = marks("agree:" + rv.getInteger("id"));
        o.put("count", obj("agree", agreed.size()));
        o.put("attitude", viewer != null && agreed.contains(viewer) ? "agree" : "none");
        return o;
    }

    JSONObject activity(JSONObject a, Integer viewer) {
        int id = a.getIntValue("id");
        JSONObject o = pub(a);
        o.put("creator", person(a.getInteger("_creator"), viewer));
        o.put("score", seconds(a));
        int talk = live(comments, c -> c.getIntValue("_activity") == id).size();
        if (a.getString("type").equals("share")) {
            JSONObject repo = repo(a.getInteger("_repo"), viewer);
            o.put("repo", repo);
            o.put("city", repo == null ? null : repo.getString("city"));
            List<JSONObject> shareReviews = new ArrayList<>();
            for (Object rv : a.getJSONArray("_reviews")) shareReviews.add(review(reviews.get((Integer) rv), viewer));
            o.put("reviews", shareReviews);
            Set<Integer> likes = marks("like:" + id);
            Set<Integer> wants = marks("want:" + id);
            o.put("feeling", viewer != null && likes.contains(viewer) ? "like" : "none");
            o.put("attraction", viewer != null && wants.contains(viewer) ? "want" : "none");
            o.put("count", obj("like", likes.size(), "comment", talk, "forward", 0, "want", wants.size()));
        } else if (a.getString("type").equals("question")) {
            Set<Integer> watches = marks("watch:" + id);
            Set<Integer> forwards = marks("forward:" + id);
            int helpful = live(comments, c -> c.getIntValue("_activity") == id).stream()
                    .mapToInt(c -> marks("helpful:" + c.getInteger("id")).size()).sum();
            o.put("count", obj("answer", talk, "helpful", helpful, "watch", watches.size(), "forward", forwards.size()));
            o.put("watch", viewer != null && watches.contains(viewer));
            o.put("forward", viewer != null && forwards.contains(viewer));
        } else {
            o.put("url", baseUrl + "/article/" + id + "/html");
            o.put("count", obj("comment", talk, "like", marks("like:" + id).size()));
        }
        return o;
    }

    JSONObject comment(JSONObject c, Integer viewer) {
        JSONObject o = pub(c);
        o.put("creator", person(c.getInteger("_creator"), viewer));
        o.put("recipient", person(c.getInteger("_recipient"), viewer));
        JSONObject ref = c.getJSONObject("_model");
        if (ref != null) {
            // The app lifts the model, sent as JSON text, to a key named after its type.
            int refId = ref.getIntValue("id");
            String type = ref.getString("type");
            JSONObject model = "restaurant".equals(type) ? repo(refId, viewer)
                    : "dish".equals(type) && dishes.containsKey(refId) ? dish(refId, viewer)
                    : "bucket".equals(type) && buckets.containsKey(refId) ? bucket(buckets.get(refId), null, viewer)
                    : person(refId, viewer);
            if (model != null) {
                model.put("type", type);
                o.put("model", JSON.toJSONString(model));
            }
        }
        if (c.getString("_kind").equals("answer")) {
            Set<Integer> helpful = marks("helpful:" + c.getInteger("id"));
            o.put("helpful", viewer != null && helpful.contains(viewer));
            o.put("count", obj("helpful", helpful.size()));
        }
        return o;
    }

    JSONObject bucket(JSONObject b, Integer restaurant, Integer viewer) {
        JSONObject o = pub(b);
        o.put("creator", person(b.getInteger("_creator"), viewer));
        o.put("count", obj("restaurant", b.getJSONArray("_restaurants").size()));
        if (restaurant != null) o.put("contain", b.getJSONArray("_restaurants").contains(restaurant));
        return o;
    }

    JSONObject notification(JSONObject n, Integer viewer) {
        JSONObject o = pub(n);
        o.put("from_user", person(n.getInteger("_from"), viewer));
        JSONObject a = activities.get(n.getInteger("_activity"));
        if (a != null) o.put("activity", activity(a, viewer));
        o.put("deleted", a != null && a.getBooleanValue("_deleted"));
        JSONObject c = comments.get(n.getInteger(n.containsKey("_answer") ? "_answer" : "_comment"));
        if (c != null) o.put(c.getString("_kind"), comment(c, viewer));
        JSONObject rv = reviews.get(n.getInteger("_review"));
        if (rv != null) o.put("review", review(rv, viewer));
        if (a != null && a.getInteger("_repo") != null) o.put("repo", repo(a.getInteger("_repo"), viewer));
        return o;
    }

    private List<JSONObject> bucketsOf(int person, Integer viewer) {
        return live(buckets, b -> b.getIntValue("_creator") == person
                && (b.getBooleanValue("public") || Integer.valueOf(person).equals(viewer)));
    }

    private List<JSONObject> bucketsWith(int restaurant, Integer viewer) {
        return live(buckets, b -> b.getJSONArray("_restaurants").contains(restaurant)
                && (b.getBooleanValue("public") || Integer.valueOf(b.getIntValue("_creator")).equals(viewer)));
    }

    private static JSONArray featureIds(JSONObject restaurant) {
        JSONArray ids = restaurant.getJSONArray("_features");
        if (ids == null) restaurant.put("_features", ids = new JSONArray());
        return ids;
    }

    private JSONObject feature(int restaurant, int feature, Integer viewer) {
        Set<Integer> agreed = marks("feature:" + restaurant + ":" + feature);
        JSONObject o = pub(features.get(feature));
        o.put("agree", viewer != null && agreed.contains(viewer));
        o.put("count", obj("agree", agreed.size()));
        return o;
    }

    // ---- sessions and people ----

    private JSONObject session(int id) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, id);
        refreshTokens.put(refresh, id);
        String expire = ISO.format(OffsetDateTime.now(ZoneOffset.UTC).plusDays(30));
        return obj("access_token", access, "refresh_token", refresh, "expire_at", expire, "user", person(id, id));
    }

    Object login(Req r) {
        String username = required(r.body, "username", "请输入手机号");
        String password = required(r.body, "password", "请输入密码");
        for (JSONObject p : people.values()) {
            if ((username.equals(p.getString("_mobile")) || username.equals(p.getString("display_name")))
                    && password.equals(p.getString("_password"))) {
                return session(p.getIntValue("id"));
            }
        }
        throw new ApiError(400, "用户名或密码错误");
    }

    Object logout(Req r) {
        int id = r.user();
        tokens.remove(r.token);
        refreshTokens.remove(r.body.getString("refresh_token"));
        return obj("id", id);
    }

    /** Issues a code for the phone; the stand-in hands it back in the answer instead of texting it. */
    Object issueVcode(Req r) {
        String mobile = required(r.body, "mobile", "请输入手机号");
        if (!mobile.matches("\\d{11}")) throw new ApiError(400, "手机号格式不对");
        JSONObject code = obj("vcode", String.format("%06d", random.nextInt(1000000)),
                "vtoken", UUID.randomUUID().toString(),
                "expire_at", ISO.format(OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(10)));
        vcodes.put(mobile, code);
        return code;
    }

    /** Consumes the code that vcodes issued for the body's mobile; a wrong one is refused. */
    private String checkVcode(JSONObject body) {
        String mobile = required(body, "mobile", "请输入手机号");
        JSONObject code = vcodes.get(mobile);
        String vtoken = text(body, "vtoken");
        if (code == null || !code.getString("vcode").equals(text(body, "vcode"))
                || (vtoken != null && !vtoken.equals(code.getString("vtoken")))
                || OffsetDateTime.parse(code.getString("expire_at")).isBefore(OffsetDateTime.now())) {
            throw new ApiError(400, "验证码错误");
        }
        vcodes.remove(mobile);
        return mobile;
    }

    private JSONObject personByMobile(String mobile) {
        for (JSONObject p : people.values()) if (mobile.equals(p.getString("_mobile"))) return p;
        return null;
    }

    Object register(Req r) {
        String password = required(r.body, "password", "请输入密码");
        String name = required(r.body, "display_name", "请输入昵称");
        if (personByMobile(required(r.body, "mobile", "请输入手机号")) != null) throw new ApiError(400, "该手机号已注册");
        String mobile = checkVcode(r.body);
        int id = nextId++;
        people.put(id, obj("id", id, "display_name", name, "level", "1", "_mobile", mobile, "_password", password));
        return session(id);
    }

    Object resetPassword(Req r) {
        String password = required(r.body, "password", "请输入密码");
        JSONObject p = personByMobile(required(r.body, "mobile", "请输入手机号"));
        if (p == null) throw new ApiError(404, "该手机号未注册");
        checkVcode(r.body);
        p.put("_password", password);
        return person(p.getInteger("id"), p.getInteger("id"));
    }

    private int self(Req r) {
        int id = r.user();
        if (id != r.id(0)) throw new ApiError(403, "只能修改自己的资料");
        return id;
    }

    Object personDetail(Req r) {
        int id = r.id(0);
        need(people, id, "用户");
        Integer viewer = r.userId;
        JSONObject o = person(id, viewer);
        o.put("followings", followingOf(id).stream().map(p -> person(p, viewer)).collect(Collectors.toList()));
        o.put("followers", followersOf(id).stream().map(p -> person(p, viewer)).collect(Collectors.toList()));
        for (String type : new String[]{"share", "question", "article"}) {
            List<JSONObject> own = newestFirst(live(activities, a -> a.getIntValue("_creator") == id
                    && a.getString("type").equals(type)), a -> a);
            o.put(type + "s", own.stream().limit(PAGE).map(a -> activity(a, viewer)).collect(Collectors.toList()));
        }
        o.put("buckets", bucketsOf(id, viewer).stream().map(b -> bucket(b, null, viewer)).collect(Collectors.toList()));
        return o;
    }

    Object updatePerson(Req r) {
        int id = self(r);
        JSONObject p = people.get(id);
        for (String key : new String[]{"display_name", "gender", "birthday", "signature", "location", "info"}) {
            if (r.body.containsKey(key)) p.put(key, r.body.get(key));
        }
        return person(id, id);
    }

    Object uploadPersonImage(Req r, String field) {
        int id = self(r);
        Part part = r.files.get(field);
        if (part == null || part.data.length == 0) throw new ApiError(400, "没有收到图片");
        people.get(id).put(field, store(field + ".jpg", part.data));
        return person(id, id);
    }

    Object settings(Req r) {
        int id = self(r);
        return obj("allow_push_only_following", people.get(id).getBooleanValue("_push_only_following"));
    }

    Object updateSettings(Req r) {
        int id = self(r);
        people.get(id).put("_push_only_following", r.body.getBooleanValue("allow_push_only_following"));
        return settings(r);
    }

    Object searchPeople(Req r) {
        Integer viewer = r.userId;
        boolean onlyFollowed = "true".equals(r.q("only_followed"));
        if (onlyFollowed) r.user();
        String q = r.q("q");
        List<JSONObject> found = live(people, p -> (q == null || p.getString("display_name").contains(q) || q.equals(p.getString("_mobile")))
                && (!onlyFollowed || followingOf(viewer).contains(p.getInteger("id"))));
        return results(page(found, r).stream().map(p -> person(p.getInteger("id"), viewer)).collect(Collectors.toList()));
    }

    Object recPeople(Req r) {
        Integer viewer = r.userId;
        List<JSONObject> found = live(people, p -> !p.getInteger("id").equals(viewer)
                && (viewer == null || !followingOf(viewer).contains(p.getInteger("id"))));
        found.sort(Comparator.comparingInt((JSONObject p) -> followersOf(p.getIntValue("id")).size()).reversed());
        return results(found.stream().map(p -> person(p.getInteger("id"), viewer)).collect(Collectors.toList()));
    }

    Object follows(Req r, boolean theirFollowings) {
        int id = r.id(0);
        need(people, id, "用户");
        List<Integer> ids = new ArrayList<>(theirFollowings ? followingOf(id) : followersOf(id));
        Collections.sort(ids);
        return results(page(ids, r).stream().map(p -> person(p, r.userId)).collect(Collectors.toList()));
    }

    Object updateRelationship(Req r) {
        int me = r.user();
        int other = r.id(0);
        need(people, other, "用户");
        if (other == me) throw new ApiError(400, "不能关注自己");
        String state = required(r.body, "state", "缺少 state");
        switch (state) {
            case "follow":
                if (followingOf(me).add(other)) notify(other, me, "followed");
                break;
            case "ban":
                followingOf(other).remove(me);
                followingOf(me).remove(other);
                break;
            case "none":
                followingOf(me).remove(other);
                break;
            default:
                throw new ApiError(400, "未知的 state: " + state);
        }
        return person(other, me);
    }

    // ---- notifications and events ----

    private List<JSONObject> unread(int me, Req r) {
        return newestFirst(live(notifications, n -> n.getIntValue("_to") == me && !n.getBooleanValue("_read")), n -> n)
                .stream().filter(window(r)).collect(Collectors.toList());
    }

    Object notifications(Req r) {
        int me = r.user();
        return results(unread(me, r).stream().map(n -> notification(n, me)).collect(Collectors.toList()));
    }

    Object notificationCount(Req r) {
        return obj("count", unread(r.user(), r).size());
    }

    Object readNotifications(Req r) {
        int me = r.user();
        JSONArray ids = r.body.getJSONArray("ids");
        if (ids == null) throw new ApiError(400, "缺少 ids");
        for (Object id : ids) {
            JSONObject n = notifications.get(((Number) id).intValue());
            if (n != null && n.getIntValue("_to") == me) n.put("_read", true);
        }
        return notificationCount(r);
    }

    /** What the user and the people they follow did, newest first, before the lt time. */
    Object events(Req r) {
        int me = r.user();
        Set<Integer> who = new HashSet<>(followingOf(me));
        who.add(me);
        Double lt = bound(r.q("lt"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : newestFirst(new ArrayList<>(events), e -> e)) {
            if (out.size() == PAGE) break;
            JSONObject a = activities.get(e.getInteger("_activity"));
            JSONObject c = comments.get(e.getInteger("_comment"));
            if (!who.contains(e.getInteger("_creator")) || a == null || a.getBooleanValue("_deleted")
                    || c != null && c.getBooleanValue("_deleted") || lt != null && seconds(e) >= lt) {
                continue;
            }
            JSONObject o = pub(e);
            o.put("creator", person(e.getInteger("_creator"), me));
            o.put("activity", activity(a, me));
            if (c != null) {
                o.put("comment", comment(c, me));
                o.put("image", c.getString("image"));
            }
            out.add(o);
        }
        return results(out);
    }

    // ---- activities: shares, questions, articles ----

    private JSONObject addActivity(String type, int creator, JSONObject fields) {
        JSONObject a = pub(fields);
        a.put("id", fields.containsKey("id") ? fields.getIntValue("id") : nextId++);
        a.put("type", type);
        a.put("created_at", fields.containsKey("created_at") ? fields.getString("created_at") : now());
        a.put("_creator", creator);
        if (fields.containsKey("_html")) a.put("_html", fields.getString("_html"));
        activities.put(a.getInteger("id"), a);
        return a;
    }

    /** Stores a share, its reviews and new dishes; the review images come from the uploaded parts. */
    private JSONObject addShare(int creator, JSONObject body, Map<String, Part> files) {
        JSONObject repoRef = body.getJSONObject("repo");
        if (repoRef == null) throw new ApiError(400, "请选择餐厅");
        JSONArray reviewList = body.getJSONArray("reviews");
        if (reviewList == null || reviewList.isEmpty()) throw new ApiError(400, "请至少添加一道菜");
        int repoId = restaurantOf(repoRef);
        JSONObject fields = new JSONObject(new LinkedHashMap<>(body));
        fields.remove("reviews");
        fields.remove("repo");
        fields.remove("users");
        JSONObject share = addActivity("share", creator, fields);
        share.put("_repo", repoId);
        JSONArray reviewIds = new JSONArray();
        for (int i = 0; i < reviewList.size(); i++) {
            JSONObject rv = reviewList.getJSONObject(i);
            JSONObject item = rv.getJSONObject("item");
            if (item == null || text(item, "display_name") == null && !dishes.containsKey(item.getIntValue("id"))) {
                throw new ApiError(400, "第" + (i + 1) + "张图片缺少菜名");
            }
            String image = rv.getString("image");
            Part part = image == null ? null : files.get(image);
            if (part != null) image = store(image + ".jpg", part.data);
            int dishId = dishOf(repoId, item, image);
            int id = nextId++;
            reviews.put(id, obj("id", id, "evaluation", rv.getString("evaluation"), "text", rv.getString("text"),
                    "image", image, "thumbnail", image, "_dish", dishId, "_creator", creator, "_activity", share.get("id")));
            reviewIds.add(id);
        }
        share.put("_reviews", reviewIds);
        event(creator, "share", "分享了美食", share.getString("created_at"), share.getIntValue("id"), null);
        return share;
    }

    /** The id of a known restaurant, or of a new one made from the reference's fields. */
    private int restaurantOf(JSONObject ref) {
        Integer id = ref.getInteger("id");
        if (id != null && restaurants.containsKey(id)) return id;
        String name = required(ref, "display_name", "请选择餐厅");
        for (JSONObject r : restaurants.values()) if (name.equals(r.getString("display_name"))) return r.getIntValue("id");
        JSONObject r = obj("id", nextId++, "type", ref.getString("type") == null ? "restaurant" : ref.getString("type"),
                "display_name", name, "china_loc", ref.getString("china_loc"), "address", ref.getString("address"),
                "avg_price", ref.getString("avg_price"), "_city", nearestCity(ref.getString("china_loc")));
        restaurants.put(r.getInteger("id"), r);
        return r.getIntValue("id");
    }

    private int dishOf(int repoId, JSONObject item, String image) {
        JSONObject d = dishes.get(item.getIntValue("id"));
        if (d == null) {
            String name = text(item, "display_name");
            for (JSONObject known : dishes.values()) {
                if (known.getIntValue("_repo") == repoId && name.equals(known.getString("display_name"))) d = known;
            }
            if (d == null) {
                d = obj("id", nextId++, "type", "dish", "display_name", name, "_repo", repoId);
                dishes.put(d.getInteger("id"), d);
            }
        }
        if (d.getString("image") == null && image != null) d.put("image", image);
        return d.getIntValue("id");
    }

    Object createShare(Req r) {
        return activity(addShare(r.user(), r.body, r.files), r.userId);
    }

    Object createQuestion(Req r) {
        int me = r.user();
        if (text(r.body, "extra_text") == null && (r.body.getJSONArray("tags") == null || r.body.getJSONArray("tags").isEmpty())) {
            throw new ApiError(400, "请描述你的问题");
        }
        JSONObject fields = new JSONObject(new LinkedHashMap<>(r.body));
        for (String key : new String[]{"id", "type", "creator", "created_at", "score", "count", "watch", "forward"}) fields.remove(key);
        JSONObject q = addActivity("question", me, fields);
        event(me, "question", "提了问题", q.getString("created_at"), q.getIntValue("id"), null);
        return activity(q, me);
    }

    private JSONObject activityOf(Req r, String type) {
        JSONObject a = need(activities, r.id(0), "内容");
        if (type != null && !type.equals(a.getString("type"))) throw new ApiError(404, "内容不存在");
        return a;
    }

    Object shareDetail(Req r) {
        return activity(activityOf(r, "share"), r.userId);
    }

    Object questionDetail(Req r) {
        return activity(activityOf(r, "question"), r.userId);
    }

    Object articleHtml(Req r) {
        return activityOf(r, "article").getString("_html");
    }

    Object deleteActivity(Req r) {
        int me = r.user();
        JSONObject a = activityOf(r, null);
        if (a.getIntValue("_creator") != me) throw new ApiError(403, "只能删除自己发布的内容");
        a.put("_deleted", true);
        return obj("id", a.get("id"));
    }

    Object report(Req r) {
        int me = r.user();
        JSONObject ref = r.body.getJSONObject("activity");
        if (ref == null) throw new ApiError(400, "缺少举报的内容");
        need(activities, ref.getIntValue("id"), "内容");
        String reason = r.body.getString("reason");
        JSONObject report = obj("id", nextId++, "activity", ref.getIntValue("id"), "reason", reason, "reporter", me);
        reports.add(report);
        return report;
    }

    /** Likes and wants on a share, agrees on a review: any other state takes the mark back. */
    Object mark(Req r, String kind) {
        int me = r.user();
        int id = r.id(0);
        boolean on = kind.equals(r.body.getString("state"));
        if (kind.equals("agree")) {
            JSONObject rv = need(reviews, id, "点评");
            if (on && marks("agree:" + id).add(me)) {
                notify(rv.getIntValue("_creator"), me, "agreed", "_activity", rv.get("_activity"), "_review", id);
            } else if (!on) {
                marks("agree:" + id).remove(me);
            }
            return review(rv, me);
        }
        JSONObject a = need(activities, id, "内容");
        if (on && marks(kind + ":" + id).add(me)) {
            notify(a.getIntValue("_creator"), me, kind.equals("like") ? "liked" : "wanted", "_activity", id);
            if (kind.equals("like")) event(me, "like", "赞了分享", now(), id, null);
        } else if (!on) {
            marks(kind + ":" + id).remove(me);
        }
        return activity(a, me);
    }

    Object questionMark(Req r, String kind, boolean on) {
        int me = r.user();
        JSONObject q = activityOf(r, "question");
        if (on && marks(kind + ":" + q.get("id")).add(me)) {
            notify(q.getIntValue("_creator"), me, kind.equals("watch") ? "watched" : "question_forwarded", "_activity", q.get("id"));
        } else if (!on) {
            marks(kind + ":" + q.get("id")).remove(me);
        }
        return activity(q, me);
    }

    /**
     * The feed by score (lt), the people followed with a context; by city, else everywhere with
     * metadata.global "true".
     */
    Object newsfeed(Req r) {
        Integer viewer = r.userId;
        boolean followed = r.q("context") != null;
        if (followed) r.user();
        List<JSONObject> all = live(activities, a -> !followed || followingOf(viewer).contains(a.getInteger("_creator")));
        String city = r.q("city");
        boolean global = false;
        if (city != null && !followed) {
            List<JSONObject> local = all.stream().filter(a -> a.getString("type").equals("article") || inCity(a, city))
                    .collect(Collectors.toList());
            global = local.stream().allMatch(a -> a.getString("type").equals("article"));
            if (!global) all = local;
        }
        // A pull sends gt (the top score) and gets the newest page, as a first load does.
        Double lt = bound(r.q("lt"));
        List<JSONObject> feed = newestFirst(all, a -> a).stream().filter(a -> lt == null || seconds(a) < lt).limit(PAGE)
                .map(a -> activity(a, viewer)).collect(Collectors.toList());
        return obj("results", feed, "metadata", obj("global", String.valueOf(global)));
    }

    private boolean inCity(JSONObject a, String city) {
        Integer cityId = a.getString("type").equals("share") ? restaurants.get(a.getInteger("_repo")).getInteger("_city")
                : a.getJSONObject("city") == null ? null : a.getJSONObject("city").getInteger("id");
        JSONObject c = cityId == null ? null : cities.get(cityId);
        return c != null && matches(c, city);
    }

    Object timeline(Req r) {
        int id = r.id(0);
        need(people, id, "用户");
        String type = Arrays.asList("share", "question", "article").contains(r.q("type")) ? r.q("type") : null;
        List<JSONObject> own = live(activities, a -> a.getIntValue("_creator") == id && (type == null || type.equals(a.getString("type"))));
        return results(newestFirst(own, a -> a).stream().filter(window(r)).limit(PAGE)
                .map(a -> activity(a, r.userId)).collect(Collectors.toList()));
    }

    // ---- comments and answers ----

    private JSONObject addComment(int creator, int activityId, String kind, JSONObject body, Map<String, Part> files) {
        JSONObject a = need(activities, activityId, "内容");
        String mt = body.getString("mt") == null ? "text" : body.getString("mt");
        JSONObject c = obj("id", nextId++, "activity_id", activityId, "mt", mt, "created_at", now());
        c.put("updated_at", c.get("created_at"));
        c.put("_creator", creator);
        c.put("_activity", activityId);
        c.put("_kind", kind);
        if (mt.equals("text")) {
            c.put("text", required(body, "text", "请输入内容"));
        } else if (mt.equals("image")) {
            Part part = files.get(body.getString("image"));
            if (part == null) throw new ApiError(400, "没有收到图片");
            String url = store(part.name + ".jpg", part.data);
            c.put("image", url);
            c.put("thumbnail", url);
        } else if (mt.equals("model")) {
            JSONObject ref = body.getJSONObject("model");
            if (ref == null || ref.getString("type") == null) throw new ApiError(400, "缺少引用的内容");
            c.put("_model", obj("id", ref.getIntValue("id"), "type", ref.getString("type")));
        } else {
            throw new ApiError(400, "未知的 mt: " + mt);
        }
        JSONObject recipient = body.getJSONObject("recipient");
        if (recipient != null && people.containsKey(recipient.getIntValue("id"))) c.put("_recipient", recipient.getIntValue("id"));
        comments.put(c.getInteger("id"), c);
        int owner = a.getIntValue("_creator");
        String key = kind.equals("answer") ? "_answer" : "_comment";
        notify(owner, creator, kind.equals("answer") ? "answered" : "commented", "_activity", activityId, key, c.get("id"));
        if (kind.equals("comment") && c.containsKey("_recipient") && c.getIntValue("_recipient") != owner) {
            notify(c.getIntValue("_recipient"), creator, "replied", "_activity", activityId, key, c.get("id"));
        }
        event(creator, kind, kind.equals("answer") ? "回答了问题" : "评论了分享", c.getString("created_at"), activityId, c.getInteger("id"));
        return c;
    }

    Object createComment(Req r, String kind) {
        activityOf(r, kind.equals("answer") ? "question" : null);
        return comment(addComment(r.user(), r.id(0), kind, r.body, r.files), r.userId);
    }

    /** The newest page in the gt/lt window, oldest first as a chat shows it. */
    Object comments(Req r, String kind) {
        int id = activityOf(r, kind.equals("answer") ? "question" : null).getIntValue("id");
        List<JSONObject> found = newestFirst(live(comments, c -> c.getIntValue("_activity") == id), c -> c)
                .stream().filter(window(r)).limit(PAGE).collect(Collectors.toList());
        Collections.reverse(found);
        return results(found.stream().map(c -> comment(c, r.userId)).collect(Collectors.toList()));
    }

    Object deleteComment(Req r, String kind) {
        int me = r.user();
        JSONObject c = need(comments, r.id(0), kind.equals("answer") ? "回答" : "评论");
        if (c.getIntValue("_creator") != me) throw new ApiError(403, "只能删除自己的评论");
        c.put("_deleted", true);
        return obj("id", c.get("id"));
    }

    Object helpful(Req r, boolean on) {
        int me = r.user();
        JSONObject c = need(comments, r.id(0), "回答");
        if (on && marks("helpful:" + c.get("id")).add(me)) {
            notify(c.getIntValue("_creator"), me, "helping", "_activity", c.get("_activity"), "_answer", c.get("id"));
        } else if (!on) {
            marks("helpful:" + c.get("id")).remove(me);
        }
        return comment(c, me);
    }

    // ---- restaurants, dishes, features ----

    private List<JSONObject> repos(List<JSONObject> found, Req r) {
        return page(found, r).stream().map(x -> repo(x.getInteger("id"), r.userId)).collect(Collectors.toList());
    }

    /** A "lng,lat" text as two numbers, or null. */
    private static double[] point(String chinaLoc) {
        if (chinaLoc == null) return null;
        String[] parts = chinaLoc.split(",");
        try {
            return parts.length < 2 ? null : new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distance(double[] a, String chinaLoc) {
        double[] b = point(chinaLoc);
        return b == null ? Double.MAX_VALUE : Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    private Integer nearestCity(String chinaLoc) {
        double[] at = point(chinaLoc);
        if (at == null) return null;
        return cities.values().stream().min(Comparator.comparingDouble(c -> distance(at, c.getString("china_loc"))))
                .map(c -> c.getInteger("id")).orElse(null);
    }

    /** By name or city (q), type, nearest first to a "lng,lat" china_loc (else a name in it). */
    Object searchRepos(Req r) {
        String q = r.q("q");
        String type = r.q("type");
        String near = r.q("china_loc");
        double[] at = point(near);
        List<JSONObject> found = live(restaurants, x -> (type == null || type.equals(x.getString("type")))
                && (q == null || matches(x, q) || matches(cities.getOrDefault(x.getInteger("_city"), new JSONObject()), q))
                && (near == null || at != null || matches(x, near)));
        if (at != null) found.sort(Comparator.comparingDouble(x -> distance(at, x.getString("china_loc"))));
        return results(repos(found, r));
    }

    Object cityRestaurants(Req r) {
        int city = r.id(0);
        need(cities, city, "城市");
        String q = r.q("q");
        return results(repos(live(restaurants, x -> x.getIntValue("_city") == city && matches(x, q)), r));
    }

    Object fetchRepos(Req r) {
        List<JSONObject> found = new ArrayList<>();
        for (String id : (r.q("ids") == null ? "" : r.q("ids")).split(",")) {
            if (!id.trim().isEmpty() && restaurants.containsKey(Integer.parseInt(id.trim()))) {
                found.add(restaurants.get(Integer.parseInt(id.trim())));
            }
        }
        return results(repos(found, r));
    }

    /** Restaurants in the map region (center and span as "lng,lat"), one marker each. */
    private Object markers(Req r, Predicate<JSONObject> which) {
        JSONObject region = r.body.getJSONObject("region");
        double[] center = region == null ? null : point(region.getString("center"));
        double[] span = region == null ? null : point(region.getString("span"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : live(restaurants, which)) {
            double[] at = point(x.getString("china_loc"));
            if (at == null) continue;
            if (center != null && span != null && (Math.abs(at[0] - center[0]) > span[0] / 2 || Math.abs(at[1] - center[1]) > span[1] / 2)) {
                continue;
            }
            out.add(obj("count", 1, "region", obj("center", x.getString("china_loc"), "span", "0,0"),
                    "repos", Collections.singletonList(repo(x.getInteger("id"), r.userId)), "fetch", false));
        }
        return results(out);
    }

    /** Restaurants a person shared ("visited"), keeps in a bucket ("wanted"), or either (no context). */
    private Set<Integer> restaurantsOf(int person, Integer viewer, String context) {
        Set<Integer> ids = new HashSet<>();
        if (!"wanted".equals(context)) {
            for (JSONObject a : live(activities, a -> a.getIntValue("_creator") == person && a.getInteger("_repo") != null)) {
                ids.add(a.getInteger("_repo"));
            }
        }
        if (!"visited".equals(context)) {
            for (JSONObject b : bucketsOf(person, viewer)) for (Object id : b.getJSONArray("_restaurants")) ids.add((Integer) id);
        }
        return ids;
    }

    Object repoMarkers(Req r) {
        JSONObject bucketRef = r.body.getJSONObject("bucket");
        if (bucketRef != null && bucketRef.getInteger("id") != null) {
            JSONArray in = need(buckets, bucketRef.getIntValue("id"), "食单").getJSONArray("_restaurants");
            return markers(r, x -> in.contains(x.getInteger("id")));
        }
        if (text(r.body, "context") != null) {
            Set<Integer> mine = restaurantsOf(r.user(), r.userId, text(r.body, "context"));
            return markers(r, x -> mine.contains(x.getInteger("id")));
        }
        return markers(r, x -> true);
    }

    Object personRepoMarkers(Req r) {
        need(people, r.id(0), "用户");
        Set<Integer> theirs = restaurantsOf(r.id(0), r.userId, text(r.body, "context"));
        return markers(r, x -> theirs.contains(x.getInteger("id")));
    }

    /** The restaurant's dishes, by the q keyword when given. */
    Object repoItems(Req r) {
        int id = r.id(0);
        need(restaurants, id, "餐厅");
        String q = r.q("q");
        return results(live(dishes, d -> d.getIntValue("_repo") == id && matches(d, q)).stream()
                .map(d -> dish(d.getIntValue("id"), r.userId)).collect(Collectors.toList()));
    }

    Object repoActivities(Req r) {
        int id = r.id(0);
        need(restaurants, id, "餐厅");
        return results(page(newestFirst(live(activities, a -> Integer.valueOf(id).equals(a.getInteger("_repo"))), a -> a), r)
                .stream().map(a -> activity(a, r.userId)).collect(Collectors.toList()));
    }

    Object restaurantDetail(Req r) {
        int id = r.id(0);
        need(restaurants, id, "餐厅");
        Integer viewer = r.userId;
        JSONObject o = repo(id, viewer);
        o.put("dishes", live(dishes, d -> d.getIntValue("_repo") == id).stream().map(d -> dish(d.getIntValue("id"), viewer)).collect(Collectors.toList()));
        o.put("features", featureIds(restaurants.get(id)).stream().map(f -> feature(id, (Integer) f, viewer)).collect(Collectors.toList()));
        o.put("shares", newestFirst(live(activities, a -> Integer.valueOf(id).equals(a.getInteger("_repo"))), a -> a).stream()
                .limit(PAGE).map(a -> activity(a, viewer)).collect(Collectors.toList()));
        List<JSONObject> in = bucketsWith(id, viewer);
        o.put("buckets", in.stream().map(b -> bucket(b, id, viewer)).collect(Collectors.toList()));
        o.put("wanted", viewer != null && in.stream().anyMatch(b -> b.getIntValue("_creator") == viewer));
        return o;
    }

    Object restaurantFeatures(Req r) {
        int id = r.id(0);
        JSONObject x = need(restaurants, id, "餐厅");
        return results(featureIds(x).stream().map(f -> feature(id, (Integer) f, r.userId)).collect(Collectors.toList()));
    }

    Object featureAgree(Req r, boolean on) {
        int me = r.user();
        int id = r.id(0);
        int feature = r.id(1);
        JSONObject x = need(restaurants, id, "餐厅");
        need(features, feature, "特色");
        if (!featureIds(x).contains(feature)) featureIds(x).add(feature);
        Set<Integer> agreed = marks("feature:" + id + ":" + feature);
        if (on) agreed.add(me);
        else agreed.remove(me);
        return feature(id, feature, me);
    }

    Object dishDetail(Req r) {
        need(dishes, r.id(0), "菜品");
        return dish(r.id(0), r.userId);
    }

    Object dishReviews(Req r) {
        int id = r.id(0);
        need(dishes, id, "菜品");
        return results(page(newestFirst(live(reviews, rv -> rv.getIntValue("_dish") == id
                && !activities.get(rv.getInteger("_activity")).getBooleanValue("_deleted")),
                rv -> activities.get(rv.getInteger("_activity"))), r).stream()
                .map(rv -> review(rv, r.userId)).collect(Collectors.toList()));
    }

    /** Scenes, tags and features by the q keyword. */
    Object lookup(Req r, Map<Integer, JSONObject> map) {
        String q = r.q("q");
        return results(page(live(map, x -> matches(x, q)), r).stream().map(Backend::pub).collect(Collectors.toList()));
    }

    /** Cities by name (q), or the one nearest to a "lng,lat" china_loc. */
    Object cities(Req r) {
        if (r.q("china_loc") != null) {
            Integer near = nearestCity(r.q("china_loc"));
            return results(near == null ? Collections.emptyList() : Collections.singletonList(pub(cities.get(near))));
        }
        String q = r.q("q");
        return results(live(cities, c -> matches(c, q)).stream().map(Backend::pub).collect(Collectors.toList()));
    }

    Object spots(Req r) {
        int city = r.qInt("city_id", 0);
        String q = r.q("q");
        return results(live(spots, s -> (city == 0 || s.getIntValue("_city") == city) && matches(s, q)).stream()
                .map(Backend::pub).collect(Collectors.toList()));
    }

    // ---- buckets ----

    Object personBuckets(Req r) {
        int id = r.id(0);
        need(people, id, "用户");
        Integer restaurant = r.q("restaurant") == null ? null : r.qInt("restaurant", 0);
        return results(bucketsOf(id, r.userId).stream().map(b -> bucket(b, restaurant, r.userId)).collect(Collectors.toList()));
    }

    Object containedBuckets(Req r) {
        int id = r.id(0);
        need(restaurants, id, "餐厅");
        return results(page(bucketsWith(id, r.userId), r).stream().map(b -> bucket(b, id, r.userId)).collect(Collectors.toList()));
    }

    /** Puts the restaurant in the selected buckets (new ones are made) and takes it out of the others. */
    Object putInBuckets(Req r) {
        int me = r.user();
        int id = r.id(0);
        need(restaurants, id, "餐厅");
        JSONArray chosen = r.body.getJSONArray("buckets");
        if (chosen == null || chosen.isEmpty()) throw new ApiError(400, "请选择食单");
        for (int i = 0; i < chosen.size(); i++) {
            JSONObject ref = chosen.getJSONObject(i);
            JSONObject b = ref.getInteger("id") == null ? null : buckets.get(ref.getInteger("id"));
            if (b == null || b.getBooleanValue("_deleted")) {
                if (!ref.getBooleanValue("selected")) continue;
                b = obj("id", nextId++, "type", "bucket", "display_name", required(ref, "display_name", "请输入食单名"),
                        "public", true, "_creator", me, "_restaurants", new JSONArray());
                buckets.put(b.getInteger("id"), b);
            }
            if (b.getIntValue("_creator") != me) throw new ApiError(403, "只能修改自己的食单");
            JSONArray in = b.getJSONArray("_restaurants");
            if (ref.getBooleanValue("selected") && !in.contains(id)) {
                in.add(id);
                if (r.body.getString("through") != null) b.put("_remark:" + id, r.body.getString("through"));
            } else if (!ref.getBooleanValue("selected")) {
                in.remove(Integer.valueOf(id));
            }
        }
        return results(bucketsOf(me, me).stream().map(b -> bucket(b, id, me)).collect(Collectors.toList()));
    }

    private JSONObject ownBucket(Req r) {
        int me = r.user();
        JSONObject b = need(buckets, r.id(0), "食单");
        if (b.getIntValue("_creator") != me) throw new ApiError(403, "只能修改自己的食单");
        return b;
    }

    Object bucketRestaurants(Req r) {
        JSONObject b = need(buckets, r.id(0), "食单");
        List<JSONObject> found = new ArrayList<>();
        for (Object id : b.getJSONArray("_restaurants")) found.add(restaurants.get((Integer) id));
        return results(repos(found, r));
    }

    Object renameBucket(Req r) {
        JSONObject b = ownBucket(r);
        b.put("display_name", required(r.body, "display_name", "请输入食单名"));
        return bucket(b, null, r.userId);
    }

    Object deleteBucket(Req r) {
        JSONObject b = ownBucket(r);
        b.put("_deleted", true);
        return obj("id", b.get("id"));
    }

    Object removeFromBucket(Req r) {
        JSONObject b = ownBucket(r);
        if (!b.getJSONArray("_restaurants").remove(Integer.valueOf(r.id(1)))) throw new ApiError(404, "食单里没有这家餐厅");
        return bucket(b, r.id(1), r.userId);
    }

    Object upload(Req r) {
        byte[] data = uploads.get(r.params[0]);
        if (data == null) throw new ApiError(404, "图片不存在");
        return data;
    }

    // ---- coupons and cash, an article's participants and winners, topics, a person's tags ----

    final Map<Integer, JSONObject> coupons = new LinkedHashMap<>();
    final Map<Integer, JSONObject> topics = new LinkedHashMap<>();
    /** Cash records, newest last: person, amount, restaurant, coupon. */
    final List<JSONObject> cashRecords = new ArrayList<>();

    private void seedCoupons(JSONObject seed) {
        putAll(coupons, list(seed, "coupons"));
        putAll(topics, list(seed, "topics"));
        for (JSONObject c : list(seed, "cash_records")) cashRecords.add(c);
        for (JSONObject a : list(seed, "articles")) activities.get(a.getInteger("id")).put("_winners", a.get("_winners"));
    }

    /** How many of a coupon a person holds (the coupon's "_holders": person id to count). */
    private int held(JSONObject coupon, int person) {
        JSONObject holders = coupon.getJSONObject("_holders");
        return holders == null ? 0 : holders.getIntValue(String.valueOf(person));
    }

    private JSONObject coupon(JSONObject c, Integer viewer) {
        JSONObject o = pub(c);
        List<Integer> holders = holdersOf(c);
        o.put("count", obj("person", holders.size(), "restaurant", c.getJSONArray("_restaurants").size()));
        o.put("peoples", holders.stream().limit(3).map(p -> person(p, viewer)).collect(Collectors.toList()));
        o.put("restaurants", c.getJSONArray("_restaurants").stream().limit(3)
                .map(id -> repoRow((Integer) id, viewer)).collect(Collectors.toList()));
        return o;
    }

    /** A restaurant as the repo rows show it: with its latest review photos. */
    private JSONObject repoRow(Integer id, Integer viewer) {
        JSONObject o = repo(id, viewer);
        o.put("reviews", live(reviews, rv -> dishes.containsKey(rv.getInteger("_dish"))
                && id.equals(dishes.get(rv.getInteger("_dish")).getInteger("_repo"))).stream().limit(4)
                .map(Backend::pub).collect(Collectors.toList()));
        return o;
    }

    private List<Integer> holdersOf(JSONObject c) {
        return people.keySet().stream().filter(p -> held(c, p) > 0).sorted().collect(Collectors.toList());
    }

    Object personCoupons(Req r) {
        int id = r.id(0);
        need(people, id, "用户");
        List<JSONObject> own = live(coupons, c -> held(c, id) > 0);
        return results(page(own, r).stream().map(c -> obj("coupon", coupon(c, r.userId), "count", held(c, id)))
                .collect(Collectors.toList()));
    }

    Object couponDetail(Req r) {
        return coupon(need(coupons, r.id(0), "饭卡"), r.userId);
    }

    Object couponPeople(Req r) {
        JSONObject c = need(coupons, r.id(0), "饭卡");
        return results(page(holdersOf(c), r).stream().map(p -> person(p, r.userId)).collect(Collectors.toList()));
    }

    Object couponRepos(Req r) {
        JSONObject c = need(coupons, r.id(0), "饭卡");
        List<JSONObject> found = new ArrayList<>();
        for (Object id : c.getJSONArray("_restaurants")) found.add(restaurants.get((Integer) id));
        return results(page(found, r).stream().map(x -> repoRow(x.getInteger("id"), r.userId)).collect(Collectors.toList()));
    }

    /** Uses one of the viewer's coupons at a restaurant that takes it; a cash coupon leaves a record. */
    Object useCoupon(Req r) {
        int me = r.user();
        JSONObject c = need(coupons, r.id(0), "饭卡");
        String repo = required(r.body, "restaurant_id", "请扫描餐厅的二维码");
        int repoId;
        try {
            repoId = Integer.parseInt(repo);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "无法识别该餐厅");
        }
        need(restaurants, repoId, "餐厅");
        if (!c.getJSONArray("_restaurants").contains(repoId)) throw new ApiError(400, "该餐厅不能使用这张饭卡");
        int left = held(c, me);
        if (left <= 0) throw new ApiError(400, "你没有这张饭卡");
        c.getJSONObject("_holders").put(String.valueOf(me), left - 1);
        if (c.getIntValue("_cash") > 0) {
            cashRecords.add(obj("id", nextId++, "amount", c.getIntValue("_cash"), "created_at", now(),
                    "restaurant", restaurants.get(repoId).getString("display_name"),
                    "coupon", c.getString("display_name"), "_person", me));
        }
        return obj("count", 1, "left", left - 1, "share", obj("title", "我在" + restaurants.get(repoId)
                .getString("display_name") + "刷了" + c.getString("display_name"), "url", baseUrl + "/coupon/" + c.get("id")));
    }

    Object cashHistory(Req r) {
        int id = r.id(0);
        if (id != r.user()) throw new ApiError(403, "只能查看自己的现金记录");
        List<JSONObject> own = cashRecords.stream().filter(c -> c.getIntValue("_person") == id)
                .collect(Collectors.toList());
        return results(page(newestFirst(own, c -> c), r).stream().map(Backend::pub).collect(Collectors.toList()));
    }

    /** The restaurants where any coupon that the viewer holds can be used, 20 a page. */
    Object availableRepos(Req r) {
        int me = self(r);
        Set<Integer> ids = new HashSet<>();
        for (JSONObject c : live(coupons, c -> held(c, me) > 0)) {
            for (Object id : c.getJSONArray("_restaurants")) ids.add((Integer) id);
        }
        List<JSONObject> found = ids.stream().sorted().map(restaurants::get).collect(Collectors.toList());
        int from = Math.min(found.size(), Math.max(0, r.qInt("page", 0)) * PAGE);
        return results(found.subList(from, Math.min(found.size(), from + PAGE)).stream()
                .map(x -> repoRow(x.getInteger("id"), r.userId)).collect(Collectors.toList()));
    }

    /** An article's participants: whoever took part in it by commenting, in the order they joined. */
    private List<Integer> participantsOf(JSONObject article) {
        List<JSONObject> talk = live(comments, c -> c.getIntValue("_activity") == article.getIntValue("id"));
        talk.sort(Comparator.comparingDouble(Backend::seconds));
        return talk.stream().map(c -> c.getInteger("_creator")).distinct().collect(Collectors.toList());
    }

    Object participants(Req r) {
        List<Integer> all = participantsOf(activityOf(r, "article"));
        return results(page(all, r).stream().map(p -> person(p, r.userId)).collect(Collectors.toList()));
    }

    /** The winners: the article's "_winners" draw among those who took part. */
    Object winners(Req r) {
        JSONObject a = activityOf(r, "article");
        JSONArray drawn = a.getJSONArray("_winners");
        List<Integer> all = participantsOf(a).stream().filter(p -> drawn != null && drawn.contains(p))
                .collect(Collectors.toList());
        return results(page(all, r).stream().map(p -> person(p, r.userId)).collect(Collectors.toList()));
    }

    Object searchTopics(Req r) {
        return results(live(topics, t -> matches(t, r.q("q"))).stream().map(Backend::pub).collect(Collectors.toList()));
    }

    /** Shares posted with the topic (or with any topic), newest first within the score window. */
    Object topicShares(Req r) {
        Set<Integer> ids = new HashSet<>();
        for (JSONObject t : r.params.length > 0 ? Collections.singletonList(need(topics, r.id(0), "话题"))
                : live(topics, t -> true)) {
            for (Object id : t.getJSONArray("_shares")) ids.add((Integer) id);
        }
        List<JSONObject> found = live(activities, a -> ids.contains(a.getInteger("id")));
        return results(newestFirst(found, a -> a).stream().filter(window(r)).limit(PAGE)
                .map(a -> activity(a, r.userId)).collect(Collectors.toList()));
    }

    /** Takes a tag off the viewer's own tags. */
    Object removeTag(Req r) {
        int me = self(r);
        JSONObject p = need(people, me, "用户");
        JSONArray own = p.getJSONArray("_tags");
        if (own == null || !own.remove((Object) r.id(1))) throw new ApiError(404, "标签不存在");
        return obj("tags", own.stream().map(t -> pub(tags.get((Integer) t))).collect(Collectors.toList()));
    }

    // ---- the card search: filters, dislikes ----

    /** Whether the text names the restaurant, its city, one of its tags or one of its dishes. */
    private boolean mentions(JSONObject x, String q) {
        if (matches(x, q) || x.getString("info") != null && x.getString("info").contains(q)
                || matches(cities.getOrDefault(x.getInteger("_city"), new JSONObject()), q)) return true;
        JSONArray own = x.getJSONArray("_tags");
        if (own != null && own.stream().anyMatch(t -> matches(tags.get((Integer) t), q))) return true;
        return live(dishes, d -> x.getInteger("id").equals(d.getInteger("_repo"))).stream().anyMatch(d -> matches(d, q));
    }

    /** Restaurants for the card stack: the filter's city, spot (within 3 km), keyword, price and tags, less the viewer's dislikes. */
    Object repoCards(Req r) {
        JSONObject f = r.body;
        Set<Integer> disliked = r.userId == null ? new HashSet<>() : marks("dislike:" + r.userId);
        JSONObject city = f.getJSONObject("city");
        JSONObject spotRef = f.getJSONObject("spot");
        JSONObject spot = spotRef == null ? null : spots.get(spotRef.getInteger("id"));
        String q = text(f, "q");
        Integer price = f.getInteger("price");
        List<Integer> wanted = new ArrayList<>();
        for (JSONObject t : list(f, "tags")) wanted.add(t.getInteger("id"));
        List<JSONObject> found = live(restaurants, x -> !disliked.contains(x.getInteger("id"))
                && (city == null || city.getInteger("id").equals(x.getInteger("_city")))
                && (spot == null || distance(point(spot.getString("china_loc")), x.getString("china_loc")) < 0.03)
                && (q == null || mentions(x, q))
                && (price == null || x.getDoubleValue("avg_price") <= price)
                && (x.getJSONArray("_tags") == null ? wanted.isEmpty() : x.getJSONArray("_tags").containsAll(wanted)));
        double[] at = point(f.getString("china_loc"));
        if (at != null) found.sort(Comparator.comparingDouble(x -> distance(at, x.getString("china_loc"))));
        int offset = Math.max(0, f.getIntValue("offset"));
        List<JSONObject> shown = found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + PAGE));
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject x : shown) {
            int id = x.getIntValue("id");
            JSONObject o = repoRow(id, r.userId);
            o.put("dishes", live(dishes, d -> d.getIntValue("_repo") == id).stream().map(Backend::pub).collect(Collectors.toList()));
            List<JSONObject> said = live(activities, a -> "share".equals(a.getString("type")) && Integer.valueOf(id).equals(a.getInteger("_repo")));
            o.put("score", said.isEmpty() ? 0 : said.stream().filter(a -> "good".equals(a.getString("overall"))).count() / (double) said.size());
            cards.add(o);
        }
        return obj("results", cards, "metadata", obj("has_more", offset + shown.size() < found.size()));
    }

    Object dislikeRepo(Req r) {
        int me = r.user();
        int id = need(restaurants, r.id(0), "餐厅").getIntValue("id");
        marks("dislike:" + me).add(id);
        return obj("id", id, "disliked", true);
    }

    // ---- orders: WeChat pay requests; no payment service reports back here, so orders stay unpaid ----

    final List<JSONObject> orders = new ArrayList<>();

    Object preorder(Req r) {
        int me = r.user();
        String method = required(r.body, "pay_method", "请选择支付方式");
        int id = nextId++;
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // partner_id is a fixed value, and prepay_id is built locally from the order id and the
        // first eight characters of the nonce; with WeChat Pay, prepay_id comes back from its own
        // order call.
        JSONObject order = obj("id", id, "state", "unpaid", "pay_method", method, "created_at", now(),
                "partner_id", "1900000109", "prepay_id", "wx" + id + nonce.substring(0, 8), "nonce_str", nonce,
                "timestamp", time, "package", "Sign=WXPay", "_person", me);
        // The sign is the upper-case hex of Java's String hash of prepay_id, nonce and timestamp,
        // whereas WeChat Pay expects a signature over all the payment fields made with the
        // merchant's key, so the WeChat SDK would not accept these requests.
        order.put("sign", Integer.toHexString((order.getString("prepay_id") + nonce + time).hashCode()).toUpperCase());
        orders.add(order);
        return pub(order);
    }

    Object latestOrder(Req r) {
        int me = r.user();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).getIntValue("_person") == me) return pub(orders.get(i));
        }
        throw new ApiError(404, "没有订单");
    }

    // ---- brands (restaurants as the cherry generation shows them), branches, collections, evaluations ----

    /** Branches of the brands, by id: "_brand", display_name, address, china_loc, phone, open_date, work_time. */
    final Map<Integer, JSONObject> branches = new LinkedHashMap<>();
    /** Per person, the brands collected and when: brand id to collected_at. */
    final Map<Integer, Map<Integer, String>> collections = new HashMap<>();

    /** A brand is the restaurant of the same id; "brands" adds its summary, owner and level. */
    private void seedBrands(JSONObject seed) {
        for (JSONObject b : list(seed, "brands")) {
            JSONObject r = restaurants.get(b.getInteger("id"));
            if (r != null) for (String key : b.keySet()) if (!key.equals("id")) r.put(key, b.get(key));
        }
        for (JSONObject b : list(seed, "branches")) {
            b.put("id", nextId++);
            branches.put(b.getInteger("id"), b);
        }
        for (Object c : seed.getJSONArray("collections") == null ? new JSONArray() : seed.getJSONArray("collections")) {
            JSONArray pair = (JSONArray) c;
            collectionsOf(pair.getIntValue(0)).put(pair.getIntValue(1), now());
        }
    }

    Map<Integer, String> collectionsOf(int person) {
        return collections.computeIfAbsent(person, k -> new LinkedHashMap<>());
    }

    /** The second share and person pages, which count a person's score and level. */
    ReviewPages pages;

    /** A person as the cherry pages show one: the level their score gives, follow state both ways, a few images. */
    JSONObject userSummary(Integer id, Integer viewer) {
        JSONObject p = id == null ? null : people.get(id);
        if (p == null) return null;
        JSONObject o = obj("id", id, "type", "person", "display_name", p.getString("display_name"),
                "avatar", p.getString("avatar"), "info", p.getString("info"),
                "level", ReviewPages.level(pages.score(id)),
                "is_followed_by_me", viewer != null && followingOf(viewer).contains(id),
                "is_following_me", viewer != null && followingOf(id).contains(viewer));
        List<String> images = new ArrayList<>();
        for (JSONObject rv : live(reviews, rv -> id.equals(rv.getInteger("_creator")))) {
            if (images.size() < 3 && rv.getString("image") != null) images.add(rv.getString("image"));
        }
        o.put("images", images);
        return o;
    }

    private List<JSONObject> branchesOf(int brand) {
        return live(branches, b -> b.getIntValue("_brand") == brand);
    }

    JSONObject branch(JSONObject b) {
        JSONObject o = pub(b);
        o.put("type", "branch");
        o.put("brand", obj("id", b.get("_brand"), "display_name", restaurants.get(b.getInteger("_brand")).getString("display_name")));
        return o;
    }

    /** The brand for the viewer: owner, level, collected state and the number of branches. */
    JSONObject brand(int id, Integer viewer) {
        JSONObject r = need(restaurants, id, "品牌");
        JSONObject o = obj("id", id, "type", "brand", "display_name", r.getString("display_name"),
                "banner", r.getString("banner"), "info", r.getString("info"), "summary", r.getString("summary"),
                "level", obj("id", r.getIntValue("level")), "owner", userSummary(r.getInteger("_owner"), viewer),
                "avg_price", r.getString("avg_price"), "branch_count", branchesOf(id).size());
        String collectedAt = viewer == null ? null : collectionsOf(viewer).get(id);
        o.put("is_collected", collectedAt != null);
        o.put("collected_at", collectedAt == null ? "" : collectedAt);
        return o;
    }

    Object brandDetail(Req r) {
        return brand(r.id(0), r.userId);
    }

    /** The info tab: the branch nearest to china_loc (else the first), tags, and bundles of cards. */
    Object brandInfo(Req r) {
        int id = r.id(0);
        JSONObject o = brand(id, r.userId);
        JSONObject x = restaurants.get(id);
        double[] at = point(r.q("china_loc"));
        List<JSONObject> own = branchesOf(id);
        if (at != null) own.sort(Comparator.comparingDouble(b -> distance(at, b.getString("china_loc"))));
        if (!own.isEmpty()) o.put("branch", branch(own.get(0)));
        JSONArray tagIds = x.getJSONArray("_tags");
        List<String> names = new ArrayList<>();
        if (tagIds != null) for (Object t : tagIds) names.add(tags.get((Integer) t).getString("display_name"));
        if (!names.isEmpty()) o.put("tags_description", String.join(" ", names));
        List<JSONObject> shares = newestFirst(live(activities, a -> Integer.valueOf(id).equals(a.getInteger("_repo"))), a -> a);
        List<JSONObject> bundles = new ArrayList<>();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject a : shares) for (Object rv : a.getJSONArray("_reviews")) items.add(reviewItem(reviews.get((Integer) rv), r.userId));
        if (!items.isEmpty()) {
            bundles.add(obj("type", "bundle", "title", "网友晒的菜", "model_type", "item", "button_title", "全部菜品", "models", items));
        }
        shares.stream().map(a -> a.getInteger("_creator")).distinct().limit(3)
                .forEach(p -> bundles.add(userSummary(p, r.userId)));
        o.put("bundles", bundles);
        return o;
    }

    /** A dish photo of a share as a review item: evaluation 1 good, 0 normal, -1 bad. */
    JSONObject reviewItem(JSONObject rv, Integer viewer) {
        JSONObject d = dishes.get(rv.getInteger("_dish"));
        String evaluation = rv.getString("evaluation");
        return obj("id", rv.get("id"), "type", "item", "item", d == null ? null : obj("id", d.get("id"), "display_name", d.getString("display_name")),
                "evaluation", "bad".equals(evaluation) ? -1 : "normal".equals(evaluation) ? 0 : 1,
                "text", rv.getString("text"), "original_image", rv.getString("image"), "banner", rv.getString("image"),
                "info", d == null ? rv.getString("text") : d.getString("display_name"),
                "creator", userSummary(rv.getInteger("_creator"), viewer));
    }

    /** Stars of a share: its own star_count, else 5, 3 or 1 by its overall evaluation. */
    static int stars(JSONObject share) {
        if (share.getInteger("star_count") != null) return share.getIntValue("star_count");
        String overall = share.getString("overall");
        return "bad".equals(overall) ? 1 : "normal".equals(overall) ? 3 : 5;
    }

    /** A share as the cherry pages show it: a review of a brand, with its dish photos as items. */
    JSONObject brandReview(JSONObject a, Integer viewer) {
        int id = a.getIntValue("id");
        List<JSONObject> items = new ArrayList<>();
        for (Object rv : a.getJSONArray("_reviews")) items.add(reviewItem(reviews.get((Integer) rv), viewer));
        String text = a.getString("text");
        if (text == null && !items.isEmpty()) text = items.get(0).getString("text");
        return obj("id", id, "type", "share", "created_at", a.getString("created_at"), "text", text,
                "star_count", stars(a), "brand", brand(a.getIntValue("_repo"), viewer),
                "creator", userSummary(a.getInteger("_creator"), viewer), "reviews", items,
                "comment_count", live(comments, c -> c.getIntValue("_activity") == id).size());
    }

    private List<JSONObject> brandShares(int id) {
        need(restaurants, id, "品牌");
        return newestFirst(live(activities, a -> "share".equals(a.getString("type")) && Integer.valueOf(id).equals(a.getInteger("_repo"))), a -> a);
    }

    /** How many people reviewed the brand, and the share of each star count among the reviews. */
    Object brandEvaluation(Req r) {
        List<JSONObject> shares = brandShares(r.id(0));
        JSONObject percentages = new JSONObject(true);
        for (int star = 5; star >= 1; star--) {
            final int s = star;
            long n = shares.stream().filter(a -> stars(a) == s).count();
            percentages.put(String.valueOf(star), shares.isEmpty() ? 0f : (float) n / shares.size());
        }
        return obj("evaluated_people_count", shares.stream().map(a -> a.getInteger("_creator")).distinct().count(),
                "star_count_percentages", percentages);
    }

    /** A page of results with has_more and the offset of the next page. */
    static JSONObject morePage(List<JSONObject> all, Req r) {
        int offset = Math.max(0, r.qInt("offset", 0));
        List<JSONObject> page = page(all, r);
        return obj("results", page, "has_more", offset + page.size() < all.size(), "offset", offset + page.size());
    }

    /** order_by: star_count_desc, star_count, create_time_desc; default is newest first. */
    Object brandReviews(Req r) {
        List<JSONObject> shares = brandShares(r.id(0));
        String order = r.q("order_by");
        if ("star_count_desc".equals(order)) shares.sort(Comparator.comparingInt(Backend::stars).reversed());
        else if ("star_count".equals(order)) shares.sort(Comparator.comparingInt(Backend::stars));
        return morePage(shares.stream().map(a -> pages.review(a, r.userId)).collect(Collectors.toList()), r);
    }

    Object collectBrand(Req r, boolean on) {
        int me = r.user();
        int id = r.id(0);
        need(restaurants, id, "品牌");
        if (on) collectionsOf(me).putIfAbsent(id, now());
        else collectionsOf(me).remove(id);
        return brand(id, me);
    }

    /** A person's collected brands, the newest collection first (order_by "default" too). */
    Object personCollections(Req r) {
        int person = r.id(0);
        need(people, person, "用户");
        List<Map.Entry<Integer, String>> entries = new ArrayList<>(collectionsOf(person).entrySet());
        entries.sort(Map.Entry.<Integer, String>comparingByValue().reversed());
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : entries) {
            JSONObject b = brand(e.getKey(), r.userId);
            b.put("collected_at", e.getValue());
            out.add(b);
        }
        return morePage(out, r);
    }

    Object brandBranches(Req r) {
        need(restaurants, r.id(0), "品牌");
        return morePage(branchesOf(r.id(0)).stream().map(this::branch).collect(Collectors.toList()), r);
    }

    /** The fields of a branch that a client may set; work_time keeps only days 0 to 6 and "HH:mm" times. */
    private void putBranchFields(JSONObject b, JSONObject body) {
        for (String key : new String[]{"display_name", "address", "china_loc", "phone", "open_date", "open_date_description"}) {
            if (body.containsKey(key)) b.put(key, text(body, key));
        }
        JSONObject wt = body.getJSONObject("work_time");
        if (wt != null) {
            JSONObject w = obj("is_7_days", wt.getBooleanValue("is_7_days"), "is_24_hours", wt.getBooleanValue("is_24_hours"));
            if (!wt.getBooleanValue("is_7_days")) {
                List<Integer> days = new ArrayList<>();
                JSONArray in = wt.getJSONArray("work_days");
                if (in != null) for (Object d : in) {
                    int day = Integer.parseInt(String.valueOf(d));
                    if (day < 0 || day > 6) throw new ApiError(400, "营业日不对: " + d);
                    if (!days.contains(day)) days.add(day);
                }
                Collections.sort(days);
                w.put("work_days", days);
            }
            if (!wt.getBooleanValue("is_24_hours")) {
                List<JSONObject> intervals = new ArrayList<>();
                JSONArray in = wt.getJSONArray("work_time_intervals");
                if (in != null) for (int i = 0; i < in.size(); i++) {
                    JSONObject t = in.getJSONObject(i);
                    for (String key : new String[]{"start", "end"}) {
                        String v = t.getString(key);
                        if (v != null && !v.matches("([01]?\\d|2[0-3]):[0-5]\\d")) throw new ApiError(400, "时间不对: " + v);
                    }
                    intervals.add(obj("start", t.getString("start"), "end", t.getString("end")));
                }
                w.put("work_time_intervals", intervals);
            }
            b.put("work_time", w);
        }
    }

    Object createBranch(Req r) {
        int me = r.user();
        int brand = r.id(0);
        need(restaurants, brand, "品牌");
        JSONObject b = obj("id", nextId++, "_brand", brand, "_creator", me);
        putBranchFields(b, r.body);
        if (b.getString("display_name") == null) throw new ApiError(400, "门店名称不能为空");
        if (b.getString("address") == null) throw new ApiError(400, "地址不能为空");
        branches.put(b.getInteger("id"), b);
        return branch(b);
    }

    Object branchDetail(Req r) {
        return branch(need(branches, r.id(0), "门店"));
    }

    /** The creator of a branch, or the owner of its brand, may change it. */
    Object updateBranch(Req r) {
        int me = r.user();
        JSONObject b = need(branches, r.id(0), "门店");
        Integer owner = restaurants.get(b.getInteger("_brand")).getInteger("_owner");
        if (b.getIntValue("_creator") != me && !Integer.valueOf(me).equals(owner)) throw new ApiError(403, "只能修改自己添加的门店");
        putBranchFields(b, r.body);
        return branch(b);
    }
}
