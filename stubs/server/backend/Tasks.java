// Stand-in replacement for the app's server (which can't be had): the taskservice endpoints and buying a task card.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tasks are paid in 金积分 (balance 1). Publishing holds price x count from the publisher's balance; each
 * confirmed order pays its price to the worker; deleting a task (or lowering its count) gives back the
 * part no one has accepted. A task's level is the position of its TaskTypeGUID2 in the Stype-1 group.
 * Order Status: 0 待上传, 1 待审核, 2 已完成; AutoStatus 1 = the publisher rejected the proof (back to 0).
 * Request fields (PR = {Data:{...}, Token}; pg = page (1-based), size):
 * <ul>
 * <li>gettasktype: T -> [{TaskTypeGUID, TaskTypeName, Stype}] from data.json tasks.types.</li>
 * <li>AddTask: {TaskTypeGUID1-3, TaskRemark, TaskPrice, TaskNum, TaskRequest, TaskPic:[Base64, at most 9]}.</li>
 * <li>EditTask: the same plus TaskGUID; TaskNum is the new open count; TaskPic without any picture keeps the
 * old ones.</li>
 * <li>DelTask {TaskGUID}; GetMyTaskList pg; GetTaskCenterList pg + Stype ("" = all levels).</li>
 * <li>GetTaskCenterDetial {TaskGUID}; AcceptTask {TaskGUID}. The task hall (list and detail) needs no session.</li>
 * <li>GetMyOrderTaskList / GetMyFbOrderTaskList pg + Status; GetTaskOrderDetial {TaskOrderGUID}.</li>
 * <li>UploadPayPic {TaskOrderGUID, UploadPic:[Base64]}; ComfirmReceive {TaskOrderGUID};
 * IsAutoStatus {TaskOrderGUID, AutoReason}.</li>
 * <li>getbuycardlist: T -> the cards of data.json tasks.cards; alipaytradewappay {SType, TaskGUID = card}
 * pays for a card from a balance: SType 1 银积分, 2 USDT, 3 金积分, 4 红包积分, 5 FB.</li>
 * </ul>
 */
public final class Tasks {

    private static final int GOLD = 1;
    /** PayList SType 1-5 -> currency index (USDT 0, 金积分 1, 银积分 2, 红包积分 3, FB 4). */
    private static final int[] PAY_CURRENCY = {-1, 2, 0, 1, 3, 4};

    public static final class Task {
        public String guid;
        public String taskNo;
        public String publisherGuid;
        public String[] typeGuids = new String[3];
        public String remark;
        public String request;
        public BigDecimal price;
        public int num;
        public int remaining;
        public List<String> pics = new ArrayList<>();
        public int level;
        /** 1 open, 2 all done; deleted tasks leave every list. */
        public int status = 1;
        public boolean deleted;
        public String date;
    }

    public static final class Order {
        public String guid;
        public String taskGuid;
        public String workerGuid;
        public BigDecimal price;
        public int status;
        public int autoStatus;
        public String autoReason;
        public List<String> uploadPics = new ArrayList<>();
        public String date;
        public long deadline;
    }

    /** Area state (Store.part). */
    public static final class State {
        public final Map<String, Task> tasks = new LinkedHashMap<>();
        public final Map<String, Order> orders = new LinkedHashMap<>();
        /** userGuid|cardGuid -> expiry (ms). */
        final Map<String, Long> userCards = new HashMap<>();
        /** cardGuid -> cards left to sell; starts at the configured buyNumber. */
        final Map<String, Integer> cardsLeft = new HashMap<>();
    }

    private Tasks() {
    }

    static Map<String, Server.Handler> routes() {
        Map<String, Server.Handler> r = new HashMap<>();
        r.put("taskservice/gettasktype", Tasks::taskTypes);
        r.put("taskservice/addtask", c -> saveTask(c, false));
        r.put("taskservice/edittask", c -> saveTask(c, true));
        r.put("taskservice/deltask", Tasks::deleteTask);
        r.put("taskservice/getmytasklist", Tasks::myTasks);
        r.put("taskservice/gettaskcenterlist", Tasks::centerList);
        r.put("taskservice/gettaskcenterdetial", Tasks::centerDetail);
        r.put("taskservice/accepttask", Tasks::accept);
        r.put("taskservice/getmyordertasklist", c -> orderList(c, false));
        r.put("taskservice/getmyfbordertasklist", c -> orderList(c, true));
        r.put("taskservice/gettaskorderdetial", Tasks::orderDetail);
        r.put("taskservice/uploadpaypic", Tasks::uploadProof);
        r.put("taskservice/comfirmreceive", Tasks::confirm);
        r.put("taskservice/isautostatus", Tasks::reject);
        r.put("taskservice/getbuycardlist", Tasks::cardList);
        r.put("customerservice/alipaytradewappay", Tasks::buyCard);
        return r;
    }

    /** The caller when the Token is valid, else null (for what may be seen without a session). */
    private static Store.User signedIn(Server.Call c) {
        try {
            return c.user();
        } catch (Server.Fail notSignedIn) {
            return null;
        }
    }

    private static State state(Server.Call c) {
        return c.store.part(State.class);
    }

    private static JsonObject config(Server.Call c) {
        return c.store.config.getAsJsonObject("tasks");
    }

    static Object taskTypes(Server.Call c) {
        c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : config(c).getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TaskTypeGUID", t.get("guid").getAsString());
            m.put("TaskTypeName", t.get("name").getAsString());
            m.put("Stype", t.get("stype").getAsInt());
            out.add(m);
        }
        return out;
    }

    /** The type with this guid in group stype, or null. */
    private static JsonObject type(Server.Call c, String guid, int stype) {
        for (JsonElement e : config(c).getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("guid").getAsString().equals(guid) && t.get("stype").getAsInt() == stype) return t;
        }
        return null;
    }

    private static String typeName(Server.Call c, String guid, int stype) {
        JsonObject t = type(c, guid, stype);
        return t == null ? "" : t.get("name").getAsString();
    }

    /** Position of the guid among the group's types (the level for group 1). */
    private static int positionInGroup(Server.Call c, String guid, int stype) {
        int i = 0;
        for (JsonElement e : config(c).getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("stype").getAsInt() != stype) continue;
            if (t.get("guid").getAsString().equals(guid)) return i;
            i++;
        }
        return -1;
    }

    static Object saveTask(Server.Call c, boolean edit) {
        Store.User u = c.user();
        State s = state(c);
        Task t = null;
        if (edit) {
            t = s.tasks.get(c.need("TaskGUID", "任务不存在"));
            if (t == null || t.deleted || !t.publisherGuid.equals(u.guid)) throw new Server.Fail("任务不存在");
        }
        String[] types = new String[3];
        for (int i = 0; i < 3; i++) {
            types[i] = c.str("TaskTypeGUID" + (i + 1));
            if (types[i] == null || type(c, types[i], i) == null) throw new Server.Fail("请选择任务类型");
        }
        String remark = c.need("TaskRemark", "请输入分享文案");
        BigDecimal price = positive(c.need("TaskPrice", "请输入任务单价"), "请输入正确的任务单价");
        BigDecimal count = positive(c.need("TaskNum", "请输入任务数量"), "请输入正确的任务数量");
        if (count.stripTrailingZeros().scale() > 0 || count.compareTo(BigDecimal.valueOf(100000)) > 0) {
            throw new Server.Fail("请输入正确的任务数量");
        }
        int num = count.intValue();
        String request = c.need("TaskRequest", "请输入任务要求");
        List<String> pics = pictures(c, "TaskPic");
        if (pics.size() > 9) throw new Server.Fail("最多上传9张图片");

        // Hold the new open part; on edit the old open part comes back first.
        BigDecimal back = edit ? t.price.multiply(BigDecimal.valueOf(t.remaining)) : BigDecimal.ZERO;
        BigDecimal hold = price.multiply(BigDecimal.valueOf(num));
        if (u.balances[GOLD].add(back).compareTo(hold) < 0) throw new Server.Fail("金积分余额不足");
        Wallet.change(c.store, u, GOLD, back.subtract(hold), "发布任务");

        if (!edit) {
            t = new Task();
            t.guid = c.store.newGuid();
            t.taskNo = "RW" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", c.store.nextId());
            t.publisherGuid = u.guid;
            t.date = now();
            s.tasks.put(t.guid, t);
            t.num = num;
        } else {
            t.num = t.num - t.remaining + num;
        }
        t.typeGuids = types;
        t.level = positionInGroup(c, types[1], 1);
        t.remark = remark;
        t.request = request;
        t.price = price;
        t.remaining = num;
        t.status = 1;
        List<String> urls = save(c, pics);
        if (!edit || !urls.isEmpty()) t.pics = urls;
        c.message = edit ? "修改成功" : "发布成功";
        return null;
    }

    static Object deleteTask(Server.Call c) {
        Store.User u = c.user();
        Task t = state(c).tasks.get(c.need("TaskGUID", "任务不存在"));
        if (t == null || t.deleted || !t.publisherGuid.equals(u.guid)) throw new Server.Fail("任务不存在");
        Wallet.change(c.store, u, GOLD, t.price.multiply(BigDecimal.valueOf(t.remaining)), "删除任务退回");
        t.remaining = 0;
        t.deleted = true;
        c.message = "删除成功";
        return null;
    }

    static Object myTasks(Server.Call c) {
        Store.User u = c.user();
        List<Object> out = new ArrayList<>();
        for (Task t : newestFirst(state(c).tasks)) {
            if (t.deleted || !t.publisherGuid.equals(u.guid)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TaskGUID", t.guid);
            m.put("TaskPic", t.pics.isEmpty() ? "" : t.pics.get(0));
            m.put("TaskPrice", Store.money(t.price));
            m.put("TaskNum", String.valueOf(t.num));
            m.put("RemainingQuantity", String.valueOf(t.remaining));
            m.put("TaskRequest", t.request);
            m.put("Status", t.status);
            out.add(m);
        }
        return c.page(out, 20);
    }

    /** The task hall can be browsed without a session; a signed-in user does not see their own tasks. */
    static Object centerList(Server.Call c) {
        Store.User u = signedIn(c);
        String level = c.str("Stype");
        List<Object> out = new ArrayList<>();
        for (Task t : newestFirst(state(c).tasks)) {
            if (t.deleted || t.status != 1 || t.remaining <= 0 || (u != null && t.publisherGuid.equals(u.guid))) continue;
            if (level != null && !level.trim().isEmpty() && !level.trim().equals(String.valueOf(t.level))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TaskGUID", t.guid);
            m.put("TaskPic", t.pics.isEmpty() ? "" : t.pics.get(0));
            m.put("TaskNo", t.taskNo);
            m.put("TaskPrice", Store.money(t.price));
            m.put("RemainingQuantity", String.valueOf(t.remaining));
            m.put("TaskRequest", t.request);
            m.put("NickName", c.store.users.get(t.publisherGuid).nickName);
            m.put("Stype", t.level);
            out.add(m);
        }
        return c.page(out, 20);
    }

    static Object centerDetail(Server.Call c) {
        Task t = state(c).tasks.get(c.need("TaskGUID", "任务不存在"));
        if (t == null || t.deleted) throw new Server.Fail("任务不存在");
        Map<String, Object> m = taskFields(c, t);
        m.put("TaskOrderGUID", t.guid);
        m.put("Status", t.status);
        m.put("StatusName", t.status == 1 ? "进行中" : "已完成");
        return m;
    }

    static Object accept(Server.Call c) {
        Store.User u = c.user();
        State s = state(c);
        Task t = s.tasks.get(c.need("TaskGUID", "任务不存在"));
        if (t == null || t.deleted || t.status != 1) throw new Server.Fail("任务不存在或已结束");
        if (t.publisherGuid.equals(u.guid)) throw new Server.Fail("不能接自己发布的任务");
        if (t.remaining <= 0) throw new Server.Fail("任务已被抢完");
        for (Order o : s.orders.values()) {
            if (o.taskGuid.equals(t.guid) && o.workerGuid.equals(u.guid)) throw new Server.Fail("您已接过该任务");
        }
        Order o = new Order();
        o.guid = c.store.newGuid();
        o.taskGuid = t.guid;
        o.workerGuid = u.guid;
        o.price = t.price;
        o.date = now();
        o.deadline = deadline(c);
        s.orders.put(o.guid, o);
        t.remaining--;
        c.message = "接单成功";
        return null;
    }

    static Object orderList(Server.Call c, boolean asPublisher) {
        Store.User u = c.user();
        State s = state(c);
        String status = c.str("Status");
        List<Object> out = new ArrayList<>();
        for (Order o : newestFirst(s.orders)) {
            Task t = s.tasks.get(o.taskGuid);
            if (!(asPublisher ? t.publisherGuid : o.workerGuid).equals(u.guid)) continue;
            if (status != null && !status.equals(String.valueOf(o.status))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TaskOrderGUID", o.guid);
            m.put("TaskPic", t.pics.isEmpty() ? "" : t.pics.get(0));
            m.put("TaskNo", t.taskNo);
            m.put("TaskRequest", t.request);
            m.put("TaskPrice", Store.money(o.price));
            m.put("CreateDate", o.date);
            m.put("Status", o.status);
            m.put("CountTime", o.status == 2 ? 0 : countTime(o));
            if (asPublisher) {
                m.put("UserName", c.store.users.get(o.workerGuid).nickName);
                m.put("UploadPic", o.uploadPics.isEmpty() ? null : String.join(";", o.uploadPics));
                m.put("TaskSharePic", t.pics.isEmpty() ? null : String.join(";", t.pics));
            } else {
                m.put("AutoStatus", o.autoStatus);
            }
            out.add(m);
        }
        return c.page(out, 20);
    }

    static Object orderDetail(Server.Call c) {
        Store.User u = c.user();
        State s = state(c);
        Order o = s.orders.get(c.need("TaskOrderGUID", "订单不存在"));
        Task t = o == null ? null : s.tasks.get(o.taskGuid);
        if (o == null || (!o.workerGuid.equals(u.guid) && !t.publisherGuid.equals(u.guid))) throw new Server.Fail("订单不存在");
        Map<String, Object> m = taskFields(c, t);
        m.put("TaskOrderGUID", o.guid);
        m.put("TaskPrice", Store.money(o.price));
        m.put("Status", o.status);
        m.put("StatusName", o.status == 0 ? "待上传" : o.status == 1 ? "待审核" : "已完成");
        m.put("OrderType", o.workerGuid.equals(u.guid) ? 0 : 1);
        m.put("CountTime", o.status == 2 ? 0 : countTime(o));
        m.put("UploadPic", String.join(";", o.uploadPics));
        m.put("AutoStatus", o.autoStatus);
        m.put("AutoReason", o.autoReason);
        return m;
    }

    static Object uploadProof(Server.Call c) {
        Store.User u = c.user();
        Order o = state(c).orders.get(c.need("TaskOrderGUID", "订单不存在"));
        if (o == null || !o.workerGuid.equals(u.guid)) throw new Server.Fail("订单不存在");
        if (o.status == 2) throw new Server.Fail("订单已完成");
        List<String> pics = pictures(c, "UploadPic");
        if (pics.isEmpty()) throw new Server.Fail("请上传图片");
        o.uploadPics = save(c, pics);
        o.status = 1;
        o.autoStatus = 0;
        o.autoReason = null;
        o.deadline = deadline(c);
        c.message = "上传成功";
        return null;
    }

    /** The publisher's order with status 1, or a business error. */
    private static Order reviewable(Server.Call c, Store.User u) {
        State s = state(c);
        Order o = s.orders.get(c.need("TaskOrderGUID", "订单不存在"));
        if (o == null || !s.tasks.get(o.taskGuid).publisherGuid.equals(u.guid)) throw new Server.Fail("订单不存在");
        if (o.status != 1) throw new Server.Fail("该订单不是待审核状态");
        return o;
    }

    static Object confirm(Server.Call c) {
        Store.User u = c.user();
        Order o = reviewable(c, u);
        o.status = 2;
        Store.User worker = c.store.users.get(o.workerGuid);
        Wallet.change(c.store, worker, GOLD, o.price, "任务奖励");
        State s = state(c);
        Task t = s.tasks.get(o.taskGuid);
        boolean open = t.remaining > 0;
        for (Order other : s.orders.values()) open |= other.taskGuid.equals(t.guid) && other.status != 2;
        if (!open) t.status = 2;
        c.message = "确认成功";
        return null;
    }

    static Object reject(Server.Call c) {
        Store.User u = c.user();
        Order o = reviewable(c, u);
        o.autoReason = c.need("AutoReason", "请填写审核失败原因");
        o.autoStatus = 1;
        o.status = 0;
        o.deadline = deadline(c);
        c.message = "已驳回";
        return null;
    }

    static Object cardList(Server.Call c) {
        Store.User u = c.user();
        State s = state(c);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : config(c).getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            String guid = card.get("guid").getAsString();
            int left = cardsLeft(s, card);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TaskGUID", guid);
            m.put("TaskName", card.get("name").getAsString());
            m.put("BuyNumber", String.valueOf(left));
            m.put("Price", Store.money(new BigDecimal(card.get("price").getAsString())));
            m.put("Status", left > 0 && !holds(s, u, guid) ? 0 : 1);
            m.put("TaskDay", card.get("taskDay").getAsInt());
            List<Object> remarks = new ArrayList<>();
            for (JsonElement r : card.getAsJsonArray("remarks")) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("TaskCardRemarks", r.getAsString());
                remarks.add(line);
            }
            m.put("TaskCardRemarkList", remarks);
            out.add(m);
        }
        return out;
    }

    /** Pays for a card from the balance named by SType; the cost is shown the same way by the pay screen. */
    static Object buyCard(Server.Call c) {
        Store.User u = c.user();
        State s = state(c);
        String type = c.need("SType", "请选择支付方式");
        int pay = type.matches("[1-5]") ? PAY_CURRENCY[Integer.parseInt(type)] : -1;
        if (pay < 0) throw new Server.Fail("不支持的支付方式");
        String guid = c.need("TaskGUID", "任务卡不存在");
        JsonObject card = null;
        for (JsonElement e : config(c).getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("guid").getAsString().equals(guid)) card = e.getAsJsonObject();
        }
        if (card == null) throw new Server.Fail("任务卡不存在");
        if (cardsLeft(s, card) <= 0) throw new Server.Fail("任务卡已售罄");
        if (holds(s, u, guid)) throw new Server.Fail("您已持有该任务卡");
        BigDecimal price = new BigDecimal(card.get("price").getAsString());
        BigDecimal cost = pay == 0 || pay == GOLD
                ? price.divide(new BigDecimal(String.valueOf(c.store.price(pay))), 2, RoundingMode.HALF_UP) : price;
        if (u.balances[pay].compareTo(cost) < 0) throw new Server.Fail("余额不足");
        Wallet.change(c.store, u, pay, cost.negate(), "购买任务卡");
        s.cardsLeft.put(guid, cardsLeft(s, card) - 1);
        s.userCards.put(u.guid + "|" + guid, System.currentTimeMillis() + card.get("taskDay").getAsLong() * 86400000L);
        c.message = "购买成功";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AlipayTradeWapPay", "");
        return m;
    }

    private static int cardsLeft(State s, JsonObject card) {
        Integer left = s.cardsLeft.get(card.get("guid").getAsString());
        return left != null ? left : card.get("buyNumber").getAsInt();
    }

    private static boolean holds(State s, Store.User u, String cardGuid) {
        Long until = s.userCards.get(u.guid + "|" + cardGuid);
        return until != null && until > System.currentTimeMillis();
    }

    /** The fields a task detail and an order detail share. */
    private static Map<String, Object> taskFields(Server.Call c, Task t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TaskPic", String.join(";", t.pics));
        for (int i = 0; i < 3; i++) {
            m.put("TaskTypeGUID" + (i + 1), t.typeGuids[i]);
            m.put("TaskTypeName" + (i + 1), typeName(c, t.typeGuids[i], i));
        }
        m.put("TaskRemark", t.remark);
        m.put("TaskRequest", t.request);
        m.put("TaskPrice", Store.money(t.price));
        m.put("TaskNo", t.taskNo);
        m.put("NickName", c.store.users.get(t.publisherGuid).nickName);
        m.put("RemainingQuantity", String.valueOf(t.remaining));
        return m;
    }

    private static BigDecimal positive(String text, String message) {
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() > 0) return v;
        } catch (NumberFormatException ignored) {
            // falls through to the message
        }
        throw new Server.Fail(message);
    }

    /** The non-empty Base64 strings of a picture array (nulls are pictures the client kept). */
    private static List<String> pictures(Server.Call c, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = c.data.get(key);
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement p : (JsonArray) e) {
            if (p != null && !p.isJsonNull() && !p.getAsString().isEmpty()) out.add(p.getAsString());
        }
        return out;
    }

    private static List<String> save(Server.Call c, List<String> pictures) {
        List<String> urls = new ArrayList<>();
        try {
            for (String p : pictures) urls.add(c.server.savePicture(p));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return urls;
    }

    private static <T> List<T> newestFirst(Map<String, T> rows) {
        List<T> list = new ArrayList<>(rows.values());
        Collections.reverse(list);
        return list;
    }

    private static long deadline(Server.Call c) {
        return System.currentTimeMillis() + config(c).get("deadlineHours").getAsLong() * 3600000L;
    }

    private static int countTime(Order o) {
        return (int) Math.max(0, (o.deadline - System.currentTimeMillis()) / 1000);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
