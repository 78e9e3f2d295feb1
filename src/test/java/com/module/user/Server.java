package com.module.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.svavo.washroom.Host;

import java.util.ArrayList;
import java.util.List;

/** The stand-in server as the tests see it: raw HTTP calls, as another device would make them, and its records. */
public final class Server {

    private Server() {
    }

    /** Logs in as another device would; answers the token, or null when refused. */
    public static String login(String account, String password) throws Exception {
        JSONObject o = Host.http("POST", "v2/Account/Login", null,
                "{\"accountName\":\"" + account + "\",\"password\":\"" + password + "\",\"clientType\":0}");
        return o.getBooleanValue("success") ? o.getJSONObject("data").getString("token") : null;
    }

    public static JSONObject account(String name) throws Exception {
        for (Object a : records("accounts")) {
            if (name.equals(((JSONObject) a).getString("accountName"))) {
                return (JSONObject) a;
            }
        }
        return null;
    }

    public static JSONArray records(String name) throws Exception {
        return Host.db().getJSONArray(name);
    }

    /** Marks every open user report handled, as if all were handled elsewhere; answers them, to be opened again. */
    public static List<JSONObject> handleAllReports() throws Exception {
        List<JSONObject> open = new ArrayList<>();
        for (Object r : records("reports")) {
            if (!((JSONObject) r).getBooleanValue("isHandle")) {
                open.add((JSONObject) r);
                ((JSONObject) r).put("isHandle", true);
            }
        }
        return open;
    }
}
