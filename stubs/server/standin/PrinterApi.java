/*
 * Part of the stand-in backend (see StandInServer): the merchant auto-print. merchantAutoPrintState/<userId> tells
 * whether the user's store prints its orders automatically ("1") or not ("0"), from data/printer.json ("printer":
 * users with their store, merchants with their autoPrint flag and their orders); the check the settings switch
 * asks before it acts (getBarCode) is ScreensApi's. On the long connection (/ws, StandInServer.LongConnection keeps the frames a
 * client sent) the first frame names the client's merchant ({"messageBody":{"merchantId":...}}) and the heartbeats
 * are {"type":"XT"} frames; pushOrders sends a merchant's orders to its clients as print jobs
 * {"type":"print_bill_merchant"|"print_bill_mall","date":"<order JSON>"}, as the backend does when orders come in.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import fi.iki.elonen.NanoWSD;

public final class PrinterApi {
    private PrinterApi() {
    }

    static void register(StandInServer s) {
        s.route("lwjwlkj/merchant/merchantAutoPrintState/*", req -> StandInServer.ok(autoPrintState(s, req.get("*"))));
    }

    private static JsonObject printer(StandInServer s) {
        return s.data.getAsJsonObject("printer");
    }

    private static JsonObject merchant(StandInServer s, String merchantId) {
        for (JsonElement e : printer(s).getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("merchantId").getAsString().equals(merchantId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "1" when the user's store is a merchant that prints automatically, else "0" (any other user too). */
    private static String autoPrintState(StandInServer s, String userId) {
        for (JsonElement e : printer(s).getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("userId").getAsString().equals(userId)) {
                JsonObject merchant = merchant(s, user.get("storeId").getAsString());
                return merchant != null && "1".equals(merchant.get("autoPrint").getAsString()) ? "1" : "0";
            }
        }
        return "0";
    }

    /** The merchant id a client gave in its first frame, null before it sent one. */
    public static String merchantId(StandInServer.LongConnection c) {
        synchronized (c.received) {
            if (c.received.isEmpty()) {
                return null;
            }
            JsonObject first = JsonParser.parseString(c.received.get(0)).getAsJsonObject();
            JsonElement body = first.get("messageBody");
            return body != null && body.isJsonObject() && body.getAsJsonObject().has("merchantId")
                    ? body.getAsJsonObject().get("merchantId").getAsString() : null;
        }
    }

    /** How many heartbeat frames the client sent. */
    public static int heartbeats(StandInServer.LongConnection c) {
        int n = 0;
        synchronized (c.received) {
            for (String frame : c.received) {
                JsonObject o = JsonParser.parseString(frame).getAsJsonObject();
                n += o.has("type") && "XT".equals(o.get("type").getAsString()) ? 1 : 0;
            }
        }
        return n;
    }

    /** The open long connections of a merchant's clients. */
    public static List<StandInServer.LongConnection> connections(StandInServer s, String merchantId) {
        List<StandInServer.LongConnection> out = new ArrayList<>();
        synchronized (s.connections) {
            for (StandInServer.LongConnection c : s.connections) {
                if (c.isOpen() && merchantId.equals(merchantId(c))) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** Sends every order of the merchant to each of its clients as a print job; the number of jobs sent. */
    public static int pushOrders(StandInServer s, String merchantId) throws Exception {
        JsonObject merchant = merchant(s, merchantId);
        List<String> jobs = new ArrayList<>();
        for (JsonElement order : merchant.getAsJsonArray("marketOrders")) {
            JsonObject o = order.getAsJsonObject().deepCopy();
            o.addProperty("merName", merchant.get("name").getAsString());
            jobs.add(job("print_bill_merchant", o));
        }
        for (JsonElement order : merchant.getAsJsonArray("mallOrders")) {
            JsonObject o = order.getAsJsonObject().deepCopy();
            o.addProperty("storeName", merchant.get("name").getAsString());
            jobs.add(job("print_bill_mall", o));
        }
        int sent = 0;
        for (StandInServer.LongConnection c : connections(s, merchantId)) {
            for (String job : jobs) {
                c.send(job);
                sent++;
            }
        }
        return sent;
    }

    private static String job(String type, JsonObject order) {
        JsonObject job = new JsonObject();
        job.addProperty("type", type);
        job.addProperty("date", order.toString());
        return job.toString();
    }

    /** The backend ends the merchant's long connections (as when it restarts). */
    public static void disconnect(StandInServer s, String merchantId) throws Exception {
        for (StandInServer.LongConnection c : connections(s, merchantId)) {
            c.close(NanoWSD.WebSocketFrame.CloseCode.GoingAway, "服务端断开", false);
        }
    }
}
