/*
 * Stand-in for the app's server: a small HTTP server on 127.0.0.1 with an in-memory store (users,
 * VIP groups, feature switches, files). Nothing is persisted and nothing outside this JVM is
 * contacted. Java 11, JDK HTTP server, Gson for JSON.
 *
 * Routing is in one place (registerRoutes). API paths are the app's
 * Retrofit paths without a leading slash; all of them are POST with form-urlencoded bodies and
 * answer application/json UTF-8. Files handed out by the server are GET under /files/. An unknown
 * path answers 404.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class BackendServer {

    /**
     * Switches open by default: 20028 (VIP plan explanation), 20030 (VIP entry and VIP-only
     * modes), 20031/20032/20033 (the no-ads screen's sign-in, review and pay parts), 20034 (login
     * and register without a password), 20035 ("no ads by review" entry). Every other gid answers
     * closed (status 1) until setSwitch opens it.
     */
    public static final String[] DEFAULT_OPEN_SWITCHES = {"20028", "20030", "20031", "20032", "20033", "20034", "20035"};

    /**
     * Channel class ids ADUtil.isShowAD looks up (vivo, huawei, oppo, xiaomi, qq, meizu, ali,
     * three, baidu); an open switch lists each with checked 0.
     */
    private static final String[] QUDAO_CLASSIDS = {"5004", "5005", "5006", "5008", "5009", "5010", "5011", "5012", "5013"};

    /** Group of a new user. */
    public static final String DEFAULT_GID = "1";

    private static final String MSG_LOGIN = "请先登录";
    private static final String JSON_TYPE = "application/json; charset=UTF-8";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    // ---- routing ----
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Handler> userActions = new HashMap<>();

    // ---- store ----
    private final Map<String, User> users = new ConcurrentHashMap<>();          // uid -> user
    private final Map<String, String> uidByUsername = new ConcurrentHashMap<>();
    private final Map<String, String> uidByToken = new ConcurrentHashMap<>();
    private final Map<String, String> uidByDevice = new ConcurrentHashMap<>();  // shebei -> uid
    private final Map<String, Group> groups = new ConcurrentHashMap<>();        // gid -> group
    private final Map<String, Boolean> switches = new ConcurrentHashMap<>();    // switch gid -> open
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();        // name -> bytes
    private final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();          // paths that answer 500
    private final List<String> imgs = new CopyOnWriteArrayList<>();             // api/file/img/ URLs
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private volatile boolean qudaoInSwitch = true;
    private volatile boolean plansNeedToken = false;
    private volatile String cutoutReply;
    private volatile boolean uploadRefused;

    /**
     * The picture catalogue under api/app/koutu/: backgrounds, stickers, overlays, frames and ID
     * photo types, each with a free and a VIP category; moban (clothes) is one list.
     */
    private static final String[] CATALOGUE_KINDS = {"beijing", "tietu", "diejiatu", "xiangkuang", "zhengjian"};
    private final Map<String, JsonArray> catalogueClasses = new HashMap<>();  // kind -> classes
    private final Map<String, JsonArray> catalogueItems = new HashMap<>();    // kind/classid -> items

    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        for (String gid : DEFAULT_OPEN_SWITCHES) {
            switches.put(gid, true);
        }
        groups.put(DEFAULT_GID, new Group(DEFAULT_GID, "普通用户", 0));
        registerRoutes();
    }

    private void registerRoutes() {
        post("api/union/", this::adSwitch);
        post("api/union/onclick/", this::adClick);
        post("api/app/user/", this::user);
        post("api/app/user/group/info.php", this::groupInfo);
        getPrefix("files/", this::file);
        post("api/file/qianniu/", this::uploadToken);
        post("qiniu/upload/", this::qiniuUpload);
        post("api/file/img/", this::addImg);
        post("api/file/aliyun/src/", this::cutout);
        post("api/file/tencentcloud/api.php", this::cutout);
        for (String kind : CATALOGUE_KINDS) {
            post("api/app/koutu/" + kind + "/class/", call -> results(catalogueClasses.get(kind)));
            post("api/app/koutu/" + kind + "/", call -> catalogueItems(kind, call.field("classid")));
        }
        post("api/app/koutu/moban/", call -> results(catalogueItems.get("moban/")));

        post("api/app/sucai/key/", call -> results(modeKeys()));
        post("api/app/sucai/pintu/", call -> modeList(call.field("kid"), call.field("key"), call.field("page")));
        post("api/app/sucai/pintu/info/", call -> modeDetail(call.field("tid")));

        userActions.put("login", this::login);
        userActions.put("nologin", this::noPwdLogin);
        userActions.put("regist", this::register);
        userActions.put("checked", this::sendSmsCode);
        userActions.put("tellogin", this::phoneLogin);
        userActions.put("update", this::update);
        userActions.put("updatepass", this::updatePassword);
        userActions.put("openid", this::openid);
        userActions.put("openidexit", this::openidExit);
        userActions.put("zhuxiao", this::cancelAccount);
        post("api/app/user/haoping/img/", this::uploadBase64);
        getPrefix("sns/oauth2/access_token", this::wxAccessToken);
        getPrefix("sns/userinfo", this::wxUserInfo);

        post("api/app/xieyi/", this::xieyi);
        post("api/app/tousu/", this::feedback);

        post("api/app/koutu/xuqiu/", this::addRequest);
        post("api/app/koutu/xuqiu/list/", this::requestList);
        post("api/app/koutu/xuqiu/info/", this::requestInfo);

        post("api/app/user/group/", this::plans);
        post("api/app/user/shop/", call -> results(one(obj("sid", "1", "name", "去广告", "jiage", "6", "fangan", NO_AD_OFFER))));
        post("api/app/user/qiandao/", this::sign);
        post("api/app/user/qiandao/list/", this::signList);
        post("api/app/user/haoping/", this::review);
        for (String way : new String[]{"alipay/wappay/", "weixin/pay/"}) {
            routes.put("api/app/user/group/pay/" + way, new Route("GET", false, this::payPage));
        }

        // api/app/user/ dispatches on the form field "action".
        userActions.put("info", this::userInfo);
    }

    // ================================================================ lifecycle

    /**
     * Starts a server on 127.0.0.1; port 0 takes any free port.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::dispatch);
        backend.server.start();
        backend.fillCatalogue();
        return backend;
    }

    /** e.g. "http://127.0.0.1:8089/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer backend = start(port);
        System.out.println("BackendServer (in-memory stand-in) at " + backend.url());
        new CountDownLatch(1).await();
    }

    // ================================================================ test helpers

    /** Opens or closes the feature switch gid (e.g. "20030"). */
    public void setSwitch(String gid, boolean open) {
        switches.put(gid, open);
    }

    /** While on, every call to path (e.g. "api/app/sucai/pintu/") answers HTTP 500 with no body. */
    public void setFailing(String path, boolean fail) {
        if (fail) {
            failing.add(path);
        } else {
            failing.remove(path);
        }
    }

    /**
     * With false an open switch answers only {"status":0,"msg":""}: ADUtil.isShowAD then returns
     * true before its VIP check and before it reads ADUtil.appChannel (which is null until
     * AdSdk.init has run). Default true: the full entity below.
     */
    public void setQudaoInSwitch(boolean include) {
        qudaoInSwitch = include;
    }

    /** With a body, both cutout services answer just that (200); null brings the cutout back. */
    public void setCutoutReply(String body) {
        cutoutReply = body;
    }

    /** With true, the image store refuses every upload (500) until set back to false. */
    public void setUploadRefused(boolean refused) {
        uploadRefused = refused;
    }

    /**
     * With true the plans (api/app/user/group/) answer 请先登录 to a token that names nobody.
     * Default false: any caller gets them.
     */
    public void setPlansNeedToken(boolean need) {
        plansNeedToken = need;
    }

    /**
     * Adds a user in group "1" and returns the uid. The password is stored as given.
     */
    public String addUser(String username, String password) {
        if (username != null && uidByUsername.containsKey(username)) {
            throw new IllegalArgumentException("user exists: " + username);
        }
        String uid = String.valueOf(nextUid.getAndIncrement());
        User user = new User(uid);
        user.username = username == null ? "" : username;
        user.password = password == null ? "" : password;
        users.put(uid, user);
        if (username != null) {
            uidByUsername.put(username, uid);
        }
        uidByToken.put(tokenFor(uid), uid);
        return uid;
    }

    /** Makes uid the user of device shebei (the app's MobileInfoUtil.getDeviceId()). */
    public void bindDevice(String shebei, String uid) {
        requireUser(uid).shebei = shebei;
        uidByDevice.put(shebei, uid);
    }

    /** Adds or replaces a VIP group. */
    public void addGroup(String gid, String name, int dengji) {
        groups.put(gid, new Group(gid, name, dengji));
    }

    /** Moves a user into group gid (add it with addGroup first unless it is "1"). */
    public void setUserGroup(String uid, String gid) {
        requireUser(uid).gid = gid;
    }

    /** Stores a file served under /files/name and returns its URL. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        try {
            return new URI("http", null, "127.0.0.1", server.getAddress().getPort(), "/files/" + name, null, null)
                    .toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    /**
     * The app's token for uid, as util/TokenUtil.getToken(uid) makes it: MD5 of uid + "cutout",
     * 32 lower-case hex digits.
     */
    public static String tokenFor(String uid) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((uid + "cutout").getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================ endpoints

    /**
     * api/union/ (headers gid, code): the ad / feature switch, read by AdSwitchUtil as ADEntity.
     * Open: status 0 with every channel entry checked 0 and other's shijian/tiaojian/gailv "0",
     * so ADUtil.isShowAD passes its interval, count and probability checks. Closed or unknown:
     * status 1.
     */
    private Reply adSwitch(Call call) {
        String gid = call.header("gid");
        if (gid == null || !Boolean.TRUE.equals(switches.get(gid))) {
            return json(fail("closed"));
        }
        JsonObject o = ok();
        if (qudaoInSwitch) {
            JsonArray qudao = new JsonArray();
            for (String classid : QUDAO_CLASSIDS) {
                JsonObject q = new JsonObject();
                q.addProperty("classid", classid);
                q.addProperty("checked", 0);
                qudao.add(q);
            }
            o.add("qudao", qudao);
            JsonObject other = new JsonObject();
            other.addProperty("shijian", "0");
            other.addProperty("tiaojian", "0");
            other.addProperty("gailv", "0");
            o.add("other", other);
        }
        return json(o);
    }

    /** api/union/onclick/ (fields oid, zt): the ad show/click report; only acknowledged. */
    private Reply adClick(Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        return json(o);
    }

    /** api/app/user/: dispatches on the form field action. */
    private Reply user(Call call) throws IOException {
        Handler action = userActions.get(call.field("action"));
        if (action == null) {
            return json(fail("未知操作"));
        }
        return action.handle(call);
    }

    /**
     * action=info. A token header names the user; with no token, the form field shebei names the
     * device whose user is answered.
     */
    private Reply userInfo(Call call) {
        String token = call.header("token");
        if (!isEmpty(token)) {
            User user = userByToken(token);
            return json(user == null ? fail(MSG_LOGIN) : userJson(user));
        }
        String shebei = call.field("shebei");
        if (!isEmpty(shebei)) {
            // a device without an account gets a guest account
            String uid = uidByDevice.computeIfAbsent(shebei, device -> {
                String guest = addUser(null, null);
                users.get(guest).shebei = device;
                return guest;
            });
            return json(userJson(users.get(uid)));
        }
        return json(fail(MSG_LOGIN));
    }

    /** api/app/user/group/info.php (header token, field gid): the token user's group. */
    private Reply groupInfo(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return json(fail(MSG_LOGIN));
        }
        Group group = groups.get(user.gid);
        if (group == null) {
            return json(fail("没有该会员组"));
        }
        JsonObject o = ok();
        o.addProperty("gid", group.gid);
        o.addProperty("dengji", group.dengji);
        o.addProperty("name", group.name);
        return json(o);
    }

    /** GET files/NAME */
    private Reply file(Call call) {
        String name = call.path.substring("files/".length());
        byte[] data = files.get(name);
        if (data == null) {
            return notFound();
        }
        return new Reply(200, contentTypeOf(name), data);
    }

    /** api/file/qianniu/: a one-off token for the image store's upload. */
    private Reply uploadToken(Call call) {
        String token = UUID.randomUUID().toString();
        uploadTokens.add(token);
        JsonObject o = ok();
        o.addProperty("token", token);
        return json(o);
    }

    /**
     * qiniu/upload/ (multipart: key, token, file), as the Qiniu stand-in sends it: keeps the file
     * under its key and answers Qiniu's reply shape. A token this server did not hand out is
     * refused with 401.
     */
    private Reply qiniuUpload(Call call) {
        byte[] data = call.uploads.get("file");
        String key = call.field("key");
        JsonObject o = new JsonObject();
        if (uploadRefused) {
            o.addProperty("error", "refused");
            return new Reply(500, JSON_TYPE, gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        if (!uploadTokens.contains(String.valueOf(call.field("token")))) {
            o.addProperty("error", "bad token");
            return new Reply(401, JSON_TYPE, gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        if (data == null || isEmpty(key)) {
            o.addProperty("error", "file or key missing");
            return new Reply(400, JSON_TYPE, gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        files.put(key, data);
        o.addProperty("key", key);
        o.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(data)));
        return json(o);
    }

    /** api/file/img/ (bao, pic): records an uploaded image's URL. */
    private Reply addImg(Call call) {
        imgs.add(call.field("pic"));
        return json(ok());
    }

    /**
     * The two cutout services (api/file/aliyun/src/ and api/file/tencentcloud/api.php; header
     * token, fields pic, bianhao and for the second a body). A plain stand-in for segmentation:
     * the background, taken as the border's most common colour and every pixel of about that
     * colour joined to the border, becomes transparent; the PNG comes back as base64 in img.
     */
    private Reply cutout(Call call) throws IOException {
        String reply = cutoutReply;
        if (reply != null) {
            return new Reply(200, JSON_TYPE, reply.getBytes(StandardCharsets.UTF_8));
        }
        if (userByToken(call.header("token")) == null) {
            return json(fail("token验证失败"));
        }
        byte[] data = files.get(keyOf(call.field("pic")));
        BufferedImage image = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        if (image == null) {
            return json(fail("图片不存在"));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(clearBackground(image), "png", png);
        JsonObject o = ok();
        o.addProperty("img", Base64.getEncoder().encodeToString(png.toByteArray()));
        return json(o);
    }

    /** The store's key of an image URL on either image host, or on this server's files/. */
    private String keyOf(String url) {
        if (url == null) {
            return "";
        }
        for (String host : new String[]{"https://img.example/", "https://img-host.example/", url() + "files/"}) {
            if (url.startsWith(host)) {
                return url.substring(host.length());
            }
        }
        return url;
    }

    private static BufferedImage clearBackground(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Map<Integer, Integer> borderCount = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int argb = image.getRGB(x, y);
                out.setRGB(x, y, argb);
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    borderCount.merge(argb | 0xff000000, 1, Integer::sum);
                    queue.add(new int[]{x, y});
                }
            }
        }
        int background = borderCount.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        boolean[] seen = new boolean[w * h];
        while (!queue.isEmpty()) {
            int[] p = queue.poll();
            int x = p[0];
            int y = p[1];
            if (x < 0 || y < 0 || x >= w || y >= h || seen[y * w + x]) {
                continue;
            }
            seen[y * w + x] = true;
            if (!near(out.getRGB(x, y), background)) {
                continue;
            }
            out.setRGB(x, y, 0);
            queue.add(new int[]{x + 1, y});
            queue.add(new int[]{x - 1, y});
            queue.add(new int[]{x, y + 1});
            queue.add(new int[]{x, y - 1});
        }
        return out;
    }

    private static boolean near(int a, int b) {
        int d = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            d += Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff));
        }
        return d <= 48;
    }

    /**
     * Fills the catalogue; its pictures are plain shapes this server draws and serves under
     * files/catalogue/.
     */
    private void fillCatalogue() {
        int[] colours = {0xffe53935, 0xff1e88e5, 0xff43a047, 0xfffdd835, 0xff8e24aa, 0xfffb8c00};
        int n = 0;
        for (int k = 0; k < CATALOGUE_KINDS.length; k++) {
            String kind = CATALOGUE_KINDS[k];
            JsonArray classes = new JsonArray();
            for (int c = 1; c <= 2; c++) {
                String classid = String.valueOf((k + 1) * 10 + c);
                JsonObject type = new JsonObject();
                type.addProperty("classid", classid);
                type.addProperty("classname", c == 1 ? "常用" : "会员");
                if (kind.equals("zhengjian")) {
                    type.addProperty("color", c == 1 ? "#FFFFFF,#438EDB,#D9001B" : "#FFFFFF,#438EDB");
                }
                classes.add(type);
                JsonArray items = new JsonArray();
                for (int i = 0; i < (c == 1 ? 2 : 1); i++) {
                    int colour = colours[n++ % colours.length];
                    JsonObject item = new JsonObject();
                    item.addProperty("name", kind + classid + "-" + i);
                    item.addProperty("vip", c == 1 ? "0" : "1");
                    item.addProperty("tuji", catalogueImage(kind + "/" + classid + "-" + i, colour, !kind.equals("beijing")));
                    if (kind.equals("zhengjian")) {
                        item.addProperty("kuan", i == 0 ? 295 : 413);
                        item.addProperty("gao", i == 0 ? 413 : 579);
                    }
                    items.add(item);
                }
                catalogueItems.put(kind + "/" + classid, items);
            }
            catalogueClasses.put(kind, classes);
        }
        JsonArray clothes = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("name", "服装" + i);
            item.addProperty("vip", i == 0 ? "0" : "1");
            item.addProperty("tuji", catalogueImage("moban/" + i, colours[i], true));
            clothes.add(item);
        }
        catalogueItems.put("moban/", clothes);
    }

    /** Draws a 120 x 90 picture (a disc on transparency when shaped) and returns its URL. */
    private String catalogueImage(String name, int colour, boolean shaped) {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                boolean inside = !shaped || (x - 60) * (x - 60) + (y - 45) * (y - 45) < 40 * 40;
                image.setRGB(x, y, inside ? colour : 0);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return putFile("catalogue/" + name + ".png", png.toByteArray());
    }

    private Reply catalogueItems(String kind, String classid) {
        JsonArray items = catalogueItems.get(kind + "/" + classid);
        return items == null ? json(fail("没有该分类")) : results(items);
    }

    /** Templates a page of api/app/sucai/pintu/ holds. */
    public static final int MODE_PAGE = 6;
    /** Template size in its own pixels; every template has the same layout. */
    public static final int MODE_WIDTH = 120;
    public static final int MODE_HEIGHT = 90;
    /** Photo box i of a template: x = 5 + 35 i, y = 25, 30 x 40; the decoration: 75, 10, 40 x 30. */
    public static final int[] MODE_BOX = {5, 25, 30, 40};
    public static final int[] MODE_DECOR = {75, 10, 40, 30};
    /** The template background's colour and the decoration disc's colour (on transparency). */
    public static final int MODE_BG_COLOUR = 0xff90caf9;
    public static final int MODE_DECOR_COLOUR = 0xffe53935;

    private JsonArray modeTemplates;
    private String modeBg;
    private String modeDecor;

    /** Categories: 1 人像 and 2 节日. */
    private JsonArray modeKeys() {
        JsonArray keys = new JsonArray();
        String[] names = {"人像", "节日"};
        for (int i = 0; i < names.length; i++) {
            JsonObject key = new JsonObject();
            key.addProperty("kid", String.valueOf(i + 1));
            key.addProperty("name", names[i]);
            keys.add(key);
        }
        return keys;
    }

    /**
     * Templates tid 1-8 (人像1-8, kid 1, num 2 for odd tids, else 1) and 9-11 (节日1-3, kid 2,
     * num 1, tid 11 VIP); pictures are drawn on first use.
     */
    private synchronized JsonArray modeTemplates() {
        if (modeTemplates == null) {
            modeBg = catalogueImage("mode/bg", MODE_BG_COLOUR, false);
            modeDecor = catalogueImage("mode/decor", MODE_DECOR_COLOUR, true);
            modeTemplates = new JsonArray();
            for (int tid = 1; tid <= 11; tid++) {
                JsonObject t = new JsonObject();
                t.addProperty("tid", String.valueOf(tid));
                t.addProperty("classid", tid <= 8 ? "1" : "2");
                t.addProperty("name", tid <= 8 ? "人像" + tid : "节日" + (tid - 8));
                t.addProperty("vip", tid == 11 ? "1" : "0");
                t.addProperty("num", tid <= 8 && tid % 2 == 1 ? 2 : 1);
                t.addProperty("pic", modeBg);
                t.addProperty("titlepic", modeBg);
                modeTemplates.add(t);
            }
        }
        return modeTemplates;
    }

    /** Templates of category kid (any with none) whose name holds key, page by page from 1. */
    private Reply modeList(String kid, String key, String page) {
        JsonArray found = new JsonArray();
        for (com.google.gson.JsonElement e : modeTemplates()) {
            JsonObject t = e.getAsJsonObject();
            if ((isEmpty(kid) || kid.equals(t.get("classid").getAsString()))
                    && (isEmpty(key) || t.get("name").getAsString().contains(key))) {
                found.add(t);
            }
        }
        int from = (Integer.parseInt(isEmpty(page) ? "1" : page) - 1) * MODE_PAGE;
        JsonArray results = new JsonArray();
        for (int i = Math.max(from, 0); i < found.size() && i < from + MODE_PAGE; i++) {
            results.add(found.get(i));
        }
        return results(results);
    }

    /** A template's picture, its decoration (tiezhitext, above) and num photo boxes (koututext). */
    private Reply modeDetail(String tid) {
        for (com.google.gson.JsonElement e : modeTemplates()) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("tid").getAsString().equals(tid)) {
                continue;
            }
            JsonObject detail = t.deepCopy();
            detail.addProperty("width", MODE_WIDTH);
            detail.addProperty("height", MODE_HEIGHT);
            JsonArray decor = new JsonArray();
            decor.add(modeBox(modeDecor, MODE_DECOR, 0, 2));
            detail.add("tiezhitext", decor);
            JsonArray boxes = new JsonArray();
            for (int i = 0; i < t.get("num").getAsInt(); i++) {
                boxes.add(modeBox(modeBg, MODE_BOX, 35 * i, 1));
            }
            detail.add("koututext", boxes);
            JsonObject o = ok();
            o.add("results", detail);
            return json(o);
        }
        return json(fail("模板不存在"));
    }

    private static JsonObject modeBox(String pic, int[] box, int dx, int paixu) {
        JsonObject b = new JsonObject();
        b.addProperty("pic", pic);
        b.addProperty("x", box[0] + dx);
        b.addProperty("y", box[1]);
        b.addProperty("w", box[2]);
        b.addProperty("h", box[3]);
        b.addProperty("paixu", paixu);
        return b;
    }

    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();      // tel -> last code sent
    private final Map<String, String[]> wxCodes = new ConcurrentHashMap<>();     // code -> {openid, nickname}
    private final Map<String, String[]> wxTokens = new ConcurrentHashMap<>();    // access token -> same

    /** The last code that action=checked sent to tel, as the phone shows it; null if none. */
    public String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    /**
     * The one-time code WeChat hands the app when its user (openid, nickname) agrees to sign in;
     * the WeChat API below exchanges it once for an access token.
     */
    public String wxCode(String openid, String nickname) {
        String code = UUID.randomUUID().toString();
        wxCodes.put(code, new String[]{openid, nickname});
        return code;
    }

    /** The account uid as action=info answers it, or null when there is no such account. */
    public JsonObject account(String uid) {
        User user = users.get(uid);
        return user == null ? null : userJson(user);
    }

    /** Gives uid a mobile number, as a phone login does. */
    public void setMobile(String uid, String tel) {
        User user = requireUser(uid);
        user.mobile = tel;
        user.tel = tel;
    }

    /** The app's LoginEntity: status 0, msg and the uid it keeps. */
    private Reply signedIn(User user, String msg) {
        JsonObject o = ok();
        o.addProperty("msg", msg);
        o.addProperty("uid", user.uid);
        return json(o);
    }

    private User byUsername(String username) {
        String uid = isEmpty(username) ? null : uidByUsername.get(username);
        return uid == null ? null : users.get(uid);
    }

    /** action=login: username and password. */
    private Reply login(Call call) {
        User user = byUsername(call.field("username"));
        if (user == null || !user.password.equals(call.field("password"))) {
            return json(fail("用户名或密码错误"));
        }
        return signedIn(user, "登录成功");
    }

    /** action=nologin: the password is md5(md5(username + shebei)); the account is made on first use. */
    private Reply noPwdLogin(Call call) {
        return byUsername(call.field("username")) == null ? register(call) : login(call);
    }

    /** action=regist: a new account with username and password; a taken name is refused. */
    private Reply register(Call call) {
        String username = call.field("username");
        if (isEmpty(username) || isEmpty(call.field("password"))) {
            return json(fail("用户名和密码不能为空"));
        }
        if (uidByUsername.containsKey(username)) {
            return json(fail("该用户名已被注册"));
        }
        return signedIn(users.get(addUser(username, call.field("password"))), "注册成功");
    }

    /** action=checked: makes a six-digit code for tel (see smsCode). */
    private Reply sendSmsCode(Call call) {
        String tel = call.field("tel");
        if (tel == null || !tel.matches("1\\d{10}")) {
            return json(fail("手机号格式不正确"));
        }
        smsCodes.put(tel, String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000)));
        return json(ok());
    }

    /** action=tellogin: tel and the code sent to it; a new number gets an account. */
    private Reply phoneLogin(Call call) {
        String tel = call.field("tel");
        String code = call.field("checked");
        if (isEmpty(tel) || isEmpty(code) || !code.equals(smsCodes.get(tel))) {
            return json(fail("验证码错误"));
        }
        smsCodes.remove(tel);
        User user = users.values().stream().filter(u -> tel.equals(u.mobile)).findFirst().orElse(null);
        if (user == null) {
            user = users.get(addUser(null, null));
            user.mobile = tel;
            user.tel = tel;
        }
        return signedIn(user, "登录成功");
    }

    /**
     * action=update (token): username and password give the account a login; otherwise sex,
     * userpic, name and tel are stored as sent (tel is also the shown mobile).
     */
    private Reply update(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return json(fail(MSG_LOGIN));
        }
        String username = call.field("username");
        if (username != null) {
            if (isEmpty(username) || isEmpty(call.field("password"))) {
                return json(fail("用户名和密码不能为空"));
            }
            String owner = uidByUsername.putIfAbsent(username, user.uid);
            if (owner != null && !owner.equals(user.uid)) {
                return json(fail("该用户名已被注册"));
            }
            user.username = username;
            user.password = call.field("password");
            return signedIn(user, "设置成功");
        }
        user.sex = Integer.parseInt(call.form.getOrDefault("sex", String.valueOf(user.sex)));
        user.userpic = call.form.getOrDefault("userpic", user.userpic);
        user.name = call.form.getOrDefault("name", user.name);
        user.tel = call.form.getOrDefault("tel", user.tel);
        user.mobile = user.tel;
        return signedIn(user, "修改成功");
    }

    /** action=updatepass (token): password replaces oldpassword, which must match. */
    private Reply updatePassword(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return json(fail(MSG_LOGIN));
        }
        if (!user.password.equals(call.field("oldpassword"))) {
            return json(fail("原密码错误"));
        }
        if (isEmpty(call.field("password"))) {
            return json(fail("新密码不能为空"));
        }
        user.password = call.field("password");
        return json(ok());
    }

    /**
     * action=openid: the account that holds openid answers. Unheld, it is bound to the token's
     * account, or, with no signed-in token, to a new account named openname.
     */
    private Reply openid(Call call) {
        String openid = call.field("openid");
        if (isEmpty(openid)) {
            return json(fail("openid不能为空"));
        }
        User holder = users.values().stream()
                .filter(u -> u.open.stream().anyMatch(o -> openid.equals(o.openid))).findFirst().orElse(null);
        if (holder == null) {
            holder = userByToken(call.header("token"));
            if (holder == null) {
                holder = users.get(addUser(null, null));
                holder.name = call.form.getOrDefault("openname", "");
            }
            Open open = new Open();
            open.site = isEmpty(call.field("site")) ? "weixin" : call.field("site");
            open.openid = openid;
            open.openname = call.form.getOrDefault("openname", "");
            holder.open.add(open);
        }
        return signedIn(holder, "登录成功");
    }

    /** action=openidexit (token): unbinds openid from the token's account. */
    private Reply openidExit(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return json(fail(MSG_LOGIN));
        }
        if (!user.open.removeIf(o -> o.openid.equals(call.field("openid")))) {
            return json(fail("未绑定该账号"));
        }
        return signedIn(user, "解绑成功");
    }

    /** action=zhuxiao (token): the account is deleted. */
    private Reply cancelAccount(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return json(fail(MSG_LOGIN));
        }
        users.remove(user.uid);
        uidByUsername.values().removeIf(user.uid::equals);
        uidByToken.values().removeIf(user.uid::equals);
        uidByDevice.values().removeIf(user.uid::equals);
        return json(ok());
    }

    /** api/app/user/haoping/img/ (action=base64, context): stores the picture; dizhi is its URL. */
    private Reply uploadBase64(Call call) {
        byte[] data;
        try {
            data = Base64.getDecoder().decode(call.form.getOrDefault("context", ""));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length == 0) {
            return json(fail("图片上传失败"));
        }
        JsonObject o = ok();
        o.addProperty("dizhi", putFile("img-" + UUID.randomUUID() + ".jpg", data));
        return json(o);
    }

    /** WeChat's API: GET sns/oauth2/access_token (appid, secret, code, grant_type). */
    private Reply wxAccessToken(Call call) {
        String code = call.field("code");
        String[] who = code == null ? null : wxCodes.remove(code);
        if (who == null) {
            return wxError(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        wxTokens.put(token, who);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", who[0]);
        o.addProperty("scope", "snsapi_userinfo");
        return json(o);
    }

    /** WeChat's API: GET sns/userinfo (access_token, openid). */
    private Reply wxUserInfo(Call call) {
        String token = call.field("access_token");
        String[] who = token == null ? null : wxTokens.get(token);
        if (who == null || !who[0].equals(call.field("openid"))) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", who[0]);
        o.addProperty("nickname", who[1]);
        o.addProperty("sex", 0);
        o.addProperty("headimgurl", "");
        return json(o);
    }

    private Reply wxError(int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return json(o);
    }

    private final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();

    /** The feedback received by api/app/tousu/, oldest first: each the form fields as sent. */
    public List<Map<String, String>> feedbacks() {
        return feedbacks;
    }

    /** api/app/tousu/: keeps the feedback. */
    private Reply feedback(Call call) {
        if (isEmpty(call.field("context"))) {
            return json(fail("请填写反馈内容"));
        }
        feedbacks.add(new HashMap<>(call.form));
        return json(ok());
    }

    /**
     * api/app/xieyi/ (bao): the agreements. Flag "1" means the text is given, otherwise the link;
     * "xxxx" stands for the app's name.
     */
    private Reply xieyi(Call call) {
        JsonObject x = new JsonObject();
        x.addProperty("xid", "1");
        x.addProperty("name", call.field("bao"));
        x.addProperty("user", "1");
        x.addProperty("usercontext", "<p>xxxx用户协议：使用本应用即表示同意本协议。</p>");
        x.addProperty("userlink", "");
        x.addProperty("yinsi", "1");
        x.addProperty("yinsicontext", "<p>xxxx隐私政策：照片只用于抠图，处理后即删除。</p>");
        x.addProperty("yinsilink", "");
        x.addProperty("ren", "0");
        x.addProperty("rencontext", "");
        x.addProperty("renlink", putFile("xieyi/children.html", "<html><body>儿童个人信息保护规则</body></html>".getBytes(StandardCharsets.UTF_8)) + "?app=xxxx");
        x.addProperty("sanfang", "<p>xxxx第三方信息共享清单：无。</p>");
        x.addProperty("geren", "<p>xxxx个人信息收集清单：设备标识、照片。</p>");
        JsonObject o = ok();
        o.add("results", x);
        return json(o);
    }

    private final Map<String, JsonObject> requests = new ConcurrentHashMap<>();   // xid -> request
    private final AtomicInteger nextXid = new AtomicInteger(1);

    /** The design-request staff reply: xid's request gets its status, title and answer, unread. */
    public void replyRequest(String xid, String zt, String title, String beizhu) {
        JsonObject r = requests.get(xid);
        r.addProperty("zt", zt);
        r.addProperty("title", title);
        r.addProperty("beizhu", beizhu);
        r.addProperty("read", "0");
    }

    /** The token user's design requests, newest first (each with its xid and uid). */
    public List<JsonObject> requestsOf(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : requests.values()) {
            if (r.get("uid").getAsString().equals(uid)) {
                list.add(r);
            }
        }
        list.sort((a, b) -> b.get("xid").getAsInt() - a.get("xid").getAsInt());
        return list;
    }

    /** api/app/koutu/xuqiu/ (token; bao, tuji = picture URLs joined by ||, miaoshu). */
    private Reply addRequest(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return json(fail(MSG_LOGIN));
        }
        if (isEmpty(call.field("tuji"))) {
            return json(fail("请上传图片"));
        }
        JsonObject r = new JsonObject();
        String xid = String.valueOf(nextXid.getAndIncrement());
        r.addProperty("xid", xid);
        r.addProperty("uid", user.uid);
        r.addProperty("miaoshu", call.field("miaoshu"));
        r.addProperty("pic", call.field("tuji"));
        r.addProperty("zt", "待处理");
        r.addProperty("title", "设计需求");
        r.addProperty("beizhu", "");
        r.addProperty("read", "1");
        r.addProperty("time", java.time.LocalDate.now().toString());
        requests.put(xid, r);
        return json(ok());
    }

    /** api/app/koutu/xuqiu/list/ (token). */
    private Reply requestList(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return json(fail(MSG_LOGIN));
        }
        JsonArray list = new JsonArray();
        requestsOf(user.uid).forEach(list::add);
        return results(list);
    }

    /** api/app/koutu/xuqiu/info/ (xid): the request itself, flat; reading it marks it read. */
    private Reply requestInfo(Call call) {
        JsonObject r = requests.get(String.valueOf(call.field("xid")));
        if (r == null) {
            return json(fail("没有该需求"));
        }
        r.addProperty("read", "1");
        JsonObject o = ok();
        r.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return json(o);
    }

    /** Plans for sale: gid, name, jiage, dengji, zi1-zi3, youxiaoqi (days, 9999 = for ever). */
    private static final String[][] PLANS = {
            {"3", "去广告", "6", "3", "", "永久去除广告", "", "9999"},
            {"4", "月度会员", "18", "4", "全部功能", "30天", "原价30元", "30"},
            {"5", "年度会员", "68", "5", "全部功能", "365天", "原价198元", "365"},
            {"6", "永久会员", "128", "6", "超值推荐", "永久", "原价398元", "9999"}};

    /** The no-ads offer's texts (PriceEntity.fangan); spmiaoshu and jietumiaoshu are HTML. */
    private static final String[] NO_AD_OFFER = {"fid", "1", "name", "去广告", "biaoti", "去广告",
            "spbiaoti", "去除全部广告", "spmiaoshu", "<p>开通后不再显示开屏、插屏和横幅广告。</p>", "tu", "", "tu2", "",
            "anniu", "好评免广告", "zhushi", "五星好评并上传截图，审核通过即可免广告",
            "jietumiaoshu", "<p>在应用商店给出五星好评，截图后上传。</p>", "zhushi1", "审核通过后，", "zhushi2", "重启应用即可生效。"};

    /** Videos to watch for one day's sign-in. */
    public static final int SIGN_VIDEOS = 3;

    private final Map<String, List<Long>> signs = new ConcurrentHashMap<>();   // uid -> sign-in times (ms)
    private final List<Map<String, String>> reviews = new CopyOnWriteArrayList<>();

    /** The review screenshots recorded by api/app/user/haoping/: the form fields and the uid. */
    public List<Map<String, String>> reviews() {
        return reviews;
    }

    /** A JSON object of key/value pairs; a String[] value becomes an object of its pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof String[]) {
                o.add((String) kv[i], obj((Object[]) kv[i + 1]));
            } else {
                o.addProperty((String) kv[i], (String) kv[i + 1]);
            }
        }
        return o;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** api/app/user/group/ (bao): the plans, with ziduan2-4 (HTML) for the plan explanation. */
    private Reply plans(Call call) {
        if (plansNeedToken && userByToken(call.header("token")) == null) {
            return json(fail(MSG_LOGIN));
        }
        JsonArray list = new JsonArray();
        for (String[] p : PLANS) {
            JsonObject plan = obj("gid", p[0], "name", p[1], "zi1", p[4], "zi2", p[5], "zi3", p[6], "youxiaoqi", p[7]);
            plan.addProperty("jiage", Double.parseDouble(p[2]));
            plan.addProperty("dengji", Integer.parseInt(p[3]));
            list.add(plan);
        }
        JsonObject o = ok();
        o.add("results", list);
        o.addProperty("ziduan2", "<p>会员每天可免费使用全部功能。</p>");
        o.addProperty("ziduan3", "<p>到期后恢复为普通用户。</p>");
        o.addProperty("ziduan4", "<p>永久会员不限期。</p>");
        return json(o);
    }

    /** The token user's sign-ins of today; null when the token names nobody. */
    private List<Long> signsToday(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return null;
        }
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Long> all = signs.computeIfAbsent(user.uid, uid -> new CopyOnWriteArrayList<>());
        all.removeIf(t -> t < dayStart);
        return all;
    }

    /**
     * api/app/user/qiandao/list/ (token): qdnum videos a day; results today's; qiandao 1 while
     * more may be watched, else qdtime is tomorrow's start in epoch seconds.
     */
    private Reply signList(Call call) {
        List<Long> today = signsToday(call);
        if (today == null) {
            return json(fail(MSG_LOGIN));
        }
        JsonArray list = new JsonArray();
        today.forEach(t -> list.add(obj("time", String.valueOf(t / 1000))));
        JsonObject o = ok();
        o.add("results", list);
        o.addProperty("qdnum", SIGN_VIDEOS);
        boolean done = today.size() >= SIGN_VIDEOS;
        o.addProperty("qiandao", done ? 0 : 1);
        o.addProperty("qdtime", done ? java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()
                : System.currentTimeMillis() / 1000);
        return json(o);
    }

    /** api/app/user/qiandao/ (token): one watched video. */
    private Reply sign(Call call) {
        List<Long> today = signsToday(call);
        if (today == null) {
            return json(fail(MSG_LOGIN));
        }
        if (today.size() >= SIGN_VIDEOS) {
            return json(fail("今天已签到"));
        }
        today.add(System.currentTimeMillis());
        return json(ok());
    }

    /** api/app/user/haoping/ (token; bao, tuji = the screenshot's URL, context, qudao): kept for review. */
    private Reply review(Call call) {
        User user = userByToken(call.header("token"));
        if (user == null) {
            return json(fail(MSG_LOGIN));
        }
        if (isEmpty(call.field("tuji"))) {
            return json(fail("请上传评论截图"));
        }
        Map<String, String> r = new HashMap<>(call.form);
        r.put("uid", user.uid);
        reviews.add(r);
        return json(ok());
    }

    /**
     * GET api/app/user/group/pay/alipay/wappay/ and .../weixin/pay/ (gid, uid, qudao): the billing
     * stand-in's order page. It takes no payment: the order stays unpaid and nobody's group changes.
     */
    private Reply payPage(Call call) {
        String plan = "";
        for (String[] p : PLANS) {
            if (p[0].equals(call.field("gid"))) {
                plan = p[1] + " " + p[2] + "元";
            }
        }
        String html = "<html><body><h3>" + (plan.isEmpty() ? "没有该套餐" : plan) + "</h3><p>订单状态：未支付</p>"
                + "<p>（计费服务的替身，不收款）</p></body></html>";
        return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ================================================================ JSON pieces

    private Reply results(JsonArray results) {
        JsonObject o = ok();
        o.add("results", results);
        return json(o);
    }

    private JsonObject userJson(User u) {
        JsonObject o = ok();
        o.addProperty("uid", u.uid);
        o.addProperty("gid", u.gid);
        o.addProperty("username", u.username);
        o.addProperty("mobile", u.mobile);
        o.addProperty("tel", u.tel);
        o.addProperty("name", u.name);
        o.addProperty("sex", u.sex);
        o.addProperty("userpic", u.userpic);
        JsonArray open = new JsonArray();
        for (Open bean : u.open) {
            JsonObject b = new JsonObject();
            b.addProperty("site", bean.site);
            b.addProperty("openid", bean.openid);
            b.addProperty("openname", bean.openname);
            open.add(b);
        }
        o.add("open", open);
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "");
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        return o;
    }

    private Reply json(JsonObject o) {
        return new Reply(200, JSON_TYPE, gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply notFound() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 404);
        o.addProperty("msg", "not found");
        return new Reply(404, JSON_TYPE, gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ================================================================ store helpers

    private User userByToken(String token) {
        if (isEmpty(token)) {
            return null;
        }
        String uid = uidByToken.get(token);
        return uid == null ? null : users.get(uid);
    }

    private User requireUser(String uid) {
        User user = users.get(uid);
        if (user == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        return user;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String contentTypeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".webp")) {
            return "image/webp";
        } else if (n.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static final class User {
        final String uid;
        String gid = DEFAULT_GID;
        String username = "";
        String password = "";
        String mobile = "";
        String tel = "";
        String name = "";
        int sex = 0;
        String userpic = "";
        String shebei = "";
        final List<Open> open = new ArrayList<>();

        User(String uid) {
            this.uid = uid;
        }
    }

    private static final class Open {
        String site = "";
        String openid = "";
        String openname = "";
    }

    private static final class Group {
        final String gid;
        final String name;
        final int dengji;

        Group(String gid, String name, int dengji) {
            this.gid = gid;
            this.name = name;
            this.dengji = dengji;
        }
    }

    // ================================================================ HTTP plumbing

    private interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final boolean prefix;
        final Handler handler;

        Route(String method, boolean prefix, Handler handler) {
            this.method = method;
            this.prefix = prefix;
            this.handler = handler;
        }
    }

    private void post(String path, Handler handler) {
        routes.put(path, new Route("POST", false, handler));
    }

    private void getPrefix(String path, Handler handler) {
        routes.put(path, new Route("GET", true, handler));
    }

    /** One request: path without the leading slash, headers, and form fields (query + body). */
    private static final class Call {
        final String path;
        final Headers headers;
        final Map<String, String> form;
        final Map<String, byte[]> uploads = new HashMap<>();

        Call(String path, Headers headers, Map<String, String> form) {
            this.path = path;
            this.headers = headers;
            this.form = form;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String field(String name) {
            return form.get(name);
        }
    }

    private static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            Route route = routes.get(path);
            if (route == null || route.prefix) {
                route = null;
                for (Map.Entry<String, Route> e : routes.entrySet()) {
                    if (e.getValue().prefix && path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (failing.contains(path)) {
                reply = new Reply(500, JSON_TYPE, new byte[0]);
            } else if (route == null && "GET".equals(exchange.getRequestMethod()) && files.containsKey(path)) {
                // the image hosts' URLs: the store's files by key
                reply = new Reply(200, contentTypeOf(path), files.get(path));
            } else if (route == null) {
                reply = notFound();
            } else if (!route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                reply = new Reply(405, JSON_TYPE, "{\"status\":405,\"msg\":\"method not allowed\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> form = new HashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), form);
                Call call = new Call(path, exchange.getRequestHeaders(), form);
                byte[] body = readAll(exchange.getRequestBody());
                String type = String.valueOf(call.header("Content-Type"));
                if (type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), form);
                }
                reply = route.handler.handle(call);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, JSON_TYPE, "{\"status\":500,\"msg\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to the form, parts with a filename to uploads. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headerStart = start + mark.length + 2;
            int next = indexOf(body, mark, headerStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            if (headers.contains("filename=")) {
                call.uploads.put(name, content);
            } else {
                call.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
