/*
 * Backend stand-in, auctions: lots, bids, margins and won-lot orders. A lot's status follows the
 * clock and its bids: 1 in review, 2 refused (set in the seed), 3 not started, 4 bidding, 5 sold,
 * 6 unsold. Bidding needs a paid margin (order type 5); the highest bid wins.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static server.Store.n;
import static server.Store.o;
import static server.Store.s;

class AuctionApi {

    static void register(BackendServer s) {
        Store st = s.store;

        // The lists draw lots not started (3) and in bidding (4).
        s.on("/app/auction/findPage", r -> {
            long teacher = r.num("teacherId", 0);
            List<JsonObject> l = st.where("lots", x -> (status(st, x) == 3 || status(st, x) == 4)
                    && (teacher == 0 || n(x, "teacherId") == teacher));
            String by = r.str("orderBy");
            if (!by.isEmpty()) {
                Comparator<JsonObject> c = by.equals("offer_num") ? Comparator.comparingLong(x -> bids(st, x).size())
                        : Comparator.comparing(x -> price(st, x));
                l.sort(r.str("sort").equals("desc") ? c.reversed() : c);
            }
            String me = r.actor();
            return Store.page(l, r, x -> card(st, x, me));
        });
        s.on("/app/auction/findAuctionInfo", r -> {
            JsonObject x = st.get("lots", r.id("auctionId"));
            JsonObject t = st.get("teachers", n(x, "teacherId"));
            String me = r.actor();
            JsonObject info = card(st, x, me);
            info.addProperty("markUp", s(x, "markUp"));
            info.addProperty("surety", s(x, "surety"));
            info.addProperty("content", s(x, "content"));
            info.addProperty("teacherId", n(t, "id"));
            return o("auctionInfo", info, "auctionImg", x.get("imgs"),
                    "teacherInfo", o("id", n(t, "id"), "name", s(t, "name"), "logo", s(t, "logo"),
                            "consultStatus", s(t, "consultStatus")),
                    "isFollow", me != null && TeacherApi.following(st, me, "1", n(x, "id")),
                    "isSuretyOrder", me != null && margin(st, x, me) != null);
        });
        s.on("/app/auction/findAuctionOfferRecord", r -> {
            JsonObject x = st.get("lots", r.id("auctionId"));
            return Store.page(bids(st, x), r, b -> {
                JsonObject u = st.get("users", n(b, "userId"));
                return o("userName", s(u, "nickName"), "userImg", s(u, "faceUrlKey"), "newPrice", s(b, "price"),
                        "createTime", s(b, "createTime"));
            });
        });
        s.on("/app/auction/addOfferPrice", r -> {
            JsonObject u = r.user();
            JsonObject x = st.get("lots", r.id("auctionId"));
            if (status(st, x) != 4) {
                throw new BackendServer.ApiError(500, "该拍品当前不在竞拍中");
            }
            if (margin(st, x, "u" + s(u, "id")) == null) {
                throw new BackendServer.ApiError(500, "请先缴纳保证金");
            }
            BigDecimal current = price(st, x);
            if (Store.money(r.str("curPrice")).compareTo(current) != 0) {
                return new BackendServer.Raw(s.reply(212, "当前价格已变动", o("newPrice", current.toPlainString())).toString(),
                        "application/json; charset=utf-8");
            }
            BigDecimal offer = Store.money(r.str("offerPrice"));
            BigDecimal least = bids(st, x).isEmpty() ? Store.money(s(x, "startPrice")) : current.add(Store.money(s(x, "markUp")));
            if (offer.compareTo(least) < 0) {
                throw new BackendServer.ApiError(500, "出价不能低于" + least.toPlainString());
            }
            st.add("bids", o("auctionId", n(x, "id"), "userId", n(u, "id"), "price", offer.toPlainString()));
            return o("newPrice", offer.toPlainString());
        });
        // type 1: lots the user bids on that are still open; 2: lots the user won; 3: lots lost.
        s.on("/app/auction/findAuctionRecordList", r -> {
            JsonObject u = r.user();
            long me = n(u, "id");
            String type = r.str("type");
            List<JsonObject> l = st.where("lots", x -> {
                if (bids(st, x).stream().noneMatch(b -> n(b, "userId") == me)) {
                    return false;
                }
                int stt = status(st, x);
                return type.equals("1") ? stt == 4 : type.equals("2") ? stt == 5 && winner(st, x) == me
                        : stt == 5 && winner(st, x) != me;
            });
            return Store.page(l, r, x -> {
                JsonObject won = wonOrderOf(st, x, me);
                return o("id", n(x, "id"), "name", s(x, "name"), "mainImg", s(x, "mainImg"),
                        "newPrice", price(st, x).toPlainString(), "offerPrice", price(st, x).toPlainString(),
                        "endTime", s(x, "endTime"), "auctionStatus", status(st, x),
                        "flag", type.equals("1") ? winner(st, x) == me : won != null);
            });
        });
        s.on("/app/auction/findAuctionDetail", r -> {
            JsonObject u = r.user();
            JsonObject x = st.get("lots", r.id("auctionId"));
            if (status(st, x) != 5 || winner(st, x) != n(u, "id")) {
                throw new BackendServer.ApiError(500, "未拍得该拍品");
            }
            JsonObject order = wonOrderOf(st, x, n(u, "id"));
            JsonObject res = order == null ? o("detail", o("teacher", o("teacherName",
                    s(st.get("teachers", n(x, "teacherId")), "name")), "goodList", new JsonArray()))
                    : ShopApi.orderDetail(st, order);
            if (order != null && n(order, "status") == 0) {
                res.addProperty("payAmount", s(order, "payable")); // the amount due
            }
            res.add("appAuctionInfoResVo", o("id", n(x, "id"), "name", s(x, "name"), "mainImg", s(x, "mainImg"),
                    "offerPrice", price(st, x).toPlainString(), "isOrder", order == null ? 0 : 1));
            if (order == null) {
                res.add("expressList", new JsonArray());
                res.addProperty("payType", "");
                res.addProperty("payStr", "");
            }
            return res;
        });
        s.on("/app/auction/findSuretyOrderList", r -> {
            JsonObject u = r.user();
            // Margins once paid: paid (5), refunding (2), refunded (3), deducted (4).
            List<JsonObject> l = Store.newest(ShopApi.orders(st, x -> n(x, "type") == 5 && n(x, "userId") == n(u, "id")
                    && n(x, "status") >= 2));
            return Store.page(l, r, m -> {
                JsonObject x = st.get("lots", n(m, "bizId"));
                settle(st, x);
                return o("auctionName", s(x, "name"), "payAmount", s(m, "payable"), "payTime", s(m, "payTime"),
                        "deductTime", s(m, "settleTime"), "status", n(m, "status"));
            });
        });
        s.on("/app/auction/getUserFllowAuctionList", r -> {
            String me = r.need();
            List<JsonObject> l = Store.newest(st.where("follows", f -> s(f, "actor").equals(me) && s(f, "bizType").equals("1")))
                    .stream().map(f -> st.find("lots", n(f, "bizId"))).filter(x -> x != null).collect(Collectors.toList());
            return Store.page(l, r, x -> card(st, x, me));
        });
        s.on("/app/auction/findAuctionOrderManagePage", r -> {
            long id = n(r.teacher(), "id");
            long status = r.num("status", 4);
            return Store.page(st.where("lots", x -> n(x, "teacherId") == id
                    && (status(st, x) == status || status == 5 && status(st, x) == 6)), r, x -> card(st, x, null));
        });
    }

    static int status(Store st, JsonObject x) {
        if (x.has("review")) {
            return (int) n(x, "review");
        }
        long now = System.currentTimeMillis();
        if (now < Store.time(s(x, "startTime"))) {
            return 3;
        }
        if (now < Store.time(s(x, "endTime"))) {
            return 4;
        }
        return bids(st, x).isEmpty() ? 6 : 5;
    }

    /** Bids on the lot, highest (newest) first. */
    static List<JsonObject> bids(Store st, JsonObject x) {
        return Store.newest(st.where("bids", b -> n(b, "auctionId") == n(x, "id")));
    }

    /** The current price: the highest bid, or the start price while there is none. */
    static BigDecimal price(Store st, JsonObject x) {
        List<JsonObject> b = bids(st, x);
        return Store.money(b.isEmpty() ? s(x, "startPrice") : s(b.get(0), "price"));
    }

    static long winner(Store st, JsonObject x) {
        List<JsonObject> b = bids(st, x);
        return b.isEmpty() ? -1 : n(b.get(0), "userId");
    }

    static JsonObject card(Store st, JsonObject x, String me) {
        JsonObject t = st.get("teachers", n(x, "teacherId"));
        boolean follow = me != null && TeacherApi.following(st, me, "1", n(x, "id"));
        return o("id", n(x, "id"), "name", s(x, "name"), "mainImg", s(x, "mainImg"), "startPrice", s(x, "startPrice"),
                "offerPrice", price(st, x).toPlainString(), "offerNum", bids(st, x).size(), "startTime", s(x, "startTime"),
                "endTime", s(x, "endTime"), "status", status(st, x), "teacherName", s(t, "name"), "logo", s(t, "logo"),
                "teacherLogo", s(t, "logo"), "follow", follow);
    }

    /** The actor's paid margin on the lot, or null. */
    static JsonObject margin(Store st, JsonObject x, String actor) {
        return st.where("orders", m -> n(m, "type") == 5 && n(m, "bizId") == n(x, "id") && actor.equals("u" + s(m, "userId"))
                && n(m, "status") == 5).stream().findFirst().orElse(null);
    }

    /** Once a lot has ended, the margins of those who did not win are refunded. */
    static void settle(Store st, JsonObject x) {
        if (status(st, x) < 5) {
            return;
        }
        for (JsonObject m : st.where("orders", m -> n(m, "type") == 5 && n(m, "bizId") == n(x, "id") && n(m, "status") == 5)) {
            if (n(m, "userId") != winner(st, x)) {
                m.addProperty("status", 3);
                m.addProperty("settleTime", s(x, "endTime"));
            }
        }
    }

    static JsonObject wonOrderOf(Store st, JsonObject x, long user) {
        return ShopApi.orders(st, y -> n(y, "type") == 2 && n(y, "bizId") == n(x, "id") && n(y, "userId") == user
                && n(y, "status") != 1).stream().findFirst().orElse(null);
    }

    static JsonObject marginOrder(Store st, BackendServer.Req r, JsonObject u) {
        JsonObject x = st.get("lots", r.id("bizId"));
        int stt = status(st, x);
        if (stt != 3 && stt != 4) {
            throw new BackendServer.ApiError(500, "该拍品当前不能缴纳保证金");
        }
        if (margin(st, x, "u" + s(u, "id")) != null) {
            throw new BackendServer.ApiError(500, "已缴纳保证金");
        }
        JsonObject m = ShopApi.newOrder(st, u, 5, n(x, "teacherId"), n(x, "id"), Store.money(s(x, "surety")));
        m.add("goods", new JsonArray());
        return m;
    }

    static JsonObject wonOrder(Store st, BackendServer.Req r, JsonObject u) {
        JsonObject x = st.get("lots", r.id("bizId"));
        if (status(st, x) != 5 || winner(st, x) != n(u, "id")) {
            throw new BackendServer.ApiError(500, "未拍得该拍品");
        }
        if (wonOrderOf(st, x, n(u, "id")) != null) {
            throw new BackendServer.ApiError(500, "订单已存在");
        }
        JsonObject addr = ShopApi.addressOf(st, r, u);
        String price = price(st, x).toPlainString();
        JsonObject order = ShopApi.newOrder(st, u, 2, n(x, "teacherId"), n(x, "id"), price(st, x));
        JsonArray lines = new JsonArray();
        lines.add(o("goodsId", n(x, "id"), "productId", 0, "goodsName", s(x, "name"), "goodsImg", s(x, "mainImg"),
                "goodsSpecs", "", "currentPrice", price, "num", 1));
        order.add("goods", lines);
        order.add("address", addr);
        return order;
    }
}
