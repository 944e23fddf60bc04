// Stands in for the app's backend, which can't be had: relations, discovery lists, search, nearby, moments and chat checks.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Api.o;

/**
 * Follows, fans and blacklists; the home lists (hot, follow, nearby, PK, recommendations) and
 * search, all computed from users, rooms and relations; moments; the private-chat checks
 * (who may write to whom, and what a message costs).
 */
final class SocialApi {

    private SocialApi() {
    }

    static void register(Api.Routes r) {
        // ---- relations ----
        r.auth("/relation/list/follow", c -> liveUsers(c, recent(c.st.follows.getOrDefault(c.l("tid") == 0 ? c.me.uid : c.l("tid"), Map.of()))));
        r.auth("/relation/list/fans", c -> {
            long tid = c.l("tid") == 0 ? c.me.uid : c.l("tid");
            List<Long> fans = c.st.fansOf(tid);
            fans.sort(Comparator.comparingLong((Long f) -> -c.st.follows.get(f).get(tid)));
            return liveUsers(c, fans);
        });
        r.auth("/relation/list/black", c -> liveUsers(c, recent(c.st.blacks.getOrDefault(c.me.uid, Map.of()))));
        r.auth("/relation/follow", c -> follow(c, c.l("tid"), c.b("onoff"), c.has("lid") ? c.l("lid") : -1));
        r.auth("/relation/follow/multi", c -> {
            if (c.p.has("tids") && c.p.get("tids").isJsonArray()) {
                for (JsonElement e : c.p.getAsJsonArray("tids")) {
                    follow(c, e.getAsLong(), true, -1);
                }
            }
            return new Api.Reply(null, "关注成功");
        });
        r.auth("/relation/black", c -> {
            Store.User t = c.user("tid");
            if (t == c.me) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "不能拉黑自己");
            }
            Store.set(c.st.blacks, c.me.uid, t.uid, c.b("onoff"));
            if (c.b("onoff")) {
                Store.set(c.st.follows, c.me.uid, t.uid, false);
                Store.set(c.st.follows, t.uid, c.me.uid, false);
            }
            return new Api.Reply(null, c.b("onoff") ? "已拉黑" : "已解除拉黑");
        });
        r.auth("/relation/count", c -> o("followCount", c.st.followsOf(c.me.uid).size(), "fansCount", c.st.fansOf(c.me.uid).size(),
                "blackCount", c.st.blacks.getOrDefault(c.me.uid, Map.of()).size()));
        r.auth("/main/recommend/user/register/jump", c -> new JsonObject());

        // ---- private chat checks ----
        r.auth("/relation/get/user/in/chat", c -> {
            Store.User peer = c.user("tid");
            long price = chatPrice(c, peer);
            return o("name", peer.name, "head", peer.head, "gender", peer.gender, "vipLevel", peer.vipLevel,
                    "follow", c.st.follows(c.me.uid, peer.uid), "black", c.st.blacked(c.me.uid, peer.uid),
                    "beSupported", c.st.follows(peer.uid, c.me.uid), "beUserSupported", c.st.follows(c.me.uid, peer.uid),
                    "content", price > 0 ? "对方未关注你，每条私信消耗" + price + "钻石" : "",
                    "vipContent", price > 0 ? "开通VIP即可免费私信" : "", "labelUrlList", List.of());
        });
        r.auth("/relation/in/chat/pay", c -> {
            Store.User peer = c.user("tid");
            if (peer == c.me) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "不能给自己发私信");
            }
            if (c.st.blacked(peer.uid, c.me.uid)) {
                throw new Api.Fail("F_FORBIDDEN", "对方已将你拉黑，无法发送");
            }
            if (c.st.blacked(c.me.uid, peer.uid)) {
                throw new Api.Fail("F_FORBIDDEN", "你已将对方拉黑，请先解除拉黑");
            }
            long price = chatPrice(c, peer);
            JsonObject info = o("uid", c.me.uid, "shortId", c.me.shortId, "name", c.me.name, "head", c.me.head,
                    "gender", c.me.gender, "vipLevel", c.me.vipLevel, "follow", c.st.follows(c.me.uid, peer.uid),
                    "wealthLevel", c.st.level(c.me.richValue), "black", false,
                    "content", price > 0 ? "本条消息消耗" + price + "钻石" : "", "labelUrlList", List.of(),
                    "beSupported", c.st.follows(peer.uid, c.me.uid));
            if (c.me.jewel < price) {
                throw new Api.Fail("F_BALANCE", "余额不足，请充值").data(info);
            }
            c.me.jewel -= price;
            peer.score += price;
            c.st.count(c.me, "chat");
            return info;
        });

        // ---- discovery ----
        r.auth("/m/list/hot", c -> {
            List<JsonObject> lives = anchors(c, c.st.liveRooms().stream().map(x -> x.anchor).collect(Collectors.toList()));
            List<Long> redpack = c.st.liveRooms().stream().filter(x -> x.redpack != null).map(x -> x.anchor).collect(Collectors.toList());
            return o("liveList", Store.page(lives, c.offset(), c.limit()), "liveRecommendList", Store.page(lives, 0, 3),
                    "bannerList", c.st.cfgList("banners"), "livePk", hotPks(c).stream().findFirst().orElse(null),
                    "luckyRedpackList", anchors(c, redpack), "rankFlag", !c.st.ledger.isEmpty(),
                    "rankUrl", c.st.baseUrl + "/h5/rank.html");
        });
        r.auth("/m/list/pk", c -> Store.page(hotPks(c), c.offset(), c.limit()));
        r.auth("/main/list/follow", c -> {
            List<Long> ids = recent(c.st.follows.getOrDefault(c.me.uid, Map.of()));
            ids.sort(Comparator.comparing((Long id) -> c.st.liveRoom(id) == null));
            return Store.page(anchors(c, ids), c.offset(), c.limit());
        });
        r.auth("/main/recommend/user/attention", SocialApi::recommend);
        r.auth("/main/recommend/user/register", SocialApi::recommend);
        r.auth("/main/recommend/user/liveoff", SocialApi::recommend);
        r.auth("/main/get", c -> c.st.anchor(c.me, c.user("tid")));
        r.auth("/main/recommend/user/index", c -> o("tid", c.st.liveRooms().isEmpty() ? 0 : c.st.liveRooms().get(0).anchor));
        r.auth("/main/distance", c -> {
            List<Long> ids = c.st.liveRooms().stream().map(x -> x.anchor).filter(id -> id != c.me.uid).collect(Collectors.toList());
            ids.sort(Comparator.comparingLong((Long id) -> {
                long d = Store.distance(c.me, c.st.users.get(id));
                return d < 0 ? Long.MAX_VALUE : d;
            }));
            return Store.page(anchors(c, ids), c.offset(), c.limit());
        });
        r.auth("/main/search/user", c -> {
            String k = c.s("keyword").trim().toLowerCase(Locale.ROOT);
            if (k.isEmpty()) {
                return List.of();
            }
            List<Long> ids = new ArrayList<>();
            for (Store.User u : c.st.users.values()) {
                if (u.name.toLowerCase(Locale.ROOT).contains(k) || String.valueOf(u.shortId).equals(k) || String.valueOf(u.uid).equals(k)) {
                    ids.add(u.uid);
                }
            }
            return Store.page(anchors(c, ids), c.offset(), c.limit());
        });
        r.auth("/pm/nearbyUser", c -> {
            List<Store.User> near = new ArrayList<>();
            for (Store.User u : c.st.users.values()) {
                if (u != c.me && u.showLocation && Store.distance(c.me, u) >= 0 && !c.st.blacked(u.uid, c.me.uid)) {
                    near.add(u);
                }
            }
            near.sort(Comparator.comparingLong(u -> Store.distance(c.me, u)));
            List<Store.User> pageUsers = Store.page(near, c.offset(), c.limit());
            Set<String> shown = new HashSet<>(List.of(c.s("tids").split(",")));
            List<JsonObject> rec = new ArrayList<>();
            if (c.offset() == 0) {
                for (Store.Room room : c.st.liveRooms()) {
                    Store.User a = c.st.users.get(room.anchor);
                    if (a != c.me && !pageUsers.contains(a) && !shown.contains(String.valueOf(a.uid))
                            && !c.st.follows(c.me.uid, a.uid) && rec.size() < 3) {
                        rec.add(nearby(c, a));
                    }
                }
            }
            return o("nearbyList", pageUsers.stream().map(u -> nearby(c, u)).collect(Collectors.toList()), "recommendList", rec);
        });
        r.auth("/main/recommend/living/anchors", c -> o("liveList", Store.page(anchors(c, c.st.liveRooms().stream()
                .map(x -> x.anchor).filter(id -> id != c.l("anchorId")).collect(Collectors.toList())), c.offset(), c.limit())));
        r.auth("/main/recommend/living/anchors/state", c -> {
            String guild = c.st.need(c.l("anchorId")).guild;
            boolean others = c.st.liveRooms().stream().anyMatch(x -> x.anchor != c.l("anchorId"));
            boolean mates = !guild.isEmpty() && c.st.liveRooms().stream()
                    .anyMatch(x -> x.anchor != c.l("anchorId") && guild.equals(c.st.users.get(x.anchor).guild));
            return o("recommendState", others ? 1 : 0, "guildState", mates ? 1 : 0);
        });
        r.auth("/main/recommend/living/guildAnchors", c -> o("anchorList", Store.page(guildLives(c, c.l("anchorId")), c.offset(), c.limit())));
        r.auth("/live/guild/livingAnchors", c -> o("anchorList", guildLives(c, c.l("anchorId")), "guildName", c.st.need(c.l("anchorId")).guild));

        // ---- moments ----
        r.auth("/dynamic/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = c.st.dynamics.size() - 1; i >= 0; i--) {
                Store.Dynamic d = c.st.dynamics.get(i);
                Store.User u = c.st.users.get(d.uid);
                if (!c.st.blacked(d.uid, c.me.uid) && !c.st.blacked(c.me.uid, d.uid)) {
                    list.add(o("id", d.id, "uid", u.uid, "uuid", u.shortId, "content", d.content, "imgUrl", d.img,
                            "createTime", d.time, "updateTime", d.time, "publishType", d.img.isEmpty() ? 0 : 1, "status", 1,
                            "url", "", "rewardRecordList", d.rewards,
                            "yoyoUser", o("uid", u.uid, "shortId", u.shortId, "name", u.name, "head", u.head, "gender", u.gender,
                                    "richLevel", c.st.level(u.richValue), "glamourLevel", c.st.level(u.glamourValue),
                                    "vipLevel", u.vipLevel, "listLabel", List.of())));
                }
            }
            return Store.page(list, c.offset(), c.limit());
        });
        r.auth("/dynamic/submit", c -> {
            if (c.s("content").isBlank() && c.s("imgUrl").isBlank()) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "请输入内容或选择图片");
            }
            Store.Dynamic d = new Store.Dynamic();
            d.id = c.st.nextId++;
            d.uid = c.me.uid;
            d.content = c.s("content");
            d.img = c.s("imgUrl");
            d.time = System.currentTimeMillis();
            c.st.dynamics.add(d);
            c.st.count(c.me, "dynamic");
            return new Api.Reply(null, "发布成功");
        });
    }

    static List<Long> recent(Map<Long, Long> since) {
        return since.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }

    static List<JsonObject> liveUsers(Api.Call c, List<Long> ids) {
        return Store.page(ids, c.offset(), c.limit()).stream().map(id -> c.st.liveUser(c.me, c.st.users.get(id)))
                .collect(Collectors.toList());
    }

    static List<JsonObject> anchors(Api.Call c, List<Long> ids) {
        return ids.stream().map(id -> c.st.anchor(c.me, c.st.users.get(id))).collect(Collectors.toList());
    }

    static JsonObject nearby(Api.Call c, Store.User u) {
        long d = Store.distance(c.me, u);
        return o("user", c.st.userBase(u), "relation", c.st.relation(c.me, u.uid), "city", u.city,
                "about", d < 0 ? u.bio : d < 1000 ? d + "m" : String.format("%.1fkm", d / 1000.0));
    }

    static List<JsonObject> hotPks(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Room room : c.st.liveRooms()) {
            Store.Pk pk = room.pk;
            if (pk != null && pk.a == room.anchor && pk.acceptTime > 0 && pk.endTime == 0) {
                out.add(o("liveInfo", c.st.anchor(c.me, c.st.users.get(pk.a)), "targetLiveInfo", c.st.anchor(c.me, c.st.users.get(pk.b))));
            }
        }
        return out;
    }

    static Object recommend(Api.Call c) {
        List<Long> ids = new ArrayList<>();
        for (Store.Room room : c.st.allRooms) {
            long a = room.anchor;
            if (a != c.me.uid && !ids.contains(a) && !c.st.follows(c.me.uid, a) && !c.st.blacked(c.me.uid, a) && !c.st.blacked(a, c.me.uid)) {
                ids.add(a);
            }
        }
        ids.sort(Comparator.comparing((Long id) -> c.st.liveRoom(id) == null)
                .thenComparingLong(id -> -c.st.users.get(id).glamourValue));
        return Store.page(anchors(c, ids), c.offset(), c.limit());
    }

    static List<JsonObject> guildLives(Api.Call c, long anchorId) {
        String guild = c.st.need(anchorId).guild;
        return anchors(c, c.st.liveRooms().stream().map(x -> x.anchor)
                .filter(id -> id != anchorId && !guild.isEmpty() && guild.equals(c.st.users.get(id).guild)).collect(Collectors.toList()));
    }

    /** A private message is free for VIPs and to users who follow the sender; otherwise it costs chatPrice. */
    static long chatPrice(Api.Call c, Store.User peer) {
        return c.me.vip() || c.st.follows(peer.uid, c.me.uid) ? 0 : c.st.cfg("chatPrice", 0);
    }

    static Object follow(Api.Call c, long tid, boolean on, long lid) {
        Store.User t = c.st.need(tid);
        if (t == c.me) {
            throw new Api.Fail("F_ILLEGAL_PARAMS", "不能关注自己");
        }
        if (on && c.st.blacked(t.uid, c.me.uid)) {
            throw new Api.Fail("F_FORBIDDEN", "对方已将你拉黑，无法关注");
        }
        boolean was = c.st.follows(c.me.uid, t.uid);
        Store.set(c.st.follows, c.me.uid, t.uid, on);
        if (on && !was) {
            Store.set(c.st.blacks, c.me.uid, t.uid, false);
            c.st.count(c.me, "follow");
            Store.Room room = c.st.liveRoom(t.uid);
            if (room != null && (room.lid == lid || room.audience.contains(c.me.uid))) {
                room.newFans++;
                c.srv.im.room(t.uid, "LIVE_FOLLOW", o("user", c.st.imUser(c.me, t.uid), "text", "关注了主播", "iconUrl", ""));
            }
        }
        return new Api.Reply(null, on ? "关注成功" : "已取消关注");
    }
}
