/*
 * Part of the stand-in backend (see StandInServer): what the "mine" screens call — feedback, the favourite shops and
 * products, the invitation lists and commission totals, the real-name area check, the identity labels, the message
 * centre (latest message and unread count per type, one type's messages, which reading marks read) and the token
 * check the merchant's auto-print switch runs first (the request's "token" header, live in AccountApi or not). Data from data/screens.json ("screens"); each user's state
 * (feedback sent, favourites, invitations, messages with their read state, the real-name flag) is kept in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ScreensApi {
    /** Code of a reply to a signed-out user (the app never toasts it). */
    public static final int NOT_SIGNED_IN = 1004;

    private static final Map<StandInServer, ScreensApi> INSTANCES = new WeakHashMap<>();

    private final JsonObject conf;
    /** userId -> that user's state (identities, shops, products, invitees, commissions, messages) */
    private final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    /** phone -> the feedback it sent, in order */
    private final Map<String, List<JsonObject>> feedback = new ConcurrentHashMap<>();
    /** userId -> the village code its real-name check gave */
    private final Map<Integer, String> realName = new ConcurrentHashMap<>();

    private ScreensApi(JsonObject data) {
        conf = data.has("screens") ? data.getAsJsonObject("screens") : new JsonObject();
    }

    static void register(StandInServer s) {
        ScreensApi api = new ScreensApi(s.data);
        synchronized (INSTANCES) {
            INSTANCES.put(s, api);
        }
        s.route("lwjwlkj/product/getBarCode", req -> api.barCode(req, AccountApi.of(s)));
        s.route("lwjwlkj/addLsQuestionBack", api::addFeedback);
        s.route("lwjwlkj/getCollectCommercialTenant", api::favouriteShops);
        s.route("lwjwlkj/getProductCollectList", api::favouriteProducts);
        s.route("lwjwlkj/lsOrder/findInviteeList/*", api::invitees);
        s.route("lwjwlkj/lsOrder/findArrivalSum/*", api::commissionTotals);
        s.route("lwjwlkj/lsOrder/findDivideMoneyList/*", api::commissions);
        s.route("lwjwlkj/app/user/checkUserRealIdNum", api::checkRealName);
        s.route("lwjwlkj/app/user/getMyIdentity", api::identities);
        s.route("lwjwlkj/getTransactionFirstRecord", api::messageCentre);
        s.route("lwjwlkj/getTransactionFirstRecordByType", api::messagesOfType);
        for (JsonElement type : api.array(api.conf, "messageTypes")) {
            String messageType = type.getAsJsonObject().get("messageType").getAsString();
            s.route("lwjwlkj/message/" + type.getAsJsonObject().get("unread").getAsString() + "/*",
                    req -> api.unread(req, messageType));
        }
    }

    /** The stand-in's state behind a server (for what a test checks was stored). */
    public static ScreensApi of(StandInServer s) {
        synchronized (INSTANCES) {
            return INSTANCES.get(s);
        }
    }

    /** The feedback sent from this phone, in order. */
    public List<JsonObject> feedbackOf(String phone) {
        List<JsonObject> sent = feedback.get(phone);
        return sent == null ? Collections.<JsonObject>emptyList() : new ArrayList<>(sent);
    }

    /** The village code of the user's real-name check, null before it passed. */
    public String realNameAreaOf(int userId) {
        return realName.get(userId);
    }

    // ---- endpoints ----

    /** The product barcode of a sku, for a signed-in user; the app calls it with a placeholder sku to check its token. */
    private Object barCode(StandInServer.Req req, AccountApi accounts) {
        if (!accounts.isTokenLive(req.headers.get("token"))) {
            return StandInServer.reply(NOT_SIGNED_IN, "登录已过期，请重新登录");
        }
        String skuId = req.get("skuId");
        if (skuId == null || !skuId.matches("\\d+")) {
            return StandInServer.fail("skuId不正确");
        }
        JsonObject codes = conf.has("barCodes") ? conf.getAsJsonObject("barCodes") : new JsonObject();
        return StandInServer.ok(codes.has(skuId) ? codes.get(skuId).getAsString() : "");
    }

    private Object addFeedback(StandInServer.Req req) {
        String question = text(req.get("question"));
        String detail = text(req.get("questionDetail"));
        String phone = text(req.get("creatorMobile"));
        if (phone.isEmpty()) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        if (question.isEmpty() || detail.isEmpty()) {
            return StandInServer.fail("请填写问题和问题描述");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("question", question);
        entry.addProperty("questionDetail", detail);
        entry.addProperty("creatorMobile", phone);
        List<JsonObject> sent = feedback.computeIfAbsent(phone, p -> Collections.synchronizedList(new ArrayList<JsonObject>()));
        sent.add(entry);
        entry.addProperty("id", sent.size());
        return StandInServer.ok(entry);
    }

    private Object favouriteShops(StandInServer.Req req) {
        JsonObject user = user(req.getInt("userId", 0));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        return StandInServer.okList(array(user, "shops"));
    }

    private Object favouriteProducts(StandInServer.Req req) {
        JsonObject user = user(req.getInt("userId", 0));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        return StandInServer.ok(array(user, "products"));
    }

    private Object invitees(StandInServer.Req req) {
        JsonObject user = user(lastSegment(req));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        return StandInServer.ok(array(user, "invitees"));
    }

    private Object commissions(StandInServer.Req req) {
        JsonObject user = user(lastSegment(req));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        JsonObject result = new JsonObject();
        result.add("list", array(user, "commissions"));
        return StandInServer.ok(result);
    }

    /** All commissions, those still to come ("待到账") and those paid ("已到账"). */
    private Object commissionTotals(StandInServer.Req req) {
        JsonObject user = user(lastSegment(req));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal stay = BigDecimal.ZERO;
        BigDecimal now = BigDecimal.ZERO;
        for (JsonElement e : array(user, "commissions")) {
            JsonObject c = e.getAsJsonObject();
            BigDecimal amount = new BigDecimal(c.get("divideAmount").getAsString());
            sum = sum.add(amount);
            if ("已到账".equals(c.get("state").getAsString())) {
                now = now.add(amount);
            } else {
                stay = stay.add(amount);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("sumMoney", sum.setScale(2).toPlainString());
        result.addProperty("stayMoney", stay.setScale(2).toPlainString());
        result.addProperty("nowMoney", now.setScale(2).toPlainString());
        return StandInServer.ok(result);
    }

    /** The user's area for the real-name check: a village code (12 digits, the last three not all 0). */
    private Object checkRealName(StandInServer.Req req) {
        int userId = req.getInt("userId", 0);
        if (user(userId) == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        String code = text(req.get("sysAreaCode"));
        if (!code.matches("\\d{12}") || code.endsWith("000")) {
            return StandInServer.fail("请选择到村一级");
        }
        realName.put(userId, code);
        return StandInServer.ok(null);
    }

    private Object identities(StandInServer.Req req) {
        JsonObject user = user(req.getInt("userId", 0));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        return StandInServer.ok(array(user, "identities"));
    }

    /** One row a message type the user has messages of: the type's title and picture, the latest message's title. */
    private Object messageCentre(StandInServer.Req req) {
        JsonObject user = user(req.getInt("sUId", 0));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement t : array(conf, "messageTypes")) {
            JsonObject type = t.getAsJsonObject();
            List<JsonObject> messages = messages(user, type.get("messageType").getAsString());
            if (messages.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", type.get("title").getAsString());
            row.addProperty("messageType", type.get("messageType").getAsString());
            row.addProperty("indexUrl", type.get("indexUrl").getAsString());
            JsonObject content = new JsonObject();
            content.addProperty("content", messages.get(0).getAsJsonObject("content").get("title").getAsString());
            row.add("content", content);
            rows.add(row);
        }
        return StandInServer.ok(rows);
    }

    /** The user's messages of one type, newest first (pageSize 0: all); what is sent is read from then on. */
    private Object messagesOfType(StandInServer.Req req) {
        JsonObject user = user(req.getInt("suId", 0));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        List<JsonObject> messages = messages(user, text(req.get("messageType")));
        int pageNum = Math.max(1, req.getInt("pageNum", 0));
        int pageSize = req.getInt("pageSize", 0);
        if (pageSize > 0) {
            int from = Math.min(messages.size(), (pageNum - 1) * pageSize);
            messages = messages.subList(from, Math.min(messages.size(), from + pageSize));
        }
        JsonArray list = new JsonArray();
        synchronized (user) {
            for (JsonObject m : messages) {
                m.addProperty("read", true);
                JsonObject item = m.deepCopy();
                item.remove("read");
                list.add(item);
            }
        }
        return StandInServer.okList(list);
    }

    private Object unread(StandInServer.Req req, String messageType) {
        JsonObject user = user(lastSegment(req));
        if (user == null) {
            return StandInServer.reply(NOT_SIGNED_IN, "请先登录");
        }
        int count = 0;
        synchronized (user) {
            for (JsonObject m : messages(user, messageType)) {
                if (!m.get("read").getAsBoolean()) {
                    count++;
                }
            }
        }
        return StandInServer.ok(count);
    }

    // ---- state ----

    /** The user's state, made from the data on first use (a user the data lacks starts empty); null when signed out. */
    private JsonObject user(int userId) {
        if (userId <= 0) {
            return null;
        }
        return users.computeIfAbsent(userId, id -> {
            JsonObject all = conf.has("users") ? conf.getAsJsonObject("users") : new JsonObject();
            return all.has(String.valueOf(id)) ? all.getAsJsonObject(String.valueOf(id)).deepCopy() : new JsonObject();
        });
    }

    /** The user's messages of a type, newest first. */
    private List<JsonObject> messages(JsonObject user, String messageType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(user, "messages")) {
            if (messageType.equals(e.getAsJsonObject().get("messageType").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return out;
    }

    private JsonArray array(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static int lastSegment(StandInServer.Req req) {
        return req.getInt("*", 0);
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }
}
