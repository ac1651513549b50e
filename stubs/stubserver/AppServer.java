/*
 * Serves JSON that is read once from stubs/server-data.json, on the loopback address at the port
 * in the http.proxyPort system property, so that property must be set before start(), and later
 * calls reuse the first server. Each request's query string and form body are merged into one
 * parameter map, and answer() then routes by path: news types and ten-item pages, guides by
 * wf_type, places by the Action and title of a JSON requestData, and /yibao/ account services
 * whose requestData is AES-decrypted and whose reply is encrypted. Lost-card marks are held in
 * memory, unknown paths get 404, and JSON or runtime failures get 400.
 */
package stubserver;

import com.alrivia.ls.rst.crypto.AesCrypto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the two servers that the app names (news, guides and the medical-insurance
 * account services at 203.0.113.10:58081; designated pharmacies and hospitals at
 * 203.0.113.20:10080/mapi_w.php), which cannot be reached here. It answers from
 * stubs/server-data.json on 127.0.0.1 at the port of the http.proxyPort setting, so that the app's
 * requests for the addresses it names reach it as their HTTP proxy. The lost-card marks live in
 * memory.
 */
public final class AppServer implements HttpHandler {

    private static final int PAGE_SIZE = 10;
    private static HttpServer server;

    private final JSONObject data;
    private final Set<String> lostCards = new HashSet<String>();

    private AppServer(JSONObject data) {
        this.data = data;
    }

    /** Starts the server once, at the http.proxyPort setting, with the data file of stubs/. */
    public static synchronized void start() throws IOException, JSONException {
        if (server != null) {
            return;
        }
        String json = new String(Files.readAllBytes(Paths.get("stubs", "server-data.json")), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(System.getProperty("http.proxyPort"))), 0);
        server.createContext("/", new AppServer(new JSONObject(json)));
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath(), params(exchange));
            if (body == null) {
                status = 404;
                body = "not found";
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            body = "bad request: " + e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String answer(String path, Map<String, String> params) throws JSONException {
        if (path.equals("/news/news_type")) {
            JSONArray types = new JSONArray();
            JSONArray all = data.getJSONArray("newsTypes");
            for (int i = 0; i < all.length(); i++) {
                JSONObject type = all.getJSONObject(i);
                types.put(new JSONObject().put("type_id", type.getString("type_id"))
                        .put("type_name", type.getString("type_name")));
            }
            return types.toString();
        }
        if (path.equals("/news/news_type_list")) {
            JSONArray all = data.getJSONArray("newsTypes");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("type_id").equals(params.get("type_id"))) {
                    return page(all.getJSONObject(i).getJSONArray("news"), params).toString();
                }
            }
            return "[]";
        }
        if (path.equals("/work_flow/work_flow_list")) {
            JSONArray guides = data.getJSONObject("guides").optJSONArray(String.valueOf(params.get("wf_type")));
            return guides == null ? "[]" : page(guides, params).toString();
        }
        if (path.equals("/mapi_w.php")) {
            JSONObject request = new JSONObject(params.get("requestData"));
            JSONObject kind = data.getJSONObject("places").optJSONObject(request.getString("Action"));
            JSONArray places = kind == null ? null : kind.optJSONArray(request.getString("title"));
            return places == null ? "[]" : places.toString();
        }
        if (path.startsWith("/yibao/")) {
            String plain = AesCrypto.decrypt(params.get("requestData"));
            String reply = account(path.substring("/yibao/".length()), new JSONObject(plain.trim()));
            return reply == null ? null : AesCrypto.encrypt(reply);
        }
        return null;
    }

    /** The account services; the answer is the plain JSON that is then encrypted. */
    private String account(String service, JSONObject request) throws JSONException {
        String grbm = request.optString("grbm");
        JSONObject account = findAccount(grbm);
        if (service.equals("yb_login")) {
            if (account == null) {
                return refusal("医保号不存在");
            }
            if (!account.getString("psw").equals(request.optString("psw"))) {
                return refusal("密码错误");
            }
            if (lostCards.contains(grbm)) {
                return refusal("医保卡已挂失，请先取消挂失");
            }
            return new JSONObject().put("state", "1").put("grbm", grbm).toString();
        }
        if (service.equals("yb_gs") || service.equals("yb_qxgs")) {
            if (account == null || !account.getString("psw").equals(request.optString("psw"))
                    || !account.getString("mobile").equals(request.optString("mobile"))) {
                return refusal("医保号、密码或手机号不正确");
            }
            if (service.equals("yb_gs")) {
                lostCards.add(grbm);
            } else {
                lostCards.remove(grbm);
            }
            return new JSONObject().put("state", "1").toString();
        }
        if (!service.matches("yb_(jbxx|zyxx|xfxx|jfmx|mxb_bxxe|mxb)")) {
            return null;
        }
        Object records = account == null ? null : account.opt(service);
        if (!(records instanceof JSONArray)) {
            return records == null ? "[]" : records.toString();
        }
        // yf (YYYYMM or YYYY) keeps the records of that month or year
        String period = request.optString("yf");
        JSONArray found = new JSONArray();
        for (int i = 0; i < ((JSONArray) records).length(); i++) {
            JSONObject record = ((JSONArray) records).getJSONObject(i);
            if (record.getString("Extime").replaceAll("[^0-9]", "").startsWith(period)) {
                found.put(record);
            }
        }
        return found.toString();
    }

    private JSONObject findAccount(String grbm) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("grbm").equals(grbm)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    private static String refusal(String why) throws JSONException {
        return new JSONObject().put("state", "0").put("msg", why).toString();
    }

    private static JSONArray page(JSONArray all, Map<String, String> params) throws JSONException {
        int pageNum = params.containsKey("page_num") ? Integer.parseInt(params.get("page_num")) : 1;
        JSONArray page = new JSONArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.length(), pageNum * PAGE_SIZE); i++) {
            page.put(all.get(i));
        }
        return page;
    }

    /** The query string's parameters, and a POST's form fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            body.write(chunk, 0, n);
        }
        parseForm(body.toString("UTF-8"), params);
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
