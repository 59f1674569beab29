/*
 * Stand-in for the back end of the cherry generation's list screens: card lists (brands, shares,
 * people, dishes, curated lists), feedback, tags and their followers, places and their topics, and
 * the searches over them. Brands are the Backend's restaurants and shares its share activities;
 * people and shares are shown as ReviewPages shows them (with its votes), and feedback is kept there;
 * what only these screens keep (lists, tag types and follows) lives here, seeded from seed.json.
 */
package com.dranobex.server;

import static com.dranobex.server.Backend.need;
import static com.dranobex.server.Backend.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranobex.server.ApiServer.ApiError;
import com.dranobex.server.ApiServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Lists {
    final Backend b;
    final Map<Integer, JSONObject> lists = new LinkedHashMap<>();
    /** Tag types by number: display_name and the ids of their tags. */
    final Map<Integer, JSONObject> tagTypes = new LinkedHashMap<>();
    /** Who collected which list, who follows which tag. */
    final Map<Integer, Set<Integer>> listCollectors = new HashMap<>();
    final Map<Integer, Set<Integer>> tagFollowers = new HashMap<>();
    ReviewPages rp;
    private final List<JSONObject> seedFeedbacks;
    private int nextId = 5000;

    Lists(Backend b, JSONObject seed) {
        this.b = b;
        for (JSONObject l : each(seed.getJSONArray("lists"))) lists.put(l.getInteger("id"), l);
        for (JSONObject t : each(seed.getJSONArray("tag_types"))) tagTypes.put(t.getInteger("type"), t);
        for (Object p : seed.getJSONArray("list_collections")) {
            collectors(((JSONArray) p).getIntValue(1)).add(((JSONArray) p).getIntValue(0));
        }
        for (Object p : seed.getJSONArray("tag_follows")) {
            followers(((JSONArray) p).getIntValue(1)).add(((JSONArray) p).getIntValue(0));
        }
        for (Object v : seed.getJSONArray("votes")) {
            JSONArray t = (JSONArray) v;
            b.marks((t.getIntValue(2) > 0 ? "up:" : "down:") + t.getIntValue(0)).add(t.getIntValue(1));
        }
        seedFeedbacks = each(seed.getJSONArray("feedbacks"));
    }

    /** Shares, brands and people are shown as the review pages show them; feedback is kept there. */
    void attach(ReviewPages rp) {
        this.rp = rp;
        for (JSONObject f : seedFeedbacks) {
            f.put("id", nextId++);
            rp.feedbacks.put(f.getInteger("id"), f);
        }
    }

    private static List<JSONObject> each(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    Set<Integer> collectors(int list) {
        return listCollectors.computeIfAbsent(list, k -> new HashSet<>());
    }

    Set<Integer> followers(int tag) {
        return tagFollowers.computeIfAbsent(tag, k -> new HashSet<>());
    }

    /**
     * One page by the offset asked, with the offset after it and whether more follow, as the list
     * screens read them.
     */
    static JSONObject page(List<?> items, Req r) {
        int offset = Math.max(0, r.qInt("offset", 0));
        List<?> page = items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + Backend.PAGE));
        return obj("results", page, "offset", offset + page.size(), "has_more", offset + page.size() < items.size());
    }

    private static <T> List<T> live(Map<Integer, T> map, Predicate<T> filter) {
        return map.values().stream().filter(o -> !((JSONObject) o).getBooleanValue("_deleted")).filter(filter)
                .collect(Collectors.toList());
    }

    static boolean named(JSONObject record, String q) {
        return q == null || record.getString("display_name") != null && record.getString("display_name").contains(q);
    }

    // ---- cards ----

    JSONObject person(int id, Integer viewer) {
        JSONObject o = rp.summary(id, viewer);
        o.put("type", "person");
        return o;
    }

    List<JSONObject> sharesAt(int restaurant) {
        return live(b.activities, a -> "share".equals(a.getString("type")) && Integer.valueOf(restaurant).equals(a.getInteger("_repo")));
    }

    /** Whose the brand is: who shared there most, the earliest of them on a tie; null if nobody. */
    Integer owner(int restaurant) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        List<JSONObject> shares = sharesAt(restaurant);
        shares.sort(Comparator.comparingDouble(Backend::seconds));
        for (JSONObject s : shares) counts.merge(s.getInteger("_creator"), 1, Integer::sum);
        Integer owner = null;
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (owner == null || e.getValue() > counts.get(owner)) owner = e.getKey();
        }
        return owner;
    }

    /** A restaurant as a brand card: its picture, words, price and tags, and whose it is. */
    JSONObject brand(int id, Integer viewer) {
        JSONObject r = need(b.restaurants, id, "品牌");
        JSONObject o = obj("type", "brand", "id", id, "display_name", r.get("display_name"), "banner", r.get("banner"),
                "info", r.get("info"), "summary", r.get("address"), "avg_price", r.get("avg_price"));
        List<String> tagNames = new ArrayList<>();
        JSONArray tagIds = b.restaurants.get(id).getJSONArray("_tags");
        if (tagIds != null) for (Object t : tagIds) tagNames.add(b.tags.get((Integer) t).getString("display_name"));
        Integer owner = owner(id);
        o.put("tags_description", String.join(" ", tagNames));
        o.put("branch_count", 1);
        o.put("owner", owner == null ? null : person(owner, viewer));
        return o;
    }

    static int evaluation(String evaluation) {
        return "good".equals(evaluation) ? 1 : "bad".equals(evaluation) ? -1 : 0;
    }

    /** A dish of a brand as an item card. */
    JSONObject dishItem(JSONObject d) {
        return obj("type", "item", "id", d.get("id"), "info", d.get("display_name"), "banner", d.get("image"),
                "image", d.get("image"), "item", obj("id", d.get("id"), "display_name", d.get("display_name")));
    }

    /** What someone wrote of a dish as an item card. */
    JSONObject reviewItem(JSONObject rv, Integer viewer) {
        JSONObject d = b.dishes.get(rv.getInteger("_dish"));
        return obj("type", "item", "id", rv.get("id"), "text", rv.get("text"), "evaluation", evaluation(rv.getString("evaluation")),
                "image", rv.get("image"), "original_image", rv.get("image"), "banner", rv.get("image"),
                "info", d == null ? null : d.get("display_name"),
                "item", d == null ? null : obj("id", d.get("id"), "display_name", d.get("display_name")),
                "creator", person(rv.getIntValue("_creator"), viewer));
    }

    JSONObject share(JSONObject a, Integer viewer) {
        JSONObject o = rp.review(a, viewer);
        o.put("type", "share");
        // Its dishes as item cards (evaluation 1, 0, -1); a share without words of its own is told
        // by what it says of its first dish.
        List<JSONObject> items = new ArrayList<>();
        for (Object rv : a.getJSONArray("_reviews")) items.add(reviewItem(b.reviews.get((Integer) rv), viewer));
        o.put("reviews", items);
        if (o.getString("text") == null && !items.isEmpty()) o.put("text", items.get(0).get("text"));
        return o;
    }

    JSONObject list(JSONObject l, Integer viewer) {
        Set<Integer> who = collectors(l.getIntValue("id"));
        return obj("type", "list", "id", l.get("id"), "display_name", l.get("display_name"), "banner", l.get("banner"),
                "info", l.get("info"), "collected_count", who.size(), "is_collected", viewer != null && who.contains(viewer));
    }

    JSONObject tag(int id, Integer viewer) {
        JSONObject t = need(b.tags, id, "标签");
        Integer type = null;
        for (JSONObject tt : tagTypes.values()) if (tt.getJSONArray("tags").contains(id)) type = tt.getInteger("type");
        return obj("type", "tag", "id", id, "display_name", t.get("display_name"), "tag_type", type,
                "followed_count", followers(id).size(), "is_followed", viewer != null && followers(id).contains(viewer));
    }

    JSONObject place(JSONObject spot) {
        return obj("type", "place", "id", spot.get("id"), "display_name", spot.get("display_name"), "china_loc", spot.get("china_loc"));
    }

    /** A card named by its type and id, as the lists keep them. */
    JSONObject card(String type, int id, Integer viewer) {
        switch (type) {
            case "brand":
                return brand(id, viewer);
            case "share":
                return share(need(b.activities, id, "分享"), viewer);
            case "person":
                return person(need(b.people, id, "用户").getIntValue("id"), viewer);
            case "list":
                return list(need(lists, id, "榜单"), viewer);
            default:
                throw new ApiError(500, "unknown card " + type);
        }
    }

    List<JSONObject> newestShares(Predicate<JSONObject> filter, Integer viewer) {
        List<JSONObject> found = live(b.activities, a -> "share".equals(a.getString("type")) && filter.test(a));
        found.sort(Comparator.comparingDouble(Backend::seconds).reversed());
        return found.stream().map(a -> share(a, viewer)).collect(Collectors.toList());
    }

    // ---- handlers ----

    Object lists(Req r) {
        String q = r.q("q");
        return page(live(lists, l -> named(l, q)).stream().map(l -> list(l, r.userId)).collect(Collectors.toList()), r);
    }

    Object listCards(Req r) {
        JSONObject l = need(lists, r.id(0), "榜单");
        List<JSONObject> cards = new ArrayList<>();
        for (Object c : l.getJSONArray("_cards")) {
            JSONArray ref = (JSONArray) c;
            cards.add(card(ref.getString(0), ref.getIntValue(1), r.userId));
        }
        return page(cards, r);
    }

    /** A list as the web page that its banner opens: its name, its words, and a line for each card. */
    Object listPage(Req r) {
        JSONObject l = need(lists, r.id(0), "榜单");
        StringBuilder html = new StringBuilder("<h1>" + l.getString("display_name") + "</h1><p>" + l.getString("info") + "</p>");
        for (Object c : l.getJSONArray("_cards")) {
            JSONObject card = card(((JSONArray) c).getString(0), ((JSONArray) c).getIntValue(1), r.userId);
            html.append("<p>").append(card.getString(card.containsKey("display_name") ? "display_name" : "text")).append("</p>");
        }
        return html.toString();
    }

    Object collectList(Req r) {
        int me = r.user();
        int id = r.id(0);
        need(lists, id, "榜单");
        collectors(id).add(me);
        return list(lists.get(id), me);
    }

    Object personLists(Req r) {
        int id = need(b.people, r.id(0), "用户").getIntValue("id");
        return page(live(lists, l -> collectors(l.getIntValue("id")).contains(id)).stream()
                .map(l -> list(l, r.userId)).collect(Collectors.toList()), r);
    }

    Object personBrands(Req r) {
        int id = need(b.people, r.id(0), "用户").getIntValue("id");
        return page(live(b.restaurants, x -> Integer.valueOf(id).equals(owner(x.getIntValue("id")))).stream()
                .map(x -> brand(x.getIntValue("id"), r.userId)).collect(Collectors.toList()), r);
    }

    /** Who follows the person, or whom they follow, by id. */
    Object people(Req r, boolean followed) {
        int id = need(b.people, r.id(0), "用户").getIntValue("id");
        List<Integer> ids = new ArrayList<>(followed ? b.followingOf(id) : b.followersOf(id));
        Collections.sort(ids);
        return page(ids.stream().map(p -> person(p, r.userId)).collect(Collectors.toList()), r);
    }

    Object tag(Req r) {
        return tag(r.id(0), r.userId);
    }

    /** The recommended channel (-1, every share), then the tags that the viewer follows. */
    Object myTags(Req r) {
        List<JSONObject> tags = new ArrayList<>();
        tags.add(obj("type", "tag", "id", -1, "display_name", "推荐"));
        if (r.userId != null) {
            for (JSONObject t : live(b.tags, t -> followers(t.getIntValue("id")).contains(r.userId))) tags.add(tag(t.getIntValue("id"), r.userId));
        }
        return obj("results", tags);
    }

    /** The shares of a tag, newest first; tag -1 (the first channel) has every share. */
    Object tagReviews(Req r) {
        int id = r.id(0) == -1 ? -1 : tag(r.id(0), r.userId).getIntValue("id");
        return page(newestShares(a -> id == -1 || hasTag(a, id), r.userId), r);
    }

    /**
     * The banners above a channel: its lists (for tag -1, every list) whose cards carry a share
     * of the tag, each linking to its page.
     */
    Object tagLinks(Req r) {
        int id = r.id(0);
        List<JSONObject> links = new ArrayList<>();
        for (JSONObject l : live(lists, x -> true)) {
            boolean fits = id == -1;
            for (Object c : l.getJSONArray("_cards")) {
                JSONArray ref = (JSONArray) c;
                if ("share".equals(ref.getString(0)) && hasTag(b.activities.get(ref.getInteger(1)), id)) fits = true;
            }
            if (fits) links.add(obj("type", "link", "id", l.get("id"), "banner", l.get("banner"),
                    "url", b.baseUrl + "/list/" + l.get("id") + "/html"));
        }
        return obj("results", links);
    }

    /** A share carries a tag of its own, or its restaurant does. */
    boolean hasTag(JSONObject share, int tag) {
        JSONArray own = share.getJSONArray("tags");
        if (own != null) for (int i = 0; i < own.size(); i++) if (own.getJSONObject(i).getIntValue("id") == tag) return true;
        JSONObject r = b.restaurants.get(share.getInteger("_repo"));
        return r != null && r.getJSONArray("_tags") != null && r.getJSONArray("_tags").contains(tag);
    }

    Object followTag(Req r, boolean follow) {
        int me = r.user();
        int id = tag(r.id(0), me).getIntValue("id");
        if (follow) followers(id).add(me);
        else followers(id).remove(me);
        return tag(id, me);
    }

    /**
     * The brand page's info tab, with the lists that hold the brand or a share of it: a list bundle
     * whose button opens all lists, then each list's banner.
     */
    Object brandInfo(Req r) {
        JSONObject o = (JSONObject) b.brandInfo(r);
        int id = r.id(0);
        List<JSONObject> held = live(lists, l -> l.getJSONArray("_cards").stream().map(c -> (JSONArray) c)
                .anyMatch(c -> "brand".equals(c.getString(0)) ? c.getIntValue(1) == id
                        : "share".equals(c.getString(0)) && Integer.valueOf(id).equals(b.activities.get(c.getInteger(1)).getInteger("_repo"))));
        if (!held.isEmpty()) {
            JSONArray bundles = o.getJSONArray("bundles");
            bundles.add(obj("type", "bundle", "title", "收录它的榜单", "model_type", "list", "button_title", "全部榜单"));
            for (JSONObject l : held) bundles.add(list(l, r.userId));
            o.put("bundles", bundles);
        }
        return o;
    }

    Object brandItems(Req r) {
        int id = need(b.restaurants, r.id(0), "餐馆").getIntValue("id");
        return page(live(b.dishes, d -> d.getIntValue("_repo") == id).stream().map(this::dishItem).collect(Collectors.toList()), r);
    }

    Object itemReviews(Req r) {
        int id = need(b.dishes, r.id(0), "菜品").getIntValue("id");
        List<JSONObject> found = live(b.reviews, rv -> rv.getIntValue("_dish") == id
                && !b.activities.get(rv.getInteger("_activity")).getBooleanValue("_deleted"));
        found.sort(Comparator.comparingDouble((JSONObject rv) -> Backend.seconds(b.activities.get(rv.getInteger("_activity")))).reversed());
        return page(found.stream().map(rv -> reviewItem(rv, r.userId)).collect(Collectors.toList()), r);
    }

    Object shareVoters(Req r) {
        int id = need(b.activities, r.id(0), "分享").getIntValue("id");
        List<Integer> who = new ArrayList<>(b.marks((r.qInt("vote", 1) > 0 ? "up:" : "down:") + id));
        Collections.sort(who);
        return page(who.stream().map(p -> person(p, r.userId)).collect(Collectors.toList()), r);
    }

    Object shareComments(Req r) {
        int id = need(b.activities, r.id(0), "分享").getIntValue("id");
        List<JSONObject> found = live(b.comments, c -> c.getIntValue("_activity") == id);
        found.sort(Comparator.comparingDouble(Backend::seconds).reversed());
        return page(found.stream().map(c -> {
            JSONObject o = Backend.pub(c);
            o.put("creator", person(c.getIntValue("_creator"), r.userId));
            return o;
        }).collect(Collectors.toList()), r);
    }

    /** The signed-in user's feedback, newest first. */
    Object feedbacks(Req r) {
        int me = r.user();
        List<JSONObject> found = live(rp.feedbacks, f -> f.getIntValue("_creator") == me);
        Collections.reverse(found);
        return page(found.stream().map(f -> {
            JSONObject o = Backend.pub(f);
            o.put("creator", person(me, me));
            return o;
        }).collect(Collectors.toList()), r);
    }

    /** The followed tags first (for a signed-in user), then one group a tag type. */
    Object tagBundles(Req r) {
        Integer me = r.userId;
        List<JSONObject> bundles = new ArrayList<>();
        if (me != null) {
            List<JSONObject> followed = live(b.tags, t -> followers(t.getIntValue("id")).contains(me)).stream()
                    .map(t -> tag(t.getIntValue("id"), me)).collect(Collectors.toList());
            bundles.add(obj("type", 0, "display_name", "我关注的", "tags", followed));
        }
        for (JSONObject tt : tagTypes.values()) {
            List<JSONObject> tags = new ArrayList<>();
            for (Object id : tt.getJSONArray("tags")) tags.add(tag((Integer) id, me));
            bundles.add(obj("type", tt.get("type"), "display_name", tt.get("display_name"), "tags", tags));
        }
        return obj("results", bundles, "has_more", false);
    }

    Object cityPlaces(Req r) {
        int city = need(b.cities, r.id(0), "城市").getIntValue("id");
        String q = r.q("q");
        List<JSONObject> places = live(b.spots, s -> s.getIntValue("_city") == city && named(s, q)).stream()
                .map(this::place).collect(Collectors.toList());
        return obj("results", Collections.singletonList(obj("type", 1, "display_name", "地点", "tags", places)), "has_more", false);
    }

    List<JSONObject> restaurantsAt(JSONObject spot) {
        return live(b.restaurants, x -> x.getIntValue("_city") == spot.getIntValue("_city"));
    }

    /** The tags of the brands in the place's city. */
    Object placeTopics(Req r) {
        JSONObject spot = need(b.spots, r.id(0), "地点");
        Set<Integer> ids = new java.util.TreeSet<>();
        for (JSONObject x : restaurantsAt(spot)) if (x.getJSONArray("_tags") != null) ids.addAll(x.getJSONArray("_tags").toJavaList(Integer.class));
        List<JSONObject> topics = ids.stream().map(id -> tag(id, r.userId)).collect(Collectors.toList());
        return obj("results", Collections.singletonList(obj("type", 2, "display_name", "分类", "tags", topics)), "has_more", false);
    }

    /**
     * The brands of a place with the topic, priced at most avg_price; ordered by their shares
     * (default), their newest share (new), or their good reviews (evaluation_desc).
     */
    /** The brands of a place with the topic (0: any). */
    List<JSONObject> brandsAt(JSONObject spot, int topic) {
        return restaurantsAt(spot).stream()
                .filter(x -> topic == 0 || x.getJSONArray("_tags") != null && x.getJSONArray("_tags").contains(topic))
                .collect(Collectors.toList());
    }

    /** The people who shared at those brands, most shares first. */
    Object placeHeroes(Req r) {
        JSONObject spot = need(b.spots, r.id(0), "地点");
        Map<Integer, Integer> counts = new HashMap<>();
        for (JSONObject x : brandsAt(spot, r.qInt("topic", 0))) {
            for (JSONObject s : sharesAt(x.getIntValue("id"))) counts.merge(s.getInteger("_creator"), 1, Integer::sum);
        }
        List<Integer> ids = new ArrayList<>(counts.keySet());
        ids.sort(Comparator.comparingInt((Integer p) -> counts.get(p)).reversed().thenComparing(p -> p));
        return page(ids.stream().map(p -> person(p, r.userId)).collect(Collectors.toList()), r);
    }

    Object placeBrands(Req r) {
        JSONObject spot = need(b.spots, r.id(0), "地点");
        int topic = r.qInt("topic", 0);
        String avg = r.q("avg_price");
        String order = r.q("order_by");
        List<JSONObject> found = brandsAt(spot, topic).stream()
                .filter(x -> avg == null || x.getString("avg_price") == null || Double.parseDouble(x.getString("avg_price")) <= Double.parseDouble(avg))
                .collect(Collectors.toList());
        Comparator<JSONObject> by = Comparator.comparingDouble(x -> sharesAt(x.getIntValue("id")).size());
        if ("new".equals(order)) {
            by = Comparator.comparingDouble(x -> sharesAt(x.getIntValue("id")).stream().mapToDouble(Backend::seconds).max().orElse(0));
        } else if ("evaluation_desc".equals(order)) {
            by = Comparator.comparingDouble(x -> live(b.reviews, rv -> "good".equals(rv.getString("evaluation"))
                    && b.dishes.get(rv.getInteger("_dish")).getIntValue("_repo") == x.getIntValue("id")).size());
        }
        found.sort(by.reversed());
        return page(found.stream().map(x -> brand(x.getIntValue("id"), r.userId)).collect(Collectors.toList()), r);
    }

    Object searchBrands(Req r) {
        String q = r.q("q");
        return page(live(b.restaurants, x -> named(x, q)).stream().map(x -> brand(x.getIntValue("id"), r.userId))
                .collect(Collectors.toList()), r);
    }

    Object searchPeople(Req r) {
        String q = r.q("q");
        return page(live(b.people, p -> named(p, q)).stream().map(p -> person(p.getIntValue("id"), r.userId))
                .collect(Collectors.toList()), r);
    }

    /**
     * Newest first: what the people I follow did (kind follow), or what others did on my shares
     * and questions (kind notify).
     */
    Object myEvents(Req r) {
        int me = r.user();
        boolean notify = "notify".equals(r.q("kind"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : b.events) {
            JSONObject a = b.activities.get(e.getInteger("_activity"));
            if (a == null || a.getBooleanValue("_deleted")) continue;
            int who = e.getIntValue("_creator");
            if (notify ? who != me && a.getIntValue("_creator") == me : b.followingOf(me).contains(who)) found.add(e);
        }
        found.sort(Comparator.comparingDouble(Backend::seconds).reversed());
        return page(found.stream().map(e -> {
            JSONObject o = Backend.pub(e);
            o.put("creator", person(e.getIntValue("_creator"), me));
            o.put("activity_id", e.get("_activity"));
            return o;
        }).collect(Collectors.toList()), r);
    }
}
