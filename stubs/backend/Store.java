// Stands in for the app's backend, which can't be had: the state it keeps in memory and the JSON views of it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Api.o;

/**
 * All state of the stand-in backend: users and their sessions, relations, rooms, gifts and the gift
 * ledger, bags, guards, orders, moments, uploads and pending chat messages. Loaded from the seed
 * file, changed only by requests and IM messages. Every access holds the Store's monitor.
 */
final class Store {

    static final ZoneId ZONE = ZoneId.systemDefault();

    final SecureRandom random = new SecureRandom();
    final String baseUrl;
    final JsonObject config;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, GiftDef> gifts = new LinkedHashMap<>();
    final List<JsonObject> giftTabs = new ArrayList<>();
    /** uid → followed uid → since. */
    final Map<Long, Map<Long, Long>> follows = new HashMap<>();
    /** uid → blacklisted uid → since. */
    final Map<Long, Map<Long, Long>> blacks = new HashMap<>();
    /** anchor uid → target uid → since, for the anchor's room. */
    final Map<Long, Map<Long, Long>> admins = new HashMap<>();
    final Map<Long, Map<Long, Long>> muted = new HashMap<>();
    final Map<Long, Map<Long, Long>> kicked = new HashMap<>();
    /** anchor uid → the anchor's latest room (live while stop == 0). */
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    /** Every room ever opened, oldest first. */
    final List<Room> allRooms = new ArrayList<>();
    final List<Guard> guards = new ArrayList<>();
    final Map<Long, Pk> pks = new LinkedHashMap<>();
    /** Anchors waiting for a random PK match. */
    final Set<Long> pkQueue = new LinkedHashSet<>();
    final List<GiftTx> ledger = new ArrayList<>();
    /** Gift combo (loopId) → gifts sent in it. */
    final Map<Long, Long> loops = new HashMap<>();
    final List<Dynamic> dynamics = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> registerTokens = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** uid → msgId → message JSON, kept until the app acks it. */
    final Map<Long, Map<Long, String>> inbox = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Set<String> deviceCodes = new LinkedHashSet<>();

    long nextUid = 10001;
    long nextLid = 1;
    long nextId = 1;
    long nextMsgId = 1;

    static final class User {
        long uid;
        long shortId;
        String phone = "";
        String countryCode = "86";
        String name = "";
        String head = "";
        String gender = "female";
        String bio = "";
        String country = "CN";
        String city = "";
        String guild = "";
        long birthday;
        List<String> photos = new ArrayList<>();
        long jewel;
        long score;
        /** What the user spent and received in gifts; the rich and glamour levels come from these. */
        long richValue;
        long glamourValue;
        String vipLevel = "none";
        int authStatus;
        String realName = "";
        String idNum = "";
        boolean showLocation = true;
        boolean youth;
        String youthPwd = "";
        double lat = Double.NaN;
        double lng = Double.NaN;
        long registeredAt;
        String inviteCode = "";
        long invitedBy;
        boolean redpackPending;
        /** Cancelled (/logout): signs in no more. */
        boolean closed;
        /** The session: login token and the IM credentials issued with it. */
        String token;
        String imClientId;
        String imUsername;
        String imPwd;
        final Map<Long, Bag> bag = new LinkedHashMap<>();
        /** sceneCode → expiry of the mounts owned. */
        final Map<Integer, Long> cars = new LinkedHashMap<>();
        int carWorn;
        int showCar = 1;
        /** headwear id → expiry. */
        final Map<Long, Long> props = new LinkedHashMap<>();
        long propWorn;
        boolean faceEffects;
        boolean wishBought;
        boolean wishEnabled;
        long wishSince;
        final List<long[]> wish = new ArrayList<>(); // {gid, amount, repayId}
        /** Withdrawals paid out (seed): {withdrawTime, withdrawAmt, accountType}. */
        final List<JsonObject> withdrawals = new ArrayList<>();
        /** Blind boxes handed out and not yet opened: joinId → {anchor, gid, count}. */
        final Map<Long, long[]> boxes = new LinkedHashMap<>();
        int voiceSwitch = 2;
        String lastSignDay = "";
        int signDays;
        /** Counters of today's actions (tasks): day → kind → count. */
        final Map<String, Map<String, Integer>> counters = new HashMap<>();
        final Map<String, Set<Long>> claimed = new HashMap<>();
        int chatWorldFreeUsed;
        String chatWorldFreeDay = "";
        /** The anchor whose room the user is in, 0 when none. */
        long inRoom;
        long lastLiveCover;
        String cover = "";
        String coverAudit = "";
        String lastTitle = "";
        String preparedStream = "";
        final List<String> feedback = new ArrayList<>();

        boolean vip() {
            return vipNum(vipLevel) > 0;
        }
    }

    static final class Bag {
        long bid;
        long gid;
        long count;
    }

    static final class GiftDef {
        long gid;
        String name;
        int price;
        int tab;
        String iconUrl = "";
        String webpUrl = "";
        int webpWidth;
        int webpHeight;
        int webpMillis;
        String description = "";
        String vipLevel = "none";
        boolean guard;
        boolean lucky;
        boolean redpack;
        JsonObject json;
    }

    static final class Room {
        long lid;
        long anchor;
        String title = "";
        String cover = "";
        String stream = "";
        long start;
        long stop;
        final Set<Long> audience = new LinkedHashSet<>();
        /** Everyone who entered while it was live. */
        final Set<Long> seen = new LinkedHashSet<>();
        long likes;
        long diamonds;
        long luxurious;
        double contribute;
        long newFans;
        final Map<Long, Long> contrib = new HashMap<>();
        final List<JsonObject> history = new ArrayList<>();
        /** Gift value received since the last red packet; a packet opens when it reaches the threshold. */
        long redpackFill;
        RedPack redpack;
        final List<RedPack> redpacks = new ArrayList<>();
        /** Voice link: applicants in order, and the connected users. */
        final List<Long> applicants = new ArrayList<>();
        final Map<Long, Long> connected = new LinkedHashMap<>();
        final Set<Long> invited = new LinkedHashSet<>();
        final Set<Long> silenced = new LinkedHashSet<>();
        Pk pk;

        boolean live() {
            return stop == 0;
        }
    }

    static final class RedPack {
        long id;
        long lid;
        long amount;
        int count;
        long openAt;
        long expireAt;
        final Map<Long, Long> grabbed = new LinkedHashMap<>();
    }

    static final class Pk {
        long id;
        long a;
        long b;
        long inviteTime;
        long acceptTime;
        long endTime;
        boolean rejected;
        long winner = -1;
        long pointsA;
        long pointsB;
        final Map<Long, Long> contribA = new HashMap<>();
        final Map<Long, Long> contribB = new HashMap<>();
    }

    static final class Guard {
        long user;
        long anchor;
        int code;
        long since;
        long until;
        long consumed;
    }

    static final class GiftTx {
        long from;
        long to;
        long gid;
        long count;
        long value;
        long lid;
        long time;
        boolean bag;
        long luck;
    }

    static final class Dynamic {
        long id;
        long uid;
        String content;
        String img;
        long time;
        final List<JsonObject> rewards = new ArrayList<>();
    }

    static final class Order {
        String id;
        long uid;
        String catalogCode;
        String what;
        long price;
        long liveId;
        long created;
        String status = "UNPAID";
    }

    static final class Sms {
        String code;
        long expires;
    }

    static final class Upload {
        String name;
        String contentType;
        byte[] bytes;
    }

    Store(String baseUrl, Path seed) throws IOException {
        this.baseUrl = baseUrl;
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        config = root.has("config") ? root.getAsJsonObject("config") : new JsonObject();
        for (JsonElement e : cfgList("faceEffects")) {
            // A mask's effect file: the stand-in face effects process no image, so its bytes only name it.
            Upload u = new Upload();
            u.name = Api.str(e.getAsJsonObject(), "file");
            u.contentType = StandInBackend.contentType(u.name);
            u.bytes = u.name.getBytes(StandardCharsets.UTF_8);
            uploads.put(Api.str(e.getAsJsonObject(), "id"), u);
        }
        JsonObject tools = config.has("liveTools") ? config.getAsJsonObject("liveTools") : new JsonObject();
        List<JsonElement> toolList = new ArrayList<>();
        arr(tools, "anchor").forEach(toolList::add);
        arr(tools, "viewer").forEach(toolList::add);
        if (tools.has("newUserPack")) {
            toolList.add(tools.get("newUserPack"));
        }
        for (JsonElement e : toolList) {
            // A tool's icon, a placeholder image beside the seed (files/), served at GET /files/{name}/{name}.
            String img = Api.str(e.getAsJsonObject(), "img");
            if (!img.isEmpty() && !uploads.containsKey(img)) {
                Upload u = new Upload();
                u.name = img;
                u.contentType = StandInBackend.contentType(img);
                u.bytes = Files.readAllBytes(seed.resolveSibling("files").resolve(img));
                uploads.put(img, u);
            }
        }
        for (JsonElement e : arr(root, "giftTabs")) {
            giftTabs.add(e.getAsJsonObject());
        }
        for (JsonElement e : arr(root, "gifts")) {
            JsonObject g = e.getAsJsonObject();
            GiftDef d = new GiftDef();
            d.json = g;
            d.gid = Api.num(g, "gid");
            d.name = Api.str(g, "name");
            d.price = (int) Api.num(g, "price");
            d.tab = (int) Api.num(g, "tab");
            d.iconUrl = Api.str(g, "iconUrl");
            d.webpUrl = Api.str(g, "webpUrl");
            d.webpWidth = (int) Api.num(g, "webpWidth");
            d.webpHeight = (int) Api.num(g, "webpHeight");
            d.webpMillis = (int) Api.num(g, "webpMillis");
            d.description = Api.str(g, "description");
            d.vipLevel = g.has("vipLevel") ? Api.str(g, "vipLevel") : "none";
            d.guard = Api.num(g, "guard") != 0;
            d.lucky = Api.num(g, "lucky") != 0;
            d.redpack = Api.num(g, "redpack") != 0;
            gifts.put(d.gid, d);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(root, "users")) {
            JsonObject j = e.getAsJsonObject();
            User u = new User();
            u.uid = Api.num(j, "uid");
            u.shortId = j.has("shortId") ? Api.num(j, "shortId") : u.uid;
            u.phone = Api.str(j, "phone");
            u.name = Api.str(j, "name");
            u.head = Api.str(j, "head");
            u.gender = j.has("gender") ? Api.str(j, "gender") : "female";
            u.bio = Api.str(j, "bio");
            u.city = Api.str(j, "city");
            u.guild = Api.str(j, "guild");
            u.birthday = Api.num(j, "birthday");
            u.jewel = Api.num(j, "jewel");
            u.score = Api.num(j, "score");
            u.vipLevel = j.has("vipLevel") ? Api.str(j, "vipLevel") : "none";
            u.authStatus = (int) Api.num(j, "authStatus");
            u.realName = Api.str(j, "realName");
            u.idNum = Api.str(j, "idNum");
            if (j.has("lat") && j.has("lng")) {
                u.lat = j.get("lat").getAsDouble();
                u.lng = j.get("lng").getAsDouble();
            }
            u.registeredAt = now;
            u.inviteCode = "I" + u.uid;
            for (JsonElement p : arr(j, "props")) {
                u.props.put(p.getAsLong(), now + 30 * 86400000L);
            }
            for (JsonElement w : arr(j, "withdrawals")) {
                u.withdrawals.add(w.getAsJsonObject());
            }
            for (JsonElement car : arr(j, "cars")) {
                u.cars.put(car.getAsInt(), now + 30 * 86400000L);
            }
            for (JsonElement b : arr(j, "bag")) {
                addBag(u, Api.num(b.getAsJsonObject(), "gid"), Api.num(b.getAsJsonObject(), "count"));
            }
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, u.uid + 1);
            if (j.has("room")) {
                JsonObject r = j.getAsJsonObject("room");
                u.lastTitle = Api.str(r, "title");
                u.cover = Api.str(r, "coverUrl");
                u.coverAudit = u.cover.isEmpty() ? "" : "2";
                Room room = openRoom(u, "s" + u.uid + "_" + nextId++, u.lastTitle, u.cover);
                if (Api.num(r, "live") == 0) {
                    room.stop = room.start; // an anchor who has been live before, not now
                }
            }
        }
        for (JsonElement e : arr(root, "follows")) {
            JsonArray pair = e.getAsJsonArray();
            follows.computeIfAbsent(pair.get(0).getAsLong(), k -> new LinkedHashMap<>()).put(pair.get(1).getAsLong(), now);
        }
    }

    static Iterable<JsonElement> arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    long cfg(String key, long def) {
        return config.has(key) ? Api.num(config, key) : def;
    }

    JsonArray cfgList(String key) {
        return config.has(key) && config.get(key).isJsonArray() ? config.getAsJsonArray(key) : new JsonArray();
    }

    static String today() {
        return LocalDate.now(ZONE).toString();
    }

    static long dayStart() {
        return LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    // ---- users, sessions ----

    User session(long uid, String token) {
        User u = users.get(uid);
        return u != null && u.token != null && u.token.equals(token) ? u : null;
    }

    User need(long uid) {
        User u = users.get(uid);
        if (u == null) {
            throw new Api.Fail("F_NOT_FOUND", "用户不存在");
        }
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User byImUser(String username) {
        for (User u : users.values()) {
            if (u.imUsername != null && u.imUsername.equals(username)) {
                return u;
            }
        }
        return null;
    }

    /** Starts a new session (token and IM credentials), ending the previous one. Returns the old IM client id. */
    String login(User u) {
        String old = u.imClientId;
        u.token = token(16);
        u.imUsername = "u" + u.uid;
        u.imClientId = "c" + u.uid + "_" + token(4);
        u.imPwd = token(8);
        return old;
    }

    User newUser(String phone) {
        User u = new User();
        u.uid = nextUid++;
        u.shortId = u.uid;
        u.phone = phone;
        u.registeredAt = System.currentTimeMillis();
        u.inviteCode = "I" + u.uid;
        users.put(u.uid, u);
        return u;
    }

    void addBag(User u, long gid, long count) {
        for (Bag b : u.bag.values()) {
            if (b.gid == gid) {
                b.count += count;
                return;
            }
        }
        Bag b = new Bag();
        b.bid = nextId++;
        b.gid = gid;
        b.count = count;
        u.bag.put(b.bid, b);
    }

    void count(User u, String kind) {
        u.counters.computeIfAbsent(today(), k -> new HashMap<>()).merge(kind, 1, Integer::sum);
    }

    int counted(User u, String kind) {
        return u.counters.getOrDefault(today(), Map.of()).getOrDefault(kind, 0);
    }

    // ---- relations ----

    boolean follows(long a, long b) {
        return follows.getOrDefault(a, Map.of()).containsKey(b);
    }

    boolean blacked(long a, long b) {
        return blacks.getOrDefault(a, Map.of()).containsKey(b);
    }

    List<Long> fansOf(long uid) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Long>> e : follows.entrySet()) {
            if (e.getValue().containsKey(uid)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    List<Long> followsOf(long uid) {
        return new ArrayList<>(follows.getOrDefault(uid, Map.of()).keySet());
    }

    static boolean in(Map<Long, Map<Long, Long>> m, long anchor, long uid) {
        return m.getOrDefault(anchor, Map.of()).containsKey(uid);
    }

    static void set(Map<Long, Map<Long, Long>> m, long anchor, long uid, boolean on) {
        if (on) {
            m.computeIfAbsent(anchor, k -> new LinkedHashMap<>()).put(uid, System.currentTimeMillis());
        } else if (m.containsKey(anchor)) {
            m.get(anchor).remove(uid);
        }
    }

    Guard guardOf(long user, long anchor) {
        long now = System.currentTimeMillis();
        for (Guard g : guards) {
            if (g.user == user && g.anchor == anchor && g.until > now) {
                return g;
            }
        }
        return null;
    }

    // ---- rooms ----

    Room openRoom(User anchor, String stream, String title, String cover) {
        Room r = new Room();
        r.lid = nextLid++;
        r.anchor = anchor.uid;
        r.stream = stream;
        r.title = title;
        r.cover = cover;
        r.start = System.currentTimeMillis();
        rooms.put(anchor.uid, r);
        allRooms.add(r);
        return r;
    }

    Room liveRoom(long anchor) {
        Room r = rooms.get(anchor);
        return r != null && r.live() ? r : null;
    }

    Room roomByLid(long lid) {
        for (Room r : rooms.values()) {
            if (r.lid == lid) {
                return r;
            }
        }
        return null;
    }

    List<Room> liveRooms() {
        return rooms.values().stream().filter(Room::live)
                .sorted(Comparator.comparingLong((Room r) -> -(r.audience.size() * 1000L + r.diamonds)))
                .collect(Collectors.toList());
    }

    String pullUrl(Room r) {
        return baseUrl + "/stream/" + r.stream + ".flv";
    }

    // ---- levels ----

    /** Level n needs step·n(n+1)/2 of value. */
    int level(long value) {
        long step = cfg("levelStep", 100);
        int n = 0;
        while (step * (n + 1L) * (n + 2L) / 2 <= value && n < 99) {
            n++;
        }
        return n;
    }

    long levelNeed(long value) {
        long step = cfg("levelStep", 100);
        int n = level(value);
        return step * (n + 1L) * (n + 2L) / 2 - value;
    }

    static int vipNum(String vipLevel) {
        return vipLevel != null && vipLevel.startsWith("vip") ? Integer.parseInt(vipLevel.substring(3)) : 0;
    }

    static int age(long birthday) {
        if (birthday <= 0) {
            return 0;
        }
        LocalDate b = java.time.Instant.ofEpochMilli(birthday).atZone(ZONE).toLocalDate();
        return Math.max(0, java.time.Period.between(b, LocalDate.now(ZONE)).getYears());
    }

    static long distance(User a, User b) {
        if (Double.isNaN(a.lat) || Double.isNaN(b.lat)) {
            return -1;
        }
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    // ---- ledger sums ----

    long sum(Predicate<GiftTx> filter) {
        long s = 0;
        for (GiftTx t : ledger) {
            if (filter.test(t)) {
                s += t.value;
            }
        }
        return s;
    }

    // ---- JSON views (keys as the app's models read them) ----

    JsonObject userBase(User u) {
        return o("uid", u.uid, "shortId", u.shortId, "name", u.name, "head", u.head, "gender", u.gender,
                "country", u.country, "headwearUrl", headwear(u), "levelIconUrl", "",
                "richLevel", level(u.richValue), "glamourLevel", level(u.glamourValue), "vipLevel", u.vipLevel,
                "richLabel", label(), "glamourLabel", label(), "vipLabel", u.vip() ? label() : null,
                "auspiciousNum", 0, "beautyName", "", "vipImage", "", "age", age(u.birthday), "listLabel", List.of());
    }

    /** A LabelInfo: this server has no badge images, so the icon is empty. */
    static JsonObject label() {
        return o("iconUrl", "", "width", 0, "height", 0);
    }

    String headwear(User u) {
        Long until = u.props.get(u.propWorn);
        if (until == null || until < System.currentTimeMillis()) {
            return "";
        }
        for (JsonElement e : cfgList("headwears")) {
            if (Api.num(e.getAsJsonObject(), "id") == u.propWorn) {
                return Api.str(e.getAsJsonObject(), "url");
            }
        }
        return "";
    }

    JsonObject relation(User viewer, long target) {
        long v = viewer == null ? 0 : viewer.uid;
        return o("follow", follows(v, target), "black", blacked(v, target));
    }

    JsonObject detail(User u) {
        return o("age", age(u.birthday), "bio", u.bio, "location", u.city, "photoList", u.photos);
    }

    JsonObject privacy(User u, boolean self) {
        Room r = rooms.get(u.uid);
        JsonObject p = o("showLive", r != null, "showGuild", !u.guild.isEmpty(), "showLocation", u.showLocation,
                "youth", u.youth);
        if (self) {
            p.addProperty("bindPhone", !u.phone.isEmpty());
            p.addProperty("birthday", u.birthday);
            p.addProperty("phoneAreaCode", u.countryCode);
            p.addProperty("phone", u.phone);
            p.addProperty("jewel", u.jewel);
            p.addProperty("score", u.score);
            p.addProperty("authStatus", u.authStatus);
        }
        return p;
    }

    JsonObject account(User u) {
        return o("jewel", u.jewel, "score", u.score, "bean", 0, "guildScore", 0, "inviteScore", inviteScore(u));
    }

    long inviteScore(User u) {
        return users.values().stream().filter(x -> x.invitedBy == u.uid).count() * cfg("inviteReward", 0);
    }

    JsonObject live(Room r) {
        return o("lid", r.lid, "coverUrl", r.cover.isEmpty() ? users.get(r.anchor).head : r.cover, "title", r.title,
                "passphaseOn", false, "priceOn", false, "price", 0, "secret", false, "tagList", List.of(),
                "diamondSum", r.diamonds, "luxuriousSum", r.luxurious, "contributeSum", r.contribute,
                "audienceCount", r.live() ? r.audience.size() : r.seen.size(), "charmNumber", users.get(r.anchor).glamourValue,
                "tag", "", "baseTag", "", "pullUrl", pullUrl(r), "agoraPullStreamUrl", pullUrl(r),
                "redpack", r.redpack != null, "pk", r.pk != null && r.pk.endTime == 0 && r.pk.acceptTime > 0,
                "contributePageUrl", baseUrl + "/h5/contribution.html?lid=" + r.lid,
                "rectangleCoverUrl", r.cover.isEmpty() ? users.get(r.anchor).head : r.cover);
    }

    JsonObject detailOf(Room r) {
        return o("startTime", r.start, "stopTime", r.stop, "newFansCount", r.newFans,
                "administerCount", admins.getOrDefault(r.anchor, Map.of()).size(),
                "administerLimit", cfg("adminLimit", 10));
    }

    /** data.model.Anchor: the user, the room when live, the viewer's relation. */
    JsonObject anchor(User viewer, User a) {
        Room r = liveRoom(a.uid);
        long d = viewer == null ? -1 : distance(viewer, a);
        return o("user", userBase(a), "live", r == null ? null : live(r), "relation", relation(viewer, a.uid),
                "bio", a.bio, "distance", Math.max(d, 0), "city", a.city, "randomTagColor", (int) (a.uid % 5));
    }

    /** data.model.LiveUser. */
    JsonObject liveUser(User viewer, User u) {
        Room r = liveRoom(u.uid);
        return o("bio", u.bio, "user", userBase(u), "live", r == null ? null : live(r), "relation", relation(viewer, u.uid));
    }

    /** The LiveUser of IM payloads (data.im.payload.live.LiveUser). */
    JsonObject imUser(User u, long anchor) {
        Guard g = guardOf(u.uid, anchor);
        Room r = liveRoom(anchor);
        return o("uid", u.uid, "shortId", u.shortId, "head", u.head, "headwearUrl", headwear(u), "name", u.name,
                "vipLevel", u.vipLevel, "wealthLevel", level(u.richValue), "auspiciousNum", 0,
                "guard", g == null ? 0 : g.code, "beautyName", "", "labelUrlList", List.of(),
                "value", r == null ? 0 : r.contrib.getOrDefault(u.uid, 0L));
    }

    /** ChatUser of the sender as the receiver sees it. */
    JsonObject chatUser(User u, User receiver) {
        return o("uid", u.uid, "mShortId", u.shortId, "name", u.name, "head", u.head, "gender", u.gender,
                "vipLevel", u.vipLevel, "labelUrlList", List.of(), "follow", follows(receiver.uid, u.uid),
                "headwearUrl", headwear(u), "beUserSupported", follows(u.uid, receiver.uid));
    }

    JsonObject audienceUser(User u) {
        return o("uid", u.uid, "name", u.name, "head", u.head, "shortId", u.shortId, "gender", u.gender,
                "vipLevel", u.vipLevel, "listLabel", List.of(), "headwearUrl", headwear(u));
    }

    JsonObject userInfo(User viewer, User u) {
        List<String> top3 = ledger.stream().filter(t -> t.to == u.uid)
                .collect(Collectors.groupingBy(t -> t.from, Collectors.summingLong(t -> t.value)))
                .entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).limit(3)
                .map(e -> users.get(e.getKey()).head).collect(Collectors.toList());
        JsonObject car = carDef(u.carWorn);
        boolean carOn = car != null && u.cars.getOrDefault(u.carWorn, 0L) > System.currentTimeMillis();
        Room r = liveRoom(u.uid);
        return o("relation", relation(viewer, u.uid), "user", userBase(u), "detail", detail(u),
                "privacy", privacy(u, viewer != null && viewer.uid == u.uid),
                "fansCount", fansOf(u.uid).size(), "followCount", followsOf(u.uid).size(),
                "giftReceiveCount", sum(t -> t.to == u.uid), "giftSendCount", sum(t -> t.from == u.uid),
                "giftReceiveRankTop3Head", top3, "live", r == null ? null : live(r),
                "carAnimationUrl", carOn ? Api.str(car, "carAnimationUrl") : "",
                "carAnimationType", carOn ? Api.str(car, "carAnimationType") : "",
                "webpWidth", carOn ? Api.num(car, "webpWidth") : 0, "webpHeight", carOn ? Api.num(car, "webpHeight") : 0,
                "webpMillis", carOn ? Api.num(car, "webpMillis") : 0, "showCar", u.showCar);
    }

    JsonObject carDef(int sceneCode) {
        for (JsonElement e : cfgList("cars")) {
            if (Api.num(e.getAsJsonObject(), "sceneCode") == sceneCode) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject gift(GiftDef d) {
        return o("gid", d.gid, "name", d.name, "price", d.price, "priceUnit", "钻", "iconUrl", d.iconUrl,
                "description", d.description, "type", d.tab, "bursts", 1, "label", d.lucky ? "幸运" : "",
                "vipLabel", vipNum(d.vipLevel) > 0 ? d.vipLevel.toUpperCase() : "",
                "luckGiftDescribe", d.lucky ? "送出有机会获得返还" : "", "bagLuckGiftDescribe", "");
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        if (offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }
}
