// Stand-in replacement for the app's server (which can't be had): HTTP front, envelope crypto and routing.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * POST /api/&lt;service&gt;/&lt;name&gt; with form (or multipart) params screctString = Base64(AES/ECB/PKCS5(key, JSON))
 * and strAesKey = Base64(RSA/ECB/PKCS1(public key, key)); the reply body is Base64(AES(same key, envelope JSON)).
 * GET /public/v1/ticker returns the plain ticker array of data.json.
 * Config file: system property server.data (default stubs/server/data.json); private key: server.key
 * (default stubs/server/private-key.txt), both relative to the working directory.
 */
public final class Server {

    /** One endpoint: returns the envelope's Data (null for none) or throws {@link Fail}. */
    public interface Handler {
        Object handle(Call c);
    }

    /** A failed call: StrCode 7 = token missing/unknown, 1 = business error with a readable message. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(String message) {
            this(1, message);
        }

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One decrypted request. Fields are read from Data when the body wraps one, else from the body itself. */
    public static final class Call {
        public final Server server;
        public final Store store;
        public final JsonObject body;
        public final JsonObject data;
        public final Map<String, Upload> files;
        /** Message sent with a successful reply (some screens toast it). */
        public String message = "操作成功";

        Call(Server server, JsonObject body, Map<String, Upload> files) {
            this.server = server;
            this.store = server.store;
            this.body = body;
            JsonElement d = body.get("Data");
            this.data = d != null && d.isJsonObject() ? d.getAsJsonObject() : body;
            this.files = files;
        }

        /** The caller by Token, or StrCode 7. */
        public Store.User user() {
            JsonElement t = body.get("Token");
            String token = t == null || t.isJsonNull() ? "" : t.getAsString();
            if (token.isEmpty()) throw new Fail(7, "请先登录");
            Store.User u = store.userByToken(token);
            if (u == null) throw new Fail(7, "登录已失效，请重新登录");
            return u;
        }

        /** Field as a string whatever its JSON type; null when absent or null. */
        public String str(String key) {
            JsonElement e = data.get(key);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A whole-number field read leniently ("2", 2 or 2.0); otherwise when absent or not a number. */
        public int integer(String key, int otherwise) {
            try {
                String v = str(key);
                return v == null ? otherwise : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** Rows of page "page" (from 1) of size "size" (default defaultSize); a short page is the last. */
        public <T> List<T> page(List<T> rows, int defaultSize) {
            int page = Math.max(1, integer("page", 1));
            int size = Math.max(1, integer("size", defaultSize));
            int from = Math.min(rows.size(), (page - 1) * size);
            return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        }

        /** Trimmed non-empty field, or a business error with the given message. */
        public String need(String key, String messageIfMissing) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(messageIfMissing);
            return v.trim();
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final PrivateKey privateKey;
    private final Map<String, Handler> routes = new HashMap<>();
    private final java.nio.file.Path files = Files.createTempDirectory("server-files");

    private Server(HttpServer http, Store store, PrivateKey privateKey) throws IOException {
        this.http = http;
        this.store = store;
        this.privateKey = privateKey;
        routes.putAll(Account.routes());
        routes.putAll(Exchange.routes());
        routes.putAll(Shop.routes());
        routes.putAll(Profile.routes());
        routes.putAll(Video.routes());
        routes.putAll(Tasks.routes());
        routes.putAll(Wallet.routes());
        routes.putAll(Home.routes());
    }

    /** Keeps an uploaded file (a Base64 picture or a multipart part) and returns the URL it is served at. */
    public String saveFile(byte[] bytes, String extension) throws IOException {
        String name = store.newGuid() + extension;
        Files.write(files.resolve(name), bytes);
        return url() + "/files/" + name;
    }

    /** saveFile for a Base64 picture as the app sends it; null or empty stays empty. */
    public String savePicture(String base64) throws IOException {
        return base64 == null || base64.isEmpty() ? "" : saveFile(Base64.getMimeDecoder().decode(base64), ".jpg");
    }

    private void file(HttpExchange ex) throws IOException {
        java.nio.file.Path path = files.resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!path.startsWith(files) || !Files.isRegularFile(path)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(path);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    public static Server start(int port) throws Exception {
        JsonObject config;
        try (InputStreamReader r = new InputStreamReader(
                new FileInputStream(System.getProperty("server.data", "stubs/server/data.json")), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(r).getAsJsonObject();
        }
        String keyText = new String(Files.readAllBytes(Paths.get(
                System.getProperty("server.key", "stubs/server/private-key.txt"))), StandardCharsets.US_ASCII);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(keyText.trim())));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Server s = new Server(http, new Store(config, "http://127.0.0.1:" + http.getAddress().getPort()), key);
        http.createContext("/api/", s::api);
        http.createContext("/public/v1/ticker", s::ticker);
        http.createContext("/files/", s::file);
        http.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8040);
        System.out.println("server running at " + s.url());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void api(HttpExchange ex) throws IOException {
        try {
            Handler h = routes.get(ex.getRequestURI().getPath().substring("/api/".length()).toLowerCase(Locale.ROOT));
            if (h == null || !"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, String> form = new HashMap<>();
            Map<String, Upload> files = new HashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(raw, boundary(type), form, files);
            } else {
                parseForm(new String(raw, StandardCharsets.UTF_8), form);
            }
            byte[] key;
            JsonObject body;
            try {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, privateKey);
                key = rsa.doFinal(Base64.getMimeDecoder().decode(form.get("strAesKey")));
                byte[] json = aes(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(form.get("screctString")));
                body = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                send(ex, 400, "text/plain; charset=utf-8", "bad request: " + e);
                return;
            }
            Call c = new Call(this, body, files);
            JsonObject out = new JsonObject();
            Object data = null;
            try {
                synchronized (store) {
                    data = h.handle(c);
                }
                out.addProperty("Result", true);
                out.addProperty("StrCode", 0);
                out.addProperty("Message", c.message);
            } catch (Fail f) {
                out.addProperty("Result", false);
                out.addProperty("StrCode", f.code);
                out.addProperty("Message", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.addProperty("Result", false);
                out.addProperty("StrCode", 1);
                out.addProperty("Message", "服务器内部错误");
            }
            if (data != null) out.add("Data", GSON.toJsonTree(data));
            try {
                byte[] enc = aes(Cipher.ENCRYPT_MODE, key, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                send(ex, 200, "text/plain; charset=utf-8", Base64.getEncoder().encodeToString(enc));
            } catch (Exception e) {
                send(ex, 500, "text/plain; charset=utf-8", "encrypt failed: " + e);
            }
        } finally {
            ex.close();
        }
    }

    private void ticker(HttpExchange ex) throws IOException {
        try {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(store.config.get("ticker")));
        } finally {
            ex.close();
        }
    }

    private static byte[] aes(int mode, byte[] key, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"));
        return c.doFinal(in);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded; a '+' left unencoded inside a Base64 value is kept as '+'. */
    static void parseForm(String text, Map<String, String> form) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    static String boundary(String contentType) {
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    /** multipart/form-data: parts with a filename go to files, the others to form. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, headEnd, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) files.put(name.group(1), new Upload(fileName.group(1), content));
                else form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
