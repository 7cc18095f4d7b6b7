/*
 * Part of the stand-in backend (see StandInServer): the home tab's endpoints — banners, the unread-message and
 * "my work" counts, the hot-sell product pages, confirming a QR login, the area tree and the user's recent areas
 * (city change), hot words and search history, and the nearby businesses (categories, classes, merchants with their
 * distance). Data from data/home.json ("home"); what users change (recent areas, search history, QR logins) is kept
 * in memory, per user where it is a user's. The hot-sell products are goods of CartApi's catalogue: their stock
 * (vendibilityCount) and shelf state are read there, and adding one to the cart is CartApi's endpoint.
 * The host's part a test plays: newQrLogin (the PC or cash register showing its QR code).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class HomeApi {
    /** Code of a reply to a signed-out user (the app never toasts it). */
    public static final int NOT_SIGNED_IN = 1004;
    private static final int MAX_RECORDS = 10;

    private static final Map<StandInServer, HomeApi> INSTANCES = new WeakHashMap<>();

    private final JsonObject conf;
    /** area code -> area (code, name, areaLevel, parentCode, lat, lng) */
    private final Map<String, JsonObject> areas = new LinkedHashMap<>();
    /** skuId -> product as listed, but for its stock and shelf state (CartApi's) */
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** userId -> county codes, most recent first */
    private final Map<Integer, List<String>> areaRecords = new ConcurrentHashMap<>();
    /** userId -> search terms, most recent first */
    private final Map<Integer, List<String>> searchRecords = new ConcurrentHashMap<>();
    /** QR login uuid -> the user who confirmed it (0 while it waits) */
    private final Map<String, Integer> qrLogins = new ConcurrentHashMap<>();

    private HomeApi(JsonObject data) {
        conf = data.has("home") ? data.getAsJsonObject("home") : new JsonObject();
        if (data.has("address")) {
            addAreas(data.getAsJsonObject("address").getAsJsonArray("areas"), "0", 1);
        }
        for (JsonElement e : array("products")) {
            products.put(e.getAsJsonObject().get("skuId").getAsString(), e.getAsJsonObject());
        }
        seed("addressRecords", areaRecords);
        seed("searchRecords", searchRecords);
    }

    static void register(StandInServer s) {
        HomeApi api = new HomeApi(s.data);
        synchronized (INSTANCES) {
            INSTANCES.put(s, api);
        }
        s.route("lwjwlkj/getLsBannerList", api::banners);
        s.route("lwjwlkj/message/findUserUnreadAllMessage/*", api::unreadMessages);
        s.route("lwjwlkj/app/user/waitShipmentsCount", api::waitShipments);
        s.route("lwjwlkj/app/product/getHomePageProductList", api::productPage);
        s.route("lwjwlkj/app/user/loginByErCodeWithUserId", api::confirmQrLogin);
        s.route("lwjwlkj/getNextAreaCodeByName", api::nextAreasByName);
        s.route("lwjwlkj/updateAddAppAreaDetail", api::chooseCounty);
        s.route("lwjwlkj/recentPosition/getAddressRecordByUserId/*", api::areaRecords);
        s.route("lwjwlkj/getLsHotWord", api::hotWords);
        s.route("lwjwlkj/app/user/getUserSearchRecord", api::searchRecords);
        s.route("lwjwlkj/app/user/deleteUserSearchRecord", api::deleteSearchRecords);
        s.route("lwjwlkj/app/user/addUserSearchRecord", api::addSearchRecord);
        s.route("lwjwlkj/merchant/getAppMerchantCategoryList", api::merchantCategories);
        s.route("lwjwlkj/mermarket/calssList", api::merchantClasses);
        s.route("lwjwlkj/merchant/getAppMerchantList/v2", api::merchants);
    }

    public static HomeApi of(StandInServer s) {
        synchronized (INSTANCES) {
            return INSTANCES.get(s);
        }
    }

    // ---- the host's part, and what a test may look at ----

    /** A PC (type 1) or cash register (type 2) shows a login QR code: returns its text {"type","uuid"}. */
    public String newQrLogin(int type) {
        String uuid = UUID.randomUUID().toString();
        qrLogins.put(uuid, 0);
        JsonObject code = new JsonObject();
        code.addProperty("type", type);
        code.addProperty("uuid", uuid);
        return code.toString();
    }

    /** The user who confirmed this QR login, 0 while it waits, null if there is no such code. */
    public Integer qrLoginUser(String uuid) {
        return qrLogins.get(uuid);
    }

    public List<String> searchRecords(int userId) {
        return new ArrayList<>(records(searchRecords, userId));
    }

    /** The user's recent county codes, most recent first. */
    public List<String> areaRecords(int userId) {
        return new ArrayList<>(records(areaRecords, userId));
    }

    // ---- home page ----

    /** Banners of the type whose area prefix the request's area code starts with ("" = everywhere). */
    private Object banners(StandInServer.Req req) {
        String areaCode = text(req.get("areaCode"));
        String type = text(req.get("bannerType"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (type.equals(b.get("bannerType").getAsString()) && areaCode.startsWith(b.get("areaPrefix").getAsString())) {
                JsonObject out = new JsonObject();
                out.add("imgUrl", b.get("imgUrl"));
                out.add("refType", b.get("refType"));
                out.add("targetContent", b.get("targetContent"));
                list.add(out);
            }
        }
        return StandInServer.okList(list);
    }

    private Object unreadMessages(StandInServer.Req req) {
        int userId = req.getInt("*", 0);
        if (userId <= 0) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        return StandInServer.ok(count("unreadMessages", userId));
    }

    /** "My work": the merchant's orders waiting to be shipped. */
    private Object waitShipments(StandInServer.Req req) {
        int userId = req.getInt("userId", 0);
        if (userId <= 0) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        return StandInServer.ok(count("waitShipments", userId));
    }

    /** One page of the products on the shelf, with their stock (both CartApi's); a page past the end is empty. */
    private Object productPage(StandInServer.Req req) {
        int pageNum = Math.max(1, req.getInt("pageNum", 0));
        int pageSize = Math.max(1, req.getInt("pageSize", 0));
        List<JsonObject> onShelf = new ArrayList<>();
        for (JsonObject p : products.values()) {
            int skuId = p.get("skuId").getAsInt();
            if (CartApi.onShelf(skuId)) {
                JsonObject out = new JsonObject();
                for (Map.Entry<String, JsonElement> f : p.entrySet()) {
                    if ("proAttribute".equals(f.getKey())) {
                        out.addProperty("vendibilityCount", String.valueOf(CartApi.stock(skuId)));
                    }
                    out.add(f.getKey(), f.getValue());
                }
                onShelf.add(out);
            }
        }
        int from = Math.min(onShelf.size(), (pageNum - 1) * pageSize);
        return StandInServer.okList(onShelf.subList(from, Math.min(onShelf.size(), from + pageSize)));
    }

    /** The signed-in user confirms a waiting QR login: true once; an unknown or used code gives false. */
    private Object confirmQrLogin(StandInServer.Req req) {
        int userId = req.getInt("userId", 0);
        String uuid = text(req.get("uuid"));
        if (userId <= 0) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        return StandInServer.ok(qrLogins.replace(uuid, 0, userId));
    }

    // ---- city change ----

    /** The area tree is the one AddressApi serves (lwjwlkj/getNextAreaCode); kept here flat, by code. */
    private void addAreas(JsonArray level, String parentCode, int areaLevel) {
        for (JsonElement e : level) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("parentCode", parentCode);
            a.addProperty("areaLevel", areaLevel);
            a.remove("children");
            areas.put(a.get("code").getAsString(), a);
            if (e.getAsJsonObject().has("children")) {
                addAreas(e.getAsJsonObject().getAsJsonArray("children"), a.get("code").getAsString(), areaLevel + 1);
            }
        }
    }

    /** The areas of level waitAreaLevel under the area with this full name ("省" or "省 市"). */
    private Object nextAreasByName(StandInServer.Req req) {
        String fullName = text(req.get("fullName"));
        int level = req.getInt("waitAreaLevel", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : areas.values()) {
            JsonObject parent = areas.get(a.get("parentCode").getAsString());
            if (parent != null && a.get("areaLevel").getAsInt() == level && fullName.equals(fullName(parent))) {
                list.add(areaReply(a));
            }
        }
        return StandInServer.ok(list);
    }

    /** The user picks a county (by name or code): it is recorded for a signed-in user and returned. */
    private Object chooseCounty(StandInServer.Req req) {
        String county = text(req.get("county"));
        JsonObject found = null;
        for (JsonObject a : areas.values()) {
            if (a.get("areaLevel").getAsInt() == 3
                    && (county.equals(a.get("name").getAsString()) || county.equals(a.get("code").getAsString()))) {
                found = a;
                break;
            }
        }
        if (found == null) {
            return StandInServer.fail("没有找到该区县：" + county);
        }
        int userId = req.getInt("userId", 0);
        if (userId > 0) {
            remember(areaRecords, userId, found.get("code").getAsString());
        }
        JsonObject city = areas.get(found.get("parentCode").getAsString());
        JsonObject province = areas.get(city.get("parentCode").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("countyAreaCode", found.get("code").getAsString());
        result.add("province", province.get("name"));
        result.add("city", city.get("name"));
        result.add("county", found.get("name"));
        result.add("lat", found.get("lat"));
        result.add("lng", found.get("lng"));
        return StandInServer.ok(result);
    }

    private Object areaRecords(StandInServer.Req req) {
        int userId = req.getInt("*", 0);
        if (userId <= 0) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (String code : records(areaRecords, userId)) {
            JsonObject county = areas.get(code);
            JsonObject city = areas.get(county.get("parentCode").getAsString());
            JsonObject r = new JsonObject();
            r.addProperty("arrayCode", code);
            r.add("province", areas.get(city.get("parentCode").getAsString()).get("name"));
            r.add("city", city.get("name"));
            r.add("county", county.get("name"));
            r.add("lat", county.get("lat"));
            r.add("lng", county.get("lng"));
            list.add(r);
        }
        return StandInServer.ok(list);
    }

    // ---- search ----

    private Object hotWords(StandInServer.Req req) {
        int type = req.getInt("type", 0);
        int pageNum = Math.max(1, req.getInt("pageNum", 0));
        int pageSize = Math.max(1, req.getInt("pageSize", 0));
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : array("hotWords")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                words.add(content(e.getAsJsonObject().get("content").getAsString()));
            }
        }
        int from = Math.min(words.size(), (pageNum - 1) * pageSize);
        return StandInServer.okList(words.subList(from, Math.min(words.size(), from + pageSize)));
    }

    private Object searchRecords(StandInServer.Req req) {
        int userId = req.getInt("userId", 0);
        if (userId <= 0) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (String term : records(searchRecords, userId)) {
            list.add(content(term));
        }
        return StandInServer.ok(list);
    }

    private Object deleteSearchRecords(StandInServer.Req req) {
        int userId = req.getInt("userId", 0);
        if (userId <= 0) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        records(searchRecords, userId).clear();
        return StandInServer.ok(new JsonArray());
    }

    /** Records a term for a signed-in user (most recent first, no repeats); an empty term is not kept. */
    private Object addSearchRecord(StandInServer.Req req) {
        int userId = req.getInt("userId", 0);
        if (userId <= 0) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        String term = text(req.get("content")).trim();
        if (!term.isEmpty()) {
            remember(searchRecords, userId, term);
        }
        return StandInServer.ok(null);
    }

    // ---- nearby businesses ----

    /** The merchant categories that have a merchant in the area. */
    private Object merchantCategories(StandInServer.Req req) {
        String areaCode = text(req.get("areaCode"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("merchantCategories")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            for (JsonElement m : array("merchants")) {
                JsonObject merchant = m.getAsJsonObject();
                if (merchant.get("categoryId").getAsInt() == id && areaCode.equals(merchant.get("areaCode").getAsString())) {
                    list.add(e.getAsJsonObject());
                    break;
                }
            }
        }
        return StandInServer.ok(list);
    }

    private Object merchantClasses(StandInServer.Req req) {
        int categoryId = req.getInt("mMCId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("merchantClasses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("mMCId").getAsInt() == categoryId) {
                JsonObject out = new JsonObject();
                out.add("id", c.get("id"));
                out.add("name", c.get("name"));
                list.add(out);
            }
        }
        return StandInServer.okList(list);
    }

    /** The area's merchants of the category (and class, when given), nearest first, distance in metres. */
    private Object merchants(StandInServer.Req req) {
        String areaCode = text(req.get("areaCode"));
        int categoryId = req.getInt("categoryId", 0);
        int classId = req.getInt("classId", 0);
        double lat = decimal(req.get("lat"));
        double lng = decimal(req.get("lng"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (areaCode.equals(m.get("areaCode").getAsString()) && m.get("categoryId").getAsInt() == categoryId
                    && (classId == 0 || m.get("classId").getAsInt() == classId)) {
                JsonObject out = new JsonObject();
                for (String f : new String[]{"id", "merchantName", "headUrl", "dispatchingType", "dispatchingPrice", "salesVolume"}) {
                    out.add(f, m.get(f));
                }
                long metres = Math.round(metres(lat, lng, decimal(m.get("lat").getAsString()), decimal(m.get("lng").getAsString())));
                out.addProperty("distance", String.valueOf(metres));
                list.add(out);
            }
        }
        list.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonObject result = new JsonObject();
        result.add("list", StandInServer.GSON.toJsonTree(list));
        return StandInServer.ok(result);
    }

    // ---- helpers ----

    private JsonArray array(String key) {
        return conf.has(key) ? conf.getAsJsonArray(key) : new JsonArray();
    }

    private int count(String key, int userId) {
        JsonObject counts = conf.has(key) ? conf.getAsJsonObject(key) : new JsonObject();
        return counts.has(String.valueOf(userId)) ? counts.get(String.valueOf(userId)).getAsInt() : 0;
    }

    private void seed(String key, Map<Integer, List<String>> into) {
        if (!conf.has(key)) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : conf.getAsJsonObject(key).entrySet()) {
            List<String> list = records(into, Integer.parseInt(e.getKey()));
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                list.add(v.getAsString());
            }
        }
    }

    private static List<String> records(Map<Integer, List<String>> map, int userId) {
        return map.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    private static void remember(Map<Integer, List<String>> map, int userId, String value) {
        List<String> list = records(map, userId);
        synchronized (list) {
            list.remove(value);
            list.add(0, value);
            while (list.size() > MAX_RECORDS) {
                list.remove(list.size() - 1);
            }
        }
    }

    private String fullName(JsonObject area) {
        JsonObject parent = areas.get(area.get("parentCode").getAsString());
        String name = area.get("name").getAsString();
        return parent == null ? name : fullName(parent) + " " + name;
    }

    private JsonObject areaReply(JsonObject a) {
        JsonObject out = new JsonObject();
        out.add("name", a.get("name"));
        out.add("areaLevel", a.get("areaLevel"));
        out.add("code", a.get("code"));
        out.addProperty("fullName", fullName(a));
        return out;
    }

    private static JsonObject content(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("content", text);
        return o;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(text(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
