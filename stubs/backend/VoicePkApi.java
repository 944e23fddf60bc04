// Stands in for the app's backend, which can't be had: voice co-hosting and PK battles between anchors.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static backend.Api.o;

/**
 * Voice link: the anchor opens it, viewers apply or are invited, the anchor accepts; the room
 * hears LIVE_VOICE_START / WINDOW / END / MIKE; a call lasts at most 10 minutes. PK: an anchor invites another live anchor (or
 * both ask for a random match); after acceptance the fight lasts 5 minutes (gifts score points,
 * LIVE_PK_BOARD), then the result (LIVE_PK_WIN) and 3 minutes of penalty until LIVE_PK_END. The
 * RTC channels themselves are not served: the tokens name a channel and nothing more.
 */
final class VoicePkApi {

    static final long FIGHT_MS = 5 * 60 * 1000L;
    static final long PENALTY_MS = 3 * 60 * 1000L;
    static final long CALL_MS = 10 * 60 * 1000L;

    private VoicePkApi() {
    }

    static void register(Api.Routes r) {
        // ---- voice link ----
        r.auth("/voice/getSwitch", c -> o("status", c.me.voiceSwitch));
        r.auth("/voice/updateSwitch", c -> {
            c.me.voiceSwitch = c.i("type") == 1 ? 1 : 2;
            Store.Room room = c.st.liveRoom(c.me.uid);
            if (room != null && c.me.voiceSwitch == 2) {
                room.applicants.clear();
                room.invited.clear();
                for (Long uid : new ArrayList<>(room.connected.keySet())) {
                    hangUp(c.srv, room, uid, "主播关闭了连麦");
                }
            }
            return new Api.Reply(null, c.me.voiceSwitch == 1 ? "连麦已开启" : "连麦已关闭");
        });
        r.auth("/voice/listWindow", c -> windows(c.srv, room(c, c.l("anchorUuid"))));
        r.auth("/voice/listAmount", c -> {
            Store.Room room = room(c, c.l("anchorUuid"));
            return o("applyCount", room.applicants.size(), "connectCount", room.connected.size());
        });
        r.auth("/voice/anchor/connector", c -> {
            Store.Room room = room(c, c.l("anchorUuid") == 0 ? c.me.uid : c.l("anchorUuid"));
            return o("count", room.connected.size(), "voiceUserList", voiceUsers(c, room, new ArrayList<>(room.connected.keySet())));
        });
        r.auth("/voice/getToken", c -> {
            Store.Room room = room(c, c.l("anchorUuid"));
            if (room.anchor != c.me.uid && !room.connected.containsKey(c.me.uid)) {
                throw new Api.Fail("F_PERMISSION", "你不在连麦中");
            }
            return token(c, room);
        });
        r.auth("/voice/applyCall", c -> {
            Store.Room room = room(c, c.l("anchorUuid"));
            if (c.st.users.get(room.anchor).voiceSwitch != 1) {
                throw new Api.Fail("F_NOT_EXIST", "主播未开启连麦");
            }
            if (c.me.authStatus != 1) {
                throw new Api.Fail("F_NOT_REAL_NAME", "连麦前请先完成实名认证");
            }
            if (c.st.level(c.me.richValue) < c.st.cfg("voiceMinRichLevel", 0)) {
                throw new Api.Fail("F_GRADE_SHORTAGE", "财富等级达到" + c.st.cfg("voiceMinRichLevel", 0) + "级才能申请连麦");
            }
            if (room.connected.containsKey(c.me.uid) || room.applicants.contains(c.me.uid)) {
                throw new Api.Fail("F_DUPLICATE", "已在连麦队列中");
            }
            room.applicants.add(c.me.uid);
            c.srv.im.ucast(room.anchor, room.anchor, "LIVE_VOICE_NOTICE", o("text", c.me.name + "申请连麦"));
            return new Api.Reply(token(c, room), "申请成功，请等待主播同意");
        });
        r.auth("/voice/anchor/applyUser", c -> {
            Store.Room room = room(c, c.l("anchorUuid") == 0 ? c.me.uid : c.l("anchorUuid"));
            return o("count", room.applicants.size(), "voiceUserList", voiceUsers(c, room, Store.page(room.applicants, c.offset(), c.limit())));
        });
        r.auth("/voice/user/waitUser", c -> {
            Store.Room room = room(c, c.l("anchorUuid"));
            return o("count", room.applicants.size(), "curRank", room.applicants.indexOf(c.me.uid) + 1, "priority", c.me.vip() ? 1 : 0,
                    "voiceUserList", voiceUsers(c, room, Store.page(room.applicants, c.offset(), c.limit())));
        });
        r.auth("/voice/cancelApplyCall", c -> {
            room(c, c.l("anchorUuid")).applicants.remove(c.me.uid);
            return new Api.Reply(null, "已取消申请");
        });
        r.auth("/voice/anchor/agreeInvite", c -> {
            Store.Room room = room(c, c.me.uid);
            Store.User u = c.user("userUuid");
            if (!room.applicants.remove(u.uid)) {
                throw new Api.Fail("F_NOT_EXIST", "对方已取消申请");
            }
            connect(c.srv, room, u);
            return token(c, room);
        });
        r.auth("/voice/invite", c -> {
            Store.Room room = room(c, c.me.uid);
            Store.User u = c.user("userUuid");
            if (!room.audience.contains(u.uid)) {
                throw new Api.Fail("F_NOT_EXIST", "对方不在直播间");
            }
            room.invited.add(u.uid);
            c.srv.im.ucast(room.anchor, u.uid, "LIVE_VOICE_INVITE", o("text", c.me.name + "邀请你连麦"));
            return new Api.Reply(token(c, room), "已发送邀请");
        });
        r.auth("/voice/user/agreeInvite", c -> {
            Store.Room room = room(c, c.l("anchorUuid"));
            if (!room.invited.remove(c.me.uid)) {
                throw new Api.Fail("F_EXPIRE", "邀请已失效");
            }
            room.applicants.remove(c.me.uid);
            connect(c.srv, room, c.me);
            return token(c, room);
        });
        r.auth("/voice/refuseInvite", c -> {
            Store.Room room = room(c, c.l("anchorUuid"));
            room.invited.remove(c.me.uid);
            c.srv.im.ucast(room.anchor, room.anchor, "LIVE_VOICE_NOTICE", o("text", c.me.name + "拒绝了连麦邀请"));
            return o("status", true);
        });
        r.auth("/voice/anchor/callInfo", c -> calling(c, room(c, c.me.uid), c.user("userUuid")));
        r.auth("/voice/user/callInfo", c -> calling(c, room(c, c.l("anchorUuid")), c.me));
        r.auth("/voice/user/callingUser", c -> {
            Store.Room room = room(c, c.l("anchorUuid"));
            return room.connected.keySet().stream().map(id -> calling(c, room, c.st.users.get(id))).collect(Collectors.toList());
        });
        r.auth("/voice/anchor/activeUser", c -> {
            Store.Room room = room(c, c.l("anchorUuid") == 0 ? c.me.uid : c.l("anchorUuid"));
            List<Long> active = room.audience.stream().filter(id -> !room.connected.containsKey(id)).collect(Collectors.toList());
            return o("count", active.size(), "activeUserList", voiceUsers(c, room, Store.page(active, c.offset(), c.limit())));
        });
        r.auth("/voice/user/silence", c -> mike(c.srv, room(c, c.l("anchorUuid")), c.me, c.i("type") == 1));
        r.auth("/voice/anchor/silence", c -> mike(c.srv, room(c, c.me.uid), c.user("userUuid"), c.i("type") == 1));
        r.auth("/voice/anchor/closeCall", c -> {
            Store.Room room = room(c, c.me.uid);
            if (!room.connected.containsKey(c.l("userUuid"))) {
                throw new Api.Fail("F_NOT_EXIST", "连麦已结束");
            }
            hangUp(c.srv, room, c.l("userUuid"), "主播结束了连麦");
            return o("status", true);
        });
        r.auth("/voice/user/closeCall", c -> {
            Store.Room room = room(c, c.l("anchorUuid"));
            if (!room.connected.containsKey(c.me.uid)) {
                throw new Api.Fail("F_NOT_EXIST", "连麦已结束");
            }
            hangUp(c.srv, room, c.me.uid, c.me.name + "结束了连麦");
            return o("status", true);
        });
        r.auth("/voice/entrance", c -> {
            Store.Room room = c.st.liveRoom(c.l("anchorUuid"));
            if (room == null || c.st.users.get(room.anchor).voiceSwitch != 1) {
                return new JsonObject();
            }
            Long first = room.connected.keySet().stream().findFirst().orElse(null);
            // The type tells the caller's part: the anchor's list (1) or call (2); a viewer's apply (0), queue (3) or call (2).
            int type = room.anchor == c.me.uid ? (room.connected.isEmpty() ? 1 : 2)
                    : room.connected.containsKey(c.me.uid) ? 2 : room.applicants.contains(c.me.uid) ? 3 : 0;
            return o("title", room.connected.isEmpty() ? "申请连麦" : "连麦中", "num", room.connected.size(), "type", type,
                    "avatarUrl", first == null ? c.st.users.get(room.anchor).head : c.st.users.get(first).head, "voiceId", room.lid);
        });

        // ---- PK ----
        r.auth("/live/isPk", c -> {
            Store.Room room = c.st.liveRoom(c.l("tid"));
            if (room == null || active(room.pk) == null) {
                throw new Api.Fail("F_NOT_EXIST", "当前未在PK");
            }
            return null;
        });
        r.auth("/live/pk/invite", c -> {
            Store.Room mine = room(c, c.me.uid);
            Store.Room theirs = c.st.liveRoom(c.l("tid"));
            if (theirs == null || theirs == mine) {
                throw new Api.Fail("F_NOT_EXIST", "对方未在直播");
            }
            if (active(mine.pk) != null || active(theirs.pk) != null) {
                throw new Api.Fail("F_PK_STATUS", "对方或你正在PK中");
            }
            Store.Pk pk = new Store.Pk();
            pk.id = c.st.nextId++;
            pk.a = c.me.uid;
            pk.b = theirs.anchor;
            pk.inviteTime = System.currentTimeMillis();
            c.st.pks.put(pk.id, pk);
            c.srv.im.ucast(pk.b, pk.b, "LIVE_PK_INVITED", o("pkId", pk.id, "user", c.st.imUser(c.me, pk.b),
                    "text", c.me.name + "邀请你PK", "popoUrl", ""));
            return new Api.Reply(o("pkId", pk.id, "match", match(c, pk.b)), "邀请已发送");
        });
        r.auth("/live/pk/invite/reject", c -> {
            Store.Pk pk = pending(c, c.l("tid"));
            pk.rejected = true;
            c.srv.im.ucast(pk.a, pk.a, "LIVE_PK_INVITE_REJECT", o("pkId", pk.id, "user", c.st.imUser(c.me, pk.a),
                    "text", c.me.name + "拒绝了你的PK邀请", "popoUrl", ""));
            return null;
        });
        r.auth("/live/pk/invite/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Room room : c.st.liveRooms()) {
                if (room.anchor != c.me.uid && ("all".equalsIgnoreCase(c.s("queryType")) || c.st.follows(c.me.uid, room.anchor)
                        || c.s("queryType").isEmpty())) {
                    long[] g = grade(c, room.anchor);
                    out.add(o("user", c.st.userBase(c.st.users.get(room.anchor)), "stateDesc", active(room.pk) != null ? "PK中" : "可邀请",
                            "win", String.valueOf(g[0]), "tie", String.valueOf(g[1]), "lose", String.valueOf(g[2])));
                }
            }
            return Store.page(out, c.offset(), c.limit());
        });
        r.auth("/live/pk/invite/get", c -> {
            Store.Pk pk = c.st.pks.get(c.l("pkId"));
            if (pk == null) {
                throw new Api.Fail("F_NOT_EXIST", "PK邀请已失效");
            }
            long[] g = grade(c, pk.a);
            return o("pkInviteUser", o("user", c.st.userBase(c.st.users.get(pk.a)), "win", g[0], "tie", g[1], "lose", g[2]));
        });
        r.auth("/live/pk/invite/accept", c -> {
            Store.Pk pk = pending(c, c.l("tid"));
            Store.Room a = c.st.liveRoom(pk.a);
            Store.Room b = room(c, c.me.uid);
            if (a == null || active(a.pk) != null || active(b.pk) != null) {
                throw new Api.Fail("F_PK_STATUS", "对方已不在直播或正在PK");
            }
            begin(c.srv, pk, a, b, "LIVE_PK_INVITE_SUCCESS");
            return agora(c, pk);
        });
        r.auth("/live/pk/match", c -> {
            Store.Room mine = room(c, c.me.uid);
            if (active(mine.pk) != null) {
                throw new Api.Fail("F_PK_STATUS", "正在PK中");
            }
            for (Long other : new ArrayList<>(c.st.pkQueue)) {
                Store.Room theirs = c.st.liveRoom(other);
                c.st.pkQueue.remove(other);
                if (theirs != null && other != c.me.uid && active(theirs.pk) == null) {
                    Store.Pk pk = new Store.Pk();
                    pk.id = c.st.nextId++;
                    pk.a = other;
                    pk.b = c.me.uid;
                    pk.inviteTime = System.currentTimeMillis();
                    c.st.pks.put(pk.id, pk);
                    begin(c.srv, pk, theirs, mine, "LIVE_PK_INVITE_AND_ACCEPT");
                    return new Api.Reply(o("pkId", pk.id), "匹配成功");
                }
            }
            c.st.pkQueue.add(c.me.uid);
            return new Api.Reply(new JsonObject(), "正在匹配");
        });
        r.auth("/live/pk/match/cancel", c -> {
            c.st.pkQueue.remove(c.me.uid);
            return "";
        });
        r.auth("/live/pk/agoraCdn/add", c -> {
            pkById(c);
            return null;
        });
        r.auth("/live/pk/agoraCdn/delete", c -> null);
        r.auth("/live/pk/get/agoraChannelToken", c -> agora(c, pkById(c)));
        r.auth("/live/pk/touch", c -> "");
        r.auth("/live/pk/get", c -> {
            Store.Room room = c.st.liveRoom(c.l("tid"));
            Store.Pk pk = room == null ? null : room.pk;
            if (pk == null || pk.acceptTime == 0) {
                return o("pkId", 0, "state", room == null ? "LIVEOFF" : "IDLE");
            }
            long self = c.l("tid");
            long other = pk.a == self ? pk.b : pk.a;
            return o("pkId", pk.id, "state", state(pk), "inviteTime", pk.inviteTime, "acceptTime", pk.acceptTime,
                    "rushTime", pk.acceptTime + FIGHT_MS - 60000, "winTime", pk.acceptTime + FIGHT_MS,
                    "self", match(c, self), "match", match(c, other));
        });
        r.auth("/live/pk/list/contribution/rank", c -> {
            Store.Pk pk = pkById(c);
            boolean sideA = c.l("tid") == 0 || c.l("tid") == pk.a;
            Map<Long, Long> self = sideA ? pk.contribA : pk.contribB;
            Map<Long, Long> other = sideA ? pk.contribB : pk.contribA;
            long mvp = top(pk.winner == pk.b ? pk.contribB : pk.contribA);
            return o("self", contributions(c, self), "match", contributions(c, other), "selfScore", sideA ? pk.pointsA : pk.pointsB,
                    "matchScore", sideA ? pk.pointsB : pk.pointsA, "mvpUid", mvp);
        });
        r.auth("/live/pk/list/record", c -> {
            long anchor = c.l("blackLiveUid") != 0 ? c.l("blackLiveUid") : LiveApi.roomAnchor(c);
            List<JsonObject> list = new ArrayList<>();
            for (Store.Pk pk : c.st.pks.values()) {
                if (pk.acceptTime > 0 && pk.endTime > 0 && (pk.a == anchor || pk.b == anchor)) {
                    list.add(0, o("pkTime", java.time.Instant.ofEpochMilli(pk.acceptTime).atZone(Store.ZONE).toLocalDateTime().withNano(0).toString(),
                            "match", c.st.userBase(c.st.users.get(pk.a == anchor ? pk.b : pk.a)), "winUid", pk.winner));
                }
            }
            return o("list", Store.page(list, c.offset(), c.limit()));
        });
        r.auth("/live/pk/quit", c -> {
            Store.Room room = room(c, c.me.uid);
            Store.Pk pk = active(room.pk);
            if (pk != null) {
                end(c.srv, pk);
            }
            return "";
        });
        r.auth("/live/pk/giveup", c -> {
            Store.Room room = room(c, c.me.uid);
            Store.Pk pk = active(room.pk);
            if (pk != null && pk.winner < 0) {
                decide(c.srv, pk, pk.a == c.me.uid ? pk.b : pk.a, true);
            }
            return "";
        });
    }

    // ---- voice ----

    static Store.Room room(Api.Call c, long anchor) {
        Store.Room room = c.st.liveRoom(anchor);
        if (room == null) {
            throw new Api.Fail("F_NOT_EXIST", "主播未在直播");
        }
        return room;
    }

    static JsonObject token(Api.Call c, Store.Room room) {
        return o("appid", "", "channel", "voice_" + room.lid, "token", c.st.token(8), "username", String.valueOf(c.me.uid));
    }

    static List<JsonObject> voiceUsers(Api.Call c, Store.Room room, List<Long> ids) {
        long now = System.currentTimeMillis();
        return ids.stream().map(id -> {
            Store.User u = c.st.users.get(id);
            Long since = room.connected.get(id);
            return o("uuid", u.uid, "nickname", u.name, "avatarUrl", u.head, "gender", "male".equals(u.gender) ? 1 : 2,
                    "labelList", List.of(), "mikeStatus", room.silenced.contains(id) ? 0 : 1, "maxPriority", u.vip() ? 1 : 0,
                    "showArrow", 0, "status", since != null ? 2 : 1, "callDuration", since == null ? 0 : (int) (now - since),
                    "leftDuration", since == null ? 0 : Math.max(0, since + CALL_MS - now), "voiceId", room.lid, "surplusStstus", 0);
        }).collect(Collectors.toList());
    }

    static JsonObject calling(Api.Call c, Store.Room room, Store.User u) {
        if (!room.connected.containsKey(u.uid)) {
            throw new Api.Fail("F_NOT_EXIST", "连麦已结束");
        }
        return voiceUsers(c, room, List.of(u.uid)).get(0);
    }

    static List<JsonObject> windows(StandInBackend srv, Store.Room room) {
        return room.connected.keySet().stream().map(id -> o("uuid", id, "avatarUrl", srv.st.users.get(id).head,
                "mikeStatus", room.silenced.contains(id) ? 0 : 1, "surplusStstus", 0)).collect(Collectors.toList());
    }

    static void connect(StandInBackend srv, Store.Room room, Store.User u) {
        Long since = System.currentTimeMillis();
        room.connected.put(u.uid, since);
        room.silenced.remove(u.uid);
        srv.im.room(room.anchor, "LIVE_VOICE_START", o("uuid", u.uid, "text", u.name + "上麦了"));
        srv.im.room(room.anchor, "LIVE_VOICE_WINDOW", o("voiceWindowList", windows(srv, room)));
        srv.timer.schedule(() -> {
            synchronized (srv.st) {
                if (room.connected.get(u.uid) == since) {
                    hangUp(srv, room, u.uid, "连麦时间已到");
                }
            }
        }, CALL_MS, TimeUnit.MILLISECONDS);
    }

    static void hangUp(StandInBackend srv, Store.Room room, long uid, String text) {
        room.connected.remove(uid);
        room.silenced.remove(uid);
        srv.im.room(room.anchor, "LIVE_VOICE_END", o("uuid", uid, "text", text));
        srv.im.room(room.anchor, "LIVE_VOICE_WINDOW", o("voiceWindowList", windows(srv, room)));
    }

    static Object mike(StandInBackend srv, Store.Room room, Store.User u, boolean mute) {
        if (!room.connected.containsKey(u.uid)) {
            throw new Api.Fail("F_NOT_EXIST", "连麦已结束");
        }
        if (mute) {
            room.silenced.add(u.uid);
        } else {
            room.silenced.remove(u.uid);
        }
        srv.im.room(room.anchor, "LIVE_VOICE_MIKE", o("uuid", u.uid, "type", mute ? 1 : 2, "text", mute ? "已闭麦" : "已开麦"));
        return o("status", true);
    }

    // ---- PK ----

    static Store.Pk active(Store.Pk pk) {
        return pk != null && pk.acceptTime > 0 && pk.endTime == 0 ? pk : null;
    }

    static String state(Store.Pk pk) {
        long gone = System.currentTimeMillis() - pk.acceptTime;
        if (pk.endTime > 0 || gone > FIGHT_MS + PENALTY_MS) {
            return "IDLE";
        }
        if (gone <= FIGHT_MS && pk.winner < 0) {
            return "PROCESS";
        }
        return pk.winner == 0 ? "TIE" : "SUMMARY";
    }

    static Store.Pk pending(Api.Call c, long inviter) {
        for (Store.Pk pk : c.st.pks.values()) {
            if (pk.a == inviter && pk.b == c.me.uid && pk.acceptTime == 0 && !pk.rejected) {
                return pk;
            }
        }
        throw new Api.Fail("F_NOT_EXIST", "PK邀请已失效");
    }

    static Store.Pk pkById(Api.Call c) {
        Store.Pk pk = c.st.pks.get(c.l("pkId"));
        if (pk == null) {
            throw new Api.Fail("F_NOT_EXIST", "PK不存在");
        }
        return pk;
    }

    static JsonObject match(Api.Call c, long uid) {
        return o("user", c.st.userBase(c.st.users.get(uid)), "follow", c.st.follows(c.me.uid, uid));
    }

    static JsonObject agora(Api.Call c, Store.Pk pk) {
        return o("srcAgoraChannelToken", o("appid", "", "channel", "pk_" + pk.id + "_" + pk.a, "token", c.st.token(8), "username", String.valueOf(c.me.uid)),
                "destAgoraChannelToken", o("appid", "", "channel", "pk_" + pk.id + "_" + pk.b, "token", c.st.token(8), "username", String.valueOf(c.me.uid)));
    }

    /** wins, ties, losses of an anchor's finished PKs. */
    static long[] grade(Api.Call c, long anchor) {
        long[] g = new long[3];
        for (Store.Pk pk : c.st.pks.values()) {
            if (pk.acceptTime > 0 && pk.winner >= 0 && (pk.a == anchor || pk.b == anchor)) {
                g[pk.winner == 0 ? 1 : pk.winner == anchor ? 0 : 2]++;
            }
        }
        return g;
    }

    static List<JsonObject> contributions(Api.Call c, Map<Long, Long> m) {
        return m.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue()))
                .skip(c.offset()).limit(c.limit())
                .map(e -> o("user", c.st.userBase(c.st.users.get(e.getKey())), "count", e.getValue())).collect(Collectors.toList());
    }

    static long top(Map<Long, Long> m) {
        return m.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0L);
    }

    static void begin(StandInBackend srv, Store.Pk pk, Store.Room a, Store.Room b, String notice) {
        Store st = srv.st;
        pk.acceptTime = System.currentTimeMillis();
        a.pk = pk;
        b.pk = pk;
        st.pkQueue.remove(pk.a);
        st.pkQueue.remove(pk.b);
        Store.User ua = st.users.get(pk.a);
        Store.User ub = st.users.get(pk.b);
        srv.im.ucast(pk.a, pk.a, notice, o("pkId", pk.id, "user", st.imUser(ub, pk.a), "text", ub.name + "接受了PK", "popoUrl", ""));
        if ("LIVE_PK_INVITE_AND_ACCEPT".equals(notice)) {
            srv.im.ucast(pk.b, pk.b, notice, o("pkId", pk.id, "user", st.imUser(ua, pk.b), "text", "匹配到" + ua.name, "popoUrl", ""));
        }
        srv.im.room(pk.a, "LIVE_PK_BEGIN", o("pkId", pk.id, "user", st.imUser(ub, pk.a), "text", "PK开始，对手：" + ub.name, "popoUrl", ""));
        srv.im.room(pk.b, "LIVE_PK_BEGIN", o("pkId", pk.id, "user", st.imUser(ua, pk.b), "text", "PK开始，对手：" + ua.name, "popoUrl", ""));
        srv.timer.schedule(() -> {
            synchronized (st) {
                if (active(pk) != null && pk.winner < 0) {
                    decide(srv, pk, pk.pointsA == pk.pointsB ? 0 : pk.pointsA > pk.pointsB ? pk.a : pk.b, false);
                }
            }
        }, FIGHT_MS, TimeUnit.MILLISECONDS);
    }

    static void decide(StandInBackend srv, Store.Pk pk, long winner, boolean giveUp) {
        Store st = srv.st;
        pk.winner = winner;
        long mvp = top(winner == pk.b ? pk.contribB : pk.contribA);
        Store.User w = st.users.get(winner);
        Store.User mvpUser = st.users.get(mvp);
        String text = winner == 0 ? "本场PK平局" : w.name + (giveUp ? "获胜（对方认输）" : "赢得了PK");
        JsonObject payload = o("isGiveUp", giveUp, "tie", winner == 0 ? 1 : 0, "winUid", winner, "winShortId", w == null ? 0 : w.shortId,
                "text", text, "mvpText", mvpUser == null ? "" : "MVP：" + mvpUser.name, "mvpUser", mvpUser == null ? null : st.userBase(mvpUser));
        for (long anchor : new long[]{pk.a, pk.b}) {
            if (st.liveRoom(anchor) != null) {
                srv.im.room(anchor, "LIVE_PK_WIN", payload);
                if (mvpUser != null) {
                    srv.im.room(anchor, "LIVE_PK_MVP", o("text", mvpUser.name + "成为本场MVP", "user", st.userBase(mvpUser)));
                }
            }
        }
        long wait = Math.max(0, pk.acceptTime + FIGHT_MS + PENALTY_MS - System.currentTimeMillis());
        srv.timer.schedule(() -> {
            synchronized (st) {
                if (active(pk) != null) {
                    end(srv, pk);
                }
            }
        }, giveUp ? Math.min(wait, PENALTY_MS) : wait, TimeUnit.MILLISECONDS);
    }

    static void end(StandInBackend srv, Store.Pk pk) {
        pk.endTime = System.currentTimeMillis();
        for (long anchor : new long[]{pk.a, pk.b}) {
            Store.Room room = srv.st.liveRoom(anchor);
            if (room != null && room.pk == pk) {
                room.pk = null;
                srv.im.room(anchor, "LIVE_PK_END", o("text", "PK结束", "style", 0));
            }
        }
    }

    /** Gifts in a room during the fight score points for its side. */
    static void giftInRoom(Api.Call c, Store.Room room, Store.User from, long value) {
        Store.Pk pk = active(room.pk);
        if (pk == null || pk.winner >= 0) {
            return;
        }
        boolean sideA = room.anchor == pk.a;
        if (sideA) {
            pk.pointsA += value;
            pk.contribA.merge(from.uid, value, Long::sum);
        } else {
            pk.pointsB += value;
            pk.contribB.merge(from.uid, value, Long::sum);
        }
        c.srv.im.room(pk.a, "LIVE_PK_BOARD", o("selfPoint", pk.pointsA, "targetPoint", pk.pointsB,
                "selfIncrPoint", sideA ? value : 0, "targetIncrPoint", sideA ? 0 : value));
        c.srv.im.room(pk.b, "LIVE_PK_BOARD", o("selfPoint", pk.pointsB, "targetPoint", pk.pointsA,
                "selfIncrPoint", sideA ? 0 : value, "targetIncrPoint", sideA ? value : 0));
    }

    /** A live ends: its PK and its voice links end too. */
    static void endAll(Api.Call c, Store.Room room) {
        Store.Pk pk = active(room.pk);
        if (pk != null) {
            end(c.srv, pk);
        }
        c.st.pkQueue.remove(room.anchor);
        for (Long uid : new ArrayList<>(room.connected.keySet())) {
            hangUp(c.srv, room, uid, "直播已结束");
        }
        room.applicants.clear();
        room.invited.clear();
    }
}
