// Stand-in replacement for the app's server (which can't be had): the exchange endpoints (buy requests, trade orders, subscriptions).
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
 * 金积分 (balance 1, QbNumber) trade between users, paid off the platform, and the subscription screens.
 * Operator settings: data.json "exchange" (today's price range, payment and confirmation minutes,
 * subscription fee rate, most stars a buyer shows). Requests (PR = {Data:{...}, Token}; pg = page (from 1),
 * size):
 * <ul>
 * <li>purchaselist: PR pg {sType 0 = other users' open requests, 1 = the caller's own} -> PurchaseQuote:
 * the range, PurTotal (open quantity), HitPrice (last traded price), QbPrice, the last days' traded
 * prices, the requests.</li>
 * <li>purchaseorder: {PurchaseUnitPrice (inside the range), PurchaseNumber, OrderPassword}: a buy request;
 * the buyer holds nothing back.</li>
 * <li>wantta2sell: {PurchaseGUID, PurchaseNumber, OrderPassword}: another user sells into a request; the
 * seller's coins are held by the trade order (status 0, to be paid within payMinutes).</li>
 * <li>revocationpurchase: {PurchaseGUID}: the buyer cancels what is left of the request.</li>
 * <li>pursaleorderlist: PR pg {sType 0 = trades as buyer, 1 = as seller}; PurchaseSaleList: PR pg, the
 * caller's requests (买入) and sales (卖出).</li>
 * <li>pursaleorderdetial, uploadpaypic (buyer, status 0 -> 1, {PayPic Base64}), comfirmreceive (seller,
 * status 1 -> 2: the held coins go to the buyer), reportcheat / unreportcheat (seller, status 1: a
 * reported order can't be confirmed): {PurchaseSaleOrderGUID}.</li>
 * <li>exchangemana {sType 0 = USDT -> 金积分 at count / QbPrice, 1 = 金积分 -> USDT at count x QbPrice,
 * ExchangeCount}.</li>
 * <li>GetOrderIndex -> PurchaseSummary; QdOrder {OrderCount (USDT paid), Price (= QbPrice), OrderPassword}:
 * a subscription of OrderCount / Price 金积分 less the fee; GetOrderList pg; SellOrder {OrderGUID,
 * OrderPassword}: the subscribed 金积分 less the fee go to the balance.</li>
 * <li>KcOrder {OrderCount, OrderPassword}: 金积分 -> 红包积分, one for one.</li>
 * </ul>
 */
public final class Exchange {

    private Exchange() {
    }

    /** This area's tables. */
    public static final class State {
        public final List<Purchase> purchases = new ArrayList<>();
        public final List<Trade> trades = new ArrayList<>();
        public final List<Subscription> subscriptions = new ArrayList<>();
        /** Day (yyyy-MM-dd) -> the last price traded that day, oldest day first. */
        public final Map<String, BigDecimal> dailyPrice = new LinkedHashMap<>();
        public BigDecimal hitPrice;
    }

    public static final class Purchase {
        public String guid;
        public Store.User buyer;
        public BigDecimal unitPrice;
        public BigDecimal number;
        public BigDecimal surplus;
        /** 0 open, 1 cancelled, 2 all sold. */
        public int status;
        public long created;
    }

    public static final class Trade {
        public String guid;
        public Purchase purchase;
        public Store.User buyer;
        public Store.User seller;
        public BigDecimal unitPrice;
        public BigDecimal number;
        /** 0 waiting for the payment, 1 paid (waiting for the seller), 2 done. */
        public int status;
        public String payPic = "";
        public int isCheat;
        public long created;
        public long deadline;
    }

    public static final class Subscription {
        public String guid;
        public Store.User user;
        public BigDecimal price;
        public BigDecimal number;
        public BigDecimal fee;
        /** 0 held, 1 sold. */
        public int status;
        public long created;
    }

    static Map<String, Server.Handler> routes() {
        Map<String, Server.Handler> r = new HashMap<>();
        r.put("exchangeservice/purchaselist", Exchange::purchaseList);
        r.put("exchangeservice/purchaseorder", Exchange::purchaseOrder);
        r.put("exchangeservice/wantta2sell", Exchange::sell);
        r.put("exchangeservice/revocationpurchase", Exchange::revoke);
        r.put("exchangeservice/pursaleorderlist", Exchange::tradeList);
        r.put("exchangeservice/purchasesalelist", Exchange::records);
        r.put("exchangeservice/pursaleorderdetial", Exchange::tradeDetail);
        r.put("exchangeservice/uploadpaypic", Exchange::uploadPayPic);
        r.put("exchangeservice/comfirmreceive", Exchange::confirmReceive);
        r.put("exchangeservice/reportcheat", c -> report(c, 1));
        r.put("exchangeservice/unreportcheat", c -> report(c, 0));
        r.put("customerservice/exchangemana", Exchange::convert);
        r.put("customerservice/getorderindex", Exchange::orderIndex);
        r.put("customerservice/qdorder", Exchange::subscribe);
        r.put("customerservice/getorderlist", Exchange::subscriptionList);
        r.put("customerservice/sellorder", Exchange::sellSubscription);
        r.put("customerservice/kcorder", Exchange::kcOrder);
        return r;
    }

    // ---- buy requests ----

    static Object purchaseList(Server.Call c) {
        Store.User u = c.user();
        State s = c.store.part(State.class);
        JsonObject config = config(c);
        boolean mine = "1".equals(c.str("sType"));
        BigDecimal open = BigDecimal.ZERO;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = s.purchases.size() - 1; i >= 0; i--) {
            Purchase p = s.purchases.get(i);
            if (p.status != 0) continue;
            open = open.add(p.surplus);
            if ((p.buyer == u) != mine) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("PurchaseGUID", p.guid);
            m.put("UserPic", p.buyer.userPic);
            m.put("NickName", p.buyer.nickName);
            m.put("PurchaseUnitPrice", Store.money(p.unitPrice));
            m.put("SurplusQuantityNumber", Store.money(p.surplus));
            m.put("LevelType", Math.min(config.get("maxStars").getAsInt(), completedAsBuyer(s, p.buyer)));
            rows.add(m);
        }
        List<Map<String, Object>> history = new ArrayList<>();
        List<String> days = new ArrayList<>(s.dailyPrice.keySet());
        for (String day : days.subList(Math.max(0, days.size() - 7), days.size())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("HisAmount", s.dailyPrice.get(day).floatValue());
            m.put("CreateDate", day);
            history.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PurchaseMin", config.get("purchaseMin").getAsString());
        m.put("PurchaseMax", config.get("purchaseMax").getAsString());
        m.put("PurTotal", Store.money(open));
        m.put("HitPrice", Store.money(s.hitPrice == null ? BigDecimal.ZERO : s.hitPrice));
        m.put("QbPrice", qbPrice(c).toPlainString());
        m.put("quotationHisDtoList", history);
        m.put("purchaseList", c.page(rows, 20));
        return m;
    }

    static Object purchaseOrder(Server.Call c) {
        Store.User u = c.user();
        JsonObject config = config(c);
        BigDecimal price = amount(c, "PurchaseUnitPrice", "请输入正确的买入单价");
        BigDecimal number = amount(c, "PurchaseNumber", "请输入正确的买入数量");
        if (price.compareTo(config.get("purchaseMin").getAsBigDecimal()) < 0
                || price.compareTo(config.get("purchaseMax").getAsBigDecimal()) > 0) {
            throw new Server.Fail("买入单价须在今日区间价内");
        }
        Wallet.checkOrderPassword(u, c.need("OrderPassword", "请输入交易密码"));
        Purchase p = new Purchase();
        p.guid = c.store.newGuid();
        p.buyer = u;
        p.unitPrice = price;
        p.number = number;
        p.surplus = number;
        p.created = System.currentTimeMillis();
        c.store.part(State.class).purchases.add(p);
        c.message = "发布成功";
        return null;
    }

    static Object sell(Server.Call c) {
        Store.User u = c.user();
        Purchase p = purchase(c);
        if (p.status != 0) throw new Server.Fail("该求购已结束");
        if (p.buyer == u) throw new Server.Fail("不能出售给自己的求购");
        BigDecimal number = amount(c, "PurchaseNumber", "请输入正确的出售数量");
        if (number.compareTo(p.surplus) > 0) throw new Server.Fail("超出求购剩余数量");
        Wallet.checkOrderPassword(u, c.need("OrderPassword", "请输入交易密码"));
        if (u.balances[1].compareTo(number) < 0) throw new Server.Fail("可交易趣币不足");
        Wallet.change(c.store, u, 1, number.negate(), "出售冻结");
        p.surplus = p.surplus.subtract(number);
        if (p.surplus.signum() == 0) p.status = 2;
        Trade t = new Trade();
        t.guid = c.store.newGuid();
        t.purchase = p;
        t.buyer = p.buyer;
        t.seller = u;
        t.unitPrice = p.unitPrice;
        t.number = number;
        t.created = System.currentTimeMillis();
        t.deadline = t.created + minutes(c, "payMinutes");
        c.store.part(State.class).trades.add(t);
        c.message = "出售成功，等待买方打款";
        return null;
    }

    static Object revoke(Server.Call c) {
        Store.User u = c.user();
        Purchase p = purchase(c);
        if (p.buyer != u) throw new Server.Fail("只能撤销自己的求购");
        if (p.status != 0) throw new Server.Fail("该求购已结束");
        p.status = 1;
        c.message = "已撤销";
        return null;
    }

    // ---- trade orders ----

    static Object tradeList(Server.Call c) {
        Store.User u = c.user();
        boolean asSeller = "1".equals(c.str("sType"));
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Trade> trades = c.store.part(State.class).trades;
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if ((asSeller ? t.seller : t.buyer) != u) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("PurchaseSaleOrderGUID", t.guid);
            m.put("OrderType", asSeller ? 1 : 0);
            m.put("SellUserName", t.seller.nickName);
            m.put("SellUserPic", t.seller.userPic);
            m.put("BuyUserName", t.buyer.nickName);
            m.put("BuyUserPic", t.buyer.userPic);
            m.put("UnitPrice", Store.money(t.unitPrice));
            m.put("TradeNumber", Store.money(t.number));
            m.put("Status", t.status);
            m.put("StatusName", statusName(t));
            m.put("CountTime", countTime(t));
            rows.add(m);
        }
        return c.page(rows, 20);
    }

    static Object records(Server.Call c) {
        Store.User u = c.user();
        State s = c.store.part(State.class);
        List<Object[]> all = new ArrayList<>();
        for (Purchase p : s.purchases) if (p.buyer == u) all.add(new Object[]{p.created, p});
        for (Trade t : s.trades) if (t.seller == u) all.add(new Object[]{t.created, t});
        all.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] row : all) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (row[1] instanceof Purchase) {
                Purchase p = (Purchase) row[1];
                m.put("UserPic", p.buyer.userPic);
                m.put("NickName", p.buyer.nickName);
                m.put("PurchaseUnitPrice", Store.money(p.unitPrice));
                m.put("PurchaseNumber", Store.money(p.number));
                m.put("CreateDate", date(p.created));
                m.put("StatusName", p.status == 0 ? "求购中" : p.status == 1 ? "已撤销" : "已完成");
                m.put("SaleType", "买入");
            } else {
                Trade t = (Trade) row[1];
                m.put("UserPic", t.buyer.userPic);
                m.put("NickName", t.buyer.nickName);
                m.put("PurchaseUnitPrice", Store.money(t.unitPrice));
                m.put("PurchaseNumber", Store.money(t.number));
                m.put("CreateDate", date(t.created));
                m.put("StatusName", statusName(t));
                m.put("SaleType", "卖出");
            }
            rows.add(m);
        }
        return c.page(rows, 20);
    }

    static Object tradeDetail(Server.Call c) {
        Store.User u = c.user();
        Trade t = trade(c, u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UnitPrice", Store.money(t.unitPrice));
        m.put("TradeNumber", Store.money(t.number));
        m.put("TradeAmt", Store.money(t.unitPrice.multiply(t.number)));
        m.put("CreateDate", date(t.created));
        m.put("OrderType", t.buyer == u ? 0 : 1);
        m.put("Status", t.status);
        m.put("CountTime", countTime(t));
        m.put("PayPic", t.payPic);
        m.put("IsCheat", t.isCheat);
        m.put("Alipay", t.seller.alipay);
        m.put("AlipayPic", t.seller.alipayPic);
        m.put("SellUserCode", t.seller.phone);
        m.put("BuyUserName", t.buyer.realName.isEmpty() ? t.buyer.nickName : t.buyer.realName);
        m.put("BuyUserCode", t.buyer.phone);
        return m;
    }

    static Object uploadPayPic(Server.Call c) {
        Store.User u = c.user();
        Trade t = trade(c, u);
        if (t.buyer != u) throw new Server.Fail("只有买方可以上传打款凭证");
        if (t.status != 0) throw new Server.Fail("订单状态已变更");
        String pic = c.need("PayPic", "请上传打款凭证");
        try {
            t.payPic = c.server.savePicture(pic);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        t.status = 1;
        t.deadline = System.currentTimeMillis() + minutes(c, "confirmMinutes");
        c.message = "上传成功";
        return null;
    }

    static Object confirmReceive(Server.Call c) {
        Store.User u = c.user();
        Trade t = trade(c, u);
        if (t.seller != u) throw new Server.Fail("只有卖方可以确认收款");
        if (t.status != 1) throw new Server.Fail("买方尚未打款");
        if (t.isCheat != 0) throw new Server.Fail("订单已被举报，暂不能确认收款");
        t.status = 2;
        Wallet.change(c.store, t.buyer, 1, t.number, "买入");
        State s = c.store.part(State.class);
        s.hitPrice = t.unitPrice;
        s.dailyPrice.put(date(System.currentTimeMillis()).substring(0, 10), t.unitPrice);
        c.message = "已确认收款";
        return null;
    }

    static Object report(Server.Call c, int isCheat) {
        Store.User u = c.user();
        Trade t = trade(c, u);
        if (t.seller != u) throw new Server.Fail("只有卖方可以举报");
        if (t.status != 1) throw new Server.Fail("订单状态已变更");
        if (t.isCheat == isCheat) throw new Server.Fail(isCheat == 1 ? "该订单已举报" : "该订单未举报");
        t.isCheat = isCheat;
        c.message = isCheat == 1 ? "举报成功" : "已撤销举报";
        return null;
    }

    // ---- subscriptions and conversions ----

    static Object convert(Server.Call c) {
        Store.User u = c.user();
        String type = c.str("sType");
        BigDecimal count = amount(c, "ExchangeCount", "请输入正确的数量");
        int from;
        BigDecimal credit;
        if ("0".equals(type)) {
            from = 0;
            credit = count.divide(qbPrice(c), 2, RoundingMode.HALF_UP);
        } else if ("1".equals(type)) {
            from = 1;
            credit = count.multiply(qbPrice(c)).setScale(2, RoundingMode.HALF_UP);
        } else {
            throw new Server.Fail("不支持的兑换类型");
        }
        if (u.balances[from].compareTo(count) < 0) throw new Server.Fail("余额不足");
        Wallet.change(c.store, u, from, count.negate(), "认购兑换");
        Wallet.change(c.store, u, 1 - from, credit, "认购兑换");
        c.message = "兑换成功";
        return null;
    }

    static Object orderIndex(Server.Call c) {
        c.user();
        List<Subscription> subs = c.store.part(State.class).subscriptions;
        BigDecimal total = BigDecimal.ZERO;
        for (Subscription s : subs) total = total.add(s.number);
        List<Map<String, Object>> recent = new ArrayList<>();
        for (int i = subs.size() - 1; i >= 0 && recent.size() < 10; i--) {
            Subscription s = subs.get(i);
            String name = s.user.nickName;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("NickName", name.isEmpty() ? "***" : name.charAt(0) + "***");
            m.put("QgSuccess", "认购成功 " + Store.money(s.number) + " 金积分");
            recent.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("PurTotal", Store.money(total));
        m.put("QbPrice", qbPrice(c).toPlainString());
        m.put("_OrderIndexList", recent);
        return m;
    }

    static Object subscribe(Server.Call c) {
        Store.User u = c.user();
        BigDecimal count = amount(c, "OrderCount", "请输入正确的认购金额");
        BigDecimal price = qbPrice(c);
        BigDecimal sent;
        try {
            sent = new BigDecimal(c.need("Price", "价格已变动，请重新认购"));
        } catch (NumberFormatException e) {
            sent = null;
        }
        if (sent == null || sent.compareTo(price) != 0) throw new Server.Fail("价格已变动，请重新认购");
        Wallet.checkOrderPassword(u, c.need("OrderPassword", "请输入交易密码"));
        if (u.balances[0].compareTo(count) < 0) throw new Server.Fail("USDT余额不足");
        Subscription s = new Subscription();
        s.guid = c.store.newGuid();
        s.user = u;
        s.price = price;
        s.number = count.divide(price, 2, RoundingMode.HALF_UP);
        s.fee = s.number.multiply(config(c).get("subscriptionFeeRate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
        s.created = System.currentTimeMillis();
        Wallet.change(c.store, u, 0, count.negate(), "认购");
        c.store.part(State.class).subscriptions.add(s);
        c.message = "认购成功";
        return null;
    }

    static Object subscriptionList(Server.Call c) {
        Store.User u = c.user();
        List<Subscription> subs = c.store.part(State.class).subscriptions;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = subs.size() - 1; i >= 0; i--) {
            Subscription s = subs.get(i);
            if (s.user != u) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("OrderGUID", s.guid);
            m.put("CreateDate", date(s.created));
            m.put("OrderPrice", s.price.toPlainString());
            m.put("OrderNumber", Store.money(s.number));
            m.put("Sxf", Store.money(s.fee));
            m.put("Status", s.status);
            m.put("StatusName", s.status == 0 ? "进行中" : "已卖出");
            rows.add(m);
        }
        return c.page(rows, 20);
    }

    static Object sellSubscription(Server.Call c) {
        Store.User u = c.user();
        String guid = c.need("OrderGUID", "订单不存在");
        Subscription found = null;
        for (Subscription s : c.store.part(State.class).subscriptions) if (s.guid.equals(guid) && s.user == u) found = s;
        if (found == null) throw new Server.Fail("订单不存在");
        if (found.status != 0) throw new Server.Fail("该订单已卖出");
        Wallet.checkOrderPassword(u, c.need("OrderPassword", "请输入交易密码"));
        found.status = 1;
        Wallet.change(c.store, u, 1, found.number.subtract(found.fee), "认购卖出");
        c.message = "卖出成功";
        return null;
    }

    static Object kcOrder(Server.Call c) {
        Store.User u = c.user();
        BigDecimal count = amount(c, "OrderCount", "请输入正确的数量");
        Wallet.checkOrderPassword(u, c.need("OrderPassword", "请输入交易密码"));
        if (u.balances[1].compareTo(count) < 0) throw new Server.Fail("可用金积分不足");
        Wallet.change(c.store, u, 1, count.negate(), "红包积分计划");
        Wallet.change(c.store, u, 3, count, "红包积分计划");
        c.message = "已加入红包积分计划";
        return null;
    }

    // ---- helpers ----

    private static JsonObject config(Server.Call c) {
        return c.store.config.getAsJsonObject("exchange");
    }

    private static BigDecimal qbPrice(Server.Call c) {
        return BigDecimal.valueOf(c.store.price(1));
    }

    private static long minutes(Server.Call c, String key) {
        return config(c).get(key).getAsLong() * 60000L;
    }

    /** A positive amount with at most 2 decimals (more are cut off), else the message. */
    private static BigDecimal amount(Server.Call c, String key, String message) {
        try {
            BigDecimal v = new BigDecimal(c.need(key, message)).setScale(2, RoundingMode.DOWN);
            if (v.signum() > 0) return v;
        } catch (NumberFormatException e) {
            // falls through to the message
        }
        throw new Server.Fail(message);
    }

    private static Purchase purchase(Server.Call c) {
        String guid = c.need("PurchaseGUID", "求购不存在");
        for (Purchase p : c.store.part(State.class).purchases) if (p.guid.equals(guid)) return p;
        throw new Server.Fail("求购不存在");
    }

    /** The trade by PurchaseSaleOrderGUID; only its buyer and seller may see or act on it. */
    private static Trade trade(Server.Call c, Store.User u) {
        String guid = c.need("PurchaseSaleOrderGUID", "订单不存在");
        for (Trade t : c.store.part(State.class).trades) {
            if (t.guid.equals(guid)) {
                if (t.buyer != u && t.seller != u) throw new Server.Fail("无权查看该订单");
                return t;
            }
        }
        throw new Server.Fail("订单不存在");
    }

    private static int completedAsBuyer(State s, Store.User u) {
        int n = 0;
        for (Trade t : s.trades) if (t.buyer == u && t.status == 2) n++;
        return n;
    }

    private static String statusName(Trade t) {
        if (t.isCheat != 0) return "已举报";
        return t.status == 0 ? "待打款" : t.status == 1 ? "待确认收款" : "已完成";
    }

    /** Seconds left to pay (status 0) or to confirm (status 1); 0 when done or past the deadline. */
    private static int countTime(Trade t) {
        if (t.status == 2) return 0;
        return (int) Math.max(0, (t.deadline - System.currentTimeMillis()) / 1000);
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
