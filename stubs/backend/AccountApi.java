// Stands in for the app's backend, which can't be had: boot, login, profile, settings, wallet and daily endpoints.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Api.o;

/**
 * Boot (/tour/check, /version, launch and tab configuration), SMS login and registration, the
 * profile and its settings, real-name, uploads, recharge (orders stay unpaid), exchange and
 * withdraw figures, props and mounts, guards, invites and shares, sign-in and daily tasks.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Api.Routes r) {
        // ---- boot ----
        r.pub("/tour/check", c -> {
            c.me();
            return null;
        });
        r.pub("/misc/customer", c -> c.st.config.has("customer") ? c.st.config.get("customer") : new JsonObject());
        r.pub("/pm/getBottomIcon", c -> c.st.config.has("bottomIcons") ? c.st.config.get("bottomIcons") : new JsonObject());
        r.pub("/main/getLaunchPage", c -> c.st.cfgList("launchPages"));
        r.pub("/pm/indexAdvertisement", c -> c.st.cfgList("indexAdvertisements"));
        r.pub("/version", c -> {
            long build = Api.num(c.body, "build");
            return o("update", c.st.cfg("latestBuild", 0) > build, "force", c.st.cfg("minBuild", 0) > build,
                    "updateTips", Api.str(c.st.config, "updateTips"), "downloadUrl", Api.str(c.st.config, "downloadUrl"),
                    "eventRecommendUrl", Api.str(c.st.config, "eventRecommendUrl"));
        });
        r.pub("/tour/random/createDeviceCode", c -> {
            String code = "D" + c.st.token(8);
            c.st.deviceCodes.add(code);
            return code;
        });
        r.pub("/country", c -> o("country", c.me == null ? "CN" : c.me.country));
        r.auth("/res/webp", c -> {
            List<String> urls = new ArrayList<>();
            for (Store.GiftDef g : c.st.gifts.values()) {
                if (!g.webpUrl.isEmpty()) {
                    urls.add(g.webpUrl);
                }
            }
            return urls;
        });
        r.auth("/recall/recallEventCollect", c -> {
            c.st.reports.add(o("kind", "recall", "uid", c.me.uid, "eventId", c.s("eventId"), "time", System.currentTimeMillis()));
            return null;
        });

        // ---- SMS login and registration ----
        r.pub("/tour/sms", AccountApi::sendSms);
        r.pub("/auth/sendVerificationCode", AccountApi::sendSms);
        r.auth("/user/updateNumber/sendSms", c -> {
            Store.User other = c.st.byPhone(c.s("phoneNumber").trim());
            if (other != null && other != c.me) {
                throw new Api.Fail("F_DUPLICATE", "该手机号已绑定其他账号");
            }
            return sendSms(c);
        });
        r.pub("/tour/login/smscode", c -> {
            String phone = checkSms(c, c.s("phoneNumber"), c.s("smsCode"));
            Store.User u = c.st.byPhone(phone);
            if (u == null) {
                String reg = "R" + c.st.token(12);
                c.st.registerTokens.put(reg, phone);
                // data must not be null: the login screen reads registerToken, name, head, gender.
                throw new Api.Fail("F_NEED_REG", "请完善资料").data(o("state", "NEED_REG", "registerToken", reg,
                        "name", "", "head", "", "gender", ""));
            }
            return new Api.Reply(login(c, u), "登录成功");
        });
        r.pub("/tour/register", c -> {
            String phone = c.st.registerTokens.get(c.s("registerToken"));
            if (phone == null) {
                throw new Api.Fail("F_EXPIRE", "注册已过期，请重新获取验证码");
            }
            String name = c.s("name").trim();
            if (name.isEmpty() || name.length() > 20) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "请填写1-20个字的昵称");
            }
            if (c.st.byPhone(phone) != null) {
                throw new Api.Fail("F_DUPLICATE", "该手机号已注册");
            }
            c.st.registerTokens.remove(c.s("registerToken"));
            Store.User u = c.st.newUser(phone);
            u.name = name;
            u.head = c.s("head");
            u.gender = "male".equals(c.s("gender")) ? "male" : "female";
            u.birthday = c.l("birthday");
            u.jewel = c.st.cfg("newUserJewel", 0);
            u.redpackPending = u.jewel > 0;
            for (Store.User inviter : c.st.users.values()) {
                if (!c.s("inviteCode").isEmpty() && inviter.inviteCode.equals(c.s("inviteCode")) && inviter != u) {
                    u.invitedBy = inviter.uid;
                    inviter.jewel += c.st.cfg("inviteReward", 0);
                }
            }
            return new Api.Reply(login(c, u), "注册成功");
        });
        // One-tap number login here, and the WeChat and QQ logins below, always fail in this stub,
        // whatever the request holds. A client can sign in only with an SMS code.
        r.pub("/tour/click/login", c -> {
            throw new Api.Fail("F_AUTH", "本机号码一键登录不可用，请使用短信验证码登录");
        });
        r.pub("/tour/login/wx", c -> {
            throw new Api.Fail("F_AUTH", "微信授权无法验证，请使用短信验证码登录");
        });
        r.pub("/tour/login/qq", c -> {
            throw new Api.Fail("F_AUTH", "QQ授权无法验证，请使用短信验证码登录");
        });
        r.pub("/tour/random/nickName", c -> o("name", randomName(c)));
        r.pub("/tour/random/head", c -> {
            JsonObject heads = c.st.config.has("defaultHeads") ? c.st.config.getAsJsonObject("defaultHeads") : new JsonObject();
            return o("maleHeadUrl", Api.str(heads, "male"), "femaleHeadUrl", Api.str(heads, "female"), "name", randomName(c));
        });
        r.auth("/logout", c -> {
            // Cancels the account: its session ends and it signs in no more; the device that asked leaves by itself.
            c.me.closed = true;
            c.me.token = null;
            c.me.imClientId = null;
            c.me.imUsername = null;
            c.me.imPwd = null;
            return null;
        });

        // ---- profile and settings ----
        r.auth("/user/get", c -> c.st.userInfo(c.me, c.l("tid") == 0 ? c.me : c.user("tid")));
        r.auth("/user/set", c -> {
            Store.User u = c.me;
            if (c.has("name")) {
                String name = c.s("name").trim();
                if (name.isEmpty() || name.length() > 20) {
                    throw new Api.Fail("F_ILLEGAL_PARAMS", "请填写1-20个字的昵称");
                }
                u.name = name;
            }
            if (c.has("head")) {
                u.head = c.s("head");
            }
            if (c.has("bio")) {
                u.bio = c.s("bio");
            }
            if (c.has("birthday")) {
                u.birthday = c.l("birthday");
            }
            if (c.has("country")) {
                u.country = c.s("country");
            }
            if (c.has("gender")) {
                u.gender = "male".equals(c.s("gender")) ? "male" : "female";
            }
            if (c.p.has("photoList") && c.p.get("photoList").isJsonArray()) {
                u.photos.clear();
                for (JsonElement e : c.p.getAsJsonArray("photoList")) {
                    u.photos.add(e.getAsString());
                }
            }
            return new Api.Reply(c.st.userInfo(u, u), "保存成功");
        });
        r.auth("/user/account", c -> c.st.account(c.me));
        r.auth("/user/set/privacy", c -> {
            if (c.has("showLocation")) {
                c.me.showLocation = c.b("showLocation");
            }
            return null;
        });
        r.auth("/user/set/location", c -> {
            if (c.has("latitude") && c.has("longitude")) {
                c.me.lat = c.p.get("latitude").getAsDouble();
                c.me.lng = c.p.get("longitude").getAsDouble();
            }
            if (!c.s("address").isEmpty()) {
                c.me.city = c.s("address");
            }
            return null;
        });
        r.auth("/user/level/list", c -> o("richValue", c.me.richValue, "glamourValue", c.me.glamourValue,
                "needRichValue", c.st.levelNeed(c.me.richValue), "needGlamourValue", c.st.levelNeed(c.me.glamourValue),
                "richLevelImgUrl", "", "glamourLevelImgUrl", "", "richLabel", Store.label(), "glamourLabel", Store.label()));
        r.auth("/auth/getAuthInfos", c -> o("authStatus", c.me.authStatus, "identityInfo",
                o("identityCardName", c.me.realName, "identityCardNum", c.me.idNum, "number", c.me.phone)));
        r.auth("/auth/saveAuthInfos", c -> {
            String name = c.s("cardName").trim();
            String num = c.s("cardNum").trim();
            if (name.isEmpty() || !num.matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "请填写正确的姓名和身份证号");
            }
            // The app sends a phone and its SMS code only when no number is on file.
            String phone = c.s("phoneNum").isEmpty() && !c.me.phone.isEmpty() ? c.me.phone : checkSms(c, c.s("phoneNum"), c.s("smsCode"));
            Store.User other = c.st.byPhone(phone);
            if (other != null && other != c.me) {
                throw new Api.Fail("F_DUPLICATE", "该手机号已绑定其他账号");
            }
            c.me.realName = name;
            c.me.idNum = num.toUpperCase();
            c.me.phone = phone;
            c.me.authStatus = 1;
            return new Api.Reply(null, "认证成功");
        });
        r.auth("/user/updateNumber", c -> {
            String phone = checkSms(c, c.s("phoneNumber"), c.s("smsCode"));
            Store.User other = c.st.byPhone(phone);
            if (other != null && other != c.me) {
                throw new Api.Fail("F_DUPLICATE", "该手机号已绑定其他账号");
            }
            c.me.phone = phone;
            if (!c.s("contryCode").isEmpty()) {
                c.me.countryCode = c.s("contryCode");
            }
            return new Api.Reply(null, "手机号已更换");
        });
        r.auth("/youthMode/setMode", c -> {
            String pwd = c.s("pwd");
            if (c.i("switchStatus") == 1) {
                if (!pwd.matches("\\d{4}")) {
                    throw new Api.Fail("F_ILLEGAL_PARAMS", "请设置4位数字密码");
                }
                c.me.youth = true;
                c.me.youthPwd = pwd;
                return new Api.Reply(null, "青少年模式已开启");
            }
            if (c.me.youth && !c.me.youthPwd.equals(pwd)) {
                throw new Api.Fail("F_PASSWORD", "密码错误");
            }
            c.me.youth = false;
            return new Api.Reply(null, "青少年模式已关闭");
        });
        r.auth("/file/get/token", c -> {
            String name = c.s("filename").isEmpty() ? "file" : c.s("filename").replaceAll(".*[/\\\\]", "");
            String id = c.st.token(8);
            Store.Upload u = new Store.Upload();
            u.name = name;
            u.contentType = StandInBackend.contentType(name);
            c.st.uploads.put(id, u);
            return o("uploadUrl", c.st.baseUrl + "/upload/" + id,
                    "downloadUrl", c.st.baseUrl + "/files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"),
                    "contentType", u.contentType);
        });
        r.auth("/feedback", c -> {
            if (c.s("text").isBlank()) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "请填写反馈内容");
            }
            c.st.reports.add(o("kind", "feedback", "uid", c.me.uid, "text", c.s("text"), "imageList", c.s("imageList"),
                    "contact", c.s("contact"), "time", System.currentTimeMillis()));
            return new Api.Reply(null, "感谢你的反馈");
        });
        r.auth("/report", c -> {
            Store.User target = c.user("uid");
            c.st.reports.add(o("kind", "report", "uid", c.me.uid, "target", target.uid, "type", c.s("type"),
                    "reason", c.s("reason"), "text", c.s("text"), "time", System.currentTimeMillis()));
            return new Api.Reply(null, "举报成功，我们会尽快处理");
        });

        // ---- income figures ----
        r.auth("/user/live/income", c -> {
            Map<String, Long> by = new TreeMap<>();
            long total = 0;
            for (Store.GiftTx t : c.st.ledger) {
                if (t.to == c.me.uid) {
                    by.merge(period(t.time, c.b("monthly")), t.value, Long::sum);
                    total += t.value;
                }
            }
            List<JsonObject> list = new ArrayList<>();
            by.forEach((d, v) -> list.add(0, o("date", d, "income", v, "remark", "礼物收入")));
            return o("income", total, "liveIncomes", list);
        });
        r.auth("/user/live/time", c -> {
            Map<String, Long> by = new TreeMap<>();
            long total = 0;
            long now = System.currentTimeMillis();
            for (Store.Room room : c.st.allRooms) {
                if (room.anchor == c.me.uid) {
                    long min = ((room.stop == 0 ? now : room.stop) - room.start) / 60000;
                    by.merge(period(room.start, c.b("monthly")), min, Long::sum);
                    total += min;
                }
            }
            List<JsonObject> list = new ArrayList<>();
            by.forEach((d, v) -> list.add(0, o("date", d, "duration", v, "timeUnit", "分钟", "validDate", v >= 60 ? 1 : 0)));
            return o("time", total, "timeUnit", "分钟", "liveTimes", list);
        });

        // ---- wallet: recharge (never paid), exchange, withdraw figures ----
        r.auth("/user/charge/list/group/by/price", c -> {
            List<String> ways = new ArrayList<>();
            if (c.p.has("ways") && c.p.get("ways").isJsonArray()) {
                c.p.getAsJsonArray("ways").forEach(e -> ways.add(e.getAsString()));
            }
            if (ways.isEmpty()) {
                ways.addAll(List.of("WEIXINH5", "ALIPAYH5"));
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : c.st.cfgList("charge")) {
                JsonObject item = e.getAsJsonObject();
                List<JsonObject> wl = new ArrayList<>();
                for (String w : ways) {
                    wl.add(o("way", w, "subWay", "H5", "catalogCode", "CH" + Api.num(item, "amount") + "_" + w));
                }
                items.add(o("amount", Api.num(item, "amount"), "awardAmount", Api.num(item, "awardAmount"),
                        "price", Api.num(item, "price"), "priceUnit", "元", "list", wl));
            }
            return o("account", c.st.account(c.me), "list", items);
        });
        r.auth("/user/charge", c -> {
            String code = c.s("catalogCode");
            String what = null;
            long price = 0;
            for (JsonElement e : c.st.cfgList("charge")) {
                long amount = Api.num(e.getAsJsonObject(), "amount");
                if (code.startsWith("CH" + amount + "_")) {
                    what = amount + "钻石";
                    price = Api.num(e.getAsJsonObject(), "price");
                }
            }
            for (JsonElement e : c.st.cfgList("vip")) {
                String level = Api.str(e.getAsJsonObject(), "level");
                if (code.startsWith("VIP_" + level + "_")) {
                    what = Api.str(e.getAsJsonObject(), "name") + " (" + level + ")";
                    price = Api.num(e.getAsJsonObject(), "price");
                }
            }
            for (JsonElement e : c.st.cfgList("newUserPacks")) {
                if (code.startsWith("NU" + Api.num(e.getAsJsonObject(), "id") + "_")) {
                    what = Api.str(e.getAsJsonObject(), "name");
                    price = Api.num(e.getAsJsonObject(), "price");
                }
            }
            if (what == null) {
                throw new Api.Fail("F_NOT_FOUND", "商品不存在");
            }
            Store.Order order = new Store.Order();
            order.id = "O" + (c.st.nextId++) + c.st.token(3);
            order.uid = c.me.uid;
            order.catalogCode = code;
            order.what = what;
            order.price = price;
            order.liveId = c.l("liveId");
            order.created = System.currentTimeMillis();
            c.st.orders.add(order);
            // The payment url and referer point at this stub's own base URL rather than at a
            // payment provider.
            return o("url", c.st.baseUrl + "/h5/pay.html?order=" + order.id, "referer", c.st.baseUrl,
                    "transactionId", order.id, "sign", "out_trade_no=" + order.id + "&total_amount=" + price + "&subject=" + what,
                    "wxpayParam", wxpayParam(c, order));
        });
        r.auth("/user/exchange/list", c -> o("account", c.st.account(c.me), "list", c.st.cfgList("exchange")));
        r.auth("/user/exchange", c -> {
            for (JsonElement e : c.st.cfgList("exchange")) {
                JsonObject item = e.getAsJsonObject();
                if (Api.str(item, "catalogCode").equals(c.s("catalogCode"))) {
                    long score = Api.num(item, "score");
                    if (c.me.score < score) {
                        throw new Api.Fail("F_NOT_ENOUGH", "收益不足");
                    }
                    c.me.score -= score;
                    c.me.jewel += Api.num(item, "jewel");
                    c.st.reports.add(o("kind", "exchange", "uid", c.me.uid, "amount", Api.num(item, "jewel"),
                            "score", score, "time", System.currentTimeMillis()));
                    return new Api.Reply(c.st.account(c.me), "兑换成功");
                }
            }
            throw new Api.Fail("F_NOT_FOUND", "兑换项不存在");
        });
        r.auth("/user/exchange/record/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            long total = 0;
            for (JsonObject rec : c.st.reports) {
                if ("exchange".equals(Api.str(rec, "kind")) && Api.num(rec, "uid") == c.me.uid) {
                    list.add(0, o("amount", Api.num(rec, "amount"), "remark", Api.num(rec, "score") + "收益兑换",
                            "time", Instant.ofEpochMilli(Api.num(rec, "time")).atZone(Store.ZONE).toLocalDateTime().toString()));
                    total += Api.num(rec, "amount");
                }
            }
            return o("list", Store.page(list, c.offset(), c.limit()), "jewel", total);
        });
        r.auth("/withdraw/getScoreInfos", c -> o("liveScore", c.me.score, "guildScore", 0, "inviteScore", c.st.inviteScore(c.me)));
        r.auth("/withdraw/getWithdrawInfos", c -> o("isAuthedIdentity", c.me.authStatus == 1, "isBoundPhone", !c.me.phone.isEmpty(),
                "remainScore", c.me.score, "remainTodayAmt", c.st.cfg("withdrawDailyLimit", 0),
                "remainTotalAmt", c.me.score / Math.max(1, c.st.cfg("scorePerYuan", 10)), "guildScore", 0,
                "identityInfo", o("identityCardName", c.me.realName, "identityCardNum", c.me.idNum, "number", c.me.phone)));
        r.auth("/withdraw/income/list", AccountApi::withdrawRecords);
        r.auth("/withdraw/record/list", AccountApi::withdrawRecords);
        r.auth("/withdraw/saveIdentityInfos", c -> {
            if (c.s("cardName").isBlank() || c.s("cardNum").isBlank()) {
                throw new Api.Fail("F_ILLEGAL_PARAMS", "请填写完整的身份信息");
            }
            c.me.realName = c.s("cardName").trim();
            c.me.idNum = c.s("cardNum").trim();
            return new Api.Reply(null, "提交成功");
        });
        r.auth("/guild/percent", c -> o("percent", c.me.guild.isEmpty() ? 0 : c.st.cfg("guildPercent", 0)));

        // ---- invites and shares ----
        r.auth("/invite/infos", c -> o("shareLinks", List.of(o("img", c.me.head, "title", c.me.name + "邀请你一起看直播",
                        "content", "注册时填写邀请码 " + c.me.inviteCode,
                        "link", c.st.baseUrl + "/h5/invite.html?inviteCode=" + c.me.inviteCode)),
                "sharePosters", List.of()));
        r.auth("/invite/records", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.User u : c.st.users.values()) {
                if (u.invitedBy == c.me.uid) {
                    Store.Room room = c.st.liveRoom(u.uid);
                    list.add(o("user", c.st.userBase(u), "live", room == null ? null : c.st.live(room),
                            "jewel", c.st.cfg("inviteReward", 0), "score", 0));
                }
            }
            return list;
        });
        r.auth("/invite/details", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.User u : c.st.users.values()) {
                if (u.invitedBy == c.me.uid) {
                    list.add(o("uid", u.uid, "shortId", u.shortId, "uname", u.name, "uhead", u.head,
                            "invitedTime", Instant.ofEpochMilli(u.registeredAt).atZone(Store.ZONE).toLocalDate().toString()));
                }
            }
            return o("num", list.size(), "records", Store.page(list, c.offset(), c.limit()));
        });
        r.auth("/share/getInfo", c -> {
            Store.User anchor = c.st.users.get(c.me.inRoom);
            Store.Room room = anchor == null ? null : c.st.liveRoom(anchor.uid);
            return o("link", c.st.baseUrl + "/h5/share/live.html",
                    "title", room == null ? c.me.name + "邀请你来看直播" : anchor.name + "正在直播：" + room.title,
                    "content", "快来一起看直播吧", "img", anchor == null ? c.me.head : anchor.head);
        });
        r.auth("/live/share", c -> {
            c.st.count(c.me, "share");
            return null;
        });
        r.auth("/pLive/shareLive", c -> {
            c.st.count(c.me, "share");
            return null;
        });

        // ---- new-user red packet, sign-in, daily tasks ----
        r.auth("/redpack/isReceive", c -> {
            JsonObject data = o("status", c.me.redpackPending ? 1 : 0, "name", c.me.name, "head", c.me.head);
            c.me.redpackPending = false;
            return data;
        });
        r.auth("/sign/list", c -> {
            if (Store.today().equals(c.me.lastSignDay)) {
                return null; // signed today: no sign-in dialog
            }
            int done = streak(c.me);
            List<JsonObject> days = new ArrayList<>();
            int i = 0;
            for (JsonElement e : c.st.cfgList("signRewards")) {
                i++;
                days.add(o("id", i, "name", "第" + i + "天", "finishFlag", i <= done ? 1 : 0, "rewardType", "JEWEL",
                        "count", "x" + e.getAsLong(), "icon", "", "description", e.getAsLong() + "钻石"));
            }
            Store.Room top = c.st.liveRooms().isEmpty() ? null : c.st.liveRooms().get(0);
            Store.User a = top == null ? null : c.st.users.get(top.anchor);
            return o("userSignTaskList", days, "liveUuid", a == null ? 0 : a.uid, "name", a == null ? "" : a.name,
                    "avatar", a == null ? "" : a.head, "content", a == null ? "" : a.name + "正在直播", "lid", top == null ? 0 : top.lid);
        });
        r.auth("/sign/do", c -> {
            if (Store.today().equals(c.me.lastSignDay)) {
                throw new Api.Fail("F_DUPLICATE", "今天已经签到过了");
            }
            int day = streak(c.me) + 1;
            long reward = c.st.cfgList("signRewards").size() >= day ? c.st.cfgList("signRewards").get(day - 1).getAsLong() : 0;
            c.me.signDays = day;
            c.me.lastSignDay = Store.today();
            c.me.jewel += reward;
            return new Api.Reply(o("name", reward + "钻石", "imgUrl", "", "lid", day, "targetId", day,
                    "targetValue", String.valueOf(reward), "type", 1, "liveUuid", 0, "url", ""), "签到成功，获得" + reward + "钻石");
        });
        r.auth("/live/assignment", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : c.st.cfgList("tasks")) {
                list.add(task(c, e.getAsJsonObject()));
            }
            return list;
        });
        r.auth("/live/assignment/reward", c -> {
            for (JsonElement e : c.st.cfgList("tasks")) {
                JsonObject t = task(c, e.getAsJsonObject());
                if (Api.num(t, "assignmentId") == c.l("assignmentId")) {
                    if (Api.num(t, "state") == 2) {
                        throw new Api.Fail("F_DUPLICATE", "奖励已领取");
                    }
                    if (Api.num(t, "state") != 1) {
                        throw new Api.Fail("F_NOT_ENOUGH", "任务还未完成");
                    }
                    c.me.claimed.computeIfAbsent(Store.today(), k -> new java.util.HashSet<>()).add(c.l("assignmentId"));
                    c.me.jewel += Api.num(t, "gold");
                    return new Api.Reply(null, "领取成功，获得" + Api.num(t, "gold") + "钻石");
                }
            }
            throw new Api.Fail("F_NOT_FOUND", "任务不存在");
        });

        // ---- props, mounts, my guards ----
        r.auth("/headwearRecord/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : c.st.cfgList("headwears")) {
                JsonObject h = e.getAsJsonObject();
                Long until = c.me.props.get(Api.num(h, "id"));
                if (until != null && until > System.currentTimeMillis()) {
                    list.add(o("id", Api.num(h, "id"), "wearName", Api.str(h, "name"), "url", Api.str(h, "url"),
                            "status", c.me.propWorn == Api.num(h, "id") ? 1 : 0, "effective", until));
                }
            }
            return list;
        });
        r.auth("/headwearRecord/update", c -> {
            Long until = c.me.props.get(c.l("id"));
            if (until == null || until < System.currentTimeMillis()) {
                throw new Api.Fail("F_NOT_FOUND", "道具不存在或已过期");
            }
            c.me.propWorn = c.i("status") == 1 ? c.l("id") : 0;
            return new Api.Reply(null, c.i("status") == 1 ? "已佩戴" : "已取消佩戴");
        });
        r.auth("/userCar/list", c -> {
            List<JsonObject> owned = new ArrayList<>();
            List<JsonObject> notOwned = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonElement e : c.st.cfgList("cars")) {
                JsonObject car = e.getAsJsonObject();
                int scene = (int) Api.num(car, "sceneCode");
                long until = c.me.cars.getOrDefault(scene, 0L);
                JsonObject bean = o("sceneCode", scene, "carName", Api.str(car, "carName"), "carType", Api.num(car, "carType"),
                        "imgUrl", Api.str(car, "imgUrl"), "carAnimationUrl", Api.str(car, "carAnimationUrl"),
                        "carAnimationType", Api.str(car, "carAnimationType"), "webpWidth", Api.num(car, "webpWidth"),
                        "webpHeight", Api.num(car, "webpHeight"), "webpMillis", Api.num(car, "webpMillis"),
                        "goldNum", String.valueOf(Api.num(car, "goldNum")), "vipLevel", Api.num(car, "vipLevel"),
                        "vipSceneCode", Api.num(car, "vipLevel") > 0 ? scene : 0, "remark", Api.num(car, "days") + "天",
                        "endTimes", until > now ? (until - now + 86399999L) / 86400000L : 0, "effective", Api.num(car, "days") + "天",
                        "isWear", c.me.carWorn == scene && until > now ? 1 : 0, "renewal", until > now ? 1 : 0, "linkUrl", "");
                (until > now ? owned : notOwned).add(bean);
            }
            return o("userOwned", owned, "userNotOwned", notOwned,
                    "serviceWechat", c.st.config.has("customer") ? Api.str(c.st.config.getAsJsonObject("customer"), "wechat") : "");
        });
        r.auth("/userCar/showCarSwitch", c -> {
            c.me.showCar = c.i("showCar") == 1 ? 1 : 0;
            return null;
        });
        r.auth("/userCar/update", c -> {
            if (c.me.cars.getOrDefault(c.i("sceneCode"), 0L) < System.currentTimeMillis()) {
                throw new Api.Fail("F_NOT_FOUND", "座驾不存在或已过期");
            }
            c.me.carWorn = c.i("status") == 1 ? c.i("sceneCode") : 0;
            return new Api.Reply(null, c.i("status") == 1 ? "已装备" : "已卸下");
        });
        r.auth("/userCar/purchaseCar", c -> {
            JsonObject car = c.st.carDef(c.i("sceneCode"));
            if (car == null) {
                throw new Api.Fail("F_NOT_FOUND", "座驾不存在");
            }
            if (Store.vipNum(c.me.vipLevel) < Api.num(car, "vipLevel")) {
                throw new Api.Fail("F_PERMISSION", "该座驾需要VIP" + Api.num(car, "vipLevel") + "以上");
            }
            long price = Api.num(car, "goldNum");
            if (c.me.jewel < price) {
                throw new Api.Fail("F_BALANCE", "余额不足，请充值");
            }
            c.me.jewel -= price;
            long from = Math.max(System.currentTimeMillis(), c.me.cars.getOrDefault(c.i("sceneCode"), 0L));
            c.me.cars.put(c.i("sceneCode"), from + Api.num(car, "days") * 86400000L);
            return new Api.Reply(null, "购买成功");
        });
        r.auth("/guard/info/getMyGuardData", c -> guardList(c, true));
        r.auth("/guard/info/getGuardDataByMe", c -> guardList(c, false));
    }

    // ---- helpers ----

    /** WeChat's app-pay request for an order: the app id and merchant from the settings, MD5-signed over its sorted fields. */
    static JsonObject wxpayParam(Api.Call c, Store.Order order) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", Api.str(c.st.config, "wechatAppId"));
        fields.put("partnerid", Api.str(c.st.config, "wechatPartnerId"));
        // The prepay id is this stub's own order id, not one issued by WeChat's payment service,
        // so these fields give the WeChat SDK no payable order.
        fields.put("prepayid", order.id);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", c.st.token(4));
        fields.put("timestamp", String.valueOf(order.created / 1000));
        StringBuilder text = new StringBuilder();
        JsonObject out = new JsonObject();
        fields.forEach((k, v) -> {
            text.append(text.length() == 0 ? "" : "&").append(k).append('=').append(v);
            out.addProperty(k, v);
        });
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            out.addProperty("sign", String.format("%032X", new java.math.BigInteger(1, md5)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    static Object sendSms(Api.Call c) {
        String phone = c.s("phoneNumber").trim();
        if (!phone.matches("\\d{5,15}")) {
            throw new Api.Fail("F_ILLEGAL_PARAMS", "请输入正确的手机号");
        }
        Store.Sms s = new Store.Sms();
        s.code = String.format("%06d", c.st.random.nextInt(1000000));
        s.expires = System.currentTimeMillis() + 5 * 60 * 1000;
        c.st.sms.put(phone, s);
        // No text message goes out in this stub. The code is only written to the log, while the
        // reply still reports it as sent.
        StandInBackend.log("SMS to +" + (c.s("contryCode").isEmpty() ? "86" : c.s("contryCode").replace("+", ""))
                + " " + phone + ": code " + s.code + " (" + c.path + ")");
        return new Api.Reply(new JsonObject(), "验证码已发送");
    }

    /** Checks and uses up the SMS code of the phone; returns the phone. */
    static String checkSms(Api.Call c, String phone, String code) {
        phone = phone.trim();
        Store.Sms s = c.st.sms.get(phone);
        if (s == null || s.expires < System.currentTimeMillis() || !s.code.equals(code.trim())) {
            throw new Api.Fail("F_SMSCODE", "验证码错误或已过期");
        }
        s.expires = 0;
        return phone;
    }

    static JsonObject login(Api.Call c, Store.User u) {
        if (u.closed) {
            throw new Api.Fail("F_LOGOUT", "该账号已注销");
        }
        String old = c.st.login(u);
        c.srv.im.kick(u.uid, old);
        return o("state", "LOGIN", "token", u.token, "name", u.name, "head", u.head, "gender", u.gender,
                "fullUser", o("user", c.st.userBase(u), "detail", c.st.detail(u), "privacy", c.st.privacy(u, true),
                        "relation", c.st.relation(u, u.uid)),
                "messaging", o("clientId", u.imClientId, "username", u.imUsername, "pwd", u.imPwd,
                        "serverUrl", "tcp://127.0.0.1:" + c.srv.mqttPort()));
    }

    static String randomName(Api.Call c) {
        List<String> a = new ArrayList<>();
        List<String> b = new ArrayList<>();
        c.st.cfgList("nameWords1").forEach(e -> a.add(e.getAsString()));
        c.st.cfgList("nameWords2").forEach(e -> b.add(e.getAsString()));
        String name = (a.isEmpty() ? "" : a.get(c.st.random.nextInt(a.size()))) + (b.isEmpty() ? "用户" : b.get(c.st.random.nextInt(b.size())));
        return name + (100 + c.st.random.nextInt(900));
    }

    /** Days signed in a row, counting today or yesterday as the last one. */
    static int streak(Store.User u) {
        String yesterday = LocalDate.now(Store.ZONE).minusDays(1).toString();
        if (!u.lastSignDay.equals(yesterday) && !u.lastSignDay.equals(Store.today())) {
            return 0;
        }
        return u.signDays >= 7 && u.lastSignDay.equals(yesterday) ? 0 : u.signDays;
    }

    static JsonObject task(Api.Call c, JsonObject def) {
        long id = Api.num(def, "id");
        long target = Math.max(1, Api.num(def, "target"));
        int progress = (int) Math.min(target, c.st.counted(c.me, Api.str(def, "kind")));
        boolean claimed = c.me.claimed.getOrDefault(Store.today(), java.util.Set.of()).contains(id);
        return o("assignmentId", id, "name", Api.str(def, "name"), "description", Api.str(def, "description"),
                "taskIcon", Api.str(def, "icon"), "gold", Api.num(def, "gold"), "progress", progress, "target", target,
                "state", claimed ? 2 : progress >= target ? 1 : 0, "url", Api.str(def, "url"));
    }

    static String period(long time, boolean monthly) {
        LocalDate d = Instant.ofEpochMilli(time).atZone(Store.ZONE).toLocalDate();
        return monthly ? d.toString().substring(0, 7) : d.toString();
    }

    static Object withdrawRecords(Api.Call c) {
        Map<String, Long> by = new TreeMap<>();
        long total = 0;
        for (Store.GiftTx t : c.st.ledger) {
            if (t.to == c.me.uid) {
                by.merge(period(t.time, true), t.value, Long::sum);
                total += t.value;
            }
        }
        List<JsonObject> income = new ArrayList<>();
        by.forEach((m, v) -> income.add(0, o("monthStr", m, "score", v, "guildScore", 0)));
        List<JsonObject> records = new ArrayList<>();
        long withdrawn = 0;
        for (JsonObject w : c.me.withdrawals) {
            if (Api.str(w, "accountType").equals(c.s("accountType"))) {
                records.add(w);
                withdrawn += Api.num(w, "withdrawAmt");
            }
        }
        return o("totalWithdrawAmt", withdrawn, "totalScore", total, "totalGuildScore", 0,
                "incomeList", Store.page(income, c.offset(), c.limit()), "records", Store.page(records, c.offset(), c.limit()));
    }

    static Object guardList(Api.Call c, boolean mine) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (Store.Guard g : c.st.guards) {
            if (g.until > now && (mine ? g.user : g.anchor) == c.me.uid) {
                Store.User other = c.st.users.get(mine ? g.anchor : g.user);
                list.add(o("uuid", other.uid, "nickname", other.name, "avatar", other.head, "guardIcon", "",
                        "guardedDay", String.valueOf((now - g.since) / 86400000L + 1), "validDay", (g.until - now) / 86400000L,
                        "renewUrl", c.st.baseUrl + "/h5/guard.html?anchorUid=" + g.anchor));
            }
        }
        return o("h5url", c.st.baseUrl + "/h5/guard.html", "myGuardList", list);
    }
}
