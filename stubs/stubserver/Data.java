/* Stand-in for the washroom backend (its data): the seed file held in memory as fastjson objects, with the
   lookups and bean shapes that the answers of the stand-in API server share. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Data {

    static JSONObject db;
    private static int seq;
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /** Room types: 0 men, 1 women, 2 third, 3 public area, 5 mother and baby; 4 marks a space, not a washroom. */
    private static final String[] ROOM_NAMES = {"男卫", "女卫", "第三卫", "公共区域", "", "母婴室"};
    private static final String[] PLACES = {"man", "women", "third", "PublicArea", null, "Mother"};

    private Data() {
    }

    /** Reads the seed, turns its relative times into times of now, and fills each device from the defaults. */
    static void load(String file) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Feature.OrderedField);
        seq = maxId(db);
        long now = now();
        for (JSONObject d : list("devices")) {
            withDefaults(d);
        }
        for (JSONObject n : list("notices")) {
            stamp(n, "messageTime", now - n.getLongValue("minutesAgo") * 60000);
            if (n.getBooleanValue("ishandle")) {
                n.put("handleTime", n.getLongValue("time") + n.getLongValue("handledAfter") * 60000);
            }
            JSONObject d = find("devices", "id", n.getIntValue("deviceId"));
            n.put("deviceName", d.getString("deviceName"));
            n.put("deviceNo", d.getString("deviceNo"));
            n.put("groupId", d.getIntValue("groupId"));
        }
        for (JSONObject r : list("reports")) {
            stamp(r, "createTime", now - r.getLongValue("minutesAgo") * 60000);
        }
        for (JSONObject g : list("washrooms")) {
            rooms(g);
        }
    }

    /** The default fields of every device, then those of its category, under what the device has. */
    static JSONObject withDefaults(JSONObject d) {
        JSONObject defaults = db.getJSONObject("deviceDefaults");
        JSONObject all = copy(defaults.getJSONObject("all"));
        JSONObject own = defaults.getJSONObject(d.getString("categoryId"));
        if (own != null) {
            all.putAll(copy(own));
        }
        for (Map.Entry<String, Object> e : all.entrySet()) {
            d.putIfAbsent(e.getKey(), e.getValue());
        }
        if (d.containsKey("config")) {
            d.putIfAbsent("factoryConfig", copy(d.getJSONObject("config")));
        }
        if (!d.containsKey("deviceTypeNo")) {
            JSONObject p = product(d.getString("deviceNo"));
            d.put("deviceTypeNo", p == null ? "" : p.getString("model"));
        }
        return d;
    }

    /** A deep copy that keeps the order of the fields. */
    static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    private static void stamp(JSONObject o, String field, long time) {
        o.put("time", time);
        o.put(field, time(time));
    }

    /** The wall clock, read through java.time: Robolectric rewrites System.currentTimeMillis() in the sandbox. */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    static String time(long millis) {
        return TIME.format(new Date(millis));
    }

    /** The largest number under a key "id" or "...Id" anywhere in the seed; new records count on from it. */
    private static int maxId(Object o) {
        int max = 0;
        if (o instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                if ((e.getKey().equals("id") || e.getKey().endsWith("Id")) && e.getValue() instanceof Number) {
                    max = Math.max(max, ((Number) e.getValue()).intValue());
                }
                max = Math.max(max, maxId(e.getValue()));
            }
        } else if (o instanceof JSONArray) {
            for (Object v : (JSONArray) o) {
                max = Math.max(max, maxId(v));
            }
        }
        return max;
    }

    static int nextId() {
        return ++seq;
    }

    static JSONArray arr(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    static List<JSONObject> list(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : arr(name)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static List<JSONObject> list(String name, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(name)) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    static JSONObject find(String name, String key, Object value) {
        for (JSONObject o : list(name)) {
            if (String.valueOf(value).equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    static String text(JSONObject o, String key) {
        return o == null || o.getString(key) == null ? "" : o.getString(key);
    }

    // ---------------------------------------------------------------- spaces: projects, buildings, floors

    static JSONObject space(int id) {
        return find("spaces", "id", id);
    }

    static List<JSONObject> children(int id) {
        return list("spaces", s -> s.getIntValue("parentId") == id);
    }

    /** The space and everything below it. */
    static List<Integer> subtree(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            for (JSONObject c : children(ids.get(i))) {
                ids.add(c.getIntValue("id"));
            }
        }
        return ids;
    }

    /** Names from the project down to the space, e.g. "科技园/A栋/1F". */
    static String path(int spaceId) {
        String path = "";
        for (JSONObject s = space(spaceId); s != null; s = space(s.getIntValue("parentId"))) {
            path = path.isEmpty() ? s.getString("spaceName") : s.getString("spaceName") + "/" + path;
        }
        return path;
    }

    /** The building of a space (a project stands for its own building) and its floor, either may be null. */
    static JSONObject[] buildingAndFloor(int spaceId) {
        JSONObject s = space(spaceId);
        if (s != null && s.getIntValue("layerLevel") >= 3) {
            return new JSONObject[]{space(s.getIntValue("parentId")), s};
        }
        return new JSONObject[]{s, null};
    }

    /** SpaceBean.SpacesBean / ExpandableMode fields. */
    static JSONObject spaceOut(JSONObject s) {
        int id = s.getIntValue("id");
        JSONObject o = copy(s);
        o.put("roomCount", groupsUnder(id).size());
        o.put("floorCount", children(id).size());
        o.put("layer", path(id));
        return o;
    }

    // ---------------------------------------------------------------- washroom groups, their rooms and compartments

    static JSONObject group(int groupId) {
        return find("washrooms", "groupId", groupId);
    }

    /** Groups of a project (their "id"), or placed in the space or below it; all for 0. */
    static List<JSONObject> groupsUnder(int spaceId) {
        List<Integer> ids = subtree(spaceId);
        return list("washrooms", g -> spaceId == 0 || g.getIntValue("id") == spaceId || ids.contains(g.getIntValue("spaceId")));
    }

    static boolean isSpace(JSONObject g) {
        return types(g).contains(4);
    }

    static List<Integer> types(JSONObject g) {
        JSONArray a = g.getJSONArray("roomTypes");
        return a == null ? new ArrayList<>() : a.toJavaList(Integer.class);
    }

    static String roomName(int type) {
        return type >= 0 && type < ROOM_NAMES.length ? ROOM_NAMES[type] : "";
    }

    /** One room per washroom type of the group, each with its own washRoomId, given on first use. */
    static List<JSONObject> rooms(JSONObject g) {
        JSONArray have = g.getJSONArray("rooms");
        if (have == null) {
            have = new JSONArray();
            g.put("rooms", have);
        }
        List<JSONObject> out = new ArrayList<>();
        for (int type : types(g)) {
            if (type == 4) {
                continue;
            }
            JSONObject room = null;
            for (Object o : have) {
                if (((JSONObject) o).getIntValue("roomType") == type) {
                    room = (JSONObject) o;
                }
            }
            if (room == null) {
                room = new JSONObject();
                room.put("washRoomId", nextId());
                room.put("roomType", type);
                have.add(room);
            }
            room.put("roomTypeName", roomName(type));
            out.add(room);
        }
        return out;
    }

    /** The compartments (LooBean shitPlaces) of one room type; only men, women and third have them. */
    static JSONArray compartments(JSONObject g, int type) {
        String place = type >= 0 && type < PLACES.length ? PLACES[type] : null;
        JSONObject p = place == null ? null : g.getJSONObject(place);
        JSONArray a = p == null ? null : p.getJSONArray("shitPlaces");
        return a == null ? new JSONArray() : a;
    }

    /** New compartments (innerId 0) get their ids. */
    static void numberCompartments(JSONObject g) {
        for (int type = 0; type < 3; type++) {
            for (Object o : compartments(g, type)) {
                if (((JSONObject) o).getIntValue("innerId") == 0) {
                    ((JSONObject) o).put("innerId", nextId());
                }
            }
        }
    }

    static JSONObject compartment(JSONObject g, int innerId) {
        for (int type = 0; g != null && type < 3; type++) {
            for (Object o : compartments(g, type)) {
                if (((JSONObject) o).getIntValue("innerId") == innerId) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    /** The room type a washRoomId names in the group: 4 when it is the group itself (a space), -1 if none. */
    static int roomType(JSONObject g, int washRoomId) {
        if (g == null) {
            return -1;
        }
        if (g.getIntValue("groupId") == washRoomId) {
            return 4;
        }
        for (JSONObject r : rooms(g)) {
            if (r.getIntValue("washRoomId") == washRoomId) {
                return r.getIntValue("roomType");
            }
        }
        return -1;
    }

    static JSONObject groupOfRoom(int washRoomId) {
        for (JSONObject g : list("washrooms")) {
            if (roomType(g, washRoomId) != -1) {
                return g;
            }
        }
        return null;
    }

    /** Deletes a group with its devices, their data, its notices and reports. */
    static void deleteGroup(JSONObject g) {
        int groupId = g.getIntValue("groupId");
        for (JSONObject d : list("devices", d -> d.getIntValue("groupId") == groupId)) {
            deleteDevice(d, true);
        }
        arr("washrooms").remove(g);
        arr("notices").removeIf(n -> ((JSONObject) n).getIntValue("groupId") == groupId);
        arr("reports").removeIf(r -> ((JSONObject) r).getIntValue("groupId") == groupId);
    }

    // ---------------------------------------------------------------- devices

    static JSONObject device(int id) {
        return find("devices", "id", id);
    }

    static JSONObject deviceByNo(String deviceNo) {
        return find("devices", "deviceNo", deviceNo);
    }

    static List<JSONObject> devicesOf(int groupId) {
        return list("devices", d -> d.getIntValue("groupId") == groupId);
    }

    static String category(int categoryId) {
        return text(db.getJSONObject("categories"), String.valueOf(categoryId));
    }

    /** The product whose code starts the device number. */
    static JSONObject product(String deviceNo) {
        for (JSONObject p : list("products")) {
            if (deviceNo != null && deviceNo.startsWith(p.getString("deviceCode"))) {
                return p;
            }
        }
        return null;
    }

    static void deleteDevice(JSONObject d, boolean clearData) {
        int id = d.getIntValue("id");
        arr("devices").remove(d);
        for (JSONObject o : list("devices")) {
            if (o.getIntValue("linkId") == id) {
                o.put("linkId", 0);
            }
            if (o.getIntValue("gatewayId") == id) {
                o.put("gatewayId", 0);
            }
        }
        if (clearData) {
            arr("consumption").removeIf(c -> ((JSONObject) c).getIntValue("deviceId") == id);
            arr("notices").removeIf(n -> ((JSONObject) n).getIntValue("deviceId") == id);
        }
    }

    /** com.common.bean.DeviceBean. */
    static JSONObject deviceBean(JSONObject d) {
        JSONObject g = group(d.getIntValue("groupId"));
        JSONObject o = pick(d, "id", "categoryId", "deviceNo", "deviceName", "ledStatus", "onlineStatus", "isHave",
                "faultStatus", "isFsk", "alarms", "elec", "remainPaper");
        o.put("washroomId", d.getIntValue("washRoomId"));
        o.put("washroomInnerId", d.getIntValue("washRoomInnerId"));
        o.put("washroomInnerName", text(compartment(g, d.getIntValue("washRoomInnerId")), "innerName"));
        o.put("washroomName", text(g, "washRoomName"));
        o.put("isLinked", d.getIntValue("linkId") != 0);
        JSONObject linked = device(d.getIntValue("linkId"));
        if (d.getIntValue("categoryId") == 1102 && linked != null) {
            o.put("isHave", linked.getIntValue("isHave"));
        }
        JSONObject air = d.getJSONObject("air");
        for (String k : new String[]{"tem", "hum", "pM25", "ch2o", "h2s", "co2", "nh3"}) {
            o.put(k, air == null ? 0 : Math.round(air.getDoubleValue(k)));
        }
        o.put("aqi", aqi(air));
        return o;
    }

    /** Air quality index with its state 1 优, 2 良, 3 一般, 4 差 (0 unknown) and the state's word. */
    static JSONObject aqi(JSONObject air) {
        int value = air == null ? 0 : air.getIntValue("aqi");
        int state = air == null ? 0 : value <= 50 ? 1 : value <= 100 ? 2 : value <= 150 ? 3 : 4;
        JSONObject o = new JSONObject();
        o.put("value", value);
        o.put("state", state);
        o.put("unit", new String[]{"未知", "优", "良", "一般", "差"}[state]);
        return o;
    }

    /** com.common.bean.DeviceSetInfo. */
    static JSONObject deviceSet(JSONObject d) {
        JSONObject g = group(d.getIntValue("groupId"));
        int type = roomType(g, d.getIntValue("washRoomId"));
        JSONObject o = pick(d, "id", "deviceTypeNo", "deviceNo", "deviceName", "washRoomId", "washRoomInnerId",
                "groupId", "linkStatus", "linkId", "categoryId", "gatewayId", "isFsk");
        o.put("deviceIcon", String.valueOf(d.getIntValue("onlineStatus")));
        o.put("priority", String.valueOf(d.getIntValue("priority")));
        o.put("spaceId", g == null ? 0 : g.getIntValue("spaceId"));
        o.put("washRoomType", type);
        o.put("washRoomTypeName", roomName(type));
        o.put("washRoomInnerName", text(compartment(g, d.getIntValue("washRoomInnerId")), "innerName"));
        o.put("washRoomName", text(g, "washRoomName"));
        o.put("innerType", 0);
        o.put("linkDeviceName", text(device(d.getIntValue("linkId")), "deviceName"));
        return o;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from.get(k));
        }
        return o;
    }

    // ---------------------------------------------------------------- consumption series (index = days ago)

    /** Sums of a device's series from fromDaysAgo back to toDaysAgo: {count, useCount, hours, days with use}. */
    static double[] used(int deviceId, int fromDaysAgo, int toDaysAgo) {
        double[] sum = new double[4];
        JSONObject c = find("consumption", "deviceId", deviceId);
        for (int day = Math.min(fromDaysAgo, toDaysAgo); c != null && day <= Math.max(fromDaysAgo, toDaysAgo); day++) {
            sum[0] += at(c, "count", day);
            sum[1] += at(c, "useCount", day);
            sum[2] += at(c, "hours", day);
            sum[3] += at(c, "count", day) > 0 || at(c, "useCount", day) > 0 ? 1 : 0;
        }
        return sum;
    }

    private static double at(JSONObject c, String key, int day) {
        JSONArray a = c.getJSONArray(key);
        return a == null || day >= a.size() ? 0 : a.getDoubleValue(day);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------- lists

    /** One page {pageIndex, pageSize, totalCount, totalPage, data} of a list; pageIndex counts from 1. */
    static JSONObject page(List<?> all, ApiServer.Req r, int defaultSize) {
        int size = r.i("pageSize") > 0 ? r.i("pageSize") : defaultSize;
        int index = Math.max(1, r.i("pageIndex"));
        int from = Math.min(all.size(), (index - 1) * size);
        JSONObject o = new JSONObject(true);
        o.put("pageIndex", index);
        o.put("pageSize", size);
        o.put("totalCount", all.size());
        o.put("totalPage", (all.size() + size - 1) / size);
        o.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return o;
    }
}
