/*
 * Stand-in for the app's HTTP servers (none can be reached here): one small server on a free loopback port,
 * built on the JDK's com.sun.net.httpserver. The app is pointed at it by the system property
 * "cyvolio.server" (see com.cyvolio.common.net.HostRedirect), which rewrites https://HOST/PATH to
 * <server>/HOST/PATH. Each part registers its endpoints in a class of its own (CoreEndpoints, DownloadEndpoints, ...)
 * and keeps its records in the store, which is loaded from and saved to a JSON data file.
 */
package com.cyvolio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    /** The endpoint classes of the parts, in this package; each implements Endpoints. */
    static final String[] MODULES = {"CoreEndpoints", "AccountEndpoints", "DownloadEndpoints", "HomeEndpoints", "VideoEndpoints",
            "PersonalEndpoints", "MemberAdEndpoints", "WebSearchEndpoints",
            "SpeedEndpoints", "AdEndpoints"};

    public interface Endpoints {
        void register(StubServer server);
    }

    public interface Handler {
        /** Returns a Map/List (sent as JSON), a String (sent as is), byte[] or a Body. */
        Object handle(Req req) throws Exception;
    }

    /** One request: path is "/HOST/PATH" without the query. */
    public static final class Req {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (empty map when it is not one). */
        public Map<String, Object> json() {
            try {
                Map<String, Object> m = GSON.fromJson(bodyText(), new TypeToken<Map<String, Object>>() {}.getType());
                return m == null ? new LinkedHashMap<>() : m;
            } catch (RuntimeException e) {
                return new LinkedHashMap<>();
            }
        }

        /** A parameter from the query, the form body or the JSON body. */
        public String param(String name, String def) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            Object v = json().get(name);
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
                return String.valueOf(((Double) v).longValue());
            }
            return v == null ? def : String.valueOf(v);
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** An answer sent as it is read (a slow file host), of the given length. */
    public static final class Body {
        final long length;
        final InputStream in;
        /** Milliseconds before the answer starts (a host slow to answer). */
        final long delay;

        public Body(long length, InputStream in) {
            this(length, in, 0);
        }

        public Body(long length, InputStream in, long delay) {
            this.length = length;
            this.in = in;
            this.delay = delay;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();
    private final File dataFile;
    /** The pictures of the data: PICTURES/HOST/PATH, each kept as a PNG whatever type its URL's name gives. */
    private File pictures;
    private Map<String, Object> data;
    public final List<String> log = new ArrayList<>();
    /** Routes ("HOST/PATH") that answer HTTP 500 while a test holds them here, as a failing server does. */
    public final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The setting before this server took it: tests run with one that points at a closed loopback port. */
    private String previous;

    private StubServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        this.data = load(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        for (String name : MODULES) {
            try {
                ((Endpoints) Class.forName("com.cyvolio.stubserver." + name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException e) {
                // that part's endpoints are not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the server on a free loopback port with a copy of the data files in seedDir, and points the app at it. */
    public static StubServer start(File seedDir) throws IOException {
        File copy = File.createTempFile("stubserver", ".json");
        Map<String, Object> all = new LinkedHashMap<>();
        File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File f : files) {
            all.putAll(load(f));
        }
        Files.write(copy.toPath(), GSON.toJson(all).getBytes(StandardCharsets.UTF_8));
        StubServer s = new StubServer(copy);
        s.pictures = new File(seedDir, "pictures");
        s.http.start();
        s.previous = System.getProperty("cyvolio.server");
        System.setProperty("cyvolio.server", s.baseUrl());
        return s;
    }

    /** The seed data files: stubs/server/data/PART.json, one a part, each holding that part's tables. */
    public static File seed() {
        return new File(System.getProperty("user.dir"), "stubs/server/data");
    }

    public void stop() {
        http.stop(0);
        if (previous == null) {
            System.clearProperty("cyvolio.server");
        } else {
            System.setProperty("cyvolio.server", previous);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers a handler; hostAndPath is "HOST/PATH" ("*" as HOST matches every host), a trailing "*" matches a prefix. */
    public void route(String method, String hostAndPath, Handler handler) {
        routes.add(new Object[]{method, "/" + hostAndPath, handler});
    }

    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> object(String name) {
        return (Map<String, Object>) data.computeIfAbsent(name, k -> new LinkedHashMap<String, Object>());
    }

    public synchronized void save() {
        try {
            Files.write(dataFile.toPath(), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page of a list: the items from (page-1)*size, size of them. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> load(File f) throws IOException {
        Map<String, Object> m = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        return m == null ? new LinkedHashMap<>() : m;
    }

    private static boolean matches(String pattern, String path) {
        if (pattern.startsWith("/*/")) {
            int slash = path.indexOf('/', 1);
            if (slash < 0) {
                return false;
            }
            pattern = pattern.substring(2);
            path = path.substring(slash);
        }
        return pattern.endsWith("*") ? path.startsWith(pattern.substring(0, pattern.length() - 1)) : pattern.equals(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        int slash = req.path.indexOf('/', 1);
        req.host = slash > 0 ? req.path.substring(1, slash) : req.path.substring(1);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            req.body = bo.toByteArray();
        }
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        String type = req.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(req.bodyText(), req.params);
        }
        synchronized (this) {
            log.add(req.method + " " + req.path);
        }
        Object out = null;
        int status = 404;
        if (failing.contains(req.path.substring(1))) {
            status = 500;
            out = map("result", "error", "msg", "failing");
        }
        // Exact paths answer before wildcard ones, whatever order the parts registered them in.
        for (int pass = 0; pass < 2 && status == 404; pass++) {
            for (Object[] r : routes) {
                if (((String) r[1]).contains("*") != (pass == 1)) {
                    continue;
                }
                if ((r[0].equals("*") || r[0].equals(req.method)) && matches((String) r[1], req.path)) {
                    try {
                        synchronized (this) {
                            out = ((Handler) r[2]).handle(req);
                        }
                        status = 200;
                    } catch (Exception e) {
                        status = 500;
                        out = map("result", "error", "msg", String.valueOf(e));
                    }
                    break;
                }
            }
        }
        // a GET that no route takes asks for a picture, as of an image host; one that is not held stays 404
        File picture = new File(pictures, req.path.replaceFirst("\\.[^./]*$", ".png"));
        boolean isPicture = status == 404 && req.method.equals("GET") && picture.isFile();
        if (isPicture) {
            out = Files.readAllBytes(picture.toPath());
            status = 200;
        }
        if (out instanceof Body) {
            Body body = (Body) out;
            int code = status;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // sent from a thread of its own (after the body's delay), so a slow body holds up no other request
            Thread sender = new Thread(() -> {
                try {
                    Thread.sleep(body.delay);
                    ex.sendResponseHeaders(code, body.length);
                    try (OutputStream os = ex.getResponseBody(); InputStream in = body.in) {
                        in.transferTo(os);
                    }
                } catch (IOException | InterruptedException e) {
                    // the client went away
                }
            });
            sender.setDaemon(true);
            sender.start();
            return;
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : GSON.toJson(out == null ? map("result", "not_found") : out))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", isPicture ? "image/png"
                : out instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
