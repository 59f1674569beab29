/*
 * Stand-in for the back end of the second share and person pages: a share read as a review page
 * with its votes, a person's summary, reviews and scores, and feedback. It answers from Backend's
 * state and renders through Backend's brand, userSummary and brandReview: votes are marks like
 * "up:12" and "down:12", collected brands are Backend's collections, feedback is kept here.
 */
package com.dranobex.server;

import static com.dranobex.server.Backend.need;
import static com.dranobex.server.Backend.newestFirst;
import static com.dranobex.server.Backend.obj;
import static com.dranobex.server.Backend.pub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranobex.server.ApiServer.ApiError;
import com.dranobex.server.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class ReviewPages {
    /** Score thresholds: level n starts at LEVELS[n - 1]; the last level has no upgrade. */
    static final int[] LEVELS = {0, 30, 100, 300, 600, 1000};
    static final String[] LEVEL_NAMES = {"新手", "吃货", "达人", "美食家", "老饕", "食神"};

    final Backend b;
    final Map<Integer, JSONObject> feedbacks = new LinkedHashMap<>();
    private int nextFeedback = 1;

    ReviewPages(Backend b) {
        this.b = b;
        b.pages = this;
    }

    private List<JSONObject> live(Map<Integer, JSONObject> map) {
        return map.values().stream().filter(o -> !o.getBooleanValue("_deleted")).collect(Collectors.toList());
    }

    private List<JSONObject> sharesOf(int person) {
        return live(b.activities).stream().filter(a -> "share".equals(a.getString("type"))
                && a.getIntValue("_creator") == person).collect(Collectors.toList());
    }

    private int collectedCount(int person) {
        return b.collectionsOf(person).size();
    }

    /** The {results, offset, has_more} page that the person lists read; offset is the next one. */
    private static JSONObject page(List<JSONObject> items, Req r) {
        int offset = Math.max(0, r.qInt("offset", 0));
        List<JSONObject> found = Backend.page(items, r);
        return obj("results", found, "offset", offset + found.size(), "has_more", offset + found.size() < items.size());
    }

    // ---- rendering ----

    static JSONObject level(int score) {
        int id = 1;
        while (id < LEVELS.length && score >= LEVELS[id]) id++;
        return obj("id", id, "display_name", LEVEL_NAMES[id - 1], "score", LEVELS[id - 1],
                "upgrade_score", id < LEVELS.length ? LEVELS[id] : LEVELS[LEVELS.length - 1]);
    }

    /** What a person's score is made of: shares, up-votes on them, comments and collected brands. */
    private List<JSONObject> components(int person) {
        List<JSONObject> shares = sharesOf(person);
        int upVotes = shares.stream().mapToInt(s -> b.marks("up:" + s.get("id")).size()).sum();
        int comments = (int) live(b.comments).stream().filter(c -> c.getIntValue("_creator") == person).count();
        List<JSONObject> out = new ArrayList<>();
        out.add(obj("display_name", "发布分享", "count", shares.size(), "score", shares.size() * 10));
        out.add(obj("display_name", "分享被赞", "count", upVotes, "score", upVotes * 2));
        out.add(obj("display_name", "发表评论", "count", comments, "score", comments));
        out.add(obj("display_name", "收藏品牌", "count", collectedCount(person), "score", collectedCount(person)));
        return out;
    }

    int score(int person) {
        return components(person).stream().mapToInt(c -> c.getIntValue("score")).sum();
    }

    /** Backend's user summary (with the level that the score gives), the score and the counts of the person page. */
    JSONObject summary(int id, Integer viewer) {
        need(b.people, id, "用户");
        JSONObject o = b.userSummary(id, viewer);
        int score = score(id);
        o.put("score", score);
        o.put("share_count", sharesOf(id).size());
        o.put("collect_count", collectedCount(id));
        o.put("follower_count", b.followersOf(id).size());
        o.put("following_count", b.followingOf(id).size());
        return o;
    }

    /** Backend's review of a share, with the page's info line, the viewer's vote and the counts. */
    JSONObject review(JSONObject share, Integer viewer) {
        int id = share.getIntValue("id");
        JSONObject o = b.brandReview(share, viewer);
        o.put("creator", summary(share.getIntValue("_creator"), viewer));
        List<JSONObject> items = new ArrayList<>();
        JSONArray ids = share.getJSONArray("_reviews");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject rv = b.reviews.get(ids.getInteger(i));
            JSONObject item = o.getJSONArray("reviews").getJSONObject(i);
            JSONObject dish = b.dishes.get(rv.getInteger("_dish"));
            String name = rv.containsKey("_display_name") ? rv.getString("_display_name")
                    : dish == null ? null : dish.getString("display_name");
            item.put("display_name", name);
            item.put("image", rv.getString("image"));
            item.put("thumbnail", rv.getString("thumbnail"));
            items.add(item);
        }
        o.put("info", items.size() + "道菜" + (share.get("price") == null ? "" : " · 人均" + share.get("price")));
        Integer vote = viewer == null ? null : b.marks("up:" + id).contains(viewer) ? Integer.valueOf(1)
                : b.marks("down:" + id).contains(viewer) ? Integer.valueOf(-1) : null;
        o.put("vote", vote);
        o.put("up_voted_count", b.marks("up:" + id).size());
        o.put("down_voted_count", b.marks("down:" + id).size());
        o.put("view_count", share.getIntValue("_views"));
        return o;
    }

    private JSONObject shareOf(Req r) {
        JSONObject a = need(b.activities, r.id(0), "分享");
        if (!"share".equals(a.getString("type"))) throw new ApiError(404, "分享不存在");
        return a;
    }

    // ---- handlers ----

    Object personSummary(Req r) {
        return summary(r.id(0), r.userId);
    }

    Object personReviews(Req r) {
        need(b.people, r.id(0), "用户");
        List<JSONObject> own = newestFirst(sharesOf(r.id(0)), a -> a);
        return page(own.stream().map(a -> review(a, r.userId)).collect(Collectors.toList()), r);
    }

    Object personScores(Req r) {
        need(b.people, r.id(0), "用户");
        int score = score(r.id(0));
        return obj("score", score, "level", level(score), "components", components(r.id(0)));
    }

    Object shareReview(Req r) {
        return review(shareOf(r), r.userId);
    }

    /** Counts a look at the share. */
    Object viewShare(Req r) {
        JSONObject share = shareOf(r);
        share.put("_views", share.getIntValue("_views") + 1);
        return obj("id", share.get("id"), "view_count", share.getIntValue("_views"));
    }

    /** 1 puts the viewer among the up-votes, -1 among the down-votes; a vote replaces the other. */
    Object vote(Req r) {
        int me = r.user();
        JSONObject share = shareOf(r);
        int vote = r.body.getIntValue("vote");
        if (vote != 1 && vote != -1) throw new ApiError(400, "vote 只能是 1 或 -1");
        b.marks((vote == 1 ? "down:" : "up:") + share.get("id")).remove(me);
        b.marks((vote == 1 ? "up:" : "down:") + share.get("id")).add(me);
        return review(share, me);
    }

    Object cancelVote(Req r) {
        int me = r.user();
        JSONObject share = shareOf(r);
        b.marks("up:" + share.get("id")).remove(me);
        b.marks("down:" + share.get("id")).remove(me);
        return review(share, me);
    }

    /** The creator edits a dish of their share: a new name, evaluation (1, 0, -1) or text. */
    Object updateReviewItem(Req r) {
        int me = r.user();
        JSONObject rv = need(b.reviews, r.id(0), "菜品");
        if (rv.getIntValue("_creator") != me) throw new ApiError(403, "只能修改自己的分享");
        String name = Backend.text(r.body, "display_name");
        if (name != null) rv.put("_display_name", name);
        Integer evaluation = r.body.getInteger("evaluation");
        if (evaluation != null) rv.put("evaluation", evaluation > 0 ? "good" : evaluation < 0 ? "bad" : "normal");
        if (r.body.containsKey("text")) rv.put("text", r.body.getString("text"));
        return review(need(b.activities, rv.getIntValue("_activity"), "分享"), me);
    }

    Object createFeedback(Req r) {
        int me = r.user();
        String text = Backend.text(r.body, "text");
        JSONObject brandRef = r.body.getJSONObject("brand");
        if (text == null) throw new ApiError(400, "请填写内容");
        JSONObject f = obj("id", nextFeedback++, "text", text, "_creator", me);
        if (brandRef != null) f.put("brand", b.brand(brandRef.getIntValue("id"), me));
        feedbacks.put(f.getInteger("id"), f);
        return pub(f);
    }

    Object deleteFeedback(Req r) {
        int me = r.user();
        JSONObject f = need(feedbacks, r.id(0), "反馈");
        if (f.getIntValue("_creator") != me) throw new ApiError(403, "只能删除自己的反馈");
        f.put("_deleted", true);
        return obj("id", f.get("id"));
    }
}
