// Stands in for the servers the app talks to and that cannot be reached here: the event server
// (the paths of the app's engine.api.ApiService, under /api/, answered by EventApi), PubNub (the
// time, history, push channel registration and subscribe calls of com.pubnub:pubnub 3.7.10) and
// Twitter (the collections that the tweet-ui stand-in reads). It serves stubs/data/event.json,
// the images in stubs/images and the files in stubs/data/files, on 127.0.0.1 only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single instance per JVM, created by start or ensureStarted, loads event.json once and seeds
 * the PubNub message log from its notifications. handle then routes every request by its first
 * path segment, and anything under /api/ goes to EventApi. The lock on mMessages guards both the
 * log and mLastTimetoken, so publish, nextTimetoken, history and subscribe all see one rising
 * timetoken sequence, and publish wakes any subscribe call waiting on that lock. Push
 * registrations live in mPushChannels under their own lock. stop sets mStopped under the message
 * lock so waiting subscribers return before the HTTP server and its threads are shut down.
 */
public class EventServer {

    public static final int DEFAULT_PORT = 18089;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** How long a subscribe call waits for a new message before it answers empty. */
    private static final long SUBSCRIBE_WAIT_MS = 280000;

    private static EventServer sInstance;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final File mStubs;
    private final JsonObject mData;
    private final EventApi mApi;
    /** Every PubNub message ({channel, timetoken, message}), oldest first. */
    private final List<JsonObject> mMessages = new ArrayList<>();
    /** PubNub push registrations: device registration id to channels. */
    private final Map<String, Set<String>> mPushChannels = new HashMap<>();
    private long mLastTimetoken;
    private volatile boolean mStopped;

    private EventServer(int port, File stubs) throws IOException {
        mStubs = stubs;
        try (Reader reader = new InputStreamReader(
                new java.io.FileInputStream(new File(stubs, "data/event.json")), StandardCharsets.UTF_8)) {
            mData = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement note : mData.getAsJsonArray("notifications")) {
            mMessages.add(note.getAsJsonObject());
            mLastTimetoken = Math.max(mLastTimetoken, note.getAsJsonObject().get("timetoken").getAsLong());
        }
        mApi = new EventApi(mData);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "event-server");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts the server on 127.0.0.1 and the given port (default 18089) and keeps it running. */
    public static void main(String[] args) {
        EventServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Event server listening on " + server.getBaseUrl()
                + " (data: " + server.mStubs.getAbsolutePath() + ")");
    }

    /** The one server of this JVM, started on first use on the port of -Deventserver.port (18089). */
    public static synchronized EventServer ensureStarted() {
        return sInstance != null ? sInstance
                : start(Integer.getInteger("eventserver.port", DEFAULT_PORT));
    }

    public static synchronized EventServer start(int port) {
        if (sInstance != null) {
            throw new IllegalStateException("Event server already running on " + sInstance.getBaseUrl());
        }
        try {
            sInstance = new EventServer(port, findStubs());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the event server on 127.0.0.1:" + port, e);
        }
        return sInstance;
    }

    public void stop() {
        synchronized (EventServer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        synchronized (mMessages) {
            mStopped = true;
            mMessages.notifyAll();
        }
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Publishes a message on a PubNub channel, as the event's back office would; returns its timetoken. */
    public long publish(String channel, JsonObject message) {
        synchronized (mMessages) {
            mLastTimetoken = Math.max(mLastTimetoken + 1, System.currentTimeMillis() * 10000L);
            JsonObject entry = new JsonObject();
            entry.addProperty("channel", channel);
            entry.addProperty("timetoken", mLastTimetoken);
            entry.add("message", message);
            mMessages.add(entry);
            mMessages.notifyAll();
            return mLastTimetoken;
        }
    }

    /** The channels a device registration id was given for PubNub push. */
    public Set<String> getPushChannels(String registrationId) {
        synchronized (mPushChannels) {
            Set<String> channels = mPushChannels.get(registrationId);
            return channels == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(channels);
        }
    }

    public EventApi getApi() {
        return mApi;
    }

    private static File findStubs() {
        String configured = System.getProperty("eventserver.stubs");
        if (configured != null) {
            return new File(configured);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, "stubs/data/event.json").isFile()) {
                return new File(dir, "stubs");
            }
        }
        throw new IllegalStateException("stubs/data/event.json not found; set -Deventserver.stubs");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Req req = null;
        try {
            req = new Req(exchange);
            String[] seg = req.seg;
            String first = seg.length > 0 ? seg[0] : "";
            if (first.equals("api")) {
                mApi.handle(req);
            } else if (first.equals("time")) {
                req.json(200, array(new JsonPrimitive(nextTimetoken())));
            } else if (first.equals("v2") && seg.length >= 6 && seg[1].equals("history")) {
                history(req);
            } else if (first.equals("v2") && seg.length >= 4 && seg[1].equals("subscribe")) {
                subscribe(req, seg[2], seg[3], req.param("tt"));
            } else if (first.equals("v1") && seg.length == 6 && seg[1].equals("push") && seg[4].equals("devices")) {
                push(req);
            } else if (first.equals("v2") && seg.length >= 2 && seg[1].startsWith("presence")) {
                JsonObject ok = new JsonObject();
                ok.addProperty("status", 200);
                ok.addProperty("message", "OK");
                ok.addProperty("service", "Presence");
                req.json(200, ok);
            } else if (first.equals("twitter") && seg.length == 3 && seg[1].equals("collections")) {
                JsonObject collection = EventApi.byId(mData.getAsJsonArray("tweetCollections"), seg[2]);
                if (collection == null) {
                    req.json(404, EventApi.error("not_found", "No collection " + seg[2]));
                } else {
                    req.json(200, collection.get("tweets"));
                }
            } else if ((first.equals("images") || first.equals("files")) && seg.length == 2) {
                File file = new File(first.equals("images") ? new File(mStubs, "images")
                        : new File(mStubs, "data/files"), seg[1]);
                if (!seg[1].matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") || !file.isFile()) {
                    req.json(404, EventApi.error("not_found", "No file " + req.path));
                } else {
                    req.bytes(200, contentType(seg[1]), Files.readAllBytes(file.toPath()));
                }
            } else if (first.equals("avatars") && seg.length == 2 && mApi.getAvatar(seg[1]) != null) {
                req.bytes(200, contentType(seg[1]), mApi.getAvatar(seg[1]));
            } else if (first.equals("about")) {
                req.bytes(200, "text/html; charset=utf-8", aboutPage(seg.length > 1 ? seg[1] : ""));
            } else {
                req.json(404, EventApi.error("not_found", "No such path: " + req.path));
            }
        } catch (NumberFormatException e) {
            req.json(400, EventApi.error("invalid_request", String.valueOf(e)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            req.json(500, EventApi.error("server_error", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /** The current timetoken (17 digits: 100 ns units); later messages get larger ones. */
    private long nextTimetoken() {
        synchronized (mMessages) {
            mLastTimetoken = Math.max(mLastTimetoken, System.currentTimeMillis() * 10000L);
            return mLastTimetoken;
        }
    }

    private boolean badSubscribeKey(Req req, String key) throws IOException {
        if (mData.getAsJsonObject("pubnub").get("subscribeKey").getAsString().equals(key)) {
            return false;
        }
        JsonObject error = new JsonObject();
        error.addProperty("status", 400);
        error.addProperty("message", "Invalid Subscribe Key");
        error.addProperty("error", true);
        error.addProperty("service", "Access Manager");
        req.json(400, error);
        return true;
    }

    /**
     * GET /v2/history/sub-key/{sub}/channel/{channel}?count&reverse&include_token&start&end. Without
     * reverse the newest messages before start come back; with reverse the oldest after start.
     * Both ways they are listed oldest first, as [[messages], firstTimetoken, lastTimetoken].
     */
    private void history(Req req) throws IOException {
        if (badSubscribeKey(req, req.seg[3])) {
            return;
        }
        String channel = req.seg[5];
        boolean reverse = "true".equals(req.param("reverse"));
        boolean withToken = "true".equals(req.param("include_token"));
        int count = req.param("count") != null ? Math.min(100, Integer.parseInt(req.param("count"))) : 100;
        long start = req.param("start") != null ? Long.parseLong(req.param("start")) : -1;
        long end = req.param("end") != null ? Long.parseLong(req.param("end")) : -1;
        List<JsonObject> found = new ArrayList<>();
        synchronized (mMessages) {
            for (JsonObject entry : mMessages) {
                long tt = entry.get("timetoken").getAsLong();
                boolean inRange = reverse ? (start < 0 || tt > start) && (end < 0 || tt <= end)
                        : (start < 0 || tt < start) && (end < 0 || tt >= end);
                if (channel.equals(entry.get("channel").getAsString()) && inRange) {
                    found.add(entry);
                }
            }
        }
        if (found.size() > count) {
            found = reverse ? found.subList(0, count) : found.subList(found.size() - count, found.size());
        }
        JsonArray messages = new JsonArray();
        for (JsonObject entry : found) {
            if (withToken) {
                JsonObject item = new JsonObject();
                item.add("message", entry.get("message"));
                item.add("timetoken", entry.get("timetoken"));
                messages.add(item);
            } else {
                messages.add(entry.get("message"));
            }
        }
        long first = found.isEmpty() ? 0 : found.get(0).get("timetoken").getAsLong();
        long last = found.isEmpty() ? 0 : found.get(found.size() - 1).get("timetoken").getAsLong();
        req.json(200, array(messages, new JsonPrimitive(first), new JsonPrimitive(last)));
    }

    /**
     * GET /v2/subscribe/{sub}/{channels}/0?tt={timetoken}: with timetoken 0 it answers the current
     * timetoken at once; otherwise the messages of the channels newer than the timetoken, waiting
     * (up to SUBSCRIBE_WAIT_MS, or until the server stops) for one to be published.
     */
    private void subscribe(Req req, String key, String channelList, String timetoken) throws IOException {
        if (badSubscribeKey(req, key)) {
            return;
        }
        Set<String> channels = new LinkedHashSet<>(Arrays.asList(channelList.split(",")));
        long since = timetoken == null || timetoken.isEmpty() ? 0 : Long.parseLong(timetoken);
        List<JsonObject> found = new ArrayList<>();
        long now;
        synchronized (mMessages) {
            long deadline = System.currentTimeMillis() + SUBSCRIBE_WAIT_MS;
            while (true) {
                now = Math.max(mLastTimetoken, since);
                if (since == 0) {
                    now = nextTimetoken();
                    break;
                }
                for (JsonObject entry : mMessages) {
                    if (entry.get("timetoken").getAsLong() > since
                            && channels.contains(entry.get("channel").getAsString())) {
                        found.add(entry);
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if (!found.isEmpty() || left <= 0 || mStopped) {
                    break;
                }
                try {
                    mMessages.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("t", v2Timetoken(now));
        JsonArray messages = new JsonArray();
        for (JsonObject entry : found) {
            JsonObject item = new JsonObject();
            item.addProperty("a", "1");
            item.addProperty("f", 0);
            item.addProperty("i", "event-server");
            item.add("p", v2Timetoken(entry.get("timetoken").getAsLong()));
            item.addProperty("k", key);
            item.add("c", entry.get("channel"));
            item.add("d", entry.get("message"));
            item.add("b", entry.get("channel"));
            messages.add(item);
        }
        answer.add("m", messages);
        req.json(200, answer);
    }

    private static JsonObject v2Timetoken(long timetoken) {
        JsonObject t = new JsonObject();
        t.addProperty("t", String.valueOf(timetoken));
        t.addProperty("r", 1);
        return t;
    }

    /** GET /v1/push/sub-key/{sub}/devices/{registrationId}?type=gcm&add=a,b (or &remove=a,b). */
    private void push(Req req) throws IOException {
        if (badSubscribeKey(req, req.seg[3])) {
            return;
        }
        String device = req.seg[5];
        // Registrations are kept per registration id only, and the type parameter is ignored,
        // whereas PubNub keeps gcm and apns registrations apart by that type.
        synchronized (mPushChannels) {
            Set<String> channels = mPushChannels.get(device);
            if (channels == null) {
                channels = new LinkedHashSet<>();
                mPushChannels.put(device, channels);
            }
            channels.addAll(req.params("add"));
            channels.removeAll(req.params("remove"));
            // A call with neither add nor remove gets this same reply, whereas PubNub answers such
            // a call with the list of the device's channels; getPushChannels is the only way to
            // read them here.
            req.json(200, array(new JsonPrimitive(1), new JsonPrimitive("Modified Channels")));
        }
    }

    /** The event's own web pages (GET /about/{page}): the event name, dates and venue. */
    private byte[] aboutPage(String page) {
        JsonObject event = mData.getAsJsonArray("events").get(0).getAsJsonObject();
        String name = event.get("name").getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + (page.isEmpty() ? "" : " - " + page.replaceAll("[^A-Za-z0-9-]", ""))
                + "</h1><p>" + event.getAsJsonObject("config").get("startDate").getAsString().substring(0, 10)
                + " to " + event.get("endDate").getAsString().substring(0, 10) + "</p><p>"
                + event.get("venue").getAsString() + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? "image/jpeg" : lower.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    static JsonArray array(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    /** One request: its path segments, query and form parameters, body, and the answer helpers. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final String[] seg;
        /** Scheme and authority the client used, which "{base}" in answers is replaced with. */
        final String base;
        private final Map<String, List<String>> mParams = new LinkedHashMap<>();
        private byte[] mBody;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            List<String> parts = new ArrayList<>();
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(decode(part));
                }
            }
            seg = parts.toArray(new String[parts.size()]);
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body(), StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null) {
                return;
            }
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                if (!mParams.containsKey(name)) {
                    mParams.put(name, new ArrayList<String>());
                }
                mParams.get(name).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;  // not valid percent-encoding: taken as it is
            }
        }

        /** The first value of a query or form parameter, or null. */
        String param(String name) {
            List<String> values = mParams.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Every value of a parameter, given repeatedly or comma-separated. */
        List<String> params(String name) {
            List<String> all = new ArrayList<>();
            List<String> values = mParams.get(name);
            if (values != null) {
                for (String value : values) {
                    for (String one : value.split(",")) {
                        if (!one.trim().isEmpty()) {
                            all.add(one.trim());
                        }
                    }
                }
            }
            return all;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        byte[] body() throws IOException {
            if (mBody == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = ex.getRequestBody();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                mBody = out.toByteArray();
            }
            return mBody;
        }

        void json(int status, JsonElement body) throws IOException {
            bytes(status, "application/json; charset=utf-8",
                    GSON.toJson(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        }

        void bytes(int status, String type, byte[] data) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
