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
 * the edition the path ends with (see {@link #search}); else an article
 * {@code articles/<last segment>.json} (a "news:" in front of the id, as article links have it, left out).</li>
 * </ul>
 * The TV services: {@code POST /rest/v2/users/account} (an account per email, its token in the
 * "authorization" header), {@code POST /rest/v2/android/users/{id}/content/reutersnow/region/{r}/
 * duration/{minutes}/watched[/stories/{story}]} (the programme of {@code tv/programme.json} cut to
 * that length, watched stories left out), {@code GET /program/rtv/v1/scroll?region=r} (its story
 * items as teasers), and under {@code /tv/}: the HLS playlist, the VAST document
 * {@code tv/vast.xml}, and tracking calls. "{server}" in the TV content becomes the server's URL.
 * <p>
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
    private static final String ACCOUNT_PATH = "/rest/v2/users/account";
    private static final String PROGRAMME_PREFIX = "/rest/v2/android/users/";
    private static final String TEASERS_PATH = "/program/rtv/v1/scroll";
    private static final String TV_PREFIX = "/tv/";
    private static final String BEACON_PATH = "/event";
    /** Written in the TV content where the server's own base URL goes. */
    private static final String SERVER_PLACEHOLDER = "{server}";

    private final File contentDir;
    private final ObjectMapper mapper = new ObjectMapper();
    private final MockWebServer server = new MockWebServer();
    private final long idBase = System.currentTimeMillis() * 1_000_000L;
    private final List<String> requestedPaths = new CopyOnWriteArrayList<>();
    private final List<RecordedRequest> recordedRequests = new CopyOnWriteArrayList<>();
    private final Map<String, Long> accounts = new LinkedHashMap<>();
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

    /** Every request so far (method, path, headers, body), in order. */
    public List<RecordedRequest> getRecordedRequests() {
        return new ArrayList<>(recordedRequests);
    }

    /** The number of user accounts created so far. */
    public int getAccountCount() {
        synchronized (accounts) {
            return accounts.size();
        }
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
        recordedRequests.add(request);
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.startsWith(CONFIG_PREFIX)) {
                return configuration();
            }
            if (path.equals(ACCOUNT_PATH)) {
                return account(request);
            }
            if (path.startsWith(PROGRAMME_PREFIX)) {
                return programme(path.substring(PROGRAMME_PREFIX.length()), request);
            }
            if (path.equals(TEASERS_PATH)) {
                return teasers(url);
            }
            if (path.startsWith(TV_PREFIX)) {
                return tv(path.substring(TV_PREFIX.length()), url);
            }
            if (path.equals(BEACON_PATH)) {
                // The analytics beacon: nothing to answer; the request is recorded.
                return new MockResponse().setResponseCode(204);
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
        if (lastSegment.startsWith("news:")) {
            lastSegment = lastSegment.substring("news:".length());
        }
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
     * A search of the edition the path ends with (as in "search/us"), newest first, older than
     * {@code until} when given, at most {@code count} items. The type {@code t} is the search page
     * asking: "markets" gets the instruments of {@code markets/instruments.json} whose symbol or name
     * holds the query, as "company" templates; the others get the stories of the channel feeds whose
     * text holds it (case-insensitive), "videos" only video items and "pictures" only slideshow and
     * photo items; "feeds" (stories, and the "more feeds" of the feed settings) gets before them the
     * configuration's feeds whose name holds it, as "feed" templates.
     */
    private JsonNode search(String path, HttpUrl url) throws IOException {
        String query = url.queryParameter("q").toLowerCase(Locale.ROOT).trim();
        String type = String.valueOf(url.queryParameter("t")).toLowerCase(Locale.ROOT);
        String scope = path.substring(path.lastIndexOf('/') + 1);
        Long until = parseLong(url.queryParameter("until"));
        int count = pageSize(url);

        List<JsonNode> found = new ArrayList<>();
        if (!query.isEmpty() && type.equals("markets")) {
            found.addAll(companies(query));
        } else if (!query.isEmpty()) {
            found.addAll(stories(scope, query, type));
            if (type.equals("feeds")) {
                long newest = servedId(0);
                for (JsonNode item : found) {
                    newest = Math.max(newest, itemId(item));
                }
                found.addAll(feeds(scope, query, newest));
            }
        }
        List<JsonNode> items = new ArrayList<>();
        for (JsonNode item : sortedItems(mapper.valueToTree(found))) {
            if (until == null || itemId(item) < until) items.add(item);
        }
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

    /** The stories of the channel feeds in scope (each once, no ads) that match the query and type. */
    private List<JsonNode> stories(String scope, String query, String type) throws IOException {
        Map<String, JsonNode> found = new LinkedHashMap<>();
        for (File file : channelFiles(scope)) {
            for (JsonNode item : withServedIds(mapper.readTree(file)).path("wireitems")) {
                String key = item.path("wireitem_cid").asText(String.valueOf(itemId(item)));
                if (found.containsKey(key) || "ad".equals(item.path("wireitem_type").asText())) {
                    continue;
                }
                if (matchesText(item, query) && matchesType(item, type)) {
                    found.put(key, item);
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    /**
     * The instruments whose symbol or name holds the query, as company items in the file's order
     * (numbered newest first in that order).
     */
    private List<JsonNode> companies(String query) throws IOException {
        List<JsonNode> instruments = instruments();
        List<JsonNode> items = new ArrayList<>();
        for (int i = 0; i < instruments.size(); i++) {
            JsonNode instrument = instruments.get(i);
            String symbol = instrument.path("symbol").asText();
            String name = instrument.path("name").asText();
            if (!symbol.toLowerCase(Locale.ROOT).contains(query) && !name.toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            ObjectNode item = mapper.createObjectNode();
            item.put("wireitem_id", String.valueOf(servedId(instruments.size() - i)));
            item.put("wireitem_cid", "company:" + symbol);
            item.put("wireitem_type", "company");
            item.putArray("templates").addObject()
                    .put("template", "company").put("cid", "company:" + symbol).put("type", "company")
                    .put("symbol", symbol).put("name", name).put("exchange", instrument.path("exchange").asText());
            items.add(item);
        }
        return items;
    }

    /**
     * The feeds of the configuration's edition named {@code scope} (of every edition when none is):
     * the wire nodes under its "feeds" tab, children included, whose name holds the query. Each is a
     * "feed" template with the node's id as cid (the id the app follows a feed by), its name as
     * title, its action and config params; numbered above {@code newest}, so that they come first.
     */
    private List<JsonNode> feeds(String scope, String query, long newest) throws IOException {
        File file = new File(contentDir, "configuration.json");
        List<JsonNode> nodes = new ArrayList<>();
        if (file.isFile()) {
            JsonNode editions = mapper.readTree(file).path("editions");
            boolean known = false;
            for (JsonNode edition : editions) {
                known |= scope.equals(edition.path("keyword").asText());
            }
            for (JsonNode edition : editions) {
                if (!known || scope.equals(edition.path("keyword").asText())) {
                    collectFeedNodes(edition, false, nodes);
                }
            }
        }
        List<JsonNode> items = new ArrayList<>();
        for (JsonNode node : nodes) {
            if (!node.path("name").asText().toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            ObjectNode item = mapper.createObjectNode();
            item.put("wireitem_cid", "feed:" + node.path("id").asText());
            item.put("wireitem_type", "feed");
            ObjectNode template = item.putArray("templates").addObject()
                    .put("template", "feed").put("cid", node.path("id").asText()).put("type", "feed")
                    .put("title", node.path("name").asText());
            template.set("template_action", node.path("node_action").deepCopy());
            if (node.has("config_params")) {
                template.set("config_params", node.path("config_params").deepCopy());
            }
            items.add(item);
        }
        for (int i = 0; i < items.size(); i++) {
            ((ObjectNode) items.get(i)).put("wireitem_id", String.valueOf(newest + items.size() - i));
        }
        return items;
    }

    private static void collectFeedNodes(JsonNode node, boolean inFeeds, List<JsonNode> into) {
        for (JsonNode child : node.path("nodes")) {
            if (inFeeds && "wire".equals(child.path("node_action").path("type").asText())) {
                into.add(child);
            }
            collectFeedNodes(child, inFeeds || "feeds".equals(child.path("keyword").asText()), into);
        }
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
            // A photo template carries its headline itself.
            if (contains(template.path("title"), query) || contains(template.path("description"), query)
                    || contains(template.path("hed"), query)) {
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

    // ---- TV services -----------------------------------------------------------------------------

    private String base() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /**
     * Creates (once per email) the user account: {"user": {"id": n}}, with its token in the
     * "authorization" header.
     */
    private MockResponse account(RecordedRequest request) throws IOException {
        String body = request.getBody().readUtf8();
        String email = body.isEmpty() ? "" : mapper.readTree(body).path("email").asText("");
        long id;
        synchronized (accounts) {
            Long known = accounts.get(email);
            id = known != null ? known : accounts.size() + 1L;
            accounts.put(email, id);
        }
        ObjectNode result = mapper.createObjectNode();
        result.putObject("user").put("id", id);
        return json(200, result).setHeader("authorization", token(id));
    }

    /** The token of a user account. */
    public String token(long userId) {
        return md5("user:" + userId + ":" + idBase);
    }

    /**
     * "{id}/content/reutersnow/region/{region}/duration/{minutes}/watched" (or
     * ".../stories/{storyId}"): the region's programme cut to the length asked, without the stories
     * the body names as watched, with the story asked for right after the opener.
     */
    private MockResponse programme(String rest, RecordedRequest request) throws IOException {
        String[] parts = rest.split("/");
        if (parts.length < 7 || !"region".equals(parts[3]) || !"duration".equals(parts[5])) {
            return error(404, "Nothing at " + rest);
        }
        String region = parts[4];
        Long minutes = parseLong(parts[6]);
        String storyId = parts.length >= 9 && "stories".equals(parts[7]) ? parts[8] : null;
        Set<String> watched = new HashSet<>();
        for (String id : request.getBody().readUtf8().split("[,\\s]+")) {
            if (!id.isEmpty()) watched.add(id);
        }
        JsonNode programme = loadProgramme(region);
        if (programme == null || minutes == null) {
            return error(404, "No programme for " + region);
        }
        ObjectNode result = mapper.createObjectNode();
        result.set("entity", cutProgramme((ObjectNode) programme, minutes * 60, watched, storyId));
        return json(200, result);
    }

    private JsonNode loadProgramme(String region) throws IOException {
        File dir = new File(contentDir, "tv");
        File file = new File(dir, "programme-" + region.toLowerCase(Locale.ROOT) + ".json");
        if (!file.isFile()) {
            file = new File(dir, "programme.json");
        }
        return file.isFile() ? withServer(mapper.readTree(file)) : null;
    }

    private ObjectNode cutProgramme(ObjectNode programme, long budgetSeconds, Set<String> watched, String storyId) {
        List<JsonNode> items = new ArrayList<>();
        programme.path("items").forEach(items::add);
        JsonNode closer = null;
        JsonNode first = null;
        List<JsonNode> body = new ArrayList<>();
        for (JsonNode item : items) {
            String type = item.path("type").asText();
            if ("CLOSER".equals(type)) {
                closer = item;
            } else if (first == null && "OPENER".equals(type)) {
                first = item;
            } else if (!"STORY".equals(type) || !isWatched(item, watched)) {
                body.add(item);
            }
        }
        if (storyId != null) {
            for (int i = 0; i < body.size(); i++) {
                if (matchesStory(body.get(i), storyId)) {
                    body.add(0, body.remove(i));
                    break;
                }
            }
        }
        List<JsonNode> kept = new ArrayList<>();
        long used = 0;
        long reserved = closer == null ? 0 : closer.path("duration").asLong();
        if (first != null) {
            kept.add(first);
            used += first.path("duration").asLong();
        }
        for (JsonNode item : body) {
            long length = item.path("duration").asLong();
            if (used + length + reserved > budgetSeconds && !kept.isEmpty()) {
                break;
            }
            kept.add(item);
            used += length;
        }
        if (closer != null) {
            kept.add(closer);
            used += reserved;
        }
        ArrayNode array = mapper.createArrayNode();
        long start = 0;
        for (JsonNode item : kept) {
            ObjectNode copy = item.deepCopy();
            copy.put("startTime", start);
            start += item.path("duration").asLong();
            array.add(copy);
        }
        ObjectNode result = programme.deepCopy();
        result.set("items", array);
        result.put("duration", used);
        ArrayNode resources = result.putArray("resources");
        resources.addObject().put("type", "videostream").put("protocol", "HLS")
                .put("uri", base() + "/tv/programme.m3u8?duration=" + used);
        return result;
    }

    private static boolean isWatched(JsonNode item, Set<String> watched) {
        return watched.contains(item.path("parentId").asText()) || watched.contains(item.path("guid").asText())
                || watched.contains(item.path("id").asText());
    }

    private static boolean matchesStory(JsonNode item, String storyId) {
        return storyId.equals(item.path("parentId").asText()) || storyId.equals(item.path("guid").asText())
                || storyId.equals(item.path("id").asText()) || storyId.equals(item.path("parentGUID").asText());
    }

    /** The region's story items, as teasers: {"entity": {"items": [...]}}. */
    private MockResponse teasers(HttpUrl url) throws IOException {
        String region = String.valueOf(url.queryParameter("region"));
        JsonNode programme = loadProgramme(region);
        ObjectNode result = mapper.createObjectNode();
        ArrayNode items = result.putObject("entity").putArray("items");
        if (programme != null) {
            for (JsonNode item : programme.path("items")) {
                if ("STORY".equals(item.path("type").asText())) {
                    items.add(item);
                }
            }
        }
        return json(200, result);
    }

    /**
     * The programme's stream as an HLS playlist of 10 s segments for the length asked, the VAST
     * document, and empty answers for segments, images and tracking calls (which are recorded).
     */
    private MockResponse tv(String name, HttpUrl url) throws IOException {
        if (name.equals("programme.m3u8")) {
            Long seconds = parseLong(url.queryParameter("duration"));
            long left = seconds == null ? 0 : seconds;
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; left > 0; i++) {
                long length = Math.min(10, left);
                playlist.append("#EXTINF:").append(length).append(".0,\n").append(base()).append("/tv/segment/").append(i).append(".ts\n");
                left -= length;
            }
            playlist.append("#EXT-X-ENDLIST\n");
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(playlist.toString());
        }
        File file = new File(new File(contentDir, "tv"), name);
        if (name.endsWith(".xml") && !name.contains("..") && file.isFile()) {
            String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/xml")
                    .setBody(text.replace(SERVER_PLACEHOLDER, base()));
        }
        return new MockResponse().setResponseCode(name.startsWith("segment/") ? 200 : 204);
    }

    /** Every text value of the tree with "{server}" replaced by this server's base URL. */
    private JsonNode withServer(JsonNode node) {
        if (node.isObject()) {
            ObjectNode object = (ObjectNode) node;
            List<String> names = new ArrayList<>();
            object.fieldNames().forEachRemaining(names::add);
            for (String name : names) {
                JsonNode value = object.get(name);
                if (value.isTextual() && value.asText().contains(SERVER_PLACEHOLDER)) {
                    object.put(name, value.asText().replace(SERVER_PLACEHOLDER, base()));
                } else {
                    withServer(value);
                }
            }
        } else if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            for (int i = 0; i < array.size(); i++) {
                JsonNode value = array.get(i);
                if (value.isTextual() && value.asText().contains(SERVER_PLACEHOLDER)) {
                    array.set(i, mapper.getNodeFactory().textNode(value.asText().replace(SERVER_PLACEHOLDER, base())));
                } else {
                    withServer(value);
                }
            }
        }
        return node;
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
