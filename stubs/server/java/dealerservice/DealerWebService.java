/*
 * Stands in for the dealer's web service that the app talks to (WebServices, base URL
 * http://localhost:18089/). A plain JDK HTTP server on 127.0.0.1:18089 whose state lives in memory,
 * seeded from stubs/server/seed.json; every reply is computed from the request and that state. Used
 * by the tests (start(), reset() between tests) and by the README's start (run main()).
 */
package dealerservice;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class DealerWebService {

    public static final int PORT = 18089;
    private static final String SEED = "stubs/server/seed.json";
    private static DealerWebService instance;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private int deviceCounter; // never reset, so device ids stay unique for the life of the JVM
    private JsonObject seed;
    private String minimumVersion;
    private final Set<String> devices = new HashSet<>();
    private final Map<String, Boolean> privacyAccepted = new HashMap<>(); // by DeviceId header
    private final Map<String, JsonObject> tokens = new HashMap<>(); // access token -> seeded user
    private final List<JsonObject> deviceUpdates = new ArrayList<>();
    private final List<JsonObject> geofenceBreaches = new ArrayList<>();

    private record Reply(int status, JsonObject body) {}

    private DealerWebService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "dealer-web-service");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        reset();
    }

    /** Starts this JVM's one server on 127.0.0.1:18089 unless it already runs, and returns it. */
    public static synchronized DealerWebService start() {
        if (instance == null) {
            try {
                DealerWebService service = new DealerWebService();
                Thread starter = new Thread(service.server::start); // the dispatcher inherits daemon
                starter.setDaemon(true);
                starter.start();
                starter.join();
                instance = service;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("Cannot serve on 127.0.0.1:" + PORT, e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Dealer web service on http://localhost:" + PORT + "/");
        Thread.currentThread().join();
    }

    /** Forgets everything recorded and reloads the state from the seed file. */
    public synchronized void reset() {
        Path path = Path.of(SEED);
        if (!Files.isRegularFile(path) && System.getProperty("basedir") != null) {
            path = Path.of(System.getProperty("basedir"), SEED);
        }
        try {
            seed = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read seed " + path.toAbsolutePath(), e);
        }
        minimumVersion = seed.get("MinimumVersion").getAsString();
        List.of(devices, deviceUpdates, geofenceBreaches).forEach(Collection::clear);
        privacyAccepted.clear();
        tokens.clear();
    }

    /** Copies of the bodies received by api/devices/update, in order (unknown device ids too). */
    public synchronized List<JsonObject> getDeviceUpdates() { return copies(deviceUpdates); }

    /** Copies of the bodies received by api/geofences/breach, in order (unknown store ids too). */
    public synchronized List<JsonObject> getGeofenceBreaches() { return copies(geofenceBreaches); }

    public synchronized boolean isPrivacyAccepted(String deviceId) {
        return privacyAccepted.getOrDefault(deviceId, false);
    }

    /** Overrides the seed's minimum app version until the next reset(). */
    public synchronized void setMinimumVersion(String version) { minimumVersion = version; }

    private static List<JsonObject> copies(List<JsonObject> list) {
        return list.stream().map(JsonObject::deepCopy).toList();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        try {
            synchronized (this) { reply = route(exchange, body); }
        } catch (RuntimeException e) {
            reply = error(500, "Server error: " + e);
        }
        byte[] bytes = gson.toJson(reply.body()).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    private Reply route(HttpExchange exchange, String body) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String deviceId = exchange.getRequestHeaders().getFirst("DeviceId");
        JsonObject json = parseObject(body);
        switch (method + " " + path) {
            case "POST api/devices/register":
                String newId = "device-" + (++deviceCounter);
                devices.add(newId);
                return ok("DeviceId", newId);
            case "POST api/devices/update":
                if (json == null) return error(400, "The device info is missing.");
                deviceUpdates.add(json);
                return devices.contains(text(json, "DeviceId")) ? ok()
                        : error(400, "Unknown device id: " + text(json, "DeviceId"));
            case "GET api/passwordcomplexity":
                return new Reply(200, status(0, seed.get("MinPasswordLength").getAsString()));
            case "GET api/modules":
                JsonObject modules = seed.getAsJsonObject("AppModules").deepCopy();
                modules.addProperty("OAuthTokenEndpointUrl",
                        "http://localhost:" + server.getAddress().getPort() + "/oauth/token");
                return ok("AppModules", modules);
            case "GET api/version":
                String version = params(exchange.getRequestURI().getRawQuery()).get("versionName");
                if (version == null || version.isBlank()) return error(400, "The versionName is missing.");
                return compareVersions(version, minimumVersion) >= 0 ? ok() : new Reply(200, status(2,
                        "A new version of the app is required. Please update to version " + minimumVersion + "."));
            case "GET api/privacy/settings":
                return ok("PrivacyText", seed.get("PrivacyText"), "PageOptions", seed.get("PageOptions").deepCopy());
            case "GET api/privacy/account":
                if (deviceId == null) return error(400, "The DeviceId header is missing.");
                return ok("IsAccepted", privacyAccepted.getOrDefault(deviceId, false));
            case "PUT api/privacy/account":
                if (deviceId == null) return error(400, "The DeviceId header is missing.");
                if (!(json != null && json.get("IsAccepted") instanceof JsonPrimitive accepted)) {
                    return error(400, "The IsAccepted value is missing.");
                }
                privacyAccepted.put(deviceId, accepted.getAsBoolean());
                return ok();
            case "POST api/geofences/breach":
                if (json == null) return error(400, "The breach detail is missing.");
                geofenceBreaches.add(json);
                return store(text(json, "StoreId")) != null ? ok()
                        : error(400, "Unknown store id: " + text(json, "StoreId"));
            case "POST oauth/token":
                return token(params(body));
            case "GET api/specialoffers":
                return new Reply(200, obj("messages", seed.get("SpecialOffers").deepCopy(),
                        "PassMarketUrl", seed.get("PassMarketUrl")));
        }
        if ("GET".equals(method) && path.startsWith("api/stores/")) {
            JsonObject store = store(path.substring("api/stores/".length()));
            return store != null ? ok("Store", store.deepCopy()) : error(404, "Store not found");
        }
        if (!"GET".equals(method) || !(path.startsWith("api/account/") || path.startsWith("api/invoices/"))) {
            return error(404, "No such resource: " + method + " /" + path);
        }
        JsonObject user = userFor(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null) return error(401, "Authorization has been denied for this request.");
        JsonObject loyalty = objectOrNull(user.get("LoyaltyDetails"));
        if (path.equals("api/account/user")) {
            JsonObject view = new JsonObject(); // everything but the credentials and the loyalty details
            for (String key : List.of("AccountId", "FirstName", "LastName", "PreferredStoreId", "Vehicles")) {
                if (user.has(key)) view.add(key, user.get(key).deepCopy());
            }
            view.addProperty("HasLoyalty", loyalty != null);
            return ok("User", view);
        }
        if (path.equals("api/account/loyalty")) {
            return ok("LoyaltyDetails", loyalty == null ? null : loyalty.deepCopy());
        }
        if (!path.startsWith("api/invoices/")) return error(404, "No such resource: GET /" + path);
        JsonObject invoice = ownsInvoice(user, path)
                ? objectOrNull(seed.getAsJsonObject("Invoices").get(path.substring("api/invoices/".length()))) : null;
        return invoice != null ? ok("Invoice", invoice.deepCopy()) : error(404, "Invoice not found");
    }

    private Reply token(Map<String, String> form) {
        String grant = form.get("grant_type");
        if (grant == null) return oauthError("invalid_request", "The grant_type is missing.");
        if (!"password".equals(grant)) {
            return oauthError("unsupported_grant_type", "The authorization grant type is not supported.");
        }
        for (JsonElement element : seed.getAsJsonArray("Users")) {
            JsonObject user = element.getAsJsonObject();
            if (String.valueOf(text(user, "UserName")).equalsIgnoreCase(form.get("username"))
                    && String.valueOf(text(user, "Password")).equals(form.get("password"))) {
                String accessToken = randomToken();
                tokens.put(accessToken, user);
                return new Reply(200, obj("access_token", accessToken, "token_type", "bearer",
                        "refresh_token", randomToken(), "expires_in", 3600, "userId", text(user, "AccountId")));
            }
        }
        return oauthError("invalid_grant", "The user name or password is incorrect.");
    }

    /** The user whose token the "bearer <token>" header carries, or null. */
    private JsonObject userFor(String authorization) {
        boolean bearer = authorization != null && authorization.regionMatches(true, 0, "bearer ", 0, 7);
        return bearer ? tokens.get(authorization.substring(7).trim()) : null;
    }

    /** True when an "invoice" link of one of the user's vehicles has this path (relative or absolute href). */
    private static boolean ownsInvoice(JsonObject user, String path) {
        return user.get("Vehicles") instanceof JsonArray vehicles && vehicles.asList().stream()
                .map(vehicle -> vehicle.getAsJsonObject().get("Links")).filter(JsonArray.class::isInstance)
                .flatMap(links -> links.getAsJsonArray().asList().stream()).map(JsonElement::getAsJsonObject)
                .anyMatch(link -> "invoice".equals(text(link, "Name")) && text(link, "Href") != null
                        && path.equals(URI.create(text(link, "Href")).getPath().replaceFirst("^/+", "")));
    }

    private JsonObject store(String id) {
        return seed.getAsJsonArray("Stores").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(store -> text(store, "StoreId").equals(id)).findFirst().orElse(null);
    }

    /** Compares dotted versions numerically part by part, so 1.10 > 1.9 and 1.0 == 1. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0, diff; i < Math.max(x.length, y.length); i++) {
            if ((diff = part(x, i).compareTo(part(y, i))) != 0) return diff;
        }
        return 0;
    }

    private static BigInteger part(String[] parts, int i) { // the part's leading digits; none counts 0
        String digits = i < parts.length ? parts[i].replaceFirst("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? BigInteger.ZERO : new BigInteger(digits);
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return params;
    }

    private static JsonObject parseObject(String body) {
        try { return objectOrNull(JsonParser.parseString(body)); } catch (RuntimeException e) { return null; }
    }
    private static JsonObject objectOrNull(JsonElement e) { return e instanceof JsonObject o ? o : null; }
    private static String text(JsonObject o, String key) {
        return o.get(key) instanceof JsonPrimitive value ? value.getAsString() : null;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement element ? element
                        : gson.toJsonTree(pairs[i + 1]));
            }
        }
        return object;
    }

    private JsonObject status(int status, String message) {
        return obj("StatusMessage", obj("Status", status, "Message", message));
    }

    /** HTTP 200 with StatusMessage 0 "Success" and the given key/value pairs. */
    private Reply ok(Object... pairs) {
        JsonObject body = obj(pairs);
        body.add("StatusMessage", obj("Status", 0, "Message", "Success"));
        return new Reply(200, body);
    }

    private Reply error(int httpStatus, String message) { return new Reply(httpStatus, status(1, message)); }
    private Reply oauthError(String error, String description) {
        return new Reply(400, obj("error", error, "error_description", description));
    }
}
