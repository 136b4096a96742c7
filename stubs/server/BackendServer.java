/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) whose state lives in memory, seeded from stubs/server/seed.json. It
 * serves each path the app calls, whatever host the app names, and speaks the app's protocol:
 * request body {"careUMsg": AES(params JSON)}, reply {"code":200,"message":...,"data": AES(payload
 * JSON)}, the AES key handed over RSA-encrypted at /register/signIn/getAesKey, the user named by
 * the "token" header. Payment and third-party sign-in are not rebuilt: payment answers unpaid.
 * Run alone: java -cp <classes>:<gson> server.BackendServer [port] [seed file]
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** A handler gets the request and answers the payload (a JsonElement, String or null). */
    public interface Handler {
        Object handle(Req r);
    }

    /** A non-200 answer: code and message, as the app's callers check them. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as it is, outside the AES wrapping. */
    static class Raw {
        final String body;
        final String type;

        Raw(String body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** One request: its path, decrypted params, uploaded files and the caller named by "token". */
    public class Req {
        public final String path;
        public final JsonObject p;
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final String token;

        Req(String path, JsonObject p, String token) {
            this.path = path;
            this.p = p;
            this.token = token;
        }

        public String str(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public long num(String k, long def) {
            try {
                return Long.parseLong(str(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long id(String k) {
            long v = num(k, -1);
            if (v < 0) {
                throw new ApiError(500, "参数" + k + "有误");
            }
            return v;
        }

        /** The caller's key: "u1" for user 1, "t2" for teacher 2; null when not logged in. */
        public String actor() {
            return token == null ? null : sessions.get(token);
        }

        public String need() {
            String a = actor();
            if (a == null) {
                throw new ApiError(401, "请先登录");
            }
            return a;
        }

        public JsonObject user() {
            String a = need();
            if (!a.startsWith("u")) {
                throw new ApiError(403, "请使用用户账号登录");
            }
            return store.get("users", Long.parseLong(a.substring(1)));
        }

        public JsonObject teacher() {
            String a = need();
            if (!a.startsWith("t")) {
                throw new ApiError(403, "请使用老师账号登录");
            }
            return store.get("teachers", Long.parseLong(a.substring(1)));
        }
    }

    final Store store;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final byte[] aesKey = new byte[16];
    HttpServer http;
    String base;

    public BackendServer() {
        this("stubs/server/seed.json");
    }

    public BackendServer(String seedPath) {
        store = new Store(seedPath);
        random.nextBytes(aesKey);
        AccountApi.register(this);
        TeacherApi.register(this);
        ShopApi.register(this);
        AuctionApi.register(this);
        CampApi.register(this);
    }

    /** Starts on the port (0 = a free one) and answers the base URL, e.g. http://127.0.0.1:8090. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        log("listening at " + base);
        return base;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public String baseUrl() {
        return base;
    }

    /** The AES key in use, Base64 (what the app stores under "aesKey" after the hand-over). */
    public String aesKey() {
        return Base64.getEncoder().encodeToString(aesKey);
    }

    /** The records of one kind in the state (users, orders, cart, ...), for tests to read. */
    public java.util.List<JsonObject> records(String kind) {
        return store.all(kind);
    }

    /** The last SMS code generated for a phone (the server also prints it to its log). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    void on(String pathSuffix, Handler h) {
        routes.put(pathSuffix, h);
    }

    void log(String s) {
        System.out.println("[server] " + s);
    }

    /** Logs the actor in and answers the new token. */
    String login(String actor) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, actor);
        return token;
    }

    String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** The longest registered suffix of the path: prefix variants of one call share a handler. */
    Handler route(String path) {
        String best = null;
        for (String k : routes.keySet()) {
            if (path.endsWith(k) && (best == null || k.length() > best.length())) {
                best = k;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        String out;
        try {
            if (path.startsWith("/files/")) {
                byte[] f = files.get(path.substring(7));
                send(ex, f == null ? 404 : 200, contentType(path), f == null ? new byte[0] : f);
                return;
            }
            Handler h = route(path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object res = h.handle(read(ex, path));
                if (res instanceof Raw) {
                    type = ((Raw) res).type;
                    out = ((Raw) res).body;
                } else {
                    out = reply(200, "成功", res).toString();
                }
            } catch (ApiError e) {
                log(path + " -> " + e.code + " " + e.getMessage());
                out = reply(e.code, e.getMessage(), new JsonObject()).toString();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = reply(500, "服务器错误", new JsonObject()).toString();
        }
        send(ex, 200, type, out.getBytes(StandardCharsets.UTF_8));
    }

    JsonObject reply(int code, String message, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("data", payload == null ? "" : encrypt(payload.toString()));
        return o;
    }

    private Req read(HttpExchange ex, String path) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject p = new JsonObject();
        Req r = new Req(path, p, ex.getRequestHeaders().getFirst("token"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, p);
        }
        if (ctype.startsWith("multipart/")) {
            multipart(body, ctype.substring(ctype.indexOf("boundary=") + 9), r);
        } else if (ctype.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        } else if (body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("careUMsg")) {
                    String plain = decrypt(o.get("careUMsg").getAsString());
                    if (plain == null) {
                        throw new ApiError(500, "解密失败");
                    }
                    o = JsonParser.parseString(plain.isEmpty() ? "{}" : plain).getAsJsonObject();
                }
                o.entrySet().forEach(en -> p.add(en.getKey(), en.getValue()));
            }
        }
        return r;
    }

    private static void form(String s, JsonObject p) {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body: text parts become params, file parts go to r.files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary.replace("\"", "");
        for (String part : latin.split(sep)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, fileName);
            } else {
                r.p.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String a) {
        int i = headers.indexOf(" " + a + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + a + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + a.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
    }

    /** Keeps an upload in memory and answers the URL it is served back at. */
    String keepFile(byte[] data, String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String key = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
        files.put(key, data);
        return base + "/files/" + key;
    }

    String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The key hand-over: the AES key's Base64 text, RSA-encrypted (PKCS#1, blocks of 117 bytes, as
     * RSAUtils.encryptByPublicKeyss does) with the app's public key, Base64-encoded.
     */
    String handOver(String publicKeyBase64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKeyBase64))));
            byte[] in = aesKey().getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < in.length; off += 117) {
                out.write(c.doFinal(in, off, Math.min(117, in.length - off)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new ApiError(500, "公钥无效");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer s = args.length > 1 ? new BackendServer(args[1]) : new BackendServer();
        System.out.println(s.start(port));
    }
}
