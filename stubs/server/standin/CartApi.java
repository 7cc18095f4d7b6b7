/*
 * Part of the stand-in backend (see StandInServer): the cart, the nearby markets and the local-mall categories.
 * Cart (ShoppingCartServer): the app's one cart. Each user's cart kept in memory over the goods catalogue of
 * data/cart.json ("cart": the markets' goods and the home page's hot-sell goods, each with its merchant, stock and
 * shelf state; HomeApi lists the hot-sell goods with the stock and shelf state read here), listed by shop with its
 * invalid goods apart (lwjwlkj/shopping/shoppingCardList/{userId}), add or update a line by absolute count
 * (lwjwlkj/shopping/addOrUpdateShoppingCard: reply type 0 stock-limited, 1 done, 2 off the shelf), delete lines by
 * ids (lwjwlkj/shopping/delShoppingcardproduct/{ids}/{userId}), the number of valid goods for the tab badge
 * (lwjwlkj/shopping/getShoppingCartProductNum; a user whose cart is not kept here — none in the data, none put or
 * added since — is not known to the server and gets a non-200 reply) and the user's default address from the
 * address book AddressApi keeps (lwjwlkj/lsOrder/getDefaultSysShippingAddress/{sUId}). Markets (MarkerServer):
 * merchant details, its category tree and its hot or new goods. Local mall (SearchServer): classifications, their
 * first-level categories and the second level below one.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class CartApi {
    private static JsonObject data;
    /** Each user's cart lines, by user id, in the order they were added. */
    private static final Map<Integer, List<Line>> carts = new LinkedHashMap<>();
    private static final AtomicInteger nextLineId = new AtomicInteger(9001);
    /** Each goods item's stock and shelf state as data/cart.json gives them, by sku id (what reset restores). */
    private static final Map<Integer, JsonElement[]> initialStates = new LinkedHashMap<>();

    /** One cart line: a goods item of a shop in a count. */
    private static final class Line {
        final int id;
        final int skuId;
        int productNum;
        final String productSource;
        final String wholesaleState;

        Line(int skuId, int productNum, String productSource, String wholesaleState) {
            this.id = nextLineId.getAndIncrement();
            this.skuId = skuId;
            this.productNum = productNum;
            this.productSource = productSource;
            this.wholesaleState = wholesaleState;
        }
    }

    private CartApi() {
    }

    static void register(StandInServer s) {
        data = s.data.getAsJsonObject("cart");
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            initialStates.put(g.get("skuId").getAsInt(), new JsonElement[]{g.get("stock"), g.get("isUp")});
        }
        reset();
        s.route("lwjwlkj/shopping/shoppingCardList/*", req -> cartList(req.get("*")));
        s.route("lwjwlkj/shopping/addOrUpdateShoppingCard", CartApi::addOrUpdate);
        s.route("lwjwlkj/shopping/delShoppingcardproduct/", CartApi::delete);
        s.route("lwjwlkj/shopping/getShoppingCartProductNum", CartApi::count);
        s.route("lwjwlkj/lsOrder/getDefaultSysShippingAddress/*", req -> defaultAddress(req.get("*")));
        s.route("lwjwlkj/merchant/getAppMerchantDetail", CartApi::merchantDetail);
        s.route("lwjwlkj/app/product/getProductCategoryTree", CartApi::categoryTree);
        s.route("lwjwlkj/market/product/getMerchantProductList", CartApi::merchantGoods);
        s.route("lwjwlkj/getClassifyList", req -> StandInServer.ok(single("list", data.get("classifies"))));
        s.route("lwjwlkj/findFirstLsCategoryAndChildrenV4", CartApi::firstLsCategories);
        s.route("lwjwlkj/findSecondLsCategoryAndChildrenV2", CartApi::secondLsCategories);
    }

    /** Back to data/cart.json: its goods' stock and shelf state, its carts, no other user's cart kept. */
    public static synchronized void reset() {
        for (Map.Entry<Integer, JsonElement[]> e : initialStates.entrySet()) {
            goods(e.getKey()).add("stock", e.getValue()[0]);
            goods(e.getKey()).add("isUp", e.getValue()[1]);
        }
        carts.clear();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("carts").entrySet()) {
            List<Line> lines = new ArrayList<>();
            for (JsonElement l : e.getValue().getAsJsonArray()) {
                JsonObject o = l.getAsJsonObject();
                lines.add(new Line(o.get("skuId").getAsInt(), o.get("productNum").getAsInt(),
                        o.get("productSource").getAsString(), o.get("wholesaleState").getAsString()));
            }
            carts.put(Integer.valueOf(e.getKey()), lines);
        }
    }

    /** Sets a goods item's stock and shelf state, as the merchant would. */
    public static synchronized void setGoodsState(int skuId, int stock, boolean onShelf) {
        JsonObject g = goods(skuId);
        g.addProperty("stock", stock);
        g.addProperty("isUp", onShelf ? "1" : "0");
    }

    /** Puts a new line of count of a goods item in a user's cart (the user becomes known); returns its id. */
    public static synchronized int put(int userId, int skuId, int count) {
        Line l = new Line(skuId, count, "3", "0");
        cart(userId).add(l);
        return l.id;
    }

    /** Whether a goods item is on the shelf (HomeApi's hot-sell list reads it here). */
    public static synchronized boolean onShelf(int skuId) {
        JsonObject g = goods(skuId);
        return g != null && "1".equals(g.get("isUp").getAsString());
    }

    /** A goods item's stock (HomeApi's hot-sell list reads it here). */
    public static synchronized int stock(int skuId) {
        JsonObject g = goods(skuId);
        return g == null ? 0 : g.get("stock").getAsInt();
    }

    /** A user's cart as (skuId, count) pairs, in line order. */
    public static synchronized Map<Integer, Integer> contents(int userId) {
        Map<Integer, Integer> m = new LinkedHashMap<>();
        for (Line l : lines(userId)) {
            m.put(l.skuId, l.productNum);
        }
        return m;
    }

    // ---- cart ----

    private static synchronized Object cartList(String user) {
        int userId = Integer.parseInt(user);
        if (userId <= 0) {
            return StandInServer.fail("用户未登录");
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        List<Object> invalid = new ArrayList<>();
        for (Line l : lines(userId)) {
            JsonObject g = goods(l.skuId);
            JsonObject m = merchant(g.get("merchantId").getAsInt());
            Map<String, Object> item = lineBean(l, g, m);
            if (!valid(g)) {
                invalid.add(item);
                continue;
            }
            item.put("productSource", l.productSource);
            String key = m.get("id").getAsInt() + "/" + l.wholesaleState;
            Map<String, Object> group = groups.get(key);
            if (group == null) {
                group = new LinkedHashMap<>();
                group.put("shoppingName", m.get("merchantName").getAsString());
                group.put("ruleName", m.get("ruleName").getAsString());
                group.put("shoppingType", l.wholesaleState);
                group.put("shoppingList", new ArrayList<Object>());
                groups.put(key, group);
            }
            cast(group.get("shoppingList")).add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("productList", new ArrayList<>(groups.values()));
        result.put("upProductList", invalid);
        return StandInServer.ok(result);
    }

    private static synchronized Object addOrUpdate(StandInServer.Req req) {
        JsonObject b = req.bodyObject();
        int userId = b.has("creator") ? b.get("creator").getAsInt() : -1;
        JsonObject g = b.has("productSkuId") ? goods(b.get("productSkuId").getAsInt()) : null;
        int num = b.has("productNum") ? b.get("productNum").getAsInt() : 0;
        int lineId = b.has("id") ? b.get("id").getAsInt() : -1;
        if (userId <= 0) {
            return StandInServer.fail("用户未登录");
        }
        if (g == null || !b.has("commercialTenantId")
                || g.get("merchantId").getAsInt() != b.get("commercialTenantId").getAsInt()) {
            return StandInServer.fail("商品不存在");
        }
        if (num < 1) {
            return StandInServer.fail("商品数量有误");
        }
        List<Line> lines = cart(userId);
        Line line = null;
        for (Line l : lines) {
            if (lineId == -1 ? l.skuId == g.get("skuId").getAsInt() : l.id == lineId) {
                line = l;
            }
        }
        if (lineId != -1 && (line == null || line.skuId != g.get("skuId").getAsInt())) {
            return StandInServer.fail("购物车中没有该商品");
        }
        int had = line == null ? 0 : line.productNum;
        // A new line (id -1) adds to what the cart holds of the goods; a line's id sets its count.
        int wanted = lineId == -1 ? had + num : num;
        int stock = g.get("stock").getAsInt();
        int type;
        int now;
        if (!"1".equals(g.get("isUp").getAsString())) {
            type = 2;
            now = had;
        } else if (wanted > stock) {
            type = 0;
            now = stock > 0 ? stock : had;
        } else {
            type = 1;
            now = wanted;
        }
        if (now > 0 && now != had) {
            if (line == null) {
                line = new Line(g.get("skuId").getAsInt(), now, text(b, "productSource"), text(b, "wholesaleState"));
                lines.add(line);
            }
            line.productNum = now;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type);
        result.put("productAount", now);
        return StandInServer.ok(result);
    }

    /** path .../delShoppingcardproduct/{ids}/{userId}, ids comma-separated. */
    private static synchronized Object delete(StandInServer.Req req) {
        String[] tail = req.path.substring(req.path.lastIndexOf("delShoppingcardproduct/") + 23).split("/");
        if (tail.length != 2) {
            return StandInServer.fail("参数有误");
        }
        int userId = Integer.parseInt(tail[1]);
        List<Integer> ids = new ArrayList<>();
        for (String id : tail[0].split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        if (userId <= 0 || ids.isEmpty()) {
            return StandInServer.fail("参数有误");
        }
        List<Line> lines = lines(userId);
        int before = lines.size();
        lines.removeIf(l -> ids.contains(l.id));
        if (lines.size() == before) {
            return StandInServer.fail("购物车中没有这些商品");
        }
        return StandInServer.reply(200, "删除成功");
    }

    private static synchronized Object count(StandInServer.Req req) {
        String userId = req.get("userId");
        if (userId == null || Integer.parseInt(userId) <= 0) {
            return StandInServer.fail("用户未登录");
        }
        if (!kept(userId)) {
            return StandInServer.fail("用户不存在");
        }
        int n = 0;
        for (Line l : lines(Integer.parseInt(userId))) {
            if (valid(goods(l.skuId))) {
                n += l.productNum;
            }
        }
        return StandInServer.ok(n);
    }

    private static Object defaultAddress(String user) {
        List<Object> list = new ArrayList<>();
        for (AddressApi.Addr a : AddressApi.addressesOf(Integer.parseInt(user))) {
            if ("1".equals(a.defaultFlag)) {
                list.add(a);
            }
        }
        return StandInServer.okList(list);
    }

    // ---- markets ----

    private static Object merchantDetail(StandInServer.Req req) {
        JsonObject m = merchantOrNull(req.get("merchantId"));
        return m == null ? StandInServer.fail("店铺不存在") : StandInServer.ok(m);
    }

    private static Object categoryTree(StandInServer.Req req) {
        JsonObject m = merchantOrNull(req.get("merId"));
        if (m == null) {
            return StandInServer.fail("店铺不存在");
        }
        JsonArray tree = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categoryTree")) {
            if (c.getAsJsonObject().get("merId").getAsInt() == m.get("id").getAsInt()) {
                tree.add(c);
            }
        }
        return StandInServer.ok(tree);
    }

    /** A market's goods on the shelf of one kind (proKind "1" hot, "2" new); pageNum and pageSize 0 mean all. */
    private static synchronized Object merchantGoods(StandInServer.Req req) {
        JsonObject m = merchantOrNull(req.get("merchantId"));
        if (m == null) {
            return StandInServer.fail("店铺不存在");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("merchantId").getAsInt() != m.get("id").getAsInt() || !"1".equals(g.get("isUp").getAsString())
                    || !g.get("proKind").getAsString().equals(req.get("proKind"))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("merchantId", g.get("merchantId").getAsString());
            item.put("skuId", g.get("skuId").getAsString());
            item.put("proName", g.get("proName").getAsString());
            item.put("proImageUrl", g.get("imgUrl").getAsString());
            item.put("price", g.get("retailPrice").getAsString());
            item.put("vendibilityCount", g.get("stock").getAsString());
            item.put("proAttribute", g.get("skuAttrText").getAsString());
            item.put("packUnit", g.get("packUnit").getAsString());
            item.put("isWholesale", g.get("isWholesale").getAsString());
            item.put("nearStoreState", "1");
            list.add(item);
        }
        int pageNum = req.get("pageNum") == null ? 0 : Integer.parseInt(req.get("pageNum"));
        int pageSize = req.get("pageSize") == null ? 0 : Integer.parseInt(req.get("pageSize"));
        if (pageSize > 0) {
            int from = Math.min(list.size(), Math.max(pageNum - 1, 0) * pageSize);
            list = list.subList(from, Math.min(list.size(), from + pageSize));
        }
        return StandInServer.okList(list);
    }

    // ---- local mall ----

    private static Object firstLsCategories(StandInServer.Req req) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lsCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (String.valueOf(c.get("classifyId").getAsInt()).equals(req.get("classifyId"))) {
                JsonObject first = new JsonObject();
                first.add("id", c.get("id"));
                first.add("categoryName", c.get("categoryName"));
                first.add("iconRef", c.get("iconRef"));
                result.add(first);
            }
        }
        return StandInServer.ok(result);
    }

    private static Object secondLsCategories(StandInServer.Req req) {
        for (JsonElement e : data.getAsJsonArray("lsCategories")) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(req.get("parentId"))) {
                return StandInServer.ok(e.getAsJsonObject().get("children"));
            }
        }
        return StandInServer.fail("分类不存在");
    }

    // ---- helpers ----

    /** A user's cart lines to read (an empty list when the user has none here). */
    private static List<Line> lines(int userId) {
        List<Line> lines = carts.get(userId);
        return lines == null ? new ArrayList<Line>() : lines;
    }

    /** A user's cart lines to add to. */
    private static List<Line> cart(int userId) {
        List<Line> lines = carts.get(userId);
        if (lines == null) {
            lines = new ArrayList<>();
            carts.put(userId, lines);
        }
        return lines;
    }

    private static JsonObject goods(int skuId) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether this class keeps the cart of the user (it has had one here). */
    private static synchronized boolean kept(String userId) {
        try {
            return userId != null && carts.containsKey(Integer.parseInt(userId.trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonObject merchant(int id) {
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject merchantOrNull(String id) {
        try {
            return id == null ? null : merchant(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** On the shelf and in stock: a line of it can be bought. */
    private static boolean valid(JsonObject g) {
        return "1".equals(g.get("isUp").getAsString()) && g.get("stock").getAsInt() > 0;
    }

    private static Map<String, Object> lineBean(Line l, JsonObject g, JsonObject m) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("commercialTenantId", m.get("id").getAsInt());
        item.put("merchantName", m.get("merchantName").getAsString());
        item.put("shoppingCardId", l.id);
        item.put("skuId", l.skuId);
        item.put("productNum", l.productNum);
        item.put("packUnit", g.get("packUnit").getAsString());
        item.put("skuAttrText", g.get("skuAttrText").getAsString());
        item.put("proName", g.get("proName").getAsString());
        item.put("retailPrice", g.get("retailPrice").getAsDouble());
        item.put("promotionFlag", g.get("promotionFlag").getAsString());
        item.put("promotionPrice", g.get("promotionPrice").isJsonNull() ? null : g.get("promotionPrice").getAsDouble());
        item.put("imgUrl", g.get("imgUrl").getAsString());
        item.put("maxProductNum", g.get("stock").getAsInt());
        item.put("isUp", g.get("isUp").getAsString());
        item.put("inventoryFlag", g.get("stock").getAsInt() > 0 ? "1" : "0");
        return item;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> cast(Object list) {
        return (List<Object>) list;
    }
}
