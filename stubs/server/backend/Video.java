// Stand-in replacement for the app's server (which can't be had): the videoservice video endpoints.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Request fields (JSON inside screctString; T = {Token}, PR = {Data:{...}, Token}):
 * <ul>
 * <li>indexvideo: {page, size, UserGUID (may be absent)}, no token -> approved videos, newest first;
 * IsSelfDz 1 when UserGUID likes the video.</li>
 * <li>VideoDzOrCanCel: PR {VideoGUID} -> toggles the caller's like.</li>
 * <li>uploadvideoinfo: multipart, file part "file" (the video) + PR {VideoName, Picture (Base64 JPEG)}; both
 * files are kept and served by URL; data.json video.approveOnUpload decides the new video's Status (1 approved,
 * 0 waiting).</li>
 * <li>GetMyVideoInfo: PR {page, size} -> the caller's own videos with Status.</li>
 * <li>delmyvideo: PR {VideoGUID}, owner only.</li>
 * <li>geteveryvideosy: T (the app wraps it twice) -> a watched reward video: while the caller's count for today is
 * under video.dailyLimit, video.reward of currency video.rewardCurrency is credited: {num, IsRecard 1}; else
 * {num "0", IsRecard 0}.</li>
 * </ul>
 */
public final class Video {

    public static final class Item {
        public String guid;
        public String ownerGuid;
        public String name;
        public String fileUrl;
        public String picUrl;
        public int status;
        public String date;
        public final Set<String> likedBy = new LinkedHashSet<>();
    }

    /** The area's tables: videos newest last, and reward videos watched per "userGuid|yyyy-MM-dd". */
    public static final class State {
        public final List<Item> videos = new ArrayList<>();
        public final Map<String, Integer> rewardsToday = new HashMap<>();
    }

    private Video() {
    }

    static Map<String, Server.Handler> routes() {
        Map<String, Server.Handler> r = new HashMap<>();
        r.put("videoservice/indexvideo", Video::feed);
        r.put("videoservice/videodzorcancel", Video::like);
        r.put("videoservice/uploadvideoinfo", Video::upload);
        r.put("videoservice/getmyvideoinfo", Video::mine);
        r.put("videoservice/delmyvideo", Video::delete);
        r.put("videoservice/geteveryvideosy", Video::reward);
        return r;
    }

    /** A new video of owner, kept in the store; status 1 = approved (shown in the feed). */
    public static Item add(Store store, Store.User owner, String name, String fileUrl, String picUrl, int status) {
        Item v = new Item();
        v.guid = store.newGuid();
        v.ownerGuid = owner.guid;
        v.name = name;
        v.fileUrl = fileUrl;
        v.picUrl = picUrl;
        v.status = status;
        v.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        store.part(State.class).videos.add(v);
        return v;
    }

    static Object feed(Server.Call c) {
        String viewer = c.str("UserGUID");
        List<Item> approved = new ArrayList<>();
        List<Item> all = c.store.part(State.class).videos;
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).status == 1) approved.add(all.get(i));
        List<Object> out = new ArrayList<>();
        for (Item v : c.page(approved, 10)) out.add(json(c.store, v, viewer));
        return out;
    }

    static Object like(Server.Call c) {
        Store.User u = c.user();
        Item v = find(c);
        if (!v.likedBy.remove(u.guid)) v.likedBy.add(u.guid);
        return null;
    }

    static Object upload(Server.Call c) {
        Store.User u = c.user();
        Server.Upload file = c.files.get("file");
        if (file == null || file.bytes.length == 0) throw new Server.Fail("请选择视频");
        String name = c.need("VideoName", "请输入视频介绍");
        String fileName = file.fileName == null ? "" : file.fileName;
        String extension = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".mp4";
        try {
            String fileUrl = c.server.saveFile(file.bytes, extension);
            String picUrl = c.server.savePicture(c.str("Picture"));
            add(c.store, u, name, fileUrl, picUrl, config(c.store).get("approveOnUpload").getAsBoolean() ? 1 : 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        c.message = "上传成功";
        return null;
    }

    static Object mine(Server.Call c) {
        Store.User u = c.user();
        List<Item> own = new ArrayList<>();
        List<Item> all = c.store.part(State.class).videos;
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).ownerGuid.equals(u.guid)) own.add(all.get(i));
        List<Object> out = new ArrayList<>();
        for (Item v : c.page(own, 20)) out.add(json(c.store, v, u.guid));
        return out;
    }

    static Object delete(Server.Call c) {
        Store.User u = c.user();
        Item v = find(c);
        if (!v.ownerGuid.equals(u.guid)) throw new Server.Fail("只能删除自己的视频");
        c.store.part(State.class).videos.remove(v);
        c.message = "删除成功";
        return null;
    }

    static Object reward(Server.Call c) {
        Store.User u = c.user();
        JsonObject cfg = config(c.store);
        State s = c.store.part(State.class);
        String key = u.guid + "|" + LocalDate.now();
        int watched = s.rewardsToday.getOrDefault(key, 0);
        Map<String, Object> m = new LinkedHashMap<>();
        if (watched >= cfg.get("dailyLimit").getAsInt()) {
            m.put("num", "0");
            m.put("IsRecard", 0);
            return m;
        }
        int currency = cfg.get("rewardCurrency").getAsInt();
        BigDecimal amount = cfg.get("reward").getAsBigDecimal();
        Wallet.change(c.store, u, currency, amount, "视频奖励");
        s.rewardsToday.put(key, watched + 1);
        m.put("num", Store.money(amount) + c.store.config.getAsJsonArray("currencies").get(currency).getAsJsonObject().get("name").getAsString());
        m.put("IsRecard", 1);
        return m;
    }

    private static JsonObject config(Store store) {
        return store.config.getAsJsonObject("video");
    }

    private static Item find(Server.Call c) {
        String guid = c.need("VideoGUID", "缺少视频编号");
        for (Item v : c.store.part(State.class).videos) if (v.guid.equals(guid)) return v;
        throw new Server.Fail("视频不存在");
    }

    static Map<String, Object> json(Store store, Item v, String viewerGuid) {
        Store.User owner = store.users.get(v.ownerGuid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("VideoGUID", v.guid);
        m.put("VideoUrl", v.fileUrl);
        m.put("VideoPic", v.picUrl);
        m.put("VideoName", v.name);
        m.put("NickName", owner == null ? "" : owner.nickName);
        m.put("UserPic", owner == null ? "" : owner.userPic);
        m.put("DzCount", v.likedBy.size());
        m.put("IsSelfDz", viewerGuid != null && v.likedBy.contains(viewerGuid) ? 1 : 0);
        m.put("Status", v.status);
        return m;
    }
}
