package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's server: answers every call of net.ApiService in the envelope
 * {success, resultCode, resultMessage, resultData} from an in-memory {@link Store}, and serves the
 * uploaded photos at /file/*, an update APK at /download/<name> and the agreement and privacy pages (/agreement.html, /privacy.html). Start with {@link #start(int)} or {@code main [port]}.
 */
public class StubServer {
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: query parameters, the JSON body and the session token. */
    final class Req {
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final String token;

        Req(HttpExchange ex) throws IOException {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String p : q.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) query.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
            String text = read(ex.getRequestBody());
            body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            token = ex.getRequestHeaders().getFirst("Token");
        }

        String param(String key) {
            return query.containsKey(key) ? query.get(key) : str(body, key);
        }

        Integer intParam(String key) {
            String v = param(key);
            return v == null || v.isEmpty() ? null : (int) Double.parseDouble(v);
        }

        /** The logged-in user of the Token header, or null. */
        JsonObject session() {
            return store.find("users", token == null ? null : store.sessions.get(token));
        }

        JsonObject me() {
            JsonObject u = session();
            if (u == null) throw new ApiError("401", "登录已失效，请重新登录");
            return u;
        }
    }

    private static final Gson GSON = new Gson();
    private static final JsonObject OK = new JsonObject();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Store store = new Store();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        routes();
        http.start();
    }

    /** Starts on this port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the app's "api.base.url" setting, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in listening at " + server.url());
        System.out.println("SM2 public key: " + server.store.publicKey());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        Function<Req, Object> route = routes.get(ex.getRequestMethod() + " " + path);
        if (path.startsWith("/file/")) {
            out = store.file(path.substring(1));
            type = "image/jpeg";
            if (out == null) {
                out = new byte[0];
                status = 404;
            }
        } else if (path.startsWith("/download/")) {
            out = store.apk();
            type = "application/vnd.android.package-archive";
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + path.substring(10) + "\"");
        } else if (path.endsWith(".html") && StubServer.class.getResource("pages" + path) != null) {
            out = read(StubServer.class.getResourceAsStream("pages" + path)).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            JsonObject env = new JsonObject();
            try {
                if (route == null) {
                    status = 404;
                    throw new ApiError("404", "接口不存在");
                }
                Object data;
                synchronized (store) {
                    data = route.apply(new Req(ex));
                }
                env.addProperty("success", true);
                env.addProperty("resultCode", "200");
                env.addProperty("resultMessage", "操作成功");
                env.add("resultData", GSON.toJsonTree(data));
            } catch (ApiError e) {
                fail(env, e.code, e.getMessage());
            } catch (RuntimeException e) {
                fail(env, "500", "服务器错误：" + e);
            }
            out = env.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void fail(JsonObject env, String code, String message) {
        env.addProperty("success", false);
        env.addProperty("resultCode", code);
        env.addProperty("resultMessage", message);
    }

    private void on(String route, Function<Req, Object> handler) {
        routes.put(route, handler);
    }

    private void routes() {
        // Account and user record.
        on("POST /api/user/login", r -> {
            JsonObject u = store.user(r.param("phone"));
            if (u == null || !String.valueOf(r.param("password")).equals(str(u, "password"))) throw new ApiError("401", "账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            store.sessions.put(token, id(u));
            if (r.param("imei") != null) store.imeis.put(r.param("imei"), id(u));
            u.addProperty("token", token);
            return view(u);
        });
        on("GET /api/user/code", r -> store.publicKey());
        on("POST /api/user/deviceToken", r -> {
            r.me().addProperty("deviceToken", r.param("deviceToken"));
            return OK;
        });
        on("POST /api/user/logout", r -> {
            store.sessions.remove(r.token);
            return OK;
        });
        on("GET /api/user/info", r -> {
            JsonObject u = r.session();
            if (u == null && r.param("imei") != null) u = store.find("users", store.imeis.get(r.param("imei")));
            if (u == null) throw new ApiError("401", "登录已失效，请重新登录");
            return view(u);
        });
        on("POST /api/user/get", r -> view(r.param("code") == null ? r.me() : user(r.intParam("code"))));
        on("POST /api/user/certify", r -> {
            JsonObject u = user(r.intParam("id"));
            u.addProperty("userName", r.param("userName"));
            u.addProperty("cardId", store.decrypt(r.param("cardId")));
            u.addProperty("status", 1);
            return view(u);
        });
        on("POST /api/user/update", r -> view(merge(user(r.intParam("id")), r.body)));
        on("POST /api/user/idCard", r -> {
            JsonObject u = user(r.intParam("id"));
            u.addProperty("cardPhoto", photo(r.param("cardPhoto"), "400", "证件照片无效"));
            u.addProperty("cardPhotoBack", photo(r.param("cardPhotoBack"), "400", "证件照片无效"));
            u.addProperty("ifCardPhoto", "1");
            return OK;
        });
        Function<Req, Object> face = r -> {
            user(r.intParam("id")).addProperty("facePhoto", photo(r.param("facePhoto"), "507", "人脸采集失败"));
            return OK;
        };
        on("POST /api/user/face/save", face);
        on("POST /api/user/face/update", face);
        on("POST /api/user/location", r -> {
            JsonObject u = user(r.intParam("id"));
            u.addProperty("fsdjd", r.param("fsdjd"));
            u.addProperty("fsdwd", r.param("fsdwd"));
            return OK;
        });
        on("POST /api/user/password", r -> {
            JsonObject u = user(r.intParam("id"));
            if (!store.decrypt(r.param("password")).equals(str(u, "password"))) throw new ApiError("400", "原密码错误");
            u.addProperty("password", store.decrypt(r.param("newPassword")));
            return OK;
        });
        on("POST /api/user/password/reset", r -> {
            String phone = store.decrypt(r.param("phone"));
            store.checkCode(r.intParam("smsId"), phone, r.param("verifyCode"));
            registered(phone).addProperty("password", store.decrypt(r.param("password")));
            return OK;
        });
        on("POST /api/user/gesture", r -> {
            user(r.intParam("id")).addProperty("gestureCode", store.decrypt(r.param("gestureCode")));
            return OK;
        });
        on("POST /api/user/gesture/enable", r -> {
            user(r.intParam("id")).addProperty("enableGestureCode", r.intParam("enableGestureCode"));
            return OK;
        });
        on("POST /api/user/search", r -> store.all("users").stream()
                .filter(u -> r.param("organization") == null || r.param("organization").equals(str(u, "organizationName")))
                .filter(u -> like(u, "userName", r.param("userName")))
                .map(StubServer::view).collect(Collectors.toList()));
        on("POST /api/user/phone/bind", r -> {
            String phone = store.decrypt(r.param("phone"));
            store.checkCode(r.intParam("id"), phone, r.param("verifyCode"));
            if (store.user(phone) != null) throw new ApiError("400", "该手机号已被绑定");
            user(r.intParam("userId")).addProperty("phone", phone);
            return OK;
        });

        // SMS codes: the send calls return the SMS id that the checks quote.
        on("GET /api/sms/send", r -> {
            String phone = store.decrypt(r.param("phone"));
            registered(phone);
            return store.sendCode(phone);
        });
        on("GET /api/sms/sendToUser", r -> store.sendCode(r.param("phone")));
        on("POST /api/sms/verify", r -> {
            String phone = store.decrypt(r.param("phone"));
            store.checkCode(r.intParam("id"), phone, r.param("verifyCode"));
            if (store.user(phone) != null) throw new ApiError("400", "该手机号已注册");
            JsonObject u = new JsonObject();
            u.addProperty("phone", phone);
            u.addProperty("status", 2);
            u.add("permissionsList", new JsonArray());
            String token = UUID.randomUUID().toString().replace("-", "");
            store.sessions.put(token, id(store.add("users", u)));
            u.addProperty("token", token);
            return token;
        });
        on("POST /api/sms/verifyForgot", r -> {
            store.checkCode(r.intParam("id"), store.decrypt(r.param("phone")), r.param("verifyCode"));
            return OK;
        });
        on("POST /api/sms/verifyOld", r -> {
            String phone = store.decrypt(r.param("phone"));
            store.checkCode(r.intParam("id"), phone, r.param("verifyCode"));
            if (!phone.equals(str(user(r.intParam("userId")), "phone"))) throw new ApiError("400", "手机号与当前账号不符");
            return OK;
        });

        // Dictionaries, addresses, organizations.
        on("GET /api/dict/carType", r -> store.all("carTypes"));
        on("GET /api/dict/releaseType", r -> store.all("releaseTypes"));
        on("GET /api/dict/releaseNumbers", r -> store.all("releaseNumbers"));
        on("GET /api/dict/visitReason", r -> store.all("visitReasons"));
        on("GET /api/address/list", r -> store.all("units").stream()
                .filter(a -> r.intParam("type") == null || a.getAsJsonArray("types").contains(GSON.toJsonTree(r.intParam("type"))))
                .collect(Collectors.toList()));
        on("GET /api/organization/list", r -> store.all("organizations"));
        on("GET /api/message/list", r -> store.all("notices"));
        on("POST /api/address/sms", r -> {
            store.add("messages", r.body.deepCopy());
            return "发送成功";
        });

        // Visits: visitType 0 appointment (asked by the visitor), 1 invitation (by the interviewee).
        on("GET /api/visitor/list", r -> newest(store.all("visitors").stream()
                .filter(v -> eq(v, "visitorId", r.intParam("userId")) && (r.intParam("status") == null || eq(v, "status", r.intParam("status"))))));
        on("POST /api/visitor/audit/list", r -> newest(store.all("visitors").stream()
                .filter(v -> eq(v, "intervieweeId", r.intParam("intervieweeId")) && (r.intParam("status") == null || eq(v, "status", r.intParam("status"))))
                .filter(v -> like(v, "visitorName", r.param("visitorName")))));
        on("GET /api/visitor/get", r -> found("visitors", r.intParam("id")));
        on("POST /api/visitor/status", r -> {
            found("visitors", r.intParam("id")).addProperty("status", r.intParam("status"));
            return OK;
        });
        on("POST /api/visitor/modify", r -> {
            JsonObject a = r.body.getAsJsonObject("visitorAppointment");
            visit(merge(found("visitors", a.get("id").getAsInt()), a));
            return OK;
        });
        on("POST /api/visitor/invite", r -> newVisit(r, 1));
        on("POST /api/visitor/appoint", r -> newVisit(r, 0));

        // Vehicles: visitType 1 registration (audited), 0 express lane.
        on("POST /api/vehicle/express", r -> newCar(r, 0, 1));
        on("POST /api/vehicle/register", r -> newCar(r, 1, 0));
        on("POST /api/vehicle/list", r -> vehiclePage(r, store.all("vehicles").stream()
                .filter(v -> eq(v, "guikouId", r.intParam("guikouId")) && like(v, "carNo", r.param("carNo")))));
        on("POST /api/vehicle/audit/list", r -> {
            Set<Integer> places = auditPlaces(user(r.intParam("guikouId")));
            return vehiclePage(r, store.all("vehicles").stream()
                    .filter(v -> eq(v, "visitType", 1) && places.contains(v.get("addressId").getAsInt())));
        });
        on("GET /api/vehicle/get", r -> found("vehicles", r.intParam("id")));
        on("POST /api/vehicle/update", r -> {
            car(merge(found("vehicles", r.intParam("id")), r.body));
            return OK;
        });
        on("POST /api/vehicle/audit", r -> {
            JsonObject v = merge(found("vehicles", r.intParam("id")), r.body);
            JsonObject me = r.session();
            if (me != null) {
                v.addProperty("managerId", id(me));
                v.addProperty("managerName", str(me, "userName"));
            }
            v.addProperty("verifyDate", Store.now());
            car(v);
            return OK;
        });
        on("POST /api/vehicle/restrict", r -> store.add("carDenies", r.body.deepCopy()));

        // Meetings: page = the requester's own, myPage = all (the review list).
        on("POST /api/meeting/page", r -> meetingPage(r, id(r.me())));
        on("POST /api/meeting/myPage", r -> meetingPage(r, null));
        on("POST /api/meeting/personnel/page", r -> {
            List<JsonObject> list = store.all("personnel").stream()
                    .filter(p -> eq(p, "meetingAffairsId", r.intParam("meetingAffairsId")))
                    .filter(p -> (r.intParam("state") == null || eq(p, "state", r.intParam("state")))
                            && (r.intParam("verifyStatus") == null || eq(p, "verifyStatus", r.intParam("verifyStatus")))
                            && (r.param("transitWay") == null || r.param("transitWay").equals(str(p, "transitWay"))))
                    .filter(p -> like(p, "name", r.param("name")) || like(p, "phone", r.param("name")) || like(p, "transitVoucher", r.param("name")))
                    .collect(Collectors.toList());
            JsonObject page = new JsonObject();
            page.addProperty("count", list.size());
            page.add("meetingAffairsList", new JsonArray());
            page.add("meetingPersonList", GSON.toJsonTree(page(r, list)));
            return page;
        });
        on("POST /api/meeting/update", r -> meeting(merge(found("meetings", r.intParam("id")), r.body)));
        on("GET /api/meeting/personnel/verifyAll", r -> {
            found("meetings", r.intParam("meetingAffairsId"));
            for (JsonObject p : store.all("personnel")) {
                if (eq(p, "meetingAffairsId", r.intParam("meetingAffairsId")) && eq(p, "verifyStatus", 0)) {
                    p.addProperty("verifyStatus", r.intParam("verifyStatus"));
                }
            }
            return OK;
        });
    }

    private Object newVisit(Req r, int visitType) {
        JsonObject v = r.body.deepCopy();
        String phone = store.decrypt(r.param("visitorPhone"));
        v.addProperty("visitorPhone", phone);
        v.addProperty("visitType", visitType);
        v.addProperty("status", visitType == 1 ? 1 : 0);
        v.addProperty("createTime", Store.now());
        v.addProperty("visitCode", UUID.randomUUID().toString().replace("-", ""));
        JsonObject visitor = store.user(phone);
        if (!v.has("visitorId") && visitor != null) v.addProperty("visitorId", id(visitor));
        visit(store.add("visitors", v));
        return OK;
    }

    /** Fills the names a visit row shows from the ids it holds. */
    private void visit(JsonObject v) {
        JsonObject host = store.find("users", v.has("intervieweeId") ? v.get("intervieweeId").getAsInt() : null);
        if (host != null) {
            v.addProperty("intervieweeName", str(host, "userName"));
            v.addProperty("visitOrganization", str(host, "organizationName"));
            v.addProperty("visitDepartment", str(host, "department"));
        }
        JsonObject visitor = store.find("users", v.has("visitorId") ? v.get("visitorId").getAsInt() : null);
        if (visitor != null) v.addProperty("visitorPhoto", str(visitor, "facePhoto"));
        v.addProperty("visitReasonName", name("visitReasons", "value", v, "visitReason"));
        v.addProperty("visitAddressName", name("units", "id", v, "visitAddressId"));
        if (!v.has("visitorPhotos")) v.add("visitorPhotos", new JsonArray());
    }

    private Object newCar(Req r, int visitType, int status) {
        JsonObject v = r.body.deepCopy();
        v.addProperty("visitType", visitType);
        v.addProperty("status", status);
        v.addProperty("createTime", Store.now());
        car(store.add("vehicles", v));
        return OK;
    }

    private static final String[] CAR_STATES = {"待审核", "已审核", "已拒绝", "已结束", "已取消"};

    /** Fills the names a vehicle row shows from the ids it holds. */
    private void car(JsonObject v) {
        int status = v.get("status").getAsInt();
        v.addProperty("statusName", status >= 0 && status < CAR_STATES.length ? CAR_STATES[status] : "");
        v.addProperty("addressName", name("units", "id", v, "addressId"));
        v.addProperty("carTypeName", name("carTypes", "value", v, "carType"));
        v.addProperty("releaseTypeName", name("releaseTypes", "value", v, "releaseType"));
        v.addProperty("releaseNumbersName", name("releaseNumbers", "value", v, "releaseNumbers"));
        v.addProperty("reasonName", name("visitReasons", "value", v, "visitReason"));
        JsonObject owner = store.find("users", v.has("guikouId") ? v.get("guikouId").getAsInt() : null);
        if (owner != null) {
            v.addProperty("guikouName", str(owner, "userName"));
            v.addProperty("guikouPhone", str(owner, "phone"));
            v.addProperty("guikouOrganization", str(owner, "organizationName"));
            v.addProperty("guikouDepartment", str(owner, "department"));
        }
    }

    /** The addresses a user may audit: permission codes "0106" + address id + level (TrafficRestrictionActivity). */
    private static Set<Integer> auditPlaces(JsonObject user) {
        Set<Integer> places = new HashSet<>();
        for (JsonElement p : user.getAsJsonArray("permissionsList")) {
            String code = str(p.getAsJsonObject(), "code");
            if (code != null && code.length() == 7 && code.startsWith("0106")) places.add(code.charAt(5) - '0');
        }
        return places;
    }

    private JsonObject vehiclePage(Req r, java.util.stream.Stream<JsonObject> rows) {
        List<JsonObject> list = newest(rows.filter(v -> r.intParam("status") == null || eq(v, "status", r.intParam("status"))));
        JsonObject page = new JsonObject();
        page.addProperty("count", list.size());
        page.add("parkingList", GSON.toJsonTree(page(r, list)));
        return page;
    }

    private JsonObject meetingPage(Req r, Integer owner) {
        Integer state = r.intParam("state");
        boolean atLeast = "true".equals(r.param("stateSwitch"));
        List<JsonObject> list = newest(store.all("meetings").stream()
                .filter(m -> owner == null || eq(m, "userId", owner))
                .filter(m -> state == null || (atLeast ? m.get("state").getAsInt() >= state : eq(m, "state", state)))
                .filter(m -> like(m, "meetingName", r.param("meetingName"))));
        list.forEach(this::meeting);
        JsonObject page = new JsonObject();
        page.addProperty("count", list.size());
        page.add("meetingAffairsList", GSON.toJsonTree(page(r, list)));
        page.add("meetingPersonList", new JsonArray());
        return page;
    }

    /** Counts the persons of a meeting still waiting for review. */
    private JsonObject meeting(JsonObject m) {
        m.addProperty("pendingVerifyCount", store.all("personnel").stream()
                .filter(p -> eq(p, "meetingAffairsId", id(m)) && eq(p, "verifyStatus", 0)).count());
        return m;
    }

    private static List<JsonObject> page(Req r, List<JsonObject> list) {
        int no = r.intParam("pageNo") == null ? 1 : r.intParam("pageNo"), size = r.intParam("pageSize") == null ? 10 : r.intParam("pageSize");
        int from = Math.min(list.size(), Math.max(0, (no - 1) * size));
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static List<JsonObject> newest(java.util.stream.Stream<JsonObject> rows) {
        return rows.sorted(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed())
                .collect(Collectors.toList());
    }

    private JsonObject user(Integer id) {
        JsonObject u = store.find("users", id);
        if (u == null) throw new ApiError("404", "用户不存在");
        return u;
    }

    private JsonObject registered(String phone) {
        JsonObject u = store.user(phone);
        if (u == null) throw new ApiError("404", "该手机号未注册");
        return u;
    }

    private JsonObject found(String collection, Integer id) {
        JsonObject o = store.find(collection, id);
        if (o == null) throw new ApiError("404", "记录不存在");
        return o;
    }

    private String photo(String base64, String code, String message) {
        String path = store.savePhoto(base64);
        if (path == null) throw new ApiError(code, message);
        return path;
    }

    /** The "name" of the entry of a dictionary whose key equals the row's field. */
    private String name(String collection, String key, JsonObject row, String field) {
        for (JsonObject o : store.all(collection)) {
            if (row.has(field) && !row.get(field).isJsonNull() && o.get(key).getAsInt() == row.get(field).getAsInt()) {
                return str(o, "name");
            }
        }
        return null;
    }

    /** The user as the app reads it: everything but the password. */
    private static JsonObject view(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().equals("id")) target.add(e.getKey(), e.getValue());
        }
        return target;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static boolean eq(JsonObject o, String key, Integer value) {
        JsonElement e = o.get(key);
        return value != null && e != null && !e.isJsonNull() && e.getAsInt() == value;
    }

    private static boolean like(JsonObject o, String key, String part) {
        return part == null || part.isEmpty() || (str(o, key) != null && str(o, key).contains(part));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
