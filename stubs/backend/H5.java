// Stands in for the app's backend, which can't be had: the plain H5 pages the app opens in its WebViews.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /h5/... pages, built from the state (the viewer comes from the uid/token the app appends).
 * Links into the app use the popolive:// routes the app handles; pay pages never redirect to a
 * payment app, so orders stay unpaid.
 */
final class H5 {

    private H5() {
    }

    /** The page for this path and query, or null when there is none. */
    static String page(StandInBackend srv, String path, String rawQuery) {
        Store st = srv.st;
        Map<String, String> q = query(rawQuery);
        Store.User me = st.session(num(q.get("uid")), q.getOrDefault("token", ""));
        Store.User anchor = st.users.get(num(q.getOrDefault("anchorUid", q.get("tid"))));
        switch (path) {
            case "/h5/agreement/privacy.html":
                return html("隐私政策", "<p>本服务只在本机内存中保存你的账号、资料、关系和消息，不向任何第三方发送数据。</p>"
                        + "<p>位置仅在你开启“显示位置”后用于计算附近的人。</p>");
            case "/h5/agreement/user.html":
                return html("用户协议", "<p>使用本服务即表示你同意文明发言、不发布违法内容。违反者可能被禁言、踢出直播间或拉黑。</p>"
                        + "<p>充值与VIP订单在本服务中不会被支付，余额不会因此增加。</p>");
            case "/h5/redpack/":
            case "/h5/redpack/index.html":
            case "/h5/redpack/register-drp.html":
                return html("新人红包", me == null ? "<p>请先登录</p>"
                        : "<p>注册即得 " + st.cfg("newUserJewel", 0) + " 钻石，已发放到你的账户。</p><p>当前余额：" + me.jewel + " 钻石</p>");
            case "/h5/my-live.html": {
                if (me == null) {
                    return html("我的直播", "<p>请先登录</p>");
                }
                long minutes = 0;
                int count = 0;
                for (Store.Room r : st.allRooms) {
                    if (r.anchor == me.uid) {
                        count++;
                        minutes += ((r.stop == 0 ? System.currentTimeMillis() : r.stop) - r.start) / 60000;
                    }
                }
                return html("我的直播", "<p>开播次数：" + count + "</p><p>累计时长：" + minutes + " 分钟</p><p>礼物收入：" + st.sum(t -> t.to == me.uid) + "</p>");
            }
            case "/h5/consortia.html": {
                if (me == null || me.guild.isEmpty()) {
                    return html("我的家族", "<p>你还没有加入家族</p>");
                }
                StringBuilder b = new StringBuilder("<p>家族：" + esc(me.guild) + "</p><ul>");
                for (Store.User u : st.users.values()) {
                    if (me.guild.equals(u.guild)) {
                        b.append("<li>").append(esc(u.name)).append(st.liveRoom(u.uid) != null ? "（直播中）" : "").append("</li>");
                    }
                }
                return html("我的家族", b + "</ul>");
            }
            case "/h5/invite.html": {
                if (me == null) {
                    return html("邀请好友", "<p>邀请码：" + esc(q.getOrDefault("inviteCode", "")) + "</p><p>下载App注册时填写邀请码即可。</p>");
                }
                long n = st.users.values().stream().filter(u -> u.invitedBy == me.uid).count();
                return html("邀请好友", "<p>我的邀请码：" + me.inviteCode + "</p><p>已邀请：" + n + " 人</p><p>每邀请一人奖励 "
                        + st.cfg("inviteReward", 0) + " 钻石</p><p><a href='popolive://invite'>分享邀请</a></p>");
            }
            case "/h5/vip.html": {
                StringBuilder b = new StringBuilder("<p>当前身份：" + (me == null ? "未登录" : me.vip() ? me.vipLevel.toUpperCase() : "普通用户") + "</p><ul>");
                for (JsonElement e : st.cfgList("vip")) {
                    JsonObject v = e.getAsJsonObject();
                    String level = Api.str(v, "level");
                    b.append("<li>").append(esc(Api.str(v, "name"))).append("（").append(level.toUpperCase()).append("）").append(Api.num(v, "price"))
                            .append("元/月 <a href='popolive://chargevip?catalogCodeWx=VIP_").append(level).append("_WEIXINH5&catalogCodeAli=VIP_")
                            .append(level).append("_ALIPAYH5&price=").append(Api.num(v, "price")).append("'>开通</a></li>");
                }
                return html("VIP", b + "</ul><p>VIP可赠送贵族礼物、免费私信。</p>");
            }
            case "/h5/rule/rank.html":
                return html("排行榜规则", "<p>魅力榜按收到的礼物价值排序，财富榜按送出的礼物价值排序，均由实际赠送记录计算。</p>");
            case "/h5/rule/lucky.html":
                return html("幸运规则", "<p>赠送幸运礼物时，每次有 1/" + st.cfg("luckChance", 10) + " 的机会获得礼物价格若干倍的钻石返还。</p>");
            case "/h5/rule/live.html":
                return html("直播规范", "<p>开播需完成实名认证。请文明直播，违规内容会被处理。</p>");
            case "/h5/rule/cover.html":
                return html("封面规范", "<p>请上传清晰的本人照片作为封面，上传后即可使用。</p>");
            case "/h5/live-tools.html": {
                String[][] tools = {{"flip", "翻转"}, {"flashlamp", "闪光灯"}, {"beauty", "美颜"}, {"image", "镜像"}, {"myotee", "面具"},
                        {"live_share", "分享"}, {"task", "任务"}, {"mike", "连麦"}, {"largefont", "大字体"}, {"carconfig", "座驾"}};
                StringBuilder b = new StringBuilder("<ul>");
                for (String[] t : tools) {
                    b.append("<li><a href='popolive://livetool?tooltype=").append(t[0]).append("&state=1'>").append(t[1]).append("</a></li>");
                }
                return html("工具", b + "</ul>");
            }
            case "/h5/plum-flower-rank.html":
            case "/h5/rank.html": {
                long since = path.contains("plum") ? Store.dayStart() : 0;
                return html("排行榜", "<h3>魅力榜</h3>" + board(st, since, true) + "<h3>财富榜</h3>" + board(st, since, false));
            }
            case "/h5/contribution.html": {
                Store.Room r = st.roomByLid(num(q.get("lid")));
                if (r == null) {
                    return html("贡献榜", "<p>直播间不存在</p>");
                }
                StringBuilder b = new StringBuilder("<ol>");
                r.contrib.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue()))
                        .forEach(e -> b.append("<li>").append(esc(st.users.get(e.getKey()).name)).append(" ").append(e.getValue()).append("</li>"));
                return html("贡献榜", b + "</ol>");
            }
            case "/h5/host-challenge.html":
            case "/h5/wish.html": {
                Store.User a = anchor != null ? anchor : me;
                if (a == null || !a.wishEnabled || a.wish.isEmpty()) {
                    return html("心愿单", "<p>主播还没有设置心愿单</p>");
                }
                StringBuilder b = new StringBuilder("<ul>");
                for (long[] w : a.wish) {
                    long sent = 0;
                    for (Store.GiftTx t : st.ledger) {
                        if (t.to == a.uid && t.gid == w[0] && t.time >= a.wishSince) {
                            sent += t.count;
                        }
                    }
                    b.append("<li>").append(esc(st.gifts.get(w[0]).name)).append(" ").append(sent).append("/").append(w[1])
                            .append(" <a href='popolive://liveopenfunction?tid=").append(a.uid).append("&function=gift&gid=").append(w[0])
                            .append("'>送出</a></li>");
                }
                return html(a.name + "的心愿单", b + "</ul>");
            }
            case "/h5/share/live.html": {
                if (anchor == null) {
                    return html("直播分享", "<p>直播不存在</p>");
                }
                Store.Room r = st.liveRoom(anchor.uid);
                return html(anchor.name + "的直播间", r == null ? "<p>主播暂未开播</p>"
                        : "<p>" + esc(r.title) + "</p><p>" + r.audience.size() + " 人在看</p><p><a href='popolive://live?tid=" + anchor.uid + "'>进入直播间</a></p>");
            }
            case "/h5/guard.html": {
                if (anchor == null) {
                    return html("守护", "<p>请在直播间中打开</p>");
                }
                Store.Guard g = me == null ? null : st.guardOf(me.uid, anchor.uid);
                StringBuilder b = new StringBuilder("<p>守护主播：" + esc(anchor.name) + "</p><p>"
                        + (g == null ? "你还没有守护TA" : "守护中，剩余 " + (g.until - System.currentTimeMillis()) / 86400000L + " 天") + "</p><ul>");
                for (JsonElement e : st.cfgList("guardTypes")) {
                    JsonObject t = e.getAsJsonObject();
                    b.append("<li>").append(esc(Api.str(t, "name"))).append(" ").append(Api.num(t, "price")).append("钻石/")
                            .append(Api.num(t, "days")).append("天 <button onclick='buy(").append(Api.num(t, "guardCode")).append(")'>开通</button></li>");
                }
                b.append("</ul><p id='msg'></p><script>function buy(code){fetch('/guard/info/buy/guard',{method:'POST',")
                        .append("headers:{'Content-Type':'application/json'},body:JSON.stringify({uid:").append(me == null ? 0 : me.uid)
                        .append(",token:'").append(me == null ? "" : me.token).append("',params:{anchorUuid:").append(anchor.uid)
                        .append(",userUuid:").append(me == null ? 0 : me.uid).append(",guardCode:code,saleId:0}})})")
                        .append(".then(r=>r.json()).then(j=>{document.getElementById('msg').textContent=j.message;")
                        .append("if(j.code==='F_BALANCE'){location.href='popolive://halfcharge';}});}</script>");
                return html("守护", b.toString());
            }
            case "/h5/trueLove.html": {
                if (anchor == null) {
                    return html("真爱团", "<p>请在直播间中打开</p>");
                }
                boolean fan = me != null && st.follows(me.uid, anchor.uid);
                return html(anchor.name + "的真爱团", "<p>团员：" + st.fansOf(anchor.uid).size() + " 人</p><p>"
                        + (fan ? "你已是真爱团成员" : "关注主播即可加入") + "</p>");
            }
            case "/h5/pay.html": {
                Store.Order order = null;
                for (Store.Order o : st.orders) {
                    if (o.id.equals(q.get("order"))) {
                        order = o;
                    }
                }
                return html("支付", order == null ? "<p>订单不存在</p>"
                        : "<p>订单 " + order.id + "：" + esc(order.what) + "，" + order.price + " 元</p><p>状态：未支付（支付服务不可用）</p>");
            }
            default:
                return null;
        }
    }

    static String board(Store st, long since, boolean received) {
        Map<Long, Long> sums = new HashMap<>();
        for (Store.GiftTx t : st.ledger) {
            if (t.time >= since) {
                sums.merge(received ? t.to : t.from, t.value, Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        if (list.isEmpty()) {
            return "<p>暂无数据</p>";
        }
        StringBuilder b = new StringBuilder("<ol>");
        for (Map.Entry<Long, Long> e : list.subList(0, Math.min(20, list.size()))) {
            b.append("<li><a href='popolive://user?tid=").append(e.getKey()).append("'>").append(esc(st.users.get(e.getKey()).name))
                    .append("</a> ").append(e.getValue()).append("</li>");
        }
        return b + "</ol>";
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    static long num(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
