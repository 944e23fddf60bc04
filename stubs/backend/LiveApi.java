// Stands in for the app's backend, which can't be had: live rooms, their audiences, moderation, guards, wishes and red packets.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Api.o;

/**
 * Going live (prepare, cover, on, off), entering and leaving rooms, likes, audiences, the room
 * chat extras (world barrage, quick phrases, greetings), mute / kick / admin, guards, wish lists,
 * face masks and the lucky red packets that fill up from the gifts a room receives. Each change a
 * room should see is published over IM.
 */
final class LiveApi {

    private LiveApi() {
    }

    static void register(Api.Routes r) {
        // ---- going live ----
        r.auth("/live/prepare", c -> {
            Store.Room live = c.st.liveRoom(c.me.uid);
            c.me.preparedStream = live != null ? live.stream : "s" + c.me.uid + "_" + c.st.nextId++;
            String push = "rtmp://127.0.0.1/live/" + c.me.preparedStream;
            return o("streamName", c.me.preparedStream, "publishStreamUrl", push, "agoraPublishStreamUrl", push,
                    "coverUrl", c.me.cover.isEmpty() ? c.me.head : c.me.cover, "title", c.me.lastTitle, "videoSize", "720x1280",
                    "copyWriting", "", "agoraChannelToken", o("appid", "", "channel", c.me.preparedStream,
                            "token", c.st.token(8), "username", String.valueOf(c.me.uid)));
        });
        r.auth("/pLive/liveCoverAudit/info", c -> coverInfo(c));
        r.auth("/pLive/liveCoverAudit", c -> {
            String url = c.s("coverUrl");
            boolean ours = uploaded(c, url);
            c.me.cover = ours ? url : c.me.cover;
            c.me.coverAudit = ours ? "2" : "3";
            return coverInfo(c);
        });
        r.auth("/live/on", c -> {
            if (c.me.preparedStream.isEmpty() || !c.me.preparedStream.equals(c.s("streamName"))) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "开播信息已失效，请重新开播");
            }
            if (c.st.cfg("liveNeedsRealName", 1) == 1 && c.me.authStatus != 1) {
                throw new Api.Fail("F_NOT_REAL_NAME", "开播前请先完成实名认证");
            }
            if (c.s("title").length() > 30) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "标题不能超过30个字");
            }
            Store.Room room = c.st.liveRoom(c.me.uid);
            if (room == null) {
                leave(c.srv, c.me);
                String cover = c.s("coverUrl").isEmpty() ? c.me.cover : c.s("coverUrl");
                room = c.st.openRoom(c.me, c.me.preparedStream, c.s("title"), cover);
                c.me.lastTitle = c.s("title");
            }
            return entryData(c, room);
        });
        r.auth("/live/off", c -> {
            Store.Room room = c.st.roomByLid(c.l("lid"));
            if (room == null || room.anchor != c.me.uid) {
                throw new Api.Fail("F_NOT_EXIST", "直播间不存在");
            }
            if (room.live()) {
                close(c, room);
            }
            return entryData(c, room);
        });

        // ---- entering, leaving, likes, audiences ----
        r.auth("/live/entry", c -> {
            if (c.has("blackLiveUid")) {
                Store.User a = c.user("blackLiveUid");
                Store.Room room = c.st.rooms.get(a.uid);
                leave(c.srv, c.me);
                c.me.inRoom = a.uid;
                if (room != null) {
                    return entryData(c, room);
                }
                long now = System.currentTimeMillis();
                return o("fullLive", o("live", o("lid", 0, "title", a.lastTitle, "coverUrl", a.head, "rectangleCoverUrl", a.head,
                                "tagList", List.of(), "audienceCount", 0),
                        "detail", o("startTime", now, "stopTime", now, "newFansCount", 0, "administerCount",
                                c.st.admins.getOrDefault(a.uid, Map.of()).size(), "administerLimit", c.st.cfg("adminLimit", 10))),
                        "forbidden", Store.in(c.st.muted, a.uid, c.me.uid), "bannerList", List.of(), "webViewBannerList", List.of());
            }
            Store.Room room = c.st.roomByLid(c.l("lid"));
            if (room == null) {
                throw new Api.Fail("F_NOT_FOUND", "直播间不存在");
            }
            if (Store.in(c.st.kicked, room.anchor, c.me.uid)) {
                throw new Api.Fail("F_FORBIDDEN", "你已被踢出该直播间");
            }
            if (c.st.blacked(room.anchor, c.me.uid)) {
                throw new Api.Fail("F_FORBIDDEN", "你已被主播拉黑，无法进入");
            }
            if (room.live() && room.anchor != c.me.uid && !room.audience.contains(c.me.uid)) {
                enter(c, room);
            }
            return entryData(c, room);
        });
        r.auth("/live/exit", c -> {
            Store.Room room = c.st.roomByLid(c.l("lid"));
            if (room != null && room.audience.contains(c.me.uid)) {
                leave(c.srv, c.me);
            }
            return null;
        });
        r.auth("/live/like", c -> {
            Store.Room room = liveRoom(c, c.l("lid"));
            room.likes++;
            c.st.count(c.me, "like");
            c.srv.im.room(room.anchor, "LIVE_LIKE", o("user", c.st.imUser(c.me, room.anchor), "text", "点亮了爱心", "iconUrl", ""));
            return null;
        });
        r.auth("/live/audiences", c -> Store.page(audience(c), c.offset(), c.limit()).stream()
                .map(c.st::audienceUser).collect(Collectors.toList()));
        r.auth("/live/audiencesInfo", c -> {
            List<Store.User> aud = audience(c);
            long anchor = anchorOf(c);
            return o("audienceList", aud.stream().map(c.st::audienceUser).collect(Collectors.toList()),
                    "vipList", aud.stream().filter(Store.User::vip).map(c.st::audienceUser).collect(Collectors.toList()),
                    "adminList", c.st.admins.getOrDefault(anchor, Map.of()).keySet().stream()
                            .map(id -> c.st.audienceUser(c.st.users.get(id))).collect(Collectors.toList()));
        });
        r.auth("/live/administers", c -> c.st.admins.getOrDefault(anchorOf(c), Map.of()).keySet().stream()
                .map(id -> o("user", c.st.userBase(c.st.users.get(id)), "relation", c.st.relation(c.me, id)))
                .collect(Collectors.toList()));
        r.auth("/live/user/cardInfo", c -> card(c, c.l("anchorUuid"), c.user("tid")));
        r.auth("/live/user/get", c -> {
            Store.Room room = c.st.roomByLid(c.l("lid"));
            return card(c, room == null ? 0 : room.anchor, c.user("tid"));
        });

        // ---- moderation ----
        r.auth("/live/user/newForbid", c -> forbid(c, c.l("anchorUuid"), c.user("tid"), c.b("onOff")));
        r.auth("/live/user/forbid", c -> forbid(c, roomAnchor(c), c.user("tid"), c.b("onoff")));
        r.auth("/live/user/kick", c -> c.has("anchorUuid")
                ? kick(c, c.l("anchorUuid"), c.user("tid"), c.b("onOff"))
                : kick(c, roomAnchor(c), c.user("tid"), true));
        r.auth("/live/user/setAdmin", c -> admin(c, c.l("anchorUuid"), c.user("tid"), c.b("onOff")));
        r.auth("/live/user/setadmin", c -> admin(c, roomAnchor(c), c.user("tid"), c.b("onoff")));
        r.auth("/live/user/listAdminByPage", c -> {
            Map<Long, Long> list = c.st.admins.getOrDefault(c.me.uid, Map.of());
            return o("curCount", list.size(), "max", c.st.cfg("adminLimit", 10),
                    "memberRespList", Store.page(members(c, list), c.offset(), c.limit()));
        });
        r.auth("/relation/listBlackUser", c -> Store.page(members(c, c.st.blacks.getOrDefault(c.me.uid, Map.of())), c.offset(), c.limit()));
        r.auth("/live/user/user/listKick", c -> {
            long anchor = c.l("anchorUuid") == 0 ? c.me.uid : c.l("anchorUuid");
            if (anchor != c.me.uid && !Store.in(c.st.admins, anchor, c.me.uid)) {
                throw new Api.Fail("F_PERMISSION", "没有权限");
            }
            Map<Long, Map<Long, Long>> m = c.i("reqSign") == 1 ? c.st.muted : c.st.kicked;
            return Store.page(members(c, m.getOrDefault(anchor, Map.of())), c.offset(), c.limit());
        });
        r.auth("/relation/listAnchorFans", c -> {
            List<Long> ids;
            if (c.i("reqSign") == 2) {
                ids = c.st.fansOf(c.me.uid);
            } else if (c.i("reqSign") == 1) {
                ids = c.st.followsOf(c.me.uid);
            } else {
                ids = new ArrayList<>();
                for (Store.User u : c.st.users.values()) {
                    if ((u.uid == c.l("inputUuid") || u.shortId == c.l("inputUuid"))
                            && (c.st.follows(u.uid, c.me.uid) || c.st.follows(c.me.uid, u.uid))) {
                        ids.add(u.uid);
                    }
                }
            }
            return Store.page(ids, c.offset(), c.limit()).stream().map(id -> {
                Store.User u = c.st.users.get(id);
                return o("uuid", u.uid, "nickname", u.name, "avatarUrl", u.head, "labelList", List.of(),
                        "addSign", Store.in(c.st.admins, c.me.uid, u.uid) ? 1 : 0);
            }).collect(Collectors.toList());
        });

        // ---- room extras ----
        r.auth("/live/chat/world", c -> {
            Store.Room room = liveRoom(c, c.l("lid"));
            String text = c.s("body").trim();
            if (text.isEmpty()) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "请输入内容");
            }
            if (Store.in(c.st.muted, room.anchor, c.me.uid)) {
                throw new Api.Fail("F_FORBIDDEN", "你已被禁言");
            }
            if (freeBarrages(c) > 0) {
                c.me.chatWorldFreeUsed++;
            } else {
                long price = c.st.cfg("chatWorldPrice", 0);
                if (c.me.jewel < price) {
                    throw new Api.Fail("F_BALANCE", "余额不足，请充值");
                }
                c.me.jewel -= price;
            }
            c.srv.im.allRooms("LIVE_CHAT_WORLD", o("text", text, "user", c.st.imUser(c.me, room.anchor),
                    "popoUrl", "popolive://live?tid=" + room.anchor));
            return o("chatWorldNum", freeBarrages(c));
        });
        r.auth("/live/chat/quickPhrase", c -> {
            List<JsonObject> list = new ArrayList<>();
            c.st.cfgList("quickPhrases").forEach(e -> list.add(o("content", e.getAsString())));
            return o("list", list);
        });
        r.auth("/live/liveGreet", c -> {
            Store.Room room = c.st.liveRoom(c.me.uid);
            Store.User t = c.user("tid");
            if (room == null || !room.audience.contains(t.uid)) {
                throw new Api.Fail("F_NOT_EXIST", "对方不在直播间");
            }
            JsonObject line = o("user", c.st.imUser(c.me, c.me.uid), "text", "欢迎" + t.name + "来到直播间", "iconUrl", "");
            room.history.add(line);
            c.srv.im.room(room.anchor, "LIVE_CHAT", line);
            return null;
        });
        r.auth("/live/get/h5/url", c -> o("url", floatPage(c, c.s("h5Key"), c.me.inRoom)));
        r.auth("/live/liveresource/list", LiveApi::tools);
        r.auth("/live/liveresource/list/v2", LiveApi::tools);
        r.auth("/week/entrance", c -> c.st.cfgList("weekEntrance"));
        r.auth("/live/liveAdvertisement", c -> {
            Store.Room room = c.st.liveRoom(c.me.inRoom == 0 ? c.me.uid : c.me.inRoom);
            List<JsonObject> list = new ArrayList<>();
            // The charm (plum-flower) rank's badge: /beauty/getBeauty ranks every live room.
            if (room != null) {
                list.add(o("type", 4, "imgType", 0, "imgUrl", "", "url", ""));
            }
            if (room != null && c.st.cfg("redpackThreshold", 0) > 0) {
                list.add(o("type", 2, "imgType", 0, "imgUrl", "", "url", ""));
            }
            return list;
        });
        r.auth("/beauty/getBeauty", c -> {
            long since = Store.dayStart();
            List<Long> order = c.st.ledger.stream().filter(t -> t.time >= since && c.st.rooms.containsKey(t.to))
                    .collect(Collectors.groupingBy(t -> t.to, Collectors.summingLong(t -> t.value))).entrySet().stream()
                    .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).map(Map.Entry::getKey).collect(Collectors.toList());
            return o("ranking", order.indexOf(c.l("tid")) + 1);
        });
        r.auth("/charge/activity/listBeauty", c -> {
            // Each seeded new-user pack, until the caller has a paid order for it (none is paid here).
            List<JsonObject> list = new ArrayList<>();
            for (String code : packsOffered(c.st, c.me)) {
                list.add(o("list", List.of(o("way", "WEIXIN", "catalogCode", code + "WEIXIN"), o("way", "ALIPAY", "catalogCode", code + "ALIPAY"))));
            }
            return list;
        });
        r.auth("/live/preloadURL", c -> o("urlList", List.of(c.st.baseUrl + "/h5/guard.html?anchorUid=" + c.l("tid"))));
        r.auth("/m/getRedEnvelopeLiveRoom", c -> {
            if (c.st.liveRoom(c.l("tid")) != null) {
                return o("url", "popolive://live?tid=" + c.l("tid"));
            }
            throw new Api.Fail("F_NOT_EXIST", "主播暂未开播");
        });
        r.auth("/audience/opend/blind/box", c -> openBlindBox(c, c.l("joinId")));
        r.auth("/audience/mail/opend/blind/box", c -> openBlindBox(c, c.l("joinId")));
        r.auth("/tasks/assist/grab/box", c -> openBlindBox(c, c.me.boxes.entrySet().stream()
                .filter(e -> e.getValue()[0] == c.l("liveUuid")).map(Map.Entry::getKey).findFirst().orElse(0L)));

        // ---- guards ----
        r.auth("/guard/info/users", c -> {
            Store.User a = c.user("tid");
            long now = System.currentTimeMillis();
            List<JsonObject> list = c.st.guards.stream().filter(g -> g.anchor == a.uid && g.until > now)
                    .sorted(Comparator.comparingLong(g -> -g.consumed)).map(g -> {
                        Store.User u = c.st.users.get(g.user);
                        return o("userUuid", u.uid, "userName", u.name, "headUrl", u.head, "guardType", g.code,
                                "guardMedal", "", "consumeGold", g.consumed);
                    }).collect(Collectors.toList());
            return o("list", list, "size", list.size(), "remark", list.isEmpty() ? "还没有人守护主播" : list.size() + "人守护中",
                    "h5Url", floatPage(c, "guard", a.uid), "guardStarUrl", "", "guardStarUserUrl", "");
        });
        r.auth("/guard/info/user/message", c -> {
            Store.User a = c.user("tid");
            Store.Guard g = c.st.guardOf(c.me.uid, a.uid);
            long now = System.currentTimeMillis();
            return o("anchorHeadUrl", a.head, "userHeadUrl", c.me.head, "userName", c.me.name, "userUid", c.me.uid,
                    "guardType", g == null ? 0 : g.code, "guardMedal", "", "guardTime", g == null ? 0 : (int) ((now - g.since) / 86400000L + 1),
                    "remainTime", g == null ? 0 : (int) ((g.until - now) / 86400000L), "h5Url", floatPage(c, "guard", a.uid));
        });
        r.auth("/guard/info/buy/guardUrl", c -> o("url", c.st.baseUrl + "/h5/guard.html?anchorUid=" + c.me.inRoom));
        r.auth("/guard/info/buy/guard", c -> {
            Store.User a = c.user("anchorUuid");
            if (a == c.me || (c.l("userUuid") != 0 && c.l("userUuid") != c.me.uid)) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "不能守护自己");
            }
            JsonObject type = null;
            for (JsonElement e : c.st.cfgList("guardTypes")) {
                if (Api.num(e.getAsJsonObject(), "guardCode") == c.l("guardCode")) {
                    type = e.getAsJsonObject();
                }
            }
            if (type == null) {
                throw new Api.Fail("F_NOT_FOUND", "守护类型不存在");
            }
            long price = Api.num(type, "price");
            if (c.me.jewel < price) {
                throw new Api.Fail("F_BALANCE", "余额不足，请充值");
            }
            c.me.jewel -= price;
            c.me.richValue += price;
            a.score += price * c.st.cfg("scorePercent", 100) / 100;
            Store.Guard g = c.st.guardOf(c.me.uid, a.uid);
            long now = System.currentTimeMillis();
            if (g == null) {
                g = new Store.Guard();
                g.user = c.me.uid;
                g.anchor = a.uid;
                g.since = now;
                g.until = now;
                c.st.guards.add(g);
            }
            g.code = (int) c.l("guardCode");
            g.until += Api.num(type, "days") * 86400000L;
            g.consumed += price;
            if (c.st.liveRoom(a.uid) != null) {
                c.srv.im.room(a.uid, "LIVE_GUARD_BUY_BULLETIN", o("guardCode", g.code, "text",
                        c.me.name + "开通了" + Api.str(type, "name"), "popoUrl", "popolive://live_guard?tid=" + a.uid));
            }
            return new Api.Reply(null, "开通成功");
        });

        // ---- wish list ----
        r.auth("/anchor/wish/push/entrance", c -> {
            Store.User a = c.user("tid");
            if (!a.wishEnabled || a.wish.isEmpty()) {
                return new JsonObject();
            }
            List<String> lines = new ArrayList<>();
            for (long[] w : a.wish) {
                lines.add(c.st.gifts.get(w[0]).name + " " + wishSent(c, a, w[0]) + "/" + w[1]);
            }
            return o("wishList", lines, "url", floatPage(c, "wish", a.uid),
                    "ico", c.st.gifts.get(a.wish.get(0)[0]).iconUrl);
        });
        r.auth("/anchor/wish/get/wish/list", c -> o("type", c.i("type"), "list", wishItems(c, c.user("tid"))));
        r.auth("/anchor/wish/list/giftAmount", c -> c.st.cfgList("giftAmounts"));
        r.auth("/anchor/wish/list/wishGift", c -> {
            List<Long> ids = new ArrayList<>();
            if (c.p.has("giftIdList") && c.p.get("giftIdList").isJsonArray()) {
                c.p.getAsJsonArray("giftIdList").forEach(e -> ids.add(e.getAsLong()));
            }
            return c.st.gifts.values().stream().filter(g -> ids.isEmpty() ? !g.guard && Store.vipNum(g.vipLevel) == 0 : ids.contains(g.gid))
                    .map(c.st::gift).collect(Collectors.toList());
        });
        r.auth("/anchor/wish/list/repay", c -> {
            List<Long> ids = new ArrayList<>();
            if (c.p.has("repayIdList") && c.p.get("repayIdList").isJsonArray()) {
                c.p.getAsJsonArray("repayIdList").forEach(e -> ids.add(e.getAsLong()));
            }
            List<JsonElement> out = new ArrayList<>();
            c.st.cfgList("repays").forEach(e -> {
                if (ids.isEmpty() || ids.contains(Api.num(e.getAsJsonObject(), "id"))) {
                    out.add(e);
                }
            });
            return out;
        });
        r.auth("/anchor/wish/buy/wish", c -> {
            long price = c.st.cfg("wishPrice", 0);
            if (!c.me.wishBought) {
                if (c.me.jewel < price) {
                    throw new Api.Fail("F_BALANCE", "余额不足，请充值");
                }
                c.me.jewel -= price;
                c.me.wishBought = true;
            }
            return new Api.Reply(wishSet(c), "心愿单已开通");
        });
        r.auth("/anchor/wish/listAnchorWish", c -> {
            if (!c.me.wishBought) {
                throw new Api.Fail("F_NOT_TO_STANDARD", "开通心愿单需要" + c.st.cfg("wishPrice", 0) + "钻石");
            }
            return wishSet(c);
        });
        r.auth("/anchor/wish/open/wish", c -> {
            if (!c.me.wishBought) {
                throw new Api.Fail("F_NOT_TO_STANDARD", "请先开通心愿单");
            }
            c.me.wishEnabled = c.b("enable");
            return new Api.Reply(null, c.me.wishEnabled ? "心愿单已打开" : "心愿单已关闭");
        });
        r.auth("/anchor/wish/add/wish/list", c -> {
            if (!c.me.wishBought) {
                throw new Api.Fail("F_NOT_TO_STANDARD", "请先开通心愿单");
            }
            List<long[]> items = new ArrayList<>();
            if (c.p.has("addWishList") && c.p.get("addWishList").isJsonArray()) {
                for (JsonElement e : c.p.getAsJsonArray("addWishList")) {
                    JsonObject w = e.getAsJsonObject();
                    if (!c.st.gifts.containsKey(Api.num(w, "giftCode")) || Api.num(w, "amount") <= 0) {
                        throw new Api.Fail("F_ILLEGAL_PARAMS", "心愿礼物不正确");
                    }
                    items.add(new long[]{Api.num(w, "giftCode"), Api.num(w, "amount"), Api.num(w, "repayId")});
                }
            }
            if (items.size() > c.st.cfg("wishMax", 3)) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "最多添加" + c.st.cfg("wishMax", 3) + "个心愿");
            }
            c.me.wish.clear();
            c.me.wish.addAll(items);
            c.me.wishSince = System.currentTimeMillis();
            c.me.wishEnabled = !items.isEmpty();
            if (c.st.liveRoom(c.me.uid) != null) {
                c.srv.im.room(c.me.uid, "LIVE_ANCHOR_WISH_LIST_ENTRANCE1", wishWindow(c, c.me));
            }
            return new Api.Reply(null, "心愿单已保存");
        });
        r.auth("/g/check/WishGift", c -> {
            Store.User a = c.user("tid");
            for (long[] w : a.wish) {
                if (w[0] == c.l("gid") && a.wishEnabled) {
                    return o("gid", w[0], "type", c.st.gifts.get(w[0]).tab);
                }
            }
            throw new Api.Fail("F_REFRESH", "心愿单已更新");
        });

        // ---- face masks ----
        r.auth("/live/control/cute/face", c -> {
            if (!c.me.faceEffects) {
                throw new Api.Fail("F_NOT_TO_STANDARD", "开通面具需要" + c.st.cfg("faceEffectPrice", 0) + "钻石");
            }
            return o("list", faceEffects(c));
        });
        r.auth("/live/buy/cute/face", c -> {
            long price = c.st.cfg("faceEffectPrice", 0);
            if (!c.me.faceEffects) {
                if (c.me.jewel < price) {
                    throw new Api.Fail("F_BALANCE", "余额不足，请充值");
                }
                c.me.jewel -= price;
                c.me.faceEffects = true;
            }
            return new Api.Reply(o("list", faceEffects(c)), "开通成功");
        });

        // ---- lucky red packets ----
        r.auth("/lucky/redpack/live", c -> redpackInfo(c, liveRoomOrAny(c, c.l("lid")), null));
        r.auth("/lucky/redpack/get", c -> {
            Store.Room room = liveRoomOrAny(c, c.l("lid"));
            return redpackInfo(c, room, findPack(room, c.l("lrpId")));
        });
        r.auth("/lucky/redpack/grab", c -> {
            Store.Room room = liveRoomOrAny(c, c.l("lid"));
            Store.RedPack pack = findPack(room, c.l("lrpId"));
            long now = System.currentTimeMillis();
            if (now < pack.openAt) {
                throw new Api.Fail("F_NOT_TO_STANDARD", "红包还没开始，请稍等");
            }
            if (c.st.cfg("redpackNeedsFollow", 1) == 1 && !c.st.follows(c.me.uid, room.anchor) && c.me.uid != room.anchor) {
                throw new Api.Fail("F_NOT_TO_STANDARD", "关注主播后才能抢红包");
            }
            Long got = pack.grabbed.get(c.me.uid);
            if (got != null) {
                return o("status", 2, "amount", got, "amountStr", got + "钻石");
            }
            long left = pack.amount - pack.grabbed.values().stream().mapToLong(Long::longValue).sum();
            int shares = pack.count - pack.grabbed.size();
            if (shares <= 0 || left <= 0 || now > pack.expireAt) {
                return o("status", 3, "amount", 0, "amountStr", "手慢了，红包已抢完");
            }
            long amount = shares == 1 ? left : Math.max(1, Math.min(left - (shares - 1), 1 + c.st.random.nextInt((int) Math.max(1, 2 * left / shares))));
            pack.grabbed.put(c.me.uid, amount);
            c.me.jewel += amount;
            if (pack.grabbed.size() == pack.count) {
                c.srv.im.room(room.anchor, "LIVE_LUCKY_REDPACK_REWARD", o("text", "红包已被抢完，看看手气最佳", "redPackId", pack.id));
            }
            return o("status", 2, "amount", amount, "amountStr", amount + "钻石");
        });
        r.auth("/lucky/redpack/record", c -> {
            for (Store.Room room : c.st.allRooms) {
                Store.RedPack pack = room.redpack != null && room.redpack.id == c.l("lrpId") ? room.redpack
                        : room.redpacks.stream().filter(p -> p.id == c.l("lrpId")).findFirst().orElse(null);
                if (pack != null) {
                    return pack.grabbed.entrySet().stream().map(e -> o("avatar", c.st.users.get(e.getKey()).head,
                            "nickname", c.st.users.get(e.getKey()).name, "amountStr", e.getValue() + "钻石")).collect(Collectors.toList());
                }
            }
            throw new Api.Fail("F_NOT_FOUND", "红包不存在");
        });
        r.auth("/redpack/invite/infos", c -> new JsonObject());
    }

    // ---- rooms ----

    static JsonObject entryData(Api.Call c, Store.Room room) {
        return o("fullLive", o("live", c.st.live(room), "detail", c.st.detailOf(room)),
                "forbidden", Store.in(c.st.muted, room.anchor, c.me.uid), "bannerList", c.st.cfgList("roomBanners"),
                "bannerCycleSecs", 5, "webViewBannerList", List.of(), "webViewCycleSecs", 5,
                "chatWorldPrice", c.st.cfg("chatWorldPrice", 0), "chatWorldOriginalPrice", c.st.cfg("chatWorldOriginalPrice", 0),
                "chatWorldNum", freeBarrages(c));
    }

    static int freeBarrages(Api.Call c) {
        if (!Store.today().equals(c.me.chatWorldFreeDay)) {
            c.me.chatWorldFreeDay = Store.today();
            c.me.chatWorldFreeUsed = 0;
        }
        return (int) Math.max(0, c.st.cfg("chatWorldFreePerDay", 0) - c.me.chatWorldFreeUsed);
    }

    static void enter(Api.Call c, Store.Room room) {
        leave(c.srv, c.me);
        room.audience.add(c.me.uid);
        room.seen.add(c.me.uid);
        c.me.inRoom = room.anchor;
        c.st.count(c.me, "entry");
        Im im = c.srv.im;
        im.room(room.anchor, "LIVE_ACTION", o("user", c.st.imUser(c.me, room.anchor), "text", "进入了直播间", "iconUrl", ""));
        audienceChanged(c.srv, room);
        JsonObject car = c.st.carDef(c.me.carWorn);
        if (car != null && c.me.showCar == 1 && c.me.cars.getOrDefault(c.me.carWorn, 0L) > System.currentTimeMillis()) {
            im.room(room.anchor, "LIVE_CAR", o("user", c.st.imUser(c.me, room.anchor), "text", "驾着" + Api.str(car, "carName") + "进入了直播间",
                    "webpUrl", Api.str(car, "carAnimationUrl"), "width", Api.num(car, "webpWidth"), "height", Api.num(car, "webpHeight"),
                    "webpMillis", Api.num(car, "webpMillis"), "background", "", "carInfo", Api.str(car, "carName"),
                    "guardEffect", c.st.guardOf(c.me.uid, room.anchor) != null));
        }
        im.ucast(room.anchor, room.anchor, "LIVE_USER_GREET", o("user", c.st.imUser(c.me, room.anchor),
                "text", c.me.name + "来了，和TA打个招呼吧", "iconUrl", ""));
        im.history(room, c.me.uid);
        if (room.redpack != null) {
            im.ucast(room.anchor, c.me.uid, "LIVE_LUCKY_REDPACK", o("luckyRedpack", redpackInfo(c, room, room.redpack), "text", "直播间有红包"));
        }
    }

    /** Takes the user out of the room they are in (not their own). */
    static void leave(StandInBackend srv, Store.User u) {
        Store.Room room = srv.st.liveRoom(u.inRoom);
        u.inRoom = 0;
        if (room != null && room.audience.remove(u.uid)) {
            if (room.connected.containsKey(u.uid)) {
                VoicePkApi.hangUp(srv, room, u.uid, u.name + "离开了直播间");
            }
            room.applicants.remove(u.uid);
            audienceChanged(srv, room);
        }
    }

    static void audienceChanged(StandInBackend srv, Store.Room room) {
        List<JsonObject> top = room.audience.stream().map(srv.st.users::get)
                .sorted(Comparator.comparingLong(u -> -room.contrib.getOrDefault(u.uid, 0L))).limit(20)
                .map(u -> srv.st.imUser(u, room.anchor)).collect(Collectors.toList());
        srv.im.room(room.anchor, "LIVE_AUDIENCE", o("audienceList", top, "audienceCount", room.audience.size()));
    }

    /** Ends a live: everyone leaves, the room gets LIVE_COMPLETE. */
    static void close(Api.Call c, Store.Room room) {
        VoicePkApi.endAll(c, room);
        room.stop = System.currentTimeMillis();
        for (Long uid : room.audience) {
            c.st.users.get(uid).inRoom = 0;
        }
        room.audience.clear();
        Store.User a = c.st.users.get(room.anchor);
        c.srv.im.room(room.anchor, "LIVE_COMPLETE", o("startTime", room.start, "stopTime", room.stop,
                "audienceCount", room.seen.size(), "diamondCount", room.diamonds, "followCount", room.newFans,
                "coverUrl", room.cover.isEmpty() ? a.head : room.cover, "title", room.title, "user", c.st.imUser(a, room.anchor)));
    }

    static Store.Room liveRoom(Api.Call c, long lid) {
        Store.Room room = c.st.roomByLid(lid);
        if (room == null || !room.live()) {
            throw new Api.Fail("F_NOT_EXIST", "直播已结束");
        }
        return room;
    }

    static Store.Room liveRoomOrAny(Api.Call c, long lid) {
        Store.Room room = c.st.roomByLid(lid);
        if (room == null) {
            throw new Api.Fail("F_NOT_FOUND", "直播间不存在");
        }
        return room;
    }

    static long anchorOf(Api.Call c) {
        Store.Room room = c.st.roomByLid(c.l("lid"));
        return room != null ? room.anchor : c.l("blackLiveUid");
    }

    static long roomAnchor(Api.Call c) {
        Store.Room room = c.st.roomByLid(c.l("lid"));
        if (room == null) {
            throw new Api.Fail("F_NOT_FOUND", "直播间不存在");
        }
        return room.anchor;
    }

    static List<Store.User> audience(Api.Call c) {
        Store.Room room = c.st.roomByLid(c.l("lid"));
        if (room == null) {
            room = c.st.rooms.get(c.l("blackLiveUid"));
        }
        if (room == null) {
            return new ArrayList<>();
        }
        Store.Room rm = room;
        return rm.audience.stream().map(c.st.users::get)
                .sorted(Comparator.comparingLong(u -> -rm.contrib.getOrDefault(u.uid, 0L))).collect(Collectors.toList());
    }

    static Object tools(Api.Call c) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject tools = c.st.config.has("liveTools") ? c.st.config.getAsJsonObject("liveTools") : new JsonObject();
        List<JsonElement> list = new ArrayList<>();
        Store.arr(tools, c.i("userType") == 1 ? "anchor" : "viewer").forEach(list::add);
        // A viewer offered a new-user pack has its tool first, until the pack is bought.
        if (c.i("userType") != 1 && tools.has("newUserPack") && !packsOffered(c.st, c.me).isEmpty()) {
            list.add(0, tools.get("newUserPack"));
        }
        int seq = 0;
        for (JsonElement e : list) {
            JsonObject t = e.getAsJsonObject();
            String img = Api.str(t, "img");
            out.add(o("id", ++seq, "name", Api.str(t, "name"), "url", Api.str(t, "url"),
                    "imgUrl", img.isEmpty() ? "" : c.st.baseUrl + "/files/" + img + "/" + img,
                    "type", 1, "status", 1, "sequence", seq, "userType", c.i("userType"), "children", List.of()));
        }
        return out;
    }

    /** The catalog code prefix of each seeded new-user pack the user has no paid order for (none is paid here). */
    static List<String> packsOffered(Store st, Store.User u) {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : st.cfgList("newUserPacks")) {
            String code = "NU" + Api.num(e.getAsJsonObject(), "id") + "_";
            if (st.orders.stream().noneMatch(x -> x.uid == u.uid && x.catalogCode.startsWith(code) && !"UNPAID".equals(x.status))) {
                codes.add(code);
            }
        }
        return codes;
    }

    /** A room's H5 page (/h5/{page}.html) as the room hands it to PageRouter: a popolive float view link around it. */
    static String floatPage(Api.Call c, String page, long anchor) {
        return "popolive://floatview?floatviewType=" + page + "&url="
                + java.net.URLEncoder.encode(c.st.baseUrl + "/h5/" + page + ".html?anchorUid=" + anchor, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The seed's masks, each with the address its effect file is served at (GET /files/{id}/{file}). */
    static List<JsonObject> faceEffects(Api.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.st.cfgList("faceEffects")) {
            JsonObject m = e.getAsJsonObject();
            list.add(o("name", Api.str(m, "name"), "img", Api.str(m, "img"),
                    "cuteFaceUrl", c.st.baseUrl + "/files/" + Api.str(m, "id") + "/" + Api.str(m, "file")));
        }
        return list;
    }

    /** Opens the caller's box once: its gift goes into the bag. */
    static Object openBlindBox(Api.Call c, long joinId) {
        long[] box = c.me.boxes.remove(joinId);
        if (box == null) {
            throw new Api.Fail("F_NOT_EXIST", "盲盒不存在或已被领取");
        }
        Store.GiftDef g = c.st.gifts.get(box[1]);
        c.st.addBag(c.me, g.gid, box[2]);
        return o("url", "", "giftName", g.name + "x" + box[2], "giftUrl", g.iconUrl, "value", "已放入背包");
    }

    /** The anchor's task gift (blindBox.taskGid) sent in a room hands its sender a blind box holding blindBox.gid x count. */
    static void blindBox(Api.Call c, Store.Room room, Store.User me, long gid) {
        JsonObject cfg = c.st.config.getAsJsonObject("blindBox");
        if (cfg == null || gid != Api.num(cfg, "taskGid")) {
            return;
        }
        long joinId = c.st.nextId++;
        Store.User a = c.st.users.get(room.anchor);
        Store.GiftDef g = c.st.gifts.get(Api.num(cfg, "gid"));
        me.boxes.put(joinId, new long[]{room.anchor, g.gid, Api.num(cfg, "count")});
        c.srv.im.chat(me, "CHAT", "LIVE_ANCHOR_TASK_BLIND_BOX", o("viewType", 2, "anchorName", a.name, "anchorId", a.uid,
                "anchorUrl", a.head, "taskId", 1, "joinId", joinId, "value", "", "text", "助攻" + a.name + "的任务，获得一个盲盒",
                "url", "", "giftUrl", g.iconUrl, "giftName", g.name), null);
    }

    static boolean uploaded(Api.Call c, String url) {
        String prefix = c.st.baseUrl + "/files/";
        if (!url.startsWith(prefix)) {
            return false;
        }
        String rest = url.substring(prefix.length());
        Store.Upload u = c.st.uploads.get(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
        return u != null && u.bytes != null;
    }

    static JsonObject coverInfo(Api.Call c) {
        int status = c.me.cover.isEmpty() || c.me.coverAudit.isEmpty() ? -1 : Integer.parseInt(c.me.coverAudit);
        return o("coverUrl", c.me.cover, "auditStatus", status, "remark", status == 3 ? "封面图片无法读取，请重新上传" : "",
                "open", c.st.cfg("coverRequired", 0) == 0);
    }

    // ---- cards and moderation ----

    static boolean canManage(Api.Call c, long anchor, Store.User target) {
        if (target == c.me || target.uid == anchor) {
            return false;
        }
        return c.me.uid == anchor || (Store.in(c.st.admins, anchor, c.me.uid) && !Store.in(c.st.admins, anchor, target.uid));
    }

    static JsonObject card(Api.Call c, long anchor, Store.User u) {
        boolean manage = anchor != 0 && canManage(c, anchor, u);
        return o("user", c.st.userBase(u), "detail", c.st.detail(u), "privacy", c.st.privacy(u, u == c.me),
                "relation", c.st.relation(c.me, u.uid), "fansCount", c.st.fansOf(u.uid).size(),
                "followCount", c.st.followsOf(u.uid).size(), "giftSendCount", c.st.sum(t -> t.from == u.uid),
                "giftReceiveCount", c.st.sum(t -> t.to == u.uid), "kick", manage, "forbid", manage,
                "admin", Store.in(c.st.admins, anchor, u.uid), "management", anchor != 0 && c.me.uid == anchor && u != c.me,
                "viewMember", manage && c.me.uid != anchor, "forbidden", Store.in(c.st.muted, anchor, u.uid));
    }

    static Object forbid(Api.Call c, long anchor, Store.User t, boolean on) {
        if (!canManage(c, anchor, t)) {
            throw new Api.Fail("F_PERMISSION", "没有权限");
        }
        Store.set(c.st.muted, anchor, t.uid, on);
        c.srv.im.ucast(anchor, t.uid, "LIVE_FORBID", o("on", on, "text", on ? "你已被禁言" : "你已被解除禁言", "title", "", "icon", ""));
        if (on && c.st.liveRoom(anchor) != null) {
            c.srv.im.room(anchor, "LIVE_SYS", o("text", t.name + "被禁言", "style", 0));
        }
        return new Api.Reply(null, on ? "已禁言" : "已解除禁言");
    }

    static Object kick(Api.Call c, long anchor, Store.User t, boolean on) {
        if (!canManage(c, anchor, t)) {
            throw new Api.Fail("F_PERMISSION", "没有权限");
        }
        Store.set(c.st.kicked, anchor, t.uid, on);
        if (on) {
            c.srv.im.ucast(anchor, t.uid, "LIVE_KICK", o("on", true, "text", "你已被踢出直播间", "title", "", "icon", ""));
            if (t.inRoom == anchor) {
                leave(c.srv, t);
            }
        }
        return new Api.Reply(null, on ? "已踢出" : "已解除");
    }

    static Object admin(Api.Call c, long anchor, Store.User t, boolean on) {
        if (c.me.uid != anchor || t == c.me) {
            throw new Api.Fail("F_PERMISSION", "只有主播可以设置管理员");
        }
        if (on && !Store.in(c.st.admins, anchor, t.uid) && c.st.admins.getOrDefault(anchor, Map.of()).size() >= c.st.cfg("adminLimit", 10)) {
            throw new Api.Fail("F_NOT_ENOUGH", "管理员已满");
        }
        Store.set(c.st.admins, anchor, t.uid, on);
        c.srv.im.ucast(anchor, t.uid, "LIVE_ADMIN", o("on", on, "text", on ? "你已被设为管理员" : "你的管理员身份已被取消", "title", "", "icon", ""));
        return new Api.Reply(null, on ? "已设为管理员" : "已取消管理员");
    }

    static List<JsonObject> members(Api.Call c, Map<Long, Long> since) {
        return SocialApi.recent(since).stream().map(id -> {
            Store.User u = c.st.users.get(id);
            return o("uuid", u.uid, "nickname", u.name, "avatarUrl", u.head,
                    "operateTime", Instant.ofEpochMilli(since.get(id)).atZone(Store.ZONE).toLocalDateTime().withNano(0).toString().replace('T', ' '));
        }).collect(Collectors.toList());
    }

    // ---- wish ----

    static long wishSent(Api.Call c, Store.User a, long gid) {
        long n = 0;
        for (Store.GiftTx t : c.st.ledger) {
            if (t.to == a.uid && t.gid == gid && t.time >= a.wishSince) {
                n += t.count;
            }
        }
        return n;
    }

    static List<JsonObject> wishItems(Api.Call c, Store.User a) {
        List<JsonObject> list = new ArrayList<>();
        for (long[] w : a.wish) {
            Store.GiftDef g = c.st.gifts.get(w[0]);
            String repay = "";
            for (JsonElement e : c.st.cfgList("repays")) {
                if (Api.num(e.getAsJsonObject(), "id") == w[2]) {
                    repay = Api.str(e.getAsJsonObject(), "repayName");
                }
            }
            list.add(o("gid", g.gid, "giftName", g.name, "giftUrl", g.iconUrl, "amount", w[1], "sendAmount", wishSent(c, a, g.gid),
                    "repayId", w[2], "repayName", repay, "columnType", 0));
        }
        return list;
    }

    static JsonObject wishSet(Api.Call c) {
        return o("enable", c.me.wishEnabled, "maxSize", c.st.cfg("wishMax", 3), "list", wishItems(c, c.me));
    }

    static JsonObject wishWindow(Api.Call c, Store.User a) {
        List<String> lines = new ArrayList<>();
        for (long[] w : a.wish) {
            lines.add(c.st.gifts.get(w[0]).name + " " + wishSent(c, a, w[0]) + "/" + w[1]);
        }
        return o("wishList", lines, "url", floatPage(c, "wish", a.uid),
                "ico", a.wish.isEmpty() ? "" : c.st.gifts.get(a.wish.get(0)[0]).iconUrl);
    }

    // ---- red packets: a room's gifts fill one up; at the threshold it opens after a countdown ----

    static void giftInRoom(Api.Call c, Store.Room room, long value) {
        long threshold = c.st.cfg("redpackThreshold", 0);
        if (threshold <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        Store.RedPack cur = room.redpack;
        boolean open = cur != null && now < cur.expireAt && cur.grabbed.size() < cur.count;
        if (open) {
            return;
        }
        room.redpackFill += value;
        if (room.redpackFill < threshold) {
            return;
        }
        room.redpackFill -= threshold;
        if (cur != null) {
            room.redpacks.add(cur);
        }
        Store.RedPack p = new Store.RedPack();
        p.id = c.st.nextId++;
        p.lid = room.lid;
        p.amount = threshold * c.st.cfg("redpackPercent", 10) / 100;
        p.count = (int) c.st.cfg("redpackCount", 10);
        p.openAt = now + c.st.cfg("redpackDelayMs", 60000);
        p.expireAt = p.openAt + 5 * 60000;
        room.redpack = p;
        c.srv.im.room(room.anchor, "LIVE_LUCKY_REDPACK", o("luckyRedpack", redpackInfo(c, room, p), "text", "红包来了，倒计时结束就能抢"));
        c.srv.im.room(room.anchor, "LIVE_LUCKY_REDPACK_SYS", o("text", "直播间礼物达标，" + p.amount + "钻石红包即将开抢", "style", 0));
    }

    static Store.RedPack findPack(Store.Room room, long id) {
        if (room.redpack != null && room.redpack.id == id) {
            return room.redpack;
        }
        return room.redpacks.stream().filter(p -> p.id == id).findFirst()
                .orElseThrow(() -> new Api.Fail("F_NOT_FOUND", "红包不存在"));
    }

    /** status 0: filling up (progress %), 1: opened or counting down, 2: all grabbed or expired. */
    static JsonObject redpackInfo(Api.Call c, Store.Room room, Store.RedPack p) {
        long now = System.currentTimeMillis();
        long threshold = Math.max(1, c.st.cfg("redpackThreshold", 1));
        if (p == null) {
            p = room.redpack;
        }
        if (p == null) {
            return o("liveRedpackId", 0, "status", 0, "progress", (int) Math.min(100, room.redpackFill * 100 / threshold),
                    "count", 0, "countDown", 0, "expireTime", 0, "grabAmount", 0, "grabAmountStr", "", "text", "礼物达标后发红包");
        }
        boolean done = now > p.expireAt || p.grabbed.size() >= p.count;
        Long mine = p.grabbed.get(c.me.uid);
        return o("liveRedpackId", p.id, "status", done ? 2 : 1, "countDown", Math.max(0, p.openAt - now), "expireTime", p.expireAt,
                "progress", 100, "count", p.count - p.grabbed.size(), "grabAmount", mine == null ? 0 : mine,
                "grabAmountStr", mine == null ? "" : mine + "钻石", "text", p.amount + "钻石红包");
    }
}
