/* Stand-in for the washroom backend (accounts): login, the member profile, avatar, password, push tokens,
   feedback, the app's latest version and the washroom-to-screen push, answered from the seed accounts. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, ApiServer.Route> routes) {
        routes.put("v2/account/login", AccountApi::login);
        routes.put("member/getmember", r -> member(r.account));
        routes.put("member/modifymember", AccountApi::modify);
        routes.put("v2/account/accountset", AccountApi::password);
        routes.put("member/uploadpushtoken", r -> {
            for (String k : new String[]{"pushToken", "manufacturer", "manufacturerToken"}) {
                r.account.put(k, r.p.get(k));
            }
            return "";
        });
        routes.put("v2/feedback/add", r -> {
            if (!r.has("FeedbackContent")) {
                throw new ApiServer.Fail("请输入反馈内容");
            }
            JSONObject f = new JSONObject(true);
            f.put("id", Data.nextId());
            f.put("memberId", r.account.getIntValue("id"));
            f.put("content", r.s("FeedbackContent"));
            f.put("phoneNumber", r.s("PhoneNumber"));
            f.put("createTime", Data.time(Data.now()));
            Data.arr("feedbacks").add(f);
            return "";
        });
        routes.put("v2/apps/wokeeper/android/update", r -> {
            JSONObject app = Data.copy(Data.db.getJSONObject("app"));
            String url = app.getString("downloadUrl");
            app.put("downloadUrl", url.startsWith("http") ? url : r.base + url);
            return app;
        });
        routes.put("v2/screenshow/washroomtoscreen", r -> {
            if (Data.group(r.i("washRoomGroupId")) == null) {
                throw new ApiServer.Fail("洗手间不存在");
            }
            JSONObject screen = Data.find("screens", "deviceCode", r.s("deviceCode"));
            if (screen == null) {
                screen = new JSONObject(true);
                screen.put("deviceCode", r.s("deviceCode"));
                Data.arr("screens").add(screen);
            }
            screen.put("groupId", r.i("washRoomGroupId"));
            screen.put("scanProcess", r.i("scanProcess"));
            return "";
        });
        routes.put("home/getapplethome", r -> {
            JSONObject o = new JSONObject(true);
            o.put("untreated", Data.list("notices", n -> !n.getBooleanValue("ishandle")).size());
            o.put("userEscalation", Data.list("reports", n -> !n.getBooleanValue("isHandle")).size());
            return o;
        });
        routes.put("member/devicecountbymemberid", r -> {
            JSONArray out = new JSONArray();
            for (String category : Data.db.getJSONObject("categories").keySet()) {
                int id = Integer.parseInt(category);
                List<JSONObject> ds = Data.list("devices", d -> d.getIntValue("categoryId") == id);
                if (!ds.isEmpty()) {
                    JSONObject o = new JSONObject(true);
                    o.put("categoryId", id);
                    o.put("categoryName", Data.category(id));
                    o.put("count", ds.size());
                    out.add(o);
                }
            }
            return out;
        });
    }

    /** A new login replaces the account's token, so requests with the older one get 1006. */
    private static Object login(ApiServer.Req r) {
        JSONObject a = Data.find("accounts", "accountName", r.s("accountName"));
        if (a == null || !a.getString("password").equals(r.s("password"))) {
            throw new ApiServer.Fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        ApiServer.TOKENS.put(token, a.getIntValue("id"));
        ApiServer.NEWEST.put(a.getIntValue("id"), token);
        JSONObject info = new JSONObject(true);
        info.put("accountId", a.getIntValue("id"));
        info.put("accountName", a.getString("accountName"));
        info.put("memberId", a.getIntValue("id"));
        info.put("memberName", a.getString("memberName"));
        info.put("phoneNumber", a.getString("phoneNumber"));
        info.put("email", a.getString("email"));
        info.put("photoUrl", a.getString("photo"));
        info.put("permissions", "");
        info.put("grantClinets", a.getJSONArray("grantClinets"));
        JSONObject role = Data.pick(a, "roleId", "roleName");
        JSONArray roles = new JSONArray();
        roles.add(role);
        info.put("roles", roles);
        info.put("pushedMessages", "");
        JSONObject o = new JSONObject(true);
        o.put("token", token);
        o.put("memberInfo", info);
        return o;
    }

    /** UserBean, and the push tokens the app uploaded. */
    private static Object member(JSONObject a) {
        return Data.pick(a, "id", "accountName", "memberNickname", "memberName", "phoneNumber", "email", "photo",
                "remark", "roleId", "roleName", "pushToken", "manufacturer", "manufacturerToken");
    }

    /** Profile fields and, as the file part "Photo", a new avatar; answers the stored picture's URL. */
    private static Object modify(ApiServer.Req r) throws Exception {
        JSONObject a = r.has("Id") ? Data.find("accounts", "id", r.i("Id")) : r.account;
        if (a == null) {
            throw new ApiServer.Fail("用户不存在");
        }
        for (String k : new String[]{"memberName", "memberNickname", "phoneNumber", "email", "remark"}) {
            if (r.p.containsKey(k)) {
                a.put(k, r.s(k));
            }
        }
        byte[] photo = r.files.get("Photo");
        if (photo != null) {
            String name = r.fileNames.get("Photo");
            String file = "avatar-" + a.getIntValue("id") + "-" + Data.nextId()
                    + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            Files.write(ApiServer.files.resolve(file), photo);
            a.put("photo", r.base + "files/" + file);
        }
        JSONObject o = new JSONObject();
        o.put("url", a.getString("photo"));
        return o;
    }

    private static Object password(ApiServer.Req r) {
        JSONObject a = r.has("memberId") ? Data.find("accounts", "id", r.i("memberId")) : r.account;
        if (a == null) {
            throw new ApiServer.Fail("用户不存在");
        }
        if (!a.getString("password").equals(r.s("password"))) {
            throw new ApiServer.Fail("原密码错误");
        }
        if (!r.has("newPassword")) {
            throw new ApiServer.Fail("请输入新密码");
        }
        a.put("password", r.s("newPassword"));
        return "";
    }
}
