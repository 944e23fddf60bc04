// Stands in for the app's backend, which can't be had: the gift catalogue, bags, sending gifts and the ranks made from them.
package backend;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import static backend.Api.o;

/**
 * Gifts: sending debits the sender's coins (jewel) or bag and credits the receiver's diamonds
 * (score); every gift goes into the ledger, from which the room totals, levels and ranks come.
 * The VIP, guard and balance gates answer F_GIFT_VIP, F_NOT_GUARD and F_BALANCE.
 */
final class GiftApi {

    private GiftApi() {
    }

    static void register(Api.Routes r) {
        r.auth("/gift/new/list", c -> {
            List<JsonObject> tabs = new ArrayList<>();
            for (JsonObject tab : c.st.giftTabs) {
                List<JsonObject> gifts = new ArrayList<>();
                for (Store.GiftDef g : c.st.gifts.values()) {
                    if (g.tab == Api.num(tab, "type")) {
                        gifts.add(c.st.gift(g));
                    }
                }
                tabs.add(o("table", Api.str(tab, "table"), "type", Api.num(tab, "type"), "giftInfo", gifts));
            }
            return o("account", c.st.account(c.me), "gift", tabs, "vip", Store.vipNum(c.me.vipLevel));
        });
        r.auth("/g/list/bag", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Bag b : c.me.bag.values()) {
                Store.GiftDef g = c.st.gifts.get(b.gid);
                if (g != null && b.count > 0) {
                    JsonObject j = c.st.gift(g);
                    j.addProperty("bid", b.bid);
                    j.addProperty("count", b.count);
                    list.add(j);
                }
            }
            int start = Math.max(0, c.i("start"));
            return o("account", c.st.account(c.me), "list", Store.page(list, start, c.i("limit") <= 0 ? 1000 : c.i("limit")));
        });
        r.auth("/gift/send", c -> send(c, false));
        r.auth("/gift/send/bag", c -> send(c, true));
        r.auth("/live/get/live/chargeUrl", c -> new JsonObject());
        r.auth("/gift/list/receive/summary", c -> {
            long tid = c.l("tid") == 0 ? c.me.uid : c.l("tid");
            Map<Long, Long> counts = new LinkedHashMap<>();
            for (Store.GiftTx t : c.st.ledger) {
                if (t.to == tid) {
                    counts.merge(t.gid, t.count, Long::sum);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            counts.forEach((gid, n) -> {
                Store.GiftDef g = c.st.gifts.get(gid);
                list.add(o("gid", gid, "name", g.name, "iconUrl", g.iconUrl, "count", n));
            });
            return Store.page(list, c.offset(), c.limit());
        });

        // Ranks from the ledger. "period" (day, week, month; else all time) limits the time.
        r.auth("/gift/list/receive/rank", c -> rank(c, t -> t.to, t -> t.value, t -> true));
        r.auth("/gift/list/send/rank", c -> rank(c, t -> t.from, t -> t.value, t -> true));
        r.auth("/gift/list/bag/rank", c -> rank(c, t -> t.from, t -> t.value, t -> t.bag));
        r.auth("/gift/list/luck/rank", c -> rank(c, t -> t.from, t -> t.luck, t -> t.luck > 0));
        r.auth("/gift/list/turnover/rank", c -> rank(c, t -> t.to, t -> t.value,
                t -> c.st.allRooms.stream().anyMatch(x -> x.anchor == t.to)));
        r.auth("/gift/list/receive/rank/jewel", c -> {
            long tid = c.l("tid") == 0 ? c.me.uid : c.l("tid");
            boolean vipOnly = c.i("type") == 1;
            return rank(c, t -> t.from, t -> t.value, t -> t.to == tid && (!vipOnly || c.st.users.get(t.from).vip()));
        });
    }

    static Object send(Api.Call c, boolean fromBag) {
        Store.User me = c.me;
        Store.GiftDef g = c.st.gifts.get(c.l("gid"));
        if (g == null) {
            throw new Api.Fail("F_NOT_FOUND", "礼物不存在");
        }
        long count = Math.max(1, c.l("giftCount"));
        Store.User to = c.user("tid");
        if (to == me) {
            throw new Api.Fail("F_ILLEGAL_PARAMS", "不能给自己送礼物");
        }
        Store.Room room = c.has("blackLiveUid") ? null : c.st.roomByLid(c.l("lid"));
        if (room == null && !c.has("blackLiveUid")) {
            room = c.st.liveRoom(c.l("lid")); // lid carries the anchor uid when the app has no live id
        }
        if (room != null && (!room.live() || (room.anchor != to.uid && !room.audience.contains(to.uid)))) {
            room = null;
        }
        if (Store.vipNum(g.vipLevel) > Store.vipNum(me.vipLevel)) {
            throw new Api.Fail("F_GIFT_VIP", "该礼物需要" + g.vipLevel.toUpperCase(Locale.ROOT) + "及以上才能赠送",
                    o("vipLevel", g.vipLevel, "title", "开通VIP", "content", "开通" + g.vipLevel.toUpperCase(Locale.ROOT) + "即可赠送" + g.name));
        }
        if (g.guard && c.st.guardOf(me.uid, to.uid) == null) {
            throw new Api.Fail("F_NOT_GUARD", "开通守护后才能赠送" + g.name);
        }
        long value = (long) g.price * count;
        if (fromBag) {
            Store.Bag b = me.bag.get(c.l("bid"));
            if (b == null || b.gid != g.gid) {
                throw new Api.Fail("F_NOT_FOUND", "背包中没有该礼物");
            }
            if (b.count < count) {
                throw new Api.Fail("F_NOT_ENOUGH", "背包礼物数量不足");
            }
            b.count -= count;
            if (b.count == 0) {
                me.bag.remove(b.bid);
            }
        } else {
            if (me.jewel < value) {
                throw new Api.Fail("F_BALANCE", "余额不足，请充值");
            }
            me.jewel -= value;
        }
        me.richValue += value;
        to.glamourValue += value;
        to.score += value * c.st.cfg("scorePercent", 100) / 100;

        long luck = 0;
        int multiple = 0;
        if (g.lucky && c.st.random.nextInt((int) Math.max(1, c.st.cfg("luckChance", 10))) == 0) {
            List<Long> ms = new ArrayList<>();
            c.st.cfgList("luckMultiples").forEach(e -> ms.add(e.getAsLong()));
            multiple = ms.isEmpty() ? 2 : ms.get(c.st.random.nextInt(ms.size())).intValue();
            luck = (long) g.price * multiple;
            me.jewel += luck;
        }
        long loopId = c.l("loopId") == 0 ? c.st.nextId++ : c.l("loopId");
        long loopCount = c.st.loops.merge(loopId, count, Long::sum);

        Store.GiftTx tx = new Store.GiftTx();
        tx.from = me.uid;
        tx.to = to.uid;
        tx.gid = g.gid;
        tx.count = count;
        tx.value = value;
        tx.lid = room == null ? 0 : room.lid;
        tx.time = System.currentTimeMillis();
        tx.bag = fromBag;
        tx.luck = luck;
        c.st.ledger.add(tx);
        c.st.count(me, "gift");

        long anchor = room == null ? to.uid : room.anchor;
        JsonObject payload = o("gid", g.gid, "name", g.name, "iconUrl", g.iconUrl, "count", count, "giftUnit", "个",
                "loopId", loopId, "loopCount", loopCount, "text", "送出" + g.name,
                "user", c.st.imUser(me, anchor), "recvUser", c.st.imUser(to, anchor),
                "webpUrl", g.webpUrl, "webpWidth", g.webpWidth, "webpHeight", g.webpHeight, "webpMillis", g.webpMillis,
                "giftType", g.tab, "luckGoldNum", luck, "multiple", multiple, "columnType", 0);
        if (room != null) {
            room.diamonds += value;
            room.contribute += value;
            if (g.price >= c.st.cfg("luxuryPrice", 1000)) {
                room.luxurious += value;
            }
            room.contrib.merge(me.uid, value, Long::sum);
            c.srv.im.room(room.anchor, "LIVE_GIFT", payload, me.uid);
            c.srv.im.room(room.anchor, "LIVE_DIAMOND", o("diamondCount", room.diamonds, "luxuriousCount", room.luxurious,
                    "contributeCount", room.contribute));
            if (value >= c.st.cfg("worldGiftValue", Long.MAX_VALUE)) {
                c.srv.im.allRooms("LIVE_GIFT_WORLD", o("amount", value, "gid", g.gid, "iconUrl", g.iconUrl, "name", g.name,
                        "count", count, "giftUnit", "个", "multiple", multiple, "style", 0,
                        "popoUrl", "popolive://live?tid=" + room.anchor, "user", c.st.imUser(me, room.anchor),
                        "recvUser", c.st.imUser(to, room.anchor), "text", me.name + "送给" + to.name + " " + g.name + "x" + count));
            }
            LiveApi.giftInRoom(c, room, value);
            VoicePkApi.giftInRoom(c, room, me, value);
            LiveApi.blindBox(c, room, me, g.gid);
        } else if (c.l("dynamicId") > 0) {
            for (Store.Dynamic d : c.st.dynamics) {
                if (d.id == c.l("dynamicId")) {
                    d.rewards.add(o("createTime", tx.time, "dynamicId", d.id, "giftCode", g.gid, "iconUrl", g.iconUrl,
                            "number", count, "sendUid", me.uid, "sendUserName", me.name, "sendUuid", me.shortId,
                            "text", me.name + "打赏了" + g.name + "x" + count));
                }
            }
        } else {
            c.srv.im.chat(to, "CHAT", "USER_GIFT", o("iconUrl", g.iconUrl, "title", "送你" + g.name + "x" + count,
                    "content", g.description), me);
        }
        return o("account", c.st.account(me), "exp", value, "payload", payload, "loopId", loopId);
    }

    static Object rank(Api.Call c, ToLongFunction<Store.GiftTx> who, ToLongFunction<Store.GiftTx> amount, Predicate<Store.GiftTx> filter) {
        long since = since(c.s("period"));
        Map<Long, Long> sums = new HashMap<>();
        for (Store.GiftTx t : c.st.ledger) {
            if (t.time >= since && filter.test(t)) {
                sums.merge(who.applyAsLong(t), amount.applyAsLong(t), Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : Store.page(sorted, c.offset(), c.limit())) {
            list.add(rankRow(c, e.getKey(), e.getValue()));
        }
        int selfIndex = 0; // 1-based place of the caller, 0 when not ranked
        for (int i = 0; i < sorted.size(); i++) {
            if (sorted.get(i).getKey() == c.me.uid) {
                selfIndex = i + 1;
            }
        }
        return o("list", list, "self", rankRow(c, c.me.uid, sums.getOrDefault(c.me.uid, 0L)), "count", sorted.size(),
                "selfIndex", selfIndex);
    }

    static JsonObject rankRow(Api.Call c, long uid, long count) {
        Store.User u = c.st.users.get(uid);
        Store.Room room = c.st.liveRoom(uid);
        return o("count", count, "user", c.st.userBase(u), "relation", c.st.relation(c.me, uid),
                "live", room == null ? null : c.st.live(room));
    }

    static long since(String period) {
        LocalDate d = LocalDate.now(Store.ZONE);
        switch (period.toLowerCase(Locale.ROOT)) {
            case "day":
            case "daily":
                break;
            case "week":
            case "weekly":
                d = d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                break;
            case "month":
            case "monthly":
                d = d.withDayOfMonth(1);
                break;
            default:
                return 0;
        }
        return d.atStartOfDay(Store.ZONE).toInstant().toEpochMilli();
    }
}
