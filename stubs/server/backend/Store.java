// Stand-in replacement for the app's server (which can't be had): in-memory data and the operator config.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * All state lives here (no persistence). Calls reach it one at a time: the server runs every handler
 * while holding this object's lock. Users, sessions and SMS codes are kept here; the other areas keep
 * their tables in a class of their own, got by {@link #part(Class)}.
 */
public final class Store {

    /** Currency index 0-4 (USDT, 金积分, 银积分, 红包积分, FB): field names of UserProfile. */
    public static final String[] BALANCE_KEYS = {"USDT", "QbNumber", "QdNumber", "KcNumber", "Quota"};
    public static final String[] PRICE_KEYS = {"USDTPrice", "QbPrice", "YjfPrice", "RedPrice", "FBPrice"};

    public static final class User {
        public String guid;
        public String phone;
        String passwordHash;
        String orderPasswordHash;
        public String nickName = "";
        public String userPic = "";
        public String weixin = "";
        public String realName = "";
        public String cardId = "";
        public int rzState;
        public String alipay = "";
        public String alipayPic = "";
        public String tbAddress = "";
        public String cbAddress = "";
        public String inviteCode;
        public String inviterGuid;
        public String levelName = "";
        public String lLevelName = "";
        /** When the account was made (ms since the epoch). */
        public final long created = System.currentTimeMillis();
        public final BigDecimal[] balances = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        String token;

        public boolean passwordIs(String password) {
            return password != null && hash(password).equals(passwordHash);
        }

        public void setPassword(String password) {
            passwordHash = hash(password);
        }

        public boolean hasOrderPassword() {
            return orderPasswordHash != null;
        }

        public boolean orderPasswordIs(String password) {
            return password != null && hash(password).equals(orderPasswordHash);
        }

        public void setOrderPassword(String password) {
            orderPasswordHash = hash(password);
        }
    }

    /** data.json as loaded. */
    public final JsonObject config;
    /** The server's own address, e.g. http://127.0.0.1:8040. */
    public final String baseUrl;
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long ids;

    Store(JsonObject config, String baseUrl) {
        this.config = config;
        this.baseUrl = baseUrl;
    }

    /** Price in CNY of currency 0-4, from data.json currencies[i].price. */
    public synchronized double price(int currency) {
        return config.getAsJsonArray("currencies").get(currency).getAsJsonObject().get("price").getAsDouble();
    }

    /** Money as sent to the client: 2 decimals, rounded down. */
    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public synchronized long nextId() {
        return ++ids;
    }

    public String newGuid() {
        return UUID.randomUUID().toString();
    }

    /** A new user with zero balances; inviteCode null = make a fresh unique one. */
    public synchronized User addUser(String phone, String password, String inviteCode) {
        User u = new User();
        u.guid = newGuid();
        u.phone = phone;
        u.setPassword(password);
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        while (inviteCode == null || userByInviteCode(inviteCode) != null) inviteCode = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        u.inviteCode = inviteCode;
        u.cbAddress = "T" + randomText("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz", 33);
        JsonObject account = config.getAsJsonObject("account");
        u.levelName = account.get("levelName").getAsString();
        u.lLevelName = account.get("lLevelName").getAsString();
        users.put(u.guid, u);
        return u;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized User userByInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        String guid = sessions.get(token);
        return guid == null ? null : users.get(guid);
    }

    /** New session for the user; the previous token stops working. */
    public synchronized String login(User u) {
        if (u.token != null) sessions.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.token, u.guid);
        return u.token;
    }

    /** Makes and keeps a 6-digit code for phone+type, valid 10 minutes (no SMS can be sent: it is printed). */
    public synchronized String newSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + 600000L)});
        lastSms.put(phone, code);
        System.out.println("[sms] " + phone + " type " + type + ": " + code);
        return code;
    }

    /** The last code made for this phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Checks and uses up the code sent to phone for type, else a business error. */
    public synchronized void useSmsCode(String phone, String type, String code) {
        String[] sent = smsCodes.get(phone + "|" + type);
        if (sent == null || code == null || !sent[0].equals(code.trim()) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw new Server.Fail("验证码错误或已过期");
        }
        smsCodes.remove(phone + "|" + type);
    }

    /** The one instance of an area's own state class (public no-arg constructor), made on first use. */
    public synchronized <T> T part(Class<T> type) {
        Object p = parts.get(type);
        if (p == null) {
            try {
                p = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, p);
        }
        return type.cast(p);
    }

    private String randomText(String alphabet, int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    static String hash(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
