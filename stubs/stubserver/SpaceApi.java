/* Stand-in for the washroom backend (places): projects with buildings and floors, washroom groups with their
   rooms and compartments, and the home lists of both roles, answered from and written to the seed data. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fills the shared route map with handlers keyed by request path. Each handler is a lambda or
 * method reference that reads its request, reads or changes the shared collections held by Data,
 * and returns the JSON reply. When a space, group or compartment is not found, or a required name
 * is absent, it throws ApiServer.Fail with a Chinese message instead. Spaces link to each other by
 * parentId: addSpace can create child floor spaces in the same call, and tree nests children only
 * two levels below the space it starts from. Both home lists build one summary per washroom group
 * from its devices, unhandled notices and open reports. The compartment routes all use sensor and
 * occupancy, so the crowding, detail and per-compartment replies agree on which compartments count
 * as occupied.
 */
final class SpaceApi {

    private SpaceApi() {
    }

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("space/getspacelist", r -> {
            int id = r.i("id");
            JSONObject o = new JSONObject(true);
            JSONArray spaces = new JSONArray();
            for (JSONObject s : Data.children(id)) {
                spaces.add(Data.spaceOut(s));
            }
            JSONArray rooms = new JSONArray();
            for (JSONObject g : Data.groupsUnder(id)) {
                JSONObject room = new JSONObject(true);
                room.put("id", g.getIntValue("groupId"));
                room.put("groupId", g.getIntValue("groupId"));
                room.put("washroomName", g.getString("washRoomName"));
                room.put("washroomDesc", Data.text(g, "roomTypeName"));
                room.put("spaceName", Data.path(g.getIntValue("spaceId")));
                rooms.add(room);
            }
            o.put("spaces", spaces);
            o.put("rooms", rooms);
            return o;
        });
        routes.put("space/getspacelistall", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject s : r.i("id") == 0 ? Data.children(0) : Data.list("spaces", s -> s.getIntValue("id") == r.i("id"))) {
                out.add(tree(s, 0));
            }
            return out;
        });
        routes.put("space/addspace", SpaceApi::addSpace);
        routes.put("space/modifyspace", r -> {
            JSONObject s = Data.space(r.id("id"));
            if (s == null) {
                throw new ApiServer.Fail("空间不存在");
            }
            for (String k : new String[]{"spaceName", "address", "lng", "lat", "spaceDesc"}) {
                if (r.p.containsKey(k)) {
                    s.put(k, r.s(k));
                }
            }
            return "";
        });
        routes.put("space/deletespace", r -> {
            int id = r.id("id");
            if (Data.space(id) == null) {
                throw new ApiServer.Fail("空间不存在");
            }
            for (JSONObject g : Data.groupsUnder(id)) {
                Data.deleteGroup(g);
            }
            List<Integer> ids = Data.subtree(id);
            Data.arr("spaces").removeIf(s -> ids.contains(((JSONObject) s).getIntValue("id")));
            return null;
        });

        routes.put("home/gethomelist", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : Data.groupsUnder(r.i("spaceId"))) {
                if (g.getString("washRoomName").contains(r.s("name"))) {
                    out.add(homeItem(g));
                }
            }
            return Data.page(out, r, 20);
        });
        routes.put("home/gethomesearch", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : Data.groupsUnder(r.i("spaceId"))) {
                if (g.getString("washRoomName").contains(r.s("name"))) {
                    JSONObject o = Data.pick(g, "washRoomName", "groupId", "spaceId");
                    o.put("spaceName", Data.path(g.getIntValue("spaceId")));
                    out.add(o);
                }
            }
            return out;
        });
        routes.put("home/getcleanhomelist", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : Data.list("washrooms")) {
                out.add(cleanItem(g));
            }
            return Data.page(out, r, 10);
        });
        routes.put("washroom/getappletwashroomasync", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : Data.list("washrooms")) {
                JSONObject o = Data.pick(g, "groupId", "washRoomName");
                o.put("spaceName", Data.text(Data.buildingAndFloor(g.getIntValue("spaceId"))[0], "spaceName"));
                out.add(o);
            }
            return Data.page(out, r, 1000);
        });

        routes.put("washroom/getwashroominfo", r -> {
            JSONObject g = group(r);
            JSONObject o = Data.copy(g);
            o.put("spaceName", Data.path(g.getIntValue("spaceId")));
            return o;
        });
        routes.put("washroom/addwashroom", r -> {
            if (!r.has("washRoomName")) {
                throw new ApiServer.Fail("请输入名称");
            }
            if (Data.space(r.i("spaceId")) == null) {
                throw new ApiServer.Fail("请选择空间");
            }
            JSONObject g = r.body;
            g.put("groupId", Data.nextId());
            g.put("grade", 0);
            g.remove("rooms");
            Data.numberCompartments(g);
            Data.rooms(g);
            Data.arr("washrooms").add(g);
            return g.getString("groupId");
        });
        routes.put("washroom/modifywashroom", r -> {
            JSONObject g = group(r);
            for (Map.Entry<String, Object> e : r.body.entrySet()) {
                if (!e.getKey().equals("groupId") && !e.getKey().equals("rooms") && !e.getKey().equals("grade")) {
                    g.put(e.getKey(), e.getValue());
                }
            }
            Data.numberCompartments(g);
            Data.rooms(g);
            return "";
        });
        routes.put("washroom/deletewashroom", r -> {
            Data.deleteGroup(group(r));
            return null;
        });
        routes.put("washroom/getwashroomposition", r -> {
            JSONObject g = group(r);
            JSONArray out = new JSONArray();
            for (JSONObject room : Data.rooms(g)) {
                JSONObject o = Data.pick(room, "washRoomId", "roomType", "roomTypeName");
                JSONArray inners = new JSONArray();
                for (Object c : Data.compartments(g, room.getIntValue("roomType"))) {
                    JSONObject inner = new JSONObject(true);
                    inner.put("washRoomInnerId", ((JSONObject) c).getIntValue("innerId"));
                    inner.put("innerType", 0);
                    inner.put("washRoomInnerName", ((JSONObject) c).getString("innerName"));
                    inners.add(inner);
                }
                o.put("washRoomInners", inners);
                out.add(o);
            }
            return out;
        });
        routes.put("washroom/getwashroomdetail", SpaceApi::detail);

        routes.put("washroom/getcleanwashroomselectasync", r -> {
            JSONArray out = new JSONArray();
            JSONObject all = new JSONObject(true);
            all.put("washRoomId", 0);
            all.put("washRoomType", -1);
            all.put("washRoomName", "全部");
            out.add(all);
            for (JSONObject room : Data.rooms(group(r))) {
                JSONObject o = new JSONObject(true);
                o.put("washRoomId", room.getIntValue("washRoomId"));
                o.put("washRoomType", room.getIntValue("roomType"));
                o.put("washRoomName", room.getString("roomTypeName"));
                out.add(o);
            }
            return out;
        });
        routes.put("washroom/getcleanwashroominnerasync", r -> {
            JSONObject g = group(r);
            JSONArray out = new JSONArray();
            for (JSONObject room : Data.rooms(g)) {
                int type = room.getIntValue("roomType");
                if (!r.has("washRoomType") || r.i("washRoomType") == -1 || r.i("washRoomType") == type) {
                    JSONArray cs = Data.compartments(g, type);
                    for (int i = 0; i < cs.size(); i++) {
                        JSONObject o = compartment(g, cs.getJSONObject(i), i + 1);
                        o.put("shapeType", cs.getJSONObject(i).getIntValue("shapeType"));
                        o.put("washRoomType", type);
                        out.add(o);
                    }
                }
            }
            return out;
        });
        routes.put("washroom/getcleanwashroominnerdetailsasync", r -> {
            int innerId = r.id("washRoomInnerId");
            for (JSONObject g : Data.list("washrooms")) {
                for (int type = 0; type < 3; type++) {
                    JSONArray cs = Data.compartments(g, type);
                    for (int i = 0; i < cs.size(); i++) {
                        if (cs.getJSONObject(i).getIntValue("innerId") == innerId) {
                            JSONObject o = compartment(g, cs.getJSONObject(i), i + 1);
                            JSONObject sensor = sensor(g, innerId);
                            double[] today = sensor == null ? new double[4] : Data.used(sensor.getIntValue("id"), 0, 0);
                            o.put("dayUse", (int) today[1]);
                            o.put("frequency", (int) today[1]);
                            o.put("averageTime", String.format("%.1f分钟", today[2] * 60));
                            return o;
                        }
                    }
                }
            }
            throw new ApiServer.Fail("隔间不存在");
        });
    }

    static JSONObject group(ApiServer.Req r) {
        JSONObject g = Data.group(r.id("groupId"));
        if (g == null) {
            throw new ApiServer.Fail("洗手间不存在");
        }
        return g;
    }

    /** ExpandableMode: a project with its buildings and their floors. */
    private static JSONObject tree(JSONObject s, int depth) {
        JSONObject o = Data.spaceOut(s);
        if (depth < 2) {
            JSONArray sons = new JSONArray();
            for (JSONObject c : Data.children(s.getIntValue("id"))) {
                sons.add(tree(c, depth + 1));
            }
            o.put("sonSpaces", sons);
        }
        return o;
    }

    /** A project (parentId 0), a building or a floor; a building given minFloor..maxFloor or floorCount gets its floors. */
    private static Object addSpace(ApiServer.Req r) {
        int parentId = r.i("parentId");
        JSONObject parent = Data.space(parentId);
        if (parentId != 0 && parent == null) {
            throw new ApiServer.Fail("上级空间不存在");
        }
        if (!r.has("spaceName")) {
            throw new ApiServer.Fail("请输入名称");
        }
        JSONObject s = newSpace(parentId, r.s("spaceName"), parent == null ? 1 : parent.getIntValue("layerLevel") + 1);
        for (String k : new String[]{"address", "lng", "lat", "minFloor", "maxFloor"}) {
            s.put(k, r.p.get(k));
        }
        int min = r.i("minFloor");
        int max = r.i("maxFloor");
        if (min != 0 && max != 0) {
            for (int f = min; f <= max; f++) {
                if (f != 0) {
                    newSpace(s.getIntValue("id"), f > 0 ? f + "F" : "B" + -f, s.getIntValue("layerLevel") + 1);
                }
            }
        } else {
            for (int f = 1; f <= r.i("floorCount"); f++) {
                newSpace(s.getIntValue("id"), f + "F", s.getIntValue("layerLevel") + 1);
            }
        }
        return s.getString("id");
    }

    private static JSONObject newSpace(int parentId, String name, int layerLevel) {
        JSONObject s = new JSONObject(true);
        s.put("id", Data.nextId());
        s.put("parentId", parentId);
        s.put("spaceName", name);
        s.put("layerLevel", layerLevel);
        Data.arr("spaces").add(s);
        return s;
    }

    static int pending(int groupId) {
        return Data.list("notices", n -> n.getIntValue("groupId") == groupId && !n.getBooleanValue("ishandle")).size();
    }

    static int openReports(int groupId) {
        return Data.list("reports", n -> n.getIntValue("groupId") == groupId && !n.getBooleanValue("isHandle")).size();
    }

    /** Main MainBean.DataBean: counts of devices, notices and reports, and today's use of the consumables. */
    private static JSONObject homeItem(JSONObject g) {
        int groupId = g.getIntValue("groupId");
        List<JSONObject> ds = Data.devicesOf(groupId);
        int on = 0;
        for (JSONObject d : ds) {
            on += d.getIntValue("onlineStatus") == 1 ? 1 : 0;
        }
        JSONObject o = Data.pick(g, "groupId", "washRoomName", "spaceId");
        o.put("spaceName", Data.path(g.getIntValue("spaceId")));
        o.put("companyId", 1);
        o.put("untreated", pending(groupId));
        o.put("userEscalation", openReports(groupId));
        o.put("deviceTotal", ds.size());
        o.put("deviceOn", on);
        o.put("deviceOff", ds.size() - on);
        o.put("deviceStatus", ds.size() - on > 0 ? 1 : 0);
        o.put("washRoomTypes", Data.types(g));
        JSONArray board = new JSONArray();
        for (int category : new int[]{301, 401, 501, 502}) {
            double today = 0;
            boolean has = false;
            for (JSONObject d : ds) {
                if (d.getIntValue("categoryId") == category) {
                    has = true;
                    today += Data.used(d.getIntValue("id"), 0, 0)[0];
                }
            }
            if (has) {
                JSONObject c = new JSONObject(true);
                c.put("consumeName", Data.db.getJSONObject("consumables").getJSONObject(String.valueOf(category)).getString("name"));
                c.put("consumeCount", (int) Math.round(today));
                board.add(c);
            }
        }
        o.put("consumeBoard", board);
        return o;
    }

    /** Cleaner MainBean.DataBean: rating, crowding (occupied compartments in %), notices and reports. */
    private static JSONObject cleanItem(JSONObject g) {
        int groupId = g.getIntValue("groupId");
        JSONObject[] place = Data.buildingAndFloor(g.getIntValue("spaceId"));
        int total = 0;
        int occupied = 0;
        for (int type = 0; type < 3; type++) {
            for (Object c : Data.compartments(g, type)) {
                total++;
                occupied += occupancy(g, ((JSONObject) c).getIntValue("innerId")) == 1 ? 1 : 0;
            }
        }
        float grade = g.getFloatValue("grade");
        JSONObject o = Data.pick(g, "groupId", "washRoomName");
        o.put("name", g.getString("washRoomName"));
        o.put("evaluateGrade", grade);
        o.put("icon", grade == 0 ? 5 : grade >= 4.5 ? 4 : grade >= 3.5 ? 3 : grade >= 2.5 ? 2 : 1);
        o.put("crowded", total == 0 ? 0 : occupied * 100 / total);
        o.put("notification", pending(groupId));
        o.put("userReport", openReports(groupId));
        o.put("spaceId", place[0] == null ? 0 : place[0].getIntValue("id"));
        o.put("spaceName", Data.text(place[0], "spaceName"));
        o.put("floorName", Data.text(place[1], "spaceName"));
        o.put("washRoomTypes", Data.types(g));
        return o;
    }

    /** The compartment's seat sensor (701). */
    private static JSONObject sensor(JSONObject g, int innerId) {
        for (JSONObject d : Data.devicesOf(g.getIntValue("groupId"))) {
            if (d.getIntValue("categoryId") == 701 && d.getIntValue("washRoomInnerId") == innerId) {
                return d;
            }
        }
        return null;
    }

    /** 0 free, 1 occupied, -1 without an online seat sensor. */
    private static int occupancy(JSONObject g, int innerId) {
        JSONObject s = sensor(g, innerId);
        return s == null || s.getIntValue("onlineStatus") == 0 ? -1 : s.getIntValue("isHave");
    }

    /** CptBean / CptInfo fields of one compartment with its devices. */
    private static JSONObject compartment(JSONObject g, JSONObject c, int order) {
        int innerId = c.getIntValue("innerId");
        JSONObject o = new JSONObject(true);
        o.put("washroomInnerId", innerId);
        o.put("washroomInnerName", c.getString("innerName"));
        o.put("innerType", 0);
        o.put("innerOrder", order);
        o.put("isHave", occupancy(g, innerId));
        JSONArray devices = new JSONArray();
        for (JSONObject d : Data.devicesOf(g.getIntValue("groupId"))) {
            if (d.getIntValue("washRoomInnerId") == innerId) {
                devices.add(Data.pick(d, "onlineStatus", "alarms", "categoryId", "id", "deviceName", "deviceNo"));
            }
        }
        o.put("appCleanDevices", devices);
        return o;
    }

    /** LooDetails: air readings and occupied compartments per room, and today's visitors. */
    private static Object detail(ApiServer.Req r) {
        JSONObject g = group(r);
        JSONArray airs = new JSONArray();
        JSONArray flows = new JSONArray();
        int visitors = 0;
        for (JSONObject d : Data.devicesOf(g.getIntValue("groupId"))) {
            if (d.getIntValue("categoryId") == 1001) {
                visitors += (int) Data.used(d.getIntValue("id"), 0, 0)[1];
            }
        }
        for (JSONObject room : Data.rooms(g)) {
            int type = room.getIntValue("roomType");
            for (JSONObject d : Data.devicesOf(g.getIntValue("groupId"))) {
                if (d.getIntValue("categoryId") == 601 && d.getIntValue("washRoomId") == room.getIntValue("washRoomId")) {
                    JSONObject air = d.getJSONObject("air");
                    JSONObject o = Data.pick(room, "roomType", "roomTypeName", "washRoomId");
                    String[][] units = {{"co2", "ppm"}, {"pM25", "μg/m³"}, {"h2s", "mg/m³"}, {"nh3", "mg/m³"},
                            {"ch2o", "mg/m³"}, {"hum", "%"}, {"tem", "℃"}};
                    for (String[] u : units) {
                        JSONObject v = new JSONObject();
                        v.put("value", u[0].equals("ch2o") ? (Object) air.getDoubleValue(u[0]) : (Object) Math.round(air.getDoubleValue(u[0])));
                        v.put("unit", u[1]);
                        o.put(u[0], v);
                    }
                    o.put("aqi", Data.aqi(air));
                    airs.add(o);
                }
            }
            JSONArray cs = Data.compartments(g, type);
            int occupied = 0;
            for (Object c : cs) {
                occupied += occupancy(g, ((JSONObject) c).getIntValue("innerId")) == 1 ? 1 : 0;
            }
            JSONObject f = Data.pick(room, "roomType", "roomTypeName", "washRoomId");
            f.put("innerTotal", cs.size());
            f.put("innerOccupy", occupied);
            flows.add(f);
        }
        JSONObject o = new JSONObject(true);
        o.put("appWashRoomAirs", airs);
        o.put("totalFlow", visitors);
        o.put("appWashRoomFlows", flows);
        return o;
    }
}
