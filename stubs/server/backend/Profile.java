// Stand-in replacement for the app's server (which can't be had): the profile area's endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Request fields (T = {Token}, PR = {Data:{...}, Token}); operator configuration in data.json "profile":
 * <ul>
 * <li>customerservice/realnameauthentication: PR {UserName, CardID (18 characters)}; only while RzState is 0.
 * There is no review desk, so the check passes at once (RzState 2, 已认证).</li>
 * <li>customerservice/getteamlist: PR (no fields) -> TeamInfo over the users who registered with the caller's
 * invitation code and, below them, with theirs: TeamTotal (everyone below), OneTotal (direct referrals),
 * RzTeamTotal (verified users below), directPushList (the direct referrals, newest first, each with its own
 * teamCount, RecCount, Quota (FB), KcNumber (红包积分) and RcKcNumber (its team's 红包积分)).</li>
 * <li>customerservice/getquestion: T -> the configured feedback types (questionTypes).</li>
 * <li>customerservice/addquestion: PR {QuestionTypeGUID, QuestionDetial, QuestionPic: [Base64 picture, at most 3]}
 * -> a question with Status 0 (unanswered). Replies come from the operator ({@link Question#reply}).</li>
 * <li>customerservice/getquestionlist: T -> the caller's questions, newest first; QuestionPic = the pictures'
 * URLs joined by ";".</li>
 * <li>videoservice/getluckdrawlist: T -> {LuckdrawList: the newest wins of all users as text (recentWins),
 * pLuckdrawList: the 8 configured prizes}.</li>
 * <li>videoservice/getluckdraw: T -> {LuckdrawGUID, Award, IsLuck}: draws one of the prizes by weight,
 * at most drawsPerDay times a day; a prize with a currency (0-4) credits amount to that balance and is recorded.</li>
 * <li>videoservice/getmyluckdrawlist: PR {page (from 1), size} -> the caller's prizes, newest first.</li>
 * </ul>
 */
public final class Profile {

    private Profile() {
    }

    /** The area's state. */
    public static final class State {
        public final List<Question> questions = new ArrayList<>();
        public final List<Draw> draws = new ArrayList<>();
    }

    public static final class Question {
        public String guid;
        public String userGuid;
        public String typeGuid;
        public String typeName;
        public String detail;
        public String pictures;
        public long created;
        /** 0 = unanswered, 1 = answered with {@link #reply}. */
        public int status;
        public String reply = "";
    }

    public static final class Draw {
        public String userGuid;
        public String prizeGuid;
        public String name;
        public boolean luck;
        public long time;
    }

    static Map<String, Server.Handler> routes() {
        Map<String, Server.Handler> r = new HashMap<>();
        r.put("customerservice/realnameauthentication", Profile::realName);
        r.put("customerservice/getteamlist", Profile::team);
        r.put("customerservice/getquestion", Profile::questionTypes);
        r.put("customerservice/addquestion", Profile::addQuestion);
        r.put("customerservice/getquestionlist", Profile::questions);
        r.put("videoservice/getluckdrawlist", Profile::prizes);
        r.put("videoservice/getluckdraw", Profile::draw);
        r.put("videoservice/getmyluckdrawlist", Profile::myPrizes);
        return r;
    }

    static Object realName(Server.Call c) {
        Store.User u = c.user();
        if (u.rzState != 0) throw new Server.Fail("已提交实名认证");
        String name = c.need("UserName", "请输入真实姓名");
        String card = c.need("CardID", "请输入身份证号");
        if (!card.matches("\\d{17}[\\dXx]")) throw new Server.Fail("身份证号格式不正确");
        u.realName = name;
        u.cardId = card.toUpperCase(Locale.ROOT);
        u.rzState = 2;
        c.message = "认证成功";
        return null;
    }

    static Object team(Server.Call c) {
        Store.User u = c.user();
        List<Store.User> team = below(c.store, u);
        int verified = 0;
        for (Store.User m : team) if (m.rzState == 2) verified++;
        List<Map<String, Object>> direct = new ArrayList<>();
        for (Store.User m : directOf(c.store, u)) {
            List<Store.User> theirs = below(c.store, m);
            BigDecimal kc = BigDecimal.ZERO;
            for (Store.User t : theirs) kc = kc.add(t.balances[3]);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("UserPic", m.userPic);
            row.put("NickName", m.nickName);
            row.put("CreateTime", date(m.created));
            row.put("LevelName", m.levelName);
            row.put("LLevelName", m.lLevelName);
            row.put("teamCount", String.valueOf(theirs.size()));
            row.put("RecCount", String.valueOf(directOf(c.store, m).size()));
            row.put("Quota", Store.money(m.balances[4]));
            row.put("KcNumber", Store.money(m.balances[3]));
            row.put("RcKcNumber", Store.money(kc));
            direct.add(0, row);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TeamTotal", String.valueOf(team.size()));
        m.put("OneTotal", String.valueOf(direct.size()));
        m.put("RzTeamTotal", String.valueOf(verified));
        m.put("directPushList", direct);
        return m;
    }

    static Object questionTypes(Server.Call c) {
        c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : config(c).getAsJsonArray("questionTypes")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("QuestionTypeGUID", e.getAsJsonObject().get("guid").getAsString());
            m.put("QuestionTypeName", e.getAsJsonObject().get("name").getAsString());
            list.add(m);
        }
        return list;
    }

    static Object addQuestion(Server.Call c) {
        Store.User u = c.user();
        String type = c.str("QuestionTypeGUID");
        JsonObject found = null;
        for (JsonElement e : config(c).getAsJsonArray("questionTypes")) {
            if (e.getAsJsonObject().get("guid").getAsString().equals(type)) found = e.getAsJsonObject();
        }
        if (found == null) throw new Server.Fail("请选择反馈类型");
        String detail = c.need("QuestionDetial", "请输入反馈内容");
        List<String> pictures = new ArrayList<>();
        JsonElement sent = c.data.get("QuestionPic");
        if (sent != null && sent.isJsonArray()) {
            JsonArray array = sent.getAsJsonArray();
            if (array.size() > 3) throw new Server.Fail("最多上传3张图片");
            for (JsonElement p : array) {
                if (!p.isJsonNull() && !p.getAsString().isEmpty()) pictures.add(Account.picture(c, p.getAsString()));
            }
        }
        Question q = new Question();
        q.guid = c.store.newGuid();
        q.userGuid = u.guid;
        q.typeGuid = type;
        q.typeName = found.get("name").getAsString();
        q.detail = detail;
        q.pictures = String.join(";", pictures);
        q.created = System.currentTimeMillis();
        c.store.part(State.class).questions.add(q);
        c.message = "提交成功";
        return null;
    }

    static Object questions(Server.Call c) {
        Store.User u = c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Question q : c.store.part(State.class).questions) {
            if (!q.userGuid.equals(u.guid)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("CstQuestionGUID", q.guid);
            m.put("QuestionTypeGUID", q.typeGuid);
            m.put("QuestionTypeName", q.typeName);
            m.put("QuestionDetial", q.detail);
            m.put("QuestionPic", q.pictures);
            m.put("CreateDate", date(q.created));
            m.put("Status", q.status);
            m.put("ReQuestionDetial", q.reply);
            m.put("UserGUID", u.guid);
            m.put("UserCode", u.phone);
            m.put("UserName", u.realName);
            m.put("CardID", u.cardId);
            list.add(0, m);
        }
        return list;
    }

    static Object prizes(Server.Call c) {
        c.user();
        JsonObject draw = config(c).getAsJsonObject("luckDraw");
        List<Map<String, Object>> wins = new ArrayList<>();
        List<Draw> draws = c.store.part(State.class).draws;
        for (int i = draws.size() - 1; i >= 0 && wins.size() < draw.get("recentWins").getAsInt(); i--) {
            Draw d = draws.get(i);
            if (!d.luck) continue;
            String phone = c.store.users.get(d.userGuid).phone;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("LuckdrawName", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + " 抽中 " + d.name);
            wins.add(m);
        }
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (JsonElement e : draw.getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("LuckdrawGUID", p.get("guid").getAsString());
            m.put("LuckdrawName", p.get("name").getAsString());
            m.put("LuckdrawPic", p.get("pic").getAsString());
            prizes.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("LuckdrawList", wins);
        m.put("pLuckdrawList", prizes);
        return m;
    }

    static Object draw(Server.Call c) {
        Store.User u = c.user();
        JsonObject config = config(c).getAsJsonObject("luckDraw");
        State state = c.store.part(State.class);
        String today = date(System.currentTimeMillis()).substring(0, 10);
        int drawnToday = 0;
        for (Draw d : state.draws) {
            if (d.userGuid.equals(u.guid) && date(d.time).startsWith(today)) drawnToday++;
        }
        if (drawnToday >= config.get("drawsPerDay").getAsInt()) throw new Server.Fail("今日抽奖次数已用完");
        JsonArray prizes = config.getAsJsonArray("prizes");
        int total = 0;
        for (JsonElement e : prizes) total += e.getAsJsonObject().get("weight").getAsInt();
        if (total <= 0) throw new Server.Fail("抽奖暂未开放");
        int roll = ThreadLocalRandom.current().nextInt(total);
        JsonObject prize = null;
        for (JsonElement e : prizes) {
            prize = e.getAsJsonObject();
            roll -= prize.get("weight").getAsInt();
            if (roll < 0) break;
        }
        int currency = prize.get("currency").getAsInt();
        BigDecimal amount = prize.get("amount").getAsBigDecimal();
        boolean luck = currency >= 0 && amount.signum() > 0;
        if (luck) Wallet.change(c.store, u, currency, amount, "抽奖");
        Draw d = new Draw();
        d.userGuid = u.guid;
        d.prizeGuid = prize.get("guid").getAsString();
        d.name = prize.get("name").getAsString();
        d.luck = luck;
        d.time = System.currentTimeMillis();
        state.draws.add(d);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("LuckdrawGUID", d.prizeGuid);
        m.put("Award", d.name);
        m.put("IsLuck", luck);
        return m;
    }

    static Object myPrizes(Server.Call c) {
        Store.User u = c.user();
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Draw> draws = c.store.part(State.class).draws;
        for (int i = draws.size() - 1; i >= 0; i--) {
            Draw d = draws.get(i);
            if (!d.luck || !d.userGuid.equals(u.guid)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("LuckdrawName", d.name);
            m.put("CreateDate", date(d.time));
            mine.add(m);
        }
        return c.page(mine, 20);
    }

    private static JsonObject config(Server.Call c) {
        return c.store.config.getAsJsonObject("profile");
    }

    /** Users who registered with u's invitation code. */
    private static List<Store.User> directOf(Store store, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User m : store.users.values()) if (u.guid.equals(m.inviterGuid)) list.add(m);
        return list;
    }

    /** Everyone below u in the invitation tree. */
    private static List<Store.User> below(Store store, Store.User u) {
        List<Store.User> all = new ArrayList<>(directOf(store, u));
        for (int i = 0; i < all.size(); i++) all.addAll(directOf(store, all.get(i)));
        return all;
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(time));
    }
}
