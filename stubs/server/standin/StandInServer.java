/*
 * Stand-in for the app's backend, which this machine cannot reach: the REST root IConfig.getHostUrl() and the long
 * connection IConfig.getLongConnect() (same host, path /ws). A small HTTP and WebSocket server on 127.0.0.1 (NanoHTTPD),
 * state kept in memory, answers computed from the requests and its data (stubs/server/data/*.json, one file an area), in the
 * reply shape the app reads: {code, msg, result} or {code, msg, list}. Each area registers its endpoints in its own
 * class (see register below). The app is pointed at it by the system property ConfigFactory.ROOT_PROPERTY.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class StandInServer extends NanoWSD {
    /** The system property the app's ConfigFactory reads (kept here as text: the stand-in does not link the app). */
    public static final String ROOT_PROPERTY = "liwanjia.root.url";
    public static final File DATA_DIR = new File("stubs/server/data");
    public static final Gson GSON = new Gson();

    /** One endpoint: gets the request, returns the reply object (turned into JSON) or a ready NanoHTTPD Response. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** What an endpoint gets: query and form parameters, the JSON body if any, the headers (lower-case names). */
    public static final class Req {
        public final String path;
        public final Map<String, String> params;
        /** The form fields of a form body (the part of params that did not come from the URL query). */
        public final Map<String, String> form;
        public final JsonElement body;
        public final Map<String, String> headers;

        Req(String path, Map<String, String> params, Map<String, String> form, JsonElement body,
                Map<String, String> headers) {
            this.path = path;
            this.params = params;
            this.form = form;
            this.body = body;
            this.headers = headers;
        }

        /** A parameter from the query, else from a JSON object body; null when absent. */
        public String get(String name) {
            String v = params.get(name);
            if (v == null && body != null && body.isJsonObject() && body.getAsJsonObject().has(name)
                    && !body.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement e = body.getAsJsonObject().get(name);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        /** A parameter from the body alone (a form field, else a JSON object's field), never from the URL query. */
        public String fromBody(String name) {
            if (params.containsKey(name)) {
                return form.get(name); // null when only the URL query holds it
            }
            return get(name);
        }

        /** A parameter as a whole number; fallback when it is absent or not a number. */
        public int getInt(String name, int fallback) {
            String v = get(name);
            try {
                return v == null ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private static StandInServer shared;

    public final JsonObject data;
    /** Every request path received, in order (what the app asked for). */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /** The long connections open now. */
    public final List<LongConnection> connections = Collections.synchronizedList(new ArrayList<LongConnection>());
    private final Map<String, Endpoint> routes = new HashMap<>();

    public StandInServer(int port) throws IOException {
        super("127.0.0.1", port);
        data = new JsonObject();
        File[] files = DATA_DIR.listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        register();
    }

    /** Each area's endpoints: one line an area, its class beside this one. */
    private void register() {
        StartApi.register(this);
        FrameApi.register(this);
        PrinterApi.register(this);
        AddressApi.register(this);
        HomeApi.register(this);
        AccountApi.register(this);
        ScreensApi.register(this);
        CartApi.register(this);
        PayApi.register(this);
    }

    /**
     * A path ending in "/*" serves the paths one segment below it (the value under the parameter "*"); a path ending in
     * "/" takes the paths below it (a path parameter, read from Req.path).
     */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** The server the tests and the start command share (one per JVM: BaseAPI keeps the root of its first load). */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            shared = new StandInServer(port);
            // a long connection reads a frame each 9 s (the app's heartbeat): the read timeout outlasts it
            shared.start(30000, true);
            System.setProperty(ROOT_PROPERTY, shared.root());
        }
        return shared;
    }

    public String root() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    // ---- replies ----

    public static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    public static Map<String, Object> ok(Object result) {
        Map<String, Object> m = reply(200, "操作成功");
        m.put("result", result);
        return m;
    }

    public static Map<String, Object> okList(Object list) {
        Map<String, Object> m = reply(200, "操作成功");
        m.put("list", list);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        return reply(500, msg);
    }

    // ---- HTTP ----

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String path = session.getUri().replaceFirst("^/+", "");
        calls.add(path);
        try {
            // parseBody appends a form body's fields to the query's: count the query's first
            Map<String, Integer> inQuery = new HashMap<>();
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                inQuery.put(e.getKey(), e.getValue().size());
            }
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(files);
            }
            Map<String, String> params = new HashMap<>();
            Map<String, String> form = new HashMap<>();
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    params.put(e.getKey(), e.getValue().get(0));
                }
                int queried = inQuery.containsKey(e.getKey()) ? inQuery.get(e.getKey()) : 0;
                if (e.getValue().size() > queried) {
                    form.put(e.getKey(), e.getValue().get(queried));
                }
            }
            JsonElement body = null;
            String raw = files.get("postData");
            if (raw != null && !raw.trim().isEmpty()) {
                try {
                    body = JsonParser.parseString(raw);
                } catch (RuntimeException notJson) {
                    body = null;
                }
            }
            Endpoint endpoint = routes.get(path);
            int slash = path.lastIndexOf('/');
            if (endpoint == null && slash > 0) {
                // A path parameter: the route "a/b/*" serves "a/b/<value>", the value under the parameter "*".
                endpoint = routes.get(path.substring(0, slash + 1) + "*");
                params.put("*", path.substring(slash + 1));
            }
            for (int cut = slash; endpoint == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
                endpoint = routes.get(path.substring(0, cut + 1));
            }
            if (endpoint == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json",
                        GSON.toJson(reply(404, "no such endpoint: " + path)));
            }
            Object out = endpoint.handle(new Req(path, params, form, body, session.getHeaders()));
            if (out instanceof Response) {
                return (Response) out;
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json;charset=utf-8", GSON.toJson(out));
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "application/json",
                    GSON.toJson(fail(String.valueOf(e))));
        }
    }

    // ---- long connection (/ws) ----

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new LongConnection(this, handshake);
    }

    /** One client of the long connection: keeps the text frames it sent. */
    public static class LongConnection extends WebSocket {
        private final StandInServer server;
        public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

        LongConnection(StandInServer server, IHTTPSession handshake) {
            super(handshake);
            this.server = server;
        }

        @Override
        protected void onOpen() {
            server.connections.add(this);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            server.connections.remove(this);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            received.add(frame.getTextPayload());
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            server.connections.remove(this);
        }
    }
}
