/*
 * Stand-in for the release-log server (the update host's upgrade/appReleaseLog/v1/getReleaseLog,
 * asked by messagebox UpdateApi). A JDK HTTP server on 127.0.0.1 that answers the form POST with
 * JSON in UpdateBean's shape: {"errcode","description","result":[{versionCode, versionName,
 * packageName, id, appId, updateTime, releaseLog}]}. The entries are the ones the run added for the
 * form's packageName; errcode and description are what the run set (200 and "success" unless set).
 * Point the app at it with the system property persist.sys.msgbox.url.update = baseUrl().
 */
package standin.update;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReleaseLogServer {

    public static final String PATH = "/upgrade/appReleaseLog/v1/getReleaseLog";

    private final HttpServer server;
    private final List<Map<String, Object>> entries = new CopyOnWriteArrayList<>();
    private volatile String errcode = "200";
    private volatile String description = "success";
    /** The form fields of each request, in the order they came. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

    public ReleaseLogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
    }

    public ReleaseLogServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending in '/', that UpdateApi puts the path after. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds a release of packageName; updateTime is in epoch milliseconds. */
    public ReleaseLogServer addRelease(String packageName, String versionCode, String versionName,
                                       long updateTime, String releaseLog) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("versionCode", versionCode);
        entry.put("versionName", versionName);
        entry.put("packageName", packageName);
        entry.put("id", String.valueOf(entries.size() + 1));
        entry.put("appId", packageName);
        entry.put("updateTime", updateTime);
        entry.put("releaseLog", releaseLog);
        entries.add(entry);
        return this;
    }

    /** The errcode and description of the next answers. */
    public ReleaseLogServer answer(String errcode, String description) {
        this.errcode = errcode;
        this.description = description;
        return this;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = parseForm(exchange.getRequestBody());
        requests.add(form);
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            if (entry.get("packageName").equals(form.get("packageName"))) {
                result.add(entry);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errcode", errcode);
        body.put("description", description);
        body.put("result", result);
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }
}
