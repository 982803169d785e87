// Stand-in for the app's server (http://127.0.0.1:8088/MidSw/ and http://localhost:8088/MidSw2/), the update-file
// host (https://update.example:8101/MidSw/static/...) and the bank's gateway (https://ibsbjstar.ccb.com.cn/CCBIS/...).
// The RSA private key is not in the project, so RSA-encrypted `params` can't be read and are accepted as given
// (sign-in and billing are stand-ins). Everything sent in plain (name, id_no, year, account, page, the token, the
// gateway's fields and MAC) is checked for real against the data file (stubs/server/data.json, or -Dstandin.data).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    private static final String NO_LOGIN = "登录已失效，请重新登录";
    private static final int PAGE_SIZE = 10;

    private static HttpServer http;
    private static HttpsServer https8101, https443;
    private static ExecutorService pool;
    private static JsonObject data;
    /** Issued login token -> person. */
    private static final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** Order numbers issued by swpay/estOrder, and those the gateway gave a PAYURL. */
    private static final Set<String> orders = ConcurrentHashMap.newKeySet();
    private static final Set<String> payUrls = ConcurrentHashMap.newKeySet();

    public static synchronized void start() {
        if (http != null) {
            return;
        }
        try (InputStream in = new FileInputStream(System.getProperty("standin.data", "stubs/server/data.json"))) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            });
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 0);
            http.createContext("/", StandInServer::app);
            http.setExecutor(pool);
            http.start();
            SSLContext ssl = sslContext();
            https8101 = https(8101, ssl);
            https443 = https(443, ssl);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https8101 != null) https8101.stop(0);
        if (https443 != null) https443.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        https8101 = null;
        https443 = null;
        pool = null;
        tokens.clear();
        orders.clear();
        payUrls.clear();
    }

    private static SSLContext sslContext() throws Exception {
        String file = Objects.requireNonNull(System.getProperty("standin.keystore"), "set -Dstandin.keystore");
        char[] pass = System.getProperty("standin.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static HttpsServer https(int port, SSLContext ssl) throws IOException {
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", StandInServer::bank);
        s.setExecutor(pool);
        s.start();
        return s;
    }

    // ---- the app's server: routed by the last two path segments, any prefix ----

    private static void app(HttpExchange ex) throws IOException {
        try {
            String[] seg = ex.getRequestURI().getPath().split("/");
            String route = seg.length < 2 ? "" : seg[seg.length - 2] + "/" + seg[seg.length - 1];
            Map<String, String> p = params(ex);
            JsonObject person = null;
            if (route.startsWith("home/") || route.startsWith("swpay/") || route.equals("pwd/alter_pwd")) {
                person = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                if (person == null) {
                    json(ex, result(false, NO_LOGIN, null));
                    return;
                }
            }
            Integer year = blank(p.get("year")) ? null : Integer.valueOf(p.get("year"));
            int page = blank(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
            switch (route) {
                case "login/login": {
                    JsonObject who = null;
                    for (JsonElement e : data.getAsJsonArray("people")) {
                        if (who == null && e.getAsJsonObject().get("registered").getAsBoolean()) who = e.getAsJsonObject();
                    }
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, who);
                    json(ex, result(true, "登录成功", new JsonPrimitive(token)));
                    return;
                }
                case "login/registerFirst":
                case "login/forgetPwdFirst": {
                    JsonObject who = null;
                    for (JsonElement e : data.getAsJsonArray("people")) {
                        JsonObject o = e.getAsJsonObject();
                        if (o.get("name").getAsString().equals(p.get("name")) && o.get("id_no").getAsString().equals(p.get("id_no"))) who = o;
                    }
                    boolean registering = route.equals("login/registerFirst");
                    if (who == null) {
                        json(ex, result(false, "未查询到该用户信息", null));
                    } else if (registering && who.get("registered").getAsBoolean()) {
                        json(ex, result(false, "该用户已注册", null));
                    } else if (!registering && !who.get("registered").getAsBoolean()) {
                        json(ex, result(false, "该用户未注册", null));
                    } else {
                        JsonObject d = new JsonObject();
                        d.add("cus_no", who.get("cus_no"));
                        d.add("phone", who.get("phone"));
                        json(ex, result(true, "查询成功", d));
                    }
                    return;
                }
                case "login/registerSecond":
                    json(ex, result(true, "验证码已发送", null));
                    return;
                case "login/registerThird":
                    json(ex, result(true, "注册成功", null));
                    return;
                case "login/forgetPwdThird":
                    json(ex, result(true, "设置成功", null));
                    return;
                case "pwd/alter_pwd":
                    json(ex, result(true, "修改成功", null));
                    return;
                case "home/myInfo": {
                    JsonObject d = new JsonObject();
                    d.add("我的姓名", person.get("name"));
                    d.add("手机号", person.get("phone"));
                    d.add("证件号", person.get("id_no"));
                    json(ex, result(true, "查询成功", d));
                    return;
                }
                case "home/myAccount": {
                    JsonArray accounts = person.getAsJsonArray("accounts");
                    if (accounts.size() == 0) {
                        json(ex, result(false, "暂无数据", null));
                        return;
                    }
                    JsonObject d = new JsonObject();
                    d.add("account", accounts.get(0).getAsJsonObject().get("account"));
                    d.add("balance", accounts.get(0).getAsJsonObject().get("balance"));
                    json(ex, result(true, "查询成功", d));
                    return;
                }
                case "home/costInfo": {
                    JsonArray rows = page(expand(person.getAsJsonArray("costs"), year), page);
                    json(ex, result(true, msg(rows), rows));
                    return;
                }
                case "home/wzsyscost":
                case "home/costInfoSecond":
                case "home/rechargeInfo": {
                    JsonObject account = null;
                    for (JsonElement e : person.getAsJsonArray("accounts")) {
                        if (e.getAsJsonObject().get("account").getAsString().equals(p.get("account"))) account = e.getAsJsonObject();
                    }
                    String list = route.equals("home/wzsyscost") ? "materials" : route.equals("home/costInfoSecond") ? "bills" : "topups";
                    JsonArray rows = account == null ? new JsonArray() : page(expand(account.getAsJsonArray(list), year), page);
                    JsonObject d = new JsonObject();
                    d.add(route.equals("home/rechargeInfo") ? "list" : "bills", rows);
                    json(ex, result(true, msg(rows), d));
                    return;
                }
                case "home/cottonbill": {
                    List<JsonObject> all = expand(person.getAsJsonArray("cotton"), year);
                    JsonArray rows = page(all, page);
                    JsonObject d = new JsonObject();
                    d.addProperty("page_size", PAGE_SIZE);
                    d.addProperty("total", all.size());
                    d.add("list", rows);
                    json(ex, result(true, msg(rows), d));
                    return;
                }
                case "home/cropmsg": {
                    Map<String, JsonArray> groups = new LinkedHashMap<>();
                    for (JsonObject plot : expand(person.getAsJsonArray("plantings"), year)) {
                        groups.computeIfAbsent(plot.remove("group").getAsString(), k -> new JsonArray()).add(plot);
                    }
                    JsonArray d = new JsonArray();
                    for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("name", g.getKey());
                        o.add("list", g.getValue());
                        d.add(o);
                    }
                    json(ex, result(true, msg(d), d));
                    return;
                }
                case "swpay/estOrder": {
                    String order;
                    do {
                        order = "SW" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                                + ThreadLocalRandom.current().nextInt(100000, 1000000);
                    } while (!orders.add(order));
                    JsonObject d = data.getAsJsonObject("merchant").deepCopy();
                    d.addProperty("order_no", order);
                    json(ex, result(true, "下单成功", d));
                    return;
                }
                default:
                    send(ex, 404, "text/plain; charset=UTF-8", ("no such route: " + route).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain; charset=UTF-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject result(boolean suc, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("suc", suc);
        o.addProperty("msg", msg);
        if (d != null) o.add("data", d);
        return o;
    }

    private static String msg(JsonArray rows) {
        return rows.size() == 0 ? "暂无数据" : "查询成功";
    }

    /**
     * Rows of the data file's templates for the year (all years when null): each template gives count rows
     * (or one per item of each) of year = this year + yearOffset, with {Y}, {N}, {NN} and {S} filled in.
     */
    private static List<JsonObject> expand(JsonArray templates, Integer year) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : templates) {
            JsonObject t = e.getAsJsonObject();
            int y = Year.now().getValue() + (t.has("yearOffset") ? t.get("yearOffset").getAsInt() : 0);
            if (year != null && y != year) continue;
            JsonArray each = t.getAsJsonArray("each");
            int n = each != null ? each.size() : t.has("count") ? t.get("count").getAsInt() : 1;
            String row = t.get("row").toString();
            for (int i = 1; i <= n; i++) {
                String s = row.replace("{Y}", String.valueOf(y)).replace("{NN}", String.format("%02d", i))
                        .replace("{N}", String.valueOf(i)).replace("{S}", each != null ? each.get(i - 1).getAsString() : "");
                rows.add(JsonParser.parseString(s).getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            a.add(rows.get(i));
        }
        return a;
    }

    // ---- https: the update-file host and the bank's gateway ----

    private static void bank(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        switch (ex.getRequestMethod() + " " + ex.getRequestURI().getPath()) {
            case "GET /MidSw/static/CUSAPPV.json":
                send(ex, 200, "application/json; charset=UTF-8",
                        "{\"versionCode\":2,\"isForce\":false,\"apkUrl\":\"https://update.example:8101/MidSw/static/app-release.apk\"}"
                                .getBytes(StandardCharsets.UTF_8));
                return;
            case "GET /MidSw/static/app-release.apk": {
                byte[] apk = new byte[4096];
                byte[] head = "PK\u0003\u0004 stand-in apk".getBytes(StandardCharsets.UTF_8);
                System.arraycopy(head, 0, apk, 0, head.length);
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            case "POST /CCBIS/ccbMain": {
                JsonObject m = data.getAsJsonObject("merchant");
                String mac = "MERCHANTID=" + p.get("MERCHANTID") + "&POSID=" + p.get("POSID") + "&BRANCHID=" + p.get("BRANCHID")
                        + "&ORDERID=" + p.get("ORDERID") + "&PAYMENT=" + p.get("PAYMENT") + "&CURCODE=" + p.get("CURCODE")
                        + "&TXCODE=" + p.get("TXCODE") + "&FZINFO1=" + p.get("FZINFO1") + "&PUB=" + m.get("pub").getAsString();
                JsonObject o = new JsonObject();
                if ("V6".equals(p.get("CCB_IBSVersion")) && m.get("merchantid").getAsString().equals(p.get("MERCHANTID"))
                        && md5(mac).equals(p.get("MAC")) && orders.contains(p.get("ORDERID"))) {
                    payUrls.add(p.get("ORDERID"));
                    o.addProperty("SUCCESS", true);
                    o.addProperty("PAYURL", "https://ibsbjstar.ccb.com.cn/CCBIS/ccbPay?ORDERID=" + p.get("ORDERID"));
                } else {
                    o.addProperty("SUCCESS", false);
                }
                json(ex, o);
                return;
            }
            case "POST /CCBIS/ccbPay": {
                boolean known = payUrls.contains(String.valueOf(p.get("ORDERID")));
                JsonObject o = new JsonObject();
                o.addProperty("SUCCESS", known);
                o.addProperty("ERRCODE", known ? "000000" : "100001");
                o.addProperty("ERRMSG", known ? "" : "订单不存在");
                o.addProperty("TXCODE", "PAY4FZ");
                json(ex, o);
                return;
            }
            default:
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing ----

    /** Query string and form body, decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String s : new String[]{ex.getRequestURI().getRawQuery(),
                new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)}) {
            if (blank(s)) continue;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
