// A stand-in for the app's backend (the base URL http://backend.example/webapi/),
// which can't be had here. It serves the 15 endpoints of ApiInterface over the JDK's HTTP server,
// keeps its state in memory and seeds it from /server/data.json on every start. The app reaches it
// through the JVM proxy settings (http.proxyHost/http.proxyPort = 127.0.0.1:port), so requests
// arrive as http://backend.example/webapi/<endpoint>. It also serves (GET) the pictures it hands out
// under webapi/media/: the placeholder PNGs beside data.json and the files uploaded to it. JSON names
// are the app's own (@SerializedName of its models); app-level outcomes are carried in "baseResponse"
// with a string statusCode.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static final String MEDIA_URL = "http://backend.example/webapi/media/";
    private static final String DEFAULT_IMAGE = MEDIA_URL + "user.png";   // for users without a picture
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, String> titles = new HashMap<>();           // category id -> title
    private final Map<String, JsonObject> campuses = new LinkedHashMap<>(); // campus id -> seed
    private final Map<String, String> categoryCampus = new HashMap<>();   // category id -> campus id
    private final Map<String, String> pictures = new HashMap<>();         // category id -> picture URL
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>(); // uploaded name -> bytes
    private final Map<String, String> uploadTypes = new java.util.concurrent.ConcurrentHashMap<>(); // uploaded name -> type
    private final Map<String, JsonObject> statuses = new HashMap<>(), actions = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>(), products = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, String> apiKeys = new HashMap<>();          // api key -> user id
    private final Map<String, JsonObject> lastRequests = new HashMap<>();
    private int nextUser = 20001, nextProfile = 30001, nextProduct = 62001, nextOrder = 50001;

    /** Thrown by a handler to answer with an HTTP error and {"statusCode", "message"}. */
    private static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        HttpError(int code, String message) { super(message); this.code = code; }
    }

    private BackendServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/server/data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
        String seedDate = str(data, "seedDate");
        data.getAsJsonObject("titles").entrySet().forEach(e -> titles.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement s : data.getAsJsonArray("statuses")) index(s.getAsJsonObject(), statuses);
        for (JsonElement a : data.getAsJsonArray("actions")) index(a.getAsJsonObject(), actions);
        for (JsonElement c : data.getAsJsonArray("campuses")) {
            JsonObject campus = c.getAsJsonObject();
            String campusId = str(campus, "id");
            campuses.put(campusId, campus);
            for (JsonElement top : campus.getAsJsonArray("categories")) {
                index(top.getAsJsonObject(), null);
                categoryCampus.put(str(top, "categoryId"), campusId);
                for (JsonElement sub : top.getAsJsonObject().getAsJsonArray("categoryList")) {
                    index(sub.getAsJsonObject(), null);
                    categoryCampus.put(str(sub, "categoryId"), campusId);
                    pictures.put(str(sub, "categoryId"), MEDIA_URL + str(top, "picture"));
                    sub.getAsJsonObject().add("media", media(MEDIA_URL + str(top, "picture")));
                }
            }
            for (JsonElement group : campus.getAsJsonArray("inventory"))
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("inventoryList"))
                    item.getAsJsonObject().add("media", media(MEDIA_URL + str(group, "picture")));
            for (JsonElement a : campus.getAsJsonArray("ambassadors")) {
                JsonObject u = a.getAsJsonObject().deepCopy();
                completeUser(u, campusId, String.valueOf(u.get("userType").getAsInt()), seedDate);
                users.add(u);
            }
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject address = new JsonObject();
            address.addProperty("locality", str(p, "locality"));
            address.addProperty("city", str(campuses.get(categoryCampus.get(str(p, "categoryId"))), "title"));
            products.add(product(str(p, "productId"), str(p, "title"), null, str(p, "categoryId"), p.get("price").getAsInt(),
                    str(p, "priceText"), str(p, "sellerId"), str(p, "seller"), str(p, "mobile"), address, seedDate,
                    media(pictures.get(str(p, "categoryId"))).getAsJsonArray("mediaUrls")));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in on port " + port, e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The JSON body of the last request to endpoint (e.g. "users/registerUser"), or null. */
    public synchronized JsonObject lastRequest(String endpoint) {
        JsonObject o = lastRequests.get(endpoint);
        return o == null ? null : o.deepCopy();
    }

    /** The stored user with that mobile, or null. */
    public synchronized JsonObject user(String mobile) {
        JsonObject u = findUser("userMobile", mobile);
        return u == null ? null : u.deepCopy();
    }

    /** Drops the status of a stored order, as a backend may hand an order out without one. */
    public synchronized void dropOrderStatus(String orderId) {
        findOrder(orderId).remove("orderStatus");
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            int at = path.indexOf("/webapi/");
            String endpoint = at < 0 ? path : path.substring(at + "/webapi/".length());
            if (at >= 0 && endpoint.startsWith("media/") && "GET".equals(ex.getRequestMethod())) {
                serveMedia(ex, endpoint.substring("media/".length()));
                return;
            }
            if (at < 0 || !ENDPOINTS.contains("," + endpoint + ",")) throw new HttpError(404, "Unknown endpoint: " + path);
            if (!"POST".equals(ex.getRequestMethod())) throw new HttpError(405, "Use POST for " + endpoint);
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = type != null && type.toLowerCase().startsWith("multipart/") ? multipart(bytes, type) : json(new String(bytes, StandardCharsets.UTF_8));
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&"))
                if (kv.startsWith("id=")) body.addProperty("queryId", URLDecoder.decode(kv.substring(3), "UTF-8"));
            synchronized (this) {
                lastRequests.put(endpoint, body.deepCopy());
                answer = dispatch(endpoint, body);
            }
        } catch (HttpError e) {
            code = e.code;
            answer = new JsonObject();
            answer.addProperty("statusCode", e.code);
            answer.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            answer = new JsonObject();
            answer.addProperty("statusCode", 500);
            answer.addProperty("message", "Server error: " + e);
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** An uploaded file, else a placeholder PNG beside data.json, with its content type; 404 for other names. */
    private void serveMedia(HttpExchange ex, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        String type = uploadTypes.get(name);
        if (bytes == null && name.endsWith(".png") && !name.contains("/") && BackendServer.class.getResource("/server/" + name) != null) {
            try (java.io.InputStream in = BackendServer.class.getResourceAsStream("/server/" + name)) { bytes = in.readAllBytes(); }
            type = "image/png";
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static final String ENDPOINTS = ",campus/searchCampus,users/registerUser,users/socialLogin,category/search,"
            + "products/productSearch,inventory/search,products/create,orders/create,orders/listOrders,orders/updateStatus,"
            + "orders/getOrderFromId,orders/getOrderActions,campus/members,users/getAPIKey,users/updateUserMulti,";

    private JsonObject dispatch(String endpoint, JsonObject body) {
        switch (endpoint) {
            case "users/registerUser": return registerUser(body);
            case "users/socialLogin": return socialLogin(body);
            case "users/getAPIKey": return getApiKey(body);
            case "users/updateUserMulti": return updateUser(body);
            case "category/search": return categorySearch(body);
            case "products/productSearch": return productSearch(body);
            case "products/create": return createProduct(body);
            case "inventory/search": return inventorySearch(body);
            case "orders/create": return createOrder(body);
            case "orders/listOrders": return listOrders(body);
            case "orders/getOrderFromId": return getOrder(body);
            case "orders/getOrderActions": return orderActions(body);
            case "orders/updateStatus": return updateStatus(body);
            case "campus/members": return campusMembers(body);
            default: return searchCampus(body);
        }
    }

    private static JsonObject json(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (!e.isJsonObject()) throw new HttpError(400, "Malformed JSON: the body must be a JSON object");
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new HttpError(400, "Malformed JSON: " + e.getMessage());
        }
    }

    /**
     * Text parts become properties ("user" and "product" parsed as JSON), file parts {"filename", "size", "url"}:
     * their bytes are kept and served at url.
     */
    private JsonObject multipart(byte[] bytes, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) throw new HttpError(400, "Multipart body without a boundary");
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        JsonObject parts = new JsonObject();
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
            if (name == null) continue;
            JsonElement value;
            if (filename != null) {
                JsonObject file = new JsonObject();
                file.addProperty("filename", filename);
                file.addProperty("size", content.length());
                String stored = UUID.randomUUID() + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
                String type = headerValue(headers, "Content-Type");
                uploads.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                uploadTypes.put(stored, type != null ? type : java.util.Objects.requireNonNullElse(
                        java.net.URLConnection.guessContentTypeFromName(filename), "application/octet-stream"));
                file.addProperty("url", MEDIA_URL + stored);
                value = file;
            } else {
                String text = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                value = name.equals("user") || name.equals("product") ? json(text) : new com.google.gson.JsonPrimitive(text);
            }
            JsonElement before = parts.get(name);
            if (before == null) parts.add(name, value);
            else {
                JsonArray list = before.isJsonArray() ? before.getAsJsonArray() : new JsonArray();
                if (!before.isJsonArray()) list.add(before);
                list.add(value);
                parts.add(name, list);
            }
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String headerValue(String headers, String header) {
        for (String line : headers.split("\r\n"))
            if (line.toLowerCase().startsWith(header.toLowerCase() + ":")) return line.substring(header.length() + 1).trim();
        return null;
    }

    private static List<JsonObject> files(JsonObject parts) {
        List<JsonObject> files = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : parts.entrySet()) {
            JsonArray values = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray();
            if (!e.getValue().isJsonArray()) values.add(e.getValue());
            for (JsonElement v : values) if (v.isJsonObject() && v.getAsJsonObject().has("filename") && v.getAsJsonObject().has("size")) files.add(v.getAsJsonObject());
        }
        return files;
    }

    // ---------------------------------------------------------------- users

    private JsonObject registerUser(JsonObject in) {
        String mobile = trim(str(in, "userMobile")), password = str(in, "password");
        if (empty(mobile) || empty(password)) return fail("400", "Mobile number and password are required");
        if (str(in, "confirmPassword") != null && !password.equals(str(in, "confirmPassword"))) return fail("400", "Passwords do not match");
        if (findUser("userMobile", mobile) != null) return fail("409", "A user with mobile " + mobile + " is already registered");
        String role = str(in, "userProfession", "categoryId");
        if (!contains(data.getAsJsonArray("userRoles"), role)) role = str(data, "defaultUserRole");
        String campusId = str(in, "userCampusList");
        if (!campuses.containsKey(campusId)) campusId = str(in, "campusId");
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(nextUser++));
        u.addProperty("id", String.valueOf(nextProfile++));
        for (String f : new String[]{"firstName", "lastName", "userEmail"}) if (str(in, f) != null) u.addProperty(f, trim(str(in, f)));
        if (!u.has("firstName")) u.addProperty("firstName", "");
        if (!u.has("lastName")) u.addProperty("lastName", "");
        u.addProperty("userMobile", mobile);
        u.addProperty("password", password);
        if (in.has("address") && in.get("address").isJsonObject()) u.add("address", in.get("address"));
        completeUser(u, campuses.containsKey(campusId) ? campusId : null, role, now());
        users.add(u);
        return ok("user", publicUser(u), "Registered successfully");
    }

    private JsonObject socialLogin(JsonObject in) {
        JsonObject u = findUser("userMobile", trim(str(in, "userMobile")));
        if (u == null || str(u, "password") == null || !str(u, "password").equals(str(in, "password")))
            return fail("401", "Invalid mobile or password");
        return ok("user", publicUser(u), "Logged in successfully");
    }

    private JsonObject getApiKey(JsonObject in) {
        if (empty(str(in, "token"))) return fail("400", "A token is required");
        String userId = str(in, "creator", "userId");
        String key = UUID.randomUUID().toString().replace("-", "");
        apiKeys.put(key, userId == null ? "" : userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", "200");
        answer.addProperty("message", "API key issued");
        answer.addProperty("apiKey", key);
        return answer;
    }

    private JsonObject updateUser(JsonObject in) {
        if (!in.has("user") || !in.get("user").isJsonObject()) return fail("400", "The \"user\" part is missing");
        JsonObject sent = in.getAsJsonObject("user");
        String userId = str(sent, "creator", "userId");
        JsonObject u = findUser("userId", empty(userId) ? str(sent, "userId") : userId);
        if (u == null) return fail("404", "No such user");
        if (sent.has("address") && sent.get("address").isJsonObject()) u.add("address", sent.get("address"));
        for (String f : new String[]{"firstName", "lastName", "userEmail"}) if (!empty(str(sent, f))) u.addProperty(f, str(sent, f));
        List<JsonObject> files = files(in);
        if (!files.isEmpty()) u.addProperty("userImage", str(files.get(0), "url"));
        return ok("user", publicUser(u), "Profile updated");
    }

    private JsonObject campusMembers(JsonObject in) {
        String campusId = campusOf(in);
        String key = trim(str(in, "searchKey"));
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject u : users)
            if (campusId != null && campusId.equals(str(u, "campusId")) && (empty(key)
                    || (str(u, "firstName") + " " + str(u, "lastName") + " " + str(u, "userMobile")).toLowerCase().contains(key.toLowerCase())))
                members.add(publicUser(u));
        JsonObject holder = new JsonObject();
        holder.add("userList", page(members, integer(in, "start"), integer(in, "limit")));
        return ok("user", holder, "Members: " + members.size());
    }

    private JsonObject searchCampus(JsonObject in) {
        String campusId = str(in, "campusId");
        if (empty(campusId)) campusId = str(in, "profileId");
        if (!empty(campusId) && !campuses.containsKey(campusId)) return fail("404", "Unknown campus " + campusId);
        JsonArray list = new JsonArray();
        for (JsonObject seed : campuses.values()) {
            String id = str(seed, "id");
            if (!empty(campusId) && !campusId.equals(id)) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("title", str(seed, "title"));
            c.addProperty("campusTitle", str(seed, "title"));
            c.addProperty("campusInfo", str(seed, "info"));
            c.add("campusAddress", seed.get("address").deepCopy());
            JsonArray ambassadors = new JsonArray();
            for (JsonElement a : seed.getAsJsonArray("ambassadors")) ambassadors.add(publicUser(findUser("userId", str(a, "userId"))));
            c.add("campusAmbassadorList", ambassadors);
            int count = 0;
            for (JsonObject u : users) if (id.equals(str(u, "campusId"))) count++;
            c.addProperty("noUsers", count);
            list.add(c);
        }
        return ok("campus", list, "Campus found");
    }

    // ---------------------------------------------------------------- catalog

    private JsonObject categorySearch(JsonObject in) {
        JsonArray list = new JsonArray();
        if ("15200".equals(str(in, "categoryType"))) {
            String campusId = campusOf(in);
            for (JsonElement id : data.getAsJsonArray("sellCategories"))
                if (campusId == null || campusId.equals(categoryCampus.get(id.getAsString()))) list.add(category(id.getAsString()));
            return ok("categories", list, "Categories to sell in");
        }
        String campusId = campusOf(in);
        if (campusId == null) return fail("404", "Unknown campus");
        return ok("categories", campuses.get(campusId).getAsJsonArray("categories").deepCopy(), "Categories of " + str(campuses.get(campusId), "title"));
    }

    private JsonObject inventorySearch(JsonObject in) {
        String campusId = campusOf(in);
        if (campusId == null) return fail("404", "Unknown campus");
        JsonObject answer = ok("inventory", campuses.get(campusId).getAsJsonArray("inventory").deepCopy(), "Inventory of " + str(campuses.get(campusId), "title"));
        answer.addProperty("type", "inventory");
        return answer;
    }

    private JsonObject productSearch(JsonObject in) {
        String categoryId = str(in, "productCategory", "id");
        if (empty(categoryId)) categoryId = str(in, "productCategoryId");
        String campusId = campusOf(in), key = trim(str(in, "searchKey"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products) {
            boolean match = !empty(categoryId) ? categoryId.equals(str(p, "productCategory", "categoryId"))
                    : campusId == null || campusId.equals(str(p, "productCampusId"));
            if (match && (empty(key) || str(p, "title").toLowerCase().contains(key.toLowerCase()))) found.add(p.deepCopy());
        }
        JsonObject section = new JsonObject();
        if (!empty(categoryId)) section.add("category", category(categoryId));
        section.add("productSearch", in.deepCopy());
        section.add("products", page(found, integer(in, "start"), integer(in, "limit")));
        JsonArray sections = new JsonArray();
        sections.add(section);
        return ok("productSections", sections, "Products: " + found.size());
    }

    private JsonObject createProduct(JsonObject in) {
        JsonObject p = in.has("product") && in.get("product").isJsonObject() ? in.getAsJsonObject("product") : in;
        String categoryId = str(p, "productCategory", "categoryId");
        if (empty(categoryId)) categoryId = str(p, "category", "categoryId");
        if (!categoryCampus.containsKey(categoryId)) return fail("400", "Unknown product category " + categoryId);
        if (empty(str(p, "title"))) return fail("400", "A product title is required");
        JsonObject pricing = p.has("productPricing") && p.get("productPricing").isJsonObject() ? p.getAsJsonObject("productPricing") : obj(p, "pricing");
        int price = integer(pricing, "price") == null ? 0 : integer(pricing, "price");
        String priceText = str(pricing, "priceText");
        if (empty(priceText)) priceText = "Rs " + price + (empty(str(pricing, "unit", "categoryTitle")) ? "" : "/" + str(pricing, "unit", "categoryTitle"));
        String userId = str(p, "creator", "userId");
        JsonObject seller = findUser("userId", userId);
        String name = seller != null ? (str(seller, "firstName") + " " + str(seller, "lastName")).trim() : str(p, "creator", "creatorName");
        String mobile = contactValue(obj(p, "contact"), "701");
        if (mobile == null && seller != null) mobile = str(seller, "userMobile");
        JsonObject address = contactAddress(obj(p, "contact"));
        if (address == null && seller != null && seller.get("address") != null && seller.get("address").isJsonObject()) address = seller.getAsJsonObject("address").deepCopy();
        if (address == null) address = new JsonObject();
        if (empty(str(address, "locality"))) address.addProperty("locality", str(campuses.get(categoryCampus.get(categoryId)), "title"));
        JsonArray images = new JsonArray();
        for (JsonObject f : files(in)) images.add(str(f, "url"));
        JsonObject created = product(String.valueOf(nextProduct++), str(p, "title"), str(p, "info"), categoryId, price, priceText,
                userId, name == null ? "" : name, mobile, address, now(), images);
        products.add(created);
        JsonObject section = new JsonObject();
        section.add("category", category(categoryId));
        JsonArray list = new JsonArray();
        list.add(created.deepCopy());
        section.add("products", list);
        JsonArray sections = new JsonArray();
        sections.add(section);
        return ok("productSections", sections, "Product created");
    }

    // ---------------------------------------------------------------- orders

    private JsonObject createOrder(JsonObject in) {
        JsonArray sentProducts = in.has("productList") && in.get("productList").isJsonArray() ? in.getAsJsonArray("productList") : new JsonArray();
        if (sentProducts.size() == 0) return fail("400", "The order has no products");
        String mode = str(in, "orderMode", "categoryId"), payMode = str(in, "payment", "paymentMode", "categoryId");
        if (!contains(data.getAsJsonArray("deliveryModes"), mode)) return fail("400", "Unknown delivery mode " + mode);
        if (!contains(data.getAsJsonArray("paymentModes"), payMode)) return fail("400", "Unknown payment mode " + payMode);
        String buyerRole = str(data, "buyerRole"), sellerRole = str(data, "sellerRole");
        JsonArray persons = in.has("persons") && in.get("persons").isJsonArray() ? in.getAsJsonArray("persons").deepCopy() : new JsonArray();
        String userId = str(in, "creator", "userId");
        for (JsonElement e : persons) {
            JsonArray people = e.isJsonObject() && e.getAsJsonObject().get("people") != null && e.getAsJsonObject().get("people").isJsonArray()
                    ? e.getAsJsonObject().getAsJsonArray("people") : new JsonArray();
            if (empty(userId) && people.size() > 0) userId = str(people.get(0), "userId");
        }
        JsonObject buyer = findUser("userId", userId);
        if (persons.size() == 0 && buyer != null) {
            JsonObject person = new JsonObject();
            person.add("role", category(buyerRole));
            JsonArray people = new JsonArray();
            people.add(publicUser(buyer));
            person.add("people", people);
            persons.add(person);
        }
        for (JsonElement e : persons) {
            JsonObject person = e.getAsJsonObject();
            person.add("role", category(empty(str(person, "role", "categoryId")) ? buyerRole : str(person, "role", "categoryId")));
            if (!person.has("people") || !person.get("people").isJsonArray()) person.add("people", new JsonArray());
            for (JsonElement pe : person.getAsJsonArray("people")) {
                JsonObject someone = pe.getAsJsonObject(), known = findUser("userId", str(someone, "userId"));
                for (String f : new String[]{"firstName", "lastName", "userMobile"})
                    if (empty(str(someone, f))) someone.addProperty(f, known != null && str(known, f) != null ? str(known, f) : "");
                if (!someone.has("userImage")) someone.addProperty("userImage", known != null ? str(known, "userImage") : DEFAULT_IMAGE);
                String mobile = contactValue(obj(someone, "contact"), "701");
                if (!empty(mobile)) someone.addProperty("userMobile", mobile);
            }
        }
        JsonArray productList = new JsonArray(), sellers = new JsonArray();
        List<String> sellerIds = new ArrayList<>();
        int total = 0, count = 0;
        for (JsonElement e : sentProducts) {
            JsonObject sent = e.getAsJsonObject(), known = findProduct(str(sent, "productId"));
            JsonObject p = known != null ? known.deepCopy() : sent.deepCopy();
            Integer quantity = integer(obj(sent, "pricing"), "quantity");
            if (quantity == null) quantity = integer(obj(sent, "productPricing"), "quantity");
            if (quantity == null) quantity = integer(sent, "quantity");
            quantity = quantity == null || quantity < 1 ? 1 : quantity;
            Integer price = integer(obj(p, "productPricing"), "price");
            if (price == null) price = integer(obj(sent, "pricing"), "price");
            price = price == null ? 0 : price;
            JsonObject pricing = new JsonObject();
            pricing.addProperty("price", price);
            pricing.addProperty("quantity", quantity);
            pricing.addProperty("priceText", str(p, "productPricing", "priceText"));
            p.add("pricing", pricing);
            productList.add(p);
            total += price * quantity;
            count += quantity;
            String sellerId = str(p, "creator", "userId");
            if (sellerId != null && !sellerIds.contains(sellerId)) {
                sellerIds.add(sellerId);
                JsonObject seller = new JsonObject(), knownSeller = findUser("userId", sellerId);
                String[] names = (str(p, "creator", "creatorName") == null ? "" : str(p, "creator", "creatorName")).split(" ", 2);
                seller.addProperty("userId", sellerId);
                seller.addProperty("firstName", knownSeller != null ? str(knownSeller, "firstName") : names[0]);
                seller.addProperty("lastName", knownSeller != null ? str(knownSeller, "lastName") : names.length > 1 ? names[1] : "");
                seller.addProperty("userMobile", contactValue(obj(p, "contact"), "701"));
                seller.addProperty("userImage", knownSeller != null ? str(knownSeller, "userImage") : DEFAULT_IMAGE);
                if (p.has("contact")) seller.add("contact", p.get("contact").deepCopy());
                sellers.add(seller);
            }
        }
        if (sellers.size() > 0) {
            JsonObject person = new JsonObject();
            person.add("role", category(sellerRole));
            person.add("people", sellers);
            persons.add(person);
        }
        String date = now();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(nextOrder++));
        order.add("creator", creator(userId, buyer == null ? str(in, "creator", "profileId") : str(buyer, "id"),
                buyer == null ? null : (str(buyer, "firstName") + " " + str(buyer, "lastName")).trim(), date));
        if (buyer != null) order.add("buyer", publicUser(buyer));
        order.add("orderMode", category(mode));
        order.add("persons", persons);
        order.add("productList", productList);
        JsonObject orderPricing = new JsonObject();
        orderPricing.addProperty("price", total);
        orderPricing.addProperty("quantity", count);
        orderPricing.addProperty("priceText", "Rs " + total);
        order.add("orderPricing", orderPricing);
        JsonObject payment = new JsonObject(), payee = new JsonObject();
        payment.add("paymentMode", category(payMode));
        payee.add("paymentMode", category(payMode));
        payee.addProperty("paymentInfo", "Rs " + total);
        JsonArray payees = new JsonArray();
        payees.add(payee);
        payment.add("payeePaymentInfo", payees);
        order.add("payment", payment);
        setStatus(order, str(data, "initialStatus"), userId, date);
        orders.add(order);
        return ok("order", order.deepCopy(), "Order placed");
    }

    private JsonObject listOrders(JsonObject in) {
        String userId = str(in, "userId");
        if (empty(userId)) userId = str(in, "creator", "userId");
        Integer asked = integer(in, "orderSection");
        List<String> roles = new ArrayList<>();
        if (asked != null && (String.valueOf(asked).equals(str(data, "buyerRole")) || String.valueOf(asked).equals(str(data, "sellerRole"))))
            roles.add(String.valueOf(asked));
        else asked = null;
        for (String role : new String[]{str(data, "buyerRole"), str(data, "sellerRole")}) if (!roles.contains(role)) roles.add(role);
        JsonArray groups = new JsonArray();
        for (String role : roles) {
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) if (hasRole(orders.get(i), userId, role)) list.add(orders.get(i).deepCopy());
            if (list.size() == 0 && !(asked != null && role.equals(String.valueOf(asked)))) continue;
            JsonObject search = new JsonObject();
            search.addProperty("userId", userId);
            search.addProperty("orderLoadType", integer(in, "orderLoadType") == null ? 2 : integer(in, "orderLoadType"));
            search.addProperty("orderSection", Integer.parseInt(role));
            if (in.has("creator")) search.add("creator", in.get("creator").deepCopy());
            JsonObject group = new JsonObject();
            group.add("role", category(role));
            group.add("orderList", list);
            group.add("orderSearch", search);
            groups.add(group);
        }
        return ok("ordersList", groups, "Order groups: " + groups.size());
    }

    private boolean hasRole(JsonObject order, String userId, String role) {
        if (empty(userId)) return false;
        if (role.equals(str(data, "buyerRole")) && userId.equals(str(order, "creator", "userId"))) return true;
        for (JsonElement p : order.getAsJsonArray("persons"))
            if (role.equals(str(p, "role", "categoryId")))
                for (JsonElement someone : p.getAsJsonObject().getAsJsonArray("people")) if (userId.equals(str(someone, "userId"))) return true;
        return false;
    }

    private JsonObject getOrder(JsonObject in) {
        JsonObject order = findOrder(str(in, "orderId"));
        if (order == null) throw new HttpError(404, "No order " + str(in, "orderId"));
        return ok("order", order.deepCopy(), "Order found");
    }

    private JsonObject orderActions(JsonObject in) {
        JsonObject order = findOrder(str(in, "order", "orderId"));
        if (order == null) return fail("404", "No order " + str(in, "order", "orderId"));
        JsonArray list = new JsonArray();
        for (JsonElement id : statuses.get(str(order, "orderStatus", "status", "categoryId")).getAsJsonArray("actions")) list.add(category(id.getAsString()));
        return ok("categories", list, "Allowed actions: " + list.size());
    }

    private JsonObject updateStatus(JsonObject in) {
        JsonObject order = findOrder(str(in, "order", "orderId"));
        if (order == null) return fail("404", "No order " + str(in, "order", "orderId"));
        String actionId = str(in, "queryId");
        JsonObject action = actions.get(actionId);
        if (action == null) return fail("400", "Unknown action " + actionId);
        JsonObject current = statuses.get(str(order, "orderStatus", "status", "categoryId"));
        if (!contains(current.getAsJsonArray("actions"), actionId))
            return fail("400", "\"" + str(action, "categoryTitle") + "\" is not allowed for an order that is " + str(current, "categoryTitle"));
        String by = str(in, "contact", "creator", "userId");
        setStatus(order, str(action, "to"), empty(by) ? str(order, "creator", "userId") : by, now());
        return ok("order", order.deepCopy(), "Order is now " + str(order, "orderStatus", "status", "categoryTitle"));
    }

    private void setStatus(JsonObject order, String statusId, String userId, String date) {
        JsonObject before = obj(order, "orderStatus");
        JsonArray history = before == null ? new JsonArray() : before.getAsJsonArray("statusList");
        JsonObject entry = new JsonObject();
        entry.add("status", category(statusId));
        entry.add("creator", creator(userId, null, null, date));
        JsonObject status = entry.deepCopy();
        history.add(entry);
        status.add("statusList", history);
        order.add("orderStatus", status);
    }

    // ---------------------------------------------------------------- helpers

    private void completeUser(JsonObject u, String campusId, String role, String date) {
        if (campusId != null) {
            u.addProperty("userCampusList", campusId);
            u.addProperty("campusId", campusId);
            u.addProperty("campusName", str(campuses.get(campusId), "title"));
        }
        u.addProperty("userType", Integer.parseInt(role));
        u.add("userProfession", category(role));
        u.add("userRole", category(role));
        u.addProperty("isTrack", false);
        if (!u.has("userImage")) u.addProperty("userImage", DEFAULT_IMAGE);
        u.add("creator", creator(str(u, "userId"), str(u, "id"), (str(u, "firstName") + " " + str(u, "lastName")).trim(), date));
    }

    private JsonObject product(String id, String title, String info, String categoryId, int price, String priceText, String sellerId,
                               String sellerName, String mobile, JsonObject address, String date, JsonArray images) {
        JsonObject p = new JsonObject();
        p.addProperty("productId", id);
        p.addProperty("id", id);
        p.addProperty("title", title);
        if (info != null) p.addProperty("info", info);
        p.add("productCategory", category(categoryId));
        p.add("category", category(categoryId));
        JsonObject pricing = new JsonObject();
        pricing.addProperty("price", price);
        pricing.addProperty("priceText", priceText);
        p.add("productPricing", pricing);
        p.add("creator", creator(sellerId, null, sellerName, date));
        p.add("contact", contact(mobile, address));
        String campusId = categoryCampus.get(categoryId);
        p.addProperty("productCampusId", campusId);
        p.addProperty("campusId", campusId);
        p.addProperty("campusName", str(campuses.get(campusId), "title"));
        JsonObject media = new JsonObject();
        media.add("mediaUrls", images);
        p.add("media", media);
        p.add("productImageList", images.deepCopy());
        return p;
    }

    /** A contact group (type 100) with a mobile (701) and an address (703), as Contact.getContactPhoneNo/Address read it. */
    private JsonObject contact(String mobile, JsonObject address) {
        JsonObject phone = new JsonObject(), place = new JsonObject(), group = new JsonObject();
        phone.add("contactType", category("701"));
        phone.addProperty("contactValue", mobile);
        place.add("contactType", category("703"));
        place.add("address", address);
        JsonArray list = new JsonArray();
        list.add(phone);
        list.add(place);
        group.add("contactType", category("100"));
        group.add("contactList", list);
        return group;
    }

    private static JsonObject findContact(JsonObject contact, String type) {
        if (contact == null) return null;
        if (type.equals(str(contact, "contactType", "categoryId"))) return contact;
        if (contact.has("contactList") && contact.get("contactList").isJsonArray())
            for (JsonElement c : contact.getAsJsonArray("contactList"))
                if (c.isJsonObject() && type.equals(str(c, "contactType", "categoryId"))) return c.getAsJsonObject();
        return null;
    }

    private static String contactValue(JsonObject contact, String type) {
        JsonObject c = findContact(contact, type);
        return c == null ? null : str(c, "contactValue");
    }

    private static JsonObject contactAddress(JsonObject contact) {
        JsonObject c = findContact(contact, "703");
        return c == null || obj(c, "address") == null ? null : obj(c, "address").deepCopy();
    }

    /** A media object, as Media reads it, with that one picture URL. */
    private static JsonObject media(String url) {
        JsonObject m = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(url);
        m.add("mediaUrls", urls);
        return m;
    }

    private static JsonObject creator(String userId, String profileId, String name, String date) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        if (profileId != null) c.addProperty("profileId", profileId);
        if (name != null) c.addProperty("creatorName", name);
        c.addProperty("createDate", date);
        return c;
    }

    private JsonObject category(String id) {
        JsonObject c = new JsonObject();
        c.addProperty("categoryId", id);
        c.addProperty("categoryTitle", titles.get(id));
        return c;
    }

    private void index(JsonObject category, Map<String, JsonObject> into) {
        titles.put(str(category, "categoryId"), str(category, "categoryTitle"));
        if (into != null) into.put(str(category, "categoryId"), category);
    }

    /** Campus of a request: its campusId, else the campus of its creator's user; null if unknown. */
    private String campusOf(JsonObject in) {
        String campusId = str(in, "campusId");
        if (campuses.containsKey(campusId)) return campusId;
        JsonObject u = findUser("userId", str(in, "creator", "userId"));
        return u != null && campuses.containsKey(str(u, "campusId")) ? str(u, "campusId") : null;
    }

    private JsonObject findUser(String field, String value) {
        if (empty(value)) return null;
        for (JsonObject u : users) if (value.equals(str(u, field))) return u;
        return null;
    }

    private JsonObject findProduct(String id) {
        for (JsonObject p : products) if (id != null && id.equals(str(p, "productId"))) return p;
        return null;
    }

    private JsonObject findOrder(String id) {
        for (JsonObject o : orders) if (id != null && id.equals(str(o, "orderId"))) return o;
        return null;
    }

    private static JsonObject publicUser(JsonObject u) {
        if (u == null) return null;
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        copy.remove("confirmPassword");
        return copy;
    }

    private static JsonArray page(List<JsonObject> items, Integer start, Integer limit) {
        int from = start == null ? 0 : Math.max(0, Math.min(start, items.size()));
        int to = limit == null || limit <= 0 ? items.size() : Math.min(items.size(), from + limit);
        JsonArray list = new JsonArray();
        for (JsonObject o : items.subList(from, to)) list.add(o);
        return list;
    }

    private static JsonObject ok(String field, JsonElement value, String message) {
        JsonObject answer = fail("200", message);
        answer.add(field, value);
        return answer;
    }

    private static JsonObject fail(String statusCode, String message) {
        JsonObject base = new JsonObject(), answer = new JsonObject();
        base.addProperty("statusCode", statusCode);
        base.addProperty("message", message);
        answer.add("baseResponse", base);
        return answer;
    }

    private static JsonObject obj(JsonElement o, String... path) {
        JsonElement e = o;
        for (String p : path) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(p);
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonElement o, String... path) {
        JsonElement e = o;
        for (String p : path) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(p);
        }
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static Integer integer(JsonElement o, String field) {
        try {
            String s = str(o, field);
            return s == null ? null : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static String trim(String s) { return s == null ? null : s.trim(); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date()); }
}
