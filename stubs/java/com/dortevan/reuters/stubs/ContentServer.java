// A stand-in for the app's servers (wire, market and configuration services), not a real service:
// a local HTTP server on a loopback port (okhttp's MockWebServer with a dispatcher) that answers
// every path the app requests from what a content folder (stubs/content) holds.
package com.dortevan.reuters.stubs;

import com.dortevan.reuters.util.ApiHost;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves the content folder:
 * <ul>
 * <li>{@code /hierarchies/...}: the configuration document, {@code configuration.json};</li>
 * <li>{@code /api/service/quote|commodity|bonds|currency?symbol=A,B}: the stored records of
 * {@code markets/instruments.json} of that kind for the symbols asked, keyed by symbol;</li>
 * <li>{@code /api/service/lookup?lookup=text&scope=symbol|all}: instruments whose symbol (or, for
 * scope "all", name) holds the text, symbol matches first ("preferred"), the others after;</li>
 * <li>{@code /api/service/modtoken}: a token computed from the device and key;</li>
 * <li>any other path (the wire service, under {@code /v7/}): a channel feed
 * {@code wire/<path>.json} paged by {@code since}/{@code until}; with {@code q}, a search over
 * the stories of the channel feeds (of the edition the path ends with); else an article
 * {@code articles/<last segment>.json}.</li>
 * </ul>
 * Wire item ids in the content are small numbers; they are served as
 * {@code (start time in ms) * 1,000,000 + id}, the form the app reads as a time, so stored items
 * are fresh whenever the server runs.
 * <p>
 * {@link #start()} points the app at the server through the API setting (the system property
 * {@link ApiHost#PROPERTY}); {@link #shutdown()} clears it.
 */
public final class ContentServer {
    /** Items a channel page holds when the request names no count. */
    public static final int PAGE_SIZE = 5;

    private static final String WIRE_PREFIX = "/v7/";
    private static final String MARKET_PREFIX = "/api/service/";
    private static final String CONFIG_PREFIX = "/hierarchies/";

    private final File contentDir;
    private final ObjectMapper mapper = new ObjectMapper();
    private final MockWebServer server = new MockWebServer();
    private final long idBase = System.currentTimeMillis() * 1_000_000L;
    private final List<String> requestedPaths = new CopyOnWriteArrayList<>();
    private volatile boolean upgradeRequired;

    /** Serves the project's stubs/content folder. */
    public ContentServer() {
        this(defaultContentDir());
    }

    public ContentServer(File contentDir) {
        this.contentDir = contentDir;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /**
     * Starts on a free loopback port and sets the API setting to it. Returns the server's base URL,
     * for example "http://127.0.0.1:40123".
     */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        String base = "http://127.0.0.1:" + server.getPort();
        System.setProperty(ApiHost.PROPERTY, base);
        return base;
    }

    public void shutdown() throws IOException {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    /** While on, every wire request is answered with HTTP 418, the server's upgrade signal. */
    public void setUpgradeRequired(boolean upgradeRequired) {
        this.upgradeRequired = upgradeRequired;
    }

    /** The paths (with their queries) requested so far, in order. */
    public List<String> getRequestedPaths() {
        return new ArrayList<>(requestedPaths);
    }

    /** The wire item id the app sees for a content id. */
    public long servedId(long contentId) {
        return idBase + contentId;
    }

    /** Runs the server on the given port (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ContentServer contentServer = new ContentServer();
        String base = contentServer.start(port);
        System.out.println("Content server at " + base + " serving " + contentServer.contentDir
                + "; run the app with -D" + ApiHost.PROPERTY + "=" + base);
    }

    private static File defaultContentDir() {
        File dir = new File(System.getProperty("user.dir"), "stubs/content");
        return dir.isDirectory() ? dir : new File("stubs/content");
    }

    // ---------------------------------------------------------------------------------------------

    private MockResponse answer(RecordedRequest request) {
        requestedPaths.add(request.getPath());
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.startsWith(CONFIG_PREFIX)) {
                return configuration();
            }
            if (path.startsWith(MARKET_PREFIX)) {
                return market(path.substring(MARKET_PREFIX.length()), url);
            }
            if (upgradeRequired) {
                return error(418, "upgrade_app");
            }
            return wire(wirePath(url), url);
        } catch (IOException | RuntimeException e) {
            return error(500, String.valueOf(e.getMessage()));
        }
    }

    private MockResponse configuration() throws IOException {
        File file = new File(contentDir, "configuration.json");
        if (!file.isFile()) {
            return error(404, "No configuration");
        }
        return json(200, mapper.readTree(file));
    }

    // ---- wire service ---------------------------------------------------------------------------

    /**
     * The wire path without the service prefix and slashes: "/v7/feed/us/world" and
     * "/feed/us/world" both give "feed/us/world".
     */
    private static String wirePath(HttpUrl url) {
        String path = url.encodedPath();
        if (path.startsWith(WIRE_PREFIX)) {
            path = path.substring(WIRE_PREFIX.length());
        }
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(HttpUrl.parse("http://h/").newBuilder().addEncodedPathSegment(segment).build()
                        .pathSegments().get(0));
            }
        }
        return String.join("/", segments);
    }

    private MockResponse wire(String path, HttpUrl url) throws IOException {
        File channel = channelFile(path);
        if (channel != null) {
            return json(200, channelPage(channel, url));
        }
        if (url.queryParameter("q") != null) {
            return json(200, search(path, url));
        }
        String lastSegment = path.substring(path.lastIndexOf('/') + 1);
        File article = new File(new File(contentDir, "articles"), lastSegment + ".json");
        if (!lastSegment.isEmpty() && article.isFile()) {
            return json(200, withServedIds(mapper.readTree(article)));
        }
        return error(404, "Nothing at " + path);
    }

    private File channelFile(String path) {
        if (path.isEmpty() || path.contains("..")) {
            return null;
        }
        File file = new File(new File(contentDir, "wire"), path + ".json");
        return file.isFile() ? file : null;
    }

    /**
     * A page of a channel, newest first: items newer than {@code since}, or older than
     * {@code until}, at most {@code count} (default {@link #PAGE_SIZE}) of them. A refresh with
     * {@code since} gets the newest items above that id.
     */
    private JsonNode channelPage(File channel, HttpUrl url) throws IOException {
        ObjectNode feed = (ObjectNode) withServedIds(mapper.readTree(channel));
        List<JsonNode> items = sortedItems(feed.path("wireitems"));
        Long since = parseLong(url.queryParameter("since"));
        Long until = parseLong(url.queryParameter("until"));
        int count = pageSize(url);

        List<JsonNode> page = new ArrayList<>();
        for (JsonNode item : items) {
            long id = itemId(item);
            if (since != null && id <= since) continue;
            if (until != null && id >= until) continue;
            page.add(item);
        }
        if (page.size() > count) {
            page = page.subList(0, count);
        }
        ArrayNode array = feed.putArray("wireitems");
        page.forEach(array::add);
        return feed;
    }

    /**
     * Stories of the channel feeds in scope (each once) whose text holds the query, case-insensitive,
     * newest first, older than {@code until} when given. The type {@code t} narrows to videos
     * ("video") or pictures ("picture": slideshows and photos).
     */
    private JsonNode search(String path, HttpUrl url) throws IOException {
        String query = url.queryParameter("q").toLowerCase(Locale.ROOT).trim();
        String type = url.queryParameter("t");
        Long until = parseLong(url.queryParameter("until"));
        int count = pageSize(url);

        Map<String, JsonNode> found = new LinkedHashMap<>();
        for (File file : channelFiles(path.substring(path.lastIndexOf('/') + 1))) {
            for (JsonNode item : withServedIds(mapper.readTree(file)).path("wireitems")) {
                String key = item.path("wireitem_cid").asText(String.valueOf(itemId(item)));
                if (found.containsKey(key) || "ad".equals(item.path("wireitem_type").asText())) {
                    continue;
                }
                if (!query.isEmpty() && matchesText(item, query) && matchesType(item, type)
                        && (until == null || itemId(item) < until)) {
                    found.put(key, item);
                }
            }
        }
        List<JsonNode> items = sortedItems(mapper.valueToTree(new ArrayList<>(found.values())));
        if (items.size() > count) {
            items = items.subList(0, count);
        }
        ObjectNode result = mapper.createObjectNode();
        result.put("wire_id", "search");
        result.put("wire_name", "Search");
        result.putObject("canonical_action").put("type", "wire").put("api_path", "/" + path);
        ArrayNode array = result.putArray("wireitems");
        items.forEach(array::add);
        return result;
    }

    /**
     * The channel feeds a search covers: those in a wire folder named like the search path's last
     * segment (the edition, as in "search/us"), else all of them.
     */
    private List<File> channelFiles(String scope) {
        List<File> files = new ArrayList<>();
        File scoped = scope.isEmpty() ? null : findDirectory(new File(contentDir, "wire"), scope);
        collectJson(scoped != null ? scoped : new File(contentDir, "wire"), files);
        Collections.sort(files);
        return files;
    }

    private static File findDirectory(File dir, String name) {
        File[] children = dir.listFiles();
        if (children == null) return null;
        for (File child : children) {
            if (child.isDirectory()) {
                if (child.getName().equals(name)) return child;
                File found = findDirectory(child, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectJson(File dir, List<File> into) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collectJson(child, into);
            } else if (child.getName().endsWith(".json")) {
                into.add(child);
            }
        }
    }

    private static boolean matchesText(JsonNode item, String query) {
        for (JsonNode template : item.path("templates")) {
            for (String field : new String[]{"story", "video", "slideshow"}) {
                JsonNode part = template.path(field);
                if (contains(part.path("hed"), query) || contains(part.path("lede"), query)
                        || contains(part.path("description"), query)) {
                    return true;
                }
            }
            if (contains(template.path("title"), query) || contains(template.path("description"), query)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonNode text, String query) {
        return text.isTextual() && text.asText().toLowerCase(Locale.ROOT).contains(query);
    }

    private static boolean matchesType(JsonNode item, String type) {
        if (type == null || type.isEmpty()) {
            return true;
        }
        String wanted = type.toLowerCase(Locale.ROOT);
        boolean videos = wanted.contains("video");
        boolean pictures = wanted.contains("picture");
        if (!videos && !pictures) {
            return true;
        }
        for (JsonNode template : item.path("templates")) {
            String name = template.path("template").asText("");
            if (videos && name.startsWith("video")) return true;
            if (pictures && (name.startsWith("slideshow") || name.equals("photo"))) return true;
        }
        return false;
    }

    /** Every "wireitem_id" in the tree moved to the served form. */
    private JsonNode withServedIds(JsonNode node) {
        if (node.isObject()) {
            ObjectNode object = (ObjectNode) node;
            JsonNode id = object.get("wireitem_id");
            if (id != null && (id.isNumber() || id.isTextual())) {
                Long contentId = parseLong(id.asText());
                if (contentId != null) {
                    object.put("wireitem_id", String.valueOf(servedId(contentId)));
                }
            }
            Iterator<Map.Entry<String, JsonNode>> fields = object.fields();
            while (fields.hasNext()) {
                withServedIds(fields.next().getValue());
            }
        } else if (node.isArray()) {
            for (JsonNode child : node) {
                withServedIds(child);
            }
        }
        return node;
    }

    private static List<JsonNode> sortedItems(JsonNode array) {
        List<JsonNode> items = new ArrayList<>();
        array.forEach(items::add);
        items.sort((a, b) -> Long.compare(itemId(b), itemId(a)));
        return items;
    }

    private static long itemId(JsonNode item) {
        Long id = parseLong(item.path("wireitem_id").asText());
        return id == null ? 0L : id;
    }

    private static int pageSize(HttpUrl url) {
        Long count = parseLong(url.queryParameter("count"));
        return count == null || count <= 0 ? PAGE_SIZE : count.intValue();
    }

    private static Long parseLong(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- market service -------------------------------------------------------------------------

    private MockResponse market(String endpoint, HttpUrl url) throws IOException {
        switch (endpoint) {
            case "quote":
                return quotes("quote", url);
            case "commodity":
                return quotes("commodity", url);
            case "bonds":
                return quotes("bond", url);
            case "currency":
                return quotes("currency", url);
            case "lookup":
                return json(200, lookup(url));
            case "modtoken":
                return json(200, token(url));
            default:
                return marketError(404, "Unknown service " + endpoint);
        }
    }

    private List<JsonNode> instruments() throws IOException {
        File file = new File(new File(contentDir, "markets"), "instruments.json");
        List<JsonNode> list = new ArrayList<>();
        if (file.isFile()) {
            mapper.readTree(file).forEach(list::add);
        }
        return list;
    }

    /**
     * The records of this kind for the symbols asked, keyed by symbol, each with the asked symbol
     * as "paramSymbol". Unknown symbols are left out; when none is known the answer is the
     * service's error form.
     */
    private MockResponse quotes(String kind, HttpUrl url) throws IOException {
        String symbols = url.queryParameter("symbol");
        if (symbols == null || symbols.trim().isEmpty()) {
            return marketError(400, "No symbol");
        }
        Map<String, JsonNode> bySymbol = new LinkedHashMap<>();
        for (JsonNode instrument : instruments()) {
            if (kind.equals(instrument.path("type").asText())) {
                bySymbol.put(instrument.path("symbol").asText().toUpperCase(Locale.ROOT), instrument);
            }
        }
        ObjectNode result = mapper.createObjectNode();
        Set<String> seen = new HashSet<>();
        for (String symbol : symbols.split(",")) {
            String key = symbol.trim();
            JsonNode instrument = bySymbol.get(key.toUpperCase(Locale.ROOT));
            if (key.isEmpty() || instrument == null || !seen.add(key)) {
                continue;
            }
            ObjectNode record = ((ObjectNode) instrument.path("fields")).deepCopy();
            record.put("paramSymbol", key);
            result.set(key, record);
        }
        if (result.size() == 0) {
            return marketError(200, "Unknown symbol " + symbols);
        }
        return json(200, result);
    }

    private JsonNode lookup(HttpUrl url) throws IOException {
        String text = String.valueOf(url.queryParameter("lookup")).toLowerCase(Locale.ROOT).trim();
        boolean all = "all".equals(url.queryParameter("scope"));
        ArrayNode preferred = mapper.createArrayNode();
        ArrayNode other = mapper.createArrayNode();
        if (!text.isEmpty()) {
            for (JsonNode instrument : instruments()) {
                String symbol = instrument.path("symbol").asText().toLowerCase(Locale.ROOT);
                String name = instrument.path("name").asText().toLowerCase(Locale.ROOT);
                ObjectNode item = mapper.createObjectNode();
                item.put("symbol", instrument.path("symbol").asText());
                item.put("name", instrument.path("name").asText());
                item.put("description", instrument.path("description").asText(instrument.path("name").asText()));
                item.put("exchange", instrument.path("exchange").asText());
                item.put("identifier", instrument.path("identifier").asText(instrument.path("symbol").asText()));
                if (symbol.startsWith(text)) {
                    preferred.add(item);
                } else if (symbol.contains(text) || (all && name.contains(text))) {
                    other.add(item);
                }
            }
        }
        ObjectNode result = mapper.createObjectNode();
        result.set("preferred", preferred);
        result.set("other", other);
        return result;
    }

    private JsonNode token(HttpUrl url) {
        String seed = url.queryParameter("deviceid") + ":" + url.queryParameter("apikey") + ":" + idBase;
        ObjectNode result = mapper.createObjectNode();
        result.put("access_token", md5(seed));
        result.put("token_type", "Bearer");
        result.put("expires_in", "3600");
        return result;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    // ---- answers --------------------------------------------------------------------------------

    private MockResponse json(int code, JsonNode body) throws IOException {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(mapper.writeValueAsString(body));
    }

    /** The wire service's error form: {"message": ...}. */
    private MockResponse error(int code, String message) {
        ObjectNode body = mapper.createObjectNode();
        body.put("message", message);
        try {
            return json(code, body);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(code);
        }
    }

    /** The market service's error form: {"error": {"description": ...}}. */
    private MockResponse marketError(int code, String description) {
        ObjectNode body = mapper.createObjectNode();
        body.putObject("error").put("description", description);
        try {
            return json(code, body);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(code);
        }
    }
}
