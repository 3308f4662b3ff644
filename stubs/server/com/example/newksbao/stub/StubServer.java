package com.example.newksbao.stub;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * A stand-in for the app's server (prices, activation check, pay sign) and for WeChat's sign-in
 * API, on 127.0.0.1, used only by tests; never the real services. Its port is taken from
 * the system property api.app_server. Prices come from stubs/server/prices.csv, read by path
 * relative to the project folder (the working directory of tests). The activation check answers
 * unpaid for every order: nothing here marks an order paid (a test may put a filter of its own on
 * {@link #activation()}).
 */
public final class StubServer {

    /** System property holding the JVM's activation context: Robolectric loads this class per sandbox. */
    private static final String ACTIVATION_KEY = "stub.server.activation";

    private static final String KEY = System.getProperty("stub.wx_key", "YOUR_WX_SECRET");

    private StubServer() {
    }

    /** Starts the server unless this JVM already runs it. */
    public static synchronized void start() throws IOException {
        if (activation() != null) return;
        int port = URI.create(System.getProperty("api.app_server", "http://127.0.0.1:18078")).getPort();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/api/GetMoneyList.aspx", ex -> reply(ex, prices(query(ex).get("appEName"))));
        HttpContext activation = server.createContext("/api/JudgeActivation.aspx",
                ex -> reply(ex, "{\"success\":\"false\",\"message\":\"订单未支付\"}"));
        server.createContext("/WxSign.aspx", ex -> reply(ex, sign(ex.getRequestURI().getRawQuery())));
        server.createContext("/sns/oauth2/access_token", ex -> reply(ex, token(query(ex).get("code"))));
        server.start();
        System.getProperties().put(ACTIVATION_KEY, activation);
    }

    /** The activation check's context, null before start(); its handler is the billing answer. */
    public static HttpContext activation() {
        return (HttpContext) System.getProperties().get(ACTIVATION_KEY);
    }

    /** Answers 200 with a JSON body. */
    public static void reply(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app's price row as a one-object array, or [] for an unknown app. */
    private static String prices(String app) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/prices.csv"), StandardCharsets.UTF_8);
        String[] names = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split(",");
            if (!cells[0].equals(app)) continue;
            StringJoiner json = new StringJoiner(",", "[{", "}]");
            for (int i = 1; i < names.length; i++) json.add("\"" + names[i] + "\":\"" + cells[i] + "\"");
            return json.toString();
        }
        return "[]";
    }

    /** Signs the query less AgentNo with the key, as the app's getSign does: MD5, upper-case hex. */
    private static String sign(String rawQuery) {
        StringJoiner data = new StringJoiner("&");
        String agent = "";
        for (String param : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (param.startsWith("AgentNo=")) agent = param.substring(8);
            else data.add(param);
        }
        if (agent.isEmpty()) return "{\"Status\":\"0\",\"Data\":\"\"}";
        return "{\"Status\":\"1\",\"Data\":\"" + md5(data + "&key=" + KEY).toUpperCase() + "\"}";
    }

    /** A token and openid made from the code; WeChat's error shape for an empty code. */
    private static String token(String code) {
        if (code == null || code.isEmpty()) return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
        return "{\"access_token\":\"" + md5("access:" + code) + "\",\"expires_in\":7200,\"refresh_token\":\""
                + md5("refresh:" + code) + "\",\"openid\":\"" + md5("openid:" + code)
                + "\",\"scope\":\"snsapi_userinfo\"}";
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String param : raw == null ? new String[0] : raw.split("&")) {
            int eq = param.indexOf('=');
            if (eq > 0) params.put(param.substring(0, eq), URLDecoder.decode(param.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
