// Stand-in replacement for the app's server (which can't be had): the home hub, bulletins and the leaderboard.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Request fields (T = {Token}, PR = {Data:{...}, Token}); a guest (no token) may call all four.
 * <ul>
 * <li>DouZIndexInfo: T -> {VideoUrl: the newest approved video's address (the screen preloads it), Title: the
 * newest bulletin's title (the marquee), VideoList: approved videos newest first, at most home.videoCount}.</li>
 * <li>systembulletin: T -> the bulletins of data.json home.bulletins, newest first: [{Id, Title, BodyContent
 * (HTML), CreateTime, IsRead (1 once the caller opened it)}].</li>
 * <li>SystemBulletinDetial: PR {Id} -> one bulletin; marks it read for the caller.</li>
 * <li>GetIndexLHB: T -> the leaderboard: users by task commission earned (the prices of their confirmed task
 * orders, 金积分), highest first, at most home.leaderboardSize: [{TdName (nickname), TotalYj}].</li>
 * </ul>
 */
final class Home {

    /** Bulletin ids each user has opened. */
    public static final class State {
        final Map<String, Set<String>> read = new HashMap<>();
    }

    private Home() {
    }

    static Map<String, Server.Handler> routes() {
        Map<String, Server.Handler> r = new HashMap<>();
        r.put("videoservice/douzindexinfo", Home::index);
        r.put("customerservice/systembulletin", Home::bulletins);
        r.put("customerservice/systembulletindetial", Home::bulletin);
        r.put("videoservice/getindexlhb", Home::leaderboard);
        return r;
    }

    static Object index(Server.Call c) {
        Store.User viewer = viewer(c);
        List<Object> videos = new ArrayList<>();
        String newest = "";
        List<Video.Item> all = c.store.part(Video.State.class).videos;
        int count = config(c).get("videoCount").getAsInt();
        for (int i = all.size() - 1; i >= 0 && videos.size() < count; i--) {
            Video.Item v = all.get(i);
            if (v.status != 1) continue;
            if (videos.isEmpty()) newest = v.fileUrl;
            videos.add(Video.json(c.store, v, viewer == null ? null : viewer.guid));
        }
        JsonArray bulletins = config(c).getAsJsonArray("bulletins");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("VideoUrl", newest);
        m.put("Title", bulletins.size() == 0 ? "" : bulletins.get(0).getAsJsonObject().get("title").getAsString());
        m.put("VideoList", videos);
        return m;
    }

    static Object bulletins(Server.Call c) {
        Store.User viewer = viewer(c);
        List<Object> out = new ArrayList<>();
        for (JsonElement b : config(c).getAsJsonArray("bulletins")) out.add(json(c, b.getAsJsonObject(), viewer));
        return out;
    }

    static Object bulletin(Server.Call c) {
        Store.User viewer = viewer(c);
        String id = c.need("Id", "公告不存在");
        for (JsonElement b : config(c).getAsJsonArray("bulletins")) {
            if (!id.equals(b.getAsJsonObject().get("id").getAsString())) continue;
            if (viewer != null) c.store.part(State.class).read.computeIfAbsent(viewer.guid, k -> new HashSet<>()).add(id);
            return json(c, b.getAsJsonObject(), viewer);
        }
        throw new Server.Fail("公告不存在");
    }

    static Object leaderboard(Server.Call c) {
        Map<String, BigDecimal> earned = new LinkedHashMap<>();
        for (Tasks.Order o : c.store.part(Tasks.State.class).orders.values()) {
            if (o.status == 2) earned.merge(o.workerGuid, o.price, BigDecimal::add);
        }
        List<Map.Entry<String, BigDecimal>> rows = new ArrayList<>(earned.entrySet());
        rows.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> row : rows.subList(0, Math.min(rows.size(), config(c).get("leaderboardSize").getAsInt()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TdName", c.store.users.get(row.getKey()).nickName);
            m.put("TotalYj", Store.money(row.getValue()));
            out.add(m);
        }
        return out;
    }

    /** The caller when a token is sent (an unknown one is StrCode 7), else null: a guest. */
    private static Store.User viewer(Server.Call c) {
        JsonElement t = c.body.get("Token");
        return t == null || t.isJsonNull() || t.getAsString().isEmpty() ? null : c.user();
    }

    private static Map<String, Object> json(Server.Call c, JsonObject b, Store.User viewer) {
        String id = b.get("id").getAsString();
        Set<String> read = viewer == null ? null : c.store.part(State.class).read.get(viewer.guid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.put("Title", b.get("title").getAsString());
        m.put("BodyContent", b.get("body").getAsString());
        m.put("CreateTime", b.get("date").getAsString());
        m.put("IsRead", read != null && read.contains(id) ? 1 : 0);
        return m;
    }

    private static JsonObject config(Server.Call c) {
        return c.store.config.getAsJsonObject("home");
    }
}
