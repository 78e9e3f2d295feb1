/* Stand-in for the washroom backend (devices): device lists, settings, products, adding, changing and deleting
   devices, the settings sent to devices (v2/Device/SendSet) and each kind of device's readings. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class DeviceApi {

    /** Kinds of device that can be linked with each other: seat sensor, body sensor, lamp, flusher. */
    private static final List<Integer> LINKABLE = Arrays.asList(701, 801, 1102, 1401);

    private DeviceApi() {
    }

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("washroom/getcleandeviceasync", r -> devices(r, false));
        routes.put("washroom/getcleaneventasync", r -> devices(r, true));
        routes.put("device/getdevicesetting", r -> {
            JSONObject d = Data.deviceByNo(r.s("deviceNo"));
            return d == null ? null : Data.deviceSet(d);
        });
        routes.put("device/getgateways", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : Data.devicesOf(r.i("groupId"))) {
                int category = d.getIntValue("categoryId");
                if (category == 101 || category == 201) {
                    JSONObject o = Data.pick(d, "id", "deviceNo", "deviceName", "deviceTypeNo");
                    o.put("deviceCategoryId", category);
                    o.put("deviceCategoryName", Data.category(category));
                    out.add(o);
                }
            }
            return out;
        });
        routes.put("device/productnaming", r -> {
            JSONObject p = Data.product(r.s("deviceNo"));
            if (p == null) {
                return null;
            }
            JSONObject o = Data.copy(p);
            o.remove("categories");
            o.put("deviceNo", r.s("deviceNo"));
            JSONArray categories = new JSONArray();
            for (Object id : p.getJSONArray("categories")) {
                JSONObject c = new JSONObject(true);
                c.put("categoryId", id);
                c.put("categoryName", Data.category((Integer) id));
                categories.add(c);
            }
            o.put("availableCategories", categories);
            return o;
        });
        routes.put("device/getdeviceverify", r -> {
            JSONObject d = Data.deviceByNo(r.s("deviceNo"));
            JSONObject o = new JSONObject();
            o.put("isVerify", d != null && d.getIntValue("onlineStatus") == 1);
            return o;
        });
        routes.put("device/scanadddevice", DeviceApi::add);
        routes.put("device/modifygatewaydevice", r -> {
            JSONObject d = Data.deviceByNo(r.s("deviceNo"));
            if (d == null) {
                throw new ApiServer.Fail("设备不存在");
            }
            if (r.has("deviceName")) {
                d.put("deviceName", r.s("deviceName"));
            }
            if (r.i("categoryId") != 0) {
                d.put("categoryId", r.i("categoryId"));
            }
            d.put("gatewayId", r.i("gateWayId"));
            if (r.has("washRoomId")) {
                JSONObject g = Data.groupOfRoom(r.i("washRoomId"));
                if (g == null) {
                    throw new ApiServer.Fail("位置不存在");
                }
                d.put("groupId", g.getIntValue("groupId"));
                d.put("washRoomId", r.i("washRoomId"));
                d.put("washRoomInnerId", r.i("washroomInnerId"));
            }
            return "";
        });
        routes.put("device/deletegatewaydevice", r -> {
            Data.deleteDevice(device(r, "DeviceId"), r.b("clearData"));
            return "";
        });
        routes.put("v2/device/config", r -> {
            JSONObject config = device(r, "deviceId").getJSONObject("config");
            return config == null ? "{}" : config.toJSONString();
        });
        routes.put("v2/device/linkablelist", r -> {
            JSONObject d = device(r, "deviceId");
            JSONArray out = new JSONArray();
            for (JSONObject o : Data.devicesOf(d.getIntValue("groupId"))) {
                if (o != d && LINKABLE.contains(o.getIntValue("categoryId")) && o.getIntValue("categoryId") != d.getIntValue("categoryId")) {
                    JSONObject l = new JSONObject(true);
                    l.put("deviceId", o.getIntValue("id"));
                    l.put("deviceName", o.getString("deviceName"));
                    l.put("deviceNo", o.getString("deviceNo"));
                    l.put("isLinked", d.getIntValue("linkId") == o.getIntValue("id"));
                    out.add(l);
                }
            }
            return out;
        });
        routes.put("v2/device/sendset", DeviceApi::sendSet);
        routes.put("washroom/getinductiondetail", r -> {
            JSONObject d = deviceByNo(r);
            JSONObject o = Data.pick(d, "id", "deviceNo", "deviceName", "alarms", "elec", "remainPaper", "totalPaper",
                    "useMode", "gearMode", "totalUsage", "onlineStatus", "brand", "rfid");
            o.put("todayPaper", (int) Data.used(d.getIntValue("id"), 0, 0)[1]);
            return o;
        });
        routes.put("washroom/getdeviceaqiasync", r -> {
            JSONObject d = deviceByNo(r);
            JSONObject air = d.getJSONObject("air");
            JSONObject o = new JSONObject(true);
            o.put("aqi", Data.aqi(air));
            o.put("tem", reading(air, "tem", "℃", 10, 30, true));
            o.put("hum", reading(air, "hum", "%", 30, 70, true));
            o.put("co2", reading(air, "co2", "ppm", 0, 1000, true));
            o.put("pM25", reading(air, "pM25", "μg/m³", 0, 75, true));
            o.put("ch2o", reading(air, "ch2o", "mg/m³", 0, 0.1, true));
            o.put("h2s", reading(air, "h2s", "mg/m³", 0, 0.15, false));
            o.put("nh3", reading(air, "nh3", "mg/m³", 0, 1.0, false));
            o.put("onlineStatus", d.getIntValue("onlineStatus"));
            return o;
        });
        routes.put("washroom/getlinkagelightdetailasync", r -> {
            JSONObject d = deviceByNo(r);
            JSONObject o = Data.pick(d, "gatewayId", "linkId", "onlineStatus");
            o.put("isLinkage", d.getIntValue("linkStatus"));
            o.put("lightColor", d.getIntValue("ledStatus"));
            return o;
        });
        routes.put("v2/consumesummary/device/water", r -> {
            JSONObject d = device(r, "deviceId");
            double[] today = Data.used(d.getIntValue("id"), 0, 0);
            JSONObject o = new JSONObject(true);
            o.put("todayConsume", Data.round(today[0]));
            o.put("monthConsume", Data.round(Data.used(d.getIntValue("id"), 0, LocalDate.now().getDayOfMonth() - 1)[0]));
            o.put("flushCount", (int) today[1]);
            return o;
        });
        routes.put("v2/consumesummary/device/help", r -> {
            int id = device(r, "DeviceId").getIntValue("id");
            List<JSONObject> calls = new ArrayList<>();
            for (JSONObject n : NoticeApi.newestFirst(Data.list("notices", n -> n.getIntValue("deviceId") == id && n.getIntValue("alarmId") == 12))) {
                JSONObject h = new JSONObject();
                h.put("dateString", n.getString("messageTime"));
                calls.add(h);
            }
            return Data.page(calls, r, 10).get("data");
        });
    }

    private static JSONObject device(ApiServer.Req r, String key) {
        JSONObject d = Data.device(r.id(key));
        if (d == null) {
            throw new ApiServer.Fail("设备不存在");
        }
        return d;
    }

    private static JSONObject deviceByNo(ApiServer.Req r) {
        JSONObject d = Data.deviceByNo(r.s("deviceNo"));
        if (d == null) {
            throw new ApiServer.Fail("设备不存在");
        }
        return d;
    }

    /** DeviceBean list of a group, of one room type unless washRoomType is -1; events: those needing care. */
    private static Object devices(ApiServer.Req r, boolean events) {
        JSONObject g = SpaceApi.group(r);
        int type = r.has("washRoomType") ? r.i("washRoomType") : -1;
        JSONArray out = new JSONArray();
        for (JSONObject d : Data.devicesOf(g.getIntValue("groupId"))) {
            int id = d.getIntValue("id");
            boolean care = d.getIntValue("alarms") == 0 || d.getIntValue("alarms") == 9
                    || !Data.list("notices", n -> n.getIntValue("deviceId") == id && !n.getBooleanValue("ishandle")).isEmpty();
            if ((type == -1 || Data.roomType(g, d.getIntValue("washRoomId")) == type) && (!events || care)) {
                out.add(Data.deviceBean(d));
            }
        }
        return out;
    }

    /** A scanned device (DeviceScan) placed in a room, or in a space whose groupId is its washRoomId. */
    private static Object add(ApiServer.Req r) {
        String deviceNo = r.s("deviceNo");
        if (deviceNo.isEmpty()) {
            throw new ApiServer.Fail("设备编号为空");
        }
        if (Data.deviceByNo(deviceNo) != null) {
            throw new ApiServer.Fail("设备已添加");
        }
        JSONObject g = Data.groupOfRoom(r.i("washRoomId"));
        JSONObject gateway = Data.device(r.i("gateWayId"));
        if (g == null && gateway != null) {
            g = Data.group(gateway.getIntValue("groupId"));
        }
        if (g == null) {
            throw new ApiServer.Fail("请选择位置");
        }
        JSONObject d = new JSONObject(true);
        d.put("id", Data.nextId());
        d.put("deviceNo", deviceNo);
        d.put("deviceName", r.s("deviceName"));
        d.put("categoryId", r.i("deviceCategoryId"));
        d.put("deviceTypeNo", r.s("deviceTypeNo"));
        d.put("groupId", g.getIntValue("groupId"));
        d.put("washRoomId", Data.roomType(g, r.i("washRoomId")) == -1 ? 0 : r.i("washRoomId"));
        d.put("washRoomInnerId", r.i("washRoomInnerId"));
        d.put("gatewayId", r.i("gateWayId"));
        d.put("isFsk", r.b("isFsk"));
        d.put("isIntegrated", r.b("isIntegrated"));
        Data.arr("devices").add(Data.withDefaults(d));
        return d.getString("id");
    }

    /**
     * Settings for the sub-devices of a gateway: sendMode 4 sets the lamp colour, 3 the linked device and
     * linkage; otherwise configObjectData replaces the flusher's configuration (ResetToFactory restores the
     * first one) and other fields (gearMode, priority, useMode) are stored on the device.
     */
    private static Object sendSet(ApiServer.Req r) {
        int mode = r.i("sendMode");
        JSONArray subs = r.body.getJSONArray("subDevices");
        for (int i = 0; subs != null && i < subs.size(); i++) {
            JSONObject sub = subs.getJSONObject(i);
            JSONObject d = Data.device(sub.getIntValue("deviceId"));
            if (d == null) {
                throw new ApiServer.Fail("设备不存在");
            }
            if (d.getIntValue("onlineStatus") == 0) {
                throw new ApiServer.Fail("设备离线，设置未下发");
            }
            if (mode == 4) {
                d.put("ledStatus", sub.getIntValue("ledStatus"));
            } else if (mode == 3) {
                d.put("linkId", sub.getIntValue("linkId"));
                d.put("linkStatus", sub.getIntValue("linkStatus"));
            } else {
                for (Map.Entry<String, Object> e : sub.entrySet()) {
                    if (e.getKey().equals("configObjectData")) {
                        JSONObject config = JSON.parseObject(String.valueOf(e.getValue()), Feature.OrderedField);
                        if (config.getBooleanValue("ResetToFactory") && d.containsKey("factoryConfig")) {
                            config = Data.copy(d.getJSONObject("factoryConfig"));
                        }
                        d.put("config", config);
                    } else if (!e.getKey().equals("deviceId")) {
                        d.put(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return "";
    }

    /** A reading {value, unit, state}: state 1 within low..high, 3 outside; int values unless decimal. */
    private static JSONObject reading(JSONObject air, String key, String unit, double low, double high, boolean whole) {
        double v = air == null ? 0 : air.getDoubleValue(key);
        JSONObject o = new JSONObject(true);
        o.put("value", whole ? (Object) Math.round(v) : (Object) v);
        o.put("unit", unit);
        o.put("state", v >= low && v <= high ? 1 : 3);
        return o;
    }
}
