// Stand-in replacement for the app's server (which can't be had): the customerservice wallet endpoints.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request fields (PR = {Data:{...}, Token}); currencies are indexed 0-4 as in {@link Store#BALANCE_KEYS}.
 * Every balance change goes through {@link #change}, which leaves a log row (other areas use it too).
 * <ul>
 * <li>getcoinslogs: PR {page, size, currencytype} -> {Number, NumberCny, RecordList[{SourceType, CzDate,
 * CurrencyCzNumber}]}, newest first.</li>
 * <li>exchangemana: PR {stype "0"-"19", ExchangeCount}; pair k counts from = 0..4, to = 0..4, from != to;
 * the target gets count x price[from] / price[to] (the prices of the profile).</li>
 * <li>alipaytradewappay: PR {SType "0", TaskGUID, CzNumber}: a recharge order of CzNumber (CNY) for
 * 金积分, answered {AlipayTradeWapPay: order string}; no payment service answers, so it stays unpaid.</li>
 * <li>CashWithdrawal: PR {CashWithCount, OrderPassword, ValidCode (Type "1"), Stype}: Stype 0 = 金积分 to
 * Alipay, 1 = USDT to the payout address, rules in data.json wallet.withdrawals; the amount is taken from
 * the balance and held in a withdrawal with status 0 (审核中).</li>
 * <li>getcashwithdrawallist: PR {page, size, Stype} -> [{StatusName, CreateDate, CurrencyCzNumber, Status}].</li>
 * <li>transferaccounts: PR {UserCode (phone or nickname of the receiver), TransferNumber, sType 0-4,
 * OrderPassword}.</li>
 * </ul>
 */
public final class Wallet {

    static final String[] NAMES = {"USDT", "金积分", "银积分", "红包积分", "FB"};

    /** One balance change. */
    static final class LogRow {
        String userGuid;
        int currency;
        BigDecimal amount;
        String source;
        Date date;
    }

    static final class Withdrawal {
        String userGuid;
        int type;
        BigDecimal amount;
        int status;
        Date date;
    }

    public static final class RechargeOrder {
        public String guid;
        public String userGuid;
        public BigDecimal amount;
        public boolean paid;
    }

    /** The area's state, from store.part(Wallet.State.class). */
    public static final class State {
        final List<LogRow> logs = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        public final List<RechargeOrder> orders = new ArrayList<>();
    }

    private Wallet() {
    }

    static Map<String, Server.Handler> routes() {
        Map<String, Server.Handler> r = new HashMap<>();
        r.put("customerservice/getcoinslogs", Wallet::coinLogs);
        // Shared endpoints: DHActivity's pairs (stype) and recharge (SType 0) are the wallet's;
        // RGDetailsActivity's sType and the task card (SType 1-5) go to their areas.
        r.put("customerservice/exchangemana", c -> c.str("stype") != null ? exchange(c) : Exchange.convert(c));
        r.put("customerservice/alipaytradewappay", c -> "0".equals(c.str("SType")) ? recharge(c) : Tasks.buyCard(c));
        r.put("customerservice/cashwithdrawal", Wallet::withdraw);
        r.put("customerservice/getcashwithdrawallist", Wallet::withdrawals);
        r.put("customerservice/transferaccounts", Wallet::transfer);
        return r;
    }

    /** Adds delta (negative = takes) to the user's balance of currency and logs it under source. */
    static void change(Store store, Store.User u, int currency, BigDecimal delta, String source) {
        u.balances[currency] = u.balances[currency].add(delta);
        LogRow row = new LogRow();
        row.userGuid = u.guid;
        row.currency = currency;
        row.amount = delta;
        row.source = source;
        row.date = new Date();
        store.part(State.class).logs.add(row);
    }

    /** Fails unless a password is given, the user has an order password and password is it. */
    static void checkOrderPassword(Store.User u, String password) {
        if (password == null || password.isEmpty()) throw new Server.Fail("请输入交易密码");
        if (!u.hasOrderPassword()) throw new Server.Fail("请先设置交易密码");
        if (!u.orderPasswordIs(password)) throw new Server.Fail("交易密码错误");
    }

    static Object coinLogs(Server.Call c) {
        Store.User u = c.user();
        int currency = currency(c.str("currencytype"));
        List<Map<String, Object>> rows = new ArrayList<>();
        List<LogRow> logs = c.store.part(State.class).logs;
        for (int i = logs.size() - 1; i >= 0; i--) {
            LogRow row = logs.get(i);
            if (!row.userGuid.equals(u.guid) || row.currency != currency) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("SourceType", row.source);
            m.put("CzDate", date(row.date));
            m.put("CurrencyCzNumber", row.amount.floatValue());
            rows.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Number", Store.money(u.balances[currency]));
        m.put("NumberCny", Store.money(u.balances[currency].multiply(BigDecimal.valueOf(c.store.price(currency)))));
        m.put("RecordList", c.page(rows, 20));
        return m;
    }

    static Object exchange(Server.Call c) {
        Store.User u = c.user();
        int pair = index(c.need("stype", "请选择兑换币种"), 20, "兑换币种不存在");
        int from = pair / 4;
        int to = pair % 4 >= from ? pair % 4 + 1 : pair % 4;
        BigDecimal count = amount(c.str("ExchangeCount"), "请输入兑换数量");
        if (u.balances[from].compareTo(count) < 0) throw new Server.Fail("余额不足");
        BigDecimal got = count.multiply(BigDecimal.valueOf(c.store.price(from)))
                .divide(BigDecimal.valueOf(c.store.price(to)), 8, RoundingMode.DOWN);
        change(c.store, u, from, count.negate(), "兑换" + NAMES[to]);
        change(c.store, u, to, got, NAMES[from] + "兑换");
        c.message = "兑换成功";
        return null;
    }

    static Object recharge(Server.Call c) {
        Store.User u = c.user();
        if (!"0".equals(c.str("SType"))) throw new Server.Fail("不支持的支付类型");
        RechargeOrder order = new RechargeOrder();
        order.guid = c.store.newGuid();
        order.userGuid = u.guid;
        order.amount = amount(c.str("CzNumber"), "请输入要充值的金额");
        c.store.part(State.class).orders.add(order);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AlipayTradeWapPay", "out_trade_no=" + order.guid + "&total_amount=" + order.amount.toPlainString()
                + "&subject=" + NAMES[1] + "充值");
        return m;
    }

    static Object withdraw(Server.Call c) {
        Store.User u = c.user();
        int type = index(c.need("Stype", "请选择提现类型"), 2, "提现类型不存在");
        JsonObject rule = c.store.config.getAsJsonObject("wallet").getAsJsonArray("withdrawals").get(type).getAsJsonObject();
        int currency = rule.get("currency").getAsInt();
        BigDecimal count = amount(c.str("CashWithCount"), "请输入提现数量");
        if (rule.has("multipleOf") && count.remainder(rule.get("multipleOf").getAsBigDecimal()).signum() != 0) {
            throw new Server.Fail("提现数量须为" + rule.get("multipleOf").getAsString() + "的整数倍");
        }
        if (rule.has("min") && count.compareTo(rule.get("min").getAsBigDecimal()) < 0) {
            throw new Server.Fail("最小提现数量为" + rule.get("min").getAsString() + NAMES[currency]);
        }
        if (u.balances[currency].compareTo(count) < 0) throw new Server.Fail("余额不足");
        checkOrderPassword(u, c.need("OrderPassword", "请输入交易密码"));
        c.store.useSmsCode(u.phone, "1", c.need("ValidCode", "请输入验证码"));
        change(c.store, u, currency, count.negate(), "提现");
        Withdrawal w = new Withdrawal();
        w.userGuid = u.guid;
        w.type = type;
        w.amount = count;
        w.date = new Date();
        c.store.part(State.class).withdrawals.add(w);
        c.message = "提现申请已提交";
        return null;
    }

    static Object withdrawals(Server.Call c) {
        Store.User u = c.user();
        int type = index(c.need("Stype", "请选择提现类型"), 2, "提现类型不存在");
        String[] statusNames = {"审核中", "已到账", "已驳回"};
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Withdrawal> all = c.store.part(State.class).withdrawals;
        for (int i = all.size() - 1; i >= 0; i--) {
            Withdrawal w = all.get(i);
            if (!w.userGuid.equals(u.guid) || w.type != type) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("StatusName", statusNames[w.status]);
            m.put("CreateDate", date(w.date));
            m.put("CurrencyCzNumber", Store.money(w.amount));
            m.put("Status", w.status);
            rows.add(m);
        }
        return c.page(rows, 20);
    }

    static Object transfer(Server.Call c) {
        Store.User u = c.user();
        String to = c.need("UserCode", "请输入对方账号或昵称");
        BigDecimal count = amount(c.str("TransferNumber"), "请输入转账数量");
        int currency = currency(c.str("sType"));
        checkOrderPassword(u, c.need("OrderPassword", "请输入交易密码"));
        Store.User receiver = c.store.userByPhone(to);
        for (Store.User other : c.store.users.values()) {
            if (receiver == null && other.nickName.equals(to)) receiver = other;
        }
        if (receiver == null) throw new Server.Fail("对方账号不存在");
        if (receiver == u) throw new Server.Fail("不能转账给自己");
        if (u.balances[currency].compareTo(count) < 0) throw new Server.Fail("余额不足");
        change(c.store, u, currency, count.negate(), "转账给" + receiver.nickName);
        change(c.store, receiver, currency, count, u.nickName + "转入");
        c.message = "转账成功";
        return null;
    }

    private static int currency(String value) {
        return index(value, NAMES.length, "币种不存在");
    }

    private static int index(String value, int count, String message) {
        try {
            int i = Integer.parseInt(value == null ? "" : value.trim());
            if (i >= 0 && i < count) return i;
        } catch (NumberFormatException ignored) {
            // falls through to the failure
        }
        throw new Server.Fail(message);
    }

    /** A positive amount, or a business error with the given message. */
    private static BigDecimal amount(String value, String message) {
        try {
            BigDecimal v = new BigDecimal(value == null ? "" : value.trim());
            if (v.signum() > 0) return v;
        } catch (NumberFormatException ignored) {
            // falls through to the failure
        }
        throw new Server.Fail(message);
    }

    private static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
