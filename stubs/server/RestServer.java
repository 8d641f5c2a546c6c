/*
 * Stand-in for the app's REST server, which can't be had here. A small working server written from
 * the app's own calls, keeping all its data in memory (lost when it stops). It serves both APIs
 * from one store, so what one writes the other reads:
 *  - the new REST API (Retrofit, com.teltavel.libu.api2): parameters in the URL query, the user's
 *    token in the "token" header, replies {"code":200,"result":...} (model.Model), refusals
 *    {"code":4xx,"msg":"..."};
 *  - the old form-POST API (Volley, common.ApiUrls): parameters in an x-www-form-urlencoded body,
 *    token and user_id as form fields, replies {"code":200,"message":"...","data":...}
 *    (model.BaseModel).
 * Every answer is computed from what was stored; only the type lists are fixed seed data.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ibm.icu.util.ChineseCalendar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Each HTTP exchange goes through serve. It finds the first route whose method and path pattern
 * match, checks the token in the way that route's Kind asks, calls the handler and wraps what it
 * returns. Handlers read and write the Table fields directly. serve and each public accessor below
 * are synchronized on this instance, so one request or accessor call runs at a time, although the
 * executor has many threads.
 */
public class RestServer {

    // ------------------------------------------------------------------------------- public API

    public static void main(String[] args) {
        // The port comes from the first argument, or 8080 without one; a non-numeric argument
        // throws NumberFormatException before anything is bound.
        RestServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("RestServer listening on " + server.url());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static RestServer start(int port) {
        try {
            // The constructor registers every route and starts listening before it returns, so the
            // server already answers when start returns; a bind failure, such as a port in use,
            // surfaces as UncheckedIOException.
            return new RestServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        // Reads the bound address, so after start(0) this gives the port the system picked.
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        // A delay of 0 stops at once without waiting for exchanges in progress, and shutdownNow
        // then interrupts the worker threads; a stopped HttpServer cannot be started again.
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last 4-digit code issued for this mobile by POST /v1/sms/code, or null. */
    public synchronized String lastSmsCode(String mobile) {
        // Null until a code is requested for this mobile, and null again once a successful
        // /v1/users/login uses it up.
        return smsCodes.get(mobile);
    }

    /** Logs in as the SMS login does (creating the user on first use) and returns a new token. */
    public synchronized String tokenFor(String mobile) {
        // Skips the SMS check; each call adds a further token, and the earlier ones stay valid.
        return issueToken(userByMobile(mobile, true));
    }

    /** The id of the user a token belongs to, or null for an unknown token. */
    public synchronized Integer userIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Records that the user inviterId invited someone; it shows in /v1/invitation and the rank. */
    public synchronized void addInvitation(int inviterId, String inviteeName, String inviteeAvatar) {
        // inviterId is not checked against the users; /v1/invitation/rank shows an unknown inviter
        // with an empty name and avatar.
        Invite invite = new Invite();
        invite.userId = inviterId;
        invite.inviteeName = inviteeName;
        invite.inviteeAvatar = inviteeAvatar == null ? "" : inviteeAvatar;
        invite.createTime = System.currentTimeMillis();
        invites.add(invite);
    }

    /** The push token the user last uploaded, or null. */
    public synchronized String pushTokenOf(int userId) {
        // An unknown id gives null here, not the 404 that the routes give.
        User user = users.rows.get(userId);
        return user == null ? null : user.pushToken;
    }

    /** Sets what /v1/versions/{app} answers (by default version 25, the app's own versionCode). */
    public synchronized void setLatestVersion(int versionCode, String apkUrl, String upgradePoint) {
        latestVersionCode = versionCode;
        latestApkUrl = apkUrl;
        latestUpgradePoint = upgradePoint;
    }

    // ------------------------------------------------------------------------------- the store

    static class Row {
        /**
         * Assigned by Table.add from 1 upward; 0 marks a row not added yet, which the save methods
         * use to tell an insert from an update.
         */
        int id;
        int userId; // owner
    }

    static class User extends Row {
        /**
         * mobile is null for users created by QQ or WeChat login, and password is null until
         * /user/register or a reset sets it; the profile strings start empty rather than null, so
         * replies carry "".
         */
        String mobile, password, nickName = "", headerImage = "", email = "", qqOpenId, wechatOpenId, pushToken;
        int gender;
    }

    static class Book extends Row {
        String name;
        long recordTime; // millis
    }

    /** A gift received, in a book. */
    static class Income extends Row {
        /**
         * Always a book owned by the same user, because saveIncome resolves it through books.mine.
         */
        int bookId;
        String userName, remark;
        double money;
        long createTime; // millis, when it was recorded
    }

    /** A gift given. */
    static class Expense extends Row {
        /**
         * A key of GIFT_TYPES; saveExpense refuses any other id.
         */
        int typeId;
        String userName, remark;
        double money;
        long createTime; // millis, the day of the gift
    }

    /** A live income or live expense. */
    static class Live extends Row {
        /**
         * A key of the type map that belongs to this row's table.
         */
        int typeId;
        String remark;
        double money;
        /**
         * A calendar date with no time or zone, so grouping by year and month does not depend on
         * the server's zone.
         */
        LocalDate date;
    }

    static class Score extends Row {
        int score;
        String remark;
        long createTime;
        /**
         * The server-local calendar day of a sign-in; /v1/signin allows one Score per user per
         * day.
         */
        LocalDate day;
    }

    static class Invite extends Row { // userId is the inviter
        String inviteeName, inviteeAvatar;
        long createTime;
    }

    /**
     * An in-memory table keyed by id. The LinkedHashMap keeps insertion order, so of() lists rows
     * oldest first, and routes that reverse such a list rely on this to get newest first.
     */
    static class Table<T extends Row> {
        final Map<Integer, T> rows = new LinkedHashMap<>();
        int seq;

        T add(T row) {
            // seq only grows, so the id of a deleted row is never handed out again. Example: add,
            // add, delete id 2, add gives id 3.
            row.id = ++seq;
            rows.put(row.id, row);
            return row;
        }

        /**
         * Scans every row and returns a new list, which the caller may sort or reverse without
         * touching the table.
         */
        List<T> of(int userId) {
            List<T> list = new ArrayList<>();
            for (T row : rows.values()) if (row.userId == userId) list.add(row);
            return list;
        }

        /** The row with this id if the user owns it. */
        T mine(int id, User user) {
            T row = rows.get(id);
            // A missing id and another user's row give the same 404. In the PUT and delete routes
            // this runs before any field is changed.
            if (row == null || row.userId != user.id) throw new Fail(404, "记录不存在");
            return row;
        }
    }

    private final Table<User> users = new Table<>();
    private final Table<Book> books = new Table<>();
    private final Table<Income> incomes = new Table<>();
    private final Table<Expense> expenses = new Table<>();
    /**
     * Live incomes and live expenses share the Live shape but keep separate tables and id
     * sequences, so the same id can exist in both.
     */
    private final Table<Live> liveIncomes = new Table<>();
    private final Table<Live> liveExpenses = new Table<>();
    private final Table<Score> scores = new Table<>();
    private final Table<Invite> invites = new Table<>();
    private final Map<String, Integer> tokens = new HashMap<>(); // token -> user id
    private final Map<String, String> smsCodes = new HashMap<>(); // mobile -> last code issued
    private final Random random = new Random();
    private int latestVersionCode = 25;
    private String latestApkUrl = "";
    private String latestUpgradePoint = "";

    /**
     * Points for each daily sign-in; /v1/signin also returns this number.
     */
    static final int SIGN_IN_POINTS = 10;

    // Seed types (the app only reads them). Ids are stable and never 0, which the app means "none".
    static final Map<Integer, String> GIFT_TYPES = new LinkedHashMap<>();
    /**
     * Filled by the static block: gift types 1 to 7, live income types 1001 to 1006, and live
     * expense types numbered by group.
     */
    static final Map<Integer, String> LIVE_INCOME_TYPES = new LinkedHashMap<>();
    static final Map<Integer, String> LIVE_EXPENSE_TYPES = new LinkedHashMap<>();
    /**
     * Index 0 of each row is the group's name, not a type; the remaining entries become types
     * numbered by group, which both the static block and the /v1/live/expense/types route assume.
     */
    static final String[][] LIVE_EXPENSE_GROUPS = {
            {"餐饮", "早餐", "午餐", "晚餐", "零食饮料"},
            {"交通", "公交地铁", "打车", "加油"},
            {"购物", "日用品", "服饰", "数码"},
            {"居家", "房租", "水电燃气", "话费网费"},
            {"娱乐", "电影", "旅游", "运动"},
            {"医教", "医疗", "教育", "书籍"},
            {"其他", "其他支出"}};

    static {
        String[] gift = {"婚礼", "满月", "乔迁", "生日", "丧事", "升学", "其他"};
        // Gift ids follow array order from 1, so the seventh name gets 7.
        for (int i = 0; i < gift.length; i++) GIFT_TYPES.put(i + 1, gift[i]);
        String[] liveIncome = {"工资", "奖金", "兼职", "理财", "红包", "其他收入"};
        for (int i = 0; i < liveIncome.length; i++) LIVE_INCOME_TYPES.put(1001 + i, liveIncome[i]);
        // Group g gets ids from 100*(g+1)+1, so the second group (g=1) gives 201, 202 and 203; k
        // starts at 1 to skip the group name in column 0.
        for (int g = 0; g < LIVE_EXPENSE_GROUPS.length; g++)
            for (int k = 1; k < LIVE_EXPENSE_GROUPS[g].length; k++)
                LIVE_EXPENSE_TYPES.put(100 * (g + 1) + k, LIVE_EXPENSE_GROUPS[g][k]); // 101, 102, ... 201, ...
    }

    // ------------------------------------------------------------------------------- HTTP and routing

    /** A refusal: becomes a non-200 code and a message in the reply's envelope. */
    static class Fail extends RuntimeException {
        /**
         * The value put in the envelope's code, which may differ from the HTTP status (see serve).
         */
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query and form), path groups and the signed-in user. */
    static class Req {
        /**
         * Query parameters first, then form-body fields, with body values replacing query values
         * of the same name.
         */
        final Map<String, String> params;
        final List<String> path = new ArrayList<>();
        /**
         * Set by authenticate on routes that need a token; null on public routes.
         */
        User user;
        String token;

        Req(Map<String, String> params) {
            this.params = params;
        }

        /**
         * Untrimmed and possibly null, unlike req.
         */
        String str(String name) {
            return params.get(name);
        }

        String req(String name) {
            String v = params.get(name);
            // Blank counts as missing, so "  " gives 400; the value returned is trimmed, unlike
            // str.
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + name);
            return v.trim();
        }

        int integer(String name) {
            try {
                // A missing value already fails inside req with the missing-parameter message, so
                // the integer message is only for text that is not a number.
                return Integer.parseInt(req(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数 " + name + " 不是整数");
            }
        }

        double money(String name) {
            try {
                double v = Double.parseDouble(req(name));
                // Zero passes. Negative, NaN and infinite values get the same 400 as unparsable
                // text, so "-5" and "NaN" are refused, while "1e3" is read as 1000.
                if (Double.isNaN(v) || Double.isInfinite(v) || v < 0) throw new NumberFormatException();
                return v;
            } catch (NumberFormatException e) {
                throw new Fail(400, "金额不正确");
            }
        }

        /** The remark sent, even empty; without the key, the stored one (an update keeps it). */
        String remark(String stored) {
            String v = params.get("remark");
            return v != null ? v : stored == null ? "" : stored;
        }

        int pathInt(int i) {
            try {
                // Indexes the capture groups in the order the placeholders appear in the route's
                // path.
                return Integer.parseInt(path.get(i));
            } catch (NumberFormatException e) {
                throw new Fail(400, "路径参数不是整数: " + path.get(i));
            }
        }
    }

    interface Handler {
        /**
         * The returned object becomes the envelope's result or data through Gson; PUBLIC_PNG and
         * FILE routes must return a byte array.
         */
        Object handle(Req r) throws Exception;
    }

    /** How a route reads its token and wraps its answer. */
    enum Kind { NEW, OLD, FILE, PUBLIC_NEW, PUBLIC_OLD, PUBLIC_PNG }

    static class Route {
        final String method;
        final Pattern pattern;
        final Kind kind;
        final Handler handler;

        Route(String method, String path, Kind kind, Handler handler) {
            this.method = method;
            // Each {name} becomes a group that matches one path segment: "/v1/books/{id}" becomes
            // "/v1/books/([^/]+)", and "/v1/books/7" yields the group "7". serve uses matches(),
            // so the whole path must fit.
            this.pattern = Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)"));
            this.kind = kind;
            this.handler = handler;
        }
    }

    /**
     * serializeNulls keeps members set to JsonNull, so replies still carry "result": null or
     * "data": null when a handler returns null.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    /**
     * A cached pool makes a thread for each concurrent exchange, but serve is synchronized, so
     * handlers still run one after another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private RestServer(int port) throws IOException {
        // All routes are registered before the server starts, so no request sees a partial list;
        // the order of registration also decides which route wins when two could match.
        newApi();
        oldApi();
        // Binds to the loopback address only; a backlog of 0 lets the system choose its default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // One context for every path; serve does the routing itself rather than relying on
        // HttpServer contexts.
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    private void on(String method, String path, Kind kind, Handler handler) {
        routes.add(new Route(method, path, kind, handler));
    }

    /**
     * A failure before a route is found, such as a bad percent escape in the query, falls to the
     * outer catch as HTTP 500.
     */
    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            // getRawQuery keeps the escapes, so parseForm splits on & and = before decoding, and
            // an encoded & inside a value stays part of that value.
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // The body counts as form fields only when its Content-Type is absent or
            // form-urlencoded; a JSON body, for instance, is read but ignored.
            if (!body.isEmpty() && (type == null || type.contains("x-www-form-urlencoded"))) params.putAll(parseForm(body));

            Route route = null;
            Req req = new Req(params);
            // The first match in registration order wins and the method must match too, so GET
            // /v1/live/incomes/2017 reaches the year route while PUT on the same path reaches the
            // update.
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(method) && m.matches()) {
                    route = r;
                    // Groups are added in order, so path.get(0) is the first placeholder.
                    for (int i = 1; i <= m.groupCount(); i++) req.path.add(m.group(i));
                    break;
                }
            }
            if (route == null) {
                // An unknown path or method gets HTTP 404 in the new API's envelope, whichever API
                // the caller used.
                sendJson(ex, 404, envelope(Kind.NEW, 404, "没有这个接口: " + method + " " + path, null));
                return;
            }
            try {
                // authenticate may throw Fail(401), which the catch below turns into a reply like
                // any other refusal.
                authenticate(route.kind, req, ex);
                Object result = route.handler.handle(req);
                // PUBLIC_PNG and FILE routes send the raw bytes the handler returned, with no
                // envelope.
                if (route.kind == Kind.PUBLIC_PNG) {
                    byte[] png = (byte[]) result;
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, png.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(png);
                    }
                } else if (route.kind == Kind.FILE) {
                    byte[] file = (byte[]) result;
                    ex.getResponseHeaders().set("Content-Type", "application/vnd.ms-excel");
                    // The file name comes from the {kind} segment, so GET /v1/excel/income
                    // downloads income.xls.
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + req.path.get(0) + ".xls\"");
                    ex.sendResponseHeaders(200, file.length); // sets Content-Length
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(file);
                    }
                } else {
                    // A JSON success, old or new, carries code 200 in the body as well as HTTP
                    // 200.
                    sendJson(ex, 200, envelope(route.kind, 200, "成功", result));
                }
            } catch (Fail f) {
                // JSON replies keep HTTP 200 so the app can read the code; a failed download gets
                // an HTTP error so no JSON is saved as a spreadsheet or shown as an image.
                sendJson(ex, route.kind == Kind.FILE || route.kind == Kind.PUBLIC_PNG ? f.code : 200, envelope(route.kind, f.code, f.getMessage(), null));
            }
        } catch (Exception e) {
            // Exceptions other than Fail end here as HTTP 500 in the new API's shape, old-API
            // routes included.
            sendJson(ex, 500, envelope(Kind.NEW, 500, "服务器错误: " + e, null));
        } finally {
            // Runs after every outcome, including the early 404 return.
            ex.close();
        }
    }

    private void authenticate(Kind kind, Req req, HttpExchange ex) {
        // Public routes skip the token entirely, so r.user stays null in their handlers.
        if (kind == Kind.PUBLIC_NEW || kind == Kind.PUBLIC_OLD || kind == Kind.PUBLIC_PNG) return;
        // NEW routes read the token header; OLD and FILE routes read a token parameter, from the
        // query or the form body.
        req.token = kind == Kind.NEW ? ex.getRequestHeaders().getFirst("token") : req.str("token");
        Integer userId = req.token == null ? null : tokens.get(req.token);
        if (userId == null) throw new Fail(401, "请先登录");
        req.user = users.rows.get(userId);
        // Only OLD routes compare user_id, and only when it is sent: a missing user_id passes,
        // while a different one gives 401 even with a valid token.
        String claimed = kind == Kind.OLD ? req.str("user_id") : null;
        if (claimed != null && !claimed.equals(String.valueOf(userId))) throw new Fail(401, "用户与登录凭证不符");
    }

    private JsonObject envelope(Kind kind, int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        // Old routes always carry message and data, failures too, with data null; new routes carry
        // result on success and msg on failure, never both.
        if (kind == Kind.OLD || kind == Kind.PUBLIC_OLD) {
            o.addProperty("message", message);
            o.add("data", result == null ? JsonNull.INSTANCE : gson.toJsonTree(result));
        } else if (code == 200) {
            o.add("result", result == null ? JsonNull.INSTANCE : gson.toJsonTree(result));
        } else {
            o.addProperty("msg", message);
        }
        return o;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        // The length passed is the UTF-8 byte count, not the character count, which matters for
        // the Chinese messages.
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        // Null or empty input gives an empty map, so a request with neither query nor body still
        // gets a Req.
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            // Skips the empty pairs that a doubled or trailing & leaves; a pair without = maps its
            // name to "", so "a&b=1" gives a="" and b="1".
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // URLDecoder also turns + into a space; a name that appears twice keeps its last
            // value.
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------- API 1: REST

    private void newApi() {
        // Every route here replies as {code, result} or {code, msg}; n routes need the token
        // header, open routes need none.
        Kind n = Kind.NEW, open = Kind.PUBLIC_NEW;

        // users and login
        on("POST", "/v1/sms/code", open, r -> {
            // Four digits with leading zeros, so 42 becomes "0042"; a new request replaces the
            // mobile's earlier code.
            smsCodes.put(r.req("mobile"), String.format("%04d", random.nextInt(10000)));
            return null; // the code goes by "SMS", not back to the app
        });
        on("POST", "/v1/users/login", open, r -> {
            String mobile = r.req("mobile");
            String code = smsCodes.get(mobile);
            // The code is compared as sent, untrimmed; a wrong code leaves the stored one in place
            // for another try.
            if (code == null || !code.equals(r.str("code"))) throw new Fail(400, "验证码错误");
            smsCodes.remove(mobile); // a code serves one login
            // The first successful login for a mobile creates its user; the reply's result is the
            // bare token string.
            return issueToken(userByMobile(mobile, true));
        });
        on("POST", "/v1/thirdusers/login/{channel}", open, r -> thirdPartyLogin(r, r.path.get(0)));
        // Sends back the token this request used.
        on("GET", "/v1/users/self", n, r -> userJson(r.user, r.token));
        on("POST", "/v1/users/push_token", n, r -> {
            // A request without push_token stores null, clearing the earlier one.
            r.user.pushToken = r.str("push_token");
            return null;
        });

        // config and upgrade
        on("GET", "/v1/config", n, r -> {
            JsonObject o = new JsonObject();
            // ad_switch is fixed; invite_count counts the caller's rows in the invites table.
            o.addProperty("ad_switch", 1);
            o.addProperty("invite_count", invites.of(r.user.id).size());
            return o;
        });
        on("GET", "/v1/versions/{app}", open, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("version_code", latestVersionCode);
            o.addProperty("apk_url", latestApkUrl);
            o.addProperty("upgrade_point", latestUpgradePoint);
            return o;
        });

        // types
        on("GET", "/v1/expense/types", n, r -> types(GIFT_TYPES, 0, Integer.MAX_VALUE));
        // The range 0 to Integer.MAX_VALUE lets every id through the filter in types.
        on("GET", "/v1/live/income/types", n, r -> types(LIVE_INCOME_TYPES, 0, Integer.MAX_VALUE));
        on("GET", "/v1/live/expense/types", n, r -> {
            JsonArray groups = new JsonArray();
            for (int g = 0; g < LIVE_EXPENSE_GROUPS.length; g++) {
                JsonObject group = new JsonObject();
                group.addProperty("name", LIVE_EXPENSE_GROUPS[g][0]);
                // Group g holds the ids in [100*(g+1), 100*(g+2)), so g=0 takes 100 to 199, which
                // the static block filled with 101 to 104.
                group.add("list", types(LIVE_EXPENSE_TYPES, 100 * (g + 1), 100 * (g + 2)));
                groups.add(group);
            }
            return groups;
        });

        // books (礼簿) and the gifts received in them
        on("GET", "/v1/books", n, r -> {
            List<Book> list = books.of(r.user.id);
            // reversed() flips the whole chain: the latest record_time comes first, and among
            // equal times the higher id comes first.
            list.sort(Comparator.comparingLong((Book b) -> b.recordTime).thenComparingInt(b -> b.id).reversed());
            JsonArray a = new JsonArray();
            for (Book b : list) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b.id);
                o.addProperty("name", b.name);
                o.addProperty("record_time", b.recordTime);
                // Totals are computed from the book's incomes on each request, so they never go
                // stale.
                o.addProperty("total_amount", bookTotal(b));
                a.add(o);
            }
            return a;
        });
        // POST and PUT reply in the new shape, with millis and a total; the old /book routes use
        // bookJson's other shape.
        on("POST", "/v1/books", n, r -> bookJson(saveBook(r, new Book()), false));
        // Insert and update share saveBook; a book from books.mine already has an id, so it is
        // changed in place rather than added.
        on("PUT", "/v1/books/{id}", n, r -> bookJson(saveBook(r, books.mine(r.pathInt(0), r.user)), false));
        on("DELETE", "/v1/books/{id}", n, r -> {
            Book book = books.mine(r.pathInt(0), r.user);
            // The new API refuses to delete a book that still has incomes, while the old
            // /book/delete removes them along with it.
            if (!incomesOf(book).isEmpty()) throw new Fail(400, "该礼簿下有数据，不能删除");
            books.rows.remove(book.id);
            return null;
        });
        on("GET", "/v1/incomes", n, r -> {
            JsonArray a = new JsonArray();
            // book_id must name a book the caller owns, else 404; incomes come back in the order
            // they were added.
            for (Income i : incomesOf(books.mine(r.integer("book_id"), r.user))) a.add(incomeJson(i));
            return a;
        });
        on("POST", "/v1/incomes", n, r -> incomeJson(saveIncome(r, new Income())));
        // The income's id comes from the path, its book from the book_id parameter.
        on("PUT", "/v1/incomes/{id}", n, r -> incomeJson(saveIncome(r, incomes.mine(r.pathInt(0), r.user))));
        on("DELETE", "/v1/incomes/{id}", n, r -> delete(incomes, incomes.mine(r.pathInt(0), r.user)));

        // gifts given
        on("GET", "/v1/expenses", n, r -> {
            TreeMap<String, double[]> years = new TreeMap<>(Collections.reverseOrder());
            // Years as 4-digit strings sort correctly in reverse string order, so the newest year
            // comes first.
            for (Expense e : expenses.of(r.user.id)) tally(years, format(e.createTime, "yyyy"), e.money);
            return briefs(years, "create_time");
        });
        on("GET", "/v1/expenses/byyear", n, r -> {
            // Parsing as an integer first normalizes the text, so "02017" becomes "2017" before it
            // is compared with the formatted year.
            String year = String.valueOf(r.integer("year"));
            List<Expense> list = new ArrayList<>();
            for (Expense e : expenses.of(r.user.id)) if (format(e.createTime, "yyyy").equals(year)) list.add(e);
            // Newest gift first; ties go to the higher id.
            list.sort(Comparator.comparingLong((Expense e) -> e.createTime).thenComparingInt(e -> e.id).reversed());
            JsonArray a = new JsonArray();
            for (Expense e : list) a.add(expenseJson(e));
            return a;
        });
        on("POST", "/v1/expenses", n, r -> expenseJson(saveExpense(r, new Expense())));
        on("PUT", "/v1/expenses/{id}", n, r -> expenseJson(saveExpense(r, expenses.mine(r.pathInt(0), r.user))));
        on("DELETE", "/v1/expenses/{id}", n, r -> delete(expenses, expenses.mine(r.pathInt(0), r.user)));

        // live incomes and live expenses: same shapes, own tables and types
        liveApi("/v1/live/incomes", liveIncomes, LIVE_INCOME_TYPES);
        liveApi("/v1/live/expenses", liveExpenses, LIVE_EXPENSE_TYPES);

        // scores and sign-in
        on("POST", "/v1/signin", n, r -> {
            // LocalDate.now uses the server's default zone, so "today" turns over at local
            // midnight.
            LocalDate today = LocalDate.now();
            // Scans all of the user's scores for today's date; a second sign-in on the same day is
            // refused with 400.
            for (Score s : scores.of(r.user.id)) if (today.equals(s.day)) throw new Fail(400, "今天已经签到过了");
            Score s = new Score();
            s.userId = r.user.id;
            s.score = SIGN_IN_POINTS;
            s.remark = "签到";
            s.createTime = System.currentTimeMillis();
            s.day = today;
            scores.add(s);
            // The result is the bare number of points awarded.
            return s.score;
        });
        on("GET", "/v1/scores", n, r -> {
            List<Score> list = scores.of(r.user.id);
            Collections.reverse(list); // newest first
            JsonArray a = new JsonArray();
            for (Score s : list) {
                JsonObject o = new JsonObject();
                o.addProperty("score", s.score);
                o.addProperty("remark", s.remark);
                o.addProperty("create_time", s.createTime);
                a.add(o);
            }
            return a;
        });
        on("GET", "/v1/scores/total", n, r -> {
            int total = 0;
            // A user with no scores gets 0.
            for (Score s : scores.of(r.user.id)) total += s.score;
            return total;
        });
        on("GET", "/v1/scores/rank", n, r -> {
            Map<Integer, Integer> totals = new LinkedHashMap<>();
            // Sums the scores of every user; users with no scores do not appear in the rank.
            for (Score s : scores.rows.values()) totals.merge(s.userId, s.score, Integer::sum);
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, Integer> e : ranked(totals)) {
                User u = users.rows.get(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("nick_name", u.nickName);
                o.addProperty("avatar", u.headerImage);
                o.addProperty("score", e.getValue());
                a.add(o);
            }
            return a;
        });

        // invitations
        on("GET", "/v1/invitation", n, r -> {
            List<Invite> list = invites.of(r.user.id);
            // Reversing insertion order puts the newest invitation first.
            Collections.reverse(list);
            JsonArray a = new JsonArray();
            for (Invite i : list) {
                JsonObject o = new JsonObject();
                o.addProperty("invitee_name", i.inviteeName);
                o.addProperty("invitee_avatar", i.inviteeAvatar);
                o.addProperty("create_time", i.createTime);
                a.add(o);
            }
            return a;
        });
        on("GET", "/v1/invitation/rank", n, r -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            // Counts one per invitation row, keyed by the inviter.
            for (Invite i : invites.rows.values()) counts.merge(i.userId, 1, Integer::sum);
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, Integer> e : ranked(counts)) {
                User u = users.rows.get(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("name", u == null ? "" : u.nickName);
                o.addProperty("avatar", u == null ? "" : u.headerImage);
                o.addProperty("total", e.getValue());
                a.add(o);
            }
            return a;
        });

        // search over gifts received and given
        on("GET", "/v1/search/suggest", n, r -> namesContaining(r.user, r.str("keyword")));
        // Needs the exact name; a missing user_name comes through str as null, which recordsNamed
        // treats as empty.
        on("GET", "/v1/search", n, r -> {
            String name = r.str("user_name");
            // Both kinds of gift come back together, newest first.
            List<Row> found = recordsNamed(r.user, name);
            JsonArray a = new JsonArray();
            for (Row row : found) {
                // ui.SearchActivity: type 0 is a gift received (income), anything else a gift given
                JsonObject o = row instanceof Income ? incomeJson((Income) row) : expenseJson((Expense) row);
                o.addProperty("type", row instanceof Income ? 0 : 1);
                a.add(o);
            }
            return a;
        });

        // The date segment goes through parseTime, so any format it accepts works here besides
        // yyyyMMdd.
        on("GET", "/v1/huangli/{date}", n, r -> huangli(r.path.get(0)));

        // QrCodeActivity's invite code (the host api.app.example): a QR code of the scene, "code" + user id
        on("GET", "/v1/codes/", Kind.PUBLIC_PNG, r -> qrCode(r.req("scene")));

        // Excel export (token in the query)
        on("GET", "/v1/excel/{kind}", Kind.FILE, r -> {
            // kind is "income" or "expenses"; any other segment gives HTTP 404, as FILE refusals
            // do.
            String kind = r.path.get(0);
            if (kind.equals("income")) {
                List<Object[]> rows = new ArrayList<>();
                for (Income i : incomes.of(r.user.id)) {
                    // Each income's book supplies the name and date columns; rows stay in the
                    // order the incomes were added.
                    Book b = books.rows.get(i.bookId);
                    rows.add(new Object[]{b.name, format(b.recordTime, "yyyy-MM-dd"), i.userName, i.money, i.remark,
                            format(i.createTime, "yyyy-MM-dd")});
                }
                // Money stays a Number in the row array, so excel writes it as a numeric cell; the
                // other values become text.
                return excel("礼金收入", new String[]{"礼簿", "礼簿日期", "姓名", "金额", "备注", "记录时间"}, rows);
            }
            if (kind.equals("expenses")) {
                List<Expense> list = expenses.of(r.user.id);
                // Oldest gift first here, unlike the newest-first JSON lists.
                list.sort(Comparator.comparingLong((Expense e) -> e.createTime).thenComparingInt(e -> e.id));
                List<Object[]> rows = new ArrayList<>();
                for (Expense e : list)
                    rows.add(new Object[]{format(e.createTime, "yyyy-MM-dd"), GIFT_TYPES.get(e.typeId), e.userName, e.money, e.remark});
                return excel("人情支出", new String[]{"日期", "类型", "姓名", "金额", "备注"}, rows);
            }
            throw new Fail(404, "没有这种导出: " + kind);
        });
    }

    /**
     * Registers six routes under base for one Live table and its type map; live incomes and live
     * expenses both call it, so the two differ only in table and types.
     */
    private void liveApi(String base, Table<Live> table, Map<Integer, String> types) {
        Kind n = Kind.NEW;
        on("GET", base, n, r -> { // one brief per year, "2017"
            TreeMap<String, double[]> years = new TreeMap<>(Collections.reverseOrder());
            // The year comes from the stored LocalDate, so a record dated 2017-05-09 adds its
            // money, and one to the count, under "2017".
            for (Live l : table.of(r.user.id)) tally(years, String.valueOf(l.date.getYear()), l.money);
            return briefs(years, "record_time");
        });
        on("GET", base + "/{year}", n, r -> { // one brief per month of that year, "201705"
            int year = r.pathInt(0);
            // %04d%02d keeps every key the same width, so reverse string order puts the newest
            // month first: "201712" before "201705".
            TreeMap<String, double[]> months = new TreeMap<>(Collections.reverseOrder());
            for (Live l : table.of(r.user.id))
                if (l.date.getYear() == year) tally(months, String.format("%04d%02d", year, l.date.getMonthValue()), l.money);
            return briefs(months, "record_time");
        });
        on("GET", base + "/{year}/{month}", n, r -> { // the entries of that month
            int year = r.pathInt(0), month = r.pathInt(1);
            List<Live> list = new ArrayList<>();
            for (Live l : table.of(r.user.id)) if (l.date.getYear() == year && l.date.getMonthValue() == month) list.add(l);
            // Latest date first; entries on the same day go by higher id first.
            list.sort(Comparator.comparing((Live l) -> l.date).thenComparingInt(l -> l.id).reversed());
            JsonArray a = new JsonArray();
            for (Live l : list) a.add(liveJson(l, types));
            return a;
        });
        // POST adds a row; the new Live has id 0, so saveLive sets the owner and inserts it.
        on("POST", base, n, r -> liveJson(saveLive(r, table, types, new Live()), types));
        // PUT shares its pattern with the GET year route; the method alone tells them apart.
        on("PUT", base + "/{id}", n, r -> liveJson(saveLive(r, table, types, table.mine(r.pathInt(0), r.user)), types));
        on("DELETE", base + "/{id}", n, r -> delete(table, table.mine(r.pathInt(0), r.user)));
    }

    // ------------------------------------------------------------------------------- API 2: old form POST

    private void oldApi() {
        // Every old route is a POST with form fields; o routes need the token and, when it is
        // sent, a matching user_id.
        Kind o = Kind.OLD, open = Kind.PUBLIC_OLD;

        on("POST", "/user/login", open, r -> {
            User user = userByMobile(r.req("mobile"), false);
            // A user created by SMS login has no password, so it cannot log in here until register
            // or a reset sets one.
            if (user == null || user.password == null || !user.password.equals(r.str("password")))
                throw new Fail(400, "手机号或密码错误");
            // Each password login issues a fresh token and returns it inside the user object.
            return userJson(user, issueToken(user));
        });
        on("POST", "/user/register", open, r -> {
            String mobile = r.req("mobile"), password = r.req("password");
            User user = userByMobile(mobile, false);
            // Only a mobile that already has a password counts as registered.
            if (user != null && user.password != null) throw new Fail(400, "该手机号已注册");
            if (user == null) user = userByMobile(mobile, true); // a mobile known from SMS login keeps its data
            user.password = password;
            // token is null here, so userJson leaves the field out.
            return userJson(user, null);
        });
        on("POST", "/user/password/reset", open, r -> {
            User user = userByMobile(r.req("mobile"), false);
            if (user == null) throw new Fail(404, "该手机号未注册");
            // Sets the password for any known mobile, users created by SMS login included, which
            // then lets them use /user/login.
            user.password = r.req("password");
            return null;
        });
        on("POST", "/user/profile/update", o, r -> {
            // Only the fields sent are changed; an empty nick_name or email that is sent does
            // overwrite.
            if (r.str("nick_name") != null) r.user.nickName = r.str("nick_name");
            if (r.str("email") != null) r.user.email = r.str("email");
            // gender must be an integer, else 400.
            if (r.str("gender") != null) r.user.gender = r.integer("gender");
            return userJson(r.user, r.token); // the app stores this user, token included
        });

        on("POST", "/book/add", o, r -> bookJson(saveBook(r, new Book()), true));
        // Takes the id from a form field instead of a path segment; the reply's record_time is
        // date text.
        on("POST", "/book/update", o, r -> bookJson(saveBook(r, books.mine(r.integer("id"), r.user)), true));
        on("POST", "/book/delete", o, r -> {
            Book book = books.mine(r.integer("id"), r.user);
            // The book's incomes are removed along with it.
            for (Income i : incomesOf(book)) incomes.rows.remove(i.id);
            books.rows.remove(book.id);
            return null;
        });

        on("POST", "/income/add", o, r -> incomeJson(saveIncome(r, new Income())));
        on("POST", "/income/update", o, r -> incomeJson(saveIncome(r, incomes.mine(r.integer("id"), r.user))));
        on("POST", "/income/delete", o, r -> delete(incomes, incomes.mine(r.integer("id"), r.user)));
        // detail shares the owner check, so another user's id gives 404.
        on("POST", "/income/detail", o, r -> incomeJson(incomes.mine(r.integer("id"), r.user)));

        on("POST", "/expenses/create", o, r -> expenseJson(saveExpense(r, new Expense())));
        on("POST", "/expenses/update", o, r -> expenseJson(saveExpense(r, expenses.mine(r.integer("id"), r.user))));
        on("POST", "/expenses/delete", o, r -> delete(expenses, expenses.mine(r.integer("id"), r.user)));
        on("POST", "/expenses/detail", o, r -> expenseJson(expenses.mine(r.integer("id"), r.user)));

        // The same lookup as /v1/search/suggest, keyed by user_name instead of keyword.
        on("POST", "/search/names", o, r -> namesContaining(r.user, r.str("user_name")));
        on("POST", "/search/results", o, r -> {
            JsonArray a = new JsonArray();
            // The same records as /v1/search, newest first, but in the old shape built below.
            for (Row row : recordsNamed(r.user, r.str("user_name"))) {
                // model.Seach: type 0 is a gift given (expense), 1 a gift received (income)
                JsonObject s = new JsonObject();
                s.addProperty("id", row.id);
                if (row instanceof Income) {
                    Income i = (Income) row;
                    s.addProperty("type", 1);
                    s.addProperty("user_name", i.userName);
                    s.addProperty("money", i.money);
                    s.addProperty("occurrence_time", format(i.createTime, "yyyy-MM-dd"));
                    // reason is the book's name for a gift received and the gift type's name for a
                    // gift given; occurrence_time is date text in both.
                    s.addProperty("reason", books.rows.get(i.bookId).name);
                } else {
                    Expense e = (Expense) row;
                    s.addProperty("type", 0);
                    s.addProperty("user_name", e.userName);
                    s.addProperty("money", e.money);
                    s.addProperty("occurrence_time", format(e.createTime, "yyyy-MM-dd"));
                    s.addProperty("reason", GIFT_TYPES.get(e.typeId));
                }
                a.add(s);
            }
            return a;
        });
    }

    // ------------------------------------------------------------------------------- users

    private User userByMobile(String mobile, boolean create) {
        // A linear scan by mobile; users without a mobile, from QQ or WeChat login, never match.
        for (User u : users.rows.values()) if (mobile.equals(u.mobile)) return u;
        if (!create) return null;
        User u = new User();
        u.mobile = mobile;
        // The new user has only a mobile: no password and an empty profile.
        return users.add(u);
    }

    private String issueToken(User user) {
        // 32 hex characters from a random UUID. Tokens are never removed, so every earlier token
        // of the user keeps working.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    private String thirdPartyLogin(Req r, String channel) {
        // Only qq and wechat are channels; each has its own open-id field on User.
        if (!channel.equals("qq") && !channel.equals("wechat")) throw new Fail(404, "不支持的登录方式: " + channel);
        String openId = r.req("open_id");
        for (User u : users.rows.values())
            if (openId.equals(channel.equals("qq") ? u.qqOpenId : u.wechatOpenId)) return issueToken(u);
        User u = new User();
        if (channel.equals("qq")) u.qqOpenId = openId;
        else u.wechatOpenId = openId;
        // Profile fields come from the request only when the user is created.
        if (r.str("nick_name") != null) u.nickName = r.str("nick_name");
        if (r.str("header_image") != null) u.headerImage = r.str("header_image");
        if (r.str("gender") != null) u.gender = r.integer("gender");
        // The result is the bare token, as with SMS login.
        return issueToken(users.add(u));
    }

    private JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nick_name", u.nickName);
        o.addProperty("header_image", u.headerImage);
        o.addProperty("mobile", u.mobile);
        o.addProperty("email", u.email);
        o.addProperty("gender", u.gender);
        // Leaves the token member out when none is given, rather than sending null.
        if (token != null) o.addProperty("token", token);
        return o;
    }

    // ------------------------------------------------------------------------------- records

    private Book saveBook(Req r, Book book) {
        // Both fields are read and checked before either is assigned, so a 400 leaves an existing
        // book unchanged.
        String name = r.req("name");
        // The time is read as local time in the server's default zone, so "2017-05-09" becomes
        // midnight at the start of that day.
        long time = millis(parseTime(r.req("record_time")));
        book.name = name;
        book.recordTime = time;
        // id 0 means not stored yet, so add assigns the owner and an id; an existing book is
        // already in the table.
        if (book.id == 0) {
            book.userId = r.user.id;
            books.add(book);
        }
        return book;
    }

    /** The new API sends millis (model.Book); the old one a date text (model.AccountBook). */
    private JsonObject bookJson(Book b, boolean old) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("name", b.name);
        if (old) {
            // Old API: the millis are formatted as yyyy-MM-dd HH:mm:ss in the server's zone, and
            // no total is sent.
            o.addProperty("record_time", format(b.recordTime, "yyyy-MM-dd HH:mm:ss"));
        } else {
            o.addProperty("record_time", b.recordTime);
            o.addProperty("total_amount", bookTotal(b));
        }
        return o;
    }

    private List<Income> incomesOf(Book book) {
        List<Income> list = new ArrayList<>();
        // Scans every income whatever its owner; a book's incomes always belong to the book's
        // owner, because saveIncome checks both.
        for (Income i : incomes.rows.values()) if (i.bookId == book.id) list.add(i);
        return list;
    }

    private double bookTotal(Book book) {
        double sum = 0;
        for (Income i : incomesOf(book)) sum += i.money;
        // Rounded to cents to drop float noise: 0.1 + 0.2 gives 0.30000000000000004, which is sent
        // as 0.3.
        return round2(sum);
    }

    private Income saveIncome(Req r, Income income) {
        // The book must be the caller's; an update may move the income to another book the caller
        // owns.
        Book book = books.mine(r.integer("book_id"), r.user);
        String name = r.req("user_name");
        double money = r.money("money");
        // All the checks above run before any field is set, so a 400 leaves a stored income
        // unchanged.
        income.bookId = book.id;
        income.userName = name;
        income.money = money;
        income.remark = r.remark(income.remark);
        if (income.id == 0) {
            income.userId = r.user.id;
            income.createTime = System.currentTimeMillis(); // neither API sends a time for it
            incomes.add(income);
        }
        return income;
    }

    private JsonObject incomeJson(Income i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("book_id", i.bookId);
        o.addProperty("book_name", books.rows.get(i.bookId).name);
        o.addProperty("user_name", i.userName);
        o.addProperty("money", i.money);
        o.addProperty("remark", i.remark);
        o.addProperty("create_time", i.createTime);
        return o;
    }

    private Expense saveExpense(Req r, Expense expense) {
        int typeId = r.integer("type_id");
        // Only the gift type ids 1 to 7 from the static block are accepted.
        if (!GIFT_TYPES.containsKey(typeId)) throw new Fail(400, "没有这个类型: " + typeId);
        String name = r.req("user_name");
        double money = r.money("money");
        String time = r.str("create_time");
        expense.typeId = typeId;
        expense.userName = name;
        expense.money = money;
        expense.remark = r.remark(expense.remark);
        if (time != null || expense.id == 0) { // an update without it keeps the stored time
            // A blank create_time means now; on an update an absent one keeps the stored time,
            // while a blank one resets it to now.
            expense.createTime = time == null || time.trim().isEmpty() ? System.currentTimeMillis() : millis(parseTime(time));
        }
        if (expense.id == 0) {
            expense.userId = r.user.id;
            expenses.add(expense);
        }
        return expense;
    }

    private JsonObject expenseJson(Expense e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("type_id", e.typeId);
        // type_name is looked up in the seed map on each reply.
        o.addProperty("type_name", GIFT_TYPES.get(e.typeId));
        o.addProperty("user_name", e.userName);
        o.addProperty("money", e.money);
        o.addProperty("remark", e.remark);
        o.addProperty("create_time", e.createTime);
        return o;
    }

    private Live saveLive(Req r, Table<Live> table, Map<Integer, String> types, Live live) {
        int typeId = r.integer("type_id");
        // types is the table's own map, so a live expense type id such as 101 is refused on the
        // income routes.
        if (!types.containsKey(typeId)) throw new Fail(400, "没有这个类型: " + typeId);
        double money = r.money("money");
        // The date is parsed before any field is assigned, so a bad record_time leaves a stored
        // entry unchanged.
        live.date = parseTime(r.req("record_time")).toLocalDate(); // "2017-05-09" or "2017-05-09 00:00:00"
        live.typeId = typeId;
        live.money = money;
        live.remark = r.remark(live.remark);
        if (live.id == 0) {
            live.userId = r.user.id;
            table.add(live);
        }
        return live;
    }

    private JsonObject liveJson(Live l, Map<Integer, String> types) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("type_id", l.typeId);
        o.addProperty("type_name", types.get(l.typeId));
        o.addProperty("money", l.money);
        o.addProperty("remark", l.remark);
        o.addProperty("record_time", l.date.toString()); // yyyy-MM-dd
        return o;
    }

    private static Object delete(Table<?> table, Row row) {
        // Returns null, which the envelope sends as a null result or data.
        table.rows.remove(row.id);
        return null;
    }

    private static JsonArray types(Map<Integer, String> types, int fromId, int toId) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, String> e : types.entrySet()) {
            // The range is half-open: fromId is kept, toId is not.
            if (e.getKey() < fromId || e.getKey() >= toId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getKey());
            o.addProperty("name", e.getValue());
            a.add(o);
        }
        return a;
    }

    private static void tally(Map<String, double[]> groups, String key, double money) {
        // acc[0] holds the money sum and acc[1] the count, kept as a double so one array holds
        // both.
        double[] acc = groups.computeIfAbsent(key, k -> new double[2]);
        acc[0] += money;
        acc[1]++;
    }

    /** One {key, money, count} per group, in the map's order. */
    private static JsonArray briefs(Map<String, double[]> groups, String keyName) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, double[]> e : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(keyName, e.getKey());
            o.addProperty("money", round2(e.getValue()[0]));
            // Money is rounded to cents only here, after summing.
            o.addProperty("count", (int) e.getValue()[1]);
            a.add(o);
        }
        return a;
    }

    /** Entries sorted by value, highest first (ties: lower user id first). */
    private static List<Map.Entry<Integer, Integer>> ranked(Map<Integer, Integer> totals) {
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(totals.entrySet());
        // Example: totals {3:20, 1:20, 2:30} give user 2 (30) first, then users 1 and 3 (20 each,
        // lower id first).
        list.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey() - b.getKey() : b.getValue() - a.getValue());
        return list;
    }

    /** The user's gifts received and given, newest first. */
    private List<Row> allGifts(User user) {
        List<Row> all = new ArrayList<>();
        all.addAll(incomes.of(user.id));
        all.addAll(expenses.of(user.id));
        // List.sort is stable, so gifts with the same time keep incomes ahead of expenses.
        all.sort(Comparator.comparingLong((Row row) -> row instanceof Income ? ((Income) row).createTime : ((Expense) row).createTime).reversed());
        return all;
    }

    private static String nameOf(Row row) {
        // Callers pass only Income and Expense rows.
        return row instanceof Income ? ((Income) row).userName : ((Expense) row).userName;
    }

    private List<String> namesContaining(User user, String keyword) {
        // A missing keyword counts as empty, and every name contains "", so all the user's
        // distinct names come back; the set keeps each name once, in the order of its newest gift.
        String k = keyword == null ? "" : keyword.trim();
        Set<String> names = new LinkedHashSet<>();
        for (Row row : allGifts(user)) if (nameOf(row).contains(k)) names.add(nameOf(row));
        return new ArrayList<>(names);
    }

    private List<Row> recordsNamed(User user, String name) {
        // An exact, case-sensitive match on the trimmed name; a missing name finds nothing, since
        // saved names are never blank.
        String n = name == null ? "" : name.trim();
        List<Row> found = new ArrayList<>();
        for (Row row : allGifts(user)) if (nameOf(row).equals(n)) found.add(row);
        return found;
    }

    private static byte[] qrCode(String text) throws Exception {
        // 240 by 240 pixels; each set module becomes black and every other pixel white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++)
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO encodes the PNG in memory, and serve sends these bytes as image/png.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] excel(String sheetName, String[] header, List<Object[]> rows) throws IOException {
        // HSSF writes the binary .xls format, which matches the application/vnd.ms-excel type that
        // serve sends.
        try (HSSFWorkbook book = new HSSFWorkbook()) {
            HSSFSheet sheet = book.createSheet(sheetName);
            HSSFRow head = sheet.createRow(0);
            for (int c = 0; c < header.length; c++) head.createCell(c).setCellValue(header[c]);
            for (int r = 0; r < rows.size(); r++) {
                // Row 0 holds the header, so data row r goes to sheet row r + 1.
                HSSFRow row = sheet.createRow(r + 1);
                Object[] values = rows.get(r);
                for (int c = 0; c < values.length; c++) {
                    if (values[c] instanceof Number) row.createCell(c).setCellValue(((Number) values[c]).doubleValue());
                    else row.createCell(c).setCellValue(values[c] == null ? "" : String.valueOf(values[c]));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            book.write(out);
            return out.toByteArray();
        }
    }

    // ------------------------------------------------------------------------------- time

    /** Accepts "yyyy-MM-dd", "yyyyMMdd", "yyyy-MM-dd HH:mm" and "yyyy-MM-dd HH:mm:ss". */
    static LocalDateTime parseTime(String text) {
        String s = text.trim();
        try {
            // The 8-digit check comes first, so "20170509" is read as BASIC_ISO_DATE. A
            // 10-character text is read as yyyy-MM-dd. Anything else has its space turned into T
            // and is read as an ISO date-time, which also accepts the form without seconds.
            if (s.matches("\\d{8}")) return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay();
            if (s.length() == 10) return LocalDate.parse(s).atStartOfDay();
            return LocalDateTime.parse(s.replace(' ', 'T'));
        } catch (DateTimeParseException e) {
            // Unparsable text such as "2017/05/09" gives a 400 refusal rather than a server error.
            throw new Fail(400, "时间格式不正确: " + text);
        }
    }

    static long millis(LocalDateTime t) {
        // millis and format both use the system default zone, so a time stored and formatted on
        // the same server comes back unchanged.
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String format(long millis, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static double round2(double v) {
        // Rounds half up on the hundredths, so 10.126 becomes 10.13.
        return Math.round(v * 100) / 100.0;
    }

    // ------------------------------------------------------------------------------- almanac (黄历)

    static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    /**
     * Indexed by the day's branch; ZODIAC follows BRANCHES' order, so index 0 is 子 and 鼠.
     */
    static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    static final String ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    /**
     * Indexed by the 0-based lunar month from ChineseCalendar.
     */
    static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    static final String DIGITS = "一二三四五六七八九";
    /** 1949-10-01 was a 甲子 day; the 60-day cycle counts on from it. */
    static final LocalDate JIAZI_DAY = LocalDate.of(1949, 10, 1);
    /** 煞 direction by the day branch's 三合 group: 申子辰 南, 亥卯未 西, 寅午戌 北, 巳酉丑 东. */
    static final String SHA = "南东北西南东北西南东北西";
    /** 胎神: the day stem's place (甲己 门, 乙庚 碓磨, ...) then the day branch's (子午 碓, 丑未 厕, ...). */
    static final String[] TAISHEN_STEM = {"门", "碓磨", "厨灶", "仓库", "房床"};
    /**
     * Indexed by branch % 6, so branches six apart, such as 子 and 午, share an entry; TAISHEN_STEM
     * is indexed by stem % 5 in the same way.
     */
    static final String[] TAISHEN_BRANCH = {"碓", "厕", "炉", "门", "栖", "床"};
    /** By day branch 子..亥: 宜, 忌, 吉神, 凶神 (a fixed stand-in table, not a full almanac). */
    static final String[][] DAY_TABLE = {
            {"祭祀 祈福 求嗣 纳采 嫁娶", "开市 动土 安葬", "天恩 母仓 时德", "月煞 月虚 四击"},
            {"嫁娶 纳采 出行 移徙 入宅", "安葬 破土 开仓", "天德 月德 天喜", "河魁 死神 天牢"},
            {"开市 交易 立券 纳财 栽种", "嫁娶 入宅 安床", "王日 天仓 要安", "月建 小时 土府"},
            {"祭祀 沐浴 扫舍 破屋", "嫁娶 开市 出行 动土", "官日 吉期 金堂", "月破 大耗 五虚"},
            {"嫁娶 出行 会友 修造 动土", "词讼 安葬", "守日 玉宇 青龙", "天罡 劫煞 地火"},
            {"祭祀 祈福 斋醮 入学 求医", "嫁娶 移徙 开市", "相日 六合 不将", "厌对 招摇 五离"},
            {"嫁娶 纳采 订盟 开市 入宅", "出行 安葬 伐木", "民日 天马 明堂", "天吏 致死 白虎"},
            {"修造 动土 竖柱 上梁 安门", "嫁娶 出行 祈福", "阴德 福生 除神", "月刑 五墓 天刑"},
            {"出行 移徙 入宅 开市 交易", "祭祀 开仓 安床", "天德合 三合 临日", "复日 重日 朱雀"},
            {"祭祀 解除 余事勿取", "诸事不宜", "天医 解神", "月厌 地火 九空"},
            {"嫁娶 纳采 订盟 安床 入宅", "动土 破土 开市", "母仓 敬安 金匮", "游祸 血忌 天贼"},
            {"祭祀 祈福 求嗣 开光 出行", "嫁娶 修造 上梁", "时阳 生气 益后", "五虚 八风 玄武"}};

    /** The almanac of one day; the app sends the date as "yyyyMMdd". */
    static JsonObject huangli(String dateText) {
        // A bad date gives 400 through parseTime.
        LocalDate date = parseTime(dateText).toLocalDate();
        ChineseCalendar lunar = new ChineseCalendar();
        // Noon rather than midnight keeps the instant away from the edges of the day.
        lunar.setTime(Date.from(date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()));
        int month = lunar.get(ChineseCalendar.MONTH); // 0-based
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        int yearBranch = (lunar.get(ChineseCalendar.YEAR) - 1) % 12; // year 1 of each 60-year cycle is 甲子

        // The number of days since JIAZI_DAY, modulo 60. floorMod keeps earlier dates in 0..59, so
        // the day before it gives 59, and 61 days after it gives 1, that is stem 1 and branch 1.
        int cycle = (int) Math.floorMod(date.toEpochDay() - JIAZI_DAY.toEpochDay(), 60L);
        // The stem repeats every 10 days and the branch every 12; 60 is their least common
        // multiple, so cycle fixes the pair.
        int stem = cycle % 10, branch = cycle % 12;

        JsonObject o = new JsonObject();
        // A leap month gets the 闰 prefix, so month index 3 in a leap month gives 闰四月.
        o.addProperty("nongli", (leap ? "闰" : "") + LUNAR_MONTHS[month] + "月" + lunarDay(day));
        o.addProperty("shengxiao", String.valueOf(ZODIAC.charAt(yearBranch)));
        o.addProperty("yi", DAY_TABLE[branch][0]);
        o.addProperty("ji", DAY_TABLE[branch][1]);
        o.addProperty("jixing", DAY_TABLE[branch][2]);
        o.addProperty("xiongshen", DAY_TABLE[branch][3]);
        // Example: cycle 0 is stem 0 and branch 0, which gives TAISHEN_STEM[0] followed by
        // TAISHEN_BRANCH[0].
        o.addProperty("taishen", "占" + TAISHEN_STEM[stem % 5] + TAISHEN_BRANCH[branch % 6]);
        // The clashing animal is the branch six places on, so branch 0 clashes with ZODIAC[6]; SHA
        // is indexed by the day branch itself and repeats every four places.
        o.addProperty("chongsha", "冲" + ZODIAC.charAt((branch + 6) % 12) + "煞" + SHA.charAt(branch));
        return o;
    }

    static String lunarDay(int d) {
        // Days 10, 20 and 30 have their own names; other days take a prefix by tens and then a
        // digit, so 3 gives 初三, 15 gives 十五 and 21 gives 廿一.
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        return new String[]{"初", "十", "廿"}[d / 10] + DIGITS.charAt(d % 10 - 1);
    }
}
