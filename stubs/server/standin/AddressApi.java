/*
 * Part of the stand-in backend (see StandInServer): delivery addresses (AddressServer). Each user's addresses and
 * address labels kept in memory: list (lwjwlkj/lsOrder/SysShippingAddress/{sUId}), one address's per-level area codes
 * and names (lwjwlkj/lsOrder/SysShippingAddressOne/{id}), create, update and delete (the default flag is one per
 * user), the labels (lwjwlkj/labelAddress/appLabelAddressList?userId=, addAppLabelAddress), and the next level of a
 * six-level area tree, province → city → county → town → village → group (lwjwlkj/getNextAreaCode?parentId=, "0"
 * for the provinces; the same endpoint HomeServer.getNextAreaCode reads, so each item also has areaLevel and
 * fullName). Data: data/address.json ("address": areas, the labels every user has, the first addresses).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AddressApi {
    /** Names of the per-level id fields the app reads, by level (1 province … 6 group). */
    private static final String[] LEVEL_IDS = {"provinceId", "cityId", "countyId", "townId", "villageId", "groupId"};
    private static final String[] LEVEL_NAMES = {"provinceName", "cityName", "countyName", "townName", "villageName",
            "groupName"};

    /** One place of the area tree. */
    static final class Area {
        String code;
        String name;
        String lat;
        String lng;
        int level;
        Area parent;
        final List<Area> children = new ArrayList<>();

        /** This place and those above it, from the province down. */
        List<Area> path() {
            List<Area> path = new ArrayList<>();
            for (Area a = this; a != null; a = a.parent) {
                path.add(0, a);
            }
            return path;
        }
    }

    /** One stored address, with the fields SubmitAddressEnty sends. */
    public static final class Addr {
        public int id;
        public int suId;
        public String contactName;
        public String contactTell;
        public String areaAddress;
        public String areaCode;
        public String detailAddress;
        public String defaultFlag;
        public int tag;
        public String province;
        public String city;
        public String prefecture;
    }

    private static JsonObject data;
    private static final List<Area> provinces = new ArrayList<>();
    private static final Map<String, Area> areas = new HashMap<>();
    private static final List<Map<String, Object>> commonLabels = new ArrayList<>();
    /** Labels each user added, by user id. */
    private static final Map<Integer, List<Map<String, Object>>> userLabels = new HashMap<>();
    private static final Map<Integer, Addr> addresses = new LinkedHashMap<>();
    private static int nextAddressId;
    private static int nextLabelId;

    private AddressApi() {
    }

    static void register(StandInServer s) {
        data = s.data.getAsJsonObject("address");
        reset();
        s.route("lwjwlkj/lsOrder/SysShippingAddress/*", req -> list(req.getInt("*", -1)));
        s.route("lwjwlkj/lsOrder/SysShippingAddressOne/*", req -> one(req.getInt("*", -1)));
        s.route("lwjwlkj/lsOrder/deleteSysShippingAddress/*", req -> delete(req.getInt("*", -1)));
        s.route("lwjwlkj/lsOrder/addSysShippingAddress", req -> save(req, false));
        s.route("lwjwlkj/lsOrder/updateSysShippingAddress", req -> save(req, true));
        s.route("lwjwlkj/getNextAreaCode", req -> nextLevel(req.get("parentId")));
        s.route("lwjwlkj/labelAddress/appLabelAddressList", req -> labels(req.getInt("userId", -1)));
        s.route("lwjwlkj/labelAddress/addAppLabelAddress", req -> addLabel(req.getInt("userId", -1),
                req.get("labelName")));
    }

    /** Back to data/address.json: its area tree, its labels, its addresses; no label a user added. */
    public static synchronized void reset() {
        provinces.clear();
        areas.clear();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            provinces.add(area(e.getAsJsonObject(), null));
        }
        commonLabels.clear();
        nextLabelId = 100;
        for (JsonElement e : data.getAsJsonArray("labels")) {
            commonLabels.add(label(e.getAsJsonObject().get("id").getAsInt(),
                    e.getAsJsonObject().get("labelName").getAsString()));
        }
        userLabels.clear();
        addresses.clear();
        nextAddressId = 1;
        for (JsonElement e : data.getAsJsonArray("addresses")) {
            Addr a = StandInServer.GSON.fromJson(e, Addr.class);
            addresses.put(a.id, a);
            nextAddressId = Math.max(nextAddressId, a.id + 1);
        }
    }

    /** A user's stored addresses, in the order the list shows them. */
    public static synchronized List<Addr> addressesOf(int userId) {
        List<Addr> mine = new ArrayList<>();
        for (Addr a : addresses.values()) {
            if (a.suId == userId) {
                mine.add(a);
            }
        }
        // The default first, then the newest.
        Collections.sort(mine, (x, y) -> "1".equals(x.defaultFlag) != "1".equals(y.defaultFlag)
                ? ("1".equals(x.defaultFlag) ? -1 : 1) : y.id - x.id);
        return mine;
    }

    private static Area area(JsonObject o, Area parent) {
        Area a = new Area();
        a.code = o.get("code").getAsString();
        a.name = o.get("name").getAsString();
        a.lat = o.has("lat") ? o.get("lat").getAsString() : null;
        a.lng = o.has("lng") ? o.get("lng").getAsString() : null;
        a.parent = parent;
        a.level = parent == null ? 1 : parent.level + 1;
        areas.put(a.code, a);
        if (o.has("children")) {
            for (JsonElement c : o.getAsJsonArray("children")) {
                a.children.add(area(c.getAsJsonObject(), a));
            }
        }
        return a;
    }

    private static Map<String, Object> label(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("labelName", name);
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- areas ----

    private static synchronized Object nextLevel(String parentId) {
        List<Area> level;
        if ("0".equals(parentId)) {
            level = provinces;
        } else if (parentId != null && areas.containsKey(parentId)) {
            level = areas.get(parentId).children;
        } else {
            return StandInServer.fail("请先选择上一级区域");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Area a : level) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.name);
            m.put("code", a.code);
            m.put("areaLevel", a.level);
            StringBuilder fullName = new StringBuilder();
            for (Area p : a.path()) {
                m.put(LEVEL_IDS[p.level - 1], p.code);
                fullName.append(p.name);
            }
            m.put("fullName", fullName.toString());
            result.add(m);
        }
        return StandInServer.ok(result);
    }

    // ---- labels ----

    private static synchronized Object labels(int userId) {
        List<Map<String, Object>> all = new ArrayList<>(commonLabels);
        List<Map<String, Object>> mine = userLabels.get(userId);
        if (mine != null) {
            all.addAll(mine);
        }
        return StandInServer.ok(all);
    }

    private static synchronized Object addLabel(int userId, String name) {
        if (userId <= 0) {
            return StandInServer.fail("请先登录");
        }
        if (empty(name)) {
            return StandInServer.fail("请填写标签名称");
        }
        List<Map<String, Object>> mine = userLabels.get(userId);
        if (mine == null) {
            mine = new ArrayList<>();
            userLabels.put(userId, mine);
        }
        List<Map<String, Object>> all = new ArrayList<>(commonLabels);
        all.addAll(mine);
        for (Map<String, Object> l : all) {
            if (name.trim().equals(l.get("labelName"))) {
                return StandInServer.fail("标签已存在");
            }
        }
        Map<String, Object> l = label(nextLabelId++, name.trim());
        mine.add(l);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", l.get("id"));
        return StandInServer.ok(result);
    }

    private static String labelName(int userId, int id) {
        List<Map<String, Object>> all = new ArrayList<>(commonLabels);
        if (userLabels.containsKey(userId)) {
            all.addAll(userLabels.get(userId));
        }
        for (Map<String, Object> l : all) {
            if (((Integer) l.get("id")) == id) {
                return (String) l.get("labelName");
            }
        }
        return null;
    }

    // ---- addresses ----

    private static synchronized Object list(int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Addr a : addressesOf(userId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("contactName", a.contactName);
            m.put("contactTell", a.contactTell);
            m.put("areaAddress", a.areaAddress);
            m.put("detailAddress", a.detailAddress);
            m.put("defaultFlag", a.defaultFlag);
            m.put("areaCode", a.areaCode);
            m.put("tag", a.tag);
            m.put("tagName", labelName(userId, a.tag));
            Area area = a.areaCode == null ? null : areas.get(a.areaCode);
            // Names from the area tree; an address without an area code keeps what the map picker gave.
            m.put("provinceName", a.province);
            m.put("cityName", a.city);
            m.put("prefectureName", a.prefecture);
            if (area != null) {
                List<Area> path = area.path();
                m.put("provinceName", path.get(0).name);
                m.put("cityName", path.size() > 1 ? path.get(1).name : null);
                m.put("prefectureName", path.size() > 2 ? path.get(2).name : null);
                // The nearest place with a position, from the address's own level up.
                for (Area p = area; p != null; p = p.parent) {
                    if (p.lat != null) {
                        m.put("lat", p.lat);
                        m.put("lng", p.lng);
                        break;
                    }
                }
            }
            list.add(m);
        }
        return StandInServer.okList(list);
    }

    private static synchronized Object one(int id) {
        Addr a = addresses.get(id);
        if (a == null) {
            return StandInServer.fail("地址不存在");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", a.id);
        Area area = a.areaCode == null ? null : areas.get(a.areaCode);
        if (area != null) {
            for (Area p : area.path()) {
                result.put(LEVEL_IDS[p.level - 1], p.code);
                result.put(LEVEL_NAMES[p.level - 1], p.name);
            }
        }
        return StandInServer.ok(result);
    }

    private static synchronized Object delete(int id) {
        if (addresses.remove(id) == null) {
            return StandInServer.fail("地址不存在");
        }
        return StandInServer.reply(200, "删除成功");
    }

    private static synchronized Object save(StandInServer.Req req, boolean update) {
        Addr a = StandInServer.GSON.fromJson(req.bodyObject(), Addr.class);
        // The app sends the user under both suid and suId.
        int userId = req.getInt("suId", -1);
        if (userId <= 0) {
            userId = req.getInt("suid", -1);
        }
        if (userId <= 0) {
            return StandInServer.fail("请先登录");
        }
        if (empty(a.contactName)) {
            return StandInServer.fail("请填写联系人");
        }
        if (empty(a.contactTell)) {
            return StandInServer.fail("请填写手机号");
        }
        if (!empty(a.areaCode) && !areas.containsKey(a.areaCode)) {
            return StandInServer.fail("区域编码不存在");
        }
        Addr old = addresses.get(a.id);
        if (update && (old == null || old.suId != userId)) {
            return StandInServer.fail("地址不存在");
        }
        a.suId = userId;
        a.defaultFlag = "1".equals(a.defaultFlag) ? "1" : "0";
        if (!update) {
            a.id = nextAddressId++;
        } else if (empty(a.province)) {
            // Only the map picker sends these; an edit without it keeps the old ones.
            a.province = old.province;
            a.city = old.city;
            a.prefecture = old.prefecture;
        }
        if ("1".equals(a.defaultFlag)) {
            for (Addr other : addresses.values()) {
                if (other.suId == userId) {
                    other.defaultFlag = "0";
                }
            }
        }
        addresses.put(a.id, a);
        return StandInServer.reply(200, update ? "修改成功" : "保存成功");
    }
}
