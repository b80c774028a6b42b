/*
 * Stand-in for the licence authority's REST API and for the two Facebook Graph calls of
 * Facebook_Web, which can't be reached here. A small HTTP server on the JDK's own
 * com.sun.net.httpserver with Gson (behind FrontDoor, which makes the app's raw '|' in the Graph
 * URLs acceptable to it), listening on 127.0.0.1 only, serving exactly the calls the app
 * makes from the records of stubs/data/stubdata.json (class path resource /stubdata.json), and
 * keeping what the app saves in memory. Started in-process by the tests (start(), baseUrl(),
 * stop(), and sentCode(), the sign-up code a cell number got "by SMS") and by hand through main
 * (port argument, default 8089).
 *
 * Routes (paths matched case-insensitively; each path segment percent-decoded after splitting):
 *   /ut/api/...        login (PUT utuser/v2/login) and every envelope call of Retrofit2/GitHubService,
 *                      plus the legacy plain-JSON calls of Service/WebService
 *   /twapi/api/...     the towing lookup again (twbooking/v2/vehicle/{vehicleno})
 *   /ut/images/{size}/{file}   picture files (stubs/data/images/)
 *   /graph/{page}/ and /graph/{page}/feed   the Facebook page and its posts
 * Envelope calls answer 200 with {"Data": ..., "Errors": null}, 400 with a non-empty Errors list for
 * business errors, 401 for a token that is unknown or expired (a missing token is accepted unless
 * settings.requireToken), 404 for an unknown route, 500 for a server fault.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.Store.*;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One call: its path values, query parameters and parsed body. */
    private static final class Req {
        List<String> p;
        Map<String, String> query;
        JsonElement body;

        String p(int i) {
            return p.get(i);
        }

        int i(int index) {
            try {
                return Integer.parseInt(p.get(index).trim());
            } catch (NumberFormatException e) {
                throw Api.bad("Invalid value " + p.get(index));
            }
        }

        /** The envelope's Data object (keys matched case-insensitively). */
        JsonObject data() {
            JsonObject d = body != null && body.isJsonObject() ? objField(body.getAsJsonObject(), "Data") : null;
            if (d == null) {
                throw Api.bad("Data is required");
            }
            return d;
        }

        /** A legacy call's bare JSON object body or a form's fields ({} when the body is empty or not an object). */
        JsonObject plain() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private interface Handler {
        JsonElement run(Req q);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean envelope;
        final boolean towing;
        final Handler handler;

        Route(String method, String pattern, boolean envelope, boolean towing, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.envelope = envelope;
            this.towing = towing;
            this.handler = handler;
        }

        /** The '*' segments' values if the path matches, else null. */
        List<String> match(String method, List<String> segs) {
            if (!this.method.equalsIgnoreCase(method) || segs.size() != pattern.length) {
                return null;
            }
            List<String> values = new ArrayList<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("*")) {
                    values.add(segs.get(i));
                } else if (!pattern[i].equalsIgnoreCase(segs.get(i))) {
                    return null;
                }
            }
            return values;
        }
    }

    private final HttpServer http;
    private final FrontDoor front;
    private final Store store;
    private final Api api;
    private final List<Route> routes = new ArrayList<>();
    /** Tokens handed out by the login, with their expiry (epoch millis). */
    private final Map<String, Long> tokens = new HashMap<>();
    private int sessions;
    private boolean log;

    private StubServer(int port) throws IOException {
        store = Store.load();
        api = new Api(store);
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        try {
            front = new FrontDoor(port, http.getAddress());
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
    }

    /** Starts a server on 127.0.0.1 with a free port and a fresh copy of the data. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** "http://127.0.0.1:PORT/"; the app's login base is baseUrl() + "ut/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    /** The sign-up code E02 "sent by SMS" to this cell number and not yet used, or null. */
    public String sentCode(String cell) {
        return api.sentCode(cell);
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.log = true;
        System.out.println(server.baseUrl());
        System.out.println("login (mainurl): " + server.baseUrl() + "ut/api/   graph: " + server.baseUrl() + "graph/");
    }

    // ================= routes =================

    private void env(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, false, h));
    }

    private void legacy(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, false, h));
    }

    private void routes() {
        env("PUT", "utuser/v2/login", this::login);
        env("GET", "DLPublicuser/V2/SubscriberCodeV2/*", q -> {
            JsonElement cell = api.subscriberCode(q.p(0));
            if (log) {
                System.out.println("SMS to " + q.p(0) + ": " + sentCode(q.p(0)));
            }
            return cell;
        });
        env("POST", "DLPublicuser/V2/SaveV2", q -> api.saveUser(q.data()));
        env("POST", "DLPublicuser/V2/ValidLoginV2/*", q -> api.validLogin(q.p(0), str(q.plain(), "password")));
        env("GET", "DLPublicuser/V2/Password/*/*", q -> api.forgotPassword(q.p(0), q.p(1)));
        env("PUT", "DLPublicuser/v2", q -> api.changePassword(q.data()));
        env("GET", "DLLicenseType/V2/LicenseTypeV2", q -> api.licenceTypes());
        env("GET", "DLApplicationType/V2/ApplicationType", q -> api.table("applicationTypes"));
        env("GET", "DLLicensecategory/V2/LicenseCategoryV2/*", q -> api.categoriesFor(q.i(0)));
        env("GET", "DLLanguage/V2", q -> api.table("languages"));
        env("GET", "ERpersonaltitle/v2", q -> api.table("titles"));
        env("GET", "ERQualification/v2", q -> api.table("qualifications"));
        env("GET", "ERRelationtype/v2", q -> api.table("relationTypes"));
        env("GET", "ERReligion/v2", q -> api.table("religions"));
        env("GET", "ERBloodgroup/v2", q -> api.table("bloodGroups"));
        env("GET", "ERMaritalstatus/v2", q -> api.table("maritalStatuses"));
        env("GET", "EROccupation/v2", q -> api.table("occupations"));
        env("GET", "TVComplaincategory/V2", q -> api.table("complaintCategories"));
        env("GET", "TVChargeshdr/V2/ViolationDetail", q -> api.table("violationTypes"));
        env("GET", "IMSite/V2", q -> api.sites(null));
        env("GET", "IMSite/v2/SiteAgainstBranch/*", q -> api.sites(q.i(0)));
        env("GET", "tvannouncement/v2/AnnouncementforPublic", q -> api.announcements());
        env("GET", "DLAuthmessage/V2", q -> api.authorityMessages());
        env("GET", "DLlicenseissue/v2/LicenseVerification/*/*/*", q -> api.verifyLicence(q.i(0), q.p(1), q.i(2)));
        env("GET", "DLApplicantprofilehdr/V2/ApplicantHistoryv2/*/*", q -> api.licenceHistory(q.p(0), q.i(1)));
        env("GET", "DLApplicantprofilehdr/V2/ApplicantEnquiry/*/*", q -> api.applicantEnquiry(q.i(0), q.p(1)));
        env("GET", "DLApplicantprofilehdr/V2/OnlineApplicationEnquiry/*/*", q -> api.onlineEnquiry(q.i(0), q.p(1)));
        env("POST", "DLApplicantprofilehdronline/v2", q -> api.saveOnlineApplication(q.data()));
        env("GET", "DLTCSBooking/V2/LicenseTracking/*/*", q -> api.tracking(q.i(0), q.p(1)));
        env("POST", "DLFeeprofilehdr/V2/FeeCalculation", q -> api.fees(q.data()));
        env("GET", "DLQuestionnairehdr/V2/QuestionnaireList/*/*/*", q -> api.questionnaire(q.i(0), q.i(1), q.i(2)));
        env("GET", "DLQuestionnairehdr/V2/TestQuestionList/*/*", q -> api.test(q.i(0), q.i(1)));
        env("GET", "TVViolationhdr/v2/ViolationHistoryV2/*/*", q -> api.violationHistory(q.i(0), q.p(1)));
        env("GET", "TVViolationhdr/v2/ViolationDetailV2/*", q -> api.violationDetail(q.p(0)));
        routes.add(new Route("GET", "twbooking/v2/vehicle/*", true, true, q -> api.towing(q.p(0))));
        env("POST", "TVComplain/V2", q -> api.saveComplaint(q.data()));
        env("GET", "Tvcomplain/V2/Complain/*", q -> api.complaintsOf(q.i(0)));
        env("POST", "TVResponse/v2", q -> api.saveResponse(q.data()));
        // legacy plain-JSON calls (Service/WebService)
        legacy("GET", "DLActivitytype/All", q -> api.table("activityTypes"));
        legacy("GET", "DLOrganizationtype/All", q -> api.table("organizationTypes"));
        legacy("POST", "DLActivityrequest", q -> api.saveActivityRequest(q.plain()));
        legacy("GET", "DLApplicantprofilehdronline", q -> api.onlineProfile(parseId(q.query.get("id"))));
        legacy("GET", "DLLicenseCategory/LicenseCategory", q -> api.licenceTypeCategories());
    }

    private static int parseId(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw Api.bad("Invalid id " + s);
        }
    }

    // ================= login and tokens =================

    /** E01: a fresh token for the guest credentials, and the apps whose instance apiurl points back here. */
    private JsonElement login(Req q) {
        JsonObject d = q.data();
        JsonObject user = objField(d, "User") != null ? objField(d, "User") : d;
        JsonObject set = store.settings();
        if (!str(user, "username").trim().equalsIgnoreCase(str(set, "guestUsername")) || !str(user, "password").equals(str(set, "guestPassword"))) {
            throw Api.bad("Invalid username or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + num(set, "tokenMinutes") * 60_000L);
        JsonArray apps = new JsonArray();
        for (JsonObject app : store.list("apps")) {
            JsonObject a = app.deepCopy();
            for (JsonElement e : arrField(objField(a, "utdatabase"), "utinstances")) {
                JsonObject inst = e.getAsJsonObject();
                for (String k : Arrays.asList("apiurl", "appurl")) {
                    if (!str(inst, k).startsWith("http")) {
                        inst.addProperty(k, baseUrl() + str(inst, k));
                    }
                }
            }
            apps.add(a);
        }
        return obj("Session", obj("sessionid", ++sessions, "userid", num(set, "guestUserid"), "token", token, "expired", false),
                "Apps", apps, "User", obj("username", str(user, "username")));
    }

    /** The token the call carries: "Authorization: Bearer t", "Authorization: t" or "Token: t"; null if none. */
    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("Authorization");
        if (t != null && t.trim().regionMatches(true, 0, "Bearer", 0, 6)) {
            t = t.trim().substring(6);
        }
        if (t == null || t.trim().isEmpty()) {
            t = ex.getRequestHeaders().getFirst("Token");
        }
        t = t == null ? "" : t.trim();
        return t.isEmpty() || t.equals("null") ? null : t;
    }

    private boolean tokenRejected(HttpExchange ex) {
        String t = token(ex);
        if (t == null) {
            return bool(store.settings(), "requireToken");
        }
        Long expiry = tokens.get(t);
        return expiry == null || expiry < System.currentTimeMillis();
    }

    // ================= dispatch =================

    private void handle(HttpExchange ex) throws IOException {
        try {
            List<String> segs = segments(ex.getRequestURI().getRawPath());
            String method = ex.getRequestMethod();
            if (log) {
                System.out.println(method + " " + ex.getRequestURI());
            }
            if (segs.size() >= 2 && segs.get(1).equalsIgnoreCase("api")
                    && (segs.get(0).equalsIgnoreCase("ut") || segs.get(0).equalsIgnoreCase("twapi"))) {
                api(ex, method, segs.get(0).equalsIgnoreCase("twapi"), segs.subList(2, segs.size()));
            } else if (segs.size() == 4 && segs.get(0).equalsIgnoreCase("ut") && segs.get(1).equalsIgnoreCase("images") && method.equals("GET")) {
                image(ex, segs.get(2), segs.get(3));
            } else if ((segs.size() == 2 || segs.size() == 3) && segs.get(0).equalsIgnoreCase("graph") && method.equals("GET")) {
                graph(ex, segs.get(1), segs.size() == 3 ? segs.get(2) : "");
            } else {
                envelope(ex, 404, JsonNull.INSTANCE, Collections.singletonList("Service not found: " + method + " " + ex.getRequestURI().getPath()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope(ex, 500, JsonNull.INSTANCE, Collections.singletonList("Internal server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, boolean towingBase, List<String> path) throws IOException {
        for (Route r : routes) {
            List<String> values = r.match(method, path);
            if (values == null || towingBase && !r.towing) {
                continue;
            }
            boolean isLogin = r.pattern[0].equalsIgnoreCase("utuser");
            if (!isLogin && tokenRejected(ex)) {
                respondError(ex, r.envelope, 401, Collections.singletonList("Session expired. Please log in again."));
                return;
            }
            Req q = new Req();
            q.p = values;
            q.query = query(ex.getRequestURI().getRawQuery());
            try {
                q.body = body(ex);
                JsonElement data = r.handler.run(q);
                if (r.envelope) {
                    envelope(ex, 200, data, null);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
                }
            } catch (Api.Fail f) {
                respondError(ex, r.envelope, 400, f.errors);
            }
            return;
        }
        envelope(ex, 404, JsonNull.INSTANCE, Collections.singletonList("Service not found: " + method + " " + ex.getRequestURI().getPath()));
    }

    /** Envelope calls get an envelope with Errors; legacy calls a bare [{"Description": ...}] list. */
    private void respondError(HttpExchange ex, boolean envelope, int status, List<String> errors) throws IOException {
        if (envelope) {
            envelope(ex, status, JsonNull.INSTANCE, errors);
        } else {
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(errorList(errors)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonArray errorList(List<String> errors) {
        JsonArray list = new JsonArray();
        for (String e : errors) {
            list.add(obj("Description", e));
        }
        return list;
    }

    /** JsonConvert_Model: Errors null on success, a non-empty list otherwise. */
    private void envelope(HttpExchange ex, int status, JsonElement data, List<String> errors) throws IOException {
        boolean ok = errors == null;
        JsonObject env = obj("Data", data, "Errors", ok ? null : errorList(errors), "IsSuccess", ok, "IsSuccessCall", true,
                "ReturnObject", true, "ServerDateTime", nowIso());
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static JsonElement body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
            JsonObject form = new JsonObject();
            for (Map.Entry<String, String> field : query(text).entrySet()) {
                form.addProperty(field.getKey(), field.getValue());
            }
            return form;
        }
        try {
            return JsonParser.parseString(text);
        } catch (JsonSyntaxException e) {
            throw Api.bad("Invalid JSON body");
        }
    }

    /** Splits the raw path on '/', then percent-decodes each segment ('#' arrives as %23, '/' as %2F). */
    private static List<String> segments(String rawPath) {
        List<String> segs = new ArrayList<>(Arrays.asList(rawPath.split("/", -1)));
        if (!segs.isEmpty() && segs.get(0).isEmpty()) {
            segs.remove(0);
        }
        if (!segs.isEmpty() && segs.get(segs.size() - 1).isEmpty()) {
            segs.remove(segs.size() - 1);
        }
        List<String> out = new ArrayList<>();
        for (String s : segs) {
            out.add(decode(s.replace("+", "%2B")));
        }
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                out.put(decode(eq < 0 ? pair : pair.substring(0, eq)).toLowerCase(), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================= images =================

    /** GET /ut/images/{size}/{file}: a file of stubs/data/images/{size}/, 404 if absent. */
    private void image(HttpExchange ex, String size, String file) throws IOException {
        if (!size.matches("[A-Za-z0-9]+") || !file.matches("[A-Za-z0-9_.-]+") || file.startsWith(".")) {
            envelope(ex, 404, JsonNull.INSTANCE, Collections.singletonList("Image not found"));
            return;
        }
        String folder = size.equalsIgnoreCase("actual") ? "Actual" : size;
        try (InputStream in = Store.open("/images/" + folder + "/" + file, "images/" + folder + "/" + file)) {
            if (in == null) {
                envelope(ex, 404, JsonNull.INSTANCE, Collections.singletonList("Image not found: " + file));
                return;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            String lower = file.toLowerCase();
            String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            send(ex, 200, type, buf.toByteArray());
        }
    }

    private String picture(String file) {
        // A relative picture name becomes a URL on this server, while Graph gives picture
        // addresses on Facebook's own content servers.
        return file.isEmpty() || file.startsWith("http") ? file : baseUrl() + "ut/images/Actual/" + file;
    }

    // ================= Facebook Graph =================

    /** F1 GET /graph/{page}/?fields=...  and  F2 GET /graph/{page}/feed?fields=... (plain Graph JSON). */
    private void graph(HttpExchange ex, String pageId, String edge) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject fb = store.root.getAsJsonObject("facebook");
        JsonObject page = fb.getAsJsonObject("page");
        // Any non-empty access_token is accepted here, whereas the Graph API rejects a token that
        // is invalid, expired or lacks the page's permissions. Only the one page id in the data
        // file is found. Every edge but feed is refused, although Graph serves many edges on a
        // page.
        String error = q.getOrDefault("access_token", "").isEmpty() ? "An access token is required to request this resource."
                : !pageId.equalsIgnoreCase(str(page, "id")) ? "Unsupported get request. Object with ID '" + pageId + "' does not exist."
                : !edge.isEmpty() && !edge.equalsIgnoreCase("feed") ? "Unknown path components: /" + edge : null;
        if (error != null) {
            JsonObject body = obj("error", obj("message", error, "type", error.startsWith("An access") ? "OAuthException" : "GraphMethodException", "code", 100));
            send(ex, 400, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Set<String> fields = new LinkedHashSet<>();
        for (String f : q.getOrDefault("fields", "").split(",")) {
            if (!f.trim().isEmpty()) {
                fields.add(f.trim());
            }
        }
        JsonObject out;
        if (edge.isEmpty()) {
            JsonObject full = obj("id", str(page, "id"), "name", str(page, "name"), "fan_count", num(page, "fan_count"),
                    "talking_about_count", num(page, "talking_about_count"),
                    "picture", obj("data", obj("height", 50, "is_silhouette", false, "url", picture(str(page, "picture")), "width", 50)));
            out = select(full, fields);
        } else {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : fb.getAsJsonArray("posts")) {
                posts.add(e.getAsJsonObject());
            }
            posts.sort((a, b) -> str(b, "updated_time").compareTo(str(a, "updated_time")));
            int limit = q.containsKey("limit") ? parseId(q.get("limit")) : 25;
            JsonArray data = new JsonArray();
            for (JsonObject p : posts.subList(0, Math.min(limit, posts.size()))) {
                data.add(select(post(p), fields));
            }
            String feed = baseUrl() + "graph/" + str(page, "id") + "/feed?access_token=" + encode(q.get("access_token")) + "&limit=" + limit;
            JsonObject paging = obj("previous", feed + "&since=" + encode(str(posts.isEmpty() ? new JsonObject() : posts.get(0), "updated_time")) + "&__previous=1");
            if (posts.size() > limit) {
                paging.addProperty("next", feed + "&until=" + encode(str(posts.get(limit - 1), "updated_time")));
            }
            out = obj("data", data, "paging", paging);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** A post as Graph shows it; likes and comments are lists of the data file's counts. */
    private JsonObject post(JsonObject p) {
        JsonObject out = obj("id", str(p, "id"), "updated_time", str(p, "updated_time"), "status_type", str(p, "status_type"),
                "type", str(p, "type"), "icon", picture(str(store.root.getAsJsonObject("facebook").getAsJsonObject("page"), "picture")));
        for (String k : Arrays.asList("message", "story")) {
            if (!str(p, k).isEmpty()) {
                out.addProperty(k, str(p, k));
            }
        }
        if (!str(p, "full_picture").isEmpty()) {
            out.addProperty("full_picture", picture(str(p, "full_picture")));
            out.addProperty("picture", picture(str(p, "full_picture")));
        }
        if (!str(p, "source").isEmpty()) {
            out.addProperty("source", picture(str(p, "source")));
        }
        JsonArray likes = new JsonArray(), comments = new JsonArray();
        // Likes and comments are made up from the data file's counts: like i is "Fan i" and
        // comment i is "Comment i", dated with the post's updated_time. Graph instead returns the
        // actual people and comment texts.
        for (int i = 1; i <= num(p, "likes"); i++) {
            likes.add(obj("id", "10000" + i, "name", "Fan " + i));
        }
        for (int i = 1; i <= num(p, "comments"); i++) {
            comments.add(obj("id", str(p, "id") + "_c" + i, "message", "Comment " + i, "created_time", str(p, "updated_time")));
        }
        out.add("likes", obj("data", likes));
        out.add("comments", obj("data", comments));
        if (!str(p, "attachment").isEmpty()) {
            JsonArray att = new JsonArray();
            att.add(obj("title", str(p, "attachment"), "type", "share"));
            out.add("attachments", obj("data", att));
        }
        return out;
    }

    /** Keeps the requested Graph fields (and id); all of them when none are named. */
    private static JsonObject select(JsonObject full, Set<String> fields) {
        if (fields.isEmpty()) {
            return full;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : full.entrySet()) {
            if (e.getKey().equals("id") || fields.contains(e.getKey())) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
