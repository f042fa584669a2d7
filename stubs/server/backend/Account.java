// Stand-in replacement for the app's server (which can't be had): the customerservice account endpoints.
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request fields (JSON inside screctString; T = {Token}, PR = {Data:{...}, Token}):
 * <ul>
 * <li>login: {UserCode, Password} -> {Token, UserGUID}; a new login ends the user's previous token.</li>
 * <li>getsmsvalidcode: {UserCode, Type}; Type "0" = registration (phone must be new), any other (the
 * screens send "1") = an existing account. The code is kept per phone+Type.</li>
 * <li>getregister: {UserCode, Password, ValidCode (Type "0"), InviteCode (optional; must exist if sent)}.</li>
 * <li>resetpassword: {Usercode (lower-case c), Password, ValidCode (Type "1")}.</li>
 * <li>getuserinfomessage: T -> UserProfile.</li>
 * <li>updateuserpersoninfo: PR {sType 0, NickName}, {sType 1, UserPic (Base64 picture)}, {sType 2, Weixin} or
 * {sType 3, Alipay, AlipayPic (Base64 picture; "" keeps the stored one), TbAddress (optional), OrderPassword}.</li>
 * <li>updateuserpassword: PR {OldPassword, Password} (login password).</li>
 * <li>updateuserorderpassword: PR {Password (new order password), ValidCode (Type "1", sent to the
 * user's own phone)}; also how the first order password is set.</li>
 * </ul>
 */
final class Account {

    private Account() {
    }

    static Map<String, Server.Handler> routes() {
        Map<String, Server.Handler> r = new HashMap<>();
        r.put("customerservice/login", Account::login);
        r.put("customerservice/getsmsvalidcode", Account::sendSmsCode);
        r.put("customerservice/getregister", Account::register);
        r.put("customerservice/resetpassword", Account::resetPassword);
        r.put("customerservice/getuserinfomessage", Account::userInfo);
        r.put("customerservice/updateuserpersoninfo", Account::updatePersonInfo);
        r.put("customerservice/updateuserpassword", Account::updatePassword);
        r.put("customerservice/updateuserorderpassword", Account::updateOrderPassword);
        return r;
    }

    static Object login(Server.Call c) {
        Store.User u = c.store.userByPhone(c.need("UserCode", "请输入手机号"));
        if (u == null || !u.passwordIs(c.need("Password", "请输入密码"))) throw new Server.Fail("手机号或密码错误");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Token", c.store.login(u));
        m.put("UserGUID", u.guid);
        c.message = "登录成功";
        return m;
    }

    static Object sendSmsCode(Server.Call c) {
        String phone = phone(c, "UserCode");
        String type = c.need("Type", "缺少验证码类型");
        boolean exists = c.store.userByPhone(phone) != null;
        if ("0".equals(type) && exists) throw new Server.Fail("该手机号已注册");
        if (!"0".equals(type) && !exists) throw new Server.Fail("该手机号未注册");
        c.store.newSmsCode(phone, type);
        c.message = "验证码已发送";
        return null;
    }

    static Object register(Server.Call c) {
        String phone = phone(c, "UserCode");
        String password = c.need("Password", "请输入密码");
        String code = c.need("ValidCode", "请输入验证码");
        String invite = c.str("InviteCode");
        Store.User inviter = null;
        if (invite != null && !invite.trim().isEmpty()) {
            inviter = c.store.userByInviteCode(invite.trim());
            if (inviter == null) throw new Server.Fail("邀请码不存在");
        }
        if (c.store.userByPhone(phone) != null) throw new Server.Fail("该手机号已注册");
        c.store.useSmsCode(phone, "0", code);
        Store.User u = c.store.addUser(phone, password, null);
        if (inviter != null) u.inviterGuid = inviter.guid;
        c.message = "注册成功";
        return null;
    }

    static Object resetPassword(Server.Call c) {
        String phone = phone(c, "Usercode");
        String password = c.need("Password", "请输入登录密码");
        String code = c.need("ValidCode", "请输入验证码");
        Store.User u = c.store.userByPhone(phone);
        if (u == null) throw new Server.Fail("该手机号未注册");
        c.store.useSmsCode(phone, "1", code);
        u.setPassword(password);
        c.message = "密码已重置";
        return null;
    }

    static Object userInfo(Server.Call c) {
        Store.User u = c.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserName", u.realName);
        m.put("UserCode", u.phone);
        m.put("UserPic", u.userPic);
        m.put("NickName", u.nickName);
        m.put("CardID", u.cardId);
        m.put("LevelName", u.levelName);
        m.put("LLevelName", u.lLevelName);
        m.put("RecommendationCode", u.inviteCode);
        m.put("Weixin", u.weixin);
        m.put("Alipay", u.alipay);
        m.put("AlipayPic", u.alipayPic);
        m.put("RzState", u.rzState);
        m.put("CbAddress", u.cbAddress);
        m.put("TbAddress", u.tbAddress);
        m.put("RegisterLink", c.store.baseUrl + "/register?code=" + u.inviteCode);
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < 5; i++) {
            double price = c.store.price(i);
            BigDecimal cny = u.balances[i].multiply(BigDecimal.valueOf(price));
            m.put(Store.BALANCE_KEYS[i], Store.money(u.balances[i]));
            m.put(Store.BALANCE_KEYS[i] + "Cny", Store.money(cny));
            m.put(Store.PRICE_KEYS[i], price);
            total = total.add(cny);
        }
        m.put("TotalCny", Store.money(total));
        return m;
    }

    static Object updatePersonInfo(Server.Call c) {
        Store.User u = c.user();
        String type = c.str("sType");
        if ("0".equals(type)) {
            u.nickName = c.need("NickName", "请输入昵称");
        } else if ("1".equals(type)) {
            u.userPic = picture(c, c.need("UserPic", "请选择头像"));
        } else if ("2".equals(type)) {
            u.weixin = c.need("Weixin", "请输入微信号");
        } else if ("3".equals(type)) {
            String alipay = c.need("Alipay", "请输入支付宝账号");
            String pic = c.str("AlipayPic");
            boolean newPic = pic != null && !pic.trim().isEmpty();
            if (!newPic && u.alipayPic.isEmpty()) throw new Server.Fail("请上传支付宝收款码");
            if (!u.hasOrderPassword()) throw new Server.Fail("请先设置交易密码");
            if (!u.orderPasswordIs(c.need("OrderPassword", "请输入交易密码"))) throw new Server.Fail("交易密码错误");
            if (newPic) u.alipayPic = picture(c, pic);
            u.alipay = alipay;
            String address = c.str("TbAddress");
            u.tbAddress = address == null ? "" : address.trim();
        } else {
            throw new Server.Fail("不支持的修改类型");
        }
        c.message = "修改成功";
        return null;
    }

    static Object updatePassword(Server.Call c) {
        Store.User u = c.user();
        String old = c.need("OldPassword", "请输入原密码");
        String password = c.need("Password", "请输入新密码");
        if (!u.passwordIs(old)) throw new Server.Fail("原密码错误");
        u.setPassword(password);
        c.message = "修改成功";
        return null;
    }

    static Object updateOrderPassword(Server.Call c) {
        Store.User u = c.user();
        String password = c.need("Password", "请输入交易密码");
        c.store.useSmsCode(u.phone, "1", c.need("ValidCode", "请输入验证码"));
        u.setOrderPassword(password);
        c.message = "交易密码设置成功";
        return null;
    }

    /** Keeps a Base64 picture sent by the app and returns its URL. */
    static String picture(Server.Call c, String base64) {
        try {
            return c.server.savePicture(base64.trim());
        } catch (IllegalArgumentException e) {
            throw new Server.Fail("图片格式不正确");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String phone(Server.Call c, String key) {
        String phone = c.need(key, "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Server.Fail("手机号格式不正确");
        return phone;
    }
}
