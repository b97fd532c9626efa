// Stand-in for the app's backend server: serves accounts, config, module pages, carts, HTML and images from seed.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    private static final Pattern SIZE = Pattern.compile("_(\\d{1,5})x(\\d{1,5})\\.png$");
    private static final String ALNUM = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Map<String, Object> seed;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final AtomicInteger userCounter = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();
    private final Addresses addresses = new Addresses();
    private HttpServer http;
    private ExecutorService pool;

    /** An account, under each of its tokens. username keys its data and stays; name is what it logs in with. */
    static final class Account {
        private static final AtomicInteger ids = new AtomicInteger(1000);
        final long id = ids.incrementAndGet();
        final String username;
        final Map<Long, Long> cart = new ConcurrentHashMap<>();
        volatile String name, password, phone = "";

        Account(String username, String password) {
            this.username = username;
            this.name = username;
            this.password = password;
        }

        String username() { return username; }
        String password() { return password; }
        Map<Long, Long> cart() { return cart; }
    }

    AppServer(Map<String, Object> seed) { this.seed = seed; }

    public static AppServer start(int port) {
        try {
            String file = System.getProperty("seed", "stubs/server/seed.json");
            String text = Files.readString(Path.of(file), StandardCharsets.UTF_8);
            AppServer s = new AppServer(map(Json.parse(text)));
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "app-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start server: " + e.getMessage(), e);
        }
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer s = start(port);
        System.out.println("Serving on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    // ---- request dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/image/")) {
                sendImage(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            if (path.startsWith("/media/")) {
                sendTone(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            switch (path) {
                case "/passport/UserRegAuto.json" -> sendJson(ex, 200, register(q));
                case "/app/AppConfig.json" -> sendJson(ex, 200, appConfig());
                case "/app/ActionItems.json" -> sendJson(ex, 200, actionItems(q));
                case "/module/Page.json" -> sendJson(ex, 200, page(q));
                case "/weshop/order/WsShopCartListSimple.json" -> sendJson(ex, 200, cartCount(q));
                case "/weshop/coupon/wsusercouponlist.json" -> sendJson(ex, 200, couponList(q));
                case "/weshop/coupon/WsDrawCoupon.json" -> sendJson(ex, 200, drawCoupon(q));
                case "/weshop/coupon/WsAcceptCoupon.json" -> sendJson(ex, 200, answerCoupon(q, true));
                case "/weshop/coupon/WsRejectCoupon.json" -> sendJson(ex, 200, answerCoupon(q, false));
                case "/weshop/user/WsReceiverList.json" -> sendJson(ex, 200, addresses.all(q));
                case "/weshop/user/WsReceiverAdd.json" -> sendJson(ex, 200, addresses.save(q, true));
                case "/weshop/user/WsReceiverUpdate.json" -> sendJson(ex, 200, addresses.save(q, false));
                case "/weshop/user/WsCityList.json" -> sendJson(ex, 200, addresses.cities(q));
                case "/passport/UserLogin.json" -> sendJson(ex, 200, login(withBody(ex, q)));
                case "/passport/UserReg.json" -> sendJson(ex, 200, userReg(withBody(ex, q)));
                case "/passport/UserPswEdit.json" -> sendJson(ex, 200, passwordEdit(withBody(ex, q)));
                case "/passport/UserNameEdit.json" -> sendJson(ex, 200, nameEdit(q));
                case "/weshop/login/WsUserLoginSendPhoneCode.json" -> sendJson(ex, 200, sendPhoneCode(q));
                case "/weshop/login/WsUserLoginByPhone.json" -> sendJson(ex, 200, phoneLogin(q));
                case "/weshop/user/WsUserInfo.json" -> sendJson(ex, 200, userInfo(q));
                case "/weshop/user/WsUserHome.json" -> sendJson(ex, 200, userHome(q));
                case "/weshop/order/wsordernumber.json" -> sendJson(ex, 200, orderNumbers(q));
                case "/module/ContentList.json" -> sendJson(ex, 200, contentList(q));
                case "/module/Person.json" -> sendJson(ex, 200, person(q));
                case "/module/ActionPage.json" -> sendJson(ex, 200, actionPage(q));
                case "/module/ActionSubmit.json" -> sendJson(ex, 200, actionSubmit(withBody(ex, q)));
                case "/module/Content.json" -> sendJson(ex, 200, content(q));
                case "/module/Shake.json" -> sendJson(ex, 200, shake(q));
                case "/web/home.html" -> sendHtml(ex, homePage());
                case "/web/about.html" -> sendHtml(ex, aboutPage());
                case "/utility/Update.json" -> sendJson(ex, 200, update());
                case "/utility/Notify.json" -> sendJson(ex, 200, notice(q));
                case "/weshop/login/WsUserLogout.json" -> sendJson(ex, 200, logout(q));
                case "/utility/CheckNew.json" -> sendJson(ex, 200, checkNew(q));
                case "/weshop/product/WsShopHome.json" -> sendJson(ex, 200, shopHome());
                case "/weshop/product/WsProductDetail.json" -> sendJson(ex, 200, productDetail(q));
                case "/weshop/product/WsCommentAdd.json" -> sendJson(ex, 200, addComment(q));
                case "/weshop/product/WsCommentDelete.json" -> sendJson(ex, 200, deleteComment(q));
                case "/weshop/order/WsShopCartList.json" -> sendJson(ex, 200, cart(q, null));
                case "/weshop/order/WsShopCartUpdate.json" -> sendJson(ex, 200, cart(q, "Count"));
                case "/weshop/order/WsShopCartCoupon.json" -> sendJson(ex, 200, cart(q, "CouponID"));
                case "/weshop/order/WsOrderConfirm.json" -> sendJson(ex, 200, orderConfirm(q));
                case "/weshop/order/WsOrderPrice.json" -> sendJson(ex, 200, orderPrice(q));
                case "/weshop/order/WsOrderSubmit.json" -> sendJson(ex, 200, orderSubmit(q));
                case "/weshop/order/WsOrderPay.json" -> sendJson(ex, 200, orderPay(ex, q));
                case "/weshop/order/WsOrderPayCheck.json" -> sendJson(ex, 200, orderPayCheck(q));
                case "/pay/PayGet.json" -> sendJson(ex, 200, payGet(ex, q));
                case "/pay/Notify.json" -> sendJson(ex, 200, payNotify(q));
                case "/pay/Page.html" -> sendHtml(ex, payPage(q));
                case "/umspaysh/upload/QMJF.apk" -> send(ex, 200, "application/vnd.android.package-archive", new byte[20480]);
                case "/weshop/order/WsOrderList.json" -> sendJson(ex, 200, orderList(q));
                case "/weshop/order/WsOrderDetail.json" -> sendJson(ex, 200, orderDetail(q));
                case "/weshop/order/WsOrderArgue.json" -> sendJson(ex, 200, orderArgue(q));
                case "/weshop/order/WsOrderLogistic.json" -> sendJson(ex, 200, logistic(q));
                case "/weshop/shoploc/wslocdetails.json" -> sendJson(ex, 200, shopLocation(q));
                case "/weshop/user/WsFriendDynamic.json" -> sendJson(ex, 200, friendFeed(q));
                default -> sendJson(ex, 404, fail("未知的请求", List.of()));
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, fail("服务器错误: " + e.getMessage(), List.of()));
        } finally {
            ex.close();
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.putIfAbsent(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    // ---- endpoints ----

    private Map<String, Object> register(Map<String, String> q) {
        String dev = q.get("DevName");
        if (dev == null || dev.isBlank()) return fail("缺少设备名称", List.of());
        Account a = deviceAccount();
        Map<String, Object> r = signIn(a, "注册成功");
        r.put("username", a.username());
        r.put("password", a.password());
        return r;
    }

    /** A new device account, with the seed's initial cart. */
    private Account deviceAccount() {
        Account a = new Account("dev" + userCounter.incrementAndGet(), randomString(ALNUM, 10));
        for (Object o : list(seed.get("initialCart"))) {
            Map<String, Object> line = map(o);
            a.cart().merge(num(line.get("productId")), num(line.get("count")), Long::sum);
        }
        return a;
    }

    private String randomString(String alphabet, int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** Needs no login: a start with no token or one it does not know shows the home. */
    private Map<String, Object> appConfig() {
        Map<String, Object> cfg = map(seed.get("config"));
        Map<String, Object> r = ok("");
        r.put("items", items(cfg.get("items")));
        List<Object> groups = new ArrayList<>();
        for (Object g : list(cfg.get("groups"))) groups.add(group(map(g)));
        r.put("groups", groups);
        Map<String, Object> seedLayout = map(cfg.get("layout"));
        Map<String, Object> layout = new LinkedHashMap<>();
        layout.put("mode", num(seedLayout.get("mode")));
        layout.put("imageUrl", str(seedLayout.get("imageUrl")));
        layout.put("actions", items(seedLayout.get("actions")));
        // The advert's settings for the web container.
        for (String k : List.of("intervalMinutes", "delayMillis", "backgroundColor")) layout.put(k, (long) (int) num(seedLayout.get(k)));
        layout.put("dismissOnTouch", Boolean.TRUE.equals(seedLayout.get("dismissOnTouch")));
        r.put("layout", layout);
        r.put("hideAccount", Boolean.TRUE.equals(cfg.get("hideAccount")));
        r.put("homeUrl", cfg.containsKey("homeUrl") ? str(cfg.get("homeUrl")) : "/web/home.html");
        for (String k : List.of("htmlMode", "showToolbar", "fullscreen")) r.put(k, Boolean.TRUE.equals(cfg.get(k)));
        return r;
    }

    private Map<String, Object> actionItems(Map<String, String> q) {
        Map<String, Object> g = findGroup(q.get("GroupID"));
        if (g == null) return fail("分组不存在", List.of());
        Map<String, Object> r = ok("");
        r.put("items", items(g.get("items")));
        return r;
    }

    private Map<String, Object> findGroup(String id) {
        for (Object o : list(map(seed.get("config")).get("groups"))) {
            Map<String, Object> g = map(o);
            if (String.valueOf(num(g.get("groupId"))).equals(id == null ? "" : id.trim())) return g;
        }
        return null;
    }

    private Map<String, Object> page(Map<String, String> q) {
        String id = q.getOrDefault("PageID", "").trim();
        Map<String, Object> p = map(map(seed.get("pages")).get(id));
        if (p.isEmpty()) return fail("页面不存在", List.of());
        if (Boolean.TRUE.equals(p.get("fail"))) return fail(str(p.get("message")), items(p.get("actions")));
        Map<String, Object> r = ok("");
        r.put("html", str(p.get("html")));
        r.put("backgroundColor", (long) (int) num(p.get("backgroundColor")));
        r.put("backgroundImageUrl", str(p.get("backgroundImageUrl")));
        r.put("items", items(p.get("items")));
        return r;
    }

    private Map<String, Object> cartCount(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        Map<String, Object> r = ok("");
        r.put("count", a.cart().values().stream().mapToLong(Long::longValue).sum());
        return r;
    }

    private String homePage() {
        Map<String, Object> cfg = map(seed.get("config"));
        String title = cfg.containsKey("title") ? str(cfg.get("title")) : "首页";
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head>\n<body>\n<h1>").append(esc(title)).append("</h1>\n<ul>\n");
        List<Object> items = list(cfg.get("items"));
        for (int i = 0; i < items.size(); i++) {
            b.append("<li><a href=\"action:").append(i).append("\">")
                    .append(esc(str(map(items.get(i)).get("title")))).append("</a></li>\n");
        }
        for (Object g : list(cfg.get("groups"))) {
            long id = num(map(g).get("groupId"));
            b.append("<li><a href=\"actiongroup:").append(id).append("\">分组 ").append(id).append("</a></li>\n");
        }
        b.append("<li><a href=\"/web/about.html\">关于本站</a></li>\n</ul>\n");
        // In HTML mode the page's buttons open the config's items through the app's "zhuievent"
        // bridge, and a picked photo is named in an alert.
        b.append("<script>\nif (window.zhuievent) {\n");
        for (int i = 0; i < items.size(); i++) {
            b.append("document.write('<button onclick=\"zhuievent.openItem(").append(i).append(")\">")
                    .append(esc(str(map(items.get(i)).get("title")))).append("</button>');\n");
        }
        b.append("document.write('<p><input type=\"file\" accept=\"image/*\" onchange=\"alert(this.files[0].name)\"></p>');\n");
        b.append("}\n</script>\n</body></html>\n");
        return b.toString();
    }

    private String aboutPage() {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>关于本站</title></head>\n"
                + "<body><h1>关于本站</h1><p>本页面由测试服务器生成。</p>"
                + "<p><a href=\"/web/home.html\">返回首页</a></p></body></html>\n";
    }

    private void sendImage(HttpExchange ex, String name) throws IOException {
        int w = 64, h = 64;
        Matcher m = SIZE.matcher(name);
        if (m.find() && Integer.parseInt(m.group(1)) > 0 && Integer.parseInt(m.group(2)) > 0) {
            w = Math.min(1024, Integer.parseInt(m.group(1)));
            h = Math.min(1024, Integer.parseInt(m.group(2)));
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        send(ex, 200, "image/png", bytes.toByteArray());
    }

    // ---- options ----

    /** The newest version from the seed, or the seed's message when it offers none. */
    private Map<String, Object> update() {
        Map<String, Object> u = map(map(seed.get("options")).get("update"));
        if (!u.containsKey("version")) return fail(str(u.get("message")), List.of());
        Map<String, Object> r = ok("");
        r.put("version", str(u.get("version")));
        r.put("size", str(u.get("size")));
        r.put("downloadUrl", str(u.get("url")));
        return r;
    }

    /** The newest entry of a seed list whose id is above LastID, or null. */
    private Map<String, Object> newest(String list, Map<String, String> q) {
        String last = q.getOrDefault("LastID", "").trim();
        long lastId = last.isEmpty() ? 0 : Long.parseLong(last);
        Map<String, Object> found = null;
        for (Object o : list(map(seed.get("options")).get(list))) {
            Map<String, Object> m = map(o);
            if (num(m.get("id")) > lastId && (found == null || num(m.get("id")) > num(found.get("id")))) found = m;
        }
        return found;
    }

    private Map<String, Object> notice(Map<String, String> q) {
        Map<String, Object> n = newest("notices", q), r = ok("");
        if (n != null) {
            r.put("notifyId", String.valueOf(num(n.get("id"))));
            r.put("notifyDate", str(n.get("date")));
            r.put("message", str(n.get("message")));
            r.put("url", str(n.get("url")));
        }
        return r;
    }

    /**
     * The token goes on naming a new device account, as after a first start (the client keeps it);
     * the account stays, under a token no one holds, for a later login.
     */
    private Map<String, Object> logout(Map<String, String> q) {
        Account a = accounts.replace(q.getOrDefault("token", ""), deviceAccount());
        if (a == null) return fail("请先登录", List.of());
        signIn(a, "");
        return ok("已注销");
    }

    /** The newest message for this device after LastID. */
    private Map<String, Object> checkNew(Map<String, String> q) {
        if (user(q) == null) return fail("请先登录", List.of());
        Map<String, Object> m = newest("messages", q), r = ok("");
        if (m != null) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("SCID", num(m.get("scid")));
            message.put("SoftID", num(m.get("softId")));
            message.put("NewLastID", num(m.get("id")));
            message.put("NewContent", str(m.get("content")));
            message.put("ZhuiType", num(m.get("zhuiType")));
            message.put("ZhuiID", num(m.get("zhuiId")));
            r.put("message", message);
        }
        return r;
    }

    // ---- coupons ----

    /** Each user's coupons; a coupon given to the user keeps its logId until it is accepted. */
    private final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
    /** Redeem codes that have been used; each code works once. */
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private final AtomicInteger couponCounter = new AtomicInteger(100);

    /** The coupons of a user, made at first from the seed's given and initial kinds. */
    public List<Map<String, Object>> couponsOf(String username) {
        return coupons.computeIfAbsent(username, u -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            Map<String, Object> cs = map(seed.get("coupons"));
            for (Object k : list(cs.get("given"))) mine.add(newCoupon(num(k), true));
            for (Object k : list(cs.get("initial"))) mine.add(newCoupon(num(k), false));
            return mine;
        });
    }

    private List<Map<String, Object>> userCoupons(Map<String, String> q) {
        Account a = user(q);
        return a == null ? null : couponsOf(a.username());
    }

    /** A coupon of a seed kind; "plain" kinds have no couponId (no details or buttons). */
    private Map<String, Object> newCoupon(long kind, boolean given) {
        Map<String, Object> k = map(map(map(seed.get("coupons")).get("kinds")).get(String.valueOf(kind)));
        int id = couponCounter.incrementAndGet();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("couponId", Boolean.TRUE.equals(k.get("plain")) ? 0 : id);
        c.put("logId", given ? id : 0);
        c.put("type", num(k.get("type")));
        c.put("title", str(k.get("title")));
        c.put("hasDateRange", k.containsKey("startDate"));
        c.put("startDate", str(k.get("startDate")));
        c.put("endDate", str(k.get("endDate")));
        if (k.containsKey("category")) c.put("category", Map.of("name", str(k.get("category"))));
        c.put("amount", str(k.get("amount")));
        c.put("count", num(k.get("count")));
        c.put("useTime", str(k.get("useTime")));
        if (k.containsKey("restriction")) c.put("restriction", Map.of("description", str(k.get("restriction"))));
        if (k.containsKey("action")) c.put("action", items(List.of(k.get("action"))).get(0));
        return c;
    }

    /** CurrentPage of PageSize coupons; without PageSize all of them on one page. */
    private Map<String, Object> couponList(Map<String, String> q) {
        List<Map<String, Object>> mine = userCoupons(q);
        if (mine == null) return fail("请先登录", List.of());
        synchronized (mine) {
            int size = Integer.parseInt(q.getOrDefault("PageSize", "0").trim());
            if (size <= 0) size = Math.max(1, mine.size());
            int page = Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1").trim()));
            int pages = Math.max(1, (mine.size() + size - 1) / size);
            int from = Math.min(mine.size(), (page - 1) * size);
            Map<String, Object> r = ok("");
            r.put("coupons", new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size))));
            r.put("pageInfo", Map.of("currentPage", page, "pageCount", pages));
            return r;
        }
    }

    private Map<String, Object> drawCoupon(Map<String, String> q) {
        List<Map<String, Object>> mine = userCoupons(q);
        if (mine == null) return fail("请先登录", List.of());
        String code = q.getOrDefault("key", "").trim();
        Object kind = map(map(seed.get("coupons")).get("codes")).get(code);
        if (kind == null) return fail("兑换码无效", List.of());
        if (!usedCodes.add(code)) return fail("该兑换码已被使用", List.of());
        Map<String, Object> c = newCoupon(num(kind), false);
        synchronized (mine) { mine.add(0, c); }
        Map<String, Object> r = ok("兑换成功");
        r.put("coupon", c);
        return r;
    }

    /** Accepting keeps the given coupon as the user's own; rejecting removes it. */
    private Map<String, Object> answerCoupon(Map<String, String> q, boolean accept) {
        List<Map<String, Object>> mine = userCoupons(q);
        if (mine == null) return fail("请先登录", List.of());
        String logId = q.getOrDefault("logId", "").trim();
        synchronized (mine) {
            for (Map<String, Object> c : mine) {
                if (num(c.get("logId")) > 0 && String.valueOf(c.get("logId")).equals(logId)) {
                    if (accept) c.put("logId", 0); else mine.remove(c);
                    return ok(accept ? "已接受" : "已拒绝");
                }
            }
        }
        return fail("优惠券不存在", List.of());
    }

    // ---- addresses ----

    /**
     * Each user's receiver addresses (kept as the app sends them, keyed by username; a new user
     * starts with the seed's "addresses.initial") and the regions "addresses.regions", each
     * [id, parent id, name]; the provinces are the children of region 1.
     */
    final class Addresses {
        private static final List<String> FIELDS = List.of("Province", "City", "District", "address",
                "receiverName", "mobileNumber", "postCode", "areaCode", "phoneNumber", "phoneExt");
        private final Map<String, List<Map<String, String>>> books = new ConcurrentHashMap<>();
        private final AtomicInteger ids = new AtomicInteger();

        private List<Object> regions() { return list(map(seed.get("addresses")).get("regions")); }

        private List<Object> region(long id) {
            for (Object o : regions()) if (num(list(o).get(0)) == id) return list(o);
            return null;
        }

        private boolean childOf(long parent, String child) {
            List<Object> r = region(id(child));
            return r != null && num(r.get(1)) == parent;
        }

        Map<String, Object> cities(Map<String, String> q) {
            long parent = id(q.get("ParentID"));
            List<Object> cities = new ArrayList<>();
            for (Object o : regions()) {
                if (num(list(o).get(1)) != parent) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", num(list(o).get(0)));
                c.put("name", str(list(o).get(2)));
                cities.add(c);
            }
            Map<String, Object> r = ok("");
            r.put("cities", cities);
            return r;
        }

        private List<Map<String, String>> book(Account a) {
            return books.computeIfAbsent(a.username(), u -> {
                List<Map<String, String>> book = new ArrayList<>();
                for (Object o : list(map(seed.get("addresses")).get("initial"))) {
                    Map<String, String> q = new LinkedHashMap<>();
                    map(o).forEach((k, v) -> q.put(k, str(v)));
                    store(book, new LinkedHashMap<>(), q);
                }
                return book;
            });
        }

        Map<String, Object> all(Map<String, String> q) {
            Account a = user(q);
            if (a == null) return fail("请先登录", List.of());
            List<Object> items = new ArrayList<>();
            List<Map<String, String>> book = book(a);
            synchronized (book) {
                for (Map<String, String> s : book) {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", id(s.get("ID")));
                    o.put("province", id(s.get("Province")));
                    o.put("city", id(s.get("City")));
                    o.put("district", id(s.get("District")));
                    for (String k : FIELDS.subList(3, FIELDS.size())) o.put(k, s.get(k));
                    o.put("isDefault", "true".equals(s.get("IsDefault")));
                    StringBuilder full = new StringBuilder();
                    for (String k : FIELDS.subList(0, 3)) full.append(str(region(id(s.get(k))).get(2))).append(' ');
                    o.put("fullAddress", full.append(s.get("address")).toString());
                    items.add(o);
                }
            }
            Map<String, Object> r = ok("");
            r.put("items", items);
            return r;
        }

        /** Adds an address, or changes the user's address "ID". */
        Map<String, Object> save(Map<String, String> q, boolean add) {
            Account a = user(q);
            if (a == null) return fail("请先登录", List.of());
            List<Map<String, String>> book = book(a);
            synchronized (book) {
                Map<String, String> target = add ? new LinkedHashMap<>() : null;
                for (Map<String, String> s : book) if (!add && s.get("ID").equals(q.get("ID"))) target = s;
                if (target == null) return fail("地址不存在", List.of());
                String error = store(book, target, q);
                if (error != null) return fail(error, List.of());
                Map<String, Object> r = ok("保存成功");
                r.put("addressId", id(target.get("ID")));
                return r;
            }
        }

        /** Checks q and copies it into target, which joins book if new; null when it worked. */
        private String store(List<Map<String, String>> book, Map<String, String> target, Map<String, String> q) {
            if (!childOf(1, q.get("Province")) || !childOf(id(q.get("Province")), q.get("City"))
                    || !childOf(id(q.get("City")), q.get("District"))) return "请选择正确的省市区";
            for (String k : FIELDS.subList(3, 7)) if (q.getOrDefault(k, "").isBlank()) return "请填写完整的收货信息";
            for (String k : FIELDS) target.put(k, q.getOrDefault(k, ""));
            if (!target.containsKey("ID")) {
                target.put("ID", String.valueOf(ids.incrementAndGet()));
                book.add(target);
            }
            boolean isDefault = "true".equals(q.get("IsDefault"));
            if (isDefault) for (Map<String, String> s : book) s.put("IsDefault", "false");
            target.put("IsDefault", String.valueOf(isDefault));
            return null;
        }
    }

    // ---- account ----

    /** The last SMS code sent to each phone, until it is used. */
    private final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    /** Orders by username, each with its "state": 1 unpaid, 2 unshipped, 3 unreceived, 4 unreviewed, 5 after-sale. */
    final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();

    /** The code that the SMS to phone carried, as a phone's owner reads it; null if none is open. */
    public String phoneCode(String phone) { return phoneCodes.get(phone); }

    /** The account whose token the request carries, or null. */
    private Account user(Map<String, String> q) {
        return accounts.get(q.getOrDefault("token", ""));
    }

    private Account byName(String name) {
        for (Account a : accounts.values()) if (a.name.equals(name)) return a;
        return null;
    }

    /** A new token for the account. */
    private Map<String, Object> signIn(Account a, String message) {
        String token;
        do token = randomString("0123456789abcdef", 32); while (accounts.putIfAbsent(token, a) != null);
        Map<String, Object> r = ok(message);
        r.put("token", token);
        return r;
    }

    private Map<String, Object> login(Map<String, String> q) {
        Account a = byName(q.getOrDefault("u", ""));
        if (a == null || !a.password.equals(q.get("p"))) return fail("用户名或密码错误", List.of());
        return signIn(a, "登录成功");
    }

    private Map<String, Object> userReg(Map<String, String> q) {
        String u = q.getOrDefault("u", "").trim(), p = q.getOrDefault("p", "");
        if (u.isEmpty() || p.isEmpty()) return fail("用户名和密码不能为空", List.of());
        synchronized (accounts) {
            if (byName(u) != null) return fail("用户名已存在", List.of());
            return signIn(new Account(u, p), "注册成功");
        }
    }

    private Map<String, Object> passwordEdit(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        if (!a.password.equals(q.get("OldPassWord"))) return fail("原密码错误", List.of());
        String p = q.getOrDefault("NewPassWord", "");
        if (p.isEmpty()) return fail("新密码不能为空", List.of());
        a.password = p;
        return ok("密码修改成功");
    }

    private Map<String, Object> nameEdit(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        if (!a.name.equals(q.get("OldUserName"))) return fail("原用户名错误", List.of());
        String n = q.getOrDefault("NewUserName", "").trim();
        if (n.isEmpty()) return fail("新用户名不能为空", List.of());
        synchronized (accounts) {
            if (byName(n) != null) return fail("用户名已存在", List.of());
            a.name = n;
        }
        return ok("用户名修改成功");
    }

    private Map<String, Object> sendPhoneCode(Map<String, String> q) {
        String phone = q.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式不正确", List.of());
        phoneCodes.put(phone, randomString("0123456789", 6));
        return ok("验证码已发送");
    }

    /** A right code logs in the phone's account, which the first login makes. */
    private Map<String, Object> phoneLogin(Map<String, String> q) {
        String phone = q.getOrDefault("phone", "");
        if (!phoneCodes.remove(phone, q.getOrDefault("code", ""))) return fail("验证码错误或已失效", List.of());
        synchronized (accounts) {
            Account a = byName(phone);
            if (a == null) {
                a = new Account(phone, randomString(ALNUM, 10));
                a.phone = phone;
            }
            return signIn(a, "登录成功");
        }
    }

    private Map<String, Object> user(Account a) {
        Map<String, Object> u = new LinkedHashMap<>(map(map(seed.get("account")).get("profile")));
        u.put("userId", a.id);
        u.put("name", a.name);
        u.put("phone", a.phone);
        u.put("avatarUrl", "/image/avatar" + a.id + "_70x70.png");
        return u;
    }

    private Map<String, Object> userInfo(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        Map<String, Object> r = ok("");
        r.put("user", user(a));
        r.put("promotion", map(map(seed.get("account")).get("promotion")));
        return r;
    }

    /** The home page of user hpUid, or of the caller without one: the user and a page of the items. */
    private Map<String, Object> userHome(Map<String, String> q) {
        String uid = q.getOrDefault("hpUid", "");
        Account a = uid.isEmpty() ? user(q) : null;
        for (Account b : accounts.values()) if (String.valueOf(b.id).equals(uid)) a = b;
        if (a == null) return fail("用户不存在", List.of());
        List<Object> items = list(map(seed.get("account")).get("homeItems"));
        Map<String, Object> r = ok("");
        r.put("user", user(a));
        r.put("items", page(items, q));
        return r;
    }

    /** Page PageIndex (from 1) of PageSize entries (20 by default); past the end, none. */
    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int size = Math.max(1, parseInt(q.get("PageSize"), 20)), from = (Math.max(1, parseInt(q.get("PageIndex"), 1)) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int parseInt(String s, int otherwise) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return otherwise; }
    }

    /** The account's orders, each with its orderId; a new account's start as the seed's initialOrders. */
    List<Map<String, Object>> ordersOf(Account a) {
        return orders.computeIfAbsent(a.username, k -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object o : list(map(seed.get("account")).get("initialOrders"))) {
                Map<String, Object> order = new LinkedHashMap<>(map(o));
                order.put("orderId", (long) shopIds.incrementAndGet());
                order.put("total", Math.max(1, num(order.get("quantity"))) * dbl(product(order.get("productId")).get("price")));
                l.add(order);
            }
            return java.util.Collections.synchronizedList(l);
        });
    }

    private Map<String, Object> orderNumbers(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        long[] counts = new long[6];
        List<Map<String, Object>> mine = ordersOf(a);
        synchronized (mine) {
            for (Map<String, Object> o : mine) counts[(int) Math.min(5, Math.max(0, num(o.get("state"))))]++;
        }
        Map<String, Object> r = ok("");
        String[] keys = {"", "pendingPaymentCount", "pendingShipmentCount", "pendingReceiptCount", "pendingReviewCount", "afterSaleCount"};
        for (int i = 1; i < keys.length; i++) r.put(keys[i], counts[i]);
        return r;
    }

    // ---- module ----

    private final Map<String, List<Object>> moduleComments = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> moduleShakes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> moduleReads = new ConcurrentHashMap<>();

    private Map<String, Object> moduleSeed(String key, String id) {
        return map(map(map(seed.get("module")).get(key)).get(id == null ? "" : id.trim()));
    }

    /** The query's values, and those of a POSTed form body. */
    private static Map<String, String> withBody(HttpExchange ex, Map<String, String> q) throws IOException {
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).forEach(q::putIfAbsent);
        }
        return q;
    }

    /** Page PageIndex of list ListID: its entries under its kind; no pageSize gives one page. */
    private Map<String, Object> contentList(Map<String, String> q) {
        Map<String, Object> l = moduleSeed("lists", q.get("ListID"));
        if (l.isEmpty()) return fail("列表不存在", List.of());
        if (Boolean.TRUE.equals(l.get("fail"))) return fail(str(l.get("message")), items(l.get("actions")));
        List<Object> all = list(l.get("entries"));
        int size = (int) (num(l.get("pageSize")) > 0 ? num(l.get("pageSize")) : Math.max(1, all.size()));
        int pages = Math.max(1, (all.size() + size - 1) / size), index = parseInt(q.getOrDefault("PageIndex", "1").trim(), 0);
        if (index < 1 || index > pages) return fail("没有更多内容了", List.of());
        Map<String, Object> r = ok("");
        r.put("pageCount", (long) pages);
        r.put(str(l.get("kind")), all.subList((index - 1) * size, Math.min(all.size(), index * size)));
        return r;
    }

    private Map<String, Object> person(Map<String, String> q) {
        Map<String, Object> p = moduleSeed("persons", q.get("PersonID"));
        if (p.isEmpty()) return fail("人员不存在", List.of());
        Map<String, Object> r = ok("");
        r.put("detail", p);
        return r;
    }

    private Map<String, Object> actionPage(Map<String, String> q) {
        Map<String, Object> f = moduleSeed("forms", q.get("FormID"));
        if (f.isEmpty()) return fail("表单不存在", List.of());
        Map<String, Object> r = ok("");
        r.put("title", str(f.get("title")));
        r.put("extra", "FormID=" + q.get("FormID").trim());
        r.put("fields", list(f.get("fields")));
        return r;
    }

    /** Keeps the user's comment; the answer lists the user's comments, newest first. */
    private Map<String, Object> actionSubmit(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        Map<String, Object> f = moduleSeed("forms", q.get("FormID"));
        if (f.isEmpty()) return fail("表单不存在", List.of());
        String text = q.getOrDefault("Content", "").trim();
        if (text.isEmpty()) return fail("请输入评论内容", items(f.get("failActions")));
        if (text.length() > 140) return fail("评论不能超过140个字", List.of());
        String author = "1".equals(q.get("Anonymous")) ? "匿名用户" : a.username();
        List<Object> mine = moduleComments.computeIfAbsent(a.username(), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        mine.add(0, Map.of("kind", "text", "text", author + "：" + text));
        Map<String, Object> r = ok("发表成功");
        r.put("title", "我的评论");
        r.put("fields", mine);
        return r;
    }

    /** The content's page, with how often it has been read. */
    private Map<String, Object> content(Map<String, String> q) {
        String id = q.getOrDefault("ContentID", "").trim();
        Map<String, Object> c = moduleSeed("contents", id);
        if (c.isEmpty()) return fail("内容不存在", List.of());
        int reads = moduleReads.computeIfAbsent(id, k -> new AtomicInteger()).incrementAndGet();
        Map<String, Object> r = ok("");
        r.put("html", str(c.get("html")) + "<p>阅读 " + reads + " 次</p>");
        r.put("orgUrl", str(c.get("orgUrl")));
        return r;
    }

    /** Each shake of a user gives the next of the seed's prizes. */
    private Map<String, Object> shake(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        List<Object> prizes = list(map(seed.get("module")).get("shake"));
        if (prizes.isEmpty()) return fail("活动未开始", List.of());
        int n = moduleShakes.computeIfAbsent(a.username(), k -> new AtomicInteger()).getAndIncrement();
        Map<String, Object> r = ok("");
        r.put("html", str(prizes.get(n % prizes.size())));
        return r;
    }

    // ---- web ----

    private static final Pattern SECONDS = Pattern.compile("_(\\d{1,2})s\\.wav$");

    /** A WAV tone (8 kHz, 16-bit mono, 440 Hz) as long as the name's "_Ns" says, else 3 s. */
    private void sendTone(HttpExchange ex, String name) throws IOException {
        Matcher m = SECONDS.matcher(name);
        int samples = 8000 * (m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 3);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        send(ex, 200, "audio/wav", b.array());
    }

    // ---- shop buy ----

    /** Comments by product id, made at first from the seed; an added one keeps its author's username. */
    private final Map<Long, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    /** The coupon each user chose for a cart group, by username and group id. */
    private final Map<String, Map<Long, Long>> cartCoupons = new ConcurrentHashMap<>();
    /** Points by username; a user starts with the seed's points. */
    private final Map<String, Long> points = new ConcurrentHashMap<>();
    /** Order confirms not yet submitted, by id: username, product, sku, quantity, points, coupon, address. */
    private final Map<Long, Map<String, Object>> confirms = new ConcurrentHashMap<>();
    private final AtomicInteger shopIds = new AtomicInteger(100);

    private Map<String, Object> shop() { return map(seed.get("shop")); }

    /** A user's orders, the seed's and those that the order confirm made. */
    public List<Map<String, Object>> shopOrdersOf(String username) { return orders.getOrDefault(username, List.of()); }

    private Map<String, Object> product(Object id) { return byId(shop().get("products"), id(str(id))); }

    /** The entry of a seed list with this id, or null. */
    private Map<String, Object> byId(Object entries, long id) {
        for (Object o : list(entries)) if (num(map(o).get("id")) == id) return map(o);
        return null;
    }

    /** A request's id: its number, or 0 when it is missing or not a number. */
    private static long id(String s) { return num(parseLong(s)); }

    private static Long parseLong(String s) {
        try { return Long.parseLong(s.trim()); } catch (RuntimeException e) { return null; }
    }

    private static double dbl(Object o) { return o instanceof Number n ? n.doubleValue() : str(o).isEmpty() ? 0 : Double.parseDouble(str(o)); }

    private static String money(double d) { return String.format("%.2f", d); }

    private Map<String, Object> price(double d) { return Map.of("text", str(shop().get("currency")) + money(d)); }

    private static Map<String, Object> amount(String a) { return Map.of("code", "", "amount", a); }

    private Map<String, Object> shopHome() {
        List<Object> out = new ArrayList<>();
        for (Object o : list(shop().get("products"))) {
            Map<String, Object> p = map(o);
            out.add(Map.of("name", str(p.get("name")), "price", price(dbl(p.get("price"))), "imageUrls", list(p.get("images")),
                    "action", action(221, str(p.get("name")), "ProductID=" + num(p.get("id")))));
        }
        Map<String, Object> r = ok("");
        r.put("products", out);
        return r;
    }

    private List<Map<String, Object>> commentsOf(Map<String, Object> p) {
        return comments.computeIfAbsent(num(p.get("id")), k -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object c : list(p.get("comments"))) l.add(new LinkedHashMap<>(map(c)));
            return java.util.Collections.synchronizedList(l);
        });
    }

    /** The product's comments as user a sees them: only one's own may be deleted. */
    private Map<String, Object> withComments(Map<String, Object> r, Map<String, Object> p, Account a) {
        List<Map<String, Object>> l = commentsOf(p);
        List<Object> out = new ArrayList<>();
        synchronized (l) {
            for (Map<String, Object> c : l) {
                Map<String, Object> v = new LinkedHashMap<>(c);
                v.remove("username");
                v.put("deletable", a != null && a.username().equals(c.get("username")));
                out.add(v);
            }
        }
        r.put("comments", out);
        return r;
    }

    private Map<String, Object> productDetail(Map<String, String> q) {
        Map<String, Object> p = product(q.get("ProductID"));
        if (p == null) return fail("商品不存在", List.of());
        Map<String, Object> r = ok("");
        r.put("name", str(p.get("name")));
        r.put("price", price(dbl(p.get("price"))));
        r.put("imageUrls", list(p.get("images")));
        r.put("stock", num(p.get("stock")));
        r.put("skus", list(p.get("skus")));
        return withComments(r, p, user(q));
    }

    private Map<String, Object> addComment(Map<String, String> q) {
        Account a = user(q);
        Map<String, Object> p = product(q.get("ProductID"));
        if (a == null || p == null) return fail(a == null ? "请先登录" : "商品不存在", List.of());
        String content = q.getOrDefault("Content", "").trim();
        if (content.isEmpty()) return fail("评论内容不能为空", List.of());
        // A reply belongs to the thread of the comment it answers: that comment's parent, or itself.
        long parent = id(q.get("ParentID"));
        Map<String, Object> c = new LinkedHashMap<>(Map.of("id", (long) shopIds.incrementAndGet(), "userId", a.id,
                "parentId", parent > 0 ? parent : id(q.get("CommentID")), "userName", a.name,
                "avatarUrl", "/image/avatar" + a.id + "_40x40.png", "username", a.username(), "content", content,
                "date", java.time.LocalDate.now().toString()));
        commentsOf(p).add(c);
        return withComments(ok("评论成功"), p, a);
    }

    private Map<String, Object> deleteComment(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        long id = id(q.get("CommentID"));
        for (List<Map<String, Object>> l : comments.values()) {
            synchronized (l) {
                for (Map<String, Object> c : l) {
                    if (num(c.get("id")) != id) continue;
                    if (!a.username().equals(c.get("username"))) return fail("只能删除自己的评论", List.of());
                    l.remove(c);
                    return ok("已删除");
                }
            }
        }
        return fail("评论不存在", List.of());
    }

    /** A coupon of the seed as the app lists it; type 0 is the choice of none. */
    private Map<String, Object> coupon(Map<String, Object> c, long chosen) {
        return Map.of("id", num(c.get("id")), "type", num(c.get("type")), "threshold", amount(str(c.get("threshold"))),
                "discount", amount(str(c.get("discount"))), "selected", num(c.get("id")) == chosen);
    }

    /** What coupon c takes off goods worth sum; -1 when the sum is below its threshold. */
    private static double couponOff(Map<String, Object> c, double sum) {
        return sum < dbl(c.get("threshold")) ? -1 : Math.min(sum, dbl(c.get("discount")));
    }

    /** The cart by group: goods rows, then the group's row, gifts and coupons. A Count or CouponID changes it first. */
    private Map<String, Object> cart(Map<String, String> q, String change) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        Map<Long, Long> chosen = cartCoupons.computeIfAbsent(a.username(), k -> new ConcurrentHashMap<>());
        Long value = parseLong(q.getOrDefault(String.valueOf(change), ""));
        if ("Count".equals(change)) {
            Map<String, Object> p = product(q.get("ProductID"));
            if (p == null || !a.cart().containsKey(num(p.get("id")))) return fail("购物车中没有该商品", List.of());
            if (value == null || value < 1 || value > num(p.get("stock"))) return fail("数量超出库存", List.of());
            a.cart().put(num(p.get("id")), value);
        }
        Map<String, Object> r = ok(""), extras = new LinkedHashMap<>(), couponMap = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        for (Object go : list(shop().get("groups"))) {
            Map<String, Object> g = map(go);
            long gid = num(g.get("id")), count = 0;
            double sum = 0;
            for (Object po : list(shop().get("products"))) {
                Map<String, Object> p = map(po);
                Long n = a.cart().get(num(p.get("id")));
                if (n == null || num(p.get("groupId")) != gid) continue;
                items.add(Map.of("goodsName", str(p.get("name")) + " ×" + n, "price", dbl(p.get("price")),
                        "productId", num(p.get("id")), "count", n, "groupId", gid));
                count += n;
                sum += n * dbl(p.get("price"));
            }
            if (count == 0) continue;
            if ("CouponID".equals(change) && String.valueOf(gid).equals(q.getOrDefault("GroupID", "").trim())) {
                Map<String, Object> c = byId(g.get("coupons"), num(value));
                if (c == null) return fail("优惠券不存在", List.of());
                if (couponOff(c, sum) < 0) return fail("未满足优惠券使用条件", List.of());
                chosen.put(gid, value);
            }
            Map<String, Object> c = byId(g.get("coupons"), chosen.getOrDefault(gid, -1L));
            double off = c == null ? 0 : Math.max(0, couponOff(c, sum));
            Map<String, Object> row = new LinkedHashMap<>(Map.of("title", str(g.get("title")), "originalPrice", money(sum),
                    "specText", "共" + count + "件", "subtotal", price(sum - off), "groupId", gid,
                    "tagFlag", str(g.get("tag")).isEmpty() ? 0 : 1, "tagText", str(g.get("tag")),
                    "discountFlag", off > 0 ? 1 : 0, "discountText", "优惠" + money(off)));
            row.put("hasExtra", !list(g.get("coupons")).isEmpty());
            items.add(row);
            List<Object> ex = new ArrayList<>(List.of(Map.of("note", str(g.get("note")))));
            ex.addAll(list(g.get("gifts")));
            extras.put(String.valueOf(gid), ex);
            List<Object> cs = new ArrayList<>();
            for (Object co : list(g.get("coupons"))) cs.add(coupon(map(co), chosen.getOrDefault(gid, -1L)));
            couponMap.put(String.valueOf(gid), cs);
        }
        r.put("currency", str(shop().get("currency")));
        r.put("items", items);
        r.put("extras", extras);
        r.put("coupons", couponMap);
        return r;
    }

    /** Prices of confirm c: goods, points and coupon taken off, or a failure when the coupon does not apply. */
    private Map<String, Object> prices(Map<String, Object> c, Map<String, Object> r) {
        double goods = dbl(product(c.get("productId")).get("price")) * num(c.get("quantity"));
        Map<String, Object> cp = byId(shop().get("orderCoupons"), num(c.get("couponId")));
        double off = cp == null ? 0 : couponOff(cp, goods);
        if (off < 0) return fail("未满足优惠券使用条件", List.of());
        long have = points.computeIfAbsent(str(c.get("username")), k -> num(shop().get("points")));
        long rate = Math.max(1, num(shop().get("pointsRate")));
        double byPoints = Boolean.TRUE.equals(c.get("usePoints")) ? Math.min(have / rate, Math.floor(goods - off)) : 0;
        r.put("goodsAmount", goods);
        r.put("pointsInfo", Map.of("availablePoints", have, "defaultDeduction", amount(money(byPoints))));
        r.put("couponInfo", Map.of("selectedCoupon", amount(money(off))));
        r.put("total", goods - off - byPoints);
        c.put("pointsUsed", (long) byPoints * rate);
        c.put("total", goods - off - byPoints);
        return r;
    }

    /** The user's address with this id, or the default one for id -1; null if none. */
    private Map<String, Object> shopAddress(Map<String, String> q, long id) {
        for (Object o : list(addresses.all(q).get("items"))) {
            Map<String, Object> a = map(o);
            if (id < 0 ? Boolean.TRUE.equals(a.get("isDefault")) : num(a.get("id")) == id) return a;
        }
        return null;
    }

    private Map<String, Object> orderConfirm(Map<String, String> q) {
        Account a = user(q);
        Map<String, Object> p = product(q.get("ProductID"));
        if (a == null || p == null) return fail(a == null ? "请先登录" : "商品不存在", List.of());
        Map<String, Object> sku = byId(p.get("skus"), id(q.get("SkuID")));
        Long n = parseLong(q.getOrDefault("BuyCount", ""));
        if (sku == null) return fail("请选择商品规格", List.of());
        if (n == null || n < 1 || n > num(p.get("stock"))) return fail("购买数量超出库存", List.of());
        long id = shopIds.incrementAndGet();
        Map<String, Object> to = shopAddress(q, -1);
        Map<String, Object> c = new ConcurrentHashMap<>(Map.of("username", a.username(), "productId", num(p.get("id")),
                "skuId", num(sku.get("id")), "quantity", n, "usePoints", true, "couponId", 0L,
                "addressId", to == null ? 0L : num(to.get("id"))));
        Map<String, Object> r = prices(c, ok(""));
        confirms.put(id, c);
        r.putAll(Map.of("productName", str(p.get("name")), "skuName", str(sku.get("name")), "quantity", n,
                "unitPrice", price(dbl(p.get("price"))), "maxQuantity", num(p.get("stock")), "currency", str(shop().get("currency")),
                "addressId", c.get("addressId"), "receiver", to == null ? "" : str(to.get("receiverName")) + " "
                        + str(to.get("mobileNumber")) + "\n" + str(to.get("fullAddress"))));
        List<Object> cs = new ArrayList<>(List.of(coupon(Map.of("id", 0L, "type", 0L), 0)));
        for (Object o : list(shop().get("orderCoupons"))) cs.add(coupon(map(o), 0));
        r.put("coupons", cs);
        r.put("action", action(222, "提交订单", "ConfirmID=" + id));
        return r;
    }

    private Map<String, Object> confirmOf(Map<String, String> q) {
        Account a = user(q);
        Map<String, Object> c = confirms.get(id(q.get("ConfirmID")));
        return a == null || c == null || !a.username().equals(c.get("username")) ? null : c;
    }

    private Map<String, Object> orderPrice(Map<String, String> q) {
        Map<String, Object> c = confirmOf(q);
        if (c == null) return fail("订单已失效，请重新下单", List.of());
        Long n = parseLong(q.getOrDefault("Quantity", "")), coupon = parseLong(q.getOrDefault("CouponID", "0"));
        long to = id(q.get("AddressID"));
        if (n == null || n < 1 || n > num(product(c.get("productId")).get("stock"))) return fail("购买数量超出库存", List.of());
        if (coupon == null || coupon != 0 && byId(shop().get("orderCoupons"), coupon) == null) return fail("优惠券不存在", List.of());
        if (to != 0 && shopAddress(q, to) == null) return fail("收货地址不存在", List.of());
        Map<String, Object> next = new ConcurrentHashMap<>(c);
        next.putAll(Map.of("quantity", n, "couponId", coupon, "addressId", to, "usePoints", !"0".equals(q.get("UsePoints"))));
        Map<String, Object> r = prices(next, ok(""));
        if (Boolean.TRUE.equals(map(r.get("StatusInfo")).get("success"))) c.putAll(next);
        return r;
    }

    /** The confirm becomes an unpaid order among the user's orders; its points are spent; the answer's action pays it. */
    private Map<String, Object> orderSubmit(Map<String, String> q) {
        Map<String, Object> c = confirmOf(q);
        if (c != null && num(c.get("addressId")) == 0) return fail("请选择收货地址", List.of());
        if (c == null || confirms.remove(id(q.get("ConfirmID"))) == null) return fail("订单已失效，请重新下单", List.of());
        points.merge(str(c.get("username")), -num(c.get("pointsUsed")), Long::sum);
        long id = shopIds.incrementAndGet();
        Map<String, Object> o = new LinkedHashMap<>(c), r = ok("订单已提交");
        o.putAll(Map.of("orderId", id, "state", 1L));
        ordersOf(user(q)).add(o);
        r.put("orderId", id);
        // An unpaid order's first action is its pay action.
        r.put("action", orderActions(o).get(0));
        return r;
    }

    // ---- payment ----

    /** Pay requests by trade number: username, orderId or contentId, total, orderInfo, key, and paid once settled. */
    private final Map<String, Map<String, Object>> trades = new ConcurrentHashMap<>();
    /** Contents paid through PayGet: their action ids by username. */
    public final Map<String, Set<Long>> paidContents = new ConcurrentHashMap<>();

    /** The user's shop order with id tid, or null. */
    private Map<String, Object> payOrder(String username, String tid) {
        return findOrder(shopOrdersOf(username), id(tid));
    }

    private Map<String, Object> orderPay(HttpExchange ex, Map<String, String> q) {
        Account a = user(q);
        Map<String, Object> o = a == null ? null : payOrder(a.username(), q.get("TID"));
        if (o == null) return fail(a == null ? "请先登录" : "订单不存在", List.of());
        if (num(o.get("state")) != 1) return fail("订单已支付", List.of());
        return trade(ex, a, "orderId", o.get("orderId"), dbl(o.get("total")), q.getOrDefault("PayType", ""));
    }

    private Map<String, Object> orderPayCheck(Map<String, String> q) {
        Account a = user(q);
        Map<String, Object> o = a == null ? null : payOrder(a.username(), q.get("TID"));
        if (o == null) return fail(a == null ? "请先登录" : "订单不存在", List.of());
        Map<String, Object> r = ok("");
        r.put("paid", num(o.get("state")) != 1);
        return r;
    }

    /** Paying for the content of config item ActionID, at its price in seed "payment". */
    private Map<String, Object> payGet(HttpExchange ex, Map<String, String> q) {
        Account a = user(q);
        Object price = map(map(seed.get("payment")).get("contents")).get(q.getOrDefault("ActionID", ""));
        if (a == null || price == null) return fail(a == null ? "请先登录" : "内容不存在", List.of());
        return trade(ex, a, "contentId", id(q.get("ActionID")), dbl(price), q.getOrDefault("PayType", ""));
    }

    /**
     * A pay request of type 1 to 5. The channel's payload names the trade's address here: the pay page
     * for 3 and 4, else where the pay channel tells that it was paid; signKey checks the channel's answer.
     */
    private Map<String, Object> trade(HttpExchange ex, Account a, String kind, Object id, double total, String type) {
        if (!type.matches("[1-5]")) return fail("不支持的支付方式", List.of());
        String no = randomString("0123456789", 16), key = randomString(ALNUM, 16);
        String url = "http://" + ex.getRequestHeaders().getFirst("Host")
                + (type.matches("[34]") ? "/pay/Page.html" : "/pay/Notify.json") + "?Trade=" + no;
        String info = type.equals("1") ? "out_trade_no=\"" + no + "\"&total_fee=\"" + money(total) + "\"&notify_url=\"" + url + "\""
                : type.equals("5") ? "UMS|" + no + "|" + url : url;
        trades.put(no, new ConcurrentHashMap<>(Map.of("username", a.username(), kind, id, "total", total, "orderInfo", info, "key", key)));
        Map<String, Object> r = ok("");
        r.put("orderInfo", info);
        r.put("signKey", key);
        return r;
    }

    /** The trade is paid: its order turns unshipped, or its content becomes the user's. Null for an unknown trade. */
    private Map<String, Object> settle(String no) {
        Map<String, Object> t = trades.get(str(no));
        if (t == null) return null;
        t.put("paid", true);
        String user = str(t.get("username"));
        if (t.containsKey("contentId")) {
            paidContents.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(num(t.get("contentId")));
        } else {
            Map<String, Object> o = payOrder(user, str(t.get("orderId")));
            if (o != null && num(o.get("state")) == 1) o.put("state", 2L);
        }
        return t;
    }

    /** A pay channel tells that the trade was paid; its answer is signed with the MD5 of the order info and the key. */
    private Map<String, Object> payNotify(Map<String, String> q) {
        Map<String, Object> t = settle(q.get("Trade"));
        if (t == null) return fail("交易不存在", List.of());
        Map<String, Object> r = ok("");
        try {
            r.put("sign", String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest((str(t.get("orderInfo")) + str(t.get("key"))).getBytes(StandardCharsets.UTF_8)))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return r;
    }

    /** The server's own pay page (types 3 and 4): the payment is made only by its confirm link. */
    private String payPage(Map<String, String> q) {
        String no = q.getOrDefault("Trade", "");
        Map<String, Object> t = "1".equals(q.get("Confirm")) ? settle(no) : trades.get(no);
        if (t == null) return "<html><body>交易不存在</body></html>";
        return "<html><head><meta charset=\"utf-8\"></head><body><p>应付金额：" + money(dbl(t.get("total"))) + "</p>"
                + (Boolean.TRUE.equals(t.get("paid")) ? "支付成功，请返回应用" : "<a href=\"/pay/Page.html?Trade=" + no
                + "&amp;Confirm=1\">确认支付</a>") + "</body></html>";
    }

    // ---- shop orders ----

    private static final String[] ORDER_STATES = {"", "待付款", "待发货", "待收货", "待评价", "售后中"};
    /** The state that each FilterType lists; any other lists all. */
    private static final Map<Long, Long> FILTER_STATES = Map.of(3L, 1L, 4L, 2L, 5L, 3L, 7L, 4L, 8L, 5L);

    private Map<String, Object> orderSeed() { return map(seed.get("shopOrders")); }

    /** The caller's order with the query's OrderID, or null. */
    private Map<String, Object> orderOf(Map<String, String> q) {
        Account a = user(q);
        return findOrder(a == null ? List.of() : ordersOf(a), id(q.get("OrderID")));
    }

    private static Map<String, Object> findOrder(List<Map<String, Object>> orders, long id) {
        synchronized (orders) {
            for (Map<String, Object> o : orders) if (num(o.get("orderId")) == id) return o;
        }
        return null;
    }

    private static Map<String, Object> action(int type, String title, String param) {
        return Map.of("type", type, "title", title, "actionParam", param, "keepHistory", true);
    }

    /** What order o's state allows: pay it (unpaid), see its packages (shipped), dispute it (paid, not yet disputed). */
    private List<Object> orderActions(Map<String, Object> o) {
        long id = num(o.get("orderId")), state = num(o.get("state"));
        List<Object> l = new ArrayList<>();
        if (state == 1) {
            Map<String, Object> pay = new LinkedHashMap<>(map(shop().get("payAction")));
            pay.put("actionParam", "TID=" + id + "&TIDs=" + id);
            l.add(pay);
        }
        if (state >= 3) l.add(action(244, "查看物流", "OrderID=" + id));
        if (state >= 2 && state < 5) l.add(action(245, "申请售后", "OrderID=" + id));
        return items(l);
    }

    /** Order o as a row: its product, state, total and actions; a tap opens what opens. */
    private Map<String, Object> orderRow(Map<String, Object> o, Map<String, Object> opens) {
        Map<String, Object> p = product(o.get("productId")), r = new LinkedHashMap<>();
        long n = Math.max(1, num(o.get("quantity")));
        r.put("product", Map.of("name", str(p.get("name"))));
        r.put("imageUrl", str(list(p.get("images")).get(0)));
        r.put("label", ORDER_STATES[(int) num(o.get("state"))]);
        r.put("name", str(p.get("name")));
        r.put("description", "规格：" + str(map(byId(p.get("skus"), num(o.get("skuId")))).get("name")));
        r.put("price", price(dbl(o.get("total"))));
        r.put("count", n);
        r.put("actions", orderActions(o));
        r.put("action", opens);
        return r;
    }

    private Map<String, Object> orderList(Map<String, String> q) {
        Account a = user(q);
        if (a == null) return fail("请先登录", List.of());
        long filter = id(q.get("FilterType")), state = FILTER_STATES.getOrDefault(filter, 0L);
        List<Object> rows = new ArrayList<>(), filters = new ArrayList<>();
        List<Map<String, Object>> mine = ordersOf(a);
        synchronized (mine) {
            for (Map<String, Object> o : mine) {
                if (state == 0 || num(o.get("state")) == state) rows.add(orderRow(o, action(233, "订单详情", "OrderID=" + num(o.get("orderId")))));
            }
        }
        for (long f : new long[] {6, 3, 4, 5, 7, 8}) {
            filters.add(Map.of("type", 232, "title", f == 6 ? "全部" : ORDER_STATES[(int) (long) FILTER_STATES.get(f)],
                    "actionParam", "FilterType=" + f, "keepHistory", true, "selected", f == filter));
        }
        Map<String, Object> r = ok("");
        r.put("items", page(rows, q));
        r.put("filters", filters);
        return r;
    }

    /** The order's goods (a tap opens the product), then its summary row; the receiver, info and actions. */
    private Map<String, Object> orderDetail(Map<String, String> q) {
        Map<String, Object> o = orderOf(q);
        if (o == null) return fail("订单不存在", List.of());
        long id = num(o.get("orderId"));
        Map<String, Object> row = orderRow(o, action(221, "商品详情", "ProductID=" + num(o.get("productId")))), r = ok("");
        Map<String, Object> to = map(shopAddress(q, num(o.get("addressId")) == 0 ? -1 : num(o.get("addressId"))));
        row.put("actions", List.of());
        r.put("orderId", id);
        r.put("items", List.of(row, Map.of()));
        r.put("receiver", Map.of("name", str(to.get("receiverName")), "phone", str(to.get("mobileNumber")), "address", str(to.get("fullAddress"))));
        r.put("orderInfo", Map.of("title", "订单号：" + id, "content", "订单状态：" + row.get("label") + "\n实付金额：" + map(row.get("price")).get("text")
                + (o.containsKey("argue") ? "\n售后原因：" + o.get("argue") : "")));
        r.put("actions", orderActions(o));
        return r;
    }

    /** A paid order not yet received or reviewed goes to after-sale with the buyer's reason. */
    private Map<String, Object> orderArgue(Map<String, String> q) {
        Map<String, Object> o = orderOf(q);
        String msg = q.getOrDefault("msg", "").trim();
        if (o == null) return fail("订单不存在", List.of());
        if (msg.isEmpty()) return fail("请填写售后原因", List.of());
        if (num(o.get("state")) < 2 || num(o.get("state")) > 4) return fail("该订单不能申请售后", List.of());
        o.put("argue", msg);
        o.put("state", 5L);
        return ok("售后申请已提交");
    }

    /** A shipped order's packages as tabs (type 244), and the carrier, number and trace of the one asked for. */
    private Map<String, Object> logistic(Map<String, String> q) {
        Map<String, Object> o = orderOf(q);
        if (o == null || num(o.get("state")) < 3) return fail(o == null ? "订单不存在" : "订单尚未发货", List.of());
        List<Object> packages = list(orderSeed().get("packages")), tabs = new ArrayList<>();
        long id = num(o.get("orderId")), k = Math.max(1, Math.min(packages.size(), parseInt(q.get("Package"), 1)));
        for (int i = 1; i <= packages.size(); i++) {
            tabs.add(Map.of("type", 244, "title", "包裹" + i, "actionParam", "OrderID=" + id + "&Package=" + i, "selected", i == k));
        }
        Map<String, Object> p = map(packages.get((int) k - 1)), r = ok("");
        r.put("tabs", tabs);
        r.put("company", str(p.get("company")));
        r.put("number", str(p.get("prefix")) + id + "0" + k);
        r.put("traces", list(p.get("traces")));
        return r;
    }

    private Map<String, Object> shopLocation(Map<String, String> q) {
        Map<String, Object> shop = byId(orderSeed().get("shops"), id(q.get("locId")));
        if (shop == null) return fail("门店不存在", List.of());
        Map<String, Object> r = ok("");
        r.put("detail", shop);
        return r;
    }

    private Map<String, Object> friendFeed(Map<String, String> q) {
        if (user(q) == null) return fail("请先登录", List.of());
        Map<String, Object> r = ok("");
        r.put("items", list(orderSeed().get("feed")));
        return r;
    }

    // ---- response helpers ----

    private static Map<String, Object> status(boolean success, String message, List<Object> actions) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("success", success);
        s.put("message", message);
        s.put("actions", actions);
        s.put("retryDisabled", false);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("StatusInfo", s);
        return r;
    }

    private static Map<String, Object> ok(String message) { return status(true, message, new ArrayList<>()); }

    private static Map<String, Object> fail(String message, List<Object> actions) { return status(false, message, actions); }

    private static Map<String, Object> group(Map<String, Object> g) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("groupId", num(g.get("groupId")));
        out.put("items", items(g.get("items")));
        return out;
    }

    private static List<Object> items(Object seedItems) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(seedItems)) {
            Map<String, Object> s = map(o), a = new LinkedHashMap<>();
            for (String k : List.of("actionId", "zid", "type", "uiControl", "cacheTime")) a.put(k, num(s.get(k)));
            for (String k : List.of("title", "imageUrl", "url", "actionParam", "sourceId", "payTypeList", "host", "extraParams")) a.put(k, str(s.get(k)));
            a.put("keepHistory", Boolean.TRUE.equals(s.get("keepHistory")));
            out.add(a);
        }
        return out;
    }

    private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private void sendHtml(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    static long num(Object o) { return o instanceof Number n ? n.longValue() : 0L; }

    static String str(Object o) { return o == null ? "" : String.valueOf(o); }

    // ---- minimal JSON reader/writer ----

    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json p = new Json(text.startsWith("\uFEFF") ? text.substring(1) : text);
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw p.error("trailing data");
            return v;
        }

        private IllegalArgumentException error(String what) { return new IllegalArgumentException("JSON " + what + " at " + i); }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private void expect(char c) {
            ws();
            if (i >= s.length() || s.charAt(i) != c) throw error("expected '" + c + "'");
            i++;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw error("unexpected end");
            char c = s.charAt(i);
            if (c == '{') return object();
            if (c == '[') return array();
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            return number();
        }

        private Map<String, Object> object() {
            Map<String, Object> m = new LinkedHashMap<>();
            expect('{');
            ws();
            if (i < s.length() && s.charAt(i) == '}') { i++; return m; }
            while (true) {
                ws();
                String k = string();
                expect(':');
                m.put(k, value());
                ws();
                if (i < s.length() && s.charAt(i) == ',') { i++; continue; }
                expect('}');
                return m;
            }
        }

        private List<Object> array() {
            List<Object> l = new ArrayList<>();
            expect('[');
            ws();
            if (i < s.length() && s.charAt(i) == ']') { i++; return l; }
            while (true) {
                l.add(value());
                ws();
                if (i < s.length() && s.charAt(i) == ',') { i++; continue; }
                expect(']');
                return l;
            }
        }

        private String string() {
            if (i >= s.length() || s.charAt(i) != '"') throw error("expected string");
            i++;
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                if (i >= s.length()) throw error("bad escape");
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> {
                        if (i + 4 > s.length()) throw error("bad \\u escape");
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    }
                    case '"', '\\', '/' -> b.append(e);
                    default -> throw error("bad escape");
                }
            }
        }

        private Number number() {
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String t = s.substring(start, i);
            if (t.isEmpty()) throw error("unexpected character");
            try {
                if (t.contains(".") || t.contains("e") || t.contains("E")) return Double.parseDouble(t);
                return Long.parseLong(t);
            } catch (NumberFormatException ex) {
                throw error("bad number '" + t + "'");
            }
        }

        static String write(Object v) { StringBuilder b = new StringBuilder(); write(v, b); return b.toString(); }

        private static void write(Object v, StringBuilder b) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof Map<?, ?> m) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof List<?> l) {
                b.append('[');
                for (int k = 0; k < l.size(); k++) {
                    if (k > 0) b.append(',');
                    write(l.get(k), b);
                }
                b.append(']');
            } else if (v instanceof Double || v instanceof Float) {
                double d = ((Number) v).doubleValue();
                b.append(Double.isFinite(d) ? String.valueOf(d) : "null");
            } else if (v instanceof Number || v instanceof Boolean) {
                b.append(v);
            } else {
                quote(v.toString(), b);
            }
        }

        private static void quote(String s, StringBuilder b) {
            b.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '"', '\\' -> b.append('\\').append(c);
                    case '\n' -> b.append("\\n");
                    default -> b.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
            }
            b.append('"');
        }
    }
}
