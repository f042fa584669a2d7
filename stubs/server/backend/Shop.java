// Stand-in replacement for the app's server (which can't be had): the shop endpoints (goods, orders, addresses) and the merchant application.
package backend;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request fields (all PR = {Data:{...}, Token}; lists are paged by page (from 1) and size):
 * <ul>
 * <li>getshoppinginfo: {page, size} -> goods on sale (stock above 0), newest first; no login needed.</li>
 * <li>GetShoppingSpInfo: {page, size} -> the caller's own goods.</li>
 * <li>addshoppinginfo: {CommodityName, CommodityPrice (金积分), CommodityRemark, Stock, CommodityUrl and
 * CommodityDetialUrl (Base64 pictures)}; goods go on sale at once (Status 1).</li>
 * <li>editshoppinginfo: the same plus CommodityGUID (owner only); a picture sent as "" keeps the old one.</li>
 * <li>xjshoppingsp: {CommodityGUID} (owner only): takes the goods off sale for good.</li>
 * <li>BuyCommdity: {CommodityGUID, CustomerAddressGUID, OrderPassword}: the price leaves the buyer's
 * 金积分 (held until receipt), stock goes down by one, the order (Status 0 待发货) keeps the address.</li>
 * <li>getshoppingorder / getshoppingsporder: {Status "" = all or 0/1/2, page, size} -> the caller's
 * purchases / the orders for the caller's goods.</li>
 * <li>fhshoppingorder: {CommodityDrawOrderGUID, ExpressNo, ExpressCompany} (seller, Status 0 -> 1).</li>
 * <li>confirmshoppingorder: {CommodityDrawOrderGUID, OrderPassWord} (buyer, Status 1 -> 2): pays the seller.</li>
 * <li>getuseraddress: T -> all the caller's addresses. updateuseraddress: {ShUserName, ShUserPhone,
 * ShProvince, ShCity, ShAddressDetial, IsMainAddress, [CustomerAddressGUID]}: adds, or edits the one
 * named; IsMainAddress "1" (and a first address) makes it the default. SetUserAddress /
 * deluseraddress: {CustomerAddressGUID}.</li>
 * <li>customerservice/AppMerchant: {UserCode (phone), UserName, Remark}: one application per user.</li>
 * </ul>
 */
public final class Shop {

    private Shop() {
    }

    static final String[] STATUS_NAMES = {"待发货", "待收货", "已完成"};

    /** Shop tables, in the Store as store.part(Shop.State.class). */
    public static final class State {
        public final Map<String, Goods> goods = new LinkedHashMap<>();
        public final Map<String, Order> orders = new LinkedHashMap<>();
        public final Map<String, Address> addresses = new LinkedHashMap<>();
        /** User guid -> merchant application. */
        public final Map<String, Merchant> merchants = new HashMap<>();
    }

    public static final class Goods {
        public String guid, sellerGuid, name, remark, url, detailUrl, createDate;
        public BigDecimal price;
        public int stock;
        public int status = 1;
    }

    public static final class Order {
        public String guid, goodsGuid, buyerGuid, sellerGuid, name, url, buyerDate;
        public BigDecimal price;
        public String receiverName, receiverPhone, receiverAddress;
        public String expressNo, expressCompany, deliverName, deliverDate;
        public int status;
    }

    public static final class Address {
        public String guid, userGuid, name, phone, province, city, detail, createDate;
        public int main;
    }

    public static final class Merchant {
        public String phone, name, remark, date;
    }

    static Map<String, Server.Handler> routes() {
        Map<String, Server.Handler> r = new HashMap<>();
        r.put("shoppingservice/getshoppinginfo", Shop::goodsOnSale);
        r.put("shoppingservice/getshoppingspinfo", Shop::myGoods);
        r.put("shoppingservice/addshoppinginfo", c -> saveGoods(c, false));
        r.put("shoppingservice/editshoppinginfo", c -> saveGoods(c, true));
        r.put("shoppingservice/xjshoppingsp", Shop::takeOffSale);
        r.put("shoppingservice/buycommdity", Shop::buy);
        r.put("shoppingservice/getshoppingorder", c -> orders(c, true));
        r.put("shoppingservice/getshoppingsporder", c -> orders(c, false));
        r.put("shoppingservice/fhshoppingorder", Shop::ship);
        r.put("shoppingservice/confirmshoppingorder", Shop::confirmReceipt);
        r.put("shoppingservice/getuseraddress", Shop::addresses);
        r.put("shoppingservice/updateuseraddress", Shop::saveAddress);
        r.put("shoppingservice/setuseraddress", Shop::setDefaultAddress);
        r.put("shoppingservice/deluseraddress", Shop::deleteAddress);
        r.put("customerservice/appmerchant", Shop::applyMerchant);
        return r;
    }

    static Object goodsOnSale(Server.Call c) {
        List<Object> out = new ArrayList<>();
        for (Goods g : newestFirst(state(c).goods.values())) {
            if (g.status == 1 && g.stock > 0) out.add(goodsJson(g, true));
        }
        return c.page(out, 20);
    }

    static Object myGoods(Server.Call c) {
        Store.User u = c.user();
        List<Object> out = new ArrayList<>();
        for (Goods g : newestFirst(state(c).goods.values())) {
            if (g.sellerGuid.equals(u.guid)) out.add(goodsJson(g, false));
        }
        return c.page(out, 20);
    }

    static Object saveGoods(Server.Call c, boolean edit) {
        Store.User u = c.user();
        Goods g = edit ? ownGoods(c, u) : new Goods();
        String name = c.need("CommodityName", "请输入商品名称");
        BigDecimal price = amount(c.need("CommodityPrice", "请输入商品价格"), "商品价格不正确");
        String stockText = c.need("Stock", "请输入库存");
        int stock;
        try {
            stock = Integer.parseInt(stockText);
        } catch (NumberFormatException e) {
            throw new Server.Fail("库存不正确");
        }
        if (stock < 1) throw new Server.Fail("库存不正确");
        String url = c.str("CommodityUrl");
        String detailUrl = c.str("CommodityDetialUrl");
        if (!edit && (url == null || url.isEmpty())) throw new Server.Fail("请上传商品图");
        if (!edit && (detailUrl == null || detailUrl.isEmpty())) throw new Server.Fail("请上传详情图");
        if (url != null && !url.isEmpty()) g.url = picture(c, url);
        if (detailUrl != null && !detailUrl.isEmpty()) g.detailUrl = picture(c, detailUrl);
        g.name = name;
        g.price = price;
        g.stock = stock;
        String remark = c.str("CommodityRemark");
        g.remark = remark == null ? "" : remark;
        if (!edit) {
            g.guid = c.store.newGuid();
            g.sellerGuid = u.guid;
            g.createDate = now();
            state(c).goods.put(g.guid, g);
        }
        c.message = edit ? "修改成功" : "发布成功";
        return null;
    }

    static Object takeOffSale(Server.Call c) {
        Goods g = ownGoods(c, c.user());
        state(c).goods.remove(g.guid);
        c.message = "商品已下架";
        return null;
    }

    static Object buy(Server.Call c) {
        Store.User u = c.user();
        Goods g = state(c).goods.get(c.need("CommodityGUID", "商品不存在"));
        if (g == null || g.status != 1) throw new Server.Fail("商品已下架");
        Address a = state(c).addresses.get(c.need("CustomerAddressGUID", "请选择收货地址"));
        if (a == null || !a.userGuid.equals(u.guid)) throw new Server.Fail("请选择收货地址");
        Wallet.checkOrderPassword(u, c.str("OrderPassword"));
        if (g.stock < 1) throw new Server.Fail("库存不足");
        if (u.balances[1].compareTo(g.price) < 0) throw new Server.Fail("金积分余额不足");
        Wallet.change(c.store, u, 1, g.price.negate(), "购买商品");
        g.stock--;
        Order o = new Order();
        o.guid = c.store.newGuid();
        o.goodsGuid = g.guid;
        o.buyerGuid = u.guid;
        o.sellerGuid = g.sellerGuid;
        o.name = g.name;
        o.url = g.url;
        o.price = g.price;
        o.buyerDate = now();
        o.receiverName = a.name;
        o.receiverPhone = a.phone;
        o.receiverAddress = a.province + a.city + a.detail;
        state(c).orders.put(o.guid, o);
        c.message = "购买成功";
        return null;
    }

    static Object orders(Server.Call c, boolean bought) {
        Store.User u = c.user();
        String status = c.str("Status");
        List<Object> out = new ArrayList<>();
        for (Order o : newestFirst(state(c).orders.values())) {
            if (!(bought ? o.buyerGuid : o.sellerGuid).equals(u.guid)) continue;
            if (status != null && !status.isEmpty() && !status.equals(String.valueOf(o.status))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("CommodityDrawOrderGUID", o.guid);
            m.put("CommodityName", o.name);
            m.put("CommodityPrice", Store.money(o.price));
            m.put("CommodityUrl", o.url);
            m.put("BuyerDate", o.buyerDate);
            m.put("CreateDate", o.buyerDate);
            m.put("Status", o.status);
            m.put("StatusName", STATUS_NAMES[o.status]);
            m.put("ShUserName", o.receiverName);
            m.put("ShUserPhone", o.receiverPhone);
            m.put("ShAddressDetial", o.receiverAddress);
            m.put("ExpressCompany", o.expressCompany);
            m.put("ExpressNo", o.expressNo);
            m.put("DeliverName", o.deliverName);
            m.put("DeliverDate", o.deliverDate);
            out.add(m);
        }
        return c.page(out, 20);
    }

    static Object ship(Server.Call c) {
        Store.User u = c.user();
        Order o = order(c);
        if (!o.sellerGuid.equals(u.guid)) throw new Server.Fail("订单不存在");
        if (o.status != 0) throw new Server.Fail("该订单已发货");
        o.expressNo = c.need("ExpressNo", "请输入快递单号");
        o.expressCompany = c.need("ExpressCompany", "请输入快递公司");
        o.deliverName = u.nickName;
        o.deliverDate = now();
        o.status = 1;
        c.message = "发货成功";
        return null;
    }

    static Object confirmReceipt(Server.Call c) {
        Store.User u = c.user();
        Order o = order(c);
        if (!o.buyerGuid.equals(u.guid)) throw new Server.Fail("订单不存在");
        Wallet.checkOrderPassword(u, c.str("OrderPassWord"));
        if (o.status != 1) throw new Server.Fail("该订单不是待收货状态");
        o.status = 2;
        Store.User seller = c.store.users.get(o.sellerGuid);
        if (seller != null) Wallet.change(c.store, seller, 1, o.price, "商品收入");
        c.message = "已确认收货";
        return null;
    }

    static Object addresses(Server.Call c) {
        Store.User u = c.user();
        List<Object> out = new ArrayList<>();
        for (Address a : state(c).addresses.values()) {
            if (!a.userGuid.equals(u.guid)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("CustomerAddressGUID", a.guid);
            m.put("ShUserName", a.name);
            m.put("ShUserPhone", a.phone);
            m.put("ShProvince", a.province);
            m.put("ShCity", a.city);
            m.put("ShAddressDetial", a.detail);
            m.put("IsMainAddress", a.main);
            m.put("CreateDate", a.createDate);
            out.add(m);
        }
        return out;
    }

    static Object saveAddress(Server.Call c) {
        Store.User u = c.user();
        String guid = c.str("CustomerAddressGUID");
        Address a;
        if (guid != null && !guid.isEmpty()) {
            a = ownAddress(c, u, guid);
        } else {
            a = new Address();
        }
        a.name = c.need("ShUserName", "请输入收货人");
        a.phone = c.need("ShUserPhone", "请输入手机号");
        a.province = c.need("ShProvince", "请选择地区");
        a.city = c.need("ShCity", "请选择地区");
        a.detail = c.need("ShAddressDetial", "请输入详细地址");
        boolean first = true;
        for (Address other : state(c).addresses.values()) if (other.userGuid.equals(u.guid) && other != a) first = false;
        if (a.guid == null) {
            a.guid = c.store.newGuid();
            a.userGuid = u.guid;
            a.createDate = now();
            state(c).addresses.put(a.guid, a);
        }
        if (first || "1".equals(c.str("IsMainAddress"))) makeDefault(c, a);
        c.message = "保存成功";
        return null;
    }

    static Object setDefaultAddress(Server.Call c) {
        makeDefault(c, ownAddress(c, c.user(), c.str("CustomerAddressGUID")));
        c.message = "已设为默认地址";
        return null;
    }

    static Object deleteAddress(Server.Call c) {
        Address a = ownAddress(c, c.user(), c.str("CustomerAddressGUID"));
        state(c).addresses.remove(a.guid);
        c.message = "删除成功";
        return null;
    }

    static Object applyMerchant(Server.Call c) {
        Store.User u = c.user();
        String name = c.need("UserName", "请输入姓名");
        String phone = c.need("UserCode", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Server.Fail("手机号格式不正确");
        if (state(c).merchants.containsKey(u.guid)) throw new Server.Fail("您已提交过申请，请勿重复提交");
        Merchant m = new Merchant();
        m.name = name;
        m.phone = phone;
        m.remark = c.str("Remark") == null ? "" : c.str("Remark");
        m.date = now();
        state(c).merchants.put(u.guid, m);
        c.message = "申请已提交";
        return null;
    }

    private static State state(Server.Call c) {
        return c.store.part(State.class);
    }

    private static Map<String, Object> goodsJson(Goods g, boolean stockAsNumber) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CommodityGUID", g.guid);
        m.put("CommodityName", g.name);
        m.put("CommodityPrice", Store.money(g.price));
        m.put("CommodityRemark", g.remark);
        m.put("CommodityUrl", g.url);
        m.put("CommodityDetialUrl", g.detailUrl);
        m.put("Stock", stockAsNumber ? (Object) g.stock : String.valueOf(g.stock));
        m.put("Status", g.status);
        m.put("CreateDate", g.createDate);
        return m;
    }

    private static Goods ownGoods(Server.Call c, Store.User u) {
        Goods g = state(c).goods.get(c.need("CommodityGUID", "商品不存在"));
        if (g == null || !g.sellerGuid.equals(u.guid)) throw new Server.Fail("商品不存在");
        return g;
    }

    private static Order order(Server.Call c) {
        Order o = state(c).orders.get(c.need("CommodityDrawOrderGUID", "订单不存在"));
        if (o == null) throw new Server.Fail("订单不存在");
        return o;
    }

    private static Address ownAddress(Server.Call c, Store.User u, String guid) {
        Address a = guid == null ? null : state(c).addresses.get(guid);
        if (a == null || !a.userGuid.equals(u.guid)) throw new Server.Fail("地址不存在");
        return a;
    }

    private static void makeDefault(Server.Call c, Address a) {
        for (Address other : state(c).addresses.values()) {
            if (other.userGuid.equals(a.userGuid)) other.main = other == a ? 1 : 0;
        }
    }

    private static BigDecimal amount(String text, String messageIfWrong) {
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() > 0) return v;
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw new Server.Fail(messageIfWrong);
    }

    private static String picture(Server.Call c, String base64) {
        try {
            return c.server.savePicture(base64);
        } catch (IOException | IllegalArgumentException e) {
            throw new Server.Fail("图片上传失败");
        }
    }

    private static <T> List<T> newestFirst(Iterable<T> items) {
        List<T> out = new ArrayList<>();
        for (T item : items) out.add(0, item);
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
