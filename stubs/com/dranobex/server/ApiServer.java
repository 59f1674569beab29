/*
 * Stand-in for the app's remote back end: the HTTP API that ApiClient calls (paths of ApiEndpoints),
 * used by the tests and the start command. A small JDK HTTP server on 127.0.0.1 that answers from
 * in-memory state (Backend), seeded from seed.json beside this class. start() points the app's
 * base-URL setting (system property chisha.api.url) at it.
 */
package com.dranobex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** The setting that ApiEndpoints reads its base URL from. */
    public static final String URL_PROPERTY = "chisha.api.url";
    /** The request header that carries the access token (ApiHttpClient sends "Bearer <token>"). */
    static final String TOKEN_HEADER = "Authorization";
    static final String PREFIX = "/v2";

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A failure answer: the HTTP code and the "msg" of its JSON body. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded file part of a multipart body. */
    static class Part {
        String name;
        String contentType;
        byte[] data;
    }

    /** A parsed request. */
    static class Req {
        String method;
        String[] params;
        final Map<String, String> query = new HashMap<>();
        JSONObject body = new JSONObject();
        final Map<String, Part> files = new HashMap<>();
        String token;
        Integer userId;

        int id(int i) {
            return Integer.parseInt(params[i]);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int qInt(String name, int def) {
            try {
                return q(name) == null ? def : (int) Double.parseDouble(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user; a call that needs one and carries no valid token gets 401. */
        int user() {
            if (userId == null) throw new ApiError(401, "请先登录");
            return userId;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{id}", "(-?\\d+)"));
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final String baseUrl;
    final Backend backend;
    final Lists lists;
    ReviewPages reviewPages;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
        backend = new Backend(baseUrl);
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            JSONObject seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            backend.seed(seed);
            lists = new Lists(backend, seed);
        }
        addRoutes(backend);
        addListRoutes(lists);
        http.createContext("/", this::serve);
    }

    /**
     * Starts a server with fresh seed state and points chisha.api.url at it. ApiEndpoints reads that
     * URL once, so a later start in the same JVM takes the port of the earlier one when it is free.
     */
    public static ApiServer start() throws IOException {
        Matcher earlier = Pattern.compile("^http://127\\.0\\.0\\.1:(\\d+)/").matcher(System.getProperty(URL_PROPERTY, ""));
        if (earlier.find()) {
            try {
                return start(Integer.parseInt(earlier.group(1)));
            } catch (BindException stillRunning) {
                // the earlier server still runs: a new port
            }
        }
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        System.setProperty(URL_PROPERTY, server.baseUrl);
        return server;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the stand-in on its own: optional port argument, prints the base URL. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }

    /** The path table: every path and method that ApiClient calls. */
    private void addRoutes(Backend b) {
        route("POST", "/sessions", b::login);
        route("DELETE", "/me", b::logout);
        route("POST", "/vcodes", b::issueVcode);
        route("POST", "/people", b::register);
        route("POST", "/people/password", b::resetPassword);
        route("GET", "/people", b::searchPeople);
        route("GET", "/people/rec", b::recPeople);
        route("GET", "/person/{id}", b::personDetail);
        route("POST", "/person/{id}", b::updatePerson);
        route("POST", "/person/{id}/avatar", r -> b.uploadPersonImage(r, "avatar"));
        route("POST", "/person/{id}/banner", r -> b.uploadPersonImage(r, "banner"));
        route("GET", "/person/{id}/settings", b::settings);
        route("POST", "/person/{id}/settings", b::updateSettings);
        route("GET", "/person/{id}/timeline", b::timeline);
        route("GET", "/person/{id}/followers", r -> b.follows(r, false));
        route("GET", "/person/{id}/followings", r -> b.follows(r, true));
        route("POST", "/person/{id}/relationships", b::updateRelationship);
        route("POST", "/person/{id}/repos", b::personRepoMarkers);
        route("GET", "/person/{id}/buckets", b::personBuckets);
        route("GET", "/notifications", b::notifications);
        route("GET", "/notifications/count", b::notificationCount);
        route("POST", "/notifications", b::readNotifications);
        route("GET", "/me/newsfeed", b::newsfeed);
        route("POST", "/shares", b::createShare);
        route("GET", "/share/{id}", b::shareDetail);
        route("DELETE", "/share/{id}", b::deleteActivity);
        route("POST", "/reports", b::report);
        route("POST", "/activity/{id}/feelings", r -> b.mark(r, "like"));
        route("POST", "/activity/{id}/attractions", r -> b.mark(r, "want"));
        route("POST", "/review/{id}/attitudes", r -> b.mark(r, "agree"));
        route("GET", "/activity/{id}/comments", r -> b.comments(r, "comment"));
        route("POST", "/activity/{id}/comments", r -> b.createComment(r, "comment"));
        route("DELETE", "/comment/{id}", r -> b.deleteComment(r, "comment"));
        route("GET", "/article/{id}/html", b::articleHtml);
        route("GET", "/repos", b::searchRepos);
        route("POST", "/repos/search", b::repoMarkers);
        route("GET", "/repos/fetch", b::fetchRepos);
        route("GET", "/repo/{id}/items", b::repoItems);
        route("GET", "/repo/{id}/activities", b::repoActivities);
        route("GET", "/city/{id}/restaurants", b::cityRestaurants);
        route("GET", "/restaurant/{id}", b::restaurantDetail);
        route("GET", "/restaurant/{id}/dishes", b::repoItems);
        route("GET", "/restaurant/{id}/features", b::restaurantFeatures);
        route("POST", "/restaurant/{id}/feature/{id}/agrees", r -> b.featureAgree(r, true));
        route("DELETE", "/restaurant/{id}/feature/{id}/agrees", r -> b.featureAgree(r, false));
        route("GET", "/restaurant/{id}/contained_buckets", b::containedBuckets);
        route("POST", "/restaurant/{id}/contained_buckets", b::putInBuckets);
        route("GET", "/dish/{id}", b::dishDetail);
        route("GET", "/dish/{id}/reviews", b::dishReviews);
        route("GET", "/scenes", r -> b.lookup(r, b.scenes));
        route("GET", "/tags", r -> b.lookup(r, b.tags));
        route("GET", "/features", r -> b.lookup(r, b.features));
        route("GET", "/cities", b::cities);
        route("GET", "/spots", b::spots);
        route("POST", "/questions", b::createQuestion);
        route("GET", "/question/{id}", b::questionDetail);
        route("DELETE", "/question/{id}", b::deleteActivity);
        route("POST", "/question/{id}/watches", r -> b.questionMark(r, "watch", true));
        route("DELETE", "/question/{id}/watches", r -> b.questionMark(r, "watch", false));
        route("POST", "/question/{id}/forwards", r -> b.questionMark(r, "forward", true));
        route("DELETE", "/question/{id}/forwards", r -> b.questionMark(r, "forward", false));
        route("GET", "/question/{id}/answers", r -> b.comments(r, "answer"));
        route("POST", "/question/{id}/answers", r -> b.createComment(r, "answer"));
        route("DELETE", "/answer/{id}", r -> b.deleteComment(r, "answer"));
        route("POST", "/answer/{id}/helpful", r -> b.helpful(r, true));
        route("DELETE", "/answer/{id}/helpful", r -> b.helpful(r, false));
        // the second share and person pages
        ReviewPages rp = reviewPages = new ReviewPages(b);
        route("GET", "/person/{id}/summary", rp::personSummary);
        route("GET", "/person/{id}/reviews", rp::personReviews);
        route("GET", "/person/{id}/scores", rp::personScores);
        route("GET", "/share/{id}/review", rp::shareReview);
        route("POST", "/share/{id}/votes", rp::vote);
        route("DELETE", "/share/{id}/votes", rp::cancelVote);
        route("POST", "/feedbacks", rp::createFeedback);
        route("DELETE", "/feedback/{id}", rp::deleteFeedback);
        route("POST", "/review_item/{id}", rp::updateReviewItem);
        route("POST", "/share/{id}/views", rp::viewShare);
        route("GET", "/events", b::events);
        route("GET", "/bucket/{id}/restaurants", b::bucketRestaurants);
        route("POST", "/bucket/{id}", b::renameBucket);
        route("DELETE", "/bucket/{id}", b::deleteBucket);
        route("DELETE", "/bucket/{id}/restaurant/{id}", b::removeFromBucket);
        route("GET", "/uploads/([^/]+)", b::upload);
        // coupons and cash, an article's participants and winners, topics, a person's tags
        route("GET", "/person/{id}/coupons", b::personCoupons);
        route("GET", "/coupon/{id}", b::couponDetail);
        route("GET", "/coupon/{id}/people", b::couponPeople);
        route("GET", "/coupon/{id}/restaurants", b::couponRepos);
        route("POST", "/coupon/{id}/uses", b::useCoupon);
        route("GET", "/person/{id}/cash_records", b::cashHistory);
        route("GET", "/person/{id}/available_repos", b::availableRepos);
        route("GET", "/article/{id}/participants", b::participants);
        route("GET", "/article/{id}/winners", b::winners);
        route("GET", "/topics", b::searchTopics);
        route("GET", "/topics/shares", b::topicShares);
        route("GET", "/topic/{id}/shares", b::topicShares);
        route("DELETE", "/person/{id}/tag/{id}", b::removeTag);
        route("POST", "/repos/cards", b::repoCards);
        route("POST", "/restaurant/{id}/dislikes", b::dislikeRepo);
        route("POST", "/orders", b::preorder);
        route("GET", "/me/orders/latest", b::latestOrder);
        // brands, their branches and evaluations, brand collections
        route("GET", "/brand/{id}", b::brandDetail);
        route("GET", "/brand/{id}/info", lists::brandInfo);
        route("GET", "/brand/{id}/evaluation", b::brandEvaluation);
        route("GET", "/brand/{id}/reviews", b::brandReviews);
        route("POST", "/brand/{id}/collections", r -> b.collectBrand(r, true));
        route("DELETE", "/brand/{id}/collections", r -> b.collectBrand(r, false));
        route("GET", "/brand/{id}/branches", b::brandBranches);
        route("POST", "/brand/{id}/branches", b::createBranch);
        route("GET", "/branch/{id}", b::branchDetail);
        route("POST", "/branch/{id}", b::updateBranch);
        route("GET", "/person/{id}/collections", b::personCollections);
    }

    /** The paths of the cherry generation's list screens, tags, places and searches. */
    private void addListRoutes(Lists l) {
        l.attach(reviewPages);
        route("GET", "/lists", l::lists);
        route("GET", "/list/{id}/cards", l::listCards);
        route("GET", "/list/{id}/html", l::listPage);
        route("POST", "/list/{id}/collections", l::collectList);
        route("GET", "/person/{id}/lists", l::personLists);
        route("GET", "/person/{id}/brands", l::personBrands);
        route("GET", "/person/{id}/fans", r -> l.people(r, false));
        route("GET", "/person/{id}/followed", r -> l.people(r, true));
        route("GET", "/tag/{id}", l::tag);
        route("GET", "/tag/{id}/reviews", l::tagReviews);
        route("GET", "/tag/{id}/links", l::tagLinks);
        route("POST", "/tag/{id}/follows", r -> l.followTag(r, true));
        route("DELETE", "/tag/{id}/follows", r -> l.followTag(r, false));
        route("GET", "/tag_bundles", l::tagBundles);
        route("GET", "/brands", l::searchBrands);
        route("GET", "/people/summaries", l::searchPeople);
        route("GET", "/me/events", l::myEvents);
        route("GET", "/me/tags", l::myTags);
        route("GET", "/brand/{id}/items", l::brandItems);
        route("GET", "/item/{id}/reviews", l::itemReviews);
        route("GET", "/share/{id}/voters", l::shareVoters);
        route("GET", "/share/{id}/comments", l::shareComments);
        route("GET", "/feedbacks", l::feedbacks);
        route("GET", "/city/{id}/places", l::cityPlaces);
        route("GET", "/place/{id}/topics", l::placeTopics);
        route("GET", "/place/{id}/brands", l::placeBrands);
        route("GET", "/place/{id}/heroes", l::placeHeroes);
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            out = dispatch(ex);
        } catch (ApiError e) {
            code = e.code;
            out = error(e.getMessage());
        } catch (Exception e) {
            code = 500;
            out = error(String.valueOf(e));
        }
        byte[] data;
        String type;
        if (out instanceof byte[]) {
            data = (byte[]) out;
            type = data.length > 0 && data[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
        } else if (out instanceof String) {
            data = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            data = JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static JSONObject error(String msg) {
        JSONObject o = new JSONObject();
        o.put("msg", msg);
        return o;
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        if (!path.startsWith(PREFIX)) throw new ApiError(404, "没有这个地址: " + path);
        path = path.substring(PREFIX.length());
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.params = new String[m.groupCount()];
            for (int i = 0; i < req.params.length; i++) req.params[i] = m.group(i + 1);
            readQuery(ex.getRequestURI().getRawQuery(), req.query);
            readBody(ex, req);
            synchronized (backend) {
                req.token = token(ex);
                req.userId = backend.userOfToken(req.token);
                return route.handler.handle(req);
            }
        }
        throw new ApiError(pathKnown ? 405 : 404, (pathKnown ? "不支持的方法: " : "没有这个地址: ") + path);
    }

    /** The token of the request's header, after its scheme word ("Bearer"). */
    private static String token(HttpExchange ex) {
        String value = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
        if (value == null) return null;
        value = value.trim();
        return value.substring(value.lastIndexOf(' ') + 1);
    }

    private static void readQuery(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] data;
        try (InputStream in = ex.getRequestBody()) {
            data = readAll(in);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!b.find()) throw new ApiError(400, "multipart 缺少 boundary");
            for (Part part : parseMultipart(data, b.group(1))) {
                if (part.name.equals("json") && part.contentType != null && part.contentType.contains("json")) {
                    req.body = JSON.parseObject(new String(part.data, StandardCharsets.UTF_8));
                } else {
                    req.files.put(part.name, part);
                }
            }
        } else if (data.length > 0) {
            String text = new String(data, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    req.body = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "请求体不是 JSON");
                }
            }
        }
        if (req.body == null) req.body = new JSONObject();
    }

    private static final Pattern PART_NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");

    /** Splits a multipart/form-data body into its parts (headers, then data up to the next boundary). */
    static List<Part> parseMultipart(byte[] data, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int headersEnd = indexOf(data, headerEnd, start);
            int next = indexOf(data, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(data, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = PART_NAME.matcher(line.substring(line.indexOf(':') + 1));
                    if (m.find()) part.name = m.group(1);
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headersEnd + headerEnd.length;
            int dataEnd = next - 2; // the CRLF before the delimiter
            if (part.name != null && dataEnd >= dataStart) {
                part.data = Arrays.copyOfRange(data, dataStart, dataEnd);
                parts.add(part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
