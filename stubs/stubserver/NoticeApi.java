/* Stand-in for the washroom backend (notices, user reports, consumption): alarm notices and their handling,
   reports of washroom users and their handling, and the consumption of consumables summed by day, week, month. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NoticeApi {

    private NoticeApi() {
    }

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("message/getmessagelist", r -> {
            int status = r.has("status") ? r.i("status") : -1;
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : newestFirst(Data.list("notices"))) {
                if ((status == -1 || n.getBooleanValue("ishandle") == (status == 1))
                        && (r.i("groupId") == 0 || n.getIntValue("groupId") == r.i("groupId"))) {
                    out.add(notice(n));
                }
            }
            return Data.page(out, r, 20);
        });
        routes.put("message/modifybyishandle", r -> {
            JSONObject n = Data.find("notices", "id", r.id("id"));
            if (n == null) {
                throw new ApiServer.Fail("消息不存在");
            }
            n.put("ishandle", true);
            n.put("isRead", true);
            n.put("handleTime", Data.now());
            n.put("handledBy", r.account.getIntValue("id"));
            JSONObject d = Data.device(n.getIntValue("deviceId"));
            if (d != null && d.getIntValue("alarms") == 9 && Data.list("notices", o -> o.getIntValue("deviceId") == d.getIntValue("id")
                    && o.getIntValue("alarmId") == 12 && !o.getBooleanValue("ishandle")).isEmpty()) {
                d.put("alarms", 0);
            }
            return "";
        });
        routes.put("message/getcleanmessage", NoticeApi::cleanMessages);
        routes.put("v2/feedback/toilet/pagelist", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject report : newestFirst(Data.list("reports"))) {
                if (r.i("groupId") == 0 || report.getIntValue("groupId") == r.i("groupId")) {
                    out.add(report(report));
                }
            }
            return Data.page(out, r, 20);
        });
        routes.put("v2/findwashroom/feedback/handle", r -> {
            JSONObject report = Data.find("reports", "id", r.id("feedbackId"));
            if (report == null) {
                throw new ApiServer.Fail("事件不存在");
            }
            report.put("isHandle", true);
            report.put("handleTime", Data.now());
            report.put("handledBy", r.account.getIntValue("id"));
            return "";
        });
        routes.put("v2/app/todayconsume", r -> {
            JSONArray out = new JSONArray();
            JSONObject consumables = Data.db.getJSONObject("consumables");
            for (String key : consumables.keySet()) {
                int category = Integer.parseInt(key);
                List<JSONObject> ds = Data.list("devices", d -> d.getIntValue("categoryId") == category);
                if (!ds.isEmpty()) {
                    double sum = 0;
                    for (JSONObject d : ds) {
                        sum += Data.used(d.getIntValue("id"), r.i("timeLine"), r.i("timeLine"))[0];
                    }
                    JSONObject o = new JSONObject(true);
                    o.put("catrgoryId", category);
                    o.put("consumeName", consumables.getJSONObject(key).getString("name"));
                    o.put("consumeCount", number(sum));
                    o.put("consumeUnit", consumables.getJSONObject(key).getString("unit"));
                    out.add(o);
                }
            }
            return out;
        });
        routes.put("v2/app/consumesummary", NoticeApi::summary);
    }

    static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return list;
    }

    private static String number(double v) {
        double r = Data.round(v);
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    /** Where a device sits in its group: room type, then compartment, e.g. "男卫-隔间 1". */
    private static String location(JSONObject g, JSONObject d) {
        if (d == null) {
            return "";
        }
        String room = Data.roomName(Data.roomType(g, d.getIntValue("washRoomId")));
        String inner = Data.text(Data.compartment(g, d.getIntValue("washRoomInnerId")), "innerName");
        return inner.isEmpty() ? room : room + "-" + inner;
    }

    /** Main MsgBean.DataBean and cleaner MsgListBean.DataBean (with duration). */
    private static JSONObject notice(JSONObject n) {
        JSONObject g = Data.group(n.getIntValue("groupId"));
        JSONObject d = Data.device(n.getIntValue("deviceId"));
        JSONObject o = Data.pick(n, "id", "alarmId", "messageName", "messageTime", "deviceName", "deviceNo");
        o.put("ishandle", n.getBooleanValue("ishandle"));
        o.put("isRead", n.getBooleanValue("isRead"));
        o.put("deviceIcon", d == null ? "0" : d.getString("onlineStatus"));
        o.put("deviceLocation", location(g, d));
        o.put("spaceName", Data.text(Data.buildingAndFloor(g.getIntValue("spaceId"))[0], "spaceName"));
        o.put("washRoomName", g.getString("washRoomName"));
        long end = n.getBooleanValue("ishandle") ? n.getLongValue("handleTime") : Data.now();
        long minutes = Math.max(0, (end - n.getLongValue("time")) / 60000);
        o.put("duration", minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟");
        return o;
    }

    /** Cleaner MsgBean: pending notices by building, then by washroom group. */
    private static Object cleanMessages(ApiServer.Req r) {
        Map<Integer, JSONObject> buildings = new LinkedHashMap<>();
        Map<Integer, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject n : newestFirst(Data.list("notices", n -> !n.getBooleanValue("ishandle")))) {
            JSONObject g = Data.group(n.getIntValue("groupId"));
            JSONObject[] place = Data.buildingAndFloor(g.getIntValue("spaceId"));
            int buildingId = place[0] == null ? 0 : place[0].getIntValue("id");
            JSONObject b = buildings.computeIfAbsent(buildingId, id -> {
                JSONObject o = new JSONObject(true);
                o.put("spaceId", id);
                o.put("spaceName", Data.text(place[0], "spaceName"));
                o.put("appCleanWsahrooms", new JSONArray());
                return o;
            });
            JSONObject w = groups.computeIfAbsent(g.getIntValue("groupId"), id -> {
                JSONObject o = Data.pick(g, "groupId", "washRoomName");
                o.put("spaceId", buildingId);
                o.put("floorName", Data.text(place[1], "spaceName"));
                o.put("washRoomType", Data.isSpace(g) || Data.types(g).isEmpty() ? 4 : Data.types(g).get(0));
                o.put("appCleanNotices", new JSONArray());
                b.getJSONArray("appCleanWsahrooms").add(o);
                return o;
            });
            JSONObject o = Data.pick(n, "id", "alarmId", "deviceName", "deviceNo", "messageTime");
            o.put("alarmName", n.getString("messageName"));
            o.put("expireTime", "");
            w.getJSONArray("appCleanNotices").add(o);
            w.put("notification", w.getJSONArray("appCleanNotices").size());
        }
        return Data.page(new ArrayList<>(buildings.values()), r, 10);
    }

    /** ReportBean.DataBean. */
    private static JSONObject report(JSONObject report) {
        JSONObject g = Data.group(report.getIntValue("groupId"));
        JSONObject o = Data.pick(report, "id", "content", "createTime", "feedBackType", "feedBackTypeName", "nickName",
                "washRoomId", "archiveUrls", "IdentityCode");
        o.put("isHandle", report.getBooleanValue("isHandle"));
        o.put("roomType", Data.roomType(g, report.getIntValue("washRoomId")));
        o.put("spaceId", g.getIntValue("spaceId"));
        o.put("spaceName", Data.text(Data.buildingAndFloor(g.getIntValue("spaceId"))[0], "spaceName"));
        o.put("washRoomName", g.getString("washRoomName"));
        return o;
    }

    /**
     * ConsumeBean list for one category: PageSize periods up to today, of a day (TimeZoom 0), a week (1) or a
     * month (2), oldest first, each with its washroom groups and their devices.
     */
    private static Object summary(ApiServer.Req r) {
        int category = r.i("DeviceCategoryId");
        int zoom = r.i("TimeZoom");
        int periods = r.i("PageSize") > 0 ? r.i("PageSize") : 30;
        LocalDate today = LocalDate.now();
        JSONArray out = new JSONArray();
        for (int i = periods - 1; i >= 0; i--) {
            LocalDate start;
            LocalDate end;
            if (zoom == 1) {
                end = today.minusDays(7L * i);
                start = end.minusDays(6);
            } else if (zoom == 2) {
                start = today.withDayOfMonth(1).minusMonths(i);
                end = i == 0 ? today : start.plusMonths(1).minusDays(1);
            } else {
                start = today.minusDays(i);
                end = start;
            }
            int from = (int) ChronoUnit.DAYS.between(start, today);
            int to = (int) ChronoUnit.DAYS.between(end, today);
            JSONArray washrooms = new JSONArray();
            double total = 0;
            for (JSONObject g : Data.list("washrooms")) {
                JSONArray devices = new JSONArray();
                double count = 0;
                double uses = 0;
                double hours = 0;
                for (JSONObject d : Data.devicesOf(g.getIntValue("groupId"))) {
                    if (d.getIntValue("categoryId") == category) {
                        double[] used = Data.used(d.getIntValue("id"), from, to);
                        JSONObject o = new JSONObject(true);
                        o.put("deviceName", d.getString("deviceName"));
                        o.put("deviceCategoryId", category);
                        o.put("spacePath", Data.path(g.getIntValue("spaceId")) + "/" + location(g, d));
                        o.put("consumeCount", Data.round(used[0]));
                        o.put("averageHours", used[3] == 0 ? 0 : Data.round(used[2] / used[3]));
                        devices.add(o);
                        count += used[0];
                        uses += used[1];
                        hours += used[3] == 0 ? 0 : used[2] / used[3];
                    }
                }
                if (!devices.isEmpty()) {
                    JSONObject w = new JSONObject(true);
                    w.put("washroomName", g.getString("washRoomName"));
                    w.put("spacePath", Data.path(g.getIntValue("spaceId")));
                    w.put("consumeCount", Data.round(count));
                    w.put("useCount", (int) uses);
                    w.put("averageHours", Data.round(hours / devices.size()));
                    w.put("devices", devices);
                    washrooms.add(w);
                    total += count;
                }
            }
            JSONObject p = new JSONObject(true);
            p.put("dateString", start.toString());
            p.put("consumeCount", Data.round(total));
            p.put("washrooms", washrooms);
            out.add(p);
        }
        return out;
    }
}
