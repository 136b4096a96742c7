/*
 * Backend stand-in, training camps and the circle: camps (type 1 group buy, 2 training camp) with
 * courses, enrolment orders, homework with corrections, likes and comments, moments, the teacher
 * invitations to teach in a camp, and the home search. A camp's status follows the clock: 3 in
 * review (set in the seed), 6 enrolling, 8 waiting to open, 9 open, 10 closed.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static server.Store.n;
import static server.Store.o;
import static server.Store.s;

class CampApi {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("/app/camp/page", r -> {
            String type = r.str("type");
            long field = r.num("fieldId", 0);
            long teacher = r.num("teacherId", 0);
            List<JsonObject> l = st.where("camps", c -> status(c) >= 6 && status(c) < 10
                    && (type.isEmpty() || s(c, "type").equals(type))
                    && (field == 0 || inField(st, c, field)) && (teacher == 0 || teaches(st, c, teacher)));
            return Store.page(l, r, c -> card(st, c));
        });
        s.on("/app/camp/user/detail", r -> {
            JsonObject c = st.get("camps", r.id("id"));
            String me = r.actor();
            JsonObject d = detail(st, c);
            d.addProperty("content", s(c, "content"));
            d.addProperty("goodAt", s(c, "goodAt"));
            d.addProperty("organizationId", n(c, "teacherId"));
            d.addProperty("bought", me != null && me.startsWith("u") && bought(st, c, Long.parseLong(me.substring(1))));
            d.addProperty("collect", me != null && TeacherApi.following(st, me, "4", n(c, "id")));
            return d;
        });
        s.on("/app/camp/collect-page", r -> {
            String me = r.need();
            List<JsonObject> l = Store.newest(st.where("follows", f -> s(f, "actor").equals(me) && s(f, "bizType").equals("4")))
                    .stream().map(f -> st.find("camps", n(f, "bizId"))).filter(c -> c != null).collect(Collectors.toList());
            return Store.page(l, r, c -> card(st, c));
        });
        s.on("/app/camp/user/page", r -> {
            long me = n(r.user(), "id");
            return Store.page(st.where("camps", c -> bought(st, c, me)), r, c -> {
                List<JsonObject> rec = Store.newest(st.where("studyRecords", x -> n(x, "userId") == me && n(x, "campId") == n(c, "id")));
                return o("id", n(c, "id"), "name", s(c, "name"), "imgUrl", s(c, "imgUrl"), "status", status(c),
                        "courseNum", courses(st, c).size(), "courseName", rec.isEmpty() ? "" : s(rec.get(0), "courseName"));
            });
        });
        s.on("/app/camp/teacher/page", r -> {
            long me = n(r.teacher(), "id");
            long status = r.num("status", 9);
            return Store.page(st.where("camps", c -> teaches(st, c, me) && status(c) == status), r, c -> card(st, c));
        });
        s.on("/app/camp/teacher/detail", r -> {
            JsonObject c = st.get("camps", r.id("id"));
            JsonObject d = detail(st, c);
            d.addProperty("courseWithHomeworkNum", courses(st, c).stream().filter(x -> !s(x, "homeworkTitle").isEmpty()).count());
            d.addProperty("divide", s(c, "divide"));
            d.addProperty("enterStartTime", s(c, "enterStartTime"));
            return d;
        });
        s.on("/app/camp/customer/qr-code", r -> {
            JsonObject x = ShopApi.myOrder(st, r);
            JsonObject c = st.get("camps", n(x, "bizId"));
            return o("qrCode", s(c, "qrCode"), "type", s(c, "type"), "surplusNum", String.valueOf(surplus(st, c)));
        });

        // Enrolment orders.
        s.on("/app/trainingCamp/trainCampOrderList", r -> {
            long me = n(r.user(), "id");
            return Store.page(Store.newest(ShopApi.orders(st, x -> n(x, "type") == 4 && n(x, "userId") == me)), r,
                    x -> campOrder(st, x));
        });
        s.on("/app/trainingCamp/trainCampOrderDeatils", r -> {
            JsonObject x = ShopApi.myOrder(st, r);
            JsonObject d = campOrder(st, x);
            d.addProperty("orderNo", s(x, "orderNo"));
            d.addProperty("createTime", s(x, "createTime"));
            return o("detail", d, "refund", ShopApi.refunds(x));
        });
        s.on("/app/trainingCamp/updateRecord", r -> {
            long me = n(r.user(), "id");
            JsonObject c = st.get("camps", r.id("campId"));
            st.add("studyRecords", o("userId", me, "campId", n(c, "id"), "courseId", r.id("courseId"),
                    "courseName", r.str("courseName")));
            return null;
        });
        BackendServer.Handler courseList = r -> {
            String me = r.need();
            JsonObject c = st.get("camps", r.id("trainingId"));
            return Store.page(courses(st, c), r, x -> o("id", n(x, "id"), "title", s(x, "title"), "sort", n(x, "sort"),
                    "status", courseStatus(x), "completeNum", homework(st, x).size(),
                    "isSubmit", homework(st, x).stream().anyMatch(h -> s(h, "author").equals(me)) ? 1 : 0));
        };
        s.on("/app/trainingCamp/trainCouseListPage", courseList);
        s.on("/app/trainingCamp/trainTeacherCouseListPage", courseList);

        // Invitations to teach in a camp: status 2 waiting, 1 agreed, 0 refused.
        s.on("/app/trainingCamp/getTeacherTrainCampInfo", r -> {
            long me = n(r.teacher(), "id");
            return Store.page(Store.newest(st.where("campInvites", x -> n(x, "teacherId") == me)), r, x -> {
                JsonObject c = st.get("camps", n(x, "campId"));
                return o("campId", n(c, "id"), "campName", s(c, "name"), "batchNo", s(x, "batchNo"),
                        "courseCount", courses(st, c).stream().filter(k -> n(k, "teacherId") == me).count(),
                        "divide", s(x, "divide"), "status", n(x, "status"));
            });
        });
        s.on("/app/trainingCamp/getTeacherTrainCampDeatil", r -> {
            JsonObject x = invite(st, r);
            JsonObject c = st.get("camps", n(x, "campId"));
            List<JsonObject> cs = courses(st, c);
            long ended = cs.stream().filter(k -> System.currentTimeMillis() > Store.time(s(k, "endTime"))).count();
            return o("teacherTrainCampInfo", o("name", s(c, "name"), "openDay", s(c, "openDay"), "closeDay", s(c, "closeDay"),
                    "courseTotalCount", cs.size(), "courseEndCount", cs.isEmpty() ? 0 : ended * 100 / cs.size(),
                    "currentPrice", s(c, "currentPrice"), "divide", s(x, "divide"), "status", n(x, "status")),
                    "courseInfo", Store.arr(cs.stream().filter(k -> n(k, "teacherId") == n(x, "teacherId"))
                            .collect(Collectors.toList()), k -> courseView(st, k)));
        });
        s.on("/app/trainingCamp/teacherComfirm", r -> {
            JsonObject x = invite(st, r);
            if (n(x, "status") != 2) {
                throw new BackendServer.ApiError(500, "邀请已处理");
            }
            x.addProperty("status", r.str("status").equals("1") ? 1 : 0);
            return null;
        });

        // Homework: submitted per course (moments 1 shows it in the class circle), corrected by
        // the teacher (status 1), liked and commented.
        s.on("/app/homework/centerPersonHomeWork", r -> {
            long me = n(r.user(), "id");
            JsonObject page = Store.page(st.where("camps", c -> bought(st, c, me)), r, c -> {
                List<JsonObject> cs = courses(st, c).stream().filter(k -> !s(k, "homeworkTitle").isEmpty()).collect(Collectors.toList());
                long done = cs.stream().filter(k -> homework(st, k).stream().anyMatch(h -> s(h, "author").equals("u" + me))).count();
                return o("id", n(c, "id"), "name", s(c, "name"), "imgUrl", s(c, "imgUrl"), "status", status(c),
                        "compSum", done, "staySum", cs.size() - done);
            });
            page.add("records", page.remove("recordList"));
            return page;
        });
        BackendServer.Handler jobs = r -> {
            String me = r.need();
            JsonObject k = st.get("courses", r.id("courseId"));
            List<JsonObject> hs = Store.newest(homework(st, k));
            JsonObject mine = hs.stream().filter(h -> s(h, "author").equals(me)).findFirst().orElse(null);
            boolean teacher = me.startsWith("t");
            List<JsonObject> others = hs.stream().filter(h -> h != mine && (teacher || n(h, "moments") == 1))
                    .collect(Collectors.toList());
            JsonArray imgs = new JsonArray();
            hs.forEach(h -> imgs.add(who(st, s(h, "author"))[1]));
            return o("course", o("title", s(k, "title"), "homeworkTitle", s(k, "homeworkTitle"),
                    "homeworkContent", s(k, "homeworkContent"), "userImg", imgs, "completeNum", hs.size()),
                    "userHandHomework", mine == null ? null : homeworkView(st, mine, me),
                    "userHandHomeworkPage", Store.page(others, r, h -> homeworkView(st, h, me)));
        };
        s.on("/app/homework/deltailsJob", jobs);
        s.on("/app/homework/deltailsTeacherJob", jobs);
        BackendServer.Handler job = r -> homeworkView(st, st.get("homework", r.id("id")), r.need());
        s.on("/app/homework/detailJob", job);
        s.on("/app/homework/detailTeacherJob", job);
        s.on("/app/homework/submitJob", r -> {
            JsonObject u = r.user();
            JsonObject k = st.get("courses", r.id("courseId"));
            if (!bought(st, st.get("camps", n(k, "campId")), n(u, "id"))) {
                throw new BackendServer.ApiError(500, "请先报名该训练营");
            }
            if (r.str("homeworkTitle").trim().isEmpty()) {
                throw new BackendServer.ApiError(500, "请填写作业内容");
            }
            JsonObject h = st.add("homework", o("courseId", n(k, "id"), "author", "u" + s(u, "id"), "moments", r.num("moments", 0),
                    "homeworkTitle", r.str("homeworkTitle").trim(), "homeworkContent", r.str("homeworkContent"), "status", 0));
            if (n(h, "moments") == 1) {
                st.add("moments", o("author", s(h, "author"), "type", "2", "title", s(h, "homeworkTitle"),
                        "content", s(h, "homeworkContent"), "status", 1, "homeworkId", n(h, "id")));
            }
            return null;
        });
        s.on("/app/homework/updJob", r -> {
            JsonObject h = st.get("homework", r.id("id"));
            if (!s(h, "author").equals(r.need())) {
                throw new BackendServer.ApiError(403, "只能修改自己的作业");
            }
            h.addProperty("homeworkTitle", r.str("homeworkTitle"));
            h.addProperty("homeworkContent", r.str("homeworkContent"));
            return null;
        });
        s.on("/app/homework/commentHomeWork", r -> {
            JsonObject t = r.teacher();
            JsonObject h = st.get("homework", r.id("id"));
            h.addProperty("status", 1);
            h.addProperty("teacherId", n(t, "id"));
            h.add("correct", o("correctType", r.num("correctType", 1), "correctTitle", r.str("correctTitle"),
                    "correctVoiceDuration", r.str("correctVoiceDuration"), "correctContent", r.str("correctContent"),
                    "correctTime", Store.now()));
            return null;
        });
        s.on("/app/homework/plHomeWork", r -> comment(st, r, "homework", r.id("id"), r.str("content")));
        s.on("/app/homework/plList", r -> comments(st, r, "homework", r.id("id")));

        // Moments: status 1 public, 2 private.
        s.on("/app/moment/page", r -> {
            String me = r.actor();
            return Store.page(Store.newest(st.where("moments", m -> n(m, "status") == 1)), r, m -> momentView(st, m, me));
        });
        s.on("/app/moment/user-my-page", r -> {
            String me = r.need();
            return Store.page(Store.newest(st.where("moments", m -> s(m, "author").equals(me))), r, m -> momentView(st, m, me));
        });
        s.on("/app/moment/detail", r -> momentView(st, st.get("moments", r.id("id")), r.actor()));
        s.on("/app/moment/user-add", r -> {
            String me = r.need();
            if (r.str("title").trim().isEmpty() && r.str("content").isEmpty()) {
                throw new BackendServer.ApiError(500, "请填写内容");
            }
            st.add("moments", o("author", me, "type", r.str("type"), "title", r.str("title").trim(),
                    "content", r.str("content"), "status", r.str("status").equals("2") ? 2 : 1));
            return null;
        });
        s.on("/app/moment/modify", r -> {
            JsonObject m = myMoment(st, r);
            m.addProperty("status", r.str("status").equals("2") ? 2 : 1);
            return null;
        });
        s.on("/app/moment/remove", r -> {
            st.remove("moments", n(myMoment(st, r), "id"));
            return null;
        });
        s.on("/app/moment/evaluate", r -> comment(st, r, "moments", r.id("momentId"), r.str("content")));
        s.on("/app/moment/evaluate-page", r -> comments(st, r, "moments", r.id("momentId")));

        // Home search: pageType 1 teachers, 2 goods, 3 lots, 4 camps, by name.
        s.on("/homeSearch/search", r -> {
            String q = r.str("param").trim();
            String me = r.actor();
            switch (r.str("pageType")) {
                case "1":
                    return Store.page(st.where("teachers", t -> s(t, "name").contains(q) || s(t, "goodatLabel").contains(q)),
                            r, t -> TeacherApi.card(st, t));
                case "2":
                    return Store.page(st.where("products", p -> n(p, "status") == 4 && s(p, "name").contains(q)), r,
                            p -> ShopApi.productCard(st, p, me));
                case "3":
                    return Store.page(st.where("lots", x -> AuctionApi.status(st, x) >= 3 && s(x, "name").contains(q)), r,
                            x -> AuctionApi.card(st, x, me));
                case "4":
                    return Store.page(st.where("camps", c -> status(c) >= 6 && s(c, "name").contains(q)), r, c -> card(st, c));
                default:
                    throw new BackendServer.ApiError(500, "搜索类型有误");
            }
        });
    }

    static int status(JsonObject c) {
        if (c.has("review")) {
            return (int) n(c, "review");
        }
        long now = System.currentTimeMillis();
        return now < Store.time(s(c, "enterEndTime")) ? 6 : now < Store.time(s(c, "openDay")) ? 8
                : now < Store.time(s(c, "closeDay")) ? 9 : 10;
    }

    static int courseStatus(JsonObject k) {
        return System.currentTimeMillis() >= Store.time(s(k, "startTime")) ? 2 : 1;
    }

    static List<JsonObject> courses(Store st, JsonObject c) {
        List<JsonObject> l = st.where("courses", k -> n(k, "campId") == n(c, "id"));
        l.sort((a, b) -> Long.compare(n(a, "sort"), n(b, "sort")));
        return l;
    }

    static boolean teaches(Store st, JsonObject c, long teacher) {
        return n(c, "teacherId") == teacher || courses(st, c).stream().anyMatch(k -> n(k, "teacherId") == teacher);
    }

    static boolean inField(Store st, JsonObject c, long field) {
        JsonObject f = TeacherApi.field(st, field);
        return f != null && TeacherApi.find(f, n(c, "fieldId")) != null;
    }

    /** Paid enrolments of the camp. */
    static List<JsonObject> enrolments(Store st, JsonObject c) {
        return st.where("orders", x -> n(x, "type") == 4 && n(x, "bizId") == n(c, "id") && n(x, "status") >= 5);
    }

    static boolean bought(Store st, JsonObject c, long user) {
        return enrolments(st, c).stream().anyMatch(x -> n(x, "userId") == user);
    }

    /** Places left; for a group buy, the people still needed to form the group. */
    static long surplus(Store st, JsonObject c) {
        long size = n(c, "type") == 1 ? n(c, "groupSize") : n(c, "enterTotal");
        return Math.max(0, size - enrolments(st, c).size());
    }

    static JsonObject card(Store st, JsonObject c) {
        JsonArray imgs = new JsonArray();
        enrolments(st, c).forEach(x -> imgs.add(s(st.get("users", n(x, "userId")), "faceUrlKey")));
        return o("id", n(c, "id"), "name", s(c, "name"), "imgUrl", s(c, "imgUrl"), "currentPrice", s(c, "currentPrice"),
                "enterNum", enrolments(st, c).size(), "enterTotal", n(c, "enterTotal"), "enterEndTime", s(c, "enterEndTime"),
                "openDay", s(c, "openDay"), "surplusNum", surplus(st, c), "type", n(c, "type"), "status", status(c),
                "userImgUrlList", imgs);
    }

    static JsonObject detail(Store st, JsonObject c) {
        JsonObject d = card(st, c);
        List<JsonObject> cs = courses(st, c);
        d.addProperty("courseNum", cs.size());
        d.add("courseList", Store.arr(cs, k -> courseView(st, k)));
        d.add("teacherList", Store.arr(cs.stream().map(k -> n(k, "teacherId")).distinct()
                .map(id -> st.get("teachers", id)).collect(Collectors.toList()), t -> o("name", s(t, "name"), "logo", s(t, "logo"))));
        return d;
    }

    static JsonObject courseView(Store st, JsonObject k) {
        JsonObject t = st.get("teachers", n(k, "teacherId"));
        return o("id", n(k, "id"), "title", s(k, "title"), "type", n(k, "type"), "content", s(k, "content"),
                "startTime", s(k, "startTime"), "endTime", s(k, "endTime"), "homeworkTitle", s(k, "homeworkTitle"),
                "status", courseStatus(k), "teacherId", n(t, "id"), "teacherName", s(t, "name"), "teacherLogo", s(t, "logo"));
    }

    static JsonObject campOrder(Store st, JsonObject x) {
        JsonObject c = st.get("camps", n(x, "bizId"));
        JsonObject org = st.get("teachers", n(c, "teacherId"));
        return o("id", n(x, "id"), "campId", n(c, "id"), "campName", s(c, "name"), "imgUrl", s(c, "imgUrl"),
                "orgName", s(org, "name"), "status", n(x, "status"), "campStatus", status(c), "type", n(c, "type"),
                "surplusNum", surplus(st, c), "payType", n(x, "payType"), "payStr", s(x, "payStr"), "payable", s(x, "payable"));
    }

    static JsonObject campOrder(Store st, BackendServer.Req r, JsonObject u) {
        JsonObject c = st.get("camps", r.id("bizId"));
        if (status(c) != 6 || surplus(st, c) == 0 && n(c, "type") == 2) {
            throw new BackendServer.ApiError(500, "该训练营当前不能报名");
        }
        if (bought(st, c, n(u, "id"))) {
            throw new BackendServer.ApiError(500, "已报名该训练营");
        }
        JsonObject x = ShopApi.newOrder(st, u, 4, n(c, "teacherId"), n(c, "id"), Store.money(s(c, "currentPrice")));
        x.add("goods", new JsonArray());
        return x;
    }

    static List<JsonObject> homework(Store st, JsonObject k) {
        return st.where("homework", h -> n(h, "courseId") == n(k, "id"));
    }

    /** Name and picture of a user ("u1") or teacher ("t2"). */
    static String[] who(Store st, String actor) {
        JsonObject x = actor.startsWith("t") ? st.find("teachers", Long.parseLong(actor.substring(1)))
                : st.find("users", Long.parseLong(actor.substring(1)));
        if (x == null) {
            return new String[]{"", ""};
        }
        return actor.startsWith("t") ? new String[]{s(x, "name"), s(x, "logo")}
                : new String[]{s(x, "nickName"), s(x, "faceUrlKey")};
    }

    static JsonObject homeworkView(Store st, JsonObject h, String me) {
        String[] w = who(st, s(h, "author"));
        JsonObject c = h.has("correct") ? h.getAsJsonObject("correct") : new JsonObject();
        JsonObject t = st.find("teachers", n(h, "teacherId"));
        long stars = TeacherApi.followers(st, "5", n(h, "id"));
        return o("id", n(h, "id"), "userName", w[0], "userImg", w[1], "homeworkTitle", s(h, "homeworkTitle"),
                "homeworkContent", s(h, "homeworkContent"), "homeworkTime", s(h, "createTime"), "status", n(h, "status"),
                "starNum", stars, "isStar", me != null && TeacherApi.following(st, me, "5", n(h, "id")) ? 1 : 0,
                "evaluateNum", st.where("comments", x -> s(x, "target").equals("homework") && n(x, "targetId") == n(h, "id")).size(),
                "teacherId", t == null ? null : n(t, "id"), "teacherName", t == null ? "" : s(t, "name"), "teacherImg", t == null ? "" : s(t, "logo"),
                "correctType", n(c, "correctType"), "correctTitle", s(c, "correctTitle"), "correctContent", s(c, "correctContent"),
                "correctVoiceDuration", s(c, "correctVoiceDuration"), "correctTime", s(c, "correctTime"));
    }

    /** A moment; one made from shared homework also carries the teacher's correction, if any. */
    static JsonObject momentView(Store st, JsonObject m, String me) {
        String[] w = who(st, s(m, "author"));
        long stars = TeacherApi.followers(st, "6", n(m, "id"));
        boolean star = me != null && TeacherApi.following(st, me, "6", n(m, "id"));
        JsonObject h = st.find("homework", n(m, "homeworkId"));
        JsonObject c = h != null && h.has("correct") ? h.getAsJsonObject("correct") : new JsonObject();
        JsonObject t = h == null ? null : st.find("teachers", n(h, "teacherId"));
        return o("id", n(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "createTime", s(m, "createTime"),
                "status", n(m, "status"), "name", w[0], "persionImg", w[1], "teacherId", t == null ? "" : s(t, "id"),
                "teacherName", t == null ? "" : s(t, "name"), "teacherImg", t == null ? "" : s(t, "logo"),
                "correctType", s(c, "correctType"), "correctTitle", s(c, "correctTitle"), "correctContent", s(c, "correctContent"),
                "correctVoiceDuration", s(c, "correctVoiceDuration"), "correctTime", s(c, "correctTime"),
                "starNum", stars, "starStr", String.valueOf(stars), "star", star,
                "evaluateNum", st.where("comments", x -> s(x, "target").equals("moments") && n(x, "targetId") == n(m, "id")).size());
    }

    static JsonObject myMoment(Store st, BackendServer.Req r) {
        JsonObject m = st.get("moments", r.id("momentId"));
        if (!s(m, "author").equals(r.need())) {
            throw new BackendServer.ApiError(403, "只能修改自己的动态");
        }
        return m;
    }

    static JsonObject invite(Store st, BackendServer.Req r) {
        long me = n(r.teacher(), "id");
        long camp = r.id("id");
        return st.where("campInvites", x -> n(x, "teacherId") == me && n(x, "campId") == camp
                && s(x, "batchNo").equals(r.str("batchNo"))).stream().findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(404, "邀请不存在"));
    }

    static Object comment(Store st, BackendServer.Req r, String target, long id, String content) {
        String me = r.need();
        st.get(target, id);
        if (content.trim().isEmpty()) {
            throw new BackendServer.ApiError(500, "请输入评论内容");
        }
        st.add("comments", o("target", target, "targetId", id, "author", me, "content", content.trim()));
        return null;
    }

    static JsonObject comments(Store st, BackendServer.Req r, String target, long id) {
        return Store.page(Store.newest(st.where("comments", x -> s(x, "target").equals(target) && n(x, "targetId") == id)), r,
                x -> {
                    String[] w = who(st, s(x, "author"));
                    return o("userName", w[0], "userImg", w[1], "content", s(x, "content"), "createTime", s(x, "createTime"));
                });
    }
}
