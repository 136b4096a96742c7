/*
 * Backend stand-in, goods and orders: products and their specifications, collections, the cart,
 * shipping addresses, orders of every kind (goods 1, won lot 2, consulting 3, camp 4, lot margin
 * 5) and their states, evaluations and logistics. Payment is not rebuilt: an order is created
 * unpaid with the payment parameters the app hands to Alipay or WeChat pay, and stays unpaid.
 * Order states: 0 unpaid, 1 closed, 2 refunding, 3 refunded, 4 deducted, 5 paid (to ship / to
 * serve), 6 shipped / in service, 7 to evaluate, 8 done.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Store.n;
import static server.Store.o;
import static server.Store.s;

class ShopApi {
    static final long CLOSE_AFTER = 30 * 60000L;

    static void register(BackendServer s) {
        Store st = s.store;

        // Products (status 4 on sale, 1 in review, 2 off the shelf) and their goods, one per
        // specification ("红色/大号").
        s.on("/app/product/page", r -> {
            long teacher = r.num("teacherId", 0);
            String asc = r.str("orderByPriceAsc");
            List<JsonObject> l = st.where("products", p -> n(p, "status") == 4 && (teacher == 0 || n(p, "teacherId") == teacher));
            if (asc.equals("true") || asc.equals("false")) {
                l.sort((a, b) -> (asc.equals("true") ? 1 : -1) * price(st, a).compareTo(price(st, b)));
            }
            String me = r.actor();
            return Store.page(l, r, p -> productCard(st, p, me));
        });
        s.on("/app/product/teacher/page", r -> {
            long id = n(r.teacher(), "id");
            long status = r.num("status", 4);
            return Store.page(st.where("products", p -> n(p, "teacherId") == id && n(p, "status") == status), r,
                    p -> productCard(st, p, null));
        });
        s.on("/app/good/detail", r -> {
            if (r.p.has("productId") && !r.p.has("goodId")) {
                JsonObject p = st.get("products", r.id("productId"));
                List<JsonObject> l = st.where("goods", g -> n(g, "productId") == n(p, "id") && s(g, "specs").equals(r.str("specs")));
                if (l.isEmpty()) {
                    throw new BackendServer.ApiError(206, "该规格暂无商品");
                }
                JsonObject g = l.get(0);
                return o("id", n(g, "id"), "specs", s(g, "specs"), "stock", n(g, "stock"), "currentPrice", s(g, "price"),
                        "productId", n(p, "id"));
            }
            JsonObject g = st.get("goods", r.id("goodId"));
            JsonObject p = st.get("products", n(g, "productId"));
            if (n(p, "status") != 4) {
                throw new BackendServer.ApiError(207, "商品已下架");
            }
            JsonObject t = st.get("teachers", n(p, "teacherId"));
            String[] mine = s(g, "specs").split("/");
            JsonArray specs = new JsonArray();
            JsonArray keys = p.getAsJsonArray("specKeys");
            for (int i = 0; i < keys.size(); i++) {
                int k = i;
                JsonArray values = new JsonArray();
                goods(st, p).stream().map(x -> s(x, "specs").split("/")).filter(v -> v.length > k).map(v -> v[k])
                        .distinct().forEach(v -> values.add(o("name", v, "select", k < mine.length && mine[k].equals(v))));
                specs.add(o("keys", keys.get(i).getAsString(), "value", values));
            }
            JsonArray props = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("properties")) {
                JsonObject x = e.getAsJsonObject();
                JsonArray values = new JsonArray();
                x.getAsJsonArray("value").forEach(v -> values.add(o("name", v.getAsString())));
                props.add(o("keys", s(x, "keys"), "value", values));
            }
            JsonArray images = new JsonArray();
            p.getAsJsonArray("images").forEach(i -> images.add(o("imgUrl", i.getAsString(), "url", i.getAsString())));
            String me = r.actor();
            return o("id", n(g, "id"), "productId", n(p, "id"), "specs", s(g, "specs"), "stock", n(g, "stock"),
                    "currentPrice", s(g, "price"), "productName", s(p, "name"), "productMainImg", s(p, "mainImg"),
                    "productContent", s(p, "content"), "imageList", images, "productPropertyList", props,
                    "productSpecsList", specs, "teacherId", n(t, "id"), "teacherName", s(t, "name"),
                    "teacherLogo", s(t, "logo"), "teacherConsultStatus", n(t, "consultStatus"),
                    "teacherStatus", n(g, "stock") > 0 ? 1 : 0,
                    "isCollected", me != null && TeacherApi.following(st, me, "3", n(p, "id")));
        });
        s.on("/app/good/collect-list", r -> {
            String me = r.need();
            List<JsonObject> l = Store.newest(st.where("follows", f -> s(f, "actor").equals(me) && s(f, "bizType").equals("3")))
                    .stream().map(f -> st.find("products", n(f, "bizId"))).filter(p -> p != null).collect(Collectors.toList());
            return Store.page(l, r, p -> o("goodId", n(goods(st, p).get(0), "id"), "name", s(p, "name"),
                    "imgUrl", s(p, "mainImg"), "currentPrice", price(st, p).toPlainString(), "productStatus", n(p, "status")));
        });

        // Follows, collections and likes: bizType 1 lot, 2 teacher, 3 product, 4 camp, 5 homework,
        // 6 moment; status 1 adds, 0 removes.
        s.on("/app/followColl/currency", r -> {
            String me = r.need();
            String type = r.str("bizType");
            long id = r.id("bizId");
            String kind = Map.of("1", "lots", "2", "teachers", "3", "products", "4", "camps", "5", "homework",
                    "6", "moments").get(type);
            if (kind == null) {
                throw new BackendServer.ApiError(500, "类型有误");
            }
            st.get(kind, id);
            List<JsonObject> l = st.where("follows", f -> s(f, "actor").equals(me) && s(f, "bizType").equals(type)
                    && n(f, "bizId") == id);
            if (r.str("status").equals("0")) {
                l.forEach(f -> st.remove("follows", n(f, "id")));
            } else if (l.isEmpty()) {
                st.add("follows", o("actor", me, "bizType", type, "bizId", id, "sourceType", r.str("sourceType")));
            }
            return null;
        });

        // The cart: one line per good, grouped by teacher; "current" is the group to start from.
        // chage-num gets the change of the count ("1" or "-1"), not the new count.
        s.on("/app/cart/add", r -> {
            JsonObject u = r.user();
            JsonObject g = st.get("goods", r.id("goodId"));
            long num = Math.max(1, r.num("goodNum", 1));
            List<JsonObject> l = cart(st, u).stream().filter(c -> n(c, "goodId") == n(g, "id")).collect(Collectors.toList());
            long total = num + (l.isEmpty() ? 0 : n(l.get(0), "goodNum"));
            if (total > n(g, "stock")) {
                throw new BackendServer.ApiError(500, "库存不足");
            }
            if (l.isEmpty()) {
                JsonObject p = st.get("products", n(g, "productId"));
                st.add("cart", o("userId", n(u, "id"), "goodId", n(g, "id"), "teacherId", n(p, "teacherId"), "goodNum", total));
            } else {
                l.get(0).addProperty("goodNum", total);
            }
            return null;
        });
        s.on("/app/cart/chage-num", r -> {
            JsonObject u = r.user();
            long id = r.id("goodId");
            JsonObject line = cart(st, u).stream().filter(c -> n(c, "goodId") == id).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "购物车中没有该商品"));
            long num = n(line, "goodNum") + r.num("goodNum", 1);
            if (num < 1 || num > n(st.get("goods", id), "stock")) {
                throw new BackendServer.ApiError(500, "数量超出库存");
            }
            line.addProperty("goodNum", num);
            return null;
        });
        s.on("/app/cart/page", r -> {
            JsonObject u = r.user();
            Map<Long, JsonArray> byTeacher = new LinkedHashMap<>();
            for (JsonObject c : Store.newest(cart(st, u))) {
                JsonObject g = st.get("goods", n(c, "goodId"));
                JsonObject p = st.get("products", n(g, "productId"));
                BigDecimal price = Store.money(s(g, "price"));
                byTeacher.computeIfAbsent(n(c, "teacherId"), t -> new JsonArray()).add(o("goodId", n(g, "id"),
                        "goodName", s(p, "name"), "goodMainImg", s(p, "mainImg"), "goodSpecs", s(g, "specs"),
                        "goodPrice", price, "goodNum", n(c, "goodNum"), "goodStock", n(g, "stock"),
                        "goodTotalPrice", price.multiply(BigDecimal.valueOf(n(c, "goodNum"))).toPlainString(),
                        "productId", n(p, "id"), "goodStatus", n(g, "stock") > 0 ? 1 : 0,
                        "productStatus", n(p, "status") == 4 ? 1 : 0, "isChoosed", false));
            }
            List<Long> teachers = new ArrayList<>(byTeacher.keySet());
            int from = (int) Math.max(0, r.num("current", 0));
            JsonArray list = new JsonArray();
            for (int i = from; i < teachers.size() && i < from + 10; i++) {
                JsonObject t = st.get("teachers", teachers.get(i));
                list.add(o("teacherId", s(t, "id"), "teacherName", s(t, "name"), "teacherLogo", s(t, "logo"),
                        "isChoosed", false, "goodList", byTeacher.get(teachers.get(i))));
            }
            return o("teacherList", list, "total", list.size(), "size", 10, "current", from);
        });
        s.on("/app/cart/remove", r -> {
            JsonObject u = r.user();
            for (JsonElement e : r.p.getAsJsonArray("list")) {
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("goodIdList")) {
                    cart(st, u).stream().filter(c -> n(c, "goodId") == id.getAsLong())
                            .forEach(c -> st.remove("cart", n(c, "id")));
                }
            }
            return null;
        });

        // Shipping addresses; status 1 marks the default one. An update keeps the fields it
        // doesn't send.
        BackendServer.Handler save = r -> {
            JsonObject u = r.user();
            boolean update = r.p.has("id");
            String[] keys = {"recipientName", "recipientPhone", "recipientArea", "recipientAddr"};
            for (String k : keys) {
                if ((!update || r.p.has(k) && !r.p.get(k).isJsonNull()) && r.str(k).trim().isEmpty()) {
                    throw new BackendServer.ApiError(500, "请填写完整的收货信息");
                }
            }
            JsonObject a = update ? address(st, u, r.id("id")) : st.add("addresses",
                    o("userId", n(u, "id"), "status", addresses(st, u).isEmpty() ? 1 : 0));
            for (String k : keys) {
                if (!update || r.p.has(k) && !r.p.get(k).isJsonNull()) {
                    a.addProperty(k, r.str(k).trim());
                }
            }
            return null;
        };
        s.on("/app/address/addAddress", save);
        s.on("/app/address/updAddress", save);
        s.on("/app/address/delAddress", r -> {
            JsonObject u = r.user();
            JsonObject a = address(st, u, r.id("id"));
            st.remove("addresses", n(a, "id"));
            if (n(a, "status") == 1 && !addresses(st, u).isEmpty()) {
                addresses(st, u).get(0).addProperty("status", 1);
            }
            return null;
        });
        s.on("/app/address/defaultAddress", r -> {
            JsonObject u = r.user();
            JsonObject a = address(st, u, r.id("id"));
            addresses(st, u).forEach(x -> x.addProperty("status", 0));
            a.addProperty("status", 1);
            return null;
        });
        s.on("/app/address/findAll", r -> Store.arr(addresses(st, r.user()), ShopApi::addressView));
        s.on("/app/address/findDefault", r -> addresses(st, r.user()).stream().filter(a -> n(a, "status") == 1)
                .findFirst().map(ShopApi::addressView).orElse(null));

        s.on("/app/order/create_order", r -> {
            JsonObject u = r.user();
            String payType = r.str("payType");
            if (!payType.equals("1") && !payType.equals("2")) {
                throw new BackendServer.ApiError(500, "请选择支付方式");
            }
            JsonObject order;
            switch (r.str("type")) {
                case "1":
                    order = goodsOrder(st, r, u);
                    break;
                case "2":
                    order = AuctionApi.wonOrder(st, r, u);
                    break;
                case "3":
                    order = consultOrder(st, r, u);
                    break;
                case "4":
                    order = CampApi.campOrder(st, r, u);
                    break;
                case "5":
                    order = AuctionApi.marginOrder(st, r, u);
                    break;
                default:
                    throw new BackendServer.ApiError(500, "订单类型有误");
            }
            order.addProperty("payType", payType);
            order.addProperty("payStr", payStr(s, order));
            s.log("order " + s(order, "orderNo") + " created unpaid, " + s(order, "payable"));
            return o("orderId", s(order, "id"), "result", s(order, "payStr"));
        });
        s.on("/app/order/cancel_order", r -> {
            JsonObject x = myOrder(st, r);
            long status = n(x, "status");
            if (status == 0) {
                close(st, x);
            } else if (status == 6 && n(x, "type") == 3) {
                x.addProperty("status", 7);
            } else {
                throw new BackendServer.ApiError(500, "当前订单状态不能取消");
            }
            return null;
        });
        s.on("/app/order/finish_order", r -> {
            JsonObject x = myOrder(st, r);
            if (n(x, "status") != 6) {
                throw new BackendServer.ApiError(500, "当前订单状态不能完成");
            }
            x.addProperty("status", 7);
            return null;
        });
        s.on("/app/order/remove_order", r -> {
            JsonObject x = myOrder(st, r);
            if (!Arrays.asList(1L, 3L, 4L, 8L).contains(n(x, "status"))) {
                throw new BackendServer.ApiError(500, "进行中的订单不能删除");
            }
            x.addProperty("removed", true);
            return null;
        });
        s.on("/app/order/refund", r -> {
            String no = r.str("orderNo");
            String me = r.need();
            JsonObject x = st.where("orders", y -> s(y, "orderNo").equals(no)).stream().findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "订单不存在"));
            if (!me.equals("u" + s(x, "userId")) && !me.equals("t" + s(x, "teacherId"))) {
                throw new BackendServer.ApiError(403, "无权操作");
            }
            if (n(x, "status") != 5 && n(x, "status") != 6) {
                throw new BackendServer.ApiError(500, "当前订单状态不能退款");
            }
            x.addProperty("status", 2);
            refunds(x).add(o("refundAmount", s(x, "payAmount"), "refundReason",
                    r.str("refundReason").isEmpty() ? "老师取消" : r.str("refundReason"), "createTime", Store.now(), "successTime", ""));
            return null;
        });
        s.on("/app/order/orderEvaluate", r -> {
            JsonObject x = myOrder(st, r);
            if (n(x, "status") != 7) {
                throw new BackendServer.ApiError(500, "订单不在待评价状态");
            }
            JsonObject u = st.get("users", n(x, "userId"));
            String bizType = r.str("bizType");
            if (r.p.has("dtos")) {
                for (JsonElement e : r.p.getAsJsonArray("dtos")) {
                    JsonObject d = e.getAsJsonObject();
                    JsonObject line = lines(x).stream().filter(l -> bizType.equals("2") || n(l, "goodsId") == n(d, "id"))
                            .findFirst().orElse(lines(x).get(0));
                    JsonArray imgs = new JsonArray();
                    if (d.has("imgs") && d.get("imgs").isJsonArray()) {
                        d.getAsJsonArray("imgs").forEach(i -> imgs.add(o("imgUrl", i.isJsonPrimitive() ? i.getAsString()
                                : s(i.getAsJsonObject(), "imgUrl"))));
                    }
                    st.add("evaluations", o("bizType", bizType.equals("2") ? "2" : "1", "orderId", n(x, "id"),
                            "userId", n(u, "id"), "teacherId", n(x, "teacherId"), "productId", n(line, "productId"),
                            "goodsSpecs", s(line, "goodsSpecs"), "auctionName", s(line, "goodsName"),
                            "stars", n(d, "starsNum"), "content", s(d, "content"), "imgs", imgs));
                }
            } else {
                st.add("evaluations", o("bizType", "3", "orderId", n(x, "id"), "userId", n(u, "id"),
                        "teacherId", n(x, "teacherId"), "stars", r.num("starsNum", 5), "content", r.str("content"),
                        "tags", r.str("labels")));
            }
            x.addProperty("status", 8);
            return null;
        });
        s.on("/app/order/findLabelByStars", r -> {
            JsonArray a = new JsonArray();
            JsonArray names = st.config.getAsJsonObject("labels").getAsJsonArray(r.str("starsNum"));
            for (int i = 0; names != null && i < names.size(); i++) {
                a.add(o("id", i + 1, "name", names.get(i).getAsString(), "select", false));
            }
            return a;
        });
        s.on("/app/order/express/getData", r -> {
            JsonObject x = myOrder(st, r);
            JsonObject e = x.getAsJsonObject("express");
            if (e == null) {
                throw new BackendServer.ApiError(500, "暂无物流信息");
            }
            return e;
        });
        s.on("/app/order/good/page", r -> {
            JsonObject u = r.user();
            String status = r.str("status");
            List<JsonObject> l = Store.newest(orders(st, x -> n(x, "userId") == n(u, "id") && n(x, "type") == 1
                    && (status.isEmpty() || s(x, "status").equals(status))));
            return Store.page(l, r, x -> o("orderId", n(x, "id"), "status", n(x, "status"),
                    "payAmount", s(x, "payAmount"), "payable", s(x, "payable"), "detail", detail(st, x)));
        });
        s.on("/app/order/good/detail", r -> orderDetail(st, myOrder(st, r)));

        // Consulting orders: the user's list and the teacher's, and one order for either side.
        s.on("/app/order/consulting", r -> {
            JsonObject u = r.user();
            String status = r.str("status");
            List<JsonObject> l = Store.newest(orders(st, x -> n(x, "userId") == n(u, "id") && n(x, "type") == 3
                    && (status.isEmpty() || s(x, "status").equals(status))));
            return Store.page(l, r, x -> {
                JsonObject t = st.get("teachers", n(x, "teacherId"));
                JsonObject c = x.getAsJsonObject("consult");
                return o("id", n(x, "id"), "orderNo", s(x, "orderNo"), "status", s(x, "status"), "teacherId", n(t, "id"),
                        "teacherName", s(t, "name"), "teacherImg", s(t, "logo"), "payAmount", s(x, "payAmount"),
                        "payable", s(x, "payable"), "createTime", s(x, "createTime"),
                        "appointStartTime", s(c, "appointStartTime"), "splicingTime", s(c, "appointTime"));
            });
        });
        s.on("/app/order/findTeacherConsultOrderPage", r -> {
            JsonObject t = r.teacher();
            long status = r.num("status", 5);
            List<JsonObject> l = Store.newest(orders(st, x -> n(x, "teacherId") == n(t, "id") && n(x, "type") == 3
                    && (n(x, "status") == status || status == 8 && n(x, "status") == 7)));
            return Store.page(l, r, x -> {
                JsonObject u = st.get("users", n(x, "userId"));
                JsonObject c = x.getAsJsonObject("consult");
                return o("id", n(x, "id"), "orderNo", s(x, "orderNo"), "nickName", s(u, "nickName"),
                        "imgUrl", s(c, "imgUrl"), "content", s(c, "content"), "appointTime", s(c, "appointTime"),
                        "appointEndTime", s(c, "appointEndTime"), "status", n(x, "status"));
            });
        });
        s.on("/app/order/findTeacherConsultOrderInfo", r -> {
            JsonObject x = myOrder(st, r);
            JsonObject u = st.get("users", n(x, "userId"));
            JsonObject t = st.get("teachers", n(x, "teacherId"));
            JsonObject c = x.getAsJsonObject("consult").deepCopy();
            c.addProperty("teacherId", n(t, "id"));
            c.addProperty("teacherName", s(t, "name"));
            c.addProperty("teacherImg", s(t, "logo"));
            c.addProperty("payStr", s(x, "payStr"));
            return o("id", n(x, "id"), "orderNo", s(x, "orderNo"), "status", n(x, "status"), "createTime", s(x, "createTime"),
                    "payAmount", s(x, "payAmount"), "payable", s(x, "payable"), "payType", s(x, "payType"),
                    "consultDetail", c, "userInfo", o("name", s(u, "nickName"), "faceUrlKey", s(u, "faceUrlKey")),
                    "refundRecordList", refunds(x));
        });
        s.on("/app/order/fill-consulting-data", r -> {
            JsonObject x = myOrder(st, r);
            if (r.str("content").trim().isEmpty()) {
                throw new BackendServer.ApiError(500, "请填写病情描述");
            }
            JsonObject c = x.getAsJsonObject("consult");
            c.addProperty("content", r.str("content").trim());
            // The pictures come as Base64 image bytes; each is kept and its URL stored.
            c.addProperty("imgUrl", Arrays.asList(r.str("imgUrl1"), r.str("imgUrl2"), r.str("imgUrl3")).stream()
                    .filter(i -> !i.isEmpty()).map(i -> s.keepFile(java.util.Base64.getMimeDecoder().decode(i), "case.jpg"))
                    .collect(Collectors.joining(",")));
            return null;
        });
        s.on("/app/order/orderInquiry", r -> {
            JsonObject x = myOrder(st, r);
            boolean user = r.need().startsWith("u");
            JsonObject other = user ? st.get("teachers", n(x, "teacherId")) : st.get("users", n(x, "userId"));
            if (n(x, "status") != 5 && n(x, "status") != 6) {
                throw new BackendServer.ApiError(500, "当前订单不能通话");
            }
            return o("secretPhone", s(other, "phone"));
        });

        // Evaluations: bizType 2 lists those of a product, 3 those of a teacher.
        s.on("/app/goodsEvaluation/receiveInvitationList", r -> evaluations(st, r, "1"));
        s.on("/app/auctionEvaluation/receiveInvitationList", r -> evaluations(st, r, "2"));
        s.on("/app/order/consultEvaluationList", r -> evaluations(st, r, "3"));
    }

    static JsonObject evaluations(Store st, BackendServer.Req r, String kind) {
        long biz = r.num("bizId", 0);
        String by = r.str("bizType").equals("2") ? "productId" : "teacherId";
        return Store.page(Store.newest(st.where("evaluations", e -> s(e, "bizType").equals(kind) && n(e, by) == biz)), r, e -> {
            JsonObject u = st.get("users", n(e, "userId"));
            return o("nickName", s(u, "nickName"), "faceUrlKey", s(u, "faceUrlKey"), "stars", n(e, "stars"),
                    "content", s(e, "content"), "createTime", s(e, "createTime"), "goodsSpecs", s(e, "goodsSpecs"),
                    "auctionName", s(e, "auctionName"), "imgs", e.has("imgs") ? e.get("imgs") : new JsonArray(),
                    "tags", s(e, "tags"));
        });
    }

    static List<JsonObject> goods(Store st, JsonObject p) {
        return st.where("goods", g -> n(g, "productId") == n(p, "id"));
    }

    static BigDecimal price(Store st, JsonObject p) {
        return goods(st, p).stream().map(g -> Store.money(s(g, "price"))).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
    }

    static JsonObject productCard(Store st, JsonObject p, String me) {
        JsonObject t = st.get("teachers", n(p, "teacherId"));
        return o("goodsId", n(goods(st, p).get(0), "id"), "productId", n(p, "id"), "name", s(p, "name"),
                "mainImg", s(p, "mainImg"), "currentPrice", price(st, p).toPlainString(), "status", n(p, "status"),
                "teacherName", s(t, "name"), "teacherLogo", s(t, "logo"),
                "isCollected", me != null && TeacherApi.following(st, me, "3", n(p, "id")));
    }

    static List<JsonObject> cart(Store st, JsonObject u) {
        return st.where("cart", c -> n(c, "userId") == n(u, "id"));
    }

    static List<JsonObject> addresses(Store st, JsonObject u) {
        return st.where("addresses", a -> n(a, "userId") == n(u, "id"));
    }

    static JsonObject address(Store st, JsonObject u, long id) {
        JsonObject a = st.get("addresses", id);
        if (n(a, "userId") != n(u, "id")) {
            throw new BackendServer.ApiError(404, "地址不存在");
        }
        return a;
    }

    static JsonObject addressView(JsonObject a) {
        return o("id", n(a, "id"), "recipientName", s(a, "recipientName"), "recipientPhone", s(a, "recipientPhone"),
                "recipientArea", s(a, "recipientArea"), "recipientAddr", s(a, "recipientAddr"), "status", n(a, "status"));
    }

    /** Orders matching the filter, after the time-driven changes: unpaid orders close after 30
     * minutes, a paid consultation is in service from its start time. Removed ones are left out. */
    static List<JsonObject> orders(Store st, java.util.function.Predicate<JsonObject> p) {
        long now = System.currentTimeMillis();
        for (JsonObject x : st.all("orders")) {
            if (n(x, "status") == 0 && now > Store.time(s(x, "createTime")) + CLOSE_AFTER) {
                close(st, x);
            }
            if (n(x, "type") == 3 && n(x, "status") == 5 && now >= Store.time(s(x.getAsJsonObject("consult"), "appointStartTime"))) {
                x.addProperty("status", 6);
            }
        }
        return st.where("orders", x -> !x.has("removed") && p.test(x));
    }

    /** The order named by "orderId" (or "id"), when it is the caller's or the caller teacher's. */
    static JsonObject myOrder(Store st, BackendServer.Req r) {
        String me = r.need();
        long id = r.p.has("orderId") ? r.id("orderId") : r.id("id");
        List<JsonObject> l = orders(st, x -> n(x, "id") == id
                && (me.equals("u" + s(x, "userId")) || me.equals("t" + s(x, "teacherId"))));
        if (l.isEmpty()) {
            throw new BackendServer.ApiError(404, "订单不存在");
        }
        return l.get(0);
    }

    /** Closes an unpaid order and gives back what it held. */
    static void close(Store st, JsonObject x) {
        x.addProperty("status", 1);
        for (JsonObject l : lines(x)) {
            JsonObject g = n(x, "type") == 1 ? st.find("goods", n(l, "goodsId")) : null;
            if (g != null) {
                g.addProperty("stock", n(g, "stock") + n(l, "num"));
            }
        }
        if (n(x, "type") == 3) {
            JsonObject slot = st.find("slots", n(x, "bizId"));
            if (slot != null) {
                slot.addProperty("status", 1);
            }
        }
    }

    static List<JsonObject> lines(JsonObject x) {
        List<JsonObject> l = new ArrayList<>();
        if (x.has("goods")) {
            x.getAsJsonArray("goods").forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    static JsonArray refunds(JsonObject x) {
        if (!x.has("refunds")) {
            x.add("refunds", new JsonArray());
        }
        return x.getAsJsonArray("refunds");
    }

    static JsonObject newOrder(Store st, JsonObject u, int type, long teacherId, long bizId, BigDecimal payable) {
        JsonObject x = st.add("orders", o("type", type, "userId", n(u, "id"), "teacherId", teacherId, "bizId", bizId,
                "status", 0, "payable", payable.setScale(2).toPlainString(), "payAmount", ""));
        x.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", n(x, "id")));
        return x;
    }

    static JsonObject addressOf(Store st, BackendServer.Req r, JsonObject u) {
        if (r.str("receiveAddressId").isEmpty()) {
            throw new BackendServer.ApiError(500, "请选择收货地址");
        }
        return addressView(address(st, u, r.id("receiveAddressId")));
    }

    /** A goods order from the cart or "buy now": goodJson holds the teacher groups chosen. */
    static JsonObject goodsOrder(Store st, BackendServer.Req r, JsonObject u) {
        JsonObject addr = addressOf(st, r, u);
        JsonObject chosen = JsonParser.parseString(r.str("goodJson")).getAsJsonObject();
        JsonArray groups = chosen.has("teacherList") ? chosen.getAsJsonArray("teacherList") : new JsonArray();
        JsonArray lines = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        long teacher = 0;
        for (JsonElement ge : groups) {
            for (JsonElement le : ge.getAsJsonObject().getAsJsonArray("goodList")) {
                JsonObject l = le.getAsJsonObject();
                if (l.has("isChoosed") && !l.get("isChoosed").getAsBoolean()) {
                    continue;
                }
                JsonObject g = st.get("goods", n(l, "goodId"));
                JsonObject p = st.get("products", n(g, "productId"));
                long num = Math.max(1, n(l, "goodNum"));
                if (n(p, "status") != 4 || num > n(g, "stock")) {
                    throw new BackendServer.ApiError(500, s(p, "name") + " 库存不足或已下架");
                }
                teacher = n(p, "teacherId");
                sum = sum.add(Store.money(s(g, "price")).multiply(BigDecimal.valueOf(num)));
                lines.add(o("goodsId", n(g, "id"), "productId", n(p, "id"), "goodsName", s(p, "name"),
                        "goodsImg", s(p, "mainImg"), "goodsSpecs", s(g, "specs"), "currentPrice", s(g, "price"), "num", num));
            }
        }
        if (lines.size() == 0) {
            throw new BackendServer.ApiError(500, "请选择商品");
        }
        for (JsonElement le : lines) {
            JsonObject g = st.get("goods", n(le.getAsJsonObject(), "goodsId"));
            g.addProperty("stock", n(g, "stock") - n(le.getAsJsonObject(), "num"));
            if (r.str("pageSource").equals("1")) {
                cart(st, u).stream().filter(c -> n(c, "goodId") == n(g, "id")).forEach(c -> st.remove("cart", n(c, "id")));
            }
        }
        JsonObject x = newOrder(st, u, 1, teacher, 0, sum);
        x.add("goods", lines);
        x.add("address", addr);
        message(st, teacher, 2, "新的商品订单", "用户下单：" + s(lines.get(0).getAsJsonObject(), "goodsName"), x);
        return x;
    }

    /** A consulting order for one free time slot of a teacher ("bizId" is the slot). */
    static JsonObject consultOrder(Store st, BackendServer.Req r, JsonObject u) {
        JsonObject slot = st.get("slots", r.id("bizId"));
        JsonObject rota = st.get("rotas", n(slot, "rotaId"));
        if (n(slot, "status") != 1 || n(rota, "status") != 1 || !TeacherApi.open(slot)) {
            throw new BackendServer.ApiError(500, "该时段已不可预约");
        }
        JsonObject t = st.get("teachers", n(slot, "teacherId"));
        slot.addProperty("status", 2);
        JsonObject x = newOrder(st, u, 3, n(t, "id"), n(slot, "id"), Store.money(s(t, "price")));
        String day = s(slot, "jobDate");
        x.add("consult", o("appointTime", day + " " + s(slot, "startTime") + "-" + s(slot, "endTime"),
                "appointStartTime", day + " " + s(slot, "startTime") + ":00", "appointEndTime", day + " " + s(slot, "endTime") + ":00",
                "content", "", "imgUrl", ""));
        message(st, n(t, "id"), 2, "新的咨询预约", s(u, "nickName") + " 预约了 " + s(x.getAsJsonObject("consult"), "appointTime"), x);
        return x;
    }

    static void message(Store st, long teacherId, int newsType, String name, String content, JsonObject order) {
        st.add("messages", o("teacherId", teacherId, "newsType", newsType, "newsName", name, "newsContent", content,
                "contentType", 1, "contentImg", "", "contentUrl", "", "orderId", order == null ? 0 : n(order, "id"),
                "orderType", order == null ? 0 : n(order, "type")));
    }

    /**
     * The payment parameters: an Alipay order string (payType 1) or the WeChat pay fields
     * (payType 2). They are not signed by any payment service, so paying with them fails and the
     * order stays unpaid.
     */
    static String payStr(BackendServer s, JsonObject x) {
        String no = s(x, "orderNo");
        if (s(x, "payType").equals("1")) {
            return "app_id=" + s(s.store.config, "alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + s(x, "payable")
                    + "\",\"subject\":\"订单" + no + "\"}&sign=";
        }
        return o("appid", s(s.store.config, "wxAppId"), "partnerid", s(s.store.config, "wxPartnerId"),
                "prepayid", "prepay" + no, "package", "Sign=WXPay", "noncestr", Long.toHexString(s.random.nextLong()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "").toString();
    }

    /** The order's goods and teacher, as the order beans' "detail" holds them. */
    static JsonObject detail(Store st, JsonObject x) {
        JsonObject t = st.find("teachers", n(x, "teacherId"));
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines(x)) {
            JsonObject v = l.deepCopy();
            v.addProperty("auctionName", s(l, "goodsName"));
            v.addProperty("auctionImg", s(l, "goodsImg"));
            goods.add(v);
        }
        return o("teacher", o("teacherName", t == null ? "" : s(t, "name"), "teacherId", n(x, "teacherId")),
                "goodList", goods);
    }

    static JsonObject orderDetail(Store st, JsonObject x) {
        JsonArray express = new JsonArray();
        if (x.has("address")) {
            express.add(x.get("address"));
        }
        return o("orderId", n(x, "id"), "orderNo", s(x, "orderNo"), "status", n(x, "status"),
                "createTime", s(x, "createTime"), "orderCloseTime", Store.fmt(Store.time(s(x, "createTime")) + CLOSE_AFTER),
                "payAmount", s(x, "payAmount"), "payable", s(x, "payable"), "payType", s(x, "payType"),
                "payStr", s(x, "payStr"), "detail", detail(st, x), "expressList", express, "refundRecordList", refunds(x));
    }
}
