/*
 * Backend stand-in, accounts and shared calls: the AES key hand-over, SMS and password login for
 * users and teachers, the user's profile, interest fields, uploads kept in memory, share links,
 * settings and the web pages the app opens.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.Store.n;
import static server.Store.o;
import static server.Store.s;

class AccountApi {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("/register/signIn/getAesKey", r -> {
            String key = r.str("publicKey");
            if (key.isEmpty()) {
                throw new BackendServer.ApiError(500, "缺少公钥");
            }
            // Sent as it is: the app decrypts this data with its RSA private key, not with AES.
            return new BackendServer.Raw(o("code", 200, "message", "成功", "data", s.handOver(key)).toString(),
                    "application/json; charset=utf-8");
        });
        // The app compares this reply's data with "1" as it comes, without decrypting it.
        s.on("/center/version/iosZanAble", r -> new BackendServer.Raw(o("code", 200, "message", "成功",
                "data", s(st.config, "iosZanAble")).toString(), "application/json; charset=utf-8"));
        // Plain too: the app checks the version before it has the AES key.
        s.on("/center/zanVersion/checkAndroid", r -> new BackendServer.Raw(o("code", 200, "message", "成功",
                "data", st.config.getAsJsonObject("version").toString()).toString(), "application/json; charset=utf-8"));

        // SMS codes: one per phone, printed to the log, used up by the login that checks it.
        BackendServer.Handler send = r -> {
            String phone = r.str("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new BackendServer.ApiError(500, "手机号格式不正确");
            }
            String code = s.code();
            s.smsCodes.put(phone, code);
            s.log("SMS code for " + phone + ": " + code);
            return o("phone", phone);
        };
        s.on("/zanRegister/signIn/requestSend", send);
        s.on("/zanRegister/teacherSignIn/requestSend", send);

        s.on("/zanRegister/signIn/phoneSign", r -> {
            String phone = checkCode(s, r.str("phone"), r.str("verificationCode"));
            JsonObject u = byPhone(st, "users", phone);
            if (u == null) {
                u = st.add("users", o("phone", phone, "nickName", "用户" + phone.substring(7),
                        "faceUrlKey", "", "password", ""));
            }
            return loginBean(s, "u", u);
        });
        s.on("/zanRegister/signIn/assPasSign", r -> {
            JsonObject u = byPhone(st, "users", r.str("username"));
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(r.str("password"))) {
                throw new BackendServer.ApiError(500, "账号或密码错误");
            }
            return loginBean(s, "u", u);
        });
        s.on("/zanRegister/teacherSignIn/phoneSign", r -> {
            String phone = checkCode(s, r.str("phone"), r.str("verificationCode"));
            JsonObject t = byPhone(st, "teachers", phone);
            if (t == null) {
                t = st.add("teachers", o("phone", phone, "name", "老师" + phone.substring(7), "logo", "",
                        "type", 1, "orgId", 0, "goodatLabel", "", "fields", new JsonArray(),
                        "introduction", "", "price", "0.00", "minMinute", 0, "consultStatus", 0, "isupd", 3));
            }
            return loginBean(s, "t", t);
        });

        s.on("/app/user/getDisplay", r -> o("display", s(st.config, "display")));
        s.on("/app/user/staticInfo", r -> {
            JsonObject u = r.user();
            String me = r.actor();
            return o("phone", s(u, "phone"), "name", s(u, "nickName"), "faceUrlKey", s(u, "faceUrlKey"),
                    "customerPhone", s(st.config, "customerPhone"),
                    "followCount", follows(st, me, "1", "2"), "collectCount", follows(st, me, "3", "4"),
                    "consultCount", orders(st, u, "3"), "goodsCount", orders(st, u, "1"),
                    "auctionCount", orders(st, u, "2"),
                    "momentCount", st.where("moments", m -> me.equals(s(m, "author"))).size());
        });
        s.on("/app/user/updateNikeName", r -> {
            JsonObject u = r.user();
            if (r.p.has("nickName")) {
                if (r.str("nickName").trim().isEmpty()) {
                    throw new BackendServer.ApiError(500, "昵称不能为空");
                }
                u.addProperty("nickName", r.str("nickName").trim());
            }
            if (r.p.has("faceUrlKey")) {
                u.addProperty("faceUrlKey", r.str("faceUrlKey"));
            }
            return null;
        });
        s.on("/app/user/updatePhone", r -> {
            JsonObject u = r.user();
            String phone = checkCode(s, r.str("newPhone"), r.str("messageCode"));
            JsonObject other = byPhone(st, "users", phone);
            if (other != null && other != u) {
                throw new BackendServer.ApiError(500, "该手机号已被使用");
            }
            u.addProperty("phone", phone);
            s.sessions.values().removeIf(a -> a.equals("u" + s(u, "id")));
            return null;
        });

        s.on("/app/staticInfo/getUrl", r -> o("helpUrl", s.base + "/zanShare/help",
                "staffUrl", s(st.config, "staffUrl"), "corpId", s(st.config, "corpId")));
        s.on("/app/field/findAll", r -> {
            JsonArray a = new JsonArray();
            st.all("fields").forEach(a::add);
            return a;
        });

        s.on("/app/file/upload", r -> {
            byte[] f = r.files.get("file");
            if (f == null || f.length == 0) {
                throw new BackendServer.ApiError(500, "请选择文件");
            }
            String url = s.keepFile(f, r.fileNames.get("file"));
            JsonObject reply = o("code", 200, "message", "上传成功", "data", url);
            return new BackendServer.Raw(reply.toString(), "application/json; charset=utf-8");
        });

        // Share links: type 1 teacher, 2 goods (a goodId), 3 lot, 4 camp, 5 moment.
        s.on("/share", r -> {
            String type = r.str("type");
            long id = r.id("id");
            JsonObject x;
            String title;
            String image;
            switch (type) {
                case "1":
                    x = st.get("teachers", id);
                    title = s(x, "name") + "的主页";
                    image = s(x, "logo");
                    break;
                case "2":
                    x = st.get("products", n(st.get("goods", id), "productId"));
                    title = s(x, "name");
                    image = s(x, "mainImg");
                    break;
                case "3":
                    x = st.get("lots", id);
                    title = s(x, "name");
                    image = s(x, "mainImg");
                    break;
                case "4":
                    x = st.get("camps", id);
                    title = s(x, "name");
                    image = s(x, "imgUrl");
                    break;
                case "5":
                    x = st.get("moments", id);
                    title = s(x, "title");
                    image = s(x, "content").split(",")[0];
                    break;
                default:
                    throw new BackendServer.ApiError(500, "分享类型有误");
            }
            return o("path", s.base + "/zanShare/share?type=" + type + "&id=" + id, "title", title,
                    "image", image);
        });

        // The web pages the app opens in a WebView: agreement, privacy, consulting terms, the
        // teacher sign-up page, help, and the page a share link leads to.
        for (String page : st.pages.keySet()) {
            s.on("/zanShare/" + page, r -> page(st.pages.getAsJsonArray(page).get(0).getAsString(),
                    st.pages.getAsJsonArray(page).get(1).getAsString()));
        }
        s.on("/zanShare/share", r -> {
            JsonObject x = r.str("type").equals("1") ? st.find("teachers", r.num("id", 0))
                    : r.str("type").equals("3") ? st.find("lots", r.num("id", 0))
                    : r.str("type").equals("4") ? st.find("camps", r.num("id", 0)) : null;
            return page("分享", x == null ? "" : s(x, "name"));
        });
    }

    static BackendServer.Raw page(String title, String text) {
        return new BackendServer.Raw("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>", "text/html; charset=utf-8");
    }

    /** Checks and uses up the SMS code sent to the phone; answers the phone. */
    static String checkCode(BackendServer s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code.trim())) {
            throw new BackendServer.ApiError(500, "验证码错误");
        }
        s.smsCodes.remove(phone);
        return phone;
    }

    static JsonObject byPhone(Store st, String kind, String phone) {
        List<JsonObject> l = st.where(kind, x -> s(x, "phone").equals(phone));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The login reply the app's LoginBean parses: token, alias for push, phone, labels. */
    static JsonObject loginBean(BackendServer s, String kind, JsonObject who) {
        String actor = kind + s(who, "id");
        return o("token", s.login(actor), "userId", s(who, "id"), "alias", actor, "phone", s(who, "phone"),
                "isGoodatLabel", !s(who, "goodatLabel").isEmpty(), "imName", actor, "agree", 1);
    }

    static long follows(Store st, String actor, String... bizTypes) {
        return st.where("follows", f -> s(f, "actor").equals(actor)
                && List.of(bizTypes).contains(s(f, "bizType"))).size();
    }

    static long orders(Store st, JsonObject u, String type) {
        return st.where("orders", x -> n(x, "userId") == n(u, "id") && s(x, "type").equals(type)).size();
    }
}
