// Stands in for the event server's API, the paths of the app's engine.api.ApiService (under /api/):
// OAuth tokens for the app's client (client_credentials) and for users (password grant), the
// event's content filtered by event, ids, session, speaker and category, and per user the
// bookmarks, profile, avatar and device tokens. Content comes from stubs/data/event.json; what
// users change is kept in memory while the server runs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EventApi {

    private static final long TOKEN_SECONDS = 30L * 24 * 3600;
    private static final String[] PROFILE_FIELDS =
            {"firstName", "lastName", "jobTitle", "company", "contactNumber", "profile"};

    private final JsonObject mData;
    private final Map<String, Principal> mTokens = new HashMap<>();
    private final Map<String, byte[]> mAvatars = new HashMap<>();
    private final JsonArray mBookmarks = new JsonArray();
    private final JsonArray mDevices = new JsonArray();
    private final SecureRandom mRandom = new SecureRandom();

    /** Who a request acts for: the client, and the user when the token came from a login. */
    private static final class Principal {
        final String clientId;
        final String userId;
        final long expires;

        Principal(String clientId, String userId, long expires) {
            this.clientId = clientId;
            this.userId = userId;
            this.expires = expires;
        }
    }

    EventApi(JsonObject data) {
        mData = data;
    }

    /** The device tokens stored so far ({id, eventId, token, gateway, userId}). */
    public synchronized JsonArray getDeviceTokens() {
        return copy(mDevices).getAsJsonArray();
    }

    synchronized byte[] getAvatar(String name) {
        return mAvatars.get(name);
    }

    synchronized void handle(EventServer.Req req) throws IOException {
        String name = req.seg.length > 1 ? req.seg[1] : "";
        String id = req.seg.length > 2 ? req.seg[2] : null;
        String expected = name.equals("deleteBookmark") ? "DELETE"
                : name.startsWith("post") || name.equals("addBookmark") || name.equals("getAccessToken")
                || name.equals("requestLogin") ? "POST" : "GET";
        if (!expected.equals(req.method)) {
            req.json(405, error("method_not_allowed", req.method + " not allowed on " + req.path));
            return;
        }
        if (name.equals("getAccessToken")) {
            token(req);
            return;
        }
        Principal who = principal(req);
        if (who == null) {
            req.ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            req.json(401, error("invalid_token", "A valid access token is required"));
            return;
        }
        String ev = req.param("eventId");
        JsonElement answer;
        switch (name) {
            case "requestLogin": login(req); return;
            case "postDeviceToken": deviceToken(req, who); return;
            case "addBookmark": case "deleteBookmark": case "requestBookmarkedSessions":
            case "getProfile": case "postProfile": case "postAvatar":
                if (who.userId == null) {
                    req.json(401, error("unauthorized", "Log in to use " + name));
                } else if (!name.contains("Bookmark") && !who.userId.equals(id)) {
                    req.json(403, error("forbidden", "Not your profile"));
                } else {
                    userCall(req, name, id, ev, user(who.userId));
                }
                return;
            case "requestSubMenus": answer = byId(list("menus"), id); break;
            case "requestPageDetail": answer = byId(list("pages"), id); break;
            case "requestAgenda": answer = byId(list("sessions"), id); break;
            case "requestGroup": answer = byId(list("groups"), id); break;
            case "requestSpeaker": answer = byId(people(null), id); break;
            case "requestCompany": answer = byId(list("companies"), id); break;
            case "requestMap": answer = map(id); break;
            case "requestSpeakersByIds": answer = withIds(people(null), req.params("ids")); break;
            default:
                if (ev == null) {
                    req.json(name.startsWith("request") ? 400 : 404, name.startsWith("request")
                            ? error("invalid_request", "eventId is required") : error("not_found", req.path));
                    return;
                }
                answer = eventList(name, ev, req, who);
        }
        if (answer == null) {
            req.json(404, error("not_found", "Nothing at " + req.path));
        } else {
            req.json(200, answer);
        }
    }

    /** The lists of one event; null (404) for an unknown name or event. */
    private JsonElement eventList(String name, String ev, EventServer.Req req, Principal who) {
        switch (name) {
            case "requestEventConfig": {
                JsonObject event = byId(list("events"), ev);
                if (event == null) {
                    return null;
                }
                JsonObject config = copy(event.get("config")).getAsJsonObject();
                config.add("id", event.get("id"));
                config.add("name", event.get("name"));
                return config;
            }
            case "requestMenus": {
                JsonArray menus = new JsonArray();
                for (JsonObject main : ofEvent("menus", ev)) {  // the tab bar's menu comes first
                    if ("main".equals(main.get("location").getAsString())) {
                        menus.add(main);
                    }
                }
                for (JsonObject other : ofEvent("menus", ev)) {
                    if (!"main".equals(other.get("location").getAsString())) {
                        menus.add(other);
                    }
                }
                return menus;
            }
            case "requestFeaturedItems": return array(ofEvent("featuredItems", ev));
            case "requestAgendas": return array(ofEvent("sessions", ev));
            case "requestSessionGroups": return array(where(ofEvent("groups", ev), "sessionId", req.param("sessionId")));
            case "requestSessionSets": return array(ofEvent("sessionSets", ev));
            case "requestSpeakers": return people(ev);
            case "requestSpeakerCategories": return array(ofEvent("speakerCategories", ev));
            case "requestFloorPlan": return array(ofEvent("floorPlans", ev));
            case "requestTags": return array(ofEvent("tags", ev));
            case "requestCompanies": return array(ofEvent("companies", ev));
            case "requestCompanyCategories": return array(ofEvent("companyCategories", ev));
            case "requestSpeakerSessions": {
                // a speaker's sessions are those with a group that lists the speaker
                List<String> sessionIds = new ArrayList<>();
                for (JsonObject group : ofEvent("groups", ev)) {
                    if (strings(group.get("people")).contains(req.param("speakerId"))) {
                        sessionIds.add(group.get("sessionId").getAsString());
                    }
                }
                return withIds(array(ofEvent("sessions", ev)), sessionIds);
            }
            case "requestSpeakersWithGroups": {
                JsonArray pairs = new JsonArray();
                JsonArray people = people(ev);
                for (JsonObject group : where(ofEvent("groups", ev), "sessionId", req.param("sessionId"))) {
                    for (String personId : strings(group.get("people"))) {
                        JsonObject pair = new JsonObject();
                        pair.add("speaker", byId(people, personId));
                        pair.add("group", group);
                        pairs.add(pair);
                    }
                }
                return pairs;
            }
            default: return null;
        }
    }

    /** POST getAccessToken (grant_type=client_credentials), with the client's Basic credentials. */
    private void token(EventServer.Req req) throws IOException {
        Principal client = principal(req);
        String auth = req.header("Authorization");
        if (client == null || auth == null || !auth.startsWith("Basic ")) {
            req.ex.getResponseHeaders().set("WWW-Authenticate", "Basic");
            req.json(401, error("invalid_client", "Client authentication failed"));
        } else if (!"client_credentials".equals(req.param("grant_type"))) {
            req.json(400, error("unsupported_grant_type", "Use grant_type=client_credentials"));
        } else {
            req.json(200, issue(client.clientId, null));
        }
    }

    /** POST requestLogin (email, password, grant_type=password, eventId): the password grant. */
    private void login(EventServer.Req req) throws IOException {
        if (!"password".equals(req.param("grant_type"))) {
            req.json(400, error("unsupported_grant_type", "Use grant_type=password"));
            return;
        }
        String email = req.param("email");
        String password = req.param("password");
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (email != null && password != null && email.trim().equalsIgnoreCase(user.get("email").getAsString())
                    && (req.param("eventId") == null || req.param("eventId").equals(user.get("eventId").getAsString()))
                    && MessageDigest.isEqual(sha256(user.get("salt").getAsString() + password).getBytes(StandardCharsets.UTF_8),
                    user.get("passwordHash").getAsString().getBytes(StandardCharsets.UTF_8))) {
                JsonObject token = issue(principal(req).clientId, user.get("id").getAsString());
                token.add("userId", user.get("id"));
                req.json(200, token);
                return;
            }
        }
        req.json(400, error("invalid_grant", "The e-mail address or password is incorrect."));
    }

    private JsonObject issue(String clientId, String userId) {
        byte[] bytes = new byte[24];
        mRandom.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        mTokens.put(token, new Principal(clientId, userId, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", TOKEN_SECONDS);
        return answer;
    }

    /** The client's Basic credentials, or a bearer token this server issued and that is still valid. */
    private Principal principal(EventServer.Req req) {
        String auth = req.header("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            String pair;
            try {
                pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
            int colon = pair.indexOf(':');
            JsonObject client = colon < 0 ? null : byId(list("clients"), pair.substring(0, colon));
            return client != null && client.get("secret").getAsString().equals(pair.substring(colon + 1))
                    ? new Principal(client.get("id").getAsString(), null, Long.MAX_VALUE) : null;
        }
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            Principal principal = mTokens.get(auth.substring(7).trim());
            return principal != null && principal.expires > System.currentTimeMillis() ? principal : null;
        }
        return null;
    }

    /** POST postDeviceToken (eventId, token, gateway): stores the device's push token. */
    private void deviceToken(EventServer.Req req, Principal who) throws IOException {
        String ev = req.param("eventId");
        String token = req.param("token");
        String gateway = req.param("gateway");
        JsonArray errors = new JsonArray();
        if (ev == null || byId(list("events"), ev) == null) {
            errors.add(fieldError("eventId", "\"eventId\" must be a known event"));
        }
        if (token == null || token.trim().isEmpty()) {
            errors.add(fieldError("token", "\"token\" is not allowed to be empty"));
        }
        if (!"gcm".equals(gateway) && !"apns".equals(gateway)) {
            errors.add(fieldError("gateway", "\"gateway\" must be one of [gcm, apns]"));
        }
        if (errors.size() > 0) {
            req.json(400, validation(errors));
            return;
        }
        JsonObject device = null;
        for (JsonObject stored : where(where(mDevices, "eventId", ev), "token", token)) {
            device = stored;
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", UUID.randomUUID().toString());
            device.addProperty("eventId", ev);
            device.addProperty("token", token);
            mDevices.add(device);
        }
        device.addProperty("gateway", gateway);
        device.addProperty("userId", who.userId);
        req.json(200, device);
    }

    private void userCall(EventServer.Req req, String name, String id, String ev, JsonObject user) throws IOException {
        String userId = user.get("id").getAsString();
        switch (name) {
            case "requestBookmarkedSessions":
                req.json(200, array(where(where(mBookmarks, "userId", userId), "eventId", ev)));
                return;
            case "addBookmark": {
                JsonObject body = jsonBody(req);
                String resourceId = body == null || !body.has("resourceId") ? null : body.get("resourceId").getAsString();
                if (ev == null || resourceId == null || byId(array(ofEvent("sessions", ev)), resourceId) == null) {
                    req.json(400, validation(one(fieldError("resourceId", "\"resourceId\" must be a session of the event"))));
                    return;
                }
                String bookmarkId = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsString()
                        : UUID.randomUUID().toString();
                JsonObject same = byId(mBookmarks, bookmarkId);
                if (same != null && !userId.equals(same.get("userId").getAsString())) {
                    req.json(409, error("conflict", "Bookmark id " + bookmarkId + " is taken"));
                    return;
                }
                for (JsonObject existing : where(where(mBookmarks, "userId", userId), "resourceId", resourceId)) {
                    same = existing;  // one bookmark per session: the existing one is kept
                }
                if (same == null) {
                    same = new JsonObject();
                    same.addProperty("id", bookmarkId);
                    same.addProperty("eventId", ev);
                    same.addProperty("userId", userId);
                    same.addProperty("resourceId", resourceId);
                    same.addProperty("resourceName", "sessions");
                    mBookmarks.add(same);
                }
                req.json(200, same);
                return;
            }
            case "deleteBookmark": {
                JsonObject gone = new JsonObject();
                gone.addProperty("id", id);
                gone.addProperty("count", 0);
                for (int i = 0; i < mBookmarks.size(); i++) {
                    JsonObject bookmark = mBookmarks.get(i).getAsJsonObject();
                    if (bookmark.get("id").getAsString().equals(id) && bookmark.get("userId").getAsString().equals(userId)) {
                        gone = copy(mBookmarks.remove(i)).getAsJsonObject();
                        gone.addProperty("count", 1);
                        break;
                    }
                }
                req.json(200, gone);
                return;
            }
            case "getProfile":
                req.json(200, userOut(user, userId));
                return;
            case "postProfile":
                updateProfile(req, user);
                return;
            default:
                uploadAvatar(req, user);
        }
    }

    /** POST postProfile/{userId} with the user's JSON: changes the profile fields that are valid. */
    private void updateProfile(EventServer.Req req, JsonObject user) throws IOException {
        JsonObject body = jsonBody(req);
        if (body == null) {
            req.json(400, validation(one(fieldError("user", "The body must be a JSON object"))));
            return;
        }
        JsonArray errors = new JsonArray();
        for (String field : PROFILE_FIELDS) {
            JsonElement value = body.get(field);
            String text = value == null || value.isJsonNull() ? null : value.getAsString().trim();
            int max = field.equals("profile") ? 1000 : 100;
            if (text == null) {
                continue;
            } else if (text.isEmpty() && (field.equals("firstName") || field.equals("lastName"))) {
                errors.add(fieldError(field, "\"" + field + "\" is not allowed to be empty"));
            } else if (text.length() > max) {
                errors.add(fieldError(field, "\"" + field + "\" length must be at most " + max + " characters"));
            } else if (field.equals("contactNumber") && !text.matches("[+0-9 ()-]*")) {
                errors.add(fieldError(field, "\"contactNumber\" may hold only digits, spaces, +, -, ( and )"));
            }
        }
        if (errors.size() > 0) {
            req.json(400, validation(errors));
            return;
        }
        for (String field : PROFILE_FIELDS) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                user.addProperty(field, body.get(field).getAsString().trim());
            }
        }
        req.json(200, userOut(user, user.get("id").getAsString()));
    }

    /** POST postAvatar/{userId}, multipart with a JPEG or PNG part named "avatar". */
    private void uploadAvatar(EventServer.Req req, JsonObject user) throws IOException {
        byte[] image = part(req.body(), req.header("Content-Type"), "avatar");
        boolean jpeg = image != null && image.length > 3 && (image[0] & 0xff) == 0xFF && (image[1] & 0xff) == 0xD8;
        boolean png = image != null && image.length > 8 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        if (!jpeg && !png || image.length > 5 * 1024 * 1024) {
            req.json(400, validation(one(fieldError("avatar", "\"avatar\" must be a JPEG or PNG image of at most 5 MB"))));
            return;
        }
        String name = user.get("id").getAsString() + "-" + (mAvatars.size() + 1) + (png ? ".png" : ".jpg");
        mAvatars.put(name, image);
        user.addProperty("avatar", "{base}/avatars/" + name);
        req.json(200, userOut(user, user.get("id").getAsString()));
    }

    /** The body of one part of a multipart/form-data request, or null. */
    private static byte[] part(byte[] body, String contentType, String name) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delimiter, 0); pos >= 0; ) {
            int next = indexOf(body, delimiter, pos + delimiter.length);
            int headersEnd = indexOf(body, blank, pos);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return null;
            }
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.ISO_8859_1);
            if (headers.matches("(?is).*content-disposition:[^\r\n]*[;\\s]name=\"" + name + "\".*")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The event's people: its speakers and its attendees. */
    private JsonArray people(String ev) {
        JsonArray people = new JsonArray();
        for (JsonElement person : list("people")) {
            if (ev == null || ev.equals(person.getAsJsonObject().get("eventId").getAsString())) {
                people.add(person);
            }
        }
        // The event's attendees are people too (the ticket screen finds the user among them by id).
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (ev != null && !ev.equals(user.get("eventId").getAsString())) {
                continue;
            }
            JsonObject person = userOut(user, user.get("id").getAsString());
            person.remove("email");
            person.remove("contactNumber");
            person.addProperty("isSpeaker", false);
            person.add("categories", new JsonArray());
            people.add(person);
        }
        return people;
    }

    /** A user as the API shows it: no password data, and the regId only to the user. */
    private static JsonObject userOut(JsonObject user, String callerId) {
        JsonObject out = copy(user).getAsJsonObject();
        out.remove("salt");
        out.remove("passwordHash");
        if (!user.get("id").getAsString().equals(callerId)) {
            out.remove("regId");
        }
        return out;
    }

    private JsonObject map(String id) {
        JsonObject plan = byId(list("floorPlans"), id);
        if (plan == null) {
            return null;
        }
        JsonObject map = new JsonObject();
        map.add("id", plan.get("id"));
        map.add("name", plan.get("name"));
        map.add("mapUrl", plan.get("mapUrl"));
        return map;
    }

    private JsonObject user(String id) {
        return byId(list("users"), id);
    }

    private JsonArray list(String name) {
        return mData.getAsJsonArray(name);
    }

    private List<JsonObject> ofEvent(String name, String ev) {
        return where(list(name), "eventId", ev);
    }

    private static JsonObject jsonBody(EventServer.Req req) throws IOException {
        try {
            JsonElement body = new JsonParser().parse(new String(req.body(), StandardCharsets.UTF_8));
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static List<JsonObject> where(Iterable<? extends JsonElement> items, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : items) {
            JsonElement actual = item.getAsJsonObject().get(field);
            if (actual != null && !actual.isJsonNull() && actual.getAsString().equals(value)) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    static JsonObject byId(JsonArray items, String id) {
        List<JsonObject> found = id == null ? new ArrayList<JsonObject>() : where(items, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonArray withIds(JsonArray items, List<String> ids) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (ids.contains(item.getAsJsonObject().get("id").getAsString())) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<String> strings(JsonElement array) {
        List<String> values = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement value : array.getAsJsonArray()) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    private static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    private static JsonArray one(JsonElement item) {
        return EventServer.array(item);
    }

    private static JsonElement copy(JsonElement element) {
        return new JsonParser().parse(element.toString());
    }

    static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        error.addProperty("message", message);
        return error;
    }

    private static JsonObject fieldError(String field, String message) {
        JsonObject context = new JsonObject();
        context.addProperty("key", field);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("path", field);
        error.add("context", context);
        return error;
    }

    /** A 400 answer listing validation errors ({message, path, context: {key}}). */
    private static JsonObject validation(JsonArray errors) {
        JsonObject answer = error("invalid_request", errors.get(0).getAsJsonObject().get("message").getAsString());
        answer.addProperty("statusCode", 400);
        answer.add("errors", errors);
        return answer;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
