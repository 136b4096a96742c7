/*
 * Backend stand-in, teachers and institutions: the consulting list, teacher pages, follows, team
 * members and invitations, the teacher's own profile and home page, schedule and charges,
 * messages and income.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static server.Store.n;
import static server.Store.o;
import static server.Store.s;

class TeacherApi {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("/app/teacher/consulting", r -> {
            long field = r.num("fieldId", 0);
            long org = r.num("orgId", 0);
            List<JsonObject> l = st.where("teachers", t -> n(t, "type") == 1 && n(t, "consultStatus") == 1
                    && (field == 0 || inField(st, t, field)) && (org == 0 || n(t, "orgId") == org));
            return Store.page(l, r, t -> card(st, t));
        });
        s.on("/app/teacher/getTeacherBaseInfo", r -> {
            JsonObject t = st.get("teachers", r.id("teacherId"));
            JsonObject org = n(t, "type") == 2 ? t : st.find("teachers", n(t, "orgId"));
            String me = r.actor();
            return o("id", n(t, "id"), "name", s(t, "name"), "logo", s(t, "logo"), "type", n(t, "type"),
                    "certMark", s(t, "certMark"), "goodatLabel", s(t, "goodatLabel"),
                    "introduction", s(t, "introduction"), "price", s(t, "price"),
                    "consultStatus", n(t, "consultStatus"), "teacherCount", members(st, t).size(),
                    "isFloow", me != null && following(st, me, "2", n(t, "id")) ? 1 : 0,
                    "organization", org == null ? null : o("id", n(org, "id"), "name", s(org, "name"),
                            "logo", s(org, "logo"), "type", n(org, "orgType")),
                    "teacherExtend", o("follow", followers(st, "2", n(t, "id")),
                            "consult", consults(st, t).size(), "compositeEvaluate", stars(st, t, null),
                            "consultEvaluate", stars(st, t, "3"), "auctionEvaluate", stars(st, t, "2"),
                            "goodsEvaluate", stars(st, t, "1")));
        });
        s.on("/app/teacher/followTeacher", r -> {
            String me = r.need();
            List<JsonObject> l = Store.newest(st.where("follows", f -> s(f, "actor").equals(me)
                    && s(f, "bizType").equals("2"))).stream()
                    .map(f -> st.find("teachers", n(f, "bizId"))).filter(t -> t != null).collect(Collectors.toList());
            return Store.page(l, r, t -> card(st, t));
        });
        s.on("/app/teacher/memberList", r -> {
            JsonObject org = st.get("teachers", r.id("orgId"));
            return Store.page(members(st, org), r, t -> {
                JsonObject c = card(st, t);
                c.addProperty("consultDivide", s(t, "consultDivide"));
                c.addProperty("goodDivide", s(t, "goodDivide"));
                return c;
            });
        });

        s.on("/app/teacher/centerInitialization", r -> {
            JsonObject t = r.teacher();
            JsonObject org = st.find("teachers", n(t, "orgId"));
            JsonArray fieldIns = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement f : t.getAsJsonArray("fields")) {
                JsonObject x = field(st, f.getAsLong());
                if (x != null) {
                    fieldIns.add(o("id", f.getAsLong(), "name", s(x, "name")));
                    names.add(s(x, "name"));
                }
            }
            return o("id", n(t, "id"), "name", s(t, "name"), "logo", s(t, "logo"), "type", n(t, "type"),
                    "certMark", s(t, "certMark"), "goodatLabel", s(t, "goodatLabel"),
                    "introduction", s(t, "introduction"), "fields", String.join(",", names), "fieldIns", fieldIns,
                    "joinOrganization", org == null ? 0 : 1,
                    "orgId", n(t, "type") == 2 ? s(t, "id") : org == null ? "" : s(org, "id"),
                    "orgType", n(t, "type") == 2 ? s(t, "orgType") : org == null ? "" : s(t, "role"),
                    "orgName", org == null ? s(t, "name") : s(org, "name"),
                    "orgLogo", org == null ? s(t, "logo") : s(org, "logo"),
                    "orgIntroduction", org == null ? s(t, "introduction") : s(org, "introduction"),
                    "consultDivide", s(t, "consultDivide"), "goodDivide", s(t, "goodDivide"),
                    "followStr", String.valueOf(followers(st, "2", n(t, "id"))),
                    "consultStr", String.valueOf(consults(st, t).size()),
                    "teacherCount", String.valueOf(members(st, t).size()),
                    "customerPhone", s(st.config, "customerPhone"),
                    "daliExit", t.has("roster"));
        });
        s.on("/app/teacher/updTeacherBaseInfo", r -> {
            JsonObject t = r.teacher();
            if (r.p.has("fields")) {
                JsonArray a = new JsonArray();
                for (String f : r.str("fields").split(",")) {
                    if (!f.trim().isEmpty()) {
                        a.add(Long.parseLong(f.trim()));
                    }
                }
                t.add("fields", a);
            }
            if (r.p.has("goodLabel")) {
                t.addProperty("goodatLabel", r.str("goodLabel"));
            }
            if (r.p.has("name")) {
                if (r.str("name").trim().isEmpty()) {
                    throw new BackendServer.ApiError(500, "名称不能为空");
                }
                t.addProperty("name", r.str("name").trim());
            }
            if (r.p.has("logo")) {
                t.addProperty("logo", r.str("logo"));
            }
            return null;
        });
        s.on("/app/teacher/getTeacherMainInfo", r -> {
            JsonObject t = r.teacher();
            long id = n(t, "id");
            JsonObject org = st.find("teachers", n(t, "orgId"));
            List<JsonObject> goods = st.where("products", x -> n(x, "teacherId") == id);
            List<JsonObject> lots = st.where("lots", x -> n(x, "teacherId") == id);
            return o("id", id, "name", s(t, "name"), "logo", s(t, "logo"), "type", n(t, "type"),
                    "certMark", s(t, "certMark"), "joinOrganization", org == null ? 0 : 1,
                    "compositeEvaluate", stars(st, t, null), "consult", consults(st, t).size(),
                    "follow", followers(st, "2", id), "teacherCount", String.valueOf(members(st, t).size()),
                    "teacherConsult", String.valueOf(consults(st, t).stream().filter(x -> n(x, "status") == 5
                            && s(x.getAsJsonObject("consult"), "appointStartTime").startsWith(day(0))).count()),
                    "newsCount", st.where("messages", m -> n(m, "teacherId") == id && !m.has("read")).size(),
                    "consultStatus", n(t, "consultStatus"), "minMinute", n(t, "minMinute"),
                    "goodDate", o("4", count(goods, 4), "1", count(goods, 1), "2", count(goods, 2)),
                    "auctionData", o("4", lots.stream().filter(x -> AuctionApi.status(st, x) == 4).count(),
                            "3", lots.stream().filter(x -> AuctionApi.status(st, x) == 3).count()));
        });
        s.on("/app/teacher/getTeacherMainInfoSup", r -> {
            long id = n(r.teacher(), "id");
            List<Integer> sts = st.where("lots", x -> n(x, "teacherId") == id).stream()
                    .map(x -> AuctionApi.status(st, x)).collect(Collectors.toList());
            return o("opened", sts.stream().filter(x -> x == 4).count(), "sign", sts.stream().filter(x -> x == 3).count(),
                    "beopened", sts.stream().filter(x -> x >= 5).count(),
                    "reviewed", sts.stream().filter(x -> x == 1).count(), "finish", sts.stream().filter(x -> x == 5).count(),
                    "liveSum", sts.size());
        });

        // Team invitations from institutions: status 0 waiting, 1 agreed, 2 refused.
        s.on("/app/teacher/receiveInvitationList", r -> {
            long id = n(r.teacher(), "id");
            return Store.page(Store.newest(st.where("teamInvites", x -> n(x, "teacherId") == id)), r, x -> {
                JsonObject org = st.get("teachers", n(x, "orgId"));
                return o("id", n(x, "id"), "organizationId", n(org, "id"), "name", s(org, "name"),
                        "orgLogo", s(org, "logo"), "consultDivide", s(x, "consultDivide"),
                        "goodDivide", s(x, "goodDivide"), "status", n(x, "status"));
            });
        });
        s.on("/app/teacher/operationInvitation", r -> {
            JsonObject t = r.teacher();
            long org = r.id("orgId");
            List<JsonObject> l = st.where("teamInvites", x -> n(x, "teacherId") == n(t, "id")
                    && n(x, "orgId") == org && n(x, "status") == 0);
            if (l.isEmpty()) {
                throw new BackendServer.ApiError(500, "邀请不存在或已处理");
            }
            JsonObject inv = l.get(0);
            boolean agree = r.str("operation").equals("1");
            inv.addProperty("status", agree ? 1 : 2);
            if (agree) {
                t.addProperty("orgId", org);
                t.addProperty("role", "2");
                t.addProperty("consultDivide", s(inv, "consultDivide"));
                t.addProperty("goodDivide", s(inv, "goodDivide"));
            }
            return null;
        });

        // Messages: newsType 1 system, 2 orders; 3 and 4 are the camp and team invitations, counted
        // while they wait. Listing messages marks them read.
        s.on("/app/teacher/getNewInfoCount", r -> {
            long id = n(r.teacher(), "id");
            JsonArray a = new JsonArray();
            String[] names = {"系统消息", "订单消息", "讲师邀请", "团队邀请"};
            for (int type = 1; type <= 4; type++) {
                int ty = type;
                List<JsonObject> l = Store.newest(type == 3 ? st.where("campInvites", x -> n(x, "teacherId") == id)
                        : type == 4 ? st.where("teamInvites", x -> n(x, "teacherId") == id)
                        : st.where("messages", m -> n(m, "teacherId") == id && n(m, "newsType") == ty));
                JsonObject last = l.isEmpty() ? null : l.get(0);
                String content = last == null ? "暂无消息"
                        : type == 3 ? s(st.find("camps", n(last, "campId")), "name") + " 邀请您担任讲师"
                        : type == 4 ? s(st.find("teachers", n(last, "orgId")), "name") + " 邀请您加入团队" : s(last, "newsContent");
                a.add(o("newsType", type, "typeName", names[type - 1], "icon", "", "newsContent", content,
                        "createTime", s(last, "createTime"), "newsCount", l.stream().filter(x -> ty == 3 ? n(x, "status") == 2
                                : ty == 4 ? n(x, "status") == 0 : !x.has("read")).count()));
            }
            return a;
        });
        s.on("/app/teacher/getNewInfoList", r -> {
            long id = n(r.teacher(), "id");
            long type = r.num("newsType", 1);
            JsonObject page = Store.page(Store.newest(st.where("messages", m -> n(m, "teacherId") == id
                    && n(m, "newsType") == type)), r, m -> {
                m.addProperty("read", true);
                return m;
            });
            Map<String, JsonArray> byDate = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonElement e : page.getAsJsonArray("recordList")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject view = o("id", n(m, "id"), "newsName", s(m, "newsName"), "newsContent", s(m, "newsContent"),
                        "contentType", n(m, "contentType"), "contentImg", s(m, "contentImg"),
                        "contentUrl", s(m, "contentUrl"), "newsType", n(m, "newsType"), "orderId", n(m, "orderId"),
                        "orderType", n(m, "orderType"), "createTime", s(m, "createTime"));
                byDate.computeIfAbsent(s(m, "createTime").substring(0, 10), d -> new JsonArray()).add(view);
            }
            JsonArray a = new JsonArray();
            byDate.forEach((d, l) -> a.add(o("date", d, "records", l)));
            return a;
        });
        s.on("/app/teacher/deleteNews", r -> {
            long id = n(r.teacher(), "id");
            long type = r.num("newsType", 1);
            st.where("messages", m -> n(m, "teacherId") == id && n(m, "newsType") == type)
                    .forEach(m -> st.remove("messages", n(m, "id")));
            return null;
        });

        // Income: each consumed (status 7 or 8) paid order of the teacher, or of the institution's
        // members, is income; settlements are by month.
        s.on("/app/bill/overview", r -> {
            BigDecimal total = income(st, r.teacher()).stream().map(x -> share(st, x)).reduce(BigDecimal.ZERO, BigDecimal::add);
            return o("teacherOverview", o("totalIncome", total.setScale(2).toPlainString(),
                    "balance", total.setScale(2).toPlainString()), "orgOverview", null);
        });
        s.on("/app/bill/settle-record", r -> {
            String year = r.str("year");
            Map<String, BigDecimal> months = new TreeMap<>();
            for (JsonObject x : income(st, r.teacher())) {
                if (s(x, "createTime").startsWith(year)) {
                    months.merge(s(x, "createTime").substring(0, 7), share(st, x), BigDecimal::add);
                }
            }
            JsonArray a = new JsonArray();
            months.forEach((m, v) -> a.add(o("id", Long.parseLong(m.replace("-", "")),
                    "amount", v.setScale(2).toPlainString(), "createTime", m + "-01 00:00:00")));
            return a;
        });
        s.on("/app/bill/settle-detail", r -> {
            String month = r.str("recordId");
            String ym = month.length() == 6 ? month.substring(0, 4) + "-" + month.substring(4) : month;
            List<JsonObject> l = Store.newest(income(st, r.teacher())).stream()
                    .filter(x -> s(x, "createTime").startsWith(ym)).collect(Collectors.toList());
            return Store.page(l, r, x -> o("amount", share(st, x).setScale(2).toPlainString(),
                    "createTime", s(x, "createTime"), "orderType", n(x, "type"), "type", 1));
        });

        // Consulting charges: the first setting is free, each change after it uses one of the
        // year's changes (isupd), cancels the coming appointments and clears the roster.
        s.on("/app/appointment/initialCharge", r -> {
            JsonObject t = r.teacher();
            return o("type", n(t, "type"), "minMinute", n(t, "minMinute"), "price", s(t, "price"),
                    "isupd", n(t, "isupd"));
        });
        s.on("/app/appointment/updCharge", r -> {
            JsonObject t = r.teacher();
            long minutes = r.num("minMinute", 0);
            if (minutes < 15 || Store.money(r.str("price")).signum() <= 0) {
                throw new BackendServer.ApiError(500, "请填写价格和时长");
            }
            if (n(t, "minMinute") > 0) {
                if (n(t, "isupd") <= 0) {
                    throw new BackendServer.ApiError(500, "今年修改次数已用完");
                }
                t.addProperty("isupd", n(t, "isupd") - 1);
                for (JsonObject rota : rotas(st, t)) {
                    if (s(rota, "jobDate").compareTo(day(0)) >= 0) {
                        cancel(st, rota);
                        slots(st, rota).forEach(x -> st.remove("slots", n(x, "id")));
                        st.remove("rotas", n(rota, "id"));
                    }
                }
                t.remove("roster");
                t.addProperty("consultStatus", 0);
            }
            t.addProperty("price", Store.money(r.str("price")).toPlainString());
            t.addProperty("minMinute", minutes);
            return null;
        });

        // Schedule: a rota per working day (status 1 work, 2 rest) with the teacher's time slots
        // (status 1 free, 2 booked), made from the teacher's roster.
        s.on("/app/appointment/appointmentDate", r -> {
            JsonObject t = st.get("teachers", r.id("id"));
            JsonArray a = new JsonArray();
            for (JsonObject rota : rotas(st, t)) {
                if (s(rota, "jobDate").compareTo(day(0)) < 0) {
                    continue;
                }
                List<JsonObject> slots = slots(st, rota);
                boolean free = n(rota, "status") == 1 && slots.stream().anyMatch(x -> open(x) && n(x, "status") == 1);
                a.add(o("jobDate", s(rota, "jobDate"), "type", n(rota, "status") == 2 ? "休息" : free ? "可约" : "约满",
                        "dailys", Store.arr(slots, x -> o("id", n(x, "id"), "startTime", s(x, "startTime"),
                                "endTime", s(x, "endTime"), "status", n(rota, "status") == 1 && open(x) ? n(x, "status") : 0))));
            }
            return a;
        });
        s.on("/app/appointment/selAppointMentByDay", r -> {
            JsonObject t = r.teacher();
            String date = date(r.str("time"), "yyyy-MM-dd");
            List<JsonObject> l = rotas(st, t).stream().filter(x -> s(x, "jobDate").equals(date)).collect(Collectors.toList());
            JsonObject rota = l.isEmpty() ? null : l.get(0);
            return o("status", rota == null ? 0 : n(rota, "status"), "isHide", rota == null ? "1" : "0",
                    "appTodayAppointMentDTOS", rota == null ? new JsonArray() : Store.arr(slots(st, rota),
                            x -> o("rotaId", n(rota, "id"), "startTime", s(x, "startTime"), "endTime", s(x, "endTime"),
                                    "buttonStatus", n(x, "status") == 2 ? 1 : 0)));
        });
        s.on("/app/appointment/switchState", r -> {
            JsonObject t = r.teacher();
            JsonObject rota = st.get("rotas", r.id("rotaId"));
            if (n(rota, "teacherId") != n(t, "id")) {
                throw new BackendServer.ApiError(403, "无权操作");
            }
            boolean rest = r.str("type").equals("0");
            rota.addProperty("status", rest ? 2 : 1);
            if (rest) {
                cancel(st, rota);
            }
            return null;
        });
        s.on("/app/appointment/yearMonthAppointMent", r -> {
            JsonObject t = r.teacher();
            String ym = date(r.str("yearMonth"), "yyyy-MM");
            List<JsonObject> l = rotas(st, t);
            JsonObject today = l.stream().filter(x -> s(x, "jobDate").equals(day(0))).findFirst().orElse(null);
            return o("status", today == null ? 0 : n(today, "status"), "todayAppointMent", new JsonArray(),
                    "yearMonthAppointMent", Store.arr(l.stream().filter(x -> s(x, "jobDate").startsWith(ym))
                            .collect(Collectors.toList()), x -> o("rotaId", n(x, "id"), "jobDate", s(x, "jobDate"),
                            "status", n(x, "status"), "isYu", slots(st, x).stream().anyMatch(y -> n(y, "status") == 2) ? 1 : 0)));
        });

        // The roster: a date range and the slots' start times; each slot lasts the charged minutes.
        s.on("/app/appointment/startScheduling", r -> {
            JsonObject t = r.teacher();
            JsonObject roster = t.getAsJsonObject("roster");
            return o("price", s(t, "price"), "minMinute", n(t, "minMinute"), "smallTime",
                    date(s(roster, "startDate"), "yyyy-MM-dd"), "smallEndTime", date(s(roster, "endDate"), "yyyy-MM-dd"));
        });
        s.on("/app/appointment/addScheduling", r -> roster(st, r.teacher(), r));
        s.on("/app/appointment/updAppointMent", r -> {
            JsonObject t = r.teacher();
            if (n(st.get("rotas", r.id("rotaId")), "teacherId") != n(t, "id")) {
                throw new BackendServer.ApiError(403, "无权操作");
            }
            return roster(st, t, r);
        });
    }

    /**
     * Sets the teacher's roster from startDate, endDate and times (HH:mm, comma-joined). The
     * coming days without appointments are made again from it.
     */
    static Object roster(Store st, JsonObject t, BackendServer.Req r) {
        String start = date(r.str("startDate"), "yyyy-MM-dd");
        String end = date(r.str("endDate"), "yyyy-MM-dd");
        if (n(t, "minMinute") <= 0) {
            throw new BackendServer.ApiError(500, "请先设置收费标准");
        }
        if (!start.matches("\\d{4}-\\d\\d-\\d\\d") || !end.matches("\\d{4}-\\d\\d-\\d\\d")
                || end.compareTo(start) < 0 || end.compareTo(day(0)) < 0) {
            throw new BackendServer.ApiError(500, "排班日期有误");
        }
        JsonArray times = new JsonArray();
        Arrays.stream(r.str("times").split(",")).map(x -> date(x.trim(), "HH:mm")).distinct().sorted().forEach(x -> {
            if (!x.matches("\\d\\d:\\d\\d")) {
                throw new BackendServer.ApiError(500, "时间段有误");
            }
            times.add(x);
        });
        for (JsonObject rota : rotas(st, t)) {
            if (s(rota, "jobDate").compareTo(day(0)) >= 0 && slots(st, rota).stream().noneMatch(x -> n(x, "status") == 2)) {
                slots(st, rota).forEach(x -> st.remove("slots", n(x, "id")));
                st.remove("rotas", n(rota, "id"));
            }
        }
        t.add("roster", o("startDate", start, "endDate", end, "times", times));
        t.addProperty("consultStatus", 1);
        rotas(st, t);
        return null;
    }

    /** Rest or a cleared roster: the day's unpaid bookings close, paid ones are refunded, its slots free up. */
    static void cancel(Store st, JsonObject rota) {
        for (JsonObject slot : slots(st, rota)) {
            for (JsonObject x : st.where("orders", x -> n(x, "type") == 3 && n(x, "bizId") == n(slot, "id"))) {
                long stt = n(x, "status");
                if (stt == 0 || stt == 5) {
                    x.addProperty("status", stt == 0 ? 1 : 3);
                }
            }
            slot.addProperty("status", 1);
        }
    }

    /** A date or time as the app may send it ("2024-7-5", "9:00") in the pattern's padded form. */
    static String date(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.format(f.parse(text));
        } catch (java.text.ParseException e) {
            return text;
        }
    }

    /** The teacher as the list beans show one. */
    static JsonObject card(Store st, JsonObject t) {
        return o("id", n(t, "id"), "name", s(t, "name"), "logo", s(t, "logo"), "goodatLabel", s(t, "goodatLabel"),
                "goodAtLabel", s(t, "goodatLabel"), "followStr", String.valueOf(followers(st, "2", n(t, "id"))),
                "consultStr", String.valueOf(consults(st, t).size()));
    }

    static List<JsonObject> members(Store st, JsonObject org) {
        return st.where("teachers", t -> n(t, "orgId") == n(org, "id") && n(t, "id") != n(org, "id"));
    }

    static JsonObject field(Store st, long id) {
        for (JsonObject f : st.all("fields")) {
            JsonObject x = find(f, id);
            if (x != null) {
                return x;
            }
        }
        return null;
    }

    static JsonObject find(JsonObject f, long id) {
        if (n(f, "id") == id) {
            return f;
        }
        if (f.has("children")) {
            for (JsonElement c : f.getAsJsonArray("children")) {
                JsonObject x = find(c.getAsJsonObject(), id);
                if (x != null) {
                    return x;
                }
            }
        }
        return null;
    }

    /** True when one of the teacher's fields is the given field or lies below it. */
    static boolean inField(Store st, JsonObject t, long fieldId) {
        JsonObject f = field(st, fieldId);
        if (f == null) {
            return false;
        }
        for (JsonElement e : t.getAsJsonArray("fields")) {
            if (find(f, e.getAsLong()) != null) {
                return true;
            }
        }
        return false;
    }

    static boolean following(Store st, String actor, String bizType, long bizId) {
        return !st.where("follows", f -> s(f, "actor").equals(actor) && s(f, "bizType").equals(bizType)
                && n(f, "bizId") == bizId).isEmpty();
    }

    static long followers(Store st, String bizType, long bizId) {
        return st.where("follows", f -> s(f, "bizType").equals(bizType) && n(f, "bizId") == bizId).size();
    }

    /** The consulting orders that were paid for (the teacher's consultations). */
    static List<JsonObject> consults(Store st, JsonObject t) {
        return st.where("orders", x -> n(x, "type") == 3 && n(x, "teacherId") == n(t, "id") && n(x, "status") >= 5);
    }

    /** Average stars of the teacher's evaluations of one kind (null for all), "0" when none. */
    static String stars(Store st, JsonObject t, String kind) {
        List<JsonObject> l = st.where("evaluations", e -> n(e, "teacherId") == n(t, "id")
                && (kind == null || s(e, "bizType").equals(kind)));
        if (l.isEmpty()) {
            return "0";
        }
        double avg = l.stream().mapToLong(e -> n(e, "stars")).average().orElse(0);
        return BigDecimal.valueOf(avg).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static long count(List<JsonObject> l, long status) {
        return l.stream().filter(x -> n(x, "status") == status).count();
    }

    static List<JsonObject> income(Store st, JsonObject t) {
        List<Long> ids = new ArrayList<>();
        ids.add(n(t, "id"));
        if (n(t, "type") == 2) {
            members(st, t).forEach(m -> ids.add(n(m, "id")));
        }
        return st.where("orders", x -> ids.contains(n(x, "teacherId")) && (n(x, "status") == 7 || n(x, "status") == 8));
    }

    /** The teacher's part of an order: payAmount times the divide percent (100 when unset). */
    static BigDecimal share(Store st, JsonObject order) {
        JsonObject t = st.find("teachers", n(order, "teacherId"));
        String d = t == null ? "" : s(t, n(order, "type") == 3 ? "consultDivide" : "goodDivide");
        BigDecimal pct = d.isEmpty() ? BigDecimal.valueOf(100) : new BigDecimal(d);
        return Store.money(s(order, "payAmount")).multiply(pct).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /**
     * The teacher's rotas, first making those of the roster's days from today on, each with a slot
     * per roster time that lasts the charged minutes.
     */
    static List<JsonObject> rotas(Store st, JsonObject t) {
        long id = n(t, "id");
        JsonObject roster = t.getAsJsonObject("roster");
        if (roster != null) {
            String start = date(s(roster, "startDate"), "yyyy-MM-dd");
            for (int d = 0; day(d).compareTo(date(s(roster, "endDate"), "yyyy-MM-dd")) <= 0; d++) {
                String date = day(d);
                if (date.compareTo(start) >= 0
                        && st.where("rotas", x -> n(x, "teacherId") == id && s(x, "jobDate").equals(date)).isEmpty()) {
                    JsonObject rota = st.add("rotas", o("teacherId", id, "jobDate", date, "status", 1));
                    for (JsonElement e : roster.getAsJsonArray("times")) {
                        st.add("slots", o("rotaId", n(rota, "id"), "teacherId", id, "jobDate", date, "startTime", e.getAsString(),
                                "endTime", LocalTime.parse(e.getAsString()).plusMinutes(n(t, "minMinute")).toString(), "status", 1));
                    }
                }
            }
        }
        List<JsonObject> l = st.where("rotas", x -> n(x, "teacherId") == id);
        l.sort((a, b) -> s(a, "jobDate").compareTo(s(b, "jobDate")));
        return l;
    }

    /** A slot can be booked only before it starts. */
    static boolean open(JsonObject slot) {
        return Store.time(s(slot, "jobDate") + " " + s(slot, "startTime") + ":00") > System.currentTimeMillis();
    }

    static List<JsonObject> slots(Store st, JsonObject rota) {
        return st.where("slots", x -> n(x, "rotaId") == n(rota, "id"));
    }
}
