// Stand-in for the app's own server (every host it calls) and for Juhe's weather API, for tests:
// an HttpServer on 127.0.0.1 that the app reaches through the JVM's http.proxyHost/http.proxyPort,
// so each request arrives with its absolute URI. It routes by path (and by host where hosts give one
// path two meanings), reads `info` with ParamEncoder's scheme and does the work on its own in-memory
// state. Catalogue content (goods, tasks, wallpapers, ads, cities and their weather, regions) comes
// from seed.json beside it; images it lists it draws itself.
package com.minelor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every route handler runs inside synchronized(this) in handle, so the maps and lists below are
 * plain collections. The public methods that tests call from other threads are synchronized on the
 * same lock.
 */
public final class Server {
    /**
     * handle answers these two hosts with fallbacks (drawn images, fake apk bytes), so URLs built
     * on them resolve back to this server while it is the proxy.
     */
    public static final String IMG = "http://img.service.example/", APK = "http://apk.service.example/";
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1: Sunday is 1 and maps to index 0.
     */
    static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** A registered user and everything the server keeps for it. */
    public static final class User {
        /**
         * An empty string means "not set yet". An empty sex, birthday or interest set gives status
         * 0 in dynamic(), and filling one in pays its one-time profile reward.
         */
        public String phone, pwd, key, inviteCode, invitedBy, name = "", sex = "", birthday = "", icon = "", device = "";
        /**
         * The sets keep insertion order, so favourites and used wallpapers are listed in the order
         * they were added.
         */
        public final Set<Integer> interests = new LinkedHashSet<>(), favs = new LinkedHashSet<>(), used = new LinkedHashSet<>();
        /**
         * certStatus is -1 before any application, 0 while pending, 1 when passed and 2 when
         * refused.
         */
        public int certStatus = -1, shares;
        public String certName = "", certNumber = "", certImg = "", certReason = "";
        public JSONObject bank;
        /**
         * Always kept rounded to cents through money().
         */
        public double balance;
        /**
         * Both are in seconds, like now(). nextUnlock is the earliest time /unlock pays again.
         */
        public long nextUnlock, created = now();
        /**
         * The yyyy-MM-dd day of the last red packet taken; it allows one packet per day.
         */
        public String hongbaoDay = "";
        /** Income records (PriceRecord fields); status 0 = not yet active. */
        public final List<JSONObject> income = new ArrayList<>(), addresses = new ArrayList<>(), feedback = new ArrayList<>();
        /** Tasks taken (task id to start time), their days done, the finished ones. */
        public final Map<Integer, Long> tasks = new LinkedHashMap<>();
        /**
         * For each task, the distinct days (yyyy-MM-dd) on which a step was reported. Their count
         * against the task's steps gives progress.
         */
        public final Map<Integer, Set<String>> taskDays = new HashMap<>();
        public final Set<Integer> finished = new LinkedHashSet<>();
    }

    /**
     * Thrown by u() when the phone and key don't match a logged-in user. handle answers it with
     * result "login" and status 200.
     */
    static final class Stale extends Exception {}

    /**
     * f holds the decoded `info` split on "|"; p holds the query, form and multipart text fields;
     * files holds the multipart file parts.
     */
    static final class Req {
        String host, path, method;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String[] f = {};
        /**
         * A missing field reads as "", so handlers never index past the end.
         */
        String f(int i) { return i < f.length ? f[i] : ""; }
        /**
         * Parsed as a double and truncated, so "3.9" gives 3. A blank or non-numeric field gives
         * 0.
         */
        int i(int i) { try { return (int) Double.parseDouble(f(i).trim()); } catch (NumberFormatException e) { return 0; } }
    }

    /**
     * A handler returns a JSONObject, a String, a byte[] body, or null for a 404.
     */
    interface H { Object on(Req r) throws Exception; }

    final JSONObject seed, rules;
    final Map<String, H> routes = new HashMap<>();
    final HttpServer http;
    /**
     * Together with lastActivity, this lets tests wait until the app's requests have settled
     * (inFlight() and quietFor()).
     */
    final AtomicInteger inFlight = new AtomicInteger();
    volatile long lastActivity = System.currentTimeMillis();
    final Random random = new Random();

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The last SMS code issued to each phone. */
    public final Map<String, String> sms = new HashMap<>();
    /** Orders by id; each holds its express lines under "lines". */
    public final Map<Integer, JSONObject> orders = new LinkedHashMap<>();
    /** Every request answered: "METHOD host/path fields". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Phones that passed /user/checkmsg. /user/resetpwd removes the entry, so one check allows one
     * reset.
     */
    final Set<String> verified = new LinkedHashSet<>();
    /**
     * Uploaded bytes by request path ("/upload/N.jpg"), served back by image().
     */
    final Map<String, byte[]> uploads = new HashMap<>();
    /**
     * Live counts by goods id. goods() lays them over the seed entry, which is never changed.
     */
    final Map<Integer, Integer> stock = new HashMap<>(), sold = new HashMap<>();
    final Map<String, Integer> hongbaoCount = new HashMap<>();
    /**
     * One counter shared by invite codes, orders, addresses and upload names, so none of them
     * collide. After reset the first id handed out is 1001.
     */
    int nextId;

    public Server() throws IOException {
        try {
            // seed.json is read from the class's own package on the classpath. A JSON error
            // surfaces as an IOException.
            seed = new JSONObject(new String(read(Server.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8));
            rules = seed.getJSONObject("rules");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        reset();
        routes();
        // Port 0 lets the system pick a free port. Binding to loopback keeps the server off other
        // interfaces.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        // Daemon threads keep a server that was never stopped from holding the JVM open.
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "server"); t.setDaemon(true); return t; }));
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Makes the JVM's http:// requests go to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "none.invalid");
    }

    /** Forgets every user, order, code and upload; stock comes back to the seed's. */
    public synchronized void reset() {
        users.clear(); sms.clear(); orders.clear(); verified.clear(); uploads.clear(); requests.clear();
        stock.clear(); sold.clear(); hongbaoCount.clear();
        // Ids restart here, so invite codes and order ids repeat across resets.
        nextId = 1000;
        for (JSONObject g : each("goods")) stock.put(g.optInt("goods_id"), g.optInt("goods_stock"));
    }

    public int inFlight() { return inFlight.get(); }

    /** Milliseconds since a request last started or ended. */
    public long quietFor() { return System.currentTimeMillis() - lastActivity; }

    public synchronized User user(String phone) { return users.get(phone); }

    /** Registers a user as /regist does (password in the form the app sends) and logs it in. */
    public synchronized User addUser(String phone, String sentPassword) throws JSONException {
        User u = register(phone, sentPassword, "");
        // A fresh key logs the user in. Tests read u.key to build the first two `info` fields.
        u.key = newKey();
        return u;
    }

    /** Ships a physical order: status 2 with a waybill and an express line. */
    public synchronized void ship(int ordersId) throws JSONException {
        JSONObject o = orders.get(ordersId);
        // For example, order 1001 gets waybill SF100001001. An unknown id fails with a
        // NullPointerException.
        o.put("orders_status", 2).put("express_num", "SF" + (100000000 + ordersId));
        line(o, "快件已从仓库发出，运单号 " + o.getString("express_num"));
    }

    /** Reviews a certification: status 1 (passed) or 2 (refused, with the reason). */
    public synchronized void review(String phone, boolean pass, String reason) {
        User u = users.get(phone);
        u.certStatus = pass ? 1 : 2;
        u.certReason = pass ? "" : reason;
    }

    /** Sets how many red packets have been handed out today (the day's limit is the seed's hongbaoPerDay). */
    public synchronized void hongbaoTaken(int count) { hongbaoCount.put(day(now()), count); }

    /** Answers a feedback entry of a user. */
    public synchronized void reply(String phone, int index, String reply) throws JSONException {
        // feedback is newest first (see /feedback), so index 0 is the latest entry.
        users.get(phone).feedback.get(index).put("reply", reply);
    }

    // ---- decoding ----

    /**
     * The inverse of com.minelor.util.ParamEncoder.encode(text, key) with the app's key "": base64url
     * (no padding) of the UTF-8 bytes, each XORed with the key's bytes in turn. Must match ParamEncoder.
     */
    static String decode(String info) {
        // The URL decoder accepts input with or without padding. Malformed input throws
        // IllegalArgumentException, which handle answers with a 500.
        byte[] data = Base64.getUrlDecoder().decode(info.trim()), key = "".getBytes(StandardCharsets.UTF_8);
        for (int i = 0; key.length > 0 && i < data.length; i++) data[i] ^= key[i % key.length];
        return new String(data, StandardCharsets.UTF_8);
    }

    /** A password as the app sends it (ParamEncoder.encodePassword). */
    public static String sentPassword(String plain) {
        return com.minelor.util.ParamEncoder.encodePassword(plain);
    }

    /** The app's `info` for fields joined with "|" (ParamEncoder.encode(text, "")), for tests. */
    public static String encode(String... fields) {
        return com.minelor.util.ParamEncoder.encode(String.join("|", fields), "");
    }

    /** DesCipher's format: DES/ECB/PKCS5Padding with key "12345678", Base64. Must match DesCipher.decrypt. */
    static String des(String text) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("12345678".getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        // Counted before any work, so inFlight() and quietFor() see the request from its start.
        inFlight.incrementAndGet();
        lastActivity = System.currentTimeMillis();
        try {
            Req r = new Req();
            URI u = ex.getRequestURI();
            // A proxied request carries an absolute URI with the host. A direct one falls back to
            // the Host header without its port, or to "null" when that header is absent.
            r.host = u.getHost() != null ? u.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
            r.path = u.getPath();
            r.method = ex.getRequestMethod();
            // Query fields go in first, so a body field of the same name overrides them.
            params(r, u.getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = read(ex.getRequestBody());
            // Takes the boundary from the header with any quotes dropped: `multipart/form-data;
            // boundary="ab"` gives ab.
            if (type.startsWith("multipart/")) multipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            else if (body.length > 0) params(r, new String(body, StandardCharsets.ISO_8859_1));
            if (r.p.containsKey("info")) {
                String info = decode(r.p.get("info"));
                // The limit -1 keeps trailing empty fields: "a||" gives three fields, not one.
                r.f = info.split("\\|", -1);
            }
            // Logged before routing, so unmatched and stale requests show up too.
            requests.add(r.method + " " + r.host + r.path + (r.f.length > 0 ? " " + String.join("|", r.f) : ""));
            Object out;
            // Only one handler runs at a time; the server's state needs no other locking.
            synchronized (this) {
                // A host-specific route wins over a path-only route; several hosts give /buy
                // different field layouts. Host fallbacks come last.
                H h = routes.get(r.host + r.path);
                if (h == null) h = routes.get(r.path);
                if (h == null && r.host.equals("img.service.example")) h = this::image;
                if (h == null && r.host.equals("apk.service.example")) h = q -> ("PK apk " + q.path).getBytes(StandardCharsets.UTF_8);
                if (h == null && r.host.equals("www.homepage.example")) h = q -> "<html><body><h1>" + q.path + "</h1></body></html>";
                try {
                    out = h == null ? null : h.on(r);
                } catch (Stale s) {
                    out = res("login", "登录已失效，请重新登录");
                }
            }
            // A null result becomes a 404 with a plain "not found" body.
            byte[] bytes = out == null ? "not found".getBytes(StandardCharsets.UTF_8)
                    : out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
            // The type follows the result: a byte[] by the path's suffix (apk, jpg, otherwise
            // png); a String starting with "<html" as HTML; any other String as plain text;
            // anything else as JSON. Uploads end in .jpg, so they are sent as image/jpeg whatever
            // their bytes are.
            ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? (r.path.endsWith(".apk")
                    ? "application/vnd.android.package-archive" : r.path.endsWith(".jpg") ? "image/jpeg" : "image/png") : out instanceof String && ((String) out).startsWith("<html")
                    ? "text/html; charset=utf-8" : out instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(out == null ? 404 : 200, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 means the response has no body.
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
            lastActivity = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /**
     * A pair without '=' gets the value "". URLDecoder turns '+' into a space.
     */
    static void params(Req r, String s) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            r.p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * The whole body is read as ISO-8859-1, so file bytes round-trip unchanged through String and
     * back. Only text fields are then reread as UTF-8.
     */
    static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        // The preamble and the closing "--" piece have no blank line, so the check below skips
        // them.
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), value = part.substring(end + 4);
            // Drops the CRLF that sits before the next boundary and is not part of the value.
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            // A part with filename= is a file even when its content is empty; callers check the
            // length.
            if (head.contains("filename=")) r.files.put(name, bytes);
            else r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * An uploaded path returns its bytes. Any other path gets a 64x64 checkerboard of 16-pixel
     * squares whose colour comes from the path's hash, so the same URL always gives the same
     * picture.
     */
    Object image(Req r) throws IOException {
        byte[] up = uploads.get(r.path);
        if (up != null) return up;
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The low 24 bits of the hash are used as RGB.
        Color c = new Color(r.path.hashCode() & 0xffffff);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c.getRGB() : c.brighter().getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    String upload(byte[] bytes) {
        // With nextId at 1000 this stores "/upload/1001.jpg" and returns IMG + "upload/1001.jpg".
        // image() later finds it under the same request path.
        String path = "/upload/" + (++nextId) + ".jpg";
        uploads.put(path, bytes);
        return IMG + path.substring(1);
    }

    // ---- helpers ----

    static long now() { return System.currentTimeMillis() / 1000; }

    /**
     * Formatted in the JVM's local time zone, like dayStart().
     */
    static String day(long secs) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(secs * 1000)); }

    /**
     * Rounds to cents: 0.1 + 0.2 = 0.30000000000000004 gives 0.3.
     */
    static double money(double d) { return Math.round(d * 100) / 100.0; }

    /**
     * Takes alternating key/value pairs. Keys must be Strings, and an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static JSONObject o(Object... kv) throws JSONException {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject res(String result, String msg) {
        try {
            return o("result", result, "msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject ok(String msg) { return res("ok", msg); }

    static JSONObject err(String msg) { return res("error", msg); }

    static JSONObject ok(String msg, Object list) throws JSONException { return ok(msg).put("list", list); }

    List<JSONObject> each(String name) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = seed.optJSONArray(name);
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    /**
     * Compares as text, so an int 5 matches a seed value of 5 or "5". The first match wins, and
     * null means not found.
     */
    JSONObject find(String name, String key, Object value) {
        for (JSONObject j : each(name)) if (j.optString(key).equals(String.valueOf(value))) return j;
        return null;
    }

    /** One page (1-based) of a list. */
    <T> List<T> page(List<T> all, int page) {
        // Page 0 or below reads as page 1. With size 10, page 3 gives items 20..29; a page past
        // the end is empty. The result is a view over the list.
        int size = rules.optInt("pageSize", 10), from = Math.max(page - 1, 0) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JSONArray arr(List<?> l) { return new JSONArray(l); }

    /**
     * Setting bit 62 makes the hex always 16 digits and never "0": a non-negative value is then at
     * least 2^62, and a negative one already fills 64 bits.
     */
    String newKey() { return Long.toHexString(random.nextLong() | 1L << 62); }

    String code(String phone) {
        // Always six digits, 100000..999999. A new code replaces the phone's earlier one.
        String c = String.valueOf(100000 + random.nextInt(900000));
        sms.put(phone, c);
        return c;
    }

    JSONObject sendCode(String phone) {
        code(phone);
        return ok("验证码已发送");
    }

    /**
     * An empty code never passes, and neither does any code for a phone with nothing issued.
     */
    boolean codeOk(String phone, String c) { return !c.isEmpty() && c.equals(sms.get(phone)); }

    /** The logged-in user the request's first two fields (phone and user key) name. */
    User u(Req r) throws Stale {
        User u = users.get(r.f(0));
        // A key cleared by /user/resetpwd makes every call stale until the next /login.
        if (u == null || u.key == null || !u.key.equals(r.f(1))) throw new Stale();
        return u;
    }

    /**
     * 13812345678 gives 138****5678. Anything shorter than 11 characters comes back unmasked.
     */
    static String mask(String phone) { return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7); }

    // ---- money ----

    JSONObject credit(User u, double price, int type, int status, String content, int taskId) throws JSONException {
        JSONObject rec = o("status", status, "create_time", String.valueOf(now()), "content", content, "price", money(price), "type", type, "task_id", taskId);
        // Newest first; the income lists rely on this order.
        u.income.add(0, rec);
        if (status == 1) u.balance = money(u.balance + price);
        return rec;
    }

    void activate(JSONObject rec, User u) throws JSONException {
        // Activating a record twice never pays twice.
        if (rec.getInt("status") == 1) return;
        rec.put("status", 1);
        u.balance = money(u.balance + rec.getDouble("price"));
    }

    /** A task finished or a profile reward earned wakes the registration reward. */
    void earned(User u) throws JSONException {
        // Every registration reward of this user becomes active.
        for (JSONObject rec : u.income) if (rec.getInt("type") == 2) activate(rec, u);
        User inviter = u.invitedBy == null ? null : users.get(u.invitedBy);
        // The inviter's reward activates only once this user's active total reaches
        // rules.inviteLine. It is matched by the masked phone in the record text. If inviteLine is
        // missing, optDouble gives NaN and the comparison is always false.
        if (inviter != null && sum(u, -1, 1, -1) >= rules.optDouble("inviteLine"))
            for (JSONObject rec : inviter.income) if (rec.getInt("type") == 1 && rec.getString("content").contains(mask(u.phone))) activate(rec, inviter);
    }

    /** Sum of a user's records of a type (-1 any) and status (-1 any) since a time (-1 ever). */
    static double sum(User u, int type, int status, long since) throws JSONException {
        double s = 0;
        for (JSONObject rec : u.income)
            if ((type < 0 || rec.getInt("type") == type) && (status < 0 || rec.getInt("status") == status) && rec.getLong("create_time") >= since)
                s += rec.getDouble("price");
        return money(s);
    }

    /**
     * Local midnight daysAgo days back, in seconds. dayStart(0) is today at 00:00:00.
     */
    static long dayStart(int daysAgo) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0); c.set(java.util.Calendar.MINUTE, 0); c.set(java.util.Calendar.SECOND, 0);
        c.add(java.util.Calendar.DATE, -daysAgo);
        return c.getTimeInMillis() / 1000;
    }

    JSONObject profit(User u) throws JSONException {
        JSONArray week = new JSONArray();
        // Oldest day first: index 0 is six days ago, index 6 is today. Each day is "active since
        // its midnight" minus "active since the next midnight". For today the upper bound is
        // now()+1.
        for (int d = 6; d >= 0; d--) week.put(money(sum(u, -1, 1, dayStart(d)) - sum(u, -1, 1, d == 0 ? now() + 1 : dayStart(d - 1))));
        // Yesterday is the active total since yesterday's midnight minus the total since today's.
        // left_price sums the inactive records, right_price the active ones.
        return o("all_price", sum(u, -1, 1, -1), "now_price", u.balance, "today_price", sum(u, -1, 1, dayStart(0)),
                "yesterday_price", money(sum(u, -1, 1, dayStart(1)) - sum(u, -1, 1, dayStart(0))), "reg_price", sum(u, 2, -1, -1),
                "invite_price", sum(u, 1, -1, -1), "left_price", sum(u, -1, 0, -1), "right_price", sum(u, -1, 1, -1), "price_list", week);
    }

    JSONObject config(User u) throws JSONException {
        String ph = rules.getString("pageHost");
        return o("share_url", ph + "/share?code=" + u.inviteCode, "invite_link", "http://" + u.inviteCode + ".share.example",
                "invite_code", u.inviteCode, "qr_code_url", IMG + "qr" + u.inviteCode + ".png", "invite_rule_url", ph + "/invite/rule",
                "url", ph + "/activity", "question_url", ph + "/question", "link_url", ph + "/about", "default_ad_image", IMG + "default_ad.png",
                "invite_reward", rules.optDouble("invite"), "mode", 0, "offer_platform", 0, "applist", seed.getJSONArray("apps"));
    }

    JSONObject dynamic(User u) throws Exception {
        // The birthday is stored as yyyy-MM-dd text and sent as epoch seconds of that local
        // midnight. Text in another form throws ParseException, and the request gets a 500.
        String birthday = u.birthday.isEmpty() ? "" : String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(u.birthday).getTime() / 1000);
        return o("account", u.phone, "username", u.name, "sex", u.sex, "birthday", birthday, "avatar_url",
                u.icon.isEmpty() ? seed.getJSONArray("icons").getJSONObject(0).getString("icon") : u.icon, "push_alias", u.phone,
                "url", rules.getString("pageHost") + "/hongbao", "huodong_img", rules.getString("huodongImg"), "task_version", rules.getString("taskVersion"),
                "type", 0, "huodong", 1, "sex_status", u.sex.isEmpty() ? 0 : 1, "birthday_status", u.birthday.isEmpty() ? 0 : 1,
                "interest_status", u.interests.isEmpty() ? 0 : 1, "sex_price", rules.optDouble("sex"), "birthday_price", rules.optDouble("birthday"),
                "interest_price", rules.optDouble("interest"), "unlock_value", rules.optDouble("unlock"), "now_price", u.balance,
                "all_price", sum(u, -1, 1, -1), "today_price", sum(u, -1, 1, dayStart(0)), "inactive_price", sum(u, -1, 0, -1),
                "yesterday_price", money(sum(u, -1, 1, dayStart(1)) - sum(u, -1, 1, dayStart(0))), "unlock_price", sum(u, 3, 1, -1),
                "task_price", sum(u, 0, 1, -1), "invite_price", sum(u, 1, -1, -1), "reg_price", sum(u, 2, -1, -1),
                "other_price", sum(u, 5, 1, -1), "hongbao_price", sum(u, 4, 1, -1), "xunbao_price", 0);
    }

    JSONObject bank(User u) throws JSONException {
        // Works on a copy, so encrypting the fields never changes the stored bank. A user with no
        // account bound gets status 0 only.
        JSONObject b = u.bank == null ? o("status", 0) : new JSONObject(u.bank.toString());
        // Only these three fields are encrypted, and only when not empty. The rest are sent as
        // plain text.
        for (String k : new String[] {"alipay_account", "bank_code", "bank_name"}) if (!b.optString(k).isEmpty()) b.put(k, des(b.getString(k)));
        return b;
    }

    // ---- accounts ----

    User register(String phone, String pwd, String invite) throws JSONException {
        User u = new User();
        u.phone = phone;
        u.pwd = pwd;
        // Invite codes come from the shared id counter, so they are unique numbers.
        u.inviteCode = String.valueOf(++nextId);
        users.put(phone, u);
        // The registration reward starts inactive (status 0) and is woken by earned().
        credit(u, rules.optDouble("reg"), 2, 0, "注册奖励", 0);
        // The inviter is found by code. Its reward also starts inactive and is activated through
        // earned() of the new user.
        for (User i : users.values())
            if (i != u && i.inviteCode.equals(invite)) {
                u.invitedBy = i.phone;
                credit(i, rules.optDouble("invite"), 1, 0, "邀请好友 " + mask(phone), 0);
            }
        return u;
    }

    JSONObject address(User u, int id) {
        for (JSONObject a : u.addresses) if (a.optInt("id") == id) return a;
        return null;
    }

    /** Fills an address from the fields name|phone|address|zipcode|isDefault|provinceId|cityId|districtId. */
    void fillAddress(User u, JSONObject a, Req r, int at) throws JSONException {
        a.put("name", r.f(at)).put("phone", r.f(at + 1)).put("address", r.f(at + 2)).put("zipcode", r.f(at + 3));
        String[] ids = {r.f(at + 5), r.f(at + 6), r.f(at + 7)}, kinds = {"province", "city", "district"};
        JSONObject[] found = region(ids);
        for (int k = 0; k < 3; k++)
            a.put(kinds[k] + "Id", ids[k]).put(kinds[k] + "Name", found[k] == null ? "" : found[k].getString("name")).put(kinds[k] + "Type", "");
        // /consignee/add appends the address before filling it, so a user's first address is
        // always made default.
        if (r.i(at + 4) == 1 || u.addresses.size() <= 1) setDefault(u, a);
    }

    static void setDefault(User u, JSONObject a) throws JSONException {
        // Compares by identity: exactly the given object ends up with isDefault 1.
        for (JSONObject b : u.addresses) b.put("isDefault", b == a ? 1 : 0);
    }

    /** Province, city and district entries of the seed's region list for their ids. */
    JSONObject[] region(String[] ids) throws JSONException {
        // Seed districts are [id, name] arrays. Any level not found stays null, and callers write
        // an empty name for it.
        JSONObject[] out = new JSONObject[3];
        for (JSONObject p : each("regions")) {
            if (!p.getString("id").equals(ids[0])) continue;
            out[0] = p;
            JSONArray cs = p.getJSONArray("cities");
            for (int i = 0; i < cs.length(); i++) {
                if (!cs.getJSONObject(i).getString("id").equals(ids[1])) continue;
                out[1] = cs.getJSONObject(i);
                JSONArray ds = out[1].getJSONArray("districts");
                for (int j = 0; j < ds.length(); j++)
                    if (ds.getJSONArray(j).getString(0).equals(ids[2])) out[2] = o("id", ids[2], "name", ds.getJSONArray(j).getString(1));
            }
        }
        return out;
    }

    // ---- shop ----

    JSONObject goods(int id) throws JSONException {
        JSONObject g = find("goods", "goods_id", id);
        if (g == null) return null;
        // Copied so the live stock and sold counts are never written into the seed.
        g = new JSONObject(g.toString());
        Integer s = sold.get(id);
        return g.put("goods_stock", stock.get(id)).put("goods_count", s == null ? 0 : s)
                .put("goods_icon", IMG + "goods" + id + ".png").put("goods_url", rules.getString("pageHost") + "/goods/" + id);
    }

    /** Places an order: password, stock, balance, and what the goods type needs (phone or QQ unless target is null, address, bank). */
    JSONObject buy(User u, String pwd, int goodsId, int count, String target, int addressId, String remark) throws JSONException {
        // Checks run in a fixed order, and the first failure wins: password, goods, stock,
        // balance, withdrawal account, address, then phone or QQ. Goods types: 1 phone top-up, 2
        // QQ, 3 shipped goods, 4 bank withdrawal, 5 Alipay withdrawal.
        JSONObject g = goods(goodsId);
        if (!u.pwd.equals(pwd)) return err("密码错误");
        if (g == null) return err("商品不存在");
        // A count below 1 is treated as 1.
        count = Math.max(count, 1);
        int type = g.getInt("goods_type");
        if (g.getInt("goods_stock") < count) return err("对不起，库存不足");
        // 9.9 × 3 = 29.700000000000003 gives 29.7 here.
        double total = money(g.getDouble("goods_price") * count);
        if (total > u.balance) return err("您的余额不足");
        if ((type == 4 || type == 5) && (u.bank == null || u.bank.optString(type == 4 ? "bank_code" : "alipay_account").isEmpty()))
            return res("error_bank", "请先绑定提现账户");
        JSONObject a = address(u, addressId);
        if (type == 3 && a == null) return err("请选择收货地址");
        if ((type == 1 || type == 2) && target != null && target.isEmpty()) return err(type == 1 ? "请填写手机号" : "请填写QQ号");
        // State changes only after every check has passed, so a refused order leaves balance and
        // stock untouched.
        u.balance = money(u.balance - total);
        stock.put(goodsId, g.getInt("goods_stock") - count);
        sold.put(goodsId, g.getInt("goods_count") + count);
        int id = ++nextId;
        // Shipped goods start at status 0 (waiting to ship); every other type is complete at once
        // with status 1.
        JSONObject o = o("orders_id", id, "owner", u.phone, "goods_id", goodsId, "goods_name", g.getString("goods_name"),
                "goods_icon", g.getString("goods_icon"), "goods_info", g.getString("goods_info"), "goods_type", type,
                "goods_count", count, "goods_price", g.getDouble("goods_price"), "goods_totle", total, "create_time", String.valueOf(now()),
                "orders_status", type == 3 ? 0 : 1, "remark", remark, "express_num", "", "lines", new JSONArray(),
                "express_name", seed.getJSONObject("express").getString("name"), "express_icon", seed.getJSONObject("express").getString("icon"),
                "name", a != null ? a.getString("name") : u.name, "phone", a != null ? a.getString("phone") : type == 1 ? target : u.phone,
                "address", a != null ? a.getString("provinceName") + a.getString("cityName") + a.getString("districtName") + a.getString("address") : "",
                "orders_info", target == null ? "" : type == 2 ? "QQ " + target : type == 1 ? "充值手机 " + target : type >= 4 ? "提现到" + (type == 4 ? "银行卡" : "支付宝") : "");
        orders.put(id, o);
        line(o, "订单已提交");
        // Shipped goods get their next line from ship() and then /receiver.
        if (type != 3) line(o, "订单已完成");
        return ok("兑换成功，请到兑换记录查看").put("orders_id", id).put("title", "兑换成功")
                .put("url", rules.getString("pageHost") + "/share/order/" + id);
    }

    /**
     * Lines are kept oldest first; /express sends them reversed.
     */
    static void line(JSONObject o, String text) throws JSONException {
        o.getJSONArray("lines").put(o("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "context", text));
    }

    JSONObject order(User u, int id) {
        JSONObject o = orders.get(id);
        // Another user's order looks the same as a missing one.
        return o != null && o.optString("owner").equals(u.phone) ? o : null;
    }

    static JSONObject plain(JSONObject o) throws JSONException {
        // A copy without the internal "lines" and "owner" fields.
        JSONObject c = new JSONObject(o.toString());
        c.remove("lines"); c.remove("owner");
        return c;
    }

    // ---- tasks ----

    JSONObject task(int id) { return find("tasks", "task_id", id); }

    long end(User u, JSONObject t) {
        Long start = u.tasks.get(t.optInt("task_id"));
        // A task not yet taken is shown as if it started now.
        return (start == null ? now() : start) + t.optLong("days") * 86400;
    }

    int progress(User u, JSONObject t) {
        int id = t.optInt("task_id");
        if (u.finished.contains(id)) return 100;
        Set<String> d = u.taskDays.get(id);
        // Two days done of three steps gives 66 (integer division). steps of 0 or less is treated
        // as 1.
        return d == null ? 0 : 100 * d.size() / Math.max(t.optInt("steps"), 1);
    }

    /** A task in every shape the app reads (Task2, TaskAd, AdTask, AdItem). */
    JSONObject taskJson(User u, JSONObject t) throws JSONException {
        int id = t.getInt("task_id");
        String icon = IMG + "task" + id + ".png";
        Long start = u.tasks.get(id);
        return o("task_id", id, "ad_id", t.getInt("ad_id"), "task_name", t.getString("name"), "ad_name", t.getString("name"), "name", t.getString("name"),
                "task_icon", icon, "icon", icon, "task_price", t.getDouble("price"), "ad_price", t.getDouble("price"),
                "task_end_time", String.valueOf(end(u, t)), "task_progress", progress(u, t), "task_info", t.getString("info"),
                "ad_info", t.getString("info"), "task_type", t.getInt("type"), "ad_type", 1, "ad_size", t.getString("size"),
                "size", t.getString("size"), "ad_download_count", t.getInt("downloads"), "packagename", t.getString("packagename"),
                "app_url", t.optString("app_url", APK + t.getString("packagename") + ".apk"), "ad_url", rules.getString("pageHost") + "/task/" + id,
                "ad_img", icon, "create_time", String.valueOf(start == null ? now() : start));
    }

    List<JSONObject> tasks(User u, int state) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : each("tasks")) {
            int id = t.getInt("task_id");
            // State 0 is taken and running, 1 finished, 2 expired, 3 every task still open, 4 open
            // tasks marked hot. A task never taken cannot expire.
            boolean done = u.finished.contains(id), expired = !done && u.tasks.containsKey(id) && end(u, t) < now();
            if (state == 0 ? u.tasks.containsKey(id) && !done && !expired : state == 1 ? done : state == 2 ? expired
                    : !done && !expired && (state == 3 || t.optBoolean("hot")))
                l.add(taskJson(u, t));
        }
        return l;
    }

    /** Reports a task's app opened: one step a day; the last step pays the reward. */
    JSONObject testing(User u, int taskId) throws JSONException {
        JSONObject t = task(taskId);
        if (t == null) return err("任务不存在");
        if (u.finished.contains(taskId)) return res("finish", "任务已完成");
        // The first report starts the task clock if /addetails didn't already.
        if (!u.tasks.containsKey(taskId)) u.tasks.put(taskId, now());
        if (end(u, t) < now()) return err("任务已过期");
        Set<String> days = u.taskDays.get(taskId);
        if (days == null) u.taskDays.put(taskId, days = new LinkedHashSet<>());
        // A set of days, so two reports on the same day count as one step.
        days.add(day(now()));
        // The reward is paid once: a finished task returns "finish" before reaching here again.
        if (days.size() < t.getInt("steps")) return ok("今日体验已记录，明天再来");
        u.finished.add(taskId);
        credit(u, t.getDouble("price"), 0, 1, "完成任务 " + t.getString("name"), taskId);
        earned(u);
        return res("finish", "任务完成，获得" + t.getDouble("price") + "元");
    }

    // ---- wallpapers ----

    int favCount(int id) {
        // The seed's base count plus every user's current favourite. The id must exist in the
        // seed; callers check first.
        int n = find("wallpapers", "wallpaper_id", id).optInt("fav_count");
        for (User u : users.values()) if (u.favs.contains(id)) n++;
        return n;
    }

    JSONObject wallpaper(User u, int id) throws JSONException {
        JSONObject w = find("wallpapers", "wallpaper_id", id);
        if (w == null) return null;
        return o("wallpaper_id", id, "name", w.getString("name"), "img", IMG + "wallpaper" + id + ".png", "type", w.getInt("type"),
                "fav", u.favs.contains(id) ? 1 : 0, "fav_count", favCount(id), "used", u.used.contains(id) ? 1 : 0);
    }

    List<JSONObject> wallpapers(User u, Iterable<Integer> ids) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int id : ids) l.add(wallpaper(u, id));
        return l;
    }

    JSONObject mark(User u, Req r, Set<Integer> set, boolean add, String done, String already) throws JSONException {
        int id = r.i(2);
        if (find("wallpapers", "wallpaper_id", id) == null) return err("壁纸不存在");
        // add and remove return false when nothing changed, which gives the "already" message.
        if (add ? !set.add(id) : !set.remove(id)) return err(already);
        return ok(done);
    }

    // ---- weather ----

    JSONObject weather(String cityname) throws JSONException {
        // Looked up by city id first, then by a city name that the query starts with. Among prefix
        // matches, the last one in the seed wins.
        JSONObject c = find("cities", "id", cityname);
        if (c == null) for (JSONObject x : each("cities")) if (cityname.startsWith(x.getString("city"))) c = x;
        if (c == null) return o("resultcode", "202", "reason", "查询不到该城市的信息", "error_code", 203902);
        // Each seed day is [weather, fa, fb, low, high, wind]. sk is [temp, direction, strength,
        // humidity], and index holds eight texts in the order of names below.
        JSONArray days = c.getJSONArray("days"), sk = c.getJSONArray("sk"), idx = c.getJSONArray("index"), future = new JSONArray();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Dates start today and advance one day per entry.
        for (int i = 0; i < days.length(); i++) {
            JSONArray d = days.getJSONArray(i);
            future.put(o("temperature", d.getInt(3) + "℃~" + d.getInt(4) + "℃", "weather", d.getString(0), "wind", d.getString(5),
                    "weather_id", o("fa", d.getString(1), "fb", d.getString(2)), "week", WEEK[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1],
                    "date", new SimpleDateFormat("yyyyMMdd").format(cal.getTime())));
            cal.add(java.util.Calendar.DATE, 1);
        }
        JSONObject today = new JSONObject(future.getJSONObject(0).toString()).put("city", c.getString("city"))
                .put("date_y", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
        today.remove("date");
        String[] names = {"dressing_index", "dressing_advice", "uv_index", "comfort_index", "wash_index", "travel_index", "exercise_index", "drying_index"};
        for (int i = 0; i < names.length; i++) today.put(names[i], idx.getString(i));
        return o("resultcode", "200", "reason", "successed!", "error_code", 0, "result", o("sk", o("temp", sk.getString(0),
                "wind_direction", sk.getString(1), "wind_strength", sk.getString(2), "humidity", sk.getString(3),
                "time", new SimpleDateFormat("HH:mm").format(new Date())), "today", today, "future", future));
    }

    // ---- routes ----

    void routes() {
        // accounts
        routes.put("/regist/message", r -> users.containsKey(r.f(0)) ? err("该手机号已注册")
                : r.f(0).length() != 11 ? err("手机号格式不正确") : sendCode(r.f(0)));
        routes.put("/regist/phone", r -> users.containsKey(r.f(0)) ? err("该手机号已注册") : r.f(0).length() != 11 ? err("手机号格式不正确") : ok("该手机号可以注册"));
        routes.put("/regist", r -> {
            if (users.containsKey(r.f(0))) return err("该手机号已注册");
            if (!codeOk(r.f(0), r.f(2))) return err("验证码错误");
            // A code is used once: it is removed as soon as it passes.
            sms.remove(r.f(0));
            User u = register(r.f(0), r.f(1), r.f(3));
            u.key = newKey();
            u.device = String.join("|", java.util.Arrays.copyOfRange(r.f, 4, r.f.length));
            return ok("注册成功").put("userkey", u.key);
        });
        routes.put("/login", r -> {
            User u = users.get(r.f(0));
            if (u == null) return err("该手机号未注册");
            if (!u.pwd.equals(r.f(1))) return err("密码错误");
            // Every login issues a new key, which makes calls with the previous key stale.
            u.key = newKey();
            u.device = String.join("|", java.util.Arrays.copyOfRange(r.f, 2, r.f.length));
            return ok("登录成功").put("userkey", u.key);
        });
        routes.put("/user/message", r -> users.containsKey(r.f(0)) ? sendCode(r.f(0)) : err("该手机号未注册"));
        routes.put("/user/checkmsg", r -> {
            if (!users.containsKey(r.f(0)) || !codeOk(r.f(0), r.f(1))) return err("验证码错误");
            sms.remove(r.f(0));
            verified.add(r.f(0));
            return ok("验证成功");
        });
        routes.put("/user/resetpwd", r -> {
            if (!verified.remove(r.f(0))) return err("请先验证手机号");
            User u = users.get(r.f(0));
            u.pwd = r.f(1);
            // Clearing the key logs the user out everywhere.
            u.key = null;
            return ok("密码已重置，请重新登录");
        });
        routes.put("/user/edditpwd", r -> {
            User u = u(r);
            if (!u.pwd.equals(r.f(2))) return err("原密码错误");
            u.pwd = r.f(3);
            return ok("密码修改成功");
        });
        routes.put("/user/phonemessage", r -> {
            u(r);
            return users.containsKey(r.f(2)) ? err("该手机号已注册") : sendCode(r.f(2));
        });
        routes.put("/user/editephone", r -> {
            User u = u(r);
            String phone = r.f(2);
            if (!u.pwd.equals(r.f(3))) return err("密码错误");
            if (users.containsKey(phone)) return err("该手机号已注册");
            if (!codeOk(phone, r.f(4))) return err("验证码错误");
            sms.remove(phone);
            // The user moves under the new phone, and its orders and invitees follow. Income
            // record texts keep the old masked phone.
            users.remove(u.phone);
            for (JSONObject o : orders.values()) if (o.getString("owner").equals(u.phone)) o.put("owner", phone);
            for (User i : users.values()) if (u.phone.equals(i.invitedBy)) i.invitedBy = phone;
            u.phone = phone;
            users.put(phone, u);
            return ok("手机号修改成功");
        });
        // profile, certification, bank
        routes.put("/user/defaulticon", r -> { u(r); return ok("", seed.getJSONArray("icons")); });
        routes.put("/user/editdefaulticon", r -> {
            User u = u(r);
            JSONObject i = find("icons", "icon_id", r.i(2));
            if (i == null) return err("头像不存在");
            u.icon = i.getString("icon");
            return ok("头像已更换");
        });
        routes.put("/user/editeinfo", r -> {
            User u = u(r);
            if (!r.f(2).isEmpty()) u.name = r.f(2);
            if (!r.f(3).isEmpty()) {
                // A profile reward is paid only the first time the field is set. An empty field
                // leaves the value unchanged.
                if (u.sex.isEmpty()) { credit(u, rules.optDouble("sex"), 5, 1, "完善资料：性别", 0); earned(u); }
                u.sex = r.f(3);
            }
            if (!r.f(4).isEmpty()) {
                if (u.birthday.isEmpty()) { credit(u, rules.optDouble("birthday"), 5, 1, "完善资料：生日", 0); earned(u); }
                u.birthday = r.f(4);
            }
            return ok("修改成功");
        });
        routes.put("/user/editicon", r -> {
            User u = u(r);
            byte[] icon = r.files.get("icon");
            if (icon == null || icon.length == 0) return err("请选择头像");
            u.icon = upload(icon);
            return ok("头像上传成功");
        });
        routes.put("/user/interest", r -> {
            User u = u(r);
            List<JSONObject> mine = new ArrayList<>();
            for (int id : u.interests) mine.add(find("interests", "id", id));
            return ok("", seed.getJSONArray("interests")).put("interest", arr(mine));
        });
        routes.put("/user/editinterest", r -> {
            User u = u(r);
            boolean first = u.interests.isEmpty();
            // Replaces the whole set. Ids not in the seed are dropped, and the reward is paid only
            // on the first non-empty save.
            u.interests.clear();
            for (String s : r.f(2).split(","))
                if (!s.trim().isEmpty() && find("interests", "id", s.trim()) != null) u.interests.add(Integer.parseInt(s.trim()));
            if (first && !u.interests.isEmpty()) { credit(u, rules.optDouble("interest"), 5, 1, "完善资料：兴趣", 0); earned(u); }
            return ok("兴趣已保存");
        });
        routes.put("/user/authinfo", r -> {
            User u = u(r);
            // a user who never applied gets no name, number or picture; the others get them masked as the app expects
            JSONObject l = o("status", u.certStatus, "reason", u.certReason);
            // "张三丰" becomes "张**". An 18-character number keeps its first 4 and last 4 characters,
            // with 10 stars between.
            return ok("", u.certStatus < 0 ? l : l.put("name", u.certName.replaceAll("(?<=.).", "*"))
                    .put("number", u.certNumber.replaceAll("(?<=.{4}).(?=.{4})", "*")).put("img", u.certImg));
        });
        routes.put("/user/auth", r -> {
            User u = u(r);
            byte[] img = r.files.get("img");
            if (r.f(2).isEmpty() || r.f(3).isEmpty()) return err("请填写姓名和身份证号");
            if (img == null || img.length == 0) return err("请上传身份证照片");
            // A new application is allowed only when none exists yet (-1) or after a refusal (2).
            if (u.certStatus == 0 || u.certStatus == 1) return err("已提交认证");
            u.certName = r.f(2); u.certNumber = r.f(3); u.certImg = upload(img); u.certStatus = 0; u.certReason = "";
            return ok("已提交，请等待审核").put("img", u.certImg);
        });
        routes.put("/auth", r -> {
            User u = u(r);
            return ok("", new JSONArray().put(o("id", 1, "name", "手机认证", "status", 1)).put(o("id", 2, "name", "实名认证", "status", u.certStatus))
                    .put(o("id", 3, "name", "提现账户", "status", u.bank == null ? 0 : 1)));
        });
        routes.put("/user/bankmessage", r -> {
            User u = null;
            // The user is found by key alone. The code goes to f(0), which can be any 11-digit
            // phone, not the account's own.
            for (User x : users.values()) if (x.key != null && x.key.equals(r.f(1))) u = x;
            if (u == null) return res("login", "登录已失效，请重新登录");
            return r.f(0).length() != 11 ? err("手机号格式不正确") : sendCode(r.f(0));
        });
        routes.put("/v2_user/bank", r -> {
            User u = u(r);
            // The code is checked against the phone in f(8), the one /user/bankmessage sent it to.
            if (!codeOk(r.f(8), r.f(9))) return err("验证码错误");
            sms.remove(r.f(8));
            JSONObject[] reg = region(new String[] {r.f(4), r.f(5), r.f(6)});
            u.bank = o("status", 0, "alipay_account", r.f(2), "bank_name", r.f(3), "bank_code", r.f(7));
            String[] kinds = {"province", "city", "district"};
            for (int k = 0; k < 3; k++)
                u.bank.put(kinds[k] + "_id", r.f(4 + k)).put(kinds[k] + "_name", reg[k] == null ? "" : reg[k].getString("name")).put(kinds[k] + "_type", "");
            return ok("提现账户已保存");
        });
        // home, earnings
        routes.put("/home", r -> { u(r); return ok("").put("adlist", seed.getJSONArray("banners")).put("noticelist", seed.getJSONArray("notices")); });
        routes.put("/hongbao", r -> {
            User u = u(r);
            String today = day(now()), rule = rules.getString("pageHost") + "/hongbao/rule";
            // type 3: already taken today; type 4: the day's limit is reached; type 1: a packet
            // was won.
            if (today.equals(u.hongbaoDay)) return ok("今天已经领过红包了，明天再来吧").put("type", 3).put("title", "红包").put("rule", rule);
            Integer n = hongbaoCount.get(today);
            if (n != null && n >= rules.getInt("hongbaoPerDay")) return ok("").put("type", 4).put("title", "红包").put("rule", rule);
            // The day's count rises before the payment, so the limit counts every packet handed
            // out.
            hongbaoCount.put(today, n == null ? 1 : n + 1);
            u.hongbaoDay = today;
            JSONArray amounts = rules.getJSONArray("hongbao");
            double price = amounts.getDouble(random.nextInt(amounts.length()));
            credit(u, price, 4, 1, "抢红包", 0);
            return ok(String.valueOf(price)).put("type", 1).put("title", "恭喜您抢到红包").put("rule", rule);
        });
        routes.put("/adlist", r -> {
            User u = u(r);
            JSONArray l = new JSONArray();
            for (JSONObject a : each("ads")) {
                // fav is -1 for an ad with no wallpaper, otherwise 1 or 0.
                JSONObject c = new JSONObject(a.toString()).put("ad_status", 1).put("fav", a.getInt("wallpaper_id") == 0 ? -1 : u.favs.contains(a.getInt("wallpaper_id")) ? 1 : 0);
                JSONObject t = task(a.getInt("task_id"));
                if (t != null) c.put("app_url", APK + t.getString("packagename") + ".apk").put("packagename", t.getString("packagename"))
                        .put("icon", IMG + "task" + t.getInt("task_id") + ".png").put("task_name", t.getString("name"));
                l.put(c);
            }
            return ok("", l);
        });
        routes.put("/unlock", r -> {
            User u = u(r);
            // time is in epoch seconds, as a string.
            if (u.nextUnlock > now()) return err("还未到下次解锁奖励时间").put("time", String.valueOf(u.nextUnlock));
            double price = rules.optDouble("unlock");
            credit(u, price, 3, 1, "解锁奖励", 0);
            u.nextUnlock = now() + rules.optLong("unlockEvery");
            return ok(String.valueOf(price)).put("time", String.valueOf(u.nextUnlock));
        });
        routes.put("/income", r -> ok("", profit(u(r))));
        routes.put("/incomeinfo", r -> {
            User u = u(r);
            List<JSONObject> l = new ArrayList<>();
            // Field 2 set to 0 lists inactive records; any other value lists active ones.
            for (JSONObject rec : u.income) if (rec.getInt("status") == (r.i(2) == 0 ? 0 : 1)) l.add(rec);
            return ok("", o("active_price", String.valueOf(sum(u, -1, 1, -1)), "inactive_price", String.valueOf(sum(u, -1, 0, -1)),
                    "price_list", arr(page(l, r.i(3)))));
        });
        // shop, orders, addresses
        routes.put("/exchangeclass", r -> { u(r); return ok("", seed.getJSONArray("categories")); });
        routes.put("/exchange", r -> {
            u(r);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : each("goods")) if (g.getInt("typeid") == r.i(2)) l.add(goods(g.getInt("goods_id")));
            return ok("", arr(page(l, r.i(3))));
        });
        routes.put("/goods", r -> {
            u(r);
            JSONObject g = goods(r.i(2));
            return g == null ? err("商品不存在") : ok("", g);
        });
        routes.put("/consignee/defaultaddress", r -> {
            User u = u(r);
            for (JSONObject a : u.addresses) if (a.getInt("isDefault") == 1) return ok("", a);
            // id 0 means the user has no default address.
            return ok("", o("id", 0));
        });
        // shop /buy: pwd|goods type|goods id|count[|phone or QQ or addressId|remark]; orderservice: pwd|type|goods id|count
        routes.put("www.shop.example/buy", r -> {
            User u = u(r);
            int type = r.i(3);
            return buy(u, r.f(2), r.i(4), r.i(5), type == 1 || type == 2 ? r.f(6) : "", type == 3 ? r.i(6) : 0, type == 3 ? r.f(7) : "");
        });
        routes.put("www.orderservice.example/buy", r -> buy(u(r), r.f(2), r.i(4), r.i(5), null, 0, ""));
        // order-service: pwd|goods id|goods name|count| then name|phone|region|street|remark (address) or recharge phone
        routes.put("www.order-service.example/buy", r -> {
            User u = u(r);
            // Seven fields or fewer is a top-up: f(6) is the recharge phone. Longer requests carry
            // an address.
            if (r.f.length <= 7) return buy(u, r.f(2), r.i(3), r.i(5), r.f(6), 0, "");
            JSONObject a = null;
            // The address is matched by name and phone; the last match wins. With no match,
            // addressId 0 makes shipped goods fail with "请选择收货地址".
            for (JSONObject x : u.addresses) if (x.getString("name").equals(r.f(6)) && x.getString("phone").equals(r.f(7))) a = x;
            return buy(u, r.f(2), r.i(3), r.i(5), "", a == null ? 0 : a.getInt("id"), r.f(10));
        });
        // app-server (URL-encoded inside): addressId|goods id|count|plain pwd|remark, or phone|goods id|count|plain pwd|"topup"
        routes.put("www.app-server.example/buy", r -> {
            // A single field means the whole text was still URL-encoded; it is decoded and split
            // again.
            if (r.f.length == 1) r.f = URLDecoder.decode(r.f[0], "UTF-8").split("\\|", -1);
            User u = u(r);
            boolean topup = r.f(6).equals("topup");
            // The password arrives plain and is encoded the app's way to compare with the stored
            // form.
            return buy(u, sentPassword(r.f(5)), r.i(3), r.i(4), topup ? r.f(2) : "", topup ? 0 : r.i(2), topup ? "" : r.f(6));
        });
        routes.put("/order", r -> {
            User u = u(r);
            List<JSONObject> l = new ArrayList<>();
            // Newest order first.
            for (JSONObject o : orders.values()) if (o.getString("owner").equals(u.phone)) l.add(0, plain(o));
            return ok("", arr(page(l, r.i(2))));
        });
        routes.put("/order/info", r -> {
            JSONObject o = order(u(r), r.i(2));
            return o == null ? err("订单不存在") : ok("", plain(o));
        });
        routes.put("/receiver", r -> {
            JSONObject o = order(u(r), r.i(2));
            if (o == null) return err("订单不存在");
            // Shipped goods start at 0, so only orders marked by ship() (status 2) can be received
            // here. Received orders get status 4.
            if (o.getInt("goods_type") != 3 || (o.getInt("orders_status") != 1 && o.getInt("orders_status") != 2)) return err("该订单不能确认收货");
            o.put("orders_status", 4);
            line(o, "已签收");
            return ok("确认收货成功");
        });
        routes.put("/express", r -> {
            JSONObject o = order(u(r), r.i(2));
            if (o == null) return err("订单不存在");
            JSONArray lines = o.getJSONArray("lines"), rev = new JSONArray();
            // Newest line first.
            for (int i = lines.length() - 1; i >= 0; i--) rev.put(lines.get(i));
            return ok("", rev).put("order", plain(o));
        });
        routes.put("/consignee", r -> ok("", arr(u(r).addresses)));
        routes.put("/consignee/add", r -> {
            User u = u(r);
            if (r.f(2).isEmpty() || r.f(3).isEmpty() || r.f(4).isEmpty()) return err("请填写完整的收货信息");
            JSONObject a = o("id", ++nextId, "isDefault", 0);
            // Added before fillAddress, so a first address sees a list of one and becomes default.
            u.addresses.add(a);
            fillAddress(u, a, r, 2);
            return ok("地址已添加");
        });
        routes.put("/consignee/edit", r -> {
            User u = u(r);
            JSONObject a = address(u, r.i(2));
            if (a == null) return err("地址不存在");
            // An empty name field means the request only makes this address the default.
            if (r.f(3).isEmpty()) setDefault(u, a);
            else fillAddress(u, a, r, 3);
            return ok("地址已修改");
        });
        routes.put("/consignee/del", r -> {
            User u = u(r);
            JSONObject a = address(u, r.i(2));
            if (a == null) return err("地址不存在");
            u.addresses.remove(a);
            // The default passes to the first remaining address.
            if (a.getInt("isDefault") == 1 && !u.addresses.isEmpty()) setDefault(u, u.addresses.get(0));
            return ok("地址已删除");
        });
        // tasks, apps, downloads
        routes.put("/task", r -> {
            User u = u(r);
            return ok("").put("hotlist", arr(tasks(u, 4))).put("tasklist", arr(page(tasks(u, 3), r.i(2))));
        });
        routes.put("/user/task", r -> { User u = u(r); return ok("", arr(page(tasks(u, r.i(2)), r.i(3)))); });
        routes.put("/addetails", r -> {
            User u = u(r);
            JSONObject t = task(r.i(2));
            if (t == null) return err("任务不存在");
            // Viewing a task's details starts its clock if it hasn't started, which fixes its end
            // time.
            if (!u.tasks.containsKey(r.i(2))) u.tasks.put(r.i(2), now());
            return ok("", taskJson(u, t));
        });
        routes.put("/defaultapp/details", r -> {
            JSONObject a = find("apps", "app_id", r.f(0));
            return a == null ? err("应用不存在") : ok("", a);
        });
        routes.put("/task/testing", r -> testing(u(r), r.i(7)));
        routes.put("/download/list", r -> { User u = u(r); return ok("", arr(tasks(u, 0))); });
        routes.put("/download/del", r -> {
            User u = u(r);
            // Finished tasks are never removed. A non-numeric id throws NumberFormatException and
            // the request gets a 500.
            for (String s : r.f(2).split(","))
                if (!s.trim().isEmpty() && !u.finished.contains(Integer.parseInt(s.trim()))) u.tasks.remove(Integer.parseInt(s.trim()));
            return ok("已删除");
        });
        // invites, feedback, navigation content
        routes.put("/invite", r -> {
            User u = u(r);
            List<JSONObject> l = new ArrayList<>();
            for (User i : users.values())
                if (u.phone.equals(i.invitedBy)) l.add(0, o("create_time", String.valueOf(i.created), "phone", mask(i.phone), "price", rules.optDouble("invite")));
            return ok("", arr(page(l, r.i(2)))).put("invite_count", l.size()).put("invite_price", sum(u, 1, -1, -1));
        });
        routes.put("/feedback", r -> {
            User u = u(r);
            if (r.f(2).trim().isEmpty()) return err("请填写反馈内容");
            u.feedback.add(0, o("content", r.f(2), "reply", "", "create_time", String.valueOf(now())));
            return ok("感谢您的反馈");
        });
        routes.put("/myfeedback", r -> ok("", arr(page(u(r).feedback, r.i(2)))));
        routes.put("/hot", r -> { u(r); return ok("", arr(page(each("hot"), r.i(2)))); });
        routes.put("/weather/list", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject c : each("cities"))
                if (c.optBoolean("hot")) l.put(o("id", c.getString("id"), "province", c.getString("province"), "city", c.getString("city"), "district", c.getString("district")));
            return ok("", l);
        });
        routes.put("/activityicon", r -> {
            byte[] icon = r.files.get("icon");
            return icon == null ? "" : upload(icon);
        });
        routes.put("/attract", r -> "<html><body><h1>滑屏</h1></body></html>");
        // wallpapers
        routes.put("/wallpaper", r -> {
            u(r);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject t : each("wallpaperTypes")) l.add(new JSONObject(t.toString()).put("img", IMG + "wallpapertype" + t.getInt("id") + ".png"));
            return ok("", arr(page(l, r.i(2))));
        });
        routes.put("/wallpaper/adlist", r -> { u(r); return ok("", seed.getJSONArray("wallpaperBanners")); });
        routes.put("/wallpaper/list", r -> {
            User u = u(r);
            List<Integer> ids = new ArrayList<>();
            for (JSONObject w : each("wallpapers")) if (r.i(2) <= 0 || w.getInt("type") == r.i(2)) ids.add(w.getInt("wallpaper_id"));
            return ok("", arr(page(wallpapers(u, ids), r.i(3))));
        });
        routes.put("/wallpaper/myused", r -> { User u = u(r); return ok("", arr(wallpapers(u, u.used))); });
        routes.put("/wallpaper/myfav", r -> { User u = u(r); return ok("", arr(page(wallpapers(u, u.favs), r.i(2)))); });
        routes.put("/wallpaper/detail", r -> {
            JSONObject w = wallpaper(u(r), r.i(2));
            return w == null ? err("壁纸不存在") : ok("", w);
        });
        routes.put("/wallpaper/fav", r -> { User u = u(r); return mark(u, r, u.favs, true, "收藏成功", "已经收藏过了"); });
        routes.put("/wallpaper/unfav", r -> { User u = u(r); return mark(u, r, u.favs, false, "已取消收藏", "还没有收藏"); });
        routes.put("/wallpaper/use", r -> { User u = u(r); return mark(u, r, u.used, true, "已设为锁屏壁纸", "已经在使用了"); });
        routes.put("/wallpaper/unuse", r -> { User u = u(r); return mark(u, r, u.used, false, "已取消使用", "没有在使用"); });
        routes.put("/wallpaper/usewallpaper", r -> { u(r); return ok("已设为桌面壁纸"); });
        // the lock screen names the wallpaper of an ad by the ad's id
        for (String m : new String[] {"fav", "unfav"}) {
            // Must run after the /wallpaper/fav and /wallpaper/unfav routes are registered, or h
            // is null.
            H h = routes.get("/wallpaper/" + m);
            routes.put("api.lockscreen.example/wallpaper/" + m, r -> {
                JSONObject a = find("ads", "ad_id", r.i(2));
                // Swaps the ad id in f[2] for its wallpaper id. An unknown ad gives "0", which
                // answers "壁纸不存在".
                if (r.f.length > 2) r.f[2] = a == null ? "0" : a.getString("wallpaper_id");
                return h.on(r);
            });
        }
        // paths ConfigApi, ReportApi and UpdateChecker chose; the region list of the city picker
        routes.put("/config", r -> ok("", config(u(r))));
        routes.put("/config/dynamic", r -> ok("", dynamic(u(r))));
        routes.put("/user/bank", r -> ok("", bank(u(r))));
        routes.put("/device", r -> { User u = u(r); u.device = String.join("|", java.util.Arrays.copyOfRange(r.f, 2, r.f.length)); return ok(""); });
        routes.put("/share", r -> { u(r).shares++; return ok(""); });
        routes.put("/version", r -> o("android_version", rules.getString("version"), "android_url", APK + "huaping.apk"));
        // info phone|userKey|level|parent id: level 0 provinces, 1 the cities of a province, 2 the districts of a city;
        // the app shows name + type, and the seed's names are whole, so the types are empty
        routes.put("/region", r -> {
            u(r);
            JSONArray l = new JSONArray();
            for (JSONObject p : each("regions")) {
                if (r.i(2) == 0) l.put(o("provinceId", p.getString("id"), "provinceName", p.getString("name"), "provinceType", ""));
                JSONArray cs = p.getJSONArray("cities");
                for (int i = 0; i < cs.length(); i++) {
                    JSONObject c = cs.getJSONObject(i);
                    if (r.i(2) == 1 && p.getString("id").equals(r.f(3))) l.put(o("cityId", c.getString("id"), "cityName", c.getString("name"), "cityType", ""));
                    JSONArray ds = c.getJSONArray("districts");
                    for (int j = 0; r.i(2) == 2 && c.getString("id").equals(r.f(3)) && j < ds.length(); j++)
                        l.put(o("districtId", ds.getJSONArray(j).getString(0), "districtName", ds.getJSONArray(j).getString(1), "districtType", ""));
                }
            }
            return ok("", l);
        });
        // Juhe weather
        routes.put("v.juhe.cn/weather/index", r -> weather(r.p.containsKey("cityname") ? r.p.get("cityname") : ""));
    }
}
