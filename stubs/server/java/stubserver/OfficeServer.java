/*
 * Stand-in for the office API server (README, "Stand-ins"): a small HTTP server on the JDK's
 * HttpServer that answers the app's /api/office/v1/... requests from in-memory data loaded from
 * seed.json. It checks the login, issues and refreshes tokens (a call without a valid token gets
 * 401), keeps drivers, searches and edits them, keeps hires, messages and uploaded images, logs
 * the SMS code it would send and stores the crash reports it receives. Every reply is the
 * {success, message, data} envelope the app reads, except the four lists the app reads bare.
 *
 * Start on its own: mvn -q -B test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=stubserver.OfficeServer -Dexec.args=8080
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request runs through handle on a pooled thread. It is logged, a path outside PREFIX is kept
 * as a crash report, a stored image is served raw, the three open routes go to open, and every
 * other route needs a live access token before route dispatches it. All state lives in data (the
 * parsed seed plus every edit) and in the token maps, so a change lasts until the process ends and
 * every later request sees it.
 */
public final class OfficeServer {

    /**
     * handle strips this before matching, so routes are compared as "/login", "/driver/5" and so
     * on.
     */
    static final String PREFIX = "/api/office/v1";

    final HttpServer server;
    /**
     * The parsed seed, changed in place by the routes; users, mobiles, drivers, cars, requests,
     * accepted, messages and newDriver are among the keys they read.
     */
    public final JSONObject data;
    /** access token → user name, id token → user name, refresh token → user name. */
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    final Map<String, String> idTokens = new ConcurrentHashMap<>();
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** The last verification code sent to each mobile number. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded images by driver id and title id; crash reports as received. */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /**
     * A plain list, so handle adds to it only while holding its monitor, since requests run on
     * several threads.
     */
    public final List<String> crashReports = new ArrayList<>();
    /** The pushes the push stand-in could not deliver (PushServer.missed), served once each. */
    public final List<String> missedPushes = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Every request as "METHOD path body", in order. */
    public final List<String> log = new ArrayList<>();

    /**
     * Loads seed.json from this class's package on the classpath and starts serving at once, on
     * loopback only; port 0 lets the system choose one, which port() then reports. A seed that is
     * not valid JSON ends as an IOException wrapping the parser's error.
     */
    public OfficeServer(int port) throws IOException {
        try (InputStream in = OfficeServer.class.getResourceAsStream("seed.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A cached pool gives each concurrent request its own thread, hence the concurrent maps
        // and the locks on log and crashReports.
        server.setExecutor(Executors.newCachedThreadPool());
        // One context catches every path; handle does all the routing itself.
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's server setting (HttpRequest.SERVER_PROPERTY). */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        // A delay of 0 closes at once, without waiting for exchanges still in flight.
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // The port is the first argument, 8080 when none is given; the started server keeps
        // running after main returns.
        OfficeServer server = new OfficeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Office API stand-in at " + server.address());
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The body is read in full first, because it is both logged and parsed.
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        // String.valueOf turns a missing header into "null", so the startsWith tests below never
        // meet a null.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        synchronized (log) {
            // A multipart body is logged as the word multipart only, which keeps image bytes out
            // of the log.
            log.add(method + " " + path + " " + (type.startsWith("multipart") ? "multipart" : new String(body, StandardCharsets.UTF_8)));
        }
        int code = 200;
        Object reply;
        try {
            // Any path outside the API is taken as a crash report and acknowledged with success,
            // whatever its method.
            if (!path.startsWith(PREFIX)) {
                synchronized (crashReports) {
                    crashReports.add(new String(body, StandardCharsets.UTF_8));
                }
                reply = envelope(true, "received", null);
            } else {
                String route = path.substring(PREFIX.length());
                // A multipart body becomes fields through multipart and anything else is parsed as
                // JSON; a malformed body throws here and becomes 400 below.
                JSONObject params = type.startsWith("multipart") ? multipart(body, type) : json(body);
                // The Authorization header must equal an access token exactly, as the bare token;
                // a missing header becomes "null" and finds no user.
                String user = accessTokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
                // A GET for a stored image is answered before the token check, so image URLs work
                // without a token. The key is the route with the upload prefix removed, e.g.
                // /upload/image/v1/7/3 gives 7/3, as upload stores it.
                if (method.equals("GET") && images.containsKey(route.replace("/upload/image/v1/", ""))) {
                    byte[] image = images.get(route.replace("/upload/image/v1/", ""));
                    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                    exchange.sendResponseHeaders(200, image.length);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(image);
                    }
                    return;
                }
                // These three need no token; open returns null for any other verificationCode
                // route, which ends as 404.
                if (route.equals("/login") || route.equals("/token") || route.startsWith("/verificationCode/")) {
                    reply = open(route, params);
                } else if (user == null) {
                    code = 401;
                    reply = envelope(false, "توکن نامعتبر است", null);
                } else {
                    reply = route(method, route, params, user);
                }
            }
        } catch (JSONException e) {
            // Any JSONException from parsing or from a route, e.g. a required field read through
            // getString or getInt that is absent, ends as 400 with the parser's message.
            code = 400;
            reply = envelope(false, "درخواست نادرست: " + e.getMessage(), null);
        }
        // A route that no case matched returns null, which becomes 404.
        if (reply == null) {
            code = 404;
            reply = envelope(false, "not found", null);
        }
        // reply is a JSONObject or, for the four bare lists, a JSONArray; both print as JSON text.
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A null value is stored as JSONObject.NULL, so the data key is present as null instead of
     * being left out.
     */
    static JSONObject envelope(boolean success, String message, Object value) {
        try {
            return new JSONObject().put("success", success).put("message", message).put("data", value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A refusal built here still has success true; the outcome is in data.status, e.g. 0 for a
     * mobile already taken and 1 when it is free.
     */
    static JSONObject status(int status, String msg) throws JSONException {
        return envelope(true, msg, new JSONObject().put("status", status).put("msg", msg));
    }

    static JSONObject json(byte[] body) throws JSONException {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        // A blank body gives an empty object, so a route without a body still gets params to read
        // from.
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    /** The requests that need no token: login, token refresh and the SMS code. */
    private JSONObject open(String route, JSONObject params) throws JSONException {
        switch (route) {
            case "/login": {
                // users maps a user name to an object holding password and profile; an unknown
                // name gives null and the same failure as a wrong password.
                JSONObject user = data.getJSONObject("users").optJSONObject(params.optString("username"));
                if (user == null || !user.getString("password").equals(params.optString("password"))) {
                    return envelope(false, "نام کاربری یا رمز عبور اشتباه است", null);
                }
                // A login hands out new access, id and refresh tokens, replacing those the user
                // held.
                return envelope(true, "خوش آمدید", issueTokens(params.getString("username"), true));
            }
            case "/token": {
                // The refresh token stays valid: the reply holds new access and id tokens but no
                // new refresh token.
                String user = refreshTokens.get(params.optString("token"));
                if (user == null) {
                    return envelope(false, "توکن بازیابی نامعتبر است", null);
                }
                return envelope(true, "ok", issueTokens(user, false));
            }
            case "/verificationCode/send": {
                // The number may come as phoneNumber, mobileNumber or mobile, tried in that order;
                // when none is sent the empty string is the key.
                String mobile = params.optString("phoneNumber", params.optString("mobileNumber", params.optString("mobile")));
                // The code is 10000 plus the absolute hash modulo 90000, e.g. a hash of 123456
                // gives 10000 + 33456 = 43456.
                String code = String.valueOf(10000 + Math.abs(UUID.randomUUID().hashCode()) % 90000);
                // A new send replaces the number's earlier code.
                smsCodes.put(mobile, code);
                System.out.println("[OfficeServer] SMS to " + mobile + ": " + code);
                return envelope(true, "کد ارسال شد", new JSONObject().put("repetitionTime", 120).put("activationRemainingTime", 120));
            }
            case "/verificationCode/check": {
                // Check reads only phoneNumber, and a matched code is not removed, so it passes
                // again on a later check.
                String code = smsCodes.get(params.optString("phoneNumber"));
                if (code == null || !code.equals(params.optString("code"))) {
                    return envelope(false, "کد وارد شده صحیح نیست", null);
                }
                // mobiles maps a number to a user name; the null default makes an unknown number
                // give null.
                String user = data.getJSONObject("mobiles").optString(params.optString("phoneNumber"), null);
                if (user == null) {
                    return envelope(false, "کاربری با این شماره یافت نشد", null);
                }
                return envelope(true, "خوش آمدید", issueTokens(user, true));
            }
        }
        // An unknown open route gives null, which handle turns into 404.
        return null;
    }

    /**
     * values().remove drops one entry mapped to the user, the one left by the previous issue, so
     * earlier tokens stop working once new ones are handed out.
     */
    public JSONObject issueTokens(String user, boolean withRefresh) throws JSONException {
        accessTokens.values().remove(user);
        idTokens.values().remove(user);
        JSONObject tokens = new JSONObject();
        String access = "a-" + UUID.randomUUID();
        String id = "i-" + UUID.randomUUID();
        accessTokens.put(access, user);
        idTokens.put(id, user);
        tokens.put("access_token", access).put("id_token", id);
        // With withRefresh false, as for /token, the existing refresh token is left in place.
        if (withRefresh) {
            refreshTokens.values().remove(user);
            String refresh = "r-" + UUID.randomUUID();
            refreshTokens.put(refresh, user);
            tokens.put("refresh_token", refresh);
        }
        return tokens;
    }

    /** Ends every token of the user, as an expiry would. */
    public void expireAccess(String user) {
        // Removes one access token mapped to the user; id and refresh tokens stay, so /token can
        // still renew access.
        accessTokens.values().remove(user);
    }

    /**
     * After this, /token with the old refresh token fails until a login or SMS check issues a new
     * one.
     */
    public void expireRefresh(String user) {
        refreshTokens.values().remove(user);
    }

    private Object route(String method, String route, JSONObject params, String user) throws JSONException {
        // Several replies need the caller's profile: its charge, userId and userStatus, and the id
        // and name lists that saveDriver reads.
        JSONObject profile = data.getJSONObject("users").getJSONObject(user).getJSONObject("profile");
        switch (route) {
            case "/profile":
                return envelope(true, "ok", profile);
            case "/charge":
                return envelope(true, "ok", new JSONObject().put("charge", profile.getString("charge")));
            case "/setStatus": {
                // userStatus toggles: 1 becomes 2, and any other value, including a missing one
                // read as 0, becomes 1.
                int next = profile.optInt("userStatus") == 1 ? 2 : 1;
                profile.put("userStatus", next);
                JSONObject reply = status(next, next == 1 ? "ورود شما ثبت شد" : "خروج شما ثبت شد");
                // charge is kept as a string and parsed to an int for this field.
                reply.getJSONObject("data").put("userCharge", Integer.parseInt(profile.getString("charge")));
                return reply;
            }
            case "/push/missed": {
                JSONArray pushes = new JSONArray();
                // Iteration over a CopyOnWriteArrayList runs on a snapshot, so removing inside the
                // loop is allowed; each push is served once and then gone.
                for (String push : missedPushes) {
                    missedPushes.remove(push);
                    pushes.put(new JSONObject().put("message", push));
                }
                return envelope(true, "ok", pushes);
            }
            case "/workReport":
            case "/getContactUs":
            case "/messages":
            case "/assignment":
                // These four go out bare, with no envelope; the key is the route without its
                // slash, e.g. /messages reads data.messages.
                return data.getJSONArray(route.substring(1));
            case "/workPolicy":
            case "/news":
            case "/hire/requests":
            case "/hire/accepted":
                // The key is the last segment, e.g. /hire/requests reads data.requests, the same
                // list that hire and moveHire work on.
                return envelope(true, "ok", data.get(route.substring(route.lastIndexOf('/') + 1)));
            case "/sendMessages": {
                JSONArray messages = data.getJSONArray("messages");
                // The new id is the list length plus one, e.g. 4 messages give id 5; the time is
                // cut to whole minutes, so it prints as hours and minutes only.
                messages.put(new JSONObject().put("id", messages.length() + 1).put("userId", profile.getInt("userId"))
                        .put("carCode", 0).put("messageText", params.getString("message"))
                        .put("saveDate", java.time.LocalDate.now().toString())
                        .put("saveTime", java.time.LocalTime.now().withSecond(0).withNano(0).toString()).put("type", 1));
                // This reply is a bare {status: 1}, not an envelope.
                return new JSONObject().put("status", 1);
            }
            case "/hire/accept":
                // Accepting moves the hire from requests to accepted, resetting its status to 1.
                return moveHire(params.getInt("hireId"), "requests", "accepted", "درخواست پذیرفته شد");
            case "/hire/delete":
                // With no target list, the hire is only removed from accepted.
                return moveHire(params.getInt("hireId"), "accepted", null, "درخواست حذف شد");
            case "/hire/status": {
                // hire searches requests first, then accepted, and returns the stored object, so
                // the edits below change data.
                JSONObject hire = hire(params.getInt("hireId"));
                if (hire == null) return status(0, "درخواست یافت نشد");
                // The new status is stored before the test below, so it stays even when the hire
                // is not moved.
                hire.put("status", params.getInt("status"));
                // past the last step (3) the applicant is registered and leaves the list
                return hire.getInt("status") > 3 ? moveHire(hire.getInt("id"), "accepted", null, "ثبت نام متقاضی تکمیل شد")
                        : status(1, "متقاضی به مرحله " + hire.getInt("status") + " رفت");
            }
            case "/hire/missedCall": {
                JSONObject hire = hire(params.getInt("hireId"));
                if (hire == null) return status(0, "درخواست یافت نشد");
                // missedCalls starts from 0 when the hire has none yet.
                hire.put("missedCalls", hire.optInt("missedCalls") + 1);
                System.out.println("[OfficeServer] SMS to " + hire.getString("mobile") + ": missed call " + hire.getInt("missedCalls"));
                return status(1, "تماس بی‌پاسخ " + hire.getInt("missedCalls") + " ثبت شد");
            }
            case "/driver/search": {
                // The query's Persian and Arabic digits become Latin, and the same is done to each
                // driver's text, so a number typed in either form matches the other.
                String text = latinDigits(params.optString("searchText").trim());
                JSONArray found = new JSONArray();
                // Each driver is searched as one string of id, names, mobile and national code
                // joined by spaces, so a substring of any field matches; an empty query matches
                // every driver.
                for (JSONObject driver : drivers()) {
                    String all = driver.getInt("driverId") + " " + driver.getString("firstName") + " " + driver.getString("lastName")
                            + " " + driver.getString("mobile") + " " + driver.getString("nationalCode");
                    if (latinDigits(all).contains(text)) {
                        // Only id, names and active go into a hit, not the whole driver.
                        found.put(new JSONObject().put("driverId", driver.getInt("driverId")).put("firstName", driver.getString("firstName"))
                                .put("lastName", driver.getString("lastName")).put("active", driver.getInt("active")));
                    }
                }
                return envelope(true, "ok", found);
            }
            case "/driver/check/mobile":
                return check("mobile", params.getString("mobile"), "این شماره موبایل قبلا ثبت شده است");
            case "/driver/check/nationalCode":
                return check("nationalCode", params.getString("nationalCode"), "این کد ملی قبلا ثبت شده است");
            case "/driver/check/vinCard": {
                JSONObject reply = check("vinCard", params.getString("vinCard"), "این شماره وین قبلا ثبت شده است");
                // Unlike the other checks, the vinCard reply also carries the caller's charge.
                reply.getJSONObject("data").put("userCharge", Integer.parseInt(profile.getString("charge")));
                return reply;
            }
            case "/driver/check/plaque": {
                // A plate is its four parts joined by dashes, for the request and for each driver
                // alike, e.g. 12, A, 345, 67 gives 12-A-345-67; a missing part adds an empty
                // string.
                String plaque = plaque(params);
                for (JSONObject driver : drivers()) {
                    if (plaque(driver).equals(plaque)) return status(0, "این پلاک قبلا ثبت شده است");
                }
                return status(1, "پلاک آزاد است");
            }
            case "/driver/SendAppLink":
                // Nothing is sent; the reply only names the number it was given.
                return envelope(true, "لینک نرم افزار به " + params.getString("mobile") + " ارسال شد", new JSONObject().put("status", true));
            case "/driver/editActivityStatus": {
                JSONObject driver = driver(params.getInt("driverId"));
                if (driver == null) return status(0, "راننده یافت نشد");
                driver.put("active", params.getInt("activeOrDeactive"));
                return status(1, "وضعیت راننده تغییر کرد");
            }
            case "/driver/addCar": {
                JSONObject driver = driver(params.getInt("driverId"));
                if (driver == null) return status(0, "راننده یافت نشد");
                JSONObject cars = data.getJSONObject("cars");
                // A driver's cars sit under the driver id as a string key; the first car starts a
                // new list.
                JSONArray list = cars.has(String.valueOf(params.getInt("driverId"))) ? cars.getJSONArray(String.valueOf(params.getInt("driverId"))) : new JSONArray();
                // The whole request object is stored as the car, with every field sent.
                list.put(params);
                // Needed for a new list; for an existing one it stores the same array again.
                cars.put(String.valueOf(params.getInt("driverId")), list);
                return status(1, "خودرو اضافه شد");
            }
            case "/driver/":
            case "/driver":
                return saveDriver(params, profile);
            case "/upload/image/v1":
                return upload(method, params);
        }
        // This comes after the named /driver/ cases, which would otherwise land here; the tail
        // must be an integer id.
        if (route.startsWith("/driver/")) {
            JSONObject driver = driver(Integer.parseInt(route.substring("/driver/".length())));
            return driver == null ? envelope(false, "راننده یافت نشد", null) : envelope(true, "ok", driver);
        }
        return null;
    }

    /**
     * A fresh list over the drivers array: its objects are the stored ones, so edits made through
     * them change data, while adding to the list does not.
     */
    List<JSONObject> drivers() {
        List<JSONObject> list = new ArrayList<>();
        JSONArray drivers = data.optJSONArray("drivers");
        for (int i = 0; i < drivers.length(); i++) list.add(drivers.optJSONObject(i));
        return list;
    }

    /**
     * First driver with that id, or null; optInt reads a missing driverId as 0.
     */
    public JSONObject driver(int id) {
        for (JSONObject driver : drivers()) {
            if (driver.optInt("driverId") == id) return driver;
        }
        return null;
    }

    /**
     * requests is searched before accepted, and the first match wins.
     */
    private JSONObject hire(int id) throws JSONException {
        for (String list : new String[]{"requests", "accepted"}) {
            JSONArray hires = data.getJSONArray(list);
            for (int i = 0; i < hires.length(); i++) {
                if (hires.getJSONObject(i).getInt("id") == id) return hires.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Rebuilds the source list without the hire and stores it under the same key, so any earlier
     * reference to the old array no longer sees the change.
     */
    private JSONObject moveHire(int id, String from, String to, String msg) throws JSONException {
        JSONArray hires = data.getJSONArray(from);
        JSONArray rest = new JSONArray();
        JSONObject found = null;
        for (int i = 0; i < hires.length(); i++) {
            JSONObject hire = hires.getJSONObject(i);
            if (hire.getInt("id") == id) found = hire;
            else rest.put(hire);
        }
        if (found == null) return status(0, "درخواست یافت نشد");
        // Stored only when the hire was found, so an unknown id leaves both lists as they were.
        data.put(from, rest);
        // With a target list, the hire's status is reset to 1 as it is appended.
        if (to != null) data.getJSONArray(to).put(found.put("status", 1));
        return status(1, msg);
    }

    /**
     * Status 0 with the taken message when any driver holds the same value, else 1; a driver
     * lacking the key makes getString throw, which ends as 400.
     */
    private JSONObject check(String key, String value, String taken) throws JSONException {
        for (JSONObject driver : drivers()) {
            if (driver.getString(key).equals(value)) return status(0, taken);
        }
        return status(1, "ok");
    }

    private static String plaque(JSONObject o) {
        return o.optString("plaquePart1") + "-" + o.optString("plaquePart2") + "-" + o.optString("plaquePart3") + "-" + o.optString("plaquePart4");
    }

    /** A driver update (driverId given) or a new driver. The update's ownerLastName is kept as ownerLastname. */
    private JSONObject saveDriver(JSONObject params, JSONObject profile) throws JSONException {
        JSONObject driver;
        if (params.has("driverId")) {
            driver = driver(params.getInt("driverId"));
            if (driver == null) return status(0, "راننده یافت نشد");
        } else {
            int id = 1;
            // One past the largest id, at least 1, e.g. ids 3 and 7 give 8, which gives the car id
            // 408.
            for (JSONObject d : drivers()) id = Math.max(id, d.getInt("driverId") + 1);
            // newDriver is copied through its text, so each new driver gets its own object instead
            // of sharing the template.
            driver = new JSONObject(data.getJSONObject("newDriver").toString()).put("driverId", id).put("carId", 400 + id)
                    .put("fromDate", java.time.LocalDate.now().toString());
            data.getJSONArray("drivers").put(driver);
        }
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every request field goes onto the driver, with ownerLastName stored as
            // ownerLastname; carId is taken only on an update, so a new driver keeps 400 + id.
            if (!key.equals("carId") || params.has("driverId")) driver.put(key.equals("ownerLastName") ? "ownerLastname" : key, params.get(key));
        }
        // the car's names from its ids, through the profile's lists
        driver.put("carClassName", name(profile, "carClass", driver.optInt("carClassId")))
                .put("carTypeName", name(profile, "carType", driver.optInt("carTypeId")))
                .put("carKindName", name(profile, "carKind", driver.optInt("carKind")));
        JSONObject reply = status(1, "اطلاعات راننده ثبت شد");
        // The reply's data gains the driver id and its car id, as carCode.
        reply.getJSONObject("data").put("id", driver.getInt("driverId")).put("carCode", driver.getInt("carId"));
        return reply;
    }

    /**
     * The profile holds each list as JSON text, parsed on every call; an id not in the list gives
     * the empty string.
     */
    private static String name(JSONObject profile, String list, int id) throws JSONException {
        JSONArray items = new JSONArray(profile.getString(list));
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("id") == id) return items.getJSONObject(i).getString("name");
        }
        return "";
    }

    /** Persian and Arabic digits as Latin ones, so that a number matches in either form. */
    static String latinDigits(String text) {
        StringBuilder latin = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Each digit from U+06F0 to U+06F9 or from U+0660 to U+0669 is shifted by its offset
            // from its range's zero, e.g. U+06F5 becomes '5'; every other character is copied as
            // it is.
            latin.append(c >= '\u06f0' && c <= '\u06f9' ? (char) (c - '\u06f0' + '0') : c >= '\u0660' && c <= '\u0669' ? (char) (c - '\u0660' + '0') : c);
        }
        return latin.toString();
    }

    /** An upload keeps the image and lists it on the driver's documents; a DELETE removes both. */
    private JSONObject upload(String method, JSONObject params) throws JSONException {
        // driverId/titleId, e.g. 7/3, the same key that handle's image GET looks up.
        String key = params.optString("driverId") + "/" + params.optString("titleId");
        JSONObject driver = driver(params.optInt("driverId"));
        if (driver == null) return envelope(false, "راننده یافت نشد", null);
        JSONArray documents = new JSONArray();
        // documentOfDriver is kept as JSON text, not as an array.
        JSONArray old = new JSONArray(driver.getString("documentOfDriver"));
        for (int i = 0; i < old.length(); i++) {
            // Documents of other titles are kept, so a new upload replaces any earlier one of the
            // same title.
            if (old.getJSONObject(i).getInt("titleId") != params.optInt("titleId")) documents.put(old.get(i));
        }
        if (method.equals("DELETE")) {
            // A DELETE fails only when neither a stored image nor a listed document of that title
            // existed; otherwise both are cleared.
            if (images.remove(key) == null && documents.length() == old.length()) return envelope(false, "تصویر یافت نشد", null);
            driver.put("documentOfDriver", documents.toString());
            return envelope(true, "تصویر حذف شد", null);
        }
        // The bytes come from a file part, which multipart keeps as a byte array.
        byte[] image = (byte[]) params.opt("image");
        if (image == null || image.length == 0) return envelope(false, "تصویری دریافت نشد", null);
        images.put(key, image);
        // address() makes the URL point back at this server, where handle serves the image.
        String location = address() + PREFIX + "/upload/image/v1/" + key;
        // Titles come from the profile of the user office1, whoever uploads; an unknown titleId
        // adds no document, though the image is still stored.
        JSONArray titles = new JSONArray(data.getJSONObject("users").getJSONObject("office1").getJSONObject("profile").getString("uploadTitle"));
        for (int i = 0; i < titles.length(); i++) {
            JSONObject title = titles.getJSONObject(i);
            if (title.getInt("id") == params.optInt("titleId")) {
                documents.put(new JSONObject().put("titleId", title.getInt("id")).put("url", location).put("persianTitle", title.getString("persianTitle"))
                        .put("englishTitle", title.getString("englishTitle")).put("fileName", params.optString("driverId") + ".jpg"));
            }
        }
        driver.put("documentOfDriver", documents.toString());
        return envelope(true, "تصویر بارگذاری شد", new JSONObject().put("status", true).put("location", location));
    }

    /** The fields of a multipart body; a part with a file name is kept as its bytes. */
    static JSONObject multipart(byte[] body, String type) throws JSONException {
        JSONObject fields = new JSONObject();
        // The delimiter is what follows boundary= in the Content-Type, quotes removed, with the
        // two leading dashes every delimiter line carries; e.g. boundary=abc splits on --abc.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char and back, so file bytes come through the String
        // round trip unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            // Pieces without a blank line or a name, such as the preamble and the closing one, are
            // skipped.
            if (split < 0 || name < 0) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            // The value runs from after the blank line to before the CRLF that precedes the next
            // delimiter, hence the last two chars are dropped.
            String value = part.substring(split + 4, part.length() - 2);
            // Only the part's headers are tested for filename=, so file content holding that text
            // does not change how the part is read.
            if (part.substring(0, split).contains("filename=")) {
                fields.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                // Text fields are decoded as UTF-8, so Persian text arrives intact; numbers stay
                // strings, which org.json's getInt and optInt still parse.
                fields.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
