// Stands in for the app's backend, which can't be had: request context, replies and the route table.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the area classes share: a {@link Call} (the BaseParam envelope of one request, its caller
 * and the server state), {@link Fail} for a non-S_OK answer, {@link Reply} for an S_OK answer with
 * a message, and {@link Routes}, the table of POST paths. {@link #o} and {@link #a} build JSON.
 */
final class Api {

    private Api() {
    }

    interface Handler {
        /** Returns the "data" of an S_OK answer (null leaves it out), or a Reply. */
        Object handle(Call c);
    }

    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class Routes {
        final Map<String, Route> map = new LinkedHashMap<>();

        /** A path anyone may call; Call.me may be null. */
        void pub(String path, Handler h) {
            map.put(path, new Route(false, h));
        }

        /** A path that needs a logged-in caller (uid + token of a live session). */
        void auth(String path, Handler h) {
            map.put(path, new Route(true, h));
        }
    }

    /** A failed call: a ResponseCode name other than S_OK, its message and an optional "info". */
    static final class Fail extends RuntimeException {
        final String code;
        final JsonObject info;
        /** The "data" of the failed answer, for the codes whose handlers read it (F_NEED_REG). */
        Object data;

        Fail(String code, String message) {
            this(code, message, null);
        }

        Fail(String code, String message, JsonObject info) {
            super(message, null, false, false);
            this.code = code;
            this.info = info;
        }

        Fail data(Object data) {
            this.data = data;
            return this;
        }
    }

    /** An S_OK answer with a message the app shows. */
    static final class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    static final class Call {
        final Store st;
        final StandInBackend srv;
        final String path;
        final JsonObject body;
        /** "params" when it is an object, else an empty object. */
        final JsonObject p;
        final long uid;
        final String token;
        /** The caller when uid and token match a live session, else null. */
        final Store.User me;

        Call(StandInBackend srv, Store st, String path, JsonObject body) {
            this.srv = srv;
            this.st = st;
            this.path = path;
            this.body = body;
            JsonElement params = body.get("params");
            this.p = params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
            this.uid = num(body, "uid");
            this.token = str(body, "token");
            this.me = st.session(uid, token);
        }

        Store.User me() {
            if (me == null) {
                throw new Fail("F_EXPIRE", "登录已失效，请重新登录");
            }
            return me;
        }

        boolean has(String k) {
            JsonElement e = p.get(k);
            return e != null && !e.isJsonNull();
        }

        long l(String k) {
            return num(p, k);
        }

        int i(String k) {
            return (int) num(p, k);
        }

        boolean b(String k) {
            JsonElement e = p.get(k);
            if (e == null || !e.isJsonPrimitive()) {
                return false;
            }
            JsonPrimitive v = e.getAsJsonPrimitive();
            return v.isBoolean() ? v.getAsBoolean() : "true".equalsIgnoreCase(v.getAsString()) || "1".equals(v.getAsString());
        }

        String s(String k) {
            return str(p, k);
        }

        /** offset and limit of a page, limit kept within 1..100 (20 when absent). */
        int offset() {
            return Math.max(0, i("offset"));
        }

        int limit() {
            int l = i("limit");
            return l <= 0 ? 20 : Math.min(l, 100);
        }

        /** The user named by key, or F_NOT_FOUND. */
        Store.User user(String key) {
            return st.need(l(key));
        }
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : (long) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = el(kv[i + 1]);
            if (v != null) {
                o.add((String) kv[i], v);
            }
        }
        return o;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            JsonElement v = el(item);
            a.add(v == null ? JsonNull.INSTANCE : v);
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Iterable) {
            return a((Iterable<?>) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
